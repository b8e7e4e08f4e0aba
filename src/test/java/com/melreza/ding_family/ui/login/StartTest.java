package com.melreza.ding_family.ui.login;

import android.Manifest;
import android.view.View;

import com.melreza.ding_family.R;
import com.melreza.ding_family.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Device device = new Device();

    @Before
    public void freshInstall() {
        SpUtil.clear();
    }

    private void grant() {
        device.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void powerOff() {
        device.close();
    }

    @Test
    public void firstLaunchShowsBootPagesThenLogin() {
        grant();
        assertTrue(device.launch() instanceof SplashActivity);
        BootPageActivity boot = device.waitFor(BootPageActivity.class, 15);
        assertNotNull(boot);
        View login = boot.findViewById(R.id.bt_login);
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
        grant();
        device.launch();
        assertNotNull(device.waitFor(BootPageActivity.class, 15));
        device.restart();
        assertNotNull(device.waitFor(LoginActivity.class, 15));
    }

    @Test
    public void withoutPermissionsTheDialogAsksAndExitCloses() {
        device.launch();
        device.settle(0.5);
        assertNotNull(device.find("申请权限"));
        device.tap("退出");
        assertNull(device.top());
    }
}
