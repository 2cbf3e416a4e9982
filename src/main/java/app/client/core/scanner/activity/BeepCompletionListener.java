/*
 * Runs when the beep sound finishes and rewinds the MediaPlayer to position zero, so the next
 * start() call replays the sound from its beginning.
 */
package app.client.core.scanner.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity captureActivity;

    BeepCompletionListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
