/*
 * Checks the remote switch grid for box DD0001: tile looks against the server's channel states,
 * switching by single tap and by multi-select, a hidden channel, and the failure path when no push
 * arrives. signInOwner records the server's channels in before, and the @After hook writes every
 * open state and the display flags back, so changes do not carry into other tests. toMain waits
 * for the socket link, and openSwitch then routes the computation scheduler to a TestScheduler so
 * the screen's 10-second push wait runs only when advanced. A switch counts as done once the
 * success toast shows and the progress dialog has closed.
 */
package com.melreza.ding_family.ui.remote_switch;

import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.ChannelDisplay;
import com.melreza.ding_family.model.entity.ListChannel;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.tcp.manager.SocketManager;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.realtime.RealTimeOperationActivity;
import com.melreza.ding_family.ui.realtime.RealTimeSituationActivity;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemoteSwitchTest extends AppTest {
    /**
     * Tile head backgrounds: the 96deff shape for an open channel and the grey cccccc shape for a
     * closed one.
     */
    private static final int ON = R.drawable.rectangle_fillet_96deff_shape, OFF = R.drawable.rectangle_fillet_cccccc_shape;
    private final TestScheduler clock = new TestScheduler();
    private String token;
    /** DD0001's channels before the test; the stand-in keeps its state for the next test, so they are put back. */
    private List<RemoteSwitchEntity.ChannelsEntity> before;

    @After
    public void putBack() {
        // The device is closed and the scheduler hook cleared before restoring, so later tests
        // start without the frozen clock.
        device.close();
        RxJavaHooks.setOnComputationScheduler(null);
        // There is nothing to restore when the test stopped before signInOwner recorded the
        // channels.
        if (before == null) {
            return;
        }
        int[] open = new int[before.size()];
        ArrayList<Integer> display = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            open[i] = before.get(i).channel_open;
            // The first channel's display flag is not sent back; only flags from index 1 on go
            // into the list.
            if (i > 0) {
                display.add(before.get(i).channel_display);
            }
        }
        // Open states go back as one array in the order of before, one entry per channel.
        api().switchChannels(token, RetrofitUtil.toJsonRequestBody(new ListChannel("DD0001", open))).toBlocking().first();
        api().setChannelDisplay(token, RetrofitUtil.toJsonRequestBody(new ChannelDisplay("DD0001", display)))
                .toBlocking().first();
    }

    private void signInOwner() {
        token = signIn("13800000001", "abc123").token;
        SpUtil.setNotFirstLogin();
        // Recorded right after sign-in, before the test changes anything on the server, so putBack
        // restores this snapshot.
        before = channels();
        grantAll();
    }

    /** A later launch to Main; the live link then comes up. */
    private void toMain() {
        device.launch();
        assertNotNull(device.waitFor(MainActivity.class, 15));
        // Switch confirmations in these tests come as pushes over this link, so each test waits
        // for it before opening the switch screen.
        until(() -> SocketManager.getInstance().getState() == SocketManager.STATE_CONNECTED);
    }

    /** Main → 远程开关; the 10 s wait for the push then runs on the test's clock. */
    private void openSwitch() {
        device.tap("rl_remote_switch");
        assertNotNull(device.waitFor(RemoteSwitchActivity.class, 5));
        device.settle(0.5);
        // Set after the screen has settled, so only timers that later taps start use the frozen
        // clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    private List<RemoteSwitchEntity.ChannelsEntity> channels() {
        return api().getChannels(token, "DD0001").toBlocking().first().channels;
    }

    /** The server's open state of the named channel. */
    private int open(String name) {
        for (RemoteSwitchEntity.ChannelsEntity c : channels()) {
            if (c.name.equals(name)) {
                return c.channel_open;
            }
        }
        // An unknown name fails the test, with the name as the message.
        throw new AssertionError(name);
    }

    /** The look of the named tile on the shown grid. */
    private int look(String name) {
        // findContainingItemView climbs from the label found by its text to that label's tile, so
        // tiles are looked up by channel name rather than by position.
        View tile = ((RecyclerView) device.find("rv_layout")).findContainingItemView(device.find(name));
        return shadowOf(tile.findViewById(R.id.rl_head).getBackground()).getCreatedFromResId();
    }

    private boolean ticked(String name) {
        View tile = ((RecyclerView) device.find("rv_layout")).findContainingItemView(device.find(name));
        // A tile counts as ticked while its multi-select mark is visible.
        return tile.findViewById(R.id.iv_multi_handler).getVisibility() == View.VISIBLE;
    }

    private void awaitSuccess() {
        until(() -> ShadowToast.showedToast("开关操作成功"));
        device.settle(0.5);
        // The latest dialog, the switch's progress dialog, must be closed once the success toast
        // has shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGridShowsTheShownChannelsOnAndOffAndPullingReloads() {
        signInOwner();
        toMain();
        openSwitch();
        RecyclerView grid = (RecyclerView) device.find("rv_layout");
        // Five tiles, with no tile for the spare channel.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertNull(device.find("备用"));
        for (RemoteSwitchEntity.ChannelsEntity c : before) {
            if (c.channel_display == 1) {
                assertEquals(c.name, c.channel_open == 1 ? ON : OFF, look(c.name));
            }
        }
        int socket = open("插座");
        int[] states = new int[before.size()];
        for (int i = 0; i < states.length; i++) {
            // 1 - state flips channel number 2 (0 to 1 or 1 to 0) and every other channel keeps
            // its state, so only the socket changes, and it changes outside the app.
            states[i] = before.get(i).channel_number == 2 ? 1 - socket : before.get(i).channel_open;
        }
        api().switchChannels(token, RetrofitUtil.toJsonRequestBody(new ListChannel("DD0001", states))).toBlocking().first();
        device.pull(); // switched from elsewhere
        // The grid shows the flipped state only after the pull reloads it.
        assertEquals(socket == 1 ? OFF : ON, look("插座"));
    }

    @Test
    public void tappingAChannelSwitchesItAndThePushConfirms() {
        signInOwner();
        toMain();
        openSwitch();
        int socket = open("插座");
        device.tap("插座");
        awaitSuccess();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The server state flips and the tile follows it: an open socket ends OFF and a closed one
        // ends ON.
        assertEquals(1 - socket, open("插座"));
        assertEquals(socket == 1 ? OFF : ON, look("插座"));

        // the same state in Real-time Situation, and the switch in the box's history
        device.back();
        device.tap("rl_real_time_situation");
        assertNotNull(device.waitFor(RealTimeSituationActivity.class, 5));
        device.settle(0.5);
        assertEquals(socket == 1 ? OFF : ON, look("插座"));
        device.tap("iv_right");
        assertNotNull(device.waitFor(RealTimeOperationActivity.class, 5));
        device.settle(0.5);
        // The history row is the action word followed by the channel name: closing if the socket
        // was open, opening if it was closed.
        assertNotNull(device.find((socket == 1 ? "关闭" : "打开") + "插座"));
    }

    @Test
    public void severalTickedChannelsSwitchTogetherAndCancelLeavesTheMode() {
        signInOwner();
        toMain();
        openSwitch();
        int light = open("照明"), socket = open("插座");
        // Entering multi-select shows the switch button; tapping tiles after that only ticks them.
        device.tap("选择");
        assertEquals(View.VISIBLE, device.find("btn_switch").getVisibility());
        device.tap("照明");
        device.tap("插座");
        device.tap("空调");
        // A second tap unticks air conditioning, so only two channels are sent.
        device.tap("空调");
        assertTrue(ticked("照明") && ticked("插座") && !ticked("空调"));
        assertEquals(light, open("照明")); // nothing sent yet
        int air = open("空调");

        device.tap("btn_switch");
        awaitSuccess();
        // Both ticked channels flip in one action while the unticked one keeps its state, and the
        // ticks clear afterwards.
        assertEquals(Arrays.asList(1 - light, 1 - socket, air), Arrays.asList(open("照明"), open("插座"), open("空调")));
        assertEquals(light == 1 ? OFF : ON, look("照明"));
        assertEquals(socket == 1 ? OFF : ON, look("插座"));
        assertFalse(ticked("照明") || ticked("插座"));

        // Cancel leaves the mode: the toolbar reads the select label again and the switch button
        // is gone from the view tree.
        device.tap("取消");
        assertEquals("选择", ((TextView) device.find("tv_toolbar_right")).getText().toString());
        assertNull(device.find("btn_switch"));
    }

    @Test
    public void withAHiddenChannelTheTappedOneFlips() {
        signInOwner();
        // These display flags hide channels, the socket among them, so the socket gets no tile.
        api().setChannelDisplay(token, RetrofitUtil.toJsonRequestBody(
                new ChannelDisplay("DD0001", new ArrayList<>(Arrays.asList(1, 0, 1, 1, 0))))).toBlocking().first();
        toMain();
        openSwitch();
        assertNull(device.find("插座"));
        int socket = open("插座"), air = open("空调");
        device.tap("空调");
        awaitSuccess();
        assertEquals(1 - air, open("空调"));
        // Only the tapped channel flips; the hidden socket keeps its state.
        assertEquals(socket, open("插座"));
        assertEquals(air == 1 ? OFF : ON, look("空调"));
    }

    @Test
    public void withoutAPushIn10sTheSwitchIsReportedFailed() throws Exception {
        signInOwner();
        toMain();
        openSwitch();
        // TCP is stopped only around the tap and restarted at once, so no push arrives for this
        // switch.
        servers.stopTcp(); // the link is down: no push comes
        device.tap("插座");
        servers.startTcp();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // At 9 virtual seconds the progress dialog is still up; the 10th second closes it with the
        // failure toast, which pins the timeout to 10 s.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        device.settle(0.2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        device.settle(0.2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开关操作失败", ShadowToast.getTextOfLatestToast());
    }
}
