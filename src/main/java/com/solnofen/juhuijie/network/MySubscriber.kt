/*
 * Observer base for streams made by RxCompose.handleResult: each item goes to onSuccess, and a
 * failure's message goes to onFail, which toasts it unless a subclass overrides it. Only the
 * three-argument constructor keeps a context. When that context is a BaseActivity, its loading
 * dialog opens on subscribe and closes on error or completion.
 */
package com.solnofen.juhuijie.network

import android.content.Context
import com.nortevik.suishoufan.App
import com.nortevik.suishoufan.common.BaseActivity
import com.nortevik.suishoufan.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands the data of a handleResult stream to onSuccess, and a failure's message to onFail, which
 * shows it. Made with a screen (Context, title, message), it shows the screen's loading dialog
 * while the request runs.
 */
abstract class MySubscriber<T : Any>() : Observer<T> {

    private var context: Context? = null

    constructor(context: Context, title: String, message: String) : this() {
        this.context = context
    }

    override fun onSubscribe(d: Disposable) {
        (context as? BaseActivity)?.showProgressDialog()
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        (context as? BaseActivity)?.cancelProgressDialog()
        onFail(e.message)
    }

    override fun onComplete() {
        (context as? BaseActivity)?.cancelProgressDialog()
    }

    protected abstract fun onSuccess(t: T)

    protected open fun onFail(message: String?) {
        if (!message.isNullOrEmpty()) {
            // Without a context the toast uses the App instance; a null or empty message shows
            // nothing.
            ToastUtil.showShort(context ?: App.getInstances(), message)
        }
    }
}
