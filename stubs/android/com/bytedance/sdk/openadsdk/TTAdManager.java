// Stand-in for the ad SDK's TTAdManager (an ad service: this stand-in serves no ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
