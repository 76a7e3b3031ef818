/*
 * Stands in for VercodeEditText (com.justkiddingbaby:vercodeedittext, package com.jkb.vcedittext,
 * no longer served): the listener of a code field.
 */
package com.jkb.vcedittext;

public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {

        /** Any change of the code. */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Every cell is filled. */
        void onInputCompleted(CharSequence s);
    }
}
