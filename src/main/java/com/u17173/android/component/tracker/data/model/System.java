package com.u17173.android.component.tracker.data.model;

/**
 * 系统信息
 */
public class System {
    /**
     * This class shadows java.lang.System in this package, so code here must write
     * java.lang.System to reach the JDK class.
     */
    public String vc;// SDK 版本
}
