/*
 * Wraps five backend calls for task assignment: the paged list, the teacher list, a file upload,
 * saving an assignment and one assignment's details. Each method builds its Api request, runs it
 * on the io scheduler, delivers the result on the Android main thread and forwards it to the
 * attached view. A fixed flag per method, 0 to 4 in that order, goes to both IsSuccess and
 * showError, so the view can tell which request ended; LeaderTaskAllocationActivity handles flag
 * 0.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import com.galvolia.basemodule.domino.leader.workbench.SelectTeacher
import com.galvolia.basemodule.domino.leader.workbench.TaskAssignorDetail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class LeaderTaskAllocationPresenter : BasePresenter<BaseContract.BaseView>() {
    /**
     * any is passed to Api unchanged; the list screen sends a map of type, pageNo and pageSize.
     */
    fun getSelectTaskAssignor(any: Any) {
        Api.getInstance().getSelectTaskAssignor(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<SelectTaskAssignor>(){
                override fun onError(e: ExceptionHandle.ResponseException) {
                    // The !! throws if no view is set when the error arrives.
                    mView!!.showError(0,e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Hands each subscription's Disposable to the base presenter's addReqs, after
                    // the base observer's own onSubscribe.
                    addReqs(d)
                }

                override fun onNext(selectTaskAssignor: SelectTaskAssignor) {
                    // The base observer's onNext runs before the view sees the reply.
                    super.onNext(selectTaskAssignor)
                    mView!!.IsSuccess(0,selectTaskAssignor)
                }
            })
    }

    /**
     * Takes no parameters and reports with flag 1.
     */
    fun getSelectTeacher() {
        Api.getInstance().getSelectTeacher()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<SelectTeacher>(){
                override fun onError(e: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(selectTeacher: SelectTeacher) {
                    super.onNext(selectTeacher)
                    mView!!.IsSuccess(1,selectTeacher)
                }
            })
    }

    /**
     * Sends all given files in one request and reports with flag 2.
     */
    fun getUpload(list : ArrayList<File>) {
        Api.getInstance().getUpload(list)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<FileData>(){
                override fun onError(e: ExceptionHandle.ResponseException) {
                    mView!!.showError(2,e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(fileData: FileData) {
                    super.onNext(fileData)
                    mView!!.IsSuccess(2,fileData)
                }
            })
    }

    /**
     * Reports with flag 3; the reply is a Data whose code the caller checks.
     */
    fun getSaveTaskAssignor(any: Any) {
        Api.getInstance().getSaveTaskAssignor(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>(){
                override fun onError(e: ExceptionHandle.ResponseException) {
                    mView!!.showError(3,e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(data: Data) {
                    super.onNext(data)
                    mView!!.IsSuccess(3,data)
                }
            })
    }

    /**
     * Reports with flag 4; id selects the assignment whose details come back.
     */
    fun getTaskAssignorDetail(id: String) {
        Api.getInstance().getTaskAssignorDetail(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TaskAssignorDetail>(){
                override fun onError(e: ExceptionHandle.ResponseException) {
                    // The error flag matches the success flag, so showError and IsSuccess agree on
                    // which request ended.
                    mView!!.showError(4,e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(taskAssignorDetail: TaskAssignorDetail) {
                    super.onNext(taskAssignorDetail)
                    mView!!.IsSuccess(4,taskAssignorDetail)
                }
            })
    }
}
