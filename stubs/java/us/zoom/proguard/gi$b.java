// Stand-in for the meeting SDK's internal billing listener us.zoom.proguard.gi$b (SDK not
// available): keeps the last product details answer handed to it.
package us.zoom.proguard;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class gi$b {
    public BillingResult result;
    public List<SkuDetails> details;

    public void a(BillingResult result, List<SkuDetails> details) {
        this.result = result;
        this.details = details;
    }
}
