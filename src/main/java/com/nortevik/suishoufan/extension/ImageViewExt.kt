/*
 * Adds a Glide-based image loader to every ImageView, using the view's context.
 */
package com.nortevik.suishoufan.extension

import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * describe:此方法为将图片url 加载到ImageView 中
 */
fun ImageView.load(url: Any) {
    Glide.with(context).load(url).into(this)
}
