/*
 * Checks how SplashActivity chooses the calculator data at startup and then hands over to
 * MainActivity. Each test points the system property calcapp.data.url at a port with nothing
 * listening or at a local DataServer serving a chosen file. It then starts the splash, waits for
 * it to finish and starts the intent it queued. The cases show the order: cached data wins over
 * the bundled asset, and a successful download replaces both model and cache. An unreachable
 * server, broken JSON or a missing page keeps the earlier data. tearDown stops any server and
 * restores the property saved in setUp.
 */
package com.dratanix.calcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dratanix.calcapp.activities.MainActivity;
import com.dratanix.calcapp.activities.SplashActivity;
import com.dratanix.calcapp.helpers.AssetHelper;
import com.dratanix.calcapp.helpers.settings.CalcAppSettings;
import com.dratanix.calcapp.models.DataModel;
import com.sun.net.httpserver.HttpServer;

import dataserver.DataServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Two vehicles with one recommendation each, different from the bundled vehicles, so a swap
     * shows up in the vehicle list.
     */
    static final String FRESH_DATA = "{\"Bus\":{\"19.5\":{\"70\":{\"225\":{\"s\":\"8oz\"}}}},"
            + "\"Trailer\":{\"15\":{\"N/A\":{\"8\":{\"s\":\"3oz\"}}}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private String configuredUrl;
    private HttpServer server;

    @Before
    public void setUp() {
        // Saved so tearDown can restore the URL after a test points it elsewhere.
        configuredUrl = System.getProperty("calcapp.data.url");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.setProperty("calcapp.data.url", configuredUrl);
    }

    @Test
    public void firstLaunchWithoutServerCachesAssetAndShowsInstructions() throws Exception {
        pointAtClosedPort();

        MainActivity main = startSplashAndFollow();

        // With no server reachable on first launch, the bundled asset becomes the cached data.
        assertEquals(AssetHelper.getStringFromFile(app, "data.json"), CalcAppSettings.getCounteractBalancingData(app));
        assertEquals(Arrays.asList("Light Truck", "Medium Truck"), DataModel.sharedModel().getVehicles());
        assertEquals("Instructions", Launcher.title(main));
        List<String> texts = Launcher.visibleTexts(main);
        // Both instruction paragraphs appear in one TextView, separated by a blank line.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.instructions_para_1) + "\n\n" + app.getString(R.string.instructions_para_2)));
        assertTrue(main.findViewById(R.id.precision_balance_image_view).isShown());
    }

    @Test
    public void cachedDataIsTakenBeforeTheAsset() throws Exception {
        // A stored cache and an unreachable server: the model must load the cache, not the asset.
        CalcAppSettings.setCounteractBalancingData(app, FRESH_DATA);
        pointAtClosedPort();

        startSplashAndFollow();

        assertEquals(Arrays.asList("Bus", "Trailer"), DataModel.sharedModel().getVehicles());
    }

    @Test
    public void freshDataReplacesModelAndCache() throws Exception {
        serve(FRESH_DATA);
        CalcAppSettings.setHasViewedInstructions(app, true);

        MainActivity main = startSplashAndFollow();

        // A good download is written to the cache as is and drives the vehicle list on screen.
        assertEquals(FRESH_DATA, CalcAppSettings.getCounteractBalancingData(app));
        assertEquals(Arrays.asList("Bus", "Trailer"), DataModel.sharedModel().getVehicles());
        assertTrue(Launcher.visibleTexts(main).containsAll(Arrays.asList("Select Vehicle", "Bus", "Trailer")));
    }

    @Test
    public void unparsableJsonKeepsEarlierDataAndGoesOn() throws Exception {
        // Truncated JSON must be rejected without replacing the asset data already cached.
        serve("{\"Bus\": ");

        startSplashAndFollow();

        assertEquals(AssetHelper.getStringFromFile(app, "data.json"), CalcAppSettings.getCounteractBalancingData(app));
        assertEquals(Arrays.asList("Light Truck", "Medium Truck"), DataModel.sharedModel().getVehicles());
    }

    @Test
    public void pageWithoutTheJsonKeepsEarlierDataAndGoesOn() throws Exception {
        serve(FRESH_DATA);
        // The server runs, but the path differs from the one it serves, so the download gets no
        // JSON.
        System.setProperty("calcapp.data.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/no-such-page");

        startSplashAndFollow();

        assertEquals(Arrays.asList("Light Truck", "Medium Truck"), DataModel.sharedModel().getVehicles());
    }

    private MainActivity startSplashAndFollow() throws Exception {
        SplashActivity splash = Launcher.start(SplashActivity.class, null);
        // Waits up to ten seconds, because the download answers on a worker thread.
        Intent next = Launcher.awaitNextActivity(splash, 10000);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return (MainActivity) Launcher.start(next);
    }

    private void pointAtClosedPort() throws Exception {
        int port;
        // Binding port 0 takes a free port; closing the socket leaves nothing listening there, so
        // the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("calcapp.data.url", "http://127.0.0.1:" + port + DataServer.PATH);
    }

    private void serve(String json) throws Exception {
        // TemporaryFolder deletes the file after the test, and newFile fails if a test calls serve
        // twice.
        File file = folder.newFile("data.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server choose a free port, read back through getAddress.
        server = DataServer.start(0, file.toPath());
        System.setProperty("calcapp.data.url", "http://127.0.0.1:" + server.getAddress().getPort() + DataServer.PATH);
    }
}
