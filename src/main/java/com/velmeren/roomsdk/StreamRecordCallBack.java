package com.velmeren.roomsdk;

/**
 * Answer of a start or stop recording request: the server's code (0 = ok) and the record path.
 */
public interface StreamRecordCallBack {
    void callback(int code, String path);
}
