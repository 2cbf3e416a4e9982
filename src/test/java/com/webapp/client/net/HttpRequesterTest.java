/*
 * Runs HttpRequester against a local JDK HttpServer that echoes each request's method, URI,
 * X-Token header and body, and answers 404 for /missing. Answers arrive asynchronously, so every
 * test waits in a loop that sleeps and idles Robolectric's main looper, where the callbacks run.
 * Callback records whatever arrives. setUp starts a fresh server and base URL for each test, and
 * tearDown stops it.
 */
package com.webapp.client.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    HttpServer server;
    String base;
    final HttpRequester requester = new HttpRequester();
    /**
     * The same token goes with every request and is echoed back, so each body shows whether the
     * headers were sent.
     */
    final Map<String, String> headers = Collections.singletonMap("X-Token", "t1");

    /**
     * Keeps the body on success, the code and message on failure, and every progress percentage in
     * the order it came.
     */
    static class Callback extends ResponseCallback<String> {
        String body;
        int code;
        String message;
        final List<Float> progress = new ArrayList<>();

        @Override
        public String onParseResponse(HttpResponse response) {
            try {
                return new String(input2byte(response.inputStream));
            } catch (Exception e) {
                return e.toString();
            }
        }

        @Override
        public void onSuccess(String result) { body = result; }

        @Override
        public void onFailure(int code, String message) { this.code = code; this.message = message; }

        @Override
        public void onProgress(float percent, long total) { progress.add(percent); }

        /**
         * Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so posted
         * callbacks run. It stops early once a body or failure message is set; on time-out it just
         * returns and leaves the asserts to fail.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && body == null && message == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] in = ex.getRequestBody().readAllBytes();
            // A GET of /get?a=1 with token t1 and no body gives "GET /get?a=1 t1" and a newline; a
            // missing header prints as null.
            String out = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("X-Token") + "\n" + new String(in);
            // A length of 0 sends a chunked body of any length; only the path is compared, so a
            // query does not stop /missing from getting 404.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, 0);
            ex.getResponseBody().write(out.getBytes());
            ex.close();
        });
        server.start();
        // Built from the bound port, because port 0 was asked for.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getSendsParametersAndHeaders() throws Exception {
        Callback callback = new Callback();
        // The map is appended to the existing query with & and form-encoded: the space becomes +
        // and the & becomes %26, giving a=1&q=x+y%26z.
        requester.getData(base + "/get?a=1", Collections.singletonMap("q", "x y&z"), headers, callback);
        callback.await();
        assertEquals("GET /get?a=1&q=x+y%26z t1\n", callback.body);
    }

    @Test
    public void uploadSendsFileAndParametersWithProgress() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        // 20000 zero bytes, large enough for more than one progress report.
        Files.write(file.toPath(), new byte[20000]);
        Callback callback = new Callback();
        requester.uploadFile(base + "/up", file, null, null, "file", "text/plain", Collections.singletonMap("k", "v"), headers, callback);
        callback.await();
        assertTrue(callback.body, callback.body.startsWith("POST /up t1\n"));
        // Each part is its name header, CRLF CRLF, the value and a closing CRLF; the file part
        // adds the filename and Content-Type, and the map travels in the body, not the URL.
        assertTrue(callback.body.contains("name=\"k\"\r\n\r\nv\r\n"));
        assertTrue(callback.body.contains("name=\"file\"; filename=\"" + file.getName() + "\"\r\nContent-Type: text/plain\r\n\r\n" + new String(new byte[20000]) + "\r\n"));
        // Progress comes in several steps while writing, starting below 100 and ending at exactly
        // 100.
        assertEquals(100f, callback.progress.get(callback.progress.size() - 1), 0);
        assertTrue(callback.progress.size() > 1 && callback.progress.get(0) < 100f);
    }

    @Test
    public void notFoundGoesToOnFailure() throws Exception {
        Callback callback = new Callback();
        // Null parameters are accepted.
        requester.getData(base + "/missing", null, headers, callback);
        callback.await();
        assertNull(callback.body);
        // The code and the reason phrase from the server's status line reach onFailure, and the
        // body stays null.
        assertEquals(404, callback.code);
        assertEquals("Not Found", callback.message);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageCallbackDecodesTheImageSizedToItsView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // HttpServer routes a request to the context with the longest matching path prefix, so
        // these two paths bypass the echo handler at /.
        server.createContext("/img.png", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.createContext("/cut.png", ex -> { // the connection drops part way through the image
            ex.sendResponseHeaders(200, 0);
            // Only the first 100 bytes of the PNG are sent before the exchange fails.
            ex.getResponseBody().write(png.toByteArray(), 0, 100);
            ex.getResponseBody().flush();
            throw new java.io.IOException("dropped");
        });
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The view is laid out at 50 by 50 so that the callback can read a size from it.
        view.layout(0, 0, 50, 50);
        List<Bitmap> results = new ArrayList<>();
        for (String path : new String[] {"/img.png", "/cut.png"}) {
            // Each request waits until results has grown by one, so the two answers stay in path
            // order.
            int answered = results.size() + 1;
            requester.getData(base + path, null, null, new ImageViewCallback(view) {
                @Override
                public void onSuccess(Bitmap bitmap) { results.add(bitmap); }

                // onFailure records nothing, so the second entry can come only from onSuccess with
                // a null bitmap.
                @Override
                public void onFailure(int code, String message) { }
            });
            // Up to 500 rounds of 10 ms, as in Callback.await.
            for (int i = 0; i < 500 && results.size() < answered; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(50, results.get(0).getWidth()); // sampled down by 4 to the view's size
        assertEquals(2, results.size());
        assertNull(results.get(1)); // no image, and the callback still hears of it
    }
}
