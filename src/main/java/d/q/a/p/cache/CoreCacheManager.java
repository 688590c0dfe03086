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

/**
 * Single holder that waits for the core copy, then loads each waiting container's page and informs
 * copy listeners. Everything is held weakly, and collected entries are skipped.
 */
public final class CoreCacheManager implements CoreAssetsCopyTask.CopyListener
{
    public static CoreCacheManager instance;
    public final List<WeakReference<DiagnosticsBridge>> listeners;
    private final PrivateLifecycleObserverLfm lifecycleObserver;
    public final List<WeakReference<CacheListener>> copyCallbacks;
    public final String appKey;
    public final Context context;
    public CoreAssetsCopyTask copyTask;
    public final String coreDir;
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
     * The first call creates the instance. Later context, owner and key arguments are ignored.
     */
    public static synchronized CoreCacheManager getInstance(final Context context, final LifecycleOwner lifecycleOwner, final String s) {
        if (CoreCacheManager.instance == null) {
            CoreCacheManager.instance = new CoreCacheManager(context, lifecycleOwner, s);
        }
        return CoreCacheManager.instance;
    }

    /**
     * Keeps the text after the last slash, e.g. "js/vast.js" becomes "vast.js". A name without a
     * slash stays whole, since lastIndexOf gives -1.
     */
    private static List<String> baseNames(final List<String> list) {
        final ArrayList<String> list2 = new ArrayList<String>();
        for (final String s : list) {
            list2.add(s.substring(s.lastIndexOf("/") + 1));
        }
        return list2;
    }

    private void loadPlayers(final List<String> list, final byte b) {
        for (final WeakReference<PlayerContainer> weakReference : this.players) {
            final PlayerContainer container = weakReference.get();
            if (container != null) {
                // Paths come from each container's own context, not from coreDir.
                final String string = container.context.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
                final String string2 = "https://intercept.jw/" + string + "/";
                final String licenseKey = container.licenseProvider.getLicenseKey(container.context);
                File file;
                // The debug container is used unless the release flag is set without the debug flag
                if (CoreFlags.debug.booleanValue() || !CoreFlags.release.booleanValue()) {
                    file = new File(string + "/jwplayer_container_debug.html");
                }
                else {
                    file = new File(string + "/jwplayer_container.html");
                }
                String html = FileHelper.readText(file);
                final ArrayList<String> list2 = new ArrayList<String>();
                list2.add("mobile_workarounds.js");
                list2.add("jwplayer.js");
                list2.add("jwplayer.core.js");
                list2.add("vast.js");
                list2.add("jwpsrv.js");
                list2.add("html5_provider_mobile.js");
                list2.add("native_provider_pool.js");
                list2.add("native-playlistItem-callback.js");
                list2.add("related-sdk.js");
                final OptionalModule ima = OptionalModule.IMA;
                // A module is looked up only until it is found. A positive result stays in the
                // shared enum field and is not checked again.
                if (!ima.available) {
                    ima.available = ClassUtils.isPresent(ima.className);
                }
                if (ima.available) {
                    list2.add("dai-plugin-sdk.js");
                    list2.add("ima-plugin-sdk.js");
                }
                final OptionalModule chromecast = OptionalModule.CHROMECAST;
                if (!chromecast.available) {
                    chromecast.available = ClassUtils.isPresent(chromecast.className);
                }
                if (chromecast.available) {
                    list2.add("casting-provider-sdk.js");
                    list2.add("casting-plugin-sdk.js");
                }
                // Only manifest entries also in list2 get a script tag, in manifest order. Every
                // manifest entry, listed or not, is added to the interceptor's allowed paths.
                for (final String str : list) {
                    if (list2.contains(str)) {
                        // Each tag is placed before </head>, so later tags follow earlier ones.
                        // Manifest order is therefore load order.
                        html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + str + "\"></script></head>");
                    }
                    final AssetInterceptor interceptor = container.assetInterceptor;
                    final String path = string + "/" + str;
                    interceptor.allowedPaths.add(path);
                }
                // The processed license key is handed to the page as Base64
                final StringBuilder sb2 = new StringBuilder("<script>jwplayer.key='");
                final byte[] keyBytes = KeyCipher.encrypt(KeyCipher.encode(licenseKey, container.keyProvider.primaryKey()), container.keyProvider.secondaryKey());
                // The key script and then the analytics script are placed last in the head, after
                // all manifest scripts.
                final String page = html.replace("</head>", sb2.append((keyBytes == null) ? null : Base64.encodeToString(keyBytes, 2)).append("';</script></head>").toString())
                        .replace("</head>", "<script>analyticsValues=" + container.analytics.buildValues(container.analyticsConfig).toString() + ";</script></head>");
                // Bare script names resolve against this base. They become the intercept host plus
                // string plus the name, matching the allowed paths added above.
                container.webView.loadDataWithBaseURL(string2, page, "text/html", "UTF-8", "about:blank");
            }
        }
        // Waiting players are served once. The list is cleared, including entries already
        // collected.
        this.players.clear();
        for (final WeakReference<CacheListener> weakReference2 : this.copyCallbacks) {
            final CacheListener cacheListener = weakReference2.get();
            if (cacheListener != null) {
                cacheListener.onSuccess(b);
            }
        }
    }

    /**
     * Drops empty lines and lines starting with #. Lines holding only spaces are kept, because
     * nothing is trimmed.
     */
    private static List<String> withoutComments(final List<String> list) {
        final ArrayList<String> list2 = new ArrayList<String>();
        for (final String s : list) {
            if (s.isEmpty()) {
                continue;
            }
            if (s.startsWith("#")) {
                continue;
            }
            list2.add(s);
        }
        return list2;
    }

    /**
     * Diagnostics get the message first, then copy listeners get the result. The finished task
     * reference is then dropped.
     */
    @Override
    public final void onError(final CopyResult copyResult) {
        for (final WeakReference<DiagnosticsBridge> weakReference : this.listeners) {
            final DiagnosticsBridge diagnosticsBridge = weakReference.get();
            if (diagnosticsBridge != null) {
                diagnosticsBridge.warn(copyResult.message);
            }
        }
        for (final WeakReference<CacheListener> weakReference2 : this.copyCallbacks) {
            final CacheListener cacheListener = weakReference2.get();
            if (cacheListener != null) {
                cacheListener.onError(copyResult);
            }
        }
        this.copyTask = null;
    }

    @Override
    public final void onSuccess(final byte b) {
        final String corePath = this.coreDir + "/jw_core";
        // Manifest lines are filtered and reduced to base names before use as script tags and
        // allowed paths.
        this.loadPlayers(baseNames(withoutComments(FileHelper.readLines(new File(corePath + "/manifest")))), b);
        this.copyTask = null;
    }

    public interface CacheListener
    {
        void onError(CopyResult p0);

        void onSuccess(byte p0);
    }
}
