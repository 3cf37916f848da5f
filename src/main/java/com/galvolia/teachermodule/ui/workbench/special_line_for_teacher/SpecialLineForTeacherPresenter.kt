/*
 * Wraps six backend calls, each as one method that sends its request through Api and reports back
 * to the attached view. Every request runs on the io scheduler, delivers on the main thread, and
 * registers its Disposable with addReqs from BasePresenter. A success goes to IsSuccess and a
 * failure to showError, both with a fixed flag from 0 to 5 that tells the view which call
 * answered. Views switch on that flag and cast the result to the matching type.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.teacher.workbench.SchoolTeacherRoleList
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReport
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReportDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class SpecialLineForTeacherPresenter:BasePresenter<BaseContract.BaseView?>() {

    fun getSchoolTeacherRoleList(any: Any){
        // subscribeOn moves the request to the io scheduler wherever it sits in the chain, while
        // observeOn makes the callbacks below run on the main thread so the view may touch
        // widgets.
        Api.getInstance().getSchoolTeacherRoleList(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<SchoolTeacherRoleList>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Each request's Disposable goes to addReqs as soon as it subscribes,
                        // before any result can arrive.
                        addReqs(d)
                    }

                    override fun onNext(result: SchoolTeacherRoleList) {
                        super.onNext(result)
                        // mView must still be attached when the reply arrives; the !! throws if it
                        // is null.
                        mView!!.IsSuccess(0,result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Flag 0 matches the success flag, so the view can pair this error with
                        // getSchoolTeacherRoleList.
                        mView!!.showError(0,exception)
                    }
                })
    }

    /**
     * Sends dictCode to Api.getDictItems; the reply is typed HotEvents and reported as flag 1.
     */
    fun getDictItems(dictCode :String){
        Api.getInstance().getDictItems(dictCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<HotEvents>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: HotEvents) {
                        super.onNext(result)
                        // Flag 1 is the only case SpecialLineForTeacherActivity.IsSuccess reads.
                        mView!!.IsSuccess(1,result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1,exception)
                    }
                })
    }

    /**
     * Sends all given files in one request through Api.getUpload; the resulting FileData is
     * reported as flag 2.
     */
    fun getUpload(list : ArrayList<File>){
        Api.getInstance().getUpload(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<FileData>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: FileData) {
                        super.onNext(result)
                        mView!!.IsSuccess(2,result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2,exception)
                    }
                })
    }

    /**
     * Passes the request object unchanged to Api.getSaveTeacherReport; its Data reply is reported
     * as flag 3.
     */
    fun getSaveTeacherReport(any: Any){
        Api.getInstance().getSaveTeacherReport(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(3,result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(3,exception)
                    }
                })
    }

    /**
     * Passes the request object to Api.getSelectTeacherReport; the SelectTeacherReport reply is
     * reported as flag 4.
     */
    fun getSelectTeacherReport(any: Any){
        Api.getInstance().getSelectTeacherReport(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<SelectTeacherReport>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: SelectTeacherReport) {
                        super.onNext(result)
                        mView!!.IsSuccess(4,result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(4,exception)
                    }
                })
    }

    /**
     * Sends one id to Api.getSelectTeacherReportDetail and reports the reply as flag 5.
     */
    fun getSelectTeacherReportDetail(id : String){
        Api.getInstance().getSelectTeacherReportDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<SelectTeacherReportDetail>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: SelectTeacherReportDetail) {
                        super.onNext(result)
                        mView!!.IsSuccess(5,result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Failures of the detail call reach the view as flag 5, the same flag as
                        // its success.
                        mView!!.showError(5,exception)
                    }
                })
    }
}
