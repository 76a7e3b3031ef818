/*
 * Marks each Observable an API interface returns with the LifecycleOwner that asked, so get and
 * get3 can bind the request to that screen, show its loading dialog and toast failures in its
 * Context. owned forwards every interface call through a dynamic Proxy to the real api. get and
 * get3 then read the owner back, run the request on io threads, deliver on the main thread and
 * send every failure through fail.
 */
package com.solnofen.juhuijie.extension

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v4.app.Fragment
import com.nortevik.suishoufan.App
import com.nortevik.suishoufan.common.BaseActivity
import com.nortevik.suishoufan.network.BaseModel
import com.nortevik.suishoufan.network.BaseModel2
import com.nortevik.suishoufan.utils.ToastUtil
import com.solnofen.juhuijie.network.RxCompose
import io.reactivex.Observable
import io.reactivex.Observer
import java.lang.reflect.Proxy

/** A request made through Http(owner) or Http2(owner): it keeps the screen that asked. */
class OwnedObservable<T>(private val source: Observable<T>, val owner: LifecycleOwner?) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
}

/** The api with each of its requests made an OwnedObservable of the owner. */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified A> owned(api: A, owner: LifecycleOwner?): A =
    Proxy.newProxyInstance(A::class.java.classLoader, arrayOf(A::class.java)) { _, method, args ->
        val result = method.invoke(api, *(args ?: emptyArray()))
        // Only Observable results are wrapped; any other return value passes through as the real
        // api gave it.
        if (result is Observable<*>) OwnedObservable(result as Observable<Any>, owner) else result
    } as A

/**
 * Sends the request; when the reply's code is 1 its data goes to success. Otherwise the server's
 * message (or the error's) goes to error, or is shown as a toast when there is no error.
 */
fun <T> Observable<BaseModel<T>>.get(error: ((String) -> Unit)? = null, success: (T) -> Unit) {
    // The owner survives only on the observable that owned made. After another operator such as
    // map it is null, so the request is not bound and toasts use the App.
    val owner = (this as? OwnedObservable<*>)?.owner
    compose(RxCompose.rxSchedulerHelper2()).compose(RxCompose.bindToLifecycle(owner))
        .subscribe({ if (it.code == 1) success(it.data) else fail(owner, it.msg, error) }, { fail(owner, it.message, error) })
}

/**
 * Sends the request; when the reply's error_code is 0 its data goes to success, otherwise the
 * message is shown as a toast. With showLoading the owner's loading dialog shows meanwhile.
 */
fun <T> Observable<BaseModel2<T>>.get3(showLoading: Boolean = false, success: (T) -> Unit) {
    val owner = (this as? OwnedObservable<*>)?.owner
    // The dialog needs a BaseActivity owner; a Fragment or null owner runs the request with no
    // dialog even when showLoading is true.
    val screen = if (showLoading) owner as? BaseActivity else null
    compose(RxCompose.rxSchedulerHelper2()).compose(RxCompose.bindToLifecycle(owner))
        .doOnSubscribe { screen?.showProgressDialog() }
        .doFinally { screen?.cancelProgressDialog() }
        .subscribe({ if (it.error_code == 0) success(it.data) else fail(owner, it.msg, null) }, { fail(owner, it.message, null) })
}

private fun fail(owner: LifecycleOwner?, msg: String?, error: ((String) -> Unit)?) {
    if (error != null) {
        error(msg ?: "")
    } else if (!msg.isNullOrEmpty()) {
        ToastUtil.showShort(owner as? Context ?: (owner as? Fragment)?.context ?: App.getInstances(), msg)
    }
}
