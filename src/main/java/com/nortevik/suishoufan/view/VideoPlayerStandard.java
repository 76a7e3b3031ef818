/*
 * A subclass of VideoPlayer that adds nothing, so layouts that use it get the same reporting.
 */
package com.nortevik.suishoufan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player the video screens lay out.
 */
public class VideoPlayerStandard extends VideoPlayer {

    public VideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
