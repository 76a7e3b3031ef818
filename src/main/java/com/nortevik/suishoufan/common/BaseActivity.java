/*
 * Base class for the app's screens. onCreate runs a fixed order: keep the context, inflate
 * getLayoutId(), bind views with ButterKnife, register with EventBus if asked, then initView().
 * onDestroy undoes the registration. It also implements the BaseView calls for presenters and
 * keeps one progress dialog at a time.
 */
package com.nortevik.suishoufan.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.nortevik.suishoufan.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base screen: sets the layout, binds its views, registers for events when asked, then calls
 * initView().
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected Context mContext;

    private AlertDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that initView and subclass code can use mContext.
        mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        // registerEventBus() is checked here and again in onDestroy, so it must return the same
        // value both times or the register and unregister calls will not pair up.
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Called last, when views are bound and events can already arrive.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen.
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Must return a layout resource; onCreate inflates it before binding.
     */
    public abstract int getLayoutId();

    protected void initView() {
    }

    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is known but still connecting returns false.
        return info != null && info.isConnected();
    }

    public void showProgressDialog() {
        // A dialog still showing from an earlier call is cancelled first.
        cancelProgressDialog();
        mProgressDialog = new AlertDialog.Builder(this, R.style.ExchangeDialog).create();
        mProgressDialog.show();
        // The content is set after show(), because an AlertDialog installs its own content when it
        // is first shown.
        mProgressDialog.setContentView(R.layout.item_progress_dailog);
        Window window = mProgressDialog.getWindow();
        // The window size and gravity are also set after show(), once the window exists: full
        // width, wrapped height, centred.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // The dialog closes only through cancelProgressDialog() or the back key.
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Safe to call repeatedly and before any dialog exists. The field keeps the cancelled dialog
     * until the next show replaces it.
     */
    public void cancelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }
}
