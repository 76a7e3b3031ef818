/*
 * Loads the user's notices through RemindPresenter and shows them in a BaseQuickAdapter built
 * inline. Only after they arrive does it ask the presenter to mark the notices read. When that
 * update succeeds it posts RefreshUserInfoEvent, so the me tab reloads and recounts its badge.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.RemindResult;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.presenter.RemindPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.utils.TimeUtil;
import com.nortevik.suishoufan.view.RemindView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notices. Once they are shown they are marked read, and the me tab is told to count
 * them again.
 */
public class RemindActivity extends BaseActivity implements RemindView {

    private RemindPresenter mPresenter;
    private BaseQuickAdapter<RemindResult.ResultBean, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<RemindResult.ResultBean, BaseViewHolder>(R.layout.item_remind, new ArrayList<RemindResult.ResultBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, RemindResult.ResultBean item) {
                // Each row shows title and content, and the created time formatted by
                // TimeUtil.yyyyMMDDhhmm.
                helper.setText(R.id.title, item.getTitle())
                        .setText(R.id.content, item.getContent())
                        .setText(R.id.time, TimeUtil.yyyyMMDDhhmm(item.getCreated()));
            }
        };
        // Inflated with the RecyclerView as parent but not attached, so the adapter can hold it.
        // It shows whenever the adapter has no data, including after a failed load.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, recyclerView, false));
        recyclerView.setAdapter(mAdapter);
        mPresenter = new RemindPresenter(this, this);
        mPresenter.getRemindList("YOUR_API_TOKEN", PrefUtil.getInt(this, "union_id"));
    }

    @Override
    public void getRemindSuccess(List<RemindResult.ResultBean> data) {
        mAdapter.addData(data);
        // Marking read is chained after a successful load, so notices are marked read only once
        // they have been shown. A failed load leaves them unread.
        mPresenter.updateNoticeRemind("YOUR_API_TOKEN");
    }

    @Override
    public void getRemindFailed() {
        // Failure only shows a toast: the list stays empty and nothing is marked read.
        showToast("获取消息失败");
    }

    @Override
    public void updateRemindSuccess() {
        // MenuMeFragment answers this event by running loadData, which fetches the new notice
        // count.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
