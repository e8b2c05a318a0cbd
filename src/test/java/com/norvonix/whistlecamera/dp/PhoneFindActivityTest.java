/*
 * Tests the whistle-finder screen, which switches WhistleListenerService on and off and stores
 * that choice in preferences, and also tests the service itself. Screen tests read started and
 * stopped service intents from the ShadowApplication and check the stored flag. Service tests set
 * PeakShadowMediaRecorder.peak, advance the main looper so the service's amplitude checks run, and
 * then inspect its recorder and player fields.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneFindActivityTest {

    private ShadowApplication app;

    @Before
    public void setUp() {
        // Every data source gets a 100 ms duration and no preparation delay, so any player the
        // service creates can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
        // Cleared so that getNextStartedService sees only starts from this test.
        app.clearStartedServices();
    }

    private static String serviceName(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static boolean storedStopped(PhoneFindActivity activity) {
        // The default of true means a missing key reads as stopped.
        return activity.prefs.preferences.getBoolean(activity.prefs.serviceStoppedKey, true);
    }

    @Test
    public void switchingOnStartsServiceAndStoresFlag() {
        PhoneFindActivity activity = Robolectric.buildActivity(PhoneFindActivity.class).setup().get();

        // Switching on must start the service, store false and show switch_on.
        activity.findViewById(R.id.switch_btn).performClick();

        Intent started = app.getNextStartedService();
        assertNotNull(started);
        assertEquals(WhistleListenerService.class.getName(), serviceName(started));
        assertFalse(storedStopped(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switch_on).getVisibility());
    }

    @Test
    public void switchingOffStopsServiceAndStoresFlag() {
        PhoneFindActivity activity = Robolectric.buildActivity(PhoneFindActivity.class).setup().get();
        activity.findViewById(R.id.switch_btn).performClick();
        // Drains the stop queue so the assertion below sees only the stop caused by the second
        // tap.
        while (app.getNextStoppedService() != null) {
            // drops the stop that enableService makes before each start
        }

        activity.findViewById(R.id.switch_btn).performClick();

        Intent stopped = app.getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(WhistleListenerService.class.getName(), serviceName(stopped));
        assertTrue(storedStopped(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.switch_on).getVisibility());
    }

    @Test
    public void reopeningShowsStoredState() {
        // A fresh screen shows the switch off. After switching on, a new activity reads the stored
        // flag and shows it on.
        PhoneFindActivity first = Robolectric.buildActivity(PhoneFindActivity.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.switch_on).getVisibility());
        first.findViewById(R.id.switch_btn).performClick();

        PhoneFindActivity again = Robolectric.buildActivity(PhoneFindActivity.class).setup().get();

        assertEquals(View.VISIBLE, again.findViewById(R.id.switch_on).getVisibility());
    }

    @Test
    public void iconShowsWhistle() {
        PhoneFindActivity activity = Robolectric.buildActivity(PhoneFindActivity.class).setup().get();

        ImageView icon = activity.findViewById(R.id.whistle);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The icon must match the whistle drawable pixel for pixel and differ from whistle_on.
        Bitmap whistle = BitmapFactory.decodeResource(activity.getResources(), R.drawable.whistle);
        Bitmap other = BitmapFactory.decodeResource(activity.getResources(), R.drawable.whistle_on);
        assertTrue(shown.sameAs(whistle));
        assertFalse(shown.sameAs(other));
    }

    @Test
    public void serviceRingsOnlyOnPeakAboveThreshold() {
        WhistleListenerService service = Robolectric.buildService(WhistleListenerService.class)
                .create().startCommand(0, 1).get();

        // 10000 must not ring and 10001 must. After each peak, one second of looper time lets the
        // service's checks run.
        PeakShadowMediaRecorder.peak = 10000;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(service.player);

        PeakShadowMediaRecorder.peak = 10001;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(service.player);
        assertTrue(service.player.isPlaying());
    }

    @Test
    public void destroyReleasesRecorderAndPlayer() {
        ServiceController<WhistleListenerService> controller =
                Robolectric.buildService(WhistleListenerService.class).create().startCommand(0, 1);
        WhistleListenerService service = controller.get();
        // A peak far above 10000 makes the service create and start its player before destroy.
        PeakShadowMediaRecorder.peak = 20000;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MediaRecorder recorder = service.recorder;
        MediaPlayer player = service.player;
        assertNotNull(player);

        // Destroy must leave the recorder released and the player in its END state.
        controller.destroy();

        ShadowMediaRecorder recorderShadow = Shadow.extract(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorderShadow.getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // After two more seconds of looper time, player is still null, so nothing recreates it
        // after destroy.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(service.player);
    }
}
