/*
 * Runs the two requests behind the teacher mine page through Api and hands each result to the
 * attached view. The work runs on the io scheduler, and results come back on the Android main
 * thread. Each subscription is passed to addReqs as soon as it starts. Flags 0 and 1 tag which
 * request answered, in both IsSuccess and showError.
 */
package com.galvolia.teachermodule.ui.mine

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.basemodule.domino.teacher.mine.TeacherById

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TeacherMinePresenter : BasePresenter<BaseContract.BaseView>() {
    fun getTeacherById(id:String) {
        Api.getInstance()
            .getTeacherById(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TeacherById>() {
                override fun onError(e: ExceptionHandle.ResponseException) {
                    // Errors are reported with the same flag as success, so the view can tell the
                    // two requests apart.
                    mView!!.showError(0, e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(t: TeacherById) {
                    // super.onNext runs first, then the body is passed on unchanged, and checking
                    // its code is left to the view.
                    super.onNext(t)
                  mView!!.IsSuccess(0,t)
                }
            })
    }
    fun getIntegeralByUser() {
        Api.getInstance()
            .getIntegeralByUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<IntegeralByUser>() {
                override fun onError(e: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(t: IntegeralByUser) {
                    super.onNext(t)
                    mView!!.IsSuccess(1,t)
                }
            })
    }
}
