package com.priberex.app.tms.android;

import android.os.Looper;

import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;
import stubs.room.RoomServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement servers (stubs/server) once for the whole run and points the app's
 * settings at them, before the app reads them.
 */
public final class TestServers {

    private static BackendServer backend;
    private static RoomServer room;

    private TestServers() {
    }

    public static synchronized void start() {
        // ButterKnife's click guard is static and turned back on by a posted task: a test that ended
        // without running the looper would leave it off for the next one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (backend != null) {
            return;
        }
        room = RoomServer.start(0);
        System.setProperty("tms.room.host", "127.0.0.1");
        System.setProperty("tms.room.port", String.valueOf(room.port()));
        backend = BackendServer.start(0);
        System.setProperty("tms.server", backend.baseUrl());
    }

    /** Logs in through the app's own client and stores the user as the login screen does. */
    public static UserVoModel logIn(String mobile) {
        start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        UserVoModel model = NetWorkUtils.getInstance().getInterfaceService().loginByMobile2(map).toBlocking().first();
        UserInfoSaveUtils.saveInfo(model);
        return model;
    }

    private static int registered;

    /** Registers a fresh account (non-member) through the app's own client and logs it in. */
    public static UserVoModel logInNewAccount() {
        start();
        String mobile;
        synchronized (TestServers.class) {
            mobile = "1560000" + String.format("%04d", ++registered);
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        NetWorkUtils.getInstance().getInterfaceService().sendVerifyCode(map).toBlocking().first();
        map.put("verifyCode", backend.sentCode(mobile));
        map.put("password", "123456");
        NetWorkUtils.getInstance().getInterfaceService().register(map).toBlocking().first();
        return logIn(mobile);
    }

    public static BackendServer backend() {
        return backend;
    }

    public static RoomServer room() {
        return room;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
