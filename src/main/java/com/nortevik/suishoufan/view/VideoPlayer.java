/*
 * Extends JCVideoPlayerStandard to report start taps and completion. onClick reports a
 * start-button tap only when it changed the player's state. A tap that raised the mobile-data
 * dialog instead is marked by showWifiDialog, and the next startPlayLogic reports it.
 * onAutoCompletion forwards the end of playback.
 */
package com.nortevik.suishoufan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The JieCao player, telling a listener when a tap on its start button starts or pauses playback
 * (on mobile data, when its dialog is accepted) and when a video has played to its end.
 */
public class VideoPlayer extends JCVideoPlayerStandard {

    public interface OnVideoStartClickListener {
        void onVideoStartClick(int id);

        void onVideoComplete();
    }

    private OnVideoStartClickListener onVideoStartClickListener;
    /**
     * Set when the mobile-data dialog is shown; cleared when startPlayLogic reports it, whichever
     * caller ran startPlayLogic.
     */
    private boolean askingForData;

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
        // Taken before super.onClick so that a change made by the click can be seen.
        int state = currentState;
        super.onClick(v);
        if (v.getId() == fm.jiecao.jcvideoplayer_lib.R.id.start && currentState != state && onVideoStartClickListener != null) {
            onVideoStartClickListener.onVideoStartClick(v.getId());
        }
    }

    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        askingForData = true;
    }

    /** Called by the mobile-data dialog's OK, by a tap on the thumb, and by the screens. */
    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        // With no listener the flag stays set until a call finds one present.
        if (askingForData && onVideoStartClickListener != null) {
            askingForData = false;
            onVideoStartClickListener.onVideoStartClick(fm.jiecao.jcvideoplayer_lib.R.id.start);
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
