/*
 * Stands in for VercodeEditText (com.justkiddingbaby:vercodeedittext, package com.jkb.vcedittext,
 * no longer served): a code field of 4 cells (the library's default) that tells its listener of
 * each change and once every cell is filled.
 */
package com.jkb.vcedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    /**
     * Fixed at 4 in this stub; the library reads the cell count from the figures attribute in the
     * layout.
     */
    private static final int FIGURES = 4;

    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    /** TextView's own hook, called once per change. */
    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
            if (s.length() == FIGURES) {
                listener.onInputCompleted(s);
            }
        }
    }
}
