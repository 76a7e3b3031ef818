/*
 * Stream transformers shared by the request helpers. One moves the work to io threads and delivery
 * to the main thread, and one ends a stream when a LifecycleOwner is destroyed. handleResult
 * chains both around unwrapping a BaseModel reply, and errors from the map reach the subscriber as
 * ServerException.
 */
package com.solnofen.juhuijie.network

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import com.nortevik.suishoufan.network.BaseModel
import com.nortevik.suishoufan.network.ServerException
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxCompose {

    /** Subscribes on the io threads, observes on the main thread. */
    fun <T> rxSchedulerHelper2(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** Ends the stream (onComplete) when the owner is destroyed; without an owner it runs on. */
    fun <T> bindToLifecycle(owner: LifecycleOwner?): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        if (owner == null) upstream else upstream.takeUntil(Observable.create<Unit> { emitter ->
            val observer = object : LifecycleObserver {
                // ON_DESTROY makes the inner stream emit, so takeUntil completes the downstream
                // and disposes the request upstream.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() = emitter.onNext(Unit)
            }
            owner.lifecycle.addObserver(observer)
            // When the stream ends or is disposed, the observer is removed, so a finished request
            // leaves nothing registered on the owner's lifecycle.
            emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
        })
    }

    /**
     * A BaseModel reply becomes its data when code is 1, else a ServerException with the server's
     * msg; delivered on the main thread while the owner lives.
     */
    fun <T> handleResult(owner: LifecycleOwner): ObservableTransformer<BaseModel<T>, T> = ObservableTransformer { upstream ->
        upstream.compose(rxSchedulerHelper2())
            .map { if (it.code == 1) it.data else throw ServerException(it.msg) }
            .compose(bindToLifecycle(owner))
    }
}
