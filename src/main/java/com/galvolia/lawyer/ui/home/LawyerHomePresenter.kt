/*
 * Issues the lawyer home screen's network requests and reports each result to the attached view
 * under an integer code, so one pair of view callbacks can tell the responses apart. Each method
 * takes an Observable from the Api singleton, runs the request on the io scheduler and delivers on
 * the main thread. It then passes the Disposable to addReqs and sends success to IsSuccess or
 * failure to showError, using the same code for both. The codes are -1 and 0 for order totals, 1
 * for the banner config, 2 for the mediation count and 3 for the app update. mView is
 * force-unwrapped in every callback, so a response that arrives with no view attached throws.
 */
package com.galvolia.lawyer.ui.home

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAll
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.home.HomeBanner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The integer in each trailing method comment is the code that method reports, and the view has to
 * switch on it.
 */
class LawyerHomePresenter : BasePresenter<BaseContract.BaseView>() {
    //咨询数量 -1
    fun getAllStudentOrder(any: Any){
        // This call uses the same endpoint and argument as getStudentOrderAll, so the view can
        // tell the two responses apart only by code -1 versus 0. subscribeOn takes effect wherever
        // it sits in the chain, so the request still runs on io.
        Api.getInstance().getStudentOrderAll(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<StudentOrderAll>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Failure uses the same code as success, so a view handling -1 must expect
                    // either callback.
                    mView!!.showError(-1,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Each observer here passes its Disposable to addReqs so the presenter holds
                    // every request still in flight.
                    addReqs(d)
                }

                override fun onNext(result: StudentOrderAll) {
                    super.onNext(result)
                    // super.onNext runs first, and then the StudentOrderAll result goes to the
                    // view tagged -1.
                    mView!!.IsSuccess(-1,result)
                }
            })
    }
    // 获取所有数量 0
    fun getStudentOrderAll(any: Any){
        Api.getInstance().getStudentOrderAll(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<StudentOrderAll>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: StudentOrderAll) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }
            })
    }
    // 获取 循环滑动内容 1
    fun gethomePageConfig(type: Int){
        // type is passed straight to the API. This call reports code 1, whereas
        // LeaderHomePresenter reports the same call as 0.
        Api.getInstance().gethomePageConfig(type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HomeBanner>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: HomeBanner) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }
            })
    }
    //  是否有需要处理的调解信息 2
    fun getNeedHandleJudicialMediationListNum(){
        // This request takes no arguments and delivers a generic Data result under code 2.
        Api.getInstance().getNeedHandleJudicialMediationListNum()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(2,result)
                }
            })
    }
    // 获取更新app 3
    fun getApp(any: Any) {
        // The AppUpdateRE result goes to the view under code 3, and deciding whether to update is
        // left to the view.
        Api.getInstance().getApp(any).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<AppUpdateRE>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

                override fun onNext(result: AppUpdateRE) {
                    super.onNext(result)
                    mView!!.IsSuccess(3, result)
                }
            })
    }
}
