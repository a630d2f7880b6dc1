/*
 * Runs DownloadTask against a local JDK HTTP server that serves 2500 bytes with the last byte set
 * to 7, and records the listener callbacks as strings in order. run executes the task, waits up to
 * ten seconds for its background work, then idles the main looper so callbacks posted there are
 * delivered. One test checks a full download and a refused connection. The other checks that
 * read-only storage and a missing active network stop the task before it starts. External storage
 * is set to mounted before each test.
 */
package com.melnovan.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    private HttpServer server;

    private View view;

    private final List<String> events = new ArrayList<>();

    /**
     * Every callback is turned into a string, so assertions can compare whole event sequences.
     */
    private final DownloadTask.DownloadListener listener = new DownloadTask.DefaultDownloadListener() {
        @Override
        public void onStart(View v) {
            events.add("start");
        }

        @Override
        public void onProgress(View v, int downloaded, int total) {
            events.add(downloaded + "/" + total);
        }

        @Override
        public void onFinished(View v, boolean success, String path) {
            events.add("finished " + success);
        }

        @Override
        public void onError(View v, int error) {
            events.add("error " + error);
        }
    };

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        activity.setContentView(view);
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/avatar.png", exchange -> {
            byte[] body = new byte[2500];
            // A non-zero last byte shows that the whole body arrived, not just a file of the right
            // length.
            body[2499] = 7;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void run(String url, File file) throws Exception {
        DownloadTask task = new DownloadTask(view, listener);
        task.execute(url, file.getPath());
        // get blocks until the background work ends; the main looper is idled after that so the
        // progress and finish callbacks posted to it are delivered.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsFileWithProgressAndReportsUnreachableServer() throws Exception {
        File file = new File(view.getContext().getCacheDir(), "avatars/a.png");
        run("http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png", file);

        // reads of at most 1 KB, each reported in order
        assertEquals("start", events.get(0));
        // Start, finish and at least three progress reports for 2500 bytes read at most 1 KB at a
        // time add up to at least five events.
        assertTrue(events.size() >= 5);
        assertEquals("2500/2500", events.get(events.size() - 2));
        assertEquals("finished true", events.get(events.size() - 1));
        byte[] expected = new byte[2500];
        expected[2499] = 7;
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));

        events.clear();
        int closedPort;
        // Binding and then closing a socket leaves a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        File other = new File(view.getContext().getCacheDir(), "avatars/b.png");
        run("http://127.0.0.1:" + closedPort + "/avatar.png", other);
        // A refused connection reports the IO error and then an unsuccessful finish, and leaves no
        // partial file behind.
        assertEquals(List.of("start", "error " + DownloadTask.ERROR_IO, "finished false"), events);
        assertFalse(other.exists());
    }

    @Test
    public void checksNetworkAndStorageBeforeStarting() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png";
        File file = new File(view.getContext().getCacheDir(), "avatars/c.png");
        // Read-only storage must stop the task before it reports start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        run(url, file);
        assertEquals(List.of("error " + DownloadTask.ERROR_NOT_ALLOWED, "finished false"), events);

        events.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With storage mounted again but no active network, the task also fails before it reports
        // start.
        shadowOf(cm).setActiveNetworkInfo(null);
        run(url, file);
        assertEquals(List.of("error " + DownloadTask.ERROR_NO_NETWORK, "finished false"), events);
        assertFalse(file.exists());
    }
}
