/*
 * A Glide transformation that turns a bitmap into a circle. It crops to the largest circle centred
 * on the image, painting through a shader into a square bitmap whose side is the shorter edge.
 */
package com.nortevik.suishoufan.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the image to the largest centred circle.
 */
public class GlideCropCircleTransformation extends BitmapTransformation {

    public GlideCropCircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The square side is the shorter edge: 300x200 gives 200.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // CLAMP repeats the edge pixels outside the image, but the circle stays inside it, so that
        // area is never drawn.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The offsets are negative for the longer side and centre the image on the square. For
        // 300x200, that is dx = -50 and dy = 0, so 50 pixels are cut from each side.
        matrix.setTranslate((size - toTransform.getWidth()) / 2f, (size - toTransform.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        // Anti-aliasing smooths the edge of the circle.
        paint.setAntiAlias(true);
        paint.setShader(shader);
        // A radius of half the side makes the circle touch all four edges of the square. Outside
        // it, the bitmap keeps whatever it held before.
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        // There are no parameters, so one fixed cache key covers every instance.
        return "GlideCropCircleTransformation()";
    }
}
