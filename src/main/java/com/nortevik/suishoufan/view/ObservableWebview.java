/*
 * A WebView that adds up its vertical scroll changes and passes each step to a TouchInterface
 * listener.
 */
package com.nortevik.suishoufan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling to a TouchInterface: the distance scrolled so far in all
 * (up and down both count) and the latest step.
 */
public class ObservableWebview extends WebView {

    private TouchInterface touchInterface;
    /**
     * Never reset, so it keeps growing across pages loaded in the same view.
     */
    private int totalMove;

    public ObservableWebview(Context context) {
        super(context);
    }

    public ObservableWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchInterface(TouchInterface touchInterface) {
        this.touchInterface = touchInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only vertical change counts, and its direction is dropped: 500 px down then 200 px up
        // totals 700.
        int changeMove = Math.abs(t - oldt);
        totalMove += changeMove;
        // Scrolling before a listener is set still adds to the total, which the listener sees on
        // the next step.
        if (touchInterface != null) {
            touchInterface.onMove(totalMove, changeMove);
        }
    }
}
