/*
 * Runnable that, when run, passes the response's status code and the message to the callback's
 * onFailure; a null response makes run throw.
 */
package com.webapp.client.net;

class FailureNotifier implements Runnable {
    final ResponseCallback callback;
    final HttpResponse response;
    final String errorMessage;

    FailureNotifier(ResponseCallback callback, HttpResponse response, String errorMessage) {
        this.callback = callback;
        this.response = response;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        this.callback.onFailure(this.response.code, this.errorMessage);
    }
}
