/*
 * Adapts BaseFragment2 to the app's BaseView. It supplies the layout ID from getContentView(),
 * binds ButterKnife views before BaseFragment2 sets up, and then calls loadData(). Toasts and the
 * network check go through the mContext field inherited from BaseFragment2.
 */
package com.nortevik.suishoufan.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.nortevik.suishoufan.base.BaseFragment2;

import butterknife.ButterKnife;

/**
 * BaseFragment2 laid out from getContentView(): binds the views, then (through BaseFragment2)
 * builds the overlays over getLoadingTargetView(), calls initView() and loadData(), and registers
 * for events when asked. All of this runs after onCreateView has returned, so a subclass may find
 * its views in onCreateView first.
 */
public abstract class BaseFragment extends BaseFragment2 implements BaseView {

    public abstract int getContentView();

    @Override
    protected int getContentViewLayoutID() {
        // Passes the subclass's layout through to BaseFragment2, which inflates it.
        return getContentView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes before super.onViewCreated so that initView(), called from there, already
        // sees the bound views.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // Runs after all set-up, so a loadData() override can use views and overlays.
        loadData();
    }

    @Override
    public void initView() {
    }

    /**
     * Empty by default; a subclass overrides it to start its first request.
     */
    public void loadData() {
    }

    public Fragment getFragment() {
        return this;
    }

    @Override
    protected View getLoadingTargetView() {
        // By default there is no view to place the loading overlays over.
        return null;
    }

    @Override
    public void showToast(@StringRes int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetWorkAvailable() {
        // Uses the same online rule as BaseActivity: the connection must be active and connected.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
