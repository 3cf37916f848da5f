/*
 * Loads a user's exchange records and marks an exchange as arrived, both through the shared Api
 * instance. Each request is subscribed on the io scheduler and observed on the Android main
 * thread, so the view callbacks run on the UI thread. Each Disposable is handed to addReqs. Both
 * outcomes go to the attached view through IsSuccess or showError, with flag 0 for the record list
 * and flag 1 for the arrival update, so the view tells them apart by flag.
 */
package com.galvolia.studentmodule.ui.mine.exchange_record

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ExchangeRecordAPresenter : BasePresenter<BaseContract.BaseView>() {
    /**
     * Sends the query parameters to the list endpoint and passes the
     * StudentExchangeDetailListByUser result to the view under flag 0.
     */
    fun getStudentExchangeDetailListByUser(any: Any){
        Api.getInstance()
            .getStudentExchangeDetailListByUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<StudentExchangeDetailListByUser>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Hands the subscription to addReqs as soon as it starts.
                    addReqs(d)
                }

                override fun onNext(result: StudentExchangeDetailListByUser) {
                    super.onNext(result)
                    // mView is force-unwrapped, so a result arriving with no view attached throws
                    // here.
                    mView!!.IsSuccess(0, result)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }
            })
    }

    /**
     * Passes the update parameters on and reports the plain Data result under flag 1, which the
     * fragment uses to reload its list.
     */
    fun getUpdateStateArrive(any: Any){
        Api.getInstance()
            .getUpdateStateArrive(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }
            })
    }
}
