/*
 * Exercises the Wi-Fi configuration path for a box. The path runs from SettingWifiActivity through
 * the system Wi-Fi settings to NetworkSettingActivity, where a UDP port is set and nearby networks
 * are searched through the box. A network is then picked from WifiListActivity, and its name and
 * password are sent so the box comes online and the app connects it. The box id travels in the
 * "mode" extra from screen to screen. Most tests talk to the UDP side of the test servers. The
 * last test plays the box itself with a local DatagramSocket to check the request bytes and the
 * handling of a bad reply, and that the search and send threads end when the screen is left.
 */
package com.melreza.ding_family.ui.electric_box;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.udp.concurrent.SearchSSID;
import com.melreza.ding_family.model.udp.concurrent.SendMsgThread;
import com.melreza.ding_family.ui.electric_box.activity.ConnectWifiActivity;
import com.melreza.ding_family.ui.electric_box.activity.NetworkSettingActivity;
import com.melreza.ding_family.ui.electric_box.activity.SettingWifiActivity;
import com.melreza.ding_family.ui.electric_box.activity.WifiListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WifiSetupTest extends BoxTest {

    /**
     * Opens the screen directly with the box id as "mode"; null means the screen gets no id.
     */
    private NetworkSettingActivity openNetworkSetting(String mode) {
        return (NetworkSettingActivity) device.open(NetworkSettingActivity.class, new Intent().putExtra("mode", mode));
    }

    /**
     * The port dialog's field is found by its hint text, and 确定 confirms it.
     */
    private void setPort(int port) {
        device.tap("tv_port");
        device.type("请输入端口", String.valueOf(port));
        device.tap("确定");
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * The signal icon is set as the view's background, not its image, so its resource id is read
     * from the background drawable's shadow.
     */
    private int signalIcon(String ssid) {
        ImageView icon = row(ssid).findViewById(R.id.iv_wifi_signal);
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }

    @Test
    public void afterTheSystemWifiSettingsTheDialogOpensNetworkSettingWithTheBoxId() {
        device.open(SettingWifiActivity.class, new Intent().putExtra("mode", "DD0003"));
        // The tap leaves for the system Wi-Fi settings. On return, a dialog asks whether the phone
        // has joined the box's Wi-Fi before it continues with the box id.
        device.tap("tv_setting_wifi");
        assertTrue(device.screen().startsWith("== (system screen android.settings.WIFI_SETTINGS)"));
        device.back();
        assertNotNull(device.find("已连接电箱的Wi-Fi？确定后继续配置网络"));
        device.tap("确定");
        assertTrue(device.top() instanceof NetworkSettingActivity);
        assertEquals("DD0003", device.top().getIntent().getStringExtra("mode"));
        device.back();
        assertNull(device.top()); // the Wi-Fi settings screen had closed
    }

    @Test
    public void thePortIsDigitsAndNeededToSearchOrSend() {
        // Without a port, both search and send only raise a toast. Two toasts in total and no
        // progress dialog show that neither search nor send started.
        openNetworkSetting(null);
        device.tap("iv_wifi_list");
        assertEquals("端口不能为空", ShadowToast.getTextOfLatestToast());
        device.tap("tv_add_electrical_box");
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // The port field accepts digits only. Confirming it empty keeps the label at its bare
        // prefix, while a set port is appended, e.g. 49000 gives 端口49000.
        device.tap("tv_port");
        EditText field = (EditText) device.find("请输入端口");
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        device.tap("确定");
        assertEquals("端口不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("端口", text("tv_port"));
        setPort(49000);
        assertEquals("端口49000", text("tv_port"));
        device.tap("tv_port");
        device.type("49000", "4900049000"); // too long to be a port
        device.tap("确定");
        // The over-long entry leaves no port at all rather than keeping the earlier 49000, so
        // search refuses again with the empty-port toast.
        device.tap("iv_wifi_list");
        assertEquals("端口不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchPickAndSendBringTheBoxOnline() {
        newAccount();
        // DD0003 starts from the server's reset state and is checked to be offline until the right
        // password is sent.
        servers.resetBox("DD0003");
        NetworkSettingActivity screen = openNetworkSetting("DD0003");
        setPort(servers.getUdpPort());
        // Search shows a "Search..." progress dialog, which must be closed once WifiListActivity
        // has opened within 3 s.
        device.tap("iv_wifi_list");
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals("Search...", shadowOf((ProgressDialog) search).getMessage());
        assertNotNull(device.waitFor(WifiListActivity.class, 3));
        assertFalse(search.isShowing());
        assertEquals(R.drawable.iv_wifi_02, signalIcon("Home-WiFi")); // -52 dBm, sent as 48 %
        // The other two networks fall in the weaker signal icon band.
        assertEquals(R.drawable.iv_wifi_01, signalIcon("ChinaNet-8F2B"));
        assertEquals(R.drawable.iv_wifi_01, signalIcon("CMCC-Guest"));

        // Picking a network returns to the same NetworkSettingActivity instance, not a new one,
        // with the network name filled in.
        device.tap("Home-WiFi");
        assertTrue(device.top() == screen);
        assertEquals("Home-WiFi", text("et_wifi_name"));
        device.type("et_wifi_password", "home2023");
        // A wrong password and a network the box does not see give different toasts, and the box
        // stays offline after both.
        device.tap("tv_add_electrical_box");
        assertEquals("Wi-Fi密码错误或长度不正确", ShadowToast.getTextOfLatestToast());
        device.type("et_wifi_name", "Office-WiFi");
        device.tap("tv_add_electrical_box");
        assertEquals("电箱未找到该Wi-Fi", ShadowToast.getTextOfLatestToast());
        assertFalse(servers.isOnline("DD0003"));

        device.type("et_wifi_name", "Home-WiFi");
        device.type("et_wifi_password", "home2024");
        // With the right pair, ConnectWifiActivity carries the id onward and the box comes online.
        // The app then comes back to the original screen, and the server lists DD0003 as its only
        // box and the current one.
        device.tap("tv_add_electrical_box");
        assertTrue(ShadowToast.showedToast("配置完成"));
        assertTrue(device.top() instanceof ConnectWifiActivity);
        assertEquals("DD0003", device.top().getIntent().getStringExtra("mode"));
        assertTrue(servers.isOnline("DD0003"));
        assertTrue(device.waitFor(NetworkSettingActivity.class, 10) == screen); // after one try of 2 s
        assertTrue(ShadowToast.showedToast("设备连接成功"));
        assertEquals("[DD0003] current DD0003", serverBoxes());
    }

    @Test
    public void aReplyNotStartingWithFFIsToastedAndLeavingEndsTheUdpThreads() throws Exception {
        // Port 0 binds any free loopback port, and try-with-resources closes this box socket at
        // the end.
        try (DatagramSocket box = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            openNetworkSetting(null);
            setPort(box.getLocalPort());
            device.tap("iv_wifi_list");
            DatagramPacket request = new DatagramPacket(new byte[64], 64);
            box.setSoTimeout(5000);
            box.receive(request);
            // The first datagram must equal Contant.SEARCH_REQUEST exactly; copyOf trims the
            // 64-byte buffer to the length actually received.
            assertArrayEquals(Contant.SEARCH_REQUEST, Arrays.copyOf(request.getData(), request.getLength()));
            // The reply goes back to the sender's address and starts with 0x01, so the app
            // discards it and shows the toast checked next.
            box.send(new DatagramPacket(new byte[]{0x01, 0x00, 0x01, (byte) 0x81, 0x00}, 5, request.getSocketAddress()));
            device.settle(0.5);
            assertEquals("收到的数据不是0xff开头,丢弃!", ShadowToast.getTextOfLatestToast());

            // Collects the live SearchSSID and SendMsgThread threads out of all threads in the
            // process; at least one must be running before the screen is left.
            List<Thread> udpThreads = new ArrayList<>();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof SearchSSID || t instanceof SendMsgThread) {
                    udpThreads.add(t);
                }
            }
            assertFalse(udpThreads.isEmpty());
            device.back(); // "Search..." goes
            // Leaving through iv_left must stop each of those threads within 3 s.
            device.tap("iv_left");
            for (Thread t : udpThreads) {
                t.join(3000);
                assertFalse(t.getName(), t.isAlive());
            }
            // Binding the app's port again is expected to succeed only if its socket has been
            // closed, since a socket still bound there would make this bind throw.
            new DatagramSocket(request.getPort(), InetAddress.getLoopbackAddress()).close(); // its port is free again
        }
    }
}
