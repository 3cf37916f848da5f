/*
 * Maps any request failure to a ResponseException. handleException checks the throwable's type in
 * order and assigns a code and a display message. An existing ResponseException is passed back
 * unchanged. HTTP failures carry the HTTP status as their code, and other recognised kinds get one
 * of the constants below. Anything unrecognised gets UNKNOWN with the throwable's own message.
 */
package com.galvolia.basemodule.api;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponseException carrying a code and a message the
 * screens can show.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponseException handleException(Throwable e) {
        ResponseException ex;
        // Returned as is, so a failure already mapped keeps its code and message when it is
        // handled again.
        if (e instanceof ResponseException) {
            return (ResponseException) e;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code is the HTTP status itself, for example 404, and the message shows that
            // status in parentheses.
            ex = new ResponseException(e, httpException.code());
            ex.message = "网络错误(" + httpException.code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponseException(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseException(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof SocketException
                || e instanceof UnknownHostException) {
            ex = new ResponseException(e, NETWORK_ERROR);
            ex.message = "连接失败";
        } else {
            ex = new ResponseException(e, UNKNOWN);
        }
        return ex;
    }

    /** A failed request: code tells the kind of failure, message what to show. */
    public static class ResponseException extends Exception {
        public int code;
        private String message;

        public ResponseException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            // Starts with the cause's own message. handleException overwrites it for the kinds it
            // recognises, so only UNKNOWN keeps this one.
            this.message = throwable != null ? throwable.getMessage() : null;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
