// Stand-in for the unserved Umeng share SDK: only the members this app calls. Nothing is shared.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** Third-party sign-in: the platforms can't be reached from here, so an authorization completes with this device's
 * account on the platform (an id made from the platform and the device). */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Whether the platform's app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        String pkg;
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                pkg = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                pkg = "com.sina.weibo";
                break;
            case LINE:
                pkg = "jp.naver.line.android";
                break;
            default:
                pkg = "com.linkedin.android";
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        String uid = media.name().toLowerCase() + "-" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("accessToken", "local-" + uid);
        profile.put("unionid", "");
        profile.put("name", media.name().toLowerCase());
        profile.put("gender", "");
        profile.put("iconurl", "");
        listener.onComplete(media, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    /** Nothing is stored for any platform, so removing the authorization always completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        listener.onComplete(media, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
    }
}
