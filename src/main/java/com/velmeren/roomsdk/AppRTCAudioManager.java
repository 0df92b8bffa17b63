/*
 * Controls the audio route while the room is running. start saves the current mode and
 * speakerphone state, switches to communication mode, and picks a device. stop puts the saved
 * values back. updateAudioDeviceState is called from start and from setDefaultAudioDevice. It
 * chooses the route and calls the events only when the choice changes.
 */
package com.velmeren.roomsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Puts the device's audio into communication mode while the room is joined and routes it to the
 * speaker phone, the earpiece or a plugged-in headset.
 */
public class AppRTCAudioManager {

    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE}

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents events;
    /**
     * Speakerphone is the default until setDefaultAudioDevice accepts the earpiece.
     */
    private AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
    private AudioDevice selectedAudioDevice;
    private boolean running;
    /**
     * Holds MODE_INVALID until start saves the real mode.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsSpeakerPhoneOn;

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A second start while running does nothing, so the first saved state is kept.
     */
    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) {
            return;
        }
        running = true;
        events = audioManagerEvents;
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // selectedAudioDevice is null at this point, so the first update always reports a device.
        updateAudioDeviceState();
    }

    /**
     * Clearing selectedAudioDevice makes the next start report its device again.
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMode(savedAudioMode);
        selectedAudioDevice = null;
        events = null;
    }

    /**
     * The earpiece can only be the default on a device that has one (a phone).
     */
    public void setDefaultAudioDevice(AudioDevice defaultDevice) {
        // Example: EARPIECE on a device without telephony becomes SPEAKER_PHONE. Any other
        // request, WIRED_HEADSET included, also becomes SPEAKER_PHONE.
        if (defaultDevice == AudioDevice.EARPIECE && hasEarpiece()) {
            defaultAudioDevice = AudioDevice.EARPIECE;
        } else {
            defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
        }
        if (running) {
            updateAudioDeviceState();
        }
    }

    /**
     * The telephony feature is used as the test for whether the device has an earpiece.
     */
    private boolean hasEarpiece() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void updateAudioDeviceState() {
        Set<AudioDevice> available = new HashSet<AudioDevice>();
        available.add(AudioDevice.SPEAKER_PHONE);
        if (hasEarpiece()) {
            available.add(AudioDevice.EARPIECE);
        }
        // The headset is checked only when updateAudioDeviceState runs. The code here does not
        // react when a headset is plugged in later.
        boolean headset = audioManager.isWiredHeadsetOn();
        if (headset) {
            available.add(AudioDevice.WIRED_HEADSET);
        }
        // A wired headset always wins over the default device.
        AudioDevice selected = headset ? AudioDevice.WIRED_HEADSET : defaultAudioDevice;
        // The speakerphone is turned off for both the earpiece and the headset.
        audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
        if (selected != selectedAudioDevice) {
            selectedAudioDevice = selected;
            if (events != null) {
                events.onAudioDeviceChanged(selectedAudioDevice, available);
            }
        }
    }
}
