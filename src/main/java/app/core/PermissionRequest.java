/*
 * Checks each requested permission and answers at once when all are already granted. Otherwise it
 * adds a headless ResultFragment to the activity and has it request only the missing ones. The
 * fragment, not the activity, receives onRequestPermissionsResult: it collects the refused names,
 * removes itself and then calls the callback. Callers set the Builder's public permissions and
 * callback fields before start.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for the permissions not yet granted and answers the callback. The activity needs
 * no result method: a headless fragment added to it receives the platform's answer.
 */
public final class PermissionRequest {
    public static final String TAG = "PermissionRequest";
    public static final int REQUEST_CODE = 4001;

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        public final Activity activity;
        public String[] permissions = new String[0];
        public PermissionCallback callback;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * callback must be set before start, since both the all-granted path and the fragment call
         * it. With the default empty permissions array, onPermissionGranted fires at once.
         */
        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                callback.onPermissionGranted();
                return;
            }
            ResultFragment fragment = new ResultFragment();
            fragment.callback = callback;
            // commitNow attaches the fragment synchronously, so the requestPermissions call on the
            // next line runs on a fragment that is already added.
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Receives the answer to the request and removes itself. */
    public static class ResultFragment extends Fragment {
        public PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // REQUEST_CODE filters out answers to requests this fragment did not make.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A grantResults array shorter than permissions counts the unanswered names as
                // denied: 2 names with 0 results give 2 denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The fragment removes itself before the callback runs. Allowing state loss lets the
            // removal go through even if the answer arrives after the activity has saved its
            // state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied(denied);
            }
        }
    }
}
