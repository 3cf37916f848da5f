/*
 * Fetches the app config from Api on an IO thread and delivers it on the main thread to the
 * attached view. Success goes to IsSuccess and failure goes to showError, both with flag 0, which
 * is the flag LaunchActivity expects. Each subscription is handed to addReqs.
 */
package com.galvolia.housekeeper.appui.main.launch

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LaunchPresenter : BasePresenter<BaseContract.BaseView>() {

    fun getAppConfig() {
        // subscribeOn puts the request on the IO scheduler and observeOn moves the callbacks to
        // the main thread, so the view can touch its widgets.
        Api.getInstance().getAppConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppConfig>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView must be attached by this point; the !! assertion throws otherwise.
                    mView!!.showError(0,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The super call runs first, and then the disposable is passed to addReqs.
                    addReqs(d)
                }

                override fun onNext(o: AppConfig) {
                    super.onNext(o)
                    mView!!.IsSuccess(0,o)
                }
            })
    }

}
