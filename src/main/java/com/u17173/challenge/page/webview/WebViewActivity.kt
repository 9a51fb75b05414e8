/*
 * Routed page that shows a web URL. initView sets up the WebView, copies each received page title
 * into the toolbar and loads the URL from the intent extras. The share icon appears only when the
 * share flag extra is true, and it shares the current page's title and URL. Back presses step back
 * through web history before the activity closes.
 */
package com.u17173.challenge.page.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartActivity
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.component.webview.WebViewManager
import com.u17173.challenge.data.viewmodel.WebShareVm
import com.u17173.challenge.page.user.share.commonshare.CommonShareFacade
import com.u17173.challenge.router.AppRouter

/**
 * 网页页面：FAQ、隐私条款、社区规范、积分、商城、每日任务、Banner 链接
 */
@Route(path = AppRouter.LinkRoute.PATH)
class WebViewActivity : SmartActivity<SmartPresenter>() {

    lateinit var webView: WebView
    private lateinit var tvTitle: TextView

    override fun createPresenter(): SmartPresenter? = null

    override fun getLayoutId() = R.layout.webview_activity

    override fun initView() {
        tvTitle = findViewById(R.id.toolbarTitle)
        webView = findViewById(R.id.webView)
        WebViewManager.getInstance().setup(webView)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                tvTitle.text = title
            }
        }
        // The default of false keeps the share icon hidden when the extra is absent.
        findViewById<View>(R.id.toolbarRightIcon).visibility =
                if (intent.getBooleanExtra(AppRouter.LinkRoute.KEY_ENABLE_SHARE, false)) View.VISIBLE else View.GONE
        webView.loadUrl(intent.getStringExtra(AppRouter.LinkRoute.KEY_URL) ?: "")
    }

    override fun registerEvent() {
        findViewById<ImageView>(R.id.toolbarLeftIcon).setOnClickListener {
            EventTracker.trackClick(it)
            onBackPressed()
        }
        findViewById<View>(R.id.toolbarRightIcon).setOnClickListener {
            EventTracker.trackClick(it)
            CommonShareFacade.showWebShare(WebShareVm().apply {
                // Falls back to the toolbar title and the original URL extra when the WebView has
                // no title or URL yet.
                title = webView.title ?: tvTitle.text.toString()
                url = webView.url ?: intent.getStringExtra(AppRouter.LinkRoute.KEY_URL)
            })
        }
    }

    override fun unregisterEvent() {
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
