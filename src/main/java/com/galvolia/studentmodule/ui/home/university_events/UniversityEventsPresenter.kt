/*
 * Fetches one page of a school's student orders from Api and passes it to the attached view. The
 * request runs on the IO scheduler and is observed on the main thread, so the view's callbacks can
 * touch the UI directly. A success reaches IsSuccess and a failure reaches showError with flag 1.
 * Each subscription is handed to addReqs from BasePresenter.
 */
package com.galvolia.studentmodule.ui.home.university_events

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEventsList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UniversityEventsPresenter:BasePresenter<BaseContract.BaseView>(){
    /**
     * The argument is sent to Api unchanged; the activity passes its pageNo and pageSize map.
     */
    fun getStudentOrderBySchoolId(any:Any){
        Api.getInstance().getStudentOrderBySchoolId(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HotEventsList>() {

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // The !! throws if no view is attached when the response arrives.
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: HotEventsList) {
                    super.onNext(result)
                    // Flag 0 with the page of orders, as the view reads it.
                    mView!!.IsSuccess(0,result)
                }
            })
    }
}
