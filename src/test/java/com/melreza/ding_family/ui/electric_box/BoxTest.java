package com.melreza.ding_family.ui.electric_box;

import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.melreza.ding_family.AppTest;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.AllMonitor;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.melreza.ding_family.util.SpUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The box tests' accounts: each test signs up a new one, so the seeded accounts' boxes stay as they are. */
public abstract class BoxTest extends AppTest {

    /** Signs up a new account with a verification code, as a new user does, and saves its session. */
    protected String newAccount() {
        String phone = super.newAccount();
        signIn(phone, "abc123");
        SpUtil.setNotFirstLogin(); // signed up in the app, so past its boot pages
        return phone;
    }

    /** The account's boxes on the server and its current one, e.g. "[DD0004, DD0001] current DD0004". */
    protected String serverBoxes() {
        AllMonitor all = api().getAllMonitors(SpUtil.getToken()).toBlocking().first();
        List<String> ids = new ArrayList<>();
        for (EquipmentInfo.MonitorEntity m : all.monitors) {
            ids.add(m.u_id);
        }
        return ids + " current " + all.current_using_u_id;
    }

    /** A PNG of the QR code for this text, made with zxing core. */
    protected File qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = File.createTempFile("qrcode-" + text, ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The list row that shows this text. */
    protected View row(String text) {
        View v = device.find(text);
        while (v != null && v.getId() != R.id.fl_layout) {
            v = (View) v.getParent();
        }
        return v;
    }
}
