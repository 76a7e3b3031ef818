/*
 * Stands in for the Kotlin Android Extensions plugin: the views of layout activity_yzm that the
 * code uses, found by id.
 */
package kotlinx.android.synthetic.main.activity_yzm

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jkb.vcedittext.VerificationCodeEditText
import com.nortevik.suishoufan.R

/**
 * Looks the view up on every read, where the plugin caches it.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.phone: TextView get() = findViewById(R.id.phone)
val Activity.btn_sure: Button get() = findViewById(R.id.btn_sure)
val Activity.back_img: ImageView get() = findViewById(R.id.back_img)
val Activity.et_code: VerificationCodeEditText get() = findViewById(R.id.et_code)
