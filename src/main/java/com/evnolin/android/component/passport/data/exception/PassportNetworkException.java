/*
 * Subtype of the SDK exception that adds nothing beyond its code and message.
 */
package com.evnolin.android.component.passport.data.exception;

/**
 * 无网络
 */
public class PassportNetworkException extends PassportException {
    public PassportNetworkException(int code, String message) {
        super(code, message);
    }
}
