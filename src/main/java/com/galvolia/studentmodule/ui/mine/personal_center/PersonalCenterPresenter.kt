/*
 * Runs seven personal-center network requests and reports each outcome to one attached view. Every
 * method takes the same path: it gets an observable from the shared Api instance, runs the request
 * on an I/O thread, delivers callbacks on the Android main thread, passes the subscription to
 * addReqs, and sends either the result to IsSuccess or the ResponseException to showError, tagged
 * with a fixed integer code. The view tells the requests apart only by that code, so the codes 0
 * to 6 must stay unique. The result type depends on the code: Data for 0, 4, 5 and 6, StudentInfo
 * for 1, FansAndCareNum for 2 and TopicCircleByUser for 3.
 */
package com.galvolia.studentmodule.ui.mine.personal_center

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.FansAndCareNum
import com.galvolia.basemodule.domino.student.mine.StudentInfo
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The view type is BaseContract.BaseView, so results reach the screen only through its generic
 * showError and IsSuccess callbacks, keyed by request code.
 */
class PersonalCenterPresenter : BasePresenter<BaseContract.BaseView>() {
    /**
     * 更新签名
     */
    fun getUpdateAutograph(any:Any){
        // Code 0. The argument is passed to the Api call unchanged, and nothing here checks it.
        // subscribeOn still moves the request itself to the I/O scheduler even though it comes
        // after observeOn, because RxJava applies subscribeOn to the source wherever it sits in
        // the chain; observeOn moves only the downstream callbacks to the main thread.
        Api.getInstance().getUpdateAutograph(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView must be non-null when this callback runs, because the !! throws
                    // otherwise; every callback below has the same precondition.
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Each subscription goes to addReqs as soon as it starts, before any result
                    // arrives, so it is registered alongside the presenter's other requests.
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }
    /**
     * 获取用户信息  头像 名称等
     */
    fun getStudentInfo(){
        // Code 1 takes no argument and delivers a StudentInfo, which the comment above describes
        // as avatar and name data.
        Api.getInstance().getStudentInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<StudentInfo>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: StudentInfo) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }
    /**
     * 获取用户关注数和粉丝数
     */
    fun getFansAndCareNum(){
        // Code 2 takes no argument and delivers a FansAndCareNum.
        Api.getInstance().getFansAndCareNum()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<FansAndCareNum>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: FansAndCareNum) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }
    /**
     * 获取用户的话题圈列表
     */
    fun getTOpicCircleByUser(any:Any){
        // Code 3 passes its argument to the Api unchanged, as code 0 does, and delivers a
        // TopicCircleByUser.
        Api.getInstance().getTOpicCircleByUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TopicCircleByUser>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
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
     * 获取发布数量
     */
    fun getPublishNum(){
        // Code 4 shares the Data result type with codes 0, 5 and 6, so the code is the only way
        // the view can tell these four apart.
        Api.getInstance().getPublishNum()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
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
    /**
     * 关注话题
     */
    fun getOperationTopicCircle(any: Any){
        // Code 5 is the follow operation; the not-interested operation that follows uses code 6.
        Api.getInstance().getOperationTopicCircle(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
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
    /**
     * 设置话题不感兴趣
     */
    fun getCancleOperationTopicCircle(any: Any){
        // Code 6 differs from code 5, so the view can react to the two topic operations
        // separately.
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
