package com.priberex.app.tms.android.network;

/**
 * Second entry to the backend, used for the study-date course lists. It talks to the same server
 * as NetWorkUtils, through the same client.
 */
public class NetWorkTestUtils {

    private static final NetWorkTestUtils sInstance = new NetWorkTestUtils();

    private NetWorkTestUtils() {
    }

    public static NetWorkTestUtils getInstance() {
        return sInstance;
    }

    public INetInterface getInterfaceService() {
        return NetWorkUtils.getInstance().getInterfaceService();
    }
}
