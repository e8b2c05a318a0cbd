// Stand-in for the ads SDK's ad listener: the callbacks an ad load reports to.
package app.core;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
