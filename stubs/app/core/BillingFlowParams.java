// Stand-in for the store's billing library: the product a purchase flow is for.
package app.core;

public class BillingFlowParams {
    public final ProductDetails productDetails;

    BillingFlowParams(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public ProductDetails productDetails;

        public BillingFlowParams build() {
            return new BillingFlowParams(productDetails);
        }
    }
}
