// Stand-in for the store's billing library: the result code of a billing call (0 is OK).
package app.core;

public class BillingResult {
    public int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
