/*
 * Handles Play's reply to an acknowledge request. On success it marks the user ad-free through the
 * AdManager of the model's activity and hides that activity's ll_admob view; on failure it only
 * logs.
 */
package tasks;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lanrevio.ezanvaktipro.alarm.R;

import ads.AdManager;
import billing.PurchaseModel;

/**
 * Result of acknowledging an ad-free subscription: once Play confirms it, the user is ad-free and
 * the premium screen drops its banner.
 */
public final class PurchaseRetryTask implements AcknowledgePurchaseResponseListener {
    public final PurchaseModel model;
    public final String productId;
    public final Purchase purchase;
    public final int kind;

    public PurchaseRetryTask(PurchaseModel model, String productId, Purchase purchase, int kind) {
        this.model = model;
        this.productId = productId;
        this.purchase = purchase;
        this.kind = kind;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() != 0) {
            // Logged under the tag PurchaseModel with the product id and the numeric code; the ad
            // state is left as it was.
            Log.e("PurchaseModel", productId + " acknowledge failed: " + billingResult.getResponseCode());
            return;
        }
        AdManager.getInstance(model.activity).setAdFree(true);
        View adView = model.activity.findViewById(R.id.ll_admob);
        // The null check covers an activity whose layout has no ll_admob view. INVISIBLE keeps the
        // view's space in the layout.
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
        }
    }
}
