// Stand-in for the unserved Tencent captcha SDK: only the members this app calls.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The captcha dialog. The captcha service can't be reached from here, so show() displays nothing and reports
 * the captcha as passed (ret 0) with a ticket made here, which the stand-in passport server accepts.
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
            result.put("ret", 0);
            result.put("ticket", "local-" + System.nanoTime());
            result.put("randstr", Long.toHexString(System.nanoTime()));
            result.put("appid", mAppId == null ? "" : mAppId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (mListener != null) mListener.onVerifyCallback(result);
    }
}
