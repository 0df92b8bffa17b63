package com.priberex.app.tms.android.velmeren;

/**
 * Build constants of the live-class part.
 */
public class BuildVars {

    /**
     * App identifier for the crash reporter (CrashManager.register takes 32 hex digits). The
     * vendor's own identifier is not known here; this one has the required form only.
     */
    public static final String HOCKEY_APP_HASH = "00000000000000000000000000000000";
}
