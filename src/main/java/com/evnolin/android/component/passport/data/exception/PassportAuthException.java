/*
 * Marks an authorization failure and carries the same code and message as its base exception.
 */
package com.evnolin.android.component.passport.data.exception;

/**
 * 授权异常
 */
public class PassportAuthException extends PassportException {

    public PassportAuthException(int code, String message) {
        super(code, message);
    }
}
