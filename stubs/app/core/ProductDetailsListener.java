// Stand-in for the store's billing library: hears the details of the products asked for.
package app.core;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
