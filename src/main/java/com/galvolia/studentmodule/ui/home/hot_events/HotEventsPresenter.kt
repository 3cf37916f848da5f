/*
 * Fetches hot-event lists and dictionary items through Api and hands each result to the shared
 * view mView, tagged with a request code: 0 for the event list and 1 for dictionary items. Both
 * methods build the same RxJava chain, running the request on the IO scheduler and observing on
 * the Android main thread, so view callbacks run on the UI thread.
 */
package com.galvolia.studentmodule.ui.home.hot_events

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HotEventsPresenter : BasePresenter<BaseContract.BaseView?>() {
    /**
     * Forwards the untyped query object unchanged to Api. Results and errors both reach the view
     * with code 0, so the view switches on that code to know which call answered.
     */
    fun getlistByParam(any: Any) {
        Api.getInstance().getlistByParam(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<HotEventsList>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Handing the Disposable to the base presenter gives it a handle through
                        // which this in-flight request can be disposed.
                        addReqs(d)
                    }

                    public override fun onNext( result: HotEventsList) {
                        super.onNext(result)
                        mView!!.IsSuccess(0, result)
                    }
                })
    }

    fun getDictItems(dictCode: String) {
        Api.getInstance().getDictItems(dictCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<HotEvents>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: HotEvents) {
                        super.onNext(result)
                        mView!!.IsSuccess(1, result)
                    }
                })
    }
}
