/*
 * Implements PassportService by calling the passport HTTP endpoints and turning each response into
 * either a value or an error on the returned Observable. Calls go through one of two Retrofit
 * interfaces created in the constructor: the passport one signs requests and attaches the stored
 * token cookie, and the avatar one does neither. Responses flow through shared helpers: isSuccess
 * accepts only status 1, checkResult rejects a failed Result but passes a good one on unchanged,
 * getData unwraps data, and checkNeedImageCaptcha separates captcha-required failures. Every
 * token-returning call except refreshToken(Token) stores the token in PassportManager, where later
 * requests and avatar uploads read it.
 */
package com.evnolin.android.component.passport.data.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.evnolin.android.arch.data.Retrofit2Creater;
import com.evnolin.android.component.common.util.data.StringUtil;
import com.evnolin.android.component.passport.data.environment.PassportEnvironment;
import com.evnolin.android.component.passport.data.exception.PassportAuthException;
import com.evnolin.android.component.passport.data.exception.PassportException;
import com.evnolin.android.component.passport.data.exception.PassportNetworkException;
import com.evnolin.android.component.passport.data.logger.LoggerHolder;
import com.evnolin.android.component.passport.data.PassportManager;
import com.evnolin.android.component.passport.data.PassportService;
import com.evnolin.android.component.passport.data.model.CheckMobile;
import com.evnolin.android.component.passport.data.model.Login;
import com.evnolin.android.component.passport.data.model.MobileLoginConfig;
import com.evnolin.android.component.passport.data.model.MobileMessage;
import com.evnolin.android.component.passport.data.model.Result;
import com.evnolin.android.component.passport.data.model.Session;
import com.evnolin.android.component.passport.data.model.Token;
import com.evnolin.android.component.passport.data.model.User;
import com.evnolin.android.component.passport.data.model.UserAgreement;
import com.evnolin.android.component.passport.data.model.UserInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PassportServiceImpl implements PassportService {
    /**
     * Both clients are assigned only in the constructor and are shared by every call.
     */
    private PassportApi mPassportApi;
    private AvatarApi mAvatarApi;

    public PassportServiceImpl(PassportEnvironment environment) {
        // Passport requests get SignInterceptor, which adds the signature and the Cookie header.
        // They also get a timeout config of 10000 for each of its three values.
        mPassportApi = new Retrofit2Creater//
                .Builder(environment.getPassportUrl())//
                .addInterceptor(new SignInterceptor())//
                .isLogEnable(LoggerHolder.getLogger().isEnabled())//
                .timeoutConfig(new Retrofit2Creater.TimeoutConfig(10000L, 10000L, 10000L))//
                .build(PassportApi.class);
        // The avatar client has no SignInterceptor and no explicit timeouts, so uploads are
        // unsigned and carry no Cookie header. uploadAvatar puts the token values into the
        // multipart body instead.
        mAvatarApi = new Retrofit2Creater//

                .Builder(environment.getAvatarUrl())//
                .isLogEnable(LoggerHolder.getLogger().isEnabled())//
                .build(AvatarApi.class);
    }

    /**
     * Used by every SMS captcha request. On status 1 it returns the MobileMessage. On any other
     * status it splits the failure by data.isNeedValidcode(): true gives PassportAuthException and
     * false gives PassportException, so subscribers can tell a captcha-required failure apart by
     * exception type. A failed response must still carry data, because data is read here without a
     * null test.
     */
    private MobileMessage checkNeedImageCaptcha(Result<MobileMessage> result) throws Exception {
        if (isSuccess(result)) {
            return result.data;
        } else {
            if (result.data.isNeedValidcode()) {
                throw new PassportAuthException(result.status, result.msg);
            } else {
                throw new PassportException(result.status, result.msg);
            }
        }
    }

    /**
     * Used inside doOnNext, where throwing turns the stream into an error. A successful Result
     * continues downstream unchanged, so callers receive the raw Result.
     */
    private Result checkResult(Result result) throws PassportException {
        if (isSuccess(result)) {
            return result;
        } else {
            throw new PassportException(result.status, result.msg);
        }
    }

    /**
     * Returns data on status 1 and throws PassportException with the server's status and msg
     * otherwise. In map, a successful response with null data still ends the stream with a
     * NullPointerException, because RxJava 2 map does not accept a null result.
     */
    private <T> T getData(Result<T> result) throws Exception {
        if (isSuccess(result)) {
            T data = result.data;
            return data == null ? null : data;
        } else {
            throw new PassportException(result.status, result.msg);
        }
    }

    /**
     * Only status 1 counts as success, and every other code fails here. Code 10 in login and code
     * 0 in thirdLogin are handled separately, instead of or before this check.
     */
    private boolean isSuccess(Result result) {
        return result.status == 1;
    }

    /**
     * 授权登录，获取用户信息。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<UserInfo> authToken(String ppinf17173, String pprdig17173, String ppmdig17173, String timestamp) {
        // getData rejects a failed response before userInfo is read from the unwrapped data.
        return mPassportApi
                .authToken(ppinf17173, pprdig17173, ppmdig17173, timestamp)
                .map(this::getData)
                .map(data -> data.userInfo);
    }

    /**
     * 绑定邮箱。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<Result> bindEmail(String uid, String domain, String type, String email) {
        // This method and the other Result-returning ones below emit the server's Result as is.
        // checkResult has already rejected any status other than 1.
        return mPassportApi//
                .bindEmail(uid, domain, type, email)
                .doOnNext(this::checkResult);
    }

    /**
     *  已登录用户绑定手机。 请求类型：GET
     */
    @Override
    public Observable<Result> bindMobile(String uid, String mobile, String domain, String mobileVerifyCode) {
        return mPassportApi//
                .bindMobile(uid, mobile, domain, mobileVerifyCode)
                .doOnNext(this::checkResult);
    }

    /**
     *  绑定第三方账号。 请求类型：POST  请求数据：UrlEncode  返回说明：  正常时返回 status = 1。
     */
    @Override
    public Observable<Result> bindThird(String name, String client_id, String access_token, String open_uid, String open_uuid) {
        return mPassportApi//
                .bindThird(name, client_id, access_token, open_uid, open_uuid)
                .doOnNext(this::checkResult);
    }

    /**
     *  校验手机号账号的合法性。 请求类型：GET
     */
    @Override
    public Observable<Result> checkAccount(String value, String underscore) {
        // The field is always mobile, and underscore is sent as the "_" query parameter.
        return mPassportApi
                .validateField("mobile", value, underscore)
                .doOnNext(this::checkResult);
    }

    /**
     * 根据用户名判断是否需要手机校验。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<CheckMobile> checkAccountBindMobile(String sid, String username) {
        return mPassportApi
                .checkAccountBindMobile(sid, username)
                .map(this::getData);
    }

    /**
     * Example: a call with a null validcode sends only username and password. If the server
     * answers 10, a Login with needCaptcha true and no token is emitted. A later call with
     * validcode "abcd" also sends sid.
     */
    @Override
    public Observable<Login> login(@NonNull String username, @NonNull String password, @NonNull String sid, @Nullable String validcode, @Nullable String randStr, @Nullable String txAppId) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        // sid is sent only together with a non-empty validcode, even though the signature marks it
        // non-null.
        if (!StringUtil.isEmpty(validcode)) {
            map.put("sid", sid);
            map.put("validcode", validcode);
        }
        if (!StringUtil.isEmpty(randStr)) {
            map.put("randStr", randStr);
        }
        if (!StringUtil.isEmpty(txAppId)) {
            map.put("txAppId", txAppId);
        }
        return mPassportApi//
                .getSsoToken(map)
                .map(result -> {
                    Login login = new Login();
                    switch (result.status) {
                        case 1:
                            login.setNeedCaptcha(false);
                            login.setToken(result.data);
                            // The token is stored before the Login is emitted, so requests made by
                            // subscribers already carry its cookie through SignInterceptor.
                            PassportManager.getInstance().setToken(result.data);
                            break;
                        // 需要图形验证码
                        case 10:
                            // No token is set or stored, and the stream completes normally rather
                            // than erroring.
                            login.setNeedCaptcha(true);
                            break;
                        default:
                            // Any other status, including 0, becomes an error on the stream
                            // because the exception is thrown inside map.
                            throw new PassportException(result.status, result.msg);
                    }
                    return login;
                });
    }

    /**
     * 获取用户协议
     *
     * 请求类型：GET
     *
     */
    @Override
    public Observable<UserAgreement> getAgreement() {
        return mPassportApi
                .getAgreement()
                .map(this::getData);
    }

    /**
     * 获取已登录用户绑定手机的短信验证码。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<MobileMessage> getBindMobileCaptcha(String uid, String mobile, String validcode, String randStr, String txAppId, String sid) {
        return mPassportApi
                .getBindMobileCaptcha(uid, mobile, validcode, randStr, txAppId, sid)
                .map(this::checkNeedImageCaptcha);
    }

    /**
     *  获取忘记密码流程中的手机验证码。 请求类型：GET
     */
    @Override
    public Observable<MobileMessage> getForgetPwdMobileCaptcha(String sid, String mobile, String validcode, String randStr, String txAppId) {
        return mPassportApi//
                .getForgetPwdMobileCaptcha(sid, mobile, validcode, randStr, txAppId)
                .map(this::checkNeedImageCaptcha);
    }

    /**
     * 获取图形验证码地址，再下载并解码为图片。
     */
    @Override
    public Observable<Bitmap> getImageCaptchaPic(String sid) {
        // Makes two requests in sequence. The captcha endpoint, called with refresh 1, returns an
        // address; flatMap downloads it through the signed passport client, and map decodes the
        // bytes.
        return mPassportApi
                .getImageCaptcha(sid, 1)
                .flatMap(imageCaptcha -> {
                    Log.d("XXX", "imageCaptcha");
                    return mPassportApi.downloadUrl(imageCaptcha.url);
                })
                .map(responseBody -> {
                    // bytes() reads the whole body into memory and closes it. decodeByteArray
                    // returns null for undecodable data, which RxJava 2 map turns into a
                    // NullPointerException error.
                    byte[] bytes = responseBody.bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    return bitmap;
                });
    }

    /**
     * 获取手机登录验证码。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<MobileMessage> getLoginMobileCaptcha(String mobile, String validcode, String randStr, String txAppId, String sid) {
        return mPassportApi//
                .getLoginMobileCaptcha(mobile, validcode, randStr, txAppId, sid)
                .map(this::checkNeedImageCaptcha);
    }

    /**
     *  注册时，获取手机注册验证码。 请求类型：GET
     */
    @Override
    public Observable<MobileMessage> getMobileCaptcha(String sid, String mobile, String validcode, String randStr, String txAppId) {
        return mPassportApi//
                .getMobileCaptcha(sid, mobile, validcode, randStr, txAppId)
                .map(this::checkNeedImageCaptcha);
    }

    /**
     *  获取短信登录接口状态。 请求类型：GET
     */
    @Override
    public Observable<MobileLoginConfig> getMobileLoginConfig() {
        // Does not check success. Whatever status arrives is copied into a fresh
        // MobileLoginConfig, so a failed status is emitted as a normal value and the response data
        // is discarded.
        return mPassportApi
                .getMobileLoginConfig()
                .map(result -> {
                    MobileLoginConfig mobileLoginConfig = new MobileLoginConfig();
                    mobileLoginConfig.status = result.status;
                    return mobileLoginConfig;
                });
    }

    /**
     * 修改密码时，获取手机验证码。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<MobileMessage> getModifyPasswordCaptcha(String mobile, String validcode, String randStr, String txAppId, String sid) {
        return mPassportApi//
                .getModifyPasswordCaptcha(mobile, validcode, randStr, txAppId, sid)
                .map(this::checkNeedImageCaptcha);
    }

    /**
     *  获取会话 ID。 请求类型：GET
     */
    @Override
    public Observable<Session> getSessionId() {
        return mPassportApi
                .getSessionId()
                .map(this::getData);
    }

    /**
     *  第三方登录时获取手机登录验证码。 请求类型：GET
     */
    @Override
    public Observable<MobileMessage> getThirdBindMobileCaptcha(String name, String mobile, String validcode, String randStr, String txAppId, String sid) {
        return mPassportApi//
                .getThirdBindMobileCaptcha(name, mobile, validcode, randStr, txAppId, sid)
                .map(this::checkNeedImageCaptcha);
    }

    /**
     * 获取登录用户解绑手机的短信验证码。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<MobileMessage> getUnbindMobileCaptcha(String uid, String domain, String validcode, String randStr, String txAppId, String sid) {
        return mPassportApi//
                .getUnbindMobileCaptcha(uid, domain, validcode, randStr, txAppId, sid)
                .map(this::checkNeedImageCaptcha);
    }

    /**
     * 获取用户信息。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<User> getUserInfo(String uid) {
        return mPassportApi//
                .getUserInfo(uid)
                .map(this::getData);
    }

    /**
     * 手机验证码登录，成功后保存令牌。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<Token> loginByMobile(String mobile, String mobileVerifyCode) {
        // The token is stored only after getData accepts the response, so a failed login leaves
        // the stored token unchanged.
        return mPassportApi//
                .loginByMobileCode(mobile, mobileVerifyCode)
                .map(this::getData)
                .doOnNext(token -> PassportManager.getInstance().setToken(token));
    }

    /**
     * 手机注册。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<Boolean> mobileRegister(String mobile, String password, String mobileVerifyCode, String sid) {
        // Emits true on status 1 and errors otherwise; false is never emitted.
        return mPassportApi//
                .mobileRegister(mobile, password, mobileVerifyCode, sid)
                .map(result -> {
                    if (isSuccess(result)) {
                        return true;
                    } else {
                        throw new PassportException(result.status, result.msg);
                    }
                });
    }

    /**
     * 修改用户昵称。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<Result> modifyNickname(String uid, String nickname) {
        return mPassportApi.modifyNickname(uid, nickname)
                .doOnNext(this::checkResult);
    }

    /**
     * 修改手机绑定的账号的密码。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<Result> modifyPassword(String uid, String domain, String password, String mobileVerifyCode, String mobile) {
        return mPassportApi//
                .modifyPassword(uid, domain, password, mobileVerifyCode, mobile)
                .doOnNext(this::checkResult);
    }

    /**
     * 修改用户性别。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<Result> modifySex(String uid, int sex) {
        return mPassportApi//
                .changeSex(uid, sex)
                .doOnNext(this::checkResult);
    }

    /**
     * 修改用户名。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<Result> modifyUsername(String uid, String username) {
        return mPassportApi//
                .modifyUsername(uid, username)
                .doOnNext(this::checkResult);
    }

    /**
     * 通过 client_key 获取用户令牌，成功后保存令牌。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<Token> refreshToken(String clientKey) {
        // Stores the received token, unlike refreshToken(Token).
        return mPassportApi//
                .getTokenByClientKey(clientKey)
                .map(this::getData)
                .doOnNext(token -> PassportManager.getInstance().setToken(token));
    }

    /**
     * 刷新用户令牌。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<Token> refreshToken(Token token) {
        // Reads the three cookie values from the given token, so token must be non-null. The
        // refreshed token is returned but not stored in PassportManager.
        return mPassportApi.refreshToken(token.getPpinf17173(), token.getPprdig17173(), token.getPpmdig17173())
                .map(this::getData);
    }


    /**
     *  通过手机验证码重置密码。 请求类型：POST
     */
    @Override
    public Observable<Result> resetPassword(String mobile, String mobileVerifyCode, String password) {
        return mPassportApi//
                .resetPassword(mobile, mobileVerifyCode, password)
                .doOnNext(this::checkResult);
    }

    /**
     * 第三方登录绑定手机。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<Token> thirdBindToMobileAccount(String mobile, String mobile_verify_code, String name, String open_uid, String open_uuid, String access_token, String client_id) {
        // Stores the token after a successful bind, in the same way as loginByMobile.
        return mPassportApi//
                .thirdBindToMobileAccount(mobile, mobile_verify_code, name, open_uid, open_uuid, access_token, client_id)
                .map(this::getData)
                .doOnNext(token -> PassportManager.getInstance().setToken(token));
    }

    /**
     * Status 0 is checked first and becomes PassportNetworkException. This check must run before
     * map(getData), which would otherwise turn status 0 into a plain PassportException. Other
     * failures come from getData, and a success stores the token.
     */
    @Override
    public Observable<Token> thirdLogin(String name, String client_id, String open_uid, String open_uuid, String access_token, String nickname, int newUser) {
        return mPassportApi//
                .partnerLogin(name, client_id, open_uid, open_uuid, access_token, nickname, newUser)
                .doOnNext(result -> {
                    switch (result.status) {
                        case 0:
                            throw new PassportNetworkException(result.status, result.msg);
                    }
                })
                .map(this::getData)
                .doOnNext(token -> PassportManager.getInstance().setToken(token));
    }

    /**
     * 解除登录用户绑定手机。
     *
     * 请求类型：GET
     */
    @Override
    public Observable<Result> unbindMobile(String uid, String domain, String mobile, String mobileVerifyCode, String newmobile) {
        return mPassportApi.unbindMobile(uid, domain, mobile, mobileVerifyCode, newmobile)
                .doOnNext(this::checkResult);
    }

    /**
     * 解绑第三方账号。
     *
     * 请求类型：POST
     */
    @Override
    public Observable<Result> unbindThird(String name) {
        return mPassportApi//
                .unbindThird(name)
                .doOnNext(this::checkResult);
    }

    /**
     * Builds a multipart/form-data body with the image file under "img", typed "image/" plus
     * fileSuffix, so "png" gives image/png. The three token values are added when a token is
     * stored; without one, only the image is sent.
     */
    @Override
    public Observable<Result> uploadAvatar(String imgPath, String fileSuffix) {
        File iconFile = new File(imgPath);
        MultipartBody.Builder bodyBuild = new MultipartBody.Builder();
        // The file is not read here; OkHttp streams it from disk when the request body is written.
        RequestBody filePart = RequestBody.create(MediaType.parse("image/" + fileSuffix), iconFile);
        bodyBuild.addFormDataPart("img", iconFile.getName(), filePart);
        Token token = PassportManager.getInstance().getToken();
        if (token != null) {
            bodyBuild.addFormDataPart("ppinf17173", token.getPpinf17173());
            bodyBuild.addFormDataPart("pprdig17173", token.getPprdig17173());
            bodyBuild.addFormDataPart("ppmdig17173", token.getPpmdig17173());
        }
        // Without FORM, the builder defaults to multipart/mixed.
        bodyBuild.setType(MultipartBody.FORM);
        return mAvatarApi.saveImage(bodyBuild.build())
                .doOnNext(this::checkResult);
    }
}
