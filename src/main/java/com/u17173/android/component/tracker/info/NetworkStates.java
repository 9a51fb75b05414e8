/*
 * Maps an Android NetworkInfo.State to a numeric code from 0 to 5, with UNKNOWN and any other
 * value giving 0.
 */
package com.u17173.android.component.tracker.info;

import android.net.NetworkInfo;

/**
 * 网络连接状态转换为整型。
 */
public class NetworkStates {

    public static int getStateCode(NetworkInfo.State state) {
        // A null state throws NullPointerException at the switch.
        switch (state) {
            case CONNECTING:
                return 1;
            case CONNECTED:
                return 2;
            case SUSPENDED:
                return 3;
            case DISCONNECTING:
                return 4;
            case DISCONNECTED:
                return 5;
            case UNKNOWN:
                return 0;
            default:
                return 0;
        }
    }
}
