/*
 * Once the billing connection reports success, this queries the user's subscription purchases
 * through the shared static PurchaseModel.billingClient. It appends them to the list given at
 * construction and passes that same list to the callback.
 */
package tasks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;

import billing.PurchaseModel;

/**
 * Once billing is connected, asks for the user's subscriptions, keeps them in the given list and
 * hands them to the callback.
 */
public final class LanguageSelector implements BillingClientStateListener {
    public final PurchaseModel model;
    public final PurchasesResponseListener callback;
    public final ArrayList purchases;
    public final int kind;

    public LanguageSelector(PurchaseModel model, PurchasesResponseListener callback, ArrayList purchases, int kind) {
        this.model = model;
        this.callback = callback;
        this.purchases = purchases;
        this.kind = kind;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is BillingResponseCode.OK. Any other code, or a missing client, ends here silently,
        // and the callback is never called.
        if (billingResult.getResponseCode() != 0 || PurchaseModel.billingClient == null) {
            return;
        }
        PurchaseModel.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, list) -> {
                    // The list is never cleared here, so its earlier contents stay and the
                    // callback sees them together with this response's purchases. The query's own
                    // response code is passed through unchecked.
                    purchases.addAll(list);
                    callback.onQueryPurchasesResponse(result, purchases);
                });
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
