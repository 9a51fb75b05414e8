// Stand-in for the unserved Umeng push Xiaomi channel: only the members this app calls. Does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
