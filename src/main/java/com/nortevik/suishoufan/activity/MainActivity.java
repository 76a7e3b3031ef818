/*
 * Drives a Navigator over one container from four tab views. showTab creates a tab's fragment on
 * first use and keeps it in mTabs, and the Navigator hides the rest, so each tab keeps its state
 * between switches. initView stores the device details first and opens the news tab. It then posts
 * the device info through MainHomePresenter, whose success callback stores the returned video
 * setting. A TaskEvent on the bus can switch tabs from elsewhere.
 */
package com.nortevik.suishoufan.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.nortevik.suishoufan.Navigator;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.AppConfigureResult;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.TaskEvent;
import com.nortevik.suishoufan.menu.me.MenuMeFragment;
import com.nortevik.suishoufan.menu.news.MenuNewsFragment;
import com.nortevik.suishoufan.menu.task.MenuTaskFragment;
import com.nortevik.suishoufan.menu.video.MenuVideoFragment;
import com.nortevik.suishoufan.presenter.MainHomePresenter;
import com.nortevik.suishoufan.utils.PrefDeviceUtil;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.MainHomeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.UUID;

/**
 * The main screen: four tabs (news, video, task, me), each made when first shown and then hidden
 * and shown again. It posts the device at start and keeps the settings that come back.
 */
public class MainActivity extends BaseActivity implements MainHomeView {

    /**
     * Index 0 to 3 is news, video, task and me; each slot stays null until that tab is first
     * shown.
     */
    private final Fragment[] mTabs = new Fragment[4];
    private TextView[] mTabViews;
    /**
     * -1 means nothing is shown yet, so the first showTab(0) is not skipped as a repeat.
     */
    private int mCurrent = -1;
    private Navigator mNavigator;
    private MainHomePresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        saveDeviceInfo();
        // Made before showTab(0) below, which needs both it and mTabViews.
        mNavigator = new Navigator(getSupportFragmentManager(), R.id.container);
        mTabViews = new TextView[]{findViewById(R.id.tab_news), findViewById(R.id.tab_video),
                findViewById(R.id.tab_task), findViewById(R.id.tab_me)};
        for (int i = 0; i < mTabViews.length; i++) {
            // Copied into a final local so that each listener keeps its own index.
            final int index = i;
            mTabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
        mPresenter = new MainHomePresenter(this, this);
        mPresenter.onPostDeviceInfo("5c8c384b5877ca21d83f96a82b27ba5e6d8d8629496d7d9ddc2713836798cf25",
                PrefUtil.getInt(this, "union_id"));
    }

    /** The device details that the posts read; written once, on the first start. */
    private void saveDeviceInfo() {
        if (PrefDeviceUtil.getString(this, "uuid").isEmpty()) {
            PrefDeviceUtil.put(this, "uuid", UUID.randomUUID().toString());
            PrefDeviceUtil.put(this, "phone_name", Build.MODEL);
            PrefDeviceUtil.put(this, "phone_num", Build.VERSION.RELEASE);
            PrefDeviceUtil.put(this, "phone_type", Build.BRAND);
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MenuNewsFragment();
            case 1:
                return new MenuVideoFragment();
            case 2:
                return new MenuTaskFragment();
            // Index 3, and any other index that reaches here, gives the me tab.
            default:
                return new MenuMeFragment();
        }
    }

    public void showTab(int index) {
        // Tapping the tab already shown does nothing, so no transaction runs.
        if (index == mCurrent) {
            return;
        }
        if (mTabs[index] == null) {
            mTabs[index] = newTab(index);
        }
        mNavigator.showFragment(mTabs[index]);
        for (int i = 0; i < mTabViews.length; i++) {
            // Only the chosen tab view is selected; the others are cleared.
            mTabViews[i].setSelected(i == index);
        }
        mCurrent = index;
    }

    /** TaskEvent 1, 2 and 3 ask for the news, video and task tabs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskEvent event) {
        // Type minus one is the tab index: type 3 gives index 2, the task tab.
        showTab(event.getType() - 1);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void postDeviceInfoSuccess(AppConfigureResult result) {
        // A null result leaves the stored video_configure as it was.
        if (result != null) {
            PrefUtil.put(this, "video_configure", result.getVideo_time());
        }
    }

    /**
     * Does nothing, so a value stored by an earlier success stays.
     */
    @Override
    public void postDeviceInfoFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
