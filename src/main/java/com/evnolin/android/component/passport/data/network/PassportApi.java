/*
 * Declares the passport server endpoints as RxJava Observables, each a single HTTP request made
 * when subscribed. PassportServiceImpl builds this interface on the passport base URL with
 * SignInterceptor. Every call therefore gets appid, v and sign parameters added, including
 * downloadUrl with an absolute address, and also gets a Cookie header while a token is stored. All
 * calls except getImageCaptcha and downloadUrl return a Result, whose status the service checks,
 * with 1 meaning success. POST methods are marked @FormUrlEncoded because the interceptor only
 * reads parameters from a FormBody and rebuilds every POST body as a form.
 */
package com.evnolin.android.component.passport.data.network;

import okhttp3.ResponseBody;

import com.evnolin.android.component.passport.data.model.CheckMobile;
import com.evnolin.android.component.passport.data.model.ImageCaptcha;
import com.evnolin.android.component.passport.data.model.MobileLoginConfig;
import com.evnolin.android.component.passport.data.model.MobileMessage;
import com.evnolin.android.component.passport.data.model.Result;
import com.evnolin.android.component.passport.data.model.Session;
import com.evnolin.android.component.passport.data.model.Token;
import com.evnolin.android.component.passport.data.model.User;
import com.evnolin.android.component.passport.data.model.UserAgreement;
import com.evnolin.android.component.passport.data.model.UserData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PassportApi {
    /**
     * 授权登录，获取用户数据。
     *
     * 请求类型：GET
     */
    @GET("/appapi/login/authtoken")
    Observable<Result<UserData>> authToken(//
                                           @Query("ppinf17173") String ppinf17173, //
                                           @Query("pprdig17173") String pprdig17173,//
                                           @Query("ppmdig17173") String ppmdig17173, //
                                           @Query("timestamp") String timestamp//

    );

    /**
     * 绑定邮箱。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/safe/email/bindmail")
    Observable<Result> bindEmail(
            @Field("uid") String uid, //
            @Field("domain") String domain,//
            @Field("type") String type, //
            @Field("email") String email//
    );

    /**
     *  已登录用户绑定手机。
     *
     * 请求类型：GET
     */
    @GET("/appapi/safe/mobile/bind")
    Observable<Result> bindMobile(
            @Query("uid") String uid, //
            @Query("mobile") String mobile,//
            @Query("domain") String domain, //
            @Query("mobile_verify_code") String mobileVerifyCode//
    );

    /**
     *  绑定第三方账号。
     *
     * 请求类型：POST
     *
     * 请求数据：UrlEncode
     *
     * 返回说明：
     *
     * 正常时返回 status = 1。
     */
    @FormUrlEncoded
    @POST("/appapi/partner/bind")
    Observable<Result> bindThird(
            @Field("name") String name, //
            @Field("client_id") String client_id,//
            @Field("access_token") String access_token, //
            @Field("open_uid") String open_uid, //
            @Field("open_uuid") String open_uuid//
    );

    /**
     *  校验账号合法性。
     *
     * 请求类型：GET
     */
    @GET("/register/validate")
    Observable<Result> validateField(
            @Query("field") String field, //
            @Query("value") String value,//
            @Query("_") String underscore//
    );

    /**
     * 根据用户名判断是否需要手机校验。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/password/CheckMobile")
    Observable<Result<CheckMobile>> checkAccountBindMobile(
            @Field("sid") String sid, //
            @Field("username") String username//
    );

    /**
     *  获取用户协议
     *
     * 请求类型：GET
     *
     */
    @GET("/appapi/register/getAgreement")
    Observable<Result<UserAgreement>> getAgreement(
    );

    /**
     *  获取已登录用户绑定手机的短信验证码。
     *
     * 请求类型：GET
     */
    @GET("/appapi/safe/mobile/bindMobileCaptcha")
    Observable<Result<MobileMessage>> getBindMobileCaptcha(
            @Query("uid") String uid, //
            @Query("mobile") String mobile,//
            @Query("validcode") String validcode, //
            @Query("randStr") String randStr, //
            @Query("txAppId") String txAppId, //
            @Query("sid") String sid//
    );

    /**
     *  获取忘记密码流程中的手机验证码。
     *
     * 请求类型：GET
     */
    @GET("/appapi/password/mobileCaptcha")
    Observable<Result<MobileMessage>> getForgetPwdMobileCaptcha(
            @Query("sid") String sid, //
            @Query("mobile") String username,//
            @Query("validcode") String validcode, //
            @Query("randStr") String randStr, //
            @Query("txAppId") String txAppId//
    );

    /**
     * 注册时，获取手机注册验证码。
     *
     * 请求类型：GET
     */
    @GET("/appapi/register/mobileCaptcha")
    Observable<Result<MobileMessage>> getMobileCaptcha(
            @Query("sid") String sid, //
            @Query("mobile") String mobile,//
            @Query("validcode") String validcode, //
            @Query("randStr") String randStr, //
            @Query("txAppId") String txAppId//
    );

    /**
     * 获取会话 ID。
     *
     * 请求类型：GET
     */
    @GET("/appapi/default/getsessionid")
    Observable<Result<Session>> getSessionId(
    );

    /**
     *  第三方登录时获取手机登录验证码。
     *
     * 请求类型：GET
     */
    @GET("/appapi/dynamic/bindMobileCaptcha")
    Observable<Result<MobileMessage>> getThirdBindMobileCaptcha(
            @Query("name") String name, //
            @Query("mobile") String mobile,//
            @Query("validcode") String validcode, //
            @Query("randStr") String randStr, //
            @Query("txAppId") String txAppId, //
            @Query("sid") String sid//
    );

    /**
     * 获取登录用户解绑手机的短信验证码。
     *
     * 请求类型：GET
     */
    @GET("/appapi/safe/mobile/removeMobileCaptcha")
    Observable<Result<MobileMessage>> getUnbindMobileCaptcha(
            @Query("uid") String uid, //
            @Query("domain") String domain,//
            @Query("validcode") String validcode, //
            @Query("randStr") String randStr, //
            @Query("txAppId") String txAppId, //
            @Query("sid") String sid//
    );
    /**
     * 获取用户信息。
     *
     * 请求类型：GET
     */
    @GET("/appapi/user/profile")
    Observable<Result<User>> getUserInfo(
            @Query("uid") String key//
    );

    /**
     * 手机验证码登录。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/dynamic/SignIn")
    Observable<Result<Token>> loginByMobileCode(
            @Field("mobile") String mobile, //
            @Field("mobile_verify_code") String mobileVerifyCode
    );


    /**
     * 手机注册。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/register/MobileSave")
    Observable<Result> mobileRegister(
            @Field("mobile") String mobile, //
            @Field("password") String password, //
            @Field("mobile_verify_code") String mobileVerifyCode,
            @Field("sid") String sid

    );

    /**
     * 修改用户昵称。
     *
     * 请求类型：GET
     */
    @GET("/appapi/user/changenickname")
    Observable<Result> modifyNickname(
            @Query("uid") String uid, //
            @Query("nickname") String nickname
    );

    /**
     * 修改手机绑定的账号的密码。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/password/UpdatePassword")
    Observable<Result> modifyPassword(
            @Field("uid") String uid, //
            @Field("domain") String domain, //
            @Field("password") String password,
            @Field("mobile_verify_code") String mobileVerifyCode, //
            @Field("mobile") String mobile
    );

    /**
     * 修改用户性别。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/user/ChangeSex")
    Observable<Result> changeSex(
            @Field("uid") String uid, //
            @Field("sex") int sex
    );

    /**
     * 修改用户名。
     *
     * 请求类型：GET
     */
    @GET("/appapi/user/changeUsername")
    Observable<Result> modifyUsername(
            @Query("uid") String uid, //
            @Query("username") String username
    );

    /**
     * 通过 client_key 获取用户令牌。
     *
     * 请求类型：GET
     */
    @GET("/appapi/user/getTokenByClientKey")
    Observable<Result<Token>> getTokenByClientKey(
            @Query("client_key") String clientKey
    );

    /**
     *  通过手机验证码重置密码。 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/password/FindByMobile")
    Observable<Result> resetPassword(
            @Field("mobile") String mobile, //
            @Field("mobile_verify_code") String mobileVerifyCode,
            @Field("password") String password
    );

    /**
     * 第三方登录绑定手机。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/dynamic/signin")
    Observable<Result<Token>> thirdBindToMobileAccount(
            @Field("mobile") String mobile, //
            @Field("mobile_verify_code") String mobileVerifyCode,
            @Field("name") String name, //
            @Field("open_uid") String open_uid,
            @Field("open_uuid") String open_uuid, //
            @Field("access_token") String access_token,
            @Field("client_id") String client_id
    );

    /**
     * 解除登录用户绑定手机。
     *
     * 请求类型：GET
     */
    @GET("/appapi/safe/mobile/remove")
    Observable<Result> unbindMobile(
            @Query("uid") String uid, //
            @Query("domain") String domain,//
            @Query("mobile") String mobile, //
            @Query("mobile_verify_code") String mobileVerifyCode,//
            @Query("new_mobile") String newmobile//
    );

    /**
     * 解绑第三方账号。
     *
     * 请求类型：POST
     */
    @FormUrlEncoded
    @POST("/appapi/partner/unbind")
    Observable<Result> unbindThird(
            @Field("name") String name
    );

    /**
     * 下载给定地址的内容。
     */
    @GET
    Observable<ResponseBody> downloadUrl(@Url String fileUrl);

    /**
     * The service reads only status from this response and copies it into a new MobileLoginConfig.
     * It ignores data and never treats a status other than 1 as an error.
     */
    @GET("/appapi/dynamic/apistatus")
    Observable<Result<MobileLoginConfig>> getMobileLoginConfig(
    );

    /**
     * Sends the three cookie values of an existing Token as query parameters. The service unwraps
     * data with its success check but, unlike getTokenByClientKey, does not store the returned
     * token.
     */
    @GET("/appapi/user/RefreshToken")
    Observable<Result<Token>> refreshToken(
            @Query("ppinf17173") String ppinf17173,
            @Query("pprdig17173") String pprdig17173,
            @Query("ppmdig17173") String ppmdig17173
    );

    /**
     * Returns an ImageCaptcha directly rather than a Result, so no status check is applied. The
     * service always passes refresh as 1 and then fetches the returned url through downloadUrl,
     * which also passes through the signing interceptor.
     */
    @GET("/captcha")
    Observable<ImageCaptcha> getImageCaptcha(
            @Query("sid") String sid,
            @Query("refresh") int refresh
    );

    /**
     * Takes the same parameters as getLoginMobileCaptcha in the same order. The service maps a
     * failed response to PassportAuthException when its data asks for a validcode, and to
     * PassportException otherwise.
     */
    @GET("/appapi/password/updatemobileCaptcha")
    Observable<Result<MobileMessage>> getModifyPasswordCaptcha(
            @Query("mobile") String mobile, //
            @Query("validcode") String validcode, //
            @Query("randStr") String randStr, //
            @Query("txAppId") String txAppId, //
            @Query("sid") String sid//
    );

    /**
     * The response goes through the same image-captcha check as the other SMS captcha calls. A
     * failed request becomes PassportAuthException only when data reports that a validcode is
     * needed.
     */
    @GET("/appapi/dynamic/mobileCaptcha")
    Observable<Result<MobileMessage>> getLoginMobileCaptcha(
            @Query("mobile") String mobile,//
            @Query("validcode") String validcode, //
            @Query("randStr") String randStr,//
            @Query("txAppId") String txAppId,//
            @Query("sid") String sid//
    );
    /**
     * The service treats status 0 as PassportNetworkException and any other status except 1 as
     * PassportException. On status 1 it stores the returned token in PassportManager. newuser is
     * sent as an int form field, exactly as thirdLogin receives it.
     */
    @FormUrlEncoded
    @POST("/appapi/partner/login")
    Observable<Result<Token>> partnerLogin(
            @Field("name") String name, //
            @Field("client_id") String client_id, //
            @Field("open_uid") String open_uid, //
            @Field("open_uuid") String open_uuid, //
            @Field("access_token") String access_token, //
            @Field("nickname") String nickname, //
            @Field("newuser") int newuser
    );
    /**
     * Used for password login. The service always puts username and password in the map, adds sid
     * and validcode only when validcode is non-empty, and adds randStr and txAppId only when each
     * is non-empty. Status 1 yields a token, status 10 means an image captcha is required, and any
     * other status is an error. The interceptor then removes these query parameters and re-appends
     * them sorted by name, together with appid, v and sign.
     */
    @GET("/sso/gettoken")
    Observable<Result<Token>> getSsoToken(
            @QueryMap Map<String, String> requestMap
    );
}
