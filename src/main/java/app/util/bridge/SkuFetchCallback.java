/*
 * Adapts a Play Billing SKU details response to a gi$d listener, keeping the fp request it was
 * created for alongside it.
 */
package app.util.bridge;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import us.zoom.proguard.fp;
import us.zoom.proguard.gi$d;

public final class SkuFetchCallback implements SkuDetailsResponseListener {
    public final gi$d listener;
    public final fp request;

    public SkuFetchCallback(gi$d reference, fp requestParam) {
        this.listener = reference;
        this.request = requestParam;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Forwards the billing result and list unchanged; a null list on failure reaches the
        // listener as is.
        this.listener.a(billingResult, list);
    }
}
