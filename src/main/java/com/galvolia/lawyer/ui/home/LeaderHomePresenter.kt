/*
 * Fetches the leader home screen's banner configuration and consultation level statistics,
 * reporting each result to the attached view under code 0, 1 or 2. Each method runs its Api call
 * on the io scheduler, observes on the main thread and passes the Disposable to addReqs. Success
 * goes to IsSuccess and failure to showError, with matching codes. The banner uses code 0 here
 * rather than the 1 used by LawyerHomePresenter, so the two screens' views need separate code
 * handling.
 */
package com.galvolia.lawyer.ui.home

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.home.LevelNum
import com.galvolia.basemodule.domino.student.home.HomeBanner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LeaderHomePresenter : BasePresenter<BaseContract.BaseView>() {
    //获取 循环滑动内容 0
fun gethomePageConfig(type: Int){
    // mView is force-unwrapped, so a response that arrives after the view is gone throws.
    Api.getInstance().gethomePageConfig(type)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(object : BaseObserver<HomeBanner>() {
            override fun onError(exception: ExceptionHandle.ResponseException) {
                mView!!.showError(0,exception)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addReqs(d)
            }

            override fun onNext(result: HomeBanner) {
                super.onNext(result)
                mView!!.IsSuccess(0,result)
            }
        })
}
    //  1  获取所有咨询类型
    fun getLevelNum(startTime:String,endTime:String){
        // startTime and endTime are forwarded unchanged as strings, and no format is checked here.
        Api.getInstance().getLevelNum(startTime,endTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<LevelNum>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1,exception) }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d) }
                override fun onNext(result: LevelNum) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)}
            })
    }
    //  2  所有咨询量数值
    fun getLevelTypeNum(startTime:String,levelId:String,endTime:String){
        // The arguments are forwarded as startTime, levelId, endTime. Codes 1 and 2 both carry a
        // LevelNum, so only the code tells the view which query answered.
        Api.getInstance().getLevelTypeNum(startTime,levelId,endTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<LevelNum>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2,exception) }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d) }
                override fun onNext(result: LevelNum) {
                    super.onNext(result)
                    mView!!.IsSuccess(2,result) }
            })
    }


}
