/*
 * Blurs a bitmap with RenderScript's intrinsic blur. The bitmap's pixels go into an input
 * allocation, the blur writes into a second allocation of the same type, and that result is copied
 * back over the bitmap. The RenderScript context is made for each call and destroyed in the
 * finally block, even when an exception is thrown.
 */
package com.nortevik.suishoufan.loader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RSBlur {

    // Blurs the bitmap in place and returns it.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blur(
            Context context, Bitmap image, int radius)
            throws RSRuntimeException {

        RenderScript rs = null;
        try {
            // Any RSRuntimeException here or below passes to the caller, after the finally block
            // frees the context.
            rs = RenderScript.create(context);
            // Do not need to call contextAllocation.copyFrom(bitmap),
            // as this object has the specific facility
            // for containing a bitmap
            final Allocation contextAllocation = Allocation.createFromBitmap(
                    rs, image,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // A separate output allocation is needed because the blur reads the input while it
            // writes.
            final Allocation outputAllocation =
                    Allocation.createTyped(
                            rs, contextAllocation.getType());
            final ScriptIntrinsicBlur theIntrinsic =
                    ScriptIntrinsicBlur.create(
                            rs, Element.U8_4(rs));
            theIntrinsic.setInput(contextAllocation);
            // RenderScript accepts a radius above 0 and up to 25, and throws for values outside
            // that range.
            theIntrinsic.setRadius(radius);
            theIntrinsic.forEach(outputAllocation);
            outputAllocation.copyTo(image);
            return image;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
    }

}
