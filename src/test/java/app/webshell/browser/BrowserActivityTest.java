/*
 * Robolectric tests of BrowserActivity's visible behaviour. Each test sets ConfigFlags, then
 * launches the activity through StartApp. They cover intent URLs, the welcome countdown, the
 * agreement screen, the address bar, the history buttons, home and more, the exit toast and
 * dialog, pull-to-refresh, page titles and the storage-permission dialog. web reads the shadow of
 * the engine view inside the activity's webView, and click clicks a view by its id.
 */
package app.webshell.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import app.browser.core.util.ConfigLoader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * A page under the home URL that differs from homeUrl itself.
     */
    static final String PAGE = StartApp.HOME + "a";

    private static ShadowWebView web(BrowserActivity a) {
        return shadowOf(StartApp.innerWebView(a.webView));
    }

    private static void click(BrowserActivity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Turns on the welcome, agreement and counter flags; they must be set before launch.
     */
    private static void welcome() {
        ConfigFlags.replaceflag_IS_SHOW_WELCOME = true;
        ConfigFlags.replaceflag_IS_SHOW_REGLAWS = true;
        ConfigFlags.replaceflag_IS_SHOW_COUNTER = true;
    }

    @Test
    public void startOpensTheUrlOfTheIntent() {
        // A VIEW intent's URL must be loaded exactly as given.
        BrowserActivity a = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        assertEquals(PAGE, web(a).getLastLoadedUrl());
    }

    @Test
    public void welcomeCountsDownInItsLabelThenOpensTheSite() {
        welcome();
        BrowserActivity a = StartApp.launch(null);
        // the agreement's key and value are hidden strings: the stored state reads as agreed, no agreement screen
        assertEquals(View.GONE, a.lawLayout.getVisibility());
        // The label starts at 3 and reads 2 after one second.
        assertEquals("3", a.countDownText.getText().toString());
        // Nothing loads while the welcome is counting down.
        assertNull(web(a).getLastLoadedUrl());
        StartApp.idle(1000);
        assertEquals("2", a.countDownText.getText().toString());
        StartApp.idle(2000);
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        // The site opens at the home URL with a query appended.
        assertTrue(web(a).getLastLoadedUrl().startsWith(StartApp.HOME + "?"));
    }

    @Test
    public void skippingTheWelcomeOpensTheSiteAndTheCountdownLeavesThePageBe() {
        welcome();
        BrowserActivity a = StartApp.launch(null);
        // counterDown skips the rest of the welcome at once.
        click(a, R.id.counterDown);
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertTrue(web(a).getLastLoadedUrl().startsWith(StartApp.HOME + "?"));
        // A page loaded after skipping must survive the end of the countdown, since onFinish calls
        // jump only while the website layout is hidden.
        a.loadUrl(PAGE);
        StartApp.idle(3000);
        assertEquals(PAGE, web(a).getLastLoadedUrl());
    }

    @Test
    public void agreementScreenLinksDisagreeAndAgree() {
        welcome();
        BrowserActivity a = StartApp.launch(null);
        a.lawLayout.setVisibility(View.VISIBLE); // a first start, which the hidden key never gives
        // Disagreeing only shows a toast; the agreement screen stays.
        click(a, R.id.tv_disagree);
        assertNotNull(ShadowToast.getLatestToast()); // its text is a hidden string
        assertTrue(a.lawLayout.isShown());
        // Both links open websiteFrame, and btnCloseWeb hides it again.
        click(a, R.id.linkLaws);
        assertTrue(a.websiteFrame.isShown());
        click(a, R.id.btnCloseWeb);
        assertFalse(a.websiteFrame.isShown());
        click(a, R.id.linkPrivate);
        assertTrue(a.websiteFrame.isShown());
        // Agreeing hides the welcome, opens the site and stores exactly one config entry.
        click(a, R.id.tv_agree);
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertTrue(web(a).getLastLoadedUrl().startsWith(StartApp.HOME + "?"));
        assertEquals(1, ConfigLoader.GetAllConfig(a).size());
    }

    @Test
    public void addressBarShowsTheUrlOnFocusAndLoadsTheTextOnEnter() {
        ConfigFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        BrowserActivity a = StartApp.launch(null);
        // Before focus, the bar holds a page title rather than a URL.
        a.searchText.setText("Home page");
        a.searchText.getOnFocusChangeListener().onFocusChange(a.searchText, true);
        assertEquals(a.webView.getUrl(), a.searchText.getText().toString());
        assertEquals(0, a.searchText.getSelectionStart());
        assertEquals(a.searchText.length(), a.searchText.getSelectionEnd());
        a.searchText.setText(PAGE);
        // Enter acts only on key up; the down event leaves the last load unchanged.
        a.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNotEquals(PAGE, web(a).getLastLoadedUrl());
        a.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(PAGE, web(a).getLastLoadedUrl());
    }

    @Test
    public void backAndForwardMoveInTheHistoryAndDimTheButtons() {
        BrowserActivity a = StartApp.launch(null);
        ImageButton back = a.findViewById(R.id.btnBack1);
        ImageButton forward = a.findViewById(R.id.btnForward1);
        // Two pushed entries make PAGE current, so back has homeUrl to return to.
        web(a).pushEntryToHistory(a.homeUrl); // the pages the engine has shown
        web(a).pushEntryToHistory(PAGE);
        click(a, R.id.btnBack1);
        assertEquals(a.homeUrl, a.webView.getUrl());
        // Alpha 120 dims a button that cannot move further, and 255 marks one that can.
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());
        click(a, R.id.btnForward1);
        assertEquals(PAGE, a.webView.getUrl());
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());
        a.onBackPressed(); // the back key goes back in the history first
        assertEquals(a.homeUrl, a.webView.getUrl());
        assertFalse(a.isFinishing());
    }

    @Test
    public void homeReloadsAndMoreOpensTheHomeUrl() {
        BrowserActivity a = StartApp.launch(null);
        a.loadUrl(PAGE);
        click(a, R.id.btnHome1);
        // Home reloads the current page rather than loading homeUrl, while more loads homeUrl.
        assertEquals(1, web(a).getReloadInvocations());
        click(a, R.id.btnMore);
        assertEquals(a.homeUrl, web(a).getLastLoadedUrl());
    }

    @Test
    public void exitToastsThenEndsOnASecondPressWithin2s() throws Exception {
        BrowserActivity a = StartApp.launch(null);
        // lastBackPressTime is static, so an earlier test's press could fall inside the 2 s
        // window; zero makes this the first press.
        Field last = BrowserActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        last.setLong(null, 0); // no press before this one
        // The first exit press only shows a toast.
        assertFalse(ExitTrap.exits(() -> click(a, R.id.btnExit1)));
        assertEquals(a.getString(R.string.gdcaabdaeee), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(ExitTrap.exits(a::onBackPressed)); // the back key at the start of the history
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitDialogCancelsOrEnds() {
        ConfigFlags.replaceflag_IS_SHOW_EXITDIALOG = true;
        BrowserActivity a = StartApp.launch(null);
        click(a, R.id.btnExit1);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        // The expected title comes from the same string resource, read through the activity.
        assertEquals(a.getString(R.string.eabaajfbebh), dialog.titleView.getText().toString());
        assertFalse(ExitTrap.exits(dialog.negativeButton::performClick));
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        click(a, R.id.btnExit1);
        MessageDialog again = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(ExitTrap.exits(again.positiveButton::performClick));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pullingTheFrameLoadsAndCompletes() {
        ConfigFlags.replaceflag_IS_WEB_DOWNPULL = true;
        BrowserActivity a = StartApp.launch(null);
        // With pull-down on, the activity's webView is the webview2 view.
        assertEquals(R.id.webview2, a.webView.getId());
        PtrClassicFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        a.loadUrl(PAGE);
        frame.autoRefresh(true, 0); // no scroll animation: the paused clock stands still while it runs
        assertTrue(frame.isRefreshing());
        // getUrl().endsWith(hidden string) always holds: the pull loads the home URL instead of reload()
        assertEquals(a.homeUrl, web(a).getLastLoadedUrl());
        // Two seconds of looper time let the refresh complete.
        StartApp.idle(2000);
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void receivedTitleGoesToTheBar() {
        BrowserActivity a = StartApp.launch(null);
        WebView inner = StartApp.innerWebView(a.webView);
        // A title received by the chrome client replaces the text in the bar.
        shadowOf(inner).getWebChromeClient().onReceivedTitle(inner, "Example Page");
        assertEquals("Example Page", a.searchText.getText().toString());
    }

    @Test
    public void storageDialogOpensTheSettingsOrCloses() {
        BrowserActivity a = StartApp.launch(null);
        // The registered shared-storage directory is present when checkPermission checks the
        // all-files-access op.
        ShadowEnvironment.addExternalDir("sd"); // the device's shared storage
        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        String op = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE;
        // MODE_ERRORED denies all-files access, so checkPermission returns false and shows its
        // dialog.
        shadowOf(ops).setMode(op, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(a.checkPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle(10);
        // The positive button opens this app's all-files-access settings page, addressed by a
        // package URI.
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        a.checkPermission();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.idle(10);
        assertFalse(dialog.isShowing());
        shadowOf(ops).setMode(op, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once access is allowed, the check returns true.
        assertTrue(a.checkPermission());
        // the pre-Android-11 dialog's button asks for the permission (its name is a hidden string)
        new PermissionDialogPositiveListener(a).onClick(null, 0);
        // The listener's permission request must use request code 1.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
    }
}
