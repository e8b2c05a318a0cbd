// Stand-in for the store's billing library: the purchase to consume (its builder: pn.b(), field b the token, a() builds).
package app.core;

public class pn {
    public final String purchaseToken;

    pn(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a b() {
        return new a();
    }

    public static class a {
        public String b;

        public pn a() {
            return new pn(b);
        }
    }
}
