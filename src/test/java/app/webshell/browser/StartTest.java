package app.webshell.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
