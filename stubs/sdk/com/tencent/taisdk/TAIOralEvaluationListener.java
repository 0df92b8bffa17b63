// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): events of a
// session, called on the recording thread. Several callers implement only onEvaluationData.
package com.tencent.taisdk;

public interface TAIOralEvaluationListener {
    void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet ret, TAIError error);

    default void onVolumeChanged(int volume) {
    }

    default void onEndOfSpeech() {
    }
}
