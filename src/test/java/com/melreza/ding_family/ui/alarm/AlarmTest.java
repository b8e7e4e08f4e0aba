/*
 * Drives the alarm screens with alarms raised on the test servers: as notifications while Main is
 * up, as summary badges, as channel lists that page, refresh and filter by type, and through box
 * switching. Contant.messageSwitch is static state the tests expect to read 0 whenever the alarm
 * page is closed. Most tests go through openMain and then openAlarms; the last opens
 * AlarmInformationActivity directly with a current box set by hand.
 */
package com.melreza.ding_family.ui.alarm;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.entity.UidEntity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmTest extends AppTest {

    @After
    public void pageClosed() {
        // Reset after every test because the field is static and would otherwise carry into the
        // next test in the same process.
        Contant.messageSwitch = 0; // a new start of the app begins with the alarm page closed
    }

    /** 张三 signs in and Main connects for pushes. */
    private void openMain() {
        grantAll();
        signIn("13800000001", "abc123");
        SpUtil.setNotFirstLogin();
        device.launch();
        assertNotNull(device.waitFor(MainActivity.class, 15));
        // Waits up to 10 s for the server to see this account's TCP link, so an alarm raised next
        // is pushed rather than missed; it asserts nothing itself.
        for (int i = 0; i < 100 && !servers.isConnected("13800000001"); i++) {
            device.settle(0.1);
        }
    }

    /** Then 报警信息 opens the summary. */
    private AlertMessageActivity openAlarms() {
        openMain();
        device.tap("rl_alarm_information");
        device.settle(1);
        return (AlertMessageActivity) device.top();
    }

    /** The unread badge of the summary row shown with this name ("" when hidden). */
    private String badge(String name) {
        // Finds the row through its name text and looks for the badge among its parent's children;
        // it throws if the name isn't shown.
        TextView badge = ((View) device.find(name).getParent()).findViewById(R.id.tv_alarm_number);
        // A hidden badge reads as "", which callers treat as zero.
        return badge.isShown() ? badge.getText().toString() : "";
    }

    private int notifications() {
        return shadowOf((NotificationManager) device.app().getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void alarmWhilePageClosedNotifiesAndTheSummaryCountsItThenClearsTheNotification() {
        openMain();
        servers.raiseAlarm("DD0001", 0, 5, "总闸短路, 已跳闸");
        device.settle(1);
        // With the alarm page closed, the push becomes a notification.
        assertEquals(1, notifications());

        device.tap("rl_alarm_information");
        device.settle(1);
        assertTrue(device.top() instanceof AlertMessageActivity);
        // Opening the summary removes that notification.
        assertEquals(0, notifications());
        assertNotNull(device.find("通道消息"));
        assertEquals("1", badge("总闸"));
        assertNotNull(device.find("电箱消息"));
    }

    @Test
    public void boxRowSwitchesTheCurrentBoxAndOpensItsAlarms() {
        openAlarms();
        device.scroll();
        device.tap("卧室电箱");
        device.settle(1);
        assertEquals("已切换到卧室电箱", ShadowToast.getTextOfLatestToast());
        // Tapping a box row makes DD0002 current in the session; the postUid call at the end puts
        // DD0001 back on the server for later tests.
        assertEquals("DD0002", SpUtil.getUId());
        assertNotNull(device.find("电暖器回路过载, 电流 16.2A"));
        // back to the summary of the box now current
        device.back();
        assertNotNull(device.find("电暖器"));
        App.getInstance().getAppComponent().getApiService().postUid(SpUtil.getToken(),
                RetrofitUtil.toJsonRequestBody(new UidEntity("DD0001"))).toBlocking().first();
    }

    @Test
    public void channelListsItsAlarmsNewestFirstPagesOnScrollRefreshesAndBackGoesUp() {
        // Eleven new alarms on channel 1 fill the first page of ten, which pushes the seeded
        // "245V" alarm onto the second page.
        for (int i = 1; i <= 11; i++) {
            servers.raiseAlarm("DD0001", 1, 3, "照明回路电压偏高 第" + i + "次");
        }
        AlertMessageActivity page = openAlarms();
        // The iv_right button is hidden on the summary and shown only in a channel list.
        assertEquals(View.GONE, page.iv_right.getVisibility());
        device.tap("照明");
        assertEquals(View.VISIBLE, page.iv_right.getVisibility());
        TextView first = (TextView) device.find("照明回路电压偏高 第11次");
        assertNotNull(first);
        assertNull(device.find("照明回路电压偏高 245V")); // on the second page
        device.scroll(); // the next page comes
        device.scroll(); // its end, and nothing older
        assertNotNull(device.find("照明回路电压偏高 245V"));
        // The second scroll finds nothing older, so the list shows the end toast.
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

        // The row's grandparent is the list itself.
        RecyclerView list = (RecyclerView) device.find("照明回路电压偏高 245V").getParent().getParent();
        assertTrue(list.getAdapter().getItemCount() > 10);
        device.pull();
        // Pulling reloads only the first page, so the count drops back to 10.
        assertEquals(10, list.getAdapter().getItemCount()); // the first page again
        assertNotNull(device.find("照明回路电压偏高 第11次"));

        device.back();
        assertTrue(device.top() instanceof AlertMessageActivity);
        assertEquals(View.GONE, page.iv_right.getVisibility());
        assertNotNull(device.find("通道消息"));
        device.back();
        assertTrue(device.top() instanceof MainActivity);
        // Leaving the summary sets the switch back to 0, which is what lets later alarms become
        // notifications.
        assertEquals(0, Contant.messageSwitch);
    }

    @Test
    public void filterNarrowsToOneTypeFromItsFirstEntryAndAllShowsEveryType() {
        servers.raiseAlarm("DD0001", 3, 3, "空调回路电压偏高 250V");
        openAlarms();
        device.tap("空调");
        device.tap("iv_right");
        assertNotNull(device.find("短路"));
        // Picking a type from the drop-down closes it and keeps only that type's alarms.
        device.tap("过载"); // the first type
        assertNull(device.find("全部")); // the drop-down closed
        assertNotNull(device.find("空调回路过载, 电流 18.6A"));
        assertNull(device.find("空调回路电压偏高 250V"));

        device.tap("iv_right");
        device.tap("漏电");
        // The channel has no alarms of this type, so the list empties and the end toast shows.
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertNull(device.find("空调回路过载, 电流 18.6A"));

        device.tap("iv_right");
        device.tap("全部");
        assertNotNull(device.find("空调回路过载, 电流 18.6A"));
        assertNotNull(device.find("空调回路电压偏高 250V"));
    }

    @Test
    public void alarmWhilePageOpenReachesTheSummaryAndTheChannelList() {
        openAlarms();
        String before = badge("插座");
        servers.raiseAlarm("DD0001", 2, 2, "插座回路漏电 30mA");
        device.settle(1);
        // The badge is compared with its earlier value, because the servers are shared and other
        // tests add alarms to the same box.
        assertEquals(String.valueOf((before.isEmpty() ? 0 : Integer.parseInt(before)) + 1), badge("插座"));

        device.tap("热水器");
        servers.raiseAlarm("DD0001", 4, 4, "热水器回路电压偏低 190V");
        device.settle(1);
        assertNotNull(device.find("热水器回路电压偏低 190V"));
        // With a channel list open the alarm goes into the list, not into a notification.
        assertEquals(0, notifications());
    }

    @Test
    public void alarmInformationPagesAllAlarmsAfterTheFirstLoad() {
        for (int i = 1; i <= 11; i++) {
            servers.raiseAlarm("DD0001", 5, 1, "备用回路过载 第" + i + "次");
        }
        grantAll();
        signIn("13800000001", "abc123");
        // The current box is set by hand because this screen is opened without going through Main.
        SpUtil.setUId("DD0001");
        device.open(AlarmInformationActivity.class, null);
        device.settle(1);
        assertNotNull(device.find("备用回路过载 第11次"));
        assertNull(device.find("备用回路过载 第1次"));
        RecyclerView list = (RecyclerView) device.find("rv_layout");
        assertEquals(10, list.getAdapter().getItemCount());
        device.scroll();
        assertTrue(list.getAdapter().getItemCount() > 10); // the next page, of all types
        // No toast, because the scroll did bring more data.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
