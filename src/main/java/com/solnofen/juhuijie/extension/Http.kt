package com.solnofen.juhuijie.extension

import android.arch.lifecycle.LifecycleOwner
import com.nortevik.suishoufan.network.API2

/** API2 (network.Http); with an owner, its requests show in and end with that screen. */
fun Http(owner: LifecycleOwner? = null): API2 = owned(com.nortevik.suishoufan.network.Http.getDefault(), owner)
