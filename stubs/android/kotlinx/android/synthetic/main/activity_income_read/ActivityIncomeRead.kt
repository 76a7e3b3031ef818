// Stands in for the Kotlin Android Extensions plugin's synthetic accessors of layout activity_income_read.
package kotlinx.android.synthetic.main.activity_income_read

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.nortevik.suishoufan.R

/**
 * Each read calls findViewById again; the plugin caches found views per activity.
 */
val Activity.back_img: View get() = findViewById(R.id.back_img)
val Activity.back_text: View get() = findViewById(R.id.back_text)
val Activity.wallet_button: View get() = findViewById(R.id.wallet_button)
val Activity.coin_relative_layout: View get() = findViewById(R.id.coin_relative_layout)
val Activity.money_relative_layout: View get() = findViewById(R.id.money_relative_layout)
val Activity.coin_text: TextView get() = findViewById(R.id.coin_text)
val Activity.money_text: TextView get() = findViewById(R.id.money_text)
val Activity.coin_line: View get() = findViewById(R.id.coin_line)
val Activity.money_line: View get() = findViewById(R.id.money_line)
val Activity.tv_shichang: TextView get() = findViewById(R.id.tv_shichang)
val Activity.tv_shouyi: TextView get() = findViewById(R.id.tv_shouyi)
val Activity.list_view: ListView get() = findViewById(R.id.list_view)
