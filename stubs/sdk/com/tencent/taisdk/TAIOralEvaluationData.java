// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the audio
// recorded in one session.
package com.tencent.taisdk;

public class TAIOralEvaluationData {
    public byte[] audio;
}
