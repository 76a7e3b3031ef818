/*
 * As soon as the view is set up, this requests one feed ad from the shared ad manager, accepting a
 * 1080 by 1920 image. The error and load callbacks both end in goMain, so the response alone
 * decides when the user moves on.
 */
package com.nortevik.suishoufan.activity;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.TTAdManagerHolder;
import com.nortevik.suishoufan.common.BaseActivity;

import java.util.List;

/**
 * The splash: asks for an ad, then goes on to the main screen whether one came or not.
 */
public class AdvertActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void initView() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build();
        TTAdManagerHolder.getInstance(this).createAdNative(this).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                goMain();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                goMain();
            }
        });
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash keeps it out of the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }
}
