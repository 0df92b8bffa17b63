// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the score of
// one word of the reference text (read by the app only through Gson).
package com.tencent.taisdk;

public class TAIOralEvaluationWord {
    public String word;
    /** Milliseconds from the start of the recording. */
    public int beginTime;
    public int endTime;
    /** 0..100 */
    public double pronAccuracy;
    /** 0..1 */
    public double pronFluency;
}
