/*
 * Draws the source bitmap into a new bitmap of the same size, in ARGB_8888, as a rounded rectangle
 * inset by the margin, and draws nothing outside that rectangle. Glide calls transform to get the
 * image and getId to tell cached results apart.
 */
package com.nortevik.suishoufan.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the image's corners by radius, inset by margin on every side.
 */
public class GlideRoundedCornersTransformation extends BitmapTransformation {
    private int mRadius;
    private int mMargin;

    public GlideRoundedCornersTransformation(Context context, int radius, int margin) {
        super(context);
        mRadius = radius;
        mMargin = margin;
    }

    /**
     * outWidth and outHeight are ignored, so the result always has the source's size. The CLAMP
     * shader maps source pixels one to one, so the margin crops the image rather than scaling it.
     * Example: a 200x100 source with margin 10 and radius 8 fills the rectangle from (10,10) to
     * (190,90) with 8-pixel corners.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the same size when Glide has one, and allocates a new one only
        // when the pool returns null.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), mRadius, mRadius, paint);
        return bitmap;
    }

    /**
     * Radius and margin are both in the id, so transformations with different values get different
     * cache entries.
     */
    @Override
    public String getId() {
        return "GlideRoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin + ")";
    }
}
