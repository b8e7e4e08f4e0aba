/*
 * Tests the timed-switch list and its add and edit form against the server's task list for the
 * signed-in account. openTimingSwitch deletes every task on the server, seeds looping tasks on
 * channel 1 at the given times, then opens Main and taps through to the timing screen. Server
 * reads go through serverTasks and writes through seed, both with the token SpUtil stored at
 * sign-in. One test moves the default time zone to set the phone's clock, and the @After hook
 * restores the zone captured when the test object was built.
 */
package com.melreza.ding_family.ui.timing;

import android.view.View;
import android.widget.TextView;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.ChannelTasks;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class TimingSwitchTest extends AppTest {
    /**
     * Captured at construction, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void resetClock() {
        TimeZone.setDefault(zone);
    }

    private List<SwitchChannelTaskBen.TasksEntity> serverTasks() {
        // Uses the token stored at sign-in, so it works only after openTimingSwitch has signed in.
        return api().getTimingTasks(SpUtil.getToken()).toBlocking().first().tasks;
    }

    /** A task saved by another phone of the account. */
    private void seed(int channel, int state, String time, int type) {
        // task_id is left out of the JSON so the server assigns one; the last field joins the box
        // id and the channel number with a comma.
        api().saveChannelTask(SpUtil.getToken(), RetrofitUtil.toJsonRequestBodyExcluding(
                new ChannelTasks("DD0001", channel, state, time, type, "DD0001," + channel), "task_id")).toBlocking().first();
    }

    private void openTimingSwitch(String... seeded) {
        grantAll();
        signIn("13800000001", "abc123");
        for (SwitchChannelTaskBen.TasksEntity t : serverTasks()) { // the stand-in outlives one test
            // Deleting every task first keeps counts and first-row checks independent of earlier
            // tests.
            api().deleteTask(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new SwitchChannelTaskBen.TasksEntity(t.task_id)))
                    .toBlocking().first();
        }
        for (String time : seeded) {
            // Each seeded time becomes channel 1, state 1, type 2, which the list shows as open
            // and looping.
            seed(1, 1, time, 2);
        }
        device.open(MainActivity.class, null);
        device.settle(1);
        device.tap("定时开关");
        device.settle(1);
        assertEquals(TimingSwitchActivity.class, device.top().getClass());
    }

    /**
     * Opens a picker row, picks the option by its text, then confirms with the finish button.
     */
    private void choose(String row, String option) {
        device.tap(row);
        device.tap(option);
        device.tap("tv_finish");
    }

    private String text(String key) {
        return ((TextView) device.find(key)).getText().toString();
    }

    @Test
    public void listShowsTasksAndPullReloads() {
        openTimingSwitch("07:05:00");
        assertEquals("07:05:00", text("tv_time"));
        // The label joins box, channel, state and type with comma-tab separators; a seeded task
        // has no channel name in its label, while tasks added through the form have one.
        assertEquals("DD0001,1,\t开启,\t循环定时", text("tv_name"));
        // A one-off task (type 1, state 0) carries a full date and time; it shows only after the
        // list is dragged down to reload.
        seed(2, 0, "2099-01-02 03:04:00", 1);
        device.drag("recycler_view", 0, 400);
        device.settle(1);
        assertNotNull(device.find("DD0001,2,\t关闭,\t单次定时"));
        assertNotNull(device.find("2099-01-02 03:04:00"));
    }

    @Test
    public void addsADailyAndAOnceTask() {
        openTimingSwitch();
        device.tap("iv_add");
        device.tap("照明");
        choose("rl_type", "循环定时");
        choose("rl_state", "关闭");
        device.tap("rl_time");
        // Hour wheel to 7 and minute wheel to 5 gives 07:05, which the list later shows with :00
        // seconds added.
        device.turn(0, 7);
        device.turn(1, 5);
        device.tap("tv_finish");
        assertEquals("07:05", text("tv_time"));
        device.tap("保存");
        assertEquals("添加定时任务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("定时开关", text("tv_toolbar_center"));
        assertNotNull(device.find("07:05:00"));
        assertNotNull(device.find("DD0001,1,照明,\t关闭,\t循环定时"));

        device.tap("iv_add");
        device.tap("插座");
        choose("rl_type", "单次定时");
        choose("rl_state", "开启");
        device.tap("rl_time");
        device.turn(0, 1); // 明天
        device.turn(1, 8);
        device.turn(2, 30);
        device.tap("tv_finish");
        assertEquals("明天 08:30", text("tv_time"));
        device.tap("保存");
        // Expected run time: the device calendar's date one day ahead in yyyy-MM-dd, followed by
        // 08:30:00.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String runTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime()) + " 08:30:00";
        assertNotNull(device.find(runTime));
        assertNotNull(device.find("DD0001,2,插座,\t开启,\t单次定时"));
        List<SwitchChannelTaskBen.TasksEntity> tasks = serverTasks();
        // The one-off task is second on the server, after the looping one, and is stored with
        // task_type 1 and channel number 2.
        assertEquals(2, tasks.size());
        assertEquals("DD0001", tasks.get(1).u_id);
        assertEquals(runTime, tasks.get(1).run_time);
        assertEquals(1, tasks.get(1).task_type);
        assertEquals(2, tasks.get(1).channel_number);
    }

    @Test
    public void formChecksItsFields() {
        openTimingSwitch();
        device.tap("iv_add");
        device.tap("照明");
        // Opening the time picker before type and state are chosen gives the empty-fields toast;
        // finishing each picker without a choice names the missing field.
        device.tap("rl_time");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        device.tap("rl_type");
        device.tap("tv_finish");
        assertEquals("请选择定时类型", ShadowToast.getTextOfLatestToast());
        device.tap("循环定时");
        device.tap("tv_finish");
        device.tap("rl_state");
        device.tap("tv_finish");
        assertEquals("请选择开关状态", ShadowToast.getTextOfLatestToast());
        // After back closes the state picker, saving the still-incomplete form is refused and the
        // server keeps no task.
        device.back();
        device.tap("保存");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverTasks().size());
    }

    @Test
    public void todayPickerOffersEveryLaterHourBefore11() {
        // The phone's clock reads about 08:30 (a time zone that puts now there).
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        // Minutes to add so that local time reads 08:30, wrapped into 0 to 1439: at 23:00 (1380)
        // this is ((510 - 1380) % 1440 + 1440) % 1440 = 570.
        long offset = ((8 * 60 + 30 - minuteOfDay) % 1440 + 1440) % 1440;
        // Offsets over 12 hours are taken backward instead, so 570 minutes stays +9:30 while 900
        // becomes -540; the zone takes milliseconds, hence the factor of 60000.
        TimeZone.setDefault(new SimpleTimeZone((int) ((offset > 720 ? offset - 1440 : offset) * 60000), "test"));
        openTimingSwitch();
        device.tap("iv_add");
        device.tap("照明");
        choose("rl_type", "单次定时");
        choose("rl_state", "开启");
        device.tap("rl_time");
        device.turn(1, 13); // 今天, the 14th hour offered: 08 + 13, minute wheel left at its first
        device.tap("tv_finish");
        // The minute wheel left on its first entry gives :00; the saved run time is today's date
        // in the shifted zone at 21:00:00.
        assertEquals("今天 21:00", text("tv_time"));
        device.tap("保存");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        assertEquals(today + " 21:00:00", serverTasks().get(0).run_time);
    }

    @Test
    public void editChangesTheTime() {
        openTimingSwitch("07:05:00");
        // The seeded task's server id; it is checked again below to show the edit updated that
        // task rather than adding a new one.
        int id = serverTasks().get(0).task_id;
        device.tap("07:05:00");
        assertEquals("添加定时开关", text("tv_toolbar_center"));
        assertEquals("07:05:00", text("tv_time"));
        assertEquals("开启", text("tv_state"));
        assertEquals("循环定时", text("tv_type"));
        // The shade is hidden over the tile of the edited task's channel and shown over the
        // socket.
        View tile = (View) device.find("照明").getParent();
        assertEquals(View.GONE, tile.findViewById(R.id.view_shade).getVisibility());
        tile = (View) device.find("插座").getParent();
        assertEquals(View.VISIBLE, tile.findViewById(R.id.view_shade).getVisibility());
        device.tap("rl_time");
        device.turn(0, 9);
        device.turn(1, 15);
        device.tap("tv_finish");
        device.tap("保存");
        assertEquals("修改定时任务成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(device.find("09:15:00"));
        assertNull(device.find("07:05:00"));
        assertEquals(id, serverTasks().get(0).task_id);
        assertEquals("09:15:00", serverTasks().get(0).run_time);
    }

    @Test
    public void deleteMarkRemovesTheTask() {
        openTimingSwitch("07:05:00", "09:15:00");
        // Edit mode reveals the delete marks; the first mark, then the confirm button, delete only
        // the 07:05 row.
        device.tap("编辑");
        assertEquals(View.VISIBLE, device.find("iv_delete").getVisibility());
        device.tap("ll_delete");
        device.tap("删除");
        device.settle(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        assertNull(device.find("07:05:00"));
        assertNotNull(device.find("09:15:00"));
        assertEquals(1, serverTasks().size());
        assertEquals("09:15:00", serverTasks().get(0).run_time);
    }

    @Test
    public void refusedDeleteKeepsTheRow() {
        openTimingSwitch("07:05:00");
        // Dragging the row left reveals its delete button.
        device.drag("07:05:00", -200, 0);
        int id = serverTasks().get(0).task_id; // meanwhile another phone deletes it
        api().deleteTask(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new SwitchChannelTaskBen.TasksEntity(id)))
                .toBlocking().first();
        device.tap("删除");
        device.settle(1);
        // The delete of a task that no longer exists is refused: the toast reports it, the
        // progress dialog closes and the row stays.
        assertEquals("定时任务不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(device.find("07:05:00"));
    }
}
