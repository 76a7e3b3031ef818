/*
 * Drives a paged list in a RecyclerView inside a SwipeRefreshLayout, using a BaseQuickAdapter the
 * subclass builds in initAdapter. refreshData resets pageNo to 1 and calls the subclass's
 * requestData, which answers with loadComplete or loadError; loadComplete advances pageNo for each
 * non-empty page. Load-more is opt-in via setLoadMoreListener, and isLoadmoreIng plus the refresh
 * spinner keep a refresh and a load-more from running together.
 */
package com.nortevik.suishoufan.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshFragment<T> extends BaseFragment {
    public RecyclerView mRecyclerview;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public List<T> mList;
    public BaseQuickAdapter mAdapter;
    public LinearLayoutManager mLinearLayoutManager;
    public boolean isRefresh = false;
    public int pageNo = 1;
    public boolean isFirstRefresh = true;
    public int pageSize = 10;

    public boolean isLoadmore = false;
    public boolean isLoadmoreIng = false;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must hold views with ids recyclerview and swipe; otherwise both
        // fields stay null and initList fails.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe);
        return view;
    }

    /**
     * Subclasses overriding initView must call super, or initList never runs and no adapter is
     * built.
     */
    @CallSuper
    @Override
    public void initView() {
        initList();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recycleview;
    }


    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    /*初始化列表以及适配器*/
    public void initList() {
        // Inflated against the list's parent only for layout parameters, not attached; the adapter
        // shows it when it has no rows.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mRecyclerview.getParent(), false);
        mList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);

        // initAdapter must assign mAdapter; the adapter is attached to the RecyclerView not here
        // but in the first loadComplete.
        initAdapter();
        if (mAdapter == null) {
            throw new NullPointerException("adapter is null");
        }
        mAdapter.setEmptyView(emptyView);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.f6c24f));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a load-more is refused by stopping the spinner at once, so pageNo
                // is not reset under a page request.
                if (!isLoadmoreIng) {
                    refreshData(false);
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public abstract void initAdapter();

    public abstract void requestData();

    /*设置加载更多监听*/
    public void setLoadMoreListener() {
        // Needs mAdapter, so it must run after initList; load-more starts disabled and is only
        // re-checked in loadComplete after a first or refresh load.
        isLoadmore = true;
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests are dropped while the refresh spinner shows; otherwise requestData
                // fetches pageNo, which already points at the next page.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    isLoadmoreIng = true;
                    requestData();
                }
            }
        }, mRecyclerview);
    }

    /*刷新数据*/
    public void refreshData(boolean showProgress) {
        // Resets to page 1. isRefresh makes loadComplete replace the rows with the result and
        // then re-check load-more.
        isRefresh = true;
        pageNo = 1;
        requestData();
        if (showProgress && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Load-more stays off during a refresh so no next-page request mixes with the reset to
        // page 1.
        if (isLoadmore) {
            mAdapter.setEnableLoadMore(false);
        }
    }

    /*成功展示数据*/
    public void loadComplete(List<? extends T> list) {
        // Example: a refresh returning 10 rows moves pageNo from 1 to 2 and replaces the rows; a
        // load-more returning 10 more makes it 3 and appends; an empty page leaves pageNo and rows
        // as they are, even on refresh, and ends load-more.
        if (isFirstRefresh) {
            mRecyclerview.setAdapter(mAdapter);
        }
        if (list == null || list.size() == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            pageNo++;
            if (isRefresh) {
                // mList is the adapter's list; page 1 takes the place of the pages shown so far.
                mList.clear();
                mAdapter.addData(0, list);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.addData(list);
            }
        }
        if (isFirstRefresh || isRefresh) {
            if (isFirstRefresh) {
                isFirstRefresh = false;
            }
            if (isRefresh) {
                isRefresh = false;
            }
            if (isLoadmore) {
                // After the first load or a refresh, the adapter checks whether the rows fill the
                // list and turns load-more off if they do not.
                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerview);
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        toggleShowLoading(false);
        if (isLoadmore && isLoadmoreIng) {
            isLoadmoreIng = false;
            if (list == null || list.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }

    }

    /*加载失败*/
    public void loadError(String msg) {
        // Before any successful load the whole list is covered by an error overlay whose tap shows
        // loading and requests again.
        if (isFirstRefresh) {
            toggleShowError(true, "加载失败,点击重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseRefreshFragment.this.toggleShowLoading(true, "加载中……");
                    requestData();
                }
            });
        } else {
            // Later failures keep the rows, toast msg, stop the spinner and mark load-more failed;
            // isRefresh stays set, so the next successful load still replaces the rows.
            toggleShowLoading(false);
            ToastUtil.showShort(getActivity(), msg);

            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (isLoadmoreIng) {
                isLoadmoreIng = false;
                mAdapter.loadMoreFail();
            }
        }
    }
}
