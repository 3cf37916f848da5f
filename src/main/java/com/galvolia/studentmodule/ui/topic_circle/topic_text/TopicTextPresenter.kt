/*
 * Sends five topic circle requests (forward, detail by id, student operation, operation and cancel
 * operation) and reports each outcome to the attached BaseContract.BaseView. Every method follows
 * the same path: the Api singleton builds the request, the request runs on the io scheduler, and
 * its callback comes back on the Android main thread. Each request owns a fixed flag from 2 to 6
 * that it passes to both showError and IsSuccess, so the view tells responses apart by flag alone.
 * Each subscription's Disposable is handed to addReqs as soon as it exists.
 */
package com.galvolia.studentmodule.ui.topic_circle.topic_text

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.topic_circle.TOpicCircleById
import com.galvolia.basemodule.domino.student.topic_circle.TopicCircleForward
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TopicTextPresenter : BasePresenter<BaseContract.BaseView>() {
    // 转发话题圈
    fun getTopicCircleForward(any: Any) {
        // subscribeOn puts the subscription, and so the network call, on the io scheduler wherever
        // it sits in the chain, while observeOn moves onNext and onError to the main thread so the
        // view can touch its widgets.
        Api.getInstance().getTopicCircleForward(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<TopicCircleForward>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Flag 2 marks the forward request; mView is dereferenced with !!, so a
                        // view must be attached whenever a response or error arrives, or this
                        // throws a NullPointerException.
                        mView!!.showError(2, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The Disposable goes to addReqs at subscription time, before any result,
                        // so the presenter holds the request while it is still pending.
                        addReqs(d)
                    }

                    override fun onNext(result: TopicCircleForward) {
                        // The base observer's onNext runs before the view hears of the result, and
                        // the forward response is passed on uncast under flag 2.
                        super.onNext(result)
                        mView!!.IsSuccess(2, result)
                    }
                })
    }

    // 话题圈详情
    fun getTOpicCircleById(id: String) {
        Api.getInstance().getTOpicCircleById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<TOpicCircleById>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Flag 3 is the detail request and is shared by its error and success
                        // paths.
                        mView!!.showError(3, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: TOpicCircleById) {
                        super.onNext(result)
                        // The view receives the TOpicCircleById object as an Any under flag 3 and
                        // has to cast it itself.
                        mView!!.IsSuccess(3, result)
                    }
                })
    }

    // 学生话题圈操作
    fun getOperationStudentTopicCircle(any: Any) {
        Api.getInstance().getOperationStudentTopicCircle(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Flag 4 separates the student operation from the general operation below,
                        // since both deliver a Data.
                        mView!!.showError(4, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(4, result)
                    }
                })
    }

    // 话题圈操作
    fun getOperationTopicCircle(any: Any) {
        Api.getInstance().getOperationTopicCircle(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Flag 5 carries the same Data type as flag 4, so only the flag tells the
                        // two apart.
                        mView!!.showError(5, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(5, result)
                    }
                })
    }

    // 取消话题圈操作
    fun getCancleOperationTopicCircle(any: Any) {
        Api.getInstance().getCancleOperationTopicCircle(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(6, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(6, result)
                    }
                })
    }
}
