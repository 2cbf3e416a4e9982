/*
 * Steers navigation for a Tencent X5 WebView on behalf of a BrowserController. URLs with three
 * listed prefixes load in place, and so do URLs without a scheme. Other URLs with a scheme are
 * either sent to an external app through an Intent or dropped. Page start and finish report the
 * URL, then the title, to controller.webViewPage, and page finish also swaps the progress bar for
 * the WebView. Every SSL error cancels the load.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.webshell.browser.Base64Util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebViewClient;

public class BrowserWebViewClient extends WebViewClient {
    final BrowserController controller;

    public BrowserWebViewClient(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
        // Any exception, such as a null url or no activity to handle the Intent, returns true, so
        // a failed hand-off never falls back to loading in the WebView.
        try {
            if (url.startsWith(Base64Util.decodeString("")) ||
                    url.startsWith(Base64Util.decodeString("")) ||
                    url.startsWith("ftp")) {
                // left to the WebView
            } else {
                Uri uri = Uri.parse(url);
                // Once a scheme is present the method returns true whether or not a prefix
                // matched, so a URL with an unmatched scheme is neither loaded nor handed off.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith("") ||
                            url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith(Base64Util.decodeString("")) ||
                            url.startsWith(Base64Util.decodeString(""))) {
                        if (url.startsWith(Base64Util.decodeString(""))) {
                        }
                        // hand the URL over to an external app
                        Intent intent = new Intent(Base64Util.decodeString(""), uri);
                        controller.context.startActivity(intent);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            return true;
        }
        // Progress is refreshed only for URLs the WebView will load itself, and returning false
        // lets that load go ahead.
        controller.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap bitmap) {
        // The URL is shown as the title until onPageFinished reports view.getTitle(); a null
        // webViewPage skips both updates.
        if (controller.webViewPage != null) {
            controller.webViewPage.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(com.tencent.smtt.sdk.WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
        // Returning null lets every resource load without substitution.
        return null;
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
        // Runs for every finished load, whatever the URL.
        controller.progressBar.setVisibility(View.GONE);
        controller.mWebView.setVisibility(View.VISIBLE);
        if (controller.webViewPage != null) {
            controller.webViewPage.onReceivedTitle(view.getTitle());
        }
        super.onPageFinished(view, url);
    }
}
