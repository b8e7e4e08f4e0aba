/*
 * Tests the screen that waits for a box to come online and then binds it to a newly signed-up
 * account. Rx's computation scheduler is replaced by a TestScheduler before each test and restored
 * after, so time between tries passes only when poll moves the clock. Each try advances the
 * progress bar by one. One test shows a box that has received a Wi-Fi config over UDP being bound,
 * and the other shows a box that never comes online failing after 60 tries.
 */
package com.melreza.ding_family.ui.electric_box;

import android.content.Intent;
import android.widget.ProgressBar;

import com.melreza.ding_family.R;
import com.melreza.ding_family.ui.electric_box.activity.ConnectWifiActivity;
import com.melreza.ding_family.util.Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The waiting screen polls every 2 s of Rx's clock, driven here; its requests run as they are, on their threads. */
public class ConnectWifiTest extends BoxTest {
    private final TestScheduler clock = new TestScheduler();
    private ConnectWifiActivity screen;

    @Before
    public void driveRxClock() {
        // This must be set before the screen opens, so its interval is created on this clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void resetRxClock() {
        RxJavaHooks.reset();
    }

    private void openFor(String uid) {
        newAccount();
        servers.resetBox(uid);
        // The screen reads the box's uid from the "mode" extra.
        screen = (ConnectWifiActivity) device.open(ConnectWifiActivity.class, new Intent().putExtra("mode", uid));
    }

    /** Lets 2 s pass on Rx's clock for each try, and waits until the screen shows that try's answer. */
    private void poll(int times) {
        for (int i = 0; i < times; i++) {
            int before = progress();
            // Runs until the progress changes or the screen leaves the top. The clock moves 2 s at
            // the start and again every 20 settles, and the loop fails after 100 settles, which is
            // five clock moves with no answer.
            for (int wait = 0; progress() == before && device.top() == screen; wait++) {
                if (wait % 20 == 0) {
                    assertTrue("no answer", wait < 100);
                    clock.advanceTimeBy(2, TimeUnit.SECONDS);
                }
                device.settle(0);
            }
        }
    }

    private int progress() {
        return ((ProgressBar) screen.findViewById(R.id.progress)).getProgress();
    }

    @Test
    public void aBoxThatComesOnlineIsBoundAndTheScreenCloses() throws Exception {
        openFor("DD0003");
        poll(2);
        // After two tries the progress is 2.
        assertEquals(2, progress()); // code 10: not online yet, still waiting
        assertSame(screen, device.top());

        try (DatagramSocket phone = new DatagramSocket()) { // its Wi-Fi is set, as the Wi-Fi setup screen does
            // Sends the Wi-Fi config to the server's UDP port and blocks for up to 5 s for any
            // reply, so the box is online before the next try.
            byte[] set = Tool.buildWifiConfig("Home-WiFi", "home2024", 0);
            phone.send(new DatagramPacket(set, set.length, InetAddress.getLoopbackAddress(), servers.getUdpPort()));
            phone.setSoTimeout(5000);
            phone.receive(new DatagramPacket(new byte[64], 64));
        }
        poll(1);
        for (int wait = 0; wait < 50 && device.top() == screen; wait++) {
            device.settle(0.1); // the bind's answer comes
        }
        assertTrue(ShadowToast.showedToast("设备连接成功"));
        assertEquals("电箱绑定成功", ShadowToast.getTextOfLatestToast());
        // The screen has finished, leaving no activity on top.
        assertNull(device.top());
        assertEquals("[DD0003] current DD0003", serverBoxes());
    }

    @Test
    public void aBoxThatStaysOfflineFailsAfter60Tries() {
        openFor("DD0003");
        // Sixty tries leave the progress at 60 with no failure yet. The 61st try brings the
        // failure toast and sets progress to 100, while the screen stays open and the account has
        // no box.
        poll(60);
        assertEquals(60, progress());
        assertFalse(ShadowToast.showedToast("设备绑定失败"));
        poll(1);
        assertTrue(ShadowToast.showedToast("设备绑定失败"));
        assertEquals(100, progress());
        assertSame(screen, device.top());
        assertEquals("[] current ", serverBoxes());
    }
}
