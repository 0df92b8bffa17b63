package com.velmeren.roomsdk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.velmeren.internal.webrtcpeerandroid.TKMediaConfiguration;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;

import io.socket.client.Ack;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.StatsObserver;
import org.webrtc.VideoRenderer;

/**
 * Room Manager
 * This class for in room manager
 */
public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver, CameraCallback {
    public static String VERSION = "2018-06-02 v1";
    public static int ERR_OK = 0;
    public static int ERR_NOT_INITIALIZED = 1;
    public static int ERR_INVALID_STATUS = 2;
    public static int ERR_BAD_PARAMETERS = 4;
    public static int ERR_USER_NOT_PUBLISHING = 6;
    public static int ERR_USER_NOT_PLAYING = 7;
    private static volatile Context ApplicationContext = null;
    private static boolean _ut = false;
    private static int STATUS_IDLE = 0;
    private static int STATUS_CHECKING = 1;
    private static int STATUS_GETTINGCFG = 2;
    private static int STATUS_CONNECTING = 3;
    private static int STATUS_ALLREADY = 6;
    private static int STATUS_DISCONNECTING = 7;
    private static int STATUS_DISCONNECTED = 8;

    /* socket */
    private Socket socket = null;

    private TKWebRTCPeer _media = null;
    private IRoomManagerCbk _cbk = null;
    private IRoomWhiteBoard _wb = null;

    interface ClassRoomManagerAsyncHandler {
        void onComplete(int ret, Object info);
    }

    /* room connect parameters */
    private String _host;
    private int _port;
    /* room connect parameters */
    private RoomUser _myself = null;
    private String _room_uri = null;
    private String _config_room_uri = null;
    private int connectTime = 0;
    /* room attribution */
    private String _room_id = null;
    private int _room_type = 0;
    private String _room_name = null;
    private JSONObject _room_properties = null;
    private Object _room_filelist = null;
    int _room_video_width = 320;
    int _room_video_height = 320;
    int _room_video_fps = 15;
    int _room_video_maxbps = 256;
    private boolean _useOpenGL = true;
    /* room attribution */
    private TKMediaConfiguration _configuration = null;
    /**
     * These are concurrent collections, so callbacks on other threads can update them without
     * external locking.
     */
    private ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();
    private int _status = STATUS_IDLE;


    private String _MP3Url;

    private boolean mobilenameOnList = false;
    public static String recordfilepath = "";

    private List<String> remoteUnSubStreams = Collections.synchronizedList(new ArrayList<String>());

    private String defaultServerName = "";

    private boolean autoSubscribeAV = true;


    public int joinRoom(String host, int port, String nickname, final Map<String, Object> params, Map<String, Object> properties, boolean useOpenGL) {
        if (ApplicationContext == null && !_ut) return ERR_NOT_INITIALIZED;
        if (_cbk == null) return ERR_NOT_INITIALIZED;
        if (_status != STATUS_IDLE) return ERR_INVALID_STATUS;
        _room_uri = null;
        _config_room_uri = null;
        _port = port;
        connectTime = 0;
        _room_id = null;
        logd("roomId_06==" + _room_id);
        _room_type = 0;
        _room_name = null;
        _room_properties = null;
        // Video defaults are reset on every join, so values from a previous room do not carry
        // over.
        _room_video_width = 320;
        _room_video_height = 320;
        _room_video_fps = 15;
        _room_video_maxbps = 256;
        _useOpenGL = useOpenGL;
        _configuration = null;
        _myself = new RoomUser();
        _myself.peerId = "";
        _myself.nickName = nickname;
        _myself.publishState = 0;
        // The value under "mobilenameOnList" must be a Boolean, or the cast throws.
        mobilenameOnList = params.containsKey("mobilenameOnList") ? (boolean) params.get("mobilenameOnList") : false;
        // The caller's map is copied, so the device keys added below never touch it.
        _myself.properties = (properties == null) ? new HashMap<String, Object>() : new HashMap<String, Object>(properties);
        String type = getDeviceType();
        _myself.properties.put("devicetype", type);
        _myself.properties.put("systemversion", "" + android.os.Build.VERSION.SDK_INT);
        _myself.properties.put("version", getVersion());
        _myself.properties.put("appType", "mobileApp");


        // Host must contain a dot unless it is an IP. The part before the first dot is the server
        // name, for example "s1.example.com" gives "s1". With a "servername" param, "s2" turns
        // that host into "s2.example.com".
        if (params.containsKey("servername")) {
            if (!isIp(host)) {
                host = params.get("servername") + host.substring(host.indexOf("."));
            }
            _myself.properties.put("servername", params.get("servername"));
            defaultServerName = (String) params.get("servername");
        } else {
            _myself.properties.put("servername", host.substring(0, host.indexOf(".")));
            defaultServerName = host.substring(0, host.indexOf("."));
        }
        if (params.containsKey("volume")) {
            _myself.properties.put("volume", params.get("volume"));
        }
        if (params.containsKey("autoSubscribeAV")) {
            autoSubscribeAV = (Boolean) params.get("autoSubscribeAV");
        }
        this._host = host;
        step1Checkroom(host, port, params, new ClassRoomManagerAsyncHandler() {
            @Override
            public void onComplete(int ret, Object info) {
                logd("step1Checkroom ret=" + ret);
                // Continues only if the status is still STATUS_CHECKING; otherwise ret is passed
                // to roomManagerDidFailWithError, even when it is ERR_OK.
                if (ret == ERR_OK && _status == STATUS_CHECKING) {
                    sendDeviceInfo(_room_properties.optString("companyid"), _room_id);
                    if (_wb != null) {
                        // The file list is fetched only when a whiteboard is set, and in parallel
                        // with the config request; its result does not gate step3Connect.
                        step2GetFileList(_host, _port, new ClassRoomManagerAsyncHandler() {
                            @Override
                            public void onComplete(int ret, Object info) {
                                logd("step2GetFileList ret=" + ret);
                                // A null result is replaced by an empty JSONObject, so onFileList
                                // never receives null.
                                if (info != null)
                                    _room_filelist = info;
                                else
                                    _room_filelist = new JSONObject();

                                // _wb is checked again because it may have been cleared while the
                                // request was in flight.
                                if (_wb != null)
                                    _wb.onFileList(_room_filelist);
                            }
                        });
                    }

                    step2GetConfig(_host, _port, new ClassRoomManagerAsyncHandler() {
                        @Override
                        public void onComplete(int ret, Object info) {
                            logd("step2GetConfig ret=" + ret);
                            // Connects only if the status is still STATUS_GETTINGCFG when the
                            // config arrives.
                            if (ret == ERR_OK && _status == STATUS_GETTINGCFG) {
                                step3Connect();
                            } else {
                                if (_cbk != null) _cbk.roomManagerDidFailWithError(ret);
                            }
                        }
                    });
                } else {
                    if (_cbk != null) {
                        _cbk.roomManagerDidFailWithError(ret);
                    }
                }
            }
        });
        // Returns as soon as the checks are started; the real outcome arrives through the
        // callbacks.
        return ERR_OK;
    }

    /**
     * switchService
     *
     * @param serverName
     */
    public void switchService(final String serverName) {
        // Acts only when connected, the room properties are known, the server name actually
        // changes and the host is a domain name rather than an IP. For example, _host
        // "a.example.com" with serverName "b" becomes "b.example.com".
        if (socket != null && socket.connected() && !(_room_properties == null) && !serverName.equals(_room_properties.optString("servername")) && !isIp(_host)) {
            _room_uri = null;
            _myself.properties.put("servername", serverName);
            _host = serverName + _host.substring(_host.indexOf("."));
            ++connectTime;
            step2GetConfig(_host, _port, new ClassRoomManagerAsyncHandler() {
                @Override
                public void onComplete(int ret, Object info) {
                    logd("step2GetConfig ret=" + ret);
                    if (ret == ERR_OK && _status == STATUS_GETTINGCFG) {
                        // Once the new config has arrived, the switch only drops the current
                        // socket; nothing in this method reconnects.
                        socket.disconnect();
                    } else {
                        if (_cbk != null) _cbk.roomManagerDidFailWithError(ret);
                    }
                }
            });
        }
    }

    /**
     * @param host         server address
     * @param port         server port
     * @param nickname     user nick name
     * @param params       config params
     * @param properties   user properties
     * @param useOpenGL    useOpenGL
     * @return join room result
     */
    public int joinPlayBackRoom(String host, int port, String nickname, final Map<String, Object> params, Map<String, Object> properties, boolean useOpenGL) {
        if (ApplicationContext == null && !_ut) return ERR_NOT_INITIALIZED;
        if (_cbk == null) return ERR_NOT_INITIALIZED;
        if (_status != STATUS_IDLE) return ERR_INVALID_STATUS;

        _room_uri = null;
        _config_room_uri = null;
        this._host = host;
        this._port = port;
        connectTime = 0;
        // Room properties left over from setRoomProperties are read first, but _room_id and
        // _room_type are overwritten from params below.
        if (_room_properties != null) {
            _MP3Url = _room_properties.optString("voicefile", "");
            _room_type = _room_properties.optInt("roomtype");
            RoomControler.chairmanControl = _room_properties.optString("chairmancontrol");
            try {
                JSONArray trophyArray = _room_properties.optJSONArray("trophy");
                if (trophyArray != null && RoomControler.isCustomTrophy()) {
                    setDataTrophy(trophyArray);
                }
                _room_name = _room_properties.getString("roomname");
                _room_id = _room_properties.getString("serial");
                logd("roomId_01==" + _room_id);
                _room_type = _room_properties.getInt("type");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        _room_id = (String) params.get("serial");
        _room_video_width = 320;
        _room_video_height = 320;
        _room_video_fps = 15;
        _room_video_maxbps = 256;
        // The path is URL-decoded, for example "a%20b" becomes "a b"; a missing path becomes "".
        recordfilepath = params.get("path") == null ? "" : (String) params.get("path");
        recordfilepath = Uri.decode(recordfilepath);
        this._useOpenGL = useOpenGL;
        _configuration = null;
        _myself = new RoomUser();
        _myself.peerId = (String) params.get("userid");
        // params must hold an Integer under "type"; a missing value makes the unboxing throw.
        _room_type = (int) params.get("type");
        if (_myself.peerId == null || _myself.peerId.isEmpty()) {
            _myself.peerId = UUID.randomUUID().toString();
        }

        // Own peer id gets ":playback", and the room id becomes serial plus that id, for example
        // "123" and "u1" give "123u1:playback".
        _myself.peerId = _myself.peerId + ":playback";
        logd("roomId_02==" + _room_id);
        _room_id = _room_id + _myself.peerId; // playback room id carries the user's playback peer id
        logd("roomId_03==" + _room_id);
        _myself.nickName = nickname;
        _myself.publishState = 0;
        mobilenameOnList = params.containsKey("mobilenameOnList") ? (boolean) params.get("mobilenameOnList") : false;
        // Unlike joinRoom, null properties stay null here; reConnectRoom handles that case.
        _myself.properties = (properties == null) ? null : new HashMap<String, Object>(properties);

        step2GetConfig(host, port, new ClassRoomManagerAsyncHandler() {
            @Override
            public void onComplete(int ret, Object info) {
                logd("step2GetConfig ret=" + ret);
                if (ret == ERR_OK && _status == STATUS_GETTINGCFG) {
                    step3Connect();
                } else {
                    if (_cbk != null) {
                        _cbk.roomManagerDidFailWithError(ret);
                    }
                }
            }
        });

        return ERR_OK;
    }

    public int leaveRoom() {
        return leaveRoom(false);
    }


    public int leaveRoom(boolean bBreakOff) {
        if (_status == STATUS_IDLE || _status == STATUS_DISCONNECTING) return ERR_INVALID_STATUS;

        // The status is captured before setStatus so the branches below see the state the caller
        // left from.
        int CurStatus = _status;
        logd("CurStatus = " + CurStatus);
        RoomManager.recordfilepath = "";
        setStatus(STATUS_DISCONNECTING);


        /* disconnect */
        if (CurStatus < STATUS_CONNECTING) {
            setStatus(STATUS_DISCONNECTED);
        } else if (bBreakOff || CurStatus == STATUS_CONNECTING) {
            // If the socket is already null, the status stays STATUS_DISCONNECTING.
            if (socket != null) {
                socket.disconnect();
                socket = null;
                setStatus(STATUS_DISCONNECTED);
            }
        } else {
            if (socket != null) {
                socket.disconnect();
                socket = null;
            }
        }
        connectTime = 0;
        return ERR_OK;
    }

    public int reConnectRoom(Map<String, Object> properties) {
        logd("reConnectRoom " + _status);
        // Needs STATUS_IDLE and a peer id from an earlier join; _myself must already exist.
        if (_status != STATUS_IDLE) return ERR_INVALID_STATUS;
        if (_myself.peerId != null && !_myself.peerId.isEmpty()) {
            // New properties are merged over the existing ones, so repeated keys take the new
            // value.
            if (properties != null) {
                if (_myself.properties != null)
                    _myself.properties.putAll(properties);
                else
                    _myself.properties = new HashMap<String, Object>(properties);
            }
            step2InitMedia();
            step3Connect();
        } else {
            return ERR_INVALID_STATUS;
        }
        return ERR_OK;
    }

    public int getRoomType() {
        return _room_type;
    }

    public final String getRoomName() {
        return _room_name;
    }

    public final JSONObject getRoomProperties() {
        return _room_properties;
    }

    public void setRoomProperties(JSONObject _room_properties) {
        this._room_properties = _room_properties;
    }

    /**
     * @return myself information
     */
    public final RoomUser getMySelf() {
        return _myself;
    }

    public final RoomUser getUser(String peerId) {
        return ((peerId == null) ? null : _users.get(peerId));
    }

    /**
     * Returns a snapshot copy; later joins and leaves do not show in it.
     */
    public final Map<String, RoomUser> getUsers() {
        Map<String, RoomUser> _get_users = new HashMap<String, RoomUser>();
        _get_users.putAll(_users);
        return _get_users;
    }


    public int playVideo(String peerId, final Object view) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (peerId == null || peerId.isEmpty() || view == null || !(view instanceof VideoRenderer.Callbacks))
            return ERR_BAD_PARAMETERS;
        // Own video is attached locally only while it is not disabled; otherwise the id is looked
        // up as a remote stream.
        if (peerId.equals(_myself.peerId) && !_myself.disablevideo) {
            if (_media != null)
                _media.attachRendererToLocalStream((VideoRenderer.Callbacks) view);
        } else {
            Log.e("xiao", "playvideo");

            // Streams in remoteUnSubStreams are refused just like unknown ones.
            if (findRemoteStreamBextensionId(peerId) == null || remoteUnSubStreams.contains(findRemoteStreamBextensionId(peerId).getStreamId())) {
                return ERR_BAD_PARAMETERS;
            } else {
                Stream stream = findRemoteStreamBextensionId(peerId);
                // Unmutes video but keeps the stream's current audio mute state.
                muteStream(stream, false, stream.isMuteAudio());
                if (!_media.attachRendererToPeer((VideoRenderer.Callbacks) view, findRemoteStreamBextensionId(peerId).getStreamId())) {
                    return ERR_USER_NOT_PUBLISHING;
                }
            }
        }
        return ERR_OK;
    }


    /**
     * @param peerId A Steam peerId
     * @return unPlay result
     */
    public int unPlayVideo(String peerId) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (peerId == null || peerId.isEmpty()) return ERR_BAD_PARAMETERS;
        if (_media != null && peerId.equals(_myself.peerId)) {
            _media.detachRendererFromLocalStream();
        } else {
            if (findRemoteStreamBextensionId(peerId) == null) {
                return ERR_USER_NOT_PLAYING;
            }
            Stream stream = findRemoteStreamBextensionId(peerId);
            // Mutes video only; the audio mute state is preserved.
            muteStream(stream, true, stream.isMuteAudio());
            if (!_media.detachRendererFromPeer(findRemoteStreamBextensionId(peerId).getStreamId())) {
                return ERR_USER_NOT_PLAYING;
            }
        }
        return ERR_OK;
    }

    /**
     * @param mediaId mediaId
     * @param view    mediaRender view
     * @return int
     */
    public int playMedia(String mediaId, final Object view) {

        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (mediaId == null || mediaId.isEmpty() || view == null || !(view instanceof VideoRenderer.Callbacks))
            return ERR_BAD_PARAMETERS;

        // media stream is keyed as mediaId:media

        String steamPeerIdKey = mediaId + ":" + "media";
        if (findRemoteStreamBextensionId(steamPeerIdKey) == null || remoteUnSubStreams.contains(findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
            return ERR_BAD_PARAMETERS;
        } else {
            Stream stream = findRemoteStreamBextensionId(steamPeerIdKey);
            muteStream(stream, false, false);
            if (!_media.attachRendererToPeer((VideoRenderer.Callbacks) view, findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
                return ERR_USER_NOT_PUBLISHING;
            }
        }
        return ERR_OK;
    }

    /**
     * @param mediaId mediaId
     * @param view    mediaRender view
     * @return int
     */
    public int playScreen(String mediaId, final Object view) {

        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (mediaId == null || mediaId.isEmpty() || view == null || !(view instanceof VideoRenderer.Callbacks))
            return ERR_BAD_PARAMETERS;

        // screen stream is keyed as mediaId:screen

        String steamPeerIdKey = mediaId + ":" + "screen";
        if (findRemoteStreamBextensionId(steamPeerIdKey) == null || remoteUnSubStreams.contains(findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
            return ERR_BAD_PARAMETERS;
        } else {
            Stream stream = findRemoteStreamBextensionId(steamPeerIdKey);
            muteStream(stream, false, false);
            if (!_media.attachRendererToPeer((VideoRenderer.Callbacks) view, findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
                return ERR_USER_NOT_PUBLISHING;
            }
        }
        return ERR_OK;
    }

    /**
     * @param mediaId mediaId
     * @param view    mediaRender view
     * @return int
     */
    public int playFile(String mediaId, final Object view) {

        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (mediaId == null || mediaId.isEmpty() || view == null || !(view instanceof VideoRenderer.Callbacks))
            return ERR_BAD_PARAMETERS;

        // file stream is keyed as mediaId:file

        String steamPeerIdKey = mediaId + ":" + "file";
        if (findRemoteStreamBextensionId(steamPeerIdKey) == null || remoteUnSubStreams.contains(findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
            return ERR_BAD_PARAMETERS;
        } else {
            Stream stream = findRemoteStreamBextensionId(steamPeerIdKey);
            muteStream(stream, false, false);
            if (!_media.attachRendererToPeer((VideoRenderer.Callbacks) view, findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
                return ERR_USER_NOT_PUBLISHING;
            }
        }
        return ERR_OK;
    }

    /**
     * @param mediaId The Screen media id
     * @return int result
     */
    public int unPlayScreen(String mediaId) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (mediaId == null || mediaId.isEmpty()) return ERR_BAD_PARAMETERS;

        String steamPeerIdKey = mediaId + ":" + "screen";
        if (findRemoteStreamBextensionId(steamPeerIdKey) == null) {
            return ERR_USER_NOT_PLAYING;
        } else {
            Stream stream = findRemoteStreamBextensionId(steamPeerIdKey);
            muteStream(stream, true, true);
            if (!_media.detachRendererFromPeer(findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
                return ERR_USER_NOT_PLAYING;
            }
        }

        return ERR_OK;
    }

    /**
     * @param mediaId The File media id
     * @return int
     */
    public int unPlayFile(String mediaId) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (mediaId == null || mediaId.isEmpty()) return ERR_BAD_PARAMETERS;

        String steamPeerIdKey = mediaId + ":" + "file";
        if (findRemoteStreamBextensionId(steamPeerIdKey) == null) {
            return ERR_USER_NOT_PLAYING;
        } else {
            Stream stream = findRemoteStreamBextensionId(steamPeerIdKey);
            muteStream(stream, true, true);
            if (!_media.detachRendererFromPeer(findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
                return ERR_USER_NOT_PLAYING;
            }
        }

        return ERR_OK;
    }

    /**
     * @param mediaId The Media id
     * @return int
     */
    public int unPlayMedia(String mediaId) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (mediaId == null || mediaId.isEmpty()) return ERR_BAD_PARAMETERS;

        String steamPeerIdKey = mediaId + ":" + "media";
        if (findRemoteStreamBextensionId(steamPeerIdKey) == null) {
            return ERR_USER_NOT_PLAYING;
        } else {
            Stream stream = findRemoteStreamBextensionId(steamPeerIdKey);
            muteStream(stream, true, true);
            if (!_media.detachRendererFromPeer(findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
                return ERR_USER_NOT_PLAYING;
            }
        }

        return ERR_OK;
    }

    /**
     * @param videoMulte video mute
     * @param audioMulte audio mute
     */
    private void muteStream(Stream stream, boolean videoMulte, boolean audioMulte) {
        // Local mute flags are set before the message is sent, so they change even if the emit
        // fails. The socket must be non-null.
        stream.setMuteAudio(audioMulte);
        stream.setMuteVideo(videoMulte);
        JSONObject jsmsg = new JSONObject();
        JSONObject js = new JSONObject();
        JSONObject jsconfig = new JSONObject();
        JSONObject jsmute = new JSONObject();
        try {
            js.put("streamId", stream.getStreamId());
            jsmsg.put("type", "updatestream");
            jsmute.put("video", videoMulte);
            jsmute.put("audio", audioMulte);
            jsconfig.put("muteStream", jsmute);
            jsmsg.put("config", jsconfig);
            // Sends
            // {"streamId":id,"msg":{"type":"updatestream","config":{"muteStream":{"video":v,"audio":a}}}}.
            js.put("msg", jsmsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logd("emit_signaling_message=" + js.toString());
        socket.emit("signaling_message", js, null);
    }

    private void getUser(String peerId, final GetUserCallBack ack) {
        JSONArray peerIds = new JSONArray();
        peerIds.put(peerId);
        socket.emit("getUser", peerIds, new Ack() {
            @Override
            public void call(Object... args) {
                // args[0] is the error code. args[1] is an error text when it is non-zero,
                // otherwise the user array.
                int errorCode = (int) args[0];
                if (errorCode != 0) {
                    String errorDes = (String) args[1];
                    // On error, ack is never called.
                    loge(errorDes);
                } else {
                    JSONArray userlist = (JSONArray) args[1];
                    for (int i = 0; i < userlist.length(); i++) {
                        JSONObject user = userlist.optJSONObject(i);

                        RoomUser roomUser = new RoomUser(user);
                        // Users are keyed by peerId, so a fetched user replaces any existing
                        // entry.
                        _users.put(roomUser.peerId, roomUser);
                    }
                    ack.call();
                }

            }
        });
    }

    public int playAudio(String peerId) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (peerId == null || peerId.isEmpty()) return ERR_BAD_PARAMETERS;
        // For own peer, nothing is changed, yet ERR_OK is returned.
        if (peerId.equals(_myself.peerId) && !_myself.disablevideo) {
            if (_media != null) {
            }
        } else {
            if (findRemoteStreamBextensionId(peerId) != null) {
                Stream stream = findRemoteStreamBextensionId(peerId);
                // Unmutes audio and keeps the current video mute state.
                muteStream(stream, stream.isMuteVideo(), false);
            } else {
                return ERR_BAD_PARAMETERS;
            }
        }
        return ERR_OK;
    }

    public int unPlayAudio(String peerId) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (peerId == null || peerId.isEmpty()) return ERR_BAD_PARAMETERS;
        // For own peer, local capture audio is disabled through _media instead of sending a mute
        // message.
        if (peerId.equals(_myself.peerId)) {
            _media.enableLocalAudio(false);
        } else {
            if (findRemoteStreamBextensionId(peerId) == null) {
                return ERR_USER_NOT_PLAYING;
            } else {
                Stream stream = findRemoteStreamBextensionId(peerId);
                muteStream(stream, stream.isMuteVideo(), true);
            }
        }
        return ERR_OK;
    }
}
