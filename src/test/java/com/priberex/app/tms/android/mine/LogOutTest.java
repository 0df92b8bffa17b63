/*
 * Robolectric tests for the three ways a session ends: log out from the mine screen, log out from
 * the settings screen, and delete the account. Each test starts from a freshly registered account
 * and confirms the dialog. It then expects the login screen with no stored token or mobile.
 * Finally it asks the server whether the old token still works, or whether the number can still
 * log in.
 */
package com.priberex.app.tms.android.mine;

import android.app.AlertDialog;
import android.app.Activity;
import android.text.TextUtils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitStarted;
import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitToast;
import static com.priberex.app.tms.android.login.LoginActivity2Test.click;
import static com.priberex.app.tms.android.login.LoginActivity2Test.passwordLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log out (MineActivity, MoreSettingActivity) and delete the account (PersonalDataActivity2). */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    /**
     * Kept so the old token and mobile can be sent to the server after the app has cleared them.
     */
    private UserVoModel user;

    @Before
    public void setUp() {
        user = TestServers.logInNewAccount();
    }

    /** Confirms the latest dialog, then waits for the login screen with no user stored. */
    private static void confirmAndAwaitLogin() {
        // Presses the dialog's positive button, the one that carries out the log out or the
        // deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitStarted(LoginActivity2.class);
        assertTrue(TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()));
        assertTrue(TextUtils.isEmpty(UserInfoUtil.getInstance().getMobile()));
    }

    /** What the server answers to the old token: the user's mobile, or its refusal. */
    private static String serverUserOf(String token) {
        // Puts the old token back into storage and reloads it, so the refresh request below is
        // sent with that token.
        SharedPreUtils.getInstance().setString(Consts.USER_TOKEN, token);
        UserInfoUtil.getInstance().loadInfo();
        // Failures are turned into their message, so a refused token yields the server's error
        // text instead of throwing.
        return NetWorkUtils.getInstance().getInterfaceService().refreshLoginInfo()
                .map(UserVoModel::getMobile).onErrorReturn(Throwable::getMessage).toBlocking().first();
    }

    @Test
    public void mineSettingsLogOutMakesTheServerForgetTheToken() {
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        Activity mine = controller.get();
        // Opens the settings part of the mine screen first, then presses its log out button.
        click(mine, R.id.mine_Setting_tv);
        click(mine, R.id.mLoginout);
        confirmAndAwaitLogin();
        assertTrue(mine.isFinishing());
        assertEquals("登录已失效，请重新登录", serverUserOf(user.getToken()));
        controller.destroy();
    }

    @Test
    public void moreSettingsLogOutMakesTheServerForgetTheToken() {
        ActivityController<MoreSettingActivity> controller = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        click(controller.get(), R.id.mLoginout);
        confirmAndAwaitLogin();
        assertEquals("登录已失效，请重新登录", serverUserOf(user.getToken()));
        controller.destroy();
    }

    @Test
    public void aDeletedAccountCannotLogIn() {
        ActivityController<PersonalDataActivity2> controller = Robolectric.buildActivity(PersonalDataActivity2.class).setup();
        click(controller.get(), R.id.btn_canclellation);
        confirmAndAwaitLogin();
        awaitToast("注销成功");
        // The login attempt's answer must say that the number is not registered.
        assertEquals("该手机号未注册", passwordLogIn(user.getMobile(), "123456"));
        controller.destroy();
    }
}
