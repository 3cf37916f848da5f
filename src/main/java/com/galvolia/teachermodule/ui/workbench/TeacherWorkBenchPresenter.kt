package com.galvolia.teachermodule.ui.workbench

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TeacherWorkBenchPresenter : BasePresenter<BaseContract.BaseView>(){
    /**
     * Requests one page of assignor data; results and errors both reach the view under flag 0,
     * which the fragment's IsSuccess and showError switch on.
     */
    fun getAssignorSelect(current:Int,size:Int,order:Int){
        Api.getInstance()
            .getAssignorSelect(current, size, order)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :BaseObserver<SelectTaskAssignor>(){
                override fun onError(exception: ExceptionHandle.ResponseException) {
                   // Throws if the view is already detached when the error arrives.
                   mView!!.showError(0,exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the disposable lets the presenter cancel this request along with
                    // its other tracked ones.
                    addReqs(d)
                }

                override fun onNext(result: SelectTaskAssignor) {
                    super.onNext(result)
                    mView!!.IsSuccess(0,result)
                }

            })
    }
}
