package app.util.bridge;

import com.android.billingclient.api.SkuDetailsResponseListener;

import us.zoom.proguard.fp;
import us.zoom.proguard.gi$d;

/**
 * Keeps the gi$d listener and fp request passed in. Both are final and neither is null-checked.
 */
public final class SkuFetchCallback implements SkuDetailsResponseListener {
    public final gi$d listener;
    public final fp request;

    public SkuFetchCallback(gi$d reference, fp requestParam) {
        this.listener = reference;
        this.request = requestParam;
    }

}
