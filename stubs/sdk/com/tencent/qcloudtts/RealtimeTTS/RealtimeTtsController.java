// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts, a vendor AAR that is not served;
// synthesis is Tencent's cloud service and playback a device, neither of which can be had here).
// startTts plays nothing: it reports playback of the text it was given through the app's
// callbacks on the main thread: onTTSPlayStart, then onTTSPlayEnd after the time the text would
// take to speak (80 ms per character at normal speed, 25 % faster or slower per speed step),
// or onTTSPlayStop when stop() comes first. Empty text goes to the exception handler.
package com.tencent.qcloudtts.RealtimeTTS;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

public class RealtimeTtsController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private int voiceSpeed;
    private int voiceType;
    private int voiceLanguage;
    private long projectId;
    private QCloudPlayerCallback playing;
    private Runnable end;

    public void init(String appId, String secretId, String secretKey) {
        initialized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(secretId) && !TextUtils.isEmpty(secretKey);
    }

    public void setVoiceSpeed(int voiceSpeed) {
        this.voiceSpeed = voiceSpeed;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void setVoiceLanguage(int voiceLanguage) {
        this.voiceLanguage = voiceLanguage;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void startTts(final String text, final TtsExceptionHandler exceptionHandler, final QCloudPlayerCallback callback)
            throws TtsNotInitializedException {
        if (!initialized) {
            throw new TtsNotInitializedException("init was not called with an app id, secret id and secret key");
        }
        if (TextUtils.isEmpty(text)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    exceptionHandler.onRequestException(new TtsException("nothing to speak: the text is empty"));
                }
            });
            return;
        }
        stop();
        playing = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTTSPlayStart();
            }
        });
        end = new Runnable() {
            @Override
            public void run() {
                playing = null;
                end = null;
                callback.onTTSPlayEnd();
            }
        };
        double factor = Math.max(0.25, 1 + 0.25 * voiceSpeed);
        handler.postDelayed(end, Math.round(text.length() * 80 / factor));
    }

    public void stop() {
        if (playing == null) {
            return;
        }
        final QCloudPlayerCallback callback = playing;
        handler.removeCallbacks(end);
        playing = null;
        end = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTTSPlayStop();
            }
        });
    }
}
