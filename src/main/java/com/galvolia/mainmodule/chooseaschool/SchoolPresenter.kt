/*
 * Sends the school-list requests through Api, running them on the IO scheduler and delivering
 * results on the Android main thread. Each subscription's Disposable is handed to addReqs when the
 * subscription starts. Both methods report to the attached view with flag 0: IsSuccess with the
 * Chooseaschool answer, or showError with the wrapped exception.
 */
package com.galvolia.mainmodule.chooseaschool

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.chooseaschool.Chooseaschool

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SchoolPresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Takes page number, page size and name as separate arguments, whereas getSchoolRelationList
     * takes a prebuilt map. Both report with the same flag 0, so the view cannot tell which
     * request answered.
     */
    fun getSchool(pageNo: Int, pageSize: Int, schoolName: String) {
        Api.getInstance().getSchool(pageNo, pageSize, schoolName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Chooseaschool>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // The `!!` throws if no view is attached when the answer arrives.
                        mView!!.showError(0, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Chooseaschool) {
                        super.onNext(result)
                        mView!!.IsSuccess(0, result)
                    }
                })
    }

    /**
     * `any` goes to Api unchanged. ChooseASchoolActivity passes a HashMap holding level, pageNo,
     * pageSize and, for search and load-more, schoolName.
     */
    fun getSchoolRelationList(any: Any) {
        Api.getInstance().getSchoolRelationList(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Chooseaschool>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registering the Disposable here, before any result arrives, lets the
                        // activity's cancelAll call reach requests that are still in flight.
                        addReqs(d)
                    }

                    override fun onNext(result: Chooseaschool) {
                        super.onNext(result)
                        mView!!.IsSuccess(0, result)
                    }
                })
    }
}
