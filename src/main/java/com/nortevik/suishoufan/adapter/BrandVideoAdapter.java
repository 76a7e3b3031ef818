package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;

/**
 * Supplies rows for a paged video list on top of AutoLoadAdapter. createView inflates
 * item_browse_video, and createHolder wraps it in a VideoHolder that looks up its image and two
 * text views once. bind reads the video at the position from the inherited mData and fills in the
 * cover image through Glide, the title and a fixed bottom label.
 */
public class BrandVideoAdapter extends AutoLoadAdapter<VideoResult.Video> {

    public BrandVideoAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        return new VideoHolder(view);
    }

    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_browse_video, parent, false);

    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        long currentTime=System.currentTimeMillis();
        VideoResult.Video video = mData.get(position);
        VideoHolder videoHolder = (VideoHolder) holder;
        long time = (currentTime-video.getWrite_time())%60000L;
        videoHolder.mBottom.setText("1分钟前");
        Glide.with(mContext).load(video.getTopimg()).into(videoHolder.mImage);
        videoHolder.mTitle.setText(video.getTitle());
    }

    /**
     * Caches the view lookups so each rebind skips findViewById.
     */
    private class VideoHolder extends RecyclerView.ViewHolder{
        private ImageView mImage;
        private TextView mBottom;
        private TextView mTitle;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mBottom = itemView.findViewById(R.id.bottom);
            mTitle = itemView.findViewById(R.id.title);
        }
    }
}
