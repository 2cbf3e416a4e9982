package com.webapp.client.net;

class ProgressNotifier implements Runnable {
    final /* synthetic */ UploadProgressListener listener;
    final /* synthetic */ long val$finalSum;
    final /* synthetic */ long val$total;

    ProgressNotifier(UploadProgressListener uploadProgressListener, long j, long j2) {
        this.listener = uploadProgressListener;
        this.val$finalSum = j;
        this.val$total = j2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.onProgress((this.val$finalSum * 100.0f) / ((float) this.val$total), this.val$total);
    }
}
