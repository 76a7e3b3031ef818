// Stands in for the Kotlin Android Extensions plugin: the views of activity_channel2 that the code
// uses, looked up by id.
package kotlinx.android.synthetic.main.activity_channel2

import android.app.Activity
import android.view.View
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.bean.CategoryBean2
import com.nortevik.suishoufan.view.ChannelView

/**
 * Finds views per read; the plugin caches them.
 */
val Activity.back_img: View get() = findViewById(R.id.back_img)
val Activity.channel_view: ChannelView<CategoryBean2> get() = findViewById(R.id.channel_view)
