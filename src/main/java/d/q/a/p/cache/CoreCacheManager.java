/*
 * Process-wide singleton that waits for the core asset copy and then loads each registered player
 * page. Players, diagnostics bridges and cache listeners are held through weak references, so
 * collected ones are skipped. On success, onSuccess reads the manifest in jw_core, drops blank and
 * # lines and directory parts, and loadPlayers builds each container's HTML with script tags, the
 * license key and analytics values. It then loads that page, clears the pending players and
 * notifies listeners. onError sends the message to bridges and listeners. Both outcomes reset
 * copyTask.
 */
package d.q.a.p.cache;

import android.content.Context;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;

import com.longtailvideo.jwplayer.core.update.PrivateLifecycleObserverLfm;

import sdk.api.view.PlayerContainer;
import sdk.core.runtime.CoreFlags;
import sdk.core.runtime.player.assets.AssetInterceptor;
import player.bridge.js.DiagnosticsBridge;
import sdk.core.runtime.util.ClassUtils;
import sdk.core.runtime.util.FileHelper;
import sdk.core.runtime.util.KeyCipher;
import sdk.core.runtime.util.OptionalModule;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CoreCacheManager implements CoreAssetsCopyTask.CopyListener
{
    public static CoreCacheManager instance;
    /**
     * Diagnostics bridges, warned with the message when a copy fails.
     */
    public final List<WeakReference<DiagnosticsBridge>> listeners;
    private final PrivateLifecycleObserverLfm lifecycleObserver;
    public final List<WeakReference<CacheListener>> copyCallbacks;
    public final String appKey;
    public final Context context;
    public CoreAssetsCopyTask copyTask;
    public final String coreDir;
    /**
     * Containers waiting for a page load, emptied after each success.
     */
    public final List<WeakReference<PlayerContainer>> players;

    private CoreCacheManager(final Context context, final LifecycleOwner lifecycleOwner, final String appKey) {
        this.context = context;
        this.appKey = appKey;
        this.coreDir = context.getFilesDir() + "/jwplayer";
        this.players = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.copyCallbacks = new ArrayList<>();
        this.lifecycleObserver = new PrivateLifecycleObserverLfm(lifecycleOwner.getLifecycle(), this);
    }

    /**
     * Only the first call's arguments take effect; later calls return the existing instance
     * whatever they pass.
     */
    public static synchronized CoreCacheManager getInstance(final Context context, final LifecycleOwner lifecycleOwner, final String appKey) {
        if (CoreCacheManager.instance == null) {
            CoreCacheManager.instance = new CoreCacheManager(context, lifecycleOwner, appKey);
        }
        return CoreCacheManager.instance;
    }

    /**
     * Keeps the text after the last slash. Example: "scripts/vast.js" becomes "vast.js", and a
     * name without a slash stays unchanged because lastIndexOf gives -1.
     */
    private static List<String> baseNames(final List<String> paths) {
        final ArrayList<String> names = new ArrayList<String>();
        for (final String path : paths) {
            names.add(path.substring(path.lastIndexOf("/") + 1));
        }
        return names;
    }

    private void loadPlayers(final List<String> manifest, final byte status) {
        for (final WeakReference<PlayerContainer> weakReference : this.players) {
            final PlayerContainer container = weakReference.get();
            if (container != null) {
                // The core path comes from the container's own context rather than from coreDir.
                final String corePath = container.context.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
                final String baseUrl = "https://intercept.jw/" + corePath + "/";
                final String licenseKey = container.licenseProvider.getLicenseKey(container.context);
                File file;
                // The debug container is used unless the release flag is set without the debug flag
                if (CoreFlags.debug.booleanValue() || !CoreFlags.release.booleanValue()) {
                    file = new File(corePath + "/jwplayer_container_debug.html");
                }
                else {
                    file = new File(corePath + "/jwplayer_container.html");
                }
                String html = FileHelper.readText(file);
                final ArrayList<String> scripts = new ArrayList<String>();
                scripts.add("mobile_workarounds.js");
                scripts.add("jwplayer.js");
                scripts.add("jwplayer.core.js");
                scripts.add("vast.js");
                scripts.add("jwpsrv.js");
                scripts.add("html5_provider_mobile.js");
                scripts.add("native_provider_pool.js");
                scripts.add("native-playlistItem-callback.js");
                scripts.add("related-sdk.js");
                final OptionalModule ima = OptionalModule.IMA;
                // Presence is checked through the shared enum flag. A found class is cached as
                // available, while a missing one is checked again on later loads.
                if (!ima.available) {
                    ima.available = ClassUtils.isPresent(ima.className);
                }
                if (ima.available) {
                    scripts.add("dai-plugin-sdk.js");
                    scripts.add("ima-plugin-sdk.js");
                }
                final OptionalModule chromecast = OptionalModule.CHROMECAST;
                if (!chromecast.available) {
                    chromecast.available = ClassUtils.isPresent(chromecast.className);
                }
                if (chromecast.available) {
                    scripts.add("casting-provider-sdk.js");
                    scripts.add("casting-plugin-sdk.js");
                }
                // Only manifest entries also in scripts get a script tag, in manifest order. Every
                // manifest entry, listed or not, is added to the interceptor's allowed paths.
                for (final String entry : manifest) {
                    if (scripts.contains(entry)) {
                        html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + entry + "\"></script></head>");
                    }
                    final AssetInterceptor interceptor = container.assetInterceptor;
                    final String path = corePath + "/" + entry;
                    interceptor.allowedPaths.add(path);
                }
                // The processed license key is handed to the page as Base64
                final StringBuilder sb2 = new StringBuilder("<script>jwplayer.key='");
                // The license key is encoded with the primary key, then encrypted with the
                // secondary key. Flag 2 is Base64.NO_WRAP, which keeps the output on one line
                // inside the script string.
                final byte[] keyBytes = KeyCipher.encrypt(KeyCipher.encode(licenseKey, container.keyProvider.primaryKey()), container.keyProvider.secondaryKey());
                // The key script is inserted before the analytics script, and both land after the
                // manifest scripts in the head.
                final String page = html.replace("</head>", sb2.append((keyBytes == null) ? null : Base64.encodeToString(keyBytes, 2)).append("';</script></head>").toString())
                        .replace("</head>", "<script>analyticsValues=" + container.analytics.buildValues(container.analyticsConfig).toString() + ";</script></head>");
                // Bare script names resolve against this base. They become the intercept host plus
                // corePath plus the name, matching the allowed paths added above.
                container.webView.loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", "about:blank");
            }
        }
        // Collected and loaded containers alike are dropped here, so a later success only reaches
        // containers added after this call.
        this.players.clear();
        // Cache listeners are told only after every page is loaded, and they are not removed, so
        // they also hear later outcomes.
        for (final WeakReference<CacheListener> weakReference : this.copyCallbacks) {
            final CacheListener cacheListener = weakReference.get();
            if (cacheListener != null) {
                cacheListener.onSuccess(status);
            }
        }
    }

    /**
     * Drops blank lines and lines starting with #. Other lines are kept as they are, including any
     * leading spaces.
     */
    private static List<String> withoutComments(final List<String> lines) {
        final ArrayList<String> kept = new ArrayList<String>();
        for (final String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                continue;
            }
            kept.add(line);
        }
        return kept;
    }

    @Override
    public final void onError(final CopyResult copyResult) {
        // Bridges get only the message, while cache listeners get the whole result with its code.
        for (final WeakReference<DiagnosticsBridge> weakReference : this.listeners) {
            final DiagnosticsBridge diagnosticsBridge = weakReference.get();
            if (diagnosticsBridge != null) {
                diagnosticsBridge.warn(copyResult.message);
            }
        }
        for (final WeakReference<CacheListener> weakReference : this.copyCallbacks) {
            final CacheListener cacheListener = weakReference.get();
            if (cacheListener != null) {
                cacheListener.onError(copyResult);
            }
        }
        this.copyTask = null;
    }

    @Override
    public final void onSuccess(final byte status) {
        final String corePath = this.coreDir + "/jw_core";
        // The manifest lines are read, blank and comment lines are removed, and directory parts
        // are stripped, so entries match the bare script names in loadPlayers.
        this.loadPlayers(baseNames(withoutComments(FileHelper.readLines(new File(corePath + "/manifest")))), status);
        this.copyTask = null;
    }

    public interface CacheListener
    {
        void onError(CopyResult result);

        void onSuccess(byte status);
    }
}
