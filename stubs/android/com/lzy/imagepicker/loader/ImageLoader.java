package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Stands in for ImagePicker's (com.lzy.widget:imagepicker, not on Maven Central) image loader: how
 * the picker's grid shows a picture from a file path.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
