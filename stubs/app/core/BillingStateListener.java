// Stand-in for the store's billing library: hears how the connection to the store went.
package app.core;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
