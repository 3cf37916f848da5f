package com.galvolia.basemodule.common.view

import android.os.Bundle

interface BaseContract {

    interface BaseView {

        /**
         * Callers of IsSuccess must be ready for a NullPointerException, since t may be null.
         */
        @Throws(NullPointerException::class)
        fun IsSuccess(code: Int, t: Any?)

        fun showError(code: Int, t: Throwable)

        fun complete(code: Int)

    }


    /**
     * The view type is contravariant, so a presenter for a supertype view can attach a subtype
     * view.
     */
    interface BasePresenter<in T> {

        fun attachView(view: T)

        fun detachView()

        fun cancelAll()
    }


    interface SelectView {
        fun selectTab(number: Int, datle: Bundle?)
    }


}
