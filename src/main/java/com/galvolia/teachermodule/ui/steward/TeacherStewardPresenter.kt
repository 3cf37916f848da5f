/*
 * Fetches the two lawyer data sets for the steward view and reports each result back to the view
 * with a flag. The flag is 0 for the recommended lawyers and 1 for the paged list, which matches
 * the branches in the fragment's IsSuccess. Network work runs on the io scheduler and callbacks
 * run on the Android main thread, so the view can touch its widgets directly. Each subscription is
 * handed to addReqs.
 */
package com.galvolia.teachermodule.ui.steward

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.LawyerData
import com.galvolia.basemodule.domino.student.steward.LawyerListData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**查看本周热门律师
* 查看律师列表
* */
class TeacherStewardPresenter : BasePresenter<BaseContract.BaseView>() {


    /**
     * Takes no parameters. Its result, or its error, is reported with flag 0.
     */
    fun getLawyer() {
        Api.getInstance().getLawyer()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<LawyerData>() {
                // Errors go to showError with the same flag as success, so the view can end its
                // loading state either way.
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: LawyerData) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }

            })
    }

    /**
     * Passes `any` to the API unchanged; the fragment sends its hashMap of paging and sort keys.
     */
    fun getLawyerList(any: Any) {
        Api.getInstance().getLawyerList(any)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<LawyerListData>() {

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                // Delivers each page with flag 1, and the view appends its records to the list.
                override fun onNext(result: LawyerListData) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }
            })
    }
}
