/*
 * Adapts a Play Billing SKU details response to a gi$a listener, which receives the billing result
 * and list exactly as delivered. The SKU and token strings are fixed at construction alongside the
 * listener.
 */
package app.util.bridge;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import us.zoom.proguard.gi$a;

public final class PurchaseSkuCallback implements SkuDetailsResponseListener {
    public final gi$a listener;
    public final String sku;
    public final String token;

    public PurchaseSkuCallback(gi$a reference, String skuParam, String tokenParam) {
        this.listener = reference;
        this.sku = skuParam;
        this.token = tokenParam;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // The list is handed on as is, including null when the query returns no details, so the
        // listener decides from billingResult.
        this.listener.a(billingResult, list);
    }
}
