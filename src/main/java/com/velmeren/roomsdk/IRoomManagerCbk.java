/*
 * Lists the room events a RoomManager user implements. Users, streams, messages, playback,
 * publishing and the capturer each have their own methods. Users and streams are passed as
 * RoomUser and Stream objects, and errors are passed as int codes.
 */
package com.velmeren.roomsdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Room events RoomManager reports to its user, always on the UI thread.
 */
public interface IRoomManagerCbk {
    void roomManagerRoomJoined();

    void roomManagerRoomLeaved();

    void roomManagerDidFailWithError(int error);

    void roomManagerRoomConnectFaild();

    void roomManagerSelfEvicted(int reason);

    /**
     * inList tells apart users that arrive as part of a user list from users that join on their
     * own.
     */
    void roomManagerUserJoined(RoomUser user, boolean inList);

    void roomManagerUserLeft(RoomUser user);

    /**
     * changedProperties holds only the changed keys. fromId is the peer that made the change.
     */
    void roomManagerUserChanged(RoomUser user, Map<String, Object> changedProperties, String fromId);

    void roomManagerUserPublished(RoomUser user);

    void roomManagerUserUnPublished(RoomUser user);

    /**
     * Media, screen and movie streams each have a separate publish and unpublish pair.
     */
    void roomManagerMediaPublish(Stream stream);

    void roomManagerMediaUnPublish(Stream stream);

    void roomManagerScreenPublish(Stream stream);

    void roomManagerScreenUnPublish(Stream stream);

    void roomManagerMoviePublish(Stream stream);

    void roomManagerMovieUnPublish(Stream stream);

    void roomManagerUpdateAttributeStream(Stream stream, int position, boolean pause);

    void roomManagerMessageReceived(RoomUser user, JSONObject message, long ts);

    /**
     * Takes the same arguments as the whiteboards' onRemoteMsg, plus inList.
     */
    void roomManagerOnRemoteMsg(boolean add, String id, String name, long ts, Object data, boolean inList,
                                String fromId, String associatedMsgId, String associatedUserId);

    void roomManagerOnMsgList(JSONArray messages);

    void roomManagerPlayBackClearAll();

    /**
     * startTime and endTime are longs, as is current in roomManagerPlayBackUpdateTime.
     */
    void roomManagerPlayBackDuration(long startTime, long endTime);

    void roomManagerPlayBackEnd();

    void roomManagerPlayBackUpdateTime(long current);

    void roomManagerPublishConnectFailed();

    void roomManagerCameraLost();

    void onUDPError(int code);

    void onPublishError(int code);

    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
