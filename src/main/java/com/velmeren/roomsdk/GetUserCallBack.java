package com.velmeren.roomsdk;

/**
 * Called once a fetched user has been stored in the room's user list.
 */
public interface GetUserCallBack {
    void call();
}
