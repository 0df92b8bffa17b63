/*
 * Robolectric test that registers a number through the older login screen and then logs in with
 * it. A click on the login screen starts the register screen, which is rebuilt from the started
 * intent. Its mismatched-password refusal is checked, and then it registers and opens the home
 * screen. With the stored user cleared, a fresh login screen signs in with the same number and
 * password, and the stored mobile is checked after each half.
 */
package com.priberex.app.tms.android.login;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.HomeActivity;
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
import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitToast;
import static com.priberex.app.tms.android.login.LoginActivity2Test.click;
import static com.priberex.app.tms.android.login.LoginActivity2Test.smsCode;
import static com.priberex.app.tms.android.login.LoginActivity2Test.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Register from the older login screen (LoginActivity), then log in there. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The same number is registered and then used to log in, and it is also the key that smsCode
     * uses to fetch the verification code.
     */
    private static final String MOBILE = "15710000001";

    @Before
    public void setUp() {
        TestServers.start();
        // Starting from an empty stored user means the getMobile checks below can only pass if
        // this test's own registration or login stored the number.
        UserInfoSaveUtils.clearInfo();
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        click(first.get(), R.id.regeister_key_tv);
        // The register screen is built from the intent that the click started, so it gets whatever
        // extras the login screen put into it.
        ActivityController<RegisterActivity> controller = Robolectric
                .buildActivity(RegisterActivity.class, awaitStarted(RegisterActivity.class)).setup();
        RegisterActivity register = controller.get();
        type(register, R.id.phone_num_et, MOBILE);
        click(register, R.id.send_code_tv);
        awaitToast("验证码发送成功");
        type(register, R.id.code_num_et, smsCode(MOBILE));
        type(register, R.id.key_num_et, "abc123");
        // The confirmation is deliberately one character off, so the refusal toast is checked
        // before the matching password is typed.
        type(register, R.id.sure_key_num_et, "abc124");
        click(register, R.id.register_tv);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.sure_key_num_et, "abc123");
        click(register, R.id.register_tv);
        awaitToast("注册成功");
        awaitStarted(HomeActivity.class);
        // A successful registration finishes both the register screen and the login screen that
        // opened it.
        assertTrue(register.isFinishing());
        assertTrue(first.get().isFinishing());
        assertEquals(MOBILE, UserInfoUtil.getInstance().getMobile());
        controller.destroy();
        first.destroy();

        // The stored user is cleared again, so the final mobile check proves that the password
        // login stored it rather than the registration.
        UserInfoSaveUtils.clearInfo();
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        type(again.get(), R.id.phone_num_et, MOBILE);
        type(again.get(), R.id.key_num_et, "abc123");
        click(again.get(), R.id.login_tv);
        awaitStarted(HomeActivity.class);
        assertEquals(MOBILE, UserInfoUtil.getInstance().getMobile());
        again.destroy();
    }
}
