package com.priberex.app.tms.android.home.picturebooks.ui;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone the reading screens run on: a mounted SD card, the microphone and storage permissions
 * granted, and a media player that plays any address for a second. The microphone is Robolectric's
 * AudioRecord, which hands the recorder silence at the pace it reads, so a recording is as long as
 * the user holds it.
 */
public final class Device {

    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Device() {
    }

    public static void prepare() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** What the last media player the app made was given to play. */
    public static DataSource lastPlayed() {
        return players.isEmpty() ? null : players.get(players.size() - 1).getDataSource();
    }

    /** The user speaks for the given time while the screen keeps running and its clock goes on. */
    public static void speak(long millis) {
        for (long spoken = 0; spoken < millis; spoken += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The screen's clock runs on by the given time at five times the wall clock's pace, as when the
     * user speaks over a clip until it ends; the recorder keeps up with the clock within half a second.
     */
    public static void fastForward(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the screen's clock run (frames, timers) until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            speak(20);
        }
    }
}
