/*
 * Opens a URL inside an in-app WebView under a titled top bar. The companion's startWebView puts
 * the url and title into the intent under private keys, and onCreate reads them back. If either
 * extra is null or empty, onCreate shows a toast and closes the page. Only after both checks pass
 * does initView set the title, apply the WebView settings and load the page, so the settings are
 * in place before the first request.
 */
package com.belvelix.springlike.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivityWebviewBinding
import android.webkit.WebSettings

/**
 * Description: Webview
 * */
class WebViewActivity : BaseActivity() {
    private lateinit var webviewBinding: ActivityWebviewBinding
    private var url = ""
    private var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webviewBinding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(webviewBinding.root)
        val openUrl = intent.getStringExtra(open_url_key)
        val openTitle = intent.getStringExtra(open_url_title_key)
        // The URL is checked before the title, so a missing URL yields only the URL toast. The
        // return keeps initView from running after finish().
        if(openUrl.isNullOrEmpty()){
            showToast("获取URL地址参数错误")
            finish()
            return
        }else{
            this.url = openUrl
        }
        if (openTitle.isNullOrEmpty()){
            showToast("获取参数出现错误")
            finish()
            return
        }else{
            this.title = openTitle
        }
        initView()
    }

    private fun initView() {
        setCommonTopBar(title)
        applyWebViewConfig()
        webviewBinding.webView.loadUrl(url)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun applyWebViewConfig() {
        webviewBinding.webView.settings?.javaScriptEnabled = true
        // 设置缓存
        webviewBinding.webView.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        // This replaces the LOAD_DEFAULT value set just above, so cached content is used when
        // present and the network otherwise.
        webviewBinding.webView.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webviewBinding.webView.settings?.domStorageEnabled = true
        //support zoom
        webviewBinding.webView.settings?.setSupportZoom(true)
        webviewBinding.webView.settings?.builtInZoomControls = true
        // 将图片调整到适合webview的大小
        webviewBinding.webView.settings?.useWideViewPort = true
        //set Plugin
        webviewBinding.webView.settings?.pluginState = WebSettings.PluginState.ON
        webviewBinding.webView.settings?.displayZoomControls = false
        //disallow file system access
        webviewBinding.webView.settings?.allowFileAccess = false
        webviewBinding.webView.settings?.allowFileAccessFromFileURLs = false
        webviewBinding.webView.settings?.allowUniversalAccessFromFileURLs = false
        //user agent
        webviewBinding.webView.settings?.userAgentString = ""
        // allow script to open windows
        webviewBinding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
        webviewBinding.webView.settings?.loadsImagesAutomatically = true
        webviewBinding.webView.settings?.setAppCacheEnabled(true)
        webviewBinding.webView.settings?.defaultTextEncodingName = "utf-8"
    }

    companion object{
        private const val open_url_key = "open_url_key"
        private const val open_url_title_key = "open_url_title"
        /**
         * The argument order is title then url, while the extras are stored url first, so callers
         * must keep to this parameter order.
         */
        fun startWebView(context: Context, title:String, url:String){
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(open_url_key, url)
            intent.putExtra(open_url_title_key, title)
            context.startActivity(intent)
        }
    }
}
