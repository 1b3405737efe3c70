/*
 * Single-method callback that delivers loaded billing products and their price details to the code
 * that displays them.
 */
package billing;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives the loaded subscriptions and their prices (product id to formatted price).
 */
public interface BillingListener {
    void updatePrices(ArrayList productList, Map mapDetails);
}
