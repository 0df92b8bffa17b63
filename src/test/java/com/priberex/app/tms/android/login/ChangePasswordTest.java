/*
 * Two ways a logged-in user changes the password. One runs from MineActivity's password row
 * through AuthenticationActivity's SMS check to ChangePwdActivity. The other runs from
 * ForgetActivity opened with the change extra. setUp logs in a new account and keeps its mobile,
 * and each change is proven by passwordLogIn, which returns the mobile when the server accepts the
 * password. The helpers come from LoginActivity2Test.
 */
package com.priberex.app.tms.android.login;

import android.content.Intent;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.mine.MineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitStarted;
import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitToast;
import static com.priberex.app.tms.android.login.LoginActivity2Test.click;
import static com.priberex.app.tms.android.login.LoginActivity2Test.passwordLogIn;
import static com.priberex.app.tms.android.login.LoginActivity2Test.smsCode;
import static com.priberex.app.tms.android.login.LoginActivity2Test.type;
import static org.junit.Assert.assertEquals;

/** Change the password while logged in, from MineActivity and from ForgetActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * The new account's mobile. It is used to type the number, to read its SMS code and to log in.
     */
    private String mobile;

    @Before
    public void setUp() {
        mobile = TestServers.logInNewAccount().getMobile();
    }

    @Test
    public void minePasswordRowChecksTheMaskedNumberAndChangesThePassword() {
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
        TextView phone = mine.get().findViewById(R.id.mine_phone_tv);
        // The wait lasts until the profile has filled the phone row, so the tap lands on a loaded
        // screen.
        TestServers.idleUntil(() -> mobile.contentEquals(phone.getText()));
        click(mine.get(), R.id.mine_pwd_rl);

        ActivityController<AuthenticationActivity> check = Robolectric
                .buildActivity(AuthenticationActivity.class, awaitStarted(AuthenticationActivity.class)).setup();
        AuthenticationActivity auth = check.get();
        // The number is masked as the first three digits, four stars, then everything from index 7
        // on. For example, 13912345678 shows as 139****5678.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7),
                ((TextView) auth.findViewById(R.id.a_phone_tv)).getText().toString());
        click(auth, R.id.a_get_tv);
        awaitToast("验证码发送成功");
        // The code is read from the backend, as the user would read it from the text message.
        type(auth, R.id.a_verification_et, smsCode(mobile));
        click(auth, R.id.a_btn);

        // The intent is kept because the change screen has to be built from it.
        Intent request = awaitStarted(ChangePwdActivity.class);
        ActivityController<ChangePwdActivity> change = Robolectric.buildActivity(ChangePwdActivity.class, request).setup();
        type(change.get(), R.id.change_pwd_et, "xyz456");
        click(change.get(), R.id.change_btn);
        awaitToast("密码修改成功");
        // Logging in with the new password must return the account's mobile.
        assertEquals(mobile, passwordLogIn(mobile, "xyz456"));
        change.destroy();
        check.destroy();
        mine.destroy();
    }

    @Test
    public void forgetFormRefusesMismatchedPasswordsThenChangesIt() {
        ActivityController<ForgetActivity> controller = Robolectric
                .buildActivity(ForgetActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetActivity.class)
                        .putExtra("change", "修改密码")).setup();
        ForgetActivity forget = controller.get();
        type(forget, R.id.phone_num_et, mobile);
        click(forget, R.id.send_code_tv);
        awaitToast("验证码发送成功");
        // The code comes by text message only: the reply hands the screen none.
        assertEquals(0, (int) ReflectionHelpers.getField(forget, "mVerifycode"));
        type(forget, R.id.code_num_et, smsCode(mobile));
        type(forget, R.id.key_num_et, "abc123");
        type(forget, R.id.sure_key_num_et, "abc321");
        click(forget, R.id.register_tv);
        // Mismatched passwords are refused at once, without waiting for a reply.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // The old password still works, so the refused form changed nothing on the server.
        assertEquals(mobile, passwordLogIn(mobile, "123456"));

        type(forget, R.id.sure_key_num_et, "abc123");
        click(forget, R.id.register_tv);
        awaitToast("密码修改成功");
        // After a successful change the form starts the login screen.
        awaitStarted(LoginActivity2.class);
        assertEquals(mobile, passwordLogIn(mobile, "abc123"));
        controller.destroy();
    }
}
