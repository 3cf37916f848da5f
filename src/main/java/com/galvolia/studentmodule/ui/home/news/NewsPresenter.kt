/*
 * Sends the student-side network requests and hands each reply to the attached view. Every method
 * builds its call from Api, runs it on the io scheduler, and delivers the reply on the Android
 * main thread. Each method also registers the disposable with addReqs and passes success to
 * IsSuccess and failure to showError under one fixed flag. The flag is how the view tells replies
 * apart: 0 notice messages, 1 comment and like counts, 3 TopicCircleByUser, 5 and 6 the operation
 * and cancel calls, and 7 chat records. Requests run concurrently, so a view that fires several
 * can receive the replies in any order.
 */
package com.galvolia.studentmodule.ui.home.news

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import com.galvolia.basemodule.domino.student.home.AppNoticeMsgList
import com.galvolia.basemodule.domino.student.home.TopicCircleToStudentNumber
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The view hears back only through IsSuccess(flag, object) and showError(flag, error), so it must
 * cast object to the type that belongs to each flag.
 */
class NewsPresenter : BasePresenter<BaseContract.BaseView>(){
    /**
     * any goes to Api unchanged; the reply arrives as flag 0 holding an AppNoticeMsgList.
     */
    fun getAppNoticeMsgList(any: Any){
        var request = Api.getInstance().getAppNoticeMsgList(any)
        // subscribeOn puts the network call on io wherever it sits in the chain, while observeOn
        // moves onNext and onError to the main thread so the view can touch widgets.
        request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppNoticeMsgList>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                   // mView!! requires a view to be attached when the reply returns; if mView is
                   // null at that moment this throws.
                   mView!!.showError(0,exception)
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Runs after BaseObserver's own onSubscribe; every method here registers its
                    // disposable the same way.
                    addReqs(d)
                }
                override fun onNext(result: AppNoticeMsgList) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }
    /**
     * Takes no arguments; its flag 1 result holds the comment and like counts that NewsActivity
     * compares.
     */
    fun getTopicCircleToStudentNumber(){
        var request = Api.getInstance().getTopicCircleToStudentNumber()
        request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TopicCircleToStudentNumber>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception)
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: TopicCircleToStudentNumber) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }
    /**
     * Uses flag 3; no method here sends flags 2 or 4.
     */
    fun getTOpicCircleByUser(any: Any){
        var request = Api.getInstance().getTOpicCircleByUser(any)
        request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TopicCircleByUser>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3,exception)
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: TopicCircleByUser) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)
                }
            })
    }
    /**
     * Flags 5 and 6 both deliver Data, so the view can tell this call from the cancel call only by
     * the flag.
     */
    fun getOperationTopicCircle(any: Any){
        var request = Api.getInstance().getOperationTopicCircle(any)
        request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(5,exception)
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
    /**
     * Same shape as getOperationTopicCircle, but both success and failure are reported under flag
     * 6.
     */
    fun getCancleOperationTopicCircle(any: Any){
        var request = Api.getInstance().getCancleOperationTopicCircle(any)
        request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(6,exception)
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

    /**
     * Flag 7 reaches the activity, which shows the conversations in its list.
     */
    fun getChatRecord(){
        var request = Api.getInstance().getChatRecord()
        request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ChatRecord>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // NewsActivity's showError ignores the flag, so a failed chat request only
                    // ends the loading state there.
                    mView!!.showError(7,exception)
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: ChatRecord) {
                    super.onNext(result)
                    // super.onNext runs first, so BaseObserver handles the result before the view
                    // receives it.
                    mView!!.IsSuccess(7, result)
                }
            })
    }
}
