// Stand-in for the classroom SDK's join callback (com.eduhdsdk, not served): the result of
// RoomClient.joinRoom, 0 when the room was joined, otherwise the error code.
package com.eduhdsdk.interfaces;

public interface JoinmeetingCallBack {
    void callBack(int code);
}
