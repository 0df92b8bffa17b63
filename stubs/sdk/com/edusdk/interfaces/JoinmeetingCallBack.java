// Stand-in for the older classroom SDK's join callback (com.edusdk, not served): the result of
// RoomClient.joinRoom, 0 when the room was joined, otherwise the error code.
package com.edusdk.interfaces;

public interface JoinmeetingCallBack {
    void callBack(int code);
}
