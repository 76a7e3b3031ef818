/*
 * Fills one list row per VideoResult.Video, and BaseQuickAdapter calls convert for each item. The
 * row shows a formatted write time, a Glide-loaded thumbnail, the title and the duration.
 */
package com.nortevik.suishoufan.menu.video

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.bean.VideoResult
import com.nortevik.suishoufan.utils.TimeUtil

class VideoAdapter2(layoutResId: Int, data: List<VideoResult.Video>?) : BaseQuickAdapter<VideoResult.Video, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VideoResult.Video) {
        helper.setText(R.id.source_video, TimeUtil.getStandardDate(item.write_time))
        Glide.with(mContext).load(item.topimg).into(helper.getView<ImageView>(R.id.thumb_img))
        helper.setText(R.id.source_video, TimeUtil.getStandardDate(item.write_time))
        helper.setText(R.id.title, item.title)
        // The duration is formatted by TimeUtil.mmss, with ":" passed as the separator.
        helper.setText(R.id.time, TimeUtil.mmss(item.video_duration,":"))
    }
}
