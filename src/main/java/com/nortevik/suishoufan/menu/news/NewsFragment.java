/*
 * Shows one news category as a list that refreshes on swipe and requests further pages when the
 * list asks for more; tapping an item opens BrowseNewsActivity. Requests go through NewsPresenter,
 * which answers through onGetNewsSuccess or onGetNewsFailed. The reset flag travels with each
 * request and comes back with the result for the adapter. Swipe refresh and the reload button both
 * restart at page 1, while loadMore advances the shared page field.
 */
package com.nortevik.suishoufan.menu.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.NewsResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.presenter.NewsPresenter;
import com.nortevik.suishoufan.view.NewsView;

import java.util.List;

@Deprecated
public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NewsView, AutoLoadRecyclerView.LoadMoreListener, AutoLoadAdapter.OnItemClickListener {
    @BindView(com.solnofen.toutiaozhuanqian.R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycle_view)
    AutoLoadRecyclerView mRecyclerView;
    @BindView(R.id.load_failed_layout)
    LinearLayout mLoadFailedLayout;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;

    private com.nortevik.suishoufan.adapter.NewsAdapter mAdapter;
    /**
     * Read from the "category_id" argument; a value of 0 selects the hot-news request in loadNews.
     */
    private int category_id;
    /**
     * The page to request next, starting at 1. Refresh and reload set it back to 1, and loadMore
     * raises it.
     */
    private int page = 1;
    /**
     * Page size passed with every presenter request.
     */
    private int num = 15;
    private NewsPresenter newsPresenter;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry "category_id". The presenter is built before the first load
        // because loadNews calls it directly.
        category_id = getArguments().getInt("category_id");
        newsPresenter = new NewsPresenter(this);
        loadNews(page, true);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView() {
        mSwipeRefresh.setColorSchemeColors(getContext().getResources().getColor(R.color.f6c24f));
        mAdapter = new com.nortevik.suishoufan.adapter.NewsAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefresh.setRefreshing(true);
        mSwipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(this);
        mAdapter.setItemClickListener(this);
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadNews(page, true);
            }
        });
    }

    /**
     * The page parameter shadows the field, so callers update the field first and then pass it in.
     * Only page 1 turns the spinner on. Every request hides the failure layout, and reset goes to
     * the presenter unchanged.
     */
    private void loadNews(int page, boolean reset) {
        if (page == 1) {
            mSwipeRefresh.setRefreshing(true);
        }
        mLoadFailedLayout.setVisibility(View.GONE);
        // A category_id of 0 calls loadHotNews with no category; any other value is passed to
        // loadNews as the category.
        if (category_id == 0) {       //热门推荐
            newsPresenter.loadHotNews("YOUR_API_TOKEN", 1, page, num, reset);
        } else {
            newsPresenter.loadNews("YOUR_API_TOKEN", category_id, 1, page, num, reset);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNews(page, true);
    }

    @Override
    public void loadMore() {
        // Incrementing first means that after page 1 has loaded, this requests page 2 with reset
        // false.
        page++;
        loadNews(page, false);
    }

    @Override
    public void onItemClick(int position) {
        NewsResult.News news = mAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), BrowseNewsActivity.class);
        // The item's contents are sent as the "url" extra, together with its id and title.
        intent.putExtra("url", news.getContents());
        intent.putExtra("info_id", news.getId());
        intent.putExtra("news_title" , news.getTitle());
        startActivity(intent);
    }

    @Override
    public void onGetNewsSuccess(List<NewsResult.News> news, boolean reset) {
        // Stops the spinner and shows the list again in case an earlier failure hid it. Each item
        // is stamped with the current time before the adapter receives it along with reset.
        mSwipeRefresh.setRefreshing(false);
        mLoadFailedLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        for (NewsResult.News n : news) {
            n.setWrite_time(System.currentTimeMillis());
        }
        mAdapter.add(news, reset);
    }

    @Override
    public void onGetNewsFailed() {
        // The failure layout takes the list's place; the next loadNews call hides it again.
        mSwipeRefresh.setRefreshing(false);
        mLoadFailedLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Tells the presenter to detach this view once the fragment leaves its activity.
        newsPresenter.detachView();
    }
}
