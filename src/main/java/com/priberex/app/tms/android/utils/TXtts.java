/*
 * Speaks one text through the realtime TTS SDK and holds audio focus while it plays. The
 * constructor configures the controller, starts speech and then requests focus. stop halts speech
 * and gives focus back, and a permanent focus loss also halts speech. Each instance speaks only
 * the text passed to its constructor.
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

public class TXtts {
    private static final String TAG = "TXtts";
    private Context context;
    private RealtimeTtsController rtTtsController;
    private AudioManager.OnAudioFocusChangeListener listener;
    /**
     * These defaults are applied once in the constructor: normal speed, warm female voice and
     * English.
     */
    private int tts_speed = VoiceSpeed.VOICE_SPEED_NORMAL.getNum();
    private int tts_voice = VoiceType.VOICE_TYPE_WARM_FEMALE.getNum();
    private int tts_language = VoiceLanguage.VOICE_LANGUAGE_ENGLISH.getNum();
    private Spinner spinner_speed;
    private Spinner spinner_voice;
    private Spinner spinner_language;
    /**
     * Reports failed requests with a log line and a short toast. The handler reads context only
     * when it is called, so it uses the value set in the constructor even though this initializer
     * runs first.
     */
    private final TtsExceptionHandler mTtsExceptionHandler = new TtsExceptionHandler() {
        @Override
        public void onRequestException(TtsException e) {
            Log.e(TAG, "tts onRequestException");
            Toast.makeText(context, e.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    public TXtts(Context context,String text) {
        this.context=context;

        //init SDK
        rtTtsController = new RealtimeTtsController();
        rtTtsController.init(PrivateInfo.appId, "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        rtTtsController.setVoiceSpeed(tts_speed);
        rtTtsController.setVoiceType(tts_voice);
        rtTtsController.setVoiceLanguage(tts_language);
        rtTtsController.setProjectId(0L);
        // Speech starts before focus is requested, so listener stays null until requestAudioFocus
        // has run.
        start(text);
        requestAudioFocus(rtTtsController);
    }

    /**
     * After stopping the controller this gives focus back. The listener check in abandonAudioFocus
     * makes a later call, or a later onTTSPlayEnd, skip the release.
     */
    public void stop() {
        if (rtTtsController == null) {
            return;
        }
        rtTtsController.stop();
        abandonAudioFocus();
    }

    private void abandonAudioFocus() {
        // listener is null once focus has been given back, so each request is released at most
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
            // These callbacks log the playback events; the end of speech also gives up audio focus.
            rtTtsController.startTts(text, mTtsExceptionHandler, new QCloudPlayerCallback() {
                @Override
                public void onTTSPlayStop() {
                    Log.d("tts", "onPlayStop");
                }

                @Override
                public void onTTSPlayEnd() {
                    Log.d("tts", "onPlayEnd");
                    abandonAudioFocus();
                }

                @Override
                public void onTTSPlayStart() {
                    Log.d("tts", "onPlayStart");
                }

                @Override
                public void onTTSPlayWait() {
                    Log.d("tts", "onPlayWait");
                }

                @Override
                public void onTTSPlayResume() {
                    Log.d("tts", "onPlayResume");
                }

                @Override
                public void onTTSPlayNext() {
                    Log.d("tts", "onPlayNext");
                }
            });
        } catch (TtsNotInitializedException e) {
            Log.e("tts", e.getMessage());
        }
    }
    private void requestAudioFocus(@NonNull RealtimeTtsController controller) {
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Only a permanent loss stops speech; transient losses are ignored and playback
                // continues.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    rtTtsController.stop();
                }
            }
        };
        Context context=this.context.getApplicationContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // This requests lasting focus on the music stream. The listener reference is kept so
            // that abandonAudioFocus can release this same request.
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }


}
