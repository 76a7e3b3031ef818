/*
 * Opens a URL in a WebView with JavaScript enabled. It is started through newInstance, which packs
 * the title, url and showTitle extras that initView reads back. The title bar shows only when
 * showTitle is true, and it stays hidden when the extra is absent.
 */
package com.nortevik.suishoufan.menu.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;

/**
 * Shows a web page, under a title bar with a back button when asked.
 */
public class H5Activity extends BaseActivity {

    /**
     * Starting the screen through this method keeps the extra keys in step with the ones initView
     * reads.
     */
    public static void newInstance(Activity activity, String title, String url, boolean showTitle) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        findViewById(R.id.title_bar).setVisibility(intent.getBooleanExtra("showTitle", false) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
