// Stand-in for the ads SDK's unified native ad: its assets, its video controller and its loaded callback.
package app.core;

public abstract class UnifiedAd {

    public interface OnLoadedListener {
        void onUnifiedAdLoaded(UnifiedAd ad);
    }

    public abstract void destroy();

    public abstract VideoController getVideoController();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public static class VideoController {
        public VideoCallbacks callbacks;

        public void setCallbacks(VideoCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        public abstract static class VideoCallbacks {
        }
    }
}
