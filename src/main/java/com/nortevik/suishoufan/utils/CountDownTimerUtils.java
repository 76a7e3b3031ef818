/*
 * Wraps a TextView in an Android CountDownTimer; call start() on it to begin.
 */
package com.nortevik.suishoufan.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button: while it runs, the button shows the seconds left and stays disabled;
 * when it ends, the button gets its own text back and is enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private CharSequence mText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // The text at construction is what onFinish restores, so the timer must be built while the
        // button still shows its normal label.
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Seconds are floored: 59,400 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
