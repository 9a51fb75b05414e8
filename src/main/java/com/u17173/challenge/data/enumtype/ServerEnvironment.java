package com.u17173.challenge.data.enumtype;

/**
 * 服务器环境. The base URL comes from the system property "challenge.server.url" (the stand-in server on this
 * machine), default http://127.0.0.1:8173/.
 */
public enum ServerEnvironment {

    PRODUCTION;

    public static final String BASE_URL_PROPERTY = "challenge.server.url";

    /** The environment the app config int "platform" names. */
    public static ServerEnvironment of(int platform) {
        ServerEnvironment[] values = values();
        // An out-of-range platform, negative or at least the constant count, falls back to
        // PRODUCTION instead of throwing.
        return platform >= 0 && platform < values.length ? values[platform] : PRODUCTION;
    }

    public String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8173/");
    }

    public String getAudienceQrUrlPrefix() {
        return getBaseUrl();
    }

    /** The web pages' base, without the trailing slash: paths like "/help/faq" are appended to it. */
    public String getWebBaseUrl() {
        return getBaseUrl().replaceAll("/+$", "");
    }
}
