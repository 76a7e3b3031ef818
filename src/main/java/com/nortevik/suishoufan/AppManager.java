/*
 * Holds one app-wide instance that keeps the front activity through a weak reference, so it does
 * not keep a closed activity alive. getCurrentActivity returns null before the first report or
 * once that activity has been collected.
 */
package com.nortevik.suishoufan;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front, as ActivityLifecycle reports it.
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();

    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    public static AppManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }
}
