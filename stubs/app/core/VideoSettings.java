// Stand-in for the ads SDK's video options of a native ad.
package app.core;

public final class VideoSettings {
    public final boolean startMuted;

    VideoSettings(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        public boolean startMuted = true;

        public VideoSettings build() {
            return new VideoSettings(startMuted);
        }
    }
}
