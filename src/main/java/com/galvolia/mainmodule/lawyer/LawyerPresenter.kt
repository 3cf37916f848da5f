/*
 * Sends the login, verification code, second login and app update requests for the lawyer screens
 * and reports each result to the attached view. Every request runs on the io scheduler, delivers
 * on the main thread and hands its Disposable to addReqs from BasePresenter. Each method uses a
 * fixed flag for IsSuccess and showError: 0 for getLogin, 1 for getSend, 2 for getMessageLogin and
 * 3 for getApp.
 */
package com.galvolia.mainmodule.lawyer

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.login.Login

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LawyerPresenter : BasePresenter<BaseContract.BaseView>() {
    /**
     * 登录
     */
    fun getLogin(any: Any) {
        // subscribeOn still puts the request on the io scheduler even though it is written after
        // observeOn, and callbacks arrive on the main thread.
        Api.getInstance().getLogin(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Login>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The Disposable is handed to addReqs as soon as the subscription starts,
                        // before any result arrives.
                        addReqs(d)
                    }

                    override fun onNext(result: Login) {
                        super.onNext(result)
                        // mView!! throws if no view is attached when the response arrives.
                        mView!!.IsSuccess(0, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Only the ResponseException form of onError is overridden, and it passes
                        // the error on with the same flag 0.
                        mView!!.showError(0, exception)
                    }
                })
    }

    /**
     * 验证码
     */
    fun getSend(phone: String,type:Int) {
        // phone and type go straight to the API; a success reports a plain Data with flag 1.
        Api.getInstance().getSend(phone,type)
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

    /**
     * 登录
     */
    fun getMessageLogin(any: Any) {
        //进行网络请求
        Api.getInstance().getLogin(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Login>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)

                    }

                    override fun onNext(result: Login) {
                        super.onNext(result)
                        // This uses the same endpoint as getLogin, but flag 2 lets the view tell
                        // this login path apart from flag 0.
                        mView!!.IsSuccess(2, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2, exception)
                    }
                })
    }

    /**
     * 查询更新
     */
    fun getApp(any: Any) {
        //进行网络请求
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
                        mView!!.IsSuccess(3, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Failures of the update query reach showError with flag 3.
                        mView!!.showError(3, exception)

                    }

                })
    }


}
