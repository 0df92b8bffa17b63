package com.velmeren.roomsdk;

import java.util.ArrayList;

/**
 * Answer of RoomManager.requestServerList: 0 with the list, -1 on a failed request, -2 while a
 * request is still running, or the server's result code.
 */
public interface RequestServerListCallback {
    void callBack(int code, ArrayList<Service> services);
}
