/*
 * Takes a newly created account through applying to a campus on the non-member screen. Apply is
 * refused with a toast until both an area and a school are picked, and the status read through
 * queryUserInfo goes from "0" to "1" on success. A second instance of the screen must restore the
 * pending state and the choices. Confirming the withdraw dialog then brings the button back to 报名
 * and the status back to "0". The public find and pick helpers search a view tree by text and
 * drive the picker dialogs.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.UserInfoBean;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A non-member applies to a campus, sees the pending state and withdraws. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkNoVIPActivityTest {

    /**
     * There is no login here; the test logs into a new account itself, so its status starts at
     * "0".
     */
    @Before
    public void setUp() {
        TestServers.start();
    }

    /** The view under root that shows text, or null. */
    public static View find(View root, String text) {
        // Depth-first: the root is checked before its children, and the first match in child order
        // wins; text must not be null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a row until the picker titled title shows, then takes its first choices. */
    public static void pick(View row, String title) {
        // The row is tapped again only while no dialog shows; a dialog that is open with a
        // different title is left alone and checked again on the next pass.
        TestServers.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && find(d.getWindow().getDecorView(), title) != null) {
                return true;
            }
            if (!(d != null && d.isShowing())) {
                row.performClick();
            }
            return false;
        });
        // The picker's preselected choices are kept, and only its confirm button is pressed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Reads the status from the server with a blocking call, independent of what the screen shows.
     */
    private static String status() throws Exception {
        return new Gson().fromJson(NetWorkUtils.getInstance().getInterfaceService().queryUserInfo()
                .toBlocking().first().string(), UserInfoBean.class).getStatus();
    }

    @Test
    public void applyShowsPendingAndWithdraws() throws Exception {
        TestServers.logInNewAccount();
        ActivityController<HomeWorkNoVIPActivity> controller = Robolectric.buildActivity(HomeWorkNoVIPActivity.class).setup();
        HomeWorkNoVIPActivity a = controller.get();
        TextView area = a.findViewById(R.id.tv_area);
        TextView school = a.findViewById(R.id.tv_school);
        TextView apply = a.findViewById(R.id.btn_apply);
        // The condition holds at once, so the only effect is whatever idling idleUntil does before
        // it returns.
        TestServers.idleUntil(() -> true);
        apply.performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());

        pick(area, "城市选择");
        assertEquals("北京市朝阳区", area.getText().toString());
        TestServers.idleUntil(() -> true);
        apply.performClick();
        assertEquals("请选择校区", ShadowToast.getTextOfLatestToast());
        assertEquals("0", status());

        pick(school, "所在学校");
        assertEquals("朝阳校区", school.getText().toString());
        TestServers.idleUntil(() -> true);
        apply.performClick();
        // The button text is the sign that the application went through; the toast and the status
        // are checked after it.
        TestServers.idleUntil(() -> "审核中，撤回重选".equals(apply.getText().toString()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status());
        controller.destroy();

        // A fresh instance must rebuild the pending state from the server, since nothing is
        // carried over from the destroyed one.
        controller = Robolectric.buildActivity(HomeWorkNoVIPActivity.class).setup();
        TextView again = controller.get().findViewById(R.id.btn_apply);
        TestServers.idleUntil(() -> "审核中，撤回重选".equals(again.getText().toString()));
        assertEquals("北京市朝阳区", ((TextView) controller.get().findViewById(R.id.tv_area)).getText().toString());
        assertEquals("朝阳校区", ((TextView) controller.get().findViewById(R.id.tv_school)).getText().toString());
        again.performClick();
        // The withdraw tap opens a confirm dialog, and only its positive button withdraws.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.idleUntil(() -> "报名".equals(again.getText().toString()));
        assertEquals("撤销成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", status());
        controller.destroy();
    }
}
