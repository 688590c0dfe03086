package d.q.a.p.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import sdk.api.view.PlayerContainer;
import sdk.core.runtime.player.assets.AssetInterceptor;

/** Once the core is copied, each waiting player's page is built from the manifest and loaded. */
@RunWith(RobolectricTestRunner.class)
public class CoreCacheManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static class Host implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    @Test
    public void aCopiedCoreLoadsTheWaitingPlayersPageAndTheHostsEndDropsTheManager() throws Exception {
        File core = new File(context.getFilesDir(), "jwplayer/jw_core");
        write(new File(core, "manifest"), "# core files\n\njs/jwplayer.js\nvast.js\nstyle.css\n");
        write(new File(core, "jwplayer_container.html"), "<html><head></head><body></body></html>");
        Host host = new Host();
        host.registry.setCurrentState(Lifecycle.State.RESUMED);
        CoreCacheManager manager = CoreCacheManager.getInstance(context, host, "8.1");
        assertSame(manager, CoreCacheManager.getInstance(context, host, "9.0"));

        WebView webView = new WebView(context);
        AssetInterceptor interceptor = new AssetInterceptor();
        PlayerContainer container = new PlayerContainer(context, webView, interceptor, c -> "LICENCE",
                new PlayerContainer.KeyProvider() {
                    public String primaryKey() { return "first"; }
                    public String secondaryKey() { return "second"; }
                }, config -> new JSONObject(Collections.singletonMap("site", config)), "s1");
        manager.players.add(new WeakReference<>(container));
        List<Byte> results = new ArrayList<>();
        manager.copyCallbacks.add(new WeakReference<>(new CoreCacheManager.CacheListener() {
            public void onError(CopyResult result) { }
            public void onSuccess(byte status) { results.add(status); }
        }));

        manager.onSuccess((byte) 1);

        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("https://intercept.jw/" + core.getAbsolutePath() + "/", page.baseUrl);
        String html = page.data;
        assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"jwplayer.js\"></script>"
                + "<script type=\"text/javascript\" src=\"vast.js\"></script><script>jwplayer.key='"));
        assertTrue(html, html.endsWith("';</script><script>analyticsValues={\"site\":\"s1\"};</script></head><body></body></html>"));
        assertEquals(3, interceptor.allowedPaths.size());
        assertTrue(interceptor.allowedPaths.contains(core.getAbsolutePath() + "/style.css"));
        assertEquals(1, results.size());
        assertEquals(0, manager.players.size());

        host.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertNull(CoreCacheManager.instance);
    }
}
