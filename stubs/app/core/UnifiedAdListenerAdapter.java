// Stand-in for the ads SDK's wrapper that hands a loaded unified native ad to its listener.
package app.core;

public class UnifiedAdListenerAdapter {
    public final UnifiedAd.OnLoadedListener listener;

    public UnifiedAdListenerAdapter(UnifiedAd.OnLoadedListener listener) {
        this.listener = listener;
    }
}
