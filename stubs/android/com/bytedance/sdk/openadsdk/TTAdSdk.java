// Stand-in for the ad SDK's entry point (an ad service: this stand-in serves no ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    /**
     * A manager whose ad requests all end in onError, on a later turn of the main looper as the
     * SDK answers from its own thread: there is no ad service here.
     */
    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new TTAdNative() {
                    @Override
                    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
                        // Slot ignored here; the SDK reports each failure's own code and message.
                        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad"));
                    }
                };
            }
        };
    }
}
