// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, a vendor AAR that is not
// served and needs Tencent's scoring service): the settings of one recording and evaluation session.
package com.tencent.taisdk;

import android.content.Context;

public class TAIOralEvaluationParam {
    public Context context;
    public String sessionId;
    public String appId;
    public String secretId;
    public String secretKey;
    /** The text the user is asked to read; the score is measured against it. */
    public String refText;
    public int workMode;
    public int evalMode;
    public int storageMode;
    /** Audio handed back in TAIOralEvaluationData: 1 = raw 16 kHz 16-bit mono PCM, anything else = WAV. */
    public int fileType;
    public int serverType;
    public int textMode;
    /** Longest recording in seconds; 0 or less means until stopRecordAndEvaluation. */
    public int timeout;
    public int retryTimes;
    public double scoreCoeff;
}
