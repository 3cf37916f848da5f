/*
 * Issues the app-update query for StudentMainActivity. getApp runs the Api request on the io
 * scheduler and registers its Disposable with addReqs. On the main thread it then reports to mView
 * with flag 1 through IsSuccess or showError.
 */
package com.galvolia.mainmodule.student

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StudentPresenter:BasePresenter<BaseContract.BaseView>() {
    /**
     * The request body is passed through unchanged; StudentMainActivity sends a map of paging and
     * type keys.
     */
    fun getApp(any: Any) {
        Api.getInstance().getApp(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppUpdateRE>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: AppUpdateRE) {
                    super.onNext(result)
                    // Flag 1 is the value StudentMainActivity.IsSuccess checks before casting the
                    // result to AppUpdateRE; mView must be attached, or !! throws.
                    mView!!.IsSuccess(1, result)
                }
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception)
                }

            })


    }
}
