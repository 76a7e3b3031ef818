package com.solnofen.juhuijie.extension

import android.arch.lifecycle.LifecycleOwner
import com.nortevik.suishoufan.network.API3

/** API3 (network.Http2) for the owner's screen. */
fun Http2(owner: LifecycleOwner): API3 = owned(com.nortevik.suishoufan.network.Http2.getDefault(), owner)
