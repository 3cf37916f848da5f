/*
 * Wraps three Api calls in RxJava chains that report back to the attached view through numeric
 * flags. The contract file list uses flag 0, dictionary items use flag 1, and a downloaded file
 * uses flag 2. Each success goes to IsSuccess and each failure goes to showError under the same
 * flag. Every subscription passes its Disposable to addReqs as soon as it subscribes. Each
 * callback uses mView!!, so a view must be attached by the time a result or error arrives.
 */
package com.galvolia.studentmodule.ui.steward.contract_download

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.steward.ContractFileList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class ContractDownloadPresenter : BasePresenter<BaseContract.BaseView>() {
    /**
     * The argument is passed to the API unchanged. The parsed ContractFileList is delivered under
     * flag 0.
     */
    fun getContractFileList(any: Any) {
        // The request runs on an IO thread and the observer's callbacks run on the main thread.
        // Swapping the order of subscribeOn and observeOn in this chain would not change that.
        Api.getInstance()
            .getContractFileList(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ContractFileList>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    // super runs first so the base observer's own handling is kept, and only then
                    // is the Disposable registered with addReqs.
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: ContractFileList) {
                    super.onNext(result)
                    mView!!.IsSuccess(0, result)
                }
            })
    }

    /**
     * The dictCode is sent as given. Results under the code "contract_file" become the activity's
     * tabs.
     */
    fun getDictItems(dictCode: String) {
        Api.getInstance()
            .getDictItems(dictCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<HotEvents>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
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

    /**
     * Fetches the file at url into dir/name (replacing an older copy) and reports the saved File
     * under flag 2.
     */
    fun downloadFile(url: String, dir: File, name: String) {
        // Because observeOn comes after map, the stream copy inside map runs on the IO thread, not
        // the main thread.
        Api.getInstance()
            .downloadImg(url)
            .map { body ->
                dir.mkdirs()
                val file = File(dir, name)
                // use closes both streams even if the copy throws. Such an exception ends the
                // chain through the observer's onError, so flag 2 is reported through showError.
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<File>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }

                override fun onNext(result: File) {
                    super.onNext(result)
                    mView!!.IsSuccess(2, result)
                }
            })
    }

}
