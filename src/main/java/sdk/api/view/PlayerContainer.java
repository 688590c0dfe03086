package sdk.api.view;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import sdk.core.runtime.player.assets.AssetInterceptor;

/** A player waiting for the core's page: its web view, where its scripts may come from, its licence and analytics. */
public class PlayerContainer {
    public final Context context;
    public final WebView webView;
    public final AssetInterceptor assetInterceptor;
    public final LicenseProvider licenseProvider;
    public final KeyProvider keyProvider;
    public final Analytics analytics;
    public final Object analyticsConfig;

    public PlayerContainer(Context context, WebView webView, AssetInterceptor assetInterceptor, LicenseProvider licenseProvider,
                           KeyProvider keyProvider, Analytics analytics, Object analyticsConfig) {
        this.context = context;
        this.webView = webView;
        this.assetInterceptor = assetInterceptor;
        this.licenseProvider = licenseProvider;
        this.keyProvider = keyProvider;
        this.analytics = analytics;
        this.analyticsConfig = analyticsConfig;
    }

    public interface LicenseProvider {
        String getLicenseKey(Context context);
    }

    /** The two keys the licence key is sealed with before the page gets it. */
    public interface KeyProvider {
        String primaryKey();

        String secondaryKey();
    }

    /** The values the page's analytics script starts with, built from the player's analytics setting. */
    public interface Analytics {
        JSONObject buildValues(Object analyticsConfig);
    }
}
