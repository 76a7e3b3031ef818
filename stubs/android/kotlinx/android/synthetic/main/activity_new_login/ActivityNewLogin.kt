/*
 * Stands in for the Kotlin Android Extensions plugin: the views of layout activity_new_login that
 * the code uses, found by id.
 */
package kotlinx.android.synthetic.main.activity_new_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.nortevik.suishoufan.R

/**
 * Looks the view up on every read, where the plugin caches it.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.back_img: ImageView get() = findViewById(R.id.back_img)
val Activity.tv_weixin: TextView get() = findViewById(R.id.tv_weixin)
val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)
val Activity.btn_sure: Button get() = findViewById(R.id.btn_sure)
