/*
 * Fetches the app notice message list through Api and reports it to the attached view. The request
 * runs on an io thread and delivers on the main thread. Each subscription's Disposable goes to
 * addReqs, and both errors and results reach mView with flag 0.
 */
package com.galvolia.lawyer.ui.home.official_news

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.AppNoticeMsgList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OfficialNewsPresenter : BasePresenter<BaseContract.BaseView>() {
    fun getAppNoticeMsgList(any: Any) {
        Api.getInstance().getAppNoticeMsgList(any)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppNoticeMsgList>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView!! requires a view to still be attached when the response arrives.
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: AppNoticeMsgList) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }
}
