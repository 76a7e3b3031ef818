/*
 * Shows the page named by the intent's "url" extra in a WebView, reusing the activity_weal layout,
 * and turns on JavaScript in that view's settings.
 */
package com.nortevik.suishoufan.menu.news;

import android.webkit.WebView;

import butterknife.BindView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;

public class SougouSearchActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weal;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }
}
