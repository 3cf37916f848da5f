/*
 * Sends the student profile screen's network requests and reports each outcome to the attached
 * view under a fixed numeric code. Every public method takes an Rx stream from the Api singleton,
 * runs the request on the io scheduler, delivers the callbacks on the Android main thread, and
 * passes the subscription's Disposable to addReqs from BasePresenter. Success goes to
 * mView.IsSuccess(code, result) and failure to mView.showError(code, exception), with codes 0
 * through 13 assigned one per method. The view can tell replies apart only by that code, and it
 * must cast the result to the matching type. A view must be attached before any callback fires,
 * because each callback dereferences mView with !!.
 */
package com.galvolia.studentmodule.ui.mine

import com.galvolia.basemodule.api.Api
import com.galvolia.basemodule.api.BaseObserver
import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.api.ExceptionHandle
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.basemodule.domino.student.mine.StudentInfo
import com.galvolia.basemodule.domino.teacher.mine.TeacherById

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Holds no fields of its own. It relies on mView and addReqs inherited from BasePresenter, typed
 * to BaseContract.BaseView, so one generic IsSuccess/showError pair serves all fourteen requests.
 */
class StudenMinePresenter : BasePresenter<BaseContract.BaseView>() {

    /**
     * Requests the current student's info under code 0, with the result typed StudentInfo.
     */
    fun getStudentInfo() {
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on io.
        // observeOn moves only the downstream callbacks to the main thread, which lets them update
        // views.
        Api.getInstance().getStudentInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<StudentInfo>() {
                // The failure arrives as a ResponseException, as BaseObserver's signature
                // requires, and code 0 tells the view which request failed.
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(0, exception)
                }

                // Runs the base handling first, then hands the Disposable to addReqs so the
                // presenter holds a reference to this in-flight request.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: StudentInfo) {
                    super.onNext(result)
                    // For example, a successful reply arrives as IsSuccess(0, studentInfo), and
                    // the view must branch on 0 to know that result is a StudentInfo.
                    mView!!.IsSuccess(0,result)
                }
            })
    }

    /**
     * The body is typed Any and passed unchanged to the Api. Its reply and failure both use code
     * 1.
     */
    fun getPerfectStudentInfo(any: Any) {
        Api.getInstance().getPerfectStudentInfo(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(1, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(1,result)
                }
            })
    }

    /**
     * Takes no arguments and replies with Data under code 2.
     */
    fun getNeedHandle() {
        Api.getInstance().getNeedHandle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(2, exception)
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

    /**
     * Uses code 3. Like the other Data requests, the view receives the Data wrapper as returned
     * and must read it itself.
     */
    fun getPublishNum() {
        Api.getInstance().getPublishNum()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(3, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(3,result)
                }
            })
    }

    /**
     * Uses code 4. The same pipeline repeats in every method, so renumbering a code here also
     * requires changing the view's dispatch on that number.
     */
    fun getCareNum() {
        Api.getInstance().getCareNum()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(4, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(4,result)
                }
            })
    }

    /**
     * Uses code 5 and is one of the few methods whose result has its own type, IntegeralByUser,
     * instead of Data.
     */
    fun getIntegeralByUser() {
        Api.getInstance().getIntegeralByUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<IntegeralByUser>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(5, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: IntegeralByUser) {
                    super.onNext(result)
                    mView!!.IsSuccess(5,result)
                }
            })
    }

    /**
     * toMutableList makes a new list, so whatever the Api does with its argument leaves the
     * caller's list untouched. An empty list is passed on as an empty copy with no check here.
     * Replies use code 6 and are typed FileData.
     */
    fun getUpload(list: List<File>) {
        Api.getInstance().getUpload(list.toMutableList())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<FileData>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(6, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: FileData) {
                    super.onNext(result)
                    mView!!.IsSuccess(6,result)
                }
            })
    }

    /**
     * The body is typed Any and forwarded unchanged, with replies under code 7.
     */
    fun getForget(any: Any) {
        Api.getInstance().getForget(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(7, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(7,result)
                }
            })
    }

    /**
     * phone and type are forwarded unchanged with no validation here, so an empty phone string
     * still reaches the Api. Replies use code 8.
     */
    fun getSend(phone: String, type: Int) {
        Api.getInstance().getSend(phone, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(8, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(8,result)
                }
            })
    }

    /**
     * The body is typed Any and forwarded unchanged, with replies under code 9.
     */
    fun getUpdatePassWord(any: Any) {
        Api.getInstance().getUpdatePassWord(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(9, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(9,result)
                }
            })
    }

    /**
     * The body is typed Any and forwarded unchanged, with replies under code 10.
     */
    fun getUpdateUserPhone(any: Any) {
        Api.getInstance().getUpdateUserPhone(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(10, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(10,result)
                }
            })
    }

    /**
     * Forwards fourteen String values in positional order. That order must match the Api method's
     * parameters, because all of them are String and a swapped pair would still compile. Code 11
     * keeps this overload's replies apart from the single-body form.
     */
    fun getUpdateByTeacher(avatar: String, birthday: String, id: String, name: String, nickName: String, openid: String, passwd: String, phone: String, roleName: String, roleType: String, schoolId: String, schoolName: String, sex: String, teacherType: String) {
        Api.getInstance().getUpdateByTeacher(avatar, birthday, id, name, nickName, openid, passwd, phone, roleName, roleType, schoolId, schoolName, sex, teacherType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(11, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(11,result)
                }
            })
    }

    /**
     * Calls the Api method of the same name as the field-by-field overload, but with one Any body.
     * Code 12 lets the view tell the two overloads' replies apart.
     */
    fun getUpdateByTeacher(any: Any) {
        Api.getInstance().getUpdateByTeacher(any)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Data>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(12, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: Data) {
                    super.onNext(result)
                    mView!!.IsSuccess(12,result)
                }
            })
    }

    /**
     * Looks up by id, and the id string is passed through without checks. Code 13 is the highest
     * code this presenter uses.
     */
    fun getTeacherById(id: String) {
        Api.getInstance().getTeacherById(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<TeacherById>() {
                override fun onError(exception: ExceptionHandle.ResponseException) {
                    mView!!.showError(13, exception)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqs(d)
                }
                override fun onNext(result: TeacherById) {
                    super.onNext(result)
                    // When the code is 13, the view has to cast result to TeacherById.
                    mView!!.IsSuccess(13,result)
                }
            })
    }
}
