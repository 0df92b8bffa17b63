package com.velmeren.roomsdk;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

/**
 * The whiteboard's side of the room: it gets the room's file list and the room messages first.
 */
public interface IRoomWhiteBoard {
    void onFileList(Object fileList);

    void onRoomConnected(JSONArray userList, List<Object> messages);

    /**
     * @return true when the whiteboard consumed the message, so the room callback does not get it
     */
    boolean onRemoteMsg(boolean add, String id, String name, long ts, Object data, String fromId,
                        String associatedMsgId, String associatedUserId);

    void roomManagerOnMsgList(JSONArray messages);

    void roomManagerPlayBackClearAll();

    void roomManagerRoomConnectFaild();

    void roomManagerRoomLeaved();

    void roomManagerUserJoined(RoomUser user, boolean inList);

    void roomManagerUserLeft(RoomUser user);

    void roomManagerUserChanged(RoomUser user, Map<String, Object> changedProperties, String fromId);
}
