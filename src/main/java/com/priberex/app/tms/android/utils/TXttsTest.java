/*
 * Follows the same speaking flow as TXtts, except that playback events go to a
 * QCloudPlayerCallback supplied by the caller. The constructor configures the controller, starts
 * speech and then requests audio focus. stop halts speech and gives focus back, and a permanent
 * focus loss also halts speech. Nothing here gives focus back when playback ends, so it stays held
 * until stop is called.
 */
package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Spinner;
import android.widget.Toast;

import com.priberex.app.tms.android.home.PrivateInfo;
import com.tencent.qcloudtts.RealtimeTTS.RealtimeTtsController;
import com.tencent.qcloudtts.VoiceLanguage;
import com.tencent.qcloudtts.VoiceSpeed;
import com.tencent.qcloudtts.VoiceType;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

public class TXttsTest {
    private static final String TAG = "TXtts";
    private Context context;
    private RealtimeTtsController rtTtsController;
    private AudioManager.OnAudioFocusChangeListener listener;
    private int tts_speed = VoiceSpeed.VOICE_SPEED_NORMAL.getNum();
    private int tts_voice = VoiceType.VOICE_TYPE_WARM_FEMALE.getNum();
    private int tts_language = VoiceLanguage.VOICE_LANGUAGE_ENGLISH.getNum();
    private Spinner spinner_speed;
    private Spinner spinner_voice;
    private Spinner spinner_language;
    private QCloudPlayerCallback qCloudPlayerCallback;
    /**
     * Logs failed requests and shows the error message as a short toast, using the context set in
     * the constructor.
     */
    private final TtsExceptionHandler mTtsExceptionHandler = new TtsExceptionHandler() {
        @Override
        public void onRequestException(TtsException e) {
            Log.e(TAG, "tts onRequestException");
            Toast.makeText(context, e.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    public TXttsTest(Context context,String text, QCloudPlayerCallback qCloudPlayerCallback) {
        this.context=context;
        // This is stored before start runs, because start passes the field to startTts.
        this.qCloudPlayerCallback=qCloudPlayerCallback;
        //init SDK
        rtTtsController = new RealtimeTtsController();
        rtTtsController.init(PrivateInfo.appId, "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        rtTtsController.setVoiceSpeed(tts_speed);
        rtTtsController.setVoiceType(tts_voice);
        rtTtsController.setVoiceLanguage(tts_language);
        rtTtsController.setProjectId(0L);
        start(text);
        requestAudioFocus(rtTtsController);
    }

    public void stop() {
        if (rtTtsController == null) {
            return;
        }
        rtTtsController.stop();
        abandonAudioFocus();
    }

    private void abandonAudioFocus() {
        // Returns early when focus was already given back, so repeated stop calls release it only
        // once.
        if (listener == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
        listener = null;
    }


    private void start(String text) {
        if (rtTtsController == null) {
            return;
        }
        try {
            rtTtsController.startTts(text, mTtsExceptionHandler, qCloudPlayerCallback);
        } catch (TtsNotInitializedException e) {
            Log.e("tts", e.getMessage());
        }
    }
    private void requestAudioFocus(@NonNull RealtimeTtsController controller) {
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Transient losses leave playback running.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    rtTtsController.stop();
                }
            }
        };
        Context context=this.context.getApplicationContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // This requests lasting focus on the music stream; abandonAudioFocus later releases it
            // through the same listener.
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }


}
