/*
 * Shows a mixed list of saved news and video items on AutoLoadAdapter by mapping each item to one
 * of three view types. getType picks the type from the item's own type and its image count.
 * createView and createHolder turn that number into a layout and a matching holder, and bind reads
 * the same item again to fill whichever holder the recycler passes in. The three switches must
 * agree on the numbers 1, 2 and 3: a number handled in one but not the others gives null from
 * createView or createHolder.
 */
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
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;

import java.util.List;

public class CollectAdapter extends AutoLoadAdapter<CollectResult.ResultBean> {

    public CollectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new NewsHolderType1(view);
            case 2:
                return new NewsHolderType2(view);
            case 3:
                return new VideoHolder(view);
        }
        return null;
    }


    @Override
    public int getType(int position) {
        CollectResult.ResultBean data = getItem(position);
        switch (data.getType()) {
            case 1:
                List<String> imgs = data.getImgs();
                if (imgs != null) {
                    // Fewer than three images selects the single-image layout, which can also show
                    // no image.
                    if (imgs.size() < 3) {
                        return 2;
                    }
                    return 1;
                }
                break;
            case 2:
                return 3;
        }
        return super.getType(position);
    }

    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        switch (viewType) {
            case 1:
                return inflater.inflate(R.layout.item_news_type1, parent, false);
            case 2:
                return inflater.inflate(R.layout.item_news_type2, parent, false);
            case 3:
                return inflater.inflate(R.layout.item_browse_video, parent, false);
        }
        return null;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        CollectResult.ResultBean data = getItem(position);
        switch (data.getType()) {
            case 1:
                List<String> imgs = data.getImgs();
                if (holder instanceof NewsHolderType1) {
                    NewsHolderType1 holderType1 = (NewsHolderType1) holder;
                    holderType1.content.setText(data.getTitle());
                    holderType1.viewNum.setText(data.getView_num() + "浏览");
                    // Reached only when getType returned 1, which needs at least three images, so
                    // indexes 0 to 2 exist.
                    Glide.with(mContext).load(imgs.get(0)).placeholder(R.drawable.unload).into(holderType1.imageView1);
                    Glide.with(mContext).load(imgs.get(1)).placeholder(R.drawable.unload).into(holderType1.imageView2);
                    Glide.with(mContext).load(imgs.get(2)).placeholder(R.drawable.unload).into(holderType1.imageView3);
                }
                if (holder instanceof NewsHolderType2) {
                    NewsHolderType2 holderType2 = (NewsHolderType2) holder;
                    holderType2.content.setText(data.getTitle());
                    holderType2.viewNum.setText(data.getView_num() + "  浏览");
                    // An empty list hides the image view; the VISIBLE call in the other branch
                    // matters because the holder may be recycled from a row where the image was
                    // hidden.
                    if (imgs.size() == 0) {
                        holderType2.imageView.setVisibility(View.GONE);
                    } else {
                        holderType2.imageView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(imgs.get(0)).placeholder(R.drawable.unload).into(holderType2.imageView);
                    }
                }
                break;
            case 2:
                // getType maps item type 2 to view type 3 in every case, so this holder was built
                // as a VideoHolder.
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.mBottom.setText("1分钟前");
                Glide.with(mContext).load(data.getTopimg()).into(videoHolder.mImage);
                videoHolder.mTitle.setText(data.getTitle());
                // Only this adapter's VideoHolder looks up video_img, and every video row here
                // shows it.
                videoHolder.mVideo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Holds the three image views and the text views of item_news_type1, found once per created
     * row.
     */
    private class NewsHolderType1 extends RecyclerView.ViewHolder {
        private ImageView imageView1;
        private ImageView imageView2;
        private ImageView imageView3;
        private TextView content;
        private TextView viewNum;
        private TextView time;

        public NewsHolderType1(@NonNull View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.image1);
            imageView2 = itemView.findViewById(R.id.image2);
            imageView3 = itemView.findViewById(R.id.image3);
            content = itemView.findViewById(R.id.content);
            viewNum = itemView.findViewById(R.id.view_num);
            time = itemView.findViewById(R.id.time);
        }
    }

    private class NewsHolderType2 extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView content;
        private TextView viewNum;
        private TextView time;

        public NewsHolderType2(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            content = itemView.findViewById(R.id.content);
            viewNum = itemView.findViewById(R.id.view_num);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Holder for item_browse_video that also keeps the video marker icon looked up as video_img.
     */
    private class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private ImageView mVideo;
        private TextView mBottom;
        private TextView mTitle;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mBottom = itemView.findViewById(R.id.bottom);
            mTitle = itemView.findViewById(R.id.title);
            mVideo = itemView.findViewById(R.id.video_img);
        }
    }
}
