/*
 * Issues the work-order network requests and reports each outcome to the attached view under a
 * fixed integer code. Each public method starts one Api call and runs it on the io scheduler, with
 * callbacks delivered on the Android main thread. It registers the call's Disposable through
 * addReqs and then calls either IsSuccess(code, result) or showError(code, exception) with the
 * same code. Codes run from 0 to 7, one per method, so the view tells responses apart by code
 * rather than by result type. Codes 0 and 3 both carry JudicialMediationByHandleUser.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle.ResponseException
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.ListByUser
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportList
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportListById
import com.galvolia.basemodule.domino.student.mine.JudicialMediationByHandleUser
import com.galvolia.basemodule.domino.student.mine.JudicialMediationById
import com.galvolia.basemodule.domino.student.mine.OfferRewardById

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Typed on BaseContract.BaseView, so every response reaches the view only through the code-keyed
 * IsSuccess and showError calls.
 */
class AcceptWorkOrderPresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Code 0; the any argument goes to Api unchanged as the request parameters.
     */
    fun getJudicialMediationByHandleUser(any: Any) {
        // subscribeOn puts the request on the io pool wherever it sits in the chain, while
        // observeOn moves the callbacks below it to the main thread.
        Api.getInstance().getJudicialMediationByHandleUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<JudicialMediationByHandleUser>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Every request's Disposable goes to addReqs so the base presenter holds it
                    // along with the others started here.
                    addReqs(d)
                }

                override fun onNext(result: JudicialMediationByHandleUser) {
                    super.onNext(result)
                    // mView!! throws NullPointerException if the view is null when the response
                    // arrives, so a view must stay attached for the life of each request.
                    mView!!.IsSuccess(0,result)
                }

                override fun onError(exception: ResponseException) {
                    // Uses the same code as the success path so the view can match a failure to
                    // the request that caused it.
                    mView!!.showError(0,exception)
                }
            })
    }

    /**
     * Code 1; like code 0, it takes a free-form parameter object.
     */
    fun getComplaintsReportList(any: Any) {
        Api.getInstance().getComplaintsReportList(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ComplaintsReportList>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: ComplaintsReportList) {
                    super.onNext(result)
                    // A change to this number must be mirrored in the view's handling of both
                    // IsSuccess and showError.
                    mView!!.IsSuccess(1,result)
                }

                override fun onError(exception: ResponseException) {
                    mView!!.showError(1,exception)
                }
            })
    }

    /**
     * Code 2; the result is a ListByUser.
     */
    fun getListByUser(any: Any) {
        Api.getInstance().getListByUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ListByUser>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: ListByUser) {
                    super.onNext(result)
                    mView!!.IsSuccess(2,result)
                }

                override fun onError(exception: ResponseException) {
                    mView!!.showError(2,exception)
                }
            })
    }

    /**
     * Code 3; it has the same result type as code 0, so only the code separates this response from
     * getJudicialMediationByHandleUser's.
     */
    fun getJudicialMediationByUser(any: Any) {
        Api.getInstance().getJudicialMediationByUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<JudicialMediationByHandleUser>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: JudicialMediationByHandleUser) {
                    super.onNext(result)
                    mView!!.IsSuccess(3,result)
                }

                override fun onError(exception: ResponseException) {
                    mView!!.showError(3,exception)
                }
            })
    }

    /**
     * Code 4; it takes a single id String rather than a parameter object.
     */
    fun getComplaintsReportListById(id: String) {
        Api.getInstance().getComplaintsReportListById(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ComplaintsReportListById>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: ComplaintsReportListById) {
                    super.onNext(result)
                    mView!!.IsSuccess(4,result)
                }

                override fun onError(exception: ResponseException) {
                    mView!!.showError(4,exception)
                }
            })
    }

    /**
     * Code 5; it fetches one offer-reward record by id.
     */
    fun getOfferRewardById(id:String) {
        Api.getInstance().getOfferRewardById(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<OfferRewardById>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: OfferRewardById) {
                    super.onNext(result)
                    mView!!.IsSuccess(5,result)
                }

                override fun onError(exception: ResponseException) {
                    mView!!.showError(5,exception)
                }
            })
    }
 /**
  * Code 6; the dictionary items for dictCode are parsed as HotEvents.
  */
 fun getDictItems(dictCode:String) {
        Api.getInstance().getDictItems(dictCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HotEvents>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: HotEvents) {
                    super.onNext(result)
                    // A view expecting a different result type for code 6 would fail when casting
                    // this object.
                    mView!!.IsSuccess(6,result)
                }

                override fun onError(exception: ResponseException) {
                    mView!!.showError(6,exception)
                }
            })
    }
 /**
  * Code 7; it fetches one judicial-mediation record by id.
  */
 fun getJudicialMediationById(id: String) {
        Api.getInstance().getJudicialMediationById(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<JudicialMediationById>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: JudicialMediationById) {
                    super.onNext(result)
                    mView!!.IsSuccess(7,result)
                }

                override fun onError(exception: ResponseException) {
                    mView!!.showError(7,exception)
                }
            })
    }
}
