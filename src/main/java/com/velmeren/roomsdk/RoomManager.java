/*
 * Runs one classroom session on Android through the singleton from getInstance, which needs
 * globalInitialize and setCallbBack to be called first. joinRoom chains HTTP steps: checkroom,
 * then the file list and getconfig, then where.html, and then opens a socket.io connection. When
 * onConnect calls connected, the WebRTC peer starts. checkCurrentStatus emits joinRoom only when
 * the socket side has reached STATUS_CONNECTED and the media side MEDIASATUS_RUNNING. After the
 * join ack, socket events and peer observer callbacks drive local publishing, remote
 * subscriptions, SDP and ICE exchange, message-list replay and user property changes, mostly on
 * the main thread via RunOnUIThread. setStatus carries each transition's side effects:
 * republishing on STATUS_ALLREADY, media teardown on STATUS_DISCONNECTED, and clearing plus leave
 * callbacks on STATUS_IDLE.
 */
package com.velmeren.roomsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velmeren.internal.utilitiesandroid.LooperExecutor;
import com.velmeren.internal.webrtcpeerandroid.TKMediaConfiguration;
import com.velmeren.internal.webrtcpeerandroid.TKPeerConnection;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaCodecVideoDecoder;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoRenderer;

/**
 * Receives signaling and room events from the socket, moves them to the UI thread, and forwards
 * them to _cbk, _wb and _vwb. It also feeds remote SDP and ICE data into _media.
 *
 * Room Manager
 * This class for in room manager
 *
 * Drives one room session: the socket connection and the media peer start separately, and the room
 * is joined only once the socket is connected and media is running.
 *
 * Drives one room session over a socket.io connection: publishing, subscribing and media control,
 * with server replies handled on the UI thread. Session status moves through STATUS_IDLE,
 * STATUS_CONNECTED, STATUS_ALLREADY and STATUS_DISCONNECTED.
 */
//课堂控制类
public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver ,CameraCallback {
    /**
     * Returned by getVersion. joinRoom sends it as the "version" user property, and sendDeviceInfo
     * reports it to the equipment endpoint.
     */
    public static String VERSION = "2018-06-02 v1";
    /**
     * Sent as "version" among the joinRoom named parameters in step4Join. It is separate from the
     * VERSION string above.
     */
    public static int version = 2;
    
    /**
     * Completion callback for the HTTP step chain. code is one of the ERR_* values, or the
     * server's own "result" number when checkroom or getroomfile answers with a nonzero result.
     * result carries the error message on HTTP failure, the roomfile JSON for the file list, and
     * null otherwise.
     */
    static interface ClassRoomManagerAsyncHandler{
        public void onComplete(int code,Object result);
    }
    
    /**
     * Record of an outgoing request, produced by REQ and stored in _requests under its sequence
     * number. It holds the request type constant and up to two string parameters.
     */
    private class Request{
        public Request(int reqType, int reqSeq,String reqParam,String reqOtherParam){
            this.reqType=reqType;
            this.reqSeq=reqSeq;
            this.reqParam=reqParam;
            this.reqOtherParam=reqOtherParam;
            
        }
        public int reqType;
        public int reqSeq;
        public String reqParam;
        public String reqOtherParam;
        
    }

    /**
     * Return codes of the public API. Callers must compare with == against these fields; a zero
     * result from a server reply also equals ERR_OK.
     */
    public static int ERR_OK = 0;   // 0. no error
    public static int ERR_INTERNAL_EXCEPTION = -1;  // -1. internal exception
    public static int ERR_NOT_INITIALIZED = 1;  // 1 not initialized
    public static int ERR_INVALID_STATUS = 2;   // 2. invalid status
    public static int ERR_HTTP_REQUEST_FAILED = 3;  // 3. http request failed
    public static int ERR_BAD_PARAMETERS = 4;    // 4. bad parameters
    public static int ERR_NO_THIS_USER = 5;  // 5. no this user
    public static int ERR_USER_NOT_PUBLISHING = 6; // 6. user not publishing
    public static int ERR_USER_NOT_PLAYING = 7; // 7. user not playing
    
    /**
     * Tag used by logd and loge when not in unit-test mode.
     */
    private static String TAG = "ClassRoom";
    /**
     * Monitor shared by globalInitialize and RunOnUIThread, so a post never sees a handler that is
     * being replaced.
     */
    private static final Object Lock = new Object();
    /**
     * Main-looper handler created by globalInitialize. While it is null, RunOnUIThread runs work
     * inline on the calling thread.
     */
    private static volatile Handler ApplicationHandler = null;
    private static volatile Context ApplicationContext = null;
    /**
     * Lazily built singleton from getInstance. volatile makes the double-checked locking there
     * publish a fully constructed object.
     */
    private static volatile RoomManager Instance = null;
    /**
     * Unit-test mode, set only by setUTAdapters. Logging goes to System.out, checkroom and
     * getconfig return canned values without HTTP, and step3Connect uses the injected socket
     * instead of creating one.
     */
    private static boolean _ut = false;
    //room status
    private static int STATUS_IDLE = 0;
    /**
     * The session statuses are compared numerically elsewhere, for example _status <
     * STATUS_CONNECTING in step3Connect and leaveRoom, and _status < STATUS_JOINING in step4Join
     * and onInitialize. Their values must stay in this ascending order.
     */
    private static int STATUS_CHECKING = 1;
    private static int STATUS_GETTINGCFG = 2;
    private static int STATUS_CONNECTING = 3;
    private static int STATUS_CONNECTED = 4;
    private static int STATUS_JOINING = 5;
    private static int STATUS_ALLREADY = 6;
    private static int STATUS_DISCONNECTING = 7;
    private static int STATUS_DISCONNECTED = 8;
    
    //medie status
    private static int MEDIASATUS_IDLE = 0;
    /**
     * Media lifecycle of _media. INITIALIZING is set in step2InitMedia, RUNNING in onInitialize,
     * CLOSING during STATUS_DISCONNECTED teardown, and IDLE again in onClose.
     */
    private static int MEDIASATUS_INITIALIZING = 1;
    private static int MEDIASATUS_RUNNING = 2;
    private static int MEDIASATUS_CLOSING = 3;
    //Request type
    private static int REQUEST_TYPE_JION = 1;
    /**
     * Request type tags stored in Request.reqType by REQ.
     */
    private static int REQUEST_TYPE_LEAVE = 2;
    private static int REQUEST_TYPE_PUB = 3;
    private static int REQUEST_TYPE_SUB = 4;
    private static int REQUEST_TYPE_ICE = 5;
    private static int REQUEST_TYPE_UNPUB = 6;
    private static int REQUEST_TYPE_UNSUB = 7;
    //universal request SEQ
    private static int REQUEST_ID_UNIVERSAL = 99;
    
    private static String HTTP = "http://";
    private static String WEBFUNC_CHECKroom = "/ClientAPI/checkroom";
    private static String WEBFUNC_GETCONFIG = "/ClientAPI/getconfig";
    private static String WEBFUNC_GETFILELIST = "/ClientAPI/getroomfile";
    private static String WEBFUNC_EQUIPMENT = "/ClientAPI/equipment";
    private static String WEBFUNC_NETWORK = "/ClientAPI/network";
    
    /**
     * Width and height pairs, in ascending order of size.
     */
	// Width and height of each video definition level
    private static int VIDEO_DEFINES[][] = {{80,60},{176,144},{320,240},{640,480},{1280,720},{1920,1080}};
    /**
     * Static playback marker. joinPlayBackRoom sets it from params "path" (URI-decoded) and
     * leaveRoom clears it. When it is non-empty, checkroom builds a playback room id, step4Join
     * sends it as recordfilepath, onConnect skips the config refresh on reconnect, and onUserLeft
     * keeps departed users in _users.
     */
    public static String recordfilepath = "";
    /**
     * Document server addresses taken from the getconfig response when present. Otherwise they
     * keep their previous value, or null.
     */
    private String ClassDocServerAddr = null;
    private String ClassDocServerAddrBackup=null;

    /**
     * Static flag that the publishMedia ack sets to false when the server reports an error.
     */
    public static boolean isMediaPublishing = false;
    /* socket */
    private Socket socket = null;
    /**
     * LooperExecutor started once by the first non-test step3Connect and reused afterwards.
     */
    private LooperExecutor _executor=null;
    /**
     * WebRTC peer. It is built by step2InitMedia only when null and reused. STATUS_DISCONNECTED
     * closes it and sets it back to null, so the next step2InitMedia creates a fresh one.
     */
    private TKWebRTCPeer _media=null; 
    /**
     * Main event sink. joinRoom and joinPlayBackRoom refuse to start without it, and several paths
     * such as clearing _MP3Url and the trophy list on STATUS_IDLE only run when it is set.
     */
    private IRoomManagerCbk _cbk = null;
    /**
     * Whiteboard sink. When set, it also triggers the getroomfile request during join and
     * reconnect, gets first refusal on live messages in onRemoteMessage, and receives the whole
     * sorted message list on join.
     */
    private IRoomWhiteBoard _wb = null;
    private IRoomVideoWhiteBoard _vwb = null;
    /* room connect parameters */
    private RoomUser _myself = null;
    /**
     * Signaling host from getconfig, or the test IP. onInitialize resolves it to an IPv4 address
     * for _room_ip.
     */
    private String _room_host = null;
    /**
     * URI of the socket currently in use. step3Connect copies _config_room_uri into it. onConnect
     * and onDisconnect treat a mismatch between the two as a server switch that needs a reconnect.
     */
    private String _room_uri = null;
    /**
     * Latest signaling URI built by getconfig. getDefaultService reports ERR_OK only when it is
     * non-null.
     */
    private String _config_room_uri = null;

    /**
     * Number of completed connects since the join, incremented by connected and by switchService.
     * Zero makes onConnect take the first-connect path; any higher value makes it refresh the file
     * list and config first.
     */
    private int connectTime=0;
    /* room attribution */
    private String _room_id = null;
    /**
     * Room type from checkroom "roomtype", or from params "type" in playback. It is sent as the
     * "roomtype" property on join and feeds dealWithVideoConfig.
     */
    private int _room_type = 0;
    private String _room_name = null;
    /**
     * Room JSON from checkroom, or set by setRoomProperties. Later reads include companyid,
     * maxvideo and servername, and step4Join writes servername back into it.
     */
    private JSONObject _room_properties = null;
    /**
     * Resolved IPv4 address of the signaling host. When non-null and notChange is false, every
     * dotted IPv4 in remote answers and candidates is replaced with it. step2GetFileList and
     * step2InitMedia clear it, and onInitialize sets it again.
     */
    private String _room_ip = null;
    /**
     * Room file list from getroomfile. An empty JSONObject stands in when the server returned
     * nothing.
     */
    private Object _room_filelist = null;
    /**
     * Capture and join defaults, restored by each join and overwritten by dealWithVideoConfig
     * after checkroom. _room_video_maxbps is the kbps value written into SDP b=AS lines.
     */
    int _room_video_width = 320;
    int _room_video_height = 320;
    int _room_video_fps = 15;
    int _room_video_maxbps = 256;
    /**
     * False from the join ack until the message list has been merged. While false, onPubMsg parks
     * incoming messages in _room_earlymsgs so they are replayed in seq order together with the
     * list. Both fields are guarded by synchronized (this).
     */
    private boolean _room_msglistok = false; //is on message list 
    private List<Object> _room_earlymsgs = null;
    /**
     * Test signaling endpoint from setTestServer. When the IP is set, getconfig ignores the
     * server's courseserver and port and uses these values as given.
     */
    private String _test_ip = null;
    private int _test_port = 0;
    private boolean _hasDatachannel = false;
    private boolean _useOpenGL = true;
    private String _host = null;
    private int _port = 0;
    private VideoRenderer.Callbacks _localView = null;
    private TKMediaConfiguration _configuration = null;
    private AppRTCAudioManager _audioManager = null;
    /**
     * Users keyed by peerId. It is a ConcurrentHashMap because getUser acks write to it from the
     * socket's event thread, while the UI thread reads it.
     */
    private ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();
    /**
     * Trophies appended by setDataTrophy from room JSON. The list is cleared on STATUS_IDLE only
     * when _cbk is set.
     */
    private List<Trophy> trophyList = new ArrayList<Trophy>();
    private HashMap<Integer, ClassRoomManagerAsyncHandler> _callBackHandlers = new HashMap<Integer, ClassRoomManagerAsyncHandler>();
    /**
     * Session status, changed only through setStatus so that the transition side effects run.
     */
    private int _status = STATUS_IDLE;
    private int _mediastatus = MEDIASATUS_IDLE;
    /**
     * Next REQ sequence number. Starting at 100 keeps it clear of REQUEST_ID_UNIVERSAL, which is
     * 99.
     */
    private int _req_seq = 100;
    /**
     * Read from params "mobilenameOnList" on each join and passed into the TKWebRTCPeer
     * constructor. It only takes effect when a new peer is built.
     */
    private boolean mobilenameOnList=false;
    /**
     * 当前媒体流的文件id
     */
    public long currentMediaStreamFileId=-1;
    /**
     * 本地音视频流
     */
    private List<Stream>  localStreams = Collections.synchronizedList(new ArrayList<Stream>());
    /**
     * 远程音视频流
     */
    private List<Stream>  remoteStreams = Collections.synchronizedList(new ArrayList<Stream>());
    /**
     * Ids of remote streams closed locally. playVideo, playMedia, playScreen and playFile refuse
     * to attach to them, and a "ready" signal for the stream removes the id again.
     */
    private List<String>  remoteUnSubStreams = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Counters of sent and received chat messages, used only in log lines.
     */
    private int sendCount = 0;
    private int receiveCount =0;
    //课堂是否正在视频连麦
    private boolean isPublishing =false;
    /**
     * Set by playMedia(boolean) and cleared when the server sends onUpdateAttributeStream. Only
     * one pause or resume command is in flight at a time, and later calls are ignored until an
     * attribute update arrives.
     */
    private boolean isControlMedia =false;
    /**
     * Passed to enableOtherAudio after each successful subscription when autoSubscribeAV is on.
     * true mutes the audio of every remote stream.
     */
    private boolean isMuteAllStream =false;
    private boolean isNotiy=false;
    /**
     * Publish retry counter, shared by the publish ack error path and ICE failure handling. A
     * "ready" signal for the own stream resets it.
     */
    private int publishCount = 0;
    /**
     * Server id of the own camera stream from the publish ack, or "" when none. onAddStream
     * compares it to tell the local stream from remote ones.
     */
    private String localStreamId;
    /**
     * 媒体流ID
     */
    private String mediaStreamId;
    /**
     * 桌面共享流ID
     */
    private String screenStreamId;
    /**
     * True once the own published stream has had a "ready" signal. It picks failure type 1 over 5
     * in StreamFailure messages and UDP error 1 over 2.
     */
    private boolean isConnected = false;
    /**
     * Server areas from getserverarea. Entries are appended on each successful fetch and never
     * removed here.
     */
    private ArrayList<Service> services = new ArrayList<Service>();
    /**
     * 本地客户端连接的服务器名
     */
    private String defaultServerName="";
    /**
     * Taken from where.html "nochange". When true, remote SDP and candidate IPv4 addresses are
     * left as the server sent them.
     */
    private boolean notChange = false;
    /**
     * Set while getserverarea is in flight. requestServerList answers -2 while this or
     * defaultServerRequestIng is set.
     */
    private boolean serverListRequestIng = false;
    /**
     * Set while where.html is in flight. It also blocks requestServerList.
     */
    private boolean defaultServerRequestIng = false;
    /**
     * When true, onClose opens a new socket through step3Connect once media has closed.
     * forceReconnect and a server switch in onDisconnect set it.
     */
    private boolean isReconnect =false;
    /**
     * When true and the own publishState is still 0, a publishstate change for self sends
     * StreamFailure type 4 instead of starting to publish.
     */
    private boolean isInBackGround =false;
    /**
     * Reported as "devicetype" in the user properties and in the equipment report.
     */
    private String deviceType = "AndroidPhone";
    private boolean isAudioOnlyRoom=false;
    /**
     * Read from params "autoSubscribeAV". When false, a "started" signal for a remote stream mutes
     * both its tracks. When true, a successful subscription applies isMuteAllStream to all remote
     * audio.
     */
    private boolean autoSubscribeAV=true;
    /**
     * Voice file URL from room "voicefile", or "" when absent. It is nulled on STATUS_IDLE when
     * _cbk is set.
     */
    private String _MP3Url;
    private HashMap<String,Object> _renders = new HashMap <String,Object>();
    /**
     * Pending requests by sequence number, guarded by _requestsLock.
     */
    private HashMap<Integer , Request> _requests = new HashMap<Integer,Request>();
    private final Object _requestsLock = new Object ();
    
    /**
     * Previous bytesSent for the audio and video ssrc reports. Bandwidth is derived from the
     * difference between consecutive stats reports.
     */
    long audioLastSent ;
    long videoLastSent;

    /**
     * Time in milliseconds of the last frame seen by fakeRender.
     */
    private long localTime = 0;
    
    

    
    /**
     * Handles "msgList". The JSONArray in args[0] goes unchanged to the callback, the whiteboard
     * and the video whiteboard, each only when registered.
     */
    private Emitter.Listener messageList = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            // args is captured by the runnable, so the array is read on the main thread after the
            // hop.
            RunOnUIThread(new Runnable() {public void run() {
                JSONArray jsonArray = (JSONArray)args[0];
                if(_cbk!=null){
                    _cbk.roomManagerOnMsgList(jsonArray);
                }
                if(_wb!=null){
                    _wb.roomManagerOnMsgList(jsonArray);
                }             
                if(_vwb!=null){
                    _vwb.roomManagerOnMsgList(jsonArray);
                }
            }});
        }

    };

    /**
     * Handles "publish_failed" by broadcasting a StreamFailure message with failure type 6 to the
     * super users.
     */
    private Emitter.Listener publish_failed = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    sendPublishFailMsg(6);
                }
            });
        }
    };
    /**
     * Handles "forceReconnect". Disconnecting leads onDisconnect to STATUS_DISCONNECTED and media
     * teardown; onClose then sees isReconnect and calls step3Connect.
     */
    private Emitter.Listener forceReconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
                // Nothing happens when the socket is already down, so isReconnect stays unchanged
                // in that case.
                if (socket.connected()) {
                    socket.disconnect();
                    isReconnect = true;
                }
                }
            });

        }

    };
    /**
     * Handles "playback_updatetime". "current" may arrive as a String or a Number, and any other
     * type leaves it at 0.
     */
    private Emitter.Listener playBackUpdateTime = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            JSONObject jsonObject = (JSONObject)args[0];
            Object key = jsonObject.opt("current");
            long current=0;
            // For example, "1200" and 1200 both become 1200L. A non-numeric string throws
            // NumberFormatException on the main thread.
            if (key instanceof String) {
                current=Long.valueOf((String) key);
              } else if (key instanceof Number) {
              current= ((Number) key).longValue();
              }
            if(_cbk!=null){
                _cbk.roomManagerPlayBackUpdateTime(current);
            }
                }});
        }

    };
    /**
     * Handles "playback_clearAll" by forwarding it to each registered sink.
     */
    private Emitter.Listener playBackClearAll = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            if(_cbk!=null){
                _cbk.roomManagerPlayBackClearAll();
            }
            if(_wb!=null) {
                _wb.roomManagerPlayBackClearAll();
            }
            
            if(_vwb!=null) {
                _vwb.roomManagerPlayBackClearAll();
            }
                }});
        }

    };
    /**
     * Handles "duration". Each of startTime and endTime accepts a String or a Number, and a
     * missing value stays 0.
     */
    private Emitter.Listener duration = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            JSONObject jsonObject = (JSONObject)args[0];
            Object startTime = jsonObject.opt("startTime");
            Object endTime = jsonObject.opt("endTime");
            long start=0;
            long end=0;
            if (startTime instanceof String) {
                start=Long.valueOf((String) startTime);
              } else if (startTime instanceof Number) {
              start= ((Number) startTime).longValue();
              }
            if (endTime instanceof String) {
                end=Long.valueOf((String) endTime);
              } else if (endTime instanceof Number) {
              end= ((Number) endTime).longValue();
              }
            if(_cbk!=null){
                _cbk.roomManagerPlayBackDuration(start,end);
            }
                }});
        }

    };

    /**
     * Handles "playbackEnd" for the main callback only.
     */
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
    /**
     * Handles "onUpdateAttributeStream". Every key in "attrs" is merged into the known remote
     * stream's attrMap, and an update for an unknown stream id is dropped.
     */
    private Emitter.Listener onUpdateAttributeStream = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            JSONObject js = (JSONObject)args[0];
            String streamid = js.optString("id");
            JSONObject jsattr = js.optJSONObject("attrs");
            
            Stream stream = findRemoteStreamByStreamId(streamid);
            
            if(stream!=null){
                long position = jsattr.optLong("position");
                Iterator<String> it = jsattr.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        Object value = jsattr.get(key);
                        stream.attrMap.put(key, value);
                    } catch (JSONException e) {              
                        e.printStackTrace();
                    }
                } 
                // Reopens playMedia(boolean) for the next pause or resume command.
                isControlMedia = false;
                if(_cbk!=null){
                   
                    // position is read from the merged attrMap, so a previous value survives when
                    // the update omits it. With no value at all it reports 0.
                    Number pos = (Number)stream.attrMap.get("position");
                    int posint=0;
                    if(pos!=null){
                        posint = pos.intValue();
                    }
                    try {
                        // Only streams whose "type" attribute is "media" are reported, with pause
                        // defaulting to false. A missing type or a non-boolean pause is caught and
                        // logged.
                        if(stream.attrMap.get("type").equals("media")){
                            _cbk.roomManagerUpdateAttributeStream(stream,posint,(boolean)(stream.attrMap.get("pause")==null?false:stream.attrMap.get("pause")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                }});
        }

    };
    
    /**
     * Handles chat "sendMessage" events. The "message" field is a JSON string parsed here on the
     * socket's event thread. A parse failure is logged and the message dropped.
     */
    private Emitter.Listener onMessageReceive = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            
            JSONObject js = (JSONObject)args[0];
            Log.e("xiao", ""+args);
            final String username = js.optString("fromID");
            String message = js.optString("message");

            JSONObject jsmsg;
            try {
                jsmsg = new JSONObject(message);
                int type =  jsmsg.optInt("type");
                String msg = jsmsg.optString("msg");
                final String image = jsmsg.optString("msgtype");
                // "ts" may be a number or a string; both are parsed through toString. For example,
                // 1500 or "1500" gives 1500, and an absent ts gives 0.
                long l = js.has("ts")?Long.valueOf(js.opt("ts").toString()):0; 
                receiveCount++;
                loge("receiveCount" + receiveCount);

                final long ts = l;
                final JSONObject jsmsg1 = jsmsg;
                RunOnUIThread(new Runnable() {
                public void run() {
                    // An unknown sender is fetched with getUser first, so msgReceCallBack can look
                    // the user up. If that fetch fails, the message is never delivered.
                    RoomUser user = _users.get(username);
                    
                    if(user==null){
                        getUser( username , new GetUserCallBack(){
                            @Override
                            public void call () {
                                msgReceCallBack(username,image,jsmsg1,ts);                              
                            }
                            
                        });
                    }else{
                        msgReceCallBack(username,image,jsmsg1,ts);
                    }
                }});
            } catch (JSONException e1) {
                e1.printStackTrace();
            }  
        }   
    };
    /**
     * Handles "onAddStream". The own stream goes to localStreams; any other stream is recorded
     * once in remoteStreams and then subscribed.
     */
    private Emitter.Listener onAddStream = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            logd("onAddStream = "+Arrays.toString(args));
            JSONObject js = (JSONObject)args[0];
            // The id is read as a long and turned into text. For example, 42 becomes "42", and a
            // missing id becomes "0".
            String streamid = ""+js.optLong("id");
            if(!streamid.equals(localStreamId)){
                if(!hasStream(remoteStreams,streamid)){                   
                    Stream stream  = new Stream(js,false);
                    try {
                        // A media stream records mediaStreamId and its file id, and a screen
                        // stream records screenStreamId. A missing attributes object is caught and
                        // logged, and the stream is still added.
                        if( (js.getJSONObject("attributes").getString("type").equals("media"))){
                            mediaStreamId = streamid;
                            currentMediaStreamFileId = js.getJSONObject("attributes").optLong("fileid");
                        }
                        if( (js.getJSONObject("attributes").getString("type").equals("screen"))){
                        	screenStreamId = streamid;
                        }
                    } catch (JSONException e) {                   
                        e.printStackTrace();
                    }
                    remoteStreams.add(stream);
                }  
                // Runs even when the stream was already listed, so a repeated announcement
                // subscribes again.
                subscribeFromPeer(js);
            }else{
                Stream stream  = new Stream(js,true);
                if(!hasStream(localStreams,streamid)){
                    localStreams.add(stream);
                }                  
            }
                }});

        }

    };
    /**
     * Handles "onRemoveStream". The id is read as a string and compared with the stored string
     * ids.
     */
    private Emitter.Listener onRemoveStream = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            logd("onRemoveStream="+Arrays.toString(args));
            JSONObject js = (JSONObject)args[0];
            String streamid = js.optString("id");
            // The own stream is ignored here. Remote streams are closed and dropped only when
            // known, and mediaStreamId is cleared when it matches.
            if(!streamid.equals(localStreamId)){
                if(hasStream(remoteStreams,streamid)){
                    unsubscribeFromPeer(js);
                    removeRemoteStreamByStreamId(streamid);                           
                }
                if(streamid.equals(mediaStreamId)){
                    mediaStreamId = "";
                    currentMediaStreamFileId = -1;
                }              
            }
                }});
        }

    };
    /**
     * Handles "signaling_message_mediaserver". The payload's "mess" object is dispatched on its
     * type: candidate, answer, ready or started.
     */
    private Emitter.Listener onSignalingMessage = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            JSONObject js = (JSONObject) args[0];
            if (js.has("mess")) {
                JSONObject jsmsg = js.optJSONObject("mess");
                if (jsmsg.has("type")) {
                    if (jsmsg.optString("type").equals("candidate")) {
                       
                        // The candidate arrives as a JSON string nested inside the message, so it
                        // is parsed a second time.
                        String strcandidate = jsmsg.optString("candidate");
                        JSONObject jscandidate = null;
                        try {
                            jscandidate = new JSONObject(strcandidate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String cad = jscandidate.optString("candidate");
                            // Candidates whose address has colon-separated hex groups (IPv6) are
                            // skipped, and so are any whose text contains "TCP". Only the rest are
                            // handed to the peer.
                            if(!Pattern.matches(".+ ([\\da-fA-F]{0,4}:){5,7}[\\da-fA-F]{0,4} .+", cad) && cad.indexOf("TCP")<0){
                                if (_room_ip != null && !notChange) {
                                    cad = cad.replaceAll("(\\d+\\.){3}\\d+", _room_ip);
                                }
                                logd(cad);
                                IceCandidate ice = new IceCandidate(jscandidate.optString("sdpMid"), Integer.parseInt(jscandidate.optString("sdpMLineIndex")),cad);
                                // The connection is named by streamId, falling back to peerId. It
                                // must match the id used in generateOffer so the peer finds the
                                // right connection.
                                String name = js.optString("streamId", "");
                                if(name.isEmpty()){
                                     name = js.optString("peerId");
                                }
                                loge("onSignalingMessage----candidate" + js.toString());
                                _media.addRemoteIceCandidate(ice,name);
                            }
                    } else if (jsmsg.optString("type").equals("answer")) {
                        logd("Got sub sdp answer");
                        final SessionDescription.Type t = SessionDescription.Type.ANSWER;
                        String sdp = jsmsg.optString("sdp");
                        // The bandwidth cap is written before the IP rewrite. Both changes happen
                        // before the answer reaches the peer.
                        sdp = updateBandwidthRestriction(sdp, _room_video_maxbps);
                        String name = js.optString("streamId", "");
                        if(name.isEmpty()){
                             name = js.optString("peerId");
                        }
                        if (_room_ip != null && !notChange) {
                            sdp = sdp.replaceAll("(\\d+\\.){3}\\d+", _room_ip);
                        }
                        loge("onSignalingMessage----answer" + js.toString());
                        _media.processAnswer(new SessionDescription(t,sdp),name);
                        
                    } else if (jsmsg.optString("type").equals("ready")) {
                        loge("onSignalingMessage----ready");
                        
                        // Marks the end of negotiation for one stream. The stream is looked up in
                        // localStreams when the id is the own stream, otherwise in remoteStreams.
                        String streamId =  js.optString("streamId");
                        if(streamId.isEmpty()){
                            streamId = js.optString("peerId");
                        }
                        Stream stream;
                        if(streamId.equals(localStreamId)){
                            stream = findLocalStreamByStreamId(streamId);
                        }else{
                            stream = findRemoteStreamByStreamId(streamId);
                        }                         
                        if(stream!=null){
                            RoomUser user = _users.get(stream.getExtensionId()); 
                            String peerid = stream.getExtensionId();
                            // For the own stream, a ready signal resets the publish retry counter
                            // and sets isConnected. For a remote stream it sets that stream's
                            // flags and resets its subscribe retry counter.
                            if(peerid.equals(_myself.peerId)){
                            	isConnected=true;
                            	publishCount=0;
                            }else{
                            	stream.isConnected=true;
                            	stream.subCount=0;
                            }
                            // Removing the id lets play* attach views to the stream again.
                            remoteUnSubStreams.remove(stream.getStreamId());
                            // Broadcast on every ready signal; it is refused unless the status is
                            // STATUS_ALLREADY.
                            changeUserProperty(_myself.peerId,"__all","udpstate",1);
                            if(_cbk!=null){
                                // The suffix of the extension id chooses the callback. A plain
                                // user stream is reported via its RoomUser, which is fetched first
                                // when unknown.
                                if(stream.getExtensionId().endsWith(":media")){
                                    _cbk.roomManagerMediaPublish(stream);
                                }else if(stream.getExtensionId().endsWith(":screen")){
                                    _cbk.roomManagerScreenPublish(stream);
                                }else if(stream.getExtensionId().endsWith(":file")){
                                    _cbk.roomManagerMoviePublish(stream);
                                }else if(user!=null){
                                    _cbk.roomManagerUserPublished(user);
                                }else if(user==null){
                                	final String finalStreamId = streamId;
                                    getUser( streamId , new GetUserCallBack(){
                                        @Override
                                        public void call () {
                                        	RunOnUIThread(new Runnable() {
                                                public void run() {
                                                RoomUser user = _users.get(finalStreamId);
                                                if(user!=null){
                                                    _cbk.roomManagerUserPublished(user);
                                                }
                                        	}});
                                        }
                                    });
                                }       
                            }
                        } 
                      
                    } else if (jsmsg.optString("type").equals("started")) {
    
                        // With automatic subscription off, each remote stream that starts is
                        // immediately muted for both video and audio until play calls unmute it.
                        if(!autoSubscribeAV){
                            JSONObject jsmute = new JSONObject();
                            JSONObject jsmutemsg = new JSONObject();
                            JSONObject jsconfig= new JSONObject();
                            JSONObject jsmutestream= new JSONObject();
                            String streamId =  js.optString("streamId");
                            if(streamId.isEmpty()){
                                streamId = js.optString("peerId");
                            }
                            if(!streamId.equals(localStreamId)){
                                try {  
                                    jsmute.put("streamId", streamId);
                                    jsmutemsg.put("type", "updatestream");
                                    jsmutestream.put("video", true);
                                    jsmutestream.put("audio", true);
                                    jsconfig.put("muteStream", jsmutestream);
                                    jsmutemsg.put("config", jsconfig);
                                    jsmute.put("msg", jsmutemsg);
                                } catch (JSONException e) {  
                                    e.printStackTrace();  
                                }
                                logd("emit_signaling_message="+js.toString());
                                socket.emit("signaling_message", jsmute, null);
                            }
                        }                                
                    }
                }
            }
                }});
        }
    };
    
    public String getLocalStreamId(){
        return localStreamId;
    }
    public String getDeviceType(){
        return deviceType;
    }
    public void setDeviceType(String type){
        deviceType = type;
    }
    public boolean isInBackGround()
    {
        return isInBackGround;
    }
    
    /**
     * Also copies the flag into the own properties, so the next join and any later property read
     * carry it.
     */
    public void setInBackGround(boolean inBackGround)
    {	
        isInBackGround = inBackGround;
        if(_myself!=null&&_myself.properties!=null)
            _myself.properties.put("isInBackGround", inBackGround);
    }
    
        
    /**
     * Must be called before the join reaches getconfig, which reads _test_ip there.
     */
    public void	setTestServer(String ip, int port) {
        _test_ip = ip;
        _test_port = port;
    }
    /**
     * Camera loss is only forwarded when a callback is already registered at the time of the call.
     */
    @Override
    public void CameraLost(String errMsg) {
        if (_cbk != null) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run()
                {
                    _cbk.roomManagerCameraLost();
                }
	    });
        }
        
    }

    /**
     * Forwarded on the main thread; success is captured by the runnable.
     */
    @Override
    public void onCapturerStarted(boolean success) {
        if (_cbk != null) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run()
                {
                    _cbk.onCapturerStarted(success);
                }
	    });
        }
    }

    @Override
    public void onCapturerStopped() {
        RunOnUIThread(new Runnable() {
            @Override
            public void run()
            {
                if (_cbk != null) {
                    _cbk.onCapturerStopped();
                }
            }
	});
    }
    /**
     * Raw capture frames are not consumed here; both frame hooks are empty.
     */
    @Override
	public void onByteBufferFrameCaptured(byte[] data, int width,
			int height, int rotation, long timeStamp) {	
		
	}

	@Override
	public void onTextureFrameCaptured(int width, int height, int oesTextureId,
			float[] transformMatrix, int rotation, long timestamp) {

	}
    /*A method that logs in the display log*/
    static void logd(String log) {
        // Unit-test mode writes to standard output instead of android.util.Log.
        if (_ut == false)
            Log.d(TAG, log);
        else
            System.out.println(log);
    }	
    /*A method that logs the error log*/
    static void loge(String log) {
        if (_ut == false)
            Log.e(TAG, log);
        else
            System.out.println(log);
    }

    /**
     * Runs the task on the main thread. The task runs inline when called on the main thread, or
     * when no handler exists yet, in which case it runs on the caller's own thread.
     */
    static void RunOnUIThread(Runnable runnable) {
        // The inline path is synchronous, so code after a RunOnUIThread call may run before or
        // after the task depending on the calling thread.
        if (ApplicationHandler == null || Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            // The null check is repeated under Lock, so a post never targets a handler that is
            // being set.
            synchronized(Lock) {
                if(ApplicationHandler!=null)
                    ApplicationHandler.post(runnable);
            }
        }
    }

    /**
     * Test hook. With _ut set, step1Checkroom and step2GetConfig return canned data, and
     * step3Connect attaches listeners to this socket without creating a new one.
     */
    void setUTAdapters(Socket s, TKWebRTCPeer	pc)	{
        _ut = true;
        this.socket	= s;
        _media = pc;
    }

    /**
     * Handles "pubMsg". The JSON is converted to a map on the event thread so it can be buffered.
     * Otherwise it is converted again on the main thread and delivered as a live, non-list
     * message.
     */
    private Emitter.Listener onPubMsg = new Emitter.Listener() {
        @Override
        public void call(final Object...args) {
            logd("onPubMsg"+Arrays.toString(args));
            final JSONObject js = (JSONObject) args[0];
            Map<String, Object> tempmap = null;
            try {
                tempmap = AppRTCUtils.jsonToMap(js);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean buffered = false;
            // Uses the same monitor as the buffer swap in step4Join. A message either lands in
            // _room_earlymsgs before the swap, or is delivered directly after _room_msglistok
            // turns true.
            synchronized (RoomManager.this) {
                if(!_room_msglistok){
                    if(_room_earlymsgs==null){
                        _room_earlymsgs = new ArrayList<Object>();
                    }
                    _room_earlymsgs.add(tempmap);
                    buffered = true;
                }
            }
            if(!buffered){
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map<String, Object> map = AppRTCUtils.jsonToMap(js);
                            onRemoteMessage(true, false, map);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };
    
    /**
     * Handles "delMsg", delivered through onRemoteMessage with add set to false.
     */
    private Emitter.Listener onDelMsg = new Emitter.Listener() {
        @Override
        public void call(final Object...args) {
            final JSONObject js = (JSONObject) args[0];
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    loge("onDelMsg"+Arrays.toString(args));
                    try {
                        Map<String, Object> map = AppRTCUtils.jsonToMap(js);
                        onRemoteMessage(false, false, map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }	
                }
            });
        }
    };
    /**
     * Handles "setProperty". Events without a "properties" object are ignored.
     */
    private Emitter.Listener onSetProperty = new Emitter.Listener() {
      @Override
      public void call(final Object...args) {
        final JSONObject param = (JSONObject) args[0];
        final String id = param.optString("id");
        final String fromId = param.optString("fromID");
        if(param.has("properties")){
          final JSONObject properties = param.optJSONObject("properties");
          RunOnUIThread(new Runnable() {
                   @Override
                   public void run() {
                     logd("setProperty=" + Arrays.toString(args));
                     RoomUser user = _users.get(id);
                     // For the own id, a publishstate change starts or stops publishing through
                     // onChangeMyPublishState. The exception is when the own state is 0 and the
                     // app is in the background; then StreamFailure type 4 is sent instead.
                     if (_myself.peerId.equals(id) ) {
                       user = _myself;
                       if(properties.has("publishstate")) {
                         if(_myself.publishState == 0 && isInBackGround){
                           sendPublishFailMsg(4);
                         }else{
                           onChangeMyPublishState(properties.optInt("publishstate"));
                         }

                       }
                     }
                     // An unknown user is fetched first, because streamReady dereferences the user
                     // from _users.
                     if(user==null){
                       getUser(id, new GetUserCallBack() {
                         @Override
                         public void call() {
                           streamReady(id,properties,param,fromId);
                         }
                       });
                     }else{
                       streamReady(id,properties,param,fromId);
                     }
                   }
              });
        }
          
      }
    };
        
    /**
     * Handles "participantEvicted". The reason defaults to 0 when the event carries no JSON
     * object.
     */
    private Emitter.Listener onParticipantEvicted = new Emitter.Listener() {
        @Override
        public void call(final Object...args) {
          RunOnUIThread(new Runnable() {
            @Override
            public void run() {
              logd("onParticipantEvicted=" + Arrays.toString(args));
              int reason = 0;
              if(args!=null&&args.length>0){
                JSONObject js = (JSONObject) args[0];
                if(js!=null){
                   reason =js.optInt("reason");
                }
              }
              if (_cbk != null) {
                _cbk.roomManagerSelfEvicted(reason);
              }
            }
          });
        }
    };
        


    /**
     * Handles socket "connect". The first connect calls connected straight away. A reconnect first
     * refreshes the file list, when a whiteboard is set, and the config, unless in playback.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
          RunOnUIThread(new Runnable() {
            @Override
            public void run() {
              logd("connect=" + Arrays.toString(args));
              if (connectTime > 0) {
                if (_wb != null) {
                  step2GetFileList(_host, _port, new ClassRoomManagerAsyncHandler() {
                    @Override
                    public void onComplete(int error, Object value) {
                      logd("step2GetFileList ret=" + error);
                      if (value != null) {
                        _room_filelist = value;
                      }else{
                        _room_filelist = new JSONObject();
                      }
                      if(_wb!=null)
                        _wb.onFileList(_room_filelist);
                    }
                  });
                }
                if (TextUtils.isEmpty(recordfilepath)) {
                  step2GetConfig(_host, _port, new ClassRoomManagerAsyncHandler() {
                    @Override
                    public void onComplete(int error, Object value) {
                      logd("step2GetConfig ret=" + error);
                      // The status check drops a config result that arrives after a leave or
                      // another transition.
                      if (error == 0 && _status == STATUS_GETTINGCFG) {
                        logd("step2GetConfig _config_room_uri=" + _config_room_uri);
                        logd("step2GetConfig _room_uri=" + _room_uri);
                        // A different URI means the server moved. Disconnecting leads onDisconnect
                        // to flag isReconnect, and onClose then opens a socket to the new URI.
                        if (!_config_room_uri.equals(_room_uri)) {
                          socket.disconnect();
                        } else {
                          RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                              if (_cbk != null) {
                                connected();
                              }
                            }
                          });
                        }
                      } else {
                        RunOnUIThread(new Runnable() {
                          @Override
                          public void run() {
                            if (_cbk != null) {
                              _cbk.roomManagerDidFailWithError(error);
                            }
                          }
                        });
                      }
                    }
                  });
                }
              } else {
                // The first connect has no config refresh, so media start and STATUS_CONNECTED
                // follow directly.
                RunOnUIThread(new Runnable() {
                  @Override
                  public void run() {
                    connected();
                  }
                });
                      
              }
              
            }
          });
        }
    };
        
    /**
     * Handles socket "disconnect". Every branch ends in STATUS_DISCONNECTED, which tears down
     * media. Only a URI change after a connect also sets isReconnect.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        RunOnUIThread(new Runnable() {
          @Override
          public void run() {
            logd("I got disconnected...=" + Arrays.toString(args));
            // During a server switch, _room_uri still holds the old URI while getconfig has stored
            // the new one, so they differ here.
            if(connectTime>0&&!_config_room_uri.equals(_room_uri)) {
              isReconnect = true;
              setStatus(STATUS_DISCONNECTED);
            }else if(isReconnect){
              setStatus(STATUS_DISCONNECTED);
            }else{
              isReconnect=false;
              setStatus(STATUS_DISCONNECTED);
            }

          }
               
        });
      }

    };

    /**
     * Shared by connect_error, connect_timeout and error. It only logs; socket.io's own
     * reconnection and reConnectAttempt decide what follows.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    logd("Error connecting=" + Arrays.toString(args));
                }
            });
        }
    };
    /**
     * Handles "reconnect_attempt". From the fifth attempt on, it disconnects and reports failure
     * to every registered sink; the disconnect itself only happens when a callback is registered.
     */
    private Emitter.Listener reConnectAttempt = new Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        RunOnUIThread(new Runnable() {
          @Override
          public void run() {
            logd("reConnectAttempt=" + Arrays.toString(args));
            // args[0] is the attempt number. For example, attempts 1 to 4 are only logged and
            // attempt 5 triggers the failure path.
            if(Math.abs((Integer)args[0])>=5) {
              if (_cbk != null) {
                socket.disconnect();
                _cbk.roomManagerRoomConnectFaild();
              }

              if (_wb != null)
                _wb.roomManagerRoomConnectFaild();
              if (_vwb != null)
                _vwb.roomManagerRoomConnectFaild();
            }
          }

        });
      }
    };
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        RunOnUIThread(new Runnable() {
          @Override
          public void run() {
            JSONObject data = (JSONObject) args[0];
            try {
              data.getString("username");
              data.getString("message");
            } catch (JSONException e) {
              Log.e(TAG, e.getMessage());
            }
          }
        });
      }
    };

    /**
     * Handles "participantJoined" when the event has properties. An existing RoomUser is updated
     * in place, or a new one is created, and the callback and whiteboard are notified with false
     * for the second argument.
     */
    private Emitter.Listener onUserJoined = new Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        RunOnUIThread(new Runnable() {
          @Override
          public void run() {
            final JSONObject data = (JSONObject) args[0];
            logd("participantJoined=" + Arrays.toString(args));
            final String id = data.optString("id");
            if(data.has("properties")){
              RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                  JSONObject properties = data.optJSONObject("properties");
                  RoomUser user = _users.get(id);
                  if (user == null) {
                    user = new RoomUser();
                    user.peerId = id;
                  }
                  try {
                    // Replaces the whole property map with the received one, then copies the typed
                    // fields out of it.
                    user.properties = (HashMap<String, Object>) AppRTCUtils.jsonToMap(properties);
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                  user.nickName = properties.optString("nickname");
                  user.hasAudio = properties.optBoolean("hasaudio");
                  user.hasVideo = properties.optBoolean("hasvideo");
                  user.canDraw = properties.optBoolean("candraw");
                  user.role = properties.optInt("role");
                  user.publishState = properties.optInt("publishstate");
                  _users.put(user.peerId, user);

                  if (_cbk != null) {
                    _cbk.roomManagerUserJoined(user, false);
                  }
                  if (_wb != null)
                    _wb.roomManagerUserJoined(user, false);
                }
              });
            }

          }
        });
      }
    };
        
    /**
     * Handles "participantLeft", whose argument is the bare peer id string.
     */
    private Emitter.Listener onUserLeft = new Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        RunOnUIThread(new Runnable() {
          @Override
          public void run() {
            final String id = (String) args[0];
            logd("participantLeft " + id + Arrays.toString(args));
            RunOnUIThread(new Runnable() {
              @Override
              public void run() {
                if (_users.containsKey(id)) {
                  RoomUser user = _users.get(id);
                  if (user.watchStatus != 0) {}
                  // In a live room the user is removed. In playback the user stays in _users, but
                  // the leave callbacks still fire.
                  if(recordfilepath!=null&&recordfilepath.isEmpty()){
                    _users.remove(id);
                  }
                  if (_cbk != null)
                    _cbk.roomManagerUserLeft(user);
                  if (_wb != null)
                    _wb.roomManagerUserLeft(user);
                }
              }
            });
          }
        });
      }
    };

    public String getClassDocServerAddr() {
        return ClassDocServerAddr;
    }
    public String getClassDocServerAddrBackup() {
        return ClassDocServerAddrBackup;
    }

    public String get_host() {		
        return _host;
    }

    public int get_port() {		
        return _port;
    }
    public String get_MP3Url() {
        return _MP3Url;
    }


    public void setTrophyList(List<Trophy> trophyList) {
        this.trophyList = trophyList;
    }


    public List<Trophy> getTrophyList() {
        return trophyList;
    }

    public void set_MP3Url(String _url) {
        this._MP3Url = _url;
    }

    public boolean isAudioOnlyRoom() {
        return isAudioOnlyRoom;
    }
        
    public int getRoomStatus() {
        return _status;
    }
    public boolean isMuteAllStream() {
        return isMuteAllStream;
    }

    public void setMuteAllStream(boolean muteAllStream) {
        isMuteAllStream = muteAllStream;
    }
    /**
     * Must be set before joinRoom, which returns ERR_NOT_INITIALIZED without it.
     */
    public void setCallbBack(IRoomManagerCbk cbk){	
        _cbk = cbk;
    }
    public void setWhiteBoard(IRoomWhiteBoard wb){
        _wb = wb;
    }
    public void setVideoWhiteBoard(IRoomVideoWhiteBoard vwb){
        _vwb = vwb;
    }

        
    /**
     * Double-checked locking: the fast path reads the volatile field once, and creation happens
     * only under the class lock.
     */
    public static RoomManager getInstance() {
        RoomManager localInstace = Instance;
        if (localInstace == null) {
            synchronized (RoomManager.class) {
                localInstace = Instance;
                if (localInstace == null) {
                    localInstace = new RoomManager();
                    Instance = localInstace;
                }
            }
        }
        return localInstace;
    }

    /**
     * Must run once before joinRoom with a real context. It sets the main handler used by
     * RunOnUIThread and the context used for media and audio.
     */
    public static void globalInitialize(Context context) {
      synchronized(Lock) {
        ApplicationHandler = new Handler(context.getMainLooper());
        ApplicationContext = context;
        FileLog.getInstance();
        FileLog.init(ApplicationContext, ApplicationHandler);

        // VP8 hardware encoding and decoding are switched off for every later peer connection in
        // the process.
        MediaCodecVideoEncoder.disableVp8HwCodec();
        MediaCodecVideoDecoder.disableVp8HwCodec();

        logd("RoomManager: " + VERSION + ", Android SDK: " + android.os.Build.VERSION.SDK_INT + ", Release: " + android.os.Build.VERSION.RELEASE + ", Brand: " + android.os.Build.BRAND + ", Device: " + android.os.Build.DEVICE + ", Id: " + android.os.Build.ID + ", Hardware: " + android.os.Build.HARDWARE + ", Manufacturer: " + android.os.Build.MANUFACTURER + ", Model: " + android.os.Build.MODEL + ", Product: " + android.os.Build.PRODUCT);
      }
    }


    /**
     * Starts the join and returns at once. Failures after this point arrive through
     * roomManagerDidFailWithError, and success through roomManagerRoomJoined.
     */
    public int joinRoom(String host, int port, String nickname, final Map<String, Object> params, Map<String, Object> properties, boolean useOpenGL) {
        if (ApplicationContext == null && !_ut) return ERR_NOT_INITIALIZED;
        if (_cbk == null) return ERR_NOT_INITIALIZED;
        // A join is accepted only from STATUS_IDLE; a session that is still closing must reach
        // IDLE first.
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
        _room_video_width = 320;
        _room_video_height = 320;
        _room_video_fps = 15;
        _room_video_maxbps = 256;
        _useOpenGL = useOpenGL;
        _configuration = null;
        // A fresh local user. Its peerId stays "" until checkroom supplies thirdid or a random
        // UUID.
        _myself = new RoomUser();
        _myself.peerId = "";
        _myself.nickName = nickname;
        _myself.publishState = RoomUser.PUBLISH_STATE_NONE;
        // The value must be a Boolean when the key is present, or the cast throws.
        mobilenameOnList = params.containsKey("mobilenameOnList") ? (boolean) params.get("mobilenameOnList") : false;
        _myself.properties = (properties == null) ? new HashMap<String, Object>() : new HashMap<String, Object>(properties);
        String type = getDeviceType();
        _myself.properties.put("devicetype", type);
        _myself.properties.put("systemversion", "" + android.os.Build.VERSION.SDK_INT);
        _myself.properties.put("version", getVersion());
        _myself.properties.put("appType", "mobileApp");


        // With a servername, a non-IP host gets its first label replaced. For example, host
        // "a.example.com" and servername "b" give "b.example.com".
        if (params.containsKey("servername")) {
            if (!isIp(host)) {
                host = params.get("servername") + host.substring(host.indexOf("."));
            }
            _myself.properties.put("servername", params.get("servername"));
            defaultServerName = (String) params.get("servername");
        } else {
            // Without a servername, the host's first label becomes the server name. For example,
            // "a.example.com" gives "a".
            _myself.properties.put("servername", host.substring(0, host.indexOf(".")));
            defaultServerName = host.substring(0, host.indexOf("."));
        }
        if (params.containsKey("volume")) {
            _myself.properties.put("volume", params.get("volume"));
        }
        // The value must be a Boolean. When the key is absent, the previous setting from an
        // earlier join stays.
        if (params.containsKey("autoSubscribeAV")) {
            autoSubscribeAV = (Boolean) params.get("autoSubscribeAV");
        }
        this._host = host;
        // The HTTP chain runs: checkroom, then the device report, the optional file list and
        // getconfig, and finally step3Connect. Media starts later, from onConnect.
        step1Checkroom(host, port, params, new ClassRoomManagerAsyncHandler() {
            @Override
            public void onComplete(int ret, Object info) {
                logd("step1Checkroom ret=" + ret);
                // Requiring STATUS_CHECKING drops the result if leaveRoom ran while the request
                // was out.
                if (ret == ERR_OK && _status == STATUS_CHECKING) {
                    sendDeviceInfo(_room_properties.optString("companyid"), _room_id);
                    if (_wb != null) {
                        step2GetFileList(_host, _port, new ClassRoomManagerAsyncHandler() {
                            @Override
                            public void onComplete(int ret, Object info) {
                                logd("step2GetFileList ret=" + ret);
                                if (info != null)
                                    _room_filelist = info;
                                else
                                    _room_filelist = new JSONObject();

                                if (_wb != null)
                                    _wb.onFileList(_room_filelist);
                            }
                        });
                    }

                    // getconfig and the file list run in parallel. Only getconfig gates the socket
                    // connect.
                    step2GetConfig(_host, _port, new ClassRoomManagerAsyncHandler() {
                        @Override
                        public void onComplete(int ret, Object info) {
                            logd("step2GetConfig ret=" + ret);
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
        return ERR_OK;
    }

    /**
     * switchService
     *
     * @param serverName
     */
    public void switchService(final String serverName) {
        // A switch happens only while connected, with room properties known, to a different server
        // name, and when the host is a name rather than an IP.
        if (socket != null && socket.connected() && !(_room_properties == null) && !serverName.equals(_room_properties.optString("servername")) && !isIp(_host)) {
            _room_uri = null;
            _myself.properties.put("servername", serverName);
            // For example, switching "a.example.com" to "b" gives "b.example.com". getconfig then
            // builds the new _config_room_uri from it.
            _host = serverName + _host.substring(_host.indexOf("."));
            // Keeps connectTime above zero, so onDisconnect sees the URI change and onConnect
            // later takes the reconnect path.
            ++connectTime;
            step2GetConfig(_host, _port, new ClassRoomManagerAsyncHandler() {
                @Override
                public void onComplete(int ret, Object info) {
                    logd("step2GetConfig ret=" + ret);
                    // Only disconnects. The reconnect follows through onDisconnect setting
                    // isReconnect and onClose calling step3Connect.
                    if (ret == ERR_OK && _status == STATUS_GETTINGCFG) {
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
        // Same preconditions as joinRoom: initialized, a callback registered, and STATUS_IDLE.
        if (ApplicationContext == null && !_ut) return ERR_NOT_INITIALIZED;
        if (_cbk == null) return ERR_NOT_INITIALIZED;
        if (_status != STATUS_IDLE) return ERR_INVALID_STATUS;

        _room_uri = null;
        _config_room_uri = null;
        this._host = host;
        this._port = port;
        connectTime = 0;
        // Room properties left from an earlier session, or from setRoomProperties, feed the voice
        // file, trophies and room name. The room id read here is overwritten below.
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
        // A non-empty path marks the session as playback for checkroom, step4Join, onConnect and
        // onUserLeft.
        recordfilepath = params.get("path") == null ? "" : (String) params.get("path");
        recordfilepath = Uri.decode(recordfilepath);
        this._useOpenGL = useOpenGL;
        _configuration = null;
        _myself = new RoomUser();
        _myself.peerId = (String) params.get("userid");
        // params "type" must be an Integer; a missing value throws on unboxing.
        _room_type = (int) params.get("type");
        if (_myself.peerId == null || _myself.peerId.isEmpty()) {
            _myself.peerId = UUID.randomUUID().toString();
        }

        // For example, serial "S1" and user "u" give peerId "u:playback" and room id
        // "S1u:playback".
        _myself.peerId = _myself.peerId + ":playback";
        logd("roomId_02==" + _room_id);
        _room_id = _room_id + _myself.peerId; // playback room id carries the user's playback peer id
        logd("roomId_03==" + _room_id);
        _myself.nickName = nickname;
        _myself.publishState = RoomUser.PUBLISH_STATE_NONE;
        mobilenameOnList = params.containsKey("mobilenameOnList") ? (boolean) params.get("mobilenameOnList") : false;
        // May be null. step4Join then builds a new property map.
        _myself.properties = (properties == null) ? null : new HashMap<String, Object>(properties);

        // Playback skips checkroom and goes straight to getconfig and the socket connect.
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


    /**
     * Returns ERR_INVALID_STATUS when already idle or disconnecting. Otherwise it moves to
     * STATUS_DISCONNECTING and closes the socket.
     */
    public int leaveRoom(boolean bBreakOff) {
        if (_status == STATUS_IDLE || _status == STATUS_DISCONNECTING) return ERR_INVALID_STATUS;

        int CurStatus = _status;
        logd("CurStatus = " + CurStatus);
        // Clears the playback marker before the teardown transitions run.
        RoomManager.recordfilepath = "";
        setStatus(STATUS_DISCONNECTING);


        /* disconnect */
        if (CurStatus < STATUS_CONNECTING) {
            // No socket is open yet, so the teardown runs at once. It reaches STATUS_IDLE when
            // media is idle, or when onClose arrives later.
            setStatus(STATUS_DISCONNECTED);
        } else if (bBreakOff || CurStatus == STATUS_CONNECTING) {
            // In these cases the disconnected state is set here, without waiting for the
            // disconnect event.
            if (socket != null) {
                socket.disconnect();
                socket = null;
                setStatus(STATUS_DISCONNECTED);
            }
        } else {
            // In the normal case STATUS_DISCONNECTED comes from onDisconnect when the socket
            // reports the drop.
            if (socket != null) {
                socket.disconnect();
                socket = null;
            }
        }
        connectTime = 0;
        return ERR_OK;
    }

    /**
     * Rejoins after a session reached STATUS_IDLE, reusing the own peerId from the earlier join.
     * Media start and socket connect begin together, and checkCurrentStatus joins once both are
     * ready.
     */
    public int reConnectRoom(Map<String, Object> properties) {
        logd("reConnectRoom " + _status);
        if (_status != STATUS_IDLE) return ERR_INVALID_STATUS;
        // Without a peerId from a previous join there is nothing to rejoin, so ERR_INVALID_STATUS
        // is returned.
        if (_myself.peerId != null && !_myself.peerId.isEmpty()) {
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
     * Returns a snapshot copy; later joins and leaves do not change the returned map.
     */
    public final Map<String, RoomUser> getUsers() {
        Map<String, RoomUser> _get_users = new HashMap<String, RoomUser>();
        _get_users.putAll(_users);
        return _get_users;
    }


    /**
     * Attaches a renderer to the own camera, or to a remote user's stream after unmuting its
     * video.
     */
    public int playVideo(String peerId, final Object view) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (peerId == null || peerId.isEmpty() || view == null || !(view instanceof VideoRenderer.Callbacks))
            return ERR_BAD_PARAMETERS;
        // The own peer with video disabled falls through to the remote branch. There it is looked
        // up among remote streams.
        if (peerId.equals(_myself.peerId) && !_myself.disablevideo) {
            if (_media != null)
                _media.attachRendererToLocalStream((VideoRenderer.Callbacks) view);
        } else {
            Log.e("xiao", "playvideo");

            // The remote stream must be known and not locally unsubscribed, otherwise
            // ERR_BAD_PARAMETERS is returned.
            if (findRemoteStreamBextensionId(peerId) == null || remoteUnSubStreams.contains(findRemoteStreamBextensionId(peerId).getStreamId())) {
                return ERR_BAD_PARAMETERS;
            } else {
                Stream stream = findRemoteStreamBextensionId(peerId);
                // Unmutes video while keeping the stream's current audio mute.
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
        // The own view is detached locally without any signaling.
        if (_media != null && peerId.equals(_myself.peerId)) {
            _media.detachRendererFromLocalStream();
        } else {
            if (findRemoteStreamBextensionId(peerId) == null) {
                return ERR_USER_NOT_PLAYING;
            }
            Stream stream = findRemoteStreamBextensionId(peerId);
            // Mutes the remote video at the server while keeping audio as it was, then detaches
            // the view.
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
        // Streams are matched on extensionId. For example, mediaId "u1" looks for "u1:media".
        if (findRemoteStreamBextensionId(steamPeerIdKey) == null || remoteUnSubStreams.contains(findRemoteStreamBextensionId(steamPeerIdKey).getStreamId())) {
            return ERR_BAD_PARAMETERS;
        } else {
            Stream stream = findRemoteStreamBextensionId(steamPeerIdKey);
            // Unmutes both tracks of the media stream before attaching the view.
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
        // Same lookup with the ":screen" suffix. For example, "u1" matches extensionId
        // "u1:screen".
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
            // Stopping a screen, file or media view mutes both tracks at the server.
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
        // true means muted. The flags are stored on the Stream and then sent as an updatestream
        // signal for that stream id.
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
            js.put("msg", jsmsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logd("emit_signaling_message=" + js.toString());
        socket.emit("signaling_message", js, null);
    }

    /**
     * Fetches users by peer id over the socket and stores each returned user. The callback runs
     * only when the server answers with error code 0, so on an error the follow-up work never
     * happens.
     */
    private void getUser(String peerId, final GetUserCallBack ack) {
        JSONArray peerIds = new JSONArray();
        peerIds.put(peerId);
        // The ack arrives on the socket's event thread. Callers that need the main thread hop
        // there inside their callback.
        socket.emit("getUser", peerIds, new Ack() {
            @Override
            public void call(Object... args) {
                int errorCode = (int) args[0];
                if (errorCode != 0) {
                    String errorDes = (String) args[1];
                    loge(errorDes);
                } else {
                    JSONArray userlist = (JSONArray) args[1];
                    for (int i = 0; i < userlist.length(); i++) {
                        JSONObject user = userlist.optJSONObject(i);

                        RoomUser roomUser = new RoomUser(user);
                        _users.put(roomUser.peerId, roomUser);
                    }
                    ack.call();
                }

            }
        });
    }

    /**
     * For the own peer nothing is sent and ERR_OK is returned. For a remote peer, audio is unmuted
     * while the stream's video mute is kept.
     */
    public int playAudio(String peerId) {
        if (_status != STATUS_ALLREADY) return ERR_INVALID_STATUS;
        if (peerId == null || peerId.isEmpty()) return ERR_BAD_PARAMETERS;
        if (peerId.equals(_myself.peerId) && !_myself.disablevideo) {
            if (_media != null) {
            }
        } else {
            if (findRemoteStreamBextensionId(peerId) != null) {
                Stream stream = findRemoteStreamBextensionId(peerId);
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
        // The own audio is turned off on the local track. A remote stream gets an audio mute
        // signal instead.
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


    //开始采集音视频
    protected void publishMyStream() {
        // Asks to publish audio only (1) in audio-only rooms, otherwise audio and video (3).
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


    /**
     * Adds video to the current state. For example, 0 or 2 gives 2, and 1 or 3 gives 3.
     * changeUserPublish rejects states above 1 in audio-only rooms.
     */
    public void publishVideo() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            int publishState = 2;//只有视频
            if (_myself.publishState == 1 || _myself.publishState == 3) {
                publishState = 3;
            }
            changeUserPublish(_myself.peerId, publishState);
        }
    }

    /**
     * Adds audio to the current state. For example, 0 or 1 gives 1, and 2 or 3 gives 3.
     */
    public void publishAudio() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            int publishState = 1;//只有音频
            if (_myself.publishState == 2 || _myself.publishState == 3) {
                publishState = 3;
            }
            changeUserPublish(_myself.peerId, publishState);
        }
    }

    /**
     * Drops video from the current state. For example, 3 or 1 gives 1, and 2 or 0 gives 0.
     */
    public void unPublishVideo() {
        if (_myself != null && !TextUtils.isEmpty(_myself.peerId)) {
            int publishState = 0;
            if (_myself.publishState == 3 || _myself.publishState == 1) {
                publishState = 1;
            }
            changeUserPublish(_myself.peerId, publishState);
        }
    }

    /**
     * Drops audio from the current state. For example, 3 or 2 gives 2, and 1 or 0 gives 0.
     */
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
        // Emits setProperty with id, toID and a single key and value. Nothing local changes here;
        // received setProperty events update users in onSetProperty.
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

        // States 0 to 3 are accepted, and audio-only rooms allow only 0 and 1. The own state is
        // stored locally before the broadcast. The actual publish or unpublish happens in
        // onChangeMyPublishState when a setProperty event for the own id arrives.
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
            // Acts only on a real change. checkDevice re-evaluates the local tracks, the new flag
            // is broadcast, and the own stream's mute signal is resent.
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

        // The own stream's mute flags mirror the disable flags, so video and audio are muted
        // exactly when disabled.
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

    /**
     * The body is serialized into the "message" string, which onMessageReceive on the receiving
     * side parses back. No toID is set.
     */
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
                // Extra attributes go into the body first, so an attribute named "msg" is
                // overwritten by the message text.
                if (attrs != null) {
                    for (String key : attrs.keySet()) {
                        msgjson.put(key, attrs.get(key));
                    }
                }
                msgjson.put("msg", msg);
                js_emit.put("message", msgjson.toString());
                // An empty or null recipient is sent as "__all".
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
        // do_not_save is present only when save is false. The associated ids are added only when
        // non-empty.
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

    /**
     * Same as the seven-argument version without associated ids, but always carries an absolute
     * expiry.
     */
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
            // -1 means no absolute expiry and leaves the key out. The countdown "expires" is
            // always sent.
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

    /**
     * Asks the server to delete a message by name and id. Receivers get it through onDelMsg as
     * add=false.
     */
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
        // Emits evictParticipant for the peer. The evicted client learns of it via
        // participantEvicted.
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
        // The reason is delivered to the evicted client, where onParticipantEvicted passes it on.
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

    /**
     * Changes only the volume of the stream recorded in mediaStreamId, not that of user streams.
     */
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
            // The audio manager exists only after a successful join ack, which STATUS_ALLREADY
            // implies outside unit-test mode.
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

    /**
     * Allocates the next sequence number under the lock and records the request. For example, the
     * first call returns 100 and the next returns 101.
     */
    private int REQ(int type, String str, String strOther) {
        synchronized (_requestsLock) {
            int seq = _req_seq++;
            _requests.put(seq, new Request(type, seq, str, strOther));
            return seq;
        }
    }

    /**
     * First join step: posts the join parameters to checkroom. On success it fills room fields and
     * the own identity and role, then derives the video settings.
     */
    private void step1Checkroom(String host, int port, Map<String, Object> mapBody, final ClassRoomManagerAsyncHandler onComplete) {
        setStatus(STATUS_CHECKING);

        final String url = HTTP + host + ":" + port + WEBFUNC_CHECKroom;

        // Unit-test mode answers with a fixed room and peer id without any HTTP request.
        if (_ut) {
            _room_id = "androidut";
            _room_name = "androidut";
            _room_type = 0;
            _myself.role = 0;
            _myself.peerId = "123";
            onComplete.onComplete(ERR_OK, null);
            return;
        }

        // The body is key=value pairs joined with "&" in the map's iteration order. For example,
        // {serial=1, password=x} can give "serial=1&password=x".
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
                        // Starts as an internal error, so a parse failure never passes as success.
                        // Otherwise it takes the server's own "result" value.
                        int nRet = ERR_INTERNAL_EXCEPTION;
                        try {
                            JSONObject response_json = new JSONObject(response);
                            nRet = response_json.getInt("result");
                            if (nRet == 0) {
                                JSONObject room = response_json.getJSONObject("room");
                                // A successful result without a room serial is treated as an
                                // internal error.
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
                                    // Role drives drawing rights and video size; roles 0 and 1 may
                                    // draw.
                                    _myself.role = response_json.optInt("roomrole");
                                    _myself.canDraw = _myself.role < 2;
                                    _myself.nickName = response_json.optString("nickname");
                                    String peerId = response_json.optString("thirdid");
                                    // The server's thirdid becomes the peer id unless it is empty
                                    // or "0". Failing that, an existing id is kept, or a random
                                    // UUID is created.
                                    if (peerId != null && !peerId.isEmpty() && !peerId.equals("0")) {
                                        _myself.peerId = peerId;
                                    } else if (_myself.peerId == null || _myself.peerId.isEmpty()) {
                                        _myself.peerId = UUID.randomUUID().toString();
                                    }

                                    // In playback the room id becomes serial + peerId +
                                    // ":playback". For example, serial "S1" and peer "u" give
                                    // "S1u:playback".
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
                            // The callback receives the server result even when it is nonzero, and
                            // joinRoom passes it on to roomManagerDidFailWithError.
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

    /**
     * Appends one Trophy per element, missing fields becoming "". An element that fails to parse
     * is still added with whatever fields were set.
     */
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

    /**
     * Moves to STATUS_GETTINGCFG and posts the room serial to getconfig. From the answer it builds
     * the signaling URI, then defers completion to getDefaultService.
     */
    private void step2GetConfig(final String host, int port, final ClassRoomManagerAsyncHandler onComplete) {
        setStatus(STATUS_GETTINGCFG);
        // Without a room id it fails at once with ERR_HTTP_REQUEST_FAILED, after the status has
        // already changed.
        if (_room_id == null) {
            onComplete.onComplete(ERR_HTTP_REQUEST_FAILED, null);
            return;
        }

        if (_ut) {
            _room_ip = "123.456.789.012";

            onComplete.onComplete(ERR_OK, null);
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

                        // A test server replaces both host and port exactly as configured.
                        if (_test_ip != null) {
                            _config_room_uri = "http://" + _test_ip + ":" + _test_port;
                            _room_host = _test_ip;
                        } else {
                            String sighost = host;
                            // courseserver replaces the requested host when present and non-empty.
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
                            // The signaling port defaults to 8443, or is courseserverport plus
                            // one. For example, "8889" gives 8890. A non-numeric port throws
                            // NumberFormatException.
                            String sigport = "8443";
                            int tempport;
                            if (response_json.has("courseserverport")) {
                                tempport = Integer.parseInt(response_json.optString("courseserverport"));
                                tempport += 1;
                                sigport = "" + tempport;
                            }
                            // Only _config_room_uri changes here. step3Connect adopts it, and
                            // onConnect compares it with _room_uri to detect a move.
                            _config_room_uri = "http://" + sighost + ":" + sigport;
                            _room_host = sighost;
                        }

                        logd("_room_uri = " + _room_uri);
                        // Completion waits for where.html. Success there depends only on
                        // _config_room_uri being set, so a failed where.html request still lets
                        // the join continue.
                        getDefaultService(_host, onComplete);
                    }
                });
            }
        });

        httpConnection.send();
    }

    /**
     * Posts the room serial to getroomfile. Nothing happens, and no callback runs, when there is
     * no room id or in unit-test mode.
     */
    private void step2GetFileList(String host, int port, final ClassRoomManagerAsyncHandler onComplete) {
        if (_room_id != null) {
            _room_filelist = null;
            if (!_ut) {
                String url = HTTP + host + ":" + port + WEBFUNC_GETFILELIST;
                // Clearing the resolved IP disables the address rewriting of remote SDP until
                // onInitialize resolves the host again.
                _room_ip = null;
                AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection("POST", url, "serial=" + _room_id,
                        new AsyncHttpURLConnection.AsyncHttpEvents() {
                    @Override
                    public void onHttpError(final String errorMessage) {
                        RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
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
                                    int nRet = response_json.getInt("result");
                                    // roomfile is passed on only when the result is 0. The
                                    // callback still receives the raw result number.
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

    private void step2InitMedia() {
        logd("step2InitMedia");
        // onInitialize later sets the media status to RUNNING, which is one half of the join gate.
        setMediaStatus(MEDIASATUS_INITIALIZING);
        // The capture format comes from the current room video settings. Once built, the peer
        // keeps its format until STATUS_DISCONNECTED discards it.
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
        // Initialization completes through the observer callback onInitialize.
        _media.initialize();
    }

    /**
     * Opens the socket.io connection and attaches every event listener. It does nothing unless the
     * status is below STATUS_CONNECTING, which blocks a second concurrent connect.
     */
    private void step3Connect() {
        logd("step3Connect");
        if (_status < STATUS_CONNECTING) {
            if (!_ut) {
                if (_executor == null) {
                    _executor = new LooperExecutor();
                    _executor.requestStart();
                }
                try {
                    // The socket always targets the URI from the latest getconfig.
                    _room_uri = _config_room_uri;
                    IO.Options opt = new IO.Options();
                    // Uses the websocket transport only. Automatic reconnection is on, and
                    // reConnectAttempt stops it after five tries.
                    opt.transports = new String[]{"websocket"};
                    opt.forceNew = false;
                    opt.reconnection = true;
                    loge("step3connect---room_uri=" + _room_uri);
                    socket = IO.socket(_room_uri, opt);
                } catch (URISyntaxException e) {
                    // A malformed URI from the config becomes an unchecked exception on the
                    // calling thread.
                    throw new RuntimeException(e);
                }
            }
            setStatus(STATUS_CONNECTING);
            // Listeners are added to each new socket object, so a reconnect with a new socket has
            // them too.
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

    /**
     * Loads the native WebRTC library; it must run before any peer is created.
     */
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
                // Only messages without a "msgtype" value reach the callback. The user may be null
                // if the earlier getUser fetch did not add it.
                if (_cbk != null && TextUtils.isEmpty(image)) {
                    _cbk.roomManagerMessageReceived(user, jsmsg, ts);
                }
            }
        });
    }

    /**
     * Linear scan over the whole list with no early exit; an empty list gives false.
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
     * Returns the first remote stream with that id, or null.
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
     * Matches the full extensionId, such as "u1" for a user camera or "u1:media" for shared media.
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
     * Removes only the last entry with a matching id.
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
     * Applies a received property change to a user. Known flags are copied into typed fields, and
     * every key is merged into the property map. The callback and then the whiteboard get a map of
     * just the changed keys; the whiteboard is only notified when a callback is registered.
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

                Iterator<String> iterator = properties.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    user.properties.put(key, properties.opt(key));
                }
                logd(param.toString());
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

    /**
     * Sends joinRoom once the socket and media are both ready. It does nothing at or after
     * STATUS_JOINING, so repeated calls of checkCurrentStatus emit once.
     */
    private void step4Join() {
        if (_status < STATUS_JOINING) {
            this.setStatus(STATUS_JOINING);
            HashMap<String, Object> properties;
            // Edits are made on the own property map itself, so the flags written here stay in
            // _myself.properties.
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
            _myself.canDraw = (_myself.role < 2);
            properties.put("candraw", _myself.canDraw);
            _myself.properties = properties;
            // Announced as 1 so other clients see the UDP state as working from the start.
            _myself.properties.put("udpstate", 1);

            Map<String, Object> namedParameters = new HashMap<String, Object>();
            namedParameters.put("userId", _myself.peerId);
            namedParameters.put("roomId", _room_id);
            namedParameters.put("version", version);
            try {
                if (_room_properties != null) {
                    // maxVideo defaults to 7 when the room has no maxvideo or it is 0.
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
                // Copies the chosen server name into the room properties, so switchService
                // compares against it later.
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
                    int errorCode = (Integer) args[0];
                    // A nonzero ack is only logged, and the status stays at STATUS_JOINING.
                    if (errorCode != 0) {
                        String errorDes = (String) args[1];
                        loge(errorDes);
                    } else {
                        logd("Successfully connected to the room!");
                        final JSONObject jsobj = (JSONObject) args[1];

                        // Reopens the early-message buffer. From here until the list is merged,
                        // pubMsg events are held back.
                        synchronized (RoomManager.this) {
                            _room_msglistok = false;
                            _room_earlymsgs = null;
                        }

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

                                // STATUS_ALLREADY is set first. It adds self to _users and
                                // republishes, and subscribe and property calls below require it.
                                setStatus(STATUS_ALLREADY);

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
                                // Every stream listed by the server is added and subscribed,
                                // without the duplicate check that onAddStream does.
                                for (int i = 0; i < jsStreams.length(); i++) {
                                    JSONObject jsstream = jsStreams.optJSONObject(i);
                                    Stream stream = new Stream(jsstream, false);
                                    try {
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
                                final List<Object> msgarr;
                                // Buffered early messages become the start of the list. Once
                                // _room_msglistok is true, later pubMsg events go straight to
                                // onRemoteMessage.
                                synchronized (RoomManager.this) {
                                    msgarr = (_room_earlymsgs != null) ? _room_earlymsgs : new ArrayList<Object>();
                                    _room_msglistok = true;
                                    _room_earlymsgs = null;
                                }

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

                                // Sorts by "seq" ascending across buffered and listed messages.
                                // For example, buffered seq 5 and listed seq 3 replay as 3 then 5.
                                // A missing seq counts as 0.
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

                                logd("onRemoteMsgList");
                                // The whiteboard gets the whole list at once. The replay below
                                // passes inList=true, so onRemoteMessage skips the whiteboard's
                                // per-message hook.
                                if (_wb != null) {
                                    _wb.onRoomConnected(jsobj.optJSONArray("userlist"), msgarr);
                                }
                                for (Object message : msgarr) {
                                    if (message instanceof Map) {

                                        onRemoteMessage(true, true, (Map<String, Object>) message);

                                    }
                                }
                                // Broadcasting servername and the joined callback both need a
                                // registered callback.
                                if (_cbk != null) {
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

    /**
     * Join gate and idle gate. With the socket connected and media running it joins; with the
     * socket disconnected and media idle it returns to STATUS_IDLE.
     */
    private void checkCurrentStatus() {
        logd("checkCurrentStatus " + _status + " media: " + _mediastatus);
        if (_status == STATUS_CONNECTED && _mediastatus == MEDIASATUS_RUNNING) {
            step4Join();
        } else if (_status == STATUS_DISCONNECTED && _mediastatus == MEDIASATUS_IDLE) {
            setStatus(STATUS_IDLE);
        }
    }

	/**
	 * Sets the session status and runs the side effects of the new state. Setting the same status
	 * twice runs nothing.
	 */
	private void setStatus(int newStatus) {
		logd("setStatus " + newStatus);

		if (_status != newStatus) {
			_status = newStatus;

			
			if (_status == STATUS_ALLREADY) {  //处理自己信息
				// Self enters _users. A state above 0 kept from before the join, for example after
				// a reconnect, starts publishing again.
				this._users.put(this._myself.peerId, this._myself);
				if (_myself.publishState > 0) {
					publishVideo(false);
					checkDevice(_myself.publishState);
				}

			} else if (_status == STATUS_DISCONNECTED) {  //做清除动作
				// Teardown: stops local audio, closes every remote connection, stops capture and
				// closes the peer. The media status stays CLOSING until onClose.
				if (_media != null) {
					setMediaStatus(MEDIASATUS_CLOSING);
					_media.stopLocalAudioTrack();
					for (int i = 0; i < remoteStreams.size(); i++) {
						_media.closeConnection(remoteStreams.get(i).getStreamId());	
					}
					_media.stopLocalMedia();
					_media.close();			
					_media = null;	
				}
				// Stream ids, stream lists and the publish flags are reset, so the next join
				// starts without stale streams.
				localStreamId = "";
				mediaStreamId = "";
				currentMediaStreamFileId = -1;
				isPublishing = false;
			
				remoteStreams.clear();
				localStreams.clear();
				remoteUnSubStreams.clear();
				
				isConnected =  false;
				publishCount = 0;
				// Nested transition: with no peer, media is already idle and the status reaches
				// STATUS_IDLE at once; otherwise onClose finishes it.
				checkCurrentStatus();

			} else if (_status == STATUS_IDLE) { //做清除动作

				// Idle cleanup clears users and the own publish state, stops the audio manager,
				// and sends leave callbacks to every registered sink.
				if (_users != null) {
					_users.clear();
				}
				if (_myself != null) {
					_myself.publishState = RoomUser.PUBLISH_STATE_NONE;
					_myself.canDraw = false;
				}

				if (!_ut) {
					if (_audioManager != null) {
						_audioManager.stop();
						_audioManager = null;
					}
				} 
				// The voice file URL and trophy list are cleared only when a callback is
				// registered.
				if (_cbk != null) {
					_MP3Url = null;
					trophyList.clear();
					_cbk.roomManagerRoomLeaved();			
				
				}
				if (_wb != null) {		
					_wb.roomManagerRoomLeaved();
				
				}
				if (_vwb != null) {
					_vwb.roomManagerRoomLeaved();
					
				}
			} 
		}

	}
	public void pauseLocalCamera() {
		if (_media != null) {
			_media.stopLocalMedia();
		}
	}
	public void resumeLocalCamera() {
		if (_media != null) {
			_media.startLocalMedia();
		}
	}
	private void setMediaStatus(int newStatus) {
		logd("setMediaStatus " + newStatus);
		
		if (_mediastatus != newStatus) {
			_mediastatus = newStatus;
		}
		
	}
	
	/**
	 * Publishes the own camera stream. It returns ERR_OK when a request is sent, and
	 * ERR_USER_NOT_PUBLISHING when a publish is pending or a local stream already exists.
	 */
	private int publishVideo(boolean doLoopback) {
		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}

		JSONObject js = new JSONObject();
		JSONObject jsatts = new JSONObject();
		try {
			js.put("state", "ms");
			js.put("data", false);
			js.put("audio", _myself.hasAudio);
			// Video is never requested in an audio-only room.
			js.put("video", isAudioOnlyRoom ? false : _myself.hasVideo);
			js.put("minVideoBW", 0);
			js.put("extensionId", _myself.peerId);
			jsatts.put("type", "video");
			js.put("attributes", jsatts);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		logd("before_publish=" + js.toString() + "---localstreamid=" + localStreamId + "ispublishing" + isPublishing);
		if (!isPublishing && (localStreamId == null || localStreamId.isEmpty()) && localStreams.size() <= 0) {
			isPublishing = true;
			logd("publish=" + js.toString());
			socket.emit("publish", js, null, new Ack() {
				@Override
				public void call(final Object... args) {

					logd("publish_Ack=" + Arrays.toString(args));
					// The pending flag is cleared on the socket's event thread before the result
					// is handled on the main thread.
					isPublishing = false;
					RunOnUIThread(new Runnable() {
						@Override
						public void run() {
							loge(args + "");
							
							int errorCode = (Integer) args[0];
							
							if (errorCode != 0) {
								String errorDes = (String) args[1];
								loge(errorDes);
								// Error 2 gives up at once, setting publishstate 0 and sending
								// failure type 3. Other errors retry while publishCount is below
								// 3.
								if (errorCode == 2) {

									changeUserPublish(_myself.peerId, 0);
									sendPublishFailMsg(3);

								}else{
									
									// For example, publishCount 0, 1 and 2 each retry. A fourth
									// error finds 3, gives up with failure type 2 and resets the
									// counter.
									if (publishCount < 3) {
										
										if (_myself.publishState > 0) {
											publishVideo(false);
											checkDevice(_myself.publishState);
										}
										publishCount++;

									}else {

										changeUserPublish(_myself.peerId, 0);
										sendPublishFailMsg(2);
										publishCount = 0;
									}

								}

							} else {
								// Capture starts before the offer. onLocalSdpOfferGenerated then
								// sends the offer for the new stream id.
								if (_media != null) {
									_media.startLocalMedia();
								}
								
								// The stream id arrives as a Long and is stored as text. For
								// example, 42 becomes "42".
								localStreamId = "" + ((Long) args[1]).longValue();
								
								if (localStreamId != null && _media != null) {
									_media.generateOffer(localStreamId, true,
											_myself.hasAudio,
											isAudioOnlyRoom ? false : _myself.hasVideo);
								}

							}
						}
					});
				}
			});
			return ERR_OK;
		} else {
			return ERR_USER_NOT_PUBLISHING;
		}
	}

	/**
	 * Publishes a server-side media source from a URL under the extension id peerId + ":media".
	 * This request does not check the session status or the pending flag.
	 */
	public int publishMedia(String url, boolean isVideo, String fileName,long fileId,String toWho) {
		// Video media is refused in audio-only rooms.
		if (isAudioOnlyRoom && isVideo) {
			return ERR_BAD_PARAMETERS;
		}
		JSONObject js = new JSONObject();
		JSONObject jsatts = new JSONObject();
		
		try {
			js.put("state", "url");
			js.put("audio", true);
			js.put("video",isVideo);
			// Other clients and this class route on the ":media" suffix, for example to
			// roomManagerMediaPublish and roomManagerMediaUnPublish.
			js.put("extensionId", this._myself.peerId + ":media");
			jsatts.put("filename", fileName);
			jsatts.put("fileid", fileId);
			jsatts.put("type", "media");
			jsatts.put("toID", toWho);
			// Only video media uses the player setting for pausing at the end; audio always sends
			// false.
			if (isVideo) {
				jsatts.put("pauseWhenOver", RoomControler.isNotCloseVideoPlayer());
			}else{
				jsatts.put("pauseWhenOver", false);
			}
			js.put("attributes", jsatts);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		socket.emit("publish", js, url, new Ack() {
			@Override
			public void call(final Object... args) {

				logd("publish_Ack=" + Arrays.toString(args));
				isPublishing = false;

				RunOnUIThread(new Runnable() {

					@Override
					public void run() {
						loge(args+"");
						int errorCode = (Integer) args[0];

						// An error goes to onPublishError with the server code.
						if (errorCode != 0) {
							isMediaPublishing = false;
							String errorDes =  (String) args[1];
							if (_cbk != null) {
								_cbk.onPublishError(errorCode);
							}
							loge(errorDes);

						} else {
							// On success the VideoWhiteboard message is deleted for everyone, and
							// the new stream id is recorded as the media stream.
							delMsg("VideoWhiteboard", "VideoWhiteboard", "__all", null);//开始播放发全体消息
							mediaStreamId = "" + ((Long) args[1]).longValue();

						}

					}
				});
			}
		});

		return ERR_OK;
	}
	/**
	 * Returns true when an unpublish request was sent for the current media stream, false when
	 * none is recorded. The connection is closed and ids cleared only when the ack confirms with
	 * true.
	 */
	public boolean unPublishMedia() {
		if (mediaStreamId != null && !mediaStreamId.isEmpty()) {
			socket.emit("unpublish", mediaStreamId, new Ack() {
				@Override
				public void call(final Object... args) {
					RunOnUIThread(new Runnable() {
						// run方法会运行在主线程（UI线程）上
						@Override
						public void run() {
							logd("unpublish_Ack=" + Arrays.toString(args));

							int errorCode = (Integer) args[0];

							if (errorCode != 0) {
								String errorDes =  (String) args[1];
								loge(errorDes);
							} else {
								
								loge(args.toString());
								Object o = args[1];
								if (o instanceof Boolean) {
									boolean issuccess = (Boolean) o;
									if (issuccess) {
										
										_media.closeConnection(mediaStreamId);
										
										mediaStreamId = "";
										currentMediaStreamFileId = -1;
									}
								}
							
							}

						}
					});
				}
			});
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Emits a seek for the current media stream. It does not check the session status.
	 */
	public void seekMedia(long pos) {
		JSONObject js = new JSONObject();
		try {
			js.put("type", "seek");
			js.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		socket.emit("controlmedia", mediaStreamId, js);
	}

	/**
	 * Only one pause or resume is sent until onUpdateAttributeStream clears isControlMedia.
	 */
	public void playMedia(boolean isPlay) {
		
		if (!isControlMedia) {
			
			isControlMedia = true;
			
			JSONObject js = new JSONObject();
			try {
				js.put("type", "pause");
				// For example, isPlay true sends pause false and isPlay false sends pause true.
				js.put("pause", isPlay ? false : true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			socket.emit("controlmedia", mediaStreamId, js);
		}

	}
	/**
	 * Playback controls are bare events with no ack.
	 */
	public void seekPlayback(final long positionTime) {
		
		socket.emit("seekPlayback", positionTime);
		
	}
	public void pausePlayback() {
		
		socket.emit("pausePlayback");
		
	}

	public void playPlayback() {
		
		socket.emit("Playback");
		
	}
	/**
	 * Starts media and marks the socket side connected. onInitialize completes the join gate when
	 * media is ready.
	 */
	public void connected() {

		RunOnUIThread(new Runnable() {
			// run方法会运行在主线程（UI线程）上
			@Override
			public void run() {
				step2InitMedia();
				setStatus(STATUS_CONNECTED);
				// Counts completed connects, so the next onConnect takes the reconnect path.
				connectTime++;

			}
		});
	}
	/**
	 * Broadcasts a StreamFailure message to "__allSuperUsers", unsaved, whose data is a JSON
	 * string such as {"studentId":"u1","failuretype":3}. This class sends types 1 to 6.
	 */
	private void sendPublishFailMsg(int failuretype){
		
		JSONObject js = new JSONObject();
		try {
			js.put("studentId", _myself.peerId);
			js.put("failuretype", failuretype);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pubMsg("StreamFailure", "StreamFailure", "__allSuperUsers", js.toString(), false, null, null);
		
	}

	/**
	 * Unpublishes the own camera stream. After a confirmed success it may publish again at a new
	 * state, so unpublishing also serves as a republish path.
	 */
	private int unpublishVideo() {
		if (_status != STATUS_ALLREADY) {//先判断是否是允许状态
			return ERR_INVALID_STATUS;
		}

		// Requires no pending publish and a known local stream id; otherwise
		// ERR_USER_NOT_PUBLISHING is returned.
		if (!isPublishing && localStreamId != null && !localStreamId.isEmpty()) {
			logd("unpublish=" + localStreamId);
			 socket.emit("unpublish", localStreamId, new Ack() {
				 @Override
					public void call(final Object... args) {
						RunOnUIThread(new Runnable() {
							@Override
							public void run() {

								logd("unpublish_Ack=" + Arrays.toString(args));

								int errorCode = (Integer) args[0];

										if (errorCode != 0) {
											String errorDes =  (String) args[1];
											loge(errorDes);
										} else {

											loge(args.toString());
											Object o = args[1];
											if (o instanceof Boolean) {//判断是不是boolean型
												boolean issuccess = (Boolean) o;
												if (issuccess) {//取消发布摄像流成功
													logd("before_closeConnection");
													// The connection is closed and the id cleared only
													// if the stream is still listed locally.
													if (hasStream(localStreams, localStreamId)) {
														_media.closeConnection(localStreamId);
														logd("after_closeConnection");
														removeLocalStreamByStreamId(localStreamId);
														localStreamId = "";	
													}
													if (_cbk != null)
													{
														_cbk.roomManagerUserUnPublished(_myself);
													}
												}
											}
											// With no retry in progress and a state still above 0,
											// it republishes. For example, state 1 in a normal
											// room goes to 3, state 2 or 3 goes to 1, and state 1
											// in an audio-only room publishes again directly.
											if (publishCount == 0 && _myself.publishState > 0) {

												if (_myself.publishState <= 1 && !isAudioOnlyRoom) {
													changeUserPublish(_myself.peerId, 3);
												}else if(_myself.publishState > 1){
													changeUserPublish(_myself.peerId, 1);
												}else{
													
													publishVideo(false);

												}

											}

									}// else
							}// run
						});// Runnable
					}
				});
			return ERR_OK;
		} else {
			return ERR_USER_NOT_PUBLISHING;
		}
	}

	/**
	 * Subscribes to a remote stream from its JSON. The suffix is stripped to find the owning user,
	 * who is fetched first when unknown.
	 */
	private int subscribeFromPeer(JSONObject stream) {
		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}
		String peerid = stream.optString("extensionId");
		final String streamid = ""+ stream.optLong("id");
		// For example, "u1:screen" becomes "u1" before the user lookup.
		if (peerid.endsWith(":media")) 
		{
			peerid = peerid.replace(":media", "");
		}	
		if (peerid.endsWith(":screen")) 
		{
			peerid = peerid.replace(":screen", "");
		}
		if (peerid.endsWith(":file")) 
		{
			peerid = peerid.replace(":file", "");
		}
		final JSONObject finalStream = stream;

		
		RoomUser user = _users.get(peerid);
		if(user == null){
			final String finalPeerid = peerid;
			getUser(peerid,new GetUserCallBack() {
				@Override
				public void call() {
					noUserSubFromPeer(finalPeerid,finalStream,streamid);
				}
			});
		}else{
			noUserSubFromPeer(peerid,stream,streamid);
		}
		return ERR_OK;
	}

	private void noUserSubFromPeer(String finalPeerid, final JSONObject finalStream, final String streamid) {

		RunOnUIThread(new Runnable() {
			@Override
			public void run() {

				RoomUser user = _users.get(finalPeerid);
				// A plain user stream is subscribed only when the user is unknown or not yet
				// watched. Media, screen and file streams are always subscribed.
				if (user == null || user.watchStatus <= 0 || finalStream.optString("extensionId").endsWith(":media") || finalStream.optString("extensionId").endsWith(":screen") || finalStream.optString("extensionId")
						.endsWith(":file")) {
					// At most one suffix can match, so at least two of these checks pass and
					// watchStatus of a known user always becomes 1.
					if (user != null && !finalStream.optString("extensionId").endsWith(":media")) {
						user.watchStatus = 1;
					}
					if (user != null && !finalStream.optString("extensionId").endsWith(":screen")) {
						user.watchStatus = 1;
					}
					if (user != null && !finalStream.optString("extensionId").endsWith(":file")) {
						user.watchStatus = 1;
					}

					JSONObject js = new JSONObject();
					try {
						js.put("streamId", streamid);
						js.put("browser", "chrome-stable");
						js.put("video", finalStream.optBoolean("video"));				
						js.put("audio", finalStream.optBoolean("audio"));
					} catch(JSONException e) {
						e.printStackTrace();
					}

					logd("subscribe=" + js.toString());

					// The ack decides the outcome. An error retries through subscribe() while the
					// stream is still listed. true starts the offer, optionally after applying the
					// mute-all setting, and false drops the stream.
					socket.emit("subscribe", js, null, new Ack() {

						@Override
						public void call(final Object... args) {//订阅

							RunOnUIThread(new Runnable() {
								@Override
								public void run() {

									logd("subscribe_Ack=" + Arrays.toString(args));
									loge("subscribe=" + args.toString());

									int errorCode = (Integer) args[0];

									if (errorCode != 0) {
										String errorDes =  (String) args[1];
										loge("subscribeError=" + errorDes);
										if (findRemoteStreamByStreamId(streamid) != null) {
											subscribe(streamid);
										}

									} else {
										Object o = args[1];
										if (o instanceof Boolean) {
											boolean issuccess = (Boolean) o;
											if (issuccess) {
												if (autoSubscribeAV) {
													enableOtherAudio(isMuteAllStream);
												}
												if (_media != null ) {
													_media.generateOffer(streamid, false, finalStream.optBoolean("audio"), finalStream.optBoolean("video"));
												}

											}else{
												removeRemoteStreamByStreamId(streamid);//服务器订阅错误的话移除
											}
										}
									}
								}
							});
						}
					});
				}
			}
		});
	}

	/**
	 * Retry path for a listed stream. Only the ":media" suffix is stripped here before the user
	 * lookup.
	 */
	private int subscribe(String streamid) {
		
		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}
		final Stream stream = findRemoteStreamByStreamId(streamid);//从列表中尝试找到stream
		if (stream == null) {
			return ERR_BAD_PARAMETERS;
		}
		String peerid = stream.getExtensionId();
		if (peerid.endsWith(":media"))
		{
			peerid = peerid.replace(":media", "");
		}
		final String finalPeerid = peerid;


		RoomUser user = _users.get(peerid);
		if (user == null) {
			getUser(peerid, new GetUserCallBack() {
				@Override
				public void call() {
					noUserSub(finalPeerid,streamid,stream);
				}
			});
		}else{
			noUserSub(finalPeerid,streamid,stream);
		}
		return ERR_OK;
	}

	private void noUserSub(String finalPeerid, final String streamid, final Stream stream) {

		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				RoomUser user = _users.get(finalPeerid);
				JSONObject js = new JSONObject();
				try {
					js.put("streamId", streamid);
					js.put("browser", "chrome-stable");
				} catch(JSONException e) {
					e.printStackTrace();
				}

				logd("subscribe=" + js.toString());

				socket.emit("subscribe", js, null, new Ack() {
					@Override
					public void call(final Object... args) {

						RunOnUIThread(new Runnable() {
							@Override
							public void run() {

								logd("subscribe_Ack=" + Arrays.toString(args));
								loge("subscribe=" + args.toString());

								int errorCode = (Integer) args[0];

									if (errorCode != 0) {
										String errorDes = (String) args[1];
										loge("subscribeError=" + errorDes);
										// For example, subCount 0, 1 and 2 each retry. At 3
										// onUDPError is called with 1 if the stream ever
										// connected, otherwise 2.
										if (stream.subCount < 3) {
											subscribe(streamid);
											stream.subCount++;
										} else {
											_cbk.onUDPError(stream.isConnected ? 1 : 2);
									}

									} else {
										Object o = args[1];
										if (o instanceof Boolean) {
											boolean issuccess = (Boolean) o;
											if (issuccess) {
												if (autoSubscribeAV) {
													enableOtherAudio(isMuteAllStream);
												}
													// Uses the stored stream's audio and video flags
													// instead of JSON from the server.
													_media.generateOffer(streamid, false, stream.isAudio(), stream.isVideo());
											}else{
												removeRemoteStreamByStreamId(streamid);//服务器订阅错误的话移除
											}
										}
									}
							}
						});
					}

				});
			}
		});
	}

	/**
	 * Handles a stream the server removed. It closes the local connection, marks the stream
	 * unsubscribed, and reports the unpublish. No unsubscribe is sent to the server on this path.
	 */
	private int unsubscribeFromPeer(JSONObject stream) {
		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}

		final String streamid = stream.optString("id");
		// The stream must still be listed. onRemoveStream checks hasStream before calling.
		String peerid = findRemoteStreamByStreamId(streamid).getExtensionId();
		final Stream unsubstream = findRemoteStreamByStreamId(streamid);
		if (_media != null) {
			_media.closeConnection(streamid);
		}
		if (!remoteUnSubStreams.contains(streamid)) {
			remoteUnSubStreams.add(streamid);
		}
		if (peerid.endsWith(":media"))
		{
			peerid = peerid.replace(":media", "");
		}
		if (peerid.endsWith(":screen"))
		{
			peerid = peerid.replace(":screen", "");
		}
		if (peerid.endsWith(":file"))
		{
			peerid = peerid.replace(":file", "");
		}
		final String finalPeerid = peerid;

		RoomUser user = _users.get(peerid);
		if (user == null) {
			getUser(peerid, new GetUserCallBack() {
				@Override
				public void call() {
					noUserUnSubFromPeer(finalPeerid,unsubstream);
				}
			});
		}else{
			noUserUnSubFromPeer(finalPeerid,unsubstream);
		}

		return ERR_OK;
	}

	private void noUserUnSubFromPeer(final String finalPeerid, final Stream unsubstream)
	{
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				RoomUser user = _users.get(finalPeerid);
				if (user == null)
				{
					return;
				}
				// A plain user stream whose user is not watched produces no callback.
				if (user.watchStatus == 0 && !unsubstream.getExtensionId().endsWith(":media") && !unsubstream.getExtensionId().endsWith(":screen") && !unsubstream.getExtensionId().endsWith(":file"))
				{
					return;
				}

				final String sender = user.peerId + "_webcam";
				HashMap<String, Object> namedParameters = new HashMap<>();
				namedParameters.put("sender", sender);
				JSONObject js = new JSONObject(namedParameters);
				logd("unsubscribe=" + js.toString());
				if (_cbk != null) {
					if (unsubstream.getExtensionId().endsWith(":media")) {
						if (unsubstream != null)
							_cbk.roomManagerMediaUnPublish(unsubstream);
					} else if (unsubstream.getExtensionId().endsWith(":screen")) {
						if (unsubstream != null)
							_cbk.roomManagerScreenUnPublish(unsubstream);
					} else if (unsubstream.getExtensionId().endsWith(":file")) {
						if (unsubstream != null)
							_cbk.roomManagerMovieUnPublish(unsubstream);
					} else {
						_cbk.roomManagerUserUnPublished(user);
					}
				}
				// Watching ends, so a later stream from this user is subscribed again.
				user.watchStatus = 0;
			}
		});
	}

	/**
	 * Local unsubscribe used after an ICE failure. It closes the connection, marks the stream, and
	 * asks the server to unsubscribe; the ack resubscribes while the stream is still listed.
	 */
	private int unsubscribe(final String streamid) {
		int ret = ERR_OK;

		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}

		String peerid;

		// The stream must be listed; onIceStatusChanged checks this before calling.
		peerid = findRemoteStreamByStreamId(streamid).getExtensionId();
		final Stream unsubstream = findRemoteStreamByStreamId(streamid);
		_media.closeConnection(streamid);

		if (!remoteUnSubStreams.contains(streamid))
			remoteUnSubStreams.add(streamid);

		if (peerid.endsWith(":media")) {
			peerid = peerid.replace(":media", "");
		}
		if (peerid.endsWith(":screen")) {
			peerid = peerid.replace(":screen", "");
		}
		if (peerid.endsWith(":file")) {
			peerid = peerid.replace(":file", "");
		}

		RoomUser user = _users.get(peerid);
		if (user == null) {
			final String finalPeerid = peerid;
			getUser(peerid, new GetUserCallBack() {
				@Override
				public void call() {
					noUserUnSub(finalPeerid, unsubstream, streamid);
				}
			});
		} else {
			noUserUnSub(peerid, unsubstream, streamid);
		}
		return ret;
	}

	private void noUserUnSub(final String finalPeerid, final Stream unsubstream, final String streamid) {
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				RoomUser user = _users.get(finalPeerid);
				if (user == null) {
					return;
				}
				// Only watched users and media streams are unsubscribed at the server.
				if (user.watchStatus == 0 && !unsubstream.getExtensionId().endsWith(":media")) {
					return;
				}

				String sender = user.peerId + "_webcam";

				logd("unsubscribe=" + streamid);
				socket.emit("unsubscribe", streamid, new Ack() {
					@Override
					public void call(final Object... args) {
						logd("unsubscribe_Ack=" + Arrays.toString(args));
						int ret = (int) args[0];
						loge("unsubscribe");
						// Subscribe again while the stream is still known remotely
						if (findRemoteStreamByStreamId(streamid) != null) {
							subscribe(streamid);
						}
					}
				});
				user.watchStatus = 0;
			}
		});
	}

	/**
	 * Sends updatestream for every remote stream, with video unmuted and audio muted when isMute
	 * is true. Any earlier per-stream video mute is overwritten.
	 */
	public void enableOtherAudio(boolean isMute) {
		for (int i = 0; i < remoteStreams.size(); i++) {
			JSONObject js = new JSONObject();
			JSONObject jsmsg = new JSONObject();
			JSONObject jsconfig = new JSONObject();
			JSONObject jsmutestream = new JSONObject();
			try {
				js.put("streamId", remoteStreams.get(i).getStreamId());
				jsmsg.put("type", "updatestream");
				jsmutestream.put("video", false);
				jsmutestream.put("audio", isMute);
				jsconfig.put("muteStream", jsmutestream);

				jsmsg.put("config", jsconfig);
				js.put("msg", jsmsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			logd("emit_signaling_message=" + js.toString());
			socket.emit("signaling_message", js, null);
		}
	}

	/**
	 * Starts server-side recording of the peer's stream. The callback gets 2 for a wrong status, a
	 * bad peer id or a missing stream, and otherwise the server code with the path, where ""
	 * stands in for a missing path. A null callback makes it return at once.
	 */
	public void startRecordStream(String peerid, int convert, StreamRecordCallBack callBack) {
		if (callBack == null)return;
		if (_status != STATUS_ALLREADY) {
			callBack.callback(2, null);
			return;
		}
		if (peerid == null || "".equals(peerid) || _myself == null) {
			callBack.callback(2, null);
			return;
		}
		if (peerid.equals(_myself.peerId)) {
			if (findLocalStreamByextensionId(peerid) == null) {
				callBack.callback(2, null);
				return;
			}
		} else {
			if (findRemoteStreamBextensionId(peerid) == null) {
				callBack.callback(2, null);
				return;
			}
		}
		Stream substream;
		if (peerid.equals(_myself.peerId)) {
			substream = findLocalStreamByextensionId(peerid);
		} else {
			substream = findRemoteStreamBextensionId(peerid);
		}
		if (substream == null)
			return;
		JSONObject js = new JSONObject();
		try {
			js.put("streamId", substream.getStreamId());
			js.put("convert", convert);
			socket.emit("startRecordStream", js, new Ack() {
				@Override
				public void call(final Object... args) {
					int ret = (int) args[0];
					String path = "";
					if(ret == 0)
						 path = (String) args[1];
					callBack.callback(ret, path == null ? "" : path);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Mirrors startRecordStream for stopping, with "" as the path on the local failure paths.
	 */
	public void stopRecordStream(String peerid, StreamRecordCallBack callBack) {
		if (callBack == null)return;
		if (_status != STATUS_ALLREADY) {
			callBack.callback( 2,"");
			return;
		}
		if (peerid == null || "".equals(peerid) || _myself == null) {
			callBack.callback( 2, "");
			return;
		}
		if (peerid.equals(_myself.peerId)) {
			if (findLocalStreamByextensionId(peerid) == null) {
				callBack.callback( 2, "");
				return;
			}
		} else {
			if (findRemoteStreamBextensionId(peerid) == null) {
				callBack.callback( 2, "");
				return;
			}
		}
		Stream substream;
		if (peerid.equals(_myself.peerId)) {
			substream = findLocalStreamByextensionId(peerid);
		} else {
			substream = findRemoteStreamBextensionId(peerid);
		}
		if (substream == null)
			return;
		JSONObject js = new JSONObject();
		try {
			js.put("streamId", substream.getStreamId());
			socket.emit("stopRecordStream", js, new Ack() {
				@Override
				public void call(final Object... args) {
					int ret = (int) args[0];
					String path = "";
					if(ret == 0)
						path = (String) args[1];
					callBack.callback(ret, path == null ? "" : path);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void enableSendMyVoice(boolean isSend) {
		enableLocalAudio(isSend);
	}

	/**
	 * Derives the capture size, frame rate and bandwidth cap from the room settings. A teacher
	 * with videotype 2 gets index 3, which is 640x480.
	 */
	void dealWithVideoConfig(int roomtype, int role, int vidoetype, int fps) {
		// An index into VIDEO_DEFINES. For example, videotype 0 gives 1 and videotype 2 or more
		// gives 3, so 3 is the largest index reached.
		int video_type = Math.min(2, vidoetype) + 1;
		// Students (role 2 or above) in rooms of type above 0 get one step smaller. With maxvideo
		// up to 7 the size stays between indices 1 and 2; otherwise it can go down to 0.
		if (roomtype > 0 && role >= 2) {
			if (_room_properties.optInt("maxvideo") <= 7) {
				video_type = Math.max(1, Math.min(2, video_type - 1));
			} else {
				// For example, a student with videotype 0 in a room with maxvideo 10 goes from
				// index 1 to 0, which is 80x60.
				video_type = Math.max(0, Math.min(2, video_type - 1));
			}
		}
		_room_video_width = VIDEO_DEFINES[video_type][0];
		_room_video_height = VIDEO_DEFINES[video_type][1];
		// Frame rate is kept between 10 and 30
		if (fps < 10) {
			fps = 10;
		} else if (fps > 30) {
			fps = 30;
		}
		_room_video_fps = fps;
		// For example, 320 wide at 15 fps gives 256 kbps.
		_room_video_maxbps = getMaxBPS(_room_video_width, _room_video_fps);
		logd("video config: " + _room_video_width + " * " + _room_video_height + ", " + _room_video_fps + ", "
				+ _room_video_maxbps);
	}

	// Bandwidth limit in kbps for a given width and frame rate
	private int getMaxBPS(int w, int fr) {
		// The kbps cap grows with width and frame rate. For example, 640 at 25 fps gives 512, and
		// 1280 at 20 fps gives 1280.
		int dw;
		if (w <= 80) {
			if (fr < 20) {
				dw = 64;
			} else {
				dw = 96;
			}
		} else if (w <= 176) {
			if (fr < 20) {
				dw = 128;
			} else {
				dw = 192;
			}
		} else if (w <= 320) {
			if (fr < 20) {
				dw = 256;
			} else {
				dw = 384;
			}
		} else if (w <= 640) {
			if (fr < 20) {
				dw = 384;
			} else {
				dw = 512;
			}
		} else if (w <= 1280) {
			// At 1280 and above, the frame rate is split at 15 and 20 instead of at 20 alone.
			if (fr < 15) {
				dw = 1024;
			} else if (fr >= 15 && fr <= 20) {
				dw = 1280;
			} else {
				dw = 1536;
			}
		} else if (fr < 15) {
			dw = 1280;
		} else if (fr >= 15 && fr <= 20) {
			dw = 1536;
		} else {
			dw = 2048;
		}
		return dw;
	}

	// Replaces the existing b=AS line, or inserts one after the m=video line
	String updateBandwidthRestriction(String sdp, int bandwidth) {
		// Returns the SDP with a b=AS line set to the given kbps. The first existing b=AS line
		// anywhere is replaced; otherwise a line is inserted after the m=video line. Without a
		// video section the SDP is unchanged.
		logd("updated bandwidth=" + bandwidth);
		String retString = sdp;
		int pos = sdp.indexOf("b=AS:");
		if (pos != -1) {
			int pos_end = sdp.indexOf("\n", pos);
			retString = sdp.substring(0, pos) + "b=AS:" + bandwidth + "\n" + sdp.substring(pos_end + 1);
		} else {
			int posm = sdp.indexOf("m=video");
			if (posm != -1) {
				int pos_end = sdp.indexOf("\n", posm);
				// For example, "m=video 9 UDP/TLS/RTP/SAVPF 96\n" gets "b=AS:256\n" as the
				// following line.
				retString = sdp.substring(0, pos_end + 1) + "b=AS:" + bandwidth + "\n" + sdp.substring(pos_end + 1);
			}
		}
		return retString;
	}

	/**
	 * Delivers a published or deleted message. It normalizes the fields, handles the audio-only
	 * switch, and routes to the whiteboard, then the callback, then the video whiteboard.
	 */
	private void onRemoteMessage(boolean add, boolean inList, Map<String, Object> message) {
		logd("msg: " + message);
		String id;
		if (message.containsKey("id")) {
			id = message.get("id").toString();
		} else {
			id = "";
		}
		String name;
		if (message.containsKey("name")) {
			name = message.get("name").toString();
		} else {
			name = "";
		}
		// -1 marks a missing recordts. toLong accepts an Integer, a String or a Long.
		long recordts = toLong(message.containsKey("recordts") ? message.get("recordts") : Integer.valueOf(-1));
		Object data = message.get("data");
		// A present recordts is copied into HashMap data, so receivers see it inside the data.
		if (recordts != -1L && data != null && data instanceof HashMap) {
			HashMap<String, Object> tempdata = (HashMap) data;
			tempdata.put("recordts", recordts);
			data = tempdata;
		}
		Number tstemp;
		if (message.containsKey("ts") && message.get("ts") instanceof Number) {
			tstemp = (Number) message.get("ts");
		} else {
			tstemp = 0;
		}
		String fromeId;
		if (message.containsKey("fromID")) {
			fromeId = message.get("fromID").toString();
		} else {
			fromeId = "";
		}
		String associatedMsgID;
		if (message.containsKey("associatedMsgID")) {
			associatedMsgID = message.get("associatedMsgID").toString();
		} else {
			associatedMsgID = "";
		}
		String associatedUserID;
		if (message.containsKey("associatedUserID")) {
			associatedUserID = message.get("associatedUserID").toString();
		} else {
			associatedUserID = "";
		}
		long ts = tstemp.longValue();
		boolean isWbMsg = false;
		// Adding OnlyAudioRoom drops any video media stream and the own publish. Removing it asks
		// to publish audio and video again.
		if (name.equals("OnlyAudioRoom")) {
			if (add) {
				isAudioOnlyRoom = true;
				if (!TextUtils.isEmpty(mediaStreamId) && hasStream(remoteStreams, mediaStreamId)) {
					Stream s = findRemoteStreamByStreamId(mediaStreamId);
					if (s.isVideo()) {
						unPublishMedia();
					}
				}
				if (_myself.publishState > 0) {
					unpublishVideo();
				}
			} else {
				isAudioOnlyRoom = false;
				changeUserPublish(_myself.peerId, 3);
			}
		}
		// The whiteboard sees only live messages and can claim them. A claimed message does not
		// reach the callback.
		if (_wb != null && !inList) {
			isWbMsg = _wb.onRemoteMsg(add, id, name, ts, data, fromeId, associatedMsgID, associatedUserID);
		}
		if (!isWbMsg && _cbk != null) {
			_cbk.roomManagerOnRemoteMsg(add, id, name, ts, data, inList, fromeId, associatedMsgID, associatedUserID);
		}
		// The video whiteboard receives every message, claimed or not.
		if (_vwb != null) {
			_vwb.onRemoteMsg(add, id, name, ts, data, fromeId, associatedMsgID, associatedUserID);
		}
	}

	/**
	 * Converts an Integer, a numeric String or a Long. For example, 15 or "15" gives 15. Any other
	 * type fails the Long cast.
	 */
	public static long toLong(Object o) {
		long temLong;
		if (o instanceof Integer) {
			int tem = (Integer) o;
			temLong = tem;
		} else if (o instanceof String) {
			String temstr = (String) o;
			temLong = Long.valueOf(temstr);
		} else {
			temLong = (Long) o;
		}
		return temLong;
	}

	private void onChangeMyPublishState(int newState) {
		logd("onChangeMyPublishState " + _myself.publishState + " to " + newState);
		// A state above 0 publishes, or is refused when already published, and then sets the
		// tracks. State 0 unpublishes. The new state is stored last.
		if (newState > 0) {
			publishVideo(false);
			checkDevice(newState);
		} else {
			unpublishVideo();
		}
		_myself.publishState = newState;
	}

	private void onChangeMyPublishStateOnly(int newState) {
		if (_myself.publishState != newState) {
			_myself.publishState = newState;
		}
	}

	private void checkDevice(int newState) {
		// For example, state 2 turns audio off and video on, state 3 turns both on, and state 0
		// leaves audio on and video off, each limited by device availability and the audio-only
		// flag.
		enableLocalAudio(newState != 2 && newState < 4 && _myself.hasAudio);
		enableLocalVideo(newState > 1 && newState < 4 && _myself.hasVideo && !isAudioOnlyRoom);
	}

	private boolean optBoolean(Map<String, Object> map, String key) {
		return map.containsKey(key) && map.get(key) instanceof Boolean ? ((Boolean) map.get(key)).booleanValue() : false;
	}

	/**
	 * The value is parsed from its text. For example, 7 or "7" gives 7, a missing key gives 0, and
	 * 7.0 throws NumberFormatException.
	 */
	private int optInt(Map<String, Object> map, String key) {
		return map.containsKey(key) ? Integer.parseInt(map.get(key).toString()) : 0;
	}

	private String optString(Map<String, Object> map, String key) {
		return map.containsKey(key) ? map.get(key).toString() : "";
	}

	/**
	 * Called when the peer finishes initializing. The host is resolved before the hop to the main
	 * thread, so the lookup runs on the calling thread.
	 */
	@Override
	public void onInitialize() {
		logd("onInitialize");
		String host_ip = null;
		// A failed lookup leaves the IP null, which turns off address rewriting for remote SDP.
		if (!isIp(_room_host)) {
			try {
				InetAddress addr = InetAddress.getByName(_room_host);
				host_ip = addr.getHostAddress();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			host_ip = _room_host;
		}
		final String final_host_ip = host_ip;
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				// Ignored once joining has begun, so a late initialize does not restart media or
				// join twice.
				if (_status < STATUS_JOINING) {
					setMediaStatus(MEDIASATUS_RUNNING);
					_room_ip = final_host_ip;
					// Audio and video are marked available only when both the OS permission and
					// the peer's authorization hold.
					_myself.hasAudio = RoomMediaUtils.checkAudioPermission(ApplicationContext)
							&& _media.audioAuthorized();
					_myself.hasVideo = RoomMediaUtils.isCameraUseable(ApplicationContext)
							&& _media.videoAuthorized();
					_media.enableLocalAudio(_myself.hasAudio);
					_media.enableLocalVideo(_myself.hasVideo);
					_media.startLocalMedia();
					// Completes the join gate if the socket is already connected.
					checkCurrentStatus();
				}
			}
		});
	}

	public static String trimSpaces(String IP) {
		while (IP.startsWith(" ")) {
			IP = IP.substring(1, IP.length()).trim();
		}
		while (IP.endsWith(" ")) {
			IP = IP.substring(0, IP.length() - 1).trim();
		}
		return IP;
	}

	public static boolean isIp(String IP) {
		boolean b = false;
		String s = trimSpaces(IP);
		if (s.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
			String[] s1 = s.split("\\.");
			if (Integer.parseInt(s1[0]) < 255 && Integer.parseInt(s1[1]) < 255 && Integer.parseInt(s1[2]) < 255
					&& Integer.parseInt(s1[3]) < 255) {
				b = true;
			}
		}
		return b;
	}

	/**
	 * Called when the peer has closed. Media goes idle, which lets a disconnected session reach
	 * STATUS_IDLE and send its leave callbacks. A pending reconnect then opens a new socket.
	 */
	@Override
	public void onClose() {
		logd("onClose");
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				setMediaStatus(MEDIASATUS_IDLE);
				checkCurrentStatus();
				// STATUS_IDLE is set just before, so step3Connect passes its status check.
				if (isReconnect) {
					step3Connect();
					isReconnect = false;
				}
			}
		});
	}

	@Override
	public void onLocalSdpOfferGenerated(SessionDescription sessionDescription, TKPeerConnection connection) {
		logd("onLocalSdpOfferGenerated " + connection.getConnectionId() + " " + sessionDescription.description);
		// Offers are sent only in a joined room, keyed by the connection id, which is the stream
		// id.
		if (_status == STATUS_ALLREADY) {
			// IPv4 addresses are masked before the offer is sent
			String sdp = sessionDescription.description.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
			HashMap<String, Object> namedParameters = new HashMap<>();
			namedParameters.put("type", "offer");
			// Each offer carries the room bandwidth cap.
			sdp = updateBandwidthRestriction(sdp, _room_video_maxbps);
			namedParameters.put("sdp", sdp);
			JSONObject jsmsg = new JSONObject();
			JSONObject js = new JSONObject();
			try {
				js.put("streamId", connection.getConnectionId());
				jsmsg.put("type", "offer");
				jsmsg.put("sdp", sdp);
				js.put("msg", jsmsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			logd("emit_signaling_message=" + js.toString());
			socket.emit("signaling_message", js, null);
		}
	}

	@Override
	public void onLocalSdpAnswerGenerated(SessionDescription sessionDescription, TKPeerConnection connection) {
		logd("onLocalSdpAnswerGenerated " + connection.getConnectionId());
	}

	@Override
	public void onIceCandidate(IceCandidate iceCandidate, TKPeerConnection connection) {
		logd("onIceCandidate " + connection.getConnectionId());
		// Candidates are sent only in a joined room, as nested JSON under the connection id.
		if (_status == STATUS_ALLREADY) {
			// IPv4 addresses are masked before the candidate is sent
			String sdp = iceCandidate.sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
			JSONObject js = new JSONObject();
			JSONObject jsmsg = new JSONObject();
			JSONObject jsCandidate = new JSONObject();
			try {
				js.put("streamId", connection.getConnectionId());
				jsmsg.put("type", "candidate");
				// sdpMLineIndex is sent as text, the same form onSignalingMessage parses with
				// Integer.parseInt.
				jsCandidate.put("sdpMLineIndex", Integer.toString(iceCandidate.sdpMLineIndex));
				jsCandidate.put("sdpMid", iceCandidate.sdpMid);
				jsCandidate.put("candidate", "a=" + sdp);
				jsmsg.put("candidate", jsCandidate);
				js.put("msg", jsmsg);
				logd("emit_signaling_message=" + js.toString());
				socket.emit("signaling_message", js, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * ICE failure handling. For the own stream it unpublishes and republishes up to three times
     * before reporting failure. For a remote stream it unsubscribes, which resubscribes through
     * the unsubscribe ack.
     */
    @Override
    public void onIceStatusChanged(PeerConnection.IceConnectionState newStatus, TKPeerConnection peerConnection) {

        logd("onIceStatusChanged " + peerConnection.getConnectionId() + " " + newStatus);
        if(peerConnection.getConnectionId().equals(localStreamId)){
            if (newStatus == PeerConnection.IceConnectionState.FAILED) {
                // For example, failures with publishCount 0, 1 and 2 retry. A failure at 3 sets
                // publishstate 0 and reports.
                if (publishCount < 3) {
                    publishCount++;

                    Log.d(TAG,"beforeunpublishvideo: ");
                    // The local stream is dropped right away as well, so publishVideo's guard lets
                    // a new publish through.
                    unpublishVideo();
                    Log.d(TAG,"afterunpublishvideo: ");
                    if (hasStream(localStreams, localStreamId)) {
                        removeLocalStreamByStreamId(localStreamId);
                    }
                    localStreamId = "";
                    isPublishing = false;
                    logd("before_rePublish" + _myself.publishState);
                    // With the state already 0 there is nothing to republish, so the failure is
                    // reported and the counter reset.
                    if (_myself.publishState > 0){
                            Log.d(TAG,"beforepublishvideo: ");
                            publishVideo(false);
                            checkDevice(_myself.publishState);
                            Log.d(TAG,"afterpublishvideo: ");
                    }


                    else {
                        Log.d(TAG,"3 time failed");
                        //判断是否是socket断开造成的
                        sendPublishFailMsg(isConnected ? 1 : 5);

                        //连麦失败调接口
                        _cbk.onUDPError(isConnected ? 1 : 2);

                            //连麦连接失败
                        _cbk.roomManagerPublishConnectFailed();
                        publishCount = 0;
                    }

                } else {
                    Log.d(TAG,"3 time failed");
                    // Retries are exhausted: publishing stops and failure type 1 or 5 plus UDP
                    // error 1 or 2 are reported.
                    changeUserPublish(_myself.peerId, 0);
                    sendPublishFailMsg(isConnected ? 1 : 5);
                    //连麦失败调接口
                    _cbk.onUDPError(isConnected ? 1 : 2);
                        //连麦连接失败
                    _cbk.roomManagerPublishConnectFailed();
                    publishCount = 0;
                }
            }
        }else {
            if (newStatus == PeerConnection.IceConnectionState.FAILED) {
                //如果订阅失败了就取消订阅
                Stream unsubstream = findRemoteStreamByStreamId(peerConnection.getConnectionId());
                // Only listed remote streams are unsubscribed; an unknown connection id is
                // ignored.
                if (unsubstream != null) {
                    unsubscribe(peerConnection.getConnectionId());
                }

            }
        }
    }


    private boolean startPing(String ip) {
        Log.e("Ping", "startPing...");
        Process p = null;
        boolean success = false;
        //向外网服务器发送一个IP包，进行链路连接测试。
        //-c 参数1表示发送次数，-W 参数1的单位为秒，-i参数0.2的单位为秒。
        try {
            // Sends one ping with a one-second wait and returns true only when the process exits
            // with 0.
            p = Runtime.getRuntime().exec("ping -c 1 -i 0.2 -W 1 " + ip);
            int status = p.waitFor();
            if (status == 0) {
                success = true;
            } else {
                success = false;
            }
        } catch (IOException | InterruptedException e1) {
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return success;
    }

    /**
     * True when there is an active network and it reports itself available; a null context gives
     * false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                return mMobileNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Returns the ConnectivityManager type of the active network, or -1 when there is none or it
     * is not available.
     */
    public static int getConnectedType(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }

    @Override
    public void onRemoteStreamAdded(MediaStream mediaStream, TKPeerConnection peerConnection) {
        logd("onRemoteStreamAdded " + peerConnection.getConnectionId());
    }

    /**
     * Reports a removed remote media stream by suffix while in a joined room. The stream stays
     * listed in remoteStreams.
     */
    @Override
    public void onRemoteStreamRemoved(MediaStream mediaStream, TKPeerConnection peerConnection) {
        logd("onRemoteStreamRemoved");
        final String peerId = peerConnection.getConnectionId();
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (_status == STATUS_ALLREADY) {
                    Stream unsubstream = findRemoteStreamByStreamId(peerId);
                    if (unsubstream != null) {
                        // For a plain user stream, the extensionId is the peer id, so the user is
                        // looked up directly.
                        RoomUser user = getUser(unsubstream.getExtensionId());
                        if (_cbk != null) {
                            //如果是媒体流
                            if (unsubstream.getExtensionId().endsWith(":media")) {
                                if (unsubstream != null) {
                                    _cbk.roomManagerMediaUnPublish(unsubstream);
                                }
                            } else if (unsubstream.getExtensionId().endsWith(":screen")) {
                                if (unsubstream != null) {
                                    _cbk.roomManagerScreenUnPublish(unsubstream);
                                }
                            } else if (unsubstream.getExtensionId().endsWith(":file")) {
                                if (unsubstream != null) {
                                    _cbk.roomManagerMovieUnPublish(unsubstream);
                                }
                            } else {
                                if (user != null)
                                //用户自己的音视频流
                                 _cbk.roomManagerUserUnPublished(user);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPeerConnectionError(String error) {
        loge(error);
    }

    //以下暂时不用实现

    @Override
    public void onDataChannel(DataChannel dc, TKPeerConnection peerConnection) {
    }

    @Override
    public void onBufferedAmountChange(long l, TKPeerConnection peerConnection, DataChannel dataChannel) {

    }

    @Override
    public void onStateChange(TKPeerConnection peerConnection, DataChannel dataChannel) {

    }

    @Override
    public void onMessage(DataChannel.Buffer buffer, TKPeerConnection peerConnection, DataChannel dataChannel) {

    }

    /**
     * Turns stats reports into network reports. Each audio or video ssrc report sends bandwidth,
     * half the round-trip time as delay, and packets lost.
     */
    @Override
    public void onComplete(StatsReport[] statsReports) {
        String str = "";
        for (int i = 0; i < statsReports.length; i++) {
            str += statsReports[i].toString();
            if (statsReports[i].type.equals("ssrc")) {
                HashMap<String, String> valMap = new HashMap<String, String>();
                for (int j = 0; j < statsReports[i].values.length; j++) {
                    valMap.put(statsReports[i].values[j].name, statsReports[i].values[j].value);
                }

                /*
                 * 出证语音流带宽
                 */
                if (!TextUtils.isEmpty(valMap.get("mediaType")) && valMap.get("mediaType").equals("audio")) {
                    long bandWidth;
                    // A missing or zero bytesSent gives bandwidth 0 and resets the baseline.
                    long currentSent = TextUtils.isEmpty(valMap.get("bytesSent")) ? 0 : Long.valueOf(valMap.get("bytesSent"));
                    if (currentSent == 0) {
                        bandWidth = 0;
                    } else {
                        // For example, bytesSent 50000 then 60000 gives (60000 - 50000) / 10 =
                        // 1000.
                        bandWidth = (currentSent - audioLastSent) / 10;
                    }
                    audioLastSent = currentSent;

                    //延时，取往返时间的一半
                    long delay = TextUtils.isEmpty(valMap.get("googRtt")) ? 0 : Long.valueOf(valMap.get("googRtt")) / 2;

                    //语音流的丢包数
                    long packetsLost = TextUtils.isEmpty(valMap.get("packetsLost")) ? 0 : Long.valueOf(valMap.get("packetsLost"));

                    double timestamp = statsReports[i].timestamp;
                    String companyId = _room_properties.optString("companyid");
                    sendNetState(companyId, _room_id, bandWidth, delay, packetsLost, timestamp, valMap.get("mediaType"));

                }

                /*
                 * 出证视频流带宽
                 */
                if (!TextUtils.isEmpty(valMap.get("mediaType")) && valMap.get("mediaType").equals("video")) {
                    // The video path parses bytesSent, googRtt and packetsLost without empty
                    // checks, so a missing value throws NumberFormatException.
                    long currentSent = Long.valueOf(valMap.get("bytesSent"));
                    long bandWidth = (currentSent - videoLastSent) / 10;
                    videoLastSent = currentSent;
                    long delay = Long.valueOf(valMap.get("googRtt")) / 2;
                    long packetsLost = Long.valueOf(valMap.get("packetsLost"));
                    double timestamp = statsReports[i].timestamp;
                    String companyId = _room_properties.optString("companyid");
                    sendNetState(companyId, _room_id, bandWidth, delay, packetsLost, timestamp, valMap.get("mediaType"));
                }
            }
        }
        Log.e("xiao", "" + str);
    }

    /**
     * Posts one network sample as form fields to the network endpoint; roomName is sent as the
     * serial. The outcome is only logged.
     */
    private void sendNetState(String companyId, String roomName, long packet, long packetTime, long packetsLost, double timestamp, String mediaType) {
        String url = HTTP + _host + ":" + _port + WEBFUNC_NETWORK;
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("companyid", companyId);
        data.put("serial", roomName);
        data.put("timestamp", timestamp);
        data.put("mediaType", mediaType);
        data.put("bandWidth", packet);
        data.put("delay", packetTime);
        data.put("packetsLost", packetsLost);
        String post_data = "";
        boolean first = true;

        for (String key : data.keySet()) {
            if (!first) {
                post_data += "&";
            } else {
                first = false;
            }
            post_data += key + "=" + data.get(key);
        }
        AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection("POST", url, post_data, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errorMessage) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loge("sendNetWorkFail");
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
                            int nRet = response_json.getInt("result");
                            if (nRet == 0) {
                                loge("sendNetWorkSuccess");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

        httpConnection.send();
    }

    /**
     * Posts device type, OS level and SDK version for the room to the equipment endpoint. The
     * outcome is only logged.
     */
    private void sendDeviceInfo(String companyId, String roomName) {
        String url = HTTP + _host + ":" + _port + WEBFUNC_EQUIPMENT;
        String deviceType = getDeviceType();
        Map<String, String> data = new HashMap<String, String>();
        data.put("companyid", companyId);
        data.put("serial", roomName);
        data.put("devicetype", deviceType);
        data.put("systemversion", "" + Build.VERSION.SDK_INT);
        data.put("version", getVersion());
        data.put("appType", "mobileApp");
        String post_data = "";
        boolean first = true;
        for (String key : data.keySet()) {
            if (!first) {
                post_data += "&";
            } else {
                first = false;
            }
            post_data += key + "=" + data.get(key);
        }
        AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection("POST", url, post_data, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errorMessage) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loge("sendDeviceInfoFail == " + errorMessage);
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
                            int nRet = response_json.getInt("result");
                            if (nRet == 0) {
                                loge("sendsendDeviceInfoSuccess");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        httpConnection.send();
    }

    /**
     * Answers from the cached list when one exists and a default name is known. It answers -2
     * while either the server-list or default-server request is in flight.
     */
    public void requestServerList(String host, RequestServerListCallback callback) {
        if (!serverListRequestIng && !defaultServerRequestIng) {
            if (services.size() > 0 && defaultServerName != null && !defaultServerName.equals("")) {
                callback.callBack(0, services);
            } else {
                getServiceList(host, callback);
            }
        } else {
            callback.callBack(-2, null);
        }
    }

    private void getServiceList(String host, RequestServerListCallback callback) {
        // The in-flight flag is cleared on the HTTP thread before the result is handled.
        serverListRequestIng = true;
        // The server list is always fetched from port 80, whatever port the room uses.
        String url = "http://" + host + ":80/ClientAPI/getserverarea";
        AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection("POST", url, null, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errorMessage) {
                serverListRequestIng = false;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.callBack(-1, null);
                    }
                });
            }

            @Override
            public void onHttpComplete(final String response) {
                serverListRequestIng = false;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject response_json = new JSONObject(response);
                            int nRet = response_json.getInt("result");
                            if (nRet == 0) {
                                JSONArray jsServiceList = response_json.optJSONArray("serverarealist");
                                // Fetched areas are appended to services. The callback gets them
                                // only when a default server name is known, otherwise -1.
                                for (int i = 0; i < jsServiceList.length(); i++) {
                                    Service s = new Service(jsServiceList.optJSONObject(i));
                                    services.add(s);
                                }
                                if (defaultServerName != null && !defaultServerName.equals("")) {
                                    changeDefaultServer(defaultServerName);
                                    callback.callBack(nRet, services);
                                } else {
                                    callback.callBack(-1, null);
                                }
                            } else {
                                callback.callBack(nRet, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.callBack(-1, null);
                        }
                    }
                });
            }
        });
        httpConnection.send();
    }

    /**
     * Fetches where.html for the default server name and the nochange flag. The result passed on
     * depends only on whether getconfig produced _config_room_uri.
     */
    private void getDefaultService(String host, ClassRoomManagerAsyncHandler onComplete) {
        defaultServerRequestIng = true;
        // GET on the room server's own port (the room settings), while the server list uses port 80.
        String url = "http://" + host + ":" + _port + "/where.html";
        AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection("GET", url, null, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errorMessage) {
                defaultServerRequestIng = false;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        onComplete.onComplete(_config_room_uri != null ? ERR_OK : ERR_HTTP_REQUEST_FAILED, null);
                    }
                });
            }

            @Override
            public void onHttpComplete(final String response) {
                defaultServerRequestIng = false;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject response_json = new JSONObject(response);
                            defaultServerName = response_json.optString("name");
                            notChange = response_json.optBoolean("nochange");
                            onComplete.onComplete(_config_room_uri != null ? ERR_OK : ERR_HTTP_REQUEST_FAILED, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onComplete.onComplete(_config_room_uri != null ? ERR_OK : ERR_HTTP_REQUEST_FAILED, null);
                        }
                    }
                });
            }
        });
        httpConnection.send();
    }

    /**
     * Sets the default name and marks exactly the matching service entry as default.
     */
    public void changeDefaultServer(String serverName) {
        defaultServerName = serverName;
        for (int i = 0; i < services.size(); i++) {
            services.get(i).setDefault(services.get(i).getServiceName().equals(serverName));
        }
    }

    public String getDefaultServerName() {
        return defaultServerName;
    }


    /**
     * Applies the audio-only flag locally and publishes or deletes the saved OnlyAudioRoom
     * message, which other clients handle in onRemoteMessage.
     */
    public void switchOnlyAudioRoom(boolean isSwitch) {
        isAudioOnlyRoom = isSwitch;
        if (isAudioOnlyRoom) {
            pubMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap(), true, null, null);
        } else {
            delMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<>());
        }
    }


    /**
     * Cuts the extension id at its last colon. For example, "u1:media" gives "u1".
     */
    private String getPeerIdBygetExtensionId(String extensionId) {
        int index = extensionId.lastIndexOf(":");
        return extensionId.substring(0, index);
    }

    /**
     * X509 trust manager that hands server checks to the platform default manager.
     */
    private class MyTrustManager implements X509TrustManager {

        //系统默认的证书校验
        private X509TrustManager defaultTrustManager;

        public MyTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trust store.
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        defaultTrustManager = (X509TrustManager) trustManager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
            // Without a default manager every server chain is rejected.
            if (defaultTrustManager == null) {
                throw new CertificateException("no default trust manager");
            }
            defaultTrustManager.checkServerTrusted(xcs, string);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Renderer that draws nothing; it logs each frame's size and records the arrival time in
     * localTime.
     */
    class fakeRender implements VideoRenderer.Callbacks {
        @Override
        public void renderFrame(VideoRenderer.I420Frame i420Frame) {
            Log.e("xiao", "onFrame " + i420Frame.width + ", " + i420Frame.height);
            localTime = System.currentTimeMillis();
        }
    }
}
