/*
 * Runnable that reports upload progress as a float percentage of total; for example, 50 of 200
 * gives 25.0, and a zero total gives Infinity or NaN.
 */
package com.webapp.client.net;

class ProgressNotifier implements Runnable {
    final UploadProgressListener listener;
    final long finalSum;
    final long total;

    ProgressNotifier(UploadProgressListener listener, long finalSum, long total) {
        this.listener = listener;
        this.finalSum = finalSum;
        this.total = total;
    }

    @Override
    public void run() {
        this.listener.onProgress((this.finalSum * 100.0f) / ((float) this.total), this.total);
    }
}
