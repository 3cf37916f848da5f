/*
 * Sends five network requests through the shared Api singleton and reports each result to the
 * attached view with a fixed integer flag: 0 for send, 1 for balance, 2 for the generated number,
 * 3 for the withdrawal list and 4 for the reward list. Every method builds the same chain. The
 * request is subscribed on the io scheduler and observed on the Android main thread, and its
 * Disposable is handed to addReqs. Then onNext or onError forwards to IsSuccess or showError with
 * that method's flag. Views tell responses apart only by this flag, so renumbering one means
 * changing the matching when branch in every view.
 */
package com.galvolia.lawyer.ui.mine.income

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerList
import com.galvolia.basemodule.domino.lawyer.mine.WithdrawalList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IncomePresenter: BasePresenter<BaseContract.BaseView>() {
    fun getSend(phone: String, type: Int) {
        // subscribeOn puts the network call on an io thread wherever it sits in the chain, while
        // observeOn makes the callbacks below run on the main thread, where the view may be
        // touched.
        Api.getInstance().getSend(phone, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Passes the subscription to addReqs on BasePresenter so it is tracked with
                    // the presenter's other requests.
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    // Flag 0 marks this response in the view's IsSuccess.
                    mView!!.IsSuccess(0, result)
                }

                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Errors carry the same flag as success, so the view can match a failure to
                    // its request.
                    mView!!.showError(0, exception)
                }
            })
    }

    /**
     *获取律师账户余额
     */
    fun getBalance(lawyerId: String) {
        // The balance arrives as a WithdrawalList and is reported under flag 1.
        Api.getInstance().getBalance(lawyerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<WithdrawalList>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: WithdrawalList) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }

                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }
            })
    }

    /**
     *生成提现单号
     */
    fun getGenerateNum(any: Any) {
        // The argument is passed to Api unchanged and is reported under flag 2.
        Api.getInstance().getGenerateNum(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }

                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }
            })
    }

    /**
     *律师提现列表
     */
    fun getLawyerWithdrawalList(any: Any) {
        // Both list requests return RewardLawyerList, so only the flag tells them apart: 3 here,
        // which WithdrawalRecordFragment handles.
        Api.getInstance().getLawyerWithdrawalList(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<RewardLawyerList>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: RewardLawyerList) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)
                }

                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }
            })
    }

    /**
     *律师收益
     */
    fun getRewardLawyerList(any: Any) {
        // Flag 4 here is the one IncomeDetailsFragment consumes; it passes a map with lawyerId,
        // pageNo and pageSize as the argument.
        Api.getInstance().getRewardLawyerList(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<RewardLawyerList>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                public override fun onNext(result: RewardLawyerList) {
                    super.onNext(result)
                    mView!!.IsSuccess(4, result)
                }

                public override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4, exception)
                }
            })
    }


}
