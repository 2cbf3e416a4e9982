/*
 * Robolectric tests of ToastUtils and CustomToast. Each helper must show a toast with the
 * requested text, duration and gravity. The custom-layout variant must put its text into
 * toast_name and keep the y offset. A toast requested from a worker thread must appear once the
 * main looper runs, without blocking the worker.
 */
package app.browser.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.*;
import app.webshell.browser.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
    /**
     * Compares the newest toast that ShadowToast recorded with the expected text, duration and
     * gravity.
     */
    static void shown(String text, int duration, int gravity) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(duration, ShadowToast.getLatestToast().getDuration());
        assertEquals(gravity, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void toastsShowTheDurationAndGravityAsked() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtils.showToast(context, Toast.LENGTH_SHORT, "a", Gravity.TOP);
        shown("a", Toast.LENGTH_SHORT, Gravity.TOP);
        ToastUtils.showLongToast(context, "b");
        // showLongToast takes no gravity, and its toast must be centred.
        shown("b", Toast.LENGTH_LONG, Gravity.CENTER);
        CustomToast.showToast(context, "c", Toast.LENGTH_SHORT, true);
        // Both CustomToast forms use bottom gravity; the resource form shows R.string.confirm,
        // which must read "OK".
        shown("c", Toast.LENGTH_SHORT, Gravity.BOTTOM);
        CustomToast.showToast(context, R.string.confirm, Toast.LENGTH_LONG);
        shown("OK", Toast.LENGTH_LONG, Gravity.BOTTOM);

        ToastUtils.showToast(context, Toast.LENGTH_LONG, "d", Gravity.TOP, 40);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("d", ((TextView) toast.getView().findViewById(R.id.toast_name)).getText().toString());
        assertEquals(40, toast.getYOffset());
        assertEquals(Gravity.TOP, toast.getGravity());
    }

    @Test
    public void aToastAskedForOnAWorkerThreadShowsAndTheWorkerGoesOn() throws Exception {
        ToastUtils.toast = null; // the worker would make the first toast
        Thread worker = new Thread(() -> ToastUtils.show(RuntimeEnvironment.getApplication(), "e"));
        worker.start();
        // A 5 s limit on join; a worker still alive after it would mean show waited on the main
        // thread.
        worker.join(5000);
        assertFalse(worker.isAlive());
        // The toast appears only when the main looper runs the work the worker handed over.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("e", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomToastShowsItsText() {
        // A directly built CustomToast already has a view with the toast_name label that setText
        // writes to.
        CustomToast toast = new CustomToast(RuntimeEnvironment.getApplication());
        toast.setText("f");
        assertEquals("f", ((TextView) toast.getView().findViewById(R.id.toast_name)).getText().toString());
    }
}
