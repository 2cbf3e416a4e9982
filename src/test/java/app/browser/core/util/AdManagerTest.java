/*
 * Robolectric tests of the ad flow in the launched browser activity. The first test counts
 * home-button clicks through AdManager toward a reward video and a popup ad; the second checks the
 * splash-ad callbacks that hide the welcome screen. Each test sets ConfigFlags before start
 * launches the activity, and tearDown unregisters the activity from the default EventBus.
 */
package app.browser.core.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.webshell.browser.BrowserActivity;
import app.webshell.browser.ConfigFlags;
import app.webshell.browser.R;
import app.webshell.browser.StartApp;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    BrowserActivity activity;

    /**
     * Ads are enabled before launch so the activity is built with them.
     */
    private void start() {
        ConfigFlags.replaceflag_IS_SHOW_AD = true;
        AdManager.init(RuntimeEnvironment.getApplication()); // initApp stops at initScreen before this
        activity = StartApp.launch(null);
    }


    /**
     * Runs even when a test fails, so the static EventBus never keeps an earlier test's activity
     * registered.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(activity);
    }

    @Test
    public void homeButtonAsksForRewardVideoOnFourthCountAndPopupOnSeventh() throws Exception {
        start();
        for (String name : new String[] {"isLoaded", "clickCount"}) { // static: reset what other tests counted
            Field field = AdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // Each field is reset by its type: the int one to 0 and the other to false.
            field.set(null, field.getType() == int.class ? (Object) 0 : false);
        }
        // Clearing the popup reference lets the loop see when a click creates a new one.
        AdManager.mTTAd = null;
        ConfigFlags.replaceflag_POPVEDIOAD_SPAN = "1"; // a closed reward video then starts the video-ad timer
        TextView info = activity.findViewById(R.id.txtAdInfo);
        View home = activity.findViewById(R.id.btnHome1);
        // The idle after each click lets the work the click queued run before the checks.
        for (int click = 1; click <= 8; click++) {
            home.performClick();
            StartApp.idle(100);
            // Clicks 1 to 4 leave the label without a 59 or 60 countdown, and from click 5 on it
            // shows one; the regex allows one second of drift and any non-digit suffix.
            assertEquals(click >= 5, info.getText().toString().matches("(59|60)\\D*"));
            assertEquals(click == 8, AdManager.mTTAd != null); // popup loaded, bound, rendered and shown
        }
        assertEquals("1110", activity.formatLongToTimeStr(3670L)); // 1 h 1 min 10 s; the units are hidden strings
    }

    @Test
    public void splashErrorTimeoutSkipAndEndHideTheWelcomeThenTheSiteOpens() {
        ConfigFlags.replaceflag_IS_SHOW_WELCOME = true;
        start();
        View welcome = activity.findViewById(R.id.divWelcome);
        // The listeners are built by hand around a BannerAdLoader for this activity, so each
        // callback can be called directly.
        SplashLoadListener load = new SplashLoadListener(new BannerAdLoader(activity));
        SplashAdListener ad = new SplashAdListener(load);
        // Error, timeout, load with no ad, skip and time-over must each hide the welcome; it is
        // made visible before every event so each one is checked on its own.
        for (Runnable event : new Runnable[] {() -> load.onError(0, ""), load::onTimeout, () -> load.onSplashAdLoad(null), ad::onAdSkip, ad::onAdTimeOver}) {
            welcome.setVisibility(View.VISIBLE);
            event.run();
            assertEquals(View.GONE, welcome.getVisibility());
        }
        // with the welcome gone, its countdown still opens the site
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.findViewById(R.id.divWebsite).isShown());
        // The shadow records loads on the engine view inside the webview1 frame, and its last load
        // must begin with StartApp.HOME.
        assertTrue(shadowOf(StartApp.innerWebView(activity.findViewById(R.id.webview1))).getLastLoadedUrl().startsWith(StartApp.HOME));
    }
}
