// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts, not served): voice setting.
package com.tencent.qcloudtts;

public enum VoiceType {
    VOICE_TYPE_WARM_FEMALE(1);

    private final int num;

    VoiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
