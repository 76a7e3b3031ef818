/*
 * Writes each activity into AppManager when it is created and again on every resume. Going back to
 * an older activity therefore makes it current once more.
 */
package com.nortevik.suishoufan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells AppManager which activity is in front.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public ActivityLifecycle(App app) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Setting it already at creation, before the first resume, lets code running later in that
        // activity's onCreate find it.
        AppManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
