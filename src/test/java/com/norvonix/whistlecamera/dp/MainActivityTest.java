/*
 * Checks the start screen's buttons, the runtime-permission gate in front of them, and the exit
 * dialog, under Robolectric. Each test builds a fresh MainActivity after clearing purchases held
 * by BillingClient. With every permission granted up front, a tap starts its screen directly.
 * Otherwise the tap issues a permission request, which answerPermissionRequest answers with the
 * result intent the platform would send, and the screen starts only if everything was granted.
 * Started screens are read one at a time from the activity's queue of started intents.
 */
package com.norvonix.whistlecamera.dp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppPreferences;
import app.core.BillingClient;
import app.core.PermissionCallback;
import app.core.PermissionRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The four permissions the buttons ask for. Order matters: results are matched to names by
     * position, and the denied-callback test slices this array.
     */
    private static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private MainActivity activity;

    @Before
    public void setUp() {
        // Cleared before the activity is built, so every test starts with no purchases held by
        // BillingClient.
        BillingClient.clearHeldPurchasesForTest();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
    }

    /**
     * Pops the next started intent and returns its class name, or null when nothing was started or
     * the intent has no component.
     */
    private String startedScreen() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Answers the pending runtime-permission request as the platform does; returns what was asked. */
    private String[] answerPermissionRequest(int... results) {
        // Robolectric records requestPermissions as a started activity-for-result. The asked names
        // come from its extras and go back unchanged with the given results; 0 is
        // PERMISSION_GRANTED.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no permission request", request);
        String[] asked = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        // Idling lets work posted by the result handler run before the caller checks which screen
        // started.
        ShadowLooper.idleMainLooper();
        return asked;
    }

    @Test
    public void cameraCopiesCameraChoiceAndStartsCamera() {
        grantAll();
        AppPreferences prefs = new AppPreferences(activity);
        // The selection key is set to false and the camera key is read with a default of true, so
        // reading false proves the tap copied the choice.
        prefs.editor.putBoolean(prefs.backCameraSelectionKey, false).commit();

        activity.cameraButton.performClick();

        assertEquals(CameraActivity.class.getName(), startedScreen());
        assertFalse(prefs.preferences.getBoolean(prefs.backCameraKey, true));
    }

    @Test
    public void findPhoneMyWorkAndInfoStartTheirScreens() {
        grantAll();

        activity.findPhoneButton.performClick();
        assertEquals(PhoneFindActivity.class.getName(), startedScreen());
        activity.myWorkButton.performClick();
        assertEquals(FolderActivity.class.getName(), startedScreen());
        activity.infoImage.performClick();
        assertEquals(SettingsActivity.class.getName(), startedScreen());
    }

    @Test
    public void permissionsGrantedInAnswerStartTheScreen() {
        // With nothing granted, the tap starts no screen yet; it waits for the answer.
        activity.findPhoneButton.performClick();
        assertNull(startedScreen());

        answerPermissionRequest(0, 0, 0, 0);

        assertEquals(PhoneFindActivity.class.getName(), startedScreen());
        // After a full grant, the PermissionRequest fragment has been removed.
        assertNull(activity.getFragmentManager().findFragmentByTag(PermissionRequest.TAG));
    }

    @Test
    public void refusedPermissionsStartNothing() {
        // Each button is denied in turn. The second poll checks that no further start was queued
        // either.
        for (View button : new View[]{activity.cameraButton, activity.findPhoneButton, activity.myWorkButton}) {
            button.performClick();
            int denied = PackageManager.PERMISSION_DENIED;
            answerPermissionRequest(denied, denied, denied, denied);
            assertNull(startedScreen());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void onPermissionDeniedHearsOnlyTheRefusedOnes() {
        // CAMERA is granted beforehand, so the request asks only for the other three, in order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final List<String> heard = new ArrayList<>();
        final boolean[] granted = {false};
        PermissionRequest.Builder builder = PermissionRequest.builder(activity);
        builder.permissions = ALL;
        builder.callback = new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                granted[0] = true;
            }

            @Override
            public void onPermissionDenied(List<String> denied) {
                heard.addAll(denied);
            }
        };
        builder.start();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(PermissionRequest.TAG));

        int denied = PackageManager.PERMISSION_DENIED;
        // Three answers for the three asked names: RECORD_AUDIO granted, both storage permissions
        // denied.
        String[] asked = answerPermissionRequest(PackageManager.PERMISSION_GRANTED, denied, denied);

        assertArrayEquals(Arrays.copyOfRange(ALL, 1, 4), asked);
        // One refusal keeps onPermissionGranted from running, and onPermissionDenied hears only
        // the two refused names, in request order.
        assertFalse(granted[0]);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), heard);
    }

    @Test
    public void backShowsExitDialogWhoseYesFinishesAndNoStays() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the exit dialog and the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
