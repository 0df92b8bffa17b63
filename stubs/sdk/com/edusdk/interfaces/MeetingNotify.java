// Stand-in for the older classroom SDK's room events (com.edusdk, not served); here the class
// dismiss answers whether it was handled.
package com.edusdk.interfaces;

public interface MeetingNotify {
    void onClassBegin();

    boolean onClassDismiss();

    void onKickOut(int reason);

    void onWarning(int code);
}
