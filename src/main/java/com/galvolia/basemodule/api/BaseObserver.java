/*
 * Adapts RxJava's Observer so that subclasses receive failures through one callback,
 * onError(ResponseException), while onComplete, onSubscribe and onNext are empty defaults. Socket
 * timeouts, socket failures and ResponseException each show a long toast and then pass on the
 * result of ExceptionHandle.handleException. Any other throwable is wrapped directly with code
 * 1000.
 */
package com.galvolia.basemodule.api;

import com.galvolia.basemodule.HousekeeperApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if(e instanceof SocketTimeoutException) {
            HousekeeperApp.Companion.showLongToast("当前网络环境不稳定!请稍后重试!");
            onError(ExceptionHandle.handleException(e));
        }else if(e instanceof SocketException) {
            HousekeeperApp.Companion.showLongToast("无法连接到服务器!");
            onError(ExceptionHandle.handleException(e));
        }else if (e instanceof ExceptionHandle.ResponseException) {
            HousekeeperApp.Companion.showLongToast(e.getMessage());
            onError(ExceptionHandle.handleException(e));
        } else {
            // Unmatched errors get no toast, and the argument's static type picks the abstract
            // overload rather than this method.
            onError(new ExceptionHandle.ResponseException(e, 1000));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    public abstract void onError(ExceptionHandle.ResponseException responseException);

}
