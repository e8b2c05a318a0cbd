// Stand-in for the ads SDK's wrapper that hands a native ad load's events to an AdListener.
package app.core;

public class AdListenerAdapter {
    public final AdListener listener;

    public AdListenerAdapter(AdListener listener) {
        this.listener = listener;
    }
}
