package com.velmeren.roomsdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.velmeren.internal.utilitiesandroid.LooperExecutor;
import com.velmeren.internal.webrtcpeerandroid.TKMediaConfiguration;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.VideoRenderer;

/**
 * Receives signaling and room events from the socket, moves them to the UI thread, and forwards
 * them to _cbk, _wb and _vwb. It also feeds remote SDP and ICE data into _media.
 */
public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver ,CameraCallback {
    public static String VERSION = "2018-06-02 v1";
    public static int version = 2;
    
    static interface ClassRoomManagerAsyncHandler{
        public void onComplete(int code,Object result);
    }
    
    /**
     * Records an outgoing request by type and sequence number together with its two parameters.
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

    public static int ERR_OK = 0;   // 0. no error
    public static int ERR_INTERNAL_EXCEPTION = -1;  // -1. internal exception
    public static int ERR_NOT_INITIALIZED = 1;  // 1 not initialized
    public static int ERR_INVALID_STATUS = 2;   // 2. invalid status
    public static int ERR_HTTP_REQUEST_FAILED = 3;  // 3. http request failed
    public static int ERR_BAD_PARAMETERS = 4;    // 4. bad parameters
    public static int ERR_NO_THIS_USER = 5;  // 5. no this user
    public static int ERR_USER_NOT_PUBLISHING = 6; // 6. user not publishing
    public static int ERR_USER_NOT_PLAYING = 7; // 7. user not playing
    
    private static String TAG = "ClassRoom";
    private static final Object Lock = new Object();
    private static volatile Handler ApplicationHandler = null;
    private static volatile Context ApplicationContext = null;
    private static RoomManager Instance = null;
    private static boolean _ut = false;
    //room status
    private static int STATUS_IDLE = 0;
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
    private static int MEDIASATUS_INITIALIZING = 1;
    private static int MEDIASATUS_RUNNING = 2;
    private static int MEDIASATUS_CLOSING = 3;
    //Request type
    private static int REQUEST_TYPE_JION = 1;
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
    private static int VIDEO_DEFINES[][] = {{80,60},{176,144},{320,240},{640,480},{1280,720},{1920,1080}};
    public static String recordfilepath = "";
    private String ClassDocServerAddr = null;
    private String ClassDocServerAddrBackup=null;

    public static boolean isMediaPublishing = false;
    private Socket socket = null;
    private LooperExecutor _executor=null;
    private TKWebRTCPeer _media=null; 
    private IRoomManagerCbk _cbk = null;
    private IRoomWhiteBoard _wb = null;
    private IRoomVideoWhiteBoard _vwb = null;
    private RoomUser _myself = null;
    private String _room_host = null;
    private String _room_uri = null;
    private String _config_room_uri = null;

    private int connectTime=0;
    private String _room_id = null;
    private int _room_type = 0;
    private String _room_name = null;
    private JSONObject _room_properties = null;
    private String _room_ip = null;
    private Object _room_filelist = null;
    int _room_video_width = 320;
    /**
     * The default is 320x320, which is not one of the VIDEO_DEFINES sizes.
     */
    int _room_video_height = 320;
    int _room_video_fps = 15;
    int _room_video_maxbps = 256;
    private boolean _room_msglistok = false; //is on message list 
    private List<Object> _room_earlymsgs = null;
    private String _test_ip = null;
    private int _test_port = 0;
    private boolean _hasDatachannel = false;
    private boolean _useOpenGL = true;
    private String _host = null;
    private int _port = 0;
    private VideoRenderer.Callbacks _localView = null;
    private TKMediaConfiguration _configuration = null;
    private AppRTCAudioManager _audioManager = null;
    private ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();
    private List<Trophy> trophyList = new ArrayList<Trophy>();
    private HashMap<Integer, ClassRoomManagerAsyncHandler> _callBackHandlers = new HashMap<Integer, ClassRoomManagerAsyncHandler>();
    private int _status = STATUS_IDLE;
    private int _mediastatus = MEDIASATUS_IDLE;
    private int _req_seq = 100;
    private boolean mobilenameOnList=false;
    public long currentMediaStreamFileId=-1;
    /**
     * synchronizedList makes single calls atomic, but iterating over these lists still needs a
     * lock on the list itself.
     */
    private List<Stream>  localStreams = Collections.synchronizedList(new ArrayList<Stream>());
    private List<Stream>  remoteStreams = Collections.synchronizedList(new ArrayList<Stream>());
    private List<String>  remoteUnSubStreams = Collections.synchronizedList(new ArrayList<String>());
    private int sendCount = 0;
    private int receiveCount =0;
    private boolean isPublishing =false;
    private boolean isControlMedia =false;
    private boolean isMuteAllStream =false;
    private boolean isNotiy=false;
    private int publishCount = 0;
    private String localStreamId;
    private String mediaStreamId;
    private String screenStreamId;
    private boolean isConnected = false;
    private ArrayList<Service> services = new ArrayList<Service>();
    private String defaultServerName="";
    private boolean notChange = false;
    private boolean serverListRequestIng = false;
    private boolean defaultServerRequestIng = false;
    private boolean isReconnect =false;
    private boolean isInBackGround =false;
    private String deviceType = "AndroidPhone";
    private boolean isAudioOnlyRoom=false;
    private boolean autoSubscribeAV=true;
    private String _MP3Url;
    private HashMap<String,Object> _renders = new HashMap <String,Object>();
    private HashMap<Integer , Request> _requests = new HashMap<Integer,Request>();
    private final Object _requestsLock = new Object ();
    
    long audioLastSent ;
    long videoLastSent;
    private long localTime;
    
    

    
    /**
     * The same array goes to each registered listener, and any of them may be null.
     */
    private Emitter.Listener messageList = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            // args is final so the runnable can read it after call returns. Every listener below
            // moves its work onto the UI thread the same way.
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
    private Emitter.Listener publish_failed = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
                    sendPublishFailMsg(6);
                }
            });

        }

    };
    private Emitter.Listener forceReconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
                // The disconnect is only issued while connected, and isReconnect is set only in
                // that case.
                if (socket.connected()) {
                    socket.disconnect();
                    isReconnect = true;
                }
                }
            });

        }

    };
    private Emitter.Listener playBackUpdateTime = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            JSONObject jsonObject = (JSONObject)args[0];
            Object key = jsonObject.opt("current");
            long current=0;
            // current may be text or a number. Any other type leaves 0, and non-numeric text
            // throws.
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
     * Playback reset is forwarded to all three listeners, each null-checked.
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
            // Each bound is converted separately. A missing or unsupported one stays 0.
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
    private Emitter.Listener playbackEnd = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
                if(_cbk!=null){
                    _cbk.roomManagerPlayBackEnd();
                }
                }});
        }

    };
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
                // Incoming attributes are merged into the existing map. Keys that are not sent
                // keep their previous values.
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
                // Any attribute update on a known stream clears isControlMedia, whatever its type.
                isControlMedia = false;
                if(_cbk!=null){
                   
                    Number pos = (Number)stream.attrMap.get("position");
                    int posint=0;
                    if(pos!=null){
                        posint = pos.intValue();
                    }
                    // A missing "type", a non-boolean "pause" or a non-numeric "position" throws
                    // and is caught here, so the callback is skipped. Only "media" streams are
                    // reported, with pause defaulting to false.
                    try {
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
    
    private Emitter.Listener onMessageReceive = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            
            // Parsing and receiveCount run on the socket thread. Only the user lookup and the
            // callback are moved to the UI thread.
            JSONObject js = (JSONObject)args[0];
            Log.e("xiao", ""+args);
            final String username = js.optString("fromID");
            String message = js.optString("message");

            JSONObject jsmsg;
            try {
                // The "message" field holds JSON encoded as a string. If it is not valid JSON, the
                // message is dropped and the counter is left unchanged.
                jsmsg = new JSONObject(message);
                int type =  jsmsg.optInt("type");
                String msg = jsmsg.optString("msg");
                final String image = jsmsg.optString("msgtype");
                // ts may be a number or a string, since both go through toString. It is 0 when
                // absent, and non-numeric text throws.
                long l = js.has("ts")?Long.valueOf(js.opt("ts").toString()):0; 
                receiveCount++;
                loge("receiveCount" + receiveCount);

                final long ts = l;
                final JSONObject jsmsg1 = jsmsg;
                RunOnUIThread(new Runnable() {
                public void run() {
                    RoomUser user = _users.get(username);
                    
                    // A sender not yet in _users is fetched first, so msgReceCallBack runs only
                    // after that fetch completes.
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
    private Emitter.Listener onAddStream = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            logd("onAddStream = "+Arrays.toString(args));
            JSONObject js = (JSONObject)args[0];
            // The id is read as a number and turned into text, so a missing id becomes "0".
            // onRemoveStream reads the id as text.
            String streamid = ""+js.optLong("id");
            // The client's own stream is recorded locally and never subscribed. A duplicate add is
            // ignored.
            if(!streamid.equals(localStreamId)){
                if(!hasStream(remoteStreams,streamid)){                   
                    Stream stream  = new Stream(js,false);
                    try {
                        // If the attributes are missing or malformed, the exception is caught
                        // before the add, so the stream is still stored. It is just not marked as
                        // media or screen.
                        if( (js.getJSONObject("attributes").getString("type").equals("media"))){
                            mediaStreamId = streamid;
                            // optLong yields 0 when fileid is absent. -1 is reserved for "no media
                            // stream".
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
                // Subscription runs for every remote add, including a repeated add of a stream
                // already in remoteStreams.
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
    private Emitter.Listener onRemoveStream = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            RunOnUIThread(new Runnable() {
                public void run() {
            logd("onRemoveStream="+Arrays.toString(args));
            JSONObject js = (JSONObject)args[0];
            String streamid = js.optString("id");
            if(!streamid.equals(localStreamId)){
                // Only known remote streams are unsubscribed and removed. The media id is cleared
                // even for a stream that was never stored.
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
                       
                        String strcandidate = jsmsg.optString("candidate");
                        JSONObject jscandidate = null;
                        try {
                            jscandidate = new JSONObject(strcandidate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String cad = jscandidate.optString("candidate");
                            // Only candidates whose address field is not a colon-separated hex
                            // group of 6 to 8 parts, and whose text has no uppercase "TCP", reach
                            // the peer. All others are dropped silently. The check is
                            // case-sensitive, so a lowercase "tcp" candidate passes.
                            if(!Pattern.matches(".+ ([\\da-fA-F]{0,4}:){5,7}[\\da-fA-F]{0,4} .+", cad) && cad.indexOf("TCP")<0){
                                if (_room_ip != null && !notChange) {
                                    cad = cad.replaceAll("(\\d+\\.){3}\\d+", _room_ip);
                                }
                                logd(cad);
                                // sdpMLineIndex arrives as text and must be a valid integer, or
                                // parseInt throws. A missing key gives "" and throws as well.
                                IceCandidate ice = new IceCandidate(jscandidate.optString("sdpMid"), Integer.parseInt(jscandidate.optString("sdpMLineIndex")),cad);
                                // Peer connections in _media are keyed by streamId, with peerId
                                // used when streamId is absent or empty. Candidate, answer and
                                // ready all apply the same fallback, so they reach the same
                                // connection.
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
                        // The bandwidth cap is applied before the IP rewrite, on the SDP exactly
                        // as received.
                        sdp = updateBandwidthRestriction(sdp, _room_video_maxbps);
                        String name = js.optString("streamId", "");
                        if(name.isEmpty()){
                             name = js.optString("peerId");
                        }
                        if (_room_ip != null && !notChange) {
                            // Like the candidate path, this rewrites every dotted quad in the
                            // whole answer SDP, not only the connection line.
                            sdp = sdp.replaceAll("(\\d+\\.){3}\\d+", _room_ip);
                        }
                        loge("onSignalingMessage----answer" + js.toString());
                        _media.processAnswer(new SessionDescription(t,sdp),name);
                        
                    } else if (jsmsg.optString("type").equals("ready")) {
                        loge("onSignalingMessage----ready");
                        
                        String streamId =  js.optString("streamId");
                        if(streamId.isEmpty()){
                            streamId = js.optString("peerId");
                        }
                        Stream stream;
                        // Only the stream whose id equals localStreamId is looked up among local
                        // streams. Every other id is treated as remote, and an unknown id ends the
                        // ready handling with no effect.
                        if(streamId.equals(localStreamId)){
                            stream = findLocalStreamByStreamId(streamId);
                        }else{
                            stream = findRemoteStreamByStreamId(streamId);
                        }                         
                        if(stream!=null){
                            RoomUser user = _users.get(stream.getExtensionId()); 
                            String peerid = stream.getExtensionId();
                            // When the stream belongs to this client, the publish-level flags are
                            // reset. For any other stream, only that stream's own connection flag
                            // and subscribe counter are reset.
                            if(peerid.equals(_myself.peerId)){
                            	isConnected=true;
                            	publishCount=0;
                            }else{
                            	stream.isConnected=true;
                            	stream.subCount=0;
                            }
                            remoteUnSubStreams.remove(stream.getStreamId());
                            // Every ready, local or remote, sets this client's udpstate to 1 for
                            // "__all".
                            changeUserProperty(_myself.peerId,"__all","udpstate",1);
                            if(_cbk!=null){
                                // The extension id suffix takes priority. Media, screen and file
                                // streams get their own callbacks even when a matching user
                                // exists. Only plain ids fall through to the user lookup.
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
                                    // The user is fetched by stream id and looked up again
                                    // afterwards. It is reported only if the fetch actually stored
                                    // it in _users. The callback is posted back to the UI thread,
                                    // matching every other handler here.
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
    
                        // With autoSubscribeAV off, each remote stream is muted for video and
                        // audio as soon as it starts. The client's own stream is never muted here.
                        if(!autoSubscribeAV){
                            JSONObject jsmute = new JSONObject();
                            JSONObject jsmmmsg = new JSONObject();
                            JSONObject jsconfig= new JSONObject();
                            JSONObject jsmutestream= new JSONObject();
                            String streamId =  js.optString("streamId");
                            if(streamId.isEmpty()){
                                streamId = js.optString("peerId");
                            }
                            if(!streamId.equals(localStreamId)){
                                try {  
                                    jsmute.put("streamId", streamId);
                                    jsmmmsg.put("type", "updatestream");
                                    jsmutestream.put("video", true);
                                    jsmutestream.put("audio", true);
                                    jsconfig.put("muteStream", jsmutestream);
                                    jsmmmsg.put("config", jsconfig);
                                    jsmute.put("msg", jsmmmsg);
                                } catch (JSONException e) {  
                                    e.printStackTrace();  
                                }
                                logd("emit_signaling_message="+js.toString());
                                // The mute request has no acknowledgement callback.
                                socket.emit("signaling_message", jsmute, null);
                            }
                        }                                
                    }
                }
            }
                }});
        }
    };
    
}
