// Stand-in for the classroom SDK's RoomClient (com.eduhdsdk, not served). It has no classroom
// screen: it hands the join on to the project's own com.velmeren.roomsdk.RoomManager, which checks
// the room over HTTP and joins it over socket.io, and passes RoomManager's answers on to the
// interfaces the app registered: joined -> callBack(0), refused -> callBack(error code), put out
// of the room -> onKickOut(reason), the room message "ClassBegin" added/deleted ->
// onClassBegin/onClassDismiss.
package com.eduhdsdk.room;

import android.app.Activity;

import com.eduhdsdk.interfaces.JoinmeetingCallBack;
import com.eduhdsdk.interfaces.MeetingNotify;
import com.velmeren.roomsdk.IRoomManagerCbk;
import com.velmeren.roomsdk.RoomManager;
import com.velmeren.roomsdk.RoomUser;
import com.velmeren.roomsdk.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RoomClient implements IRoomManagerCbk {
    /**
     * The room message that stands while a class runs: the teacher adds it when the class begins
     * and deletes it when the class is dismissed.
     */
    public static final String MSG_CLASS_BEGIN = "ClassBegin";

    private static RoomClient instance;

    private MeetingNotify notify;
    private JoinmeetingCallBack callBack;
    private boolean initialized = false;
    private boolean joining = false;
    private boolean joined = false;

    public static synchronized RoomClient getInstance() {
        if (instance == null) {
            instance = new RoomClient();
        }
        return instance;
    }

    public void regiestInterface(MeetingNotify notify, JoinmeetingCallBack callBack) {
        this.notify = notify;
        this.callBack = callBack;
    }

    /**
     * @param map host, port, password, serial, nickname, userid, userrole; all of it goes to the
     *            room check
     */
    public void joinRoom(Activity activity, Map<String, Object> map) {
        RoomManager manager = RoomManager.getInstance();
        if (!initialized) {
            RoomManager.globalInitialize(activity.getApplicationContext());
            initialized = true;
        }
        manager.setCallbBack(this);
        String host = String.valueOf(map.get("host")).trim();
        int port;
        try {
            port = Integer.parseInt(String.valueOf(map.get("port")).trim());
        } catch (NumberFormatException e) {
            answer(RoomManager.ERR_BAD_PARAMETERS);
            return;
        }
        // RoomManager takes the server name from the host's first label, so the host needs a dot
        if (host.indexOf('.') < 0) {
            answer(RoomManager.ERR_BAD_PARAMETERS);
            return;
        }
        String nickname = map.get("nickname") == null ? "" : String.valueOf(map.get("nickname"));
        Map<String, Object> params = new HashMap<String, Object>(map);
        int ret = manager.joinRoom(host, port, nickname, params, new HashMap<String, Object>(), true);
        if (ret == RoomManager.ERR_INVALID_STATUS) {
            // a join is already on its way (its answer goes to the interfaces registered now), or
            // this room is joined already
            JSONObject room = manager.getRoomProperties();
            if (joined && room != null && room.optString("serial").equals(String.valueOf(map.get("serial")))) {
                answer(RoomManager.ERR_OK);
            }
            return;
        }
        if (ret != RoomManager.ERR_OK) {
            answer(ret);
            return;
        }
        joining = true;
    }

    private void answer(int code) {
        if (callBack != null) {
            callBack.callBack(code);
        }
    }

    @Override
    public void roomManagerRoomJoined() {
        joining = false;
        joined = true;
        answer(RoomManager.ERR_OK);
    }

    @Override
    public void roomManagerRoomLeaved() {
        joining = false;
        joined = false;
    }

    /**
     * The room check's refusal codes (4008, 4110, 3001, ...) go to the app as they are; the failed
     * attempt is then left so that the next join can start.
     */
    @Override
    public void roomManagerDidFailWithError(int error) {
        boolean wasJoining = joining;
        joining = false;
        RoomManager.getInstance().leaveRoom();
        if (wasJoining) {
            answer(error);
        } else if (notify != null) {
            notify.onWarning(error);
        }
    }

    /**
     * The room server could not be reached again and again.
     */
    @Override
    public void roomManagerRoomConnectFaild() {
        roomManagerDidFailWithError(RoomManager.ERR_HTTP_REQUEST_FAILED);
    }

    @Override
    public void roomManagerSelfEvicted(int reason) {
        RoomManager.getInstance().leaveRoom();
        if (notify != null) {
            notify.onKickOut(reason);
        }
    }

    @Override
    public void roomManagerOnRemoteMsg(boolean add, String id, String name, long ts, Object data, boolean inList,
                                       String fromId, String associatedMsgId, String associatedUserId) {
        if (notify == null || !MSG_CLASS_BEGIN.equals(name)) {
            return;
        }
        if (add) {
            notify.onClassBegin();
        } else {
            notify.onClassDismiss();
        }
    }

    @Override
    public void roomManagerUserJoined(RoomUser user, boolean inList) {
    }

    @Override
    public void roomManagerUserLeft(RoomUser user) {
    }

    @Override
    public void roomManagerUserChanged(RoomUser user, Map<String, Object> changedProperties, String fromId) {
    }

    @Override
    public void roomManagerUserPublished(RoomUser user) {
    }

    @Override
    public void roomManagerUserUnPublished(RoomUser user) {
    }

    @Override
    public void roomManagerMediaPublish(Stream stream) {
    }

    @Override
    public void roomManagerMediaUnPublish(Stream stream) {
    }

    @Override
    public void roomManagerScreenPublish(Stream stream) {
    }

    @Override
    public void roomManagerScreenUnPublish(Stream stream) {
    }

    @Override
    public void roomManagerMoviePublish(Stream stream) {
    }

    @Override
    public void roomManagerMovieUnPublish(Stream stream) {
    }

    @Override
    public void roomManagerUpdateAttributeStream(Stream stream, int position, boolean pause) {
    }

    @Override
    public void roomManagerMessageReceived(RoomUser user, JSONObject message, long ts) {
    }

    @Override
    public void roomManagerOnMsgList(JSONArray messages) {
    }

    @Override
    public void roomManagerPlayBackClearAll() {
    }

    @Override
    public void roomManagerPlayBackDuration(long startTime, long endTime) {
    }

    @Override
    public void roomManagerPlayBackEnd() {
    }

    @Override
    public void roomManagerPlayBackUpdateTime(long current) {
    }

    @Override
    public void roomManagerPublishConnectFailed() {
    }

    @Override
    public void roomManagerCameraLost() {
    }

    @Override
    public void onUDPError(int code) {
    }

    @Override
    public void onPublishError(int code) {
    }

    @Override
    public void onCapturerStarted(boolean success) {
    }

    @Override
    public void onCapturerStopped() {
    }
}
