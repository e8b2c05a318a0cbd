// Stand-in for the store's billing library: a purchase the store holds (state 1 is purchased).
package app.core;

import java.util.List;

public class Purchase {
    public final String productId;
    public final String purchaseToken;
    public final int purchaseState;
    public final boolean acknowledged;

    /**
     * Takes its fields directly; the billing library builds a Purchase from the store's purchase
     * JSON and signature.
     */
    public Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static class PurchasesResult {
        public List<Purchase> purchasesList;

        public PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }
    }
}
