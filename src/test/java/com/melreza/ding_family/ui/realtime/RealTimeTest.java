/*
 * Drives the real-time situation grid and the operation log through the test device and the test
 * servers, checking each screen against what the server API returns for box DD0001. openSituation
 * signs in, launches to Main and taps through to the situation screen. openLog builds on it: it
 * waits for the socket manager to report connected, then routes RxJava's computation scheduler to
 * a shared TestScheduler, so the screens' 10-second timers move only when a test calls
 * advanceTimeBy. The @After hook clears that routing. List rows are read through item, which
 * scrolls first so that a view holder exists.
 */
package com.melreza.ding_family.ui.realtime;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.ControlMessageEntity;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.tcp.manager.SocketManager;
import com.melreza.ding_family.ui.login.LoginActivity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealTimeTest extends AppTest {
    /**
     * Virtual clock shared by the tests; it moves only through advanceTimeBy, so any timer started
     * after the hook is installed stays frozen until a test advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private String token;

    @After
    public void realClock() {
        // Null clears the computation-scheduler hook that openLog or the no-box test installs;
        // RxJavaHooks is global, so without this the frozen clock would carry into the next test.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /** 张三 signed in earlier (a later launch; the service's link comes up), Main → 实时状况. */
    private void openSituation() {
        token = signIn("13800000001", "abc123").token;
        // Set before launch so the app takes its later-launch path instead of a first-login one.
        SpUtil.setNotFirstLogin();
        grantAll();
        device.launch();
        assertNotNull(device.waitFor(MainActivity.class, 15));
        device.tap("rl_real_time_situation");
        assertNotNull(device.waitFor(RealTimeSituationActivity.class, 5));
        device.settle(0.5);
    }

    /** 实时状况 → the operation log, once the TCP link is up; the 10 s timers then run on the test's clock. */
    private void openLog() {
        openSituation();
        device.tap("iv_right");
        assertNotNull(device.waitFor(RealTimeOperationActivity.class, 5));
        // The hook is installed only after the link reports connected, so only work scheduled from
        // here on, such as the 10 s button timers, runs on the test clock.
        until(() -> SocketManager.getInstance().getState() == SocketManager.STATE_CONNECTED);
        device.settle(0.5);
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    private RecyclerView list() {
        return (RecyclerView) device.find("rv_layout");
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    /** The tile or row at this position, scrolled into view. */
    private View item(int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled and given time to lay out before the lookup.
        list().scrollToPosition(position);
        device.settle(0.1);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the view's image was created from, or, for a non-image view or an
     * image view with no drawable, the id of its background; a tile head therefore reports its
     * shape resource.
     */
    private static int look(View v) {
        return shadowOf(v instanceof ImageView && ((ImageView) v).getDrawable() != null
                ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
    }

    private static boolean rightSide(View row) {
        // A row's side is read from its view holder class: a class name ending in Right counts as
        // right-hand.
        return ((RecyclerView) row.getParent()).getChildViewHolder(row).getClass().getSimpleName().endsWith("Right");
    }

    @Test
    public void situationShowsTheBoxChannelsAndLoadsTheTappedChannelsPage() {
        openSituation();
        // The server's channel list is the expected grid; channels with channel_display 0 are
        // removed because only displayed ones get a tile, and the spare channel's label must be
        // absent.
        List<RemoteSwitchEntity.ChannelsEntity> channels = api().getChannels(token, "DD0001").toBlocking().first().channels;
        channels.removeIf(c -> c.channel_display == 0);
        assertEquals(channels.size(), count());
        for (int i = 0; i < channels.size(); i++) {
            RemoteSwitchEntity.ChannelsEntity c = channels.get(i);
            View tile = item(i);
            assertEquals(c.name, text(tile, R.id.tv_tongdao));
            // channel_open 1 expects the 96deff head and anything else the grey cccccc head;
            // channel_online picks the online or offline icon the same way.
            assertEquals(c.channel_open == 1 ? R.drawable.rectangle_fillet_96deff_shape
                    : R.drawable.rectangle_fillet_cccccc_shape, look(tile.findViewById(R.id.rl_head)));
            assertEquals(c.channel_online == 1 ? R.drawable.ic_emp_online : R.drawable.ic_emp_offline,
                    look(tile.findViewById(R.id.iv_state)));
        }
        assertTrue(device.find("备用") == null);

        // performClick is called on the view directly instead of a tap; with no tile chosen the
        // screen must only toast and stay on the situation screen.
        device.top().findViewById(R.id.tv_detail).performClick(); // shown only once a tile is chosen
        assertEquals("请先选择通道", ShadowToast.getTextOfLatestToast());
        device.settle(0.2);
        assertTrue(device.top() instanceof RealTimeSituationActivity);

        device.tap("照明");
        assertEquals("照明", ((TextView) device.find("tv_channel_name")).getText().toString());
        // Choosing a tile gives its head the fea368 shape and makes the web view load
        // channel-last-data for the box with that tile's channel number, here 1.
        assertEquals(R.drawable.rectangle_fillet_fea368_shape, look(item(1).findViewById(R.id.rl_head)));
        assertEquals(servers.baseUrl() + "channel-last-data?u_id=DD0001&channel_number=1",
                shadowOf((WebView) device.find("web_view")).getLastLoadedUrl());
    }

    @Test
    public void detailsShowTheChannelsPageAndAnEndedSessionLogsOut() {
        openSituation();
        device.tap("空调");
        device.tap("tv_detail");
        assertNotNull(device.waitFor(ChannelWebActivity.class, 5));
        device.settle(1);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) device.find("web_view")).getLastLoadDataWithBaseURL();
        assertEquals(servers.baseUrl(), page.baseUrl);
        // The page HTML is passed as the failure message, so the whole page is printed if the
        // heading or the channel number is missing.
        assertTrue(page.data, page.data.contains("<h2>空调</h2>") && page.data.contains("通道: 3"));

        device.back();
        api().logout(token).toBlocking().first(); // the session ends (logged out elsewhere)
        // The same tap now meets an ended session and must land on the login screen with the
        // expired-login toast.
        device.tap("tv_detail");
        assertNotNull(device.waitFor(LoginActivity.class, 5));
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutABoxIdNothingIsAskedOrSent() {
        signIn("13800000001", "abc123");
        grantAll();
        // The clock is frozen before the screen opens, so no timed work the screen schedules runs
        // during the checks.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        device.open(RealTimeSituationActivity.class, null); // before Main has stored the current box
        assertEquals("未获取到电箱ID", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count());
        device.tap("iv_right");
        // Without a box id, each action adds exactly one toast: opening gives 1, the log button 2
        // and self-test 3, and the list stays empty throughout.
        assertEquals(2, ShadowToast.shownToastCount());
        device.tap("btn_self_examination");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("未获取到电箱ID", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count());
    }

    @Test
    public void operationLogShowsOwnRowsRightOthersLeftAndPullingLoadsOlderPages() {
        openLog();
        List<ControlMessageEntity.ControlMessagesBean> newest =
                api().getControlMessages(token, "DD0001", null).toBlocking().first().control_messages;
        assertEquals(10, count());
        View bottom = list().findViewHolderForAdapterPosition(9).itemView; // scrolled to the newest
        assertEquals(newest.get(0).content_detail, text(bottom, R.id.tv_content));

        int shown;
        // Pulls until a pull adds no rows; shown then holds the final count, which must exceed the
        // first page of 10 to prove that at least one older page was loaded.
        do {
            shown = count();
            device.pull();
        } while (count() > shown);
        assertTrue(shown > 10);
        View oldest = item(0); // 张三's own self-test, the box's first row
        assertEquals("自检", text(oldest, R.id.tv_content));
        assertEquals("张三", text(oldest, R.id.tv_name));
        assertTrue(rightSide(oldest));
        View timed = item(1); // a timed task: the box itself
        assertEquals("定时关闭热水器", text(timed, R.id.tv_content));
        assertEquals("客厅电箱", text(timed, R.id.tv_name));
        assertFalse(rightSide(timed));
    }

    @Test
    public void selfTestGreysTheButtonsFor10sAndAddsTheReplyOnTheRight() {
        openLog();
        int before = count();
        device.tap("btn_self_examination");
        assertFalse(device.find("btn_self_examination").isEnabled());
        assertFalse(device.find("btn_reset").isEnabled());
        // The buttons were checked as greyed right after the tap; this then waits for the reply
        // row to be appended at index before.
        until(() -> count() == before + 1);
        View row = item(before);
        assertEquals("自检", text(row, R.id.tv_content));
        assertEquals("张三", text(row, R.id.tv_name));
        assertTrue(rightSide(row));
        // The newest control message on the server must be this self-test, recorded against the
        // signed-in account's phone number.
        ControlMessageEntity.ControlMessagesBean saved =
                api().getControlMessages(token, "DD0001", null).toBlocking().first().control_messages.get(0);
        assertEquals("自检", saved.content_detail);
        assertEquals("13800000001", saved.phone_number);

        // At 9 virtual seconds the button is still disabled and the 10th re-enables both buttons,
        // which pins the delay to exactly 10 s.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        device.settle(0.2);
        assertFalse(device.find("btn_self_examination").isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        device.settle(0.2);
        assertTrue(device.find("btn_self_examination").isEnabled());
        assertTrue(device.find("btn_reset").isEnabled());
    }

    @Test
    public void aFailedControlShowsItsMessageAndLaterRepliesStillShow() {
        openLog();
        int before = count();
        // The box is offline only around the tap; finally puts it back online even if the wait
        // fails, so later tests find it online.
        servers.setOnline("DD0001", false);
        try {
            device.tap("btn_self_examination");
            until(() -> "电箱不在线".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            servers.setOnline("DD0001", true);
        }
        // The failed self-test adds no row.
        assertEquals(before, count());
        // Moves the clock past the 10 s grey-out so reset can be tapped; its reply must still
        // arrive as a new row at index before.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        device.settle(0.2);
        device.tap("btn_reset");
        until(() -> count() == before + 1);
        assertEquals("复位", text(item(before), R.id.tv_content));
    }
}
