/*
 * Process-wide singleton that forwards the service, token and session ID calls to PassportManager.
 * getSessionKey and saveSessionKey are aliases for the session ID pair. The only state held here
 * is the last saved username, which clear resets together with PassportManager's data.
 */
package com.evnolin.android.component.passport.data;

import com.evnolin.android.component.passport.data.model.Token;

import io.reactivex.Observable;

/**
 * 应用使用的通行证数据：服务、令牌和会话 ID (kept by PassportManager)，以及登录的用户名。
 */
public class PassportDataManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final PassportDataManager instance = new PassportDataManager();

    private String username;// 最近一次登录的用户名

    public static PassportDataManager getInstance() {
        return instance;
    }

    public PassportService getPassportService() {
        return PassportManager.getInstance().getService();
    }

    public Token getToken() {
        return PassportManager.getInstance().getToken();
    }

    public void setToken(Token token) {
        PassportManager.getInstance().setToken(token);
    }

    public Observable<String> getSessionId() {
        return PassportManager.getInstance().getSessionId();
    }

    public Observable<String> getSessionKey() {
        // Returns the same source as getSessionId, so the key and the ID are one value.
        return getSessionId();
    }

    public void saveSessionKey(String sessionKey) {
        PassportManager.getInstance().setSessionId(sessionKey);
    }

    public void saveUsername(String username) {
        this.username = username;
    }

    /**
     * 清空账号相关数据
     */
    public void clear() {
        username = null;
        PassportManager.getInstance().clear();
    }
}
