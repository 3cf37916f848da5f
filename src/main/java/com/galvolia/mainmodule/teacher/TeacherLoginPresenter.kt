/*
 * Sends five teacher account requests through the shared Api singleton and reports each outcome to
 * the attached view. Every method works the same way: the request runs on an RxJava io thread, and
 * results arrive on the Android main thread. The Disposable is passed to addReqs, and success or
 * failure is forwarded to IsSuccess or showError with a fixed flag. The flag is how the view tells
 * the calls apart: 0 register, 1 send, 2 registration search, 3 login, 4 role query. Each callback
 * dereferences mView with !!, so a view must be attached before any response arrives.
 */
package com.galvolia.mainmodule.teacher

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

class TeacherLoginPresenter: BasePresenter<BaseContract.BaseView>() {


    /**
     * Posts the registration body unchanged; the view receives either a Login or a
     * ResponseException, both tagged with flag 0.
     */
    fun getRegisterTeacher(any: Any) {
        Api.getInstance().getRegisterTeacher(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Login>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                // The base onSubscribe runs first and the Disposable is then handed to addReqs;
                // every method here repeats this order.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Login) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }

    /**
     * The phone number and type code go straight to the Api; both outcomes use flag 1 and carry a
     * generic Data result.
     */
    fun getSend(phone:String,type:Int) {
        Api.getInstance().getSend(phone,type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }

    /**
     * Looks up a registration by job number, phone and school id; the three strings are passed by
     * position, so their order matters.
     */
    fun getTeacherSearchRegist(jobNum:String,phone:String,schoolId:String) {
        Api.getInstance().getTeacherSearchRegist(jobNum,phone,schoolId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }

    /**
     * Same flow as getRegisterTeacher but reported on flag 3, so a view must branch on the flag,
     * not on the Login type, to tell login from registration.
     */
    fun getLogin(any:Any) {
        Api.getInstance().getLogin(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Login>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Login) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)

                }
            })
    }

    /**
     * Takes no arguments; the role list arrives as Data on flag 4.
     */
    fun getSelectTeacherRole() {
        Api.getInstance().getSelectTeacherRole()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result:  Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(4, result)

                }
            })
    }

}
