// Stand-in for the classroom SDK's PermissionTest (com.eduhdsdk, not served): finds out whether
// the microphone can record by recording a moment with Android's AudioRecord.
package com.eduhdsdk.tools;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class PermissionTest {
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_RECORDER_BUSY = -1;
    private static final int STATE_NO_PERMISSION = -2;
    private static final int SAMPLE_RATE = 44100;

    /**
     * @return 1 when sound could be read, -1 when the microphone is taken or missing, -2 when
     * recording is not allowed (the recorder can't be set up or reads nothing)
     */
    public static int getRecordState() {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffer <= 0) {
            return STATE_RECORDER_BUSY;
        }
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
        } catch (RuntimeException e) {
            return STATE_NO_PERMISSION;
        }
        try {
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return STATE_NO_PERMISSION;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return STATE_RECORDER_BUSY;
            }
            short[] buffer = new short[minBuffer];
            int read = record.read(buffer, 0, buffer.length);
            record.stop();
            return read > 0 ? STATE_SUCCESS : STATE_NO_PERMISSION;
        } catch (RuntimeException e) {
            return STATE_NO_PERMISSION;
        } finally {
            record.release();
        }
    }
}
