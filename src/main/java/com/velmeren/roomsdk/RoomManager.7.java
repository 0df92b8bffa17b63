package com.velmeren.roomsdk;

import android.content.Context;
import android.text.TextUtils;
import com.velmeren.internal.webrtcpeerandroid.TKPeerConnection;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;

import io.socket.client.Ack;
import io.socket.client.Socket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;

public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver, CameraCallback
{
	public static int ERR_OK = 0;
	public static int ERR_INVALID_STATUS = 2;

	private static volatile Context ApplicationContext = null;

	private static int STATUS_JOINING = 5;
	private static int STATUS_ALLREADY = 6;

	private static int MEDIASATUS_IDLE = 0;
	private static int MEDIASATUS_RUNNING = 2;

	// Width and height of each video definition level
	private static int[][] VIDEO_DEFINES = {{80, 60}, {176, 144}, {320, 240}, {640, 480}, {1280, 720}, {1920, 1080}};

	private String mediaStreamId;
	private Socket socket = null;
	private TKWebRTCPeer _media = null;
	private IRoomManagerCbk _cbk = null;
	private IRoomWhiteBoard _wb = null;
	private IRoomVideoWhiteBoard _vwb = null;
	private RoomUser _myself = null;
	private String _room_host = null;
	private JSONObject _room_properties = null;
	private String _room_ip = null;
	int _room_video_width = 320;
	int _room_video_height = 320;
	int _room_video_fps = 15;
	int _room_video_maxbps = 256;
	private ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<>();
	private int _status = RoomManager.STATUS_IDLE;
	private List<Stream> remoteStreams = Collections.synchronizedList(new ArrayList<>());
	private List<String> remoteUnSubStreams = Collections.synchronizedList(new ArrayList<>());
	private boolean isReconnect = false;
	private boolean isAudioOnlyRoom = false;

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
				// Media, screen and file streams are reported even when watchStatus is 0. Plain
				// webcam streams are reported only while watched.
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
				user.watchStatus = 0;
			}
		});
	}

	private int unsubscribe(final String streamid) {
		int ret = ERR_OK;

		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}

		String peerid;

		// The extension id is the peer id, optionally followed by ":media", ":screen" or ":file".
		// For example, "abc:screen" becomes "abc".
		peerid = findRemoteStreamByStreamId(streamid).getExtensionId();
		final Stream unsubstream = findRemoteStreamByStreamId(streamid);
		// The connection is closed before the server is told, and each stream id is recorded at
		// most once.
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
		// An unknown peer is fetched first, so the unsubscribe runs only once the user exists.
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
				// Only ":media" streams pass when watchStatus is 0; screen and file streams return
				// early here.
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
	 * One signalling message is sent per remote stream. Video mute is always false, and isMute
	 * becomes the audio value.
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

	public void startRecordStream(String peerid, int convert, StreamRecordCallBack callBack) {
		if (callBack == null)return;
		if (_status != STATUS_ALLREADY) {
			callBack.callback(2, null);
			return;
		}
		// Code 2 is reported for a wrong status, an empty peer id or a missing stream. Our own
		// peer id is looked up among local streams and any other among remote streams.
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
			Socket tempsocket = socket;
			tempsocket.emit("startRecordStream", js, new Ack() {
				@Override
				public void call(final Object... args) {
					int ret = (int) args[0];
					String path = "";
					// args[1] is read only on success. On failure an empty path is passed on.
					if(ret == 0)
						 path = (String) args[1];
					callBack.callback(ret, path == null ? "" : path);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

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
			Socket tempsocket = socket;
			tempsocket.emit("stopRecordStream", js, new Ack() {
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
	 * The level index starts at min(2, vidoetype) + 1, so 1 to 3. When roomtype > 0 and role >= 2
	 * it drops one step and is clamped to 1..2 if maxvideo <= 7, else 0..2. Only rows 0 to 3 of
	 * VIDEO_DEFINES are ever used. For example, vidoetype 2 gives 3, then 2 in such a room, which
	 * is 320x240.
	 */
	void dealWithVideoConfig(int roomtype, int role, int vidoetype, int fps) {
		int video_type = Math.min(2, vidoetype) + 1;
		if (roomtype > 0 && role >= 2) {
			if (_room_properties.optInt("maxvideo") <= 7) {
				video_type = Math.max(1, Math.min(2, video_type - 1));
			} else {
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
		// The bitrate is worked out from the clamped values. For example, 320 wide at 15 fps gives
		// 256.
		_room_video_maxbps = getMaxBPS(_room_video_width, _room_video_fps);
		logd("video config: " + _room_video_width + " * " + _room_video_height + ", " + _room_video_fps + ", "
				+ _room_video_maxbps);
	}

	// Bandwidth limit in kbps for a given width and frame rate
	private int getMaxBPS(int w, int fr) {
		// Thresholds are on width only. Because fps is already clamped to 10..30, every branch is
		// reachable. For example, 640 at 25 fps gives 512, and 1280 at 20 fps gives 1280.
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
				retString = sdp.substring(0, pos_end + 1) + "b=AS:" + bandwidth + "\n" + sdp.substring(pos_end + 1);
			}
		}
		return retString;
	}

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
		// -1 marks a message without recordts. Otherwise the value is written into the data map
		// itself, but only when data is a HashMap.
		long recordts = toLong(message.containsKey("recordts") ? message.get("recordts") : Integer.valueOf(-1));
		Object data = message.get("data");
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
		if (name.equals("OnlyAudioRoom")) {
			// When the audio-only flag is added, the shared media stream is unpublished only if it
			// has video. Our own video is dropped whenever publishState > 0. When the flag is
			// removed, our publish state is set to 3.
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
		// The whiteboard sees only live messages, not inList ones. If it consumes one, _cbk is
		// skipped. _vwb always receives every message.
		if (_wb != null && !inList) {
			isWbMsg = _wb.onRemoteMsg(add, id, name, ts, data, fromeId, associatedMsgID, associatedUserID);
		}
		if (!isWbMsg && _cbk != null) {
			_cbk.roomManagerOnRemoteMsg(add, id, name, ts, data, inList, fromeId, associatedMsgID, associatedUserID);
		}
		if (_vwb != null) {
			_vwb.onRemoteMsg(add, id, name, ts, data, fromeId, associatedMsgID, associatedUserID);
		}
	}

	/**
	 * Integer, String and Long are accepted. A non-numeric string throws NumberFormatException,
	 * and any other type throws ClassCastException.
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
		if (newState > 0) {
			publishVideo(false);
			checkDevice(newState);
		} else {
			unpublishVideo();
		}
		// This is assigned after publishing, so calls made above still see the previous state.
		_myself.publishState = newState;
	}

	private void onChangeMyPublishStateOnly(int newState) {
		if (_myself.publishState != newState) {
			_myself.publishState = newState;
		}
	}

	/**
	 * Audio is on for states 1 and 3, and video for states 2 and 3, each also gated by the device
	 * flag. For example, state 2 gives video only.
	 */
	private void checkDevice(int newState) {
		enableLocalAudio(newState != 2 && newState < 4 && _myself.hasAudio);
		enableLocalVideo(newState > 1 && newState < 4 && _myself.hasVideo && !isAudioOnlyRoom);
	}

	private boolean optBoolean(Map<String, Object> map, String key) {
		// Only a real Boolean counts. A string such as "true" gives false.
		return map.containsKey(key) && map.get(key) instanceof Boolean ? ((Boolean) map.get(key)).booleanValue() : false;
	}

	private int optInt(Map<String, Object> map, String key) {
		// Missing keys give 0. A non-numeric value throws NumberFormatException.
		return map.containsKey(key) ? Integer.parseInt(map.get(key).toString()) : 0;
	}

	private String optString(Map<String, Object> map, String key) {
		return map.containsKey(key) ? map.get(key).toString() : "";
	}

	@Override
	public void onInitialize() {
		logd("onInitialize");
		// The lookup runs on the calling thread before the UI post. If it fails, host_ip stays
		// null and _room_ip becomes null.
		String host_ip = null;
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
				// Local media is only set up while the status is below STATUS_JOINING. A callback
				// arriving later is ignored.
				if (_status < STATUS_JOINING) {
					setMediaStatus(MEDIASATUS_RUNNING);
					_room_ip = final_host_ip;
					_myself.hasAudio = RoomMediaUtils.checkAudioPermission(ApplicationContext)
							&& _media.audioAuthorized();
					_myself.hasVideo = RoomMediaUtils.isCameraUseable(ApplicationContext)
							&& _media.videoAuthorized();
					_media.enableLocalAudio(_myself.hasAudio);
					_media.enableLocalVideo(_myself.hasVideo);
					_media.startLocalMedia();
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
			// Each part must be below 255, so any part equal to 255 makes this false and the host
			// goes through a DNS lookup. A null argument throws from trimSpaces.
			if (Integer.parseInt(s1[0]) < 255 && Integer.parseInt(s1[1]) < 255 && Integer.parseInt(s1[2]) < 255
					&& Integer.parseInt(s1[3]) < 255) {
				b = true;
			}
		}
		return b;
	}

	@Override
	public void onClose() {
		logd("onClose");
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				setMediaStatus(MEDIASATUS_IDLE);
				checkCurrentStatus();
				// The reconnect starts only after media has been marked idle and the status
				// rechecked.
				if (isReconnect) {
					step3Connect();
				}
			}
		});
	}

	@Override
	public void onLocalSdpOfferGenerated(SessionDescription sessionDescription, TKPeerConnection connection) {
		logd("onLocalSdpOfferGenerated " + connection.getConnectionId() + " " + sessionDescription.description);
		// Offers produced before the room reaches STATUS_ALLREADY are logged but never sent.
		if (_status == STATUS_ALLREADY) {
			// IPv4 addresses are masked before the offer is sent
			String sdp = sessionDescription.description.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
			HashMap<String, Object> namedParameters = new HashMap<>();
			namedParameters.put("type", "offer");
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
		if (_status == STATUS_ALLREADY) {
			// IPv4 addresses are masked before the candidate is sent
			String sdp = iceCandidate.sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
			JSONObject js = new JSONObject();
			JSONObject jsmsg = new JSONObject();
			JSONObject jsCandidate = new JSONObject();
			try {
				js.put("streamId", connection.getConnectionId());
				jsmsg.put("type", "candidate");
				// The signalling message carries sdpMLineIndex as a string, and the candidate gets
				// an "a=" prefix.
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
}
