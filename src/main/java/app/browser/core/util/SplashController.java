/*
 * Base for splash screens that wait on a loader before moving on; subclasses implement load and
 * destory and call jump or jumpWhenCanClick. canJumpImmediately records that one condition for
 * leaving has already happened, and onPause and onResume feed it from the activity lifecycle.
 */
package app.browser.core.util;

import app.webshell.browser.BrowserActivity;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class SplashController {
    protected Activity activity;
    public boolean canJumpImmediately = false;

    public SplashController (Activity activity) {
        this.activity = activity;
    }

    /**
     * Assumes the activity is a BrowserActivity and hides its welcome view instead of starting a
     * new screen.
     */
    protected void jump() {
        ((BrowserActivity) activity).hideWelcome();
    }

    // The first call only arms the flag; a later one opens the browser and closes this screen.
    protected void jumpWhenCanClick() {
        if (this.canJumpImmediately) {
            AppUtils.goActivity(activity, BrowserActivity.class);
            activity.finish();
        } else {
            this.canJumpImmediately = true;
        }
    }

    /**
     * After a pause the flag is already set, so returning to the screen leaves the splash at once.
     */
    public void onResume() {
        if (this.canJumpImmediately) {
            jumpWhenCanClick();
        }
    }

    public void onPause() {
        // Set on pause so that the next onResume, or the next jumpWhenCanClick, navigates away.
        this.canJumpImmediately = true;
    }

    public abstract void load(RelativeLayout container);

    public abstract void destory();
}
