// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts, not served): startTts before init
// with usable credentials.
package com.tencent.qcloudtts.exception;

public class TtsNotInitializedException extends TtsException {
    public TtsNotInitializedException(String message) {
        super(message);
    }
}
