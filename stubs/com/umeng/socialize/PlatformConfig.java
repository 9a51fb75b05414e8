// Stand-in for the unserved Umeng share SDK: only the members this app calls. Nothing is shared.
package com.umeng.socialize;

/** Keeps the platforms' app keys. */
public class PlatformConfig {
    static String weixinId, weixinKey, qqId, qqKey, weiboKey, weiboSecret, weiboRedirectUrl;

    public static void setWeixin(String id, String key) {
        weixinId = id;
        weixinKey = key;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        weiboKey = key;
        weiboSecret = secret;
        weiboRedirectUrl = redirectUrl;
    }
}
