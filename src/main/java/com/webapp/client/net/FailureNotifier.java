package com.webapp.client.net;

class FailureNotifier implements Runnable {
    final /* synthetic */ ResponseCallback callback;
    final /* synthetic */ HttpResponse val$response;
    final /* synthetic */ String val$errorMessage;

    FailureNotifier(ResponseCallback responseCallback, HttpResponse httpResponse, String errorMessage2) {
        this.callback = responseCallback;
        this.val$response = httpResponse;
        this.val$errorMessage = errorMessage2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onFailure(this.val$response.code, this.val$errorMessage);
    }
}
