/*
 * Static screen built from activity_about_us; its only behaviour is closing when the back image is
 * tapped.
 */
package com.nortevik.suishoufan.menu.me;

import android.view.View;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;

/**
 * About us: the app's name, a line about it, and the way back.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
