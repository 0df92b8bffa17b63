package com.velmeren.roomsdk;

import android.text.TextUtils;
import com.velmeren.internal.webrtcpeerandroid.TKMediaConfiguration;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.StatsObserver;

public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver, CameraCallback {

    //*******************************************************************
    //错误码，方便使用者
    public static int ERR_OK = 0;                            //成功
    public static int ERR_INTERNAL_EXCEPTION = -1;  //内部异常
    public static int ERR_INVALID_STATUS = 2;         //状态错误
    public static int ERR_HTTP_REQUEST_FAILED = 3;   //HTTP通信错误
    public static int ERR_BAD_PARAMETERS = 4;           //参数错误（例如用户指定的peerID找不到）


    //*******************************************************************
    //状态机
    private static int STATUS_CHECKING = 1;                         //正在checkroom,获取房间允许的权限
    private static int STATUS_GETTINGCFG = 2;                      //正在取WebService的地址和端口号

    private static int STATUS_ALLREADY = 6;                       //连接上WebService了

    //*******************************************************************//
    private static boolean _ut = false;                             //如果要运行单元测试，设为true

    //****************************************************************//
    //当前状态
    private int _status = STATUS_IDLE;

    //*****************************************************************
    //http地址
    private static String HTTP = "http://";
    private static String WEBFUNC_CHECKroom = "/ClientAPI/checkroom";

    private static String WEBFUNC_GETCONFIG = "/ClientAPI/getconfig";
    public static String recordfilepath = "";

    private String ClassDocServerAddr = null;
    private String ClassDocServerAddrBackup = null;

    //*******************************************************************
    //通信相关
    private Socket socket = null;
    private TKWebRTCPeer _media = null;
    private String mediaStreamId;
    private String localStreamId;
    private RoomUser _myself = null;
    private String _MP3Url;
    private String _host;
    private String _room_host = null;
    private String _room_uri = null;
    private String _config_room_uri = null;
    private String _room_id = null;         //房间号
    private int _room_type = 0;               //房间类型
    private String _room_name = null;
    private JSONObject _room_properties = null;
    private String _room_ip = null;          //获取的房间配置IP
    private String _test_ip = null;
    private int _test_port = 0;
    private AppRTCAudioManager _audioManager = null;
    private List<Trophy> trophyList = new ArrayList<>();

    //******************************************************************
    //内部使用
    private int _req_seq = 100;
    private int sendCount = 0;

    private boolean isAudioOnlyRoom = false;

    private HashMap<Integer, Request> _requests = new HashMap<Integer, Request>();
    private final Object _requestsLock = new Object();

    private class Request {
        public int reqType;
        public int reqSeq;
        public String reqParam;
        public String reqOtherParam;

        public Request(int type, int seq, String param, String otherParam) {
            reqType = type;
            reqSeq = seq;
            reqParam = param;
            reqOtherParam = otherParam;
        }
    }

    //******************************************************************************
    //异步http请求通用异步回调接口

    interface ClassRoomManagerAsyncHandler {
        void onComplete(int result, Object data);
    }


    //开始采集音视频
    protected void publishMyStream() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            if (isAudioOnlyRoom) {
                changeUserPublish(_myself.peerId, 1);
            } else {
                changeUserPublish(_myself.peerId, 3);
            }
        }
    }

    //停止采集音视频
    protected void unPublishMyStream() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            changeUserPublish(_myself.peerId, 0);
        }
    }


    public void publishVideo() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            int publishState = 2;//只有视频
            if (_myself.publishState == 1 || _myself.publishState == 3) {
                publishState = 3;
            }
            changeUserPublish(_myself.peerId, publishState);
        }
    }

    public void publishAudio() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            int publishState = 1;//只有音频
            if (_myself.publishState == 2 || _myself.publishState == 3) {
                publishState = 3;
            }
            changeUserPublish(_myself.peerId, publishState);
        }
    }

    public void unPublishVideo() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            int publishState = 0;
            if (_myself.publishState == 3 || _myself.publishState == 1) {
                publishState = 1;
            }
            changeUserPublish(_myself.peerId, publishState);
        }
    }

    public void unPublishAudio() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            int publishState = 0;
            if (_myself.publishState == 3 || _myself.publishState == 2) {
                publishState = 2;
            }
            changeUserPublish(_myself.peerId, publishState);
        }
    }


    //改变用户的任意属性
    public int changeUserProperty(String peerID, String tellWhom, String key, Object value) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else if (key == null || key.isEmpty() || value == null)
            ret = ERR_BAD_PARAMETERS;
        else {
            Map<String, Object> properties = new HashMap<>();
            properties.put(key, value);

            Map<String, Object> sendInfomap = new HashMap<>();
            sendInfomap.put("id", peerID);
            sendInfomap.put("toID", tellWhom);
            sendInfomap.put("properties", properties);//自定义属性
            JSONObject js = new JSONObject(sendInfomap);
            logd("emit_setProperty=" + js.toString());
            socket.emit("setProperty", js);

            ret = ERR_OK;
        }
        return ret;
    }

    //改变用户发布状态，awt 变更为0 关闭所有推流及拉流；1 只发布音频；2 只发布视频；3 发布音视频
    public int changeUserPublish(String peerID, int awt) {

        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else if (peerID == null || peerID.isEmpty()
                || (isAudioOnlyRoom && awt > 1))
            ret = ERR_BAD_PARAMETERS;
        else {

            if (peerID.equals(_myself.peerId)) {
                onChangeMyPublishStateOnly(awt);
            }
            changeUserProperty(peerID, "__all", "publishstate", new Integer(awt));
            ret = ERR_OK;
        }
        return ret;
    }

    public int disableLocalVideo(boolean disable) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            if (_myself.disablevideo != disable) {
                _myself.disablevideo = disable;
                checkDevice(_myself.publishState);
                changeUserProperty(_myself.peerId, "__all", "disablevideo", new Boolean(disable));
                sendDeviceDisable();
            }
            ret = ERR_OK;
        }
        return ret;
    }

    public int disableLocalAudio(boolean disable) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            if (_myself.disableaudio != disable) {
                _myself.disableaudio = disable;
                checkDevice(_myself.publishState);
                changeUserProperty(_myself.peerId, "__all", "disableaudio", new Boolean(disable));
                sendDeviceDisable();
            }
            ret = ERR_OK;
        }
        return ret;
    }


    //禁用 音视频
    private void sendDeviceDisable() {

        JSONObject jsmsg = new JSONObject();
        JSONObject js = new JSONObject();
        JSONObject jsconfig = new JSONObject();
        JSONObject jsmute = new JSONObject();

        try {
            js.put("streamId", localStreamId);
            jsmsg.put("type", "updatestream");
            jsmute.put("video", _myself.disablevideo);
            jsmute.put("audio", _myself.disableaudio);
            jsconfig.put("muteStream", jsmute);
            jsmsg.put("config", jsconfig);

            js.put("msg", jsmsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        logd("emit_signaling_message=" + js.toString());
        socket.emit("signaling_message", js, null);
    }

    public int sendMessage(String msg, int type) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            JSONObject msgjson = new JSONObject();

            JSONObject js_emit = new JSONObject();
            try {
                msgjson.put("type", type);
                msgjson.put("msg", msg);
                js_emit.put("message", msgjson.toString());
                js_emit.put("userMessage", _myself.peerId);
                js_emit.put("roomMessage", _room_id);

                logd("sendMessage=" + js_emit.toString());
                socket.emit("sendMessage", js_emit);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendCount++;
            loge("sendCount" + sendCount);
            ret = ERR_OK;
        }
        return ret;
    }

    public int sendMessage(String msg, String to, Map<String, Object> attrs) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            JSONObject msgjson = new JSONObject();

            JSONObject js_emit = new JSONObject();
            try {
                if (attrs != null) {
                    for (String key : attrs.keySet()) {
                        msgjson.put(key, attrs.get(key));
                    }
                }
                msgjson.put("msg", msg);
                js_emit.put("message", msgjson.toString());
                js_emit.put("toID", TextUtils.isEmpty(to) ? "__all" : to);
                js_emit.put("userMessage", _myself.peerId);
                js_emit.put("roomMessage", _room_id);

                logd("sendMessage=" + js_emit.toString());
                socket.emit("sendMessage", js_emit);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendCount++;
            loge("sendCount" + sendCount);
            ret = ERR_OK;
        }
        return ret;
    }

    //发布消息，修改消息
    public int pubMsg(String msgName/*消息名称*/, String msgId/*消息ID*/, String toID/*接收方的id*/, Object data/*数据*/,
                      boolean save/*是否保存这个消息*/, String associatedMsgID/*关联消息ID*/, String associatedUserID/*关联用户ID*/) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("name", msgName);
            map.put("id", msgId);
            map.put("toID", toID);
            map.put("data", data);
            if (!save)
                map.put("do_not_save", "");
            if (associatedMsgID != null && !associatedMsgID.isEmpty())
                map.put("associatedMsgID", associatedMsgID);
            if (associatedUserID != null && !associatedUserID.isEmpty())
                map.put("associatedUserID", associatedUserID);

            JSONObject js = new JSONObject(map);
            logd("emit_pubMsg" + js.toString());
            socket.emit("pubMsg", js);
            ret = ERR_OK;
        }
        return ret;
    }

    public int pubMsg(String msgName/*消息名称*/, String msgId/*消息ID*/, String toID/*接收方的id*/, Object data/*数据*/,
                      boolean save/*是否保存这个消息*/, long expiresabs) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("name", msgName);
            map.put("id", msgId);
            map.put("toID", toID);
            map.put("data", data);
            map.put("expiresabs", expiresabs);
            if (!save)
                map.put("do_not_save", "");

            JSONObject js = new JSONObject(map);
            logd("emit_pubMsg" + js.toString());
            socket.emit("pubMsg", js);
            ret = ERR_OK;
        }
        return ret;
    }

    public int pubMsg(String msgName, String msgId, String toID, Object data/*数据*/,
                      boolean save, long expiresabs/*绝对时间*/, long expires/*倒计时*/) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("name", msgName);
            map.put("id", msgId);
            map.put("toID", toID);
            map.put("data", data);
            if (expiresabs != -1) {
                map.put("expiresabs", expiresabs);
            }
            map.put("expires", expires);
            if (!save)
                map.put("do_not_save", "");

            JSONObject js = new JSONObject(map);
            logd("emit_pubMsg" + js.toString());
            socket.emit("pubMsg", js);
            ret = ERR_OK;
        }
        return ret;
    }

    public int delMsg(String msgName, String msgId, String toID, Object data) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", msgName);
            map.put("id", msgId);
            map.put("toID", toID);
            map.put("data", data);

            JSONObject js = new JSONObject(map);
            logd("delMsg=" + js.toString());
            socket.emit("delMsg", js);
            ret = ERR_OK;
        }
        return ret;
    }

    //踢人
    public int evictUser(String peerID) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", peerID);

            JSONObject js = new JSONObject(map);
            logd("emit_evictParticipant" + js.toString());
            socket.emit("evictParticipant", js);
            ret = ERR_OK;
        }
        return ret;
    }


    //踢人的时候传递理由
    public int evictUser(String peerID, int reason) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", peerID);
            map.put("reason", reason);

            JSONObject js = new JSONObject(map);
            logd("emit_evictParticipant" + js.toString());
            socket.emit("evictParticipant", js);
            ret = ERR_OK;
        }
        return ret;
    }

    public int selectCameraPosition(boolean front) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            _media.selectCameraPosition(front ? TKMediaConfiguration.NBMCameraPosition.FRONT : TKMediaConfiguration.NBMCameraPosition.BACK);
            ret = ERR_OK;
        }
        return ret;
    }

    public boolean isLocalVideoEnabled() {
        if (_status != STATUS_ALLREADY) {
            return false;
        } else {
            return _media.localVideoEnabled();
        }
    }

    public int enableLocalVideo(boolean enabled) {
        int ret;
        if (_status != STATUS_ALLREADY || _media == null) {
            ret = ERR_INVALID_STATUS;
        } else {
            _media.enableLocalVideo(enabled);
            ret = ERR_OK;
        }
        return ret;
    }

    public boolean isLocalAudioEnabled() {
        if (_status != STATUS_ALLREADY) {
            return false;
        } else {
            return _media.localAudioEnabled();
        }
    }

    public int enableLocalAudio(boolean enabled) {
        int ret;
        if (_status != STATUS_ALLREADY || _media == null) {
            ret = ERR_INVALID_STATUS;
        } else {
            _media.enableLocalAudio(enabled);
            ret = ERR_OK;
        }
        return ret;
    }

    public int setRemoteStreamAudioVolume(double volume) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            _media.setRemoteAudioVolume(mediaStreamId, volume);
            ret = ERR_OK;
        }
        return ret;
    }

    public int useLoudSpeaker(boolean loud) {
        int ret;
        if (_status != STATUS_ALLREADY) {
            ret = ERR_INVALID_STATUS;
        } else {
            _audioManager.setDefaultAudioDevice(loud ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
            ret = ERR_OK;
        }
        return ret;
    }


    //**************************************************
    //下面是一些私有的方法
    private int REQ(int type) {
        return REQ(type, null, null);
    }

    private int REQ(int type, String str) {
        return REQ(type, str, null);
    }

    private int REQ(int type, String str, String strOther) {
        synchronized (_requestsLock) {
            int seq = _req_seq++;
            _requests.put(seq, new Request(type, seq, str, strOther));
            return seq;
        }
    }

    private void step1Checkroom(String host, int port, Map<String, Object> mapBody, final ClassRoomManagerAsyncHandler onComplete) {
        setStatus(STATUS_CHECKING);

        final String url = HTTP + host + ":" + port + WEBFUNC_CHECKroom;

        if (_ut) {
            _room_id = "androidut";
            _room_name = "androidut";
            _room_type = 0;
            _myself.role = 0;
            _myself.peerId = "123";
            onComplete.onComplete(0, null);
            return;
        }

        Boolean first = true;
        String postData = "";
        for (String key: mapBody.keySet())
        {
            if ( first )
                first = false;
            else
                postData += "&";

            postData += key + "=" + mapBody.get( key );
        }

        logd("checkroom url=" + url);
        logd("checkroom "+postData);
        AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection(
                "POST", url, postData, new AsyncHttpURLConnection.AsyncHttpEvents() {

            @Override
            public void onHttpError(String errorMessage) {
                final String error = errorMessage;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        onComplete.onComplete(ERR_HTTP_REQUEST_FAILED, error);
                    }
                });
            }

            @Override
            public void onHttpComplete(final String response) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        int nRet = ERR_INTERNAL_EXCEPTION;
                        try {
                            JSONObject response_json = new JSONObject(response);
                            nRet = response_json.getInt("result");
                            if (nRet == 0) {
                                JSONObject room = response_json.getJSONObject("room");
                                if (room.isNull("serial")) {
                                    nRet = ERR_INTERNAL_EXCEPTION;
                                } else {
                                    _room_properties = room;
                                    RoomControler.chairmanControl = _room_properties.optString("chairmancontrol");
                                    _MP3Url = room.optString("voicefile", "");
                                    JSONArray trophyArray = room.optJSONArray("trophy");
                                    if (trophyArray != null && RoomControler.isCustomTrophy()) {
                                        setDataTrophy(trophyArray);
                                    }
                                    _room_name = room.getString("roomname");
                                    _room_type = room.optInt("roomtype");
                                    _myself.role = response_json.optInt("roomrole");
                                    _myself.canDraw = _myself.role < 2;
                                    _myself.nickName = response_json.optString("nickname");
                                    String peerId = response_json.optString("thirdid");
                                    if (peerId != null && !peerId.isEmpty() && !peerId.equals("0")) {
                                        _myself.peerId = peerId;
                                    } else if (_myself.peerId == null || _myself.peerId.isEmpty()) {
                                        _myself.peerId = UUID.randomUUID().toString();
                                    }

                                    if (recordfilepath != null && !recordfilepath.isEmpty()) {
                                        _room_id = room.getString("serial") + _myself.peerId + ":playback";
                                        logd("roomId_04==" + _room_id);
                                    } else {
                                        _room_id = room.getString("serial");
                                        logd("roomId_05==" + _room_id);
                                    }

                                    //注册并更新配置
                                    dealWithVideoConfig(_room_type, _myself.role, room.optInt("videotype"), room.optInt("videoframerate"));
                                }
                            }
                            onComplete.onComplete(nRet, null);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            //JSON格式错误
                            onComplete.onComplete(ERR_INTERNAL_EXCEPTION, null);
                        }
                    }
                });
            }
        });
        httpConnection.send();

    }

    private void setDataTrophy(JSONArray trophyArray) {
        for (int x = 0; x < trophyArray.length(); x++) {
            Trophy trophy = new Trophy();
            try {
                trophy.companyid = trophyArray.getJSONObject(x).optString("companyid");
                trophy.trophyname = trophyArray.getJSONObject(x).optString("trophyname");
                trophy.trophyimg = trophyArray.getJSONObject(x).optString("trophyimg");
                trophy.trophyvoice = trophyArray.getJSONObject(x).optString("trophyvoice");
                trophy.trophyIcon = trophyArray.getJSONObject(x).optString("trophyIcon");
                trophy.trophyeffect = trophyArray.getJSONObject(x).optString("trophyeffect");
            } catch (Exception e) {
                e.printStackTrace();
            }
            trophyList.add(trophy);
        }
    }

    private void step2GetConfig(final String host, int port, final ClassRoomManagerAsyncHandler onComplete) {
        setStatus(STATUS_GETTINGCFG);
        if (_room_id == null) {
            onComplete.onComplete(ERR_HTTP_REQUEST_FAILED, null);
            return;
        }

        if (_ut) {
            _room_ip = "123.456.789.012";

            onComplete.onComplete(0, null);
            return;
        }

        final String url = HTTP + host + ":" + port + WEBFUNC_GETCONFIG;
        logd("step2GetConfig url+***+serial=" + url + "***" + _room_id);
        AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection(
                "POST", url, "serial=" + _room_id, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(String errorMessage) {
                final String error = errorMessage;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        onComplete.onComplete(ERR_HTTP_REQUEST_FAILED, error);
                    }
                });
            }

            @Override
            public void onHttpComplete(final String response) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject response_json = null;
                        try {
                            response_json = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onComplete.onComplete(ERR_INTERNAL_EXCEPTION, null);
                            return;
                        }

                        if (_test_ip != null) {
                            _config_room_uri = "http://" + _test_ip + ":" + _test_port;
                            _room_host = _test_ip;
                        } else {
                            String sighost = host;
                            if (response_json.has("courseserver")) {
                                String tmp;
                                tmp = response_json.optString("courseserver");
                                if (tmp != null && tmp.length() > 0) {
                                    sighost = tmp;
                                }
                            }
                            if (response_json.has("ClassDocServerAddr")) {
                                ClassDocServerAddr = response_json.optString("ClassDocServerAddr");
                            }
                            if (response_json.has("ClassDocServerAddrBackup")) {
                                ClassDocServerAddrBackup = response_json.optString("ClassDocServerAddrBackup");
                            }
                            String sigport = "8443";
                            int tempport;
                            if (response_json.has("courseserverport")) {
                                tempport = Integer.parseInt(response_json.optString("courseserverport"));
                                tempport += 1;
                                sigport = "" + tempport;
                            }
                            _config_room_uri = "http://" + sighost + ":" + sigport;
                            _room_host = sighost;
                        }

                        logd("_room_uri = " + _room_uri);
                        getDefaultService(_host, onComplete);
                    }
                });
            }
        });

        httpConnection.send();
    }

}
