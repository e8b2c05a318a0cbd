/*
 * Static string helpers. build joins the three parts with no separator: "IMG_", "123" and ".jpg"
 * give "IMG_123.jpg".
 */
package app.core;

/** String building for file names and log messages. */
public final class FileNameHelper {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String build(String prefix, String stamp, String extension) {
        return prefix + stamp + extension;
    }
}
