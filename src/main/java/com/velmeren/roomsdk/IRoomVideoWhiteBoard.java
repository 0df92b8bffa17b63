package com.velmeren.roomsdk;

import org.json.JSONArray;

/**
 * The whiteboard drawn over a shared video: it gets every room message.
 */
public interface IRoomVideoWhiteBoard {
    void onRemoteMsg(boolean add, String id, String name, long ts, Object data, String fromId,
                     String associatedMsgId, String associatedUserId);

    void roomManagerOnMsgList(JSONArray messages);

    void roomManagerPlayBackClearAll();

    void roomManagerRoomConnectFaild();

    void roomManagerRoomLeaved();
}
