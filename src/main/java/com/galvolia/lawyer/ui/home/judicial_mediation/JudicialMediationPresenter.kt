/*
 * Runs four network requests through Api.getInstance() and reports each outcome to the attached
 * view under a fixed flag: 0 for dictionary items, 1 for the mediation list, 2 for one mediation
 * by id and 3 for handling a mediation. Every request runs on the io scheduler and delivers its
 * callbacks on the Android main thread. Each subscription's Disposable is passed to addReqs.
 * Success goes to IsSuccess(flag, result) and failure to showError(flag, exception), so the view
 * tells the requests apart only by the flag.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.home.JudicialMediationList
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.mine.JudicialMediationById

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JudicialMediationPresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Flag 0, where the view's IsSuccess receives a HotEvents.
     */
    fun getDictItems(dictCode: String) {
        // subscribeOn acts upstream wherever it sits in the chain, so the request runs on io even
        // though observeOn comes first, and the callbacks run on the main thread.
        Api.getInstance().getDictItems(dictCode).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<HotEvents>(){

            override fun onError(exception: ExceptionHandle.ResponseException) {
                // mView!! throws if the view is null when the callback fires, so the view must
                // still be attached.
                mView!!.showError(0, exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registers the Disposable with the presenter after the base observer has handled
                // it.
                addReqs(d)
            }

            override fun onNext(result: HotEvents) {
                super.onNext(result)
                mView!!.IsSuccess(0, result)
            }

        })
    }

    /**
     * The request body is passed to the Api unchanged as Any, and success delivers a
     * JudicialMediationList under flag 1.
     */
    fun getJudicialMediationList(any : Any) {
        Api.getInstance().getJudicialMediationList(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object  : BaseObserver<JudicialMediationList>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(1, exception)
            }

            override fun onNext(result: JudicialMediationList) {
                super.onNext(result)
                mView!!.IsSuccess(1, result)
            }
        })
    }

    /**
     * Flag 2, delivering one JudicialMediationById for the given id.
     */
    fun getJudicialMediationById(id: String) {
        Api.getInstance().getJudicialMediationById(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<JudicialMediationById>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(2, exception)
            }

            override fun onNext(result: JudicialMediationById) {
                super.onNext(result)
                mView!!.IsSuccess(2, result)
            }
        })
    }

    /**
     * Flag 3, where the result is a plain Data.
     */
    fun getHandleJudicialMediation(any: Any) {
        Api.getInstance().getHandleJudicialMediation(any).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(3, exception)
            }

            override fun onNext(result: Data) {
                super.onNext(result)
                mView!!.IsSuccess(3, result)
            }
        })
    }

}
