package com.melreza.ding_family;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.melreza.ding_family.app.App;
import com.melreza.ding_family.model.entity.LoginResultBen;
import com.melreza.ding_family.model.entity.RegisterBen;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.web.WebActivity;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;

import host.Device;
import stub.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on the phone stand-in against the stand-in servers, started once on free loopback ports before the
 * app first reads its settings. Each test starts as a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Servers servers;
    protected final Device device = new Device();

    @Before
    public void freshInstall() throws Exception {
        if (servers == null) {
            servers = Servers.start(0, 0, 0);
            System.setProperty("server_url", servers.baseUrl());
            System.setProperty("tcp_host", "127.0.0.1");
            System.setProperty("tcp_port", String.valueOf(servers.getTcpPort()));
            System.setProperty("upload_host", "127.0.0.1:" + servers.getHttpPort() + "/upload/");
            System.setProperty("box_host", "127.0.0.1");
        }
        SpUtil.clear();
    }

    @After
    public void powerOff() {
        device.close();
    }

    protected ApiService api() {
        return App.getInstance().getAppComponent().getApiService();
    }

    /** Lets the app run until the condition holds, for up to 10 s. */
    protected void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            device.settle(0.1);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected void grantAll() {
        device.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the app as a later launch (boot pages seen) and waits for the screen it opens. */
    protected <T extends Activity> T start(Class<T> screen) {
        grantAll();
        SpUtil.setNotFirstLogin();
        device.launch();
        return device.waitFor(screen, 15);
    }

    /** Waits up to 5 s for a toast, checks that it shows this text, and forgets it. */
    protected void assertToast(String text) {
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            device.settle(0.1);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Checks that the web screen is up with this title and shows the API server's page at this path. */
    protected void assertWebPage(String title, String path) throws Exception {
        WebActivity web = device.waitFor(WebActivity.class, 5);
        assertNotNull(device.find(title));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(servers.baseUrl() + path, url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + title + "</h2>"));
        }
    }

    /** Saves a session for the account through the app's own login call, as LoginPresenter does. */
    protected LoginResultBen signIn(String phone, String password) {
        LoginResultBen result = api()
                .login(RetrofitUtil.toJsonRequestBody(new RegisterBen(phone, password, "device", 2)))
                .toBlocking().first();
        SpUtil.saveLoginResult(result);
        SpUtil.setLoginInfo("login");
        SpUtil.setUserName(phone);
        return result;
    }

    /** Signs the account in and starts the app from its launcher, as a later start does: Splash, then Main. */
    protected MainActivity openMain(String phone) {
        signIn(phone, "abc123");
        SpUtil.setNotFirstLogin();
        grantAll();
        device.launch();
        MainActivity main = device.waitFor(MainActivity.class, 10);
        device.settle(1);
        return main;
    }

    /**
     * Registers a new account (password abc123, no boxes) through the app's own calls with the code the stand-in
     * sent, so a test can change what an account holds without touching the seeded ones. Gives its phone number.
     */
    protected String newAccount() {
        ApiService api = api();
        String phone = String.format("137%08d", new Random().nextInt(100000000));
        api.sendCode(RetrofitUtil.toJsonRequestBody(new RegisterBen(phone))).toBlocking().first();
        api.registerAccount(RetrofitUtil.toJsonRequestBody(new RegisterBen(phone, servers.lastCode(phone), "device", 2,
                "abc123"))).toBlocking().first();
        return phone;
    }
}
