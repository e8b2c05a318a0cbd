// Stand-in for the ads SDK's argument check.
package app.core;

public final class Checks {
    public static <T> T checkNotNull(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
