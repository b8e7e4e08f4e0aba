/*
 * Exercises the shared-device screen reached from the personal centre. Shares are made and
 * answered partly through the API, with fresh sessions standing for the account on another phone,
 * and partly through the UI. The server's offer list, read as "u_id:period", checks the outcome:
 * in these tests a new share reads 1, an accepted one 2 and a refused one 3. The last test checks
 * that a share pushed over the socket reaches the accept list only once the main thread runs.
 */
package com.melreza.ding_family.ui.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.AcceptEquipmentBen;
import com.melreza.ding_family.model.entity.ComitAcceptEquipmentBen;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.melreza.ding_family.model.entity.RegisterBen;
import com.melreza.ding_family.model.entity.ShareEquipmentBen;
import com.melreza.ding_family.model.tcp.manager.SocketManager;
import com.melreza.ding_family.ui.electric_box.activity.MyElectricBoxActivity;
import com.melreza.ding_family.ui.personal.fragment.AcceptFragment;
import com.melreza.ding_family.util.RetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Personal → 共享设备: account 13800000001 shares its boxes with a new account, which answers the offers. */
public class SharedDeviceTest extends AppTest {
    /**
     * The owner's boxes appear below as DD0001 (客厅电箱) and DD0002 (卧室电箱).
     */
    private static final String OWNER = "13800000001";

    /** A session of the account on another phone: its token. */
    private String tokenOf(String phone) {
        // Logs in anew with device type 2 on every call rather than reusing the app's stored
        // token.
        return api().login(RetrofitUtil.toJsonRequestBody(new RegisterBen(phone, "abc123", "device", 2)))
                .toBlocking().first().token;
    }

    /**
     * The owner shares through the API rather than through the screen.
     */
    private void share(String uid, String phone) {
        api().shareEquipment(tokenOf(OWNER), RetrofitUtil.toJsonRequestBody(new ShareEquipmentBen(uid, phone)))
                .toBlocking().first();
    }

    /** The offers the server holds for the account, as "u_id:period". */
    private List<String> offers(String phone) {
        List<String> list = new ArrayList<>();
        for (AcceptEquipmentBen.EquipmentShareSEntity s : api().getEquipmentShares(tokenOf(phone)).toBlocking().first()
                .equipment_share_s) {
            list.add(s.u_id + ":" + s.period);
        }
        return list;
    }

    /**
     * Walks from MainActivity through 个人中心 and 共享设备; the cast expects the shared-device screen to
     * be on top afterwards.
     */
    private SharedDeviceActivity openSharedDevices(String phone) {
        openMain(phone);
        device.tap("个人中心");
        device.tap("共享设备");
        return (SharedDeviceActivity) device.top();
    }

    private int checked(View v) {
        // Counts checked CheckBoxes in the whole tree under v by recursing through each
        // ViewGroup's children; two checked rows give 2.
        int n = v instanceof CheckBox && ((CheckBox) v).isChecked() ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += checked(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    @Test
    public void myBoxesAreListedAndAPullReloadsThem() {
        String phone = newAccount();
        openSharedDevices(phone);
        // A new account starts with no boxes. Its box appears only after the share is accepted
        // through the API and the list is pulled to refresh.
        assertNull(device.find("客厅电箱"));
        share("DD0001", phone); // accepted on the account's other phone
        String token = tokenOf(phone);
        int id = api().getEquipmentShares(token).toBlocking().first().equipment_share_s.get(0).share_id;
        api().commitAcceptEquipment(token, RetrofitUtil.toJsonRequestBody(new ComitAcceptEquipmentBen(id, 1)))
                .toBlocking().first();
        device.pull();
        assertNotNull(device.find("客厅电箱"));
    }

    @Test
    public void aTappedBoxIsSharedWithTheTypedAccountAndBackRestoresTheTabs() {
        String phone = newAccount();
        openSharedDevices(OWNER);
        assertNotNull(device.find("卧室电箱"));
        // Tapping a box swaps the tabs for the share form, and back restores the tabs. A second
        // back leaves for PersonalActivity.
        device.tap("客厅电箱");
        assertNotNull(device.find("添加共享"));
        assertNull(device.find("我的共享"));
        device.tap("确定共享");
        // Sharing with no account typed is refused with a toast.
        assertEquals("请输入共享账号", ShadowToast.getTextOfLatestToast());
        device.type("et_user_number", phone);
        device.tap("确定共享");
        assertEquals("分享成功, 等待对方接受", ShadowToast.getTextOfLatestToast());
        // The new offer waits with period 1 until it is answered.
        assertEquals(List.of("DD0001:1"), offers(phone));
        device.back();
        assertNull(device.find("添加共享"));
        assertNotNull(device.find("我的共享"));
        assertNotNull(device.find("批量操作"));
        device.back();
        assertTrue(device.top() instanceof PersonalActivity);
    }

    @Test
    public void batchModeSharesTheCheckedBoxes() {
        String phone = newAccount();
        openSharedDevices(OWNER);
        device.rotate(); // made again from its saved state: batch mode works on the restored list
        View list = device.top().findViewById(R.id.fl_layout);
        device.tap("批量操作");
        device.tap("全选");
        // 全选 checks both of the owner's boxes and 取消全选 clears them. Tapping one row checks just
        // that box, and the button label is back to 全选.
        assertEquals(2, checked(list));
        device.tap("取消全选");
        assertEquals(0, checked(list));
        device.tap("卧室电箱");
        assertEquals(1, checked(list));
        assertNotNull(device.find("全选"));
        device.tap("共享给他人");
        // The share button hides once the account form shows, and only the checked DD0002 is
        // offered.
        assertNull(device.find("共享给他人"));
        device.type("et_user_number", phone);
        device.tap("确定共享");
        assertEquals(List.of("DD0002:1"), offers(phone));
    }

    @Test
    public void acceptedOfferBecomesMyBoxAndRefusedOneDoesNot() {
        String phone = newAccount();
        share("DD0001", phone);
        share("DD0002", phone);
        openSharedDevices(phone);
        device.tap("共享给我");
        // The first offer is accepted and the second refused, giving periods 2 and 3. Only the
        // accepted box becomes one of the account's monitors and shows in its box list.
        device.tap("接受");
        assertEquals("已接受分享", ShadowToast.getTextOfLatestToast());
        assertNotNull(device.find("已接受"));
        device.tap("拒绝");
        assertEquals("已拒绝分享", ShadowToast.getTextOfLatestToast());
        assertNotNull(device.find("已拒绝"));
        assertEquals(List.of("DD0001:2", "DD0002:3"), offers(phone));
        List<String> mine = new ArrayList<>();
        for (EquipmentInfo.MonitorEntity m : api().getAllMonitors(tokenOf(phone)).toBlocking().first().monitors) {
            mine.add(m.u_id);
        }
        assertEquals(List.of("DD0001"), mine);
        device.back();
        device.back();
        device.tap("我的电箱");
        assertTrue(device.top() instanceof MyElectricBoxActivity);
        assertNotNull(device.find("客厅电箱"));
        assertNull(device.find("卧室电箱"));
    }

    @Test
    public void aLiveShareNoticeAddsARowOnTheMainThread() throws Exception {
        String phone = newAccount();
        SharedDeviceActivity screen = openSharedDevices(phone);
        device.tap("共享给我");
        // Waits up to 5 s for the socket to connect, so the share push has somewhere to arrive.
        for (int i = 0; i < 50 && SocketManager.getInstance().getState() != SocketManager.STATE_CONNECTED; i++) {
            device.settle(0.1);
        }
        device.settle(0.5);
        RecyclerView rows = screen.findFragment(AcceptFragment.class).getView().findViewById(R.id.rv_sharing_layout);
        assertEquals(0, rows.getAdapter().getItemCount());
        share("DD0002", phone);
        Thread.sleep(500); // the push has arrived on the socket thread; the main thread has not run yet
        assertEquals(0, rows.getAdapter().getItemCount());
        // Only after the main looper has run does the row appear, with the share message and its
        // accept button.
        device.settle(0.5);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(device.find("张三(13800000001)向您分享了电箱: 卧室电箱(DD0002)"));
        assertNotNull(device.find("接受"));
    }
}
