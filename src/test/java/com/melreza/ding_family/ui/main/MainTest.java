/*
 * Checks MainActivity after sign-in. It stores DD0001 as the current uid for this account and
 * starts IDingService. Each of its eight cards opens its own screen and comes back to the same
 * instance. Back sends the app to the background instead of finishing it: the service stops and
 * the app state and push flag are stored.
 */
package com.melreza.ding_family.ui.main;

import android.app.Activity;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.ui.alarm.AlertMessageActivity;
import com.melreza.ding_family.ui.ammeter.AmmeterActivity;
import com.melreza.ding_family.ui.appliance.activity.MyApplianceActivity;
import com.melreza.ding_family.ui.electric_box.activity.MyElectricBoxActivity;
import com.melreza.ding_family.ui.personal.PersonalActivity;
import com.melreza.ding_family.ui.realtime.RealTimeSituationActivity;
import com.melreza.ding_family.ui.remote_switch.RemoteSwitchActivity;
import com.melreza.ding_family.ui.timing.TimingSwitchActivity;
import com.melreza.ding_family.util.SpUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppTest {

    @Test
    public void mainLoadsTheBoxesAndStartsTheService() {
        assertNotNull(openMain("13800000001"));
        assertEquals("DD0001", SpUtil.getUId());
        assertNotNull(device.service(IDingService.class));
        assertNotNull(device.find("个人中心"));
    }

    @Test
    public void eachCardOpensItsScreen() {
        MainActivity main = openMain("13800000001");
        // Each pair holds a card label and the activity class it must open. Back must return to
        // the same MainActivity instance, so no card may finish or recreate it.
        Object[][] cards = {{"我的电器", MyApplianceActivity.class}, {"报警信息", AlertMessageActivity.class},
                {"我的电箱", MyElectricBoxActivity.class}, {"个人中心", PersonalActivity.class},
                {"实时状况", RealTimeSituationActivity.class}, {"远程开关", RemoteSwitchActivity.class},
                {"定时开关", TimingSwitchActivity.class}, {"我的电表", AmmeterActivity.class}};
        for (Object[] card : cards) {
            device.tap((String) card[0]);
            assertTrue(card[0] + " opens " + device.top(), ((Class<?>) card[1]).isInstance(device.top()));
            device.back();
            assertSame(main, device.top());
        }
    }

    @Test
    public void backSendsTheAppToTheBackground() {
        Activity main = openMain("13800000001");
        // After back, the same instance stays on top and is not finishing. The service is gone,
        // and both the app state and the igexin_push push_on flag read true.
        device.back();
        assertSame(main, device.top());
        assertFalse(main.isFinishing());
        assertNull(device.service(IDingService.class));
        assertTrue(SpUtil.getAppState());
        assertTrue(main.getSharedPreferences("igexin_push", 0).getBoolean("push_on", false));
    }
}
