// Stand-in for an exit-ad library: it shows nothing.
package rb.exit.nativelibrary;

import android.app.Activity;

public class MyExitView {
    public static void init(Activity activity) {
    }

    public static void show(boolean show, boolean eeaUser, boolean consentSet, boolean nonPersonalized, String adUnitId) {
    }
}
