/*
 * Stands in for SAF-Kotlin-Utils' saf-kotlin-ext (package com.safframework.ext, served only by
 * JitPack): the View helpers the app calls, plus the click form that logs an analytics event first.
 */
package com.safframework.ext

import android.view.View
import com.umeng.analytics.MobclickAgent

@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

/** Counts the click as the UMeng event [eventId], then runs [block]. */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(eventId: String, block: (T) -> Unit) = setOnClickListener {
    MobclickAgent.onEvent(context, eventId)
    block(it as T)
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE
