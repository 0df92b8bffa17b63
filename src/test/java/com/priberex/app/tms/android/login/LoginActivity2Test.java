/*
 * Robolectric tests of the log-in screen, plus helpers that the other login tests import. setUp
 * starts the servers, clears saved user info and builds a fresh LoginActivity2, which tearDown
 * destroys. awaitStarted, awaitToast and click run the main looper so that asynchronous replies
 * arrive. smsCode reads the code the backend sent, and passwordLogIn asks the server directly. The
 * tests cover a wrong number and a wrong code before a good SMS login, an empty and a wrong
 * password before a good one, and the reset of a forgotten password.
 */
package com.priberex.app.tms.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS code log-in, password log-in and the forgotten password, from LoginActivity2. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {

    private ActivityController<LoginActivity2> controller;
    private LoginActivity2 login;

    @Before
    public void setUp() {
        TestServers.start();
        UserInfoSaveUtils.clearInfo();
        controller = Robolectric.buildActivity(LoginActivity2.class).setup();
        login = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Runs the main looper until the app starts an activity of cls (others are passed over). */
    public static Intent awaitStarted(Class<?> cls) {
        // A one-element array carries the matching intent out of the lambda.
        Intent[] found = new Intent[1];
        TestServers.idleUntil(() -> {
            Intent i;
            // Intents are taken from the application's queue, so starts from any screen count.
            // Intents that do not match are used up and are lost to later calls.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents with no component, which are implicit intents, are skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void awaitToast(String text) {
        // Only the latest toast is checked. If it already shows this text from an earlier step,
        // the wait ends at once.
        TestServers.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks, then runs the looper (ButterKnife ignores the next click until it has run). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text is set directly, with no key events or focus change.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The code texted to mobile, as the user reads it from the SMS. */
    public static String smsCode(String mobile) {
        return TestServers.backend().sentCode(mobile);
    }

    /** Logs in through the app's client: the account's mobile, or the server's refusal. */
    public static String passwordLogIn(String mobile, String password) {
        // The request map takes the keys mobile and password.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // onErrorReturn turns a refusal into its message. The result is therefore either the
        // mobile or the server's error text, such as the wrong-password message checked later.
        return NetWorkUtils.getInstance().getInterfaceService().loginByMobile2(map)
                .map(UserVoModel::getMobile).onErrorReturn(Throwable::getMessage).toBlocking().first();
    }

    @Test
    public void smsCodeLogsInAfterAWrongMobileAndCode() {
        // A number one digit short is refused before any request is sent.
        type(login, R.id.login_phone_et, "1380000000");
        click(login, R.id.login_get_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_phone_et, "13800000000");
        click(login, R.id.login_get_tv);
        awaitToast("验证码发送成功");
        TextView get = login.findViewById(R.id.login_get_tv);
        // The button's text turning into a count such as 59s shows that the resend countdown has
        // started.
        TestServers.idleUntil(() -> get.getText().toString().matches("\\d+s"));

        // A wrong code reaches the server and is refused there, so the test waits for the toast.
        type(login, R.id.login_verification_et, "0000");
        click(login, R.id.login_btn);
        awaitToast("验证码错误");

        type(login, R.id.login_verification_et, smsCode("13800000000"));
        click(login, R.id.login_btn);
        awaitStarted(HomeActivity2.class);
        assertTrue(login.isFinishing());
        // The saved mobile and the one from the server's refreshed login info must both be this
        // account's.
        assertEquals("13800000000", UserInfoUtil.getInstance().getMobile());
        assertEquals("13800000000", NetWorkUtils.getInstance().getInterfaceService().refreshLoginInfo()
                .toBlocking().first().getMobile());
    }

    @Test
    public void passwordLogsInAfterAnEmptyAndAWrongPassword() {
        // The screen is switched to its password form. The test then taps login with the password
        // left empty.
        click(login, R.id.login_pwd_tv);
        type(login, R.id.login_phone_et, "13900000000");
        // An empty password is refused at once, without waiting for a reply.
        click(login, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_pwd_et, "654321");
        click(login, R.id.login_btn);
        awaitToast("密码错误");

        type(login, R.id.login_pwd_et, "123456");
        click(login, R.id.login_btn);
        awaitStarted(HomeActivity2.class);
        assertEquals("13900000000", UserInfoUtil.getInstance().getMobile());
        // This seeded account's user type must be saved as 6.
        assertEquals(6, UserInfoUtil.getInstance().getUserType());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        // An account is created and its saved login cleared, so the reset runs as a guest would.
        String mobile = TestServers.logInNewAccount().getMobile();
        UserInfoSaveUtils.clearInfo();
        click(login, R.id.login_forget_tv);
        ActivityController<AuthenticationActivity> check = Robolectric
                .buildActivity(AuthenticationActivity.class, awaitStarted(AuthenticationActivity.class)).setup();
        AuthenticationActivity auth = check.get();
        // A number with no account is refused, and the code can be asked for again.
        type(auth, R.id.a_phone_et, "13700000099");
        click(auth, R.id.a_get_tv);
        awaitToast("该手机号未注册");
        // A refused number leaves the get-code button clickable for another try.
        assertTrue(auth.findViewById(R.id.a_get_tv).isClickable());
        type(auth, R.id.a_phone_et, mobile);
        click(auth, R.id.a_get_tv);
        awaitToast("验证码发送成功");
        type(auth, R.id.a_verification_et, smsCode(mobile));
        click(auth, R.id.a_btn);

        Intent request = awaitStarted(ChangePwdActivity.class);
        ActivityController<ChangePwdActivity> change = Robolectric.buildActivity(ChangePwdActivity.class, request).setup();
        // A three-letter password is refused at once with the format toast.
        type(change.get(), R.id.change_pwd_et, "abc");
        click(change.get(), R.id.change_btn);
        assertEquals("请输入正确格式的密码", ShadowToast.getTextOfLatestToast());
        type(change.get(), R.id.change_pwd_et, "abc789");
        click(change.get(), R.id.change_btn);
        awaitToast("密码修改成功");
        // ChangePwdActivity sets RESULT_OK. Robolectric does not pass results back by itself, so
        // the test hands the result to AuthenticationActivity, which must then finish.
        assertEquals(Activity.RESULT_OK, shadowOf(change.get()).getResultCode());
        shadowOf(auth).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(auth.isFinishing());

        assertEquals(mobile, passwordLogIn(mobile, "abc789"));
        // The old password is now refused with the server's wrong-password message.
        assertEquals("密码错误", passwordLogIn(mobile, "123456"));
        change.destroy();
        check.destroy();
    }
}
