/*
 * Runs the two home-screen requests on an IO thread and delivers their results on the main thread
 * to the attached view. Each result is tagged with a flag: 0 for the banner config and 1 for the
 * hot events list. Errors reach showError with the same flag, so the view can tell which request
 * failed. Each subscription's Disposable is passed to addReqs in BasePresenter.
 */
package com.galvolia.teachermodule.ui.home

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.HotEventsList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TeacherHomePresenter :BasePresenter<BaseContract.BaseView>(){
    /**
     * type is forwarded unchanged to Api.gethomePageConfig; the fragment always passes 1.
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
                    // Registers the subscription with BasePresenter through addReqs after
                    // BaseObserver's own handling.
                    addReqs(d)
                }
                override fun onNext(result: HomeBanner) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }
            })
    }
    /**
     * any is passed straight to the API; the fragment sends its hashMap holding pageNo and
     * pageSize.
     */
    fun getSchoolHotEventsList(any: Any) {
        Api.getInstance()
            .getSchoolHotEventsList(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HotEventsList>() {

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: HotEventsList) {
                    // BaseObserver's onNext runs first, then the view receives the list with flag
                    // 1.
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }
            })
    }

}
