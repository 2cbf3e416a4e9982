/*
 * Robolectric tests of the activity's ad features: the splash ad placed in rl_add before the
 * welcome opens the site, the exit dialog that shows a native express ad once one is loaded, and
 * the timed reward-video countdown in txtAdInfo. start initializes AdManager with the application
 * and then launches the activity; tearDown unregisters the activity from the default EventBus.
 */
package app.webshell.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.browser.core.util.AdManager;
import app.browser.core.util.NativeAdManager;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Ads on the ByteDance stand-in; initApp stops at initScreen before AdManager.init, so the test runs it.
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    BrowserActivity activity;

    private BrowserActivity start() {
        AdManager.init(RuntimeEnvironment.getApplication());
        activity = StartApp.launch(null);
        return activity;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(activity);
    }

    /**
     * The URL last loaded by the engine view inside the activity's webView, or null before any
     * load.
     */
    private String loaded() {
        return shadowOf(StartApp.innerWebView(activity.webView)).getLastLoadedUrl();
    }

    @Test
    public void splashAdFillsRlAddThenWelcomeOpensTheSite() {
        ConfigFlags.replaceflag_IS_SHOW_WELCOME = true;
        ConfigFlags.replaceflag_IS_SHOW_AD = true;
        start();
        // While the welcome shows and nothing has loaded, rl_add holds exactly one child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
        assertTrue(activity.findViewById(R.id.divWelcome).isShown());
        assertNull(loaded());
        // After 3 s the welcome countdown has ended, so the welcome is gone and the home URL loads
        // with a query.
        StartApp.idle(3000);
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertTrue(loaded().startsWith(StartApp.HOME + "?"));
    }

    @Test
    public void exitShowsInfoFlowAdWhenLoadedElseMessageDialog() throws Exception {
        ConfigFlags.replaceflag_IS_SHOW_EXITDIALOG = true;
        start();
        ConfigFlags.replaceflag_IS_SHOW_AD = true;
        // The ad field of the NativeAdManager singleton is cleared so that the first exit finds no
        // loaded ad.
        Field ad = NativeAdManager.class.getDeclaredField("TTNativeExpressAd");
        ad.setAccessible(true);
        ad.set(NativeAdManager.getInstance(), null);
        View exit = activity.findViewById(R.id.btnExit1);

        exit.performClick(); // no ad loaded yet: plain dialog, which asks for one
        MessageDialog plain = (MessageDialog) ShadowDialog.getLatestDialog();
        assertFalse(ExitTrap.exits(plain.negativeButton::performClick));
        assertFalse(plain.isShowing());
        assertTrue(ExitTrap.exits(plain.positiveButton::performClick));

        // The short idle lets the ad request made by the plain dialog complete and fill the
        // singleton's field.
        StartApp.idle(10);
        TTNativeExpressAd loadedAd = (TTNativeExpressAd) ad.get(NativeAdManager.getInstance());
        exit.performClick();
        ActionDialog withAd = (ActionDialog) ShadowDialog.getLatestDialog();
        // The loaded ad's express view must be the first child of the dialog's ad container.
        assertSame(loadedAd.getExpressAdView(), withAd.adContainer.getChildAt(0));
        // The close control is the first child of the container's parent, and it must close the
        // dialog without exiting.
        View close = ((ViewGroup) withAd.adContainer.getParent()).getChildAt(0);
        assertFalse(ExitTrap.exits(close::performClick));
        assertFalse(withAd.isShowing());
        exit.performClick(); // again before the next ad came: the same ad, moved to the new dialog
        withAd = (ActionDialog) ShadowDialog.getLatestDialog();
        assertSame(loadedAd.getExpressAdView(), withAd.adContainer.getChildAt(0));
        // This time the positive button exits.
        assertTrue(ExitTrap.exits(withAd.positiveButton::performClick));
    }

    @Test
    public void timedVideoAdCountsDownThenRestartsAfterTheAdCloses() {
        ConfigFlags.replaceflag_IS_SHOW_AD = true;
        ConfigFlags.replaceflag_IS_SHOWADTIME = true;
        ConfigFlags.replaceflag_POPVEDIOAD_SPAN = "1";
        TextView info = start().findViewById(R.id.txtAdInfo);
        // Right after launch, the label already counts from 59 or 60.
        assertTrue(info.isShown() && info.getText().toString().matches("(59|60)\\D*"));
        // Thirty seconds of looper time bring the label to 29 or 30.
        StartApp.idle(30_000);
        assertTrue(info.getText().toString().matches("(29|30)\\D*"));
        StartApp.idle(30_000); // reward video shown and closed: EventMessage(errorId) starts the timer again
        assertTrue(info.getText().toString().matches("(59|60)\\D*"));
    }
}
