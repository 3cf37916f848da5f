/*
 * Runs the topic circle requests through the shared Api instance and reports each outcome to the
 * attached view. Every request repeats one RxJava pattern: the call runs on the io scheduler, its
 * result comes back on the Android main thread, and its Disposable is passed to addReqs. A success
 * goes to IsSuccess and a failure goes to showError, each tagged with a fixed code from 0 to 7 so
 * the view can tell the requests apart. A view must be attached while responses arrive, because
 * every callback dereferences mView with !!.
 */
package com.galvolia.studentmodule.ui.topic_circle

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The request codes are 0 for labels, 1 for publish, 2 for a single circle, 3 for by user, 4 for
 * care, 5 for operation, 6 for cancel and 7 for by school. Codes 3, 4 and 7 all return
 * TopicCircleByUser, and codes 1, 2, 5 and 6 all return Data. The view must branch on the code
 * rather than on the result type.
 */
class StudenTopicCirclePresenter : BasePresenter<BaseContract.BaseView>() {

    //获取话题标签
    fun getTopicCircleLebalList(any: Any) {
        // subscribeOn still moves the upstream call to Schedulers.io() even though it comes after
        // observeOn, because in RxJava its position in the chain does not matter. observeOn is
        // what puts the callbacks on the main thread.
        Api.getInstance().getTopicCircleLebalList(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<TopicCircleLebalList>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Code 0 ties this failure to the label request; the view must use the
                        // same code to route the error.
                        mView!!.showError(0, exception)
                    }

                    // Each subscription is handed to addReqs as soon as it starts, before any
                    // result can arrive. All eight requests follow this same order.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: TopicCircleLebalList) {
                        super.onNext(result)
                        // This runs on the main thread, so the view can update its widgets
                        // directly with the label list.
                        mView!!.IsSuccess(0, result)
                    }

                })
    }

    //发布话题圈
    fun getPublishTopicCircle(any: Any) {
        // The publish request reports under code 1 with a plain Data result, so the view gets the
        // response object and not a parsed list.
        Api.getInstance().getPublishTopicCircle(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        // The same Data type is shared with codes 2, 5 and 6, so only the value 1
                        // marks this as the publish result.
                        mView!!.IsSuccess(1, result)
                    }

                })
    }

    //单独一个话题圈信息
    fun getOperationStudentTopicCircle(any: Any) {
        // Reports under code 2; it takes the same Any argument shape as the other requests and
        // passes it to the Api unchanged.
        Api.getInstance().getOperationStudentTopicCircle(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(2, result)
                    }

                })
    }

    //通过userid获取话题圈信息
    fun getTOpicCircleByUser(any: Any) {
        // Reports under code 3 and returns TopicCircleByUser, the same type as codes 4 and 7.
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

    //关注话题圈信息
    fun getCareTopicCircle(any: Any) {
        // Reports under code 4; the result type matches the by-user request, so only the code
        // separates the two lists.
        Api.getInstance().getCareTopicCircle(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<TopicCircleByUser>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {

                        // If mView was cleared before this failure arrives, the !! throws on the
                        // main thread.
                        mView!!.showError(4, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: TopicCircleByUser) {
                        super.onNext(result)
                        mView!!.IsSuccess(4, result)
                    }

                })
    }

    //关注状态改变
    fun getOperationTopicCircle(any: Any) {
        // Reports under code 5 with a Data result; the cancel request below uses code 6 and the
        // same result type.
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

    //取消关注
    fun getCancleOperationTopicCircle(any: Any) {
        // Code 6 keeps the cancel result apart from the operation request under code 5, although
        // both return Data.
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

    //通过学校id查看话题圈
    fun getTopicCircleBySchoolId(any: Any) {
        // Reports under code 7, the highest code, with the same TopicCircleByUser type as codes 3
        // and 4.
        Api.getInstance().getTopicCircleBySchoolId(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<TopicCircleByUser>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(7, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: TopicCircleByUser) {
                        super.onNext(result)
                        // A view that handles only codes 0 to 6 would receive this school-based
                        // list under an unexpected code.
                        mView!!.IsSuccess(7, result)
                    }

                })
    }

}
