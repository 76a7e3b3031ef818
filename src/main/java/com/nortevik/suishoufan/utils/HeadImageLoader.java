/*
 * Image picker loader that shows local picture files through Glide.
 */
package com.nortevik.suishoufan.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: shows a picture file through Glide.
 */
public class HeadImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Loads the file at the size the picker asks for and crops it to fill the view.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
