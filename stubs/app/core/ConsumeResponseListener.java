// Stand-in for the store's billing library: hears the store's answer to a consume.
package app.core;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
