/*
 * Wraps five Api calls. Each one runs on the io scheduler, delivers its result on the Android main
 * thread and passes its Disposable to addReqs from BasePresenter. Results go to mView through
 * IsSuccess and failures through showError, tagged with a fixed flag for each method: 0
 * getListByUser, 1 getDictItems, 2 getSaveOfferReward, 3 getUpload, 4 getDictItems1. The view
 * tells replies apart only by this flag, so a new method needs a flag that is not already in use.
 */
package com.galvolia.studentmodule.ui.home.reward_task

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.ListByUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class RewardTaskPresenter : BasePresenter<BaseContract.BaseView>() {
    fun getListByUser(any:Any){
        // subscribeOn puts the request on io even though it comes after observeOn. observeOn moves
        // onNext and onError to the main thread so the view can update widgets.
        Api.getInstance().getListByUser(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<ListByUser>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // mView!! throws if the presenter has no view when the reply arrives. The same
                    // holds in every callback here.
                    mView!!.showError(0, exception)
                }
                override fun onNext(result: ListByUser) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }
            })
    }

    /**
     * Flag 1: RewardTaskActivity appends the result to list1 when code is 200.
     */
    fun getDictItems(dictCode:String){
        Api.getInstance().getDictItems(dictCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<HotEvents>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }
                override fun onNext(result: HotEvents) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }
            })
    }

    /**
     * Flag 2: RewardTaskActivity ignores this flag, so there a reply only stops its spinners.
     */
    fun getSaveOfferReward(any:Any){
        Api.getInstance().getSaveOfferReward(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<Data>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(2,result)
                }
            })
    }

    /**
     * Flag 3: toMutableList makes a new list, so the caller's list is left as it is.
     */
    fun getUpload(list:List<File>){
        Api.getInstance().getUpload(list.toMutableList()) // Api.getUpload takes a MutableList
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<FileData>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

                override fun onNext(result: FileData) {
                    super.onNext(result)
                    mView!!.IsSuccess(3,result)
                }
            })
    }
    // Same request as getDictItems, reported to the view under flag 4
    fun getDictItems1(dictCode:String){
        // Flag 4 lets RewardTaskActivity send this reply to list and the emergency grid. Flag 1
        // results go to list1, although both calls use getDictItems.
        Api.getInstance().getDictItems(dictCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<HotEvents>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Failures carry flag 4 too, though the activity's showError does not look at
                    // the flag.
                    mView!!.showError(4, exception)
                }
                override fun onNext(result: HotEvents) {
                    super.onNext(result)
                    mView!!.IsSuccess(4,result)
                }
            })
    }
}
