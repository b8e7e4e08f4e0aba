/*
 * Tests the grid of the current box's channels: the icon for each channel state, renaming through
 * the bottom panel, hiding and showing ticked channels, and reloading by pulling. Each change is
 * also checked on the real-time screen. Every test that changes a seeded channel sets it back at
 * the end, because the servers are shared by all tests.
 */
package com.melreza.ding_family.ui.appliance;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.model.entity.ModifyChannelName;
import com.melreza.ding_family.ui.appliance.activity.MyApplianceActivity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyApplianceTest extends AppTest {

    /** 张三 signs in and opens 我的电器 from Main. */
    private MyApplianceActivity openAppliances() {
        grantAll();
        signIn("13800000001", "abc123");
        SpUtil.setNotFirstLogin();
        device.launch();
        assertNotNull(device.waitFor(MainActivity.class, 15));
        device.tap("rl_my_electrical");
        device.settle(1);
        return (MyApplianceActivity) device.top();
    }

    /**
     * The view that shows a channel's name sits directly inside its tile.
     */
    private View tile(String name) {
        return (View) device.find(name).getParent();
    }

    private int head(String name) {
        // Gives the resource id the head background came from, which the tests compare with each
        // state's drawable.
        return shadowOf(tile(name).findViewById(R.id.iv_head).getBackground()).getCreatedFromResId();
    }

    /** Renames the channel through its tile's panel. */
    private void rename(String from, String to) {
        device.tap(from);
        // Assumes that tapping the tile opens the panel with the et_name field.
        device.type("et_name", to);
        device.tap("tv_save");
        device.settle(0.5);
    }

    /**
     * Goes back to Main with the toolbar arrow and opens the real-time screen there.
     */
    private void openRealTime() {
        device.tap("iv_left");
        device.tap("rl_real_time_situation");
        device.settle(1);
    }

    @Test
    public void gridShowsTheCurrentBoxChannelsWithTheirStates() {
        openAppliances();
        assertEquals("选择", ((TextView) device.find("tv_toolbar_right")).getText().toString());
        assertEquals(R.drawable.iv_all_on, head("总闸"));
        assertEquals(R.drawable.iv_other_on, head("照明"));
        assertEquals(R.drawable.iv_other_gray_off, head("插座"));
        assertEquals(R.drawable.iv_channel_hide, head("备用"));
        ImageView state = tile("热水器").findViewById(R.id.iv_state);
        assertEquals(R.drawable.ic_emp_offline, shadowOf(state.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void renamingAChannelNeedsANameAndShowsTheNewNameHereAndInRealTime() {
        openAppliances();
        device.tap("照明");
        assertEquals("照明", ((TextView) device.find("tv_channel_name")).getText().toString());
        device.tap("iv_modify");
        // After iv_modify the name field must have focus.
        assertTrue(device.find("et_name").hasFocus());
        device.type("et_name", "");
        // An empty name is refused with a toast, and the panel stays open.
        device.tap("tv_save");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());

        device.type("et_name", "走廊灯");
        device.tap("tv_save");
        device.settle(0.5);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the panel is closed.
        assertNull(device.find("include_bottom_pop"));
        assertNotNull(device.find("走廊灯"));
        assertNull(device.find("照明"));
        openRealTime();
        assertNotNull(device.find("走廊灯"));
        device.back();
        device.tap("rl_my_electrical");
        device.settle(1);
        // Reopens the grid and renames the channel back so other tests still find the original
        // name.
        rename("走廊灯", "照明");
        assertNotNull(device.find("照明"));
    }

    @Test
    public void tickedChannelsAreHiddenOrShownAndTileZeroCannotBeTicked() {
        openAppliances();
        device.tap("tv_toolbar_right");
        assertEquals("完成", ((TextView) device.find("tv_toolbar_right")).getText().toString());
        View add = device.find("btn_add");
        device.tap("总闸");
        // Tile zero cannot be ticked: its handle stays gone and the add button stays grey until
        // another tile is ticked.
        assertEquals(View.GONE, tile("总闸").findViewById(R.id.iv_multi_handler).getVisibility());
        assertEquals(App.getInstance().getResources().getColor(R.color.gray_e0e0e0), ((ColorDrawable) add.getBackground()).getColor());
        device.tap("插座");
        assertEquals(View.VISIBLE, tile("插座").findViewById(R.id.iv_multi_handler).getVisibility());
        assertEquals(App.getInstance().getResources().getColor(R.color.blue_29b3f4), ((ColorDrawable) add.getBackground()).getColor());

        // Saving hides the ticked channel, and its head changes to the hidden icon.
        device.tap("btn_add");
        device.settle(0.5);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.iv_channel_hide, head("插座"));
        device.tap("tv_toolbar_right");
        // Leaving select mode removes the add button.
        assertNull(device.find("btn_add"));
        openRealTime();
        assertNotNull(device.find("空调"));
        // The hidden channel is missing from the real-time screen, but the others are still shown.
        assertNull(device.find("插座"));

        device.back();
        device.tap("rl_my_electrical");
        device.settle(1);
        device.tap("tv_toolbar_right");
        device.tap("插座");
        // Ticking the hidden channel and saving again shows it, with its head back to the off
        // icon.
        device.tap("btn_add");
        device.settle(0.5);
        assertEquals(R.drawable.iv_other_gray_off, head("插座"));
    }

    @Test
    public void pullingTheGridReloadsIt() {
        openAppliances();
        // another phone of the account renames a channel meanwhile
        App.getInstance().getAppComponent().getApiService().modifyChannelName(SpUtil.getToken(),
                RetrofitUtil.toJsonRequestBody(new ModifyChannelName("DD0001", "客厅空调", 3))).toBlocking().first();
        assertNotNull(device.find("空调"));
        device.pull();
        assertNotNull(device.find("客厅空调"));
        // Puts the seeded name back.
        rename("客厅空调", "空调");
    }
}
