/*
 * Sends hot-news and comment requests. Each method sends one request through Api, runs it on the
 * IO scheduler and delivers the outcome on the Android main thread to the shared view mView.
 * Success goes to IsSuccess and failure to showError, both with the same request code: 0 for
 * detail by id, 1 for cancel, 2 for audit report, 3 for forward and comment list, 4 for
 * recommendations, 5 for event operation, 6 for student operation and 7 for comment replies. Every
 * subscription's Disposable is passed to addReqs, so the base presenter holds a handle on each
 * request.
 */
package com.galvolia.studentmodule.ui.home.hot_news

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.home.ById
import com.galvolia.basemodule.domino.student.home.CommentList
import com.galvolia.basemodule.domino.student.home.CommentReplay
import com.galvolia.basemodule.domino.student.home.HotEventsList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HotNewsPresenter : BasePresenter<BaseContract.BaseView?>() {
    /**
     * Looks up a single item by its id string. The ById result reaches the view with code 0.
     */
    fun getById(id: String) {
        Api.getInstance().getById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ById>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        // mView!! throws a NullPointerException if mView is null when this
                        // callback fires. The callback runs later on the main thread, after
                        // getById has already returned.
                        mView!!.showError(0, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Without this call the presenter keeps no handle on the subscription, and
                        // the request could not be disposed through it.
                        addReqs(d)
                    }

                    public override fun onNext( result: ById) {
                        // Calling super.onNext before notifying the view keeps BaseObserver's
                        // handling of the result ahead of the view's.
                        super.onNext(result)
                        mView!!.IsSuccess(0, result)
                    }
                })
    }

    /**
     * Forwards the untyped argument to Api as is, so its shape is whatever that endpoint expects.
     * The Data result and errors both use code 1.
     */
    fun getCancleHotEvents(any: Any) {
        Api.getInstance().getCancleHotEvents(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    // Codes 1, 2, 3, 5 and 6 all deliver a plain Data, so the code is the only way
                    // for the view to tell these outcomes apart.
                    public override fun onNext( result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(1, result)
                    }
                })
    }

    /**
     * Follows the same pattern as getCancleHotEvents but reports under code 2.
     */
    fun getAuditReport(any: Any) {
        Api.getInstance().getAuditReport(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(2, result)
                    }
                })
    }

    fun getForwardHotEvents(any: Any) {
        Api.getInstance().getForwardHotEvents(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(3, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(3, result)
                    }
                })
    }

    /**
     * Uses code 3, as getForwardHotEvents does, so a view handling code 3 in IsSuccess receives
     * either a CommentList or a Data.
     */
    fun getCommentList(any: Any) {
        Api.getInstance().getCommentList(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<CommentList>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(3, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: CommentList) {
                        super.onNext(result)
                        mView!!.IsSuccess(3, result)
                    }
                })
    }

    /**
     * Unlike the other requests, this one takes paging as explicit parameters. pageNo and pageSize
     * go to Api together with schoolHotEventsId, and the HotEventsList result arrives under code
     * 4.
     */
    fun getRecommendOthers(pageNo: Int, pageSize: Int, schoolHotEventsId: String) {
        // subscribeOn takes effect wherever it sits in the chain, so the request still runs on
        // Schedulers.io() even though observeOn is listed first. observeOn moves only the
        // downstream callbacks to the main thread.
        Api.getInstance().getRecommendOthers(pageNo, pageSize, schoolHotEventsId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<HotEventsList>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(4, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: HotEventsList) {
                        super.onNext(result)
                        mView!!.IsSuccess(4, result)
                    }
                })
    }

    /**
     * Forwards its argument to Api.getOperationEvents and reports both the Data result and errors
     * under code 5. getOperationStudents below follows the same pattern under code 6.
     */
    fun getOperationEvents(any: Any) {
        Api.getInstance().getOperationEvents(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(5, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(5, result)
                    }
                })
    }

    fun getOperationStudents(any: Any) {
        Api.getInstance().getOperationStudents(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(6, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(6, result)
                    }
                })
    }

    /**
     * Fetches comment replies as a CommentReplay. Code 7 is the highest request code this
     * presenter uses.
     */
    fun getCommentReplayList(any: Any) {
        Api.getInstance().getCommentReplayList(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<CommentReplay>() {
                    public override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(7, exception)
                    }

                    public override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    public override fun onNext( result: CommentReplay) {
                        super.onNext(result)
                        mView!!.IsSuccess(7, result)
                    }
                })
    }
}
