/*
 * Covers the login screen against the test server. A good login opens MainActivity and stores the
 * nickname, phone, token and logged-in flag in SpUtil, while a wrong password stores no token. The
 * tests also check the input filters that gate the login button, the password visibility toggle
 * and the terms link. The last test checks the app-wide reaction to a server answer with code 3,
 * which clears the session, stops IDingService and leaves only LoginActivity.
 */
package com.melreza.ding_family.ui.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.personal.PersonalActivity;
import com.melreza.ding_family.util.SpUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void logInOpensMainAndSavesTheSession() {
        start(LoginActivity.class);
        device.type("et_username", "13800000001");
        device.type("et_password", "abc123");
        device.tap("btn_login");
        // Allows up to 10 s for the login request and the switch to MainActivity.
        assertNotNull(device.waitFor(MainActivity.class, 10));
        assertEquals("张三", SpUtil.getNickname());
        assertEquals("13800000001", SpUtil.getPhoneNumber());
        assertTrue(SpUtil.isLoggedIn());
        assertFalse(SpUtil.getToken().isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        start(LoginActivity.class);
        device.type("et_username", "13800000001");
        device.type("et_password", "abc124");
        device.tap("btn_login");
        assertToast("密码错误");
        assertTrue(device.top() instanceof LoginActivity);
        // A failed login leaves the stored token as the empty string.
        assertEquals("", SpUtil.getToken());
    }

    @Test
    public void inputRules() {
        // A saved user name is filled into the phone field when the screen starts.
        SpUtil.setUserName("13800000002");
        LoginActivity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.et_password);
        assertEquals("13800000002", phone.getText().toString());
        // the button is off until an 11-digit phone and a password of 6 or more, so an empty field can't be sent
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // The password field drops characters that are neither letters nor digits. Here "#" and
        // the space go, leaving "abc12", whose 5 characters are still below the 6 the button
        // needs.
        device.type("et_password", "ab#c1 2");
        assertEquals("abc12", password.getText().toString());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        device.type("et_password", "abc123");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // Ten digits turn the button off. A twelfth typed digit is cut off at 11, leaving a valid
        // number and the button on again.
        device.type("et_username", "1380000000");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        device.type("et_username", "138000000029");
        assertEquals("13800000002", phone.getText().toString());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // The checkbox switches the password between shown and hidden on each tap.
        device.tap("cb_display_password1");
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        device.tap("cb_display_password1");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void theTermsLinkOpensTheTermsPage() throws Exception {
        start(LoginActivity.class);
        // Tapping the terms span opens a web page, and assertWebPage checks its title and its
        // "terms" page.
        device.tapLink("服务条款");
        assertWebPage("服务条款", "terms");
    }

    @Test
    public void anAnswerWithCode3ClosesEverythingAndOpensLogin() {
        // The session is made through the API and MainActivity is started directly, skipping the
        // login screen.
        signIn("13800000001", "abc123");
        start(MainActivity.class);
        device.tap("rl_personal");
        assertNotNull(device.waitFor(PersonalActivity.class, 5));
        assertNotNull(device.service(IDingService.class));
        // the session ends on the server (logged out elsewhere), so the next call is answered with code 3
        App.getInstance().getAppComponent().getApiService().logout(SpUtil.getToken()).toBlocking().first();
        device.tap("tv_name");
        device.type("张三", "张三丰");
        device.tap("确定");
        // Code 3 ends the session everywhere: the token is cleared, the flag is off, the service
        // is stopped, and the back stack holds only LoginActivity, so a single back leaves the
        // app.
        assertNotNull(device.waitFor(LoginActivity.class, 5));
        assertToast("登录已过期,请重新登录");
        assertEquals("", SpUtil.getToken());
        assertFalse(SpUtil.isLoggedIn());
        assertNull(device.service(IDingService.class));
        device.back();
        assertNull(device.top());
    }
}
