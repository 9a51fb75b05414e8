/*
 * Reads login form fields and either returns the cleaned text or shows a toast and throws
 * IllegalArgumentException, so a chain of checks stops at the first field that fails.
 */
package com.u17173.passport.controller.validator;

import android.text.TextUtils;
import android.widget.EditText;

import com.u17173.passport.controller.Passport;
import com.u17173.passport.controller.toast.ToastManager;

/**
 * 校验登录输入：不合格时提示并抛出 IllegalArgumentException，合格时返回输入内容
 */
public class InputValidator {

    public static String validateMobile(EditText editText) {
        // Only plain spaces are removed, so "1 2345 678 901" becomes "12345678901" and passes; any
        // other separator fails the format check.
        String mobile = editText.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            throw invalid("请输入手机号");
        }
        // matches must cover the whole string, which means exactly 11 digits with a leading 1.
        if (!mobile.matches("1\\d{10}")) {
            throw invalid("手机号格式不正确");
        }
        return mobile;
    }

    public static String validateCaptcha(EditText editText, String codeHash) {
        // The code hash comes from an earlier captcha request; without it, the typed code is not
        // even read.
        if (TextUtils.isEmpty(codeHash)) {
            throw invalid("请先获取验证码");
        }
        return validateNotEmpty(editText, "请输入验证码");
    }

    public static String validateAccount(EditText editText) {
        return validateNotEmpty(editText, "请输入账号");
    }

    public static String validatePassword(EditText editText) {
        return validateNotEmpty(editText, "请输入密码");
    }

    private static String validateNotEmpty(EditText editText, String message) {
        // Only leading and trailing whitespace is cut, so a field holding nothing but spaces
        // counts as empty.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            throw invalid(message);
        }
        return text;
    }

    /**
     * Returns rather than throws, so callers write throw invalid(...) and the compiler sees that
     * the branch ends; the toast appears before the exception is created.
     */
    private static IllegalArgumentException invalid(String message) {
        ToastManager.getInstance().show(Passport.getInstance().getApplication(), message);
        return new IllegalArgumentException(message);
    }
}
