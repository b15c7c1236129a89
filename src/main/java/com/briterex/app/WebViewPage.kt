/*
 * Shows one web page in a WebView inside Compose and sends the system back button through that
 * page's history. The factory builds and configures the view once, loads the url and stores the
 * view in remembered state. The back handler reads that state, so a back press before the view
 * exists goes straight to onCloseApp.
 */
package com.briterex.app

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewPage(
    url: String,
    modifier: Modifier = Modifier,
    onCloseApp: () -> Unit
) {
    val context = LocalContext.current
    // Set by the factory below so the back handler can reach the view.
    var webView: WebView? by remember { mutableStateOf(null) }

    // Handle back button presses
    BackHandler {
        // Back walks the page history first; the app closes only when there is none, or before the
        // factory has created the view.
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
            } else {
                onCloseApp()
            }
        } ?: onCloseApp()
    }

    AndroidView(
        modifier = modifier,
        factory = {
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.allowContentAccess = true
                settings.allowFileAccess = false
                settings.allowUniversalAccessFromFileURLs = false
                settings.allowFileAccessFromFileURLs = false
                settings.domStorageEnabled = true
                settings.useWideViewPort = true
                settings.databaseEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true

                // Setting any WebViewClient keeps link navigation inside this view instead of
                // handing it to another app.
                webViewClient = object : WebViewClient() {}
                webChromeClient = object : WebChromeClient() {}

                // The url is loaded only when the factory first creates the view. There is no
                // update block, so a later change to url does not reload the page.
                loadUrl(url)
                // The state is assigned after configuration and loading, so the back handler only
                // ever sees a fully set-up view.
                webView = this
                // Fills the parent so the page takes the whole area that AndroidView is given.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    )
}
