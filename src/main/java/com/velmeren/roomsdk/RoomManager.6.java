package com.velmeren.roomsdk;
import com.velmeren.internal.webrtcpeerandroid.TKWebRTCPeer;

import io.socket.client.Ack;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.StatsObserver;

/**
 * Drives one room session over a socket.io connection: publishing, subscribing and media control,
 * with server replies handled on the UI thread. Session status moves through STATUS_IDLE,
 * STATUS_CONNECTED, STATUS_ALLREADY and STATUS_DISCONNECTED.
 */
public class RoomManager implements TKWebRTCPeer.Observer, StatsObserver, CameraCallback {

	public static int ERR_OK = 0;
	public static int ERR_INVALID_STATUS = 2;
	public static int ERR_BAD_PARAMETERS = 4;
	public static int ERR_USER_NOT_PUBLISHING = 6;
	private static boolean _ut = false;
	private Socket socket = null;
	private TKWebRTCPeer _media = null;
	private IRoomManagerCbk _cbk = null;
	private IRoomWhiteBoard _wb = null;
	private IRoomVideoWhiteBoard _vwb = null;

	private RoomUser _myself = null;
	private int connectTime = 0;//连接次数
	private AppRTCAudioManager _audioManager = null;
	private ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap();
	private List<Trophy> trophyList = new ArrayList<Trophy>();
	private int _status = STATUS_IDLE;
	private int _mediastatus = MEDIASATUS_IDLE;

	/**
	 * -1 means no media file is currently being published.
	 */
	public long currentMediaStreamFileId = -1;

	private String localStreamId;
	private List<Stream> localStreams = Collections.synchronizedList(new ArrayList<Stream>());
	
	private List<Stream> remoteStreams = Collections.synchronizedList(new ArrayList<Stream>());
	private List<String> remoteUnSubStreams = Collections.synchronizedList(new ArrayList<String>());
	
	private static int STATUS_IDLE = 0;
	private static int STATUS_CONNECTED = 4;
	private static int STATUS_ALLREADY = 6;
	private static int STATUS_DISCONNECTED = 8;
	private static int MEDIASATUS_CLOSING = 3;

	private String _MP3Url;
	private boolean isPublishing = false;
	private boolean isControlMedia = false;
	private boolean isMuteAllStream = false;
	private int publishCount = 0;
	private boolean isConnected = false;
	public static boolean isMediaPublishing = false;
	private boolean isAudioOnlyRoom = false;
	private boolean autoSubscribeAV = true;

	private String mediaStreamId;

	/**
	 * Acts only on a real change, so setting the same status twice runs the side effects once.
	 */
	private void setStatus(int newStatus) {
		logd("setStatus " + newStatus);

		if (_status != newStatus) {
			_status = newStatus;

			
			// On entering the ready state, myself is added to the user map and publishing restarts
			// if the local publishState is above 0.
			if (_status == STATUS_ALLREADY) {  //处理自己信息
				this._users.put(this._myself.peerId, this._myself);
				if (_myself.publishState > 0) {
					publishVideo(false);
					checkDevice(_myself.publishState);
				}

			} else if (_status == STATUS_DISCONNECTED) {  //做清除动作
				if (_media != null) {
					setMediaStatus(MEDIASATUS_CLOSING);
					_media.stopLocalAudioTrack();
					// Each remote peer connection is closed before local media is stopped and the
					// peer object is dropped. After that, _media is null, so later media calls are
					// skipped.
					for (int i = 0; i < remoteStreams.size(); i++) {
						_media.closeConnection(remoteStreams.get(i).getStreamId());	
					}
					_media.stopLocalMedia();
					_media.close();			
					_media = null;	
				}
				// Empty ids let publishVideo and unPublishMedia treat the session as having no
				// streams.
				localStreamId = "";
				mediaStreamId = "";
				currentMediaStreamFileId = -1;
				isPublishing = false;
			
				remoteStreams.clear();
				localStreams.clear();
				remoteUnSubStreams.clear();
				
				isConnected =  false;
				publishCount = 0;
				checkCurrentStatus();

			} else if (_status == STATUS_IDLE) { //做清除动作

				if (_users != null) {
					_users.clear();
				}
				if (_myself != null) {
					_myself.publishState = RoomUser.PUBLISH_STATE_NONE;
					_myself.canDraw = false;
				}

				// When _ut is set, the audio manager is left running.
				if (!_ut) {
					if (_audioManager != null) {
						_audioManager.stop();
						_audioManager = null;
					}
				} 
				// _MP3Url and trophyList are cleared only when a callback is registered.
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
	 * Sends only when no publish is in flight and no local stream exists, otherwise returns
	 * ERR_USER_NOT_PUBLISHING. isPublishing is set before the emit and cleared in the ack.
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
			// Audio-only rooms never request video, even if the user has a camera.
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
					isPublishing = false;
					RunOnUIThread(new Runnable() {
						@Override
						public void run() {
							loge(args + "");
							
							// The ack holds an Integer error code in args[0]. On error, args[1] is
							// a String description; on success, it is the Long stream id.
							int errorCode = (Integer) args[0];
							
							if (errorCode != 0) {
								String errorDes = (String) args[1];
								loge(errorDes);
								// Error code 2 gives up at once and reports failure type 3.
								if (errorCode == 2) {

									changeUserPublish(_myself.peerId, 0);
									sendPublishFailMsg(3);

								}else{
									
									// Other errors retry while publishCount is 0, 1 or 2. The
									// fourth failure reports failure type 2 and resets the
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
								// Local media is started before the offer is generated for the new
								// stream id.
								if (_media != null) {
									_media.startLocalMedia();
								}
								
								// Example: a Long of 123 becomes the id "123".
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
	 * The ":media" suffix on extensionId marks this as a media stream. Subscribers strip it to
	 * find the owner.
	 */
	public int publishMedia(String url, boolean isVideo, String fileName,long fileId,String toWho) {
		if (isAudioOnlyRoom && isVideo) {
			return ERR_BAD_PARAMETERS;
		}
		JSONObject js = new JSONObject();
		JSONObject jsatts = new JSONObject();
		
		try {
			js.put("state", "url");
			js.put("audio", true);
			js.put("video",isVideo);
			js.put("extensionId", this._myself.peerId + ":media");
			jsatts.put("filename", fileName);
			jsatts.put("fileid", fileId);
			jsatts.put("type", "media");
			jsatts.put("toID", toWho);
			if (isVideo) {
				// pauseWhenOver comes from RoomControler only for video; audio always sends false.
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

						if (errorCode != 0) {
							isMediaPublishing = false;
							String errorDes =  (String) args[1];
							if (_cbk != null) {
								_cbk.onPublishError(errorCode);
							}
							loge(errorDes);

						} else {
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
	 * Returns true when the request is sent, not when it succeeds. The id is cleared only after
	 * the server acks true.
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

	public void playMedia(boolean isPlay) {
		
		// isControlMedia is set here and not cleared in this method, so later calls send nothing
		// until it is cleared. isPlay false sends pause true.
		if (!isControlMedia) {
			
			isControlMedia = true;
			
			JSONObject js = new JSONObject();
			try {
				js.put("type", "pause");
				js.put("pause", isPlay ? false : true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			socket.emit("controlmedia", mediaStreamId, js);
		}

	}
	public void seekPlayback(final long positionTime) {
		
		socket.emit("seekPlayback", positionTime);
		
	}
	public void pausePlayback() {
		
		socket.emit("pausePlayback");
		
	}

	public void playPlayback() {
		
		socket.emit("Playback");
		
	}
	public void connected() {

		RunOnUIThread(new Runnable() {
			// run方法会运行在主线程（UI线程）上
			@Override
			public void run() {
				// Media must be initialised before the status change, because entering a status
				// can trigger media use.
				step2InitMedia();
				setStatus(STATUS_CONNECTED);
				connectTime++;

			}
		});
	}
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
	 * Needs the ready state, no publish in flight and a non-empty localStreamId.
	 */
	private int unpublishVideo() {
		if (_status != STATUS_ALLREADY) {//先判断是否是允许状态
			return ERR_INVALID_STATUS;
		}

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
											// Runs only when no publish retry is pending and the
											// user still has a publish state. A state of 1 or less
											// becomes 3, except in audio-only rooms, where it
											// republishes instead. A state above 1 becomes 1.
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
	 * The owner's peer id is the extensionId without its ":media", ":screen" or ":file" suffix,
	 * for example "abc:screen" gives "abc". replace removes every occurrence, not only the
	 * trailing one. Unknown users are fetched first.
	 */
	private int subscribeFromPeer(JSONObject stream) {
		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}
		String peerid = stream.optString("extensionId");
		// optLong gives 0 when "id" is absent, so the id becomes "0".
		final String streamid = ""+ stream.optLong("id");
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
				// Subscribes only when the user is unknown or not watching, or the stream is a
				// media, screen or file stream.
				if (user == null || user.watchStatus <= 0 || finalStream.optString("extensionId").endsWith(":media") || finalStream.optString("extensionId").endsWith(":screen") || finalStream.optString("extensionId")
						.endsWith(":file")) {
					// At most one suffix can match, so at least two of these checks pass and
					// watchStatus always becomes 1.
					if (!finalStream.optString("extensionId").endsWith(":media")) {
						user.watchStatus = 1;
					}
					if (!finalStream.optString("extensionId").endsWith(":screen")) {
						user.watchStatus = 1;
					}
					if (!finalStream.optString("extensionId").endsWith(":file")) {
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
										// Retries through subscribe only if the stream is still
										// listed in remoteStreams. subscribe itself returns
										// ERR_BAD_PARAMETERS otherwise.
										if (findRemoteStreamByStreamId(streamid) != null) {
											subscribe(streamid);
										}

									} else {
										Object o = args[1];
										if (o instanceof Boolean) {
											boolean issuccess = (Boolean) o;
											if (issuccess) {
												// Newly subscribed audio follows the current
												// mute-all setting.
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
	 * Works only on streams already in remoteStreams. Only the ":media" suffix is stripped here.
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
										// Up to three retries per stream, counted by subCount.
										// After that, onUDPError gets 1 if the stream had
										// connected and 2 otherwise.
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

	private int unsubscribeFromPeer(JSONObject stream) {
		if (_status != STATUS_ALLREADY) {
			return ERR_INVALID_STATUS;
		}

		// The id is read as a string here, unlike the optLong lookup in subscribeFromPeer.
		final String streamid = stream.optString("id");
		String peerid = findRemoteStreamByStreamId(streamid).getExtensionId();
		final Stream unsubstream = findRemoteStreamByStreamId(streamid);
		// The peer connection is closed locally before the user lookup. The id is recorded once in
		// remoteUnSubStreams.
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
}
