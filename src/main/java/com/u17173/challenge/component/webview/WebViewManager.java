/*
 * Stateless singleton that prepares WebViews and moves the login cookie into them. setCookie
 * writes each cookie pair for the host of the current environment's base URL, and clear wipes
 * every cookie and all web storage. Both work on the process-wide CookieManager, so they affect
 * every WebView in the app.
 */
package com.u17173.challenge.component.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.u17173.challenge.data.DataManager;

/**
 * 网页的登录状态：把通行证 cookie 设置给 WebView，退出时清除。
 */
public class WebViewManager {
    private static final WebViewManager INSTANCE = new WebViewManager();

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    /**
     * 网页页面使用的 WebView 设置
     */
    public void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, this makes pages honor their viewport meta tag and start
        // zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * 设置 cookie（"name=value; name=value"）给网页所在的域名
     */
    public void setCookie(String cookie) {
        // Null or empty input leaves the existing cookies untouched.
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        String url = DataManager.getInstance().getEnvironment().getBaseUrl();
        String domain = Uri.parse(url).getHost();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // CookieManager.setCookie takes one cookie per call, so "a=1; b=2" becomes two calls,
        // "a=1; domain=…; path=/" and "b=2; domain=…; path=/". Blank pieces, such as the one after
        // a trailing ";", are skipped.
        for (String pair : cookie.split(";")) {
            if (!TextUtils.isEmpty(pair.trim())) {
                cookieManager.setCookie(url, pair.trim() + "; domain=" + domain + "; path=/");
            }
        }
        // Writes the cookies to persistent storage now instead of waiting for the periodic sync.
        cookieManager.flush();
    }

    /**
     * 清除网页的 cookie 和存储
     */
    public void clear() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
    }
}
