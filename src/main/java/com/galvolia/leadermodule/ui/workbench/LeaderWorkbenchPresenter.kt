/*
 * Runs five workbench requests through the shared Api instance and reports each outcome to the
 * attached view. Every method follows the same path. The request runs on the RxJava io scheduler,
 * its callbacks arrive on the Android main thread, and its Disposable is handed to addReqs. The
 * result or error then goes to the view with a fixed integer code from 0 to 4. That code is all
 * the view has to tell which request answered, and the success and failure of one request share
 * it.
 */
package com.galvolia.leadermodule.ui.workbench

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.leader.workbench.LawyerOrderTeacher
import com.galvolia.basemodule.domino.leader.workbench.LawyerReportByTeacherId
import com.galvolia.basemodule.domino.leader.workbench.RoleselectTeacherReport
import com.galvolia.basemodule.domino.leader.workbench.SelectStudentOrderTeacher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Every callback dereferences mView with !!, so a view must be attached whenever a response
 * arrives.
 */
class LeaderWorkbenchPresenter : BasePresenter<BaseContract.BaseView>() {
    /**
     * Code 0: the hashMap is passed through unchanged as the request parameters, and a
     * RoleselectTeacherReport result goes to IsSuccess(0, ...) while a failure goes to
     * showError(0, ...).
     */
    fun getRoleselectTeacherReport (hashMap: HashMap<String, Any>){
        Api.getInstance().getRoleselectTeacherReport(hashMap)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<RoleselectTeacherReport>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable reaches addReqs as soon as the subscription starts, before
                    // any result or error can arrive.
                    this@LeaderWorkbenchPresenter.addReqs(d)
                }

                override fun onNext(result: RoleselectTeacherReport) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }
            })
    }

    /**
     * Code 1: the untyped argument goes straight to the Api call, and a LawyerReportByTeacherId
     * result or an error is reported under 1.
     */
    fun getLawyerReportByTeacherId (any: Any) {
        Api.getInstance().getLawyerReportByTeacherId(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<LawyerReportByTeacherId>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@LeaderWorkbenchPresenter.addReqs(d)
                }

                override fun onNext(result: LawyerReportByTeacherId) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }
            })
    }

    /**
     * Code 2: same pattern, yielding SelectStudentOrderTeacher under code 2.
     */
    fun getSelectStudentOrderTeacher (any: Any) {
        Api.getInstance().getSelectStudentOrderTeacher(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<SelectStudentOrderTeacher>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@LeaderWorkbenchPresenter.addReqs(d)
                }

                override fun onNext(result: SelectStudentOrderTeacher) {
                    super.onNext(result)
                    mView!!.IsSuccess(2,result)
                }
            })
    }

    /**
     * Code 3: takes a single Id string and reports a LawyerOrderTeacher result under code 3.
     */
    fun getSelectlawyer (Id: String) {
        Api.getInstance().getSelectlawyer(Id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<LawyerOrderTeacher>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@LeaderWorkbenchPresenter.addReqs(d)
                }

                override fun onNext(result: LawyerOrderTeacher) {
                    super.onNext(result)
                    mView!!.IsSuccess(3,result)
                }
            })
    }

    /**
     * Code 4: the only request whose result is the generic Data type, reported under code 4.
     */
    fun getUpdateStudentOrderTeacherType (any: Any) {
        Api.getInstance().getUpdateStudentOrderTeacherType(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@LeaderWorkbenchPresenter.addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(4,result)
                }
            })
    }
}
