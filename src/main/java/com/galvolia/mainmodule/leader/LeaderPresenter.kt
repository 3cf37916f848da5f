/*
 * Fetches the newest app record through Api on the io scheduler and delivers it on the main thread
 * to the attached view. Success goes to IsSuccess and failure to showError, both with flag 1.
 */
package com.galvolia.mainmodule.leader

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LeaderPresenter : BasePresenter<BaseContract.BaseView>() {

    /**获取最新 app 1*/
    fun getApp(any: Any){
        Api.getInstance().getApp(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppUpdateRE>(){

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable is handed to BasePresenter's addReqs after the base
                    // observer's own handling.
                    addReqs(d)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView!! throws a NullPointerException if no view is attached when the error
                    // arrives.
                    mView!!.showError(1, exception)
                }

                override fun onNext(result: AppUpdateRE) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }
}
