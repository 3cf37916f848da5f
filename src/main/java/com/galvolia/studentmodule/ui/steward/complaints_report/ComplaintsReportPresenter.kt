/*
 * Sends three requests through Api (publishing a complaints report, fetching dictionary items by
 * code, and uploading files) and reports each outcome to the attached view. Each method runs the
 * call on the io scheduler and delivers results on the Android main thread, so the view callbacks
 * may touch UI. Successes reach the view through IsSuccess and failures through showError. Each
 * request has a fixed integer flag, so one view can tell the responses apart. Each subscription's
 * Disposable is handed to addReqs.
 */
package com.galvolia.studentmodule.ui.steward.complaints_report

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.home.HotEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class ComplaintsReportPresenter: BasePresenter<BaseContract.BaseView>() {


    /**
     * Flag 0 identifies this request in both IsSuccess and showError. The argument is passed to
     * the Api call unchanged.
     */
    fun getPublishComplaintsReport(any: Any) {
        Api.getInstance().getPublishComplaintsReport(any).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }

    /**
     * Flag 1. The dictionary response arrives as HotEvents and is forwarded to the view as it is.
     */
    fun getDictItems(dictCode: String) {
        Api.getInstance().getDictItems(dictCode).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<HotEvents>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: HotEvents) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }

    /**
     * Flag 2. All files in the list go in one getUpload call, and each FileData result is passed
     * to the view.
     */
    fun getUpload(list: MutableList<File>) {
        Api.getInstance().getUpload(list).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<FileData>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: FileData) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }
}
