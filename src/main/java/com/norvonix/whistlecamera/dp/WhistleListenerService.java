/*
 * Listens to the microphone after being started and rings on a loud sound. onStartCommand starts a
 * recorder once, and the poll runnable then reschedules itself on the main looper every second.
 * Each run reads the recorder's peak since the last read and calls ring when it is above the
 * threshold. ring creates the looping player only once, so later loud peaks leave it playing.
 * onDestroy removes the pending poll first so no run touches the recorder after release, then
 * frees the recorder and the player.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * The find-phone service: while running it listens to the microphone as the camera does (peak
 * amplitude polled each second) and, on a whistle, rings at full volume until it is stopped.
 */
public class WhistleListenerService extends Service {
    /** A peak above this, on the 16-bit scale, counts as a whistle. */
    public static final int WHISTLE_AMPLITUDE = 10000;
    /**
     * The gap between peak reads; getMaxAmplitude reports the largest sample since the previous
     * call, so each read covers about one second.
     */
    public static final long POLL_INTERVAL_MS = 1000;

    public MediaRecorder recorder;
    public MediaPlayer player;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (recorder != null && recorder.getMaxAmplitude() > WHISTLE_AMPLITUDE) {
                ring();
            }
            // Rescheduled after every run, whether or not it rang, so polling continues until
            // onDestroy removes it.
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start command (START_STICKY restarts included) must not open a second
        // recorder on the same microphone.
        if (recorder == null) {
            startListening();
        }
        return START_STICKY;
    }

    public void startListening() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(new File(getCacheDir(), "find_phone.3gp").getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(getString(R.string.app_name), "find-phone recorder failed", e);
        }
        // Polling is scheduled even when prepare or start threw, because the recorder field is
        // already set.
        handler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    /** Plays the sound on a loop at the loudest music volume, so the phone can be found. */
    public void ring() {
        // While a player exists it is still ringing, so later whistles return here without raising
        // the volume again.
        if (player != null) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // create returns null when the sound cannot be prepared; player then stays null, so the
        // next loud peak tries again.
        player = MediaPlayer.create(this, R.raw.beep);
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopping a recorder that never started throws; it is released all the same.
            }
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
