/*
 * Reads a stream description into fields in the constructor. The fields are then read through
 * getters. Only the mute flags can be changed later, through their setters.
 */
package com.velmeren.roomsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A published stream as the server announces it:
 * {"id": number, "extensionId": "peerId[:media|:screen|:file]", "audio", "video", "attributes": {...}}.
 */
public class Stream {
    /**
     * Stays an empty map when there are no attributes or when converting them fails.
     */
    public Map<String, Object> attrMap = new HashMap<String, Object>();
    public boolean isConnected;
    public int subCount;

    private String streamId;
    private String extensionId;
    private boolean audio;
    private boolean video;
    private boolean local;
    private boolean muteAudio;
    private boolean muteVideo;

    public Stream(JSONObject js, boolean isLocal) {
        // The id is read as a long and turned into text, so a missing id becomes "0".
        streamId = "" + js.optLong("id");
        // Becomes an empty string when extensionId is missing.
        extensionId = js.optString("extensionId");
        audio = js.optBoolean("audio");
        video = js.optBoolean("video");
        local = isLocal;
        JSONObject attributes = js.optJSONObject("attributes");
        if (attributes != null) {
            try {
                attrMap = AppRTCUtils.jsonToMap(attributes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getStreamId() {
        return streamId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * The constructor leaves both mute flags false. Only the setters change them.
     */
    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }
}
