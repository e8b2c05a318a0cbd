// Stand-in for the store's billing library: there is no store here, so it answers unpaid; a purchase is held only when a test gives it one.
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Result code the flow reports: no purchase was made (the store's USER_CANCELED). */
    public static final int NOT_BOUGHT = 1;
    /** Result code for acknowledge and consume of a purchase it does not hold (ITEM_NOT_OWNED). */
    public static final int ITEM_NOT_OWNED = 8;

    /** Purchases held by the stand-in; only a test's own call adds to it. */
    static final List<Purchase> heldPurchases = new ArrayList<>();

    public final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: makes the stand-in hold a purchase, as if the user had bought it. */
    public static void holdPurchaseForTest(Purchase purchase) {
        heldPurchases.add(purchase);
    }

    /** For tests only: forgets every held purchase. */
    public static void clearHeldPurchasesForTest() {
        heldPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingStateListener stateListener) {
        // The setup result reaches the listener at once, on the calling thread, in this stub; the
        // store's billing library reports it later, asynchronously.
        stateListener.onBillingSetupFinished(new BillingResult(0));
    }

    public Purchase.PurchasesResult queryPurchases(String productType) {
        return new Purchase.PurchasesResult(new ArrayList<>(heldPurchases));
    }

    /** Answers later on the main thread, as the library does, with the details of each product asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsListener detailsListener) {
        final List<ProductDetails> details = new ArrayList<>();
        for (String productId : params.productList) {
            details.add(new ProductDetails(productId, params.productType));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onProductDetailsResponse(new BillingResult(0), details);
            }
        });
    }

    /** Nothing can be paid here: the listener hears NOT_BOUGHT and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(NOT_BOUGHT);
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Here acknowledge, and consume below, answer at once on the calling thread; the store's
        // billing library answers both asynchronously.
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(resultFor(params.purchaseToken)));
    }

    public void consumeAsync(pn params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(new BillingResult(resultFor(params.purchaseToken)), params.purchaseToken);
    }

    static int resultFor(String purchaseToken) {
        for (Purchase purchase : heldPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return 0;
            }
        }
        return ITEM_NOT_OWNED;
    }

    public static class Builder {
        public boolean pendingPurchasesEnabled;
        public PurchasesUpdatedListener listener;

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
