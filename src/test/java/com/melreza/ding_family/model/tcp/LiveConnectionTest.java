/*
 * Checks the app's live TCP link to the test servers by reading what the servers print to standard
 * output. Before each test, System.out is split so every byte also lands in serverLog, and it is
 * restored afterwards; logShows then lets the device run until a line appears there. The tests
 * cover login with the saved token, the one-minute heartbeat, reconnecting after the TCP server
 * stops, a share push arriving on RxBus, and an alarm push turning into a notification.
 */
package com.melreza.ding_family.model.tcp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.model.entity.ShareEquipmentBen;
import com.melreza.ding_family.model.entity.ShareEquipmentEntity;
import com.melreza.ding_family.model.tcp.manager.SocketManager;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.TcpEncodingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.ByteBuf;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IDingService's TCP link to the stand-in: login with the token, heartbeats, reconnect, pushes. */
public class LiveConnectionTest extends AppTest {
    /**
     * Holds every byte written to System.out during the test until it is reset; the servers' log
     * lines are matched against its text.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The real standard output, saved so that stopReading can put it back and so the console still
     * shows every byte meanwhile.
     */
    private PrintStream stdout;

    @Before
    public void readServerLog() {
        stdout = System.out;
        // A byte-at-a-time stream inside an autoflushing PrintStream; each byte goes both to
        // serverLog and to the saved stdout.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                serverLog.write(b);
                stdout.write(b);
            }
        }, true));
    }

    @After
    public void stopReading() {
        // Without this, the next test's readServerLog would save this test's splitter as its
        // stdout and the splitters would chain.
        System.setOut(stdout);
    }

    /**
     * Lets the device run 0.2 s at a time until the text shows or a wall-clock deadline passes,
     * then checks once more, so a line that arrives during the last settle still counts; seconds 5
     * gives a 5000 ms deadline.
     */
    private boolean logShows(String text, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!serverLog.toString().contains(text) && System.currentTimeMillis() < end) {
            device.settle(0.2);
        }
        return serverLog.toString().contains(text);
    }

    @Test
    public void serviceLogsInWithTheTokenThenSendsAHeartbeatEachMinute() {
        openMain("13800000001");
        // The expected line carries the token that signIn saved, so it shows the service logged in
        // with the current session.
        assertTrue(logShows("tcp login 13800000001 with token " + SpUtil.getToken(), 5));
        // 59 s of main-looper time must not yet bring a heartbeat; the next 2 s cross the
        // one-minute mark and must.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        device.settle(0.5);
        assertFalse(serverLog.toString().contains("heartbeat from"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(logShows("heartbeat from 13800000001", 2));
    }

    @Test
    public void aFrameHeaderCountsTheBodyInBytes() {
        ByteBuf frame = TcpEncodingUtil.encodePacket("{\"cmd\":\"自检\"}", 16, 0, 0);
        // The first int of the frame must equal the total minus the 16 header bytes; the non-ASCII
        // command makes the byte count differ from the character count.
        assertEquals(frame.readableBytes() - 16, frame.getInt(0));
    }

    @Test
    public void aDroppedLinkComesBack() throws Exception {
        openMain("13800000001");
        assertTrue(logShows("tcp login 13800000001", 5));
        // With the server gone, the socket manager must fall back to idle.
        servers.stopTcp();
        device.settle(1);
        assertEquals(SocketManager.STATE_IDLE, SocketManager.getInstance().getState());
        // Drops the first login line so only a login after the restart can pass the check below.
        serverLog.reset();
        servers.startTcp();
        // ReconnectManager tries every 30 s
        assertTrue(logShows("tcp login 13800000001 with token " + SpUtil.getToken(), 35));
    }

    @Test
    public void aSharePushReachesRxBus() {
        // Signs in the seeded account only for its token; openMain then saves the new account's
        // session over it.
        String tokenA = signIn("13800000001", "abc123").token;
        String phone = newAccount();
        openMain(phone);
        assertTrue(logShows("tcp login " + phone, 5));
        TestSubscriber<ShareEquipmentEntity> pushes = new TestSubscriber<>();
        // Subscribes before the share call, so the push cannot arrive with no one listening.
        RxBus.getInstance().toObservable(ShareEquipmentEntity.class).subscribe(pushes);
        // Shares DD0001 from the seeded account to the new one with the seeded token, which makes
        // the server push to the new account's open link.
        App.getInstance().getAppComponent().getApiService().shareEquipment(tokenA,
                RetrofitUtil.toJsonRequestBody(new ShareEquipmentBen("DD0001", phone))).toBlocking().first();
        // Waits up to 5 s for one push; if none comes, get(0) below fails.
        pushes.awaitValueCount(1, 5, TimeUnit.SECONDS);
        ShareEquipmentEntity push = pushes.getOnNextEvents().get(0);
        pushes.unsubscribe();
        assertTrue(push.content, push.content.contains("客厅电箱"));
        assertEquals(phone, push.extra.to_user);
        assertEquals(1, push.extra.period);
    }

    @Test
    public void anAlarmWhileTheAlarmPageIsClosedRaisesANotification() {
        openMain("13800000001");
        assertTrue(logShows("tcp login 13800000001", 5));
        // The alarm is raised on DD0002 while Main is up, so with the alarm page closed it should
        // become exactly one notification.
        servers.raiseAlarm("DD0002", 3, 1, "电暖器回路过载, 电流 17.0A");
        assertTrue(logShows("push message sent to 13800000001", 3));
        device.settle(0.5);
        List<Notification> shown = shadowOf((NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("电丁丁", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("电暖器回路过载, 电流 17.0A", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
