/*
 * Presenter for the student consultation screens that wraps eleven backend calls and hands each
 * result to the attached view. Every public method takes the same path: it asks the Api singleton
 * for an observable, runs the request on the RxJava io scheduler, delivers callbacks on the
 * Android main thread, and passes the result or error to mView tagged with a fixed integer. The
 * class declares no fields of its own; the shared state is mView and whatever addReqs keeps in
 * BasePresenter. No call depends on another, so the view chooses the order, and since results can
 * arrive in any order it must match them by code.
 */
package com.galvolia.studentmodule.ui.steward.consultation

import android.util.Log

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.basemodule.domino.student.steward.SaveOrder
import com.galvolia.basemodule.domino.student.steward.SelectEvaluateLawyer
import com.galvolia.basemodule.domino.student.steward.StudentOrderByUserId

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

// Each request reports to the view with its own code (0..10) for success and error.
class ConsultationPresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Fetches the student's orders; the argument goes to Api unchanged, so Api, not this method,
     * decides what shape it must have. The result arrives as StudentOrderByUserId under code 0.
     */
    fun getStudentOrderByUserId(any: Any) {
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, while
        // observeOn moves the later onNext and onError to the main thread, so the view can touch
        // widgets directly.
        Api.getInstance().getStudentOrderByUserId(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<StudentOrderByUserId>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                // The Disposable goes to addReqs as soon as the subscription
                                // starts, before any result, so even a request that never answers
                                // is handed to the presenter.
                                addReqs(d)
                            }

                            override fun onNext(result: StudentOrderByUserId) {
                                super.onNext(result)
                                // Because of the !!, a view must be attached when the result
                                // lands; if mView is null here the callback throws instead of
                                // dropping the result.
                                mView!!.IsSuccess(0, result)
                            }

                            // The error uses the same code as the success path, so the view pairs
                            // IsSuccess(0, …) and showError(0, …) for this one request.
                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(0, exception)
                            }
                        }
                )
    }

    /**
     * Saves an order built from the forwarded argument; success reports a SaveOrder under code 1,
     * and failure also uses code 1.
     */
    fun getSaveOrder(any: Any) {
        Api.getInstance().getSaveOrder(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<SaveOrder>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: SaveOrder) {
                                super.onNext(result)
                                mView!!.IsSuccess(1, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(1, exception)
                            }
                        }
                )
    }


    /**
     * Looks up dictionary items for dictCode; the response type is HotEvents, reported under code
     * 2.
     */
    fun getDictItems(dictCode: String) {
        Api.getInstance().getDictItems(dictCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<HotEvents>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: HotEvents) {
                                super.onNext(result)
                                mView!!.IsSuccess(2, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(2, exception)
                            }
                        }
                )
    }

    /**
     * Uploads all the given files in one request; the list is passed as is, and an empty list is
     * not rejected here.
     */
    fun getUpload(list: ArrayList<File>) {
        // On every call, logs the whole list at error level through its toString before the
        // request starts.
        Log.e("GGGGGGGGGGGG", "getUpload: $list")
        Api.getInstance().getUpload(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<FileData>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: FileData) {
                                super.onNext(result)
                                // The view receives the FileData under code 3 and reads the upload
                                // outcome from it.
                                mView!!.IsSuccess(3, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(3, exception)
                            }
                        }
                )
    }

    /**
     * Loads one order's details by id and reports them as OrederDetailById under code 4.
     */
    fun getOrederDetailById(id: String) {
        Api.getInstance().getOrederDetailById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<OrederDetailById>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: OrederDetailById) {
                                super.onNext(result)
                                mView!!.IsSuccess(4, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(4, exception)
                            }
                        }
                )
    }

    /**
     * Submits a lawyer evaluation. As with codes 6, 7 and 9, the result is the generic Data type,
     * so the view must branch on the code, not on the result's type.
     */
    fun getEvaluateLawyer(any: Any) {
        Api.getInstance().getEvaluateLawyer(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<Data>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: Data) {
                                super.onNext(result)
                                // For example, IsSuccess(5, data) here and IsSuccess(6, data) from
                                // getGenerateNum carry the same type; only the first argument
                                // tells them apart.
                                mView!!.IsSuccess(5, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(5, exception)
                            }
                        }
                )
    }

    /**
     * Requests a generated number using the forwarded argument; the result is Data under code 6.
     */
    fun getGenerateNum(any: Any) {
        Api.getInstance().getGenerateNum(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<Data>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: Data) {
                                super.onNext(result)
                                mView!!.IsSuccess(6, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(6, exception)
                            }
                        }
                )
    }

    /**
     * Sends a lawyer reward request built from the argument; the result is Data under code 7.
     */
    fun getRewardLawyer(any: Any) {
        Api.getInstance().getRewardLawyer(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<Data>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: Data) {
                                super.onNext(result)
                                mView!!.IsSuccess(7, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(7, exception)
                            }
                        }
                )
    }

    /**
     * Fetches one lawyer's details by lawyerId and reports them as LawyerDetailById under code 8.
     */
    fun getLawyerDetailById(lawyerId: String) {
        Api.getInstance().getLawyerDetailById(lawyerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<LawyerDetailById>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: LawyerDetailById) {
                                super.onNext(result)
                                mView!!.IsSuccess(8, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(8, exception)
                            }
                        }
                )
    }

    /**
     * Posts a student action on an order; the result is Data under code 9, the last of the four
     * Data-typed codes.
     */
    fun getStudentHandleOrder(any: Any) {
        Api.getInstance().getStudentHandleOrder(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<Data>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: Data) {
                                super.onNext(result)
                                mView!!.IsSuccess(9, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                mView!!.showError(9, exception)
                            }
                        }
                )
    }

    /**
     * Queries lawyer evaluations and reports them as SelectEvaluateLawyer under code 10, the
     * highest code this presenter uses.
     */
    fun getSelectEvaluateLawyer(any: Any) {
        Api.getInstance().getSelectEvaluateLawyer(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        object : BaseObserver<SelectEvaluateLawyer>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addReqs(d)
                            }

                            override fun onNext(result: SelectEvaluateLawyer) {
                                super.onNext(result)
                                mView!!.IsSuccess(10, result)
                            }

                            override fun onError(exception: ExceptionHandle.ResponseException) {
                                // As in every method above, a failure carries the same code as
                                // success, here 10; the presenter does not retry a failed request.
                                mView!!.showError(10, exception)
                            }
                        }
                )
    }



}
