// Stand-in for the store's billing library: hears the store's answer to an acknowledge.
package app.core;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
