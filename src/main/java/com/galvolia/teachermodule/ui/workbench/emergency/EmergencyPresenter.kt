/*
 * Runs the teacher role order request for PendingFragment. The call is subscribed on the io
 * scheduler and its result is delivered on the main thread. Both outcomes report to the view with
 * flag 0: success through IsSuccess and failure through showError.
 */
package com.galvolia.teachermodule.ui.workbench.emergency

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.TeacherRoleOrderType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EmergencyPresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * The argument goes to the API unchanged; PendingFragment passes its parameter map.
     */
    fun getTeacherRoleOrderType(any: Any) {
        Api.getInstance().getTeacherRoleOrderType(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TeacherRoleOrderType>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Hands the Disposable to the presenter through addReqs before any result can
                    // arrive.
                    addReqs(d)
                }

                override fun onNext(result: TeacherRoleOrderType) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }


}
