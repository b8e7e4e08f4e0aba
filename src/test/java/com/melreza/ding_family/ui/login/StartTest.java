/*
 * Checks the start-up path from SplashActivity. When permissions are missing, the app asks for
 * them with its own dialog before the phone's request. On first launch the boot pages show, and on
 * later launches LoginActivity opens directly. Leaving that dialog with 退出 or refusing the phone's
 * request closes the app.
 */
package com.melreza.ding_family.ui.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsBootPagesThenLogin() {
        grantAll();
        assertTrue(device.launch() instanceof SplashActivity);
        BootPageActivity boot = device.waitFor(BootPageActivity.class, 15);
        assertNotNull(boot);
        View login = boot.findViewById(R.id.bt_login);
        // The login button stays hidden on the first three pages and appears only after the third
        // swipe, on the fourth page.
        for (int page = 0; page < 3; page++) {
            assertEquals(View.GONE, login.getVisibility());
            device.swipe();
        }
        assertEquals(View.VISIBLE, login.getVisibility());
        device.tap("bt_login");
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void laterLaunchOpensLogin() {
        grantAll();
        device.launch();
        assertNotNull(device.waitFor(BootPageActivity.class, 15));
        // A restart after the first launch skips the boot pages.
        device.restart();
        assertNotNull(device.waitFor(LoginActivity.class, 15));
    }

    @Test
    public void withoutPermissionsTheDialogAsksAndExitCloses() {
        device.launch();
        device.settle(0.5);
        // Without grantAll, the app's own permission dialog is expected within half a second of
        // launch.
        assertNotNull(device.find("申请权限"));
        device.tap("退出");
        assertNull(device.top());
    }

    @Test
    public void allowingThePhonesRequestOpensTheBootPages() {
        device.launch();
        device.settle(0.5);
        device.tap("确定");
        // 确定 hands over to the phone's permission request, and 允许 there grants the permissions,
        // CAMERA among them.
        assertTrue(device.screen().contains("REQUEST_PERMISSIONS"));
        device.tap("允许");
        assertNotNull(device.waitFor(BootPageActivity.class, 5));
        assertTrue(device.app().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    @Test
    public void denyingThePhonesRequestClosesTheApp() {
        device.launch();
        device.settle(0.5);
        device.tap("确定");
        // Refusing the phone's request finishes every activity.
        device.tap("拒绝");
        assertNull(device.top());
    }
}
