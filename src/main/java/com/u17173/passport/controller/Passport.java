/*
 * Holds process-wide settings for the passport component in one lazily created instance: the
 * Application, the captcha app id and countdown length, the saved countdown state, and the social
 * login app ids. init must run first, because getInstance returns null until then, and
 * TokenManager, CaptchaBase and CountdownButton read the Application and settings through it. init
 * also sets up PassportManager and hands it any token that TokenManager loads from preferences.
 * The social setters return this, so they can be chained after init.
 */
package com.u17173.passport.controller;

import android.app.Application;

import com.evnolin.android.component.passport.data.environment.PassportEnvironment;
import com.evnolin.android.component.passport.data.PassportManager;
import com.u17173.passport.controller.log.Logger;
import com.umeng.socialize.PlatformConfig;

public class Passport {

    private static Passport instance;

    private Application application;

    private String captchaAppId = "YOUR_CAPTCHA_APP_ID";
    /**
     * Length in seconds of a fresh captcha countdown; CaptchaBase passes it to each
     * CountdownButton it builds.
     */
    private int captchaCountdown = 120;

    /**
     * These two fields work together. CountdownButton.cancel stores the remaining seconds and the
     * current time, and a new button subtracts the seconds elapsed since then: 90 left, saved 30 s
     * ago, resumes at 60.
     */
    private int countdownLeft;
    private long countdownStartTime;

    private String qqAppId;
    private String weixinAppId;
    private String weiboAppKey;

    private Passport() {

    }

    /**
     * 初始化.
     * <p>
     * <p>Component需要的所有资源、数据、变量需要在此初始化。
     */
    public static Passport init(Application application,
                                String clientId, String clientKey,
                                PassportEnvironment environment) {

        // Repeated init calls reuse the same instance but overwrite application and re-initialise
        // PassportManager.
        if (instance == null) {
            instance = new Passport();
        }

        instance.application = application;

        // 初始化 PassportManager
        PassportManager.init(environment, clientId, clientKey);

        // 加载已保存的 Token, 并交给 PassportManager
        TokenManager.getInstance().loadToken()
                .subscribe(token -> PassportManager.getInstance().setToken(token)
                        , e -> Logger.getInstance().error(e));

        return instance;
    }

    public static Passport getInstance() {
        return instance;
    }

    /**
     * Registers the keys with the social SDK's PlatformConfig and keeps the app id for
     * getWeixinAppId; setQqZone and setSinaWeibo follow the same pattern.
     */
    public Passport setWeixin(String appId, String appKey) {
        PlatformConfig.setWeixin(appId, appKey);
        weixinAppId = appId;
        return this;
    }

    public int getCountdownLeft() {
        return countdownLeft;
    }

    public long getCountdownStartTime() {
        return countdownStartTime;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getCaptchaAppId() {
        return captchaAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public int getCaptchaCountdown() {
        return captchaCountdown;
    }

    public void setCountdownLeft(int countdownLeft) {
        this.countdownLeft = countdownLeft;
    }

    public Passport setQqZone(String appId, String appKey) {
        PlatformConfig.setQQZone(appId, appKey);
        qqAppId = appId;
        return this;
    }

    public Passport setSinaWeibo(String appKey, String appSecret, String redirectURL) {
        PlatformConfig.setSinaWeibo(appKey, appSecret, redirectURL);
        weiboAppKey = appKey;
        return this;
    }

    public void setCaptchaAppId(String captchaAppId) {
        this.captchaAppId = captchaAppId;
    }

    public Application getApplication() {
        return application;
    }

    public void setCaptchaCountdown(int captchaCountdown) {
        this.captchaCountdown = captchaCountdown;
    }

    public void setCountdownStartTime(long countdownStartTime) {
        this.countdownStartTime = countdownStartTime;
    }
}
