/*
 * Sends the two requests the post screen needs, publishing a topic circle post and uploading
 * picked files, and reports them to the attached view with flag 0 and flag 1 respectively. Both
 * run on the io scheduler, deliver on the Android main thread, and register their Disposable
 * through addReqs when subscribed.
 */
package com.galvolia.studentmodule.ui.topic_circle.want_to_say

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class WantToSayPresenter : BasePresenter<BaseContract.BaseView>() {
    //话题圈发布
    fun getPublishTopicCircle(any: Any) {
        Api.getInstance().getPublishTopicCircle(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        // Flag 0 on both the error and success paths lets the view treat this as
                        // the publish result.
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

    // 文件上传
    fun getUpload(list: List<File>) {
        // toMutableList builds a new list, so clearing the caller's list afterwards does not
        // change what is uploaded.
        Api.getInstance().getUpload(list.toMutableList()) // Api.getUpload takes a MutableList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<FileData>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: FileData) {
                        super.onNext(result)
                        // The FileData goes to the view uncast under flag 1, and the view reads
                        // its code and result.url.
                        mView!!.IsSuccess(1, result)
                    }
                })
    }
}
