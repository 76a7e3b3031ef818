// Stand-in for the ad SDK's entry point (an ad service: this stand-in serves no ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;


public class TTAdSdk {

    /** A manager whose ad requests all end in onError: there is no ad service here. */
    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new TTAdNative() {
                    @Override
                    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
                        listener.onError(-1, "no ad");
                    }
                };
            }
        };
    }
}
