/*
 * Connects a presenter to its view and to the Rx subscriptions it starts. Every request a
 * presenter makes should go through addSubscriptions(), so that detachView() can drop the view and
 * cancel them all together.
 */
package com.nortevik.suishoufan.common;

import android.support.annotation.StringRes;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view until detachView(), and the requests made for it, which detachView() cancels.
 */
public class BasePresenter<V extends BaseView> {

    private V mView;

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BasePresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void addSubscriptions(Subscription subscription) {
        // Added subscriptions stay live until detachView() clears them.
        mSubscriptions.add(subscription);
    }

    public void detachView() {
        mView = null;
        // clear() unsubscribes everything but leaves the composite usable, so requests added later
        // are not cancelled on arrival.
        mSubscriptions.clear();
    }

    public void showToast(@StringRes int resId) {
        // After detachView() the view is null, and toasts are dropped silently.
        if (mView != null) {
            mView.showToast(resId);
        }
    }
}
