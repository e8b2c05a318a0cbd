// Stand-in for the ads SDK's wrapper that passes native ad options to the loader builder.
package app.core;

public class NativeAdSettingsAdapter {
    public final NativeAdSettings settings;

    public NativeAdSettingsAdapter(NativeAdSettings settings) {
        this.settings = settings;
    }
}
