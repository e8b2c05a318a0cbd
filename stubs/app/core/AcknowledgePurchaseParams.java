// Stand-in for the store's billing library: the purchase to acknowledge.
package app.core;

public class AcknowledgePurchaseParams {
    public final String purchaseToken;

    AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String purchaseToken;

        /**
         * build() accepts a null token here. The Play Billing library's builder throws
         * IllegalArgumentException when no purchase token has been set.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
