/*
 * Requests the newest app record from Api, running the call on the io scheduler and observing on
 * the main thread. It then passes the result to the view's IsSuccess or the error to showError,
 * both with flag 1.
 */
package com.galvolia.mainmodule.psychology

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PsychologyPresenter : BasePresenter<BaseContract.BaseView>() {

    /**获取最新 app  1*/
    fun getApp(any: Any){
        Api.getInstance().getApp(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppUpdateRE>(){

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Passes the Disposable to BasePresenter's addReqs after super.onSubscribe.
                    addReqs(d)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onNext(result: AppUpdateRE) {
                    super.onNext(result)
                    // super.onNext runs first; mView!! then throws a NullPointerException if mView
                    // is null by that point.
                    mView!!.IsSuccess(1, result)
                }
            })
    }
}
