package com.solnofen.juhuijie.extension

import android.arch.lifecycle.LifecycleOwner
import com.nortevik.suishoufan.network.API2
import com.nortevik.suishoufan.network.API3
import io.reactivex.Observable
import java.lang.reflect.Proxy

/** API2 (network.Http); with an owner, its requests show in and end with that screen. */
fun Http(owner: LifecycleOwner? = null): API2 = owned(com.nortevik.suishoufan.network.Http.getDefault(), owner)

/** API3 (network.Http2) for the owner's screen. */
fun Http2(owner: LifecycleOwner): API3 = owned(com.nortevik.suishoufan.network.Http2.getDefault(), owner)

@Suppress("UNCHECKED_CAST")
private inline fun <reified A> owned(api: A, owner: LifecycleOwner?): A =
    Proxy.newProxyInstance(A::class.java.classLoader, arrayOf(A::class.java)) { _, method, args ->
        val result = method.invoke(api, *(args ?: emptyArray()))
        if (result is Observable<*>) OwnedObservable(result as Observable<Any>, owner) else result
    } as A
