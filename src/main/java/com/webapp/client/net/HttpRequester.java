/*
 * Asynchronous entry point: getData and uploadFile hand their arguments, together with this
 * requester, to a runnable on the shared proxy thread pool and return at once, and the outcome
 * reaches the callback. getUrl builds a query string from a parameter map.
 */
package com.webapp.client.net;

import app.browser.core.util.ThreadPools;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HttpRequester {

    public void getData(String url, Map<String, String> paramsMap, Map<String, String> headerMap, ResponseCallback callBack) {
        ThreadPools.getThreadProxyPool().execute(new DataRequestRunnable(this, url, paramsMap, headerMap, callBack));
    }

    public void uploadFile(String url, File file, List<File> fileList, Map<String, File> fileMap, String fileKey, String fileType, Map<String, String> paramsMap, Map<String, String> headerMap, ResponseCallback callBack) {
        ThreadPools.getThreadProxyPool().execute(new FileUploadRunnable(this, url, file, fileList, fileMap, fileKey, fileType, paramsMap, headerMap, callBack));
    }

    public String getUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(separator).append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name()));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
