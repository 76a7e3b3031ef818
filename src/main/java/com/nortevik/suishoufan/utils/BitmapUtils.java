/*
 * Decodes a picture file at a reduced size in two passes over the file and returns it as Base64
 * JPEG text.
 */
package com.nortevik.suishoufan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture file into the Base64 text that the avatar upload sends.
 */
public class BitmapUtils {

    /** Longer side, in pixels, that the picture is sampled down to before it is sent. */
    private static final int MAX_SIDE = 800;

    /** The picture at this path as a JPEG (quality 80) in Base64, or "" when it can't be read. */
    public static String bitmapToString(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size into outWidth and outHeight, without pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits: a 3000 x 2000 picture tries 1, 2 and
        // 4 and is decoded at about 750 x 500. An unreadable file leaves the sizes at -1, so the
        // loop stops at 1 and the decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Base64.DEFAULT wraps the text into lines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
