// Stands in for the Kotlin Android Extensions plugin: the views of fragment_search_info that
// SearchInfoFragment uses, found in the fragment's view.
package kotlinx.android.synthetic.main.fragment_search_info

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.nortevik.suishoufan.R

/**
 * Throws with no view; the plugin returns null.
 */
val Fragment.hot_recycle_view: RecyclerView
    get() = view!!.findViewById(R.id.hot_recycle_view)

val Fragment.search_recycle_view: RecyclerView
    get() = view!!.findViewById(R.id.search_recycle_view)
