// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts, a vendor AAR that is not served):
// speaking speed setting.
package com.tencent.qcloudtts;

public enum VoiceSpeed {
    VOICE_SPEED_NORMAL(0);

    private final int num;

    VoiceSpeed(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
