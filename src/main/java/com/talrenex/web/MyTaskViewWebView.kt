/*
 * Opened by a game row's chart icon, as StartTest checks, to load that game's chart inside the
 * app.
 */
package com.talrenex.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talrenex.BaseActivity
import com.talrenex.R

/** Shows the page at the "web_url" extra, such as a game's chart. */
class MyTaskViewWebView : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_task_view_web_view)
        val webView: WebView = findViewById(R.id.task_webview)
        // A plain WebViewClient keeps followed links loading in this WebView rather than in
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("web_url").toString())
    }
}
