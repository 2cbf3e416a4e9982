/*
 * Copies each value of an integer ValueAnimator into controller.progressBar and mCurProgress, so
 * the bar animates smoothly and the controller keeps the shown progress.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserController controller;

    ProgressAnimatorListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast fails.
        int progress = (int) animation.getAnimatedValue();
        controller.progressBar.setProgress(progress);
        controller.mCurProgress = progress;
    }
}
