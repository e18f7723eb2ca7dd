/*
 * Shared setup for the Robolectric tests. Each test gets a fresh temporary folder, an HTTP server
 * rooted on it, and proxy properties that send plain HTTP requests to that server. A media info
 * provider logs every data source the MediaPlayer shadow opens into played. Helpers create the
 * served folders, pump the main looper until a condition holds, and reach an activity's list rows
 * and buttons.
 */
package cn.soldaria.youqu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.MediaServer;

/**
 * Runs each test against the media server's stand-in, serving a folder made for the test, with the
 * proxy setting that points the app's hosts at it. The player's data sources are recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Upload roots of the two hosts the app requests; the tests build their expected URLs from
     * these.
     */
    protected static final String API = "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/";
    protected static final String MEDIA = "http://media.example/uploads/%E5%B9%BC%E8%B6%A3/";

    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    protected HttpServer server;
    protected List<DataSource> played = new ArrayList<DataSource>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // setting.
        server = MediaServer.start(root.getRoot(), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // Every source reports a 600000 ms duration, which becomes the seek bar's maximum once the
        // track is prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, 0);
        });
        // A mounted state and an existing root directory let the downloads and the local track
        // scan use storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves the files under 幼趣/folder, each holding its name, with a cover img/<stem>.jpg. */
    protected File serve(String folder, String... names) throws IOException {
        File dir = new File(root.getRoot(), "uploads/幼趣/" + folder);
        new File(dir, "img").mkdirs();
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
            // Each name needs a dot: 小星星.mp3 gets img/小星星.jpg, while a name without a dot would
            // make substring(0, -1) throw.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(dir, "img/" + name.substring(0, name.lastIndexOf('.')) + ".jpg"));
        }
        return dir;
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // Runs up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds,
        // so that posts from worker threads get run. The final assert fails if the condition never
        // held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The list that the fragment shown in the container holds. */
    protected static ListView list(Activity activity, int container) {
        return (ListView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
    }

    /** Row i as the list's adapter makes it. */
    protected static View row(Activity activity, int container, int i) {
        ListView list = list(activity, container);
        // Passing a null convertView asks the adapter for a fresh row rather than a recycled one.
        return list.getAdapter().getView(i, null, list);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling afterwards runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
