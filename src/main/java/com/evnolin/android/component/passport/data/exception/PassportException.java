/*
 * Checked SDK exception holding an error code and a message.
 */
package com.evnolin.android.component.passport.data.exception;

/**
 * Sdk 异常类
 */

public class PassportException extends Exception {
    private int code;// 错误码
    private String message;// 错误信息

    public PassportException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored field, because the implicit no-argument super constructor leaves
     * Exception's own message unset. getErrorMessage returns the same value.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
