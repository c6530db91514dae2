package com.zm.king.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.king.bean.TypeListEntity
import utils.ResUtils

/** The home grid's clips: each shows its name, on a colour of its own while it plays. */
class HwHomeAdapter(private val activity: Activity) :
    BaseQuickAdapter<TypeListEntity, BaseViewHolder>(ResUtils.getLayoutRes(activity, "item_hw_home")) {

    override fun convert(holder: BaseViewHolder, item: TypeListEntity) {
        holder.setText(ResUtils.getIdRes(activity, "tvVoiceName"), item.name)
        // Both colours are set on every bind because a recycled holder keeps the previous clip's
        // background.
        holder.itemView.setBackgroundColor(if (item.isplay == 1) PLAYING else IDLE)
    }

    companion object {
        /**
         * These are full-alpha ARGB values, and toInt keeps the bits as a negative Int.
         */
        const val IDLE = 0xFFE0E0E0.toInt()
        const val PLAYING = 0xFFFFB74D.toInt()
    }
}
