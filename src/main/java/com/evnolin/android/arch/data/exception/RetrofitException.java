/*
 * Unchecked exception that labels a failed request with a Kind and keeps the original error as its
 * cause.
 */
package com.evnolin.android.arch.data.exception;

/**
 * Description 网络请求异常：网络错误、HTTP 错误（cause 为 retrofit2.HttpException）或其它
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    /**
     * Set only in the constructor and never reassigned.
     */
    private final Kind mKind;

    public RetrofitException(String message, Kind kind, Throwable cause) {
        super(message, cause);
        mKind = kind;
    }

    public Kind getKind() {
        return mKind;
    }
}
