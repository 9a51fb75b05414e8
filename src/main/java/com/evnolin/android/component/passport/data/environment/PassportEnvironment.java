/*
 * Named server environments, each built with passport, avatar and pay base URLs. The passport and
 * avatar getters ignore the stored URLs and both return the URL_PROPERTY system property, falling
 * back to a fixed local address when it is unset. Only getPayUrl returns the value passed to the
 * constructor.
 */
package com.evnolin.android.component.passport.data.environment;

/**
 * 环境
 */

public enum PassportEnvironment {

    DEV("http://passport.dev.site.example", "http://avatar.bj.dev.site.example", "https://pay.bj.dev.site.example"),
    TEST("http://passport.test.site.example", "http://avatar.bj.test.site.example", "https://pay.test.site.example"),
    TEST2("http://passport2.test.site.example", "http://avatar.bj.test.site.example", "https://pay.test.site.example"),
    PRE("http://203.0.113.10:80/", "", ""),
    RELEASE("https://passport.site.example", "https://avatar.site.example", "https://pay.site.example"),
    ;


    /** System property with the passport (and avatar) server's base URL: the stand-in server on this machine. */
    public static final String URL_PROPERTY = "challenge.passport.url";

    private String passportUrl;// passport url
    private String avatarUrl;// avatar url
    private String payUrl;// pay url


    PassportEnvironment(String passportUrl, String avatarUrl, String payUrl) {
        this.passportUrl = passportUrl;
        this.avatarUrl = avatarUrl;
        this.payUrl = payUrl;
    }

    public String getAvatarUrl() {
        return getPassportUrl();
    }

    /**
     * The property is read on every call, so a change to it takes effect on the next call.
     */
    public String getPassportUrl() {
        return System.getProperty(URL_PROPERTY, "http://127.0.0.1:8173/");
    }

    public String getPayUrl() {
        return payUrl;
    }
}
