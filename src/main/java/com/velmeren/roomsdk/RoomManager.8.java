package com.velmeren.roomsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import com.velmeren.internal.webrtcpeerandroid.TKPeerConnection;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoRenderer;

//课堂控制类
public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver, CameraCallback {

    //课堂是否正在视频连麦
    private boolean isPublishing = false;
    private int publishCount = 0; //尝试视频连麦的次数
    public static String VERSION = "2018-06-02 v1";
    public static int ERR_HTTP_REQUEST_FAILED = 3;

    static private String TAG = "ClassRoom";

    static private int STATUS_ALLREADY = 6; //课堂已经开始，进入同步

    static private String HTTP = "http://";
    static private String WEBFUNC_EQUIPMENT = "/ClientAPI/equipment";
    static private String WEBFUNC_NETWORK = "/ClientAPI/network";

    /**
     * These hold the previous bytesSent totals that onComplete subtracts to get bandwidth.
     */
    long videoLastSent;
    long audioLastSent;

    private IRoomManagerCbk _cbk = null;

    private RoomUser _myself = null; //我自己

    private String _config_room_uri = null;
    private String _room_id = null;
    private JSONObject _room_properties = null;

    private int _status = STATUS_IDLE;

    private String _host;
    private int _port;

    private String localStreamId;

    /**
     * The synchronized wrapper covers single calls only. Iterating over it still needs a lock on
     * the list.
     */
    private List<Stream> localStreams = Collections.synchronizedList(new ArrayList<Stream>());

    private boolean isConnected = false;
    private ArrayList<Service> services = new ArrayList<>();
    private String defaultServerName = "";
    private boolean notChange = false;

    /**
     * These flags make requestServerList refuse overlapping requests.
     */
    private boolean serverListRequestIng = false;
    private boolean defaultServerRequestIng = false;

    private boolean isAudioOnlyRoom = false;

    private long localTime = 0;

    @Override
    public void onIceStatusChanged(PeerConnection.IceConnectionState newStatus, TKPeerConnection peerConnection) {

        logd("onIceStatusChanged " + peerConnection.getConnectionId() + " " + newStatus);
        // Only the connection whose id equals localStreamId is our own publish. Any other id
        // belongs to a subscription to a remote stream.
        if(peerConnection.getConnectionId().equals(localStreamId)){
            if (newStatus == PeerConnection.IceConnectionState.FAILED) {
                // Each run of publish failures gets up to three republish attempts. publishCount
                // goes back to 0 whenever a run ends in a reported failure, so the next run starts
                // counting from zero again.
                if (publishCount < 3) {
                    publishCount++;

                    Log.d(TAG,"beforeunpublishvideo: ");
                    // The failed publish is torn down before retrying. Unpublish, drop the local
                    // stream entry, then clear localStreamId and isPublishing, so publishVideo
                    // starts from an empty state.
                    unpublishVideo();
                    Log.d(TAG,"afterunpublishvideo: ");
                    if (hasStream(localStreams, localStreamId)) {
                        removeLocalStreamByStreamId(localStreamId);
                    }
                    // Once cleared, later ICE events from the old connection no longer match
                    // localStreamId and fall into the remote branch.
                    localStreamId = "";
                    isPublishing = false;
                    logd("before_rePublish" + _myself.publishState);
                    // A republish happens only while publishState is above 0. Otherwise the
                    // failure is reported right away, as when the attempts run out.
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
                    // Publish state is set to 0 here, after the attempts run out. The branch above
                    // leaves it unchanged.
                    changeUserPublish(_myself.peerId, 0);
                    // Codes depend on the socket. The fail message gets 1 when connected,
                    // otherwise 5. onUDPError gets 1 when connected, otherwise 2.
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
                // The unsubscribe happens only while the stream is still known, so a FAILED event
                // for a stream that is already gone does nothing.
                if (unsubstream != null) {
                    unsubscribe(peerConnection.getConnectionId());
                }

            }
        }
    }


    /**
     * Sends one packet with a 1 second timeout. Returns true only when ping exits with status 0.
     * An IOException or an interrupt gives false, and the process is destroyed in every case.
     */
    private boolean startPing(String ip) {
        Log.e("Ping", "startPing...");
        Process p = null;
        boolean success = false;
        //向外网服务器发送一个IP包，进行链路连接测试。
        //-c 参数1表示发送次数，-W 参数1的单位为秒，-i参数0.2的单位为秒。
        try {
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
     * Returns false for a null context or when there is no active network.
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
     * Returns the ConnectivityManager type constant of the active, available network. Returns -1
     * when there is none or the context is null.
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

    @Override
    public void onRemoteStreamRemoved(MediaStream mediaStream, TKPeerConnection peerConnection) {
        logd("onRemoteStreamRemoved");
        final String peerId = peerConnection.getConnectionId();
        // Handling runs on the UI thread and only while the room status is STATUS_ALLREADY.
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (_status == STATUS_ALLREADY) {
                    Stream unsubstream = findRemoteStreamByStreamId(peerId);
                    if (unsubstream != null) {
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

    @Override
    public void onComplete(StatsReport[] statsReports) {
        String str = "";
        for (int i = 0; i < statsReports.length; i++) {
            str += statsReports[i].toString();
            // Only "ssrc" reports are used. Their name/value pairs are copied into a map so fields
            // can be read by key.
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
                    // A missing audio value counts as 0, and a bytesSent of 0 forces the bandwidth
                    // to 0.
                    long currentSent = TextUtils.isEmpty(valMap.get("bytesSent")) ? 0 : Long.valueOf(valMap.get("bytesSent"));
                    if (currentSent == 0) {
                        bandWidth = 0;
                    } else {
                        // Bandwidth is the growth of bytesSent since the last report, divided by
                        // 10. For example, 150000 then 250000 gives 10000. On the first report the
                        // baseline is 0, so the whole total is divided.
                        bandWidth = (currentSent - audioLastSent) / 10;
                    }
                    // The baseline is stored even when the counter reads 0, so a reset counter
                    // starts a fresh delta.
                    audioLastSent = currentSent;

                    //延时，取往返时间的一半
                    long delay = TextUtils.isEmpty(valMap.get("googRtt")) ? 0 : Long.valueOf(valMap.get("googRtt")) / 2;

                    //语音流的丢包数
                    long packetsLost = TextUtils.isEmpty(valMap.get("packetsLost")) ? 0 : Long.valueOf(valMap.get("packetsLost"));

                    double timestamp = statsReports[i].timestamp;
                    // A missing "companyid" is sent as an empty string.
                    String companyId = _room_properties.optString("companyid");
                    sendNetState(companyId, _room_id, bandWidth, delay, packetsLost, timestamp, valMap.get("mediaType"));

                }

                /*
                 * 出证视频流带宽
                 */
                if (!TextUtils.isEmpty(valMap.get("mediaType")) && valMap.get("mediaType").equals("video")) {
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
     * packet is sent as bandWidth and packetTime as delay. The body is key=value pairs joined with
     * "&", in HashMap iteration order rather than insertion order. The server result is only
     * logged.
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

    private void sendDeviceInfo(String companyId, String roomName) {
        String url = HTTP + _host + ":" + _port + WEBFUNC_EQUIPMENT;
        String deviceType = getDeviceType();
        Map<String, String> data = new HashMap<String, String>();
        data.put("companyid", companyId);
        data.put("serial", roomName);
        data.put("devicetype", deviceType);
        // systemversion is the numeric API level, for example 26, not the release name.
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
     * Answers -2 while either the server list request or the default server request is in flight.
     * The cached list is returned with 0 only when it is non-empty and a default name is known;
     * otherwise it is fetched.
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
        // The flag is set before sending and cleared on both outcomes, before the hop to the UI
        // thread.
        serverListRequestIng = true;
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
                                for (int i = 0; i < jsServiceList.length(); i++) {
                                    Service s = new Service(jsServiceList.optJSONObject(i));
                                    // Parsed entries are appended to the existing list, not used
                                    // to replace it.
                                    services.add(s);
                                }
                                // The list is handed back only once a default name is known, and
                                // after changeDefaultServer has marked the matching entry.
                                if (defaultServerName != null && !defaultServerName.equals("")) {
                                    changeDefaultServer(defaultServerName);
                                    callback.callBack(nRet, services);
                                }
                            } else {
                                callback.callBack(nRet, null);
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

    private void getDefaultService(String host, ClassRoomManagerAsyncHandler onComplete) {
        defaultServerRequestIng = true;
        // GET on port 81, while the server list uses port 80.
        String url = "http://" + host + ":81/where.html";
        AsyncHttpURLConnection httpConnection = new AsyncHttpURLConnection("GET", url, null, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errorMessage) {
                defaultServerRequestIng = false;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result code depends only on whether _config_room_uri is set, not on
                        // the HTTP outcome.
                        onComplete.onComplete(_config_room_uri != null ? 0 : ERR_HTTP_REQUEST_FAILED, null);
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
                            // A missing "name" gives an empty string, which requestServerList
                            // treats as no default.
                            defaultServerName = response_json.optString("name");
                            notChange = response_json.optBoolean("nochange");
                            onComplete.onComplete(_config_room_uri != null ? 0 : ERR_HTTP_REQUEST_FAILED, null);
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
     * Exactly the entries whose name equals serverName are marked default, and all others are
     * cleared. The name is stored even if no entry matches.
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


    public void switchOnlyAudioRoom(boolean isSwitch) {
        isAudioOnlyRoom = isSwitch;
        if (isAudioOnlyRoom) {
            // Turning this on publishes an "OnlyAudioRoom" message to "__all". Turning it off
            // deletes the same message.
            pubMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap(), true, null, null);
        } else {
            delMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<>());
        }
    }


    /**
     * Strips the text after the last ":", so "abc:screen" gives "abc". The input must contain a
     * colon; otherwise substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    private String getPeerIdBygetExtensionId(String extensionId) {
        int index = extensionId.lastIndexOf(":");
        String tempPeerId = extensionId.substring(0, index);
        return tempPeerId;
    }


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


    interface ClassRoomManagerAsyncHandler {
        void onComplete(int resultCode, Object result);
    }

    private class MyTrustManager implements X509TrustManager {

        //系统默认的证书校验
        private X509TrustManager defaultTrustManager;

        public MyTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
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

        /**
         * Server chains are delegated to the platform default trust manager. Every chain is
         * rejected if none was found in the constructor.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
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
     * Logs each frame's size and records the time of the latest frame in localTime.
     */
    class fakeRender implements VideoRenderer.Callbacks {
        @Override
        public void renderFrame(VideoRenderer.I420Frame i420Frame) {
            Log.e("xiao", "onFrame " + i420Frame.width + ", " + i420Frame.height);
            localTime = System.currentTimeMillis();
        }
    }

}
