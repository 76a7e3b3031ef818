/*
 * Shows a paged, pull-to-refresh list of videos for the category_id passed in the fragment's
 * arguments and opens a tapped video in BrowseVideoActivity. page and pageSize drive each request:
 * refresh and reload reset page to 1 and clear the list, while loading more advances page and
 * appends. Results arrive through the VideoView callbacks, which end the refresh spinner and
 * switch between the list and the load-failed layout.
 */
package com.nortevik.suishoufan.menu.video;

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
import com.nortevik.suishoufan.adapter.VideoAdapter;
import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.presenter.VideoPresenter;
import com.nortevik.suishoufan.view.VideoView;

import java.util.List;

@Deprecated
public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AutoLoadRecyclerView.LoadMoreListener, VideoView, AutoLoadAdapter.OnItemClickListener {
    //接口访问密钥
    private static final String API_KEY = "YOUR_API_KEY";

    @BindView(R.id.recycle_view)
    AutoLoadRecyclerView mRecyclerView;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.load_failed_layout)
    LinearLayout mLoadFailedLayout;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;

    private VideoAdapter adapter;
    private VideoPresenter videoPresenter;
    /**
     * Page of the last request; starts at 1 and grows by one per loadMore.
     */
    private int page = 1;
    /**
     * Items per page, sent with every request.
     */
    private int pageSize = 15;
    private int category_id;

    @Override
    public int getContentView() {
        return R.layout.fragment_video;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing category_id key reads as 0, which also triggers the hot-video request in
        // loadVideo.
        category_id = getArguments().getInt("category_id");
        videoPresenter = new VideoPresenter(this);
        // The first load clears the list; loadVideo needs videoPresenter, so it comes after the
        // presenter is created.
        loadVideo(page, true);
    }

    @Override
    public void initView() {
        //设置转圈的颜色
        mSwipeRefresh.setColorSchemeColors(getContext().getResources().getColor(R.color.f6c24f));
        adapter = new VideoAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefresh.setRefreshing(true);
        //设置刷新监听
        mSwipeRefresh.setOnRefreshListener(this);
        //设置加载更多回调
        mRecyclerView.setLoadMoreListener(this);
        //item点击事件回调
        adapter.setItemClickListener(this);
        // Retrying after a failure restarts from page 1 and clears the list.
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadVideo(page, true);
            }
        });
    }

    /**
     * The spinner is forced on only for page 1. Category 0 also sends a hot-video request with the
     * same page, size and clear flag before the normal category request.
     */
    private void loadVideo(int page, boolean clear) {
        if (page == 1) {
            mSwipeRefresh.setRefreshing(true);
        }
        //分类为0时同时请求热门视频
        if (category_id == 0) {
            videoPresenter.loadHotVideo(API_KEY, 2, page, pageSize, clear);
        }
        // Hidden before each request; onGetVideoFailed shows it again if the load fails.
        mLoadFailedLayout.setVisibility(View.GONE);
        videoPresenter.loadVideo(API_KEY, category_id, 2, page, pageSize, clear);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadVideo(page, true);
    }

    @Override
    public void loadMore() {
        // page is advanced before the request, so pages 2, 3 and on append after the first.
        page += 1;
        loadVideo(page, false);
    }


    @Override
    public void onGetVideoSuccess(List<VideoResult.Video> data, boolean refresh) {
        mSwipeRefresh.setRefreshing(false);
        mLoadFailedLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Stamps each item with the current time in milliseconds before it reaches the adapter.
        for (VideoResult.Video video : data) {
            video.setWrite_time(System.currentTimeMillis());
        }
        adapter.add(data, refresh);
    }

    @Override
    public void onGetVideoFailed() {
        // Replaces the list with the retry layout whatever page failed.
        mSwipeRefresh.setRefreshing(false);
        mLoadFailedLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Unlike the search screen, this keeps the fragment open when it starts BrowseVideoActivity.
     */
    @Override
    public void onItemClick(int position) {
        VideoResult.Video video = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), BrowseVideoActivity.class);
        intent.putExtra("video", video);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter's view when the fragment leaves its activity.
        videoPresenter.detachView();
    }

    @Override
    public void getVideoIncomeSuccess(IncomeResult result) {

    }

    @Override
    public void getVideoIncomeFailed() {

    }
}
