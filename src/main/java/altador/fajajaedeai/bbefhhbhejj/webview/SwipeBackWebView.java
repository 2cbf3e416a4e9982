/*
 * A web view that also watches vertical drags to show or hide a WebPanel above the page.
 * setWebViewPage must be called after the view is placed in its layout. It builds the panel
 * hidden, shifted up by its own height and fully transparent, and adds it to the nearest
 * RelativeLayout ancestor. dispatchTouchEvent compares each move with the down point and calls
 * slideHeader, whose animator drives FloatingPanelAnimatorListener. Every touch still reaches the
 * web view.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.webshell.browser.BrowserActivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebView;

// a swipe down slides the floating panel in above the page, a swipe up slides it out
public class SwipeBackWebView extends WebView {
    BrowserActivity webViewPage;
    RelativeLayout headerLayout;
    /**
     * The panel height in pixels: 48 dp times the screen density, for example 144 px at density
     * 3.0. It is also the drag distance needed to show or hide the panel.
     */
    int headHeight;
    /**
     * The target state, set as soon as a slide starts, so further moves in the same drag do not
     * start it again.
     */
    private boolean headerShown;
    /**
     * The raw screen Y of the last ACTION_DOWN.
     */
    private float downY;

    public SwipeBackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewPage(BrowserActivity webViewPage) {
        this.webViewPage = webViewPage;
        headHeight = (int) (48 * getResources().getDisplayMetrics().density);
        headerLayout = new WebPanel(webViewPage, this);
        headerLayout.setTranslationY(-headHeight);
        headerLayout.setAlpha(0f);
        // the panel sits at the top of the page's area (past the pull-to-refresh frame, which hosts only its own two views)
        ViewParent parent = getParent();
        // Walks up the view tree until it reaches a RelativeLayout. If no ancestor is one, parent
        // becomes null and the next getParent() throws a NullPointerException.
        while (!(parent instanceof RelativeLayout)) {
            parent = parent.getParent();
        }
        ((RelativeLayout) parent).addView(headerLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until setWebViewPage runs, headerLayout is null and touches pass through unchanged.
        if (headerLayout != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are used, so page scrolling does not affect dy. With
                    // headHeight 144, a drag down of 150 px shows the panel and a drag up of 150
                    // px hides it; drags of 144 px or less do nothing.
                    float dy = ev.getRawY() - downY;
                    if (dy > headHeight && !headerShown) {
                        slideHeader(true);
                    } else if (dy < -headHeight && headerShown) {
                        slideHeader(false);
                    }
                    break;
            }
        }
        // The event always goes on to the web view, so the page still scrolls while the panel
        // slides.
        return super.dispatchTouchEvent(ev);
    }

    private void slideHeader(boolean show) {
        headerShown = show;
        // The value runs from 1 to 0 to show the panel and from 0 to 1 to hide it.
        // FloatingPanelAnimatorListener turns that value into the panel's look.
        ValueAnimator animator = show ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new FloatingPanelAnimatorListener(this));
        animator.start();
    }
}
