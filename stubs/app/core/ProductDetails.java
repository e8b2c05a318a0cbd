// Stand-in for the store's billing library: a product's details; with no store there is no price in its JSON.
package app.core;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ProductDetails {
    public final String productId;
    public final JSONObject json;

    /**
     * The billing library parses store JSON here, not an id and type.
     */
    ProductDetails(String productId, String productType) {
        this.productId = productId;
        Map<String, Object> values = new HashMap<>();
        values.put("productId", productId);
        values.put("type", productType);
        this.json = new JSONObject(values);
    }

    public String getProductId() {
        return productId;
    }
}
