/*
 * Exercises the screen shared by registration and password reset, which the login screen reaches
 * through two links and which is told apart by its button label. Each test fills the form with the
 * test device, reads the verification code the test servers recorded for the phone, and checks
 * toasts, the screen that follows and a later sign-in. The code button's countdown runs on a
 * TestScheduler installed through RxJavaHooks, and the @After hook resets every hook.
 */
package com.melreza.ding_family.ui.register;

import android.os.Looper;
import android.widget.TextView;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.ui.login.LoginActivity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.SpUtil;

import org.junit.After;
import org.junit.Test;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordTest extends AppTest {

    @After
    public void realClock() {
        // reset clears every RxJava hook, not only the computation scheduler, so each test starts
        // on real schedulers.
        RxJavaHooks.reset();
    }

    private ForgetPasswordActivity open(String link, String button) {
        start(LoginActivity.class);
        device.tap(link);
        ForgetPasswordActivity screen = device.waitFor(ForgetPasswordActivity.class, 5);
        // Both flows open the same activity, so the button label is what confirms which flow was
        // opened.
        assertEquals(button, ((TextView) screen.findViewById(R.id.btn_login)).getText().toString());
        return screen;
    }

    @Test
    public void aNewPhoneRegistersWithTheSentCodeAndLandsOnMain() {
        ForgetPasswordActivity screen = open("tv_register", "注册");
        // An 8-digit tail from 10000000 to 99999999 after 137 gives an 11-digit phone that is
        // unlikely to match an account already on the server.
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        device.type("et_username", phone);
        TestScheduler clock = new TestScheduler();
        // Installed just before the tap, so the countdown that the tap starts ticks only when the
        // clock is advanced.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        device.tap("tv_verification_code");
        assertToast("验证码已发送");
        TextView getCode = screen.findViewById(R.id.tv_verification_code);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        device.settle(0.1);
        assertEquals("59", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // After one virtual second the label reads 59 and stays disabled; 60 more one-second
        // steps, each followed by idling the main looper so the label is redrawn, bring back the
        // prompt text and enable the button.
        for (int second = 0; second < 60; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The code is taken from the test servers' record for this phone.
        device.type("et_cdoe", servers.lastCode(phone));
        device.type("et_password", "pass99");
        device.type("et_password_again", "pass99");
        device.tap("btn_login");
        assertNotNull(device.waitFor(MainActivity.class, 10));
        assertToast("注册成功");
        assertEquals(phone, SpUtil.getPhoneNumber());
        // Signing in with the new password returns a nickname of the 游客 prefix followed by the
        // phone.
        assertEquals("游客" + phone, signIn(phone, "pass99").user.nickname);
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneNoLonger() {
        // The wrong-password check below assumes this account's original password is abc123.
        String phone = newAccount();
        open("tv_forget_password", "完成");
        device.type("et_username", phone);
        device.tap("tv_verification_code");
        assertToast("验证码已发送");
        device.type("et_cdoe", servers.lastCode(phone));
        device.type("et_password", "newpw8");
        device.type("et_password_again", "newpw8");
        device.tap("btn_login");
        assertNotNull(device.waitFor(LoginActivity.class, 5));
        assertToast("密码重置成功");
        device.type("et_username", phone);
        device.type("et_password", "abc123");
        device.tap("btn_login");
        // The old password is refused; the new one then reaches Main.
        assertToast("密码错误");
        device.type("et_password", "newpw8");
        device.tap("btn_login");
        assertNotNull(device.waitFor(MainActivity.class, 10));
    }

    @Test
    public void registerChecksComeInOrderAndTheServerRefusesAWrongCodeOrATakenPhone() {
        ForgetPasswordActivity screen = open("tv_register", "注册");
        device.tap("tv_verification_code");
        assertToast("手机号码不能为空");
        device.type("et_username", "1370000");
        device.tap("tv_verification_code");
        assertToast("手机号码必须11位");
        device.tap("btn_login");
        assertToast("手机号码必须11位");
        // 137 plus 8 digits plus 9 makes 12 digits, yet the field must hold 11, so the input keeps
        // only 11 characters.
        device.type("et_username", "137" + (10000000 + new Random().nextInt(90000000)) + "9");
        String phone = ((TextView) screen.findViewById(R.id.et_username)).getText().toString();
        assertEquals(11, phone.length());
        device.type("et_cdoe", "123");
        device.tap("btn_login");
        assertToast("验证码格式不正确");
        device.type("et_cdoe", "1234");
        device.type("et_password", "abc123");
        device.type("et_password_again", "abc124");
        device.tap("btn_login");
        assertToast("两次密码不一致");
        device.type("et_password", "abc12");
        device.type("et_password_again", "abc12");
        device.tap("btn_login");
        assertToast("密码格式不正确");

        device.tap("tv_verification_code");
        assertToast("验证码已发送");
        // A code that always differs from the real one: add one and wrap to four digits, e.g. 0420
        // gives 0421 and 9999 gives 0000.
        String wrong = String.format("%04d", (Integer.parseInt(servers.lastCode(phone)) + 1) % 10000);
        device.type("et_cdoe", wrong);
        device.type("et_password", "abc123");
        device.type("et_password_again", "abc123");
        device.tap("btn_login");
        assertToast("验证码错误");
        assertTrue(device.top() instanceof ForgetPasswordActivity);
        // A phone that already has an account is refused as soon as a code is asked for.
        device.type("et_username", "13800000001");
        device.tap("tv_verification_code");
        assertToast("该手机号已注册");
    }
}
