/*
 * Wraps six backend requests from Api for the risk management screens. Each method subscribes on
 * the io scheduler, delivers on the Android main thread and reports to the attached BaseView. A
 * numeric flag tells the view which request finished: IsSuccess(flag, result) on data,
 * showError(flag, exception) on failure. Each subscription's Disposable goes to addReqs from
 * onSubscribe.
 */
package com.galvolia.lawyer.ui.consultation_square.risk_management

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.consultation_square.LawyerSignList
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAll
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.basemodule.domino.student.home.HotEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RiskManagementPresenter  : BasePresenter<BaseContract.BaseView>(){

  /**
   * Uses flag 0; the argument is passed to Api unchanged, so its shape is whatever Api's
   * getLawyerSignList accepts.
   */
  fun getLawyerSignList(any: Any) {
    // subscribeOn takes effect wherever it sits in the chain, so the request runs on io even
    // though observeOn is written first; results are then delivered on the main thread.
    Api.getInstance().getLawyerSignList(any).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<LawyerSignList>() {

        /**
         * 异常回调处理
         */

        public override fun onError(exception: ExceptionHandle.ResponseException) {
          // The view is dereferenced with !!, so a view must be attached when the error or result
          // arrives, otherwise a NullPointerException is thrown.
          mView!!.showError(0, exception)
        }

        public override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
          // addReqs receives the Disposable as soon as the subscription starts, before any result,
          // so the presenter has the request while it is in flight.
          addReqs(d)
        }

        public override fun onNext(result: LawyerSignList) {
          super.onNext(result)
          // super.onNext runs first, then the view receives flag 0 with the LawyerSignList.
          mView!!.IsSuccess(0, result)
        }
      })
  }


  /**
   * Uses flag 1; takes no argument and returns LevelToTypeAll.
   */
  fun getLevelToTypeAll() {
    Api.getInstance().getLevelToTypeAll().observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<LevelToTypeAll>() {

        /**
         * 异常回调处理
         */

        public override fun onError(exception: ExceptionHandle.ResponseException) {
          mView!!.showError(1, exception)
        }

        public override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
          addReqs(d)
        }

        public override fun onNext(result: LevelToTypeAll) {
          super.onNext(result)
          mView!!.IsSuccess(1, result)
        }
      })
  }

  /**
   * Uses flag 2; the result arrives as the generic Data type.
   */
  fun getSaveReporting(any: Any) {
    Api.getInstance().getSaveReporting(any).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>() {

        /**
         * 异常回调处理
         */

        public override fun onError(exception: ExceptionHandle.ResponseException) {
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

  /**
   * Uses flag 3, keyed by dictCode; the result is HotEvents.
   */
  fun getDictItems(dictCode: String) {
    Api.getInstance().getDictItems(dictCode).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<HotEvents>() {

        /**
         * 异常回调处理
         */

        public override fun onError(exception: ExceptionHandle.ResponseException) {
          mView!!.showError(3, exception)
        }

        public override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
          addReqs(d)
        }

        public override fun onNext(result: HotEvents) {
          super.onNext(result)
          mView!!.IsSuccess(3, result)
        }
      })
  }


  /**
   * Also uses flag 3, shared with getDictItems, so a view handling both can tell them apart only
   * by the result's runtime type, Data here versus HotEvents there.
   */
  fun getLevelToTypeList(any: Any) {
    Api.getInstance().getLevelToTypeList(any).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>() {

        /**
         * 异常回调处理
         */

        public override fun onError(exception: ExceptionHandle.ResponseException) {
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

  /**
   * Uses flag 4; fetches one OrederDetailById record for the given id string.
   */
  fun getOrederDetailById(id: String) {
    Api.getInstance().getOrederDetailById(id).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<OrederDetailById>() {

        /**
         * 异常回调处理
         */

        public override fun onError(exception: ExceptionHandle.ResponseException) {
          mView!!.showError(4, exception)
        }

        public override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
          addReqs(d)
        }

        public override fun onNext(result: OrederDetailById) {
          super.onNext(result)
          mView!!.IsSuccess(4, result)
        }
      })
  }

  /**
   * Uses flag 5; the flags run from 0 to 5 with 3 used twice, which gives five distinct values for
   * six requests.
   */
  fun getLawyerreport(any: Any) {
    Api.getInstance().getLawyerreport(any).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Data>() {

        /**
         * 异常回调处理
         */

        public override fun onError(exception: ExceptionHandle.ResponseException) {
          mView!!.showError(5, exception)
        }

        public override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
          addReqs(d)
        }

        public override fun onNext(result: Data) {
          super.onNext(result)
          mView!!.IsSuccess(5, result)
        }
      })
  }
}
