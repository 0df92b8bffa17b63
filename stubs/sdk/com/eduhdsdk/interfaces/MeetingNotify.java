// Stand-in for the classroom SDK's room events (com.eduhdsdk, not served): class begin and
// dismiss, being put out of the room, warnings.
package com.eduhdsdk.interfaces;

public interface MeetingNotify {
    void onClassBegin();

    void onClassDismiss();

    void onKickOut(int reason);

    void onWarning(int code);
}
