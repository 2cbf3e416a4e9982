/*
 * Base class for request callbacks: subclasses parse an HttpResponse into T and then receive
 * either success or failure. onSeccess parses on the calling thread and delivers onSuccess on the
 * main thread, while onError posts a FailureNotifier carrying the response's message. Progress
 * reports are ignored unless overridden.
 */
package com.webapp.client.net;

import app.browser.core.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResponseCallback<T> implements UploadProgressListener {

    public abstract T onParseResponse(HttpResponse response);

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, String message);

    @Override
    public void onProgress(float percent, long total) {
    }

    /**
     * Parsing happens before the hand-off, so when this is called from a worker, slow parsing
     * stays off the main thread.
     */
    public void onSeccess(HttpResponse response) {
        T result = onParseResponse(response);
        AppConfig.runInMainThread(() -> onSuccess(result));
    }

    public void onError(HttpResponse response) {
        AppConfig.runInMainThread(new FailureNotifier(this, response, response.message));
    }

    /**
     * Reads the stream to its end into a growing byte array; the stream is not closed here.
     */
    protected static byte[] input2byte(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }
}
