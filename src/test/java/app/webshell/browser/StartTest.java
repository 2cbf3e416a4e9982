/*
 * Two start-up checks: the launched browser shows the website area, hides the welcome area and
 * asks its web view for the home URL with a query appended; and a browser is registered on the
 * default EventBus while alive and unregistered once destroyed.
 */
package app.webshell.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheHomeUrlOnTheMainScreen() {
        BrowserActivity activity = StartApp.launch(null);

        assertTrue(activity.findViewById(R.id.divWebsite).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertTrue(shadowOf(StartApp.innerWebView(activity.webView)).getLastLoadedUrl().startsWith(StartApp.HOME + "?"));
    }

    @Test
    public void aClosedBrowserNoLongerTakesMessages() {
        // The first launch sets the configuration flags the second, directly built activity relies
        // on.
        StartApp.launch(null);
        var controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}
