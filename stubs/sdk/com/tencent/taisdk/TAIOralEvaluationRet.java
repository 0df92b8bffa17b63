// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the result of a
// session. The app turns it into JSON with Gson and reads suggestedScore back, so field names matter.
package com.tencent.taisdk;

import java.util.List;

public class TAIOralEvaluationRet {
    public String sessionId;
    /** 0..100 */
    public double pronAccuracy;
    /** 0..1 */
    public double pronFluency;
    /** 0..1: share of the reference text's words the recording was long enough to cover. */
    public double pronCompletion;
    public List<TAIOralEvaluationWord> words;
    /** 0..100 */
    public double suggestedScore;
}
