/*
 * Checks under Robolectric that opening HomeActivity2 asks the server for its version record. It
 * shows an update dialog when that version is not the installed one, and none when they match. The
 * first test grants storage, waits on TestServers for the dialog, clicks update and expects an
 * install intent for the downloaded APK. The second sets the installed version to the server's and
 * expects no dialog. setUp starts the test servers and clears the saved user before each test.
 */
package com.priberex.app.tms.android.utils;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub checks the server's version record through UpdateManager. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * The application Robolectric builds for each test; shadowOf(app) is used to grant permissions
     * and to read the activities the app started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServers.start();
        UserInfoSaveUtils.clearInfo();
    }

    /**
     * Looks through every dialog shown so far for one holding the R.id.update view, so other
     * dialogs HomeActivity2 may show are ignored. It gives null until the update dialog appears,
     * which idleUntil polls for.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.update) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionShowsTheDialogAndDownloadsTheApk() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // UpdateManager fixes its folder when the class loads, which may be in an earlier test with
        // another storage folder: keep this test's storage where that folder is, as on a device.
        String savePath = ReflectionHelpers.getStaticField(UpdateManager.class, "savePath");
        // The storage root becomes the parent of savePath, so the APK check at the end of this
        // test resolves against the same folder UpdateManager writes to.
        ShadowEnvironment.setExternalStorageDirectory(new File(savePath).getParentFile().toPath());
        ActivityController<HomeActivity2> controller = Robolectric.buildActivity(HomeActivity2.class).setup();
        // The version request runs asynchronously here, so the test keeps idling TestServers until
        // the dialog exists rather than idling the looper once.
        TestServers.idleUntil(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        // Makes the same request directly and blocks for it, so the expected label follows
        // whatever version the server holds; a version 2.0 would be shown as V2.0.
        String version = NetWorkUtils.getInstance().getInterfaceService().updateApp().toBlocking().first().getApp_version();
        assertEquals("V" + version, ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());

        dialog.findViewById(R.id.update).performClick();
        Intent[] install = new Intent[1];
        // The one-element array carries the intent out of the lambda; polling stops at the first
        // started activity, which must be the install view of the APK.
        TestServers.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertFalse(dialog.isShowing());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "updateAPK/app_thomas.apk").length() > 0);
        controller.destroy();
    }

    @Test
    public void theSameVersionShowsNoDialog() {
        // Sets the installed versionName to the server's own version, the case in which no dialog
        // may appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                NetWorkUtils.getInstance().getInterfaceService().updateApp().toBlocking().first().getApp_version();
        // The version request runs at once, so its answer is on the main looper after setup().
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            ActivityController<HomeActivity2> controller = Robolectric.buildActivity(HomeActivity2.class).setup();
            // One pass of the main looper handles the answer posted there; with the immediate IO
            // scheduler no polling is needed.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(updateDialog());
            controller.destroy();
        } finally {
            // Resetting the hook in finally keeps later tests, which expect asynchronous IO, from
            // running inline even when an assertion here fails.
            RxJavaHooks.setOnIOScheduler(null);
        }
    }
}
