package com.galvolia.basemodule.common.view

import android.os.Bundle

interface BaseContract {

    // showError comes from ShowErrorView (Java), since the views override it with Throwable and with Throwable?
    interface BaseView : ShowErrorView {

        /**
         * Callers of IsSuccess must be ready for a NullPointerException, since t may be null.
         */
        @Throws(NullPointerException::class)
        fun IsSuccess(code: Int, t: Any?)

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
