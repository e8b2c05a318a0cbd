// Stand-in for the ads SDK's unified native ad implementation; no ad is ever loaded here, so it has no assets.
package app.core;

public class NativeAdImpl extends UnifiedAd {
    public AdImage icon;
    public final VideoController videoController = new VideoController();

    @Override
    public void destroy() {
    }

    @Override
    public VideoController getVideoController() {
        return videoController;
    }

    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }
}
