package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.NewsResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.utils.TimeUtil;
import com.nortevik.suishoufan.view.CustomRoundAngleImageView;

import java.util.List;

/**
 * Feeds a paged news list on AutoLoadAdapter with two row layouts chosen by image count. getType
 * sends items with three or more images to type 1 and items with fewer, including none, to type 2.
 * createView and createHolder turn that number into item_news_type1 or item_news_type2 and its
 * holder. bind fills in the title, the view count, a time text from TimeUtil.getStandardDate, and
 * images loaded through Glide with a placeholder. A null image list leaves the choice to the
 * parent's getType.
 */
public class NewsAdapter extends AutoLoadAdapter<NewsResult.News> {

    public NewsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new NewsHolderType1(view);
            case 2:
                return new NewsHolderType2(view);
        }
        return null;
    }


    @Override
    public int getType(int position) {
        NewsResult.News data = getItem(position);
        List<String> imgs = data.getImgs();
        if (imgs != null) {
            if (imgs.size() < 3) {
                return 2;
            }
            return 1;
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
        }
        return null;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        NewsResult.News data = getItem(position);
        List<String> imgs = data.getImgs();
        // The holder class decides the branch, so it follows what createHolder built for the view
        // type that getType chose.
        if (holder instanceof NewsHolderType1) {
            NewsHolderType1 holderType1 = (NewsHolderType1) holder;
            holderType1.content.setText(data.getTitle());
            holderType1.viewNum.setText(data.getView_num() + " 浏览");
            holderType1.time.setText(TimeUtil.getStandardDate(data.getWrite_time()));
            // Type 1 rows come only from lists of three or more images, so indexes 0 to 2 exist;
            // images past the third are not shown.
            Glide.with(mContext).load(imgs.get(0)).placeholder(R.drawable.unload).into(holderType1.imageView1);
            Glide.with(mContext).load(imgs.get(1)).placeholder(R.drawable.unload).into(holderType1.imageView2);
            Glide.with(mContext).load(imgs.get(2)).placeholder(R.drawable.unload).into(holderType1.imageView3);
        }
        if (holder instanceof NewsHolderType2) {
            NewsHolderType2 holderType2 = (NewsHolderType2) holder;
            holderType2.content.setText(data.getTitle());
            holderType2.viewNum.setText(data.getView_num() + "  浏览");
            holderType2.time.setText(TimeUtil.getStandardDate(data.getWrite_time()));
            // The single image is loaded only when the list has at least one entry. getType also
            // sends empty lists here, which hide the image.
            if (imgs.size() != 0) {
                // VISIBLE is set again because a recycled holder may come from a row whose image
                // was hidden.
                holderType2.imageView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imgs.get(0)).placeholder(R.drawable.unload).into(holderType2.imageView);
            } else {
                holderType2.imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for item_news_type1; the three images are CustomRoundAngleImageView views looked up
     * once per created row.
     */
    private class NewsHolderType1 extends RecyclerView.ViewHolder {
        private CustomRoundAngleImageView imageView1;
        private CustomRoundAngleImageView imageView2;
        private CustomRoundAngleImageView imageView3;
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

    /**
     * Holder for item_news_type2, with one image view that bind may hide.
     */
    private class NewsHolderType2 extends RecyclerView.ViewHolder {
        private CustomRoundAngleImageView imageView;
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

}
