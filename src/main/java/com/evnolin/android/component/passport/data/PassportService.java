package com.evnolin.android.component.passport.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * Service
 */

public interface PassportService {

    // ------------------------ Account ------------------------

    /**
     * 检测输入的账户帐号是否符合规则及已被注册
     *
     * @param account   用户输入的帐号
     * @param sessionId 客户端 cookie 凭证
     * @return
     */
    Observable<Result> checkAccount(String account, String sessionId);

    /**
     * 用户帐号注册
     *
     * @param username 输入的用户名
     * @param password 输入密码
     * @param captcha  验证码
     * @param codehash 接口返回的 codehash 字符串
     * @return
     */
    Observable<Result> bindEmail(String username, String password, String captcha, String codehash);

    /**
     * 手机号注册
     *
     * @param mobile    用户输入的手机号
     * @param password  用户输入的密码
     * @param captcha   验证码
     * @param codehash  接口返回的 codehash 字符串
     * @return
     */
    Observable<Boolean> mobileRegister(String mobile, String password, String captcha, String codehash);

    /**
     * 获取会话 ID (cookie)
     *
     * @return
     */
    Observable<Session> getSessionId();

    /**
     * 使用令牌重新生成 access_token
     *
     * @param token
     * @return
     */
    Observable<Token> refreshToken(Token token);

    /**
     * 使用 refresh_token 重新生成令牌 access_token
     *
     * @param refreshToken
     * @return
     */
    Observable<Token> refreshToken(String refreshToken);

    /**
     * 获取图形验证码图片
     *
     * @param url 地址
     * @return
     */
    Observable<Bitmap> getImageCaptchaPic(String url);

    /**
     * 检测该用户帐号是否绑定手机，如果绑定返回该帐号的绑定手机号
     *
     * @param account
     * @param sessionId
     * @return
     */
    Observable<CheckMobile> checkAccountBindMobile(String account, String sessionId);

    /**
     * 获取手机验证码
     *
     * @param mobile          用户输入的手机号码
     * @param sessionId       session 前一次访问的 id
     * @param captchaCode     图形验证码
     * @param captchaHash     codehash 与图片验证码同时使用
     * @param captchaId       图片验证码图
     * @return
     */
    Observable<MobileMessage> getMobileCaptcha(String mobile, String sessionId, String captchaCode, String captchaHash, String captchaId);

    /**
     * 获取登录手机验证码
     *
     * @param mobile      用户输入的手机号码
     * @param sessionId   session 前一次访问的 id
     * @param captchaCode 图形验证码
     * @param captchaHash codehash 与图片验证码同时使用
     * @param captchaId   图片验证码图
     * @return
     */
    Observable<MobileMessage> getLoginMobileCaptcha(String mobile, String sessionId, String captchaCode, String captchaHash, String captchaId);

    /**
     * 获取绑定手机验证码
     *
     * @param mobile          用户输入的手机号码
     * @param sessionId       session 前一次访问的 id
     * @param captchaCode     图形验证码
     * @param captchaHash     codehash 与图片验证码同时使用
     * @param captchaId       图片验证码图
     * @param clientId
     * @return
     */
    Observable<MobileMessage> getBindMobileCaptcha(String mobile, String sessionId, String captchaCode, String captchaHash, String captchaId, String clientId);

    /**
     * 获取第三方账号绑定手机验证码
     *
     * @param mobile          用户输入的手机号码
     * @param sessionId       session 前一次访问的 id
     * @param captchaCode     图形验证码
     * @param captchaHash     codehash 与图片验证码同时使用
     * @param captchaId       图片验证码图
     * @param clientId
     * @return
     */
    Observable<MobileMessage> getThirdBindMobileCaptcha(String mobile, String sessionId, String captchaCode, String captchaHash, String captchaId, String clientId);

    /**
     * 获取解除绑定手机验证码
     *
     * @param mobile          用户输入的手机号码
     * @param sessionId       session 前一次访问的 id
     * @param captchaCode     图形验证码
     * @param captchaHash     codehash 与图片验证码同时使用
     * @param captchaId       图片验证码图
     * @param clientId        第三方登录cliendId
     * @return
     */
    Observable<MobileMessage> getUnbindMobileCaptcha(String mobile, String sessionId, String captchaCode, String captchaHash, String captchaId, String clientId);

    /**
     * 获取修改密码手机验证码
     *
     * @param mobile          用户输入的手机号码
     * @param sessionId       session 前一次访问的 id
     * @param captchaCode     图形验证码
     * @param captchaHash     codehash 与图片验证码同时使用
     * @param captchaId       图片验证码图
     * @return
     */
    Observable<MobileMessage> getModifyPasswordCaptcha(String mobile, String sessionId, String captchaCode, String captchaHash, String captchaId);

    /**
     * 获取忘记密码手机验证码
     *
     * @param mobile          用户输入的手机号码
     * @param sessionId       session 前一次访问的 id
     * @param captchaCode     图形验证码
     * @param captchaHash     codehash 与图片验证码同时使用
     * @param captchaId       图片验证码图
     * @return
     */
    Observable<MobileMessage> getForgetPwdMobileCaptcha(String mobile, String sessionId, String captchaCode, String captchaHash, String captchaId);

    /**
     * 绑定手机号码
     *
     * @param sessionId   session 前一次访问的 id
     * @param mobile      用户输入的手机号
     * @param captchaCode 用户输入的验证码
     * @param captchaHash 获取验证码接口返回的 codehash 字符串
     * @return
     */
    Observable<Result> bindMobile(String sessionId, String mobile, String captchaCode, String captchaHash);

    /**
     * 手机号登录
     *
     * @param mobile  手机
     * @param captcha 验证码
     * @return
     */
    Observable<Token> loginByMobile(String mobile, String captcha);

    /**
     * 登录
     *
     * @param username  用户输入的帐号
     * @param password  用户输入的密码
     * @param clientId  平台ID
     * @param code      验证码
     * @param codeHash  codehash作为正确验证码的散列
     * @param sessionId session 前一次访问的 id
     * @return
     */
    Observable<Login> login(@NonNull String username, @NonNull String password, @NonNull String clientId, @Nullable String code, @Nullable String codeHash, @Nullable String sessionId);

    /**
     * 通行证授权登录
     *
     * @param uid      第三方登陆uid
     * @param token    第三方登陆token
     * @param appid    分配的client_id
     * @param timesign 生成signature时的时间戳
     * @return
     */
    Observable<UserInfo> authToken(String uid, String token, String appid, String timesign);

    /**
     * 第三方登陆绑定手机号
     *
     * @param platform    第三方类型
     * @param thirdUid    第三方用户唯一id
     * @param accessToken 第三方登陆授权accesstoken
     * @param mobile      手机号码
     * @param mobilecode  手机验证码
     * @param codehash    与验证码联合使用
     * @param uuid        新用户uuid
     * @return
     */
    Observable<Token> thirdBindToMobileAccount(String platform, String thirdUid, String accessToken, String mobile, String mobilecode, String codehash, String uuid);

    /**
     * 第三方登录
     *
     * @param via         第三方平台ID
     * @param accessToken 第三方登陆授权accesstoken
     * @param appId       分配的client_id
     * @param openId      第三方登陆openid
     * @param unionId     微信第三方登陆独有
     * @param nickname    昵称
     * @param flag        登录标志
     * @return
     */
    Observable<Token> thirdLogin(String via, String accessToken, String appId, String openId, String unionId, String nickname, int flag);

    /**
     * 获取用户信息
     *
     * @param sessionId sessionId 前一次访问的 id
     * @return
     */
    Observable<User> getUserInfo(String sessionId);

    /**
     * 通行证用户修改用户名
     *
     * @param sessionId
     * @param username
     * @return
     */
    Observable<Result> modifyUsername(String sessionId, String username);

    /**
     * 通行证用户修改昵称
     *
     * @param sessionId
     * @param nickname
     * @return
     */
    Observable<Result> modifyNickname(String sessionId, String nickname);

    /**
     * 通行证用户修改性别
     *
     * @param sessionId
     * @param sex
     * @return
     */
    Observable<Result> modifySex(String sessionId, int sex);

    /**
     * 通行证用户修改密码
     *
     * @param sessionId
     * @param uid
     * @param pprdig17173
     * @param password
     * @param passwordNew
     * @return
     */
    Observable<Result> modifyPassword(String sessionId, String uid, String pprdig17173, String password, String passwordNew);

    /**
     * 更新头像
     *
     * @param sessionId
     * @param imgData     头像数据
     * @return
     */
    Observable<Result> uploadAvatar(String sessionId, String imgData);

    /**
     * 获取协议内容
     *
     * @return
     */
    Observable<UserAgreement> getAgreement();

    /**
     * 获取绑定手机号码登录状态
     *
     * @return
     */
    Observable<MobileLoginConfig> getMobileLoginConfig();

    /**
     * 重置密码
     *
     * @param mobile
     * @param mobilecode 手机验证码
     * @param codehash   短信验证码的hash
     * @return
     */
    Observable<Result> resetPassword(String mobile, String mobilecode, String codehash);

    /**
     * 解绑手机号
     *
     * @param mobile
     * @param mobilecode
     * @param codehash
     * @param password
     * @param sessionId
     * @return
     */
    Observable<Result> unbindMobile(String mobile, String mobilecode, String codehash, String password, String sessionId);

    /**
     * 第三方登录绑定账号
     *
     * @return
     */
    Observable<Result> bindThird(String via, String accessToken, String appId, String openId, String unionId);

    /**
     * 解绑第三方账号
     *
     * @return
     */
    Observable<Result> unbindThird(String via);
}
