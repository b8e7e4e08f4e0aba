/*
 * Covers the personal centre: the profile, head picture upload from album or camera, nickname
 * editing, logout, the how-to page and user feedback with a picture. Each test signs in through
 * the API, starts MainActivity and taps through to PersonalActivity. Uploads go to the test
 * server, and the tests check the URL prefixes it hands back and the user fields it stores. A
 * restart checks that the head picture is fetched again and drawn round.
 */
package com.melreza.ding_family.ui.personal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.ui.login.LoginActivity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.personal.adapter.UserFeedBackAdapter;
import com.melreza.ding_family.util.SpUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PersonalTest extends AppTest {

    /**
     * Returns null when PersonalActivity is not on top within 5 s.
     */
    private PersonalActivity openPersonal(String phone) {
        signIn(phone, "abc123");
        start(MainActivity.class);
        device.tap("rl_personal");
        return device.waitFor(PersonalActivity.class, 5);
    }

    /** A photo on the phone: a real 400x300 JPEG. */
    private File photo() throws Exception {
        // The two halves split at x = 200 get different colours, so the encoded JPEG is not a
        // single flat colour.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, x < 200 ? 0xff8800 : 0x0044cc);
            }
        }
        // A temp file with a .jpg suffix gives the picker a real file path.
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private void waitShown(String key) {
        // Polls up to 50 times, 0.1 s apart (about 5 s), for the view to appear, then fails if it
        // still has not.
        for (int i = 0; i < 50 && device.find(key) == null; i++) {
            device.settle(0.1);
        }
        assertNotNull(device.find(key));
    }

    @Test
    public void profileShowsTheAccount() {
        PersonalActivity personal = openPersonal("13800000001");
        assertEquals("张三", ((TextView) personal.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) personal.findViewById(R.id.iv_head)).getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureBecomesTheHeadPictureAndStaysAfterARestart() throws Exception {
        // A fresh account means no earlier head picture can match, and NATIVE graphics mode lets
        // getPixel below return pixels that were really drawn.
        String phone = newAccount();
        openPersonal(phone);
        device.tap("iv_head");
        device.tap("从相册选择");
        device.pick(photo());
        assertToast("头像修改成功");
        // The saved URL must start with the server's files path and a head- prefix, and match what
        // a fresh sign-in returns for the user.
        String url = SpUtil.getHeadPic();
        assertTrue(url, url.startsWith(servers.baseUrl() + "files/head-"));
        assertEquals(url, signIn(phone, "abc123").user.headpic);
        // After the restart the saved session opens MainActivity without logging in, so
        // rl_personal can be tapped at once.
        device.restart();
        device.tap("rl_personal");
        PersonalActivity personal = device.waitFor(PersonalActivity.class, 5);
        device.settle(2);
        // the picture, fetched from the server, drawn round: clear corners, the photo in the middle
        Bitmap head = ((GlideBitmapDrawable) ((ImageView) personal.findViewById(R.id.iv_head)).getDrawable().getCurrent())
                .getBitmap();
        // Alpha 0 at (0,0) against 0xff at the centre is what tells the round crop apart from a
        // square picture.
        assertEquals(0, Color.alpha(head.getPixel(0, 0)));
        assertEquals(0xff, Color.alpha(head.getPixel(head.getWidth() / 2, head.getHeight() / 2)));
    }

    @Test
    public void aFailedUploadShowsItsMessage() throws Exception {
        openPersonal("13800000002");
        // Uploads are switched off and switched back on in finally, so later tests are unaffected.
        // The failed upload leaves the stored head picture empty.
        servers.setUploadsDown(true);
        try {
            device.tap("iv_head");
            device.tap("拍照");
            device.pick(photo());
            assertToast("图片上传失败");
            assertEquals("", SpUtil.getHeadPic());
        } finally {
            servers.setUploadsDown(false);
        }
    }

    @Test
    public void aNewNicknameShowsAndIsSaved() {
        String phone = newAccount();
        PersonalActivity personal = openPersonal(phone);
        device.tap("tv_name");
        // A new account's nickname starts as 游客 followed by its phone number, and that text is the
        // dialog field's current content.
        device.type("游客" + phone, "小明");
        device.tap("确定");
        assertToast("昵称修改成功");
        assertEquals("小明", ((TextView) personal.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("小明", SpUtil.getNickname());
        assertEquals("小明", signIn(phone, "abc123").user.nickname);
    }

    @Test
    public void anEmptyNicknameIsRefusedAndAnUnchangedOneNotSent() {
        openPersonal("13800000001");
        device.tap("tv_name");
        // An empty name is refused. Confirming the dialog with the name unchanged is expected to
        // show no toast within 1 s and to leave the stored nickname as it was.
        device.type("张三", "");
        device.tap("确定");
        assertToast("昵称不能为空");
        device.tap("tv_name");
        device.tap("确定");
        device.settle(1);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("张三", SpUtil.getNickname());
    }

    @Test
    public void logoutClosesEverythingAndOpensLogin() {
        openPersonal("13800000001");
        // The token is kept from before logout so the test can show the server ended that session
        // too: a call made with it is answered with code 3.
        String token = SpUtil.getToken();
        device.tap("tv_personal_exit");
        device.tap("确定");
        assertNotNull(device.waitFor(LoginActivity.class, 5));
        assertEquals("", SpUtil.getToken());
        assertFalse(SpUtil.isLoggedIn());
        assertNull(device.service(IDingService.class));
        assertEquals(3, App.getInstance().getAppComponent().getApiService().getAllMonitors(token).toBlocking().first().code);
        device.back();
        assertNull(device.top());
    }

    @Test
    public void theHowToPageOpens() throws Exception {
        openPersonal("13800000001");
        // rl_functionality opens the "instructions" web page.
        device.tap("rl_functionality");
        assertWebPage("使用功能", "instructions");
    }

    @Test
    public void feedbackWithAPictureReachesTheServerAndCloses() throws Exception {
        openPersonal("13800000002");
        device.tap("rl_feed_back");
        UserFeedBackActivity screen = device.waitFor(UserFeedBackActivity.class, 5);
        device.tap("iv_publish_img");
        device.pick(photo());
        // The delete mark appears only once the picture has been added, so the test waits for it
        // before reading the adapter's first image path.
        waitShown("view_delete");
        String url = ((UserFeedBackAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter())
                .getImagePaths().get(0);
        assertTrue(url, url.startsWith(servers.baseUrl() + "files/feedback-"));
        device.type("et_feedback", "定时开关偶尔不执行");
        device.tap("tv_toolbar_right");
        assertToast("感谢您的反馈");
        assertTrue(device.top() instanceof PersonalActivity);
        // The server records feedback as the phone, the text and the picture URLs in brackets.
        assertTrue(servers.feedback().contains("13800000002: 定时开关偶尔不执行 [" + url + "]"));
    }

    @Test
    public void feedbackNeedsTextAndItsPictureCanBeRemoved() throws Exception {
        openPersonal("13800000002");
        device.tap("rl_feed_back");
        device.waitFor(UserFeedBackActivity.class, 5);
        device.tap("iv_publish_img");
        device.pick(photo());
        waitShown("view_delete");
        // Removing the picture takes away its delete mark. Empty text is then refused on the
        // phone, while blank text gets past the phone and is refused by the server, and the screen
        // stays open both times.
        device.tap("view_delete");
        assertNull(device.find("view_delete"));
        device.tap("tv_toolbar_right");
        assertToast("信息不能为空");
        assertTrue(device.top() instanceof UserFeedBackActivity);
        device.type("et_feedback", "  "); // refused by the server: the screen stays
        device.tap("tv_toolbar_right");
        assertToast("反馈内容不能为空");
        assertTrue(device.top() instanceof UserFeedBackActivity);
    }
}
