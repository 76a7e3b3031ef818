/*
 * Adds three services on top of BaseLazyFragment: page timing through MobclickAgent when
 * getMaidianName gives a non-empty name, optional EventBus registration for the lifetime of the
 * view, and loading, empty, error and network-error overlays drawn by a VaryViewHelperController
 * over the view from getLoadingTargetView. The controller is built in onViewCreated, so the toggle
 * methods work only after that and only when a target view was given. loadError ties a retry tap
 * to the loading overlay and requestData. One progress dialog at a time is kept in
 * mProgressDialog.
 */
package com.nortevik.suishoufan.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.loading.VaryViewHelperController;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment2 extends BaseLazyFragment {
    private VaryViewHelperController mVaryViewHelperController = null;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty also treats null as empty, so a null or empty name turns timing off;
        // onPause runs the same check, so starts and ends stay paired while the name does not
        // change.
        if (!TextUtils.isEmpty(getMaidianName())) {
            MobclickAgent.onPageStart(getMaidianName()); //统计页面
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getMaidianName())) {
            MobclickAgent.onPageEnd(getMaidianName());  //统计页面
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Built before super.onViewCreated so the controller already exists while the parent's
        // view setup runs; if no target view is returned the field stays null and every toggle
        // below throws.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        super.onViewCreated(view, savedInstanceState);
        // registerEventBus must give the same answer here and in onDestroyView, or registering and
        // unregistering fall out of step.
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * The default empty name turns page timing off in onResume and onPause.
     */
    protected String getMaidianName() {
        return "";
    }

    protected void requestData() {

    }


    public void loadError() {
        toggleShowError(true, "加载失败,点击重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry swaps the error overlay for the loading overlay and asks for data again;
                // with the default requestData nothing is fetched and the loading overlay stays
                // up.
                BaseFragment2.this.toggleShowLoading(true, "加载中……");
                requestData();
            }
        });

    }

    /**
     * true shows the loading overlay with msg; false calls restore to bring the target view back.
     */
    protected void toggleShowLoading(boolean toggle, String msg) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * Same switch as the two-argument form, with a fixed message.
     */
    protected void toggleShowLoading(boolean toggle) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            mVaryViewHelperController.showLoading("加载中");
        } else {
            mVaryViewHelperController.restore();
        }
    }


    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }


    private AlertDialog mProgressDialog;

    public void showProgressDialog() {
        // Each call builds a new dialog and overwrites the field, so a dialog from an earlier call
        // is cancelled first.
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        // setContentView runs after show so the progress layout replaces the content the dialog
        // builds when first shown; size and gravity are then set on the shown window.
        mProgressDialog = new AlertDialog.Builder(mContext, R.style.ExchangeDialog).create();
        mProgressDialog.show();
        mProgressDialog.setContentView(R.layout.item_progress_dailog);
        Window window = mProgressDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        // Only outside touches are blocked; other ways of cancelling keep the builder's default.
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    public void cancelProgressDialog() {
        // Expects showProgressDialog to have run, since the field is only assigned there; only the
        // latest dialog is cancelled.
        mProgressDialog.cancel();
    }
}
