/*
 * Stand-in for the back end's database: accounts, sessions, electric boxes (channels, meter, alarms, control history,
 * timed tasks), share offers, verification codes and uploaded files, all kept in memory and seeded from boxes.json
 * (its fields are named like the members below).
 */
package stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();

    static class User {
        int id, level = 1;
        String phone, password, nickname, headpic, deviceToken, current = "";
        List<String> boxes = new ArrayList<>();
        List<String> pictures = new ArrayList<>();
    }

    static class Channel {
        int number, online, open, display;
        String name;
    }

    static class Alarm {
        int id, channel, type, level, minutes_ago; // minutes_ago and read: only in boxes.json
        boolean read;
        String text, time;
        Set<Integer> readBy = new HashSet<>();
    }

    /** A control history row: phone "" means the box itself (a timed task), not a user. */
    static class Row {
        int id, minutes_ago; // minutes_ago: only in boxes.json
        String phone, nickname, headpic, detail, time;
    }

    static class Task {
        int id, channel, sw, type;
        String runTime, name, lastRun = "";
    }

    static class Net {
        String name;
        int signal_dbm;
    }

    static class Box {
        int id, connection_style;
        String u_id, name, remarks, latitude, longitude, wifi_password, ssid;
        boolean online;
        List<Channel> channels = new ArrayList<>();
        List<Net> wifi_networks = new ArrayList<>();
        double[] monthly_kwh = new double[0]; // oldest first, the last one is this month
        List<List<String>> alarm_types = new ArrayList<>();
        List<Alarm> alarms = new ArrayList<>();
        List<Row> history = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();

        Channel channel(int number) {
            for (Channel c : channels) if (c.number == number) return c;
            return null;
        }
    }

    static class Share {
        int id, period = 1; // 1 offered, 2 accepted, 3 refused
        String u_id, content;
        User from, to;
    }

    /** boxes.json */
    static class Seed {
        List<User> accounts;
        List<Box> boxes;
    }

    final Map<String, User> users = new LinkedHashMap<>();   // by phone
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Box> boxes = new LinkedHashMap<>();
    final List<Share> shares = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();       // phone -> last code sent
    final Map<String, String> uploadTokens = new HashMap<>(); // qiniu token -> key
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    /** u_id of the Wi-Fi box most recently named in the add-box flow (the one the UDP side stands for). */
    String settingUp;
    private int nextUser = 1, nextAlarm = 1, nextRow = 1, nextTask = 1, nextShare = 1;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        return sb.toString();
    }

    User addUser(User u) {
        u.id = nextUser++;
        if (u.nickname == null || u.nickname.isEmpty()) u.nickname = "游客" + u.phone;
        users.put(u.phone, u);
        return u;
    }

    String newToken(User u) {
        String token = hex(16);
        tokens.put(token, u);
        return token;
    }

    Alarm addAlarm(Box b, Alarm a) {
        a.id = nextAlarm++;
        b.alarms.add(a);
        return a;
    }

    Row addRow(Box b, String phone, String nickname, String headpic, String detail) {
        Row r = new Row();
        r.id = nextRow++;
        r.phone = phone;
        r.nickname = nickname;
        r.headpic = headpic;
        r.detail = detail;
        r.time = now();
        b.history.add(r);
        return r;
    }

    Task newTask() {
        Task t = new Task();
        t.id = nextTask++;
        return t;
    }

    Share newShare() {
        Share s = new Share();
        s.id = nextShare++;
        shares.add(s);
        return s;
    }

    /** Accounts bound to the box. */
    List<User> owners(String uid) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.boxes.contains(uid)) list.add(u);
        return list;
    }

    /** Adds the box to the account (and makes it current when the account has none); false if it was there. */
    boolean bind(User u, Box b) {
        if (u.current == null || u.current.isEmpty()) u.current = b.u_id;
        if (u.boxes.contains(b.u_id)) return false;
        u.boxes.add(b.u_id);
        return true;
    }

    /** Loads boxes.json: the -Dstub.boxes path, else stubs/server/boxes.json below the working folder or above the classes. */
    void load() throws Exception {
        List<File> files = new ArrayList<>();
        if (System.getProperty("stub.boxes") != null) files.add(new File(System.getProperty("stub.boxes")));
        files.add(new File("stubs/server/boxes.json"));
        try { // no code source under Robolectric's class loader
            File dir = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) files.add(new File(dir, "stubs/server/boxes.json"));
        } catch (RuntimeException ignore) {
        }
        File file = null;
        for (File f : files) if (file == null && f.isFile()) file = f;
        if (file == null) throw new IllegalStateException("boxes.json not found (set -Dstub.boxes=<path>)");
        Seed seed = Api.GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Seed.class);
        for (Box b : seed.boxes) {
            b.id = boxes.size() + 1;
            b.channels.sort((x, y) -> x.number - y.number);
            boxes.put(b.u_id, b);
        }
        for (User u : seed.accounts) {
            addUser(u);
            if (u.current.isEmpty() && !u.boxes.isEmpty()) u.current = u.boxes.get(0);
        }
        long start = System.currentTimeMillis();
        for (Box b : seed.boxes) {
            List<Alarm> alarms = new ArrayList<>(b.alarms);
            b.alarms.clear();
            alarms.sort((x, y) -> y.minutes_ago - x.minutes_ago);
            for (Alarm a : alarms) {
                a.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start - a.minutes_ago * 60000L));
                if (a.read) for (User u : owners(b.u_id)) a.readBy.add(u.id);
                addAlarm(b, a);
            }
            List<Row> rows = new ArrayList<>(b.history);
            b.history.clear();
            rows.sort((x, y) -> y.minutes_ago - x.minutes_ago);
            for (Row r : rows) {
                addRow(b, r.phone, r.nickname, r.headpic, r.detail).time =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start - r.minutes_ago * 60000L));
            }
        }
    }
}
