package com.u17173.android.component.tracker.data.model;

/**
 * 应用信息
 */
public class App {
    /**
     * Fields stay null until set.
     */
    public String id;// 应用 ID
    public String pn;// 包名
    public String vn;// 版本名
    public String vd;// 版本号
    public String ch;// 渠道
}
