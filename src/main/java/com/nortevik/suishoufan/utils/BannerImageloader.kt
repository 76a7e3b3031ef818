/*
 * Routes the banner library's image requests to the project's ImageView load extension, passing
 * each path through unchanged.
 */
package com.nortevik.suishoufan.utils

import android.content.Context
import android.widget.ImageView

import com.nortevik.suishoufan.extension.load
import com.youth.banner.loader.ImageLoader

class BannerImageloader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        imageView.load(path)
    }

}
