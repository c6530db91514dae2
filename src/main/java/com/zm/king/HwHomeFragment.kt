/*
 * Shows a home screen with four radio-button tabs above a three-column grid of voice clips, plus
 * four tiles that each open a detail route with its own index. On first visibility, readAssetFile
 * supplies the JSON text, Gson turns it into voiceList, and the first four categories give the tab
 * labels. The grid then shows the clips of the category at selectTabIndex. voiceList and
 * selectTabIndex are the state the listeners share: the radio group listener rewrites
 * selectTabIndex and reloads the grid. The item click listener uses both to find the tapped clip,
 * clears every other clip's isplay flag and passes the clip to toggleVoice, which starts or stops
 * it through PlayerManager.
 */
package com.zm.king

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzx.starrysky.SongInfo
import com.mediamain.android.log.LogUtils
import com.mediamain.android.player.PlayerManager
import com.zm.base.BaseFragment
import com.zm.king.adapter.HwHomeAdapter
import com.zm.king.bean.HwVoiceEntity
import com.zm.king.bean.TypeListEntity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import utils.ResUtils

/**
 * ARouter registers the fragment under this path, so it is built by route rather than by class
 * name.
 */
@Route(path = "/module_flavor/home")
class HwHomeFragment : BaseFragment() {
    /**
     * Created on first use, which is inside onFragmentFirstVisible, so the fragment is attached by
     * then; activity!! throws if the first use ever happens while it is detached.
     */
    private val adapter: HwHomeAdapter by lazy { HwHomeAdapter(activity!!) }

    /**
     * Each element is one tab's category, and its typelist holds that tab's clips. The list is
     * replaced once on first visibility, but the clip entries inside it are mutated later to track
     * their isplay flag.
     */
    private var voiceList = emptyList<HwVoiceEntity>()

    private var tabCount = 0
    /**
     * Index into voiceList of the tab whose clips the grid shows. It starts at 0 and the radio
     * group listener sets it to 0 through 3.
     */
    private var selectTabIndex = 0
    private val essayTexts = listOf(
        "\u6563\u6587\u6709\u5e7f\u4e49\u548c\u72ed\u4e49\u4e4b\u5206\u3002\u5e7f\u4e49\u7684\u6563\u6587\u901a\u5e38\u6307\u9664\u8bd7\u6b4c\u3001\u5c0f\u8bf4\u3001\u620f\u5267\u3001\u66f2\u827a\u7b49\u4ee5\u5916\u7684\u5176\u4ed6\u6240\u6709\u6587\u7ae0\u3002\u72ed\u4e49\u7684\u6563\u6587\u662f\u6307\u540c\u8bd7\u6b4c\u3001\u5c0f\u8bf4\u3001\u620f\u5267\u76f8\u5e76\u5217\u7684\u4e00\u79cd\u6587\u7ae0\u4f53\u88c1\u3002\u8fd1\u5e74\u6765\uff0c\u6742\u6587\u3001\u62a5\u544a\u6587\u5b66\u3001\u56de\u5fc6\u5f55\u7b49\u5df2\u4ece\u6563\u6587\u4e2d\u5206\u79bb\u51fa\u6765\uff0c\u6210\u4e3a\u65b0\u7684\u6587\u5b66\u4f53\u88c1\uff0c\u6563\u6587\u8fd9\u4e00\u6982\u5ff5\u7684\u5916\u5ef6\u9010\u6b65\u7f29\u5c0f\u3002\u8fd9\u91cc\u6240\u8bf4\u7684\u6563\u6587\u5c31\u662f\u72ed\u4e49\u8303\u56f4\u5185\u7684\u6563\u6587\u3002",
        "\u4ee3\u8868\u4e00\u4e2a\u6c11\u65cf\u7684\u6587\u5b66\u827a\u672f\u6309\u7167\u4f53\u4f8b\u53ef\u4ee5\u5206\u4e3a\u7eaf\u6587\u5b66\u548c\u8c0e\u8a00\u6587\u5b66\uff0c\u5176\u4e2d\u53bb\u5c3d\u4e86\u653f\u6cbb\u8c0e\u8a00\u3001\u9053\u5fb7\u8c0e\u8a00\u3001\u5546\u4e1a\u8c0e\u8a00\u3001\u7ef4\u62a4\u9636\u7ea7\u6743\u8d35\u8c0e\u8a00\u3001\u611a\u6c11\u8c0e\u8a00\u7684\u4f5c\u54c1\u79f0\u4e4b\u4e3a\u7eaf\u6587\u5b66\uff0c\u53cd\u4e4b\u5219\u79f0\u4e4b\u4e3a\u8c0e\u8a00\u6587\u5b66\u3002",
        "\u6c88\u5fb7\u6f5c\u5728\u300a\u5510\u8bd7\u522b\u88c1\u300b\u4e2d\u5f15\u738b\u6e14\u6d0b\u7684\u8bdd\u8bf4\u5230\u5510\u8bd7\u4e03\u7edd\u7684\u538b\u5377\u4e4b\u4f5c\u662f\uff1a\u201c\u5fc5\u6c42\u538b\u5377\uff0c\u738b\u7ef4\u4e4b\u2018\u6e2d\u57ce\u2019\uff0c\u674e\u767d\u4e4b\u2018\u767d\u5e1d\u2019\uff0c\u738b\u660c\u9f84\u4e4b\u2018\u5949\u5e1a\u5e73\u660e\u2019\uff0c\u738b\u4e4b\u6da3\u4e4b\u2018\u9ec4\u6cb3\u8fdc\u4e0a\u2019\uff0c\u5176\u5eb6\u51e0\u4e4e\uff01\u7ec8\u5510\u4e4b\u4e16\uff0c\u7edd\u53e5\u4ea6\u65e0\u51fa\u56db\u7ae0\u4e4b\u53f3\u8005\u77e3\u3002",
        "\u6587\u5b66\u9274\u8d4f\u548c\u4f5c\u54c1\u5206\u6790\u7684\u4e94\u5b57\u8bc0\uff08\u6587\u5b66\u6279\u8bc4\u5bb6\u901a\u5e38\u7528\u8fd9\u4e94\u5b57\u6765\u8861\u91cf\u4f5c\u54c1\u7684\u827a\u672f\u4ef7\u503c\uff09\uff0c\u8fd9\u4e94\u5b57\u8bc0\u662f\uff1a\u7eaf\u3001\u65b0\u3001\u6d01\u3001\u98ce\u3001\u9aa8\u3002\u6307\u7684\u662f\uff1a\u8c0e\u8a00\u53bb\u5c3d\u4e4b\u8c13\u7eaf\uff0c\u6b7b\u8a00\u53bb\u5c3d\u4e4b\u8c13\u65b0\uff0c\u5197\u8a00\u53bb\u5c3d\u4e4b\u8c13\u6d01\uff0c\u906e\u853d\u53bb\u5c3d\u4e4b\u8c13\u98ce\uff0c\u59a5\u534f\u53bb\u5c3d\u4e4b\u8c13\u9aa8\u3002",
        "\u6587\u5b66\u9274\u8d4f\u548c\u4f5c\u54c1\u5206\u6790\u7684\u4e94\u5b57\u8bc0\uff08\u6587\u5b66\u6279\u8bc4\u5bb6\u901a\u5e38\u7528\u8fd9\u4e94\u5b57\u6765\u8861\u91cf\u4f5c\u54c1\u7684\u827a\u672f\u4ef7\u503c\uff09\uff0c\u8fd9\u4e94\u5b57\u8bc0\u662f\uff1a\u7eaf\u3001\u65b0\u3001\u6d01\u3001\u98ce\u3001\u9aa8\u3002\u6307\u7684\u662f\uff1a\u8c0e\u8a00\u53bb\u5c3d\u4e4b\u8c13\u7eaf\uff0c\u6b7b\u8a00\u53bb\u5c3d\u4e4b\u8c13\u65b0\uff0c\u5197\u8a00\u53bb\u5c3d\u4e4b\u8c13\u6d01\uff0c\u906e\u853d\u53bb\u5c3d\u4e4b\u8c13\u98ce\uff0c\u59a5\u534f\u53bb\u5c3d\u4e4b\u8c13\u9aa8\u3002\u4f5c\u5bb6\u5e94\u8be5\u5b8c\u5168\u51ed\u6587\u672c\u8bf4\u8bdd\u6307\u7684\u662f\uff1a\u4f5c\u5bb6\u4e0d\u5e94\u8be5\u4f9d\u9760\u611a\u6c11\u8c0e\u8a00\u548c\u59a5\u534f\u6001\u5ea6\u6765\u7a83\u53d6\u8bdd\u8bed\u6743\uff0c\u800c\u5e94\u8be5\u4ee5\u4e0d\u59a5\u534f\u7684\u6001\u5ea6\u521b\u4f5c\u51fa\u771f\u8bda\u7684\u5177\u6709\u5ba1\u7f8e\u610f\u4e49\u7684\u6587\u672c\uff0c\u5e76\u4e14\u4f9d\u9760\u6b64\u6587\u672c\u6765\u649e\u51fb\u53d7\u4f17\u7684\u5ba1\u7f8e\u671f\u5f85\uff0c\u4ece\u800c\u83b7\u5f97\u53d7\u4f17\u53d1\u81ea\u5185\u5fc3\u7684\u80af\u5b9a\u3002",
    )

    /**
     * Reads the asset line by line and joins the lines with no separators, which JSON parsing does
     * not need. On IOException it returns whatever was read before the failure, often an empty
     * string. It must run while the fragment is attached: with no activity the stream is null, and
     * InputStreamReader then throws a NullPointerException, which the catch does not cover.
     */
    private fun readAssetFile(fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val inputReader = InputStreamReader(activity?.assets?.open(fileName), "UTF-8")
            val bufReader = BufferedReader(inputReader)
            var line: String? = ""
            // readLine strips the line terminator and returns null at end of stream, so also()
            // stores each line before the null check.
            while (bufReader.readLine().also({ line = it }) != null) stringBuilder.append(line)
            bufReader.close()
            inputReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is passed by name to ResUtils.getLayoutRes instead of as a generated R
        // constant, and the same is done for every view id below.
        return inflater.inflate(ResUtils.getLayoutRes(context, "fragment_hw_home"), container, false)
    }

    /**
     * Runs on first visibility, when view is already inflated, so every findViewById below finds
     * its views. All wiring of the grid, tabs and tiles happens here.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        view?.let {
            val rvHome = it.findViewById<RecyclerView>(ResUtils.getIdRes(context, "rvHome"))
            rvHome?.let {
                it.setHasFixedSize(true)
                // Three clips per row.
                it.layoutManager = GridLayoutManager(it.context, 3)
                it.isNestedScrollingEnabled = false
                it.adapter = adapter
            }
        }

        val data = readAssetFile("voicedata.json")
        // The JSON must be a list of at least four categories: the four tab labels below read
        // indexes 0 to 3 directly, and fewer entries throw IndexOutOfBoundsException. A missing or
        // unreadable asset yields an empty string, for which Gson returns null, and storing it in
        // the non-null voiceList then throws.
        voiceList = Gson().fromJson(data, object : TypeToken<List<HwVoiceEntity>>() {}.type)

        // Logs the whole parsed list, so very large JSON produces a long log line.
        LogUtils.d("VoiceTag", "item=" + voiceList)

        // Tab i shows voiceList[i].typename, so the order of categories in the JSON fixes the
        // order of the tabs.
        view?.let { it.findViewById<AppCompatRadioButton>(ResUtils.getIdRes(context, "rbHome1"))?.text = voiceList[0].typename }
        view?.let { it.findViewById<AppCompatRadioButton>(ResUtils.getIdRes(context, "rbHome2"))?.text = voiceList[1].typename }
        view?.let { it.findViewById<AppCompatRadioButton>(ResUtils.getIdRes(context, "rbHome3"))?.text = voiceList[2].typename }
        view?.let { it.findViewById<AppCompatRadioButton>(ResUtils.getIdRes(context, "rbHome4"))?.text = voiceList[3].typename }

        // selectTabIndex is still 0 here, so the grid first shows the clips of the first category.
        adapter.setList(voiceList[selectTabIndex].typelist)

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // Walks every clip in every tab and resets its flag unless it is the tapped one.
                // For example, with selectTabIndex 1 and position 2, only voiceList[1].typelist[2]
                // keeps its value. After toggleVoice flips that clip, at most one clip is marked
                // as playing.
                voiceList.forEachIndexed { tabIndex, typeItems ->

                    Log.e(
                        "-------------->", "---------->tabIndex = $tabIndex"
                    )

                    typeItems.typelist.forEachIndexed { clipIndex, voiceEntity ->

                        Log.e(
                            "-------------->", "---------->clipIndex = $clipIndex"
                        )

                        Log.e(
                            "-------------->", "---------->selectTabIndex = $selectTabIndex"
                        )

                        Log.e(
                            "-------------->", "---------->position = $position"
                        )

                        // Both indexes must match: the same position in another tab is still
                        // reset.
                        if (tabIndex != selectTabIndex || clipIndex != position) {
                            voiceEntity.isplay = 0
                        }

                    }
                }

                // position indexes the list given to adapter.setList for the current tab, so it
                // maps directly onto that tab's typelist.
                val voiceEntity = voiceList[selectTabIndex].typelist[position]

                toggleVoice(voiceEntity)

                // Redraws the grid, because the tapped clip and possibly a previously playing one
                // changed their flags.
                this@HwHomeFragment.adapter.notifyDataSetChanged()
            }

        })

        view?.let { view ->
            view.findViewById<RadioGroup>(ResUtils.getIdRes(context, "rgHwHome"))?.apply {
                setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {

                    // Compares checkedId with the id of each of the four buttons, looked up again
                    // on every change. If none matches, selectTabIndex keeps its old value and the
                    // same tab is reloaded.
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (checkedId == this@HwHomeFragment.view?.findViewById<AppCompatRadioButton>(
                                ResUtils.getIdRes(this@HwHomeFragment.context, "rbHome1")
                            )?.id
                        ) {
                            selectTabIndex = 0;
                        } else if (checkedId == this@HwHomeFragment.view?.findViewById<AppCompatRadioButton>(
                                ResUtils.getIdRes(this@HwHomeFragment.context, "rbHome2")
                            )?.id
                        ) {
                            selectTabIndex = 1;
                        } else if (checkedId == this@HwHomeFragment.view?.findViewById<AppCompatRadioButton>(
                                ResUtils.getIdRes(this@HwHomeFragment.context, "rbHome3")
                            )?.id
                        ) {
                            selectTabIndex = 2;
                        } else if (checkedId == this@HwHomeFragment.view?.findViewById<AppCompatRadioButton>(
                                ResUtils.getIdRes(this@HwHomeFragment.context, "rbHome4")
                            )?.id
                        ) {
                            selectTabIndex = 3;
                        }

                        // Flags live on the clip entries, not in the adapter, so a clip started in
                        // one tab still shows as playing after switching away and back.
                        this@HwHomeFragment.adapter.setList(voiceList[selectTabIndex].typelist)
                    }

                })
            }
        }

        //wx1
        view?.findViewById<RelativeLayout>(ResUtils.getIdRes(context, "wx1"))
            ?.setOnClickListener(object : View.OnClickListener {
                // Each tile opens the detail route through the base class navigator, passing its
                // index as a string: "0" for wx1 through "3" for wx4.
                override fun onClick(v: View?) {
                    navigator.navigate(
                        "/module_flavor/wxDetail", mapOf("index" to "0")
                    )
                }
            })
        view?.findViewById<RelativeLayout>(ResUtils.getIdRes(context, "wx2"))
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigator.navigate(
                        "/module_flavor/wxDetail", mapOf("index" to "1")
                    )
                }
            })
        view?.findViewById<RelativeLayout>(ResUtils.getIdRes(context, "wx3"))
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigator.navigate(
                        "/module_flavor/wxDetail", mapOf("index" to "2")
                    )
                }
            })
        view?.findViewById<RelativeLayout>(ResUtils.getIdRes(context, "wx4"))
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigator.navigate(
                        "/module_flavor/wxDetail", mapOf("index" to "3")
                    )
                }
            })

    }

    /**
     * Uses the clip's own isplay flag as the toggle. A value of 0 means idle, so the clip starts
     * and is set to 1. Any other value stops it and sets it to 0. The caller resets the other
     * clips' flags and redraws the grid after this returns.
     */
    private fun toggleVoice(voiceEntity: TypeListEntity) {
        Log.e(
            "-------------->", "---------->voiceEntity = ${voiceEntity.isplay}"
        )

        if (voiceEntity.isplay == 0) {
            //start
            voiceEntity.isplay = 1

            val songInfo = SongInfo()
            // The song id is the entity id as text, and the stream URL is taken as is from the
            // entity's voice field.
            songInfo.songId = "${voiceEntity.id}"
            songInfo.songUrl = voiceEntity.voice

            // A clip that plays to its end shows idle again, so the next tap replays it.
            PlayerManager.getInstance().setOnCompletionListener {
                voiceEntity.isplay = 0
                adapter.notifyDataSetChanged()
            }
            // The completion listener is registered before playback starts, so the clip already
            // has it when it begins playing.
            PlayerManager.getInstance().playMusicByInfo(songInfo)
        } else {
            //stop
            voiceEntity.isplay = 0
            // Stops playback through the same PlayerManager instance used to start it.
            PlayerManager.getInstance().stopMusic()
        }
    }

    /**
     * Adds nothing beyond the base class behaviour, so playback started here is not stopped when
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
