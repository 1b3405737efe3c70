// Left out of billing/PurchaseModel.java: Play Billing internals inlined by R8 (BillingClientImpl's
// acknowledgePurchase and ProductDetailsParams.Builder checks, under made-up names); the public
// BillingClient.acknowledgePurchase / BillingFlowParams.ProductDetailsParams calls stand in their place.
import androidx.appcompat.widget.BillingTimeoutTask;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.SoundSelectionListener;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzx;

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
