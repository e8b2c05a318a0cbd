// Stand-in for an exit-ad library: it shows nothing.
package rb.exit.nativelibrary;

import android.app.Activity;

public class MyExitView {
    public static void a(Activity activity) {
    }

    public static void a(boolean show, boolean eeaUser, boolean consentSet, boolean nonPersonalized, String adUnitId) {
    }
}
