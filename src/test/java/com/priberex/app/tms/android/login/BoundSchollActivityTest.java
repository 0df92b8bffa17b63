/*
 * Opens the sign-up form, with flag set to signUp, for a new account and goes through its checks
 * in order. Applying with nothing picked asks for the area, and after the area is picked it asks
 * for the campus. Once both are picked, applying finishes the screen with a success toast. The
 * server's user info is then read to confirm status 1 and the chosen campus. pick comes from
 * HomeWorkNoVIPActivityTest and chooses in the picker with the given title.
 */
package com.priberex.app.tms.android.login;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeWorkNoVIPActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sign-up screen of the study tab: pick area and campus, apply. */
@RunWith(RobolectricTestRunner.class)
public class BoundSchollActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
    }

    @Test
    public void signUpNeedsAreaAndCampusThenApplies() throws Exception {
        TestServers.logInNewAccount();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BoundSchollActivity.class)
                .putExtra("flag", "signUp");
        ActivityController<BoundSchollActivity> controller = Robolectric.buildActivity(BoundSchollActivity.class, intent).setup();
        BoundSchollActivity a = controller.get();
        a.findViewById(R.id.login_bindSchool_boundBtn).performClick();
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        // The area picker is opened from its row, and the address label must then show the chosen
        // area.
        pick(a.findViewById(R.id.login_bindSchool_adressRela), "城市选择");
        assertEquals("北京市朝阳区", ((TextView) a.findViewById(R.id.login_bindSchool_adress)).getText().toString());
        // An always-true condition is used only to let queued work run before the next tap.
        TestServers.idleUntil(() -> true);
        a.findViewById(R.id.login_bindSchool_boundBtn).performClick();
        // With the area chosen, the next check asks for the campus.
        assertEquals("请选择所属分校", ShadowToast.getTextOfLatestToast());

        pick(a.findViewById(R.id.login_bindSchool_schoolRela), "所在学校");
        assertEquals("朝阳校区", ((TextView) a.findViewById(R.id.login_bindSchool_school)).getText().toString());
        TestServers.idleUntil(() -> true);
        a.findViewById(R.id.login_bindSchool_boundBtn).performClick();
        // A successful application finishes the screen, so the test waits on isFinishing.
        TestServers.idleUntil(a::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        UserInfoBean info = new Gson().fromJson(NetWorkUtils.getInstance().getInterfaceService().queryUserInfo()
                .toBlocking().first().string(), UserInfoBean.class);
        // The server must keep the status as the string 1 and store the campus name chosen above.
        assertEquals("1", info.getStatus());
        assertEquals("朝阳校区", info.getSchoolName());
        controller.destroy();
    }
}
