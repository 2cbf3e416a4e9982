/*
 * Performs one data request on whatever thread runs it. HttpRequester builds the final URL from
 * the base URL and the parameters, HttpConnection fetches that URL with the headers, and the
 * response goes to the callback.
 */
package com.webapp.client.net;

import java.util.Map;

class DataRequestRunnable implements Runnable {
    final HttpRequester httpRequester;
    final String url;
    final Map paramsMap;
    final Map headerMap;
    final ResponseCallback callBack;

    DataRequestRunnable(HttpRequester httpRequester, String url, Map paramsMap, Map headerMap, ResponseCallback callBack) {
        this.httpRequester = httpRequester;
        this.url = url;
        this.paramsMap = paramsMap;
        this.headerMap = headerMap;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpConnection httpConnection = new HttpConnection();
        String requestUrl = this.httpRequester.getUrl(this.url, this.paramsMap);
        HttpResponse httpResponse = httpConnection.getData(requestUrl, this.headerMap);
        // Only status 200 counts as success; any other code, including other 2xx codes, goes to
        // onError.
        if (httpResponse.code == 200) {
            this.callBack.onSeccess(httpResponse);
        } else {
            this.callBack.onError(httpResponse);
        }
    }
}
