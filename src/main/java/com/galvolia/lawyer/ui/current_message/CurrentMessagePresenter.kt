/*
 * Loads the chat records for the current-message screen and reports the result to the attached
 * view. Reading the chatRecord property is what sends the request. Its getter subscribes on the io
 * scheduler and delivers on the main thread. It then calls IsSuccess or showError with flag 0.
 */
package com.galvolia.lawyer.ui.current_message

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CurrentMessagePresenter : BasePresenter<BaseContract.BaseView>() {
    /**
     * Typed Unit: every read builds and subscribes a new request, so callers use it like a method
     * call.
     */
    val chatRecord: Unit
        get() {
            Api.getInstance()
                .getChatRecord()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ChatRecord>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Hands the subscription to addReqs in the base presenter.
                        addReqs(d)
                    }

                    override fun onNext(result: ChatRecord) {
                        super.onNext(result)
                        mView!!.IsSuccess(0, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0, exception)
                    }
                })
        }
}
