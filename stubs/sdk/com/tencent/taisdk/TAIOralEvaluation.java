// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, a vendor AAR that is not
// served; its scoring is a Tencent cloud service that can't be had here).
// Recording is real: Android's AudioRecord (16 kHz, 16-bit mono) on a background thread, until
// stopRecordAndEvaluation or param.timeout seconds of audio. The evaluation is computed here from
// the reference text and the length of what was recorded:
//   - words: refText split on anything but letters, digits and apostrophes; each Han character is
//     a word of its own. A word is expected to take 0.3 s + 0.08 s per character.
//   - a word is covered when the recording reaches the end of its expected time (words in order);
//     pronCompletion = covered / words.
//   - r = recorded seconds / expected seconds of the whole text; pronFluency = r below 1, 1 up to
//     r = 2, 2 / r above (dragging on); each covered word's pronAccuracy = 100 * min(1, 2 / r),
//     an uncovered word's 0; pronAccuracy = mean over the covered words.
//   - suggestedScore = pronAccuracy * pronCompletion (0..100, two decimals); 0 when nothing was
//     recorded or the text has no word.
// The listener gets one onEvaluationData at the end, on the recording thread, with the whole
// recording (raw PCM when fileType is 1, otherwise WAV: Android has no MP3 encoder).
package com.tencent.taisdk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TAIOralEvaluation {
    private static final int SAMPLE_RATE = 16000;
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
    private static final int CHUNK = BYTES_PER_SECOND / 10;

    private TAIOralEvaluationListener listener;
    private volatile boolean recording;
    private volatile boolean stopRequested;

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecordAndEvaluation(final TAIOralEvaluationParam param, TAIOralEvaluationCallback callback) {
        if (recording) {
            callback.onResult(new TAIError(TAIError.ERROR_STATE, "already recording"));
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK * 2));
        } catch (RuntimeException e) {
            callback.onResult(new TAIError(TAIError.ERROR_RECORDER, "recorder unavailable: " + e.getMessage()));
            return;
        }
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            callback.onResult(new TAIError(TAIError.ERROR_RECORDER, "recorder unavailable"));
            return;
        }
        try {
            recorder.startRecording();
        } catch (IllegalStateException e) {
            recorder.release();
            callback.onResult(new TAIError(TAIError.ERROR_RECORDER, "recorder unavailable: " + e.getMessage()));
            return;
        }
        final TAIOralEvaluationListener sessionListener = listener;
        stopRequested = false;
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(recorder, param, sessionListener);
            }
        }, "TAIOralEvaluation").start();
        callback.onResult(new TAIError(TAIError.OK, "ok"));
    }

    public void stopRecordAndEvaluation(TAIOralEvaluationCallback callback) {
        if (!recording) {
            callback.onResult(new TAIError(TAIError.ERROR_STATE, "not recording"));
            return;
        }
        stopRequested = true;
        callback.onResult(new TAIError(TAIError.OK, "ok"));
    }

    private void record(AudioRecord recorder, TAIOralEvaluationParam param, TAIOralEvaluationListener sessionListener) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[CHUNK];
        long limit = param.timeout > 0 ? (long) param.timeout * BYTES_PER_SECOND : Long.MAX_VALUE;
        long started = System.currentTimeMillis();
        try {
            while (!stopRequested && pcm.size() < limit) {
                int n = recorder.read(buffer, 0, (int) Math.min(buffer.length, limit - pcm.size()));
                if (n < 0) {
                    break;
                }
                if (n > 0) {
                    pcm.write(buffer, 0, n);
                    if (sessionListener != null) {
                        sessionListener.onVolumeChanged(volume(buffer, n));
                    }
                }
                // A device's read blocks until the audio is there; keep the same pace where it doesn't.
                long ahead = pcm.size() * 1000L / BYTES_PER_SECOND - (System.currentTimeMillis() - started);
                if (ahead > 0 || n == 0) {
                    Thread.sleep(Math.max(ahead, 10));
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            try {
                recorder.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            recorder.release();
            recording = false;
        }
        if (sessionListener == null) {
            return;
        }
        sessionListener.onEndOfSpeech();
        byte[] audio = pcm.toByteArray();
        TAIOralEvaluationData data = new TAIOralEvaluationData();
        data.audio = param.fileType == 1 ? audio : wav(audio);
        sessionListener.onEvaluationData(data, evaluate(param, audio.length), new TAIError(TAIError.OK, "ok"));
    }

    private static TAIOralEvaluationRet evaluate(TAIOralEvaluationParam param, int pcmBytes) {
        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        ret.sessionId = param.sessionId;
        ret.words = new ArrayList<>();
        List<String> words = words(param.refText);
        double seconds = (double) pcmBytes / BYTES_PER_SECOND;
        if (words.isEmpty() || pcmBytes == 0) {
            return ret;
        }
        double[] expected = new double[words.size()];
        double total = 0;
        for (int i = 0; i < expected.length; i++) {
            expected[i] = 0.3 + 0.08 * words.get(i).length();
            total += expected[i];
        }
        double r = seconds / total;
        double wordAccuracy = 100 * Math.min(1, 2 / r);
        int covered = 0;
        double accuracySum = 0;
        double at = 0;
        for (int i = 0; i < expected.length; i++) {
            TAIOralEvaluationWord word = new TAIOralEvaluationWord();
            word.word = words.get(i);
            word.beginTime = (int) Math.round(at * r * 1000);
            at += expected[i];
            word.endTime = (int) Math.round(at * r * 1000);
            if (at <= seconds) {
                covered++;
                word.pronAccuracy = round2(wordAccuracy);
                word.pronFluency = round2(fluency(r));
                accuracySum += wordAccuracy;
            }
            ret.words.add(word);
        }
        ret.pronCompletion = round2((double) covered / words.size());
        ret.pronFluency = round2(fluency(r));
        ret.pronAccuracy = covered == 0 ? 0 : round2(accuracySum / covered);
        ret.suggestedScore = round2(accuracySum / words.size());
        return ret;
    }

    private static double fluency(double r) {
        if (r < 1) {
            return r;
        }
        return r <= 2 ? 1 : 2 / r;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text == null) {
            return words;
        }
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

    private static int volume(byte[] pcm, int length) {
        double sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
        return rms < 1 ? 0 : (int) Math.min(120, 20 * Math.log10(rms));
    }

    private static byte[] wav(byte[] pcm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(pcm.length + 44);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + pcm.length);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, BYTES_PER_SECOND);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, pcm.length);
        out.write(pcm, 0, pcm.length);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, (v >>> 16) & 0xffff);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }
}
