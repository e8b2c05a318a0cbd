// Stand-in for the image-loading library's request options: only the transform is kept.
package app.core;

public class ImageOptions {
    public ImageTransform transform;

    public ImageOptions transform(ImageTransform transform) {
        this.transform = transform;
        return this;
    }
}
