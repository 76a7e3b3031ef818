// Stand-in for the Umeng share SDK (a share service): it hands the link to Android's own share.
package com.umeng.socialize.media;

import android.content.Context;

/** A picture for a share card, from a drawable. */
public class UMImage {
    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
