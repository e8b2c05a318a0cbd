// Stand-in for the store's billing library: which products to ask details for.
package app.core;

import java.util.List;

public class QueryProductDetailsParams {
    public final List<String> productList;
    public final String productType;

    QueryProductDetailsParams(List<String> productList, String productType) {
        this.productList = productList;
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public List<String> productList;
        public String productType;

        /**
         * Returns void here; the billing library's setter returns the builder for chaining.
         */
        public void setProductList(List<String> productList) {
            this.productList = productList;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList, productType);
        }
    }
}
