package com.webapp.client.net;

import java.util.Map;

class DataRequestRunnable implements Runnable {
    final /* synthetic */ HttpRequester httpRequester;
    final /* synthetic */ String val$url;
    final /* synthetic */ Map val$paramsMap;
    final /* synthetic */ Map val$headerMap;
    final /* synthetic */ ResponseCallback val$callBack;

    DataRequestRunnable(HttpRequester httpRequester2, String str, Map map, Map map2, ResponseCallback responseCallback) {
        this.httpRequester = httpRequester2;
        this.val$url = str;
        this.val$paramsMap = map;
        this.val$headerMap = map2;
        this.val$callBack = responseCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        HttpConnection httpConnection = new HttpConnection();
        String requestUrl = this.httpRequester.getUrl(this.val$url, this.val$paramsMap);
        HttpResponse httpResponse = httpConnection.getData(requestUrl, this.val$headerMap);
        if (httpResponse.code == 200) {
            this.val$callBack.onSeccess(httpResponse);
        } else {
            this.val$callBack.onError(httpResponse);
        }
    }
}
