package app.webshell.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheHomeUrlOnTheMainScreen() {
        ConfigFlags.replaceflag_mHomeUrl = "http://127.0.0.1:8000/";
        ConfigFlags.replaceflag_STATUSBARCOLOR = "#3F51B5";
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        StartApp.idle(100);

        assertTrue(activity.findViewById(R.id.divWebsite).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertTrue(shadowOf(StartApp.innerWebView(activity.webView)).getLastLoadedUrl().startsWith("http://127.0.0.1:8000/?"));
    }
}
