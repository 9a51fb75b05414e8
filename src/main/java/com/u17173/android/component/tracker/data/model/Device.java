package com.u17173.android.component.tracker.data.model;

/**
 * 设备信息
 */
public class Device {
    /**
     * Plain data; every field stays null until it is filled in.
     */
    public String did;// 设备 ID
    public String aid;// Android ID
    public String sn;// 序列号
    public String imei;
    public String mo;// 运营商
    public String mf;// 制造商
    public String md;// 型号
    public String dn;// 设备名
    public String re;// 分辨率
    public String de;// 密度
}
