/*
 * Wraps five Api requests in one identical RxJava chain and reports every outcome to the single
 * attached BaseView. Each method runs its request on the io scheduler and hands the subscription
 * to addReqs. On the main thread it then calls mView.IsSuccess or mView.showError with a fixed
 * flag from 0 to 4, so one view callback can tell which request answered. Success and error for
 * the same request share that flag. A view must be in mView before any response arrives, because
 * every callback dereferences it with !!.
 */
package com.galvolia.mainmodule.student

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.login.Login
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StudentLoginPresenter : BasePresenter<BaseContract.BaseView>() {
    fun getLogin(any: Any) {
        // subscribeOn(io) moves the request off the main thread wherever it sits in the chain, and
        // observeOn(mainThread) delivers results where the view may be touched; all five methods
        // use this order.
        Api.getInstance().getLogin(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Login>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable goes to addReqs before any result, so the presenter holds
                    // every pending request it started.
                    addReqs(d)
                }

                override fun onNext(result: Login) {
                    super.onNext(result)
                    // Flag 0 marks this request's success; the view branches on it in IsSuccess.
                    mView!!.IsSuccess(0,result)
                }
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Errors arrive already mapped to ExceptionHandle.ResponseException and are
                    // passed on with the same flag 0.
                    mView!!.showError(0,exception)
                }

            })


    }

    fun getRegister(any: Any) {
        Api.getInstance().getRegister(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Login>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Login) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception)
                }

            })


    }
    fun getSend(phone:String,type:Int) {
        // Unlike the other methods, this one passes phone and type straight to the Api instead of
        // a prepared request object.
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
                    // Flag 2 belongs to this request; a result of type Data carries no fields the
                    // view needs beyond the success itself here.
                    mView!!.IsSuccess(2,result)
                }
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2,exception)
                }

            })


    }

    fun getForget(any: Any) {
        Api.getInstance().getForget(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    // Flag 3 identifies this request in both IsSuccess and showError.
                    mView!!.IsSuccess(3, result)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

            })


    }

    /**
     * 学生手机号搜索
     */
    fun getStudentSearchRegist(mp:String,schoolId:String,studentNum:String) {
        // The three strings go to the Api unchanged; empty values are not checked before sending.
        Api.getInstance().getStudentSearchRegist(mp,schoolId,studentNum)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    // Flag 4 is the highest flag this presenter emits.
                    mView!!.IsSuccess(4, result)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4, exception)
                }

            })


    }

}
