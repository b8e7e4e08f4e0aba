/*
 * Opens the meter screen from Main for a seeded account, checks its month, last-month and year
 * figures against DD0001's monthly readings, and leaves through the back arrow.
 */
package com.melreza.ding_family.ui.ammeter;

import android.widget.TextView;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.SpUtil;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AmmeterTest extends AppTest {

    @Test
    public void meterShowsTheReadingsOfTheCurrentBox() {
        grantAll();
        signIn("13800000001", "abc123");
        SpUtil.setNotFirstLogin();
        device.launch();
        assertNotNull(device.waitFor(MainActivity.class, 15));
        device.tap("rl_ammeter");
        device.settle(1);
        assertTrue(device.top() instanceof AmmeterActivity);
        // DD0001's monthly readings in boxes.json, oldest first: the last is this month
        double[] kwh = {96.4, 101.2, 132.5, 140.8, 118.3, 90.6, 85.1, 110.7, 160.2, 188.9, 175.4, 120.0, 98.5, 42.3};
        double year = 0;
        // The year sum starts from January of this year. Calendar.MONTH counts from 0, so in March
        // (2) the loop starts at index 14 - 1 - 2 = 11 and adds 120.0 + 98.5 + 42.3 = 260.8.
        for (int i = kwh.length - 1 - Calendar.getInstance().get(Calendar.MONTH); i < kwh.length; i++) {
            year += kwh[i];
        }
        assertEquals("42.3", ((TextView) device.find("tv_month")).getText().toString());
        assertEquals("98.5", ((TextView) device.find("tv_last_month")).getText().toString());
        // The sum is rounded to one decimal before it is compared with the screen's text.
        assertEquals(String.format("%.1f", year), ((TextView) device.find("tv_year")).getText().toString());
        device.tap("iv_left");
        assertTrue(device.top() instanceof MainActivity);
    }
}
