/*
 * Sends the psychology home screen's network requests through Api.getInstance() and reports each
 * result to the attached BaseContract.BaseView. Every method uses the same RxJava chain: the
 * request runs on the io scheduler, delivery happens on the Android main thread, and the
 * Disposable is handed to addReqs. A fixed flag tells the view which request answered, both in
 * IsSuccess and in showError: 0 for home page config, 1 for counseling by user, 2 for the
 * psychologist list and 3 for handling counseling.
 */
package com.galvolia.psychologymodule.ui.home

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.psychology.Pyscholist
import com.galvolia.basemodule.domino.student.home.HomeBanner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PsychologyHomePresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * type is passed unchanged to the API; the fragment always sends 1. Results come back as
     * HomeBanner under flag 0.
     */
    fun gethomePageConfig(type: Int) {
        Api.getInstance()
            .gethomePageConfig(type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HomeBanner>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Hands the subscription to addReqs in BasePresenter after the base observer
                    // has processed it.
                    addReqs(d)
                }

                override fun onNext(result: HomeBanner) {
                    super.onNext(result)
                    // mView must be attached when the reply arrives, or !! throws.
                    mView!!.IsSuccess(0, result)
                }
            })
    }

    /**
     * Takes any request body and reports a Pyscholist under flag 1, both on success and on error.
     */
    fun getHanddlePyschologicalCounselingByUser(any: Any) {
        Api.getInstance()
            .getHanddlePyschologicalCounselingByUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Pyscholist>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Pyscholist) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }

    /**
     * The fragment sends its pageNo, pageSize and schoolId map here, and each page comes back
     * under flag 2.
     */
    fun getPyscholist(any: Any) {
        Api.getInstance()
            .getPyscholist(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Pyscholist>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Pyscholist) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }

    /**
     * Reports a plain Data response under flag 3, so a view must handle that flag apart from the
     * list flags.
     */
    fun getHanddlePyschologicalCounseling(any: Any) {
        Api.getInstance()
            .getHanddlePyschologicalCounseling(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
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
}
