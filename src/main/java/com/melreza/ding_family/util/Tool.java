package com.melreza.ding_family.util;

import com.melreza.ding_family.model.entity.EquipmentItem;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Frames of the box's Wi-Fi setup over UDP (the box listens in its own access point mode):
 * FF, a 2-byte big-endian length, the body, then a checksum. The length counts the body bytes
 * (between the length field and the checksum); the checksum is the low byte of the sum of every
 * byte after FF, length bytes included. The body starts with the command: 01 search, 02 set,
 * and 81 / 82 for the box's replies to them.
 */
public class Tool {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int HEADER = 0xFF;
    private static final int CMD_SET = 0x02;
    private static final int REPLY_SEARCH = 0x81;
    private static final int REPLY_SET = 0x82;

    /**
     * Set request: FF len_hi len_lo 02 reserved SSID 0D 0A PASSWORD checksum. For example TEST1 / 123456
     * with reserved = 0 gives FF 00 0F 02 00 54 45 53 54 31 0D 0A 31 32 33 34 35 36 CE.
     */
    public static byte[] buildWifiConfig(String ssid, String password, int reserved) {
        byte[] ssidBytes = ssid.getBytes(UTF_8);
        byte[] passwordBytes = password.getBytes(UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(CMD_SET);
        body.write(reserved & 0xff);
        body.write(ssidBytes, 0, ssidBytes.length);
        body.write(0x0D);
        body.write(0x0A);
        body.write(passwordBytes, 0, passwordBytes.length);
        return buildFrame(body.toByteArray());
    }

    private static byte[] buildFrame(byte[] body) {
        byte[] frame = new byte[body.length + 4];
        frame[0] = (byte) HEADER;
        frame[1] = (byte) ((body.length >> 8) & 0xff);
        frame[2] = (byte) (body.length & 0xff);
        System.arraycopy(body, 0, frame, 3, body.length);
        frame[frame.length - 1] = checksum(frame, 1, frame.length - 1);
        return frame;
    }

    /**
     * Low byte of the sum of data[from] .. data[to - 1].
     */
    private static byte checksum(byte[] data, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += data[i] & 0xff;
        }
        return (byte) (sum & 0xff);
    }

    /**
     * Index of the checksum byte of a whole, well-formed frame of the given reply type, or -1 when
     * the frame is short, of another type, or its checksum does not match.
     */
    private static int checkFrame(byte[] datas, int type) {
        if (datas == null || datas.length < 5 || (datas[0] & 0xff) != HEADER) return -1;
        int length = ((datas[1] & 0xff) << 8) | (datas[2] & 0xff);
        int end = 3 + length;
        if (length < 1 || end >= datas.length) {
            LogUtil.debugText("udp reply too short");
            return -1;
        }
        if ((datas[3] & 0xff) != type) return -1;
        if (checksum(datas, 1, end) != datas[end]) {
            LogUtil.debugText("udp reply checksum mismatch");
            return -1;
        }
        return end;
    }

    public static void printBytes(byte[] bytes) {
        if (bytes == null) {
            LogUtil.debugText("udp: null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b & 0xff));
        }
        LogUtil.debugText("udp(" + bytes.length + "): " + sb.toString().trim());
    }

    /**
     * Search reply: FF len_hi len_lo 81 N { SSID 00 signal 0D 0A } x N checksum, signal in percent
     * (0-100). Gives one item per network (name = SSID, dbm = signal), or an empty list for a
     * frame that is not a whole search reply.
     */
    public static ArrayList<EquipmentItem> parseEquipments(byte[] datas) {
        ArrayList<EquipmentItem> items = new ArrayList<>();
        int end = checkFrame(datas, REPLY_SEARCH);
        if (end < 0 || end < 5) return items;
        int count = datas[4] & 0xff;
        int i = 5;
        while (items.size() < count && i < end) {
            int zero = i;
            while (zero < end && datas[zero] != 0x00) zero++;
            if (zero + 1 >= end) break;
            String name = new String(datas, i, zero - i, UTF_8);
            int signal = datas[zero + 1] & 0xff;
            EquipmentItem item = new EquipmentItem();
            item.setName(name);
            item.setDbm(signal);
            items.add(item);
            i = zero + 2;
            if (i + 1 < end && datas[i] == 0x0D && datas[i + 1] == 0x0A) {
                i += 2;
            }
        }
        return items;
    }

    /**
     * Set reply: FF 00 03 82 ssid_found password_ok checksum. Gives {ssid_found, password_ok}, each
     * 0 or 1, or {-1, -1} for a frame that is not a whole set reply.
     */
    public static int[] parseResult(byte[] datas) {
        int end = checkFrame(datas, REPLY_SET);
        if (end < 6) return new int[]{-1, -1};
        return new int[]{datas[4] & 0xff, datas[5] & 0xff};
    }
}
