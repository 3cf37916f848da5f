/*
 * Three network requests go through the Api singleton, and each returns a stream that RxJava runs
 * on the io scheduler and delivers on the Android main thread. Each subscription uses the same
 * observer pattern. The Disposable is handed to addReqs as soon as the subscription starts. A
 * result goes to the view through IsSuccess, and a failure goes through showError. Each request
 * uses its own flag, and the view relies on that flag alone to tell the responses apart.
 */
package com.galvolia.studentmodule.ui.steward.legal_advice

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.psychology.Pyscholist
import com.galvolia.basemodule.domino.student.home.HotEvents

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LegalAdvicePresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Sends the given request body and reports the response as Data under flag 0, in both
     * IsSuccess and showError.
     */
    fun getPublishPsychologicalCounseling(any: Any) {
        // subscribeOn sets the thread where the request is made wherever it appears in the chain,
        // so the call still runs on io even though observeOn comes first.
        Api.getInstance().getPublishPsychologicalCounseling(any)
                .observeOn(AndroidSchedulers.mainThread())//发送到主线程执行
                .subscribeOn(Schedulers.io())//io线程,生产事件
                .subscribe(object : BaseObserver<Data>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The Disposable is registered the moment the subscription exists, so the
                        // request can be tracked before any response arrives.
                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)
                        // mView!! throws a NullPointerException if the view reference is null when
                        // the response comes back.
                        mView!!.IsSuccess(0, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0, exception)
                    }
                })
    }

    /**
     * Looks up items for the given dictionary code and reports them as HotEvents under flag 1.
     */
    fun getDictItems(dictCode: String) {
        Api.getInstance().getDictItems(dictCode)
                .observeOn(AndroidSchedulers.mainThread())//发送到主线程执行
                .subscribeOn(Schedulers.io())//io线程,生产事件
                .subscribe(object : BaseObserver<HotEvents>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: HotEvents) {
                        super.onNext(result)
                        mView!!.IsSuccess(1, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1, exception)
                    }
                })
    }

    /**
     * Queries counseling records using the given body and reports them as Pyscholist under flag 2.
     */
    fun getPyschologicalCounselingByUser(any: Any) {
        Api.getInstance().getPyschologicalCounselingByUser(any)
                .observeOn(AndroidSchedulers.mainThread())//发送到主线程执行
                .subscribeOn(Schedulers.io())//io线程,生产事件
                .subscribe(object : BaseObserver<Pyscholist>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(result: Pyscholist) {
                        super.onNext(result)
                        mView!!.IsSuccess(2, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2, exception)
                    }
                })
    }
}
