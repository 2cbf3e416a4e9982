/*
 * Receives upload progress as a percent value and a total.
 */
package com.webapp.client.net;

public interface UploadProgressListener {
    void onProgress(float percent, long total);
}
