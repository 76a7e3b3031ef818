/*
 * Adds a scroll listener in every constructor that asks a LoadMoreListener for more rows. On each
 * downward scroll with a LinearLayoutManager it compares the last visible position with the
 * adapter's count, and skips the call when an AutoLoadAdapter reports no more data; adapters of
 * other types always count as having more.
 */
package com.nortevik.suishoufan.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑动时自动加载更多
 */
public class AutoLoadRecyclerView extends CommonRecycleView {

    public AutoLoadRecyclerView(Context context) {
        super(context);
        init();
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this once; a further call adds a second listener, and loadMore would
     * then fire twice per event.
     */
    public void init() {
        //添加滑动监听
        addOnScrollListener(new AutoLoadScrollListener());
    }

    //滑动监听，向下滑到列表底部或中间时开始加载
    private class AutoLoadScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Other layout managers never trigger loading.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // The count includes the AutoLoadAdapter footer row when one is shown.
                int itemCount = getAdapter().getItemCount();

                //是否需要加载更多
                boolean autoLoadMore = autoLoadMore(lastVisibleItemPosition, itemCount);

                //是否没有更多数据
                RecyclerView.Adapter adapter = getAdapter();
                boolean isBaseAdapter = adapter instanceof AutoLoadAdapter;
                boolean noData = false;
                if (isBaseAdapter) {
                    noData = ((AutoLoadAdapter) adapter).isNoData();
                }

                // Fires only on downward scroll while more data may come, and again on every such
                // scroll event while the condition holds, so the listener must ignore repeated
                // calls itself.
                if (mLoadMoreListener != null && autoLoadMore && dy > 0 && !noData) {
                    mLoadMoreListener.loadMore();
                }
            }
        }
    }

    /**
     * 判断是否需要加载更多
     *
     * @param lastVisible 最后一个可见item的索引
     * @param itemCount   总共的item
     */

    private boolean autoLoadMore(int lastVisible, int itemCount) {

        // Example: with 11 items this is true when the last visible position is 10 or more, or
        // exactly 5, so loading also starts at the middle; with no items the last position is -1,
        // which equals itemCount - 1.
        return (lastVisible >= itemCount - 1) || (lastVisible == itemCount / 2);
    }

    private boolean loadingMoreing;

    public boolean isLoadingMoreing() {
        return loadingMoreing;
    }

    public void setLoadingMoreing(boolean loadingMoreing) {
        this.loadingMoreing = loadingMoreing;
    }


    //滑动加载监听
    public interface LoadMoreListener {
        void loadMore();
    }

    /**
     * While null, scrolling never triggers a load.
     */
    private LoadMoreListener mLoadMoreListener;

    public LoadMoreListener getLoadMoreListener() {
        return mLoadMoreListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }
}
