// Stand-in for the store's billing library: hears the outcome of a purchase flow.
package app.core;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
