package com.welmelix.widevinelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.quarofen.app.Constent;
import com.quarofen.app.player.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The DRM library's own parts: licence client, device-time check, download task, RSA-PSS signer. */
@RunWith(RobolectricTestRunner.class)
public class DrmLibraryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theLicenceServerRefusesTheSiteCredentials() throws Exception {
        Backend.start();
        Map<String, String> headers = new HashMap<>();
        headers.put("welmelix-customdata-v2", Base64.encodeToString("{\"site_id\":\"local-site\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        LicenseServerClient client = new LicenseServerClient(context, headers);
        client.prepareRequest();
        try {
            client.fetchSiteCredentials(Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "fanwall/fan_wall/video_licence",
                    new DefaultHttpDataSource.Factory().createDataSource());
            fail("the licence server granted credentials");
        } catch (WelmelixServerResponseException refused) {
            assertEquals(403, refused.getErrorCode());
            assertEquals("Licence refused", refused.getMessage());
        } finally {
            client.closeDatabase();
        }
        assertTrue(client.matchesSiteId("local-site"));
        assertFalse(client.matchesSiteId("other-site"));
    }

    @Test
    public void aClockSetBackAgainstTheStoredTimeIsReported() throws Exception {
        // offline, the stored reference (two days ahead of this clock) is the trusted time
        Backend.start();
        for (NetworkInfo network : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        DeviceTimeStore store = new DeviceTimeStore(context);
        DeviceTimeRecord ahead = new DeviceTimeRecord();
        ahead.source = "admin";
        ahead.serverTime = System.currentTimeMillis() / 1000 + 2 * 24 * 60 * 60;
        ahead.elapsedTime = 0;
        store.insert(ahead);
        store.close();
        List<Message> reports = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> reports.add(Message.obtain(msg)));
        DeviceTimeCheckThread check = new DeviceTimeCheckThread(context, handler);
        check.start();
        check.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reports.size());
        assertEquals(DeviceTimeCheckThread.messageTimeModified, reports.get(0).what);
        assertTrue(reports.get(0).obj instanceof DetectedDeviceTimeModifiedException);
    }

    @Test
    public void theServersTimeReplacesAStoredTimeAheadOfIt() throws Exception {
        Backend.start();
        DeviceTimeStore store = new DeviceTimeStore(context);
        DeviceTimeRecord ahead = new DeviceTimeRecord();
        ahead.source = "admin";
        ahead.serverTime = System.currentTimeMillis() / 1000 + 2 * 24 * 60 * 60;
        store.insert(ahead);
        store.close();
        // online, the server's Date is the trusted time: the clock agrees with it
        DeviceUtils.checkDeviceTimeModified(context);
        store = new DeviceTimeStore(context);
        long stored = store.read().serverTime;
        store.close();
        assertTrue(Math.abs(stored - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    public void aSingleFileIsDownloadedAndMovedToTheContentFolder() throws Exception {
        String url = MediaFiles.hls().replace("master.m3u8", "v720.m3u8");
        List<String> events = new ArrayList<>();
        WelmelixDownloadTask.WelmelixDownloadEventListener listener = new WelmelixDownloadTask.WelmelixDownloadEventListener() {
            public void onPreExecute() { events.add("start"); }
            public void onCancelled() { events.add("cancelled"); }
            public void onPostExecute() { events.add("done"); }
            public void onNetworkError(NetworkConnectedException e) { events.add("network error"); }
            public void onProgressUpdate(String path, int totalCount, int currentCount, int percent) { }
            public void onProgressUpdate(String path, long downloaded, long total, int percent, int totalCount, int currentCount) { }
            public void onWelmelixDownloadError(WelmelixDownloadException e) { events.add("error"); }
        };
        WelmelixDownloadTask task = new WelmelixDownloadTask(context, Uri.parse(url), "class501", listener,
                new Handler(Looper.getMainLooper()), (WelmelixDownloadTask.WelmelixDownloadCallback) null);
        task.execute();
        for (int i = 0; i < 200 && !events.contains("done"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("start", "done"), events);
        File local = new File(task.getLocalUri(Uri.parse(url), "class501").getPath());
        assertTrue(Files.readString(local.toPath()).startsWith("#EXTM3U"));
        assertTrue(task.isDownloadCompleted());
        task.removeDownloadContent();
        assertFalse(local.exists());
    }

    @Test
    public void aPssSignatureVerifiesOnlyForItsOwnMessage() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        RsaPssSigner signer = new RsaPssSigner();
        signer.setPrivateKey((RSAPrivateKey) keys.getPrivate());
        signer.setPublicKey((RSAPublicKey) keys.getPublic());
        byte[] message = "licence request".getBytes(StandardCharsets.UTF_8);
        byte[] signature = signer.sign(message);
        assertEquals(128, signature.length);
        assertTrue(signer.verify(message, signature));
        assertFalse(signer.verify("licence request!".getBytes(StandardCharsets.UTF_8), signature));
        assertNull(new RsaPssSigner().sign(message));
    }
}
