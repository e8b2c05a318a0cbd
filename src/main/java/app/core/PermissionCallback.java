/*
 * The shown request code calls exactly one of the two methods per request; onPermissionDenied
 * receives only the refused names.
 */
package app.core;

import java.util.List;

/** Hears the answer to a PermissionRequest. */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied(List<String> denied);
}
