/*
 * Uploads a list of files through Api and hands the FileData result to the attached view as flag
 * 0; a handled exception goes to showError, also with flag 0. The request runs on the io scheduler
 * and its callbacks on the main thread, and each subscription's Disposable is passed to addReqs.
 */
package com.galvolia.wechat

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.FileData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class WeChatPresenter : BasePresenter<BaseContract.BaseView>() {

    fun getUpload(list: MutableList<File>) {
        Api.getInstance().getUpload(list)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<FileData>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: FileData) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }
}
