// Stand-in for the Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the outcome of
// a call; code 0 means success. The app only serialises it with Gson.
package com.tencent.taisdk;

public class TAIError {
    public static final int OK = 0;
    public static final int ERROR_RECORDER = 1;
    public static final int ERROR_STATE = 2;

    public int code;
    public String desc;

    public TAIError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
