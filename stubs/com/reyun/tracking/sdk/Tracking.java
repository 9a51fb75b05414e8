// Stand-in for the unserved ReYun tracking SDK: only the members this app calls. Nothing is reported.
package com.reyun.tracking.sdk;

import android.content.Context;

public class Tracking {
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }
}
