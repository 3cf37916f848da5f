/*
 * Sends the steward screen's eight Api requests and reports each reply to the attached view with a
 * fixed flag, so one IsSuccess or showError can tell the replies apart. The flags are 0 lawyer, 1
 * lawyer list, 2 detail by id, 3 evaluate list, 4 generate number, 5 reward, 6 reward records and
 * 7 WXRewardLawyer. Every method uses the same chain: the request runs on the io scheduler, the
 * reply comes back on the Android main thread, and the Disposable goes to addReqs on subscription.
 * mView must be set when a reply or error arrives, or the !! throws.
 */
package com.galvolia.studentmodule.ui.steward

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.WXRewardLawyer
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerList
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerList
import com.galvolia.basemodule.domino.student.steward.LawyerData
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.basemodule.domino.student.steward.LawyerListData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *@描述                 路管家页面
 */
class StewardPresenter : BasePresenter<BaseContract.BaseView>(){


    //获取律师
    fun getLawyer() {
        // The order of observeOn and subscribeOn is fine here. subscribeOn moves the upstream
        // request to io wherever it appears, and observeOn switches delivery downstream to the
        // main thread.
        Api.getInstance()
            .getLawyer()
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<LawyerData>(){
                // Failures reach the view as showError with flag 0; any code that changes these
                // flags must also change the view's flag checks.
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                // super runs first so BaseObserver gets the subscription; then the Disposable is
                // passed to addReqs.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                // super.onNext runs before the view gets the LawyerData with flag 0.
                override fun onNext(result: LawyerData) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }


    //律师列表
    fun getLawyerList(any: Any) {
        // The caller's any is passed through unchanged as the request body or query. The view must
        // read flag 1 replies as LawyerListData.
        Api.getInstance()
            .getLawyerList(any!!)
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<LawyerListData>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: LawyerListData) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }

    //律师详情
    fun getLawyerDetailById(id: String) {
        // The id string goes to the Api call as it is; a LawyerDetailById reply arrives with flag
        // 2.
        Api.getInstance()
            .getLawyerDetailById(id)
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<LawyerDetailById>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: LawyerDetailById) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }



    //律师列表（普通用户评价页面）
    fun getEvaluateLawyerList(any: Any) {
        // Same flow as getLawyerList, but it returns EvaluateLawyerList under flag 3, so the two
        // lists can share one view.
        Api.getInstance()
            .getEvaluateLawyerList(any!!)
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<EvaluateLawyerList>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: EvaluateLawyerList) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)
                }
            })
    }

    //生成编号
    fun getGenerateNum(any: Any) {
        // Replies with the generic Data type under flag 4, so the view must cast by flag, not by
        // type.
        Api.getInstance()
            .getGenerateNum(any!!)
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<Data>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                // Data is also the reply type of getRewardLawyer. Only the flag, 4 here and 5
                // there, tells the two apart.
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(4, result)
                }
            })
    }

    //打赏
    fun getRewardLawyer(any: Any) {
        // Flag 5 carries both the Data reply and errors for this reward request.
        Api.getInstance()
            .getRewardLawyer(any!!)
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<Data>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(5, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(5, result)
                }
            })
    }

    //打赏律师记录
    fun getRewardLawyerList(any: Any) {
        // Reward records come back as RewardLawyerList under flag 6.
        Api.getInstance()
            .getRewardLawyerList(any!!)
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<RewardLawyerList>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(6, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: RewardLawyerList) {
                    super.onNext(result)
                    mView!!.IsSuccess(6, result)
                }
            })
    }

    //微信打赏
    fun getWXRewardLawyer(any: Any) {
        // The WXRewardLawyer reply goes to the view under flag 7, the highest flag this presenter
        // uses.
        Api.getInstance()
            .getWXRewardLawyer(any!!)
            .observeOn(AndroidSchedulers.mainThread()) //返回执行在主线程
            .subscribeOn(Schedulers.io()) //请求执行在io线程
            .subscribe(object :BaseObserver<WXRewardLawyer>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(7, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d!!)
                }

                override fun onNext(result: WXRewardLawyer) {
                    super.onNext(result)
                    // As in every method, the view gets only the flag and the object; the request
                    // parameters are not passed back.
                    mView!!.IsSuccess(7, result)
                }
            })
    }
}
