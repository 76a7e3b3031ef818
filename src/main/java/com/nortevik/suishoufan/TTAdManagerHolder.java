/*
 * Creates the manager on the first getInstance call and returns that same object on every later
 * call.
 */
package com.nortevik.suishoufan;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK's manager, made once for the app.
 */
public class TTAdManagerHolder {

    private static TTAdManager sManager;

    public static TTAdManager getInstance(Context context) {
        if (sManager == null) {
            sManager = TTAdSdk.getAdManager();
        }
        return sManager;
    }
}
