/*
 * Wraps three Api requests: getAssignorSelect, getTaskAssignorDetail and getAssignorUpdate. Each
 * one runs on the io scheduler, delivers its result on the main thread and hands its subscription
 * to addReqs. Results and errors go to the view's IsSuccess and showError with flag 0, 1 or 2, so
 * a single view can tell which call answered. mView is dereferenced with !!, so an answer that
 * arrives while it is null throws.
 */
package com.galvolia.teachermodule.ui.workbench

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import com.galvolia.basemodule.domino.leader.workbench.TaskAssignorDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TeacherWorkBenchPresenter : BasePresenter<BaseContract.BaseView>(){
    /**
     * The arguments go to the request unchanged. The workbench fragment passes the page number as
     * current, Constant.SIZE as size and 0 as order.
     */
    fun getAssignorSelect(current:Int,size:Int,order:Int){
        // subscribeOn affects the upstream wherever it sits in the chain, so the request runs on
        // io even though observeOn is written first.
        Api.getInstance()
            .getAssignorSelect(current, size, order)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<SelectTaskAssignor>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                   mView!!.showError(0,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The disposable is handed to addReqs only after BaseObserver's own
                    // onSubscribe has run.
                    addReqs(d)
                }

                override fun onNext(result: SelectTaskAssignor) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }

            })
    }

    /** One mission a leader assigned (flag 1). */
    fun getTaskAssignorDetail(id: String) {
        Api.getInstance()
            .getTaskAssignorDetail(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<TaskAssignorDetail>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: TaskAssignorDetail) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }

            })
    }

    /** Marks the teacher's mission done (flag 2). */
    fun getAssignorUpdate(id: String) {
        Api.getInstance()
            .getAssignorUpdate(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<Data>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(2,result)
                }

            })
    }
}
