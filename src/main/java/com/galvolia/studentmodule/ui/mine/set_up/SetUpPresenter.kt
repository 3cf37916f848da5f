/*
 * Sends the address requests of the settings section to Api and reports each outcome to the
 * attached view. Each method subscribes on the io scheduler and observes on the main thread, so
 * the network call runs off the UI thread while the view callbacks run on it. All four report
 * through the same IsSuccess and showError methods, told apart only by the flag: 0 list, 1 remove,
 * 2 save, 3 update. Each subscription's Disposable is handed to addReqs from BasePresenter.
 */
package com.galvolia.studentmodule.ui.mine.set_up

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.UserAddressList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SetUpPresenter : BasePresenter<BaseContract.BaseView>() {

    //获取用户地址列表
    fun getUserAddressList(any: Any) {
        Api.getInstance().getUserAddressList(
            any
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<UserAddressList>() {
                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView must be non-null when the response arrives, as the !! throws
                    // otherwise; flag 0 marks this as the list request.
                    mView!!.showError(0, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registers the subscription through addReqs as soon as it starts, before any
                    // result can arrive.
                    addReqs(d)
                }

                public override fun onNext(result: UserAddressList) {
                    super.onNext(result)
                    // The UserAddressList is passed on typed as Any, so the view has to cast it
                    // back, using flag 0 to know its type.
                    mView!!.IsSuccess(0, result)
                }
            })
    }


    //删除地址
    fun getRemoveUserAddress(any: Any) {
        Api.getInstance().getRemoveUserAddress(
            any
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Flag 1 tells the shared showError handler that a delete failed.
                    mView!!.showError(1, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }


    //保存地址
    fun getSaveUserAddress(any: Any) {
        Api.getInstance().getSaveUserAddress(
            any
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Flag 2 marks a failed save.
                    mView!!.showError(2, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }


    //修改地址
    fun getUpdateUserAddress(any: Any) {
        Api.getInstance().getUpdateUserAddress(
            any
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Flag 3 marks a failed update.
                    mView!!.showError(3, exception)
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)
                }
            })
    }

}
