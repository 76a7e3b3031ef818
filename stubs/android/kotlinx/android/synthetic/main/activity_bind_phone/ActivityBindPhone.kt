/*
 * Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout activity_bind_phone that BindPhoneActivity uses, found by id.
 */
package kotlinx.android.synthetic.main.activity_bind_phone

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.nortevik.suishoufan.R

/**
 * Finds the view on each read; the plugin caches found views.
 */
val Activity.phone_num_edit: EditText get() = findViewById(R.id.phone_num_edit)
val Activity.verify_code_edit: EditText get() = findViewById(R.id.verify_code_edit)
val Activity.send_phone_btn: TextView get() = findViewById(R.id.send_phone_btn)
val Activity.bind_phone_btn: TextView get() = findViewById(R.id.bind_phone_btn)
val Activity.back_img: TextView get() = findViewById(R.id.back_img)
