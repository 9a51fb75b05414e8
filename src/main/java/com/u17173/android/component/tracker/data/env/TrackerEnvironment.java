package com.u17173.android.component.tracker.data.env;

/**
 * 埋点上传环境。
 */
public enum TrackerEnvironment {

    DEV("http://log-dev.tracker.example"),
    RELEASE("https://log.tracker.example/npd/");

    private String url;

    TrackerEnvironment(String url) {
        this.url = url;
    }

    /** System property with the upload server's base URL: the stand-in server on this machine. */
    public static final String URL_PROPERTY = "challenge.tracker.url";

    public String getUrl() {
        // Read on every call, so a property set after startup still takes effect.
        return java.lang.System.getProperty(URL_PROPERTY, "http://127.0.0.1:8173/");
    }
}
