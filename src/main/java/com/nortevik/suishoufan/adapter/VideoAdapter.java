/*
 * Shows video entries, all in one row layout. bind formats the write time into the source_video
 * text and loads the top image with Glide into the rounded thumbnail. It also sets the title and a
 * minute-second duration. mData and mContext come from AutoLoadAdapter.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.utils.TimeUtil;
import com.nortevik.suishoufan.view.CustomRoundAngleImageView;

public class VideoAdapter extends AutoLoadAdapter<VideoResult.Video> {
    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_video, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        return new VideoHolder(view);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        VideoResult.Video video = mData.get(position);
        VideoHolder videoHolder = (VideoHolder) holder;
        // The view with id source_video receives the write time as formatted by
        // TimeUtil.getStandardDate, not a source name.
        videoHolder.mSource.setText(TimeUtil.getStandardDate(video.getWrite_time()));
        Glide.with(mContext).load(video.getTopimg()).into(videoHolder.mThumbImg);
        videoHolder.mTitle.setText(video.getTitle());
        // Alpha runs from 0 to 255, so 100 leaves the title background about 39 percent opaque
        // behind the text.
        videoHolder.mTitle.getBackground().setAlpha(100);
        // The second argument is the separator that TimeUtil.mmss places between minutes and
        // seconds.
        videoHolder.mTime.setText(TimeUtil.mmss(video.getVideo_duration(), ":"));
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    private class VideoHolder extends RecyclerView.ViewHolder{

        private TextView mSource, mTime, mTitle;
        private CustomRoundAngleImageView mThumbImg;
        private FrameLayout mFrameLayout;

        public VideoHolder(@NonNull View view) {
            super(view);
            mSource = (TextView) view.findViewById(R.id.source_video);
            mTime = (TextView) view.findViewById(R.id.time);
            mThumbImg = (CustomRoundAngleImageView) view.findViewById(R.id.thumb_img);
            mTitle = (TextView) view.findViewById(R.id.title);
            mFrameLayout = (FrameLayout) view.findViewById(R.id.frame_layout);
        }
    }
}
