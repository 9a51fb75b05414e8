package com.u17173.android.component.tracker.data.model;

/**
 * 网络信息
 */
public class Network {
    /**
     * Fields stay null until set.
     */
    public String ns;// 连接状态
    public String nt;// 网络类型
}
