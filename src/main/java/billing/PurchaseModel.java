package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.BillingTimeoutTask;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.SoundSelectionListener;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzx;

import tasks.PurchaseRetryTask;

import billingapi.AcknowledgeParams;
import billingapi.BillingClient;
import billingapi.BillingErrorCodes;
import billingapi.BillingFlowParams;
import billingapi.BillingFlowParamsBuilder;
import billingapi.BillingResult;
import billingapi.BillingRetryCallable;
import billingapi.ProductDetails;
import billingapi.ProductDetailsParams;
import billingapi.ProductOffer;
import billingapi.PurchasesUpdatedListener;

import util.AdVisibilityUtils;

import params.ProductDetailsParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PurchaseModel implements PurchasesUpdatedListener {

    public static final ArrayList<String> adFreeSkus = new ArrayList<>(Arrays.asList("ads_remove_month","ads_remove_3_month","ads_remove_6_month","ads_remove_year"));
    public PurchaseListener listener;
    public static BillingClient billingClient;
    public final Activity activity;
    public PurchaseModel(Activity activity, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingClient(context, this);
        this.activity = activity;
        Log.e("LOGE", "PurchaseModel");
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.responseCode == 0) {
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    int purchaseState = purchase.getPurchaseState();
                    if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (purchase.getProducts().size() > 0) {
                            for (String id : purchase.getProducts()) {
                                if (adFreeSkus.contains(id)) {
                                    if (!purchase.isAcknowledged() ) {
                                        String purchaseToken = purchase.getPurchaseToken();
                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams(0, 0);
                                        acknowledgePurchaseParams.purchaseToken = purchaseToken;
                                        PurchaseRetryTask purchaseRetryTask = new PurchaseRetryTask(this, id, purchase, 6);
                                        if (!billingClient.isReady()) {
                                            billingClient.logger.report(SoundSelectionListener.buildFailureLog(2, 3, BillingErrorCodes.SERVICE_DISCONNECTED));
                                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                                            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                            billingClient.logger.report(SoundSelectionListener.buildFailureLog(26, 3, BillingErrorCodes.DEVELOPER_ERROR));
                                        } else if (billingClient.acknowledgeSupported) {
                                            // the callback reports the result itself once the request is scheduled
                                            if (billingClient.executeAsync(
                                                    new BillingRetryCallable(billingClient, acknowledgePurchaseParams, purchaseRetryTask, 1),
                                                    30000L,
                                                    new BillingTimeoutTask(billingClient, purchaseRetryTask, 18),
                                                    billingClient.getUiHandler()) != null) {
                                                continue;
                                            }
                                            BillingResult failureResult = billingClient.getServiceStateResult();
                                            billingClient.logger.report(SoundSelectionListener.buildFailureLog(25, 3, failureResult));
                                        } else {
                                            billingClient.logger.report(SoundSelectionListener.buildFailureLog(27, 3, BillingErrorCodes.FEATURE_NOT_SUPPORTED));
                                        }
                                        purchaseRetryTask.execute();
                                    }

                                }

                            }

                        }


                    }
                }
            }
        }
    }

    public final void launchBillingFlow(ProductDetails productDetails) {
        ArrayList productDetailsParamsList = new ArrayList<>();

        for (ProductOffer offerDetails : (ArrayList<ProductOffer>) productDetails.subscriptionOfferDetails) {
            ProductDetailsParamsBuilder builder = new ProductDetailsParamsBuilder((AdVisibilityUtils) null);
            builder.productDetails = productDetails;
            if (productDetails.getOneTimeOfferDetails() != null) {
                builder.offerToken = productDetails.getOneTimeOfferDetails().offerToken;
            }
            builder.offerToken = offerDetails.offerToken;
            zzx.zzc((ProductDetails) builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            zzx.zzc((String) builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            productDetailsParamsList.add(new ProductDetailsParams(builder));

        }
        try {
            BillingFlowParamsBuilder flowParamsBuilder = new BillingFlowParamsBuilder();
            flowParamsBuilder.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();

            billingClient.launchBillingFlow(this.activity, billingFlowParams);

        } catch (Exception e) {
            Log.e("HATA", "startlaunchBillingFlow  : " + e);
        }
    }


}
