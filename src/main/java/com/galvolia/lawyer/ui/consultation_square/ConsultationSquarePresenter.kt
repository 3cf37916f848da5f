/*
 * Issues seven server requests for the consultation screen and forwards each outcome to the
 * attached view. Every method follows the same pipeline: an Api call, work on the io scheduler,
 * results delivered on the Android main thread, and the Disposable handed to addReqs as soon as
 * the subscription starts. Results go to IsSuccess and errors to showError, both tagged with a
 * fixed integer so one view can tell the requests apart. The tags are 0 all student orders, 1
 * order detail, 2 lawyer sign, 3 take order, 4 handle order, 5 pending student orders and 6
 * submit.
 */
package com.galvolia.lawyer.ui.consultation_square

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAll
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *  @Function: 咨询广场
 */
class ConsultationSquarePresenter: BasePresenter<BaseContract.BaseView>() {

    /**
     * The argument goes to the Api unchanged, as in the other request methods, so its shape is
     * whatever that Api method accepts.
     */
    fun getStudentOrderAll(any : Any){
        Api.getInstance().getStudentOrderAll(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<StudentOrderAll>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView!! throws NullPointerException if no view is attached when the response
                    // arrives, and the same holds in every callback of this class.
                    mView!!.showError(0,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable reaches the presenter's addReqs before any result or error
                    // can be delivered.
                    addReqs(d)
                }

                override fun onNext(result: StudentOrderAll) {
                    // The BaseObserver hook runs first, then the view receives tag 0 with the
                    // parsed StudentOrderAll.
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }
    /**
     * For tag 1, a failure arrives as showError(1, exception) and a success as IsSuccess(1,
     * OrederDetailById).
     */
    fun getOrederDetailById(id : String){
        Api.getInstance().getOrederDetailById(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<OrederDetailById>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: OrederDetailById) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }
    /**
     * Requests 2 through 6 all parse into the generic Data type, so the view can only tell them
     * apart by their tag.
     */
    fun getLawyerSign(any : Any){
        Api.getInstance().getLawyerSign(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2,exception)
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
     * This takes an order id string and reports under tag 3.
     */
    fun getTakeOrder(id : String){
        Api.getInstance().getTakeOrder(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)
                }
            })
    }
    /**
     * This reports under tag 4. Like tags 5 and 6, it takes an untyped argument that is passed
     * straight to the Api.
     */
    fun getHandleOrder(any : Any){
        Api.getInstance().getHandleOrder(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(4, result)
                }
            })
    }
    /**
     * This reports under tag 5. A view that uses one handler for every tag must branch on this
     * number to tell pending-order data from the other Data results.
     */
    fun getPendingStudentOrder(any : Any){
        Api.getInstance().getPendingStudentOrder(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(5,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(5, result)
                }
            })
    }
    /**
     * This reports under tag 6, the highest tag this presenter uses.
     */
    fun getSubmit(any : Any){
        // Each call starts its own subscription, so several requests may be in flight at once and
        // their results can reach the view in any order. The tag, not the arrival order,
        // identifies each result.
        Api.getInstance().getSubmit(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(6,exception)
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

}
