/*
 * Keeps a presenter's view and its pending RxJava requests: attachView and detachView set and
 * clear mView, and each Disposable passed to addReqs stays in reqs until cancelAll runs.
 */
package com.galvolia.basemodule.api

import com.galvolia.basemodule.common.view.BaseContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of every presenter: holds the attached view in mView and the requests in flight, so that
 * cancelAll() disposes of them when the screen goes away.
 */
open class BasePresenter<V> : BaseContract.BasePresenter<V> {

    @JvmField
    var mView: V? = null

    private val reqs = CompositeDisposable()

    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }

    override fun cancelAll() {
        // clear() disposes of every request but leaves the container usable, so requests added
        // after a cancel still work.
        reqs.clear()
    }

    /** Registers a request so cancelAll() can dispose of it. */
    fun addReqs(d: Disposable) {
        reqs.add(d)
    }
}
