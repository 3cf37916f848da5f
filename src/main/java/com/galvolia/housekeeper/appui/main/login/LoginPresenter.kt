/*
 * Wraps two Api calls for the attached view. Each call runs on an io thread, delivers on the
 * Android main thread, passes its Disposable to addReqs, and forwards the result or error to the
 * view. The flag given to IsSuccess and showError tells the view which call answered: 0 for login,
 * 1 for the app check.
 */
package com.galvolia.housekeeper.appui.main.login

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.login.Login

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginPresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * The argument goes to Api.getLogin unchanged; LoginActivity passes its HashMap of
     * credentials.
     */
    fun getLogin(any: Any){
        Api.getInstance().getLogin(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Login>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // A view must be attached when this fires, since mView!! throws a
                    // NullPointerException otherwise; the same holds for onNext.
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The superclass runs first, then each subscription goes to addReqs of the
                    // base presenter.
                    addReqs(d)
                }

                override fun onNext(result: Login) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }

    fun getApp(any: Any){
        Api.getInstance().getApp(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppUpdateRE>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: AppUpdateRE) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }
}
