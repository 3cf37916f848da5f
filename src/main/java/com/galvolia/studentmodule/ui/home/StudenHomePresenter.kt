/*
 * Fetches the data for the student home screen. Each of the three methods calls Api, runs the
 * request on the IO scheduler and delivers the result on the main thread. Every subscription is
 * handed to addReqs so the base presenter keeps it with its other requests. Results and errors go
 * to the view with a fixed flag (0 for the banner, 1 for hot events, 2 for the app update), which
 * IsSuccess and showError switch on.
 */
package com.galvolia.studentmodule.ui.home

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.HotEventsList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StudenHomePresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * type is passed straight to the API, and the home screen always sends 1.
     */
    fun gethomePageConfig(type: Int) {
        Api.getInstance().gethomePageConfig(type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<HomeBanner>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                // Calls super, then hands the Disposable to addReqs so it is tracked with the
                // presenter's other requests.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                // Forwards the whole HomeBanner; the view itself checks for code 200.
                override fun onNext(result: HomeBanner) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }

            })
    }

    /**
     * any is the parameter map built by the fragment, holding pageNo and pageSize, and it is
     * forwarded as it is.
     */
    fun getSchoolHotEventsList(any: Any) {
        Api.getInstance().getSchoolHotEventsList(any)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HotEventsList>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: HotEventsList) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }

            })
    }

    /**
     * Same pipeline with flag 2; the fragment sends pageNo 1, pageSize 1, toVoid 0 and type 1.
     */
    fun getApp(any: Any) {
        Api.getInstance().getApp(any).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<AppUpdateRE>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: AppUpdateRE) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            }
            )
    }
}
