package com.velmeren.roomsdk;

import android.content.Context;
import android.text.TextUtils;

import com.velmeren.internal.utilitiesandroid.LooperExecutor;
import com.velmeren.internal.webrtcpeerandroid.TKMediaConfiguration;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.StatsObserver;

/**
 * Drives one room session: the socket connection and the media peer start separately, and the room
 * is joined only once the socket is connected and media is running.
 */
public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver,CameraCallback {

    public static String VERSION = "2018-06-02 v1";
    public static int version = 2;

    public static int ERR_INTERNAL_EXCEPTION = -1;
    public static int ERR_HTTP_REQUEST_FAILED = 3;

    private static volatile Context ApplicationContext = null;
    private static boolean _ut = false;

    private Socket socket = null;
    private TKWebRTCPeer _media = null;
    private IRoomManagerCbk _cbk = null;
    private IRoomWhiteBoard _wb = null;

    private RoomUser _myself = null;
    private String _room_uri = null;
    private String _config_room_uri = null;
    private String _room_id = null;
    private int _room_type = 0;
    private JSONObject _room_properties = null;

    private String _room_ip = null;
    private Object _room_filelist = null;
    int _room_video_width = 320;
    int _room_video_height = 320;
    int _room_video_fps = 15;

    private boolean _room_msglistok = false;
    private List<Object> _room_earlymsgs = null;

    private boolean _useOpenGL = true;
    private AppRTCAudioManager _audioManager = null;

    /**
     * Users are keyed by peerId.
     */
    private ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();

    /**
     * The status values are compared with "<" in step3Connect and step4Join, so their numeric
     * order matters: IDLE 0 < CONNECTING 3 < CONNECTED 4 < JOINING 5 < ALLREADY 6 < DISCONNECTED
     * 8.
     */
    private int _status = STATUS_IDLE;
    private static int STATUS_IDLE = 0;
    private static int STATUS_CONNECTING = 3;
    private static int STATUS_CONNECTED = 4;
    private static int STATUS_JOINING = 5;
    private static int STATUS_ALLREADY = 6;
    private static int STATUS_DISCONNECTED = 8;

    private int _mediastatus = MEDIASATUS_IDLE;
    private static int MEDIASATUS_IDLE = 0;
    private static int MEDIASATUS_INITIALIZING = 1;
    private static int MEDIASATUS_RUNNING = 2;

    private static String HTTP = "http://";
    private static String WEBFUNC_GETFILELIST = "/ClientAPI/getroomfile";
    private LooperExecutor _executor;

    public static String recordfilepath = "";

    private boolean mobilenameOnList = false;
    /**
     * 当前媒体流的文件id
     */
    public long currentMediaStreamFileId = -1;

    /**
     * 本地音视频流
     */
    private List<Stream> localStreams = Collections.synchronizedList(new ArrayList<Stream>());

    /**
     * 远程音视频流
     */
    private List<Stream> remoteStreams = Collections.synchronizedList(new ArrayList<Stream>());

    /**
     * 本地客户端连接的服务器名
     */
    private String defaultServerName = "";

    /**
     * 媒体流ID
     */
    private String mediaStreamId;
    /**
     * 桌面共享流ID
     */
    private String screenStreamId;

    private Emitter.Listener publish_failed = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The failure is reported on the UI thread.
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    sendPublishFailMsg(6);
                }
            });
        }
    };

    private Emitter.Listener playbackEnd = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (_cbk != null) {
                        _cbk.roomManagerPlayBackEnd();
                    }
                }
            });
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // connect_error, connect_timeout and error all share this listener and are
                    // only logged; the status is not changed.
                    logd("Error connecting=" + Arrays.toString(args));
                }
            });
        }
    };

    interface ClassRoomManagerAsyncHandler {
        void onComplete(int code, Object data);
    }

    private void step2GetFileList(String host, int port, final ClassRoomManagerAsyncHandler onComplete) {
        if (_room_id != null) {
            _room_filelist = null;
            if (!_ut) {
                String url = HTTP + host + ":" + port + WEBFUNC_GETFILELIST;
                _room_ip = null;
                AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection("POST", url, "serial=" + _room_id,
                        new AsyncHttpURLConnection.AsyncHttpEvents() {
                    @Override
                    public void onHttpError(final String errorMessage) {
                        RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The HTTP failure code 3 is passed to the handler together with
                                // the error text.
                                onComplete.onComplete(ERR_HTTP_REQUEST_FAILED, errorMessage);
                            }
                        });
                    }

                    @Override
                    public void onHttpComplete(final String response) {
                        RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject response_json = new JSONObject(response);
                                    // A body that is not JSON, or has no integer "result", is
                                    // reported as -1 with null data. "roomfile" is passed on only
                                    // when result is 0; otherwise the data is null.
                                    int nRet = response_json.getInt("result");
                                    Object roomfile = (nRet == 0 && response_json.has("roomfile"))
                                            ? response_json.get("roomfile") : null;
                                    onComplete.onComplete(nRet, roomfile);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onComplete.onComplete(ERR_INTERNAL_EXCEPTION, null);
                                }
                            }
                        });
                    }
                });
                httpConnection.send();
            }
        }
    }

    /**
     * The peer is built once, with the defaults of 320x320 at 15 fps and the front camera, and
     * later calls only reinitialize it.
     */
    private void step2InitMedia() {
        logd("step2InitMedia");
        setMediaStatus(MEDIASATUS_INITIALIZING);
        if (_media == null) {
            TKMediaConfiguration.NBMVideoFormat receiverVideoFormat = new TKMediaConfiguration.NBMVideoFormat(
                    _room_video_width, _room_video_height, 17, _room_video_fps);
            TKMediaConfiguration config = new TKMediaConfiguration(
                    _useOpenGL ? TKMediaConfiguration.NBMRendererType.OPENGLES : TKMediaConfiguration.NBMRendererType.NATIVE,
                    TKMediaConfiguration.NBMAudioCodec.OPUS, 0,
                    TKMediaConfiguration.NBMVideoCodec.VP8, 0,
                    receiverVideoFormat,
                    TKMediaConfiguration.NBMCameraPosition.FRONT);
            _media = new TKWebRTCPeer(config, ApplicationContext, this, this, mobilenameOnList);
        }
        _room_ip = null;
        _media.initialize();
    }

    private void step3Connect() {
        logd("step3Connect");
        // Only an IDLE manager creates and connects a socket. The status is raised before the
        // listeners are added, so a second call cannot open another socket.
        if (_status < STATUS_CONNECTING) {
            // When _ut is true no socket is made here, so socket must already be assigned before
            // this runs.
            if (!_ut) {
                // The executor is created once and kept for later connects.
                if (_executor == null) {
                    _executor = new LooperExecutor();
                    _executor.requestStart();
                }
                try {
                    _room_uri = _config_room_uri;
                    IO.Options opt = new IO.Options();
                    // Only the websocket transport is used. forceNew false lets socket.io share a
                    // manager for the same URI, and reconnection true lets it reconnect on its
                    // own.
                    opt.transports = new String[]{"websocket"};
                    opt.forceNew = false;
                    opt.reconnection = true;
                    loge("step3connect---room_uri=" + _room_uri);
                    socket = IO.socket(_room_uri, opt);
                } catch (URISyntaxException e) {
                    // A bad room URI fails before setStatus, so the status stays below CONNECTING.
                    throw new RuntimeException(e);
                }
            }
            setStatus(STATUS_CONNECTING);
            // All listeners are registered before connect() so that no early event is missed.
            socket.on("connect", onConnect);
            socket.on("disconnect", onDisconnect);
            socket.on("connect_error", onConnectError);
            socket.on("connect_timeout", onConnectError);
            socket.on("error", onConnectError);
            socket.on("sendMessage", onMessageReceive);
            socket.on("participantJoined", onUserJoined);
            socket.on("participantLeft", onUserLeft);
            socket.on("pubMsg", onPubMsg);
            socket.on("delMsg", onDelMsg);
            socket.on("setProperty", onSetProperty);
            socket.on("participantEvicted", onParticipantEvicted);
            socket.on("signaling_message_mediaserver", onSignalingMessage);
            socket.on("onAddStream", onAddStream);
            socket.on("onRemoveStream", onRemoveStream);
            socket.on("onUpdateAttributeStream", onUpdateAttributeStream);
            socket.on("playback_clearAll", playBackClearAll);
            socket.on("duration", duration);
            socket.on("playbackEnd", playbackEnd);
            socket.on("playback_updatetime", playBackUpdateTime);
            socket.on("reconnect_attempt", reConnectAttempt);
            socket.on("forceReconnect", forceReconnect);
            socket.on("publish_failed", publish_failed);
            socket.on("msgList", messageList);
            socket.connect();
        }
    }

    static void Load() {
        System.loadLibrary("jingle_peerconnection_so");
    }

    static void unLoad() {

    }

    private void msgReceCallBack(final String username, final String image, final JSONObject jsmsg, final long ts) {
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                RoomUser user = _users.get(username);
                // Delivery happens only when image is null or empty. The user may be null if the
                // sender is not in _users.
                if (_cbk != null && TextUtils.isEmpty(image)) {
                    _cbk.roomManagerMessageReceived(user, jsmsg, ts);
                }
            }
        });
    }

    /**
     * Checks every entry without stopping at the first match. streamId must not be null.
     */
    private boolean hasStream(List<Stream> streams, String streamId) {
        boolean b = false;
        for (int i = 0; i < streams.size(); i++) {
            if (streamId.equals(streams.get(i).getStreamId())) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Returns the first match or null. Every stored stream must have a non-null stream id.
     */
    private Stream findRemoteStreamByStreamId(String streamId) {
        Stream stream = null;
        for (int i = 0; i < remoteStreams.size(); i++) {
            if (remoteStreams.get(i).getStreamId().equals(streamId)) {
                stream = remoteStreams.get(i);
                break;
            }
        }
        return stream;
    }


    /**
     * Returns the first match or null. Every stored stream must have a non-null extension id.
     */
    private Stream findRemoteStreamBextensionId(String extensionId) {
        Stream stream = null;
        for (int i = 0; i < remoteStreams.size(); i++) {
            if (remoteStreams.get(i).getExtensionId().equals(extensionId)) {
                stream = remoteStreams.get(i);
                break;
            }
        }
        return stream;
    }

    private Stream findLocalStreamByStreamId(String streamId) {
        Stream stream = null;
        for (int i = 0; i < localStreams.size(); i++) {
            if (localStreams.get(i).getStreamId().equals(streamId)) {
                stream = localStreams.get(i);
                break;
            }
        }
        return stream;
    }

    private Stream findLocalStreamByextensionId(String extensionId) {
        Stream stream = null;
        for (int i = 0; i < localStreams.size(); i++) {
            if (localStreams.get(i).getExtensionId().equals(extensionId)) {
                stream = localStreams.get(i);
                break;
            }
        }
        return stream;
    }

    /**
     * Removes only the last matching entry. With ids [a, b, a], removing "a" drops index 2 and
     * leaves index 0.
     */
    private void removeRemoteStreamByStreamId(String streamid) {
        int index = -1;
        for (int i = 0; i < remoteStreams.size(); i++) {
            if (remoteStreams.get(i).getStreamId().equals(streamid)) {
                index = i;
            }
        }
        if (index != -1) {
            remoteStreams.remove(index);
        }
    }

    /**
     * As with the remote list, only the last match is removed.
     */
    private void removeLocalStreamByStreamId(String streamid) {
        int index = -1;
        for (int i = 0; i < localStreams.size(); i++) {
            if (localStreams.get(i).getStreamId().equals(streamid)) {
                index = i;
            }
        }
        if (index != -1) {
            localStreams.remove(index);
        }
    }

    /**
     * The user with this id must be in _users, or the lookup yields null and the first field
     * assignment throws.
     */
    private void streamReady(final String id, final JSONObject properties, final JSONObject param, final String fromId){
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                final RoomUser user = _users.get(id);
                if (properties.has("hasaudio")) {
                    user.hasAudio = properties.optBoolean("hasaudio");
                }
                if (properties.has("hasvideo")) {
                    user.hasVideo = properties.optBoolean("hasvideo");
                }
                if (properties.has("candraw")) {
                    user.canDraw = properties.optBoolean("candraw");
                }

                if (properties.has("publishstate")) {
                    user.publishState = properties.optInt("publishstate");
                }
                if (properties.has("disableaudio")) {
                    user.disableaudio = properties.optBoolean("disableaudio", false);
                }
                if (properties.has("disablevideo")) {
                    user.disablevideo = properties.optBoolean("disablevideo", false);
                }

                // Every key, including the ones copied into fields above, is merged into
                // user.properties and overwrites earlier values.
                Iterator<String> iterator = properties.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    user.properties.put(key, properties.opt(key));
                }
                logd(param.toString());
                // The whiteboard is told only when a callback is registered. If jsonToMap fails,
                // neither is called, but the user fields have already been changed.
                if (_cbk != null) {
                    try {
                        Map<String, Object> map = AppRTCUtils.jsonToMap(properties);
                        _cbk.roomManagerUserChanged(user, map, fromId);
                        if (_wb != null) {
                            _wb.roomManagerUserChanged(user, map, fromId);
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private void step4Join() {
        if (_status < STATUS_JOINING) {
            this.setStatus(STATUS_JOINING);
            HashMap<String, Object> properties;
            // The existing properties map of _myself is reused and changed in place, so "udpstate"
            // added below is also part of the emitted "properties".
            if (_myself.properties != null) {
                properties = _myself.properties;
            } else {
                properties = new HashMap<String, Object>();
            }
            properties.put("hasaudio", Boolean.valueOf(_myself.hasAudio));
            properties.put("hasvideo", Boolean.valueOf(_myself.hasVideo));
            properties.put("role", Integer.valueOf(_myself.role));
            properties.put("nickname", _myself.nickName);
            properties.put("publishstate", Integer.valueOf(_myself.publishState));
            properties.put("disablevideo", _myself.disablevideo);
            properties.put("disableaudio", _myself.disableaudio);
            properties.put("roomtype", _room_type);
            // Drawing is allowed for roles below 2, so role 0 or 1 gets candraw true.
            _myself.canDraw = (_myself.role < 2);
            properties.put("candraw", _myself.canDraw);
            _myself.properties = properties;
            _myself.properties.put("udpstate", 1);

            Map<String, Object> namedParameters = new HashMap<String, Object>();
            namedParameters.put("userId", _myself.peerId);
            namedParameters.put("roomId", _room_id);
            namedParameters.put("version", version);
            try {
                if (_room_properties != null) {
                    // optInt returns 0 when "maxvideo" is absent, so both a missing value and 0
                    // fall back to 7. {"maxvideo":4} sends 4.
                    if (_room_properties.optInt("maxvideo") == 0) {
                        namedParameters.put("maxVideo", 7);
                    } else {
                        namedParameters.put("maxVideo", _room_properties.optInt("maxvideo"));
                    }
                } else {
                    namedParameters.put("maxVideo", 7);
                }
                namedParameters.put("videofps", _room_video_fps);
                namedParameters.put("videowidth", _room_video_width);
                namedParameters.put("videoheight", _room_video_height);


                if (recordfilepath != null && !recordfilepath.isEmpty()) {
                    namedParameters.put("recordfilepath", recordfilepath);
                }
                // "servername" is copied into _room_properties before the emit. Only
                // JSONObject.put here can throw the caught JSONException.
                if (_room_properties != null && _myself.properties != null) {
                    if (_myself.properties.containsKey("servername")) {
                        _room_properties.put("servername", _myself.properties.get("servername"));
                    }
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

            namedParameters.put("properties", properties);
            final JSONObject js = new JSONObject(namedParameters);
            logd("emit_joinroom=" + js.toString());

            socket.emit("joinRoom", js, new Ack() {
                @Override
                public void call(Object... args) {
                    logd("joinRoom_Ack=" + Arrays.toString(args));
                    // args[0] must be an Integer. On a nonzero code the message in args[1] is only
                    // logged, and the status stays JOINING, so step4Join will not emit again.
                    int errorCode = (Integer) args[0];
                    if (errorCode != 0) {
                        String errorDes = (String) args[1];
                        loge(errorDes);
                    } else {
                        logd("Successfully connected to the room!");
                        final JSONObject jsobj = (JSONObject) args[1];

                        // The ack runs on the socket thread, so these are cleared before the UI
                        // work is posted.
                        _room_msglistok = false;
                        _room_earlymsgs = null;

                        RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!_ut) {
                                    _audioManager = AppRTCAudioManager.create(ApplicationContext);
                                    logd("Starting the audio manager...");
                                    _audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
                                        @Override
                                        public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice audioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
                                            logd("onAudioManagerDevicesChanged: " + availableAudioDevices + ", " + "selected: " + audioDevice);
                                        }
                                    });
                                }

                                // The status becomes ALLREADY before any user or stream callback
                                // runs.
                                setStatus(STATUS_ALLREADY);

                                // The ack data must contain "userlist", "roominfo.streams" and
                                // "msglist". Otherwise optJSONArray or optJSONObject returns null
                                // and the loop throws.
                                for (int i = 0; i < jsobj.optJSONArray("userlist").length(); i++) {		//得到成员列表，并回调

                                    JSONObject user = jsobj.optJSONArray("userlist").optJSONObject(i);
                                    RoomUser roomUser = new RoomUser(user);

                                    logd(user.toString());

                                    _users.put(roomUser.peerId, roomUser);
                                    if (_cbk != null) {
                                        _cbk.roomManagerUserJoined(roomUser, true);
                                    }
                                }
                                //订阅流
                                JSONObject jsRoomInfo = jsobj.optJSONObject("roominfo");
                                JSONArray jsStreams = jsRoomInfo.optJSONArray("streams");
                                for (int i = 0; i < jsStreams.length(); i++) {
                                    JSONObject jsstream = jsStreams.optJSONObject(i);
                                    Stream stream = new Stream(jsstream, false);
                                    try {
                                        // A stream without attributes or type is still added and
                                        // subscribed, because the JSONException only skips the id
                                        // capture. If there are several media or screen streams,
                                        // the last one listed wins.
                                        if (jsstream.getJSONObject("attributes").getString("type").equals("media")) {
                                            mediaStreamId = stream.getStreamId();
                                            currentMediaStreamFileId = jsstream.getJSONObject("attributes").optLong("fileid");
                                        }
                                        if (jsstream.getJSONObject("attributes").getString("type").equals("screen")) {
                                            screenStreamId = stream.getStreamId();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    remoteStreams.add(stream);
                                    if (jsstream != null) {
                                        subscribeFromPeer(jsstream);
                                    }
                                }

                                //msgList
                                logd("msgList");
                                JSONObject msgs = jsobj.optJSONObject("msglist");
                                logd("msglist=" + msgs.toString());
                                // Any messages already held in _room_earlymsgs are merged with the
                                // server snapshot, and the flag and list are reset together so
                                // this list is the only copy left.
                                final List<Object> msgarr = (_room_earlymsgs != null) ? _room_earlymsgs : new ArrayList<Object>();
                                _room_msglistok = true;
                                _room_earlymsgs = null;

                                Iterator<String> iterator = msgs.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    try {
                                        Map<String, Object> map = AppRTCUtils.jsonToMap(msgs.optJSONObject(key));
                                        msgarr.add(map);
                                        logd("msgList map" + key + map.toString());
                                    } catch (org.json.JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                                logd("msgList count = " + msgarr.size());

                                // JSONObject keys have no defined order, so messages are sorted by
                                // ascending "seq" before replay. For example, seq 5, 2, 9 is
                                // replayed as 2, 5, 9.
                                Collections.sort(msgarr, new Comparator() {
                                    @Override
                                    public int compare(Object lhs, Object rhs) {
                                        Map<String, Object> mapl = (Map<String, Object>) lhs;
                                        Map<String, Object> mapr = (Map<String, Object>) rhs;
                                        Integer it1 = optInt(mapl, "seq");
                                        Integer it2 = optInt(mapr, "seq");
                                        return it1.compareTo(it2);
                                    }
                                });

                                final List<Object> final_list = msgarr;
                                logd("onRemoteMsgList");
                                if (_wb != null) {
                                    // The whiteboard receives the sorted list before the messages
                                    // are replayed through onRemoteMessage.
                                    _wb.onRoomConnected(jsobj.optJSONArray("userlist"), final_list);
                                }
                                for (Object message : final_list) {
                                    if (message instanceof Map) {

                                        onRemoteMessage(true, true, (Map<String, Object>) message);

                                    }
                                }
                                if (_cbk != null) {
                                    // "servername" is sent only when a callback is registered, and
                                    // it goes out before roomManagerRoomJoined.
                                    changeUserProperty(_myself.peerId, "__all", "servername", defaultServerName);
                                    _cbk.roomManagerRoomJoined();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    public String getVersion() {
        return VERSION;
    }

    private void checkCurrentStatus() {
        logd("checkCurrentStatus " + _status + " media: " + _mediastatus);
        // Whichever of the socket or the media reaches its state second triggers the join; both
        // checks are exact matches, so any other pair of states does nothing.
        if (_status == STATUS_CONNECTED && _mediastatus == MEDIASATUS_RUNNING) {
            step4Join();
        } else if (_status == STATUS_DISCONNECTED && _mediastatus == MEDIASATUS_IDLE) {
            setStatus(STATUS_IDLE);
        }
    }

}
