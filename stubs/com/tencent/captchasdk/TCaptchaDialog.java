// Stand-in for the unserved Tencent captcha SDK: only the members this app calls.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The captcha dialog. The captcha service can't be reached from here, so show() reports the captcha as not
 * passed (ret -1001, empty ticket) and displays nothing.
 */
public class TCaptchaDialog extends Dialog {
    private final String mAppId;
    private final TCaptchaVerifyListener mListener;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String params) {
        super(context);
        mAppId = appId;
        mListener = listener;
    }

    @Override
    public void show() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", -1001);
            result.put("ticket", "");
            result.put("randstr", "");
            result.put("appid", mAppId == null ? "" : mAppId);
            result.put("info", "captcha service not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (mListener != null) mListener.onVerifyCallback(result);
    }
}
