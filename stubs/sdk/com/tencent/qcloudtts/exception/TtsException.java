// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts, not served): a synthesis error.
package com.tencent.qcloudtts.exception;

public class TtsException extends Exception {
    public TtsException(String message) {
        super(message);
    }

    public String getErrMsg() {
        return getMessage();
    }
}
