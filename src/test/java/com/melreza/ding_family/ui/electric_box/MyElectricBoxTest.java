/*
 * Checks the electric-box list screen and the add-box flow against the test server. Boxes are
 * registered either straight through the API or by typing or scanning an id on SecondActivity. The
 * tests then compare the list rows, the icon that marks the current box, the uid stored in SpUtil
 * and the server's own record of boxes, which reads as the id list followed by the current id. In
 * these tests DD0003 is sent on to Wi-Fi setup instead of being added, and empty or unknown ids
 * are refused without leaving SecondActivity.
 */
package com.melreza.ding_family.ui.electric_box;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.UidEntity;
import com.melreza.ding_family.ui.electric_box.activity.MyElectricBoxActivity;
import com.melreza.ding_family.ui.electric_box.activity.SecondActivity;
import com.melreza.ding_family.ui.electric_box.activity.SettingWifiActivity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.realtime.RealTimeSituationActivity;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyElectricBoxTest extends BoxTest {

    /**
     * Reads, through the Robolectric shadow, the resource id that the row's ImageView drawable was
     * created from. Comparing it with the pressed and normal drawables tells which row is marked
     * as the current box.
     */
    private int icon(View row, int id) {
        ImageView view = row.findViewById(id);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsEachBoxWithItsIdWifiIconAndTheCurrentOne() {
        newAccount();
        // DD0004 is connected first through connectMonitor and DD0002 second through
        // sendMonitorUid. The last assertion expects the stored current uid to still be DD0004
        // once the list opens.
        api().connectMonitor(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new UidEntity("DD0004"))).toBlocking().first();
        api().sendMonitorUid(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new UidEntity("DD0002"))).toBlocking().first();
        device.open(MyElectricBoxActivity.class, null);
        device.settle(0.5);

        View wired = row("车库电箱");
        View wifi = row("卧室电箱");
        // tv_remake holds the box id under each named row.
        assertEquals("DD0004", ((TextView) wired.findViewById(R.id.tv_remake)).getText().toString());
        assertEquals("DD0002", ((TextView) wifi.findViewById(R.id.tv_remake)).getText().toString());
        // Only the box added through sendMonitorUid is expected to carry the Wi-Fi mark.
        assertEquals(View.GONE, wired.findViewById(R.id.iv_wifi).getVisibility());
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.iv_wifi).getVisibility());
        // The pressed drawable marks the current box and the normal drawable marks every other
        // row.
        assertEquals(R.drawable.iv_enjoy_choose_pressed, icon(wired, R.id.iv_head));
        assertEquals(R.drawable.iv_enjoy_choose_nor, icon(wifi, R.id.iv_head));
        assertEquals("DD0004", SpUtil.getUId());
    }

    @Test
    public void newUserAddsATypedAndAScannedBoxSwitchesAndRealTimeFollows() throws Exception {
        // Permissions are granted before launch so that no permission dialog stands between
        // start-up and MainActivity.
        grantAll();
        newAccount();
        device.launch();
        assertNotNull(device.waitFor(MainActivity.class, 15));
        device.tap("rl_my_electric_box");
        assertNotNull(device.waitFor(MyElectricBoxActivity.class, 5));

        // The first box is added by typing: tv_scan_it leads to the id field, and on success the
        // app returns to the list with a connection toast.
        device.tap("tv_scan_it");
        device.type("et_id", "DD0004");
        device.tap("tv_enter");
        assertNotNull(device.waitFor(MyElectricBoxActivity.class, 5));
        assertEquals("电箱连接成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(device.find("车库电箱"));

        // The second box is added by scanning: the camera is shown a QR image, and the scan is
        // expected to fill et_id with the id before enter is tapped.
        device.tap("tv_scan_it");
        device.showToCamera(qrImage("DD0001"));
        assertTrue(ShadowToast.showedToast("扫描成功"));
        assertEquals("DD0001", ((EditText) device.find("et_id")).getText().toString());
        device.tap("tv_enter");
        assertNotNull(device.waitFor(MyElectricBoxActivity.class, 5));
        assertNotNull(device.find("客厅电箱"));
        // Adding a second box does not move the current mark. The first box added stays current,
        // both on screen and in the server record.
        assertEquals(R.drawable.iv_enjoy_choose_pressed, icon(row("车库电箱"), R.id.iv_head));
        assertEquals("[DD0004, DD0001] current DD0004", serverBoxes());

        // Tapping a row switches the current box, and both the row icons and the server record
        // follow the switch.
        device.tap("客厅电箱");
        assertEquals("已切换到客厅电箱", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.iv_enjoy_choose_pressed, icon(row("客厅电箱"), R.id.iv_head));
        assertEquals(R.drawable.iv_enjoy_choose_nor, icon(row("车库电箱"), R.id.iv_head));
        assertEquals("[DD0004, DD0001] current DD0001", serverBoxes());

        // The real-time screen is opened after the switch. The labels it must and must not show
        // are the ones the test ties to the box that is now current.
        device.back();
        device.tap("rl_real_time_situation");
        assertNotNull(device.waitFor(RealTimeSituationActivity.class, 5));
        device.settle(1);
        assertNotNull(device.find("照明"));
        assertNull(device.find("充电桩"));
    }

    @Test
    public void aWifiBoxIdGoesOnToWifiSetupWithTheId() {
        grantAll();
        newAccount();
        // DD0003 goes on to SettingWifiActivity with the id in the "mode" extra and is not
        // registered yet, so the server list stays empty with no current id.
        device.open(SecondActivity.class, null);
        device.type("et_id", "DD0003");
        device.tap("tv_enter");
        assertNotNull(device.waitFor(SettingWifiActivity.class, 5));
        assertTrue(ShadowToast.showedToast("去设置wifi"));
        assertEquals("DD0003", device.top().getIntent().getStringExtra("mode"));
        assertEquals("[] current ", serverBoxes());
    }

    @Test
    public void anEmptyOrUnknownIdIsRefused() {
        grantAll();
        newAccount();
        device.open(SecondActivity.class, null);
        // An empty field is refused before any request is made, and an id the server does not know
        // gives a different toast. In both cases SecondActivity stays on top.
        device.tap("tv_enter");
        assertEquals("设备ID不能为空", ShadowToast.getTextOfLatestToast());
        device.type("et_id", "DD9999");
        device.tap("tv_enter");
        assertEquals("电箱不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof SecondActivity);
    }
}
