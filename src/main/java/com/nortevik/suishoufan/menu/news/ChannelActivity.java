/*
 * Screen where the user edits which news channels they follow. initView asks the presenter for the
 * saved categories. onGetNewsCategoryFromDb keeps them as the user's channels and then requests
 * the full category list. onGetNewsCategorySuccess puts every category not already chosen into the
 * second list and fills ChannelView with both lists. On destroy, the view's current choice is
 * written back only if it was shown, and NewsTypeChange is always posted; the other NewsHomeView
 * callbacks do nothing here.
 */
package com.nortevik.suishoufan.menu.news;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.bean.CategoryBean;
import com.nortevik.suishoufan.bean.EachTimeRedPacketResult;
import com.nortevik.suishoufan.bean.VersionResult;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.NewsTypeChange;
import com.nortevik.suishoufan.presenter.NewsHomePresenter;
import com.nortevik.suishoufan.view.ChannelView;
import com.nortevik.suishoufan.view.NewsHomeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道页
 */

public class ChannelActivity extends BaseActivity implements NewsHomeView {

    @BindView(R.id.channel_view)
    ChannelView mChannelView;
    @BindView(R.id.back_img)
    LinearLayout mBack;
    private NewsHomePresenter newsHomePresenter;
    /**
     * Replaced, not filled, by onGetNewsCategoryFromDb, so it holds the presenter's list instance.
     */
    private List<CategoryBean> myChannelBeans = new ArrayList<>();
    /**
     * onGetNewsCategorySuccess only appends to this list and never clears it.
     */
    private List<CategoryBean> moreChannelBeans = new ArrayList<>();
    int type = 1;
    // Set once the view holds the channels; until then there is no choice to save.
    private boolean channelsShown;

    @Override
    public int getLayoutId() {
        return com.nortevik.suishoufan.R.layout.activity_channel;
    }

    @Override
    protected void initView() {
        initListener();
        newsHomePresenter = new NewsHomePresenter(this, this);
        // The saved list must come first: the second request starts only inside
        // onGetNewsCategoryFromDb, so myChannelBeans is set before the difference is taken.
        newsHomePresenter.loadNewsHomeCategoryFromDB();
    }

    private void initChannelView() {
        mChannelView.init(myChannelBeans, moreChannelBeans);
        channelsShown = true;
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onGetNewsCategorySuccess(List<CategoryBean> categoryBeans) {
        // Takes the difference by id, e.g. saved ids [1, 3] and fetched ids [1, 2, 3, 4] put
        // categories 2 and 4 into moreChannelBeans.
        List<Integer> ids = new ArrayList<>();
        for (CategoryBean channelBean: myChannelBeans) {
            ids.add(channelBean.getId());
        }
        for (CategoryBean bean: categoryBeans) {
            if (!ids.contains(bean.getId())) {
                moreChannelBeans.add(bean);
            }
        }
        initChannelView();
    }

    @Override
    public void onGetNewsCategoryFromDb(List<CategoryBean> categoryBeans) {
        myChannelBeans = categoryBeans;
        // Fetches the full category list with these arguments as they stand; its result arrives in
        // onGetNewsCategorySuccess.
        newsHomePresenter.loadNewsHomeCategory("5c8c384b5877ca21d83f96a82b27ba5e6d8d8629496d7d9ddc2713836798cf25", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the channel list as the view holds it when the screen closes, if it was shown,
        // then posts NewsTypeChange to subscribers.
        if (channelsShown) {
            // Saves the list as ChannelView holds it, which includes changes made on screen,
            // rather than myChannelBeans.
            newsHomePresenter.insertCategoriesToDB(mChannelView.getMyChannelBeans());
        }
        EventBus.getDefault().post(new NewsTypeChange());
    }

    /**
     * On failure the view is never filled, so channelsShown stays false and closing the screen
     * saves nothing.
     */
    @Override
    public void onNewsHomeCategoryFailed() {

    }

    @Override
    public void onGetRedPacketSuccess() {

    }

    @Override
    public void onGetRedPacketFailed() {

    }

    @Override
    public void getVersionInfoSuccess(VersionResult.ResultBean resultBean) {

    }

    @Override
    public void getVersionInfoFailed() {

    }

    @Override
    public void getEachTimeRedpacketSuccess(EachTimeRedPacketResult eachTimeRedPacketResult) {

    }

    @Override
    public void getEachTimeRedpacketFailed() {

    }

    @Override
    public void getEachTimeStatusSuccess(EachTimeRedPacketResult eachTimeRedPacketResult) {

    }
}
