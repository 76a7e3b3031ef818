/*
 * A Glide transformation that blurs cheaply. It first draws the image into a bitmap shrunk by the
 * sampling factor, then blurs that smaller copy with RSBlur, so the blur works on far fewer
 * pixels. sampling must be at least 1, and the image must be at least sampling pixels on each
 * side.
 */
package com.nortevik.suishoufan.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs the image: draws it shrunk by sampling, then blurs that copy with RSBlur at radius.
 */
public class GlideBlurTransformation extends BitmapTransformation {
    private Context mContext;
    private int mRadius;
    private int mSampling;

    public GlideBlurTransformation(Context context, int radius, int sampling) {
        super(context);
        // The application context is kept so the transformation does not hold on to an activity.
        mContext = context.getApplicationContext();
        mRadius = radius;
        mSampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division sets the shrunk size: a 400x300 image with sampling 4 gives 100x75.
        int width = toTransform.getWidth() / mSampling;
        int height = toTransform.getHeight() / mSampling;
        // A pooled bitmap is reused when one fits, and a new one is made only if the pool has
        // none.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size image be drawn at 0,0 and land
        // exactly in the smaller bitmap.
        canvas.scale(1 / (float) mSampling, 1 / (float) mSampling);
        Paint paint = new Paint();
        // Filtering smooths the downscale, so the shrunk copy does not show jagged pixels before
        // blurring.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return RSBlur.blur(mContext, bitmap, mRadius);
    }

    @Override
    public String getId() {
        // Glide uses this as a cache key, so both parameters go into it; different radii or
        // samplings never share a cached result.
        return "GlideBlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
