/*
 * Fetches the chat record through the shared Api singleton and hands the outcome to the attached
 * view. The request runs on an IO thread and the callbacks run on the main thread. Success and
 * failure are both reported under flag 0.
 */
package com.galvolia.leadermodule.ui.news

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LeaderNewsPresenter  : BasePresenter<BaseContract.BaseView>() {

    //这是获取聊天记录的接口
    fun getChatRecord() {
        // subscribeOn picks the IO thread for the request wherever it sits in the chain, and
        // observeOn moves every callback below it onto the main thread.
        Api.getInstance().getChatRecord()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ChatRecord>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView!! throws if no view is attached when the response arrives.
                    mView!!.showError(0, exception)
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The disposable is passed to addReqs so the presenter can keep track of this
                    // request.
                    addReqs(d)
                }
                override fun onNext(result: ChatRecord) {
                    super.onNext(result)
                    // The view receives the ChatRecord as an untyped object and must cast it back
                    // when handling flag 0.
                    mView!!.IsSuccess(0, result)
                }
            })
    }
}
