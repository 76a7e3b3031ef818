/*
 * Turns lifecycle and visibility changes into three calls: onFirstUserVisible once, then
 * onUserVisible and onUserInvisible. isPrepared gates them, so changes before onActivityCreated or
 * after onDestroyView are dropped. onActivityCreated then checks the current hint and hidden state
 * itself. initView runs in onViewCreated, before any of these calls.
 */
package com.nortevik.suishoufan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that inflates its layout, calls initView() once the view exists, and reports when the
 * user first sees it, sees it again and stops seeing it: paged in a ViewPager
 * (setUserVisibleHint) or shown and hidden in place (onHiddenChanged).
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context mContext;

    private boolean isPrepared = false;
    /**
     * Never set back to true, so a fragment whose view is rebuilt gets onUserVisible, not
     * onFirstUserVisible, when it is seen again.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach for subclasses; it is set before any view is made.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Both must hold: a ViewPager page that is off screen has a false hint, and a fragment
        // added hidden reports isHidden.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isPrepared) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            onUserInvisible();
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    protected abstract View getLoadingTargetView();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
