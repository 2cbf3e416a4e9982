/*
 * Runs the app from a command line and also provides helpers for the other tests. main hands its
 * arguments to the single JUnit test through a newline-joined system property, since JUnitCore
 * runs a class without arguments, and turns the result into an exit status. start reads the
 * arguments twice: the first pass sets ConfigFlags fields before the activity is built, the second
 * runs the steps, idling the main looper and reporting after each, and finally draws the window
 * into a PNG. launch, idle and innerWebView are shared with the other tests.
 */
package app.webshell.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does (MainApplication first, then the launcher BrowserActivity) under Robolectric.
 * Arguments: ConfigFlags settings as replaceflag_NAME=value (the configuration a build of the app is given),
 * then optional steps: type:TEXT (address bar + Enter), click:ID, back, wait:MS, download:URL (the engine's
 * download callback), png:FILE. After the start and each step it prints the URL the web view was asked to
 * load, the visible parts of the screen, the last toast and dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] arguments) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("startapp.args", String.join("\n", arguments));
        // The first failure prints its trace and exits with 1; a clean run exits with 0.
        for (Failure failure : new JUnitCore().run(StartApp.class).getFailures()) {
            System.out.println(failure.getTrace());
            System.exit(1);
        }
        System.exit(0);
    }

    @Test
    public void start() throws Exception {
        String png = "target/screen.png";
        for (String arg : System.getProperty("startapp.args", "").split("\n")) {
            if (arg.startsWith("replaceflag_")) {
                // The text before the first '=' names the public static field; e.g.
                // replaceflag_IS_SHOW_AD=true sets that field to Boolean.TRUE.
                Field field = ConfigFlags.class.getField(arg.substring(0, arg.indexOf('=')));
                String value = arg.substring(arg.indexOf('=') + 1);
                // Boolean fields get the parsed value, every other field the raw string, so a
                // field of any other type makes set throw.
                field.set(null, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(value) : value);
            }
        }
        // setup runs the activity through create, start and resume, so the screen is ready for the
        // first report.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        idle(100);
        report(activity, "start");
        for (String arg : System.getProperty("startapp.args", "").split("\n")) {
            String step = arg.substring(arg.indexOf(':') + 1);
            if (arg.startsWith("type:")) {
                activity.searchText.setText(step);
                // Both the down and up events are sent, as a real key press would.
                activity.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                activity.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            } else if (arg.startsWith("click:")) {
                // The id is looked up by its resource entry name in the app's package.
                activity.findViewById(activity.getResources().getIdentifier(step, "id", activity.getPackageName())).performClick();
            } else if (arg.equals("back")) {
                activity.onBackPressed();
            } else if (arg.startsWith("wait:")) {
                Thread.sleep(Long.parseLong(step)); // background work gets the time too
                idle(Long.parseLong(step));
            } else if (arg.startsWith("download:")) {
                shadowOf(innerWebView(activity.webView)).getDownloadListener().onDownloadStart(step, "", "", "", 0);
            } else if (arg.startsWith("png:")) {
                png = step;
                // png: only records the file name; this and every unrecognised argument, including
                // the replaceflag_ ones, get no idle and no report.
                continue;
            } else {
                continue;
            }
            idle(100);
            report(activity, arg);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap refuses a zero size, so a window with no layout size still yields a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }

    public static final String HOME = "http://127.0.0.1:8000/";

    /** A test's start: the configuration a build is given, then the launcher as Android starts it. */
    public static BrowserActivity launch(Intent intent) {
        // Set before the activity is built, so its creation already sees them.
        ConfigFlags.replaceflag_mHomeUrl = HOME;
        ConfigFlags.replaceflag_STATUSBARCOLOR = "#3F51B5";
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due; other
        // threads are not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void report(BrowserActivity activity, String step) {
        System.out.println("== " + step);
        if (activity.webView != null) {
            System.out.println("web view asked to load: " + shadowOf(innerWebView(activity.webView)).getLastLoadedUrl());
        }
        StringBuilder visible = new StringBuilder();
        listVisible(activity.getWindow().getDecorView(), visible);
        System.out.println("visible:" + visible);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // reported once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder text = new StringBuilder();
            listTexts(dialog.getWindow().getDecorView(), text);
            System.out.println("dialog:" + text);
        }
    }

    static void listVisible(View view, StringBuilder out) {
        // Ids above 0x7f000000 belong to the app's own resources, whose package id is 0x7f;
        // framework and generated ids are left out.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000 && view.isShown()) {
            out.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listVisible(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void listTexts(View view, StringBuilder out) {
        // Each shown, non-empty text view adds one bracketed entry, e.g. " [Title] [OK]".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static WebView innerWebView(View view) {
        // Depth-first, so the first WebView in child order wins; null when the tree holds none.
        // Tests pass activity.webView whatever its view type.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = innerWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
