// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): answer to
// startRecordAndEvaluation/stopRecordAndEvaluation, called on the caller's thread.
package com.tencent.taisdk;

public interface TAIOralEvaluationCallback {
    void onResult(TAIError error);
}
