package com.nortevik.suishoufan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The JieCao player, telling a listener when its start button is tapped and when a video has
 * played to its end.
 */
public class VideoPlayer extends JCVideoPlayerStandard {

    public interface OnVideoStartClickListener {
        void onVideoStartClick(int id);

        void onVideoComplete();
    }

    private OnVideoStartClickListener onVideoStartClickListener;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStartClickListener(OnVideoStartClickListener listener) {
        onVideoStartClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == fm.jiecao.jcvideoplayer_lib.R.id.start && onVideoStartClickListener != null) {
            onVideoStartClickListener.onVideoStartClick(v.getId());
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (onVideoStartClickListener != null) {
            onVideoStartClickListener.onVideoComplete();
        }
    }
}
