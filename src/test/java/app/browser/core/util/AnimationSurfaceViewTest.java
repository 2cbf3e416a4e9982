/*
 * Checks AnimationSurfaceView's render thread, which surfaceCreated starts: it clears the surface
 * to transparent even while drawing is off, it calls render only once drawEnabled is set, and it
 * stops after surfaceDestroyed. A 2x2 bitmap painted red serves as the screen, and an anonymous
 * subclass counts render calls.
 */
package app.browser.core.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the Canvas really draw into the bitmap, so its pixels can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationSurfaceViewTest {
    @Test
    public void renderThreadClearsTheBackgroundAndDrawsFramesOnlyWhileDrawingIsOn() throws Exception {
        Bitmap screen = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        screen.eraseColor(Color.RED);
        // Robolectric's surface hands out no canvas: this one draws into the bitmap
        SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        // An AtomicInteger, because render runs on the view's thread while the test reads the
        // count.
        AtomicInteger frames = new AtomicInteger();
        AnimationSurfaceView view = new AnimationSurfaceView(RuntimeEnvironment.getApplication()) {
            @Override
            public SurfaceHolder getHolder() {
                return surface;
            }

            @Override
            protected void render(Canvas canvas, long elapsedMs) {
                frames.incrementAndGet();
            }
        };
        view.drawEnabled = false;
        view.surfaceCreated(surface);
        // Polls up to 500 times at 10 ms, about 5 s, for the red pixel to turn transparent.
        for (int i = 0; i < 500 && screen.getPixel(0, 0) != Color.TRANSPARENT; i++) {
            Thread.sleep(10);
        }
        assertEquals(Color.TRANSPARENT, screen.getPixel(0, 0));
        assertEquals(0, frames.get());

        view.drawEnabled = true;
        for (int i = 0; i < 500 && frames.get() == 0; i++) {
            Thread.sleep(10);
        }
        // The first 100 ms lets a frame in progress finish before the count is taken.
        view.surfaceDestroyed(surface);
        Thread.sleep(100);
        int drawn = frames.get();
        Thread.sleep(100);
        assertTrue(drawn > 0);
        assertEquals(drawn, frames.get()); // the thread has stopped
    }
}
