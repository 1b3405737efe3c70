/*
 * Wraps a billing client that reports purchase updates back to this object. launchBillingFlow
 * starts a purchase for a subscription product, and onPurchasesUpdated then acknowledges each
 * completed, unacknowledged purchase of a product in adFreeSkus, passing the outcome to a
 * PurchaseRetryTask. The client is a static field that every constructor call replaces, so all
 * instances share the most recently built one.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import tasks.PurchaseRetryTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PurchaseModel implements PurchasesUpdatedListener {

    /**
     * Only products in this list are acknowledged in onPurchasesUpdated; purchases of any other
     * product pass through untouched.
     */
    public static final ArrayList<String> adFreeSkus = new ArrayList<>(Arrays.asList("ads_remove_month","ads_remove_3_month","ads_remove_6_month","ads_remove_year"));
    public BillingListener listener;
    /**
     * Static: building a second PurchaseModel replaces the client that launchBillingFlow of every
     * instance uses.
     */
    public static BillingClient billingClient;
    public final Activity activity;
    public PurchaseModel(Activity activity, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // With pending purchases enabled, updates can carry purchases not yet paid; the PURCHASED
        // check below skips them, so they are acknowledged only when they are reported again as
        // purchased.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        this.activity = activity;
        Log.e("LOGE", "PurchaseModel");
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Zero is the library's OK response code, so cancelled or failed flows leave every
        // purchase unacknowledged.
        if (billingResult.getResponseCode() == 0) {
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    int purchaseState = purchase.getPurchaseState();
                    if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (purchase.getProducts().size() > 0) {
                            for (String id : purchase.getProducts()) {
                                if (adFreeSkus.contains(id)) {
                                    // Already acknowledged purchases are skipped. A purchase
                                    // holding two listed products reaches this point once per
                                    // product, so it gets one acknowledge call for each of them,
                                    // all with the same token.
                                    if (!purchase.isAcknowledged() ) {
                                        String purchaseToken = purchase.getPurchaseToken();
                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                                        // The task is the acknowledge callback; it gets this
                                        // model, the product id and the purchase, plus the value
                                        // 6.
                                        PurchaseRetryTask purchaseRetryTask = new PurchaseRetryTask(this, id, purchase, 6);
                                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseRetryTask);
                                    }

                                }

                            }

                        }


                    }
                }
            }
        }
    }

    /**
     * Precondition: productDetails must be a subscription with offer details, since the loop runs
     * outside the try. Each offer adds one entry for the same product, so a product with three
     * offers sends three entries.
     */
    public final void launchBillingFlow(ProductDetails productDetails) {
        ArrayList productDetailsParamsList = new ArrayList<>();

        for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            builder.setProductDetails(productDetails);
            builder.setOfferToken(offerDetails.getOfferToken());
            productDetailsParamsList.add(builder.build());

        }
        // Any failure while building or launching the flow is only logged, and the launch result
        // is not checked, so the caller gets no signal either way.
        try {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();

            billingClient.launchBillingFlow(this.activity, billingFlowParams);

        } catch (Exception e) {
            Log.e("HATA", "startlaunchBillingFlow  : " + e);
        }
    }


}
