/*
 * Makes the two network calls for the suggestion screen and reports each result to the view with a
 * flag. Flag 0 is publishing a suggestion and flag 1 is fetching dictionary items, used for both
 * success and error. The work runs on the io scheduler and results are observed on the Android
 * main thread, so view callbacks run on the UI thread. Each subscription hands its Disposable to
 * addReqs. mView is dereferenced with !!, so a view must be attached when a reply or error
 * arrives.
 */
package com.galvolia.studentmodule.ui.mine.give_suggestion

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.home.HotEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GiveMeASuggestionPresenter : BasePresenter<BaseContract.BaseView>() {

//    发布一条学生反馈
    fun getPublishStudetSuggest(any: Any){
        // The argument is passed on unchanged; the suggestion screen passes its HashMap of fields.
        Api.getInstance().getPublishStudetSuggest(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Errors use the same flag 0 as success, so the view knows which request
                    // failed.
                    mView!!.showError(0,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }
            })
    }

    // 获取字典项
    fun getDictItems(dictCode: String) {
        // dictCode selects which dictionary is fetched; the suggestion screen asks for
        // "suggest_type".
        Api.getInstance().getDictItems(dictCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HotEvents>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    // Flag 1 marks both the dictionary result and its error.
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: HotEvents) {
                    super.onNext(result)
                    mView!!.IsSuccess(1, result)
                }
            })
    }

}
