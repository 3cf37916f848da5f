/*
 * Presenter that sends five network requests through the shared Api singleton and reports each
 * outcome to the attached view. Every method builds the same pipeline: the request runs on the io
 * scheduler, results arrive on the Android main thread, and a BaseObserver forwards them. Success
 * goes to IsSuccess and failure to showError, both tagged with a per-request code (0, 2, 3, 4 or
 * 5) so the view can tell which call answered. Each subscription's Disposable is passed to addReqs
 * as soon as it is created.
 */
package com.galvolia.basemodule.ui.withdrawal_of_income

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WithdrawalOfIncomePresenter : BasePresenter<BaseContract.BaseView>(){
    /**
     * Code 0: phone and msgType are passed unchanged to Api.getSend.
     */
    fun getSend(phone: String, msgType: Int) {
        // subscribeOn applies to the source wherever it sits in the chain, so the call runs on io
        // while observeOn moves the callbacks to the main thread.
        Api.getInstance().getSend(phone, msgType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Runs on the main thread; mView must still be set when the response arrives,
                    // since !! throws if it is null.
                    mView!!.showError(0, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    // super is called first so BaseObserver's own subscribe handling still runs
                    // before addReqs.
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    // BaseObserver's onNext runs before the view receives the result.
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }

    /**
     * Code 2: any is passed untyped and unchanged to Api.getGenerateNum.
     */
    fun getGenerateNum(any: Any) {
        Api.getInstance().getGenerateNum(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }

    /**
     * Code 3: same pipeline as getGenerateNum, with any passed unchanged.
     */
    fun getLawyerWithdrawalValid(any: Any) {
        Api.getInstance().getLawyerWithdrawalValid(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)
                }
            })
    }

    /**
     * Code 4: takes no arguments.
     */
    fun getALlipayConfig() {
        Api.getInstance().getALlipayConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(4, result)
                }
            })
    }

    /**
     * Code 5: any is passed unchanged to Api.getTransferAccounts.
     */
    fun getTransferAccounts(any: Any) {
        Api.getInstance().getTransferAccounts(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(5, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(5, result)
                }
            })
    }
}
