package com.velmeren.roomsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * One participant of the room: its peer id and the properties it announced.
 */
public class RoomUser {
    public static int PUBLISH_STATE_NONE = 0;

    public String peerId;
    public String nickName;
    public int role;
    /**
     * 0 nothing, 1 audio only, 2 video only, 3 audio and video.
     */
    public int publishState;
    public int watchStatus;
    public boolean hasAudio;
    public boolean hasVideo;
    public boolean canDraw;
    public boolean disableaudio;
    public boolean disablevideo;
    public HashMap<String, Object> properties = new HashMap<String, Object>();

    public RoomUser() {
    }

    /**
     * Reads a user as the server sends it: {"id": peerId, "properties": {nickname, role, ...}}.
     */
    public RoomUser(JSONObject user) {
        peerId = user.optString("id");
        JSONObject props = user.optJSONObject("properties");
        if (props == null) {
            props = new JSONObject();
        }
        try {
            properties = (HashMap<String, Object>) AppRTCUtils.jsonToMap(props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nickName = props.optString("nickname");
        role = props.optInt("role");
        publishState = props.optInt("publishstate");
        hasAudio = props.optBoolean("hasaudio");
        hasVideo = props.optBoolean("hasvideo");
        canDraw = props.optBoolean("candraw");
        disableaudio = props.optBoolean("disableaudio");
        disablevideo = props.optBoolean("disablevideo");
    }
}
