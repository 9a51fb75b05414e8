/*
 * Static store of the logged-in user. The token is held by PassportDataManager and persisted
 * through TokenManager. The user is saved in the app config and cached in a static field. Logged
 * in means a token exists and a user can be read, since getUser returns null without a token. Many
 * methods are plain aliases that forward to getUser, getUserId, saveUser, isLoggedIn or needLogin.
 */
package com.u17173.challenge.page.user;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.component.passport.data.PassportDataManager;
import com.evnolin.android.component.passport.data.model.Token;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.data.model.User;
import com.u17173.passport.controller.TokenManager;

import java.io.IOException;

/**
 * 当前登录的用户：通行证令牌 (PassportDataManager, saved by TokenManager) 和保存在 App 配置中的用户信息。
 * 有令牌且有用户信息即为已登录。
 */
public class UserSession {
    private static final String KEY_USER = "user_session_user";
    private static final String LOGIN_PATH = "/page/user/login";

    /**
     * In-memory copy, filled on the first successful read or on save.
     */
    private static User user;

    // ------------------------ 用户 ------------------------

    /**
     * 当前用户，未登录为 null
     */
    public static User getUser() {
        // Without a token, null is returned even when a user is cached or saved, so losing the
        // token is enough to read as logged out.
        if (getToken() == null) {
            return null;
        }
        if (user == null) {
            try {
                // A failed read is reported and leaves user null, so the caller sees a logged-out
                // state and the next call tries the read again.
                user = Smart.getApp().getConfig().getAppConfig().readObject(KEY_USER, User.class);
            } catch (IOException e) {
                ErrorReporter.getInstance().report(e);
            }
        }
        return user;
    }

    public static User getCurrentUser() {
        return getUser();
    }

    public static User currentUser() {
        return getUser();
    }

    /**
     * 当前用户 id，未登录为 null
     */
    public static String getUserId() {
        User u = getUser();
        return u == null ? null : u.id;
    }

    public static String currentUserId() {
        return getUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static boolean isCurrentUser(String userId) {
        // A null id never matches, and no id matches when nobody is logged in.
        return userId != null && userId.equals(getUserId());
    }

    /**
     * 保存用户信息
     */
    public static void saveUser(User newUser) {
        user = newUser;
        // Saving also resets the follow counter to the new user's following count. newUser must be
        // non-null here.
        FollowCounter.count = newUser.followingCount;
        try {
            // Memory is updated before the disk write, so if the write fails it is reported but
            // the session still holds the user for this process.
            Smart.getApp().getConfig().getAppConfig().saveObject(KEY_USER, newUser);
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    public static void save(User newUser) {
        saveUser(newUser);
    }

    public static void putUser(User newUser) {
        saveUser(newUser);
    }

    public static void setUser(User newUser) {
        saveUser(newUser);
    }

    /**
     * 登录后保存令牌和用户信息
     */
    public static void update(Token token, User newUser) {
        // The token goes in first. getUser returns the saved user only while a token exists.
        saveToken(token);
        saveUser(newUser);
    }

    public static void saveUser(Token token, User newUser) {
        update(token, newUser);
    }

    // ------------------------ 令牌 ------------------------

    public static Token getToken() {
        return PassportDataManager.getInstance().getToken();
    }

    public static String getAccessToken() {
        Token token = getToken();
        return token == null ? null : token.getPpinf17173();
    }

    public static void saveToken(Token token) {
        PassportDataManager.getInstance().setToken(token);
        // The in-memory token is already set. The stored result is ignored and only errors are
        // reported.
        TokenManager.getInstance().storeToken(token).subscribe(saved -> {
        }, e -> ErrorReporter.getInstance().report(e));
    }

    // ------------------------ 登录状态 ------------------------

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean hasBoundMobile() {
        User current = getUser();
        // An empty mobile number counts as not bound.
        return current != null && current.mobile != null && !current.mobile.isEmpty();
    }

    public static boolean isLoggedOut() {
        return !isLoggedIn();
    }

    public static boolean isGuest() {
        return !isLoggedIn();
    }

    public static boolean isNotLogin() {
        return !isLoggedIn();
    }

    /**
     * 打开登录页
     */
    public static void login() {
        ARouter.getInstance().build(LOGIN_PATH).navigation();
    }

    /**
     * 未登录时打开登录页并返回 true
     */
    public static boolean needLogin() {
        // When logged in, this does nothing and returns false. Otherwise it opens the login page
        // and returns true, so callers return early.
        if (isLoggedIn()) {
            return false;
        }
        login();
        return true;
    }

    public static boolean isLoginRequired() {
        return needLogin();
    }

    public static boolean checkLogin() {
        return needLogin();
    }

    public static boolean isGuestForAction() {
        return needLogin();
    }

    public static boolean isActionBlocked() {
        return needLogin();
    }

    /**
     * 当前用户关注的数量
     */
    public static class FollowCounter {
        static int count;

        public static int getFollowingCount() {
            return count;
        }

        public static void update(int delta) {
            // Adds delta as given, with no clamping.
            count += delta;
        }

        public static void updateCount(int delta) {
            update(delta);
        }

        public static void reset() {
            count = 0;
        }
    }
}
