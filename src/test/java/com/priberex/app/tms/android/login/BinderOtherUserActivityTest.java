/*
 * Logs in by password with the seeded E-Learning account, which starts the binding screen. Tapping
 * bind with empty fields gives a toast, and the title's right text skips on to HomeActivity. A
 * second binding screen, filled with the credentials, binds the account and also reaches
 * HomeActivity. The saved user type and E-Learning token are then checked against what
 * checkBinderInf reports. The click, type and awaitStarted helpers come from LoginActivity2Test.
 */
package com.priberex.app.tms.android.login;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitStarted;
import static com.priberex.app.tms.android.login.LoginActivity2Test.click;
import static com.priberex.app.tms.android.login.LoginActivity2Test.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An E-Learning account holder (seeded 13300000000) is asked to bind, skips, then binds. */
@RunWith(RobolectricTestRunner.class)
public class BinderOtherUserActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        UserInfoSaveUtils.clearInfo();
    }

    @Test
    public void logInAsksToBindAndBothSkipAndBindLandOnTheHub() {
        ActivityController<LoginActivity2> login = Robolectric.buildActivity(LoginActivity2.class).setup();
        // The login screen is switched to its password form before typing.
        click(login.get(), R.id.login_pwd_tv);
        type(login.get(), R.id.login_phone_et, "13300000000");
        type(login.get(), R.id.login_pwd_et, "123456");
        click(login.get(), R.id.login_btn);

        ActivityController<BinderOtherUserActivity> skip = Robolectric
                .buildActivity(BinderOtherUserActivity.class, awaitStarted(BinderOtherUserActivity.class)).setup();
        click(skip.get(), R.id.binding_e_learning_tv);
        // Tapping bind with both fields empty gives this toast and makes no request.
        assertEquals("请输入E-Learning账号", ShadowToast.getTextOfLatestToast());
        // The right text of the title bar skips binding and goes to the hub.
        click(skip.get(), R.id.common_title_right_tv);
        awaitStarted(HomeActivity.class);
        assertTrue(skip.get().isFinishing());
        skip.destroy();

        // This screen is built with no intent, and the login made above is still in effect.
        ActivityController<BinderOtherUserActivity> bind = Robolectric.buildActivity(BinderOtherUserActivity.class).setup();
        type(bind.get(), R.id.e_learning_et, "EL13300000000");
        type(bind.get(), R.id.e_learning_key_ed, "el-pass");
        click(bind.get(), R.id.binding_e_learning_tv);
        awaitStarted(HomeActivity.class);
        // After binding, the saved user type must be 2.
        assertEquals(2, UserInfoUtil.getInstance().getUserType());
        String token = NetWorkUtils.getInstance().getInterfaceService().checkBinderInf().toBlocking().first()
                .getE_learning().getE_learning_token();
        // A non-empty token shows that the server bound the account, and the app must have saved
        // the same token.
        assertTrue(token.length() > 0);
        assertEquals(token, UserInfoUtil.getInstance().getELearningToken());
        bind.destroy();
        login.destroy();
    }
}
