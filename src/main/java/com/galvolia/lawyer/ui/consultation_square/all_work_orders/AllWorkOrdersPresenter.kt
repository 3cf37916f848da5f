/*
 * Requests work orders with the given parameters and reports the result to the attached view under
 * flag 0. The request runs on the io scheduler and its result is delivered on the Android main
 * thread. The subscription's Disposable is passed to addReqs. A result goes to IsSuccess and a
 * ResponseException goes to showError, both under the same flag 0, so the view tells them apart by
 * callback.
 */
package com.galvolia.lawyer.ui.consultation_square.all_work_orders

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAll

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AllWorkOrdersPresenter : BasePresenter<BaseContract.BaseView>() {
    fun getStudentOrderAll(any:Any) {
        Api.getInstance().getStudentOrderAll(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<StudentOrderAll>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: StudentOrderAll) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }


                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0,exception)
                }

            })


    }

}
