package com.u17173.android.component.tracker.data.env;

/**
 * 埋点上传环境。
 */
public enum Environment2 {

    DEV("http://log-dev.tracker.example"),
    RELEASE("https://log.tracker.example/npd/");

    private String url;

    Environment2(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
