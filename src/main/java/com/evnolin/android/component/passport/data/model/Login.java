/*
 * Mutable holder with no constructor, so needCaptcha starts false and token null until the setters
 * run; only token can be read back.
 */
package com.evnolin.android.component.passport.data.model;

/**
 * 账号密码登录结果：令牌，或需要图形验证码
 */
public class Login {
    private boolean needCaptcha;
    private Token token;

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
