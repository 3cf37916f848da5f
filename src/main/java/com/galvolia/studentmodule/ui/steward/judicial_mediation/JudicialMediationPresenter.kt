/*
 * Sends three kinds of server request through the shared Api instance and reports each outcome to
 * the attached view, tagged with a request code: 0 for publishing, 1 for a dictionary lookup, 2
 * for a file upload. Each call subscribes on the io scheduler and delivers results on the Android
 * main thread. Each Disposable is handed to addReqs as soon as it is subscribed.
 */
package com.galvolia.studentmodule.ui.steward.judicial_mediation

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

/**
 * The view is reached through mView with !!, so a view must be attached whenever a result or error
 * arrives, or a NullPointerException is thrown.
 */
class JudicialMediationPresenter:BasePresenter<BaseContract.BaseView>() {
    /**
     * Passes the argument to the Api unchanged; the Data reply goes to IsSuccess with code 0, and
     * failures go to showError with the same code.
     */
    fun getPublishJudicialMediation(any:Any){
        Api.getInstance().getPublishJudicialMediation(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>(){
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0,exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        mView!!.IsSuccess(0,result)
                    }
                })
    }
    /**
     * Code 1 lets the view tell the dictionary reply, a HotEvents object, apart from the other two
     * requests.
     */
    fun getDictItems(dictCode: String){
        Api.getInstance().getDictItems(dictCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<HotEvents>(){
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1,exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: HotEvents) {
                        super.onNext(result)
                        mView!!.IsSuccess(1,result)
                    }
                })
    }
    /**
     * toMutableList copies the caller's list, so the list given to the Api is a new one; the
     * FileData reply is reported with code 2.
     */
    fun getUpload(list: List<File>){
        Api.getInstance().getUpload(list.toMutableList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<FileData>(){
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2,exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: FileData) {
                        super.onNext(result)
                        mView!!.IsSuccess(2,result)
                    }
                })
    }


}
