/*
 * Fetches two lists of topic circles through the shared Api singleton and passes each result or
 * error to the attached view with a request code. Both methods run the network call on the IO
 * scheduler, deliver on the Android main thread, and hand each subscription to addReqs as soon as
 * it starts. Code 0 marks responses of getCareTopicCircle and code 1 those of
 * getTOpicCircleByUser, so the view must branch on that number.
 */
package com.galvolia.studentmodule.ui.mine.i_care

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ICarePresenter : BasePresenter<BaseContract.BaseView>() {
    fun getCareTopicCircle(any: Any) {
        Api.getInstance()
            .getCareTopicCircle(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TopicCircleByUser>() {
                override fun onError(exception: ExceptionHandle.ResponseException?) {
                    // mView is asserted non-null, so a view must still be attached when the error
                    // arrives.
                    mView!!.showError(0,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: TopicCircleByUser) {
                    super.onNext(result)
                    // The 0 sent with the result lets the view tell this response apart from the
                    // per-user one, which uses 1.
                    mView!!.IsSuccess(0,result)
                }

            })

    }

    fun getTOpicCircleByUser(any: Any) {
        Api.getInstance()
            .getTOpicCircleByUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TopicCircleByUser>() {
                override fun onError(exception: ExceptionHandle.ResponseException?) {
                    // Errors here carry code 1, matching the success code below, so one view can
                    // serve both requests.
                    mView!!.showError(1,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: TopicCircleByUser) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }

            })

    }

}
