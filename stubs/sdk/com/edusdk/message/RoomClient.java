// Stand-in for the older classroom SDK's RoomClient (com.edusdk, not served): the same join as the
// newer SDK's RoomClient (com.eduhdsdk.room.RoomClient, which hands on to RoomManager), with this
// SDK's interfaces and constants.
package com.edusdk.message;

import android.app.Activity;

import com.edusdk.interfaces.JoinmeetingCallBack;
import com.edusdk.interfaces.MeetingNotify;

import java.util.Map;

public class RoomClient {
    /**
     * The room server's host (the tms.room.host setting).
     */
    public static String webServer = System.getProperty("tms.room.host", "127.0.0.1");

    /**
     * Kick-out reasons the room server gives: put out by the teacher, or the same user joined the
     * room again elsewhere.
     */
    public static final int Kickout_ChairmanKickout = 0;
    public static final int Kickout_Repeat = 1;

    private static RoomClient instance;

    public static synchronized RoomClient getInstance() {
        if (instance == null) {
            instance = new RoomClient();
        }
        return instance;
    }

    public void regiestInterface(final MeetingNotify notify, final JoinmeetingCallBack callBack) {
        com.eduhdsdk.room.RoomClient.getInstance().regiestInterface(new com.eduhdsdk.interfaces.MeetingNotify() {
            @Override
            public void onClassBegin() {
                notify.onClassBegin();
            }

            @Override
            public void onClassDismiss() {
                notify.onClassDismiss();
            }

            @Override
            public void onKickOut(int reason) {
                notify.onKickOut(reason);
            }

            @Override
            public void onWarning(int code) {
                notify.onWarning(code);
            }
        }, new com.eduhdsdk.interfaces.JoinmeetingCallBack() {
            @Override
            public void callBack(int code) {
                callBack.callBack(code);
            }
        });
    }

    public void joinRoom(Activity activity, Map<String, Object> map) {
        com.eduhdsdk.room.RoomClient.getInstance().joinRoom(activity, map);
    }
}
