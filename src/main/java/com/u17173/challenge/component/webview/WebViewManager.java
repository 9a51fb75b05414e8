package com.u17173.challenge.component.webview;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.u17173.challenge.data.DataManager;

/**
 * WebView 管理：统一设置，登录后把会话 cookie 交给 WebView，登出时清空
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
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * 设置会话 cookie（服务端 Set-Cookie 的值）给站点
     */
    public void setCookie(String setCookie) {
        if (setCookie == null) {
            return;
        }
        String baseUrl = DataManager.getInstance().getEnvironment().getBaseUrl();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : setCookie.split("\n")) {
            cookieManager.setCookie(baseUrl, cookie);
        }
        cookieManager.flush();
    }

    /**
     * 清空 WebView 的 cookie
     */
    public void clear() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
