// Stand-in for the Tencent X5 SDK (not served by any registry): hands on to android.webkit.*
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
