package com.galvolia.basemodule.common.view;

/**
 * showError of BaseContract.BaseView. Declared in Java so that the screens may override it taking
 * the Throwable either as nullable or as non-null (both kinds of override are in the app).
 */
public interface ShowErrorView {

    void showError(int code, Throwable t);
}
