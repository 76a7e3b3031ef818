// Stands in for the Kotlin Android Extensions plugin's synthetic accessors of layout fragment_news_kt.
package kotlinx.android.synthetic.main.fragment_news_kt

import android.support.v4.app.Fragment
import android.widget.FrameLayout
import com.nortevik.suishoufan.R

/**
 * Throws without view; plugin gives null.
 */
val Fragment.fl_tips: FrameLayout get() = view!!.findViewById(R.id.fl_tips)
