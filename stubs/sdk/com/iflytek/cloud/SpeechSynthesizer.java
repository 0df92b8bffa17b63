// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar with native libraries,
// not served; synthesis is iFlytek's cloud service). The app only creates the synthesizer, sets
// its parameters and destroys it; creation reports success to the InitListener on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** "params" with null clears every parameter; a null value removes one. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Nothing is spoken here, so there is nothing to stop. */
    public void stopSpeaking() {
    }

    public boolean destroy() {
        parameters.clear();
        return true;
    }
}
