/*
 * Binds AllNews items into list rows and chooses the row kind from each item's type field. The
 * init block installs a delegate that returns item.type. It maps type 1 and type 2 to the same
 * item_video2 layout, so the two kinds differ only in what convert fills in. Type 1 rows show the
 * first entry of imgs and hide the video icon, while type 2 rows show topimg with the video icon
 * visible.
 */
package com.nortevik.suishoufan.menu.news

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.utils.TimeUtil

class NewsAndVideoAdapter(list: List<AllNews>) : BaseQuickAdapter<AllNews, BaseViewHolder>(list) {

    override fun convert(helper: BaseViewHolder?, item: AllNews) {
        // A null helper or a type other than 1 or 2 matches no branch, so that row is left
        // unbound.
        when (helper?.itemViewType) {
            1 -> {
                helper.setText(R.id.time, TimeUtil.getStandardDate(item.write_time))
                helper.setText(R.id.content, item.title)
                helper.setText(R.id.view_num, "${item.view_num} 浏览")
                val imgs = item.imgs
                // With no images the whole image container is hidden rather than left showing the
                // placeholder.
                if (imgs == null || imgs.size == 0) {
                    helper.setVisible(R.id.layout, false)
                } else {
                    helper.setVisible(R.id.layout, true)
                    Glide.with(mContext).load(imgs[0]).placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.image))
                }
                helper.setVisible(R.id.iv_video, false)
            }
            2 -> {
                helper.setText(R.id.time, TimeUtil.getStandardDate(item.write_time))
                helper.setText(R.id.content, item.title)
                helper.setText(R.id.view_num, "${item.view_num} 浏览")
                val imgs = item.imgs
                // Type 2 rows load topimg, with the unload drawable shown until the image arrives.
                Glide.with(mContext).load(item.topimg).placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.image))
                helper.setVisible(R.id.iv_video, true)
            }
        }
    }

    init {
        multiTypeDelegate = object : MultiTypeDelegate<AllNews>() {
            override fun getItemType(t: AllNews): Int {
                return t.type
            }

        }
        // Both types share item_video2, so that layout must hold every view id convert touches,
        // including iv_video.
        multiTypeDelegate.registerItemType(1, R.layout.item_video2)
                .registerItemType(2, R.layout.item_video2)
    }
}
