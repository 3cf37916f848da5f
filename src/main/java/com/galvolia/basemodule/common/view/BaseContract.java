/*
 * Declares the callbacks shared by screens and presenters. Views get IsSuccess, showError and
 * complete, each with a request code. Presenters attach, detach and cancel their requests.
 */
package com.galvolia.basemodule.common.view;

import android.os.Bundle;

// Java, so that the views' Kotlin overrides may take the Throwable as nullable or not (platform type).
public interface BaseContract {

    interface BaseView {

        /**
         * Callers of IsSuccess must be ready for a NullPointerException, since t may be null.
         */
        void IsSuccess(int code, Object t) throws NullPointerException;

        void showError(int code, Throwable t);

        void complete(int code);

    }


    /**
     * The view type is contravariant, so a presenter for a supertype view can attach a subtype
     * view.
     */
    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();

        void cancelAll();
    }


    interface SelectView {
        void selectTab(int number, Bundle datle);
    }


}
