/*
 * Swaps a target view in its parent for a centred vertical layout that holds a progress bar, a
 * message or both, and swaps the target back on restore. mCurrent tracks whichever view now stands
 * in the slot. Each show call removes that view and inserts the new one at the same index, with
 * the target's layout params. The target must already sit in a parent ViewGroup before the first
 * call.
 */
package com.nortevik.suishoufan.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts a loading, empty or error view in the place of a target view, with the target's layout
 * params, and puts the target back on restore().
 */
public class VaryViewHelperController {

    private final View mTarget;
    /**
     * The view now in the target's slot. It starts as the target itself, so the first swap removes
     * the target.
     */
    private View mCurrent;

    public VaryViewHelperController(View target) {
        mTarget = target;
        mCurrent = target;
    }

    public void showLoading(String msg) {
        LinearLayout layout = newLayout();
        layout.addView(new ProgressBar(mTarget.getContext()));
        layout.addView(newText(msg));
        showLayout(layout);
    }

    /**
     * Empty and error states look the same: a message, with the listener running when the whole
     * layout is tapped.
     */
    public void showEmpty(String msg, View.OnClickListener onClickListener) {
        showMessage(msg, onClickListener);
    }

    public void showError(String msg, View.OnClickListener onClickListener) {
        showMessage(msg, onClickListener);
    }

    public void showNetworkError(View.OnClickListener onClickListener) {
        showMessage("网络不可用,点击重试", onClickListener);
    }

    /**
     * Does nothing when the target is already shown, because of the guard in showLayout.
     */
    public void restore() {
        showLayout(mTarget);
    }

    private void showMessage(String msg, View.OnClickListener onClickListener) {
        LinearLayout layout = newLayout();
        layout.addView(newText(msg));
        layout.setOnClickListener(onClickListener);
        showLayout(layout);
    }

    private LinearLayout newLayout() {
        LinearLayout layout = new LinearLayout(mTarget.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private TextView newText(String msg) {
        Context context = mTarget.getContext();
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(msg);
        return text;
    }

    // Swaps whatever stands in the target's place for the given view.
    private void showLayout(View view) {
        // Every loading or message layout is a new object, so only restore() can reach this guard.
        // It keeps a repeated restore() from removing and re-adding the target.
        if (view == mCurrent) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrent.getParent();
        int index = parent.indexOfChild(mCurrent);
        parent.removeViewAt(index);
        // Reusing the target's layout params makes each state take the same place and size as the
        // target.
        parent.addView(view, index, mTarget.getLayoutParams());
        mCurrent = view;
    }
}
