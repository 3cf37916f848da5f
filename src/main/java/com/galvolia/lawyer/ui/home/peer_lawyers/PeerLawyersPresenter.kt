/*
 * Wraps three API calls in RxJava chains that run the request on the IO scheduler and deliver
 * results on the Android main thread. Each call hands its Disposable to addReqs. Each call reports
 * to the attached view through IsSuccess or showError with a fixed flag: 0 for getLawyer, 1 for
 * getLawyerList and 2 for getLawyerDetailById.
 */
package com.galvolia.lawyer.ui.home.peer_lawyers

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.LawyerData
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.basemodule.domino.student.steward.LawyerListData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PeerLawyersPresenter : BasePresenter<BaseContract.BaseView>() {

    fun getLawyer() {
        Api.getInstance().getLawyer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<LawyerData>() {
                    // mView!! throws NullPointerException if no view is attached when the reply
                    // arrives; the same holds for every callback below.
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0, exception)
                    }

                    // super.onSubscribe runs first, so BaseObserver's own handling is kept before
                    // the Disposable is registered.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(t: LawyerData) {
                        super.onNext(t)
                        mView!!.IsSuccess(0, t)
                    }

                })
    }

    /**
     * The map is passed through untyped. PeerLawyersActivity sends its hashMap, whose pageNo and
     * pageSize drive paging.
     */
    fun getLawyerList(map: Any) {
        Api.getInstance().getLawyerList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<LawyerListData>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(t: LawyerListData) {
                        super.onNext(t)
                        // Flag 1 makes the activity append this page's records to its list rather
                        // than replace them.
                        mView!!.IsSuccess(1, t)
                    }

                })
    }

    /**
     * Replies use flag 2. PeerLawyersActivity's IsSuccess has no branch for that flag, so there a
     * reply only closes the dialog and stops the refresh indicators.
     */
    fun getLawyerDetailById(id: String) {
        Api.getInstance().getLawyerDetailById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<LawyerDetailById>() {
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2, exception)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addReqs(d)
                    }

                    override fun onNext(t: LawyerDetailById) {
                        super.onNext(t)
                        mView!!.IsSuccess(2, t)
                    }

                })
    }
}
