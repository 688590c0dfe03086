/*
 * Adapts a Play Billing SKU details response to a gi$b listener, passing the billing result and
 * list through unchanged. The SKU, token and package name strings are fixed at construction.
 */
package app.util.bridge;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import us.zoom.proguard.gi$b;

public final class SkuDetailsCallback implements SkuDetailsResponseListener {
    public final gi$b listener;
    public final String sku;
    public final String token;
    public final String packageName;

    public SkuDetailsCallback(gi$b reference, String skuParam, String tokenParam, String packageNameProp) {
        this.listener = reference;
        this.sku = skuParam;
        this.token = tokenParam;
        this.packageName = packageNameProp;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Neither the result nor the list is checked here, so a null list reaches the listener
        // unchanged and the response code must be read there.
        this.listener.a(billingResult, list);
    }
}
