// Stand-in for the unserved Umeng push Huawei channel: only the members this app calls. Does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
