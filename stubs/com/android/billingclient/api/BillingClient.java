// Stand-in for Play Billing's BillingClient: a local store with the four ad-free subscriptions that takes no payment.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's subscriptions and their prices, as the Play Console would list them. */
    private static final Map<String, String> SUBSCRIPTIONS = new LinkedHashMap<>();
    static {
        SUBSCRIPTIONS.put("ads_remove_month", "₺29,99");
        SUBSCRIPTIONS.put("ads_remove_3_month", "₺79,99");
        SUBSCRIPTIONS.put("ads_remove_6_month", "₺149,99");
        SUBSCRIPTIONS.put("ads_remove_year", "₺249,99");
    }

    /** The user's purchases; empty (unpaid) unless a test sets some. */
    private static final List<Purchase> purchases = new ArrayList<>();

    /** Test-only: the purchases the store holds for this user. */
    public static void setPurchasesForTest(List<Purchase> owned) {
        purchases.clear();
        purchases.addAll(owned);
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here. The library binds to the Play Store service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, and build only checks the listener. The library's build refuses a
         * client on which pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds here and is reported on the next main-looper pass, with no service to
     * bind. onBillingServiceDisconnected is never called, unlike with the library.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Prices come from the fixed SUBSCRIPTIONS table, and in-app products are never found. The
     * library asks Google Play for the products set up in the Play Console.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            handler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            String price = SUBSCRIPTIONS.get(product.getProductId());
            if (price != null && ProductType.SUBS.equals(product.getProductType())) {
                found.add(new ProductDetails(product.getProductId(), ProductType.SUBS, price));
            }
        }
        handler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            handler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (ProductType.SUBS.equals(params.getProductType()) && !Collections.disjoint(purchase.getProducts(), SUBSCRIPTIONS.keySet())) {
                owned.add(purchase);
            }
        }
        handler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    /** There is no payment sheet here: a product already owned answers ITEM_ALREADY_OWNED, any other flow ends cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        int code = BillingResponseCode.USER_CANCELED;
        for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(item.getProductDetails().getProductId())) {
                    code = BillingResponseCode.ITEM_ALREADY_OWNED;
                }
            }
        }
        BillingResult flowResult = result(code);
        handler.post(() -> listener.onPurchasesUpdated(flowResult, null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        if (!ready) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledge();
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult ackResult = result(code);
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(ackResult));
    }
}
