/*
 * Shows one of four fixed literature articles in a scrolling detail screen, choosing the article
 * by the route argument `index`. `onCreateView` inflates a layout that is looked up by resource
 * name at runtime. `onActivityCreated` then runs on that inflated view to wire the toolbar's back
 * action, enable scrolling, and fill the title and body text.
 */
package com.zm.king

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment
import utils.ResUtils

/**
 * ARouter can open this fragment by this path and then fill `index` from the route arguments.
 */
@Route(path = "/module_flavor/wxDetail")
class HwDetailFragment : BaseFragment() {

    // Article index taken from the route argument "index"
    @Autowired
    @JvmField
    var index: String = ""

    companion object{
        /**
         * No arguments are passed here, so `index` keeps its default "" and the fallback article
         * is shown.
         */
        fun newInstance():HwDetailFragment{
            return HwDetailFragment()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tapping the toolbar's navigation icon delegates to the base class navigator to leave the
        // screen.
        view?.findViewById<Toolbar>(ResUtils.getIdRes(context, "toolbar"))?.setNavigationOnClickListener {
            navigator.back()
        }

        // Without this movement method, text longer than the TextView would be cut off instead of
        // scrolling.
        view?.findViewById<TextView>(ResUtils.getIdRes(context, "wx_content"))?.movementMethod = ScrollingMovementMethod.getInstance()

        // `index` is compared as a string, so only "0", "1" and "2" pick specific articles; "",
        // "3" or any other value falls through to the last branch.
        if(index == "0"){
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "name_toolbar"))?.text = "你绝对想不到古代文学这么好玩"
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "wx_content"))?.text = "你绝对想不到古代文学这么好玩！：什么样的时代才会产生陶渊明这样的天才呢？魏晋风度映入眼帘，而魏晋风度几乎就装在一本书里，没错儿！《世说新语》。这本书是魏晋段子大合集。比如已经当了皇帝的曹丕，去好友王粲墓前祭拜，他对随从说，王粲生前爱听驴叫，我们学几声让他听听吧。当时有个大帅哥叫潘岳，坦白讲，你们的现男友穿越过去也未必敌得过他。当时，潘岳驾车走在街上，迷妹们纷纷往他车里扔水果表示爱慕，他出去的时候是空车，回来就能开家水果店。另一位大文豪左思效仿潘岳，走在街上，结果被妇女们一通乱吐口水，灰溜溜跑了，只因为他“貌奇丑”，就好比现在看到李现就激动地“啊啊啊！”；看到李诞就打得他“啊啊啊！”，这帮晋朝妇女，岂止是外貌协会，简直是外貌恐怖主义。\n"
        }else if(index == "1"){
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "name_toolbar"))?.text = "诗从何来？"
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "wx_content"))?.text = "诗从何来？：魏晋时期，儒家统治地位动摇，玄学流行，老庄思想盛行一时。不了解老子庄子，怎么能谈论魏晋呢？上溯到《老子》和《庄子》，专门写了《戴建业精读老子》。老庄老庄，谈完老怎能不说庄，每个被生活摁在地上摩擦的人，心里都藏着一个庄子。打小我们就学习庄大爷的《逍遥游》，可是非但没逍遥起来，还要全文背诵加默写。仿佛听到群众苦难的呼喊似的。你问庄子：怎样才能摆脱失恋的悲伤？庄子答：不要恋爱；你再问庄子：怎样才能免受工作的折磨？庄子答：不要工作；你还问庄子：生而为人好痛苦，庄子答：不要出生。你说：神经病！庄子答：逍遥游。\n"
        }else if(index == "2"){
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "name_toolbar"))?.text = "庄子的幽默典故"
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "wx_content"))?.text = "庄子的幽默典故：庄子是道家的代表人物，崇尚自然，对破坏事物自然本性的行为深恶痛绝。庄子临终的时候，他的弟子准备厚葬他。庄子却说：“天地就是我的棺材，日月星辰就是为我陪葬的宝石，世上万物都是上天送给我的东西，难道陪我安葬的东西还不齐备吗？”弟子却担心的说：“可我怕老鹰吃了你呀！”庄子说道：“露天会让老鹰吃掉，埋在土里也会被蚂蚁吃掉。从老鹰嘴里抢来给蚂蚁吃，为什么这么偏心眼呢？”在庄子看来死亡是一个自然过程，更是一种自由和解脱，所以才能再死神面前如此洒脱，如此风趣。\n"
        }else{
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "name_toolbar"))?.text = "“玩好文学”与“文学好玩”"
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "wx_content"))?.text = "玩好文学”与“文学好玩”：作者的创作和读者的鉴赏何尝不是一件非常快乐的“玩”呢？为何要把作品的鉴赏搞得那么神秘高大呢？这就像作家巴金讲自己的作品《灯》的最后一句话“在这人间，灯光是不会灭的——我想着，想着，不觉对着山那边微笑了。”传统的教材分析“山的那边指的是延安解放区，最后的灯也象征着光明。”但是后来作家巴金先生却说“山的那边和眼前的灯就是指眼前看到的，写作时没有附加什么意义。”可见，有些本来很简单的事情却被后人们搞得复杂了，有些本来就是应该平视的眼光却被人们搞得愈来愈光环化了，神秘化了。"
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout id is resolved by name, and attachToRoot is false because the fragment host
        // attaches the view itself.
        return inflater.inflate(ResUtils.getLayoutRes(context, "fragment_wx_detail"), container, false)
    }

    /**
     * Only delegates to the base class, adding no first-visible behaviour of its own.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
