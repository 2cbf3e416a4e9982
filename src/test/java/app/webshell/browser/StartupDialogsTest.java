/*
 * Checks the dialogs the browser raises at start, each chosen by ConfigFlags fields set before
 * start(). start records every launched activity so tearDown can unregister it from the default
 * EventBus, and ExitTrap catches the buttons that would end the process. The update test runs a
 * local server whose handler waits on the test's latch, which shows whether launch returned before
 * the version file was served.
 */
package app.webshell.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.browser.core.util.ConfigLoader;
import app.browser.core.util.DeviceRegistration;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest {
    final List<BrowserActivity> started = new ArrayList<>();
    HttpServer server;

    @After
    public void tearDown() {
        // Every activity from start is unregistered, including the several launched in one test.
        started.forEach(EventBus.getDefault()::unregister);
        if (server != null) {
            server.stop(0);
        }
    }

    BrowserActivity start() {
        started.add(StartApp.launch(null));
        return started.get(started.size() - 1);
    }

    BrowserActivity startRegistration() {
        ConfigFlags.replaceflag_IS_SHOW_REGMACHINE = true;
        ConfigFlags.replaceflag_REGMACHINE_TIPS = "Machine code:";
        ConfigFlags.replaceflag_REGMACHINE_SECRET = "secret";
        return start();
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Ten milliseconds of looper time let work posted by the click run, such as showing the
        // next dialog.
        StartApp.idle(10);
    }

    @Test
    public void registrationShowsTheMachineCodeAndRefusesAWrongCode() {
        BrowserActivity activity = startRegistration();
        AlertDialog registration = latest();
        assertTrue(registration.isShowing());
        LinearLayout form = (LinearLayout) shadowOf(registration).getView();
        // The form's children are read by position: index 2 holds the machine code, index 4 the
        // code entry.
        EditText machineCode = (EditText) form.getChildAt(2);
        assertEquals(DeviceRegistration.getUniqueId(activity), machineCode.getText().toString());
        // the tap's copy stops at the clipboard's hidden service name: getSystemService gives null
        assertThrows(NullPointerException.class, machineCode::performClick);

        ((EditText) form.getChildAt(4)).setText("123456ff");
        click(registration, AlertDialog.BUTTON_POSITIVE);
        // A refused code stores nothing, so the saved configuration stays empty.
        assertTrue(ConfigLoader.GetAllConfig(activity).isEmpty());
        // Three dialogs were shown: the first registration, the registration again at index 1, and
        // the latest, whose positive button exits.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getShownDialogs().get(1).isShowing()); // the registration again
        assertTrue(ExitTrap.exits(() -> click(latest(), AlertDialog.BUTTON_POSITIVE)));
    }

    @Test
    public void registrationNegativeButtonAsksToExit() {
        startRegistration();
        // The negative button opens a prompt whose positive button exits.
        click(latest(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ExitTrap.exits(() -> click(latest(), AlertDialog.BUTTON_POSITIVE)));
    }

    @Test
    public void passedExpiryShowsTheExpiredDialogWhoseButtonReopensTheRegistration() {
        // a passed expiry as ExitPromptHost stores it, under DeviceRegistration's key
        ConfigLoader.SetConfig(RuntimeEnvironment.getApplication(), Base64Util.decodeString(""), "Thu Jan 01 00:00:00 GMT 1970");
        startRegistration();
        AlertDialog expired = latest();
        assertTrue(expired.isShowing());
        // The expired dialog has no custom view, unlike the registration form.
        assertNull(shadowOf(expired).getView());
        // Its negative button brings back the registration form, a LinearLayout.
        click(expired, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shadowOf(latest()).getView() instanceof LinearLayout);
    }

    @Test
    public void tipsDialogShowsTheMessageAndOkOpensItsUrl() {
        ConfigFlags.replaceflag_IS_SHOW_TIPSDIALOG = true;
        ConfigFlags.replaceflag_TIPS_DIALOG_INFO = "Read this";
        ConfigFlags.replaceflag_TIPS_DIALOG_URL = StartApp.HOME + "tips";
        BrowserActivity activity = start();
        AlertDialog tips = latest();
        assertEquals("Read this", shadowOf(tips).getMessage().toString());
        click(tips, AlertDialog.BUTTON_POSITIVE);
        // OK loads the configured tips URL, replacing the home URL.
        assertEquals(StartApp.HOME + "tips", shadowOf(StartApp.innerWebView(activity.webView)).getLastLoadedUrl());
        assertFalse(tips.isShowing());
    }

    @Test
    public void tipsCancelExitsUnlessTheDialogMayBeCancelled() {
        ConfigFlags.replaceflag_IS_SHOW_TIPSDIALOG = true;
        start();
        // The cancel flag is at its default here, so cancel exits.
        assertTrue(ExitTrap.exits(() -> click(latest(), AlertDialog.BUTTON_NEGATIVE)));
        // Flags stay set across both launches in this test, so only the cancel flag differs for
        // the second.
        ConfigFlags.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
        start();
        AlertDialog tips = latest();
        assertFalse(ExitTrap.exits(() -> click(tips, AlertDialog.BUTTON_NEGATIVE)));
        assertFalse(tips.isShowing());
    }

    @Test
    public void updateCheckFetchesTheXmlOffTheMainThreadAndStopsAtItsHiddenTagNames() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        // An array, so the handler lambda can write the result.
        boolean[] inTime = {false};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.xml", exchange -> {
            try {
                // True only if start() returned and counted down within five seconds; a fetch made
                // on the main thread during launch would keep the latch shut until the timeout.
                inTime[0] = started.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] xml = "<?xml version=\"1.0\"?><update><version>99</version></update>".getBytes();
            exchange.sendResponseHeaders(200, xml.length);
            exchange.getResponseBody().write(xml);
            exchange.close();
        });
        server.start();
        ConfigFlags.replaceflag_IS_SHOW_CHECKVERSION = true;
        ConfigFlags.replaceflag_CHECKVERSION_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/version.xml";
        start();
        started.countDown();
        // Real time for the fetch and parse to finish on their own thread, then looper time to
        // deliver any result.
        Thread.sleep(500);
        StartApp.idle(100);
        assertTrue(inTime[0]);
        // The version 99 reply raises no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
