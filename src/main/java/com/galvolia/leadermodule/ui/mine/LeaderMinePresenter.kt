/*
 * Asks the server for app version records and passes the answer to the bound view. getApp sends
 * the given query through Api, and either the result or the error is reported with flag 0.
 */
package com.galvolia.leadermodule.ui.mine

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LeaderMinePresenter : BasePresenter<BaseContract.BaseView>() {


    fun getApp(any: Any) {
        // The request runs on an io thread and results arrive on the main thread, so the view can
        // update widgets directly.
        Api.getInstance()
            .getApp(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppUpdateRE>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // addReqs registers the subscription so the base presenter keeps hold of it.
                    addReqs(d)
                }

                override fun onNext(result: AppUpdateRE) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }


}
