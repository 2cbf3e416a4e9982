package com.webapp.client.net;

import java.io.File;
import java.util.List;
import java.util.Map;

class FileUploadRunnable implements Runnable {
    final /* synthetic */ HttpRequester httpRequester;
    final /* synthetic */ String val$url;
    final /* synthetic */ File val$file;
    final /* synthetic */ List val$fileList;
    final /* synthetic */ Map val$fileMap;
    final /* synthetic */ String val$fileKey;
    final /* synthetic */ String val$fileType;
    final /* synthetic */ Map val$paramsMap;
    final /* synthetic */ Map val$headerMap;
    final /* synthetic */ ResponseCallback val$callBack;

    FileUploadRunnable(HttpRequester httpRequester2, String str, File file, List list, Map mapp, String str2, String str3, Map map, Map map2, ResponseCallback responseCallback) {
        this.httpRequester = httpRequester2;
        this.val$url = str;
        this.val$file = file;
        this.val$fileList = list;
        this.val$fileMap = mapp;
        this.val$fileKey = str2;
        this.val$fileType = str3;
        this.val$paramsMap = map;
        this.val$headerMap = map2;
        this.val$callBack = responseCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        HttpResponse httpResponse = new HttpConnection().uploadFile(this.val$url, this.val$file, this.val$fileList, this.val$fileMap, this.val$fileKey, this.val$fileType, this.val$paramsMap, this.val$headerMap, this.val$callBack);
        if (httpResponse.code == 200) {
            this.val$callBack.onSeccess(httpResponse);
        } else {
            this.val$callBack.onError(httpResponse);
        }
    }
}
