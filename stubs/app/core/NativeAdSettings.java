// Stand-in for the ads SDK's native ad options.
package app.core;

public final class NativeAdSettings {
    public final VideoSettings videoSettings;

    NativeAdSettings(VideoSettings videoSettings) {
        this.videoSettings = videoSettings;
    }

    public static class Builder {
        public VideoSettings videoSettings;

        public NativeAdSettings build() {
            return new NativeAdSettings(videoSettings);
        }
    }
}
