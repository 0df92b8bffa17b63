package com.velmeren.roomsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaCodecVideoDecoder;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.StatsObserver;

public class RoomManager implements TKWebRTCPeer.Observer,StatsObserver,CameraCallback
{
    public	static String	VERSION = "2018-06-02 v1";
    private static RoomManager Instance = null;
    private static String TAG = "ClassRoom";
    private final static Object Lock = new Object();
    private Socket socket = null;
    private TKWebRTCPeer _media = null;
    private IRoomManagerCbk	_cbk = null;
    private IRoomWhiteBoard _wb = null;
    private IRoomVideoWhiteBoard _vwb = null;
    private RoomUser _myself = null;
    private String _room_uri = null;
    private String _config_room_uri = null;
    private int    connectTime = 0 ;
    
    private String _host;
    private int _port;
    private String _MP3Url;
    private List<Trophy> trophyList = new ArrayList<Trophy>();
    interface ClassRoomManagerAsyncHandler{
        void onComplete(int ret,Object data);
    }
    private static volatile Handler ApplicationHandler = null;
    private static volatile Context ApplicationContext = null;
    private static boolean _ut = false;
    private static int STATUS_GETTINGCFG =2;
    private static int STATUS_DISCONNECTED =8;
    public static String recordfilepath = "";

    private boolean isMuteAllStream = false;
    private boolean isReconnect=false;
    private boolean isInBackGround=false;
    private String deviceType = "AndroidPhone";
    private boolean isAudioOnlyRoom=false;
    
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
     * The flag is mirrored into the user's own properties only when _myself and its property map
     * already exist. Otherwise only the local field changes.
     */
    public void setInBackGround(boolean inBackGround)
    {	
        isInBackGround = inBackGround;
        if(_myself!=null&&_myself.properties!=null)
            _myself.properties.put("isInBackGround", inBackGround);
    }
    
        
    public void	setTestServer(String ip, int port) {
        _test_ip = ip;
        _test_port = port;
    }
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
        // Unlike the other camera callbacks, _cbk is checked when the task runs rather than when
        // it is posted.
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
        // After setUTAdapters, logs go to standard output instead of android.util.Log.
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
     * Runs the task inline when globalInitialize has not set a handler yet, or when the caller is
     * already on the main thread. Otherwise it is posted to the main looper. The post happens
     * under Lock so it cannot interleave with globalInitialize swapping the handler.
     */
    static void RunOnUIThread(Runnable runnable) {
        if (ApplicationHandler == null || Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            synchronized(Lock) {
                if(ApplicationHandler!=null)
                    ApplicationHandler.post(runnable);
            }
        }
    }

    /**
     * Injects the socket and media peer in place of real ones. This also switches logging to
     * standard output for every instance, because _ut is static.
     */
    void setUTAdapters(Socket s, TKWebRTCPeer	pc)	{
        _ut = true;
        this.socket	= s;
        _media = pc;
    }

    /**
     * Until the room message list is loaded (_room_msglistok false), incoming messages are kept as
     * maps in _room_earlymsgs rather than delivered. That buffering runs on the socket's thread,
     * not the UI thread. Once the list is loaded, each message is converted again on the UI thread
     * and passed on as an addition.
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
            if(!_room_msglistok){
                if(_room_earlymsgs==null){
                    _room_earlymsgs = new ArrayList<Object>();
                }
                _room_earlymsgs.add(tempmap);
            }else{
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
     * Events without a "properties" object are ignored. The handler reads _myself.peerId, so
     * _myself must be set before any property event arrives.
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
                     if (_myself.peerId.equals(id) ) {
                       user = _myself;
                       if(properties.has("publishstate")) {
                         // If the app is in the background and this user is not publishing yet
                         // (publishState 0), a publish request is answered with failure code 4 and
                         // the state is left unchanged.
                         if(_myself.publishState == 0 && isInBackGround){
                           sendPublishFailMsg(4);
                         }else{
                           onChangeMyPublishState(properties.optInt("publishstate"));
                         }

                       }
                     }
                     // Users not yet in _users are fetched first, so streamReady always runs after
                     // the user is known.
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
     * connectTime > 0 marks a reconnect, which reloads the file list and config before calling
     * connected(). A first connect goes straight to connected().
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
                        // A null result still hands the whiteboard an empty object, never null.
                        _room_filelist = new JSONObject();
                      }
                      if(_wb!=null)
                        _wb.onFileList(_room_filelist);
                    }
                  });
                }
                // Config is refetched only when recordfilepath is empty. In playback the config is
                // not reloaded and connected() is not called from here.
                if (TextUtils.isEmpty(recordfilepath)) {
                  step2GetConfig(_host, _port, new ClassRoomManagerAsyncHandler() {
                    @Override
                    public void onComplete(int error, Object value) {
                      logd("step2GetConfig ret=" + error);
                      // A non-zero error, or any status other than STATUS_GETTINGCFG, reports
                      // failure. With error 0 and a different status, the code passed on is 0.
                      if (error == 0 && _status == STATUS_GETTINGCFG) {
                        logd("step2GetConfig _config_room_uri=" + _config_room_uri);
                        logd("step2GetConfig _room_uri=" + _room_uri);
                        // A config pointing at a different room drops the socket. onDisconnect
                        // then sees the mismatch and flags a reconnect. _config_room_uri must be
                        // non-null here.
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
        
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        RunOnUIThread(new Runnable() {
          @Override
          public void run() {
            logd("I got disconnected...=" + Arrays.toString(args));
            // Every branch ends in STATUS_DISCONNECTED. Only a room-URI mismatch after a reconnect
            // sets isReconnect to true, and no branch clears an isReconnect that is already true.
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
    private Emitter.Listener reConnectAttempt = new Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        RunOnUIThread(new Runnable() {
          @Override
          public void run() {
            logd("reConnectAttempt=" + Arrays.toString(args));
            // args[0] is the attempt count as an Integer. From the fifth attempt on, the room is
            // reported as unreachable. The socket is only disconnected when a room callback is
            // registered, but the whiteboards are notified either way.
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
     * Events without "properties" are ignored. The inner RunOnUIThread runs inline because this
     * code is already on the main thread.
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
                  // An existing RoomUser object is reused, so references held elsewhere see the
                  // new values. Its whole property map is replaced.
                  if (user == null) {
                    user = new RoomUser();
                    user.peerId = id;
                  }
                  try {
                    user.properties = (HashMap<String, Object>) AppRTCUtils.jsonToMap(properties);
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                  // Missing fields fall back to the opt* defaults: an empty nickname, false for
                  // the flags, and 0 for role and publish state.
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
                  // A user is removed from _users only in a live room (empty recordfilepath).
                  // During playback the entry is kept. Callbacks get the user object in both
                  // cases.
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

    private String ClassDocServerAddr = null;
    private String ClassDocServerAddrBackup = null;
    private String _test_ip = null;
    private int _test_port = 0;
    private ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();

    public String get_host() {		
        return _host;
    }

    public int get_port() {		
        return _port;
    }
    public String get_MP3Url() {
        return _MP3Url;
    }


    /**
     * Stores the caller's list itself; later changes the caller makes to it show up here.
     */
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

    private Object _room_filelist = null;

    private boolean _room_msglistok = false;
    private List<Object> _room_earlymsgs = null;
    /**
     * Starts at STATUS_IDLE and is changed through setStatus by the connection listeners.
     */
    private int	_status = STATUS_IDLE;
    private String localStreamId;
        
    public int getRoomStatus() {
        return _status;
    }
    public boolean isMuteAllStream() {
        return isMuteAllStream;
    }

    public void setMuteAllStream(boolean muteAllStream) {
        isMuteAllStream = muteAllStream;
    }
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
     * Lazily creates the single shared instance. The second read of Instance inside the lock keeps
     * two racing threads from each creating one.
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
     * Must run before callbacks can be marshalled to the main thread. Until then RunOnUIThread
     * executes tasks on whatever thread fires them.
     */
    public static void globalInitialize(Context context) {
      synchronized(Lock) {
        ApplicationHandler = new Handler(context.getMainLooper());
        ApplicationContext = context;
        FileLog.getInstance();
        FileLog.init(ApplicationContext, ApplicationHandler);

        // From here on, VP8 encoding and decoding use the software codecs for every peer
        // connection in the process.
        MediaCodecVideoEncoder.disableVp8HwCodec();
        MediaCodecVideoDecoder.disableVp8HwCodec();

        logd("RoomManager: " + VERSION + ", Android SDK: " + android.os.Build.VERSION.SDK_INT + ", Release: " + android.os.Build.VERSION.RELEASE + ", Brand: " + android.os.Build.BRAND + ", Device: " + android.os.Build.DEVICE + ", Id: " + android.os.Build.ID + ", Hardware: " + android.os.Build.HARDWARE + ", Manufacturer: " + android.os.Build.MANUFACTURER + ", Model: " + android.os.Build.MODEL + ", Product: " + android.os.Build.PRODUCT);
      }
    }
        
}
