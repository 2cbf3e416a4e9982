/*
 * Animator update listener that moves a SwipeBackWebView's header up and out of view while sliding
 * the panel up into its place.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import android.animation.ValueAnimator;

class FloatingPanelAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeBackWebView panel;

    FloatingPanelAnimatorListener(SwipeBackWebView panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Float values for this cast to work; with headHeight 100 and a
        // value of 0.25, the header sits at y -25 with alpha 0.75 and the panel at y 75.
        float value = (float) valueAnimator.getAnimatedValue();
        panel.headerLayout.setTranslationY(-panel.headHeight * value);
        panel.headerLayout.setAlpha(1f - value);
        panel.setTranslationY(panel.headHeight * (1f - value));
    }
}
