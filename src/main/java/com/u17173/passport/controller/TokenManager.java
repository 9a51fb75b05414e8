/*
 * Caches the current Token in memory and persists it in private SharedPreferences under "token",
 * as Base64 of its JSON form. loadToken prefers the memory copy and otherwise decodes the stored
 * value. storeToken and refreshToken update both the cache and storage, and clearToken removes
 * both. refreshToken reads the session time from the token and asks PassportManager's service for
 * a new token only when more than tokenValidityMillis has passed since then. Passport.init must
 * run first, because every storage access goes through Passport.getInstance().getApplication().
 */
package com.u17173.passport.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.evnolin.android.component.common.util.json.JsonUtils;
import com.evnolin.android.component.passport.data.model.Token;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.u17173.passport.controller.session.PassportSessionHelper;
import com.u17173.passport.controller.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TokenManager {

    public interface TokenCallback {
        void onToken(Token token);
    }

    private static final String PREFS_NAME = "passport";

    /**
     * Volatile with the double-checked locking in getInstance, so only one instance is created
     * even when threads race.
     */
    private static volatile TokenManager instance;

    /**
     * Token 缓存.
     */
    private Token token;

    /**
     * Default is 4 hours: 1000 * 3600 * 4 = 14,400,000 ms, which fits in an int before widening to
     * long.
     */
    private long tokenValidityMillis = 1000 * 3600 * 4;

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * A JsonProcessingException from serialising propagates into the caller's stream. apply()
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    private void persistToken(Token token) throws JsonProcessingException {
        // 用JSON字符串化
        String content = JsonUtils.toJson(token);

        // Base64.encode():将内容转为Base64编码保存
        String base64 = new String(Base64.encode(content.getBytes(), Base64.DEFAULT));

        // 存入Preferences（类似本地的KV键值对数据库）
        SharedPreferences sp = Passport.getInstance().getApplication()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", base64);
        editor.apply();
    }

    /**
     * 加载Token.
     */
    public Observable<Token> loadToken() {
        // Observable.just reads the Application when loadToken is called. The map runs on whatever
        // scheduler the subscriber picks; refreshToken defers it onto io.
        return Observable.just(Passport.getInstance().getApplication())
                .map(application -> {
                    if (token == null) {
                        SharedPreferences preferences = Passport.getInstance()
                                .getApplication()
                                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

                        String base64 = preferences.getString("token", null);
                        // A missing key, or a value that decodes to empty text, falls through to
                        // the null return below.
                        if (base64 != null) {
                            // 已存token, 转为json string
                            String content = new String(Base64.decode(base64, Base64.DEFAULT));

                            // 内存中无token，重新加载
                            if (!TextUtils.isEmpty(content)) {
                                return JsonUtils.fromJson(content, Token.class);
                            }
                        }

                        return null;

                    } else {
                        return token;
                    }
                });
    }

    /**
     * Save the token to disk.
     *
     * @param token the token.
     */
    public Observable<Boolean> storeToken(Token token) {
        // The cache is set before persisting, so if persistToken throws, memory already holds the
        // new token but storage does not; the error goes to the subscriber.
        return Observable.just(token).map(localToken -> {
            // 把token放入Preferences，存起来
            this.token = localToken;
            persistToken(localToken);

            Logger.getInstance().debug(TokenManager.class.getSimpleName(), "saveToken");
            return true;
        });
    }

    /**
     * Acts at once on the caller's thread, unlike storeToken, which only acts when subscribed.
     */
    public void clearToken() {
        SharedPreferences preferences = Passport.getInstance()
                .getApplication()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("token");
        editor.apply();

        token = null;
    }

    /**
     * Refresh the token when needed.
     */
    @SuppressLint("CheckResult")
    public void refreshToken(@Nullable TokenCallback callback) {
        // 注意Observable.defer的用法，可以让loadToken发生在子线程中
        Observable.defer(this::loadToken)
                .subscribeOn(Schedulers.io())

                // 获取token的时间，判断token是否需要刷新
                .flatMap(token -> {
                    // The second element of the parsed session is read as whole seconds and scaled
                    // to milliseconds, e.g. 3600 becomes 3,600,000.
                    String[] session = PassportSessionHelper.parseSession(token);
                    long refreshAtTime = Long.parseLong(session[1]) * 1000;
                    long currentTime = System.currentTimeMillis();

                    // 超过tokenValidityMillis，从服务器刷新一次token，否则以异常结束
                    if (currentTime - refreshAtTime > tokenValidityMillis) {
                        // With the default validity, a session time 5 hours old gives 18,000,000 >
                        // 14,400,000, so the service is called; one 3 hours old is not refreshed.
                        return com.evnolin.android.component.passport.data.PassportManager.getInstance()
                                .getService().refreshToken(token);
                    } else {
                        // Throwing ends the stream without a token; the error reaches Logger.error
                        // and the callback is not invoked.
                        throw new IllegalArgumentException();
                    }
                })

                // 刷新完成后，储存token
                // doOnNext只用于中途操作，Token会继续向下传递
                .doOnNext(token -> {
                    // Runs on the io thread before the switch to main, so the cache and
                    // preferences are updated before the callback sees the token.
                    this.token = token;
                    persistToken(token);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newToken -> {
                    // 刷新完成，获得新的token
                    if (callback != null) {
                        // Runs on the main thread because of the observeOn above.
                        callback.onToken(newToken);
                    }
                }, Logger.getInstance()::error);
    }

    /**
     * Only affects later refreshToken calls.
     */
    public void setTokenValidityMillis(long tokenValidityMillis) {
        this.tokenValidityMillis = tokenValidityMillis;
    }
}
