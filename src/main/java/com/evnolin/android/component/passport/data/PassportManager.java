/*
 * Holds the SDK's process-wide state: client credentials, the service for network calls, the
 * environment, the current token and a cached session id. init builds the one shared instance, and
 * getInstance returns it, so init must run before a getInstance result is used. getSessionId asks
 * the service only when no id is cached. clear drops both token and id, so the next request
 * fetches a new session.
 */
package com.evnolin.android.component.passport.data;

import com.evnolin.android.component.passport.data.environment.PassportEnvironment;
import com.evnolin.android.component.passport.data.model.Session;
import com.evnolin.android.component.passport.data.model.Token;
import com.evnolin.android.component.passport.data.network.PassportServiceImpl;

import io.reactivex.Observable;

/**
 * Sdk 管理类
 */
public class PassportManager {
    /**
     * Volatile so the unlocked check in init sees a fully built object once another thread has
     * published it.
     */
    public volatile static PassportManager instance;
    // 一经授予，不再改变
    private String clientId;
    private String clientKey;
    private PassportService service;
    private PassportEnvironment environment;

    private Token token;// access token 令牌
    private String sessionId;// session 前一次访问的 id

    public PassportManager(String clientId, String clientKey, PassportService service, PassportEnvironment environment) {
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.service = service;
        this.environment = environment;
    }

    /**
     * Double-checked locking means only the first call creates the instance. Later calls, even
     * with other arguments, change nothing.
     */
    public static void init(PassportEnvironment environment, String clientId, String clientKey) {
        if (instance == null) {
            synchronized (PassportManager.class) {
                if (instance == null) {
                    instance = new PassportManager(
                            clientId,
                            clientKey,
                            new PassportServiceImpl(environment),
                            environment
                    );
                }
            }
        }
    }

    public static PassportManager getInstance() {
        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public PassportService getService() {
        return service;
    }

    public PassportEnvironment getEnvironment() {
        return environment;
    }

    /**
     * Example: with sessionId null, the call emits the sid from the service's Session and stores
     * it through setSessionId. A second call then emits that stored value without a request.
     */
    public Observable<String> getSessionId() {
        if (sessionId == null) {
            return service.getSessionId().map(Session::getSid).doOnNext(this::setSessionId);
        } else {
            return Observable.just(this.sessionId);
        }
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 清空账号相关数据
     */
    public void clear() {
        this.token = null;
        this.sessionId = null;
    }
}
