/*
 * Sends the points-related requests through `Api` and hands each reply to the attached view,
 * tagged with a fixed flag. Every method follows the same pattern. The request runs on an io
 * thread, callbacks run on the Android main thread, and the subscription goes to `addReqs`.
 * Success goes to `IsSuccess(flag, result)` and failure to `showError(flag, exception)`, both with
 * the same flag. Views tell replies apart only by that flag, from 0 for `getIntegeralProduct`
 * through 10 for `getUserAddressList`, so each flag must be unique and must match the `when`
 * branches in the views.
 */
package com.galvolia.studentmodule.ui.mine.integral

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.WXRewardLawyer
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductById
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.basemodule.domino.student.mine.IntegeralLogs
import com.galvolia.basemodule.domino.student.mine.IntegeralProduct
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUser
import com.galvolia.basemodule.domino.student.mine.UserAddressList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own: `mView` and `addReqs` come from `BasePresenter`. Every callback
 * dereferences `mView` with `!!`, so a view must be attached whenever a response or error arrives,
 * or the callback throws.
 */
class IntegralPresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Flag 0. The query object `any` is passed to `Api` as is, and the reply is an
     * `IntegeralProduct`.
     */
    fun getIntegeralProduct(any: Any) {
        // `subscribeOn(Schedulers.io())` moves the request itself off the main thread wherever it
        // sits in the chain. `observeOn(mainThread())` makes the callbacks below run on the main
        // thread, so they can update views.
        Api.getInstance().getIntegeralProduct(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<IntegeralProduct>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(0, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Hands the `Disposable` to the base presenter through `addReqs`; every method
                // here does the same.
                addReqs(d)
            }

            override fun onNext(result: IntegeralProduct) {
                super.onNext(result)
                // The flag is the only thing that tells the view which request finished, since the
                // result arrives typed as `Any?`.
                mView!!.IsSuccess(0, result)
            }
        })
    }

    /**
     * Same endpoint and reply type as `getIntegeralProduct`, but with flag 1. This lets a view run
     * two product queries and route their replies to separate branches.
     */
    fun getIntegeralProduct1(any: Any) {
        Api.getInstance().getIntegeralProduct(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<IntegeralProduct>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                // A failure here is reported with flag 1, so it is not mistaken for a failure of
                // the flag 0 query.
                mView!!.showError(1, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: IntegeralProduct) {
                super.onNext(result)
                mView!!.IsSuccess(1, result)
            }
        })
    }

    /**
     * Flag 2. Takes a product id string instead of a query object, and replies with an
     * `AppIntegeralProductById`.
     */
    fun getAppIntegeralProductById(id: String) {
        Api.getInstance().getAppIntegeralProductById(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<AppIntegeralProductById>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(2, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: AppIntegeralProductById) {
                super.onNext(result)
                mView!!.IsSuccess(2, result)
            }
        })
    }

    /**
     * Flag 3, no arguments. `IntegralActivity` handles this reply as `0x03` and shows
     * `result.integral` when the code is 200.
     */
    fun getIntegeralByUser() {
        Api.getInstance().getIntegeralByUser().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<IntegeralByUser>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                // A failure still calls back with flag 3, so the activity's `showError` can close
                // its dialog and stop its refresh animations.
                mView!!.showError(3, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: IntegeralByUser) {
                super.onNext(result)
                mView!!.IsSuccess(3, result)
            }
        })
    }

    /**
     * Flag 4. Replies with the user's exchange records as a `StudentExchangeDetailListByUser`.
     */
    fun getStudentExchangeDetailListByUser(any: Any) {
        Api.getInstance().getStudentExchangeDetailListByUser(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<StudentExchangeDetailListByUser>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(4, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: StudentExchangeDetailListByUser) {
                super.onNext(result)
                mView!!.IsSuccess(4, result)
            }
        })
    }

    /**
     * Flag 5. Replies with `IntegeralLogs` for the given query.
     */
    fun getIntegeralLogs(any: Any) {
        Api.getInstance().getIntegeralLogs(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<IntegeralLogs>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(5, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: IntegeralLogs) {
                super.onNext(result)
                mView!!.IsSuccess(5, result)
            }
        })
    }

    /**
     * Flag 6. Flags 8 and 9 use the same `Data` reply type, so a view handling these must branch
     * on the flag, not on the result type.
     */
    fun getGenerateNum(any: Any) {
        Api.getInstance().getGenerateNum(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>() {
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

    /**
     * Flag 7. Replies with a `WXRewardLawyer`.
     */
    fun getWXRewardLawyer(any: Any) {
        Api.getInstance().getWXRewardLawyer(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<WXRewardLawyer>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(7, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: WXRewardLawyer) {
                super.onNext(result)
                mView!!.IsSuccess(7, result)
            }
        })
    }

    /**
     * Flag 8, with a `Data` reply.
     */
    fun getExchangeIntegeralProduct(any: Any) {
        Api.getInstance().getExchangeIntegeralProduct(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(8, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: Data) {
                super.onNext(result)
                mView!!.IsSuccess(8, result)
            }
        })
    }

    /**
     * Flag 9, with a `Data` reply.
     */
    fun getRewardLawyer(any: Any) {
        Api.getInstance().getRewardLawyer(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(9, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: Data) {
                super.onNext(result)
                mView!!.IsSuccess(9, result)
            }
        })
    }

    /**
     * Flag 10, the highest in use. A new request would take 11 to keep the flags unique.
     */
    fun getUserAddressList(any: Any) {
        Api.getInstance().getUserAddressList(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<UserAddressList>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(10, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: UserAddressList) {
                super.onNext(result)
                mView!!.IsSuccess(10, result)
            }
        })
    }

}
