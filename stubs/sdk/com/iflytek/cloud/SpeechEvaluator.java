// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar with native libraries,
// not served; pronunciation scoring is iFlytek's cloud service, which can't be had here).
// The audio is what the app hands to writeAudio (the app sets audio_source -1): 16-bit mono PCM at
// the "sample_rate" parameter (default 16000), a leading 44-byte WAV header skipped. The score is
// computed from the text and the length of that audio:
//   - words: the text split on anything but letters, digits and apostrophes, each Han character a
//     word of its own; a word is expected to take 0.3 s + 0.08 s per character;
//   - a word is covered when the audio reaches the end of its expected time (words in order);
//   - r = audio seconds / expected seconds; each covered word scores min(1, 2 / r), others 0;
//   - total_score = 5 * (sum of word scores) / words, on iFlytek's 0..5 scale; 0 without audio.
// stopEvaluating delivers one result (isLast true) on the main thread, in the short ("plain") form:
//   <?xml version="1.0" ?><FinalResult><ret value="0"/><total_score value="4.250000"/></FinalResult>
// (that form is given whatever result_level is set).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {
    /** startEvaluating: no text to evaluate or no listener. */
    public static final int ERROR_INVALID_PARAM = 20012;
    /** startEvaluating while a session is open. */
    public static final int ERROR_ENGINE_BUSY = 20022;

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ByteArrayOutputStream audio;
    private String text;
    private EvaluatorListener listener;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            evaluator.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return evaluator;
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

    /** Ends an open session; it delivers no result. */
    public void cancel() {
        audio = null;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (audio != null) {
            return ERROR_ENGINE_BUSY;
        }
        if (TextUtils.isEmpty(text) || listener == null) {
            return ERROR_INVALID_PARAM;
        }
        this.text = text;
        this.listener = listener;
        audio = new ByteArrayOutputStream();
        final EvaluatorListener session = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                session.onBeginOfSpeech();
            }
        });
        return 0;
    }

    public boolean writeAudio(byte[] buffer, int offset, int length) {
        if (audio == null) {
            return false;
        }
        audio.write(buffer, offset, length);
        final byte[] chunk = new byte[length];
        System.arraycopy(buffer, offset, chunk, 0, length);
        final int volume = volume(chunk);
        final EvaluatorListener session = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                session.onVolumeChanged(volume, chunk);
            }
        });
        return true;
    }

    public void stopEvaluating() {
        if (audio == null) {
            return;
        }
        byte[] data = audio.toByteArray();
        audio = null;
        int pcmBytes = data.length;
        if (pcmBytes >= 44 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F') {
            pcmBytes -= 44;
        }
        int sampleRate = 16000;
        try {
            sampleRate = Integer.parseInt(parameters.containsKey("sample_rate") ? parameters.get("sample_rate") : "16000");
        } catch (NumberFormatException ignored) {
            // keep 16000
        }
        double seconds = sampleRate > 0 ? pcmBytes / (sampleRate * 2.0) : 0;
        final String xml = "<?xml version=\"1.0\" ?><FinalResult><ret value=\"0\"/><total_score value=\""
                + String.format(Locale.US, "%.6f", score(text, seconds)) + "\"/></FinalResult>";
        final EvaluatorListener session = listener;
        listener = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                session.onEndOfSpeech();
                session.onResult(new EvaluatorResult(xml), true);
            }
        });
    }

    private static double score(String text, double seconds) {
        List<String> words = words(text);
        if (words.isEmpty() || seconds <= 0) {
            return 0;
        }
        double[] expected = new double[words.size()];
        double total = 0;
        for (int i = 0; i < expected.length; i++) {
            expected[i] = 0.3 + 0.08 * words.get(i).length();
            total += expected[i];
        }
        double wordScore = Math.min(1, 2 / (seconds / total));
        double sum = 0;
        double at = 0;
        for (double e : expected) {
            at += e;
            if (at <= seconds) {
                sum += wordScore;
            }
        }
        return 5 * sum / words.size();
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean han = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
            if ((Character.isLetterOrDigit(c) || c == '\'') && !han) {
                current.append(c);
                continue;
            }
            if (current.length() > 0) {
                words.add(current.toString());
                current.setLength(0);
            }
            if (han) {
                words.add(String.valueOf(c));
            }
        }
        if (current.length() > 0) {
            words.add(current.toString());
        }
        return words;
    }

    /** 0..30, from the chunk's mean absolute 16-bit sample. */
    private static int volume(byte[] pcm) {
        long sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        return samples == 0 ? 0 : (int) (sum / samples * 30 / 32768);
    }
}
