/*
 * Performs one upload on whatever thread runs it. The single file, the file list, the file map,
 * the form key and type, the parameters and the headers all go unchanged to a new HttpConnection's
 * uploadFile. The returned status decides which callback method fires.
 */
package com.webapp.client.net;

import java.io.File;
import java.util.List;
import java.util.Map;

class FileUploadRunnable implements Runnable {
    final HttpRequester httpRequester;
    final String url;
    final File file;
    final List fileList;
    final Map fileMap;
    final String fileKey;
    final String fileType;
    final Map paramsMap;
    final Map headerMap;
    final ResponseCallback callBack;

    FileUploadRunnable(HttpRequester httpRequester, String url, File file, List fileList, Map fileMap, String fileKey, String fileType, Map paramsMap, Map headerMap, ResponseCallback callBack) {
        this.httpRequester = httpRequester;
        this.url = url;
        this.file = file;
        this.fileList = fileList;
        this.fileMap = fileMap;
        this.fileKey = fileKey;
        this.fileType = fileType;
        this.paramsMap = paramsMap;
        this.headerMap = headerMap;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // Blocks until uploadFile returns; the callback is handed in here as well as being
        // notified after the upload.
        HttpResponse httpResponse = new HttpConnection().uploadFile(this.url, this.file, this.fileList, this.fileMap, this.fileKey, this.fileType, this.paramsMap, this.headerMap, this.callBack);
        // Only status 200 is success; every other code is sent to onError.
        if (httpResponse.code == 200) {
            this.callBack.onSeccess(httpResponse);
        } else {
            this.callBack.onError(httpResponse);
        }
    }
}
