/*
 * Wires a send-code TextView to a captcha dialog and a MobileCaptcha. A click reads the challenge
 * input from the subclass and shows the dialog. On a successful result it passes the challenge,
 * ticket, randstr and appid to the MobileCaptcha, which requests the code. The constructor
 * registers the CountdownButton as that MobileCaptcha's listener, so the countdown starts when the
 * code request succeeds, not on click.
 */
package com.u17173.passport.controller.captcha;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.captchasdk.TCaptchaDialog;
import com.u17173.passport.controller.Passport;
import com.u17173.passport.controller.captcha.mobile.MobileCaptcha;
import com.u17173.passport.controller.toast.ToastManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;

/**
 * 验证码基类.
 */
public abstract class CaptchaBase {

    private TCaptchaDialog dialog;
    private String challenge;

    private MobileCaptcha listener;

    /**
     * Held weakly so this object does not keep the Context alive; once the reference is cleared, a
     * click shows nothing.
     */
    private WeakReference<Context> contextRef;

    // 发送验证码按钮
    private CountdownButton countdownButton;

    public CaptchaBase(Context context, TextView textView, MobileCaptcha listener) {
        this.listener = listener;

        contextRef = new WeakReference<>(context);

        // 点击时先获取输入，不为空则弹出验证码对话框
        countdownButton = new CountdownButton(textView
                , Passport.getInstance().getCaptchaCountdown()
                , () -> {
            // 一旦触发验证码发送事件
            // 先清除已有的验证码Dialog
            if (dialog != null) {
                // Dismissing the old dialog keeps repeated clicks from stacking dialogs.
                dialog.dismiss();
            }

            // Stored in a field so the dialog callback later sends the same value that was checked
            // here.
            challenge = getChallengeInput();
            if (TextUtils.isEmpty(challenge)) {
                // Empty input returns without a dialog. Every path returns false, and
                // CountdownButton ignores the value.
                return false;
            }

            Context tmpContext = contextRef.get();

            if (null == tmpContext) {
                return false;
            }

            // 弹出验证码Dialog
            dialog = new TCaptchaDialog(tmpContext,
                    Passport.getInstance().getCaptchaAppId(),
                    jsonObject -> {
                        try {
                            // ret 0 means success; any other value, -1001 included, shows the same
                            // failure toast. A JSONException from a missing key is only printed.
                            int ret = jsonObject.getInt("ret");
                            // 成功返回
                            if (ret == 0) {
                                // 获取返回的Ticket和Randstr值
                                String ticket = jsonObject.getString("ticket");
                                String randstr = jsonObject.getString("randstr");
                                // The "appid" value is passed as the last argument of requestCode,
                                // whose parameter is named appId.
                                String sessionId = jsonObject.getString("appid");
                                // 执行ret=0后业务的异步请求操作, 执行验证码请求
                                listener.requestCode(challenge, ticket, randstr, sessionId);
                                // ret为验证失败返回
                            } else if (ret == -1001) {
                                ToastManager.getInstance().show(Passport.getInstance().getApplication(), "验证失败");
                            } else {
                                ToastManager.getInstance().show(Passport.getInstance().getApplication(), "验证失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, null);

            dialog.show();

            return false;
        });

        // Without this, MobileCaptchaBase would call start or stop on a null listener when the
        // request ends.
        this.listener.setListener(countdownButton);
    }

    public CountdownButton getCountdownButton() {
        return countdownButton;
    }

    /**
     * Delegates to cancel, which also saves the remaining seconds in Passport so the next button
     * can resume them.
     */
    public void resetCountdown() {
        countdownButton.cancel();
    }

    // 获取验证用的输入（如手机号码），传递给后端验证
    protected abstract String getChallengeInput();
}
