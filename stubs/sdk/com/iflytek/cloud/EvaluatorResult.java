// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served): an evaluation result,
// the XML text described in SpeechEvaluator.
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
