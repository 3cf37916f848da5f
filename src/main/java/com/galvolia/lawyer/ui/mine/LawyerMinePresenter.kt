/*
 * Wraps each profile-area API call in the same Rx pipeline. The request runs on the io scheduler,
 * and results come back on the Android main thread. The Disposable goes to addReqs as soon as the
 * subscription starts. Each method reports to the attached view through IsSuccess on success and
 * showError on failure, using one fixed flag from 0 to 7 for both, so a single view can tell the
 * calls apart by flag alone. mView must be non-null whenever a response arrives, or the !! throws.
 */
package com.galvolia.lawyer.ui.mine

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerList
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerList
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class LawyerMinePresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Uses flag 0, which LawyerMineFragment matches to fill its header; the id is sent as given.
     */
    fun getLawyerDetailById(id:String){
        // subscribeOn acts on the source wherever it sits in the chain, so placing it after
        // observeOn still runs the request on io, while observeOn moves onNext and onError to the
        // main thread.
        Api.getInstance().getLawyerDetailById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<LawyerDetailById>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        // The Disposable reaches addReqs before any result can be delivered.
                        addReqs(d)
                    }

                    override fun onNext(result: LawyerDetailById) {
                        super.onNext(result)

                        // The result is passed as Any, so the view has to cast it back to
                        // LawyerDetailById.
                        mView!!.IsSuccess(0, result)
                    }

                    // Failures arrive from BaseObserver as a ResponseException and reach the view
                    // under the same flag as success.
                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(0, exception)
                    }
                })
    }

    /**
     * Has the same response type as getLawyerDetailById but uses flag 1, so a view that handles
     * only flag 0 ignores this result.
     */
    fun getLawyerDetail(){
        Api.getInstance().getLawyerDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<LawyerDetailById>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        addReqs(d)
                    }

                    override fun onNext(result: LawyerDetailById) {
                        super.onNext(result)

                        mView!!.IsSuccess(1, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(1, exception)
                    }
                })
    }

    /**
     * Uses flag 2; the body object goes to the API unchanged, and the reply arrives as a generic
     * Data.
     */
    fun getLawyerPerfect(any: Any){
        Api.getInstance().getLawyerPerfect(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)

                        mView!!.IsSuccess(2, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(2, exception)
                    }
                })
    }

    /**
     * Uses flag 3; the whole file list goes to a single getUpload call, and results arrive as
     * FileData.
     */
    fun getUpload(list: MutableList<File>){
        Api.getInstance().getUpload(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<FileData>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        addReqs(d)
                    }

                    override fun onNext(result: FileData) {
                        super.onNext(result)

                        mView!!.IsSuccess(3, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(3, exception)
                    }
                })
    }

    /**
     * Uses flag 4; the label list arrives as a generic Data, so the view must read it by flag
     * rather than by type.
     */
    fun getLawyerLabelList(lawyerId:String){
        Api.getInstance().getLawyerLabelList(lawyerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)

                        mView!!.IsSuccess(4, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(4, exception)
                    }
                })
    }

    /**
     * Uses flag 5; the query object goes through unchanged, and results arrive as
     * EvaluateLawyerList.
     */
    fun getEvaluateLawyerList(any:Any){
        Api.getInstance().getEvaluateLawyerList(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<EvaluateLawyerList>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        addReqs(d)
                    }

                    override fun onNext(result: EvaluateLawyerList) {
                        super.onNext(result)

                        mView!!.IsSuccess(5, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(5, exception)
                    }
                })
    }

    /**
     * Uses flag 6; the query object goes through unchanged, and results arrive as
     * RewardLawyerList.
     */
    fun getRewardLawyerList(any:Any){
        Api.getInstance().getRewardLawyerList(any)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<RewardLawyerList>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        addReqs(d)
                    }

                    override fun onNext(result: RewardLawyerList) {
                        super.onNext(result)

                        mView!!.IsSuccess(6, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(6, exception)
                    }
                })
    }

    /**
     * Uses flag 7, takes no arguments, and returns a generic Data.
     */
    fun getALlipayConfig(){
        Api.getInstance().getALlipayConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<Data>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                        addReqs(d)
                    }

                    override fun onNext(result: Data) {
                        super.onNext(result)

                        mView!!.IsSuccess(7, result)
                    }

                    override fun onError(exception: ExceptionHandle.ResponseException) {
                        mView!!.showError(7, exception)
                    }
                })
    }
}
