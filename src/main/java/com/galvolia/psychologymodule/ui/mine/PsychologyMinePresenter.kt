/*
 * Requests app version data through the shared Api. The call is subscribed on an IO thread and
 * observed on the main thread. The AppUpdateRE result, or any error, is passed to the attached
 * view under flag 0.
 */
package com.galvolia.psychologymodule.ui.mine

import android.annotation.SuppressLint
import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PsychologyMinePresenter : BasePresenter<BaseContract.BaseView>() {

    @SuppressLint("CheckResult")
    fun getApp(any: Any) {
        Api.getInstance().getApp(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<AppUpdateRE>() {
                    // mView!! throws if no view is attached when the response arrives.
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The base observer handles the subscription first. The Disposable is then
                        // passed to addReqs.
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: AppUpdateRE) {
                        super.onNext(result)
                        // Flag 0 is the value that PsychologyMineFragment.IsSuccess checks before
                        // it casts the result to AppUpdateRE.
                        mView!!.IsSuccess(0, result)
                    }
                })
    }
}
