/*
 * Fetches chat records through Api and hands them to the attached view. The request runs on an IO
 * thread and is delivered on the main thread, so the view callbacks can touch the UI. Its
 * disposable is passed to addReqs. Success and error both report flag 0, the flag the fragment's
 * IsSuccess handles.
 */
package com.galvolia.psychologymodule.ui.news

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PsychologyNewsPresenter:BasePresenter<BaseContract.BaseView>() {
    fun getChatRecord(){
        Api.getInstance().getChatRecord()
            .observeOn(AndroidSchedulers.mainThread()) // 更改为在主线程(UI线程）中执行
            .subscribeOn(Schedulers.io()) // 在 IO 线程中进行网络请求
            .subscribe(object : BaseObserver<ChatRecord>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView must still be attached when the reply arrives, since it is
                    // dereferenced with !!.
                    mView!!.showError(0, exception)
                }

                public override fun onNext(result: ChatRecord) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }

}
