/*
 * Stand-in for everything outside the phone that the app talks to: the HTTP back end and picture upload (Api), the
 * TCP push/control server (token login, heartbeats, control replies, switch-channel / share-equipment / message
 * pushes) and the box's Wi-Fi module over UDP while it is set up (replies 0x81, 0x82). State: Store (boxes.json).
 * Everything it does is logged to stdout with a "[server] " prefix. Tests: Servers.start(0, 0, 0) ... stop().
 */
package stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;

import stub.Store.*;

public final class Servers {
    /** The Wi-Fi module's port (the user enters it on the app's Wi-Fi screen). */
    public static final int BOX_UDP_PORT = 49000;

    private final Store store = new Store();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private ExecutorService httpThreads;
    private volatile ServerSocket tcp;
    private DatagramSocket udp;
    private ScheduledExecutorService timer;
    private int httpPort, tcpPort, udpPort;
    /** While set, the picture storage is out of reach: uploads are answered 503. */
    volatile boolean uploadsDown;

    /** One app connection; user is set by its login frame. */
    private static final class Conn {
        final Socket socket;
        final OutputStream out;
        volatile User user;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }
    }

    static void log(String text) {
        System.out.println("[server] " + text);
        System.out.flush();
    }

    /** Starts the three servers on loopback (0 = a free port) with the boxes and accounts of boxes.json. */
    public static Servers start(int httpPort, int tcpPort, int udpPort) throws Exception {
        Servers s = new Servers();
        s.store.load();
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        s.http.createContext("/", new Api(s, s.store));
        s.httpThreads = Executors.newCachedThreadPool(r -> daemon(r, "stub-http"));
        s.http.setExecutor(s.httpThreads);
        s.http.start();
        s.httpPort = s.http.getAddress().getPort();
        s.tcpPort = tcpPort;
        s.startTcp();
        s.udp = new DatagramSocket(new InetSocketAddress(lo, udpPort));
        s.udpPort = s.udp.getLocalPort();
        daemon(s::udpLoop, "stub-udp").start();
        s.timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "stub-tasks"));
        s.timer.scheduleAtFixedRate(s::runDueTasks, 5, 15, TimeUnit.SECONDS);
        log("started: http " + s.httpPort + ", tcp " + s.tcpPort + ", udp " + s.udpPort + "; boxes " + s.store.boxes.keySet()
                + ", accounts " + s.store.users.keySet());
        return s;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private Servers() {
    }

    public int getHttpPort() { return httpPort; }
    public int getTcpPort() { return tcpPort; }
    public int getUdpPort() { return udpPort; }

    /** The app's server_url for this instance (ends with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort + "/";
    }

    public void stop() {
        stopTcp();
        http.stop(0);
        httpThreads.shutdownNow();
        udp.close();
        timer.shutdownNow();
        log("stopped");
    }

    /** Closes the TCP listener and every app connection (the HTTP and UDP sides keep running). */
    public synchronized void stopTcp() {
        try {
            if (tcp != null) tcp.close();
        } catch (IOException ignore) {
        }
        tcp = null;
        for (Conn c : conns) close(c);
        log("tcp stopped");
    }

    /** Listens for the app's TCP connections again, on the same port. */
    public synchronized void startTcp() throws IOException {
        if (tcp != null) return;
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), tcpPort));
        tcpPort = ss.getLocalPort();
        tcp = ss;
        daemon(() -> acceptLoop(ss), "stub-tcp").start();
        log("tcp listening on " + tcpPort);
    }

    /** The last verification code sent to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** The feedback received, one entry each: "phone: text [picture url]". */
    public List<String> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    /** Takes the picture storage out of reach (true) or back (false); the API side keeps running. */
    public void setUploadsDown(boolean down) {
        uploadsDown = down;
        log("uploads " + (down ? "down" : "up"));
    }

    public boolean isOnline(String uId) {
        synchronized (store) {
            Box b = store.boxes.get(uId);
            return b != null && b.online;
        }
    }

    /** The box loses (false) or regains (true) its link to the server, as a power cut or a Wi-Fi drop does. */
    public void setOnline(String uId, boolean online) {
        synchronized (store) {
            store.boxes.get(uId).online = online;
            log("box " + uId + (online ? " is online" : " went offline"));
        }
    }

    /** A Wi-Fi box's reset button is held: it forgets its Wi-Fi and is offline until the UDP side accepts new settings. */
    public void resetBox(String uId) {
        synchronized (store) {
            Box b = store.boxes.get(uId);
            if (b == null) throw new IllegalArgumentException("no box " + uId);
            b.online = false;
            b.ssid = null;
            log("box " + uId + " reset: offline, waiting for its Wi-Fi settings");
        }
    }

    /** Whether the account's app is connected and logged in on the TCP side (pushes reach it). */
    public boolean isConnected(String phone) {
        for (Conn c : conns) if (c.user != null && c.user.phone.equals(phone)) return true;
        return false;
    }

    /** Stores an alarm message for the box's channel and pushes a "message" frame to its connected accounts; gives its content_id. */
    public int raiseAlarm(String uId, int channel, int alarmType, String text) {
        synchronized (store) {
            Box b = store.boxes.get(uId);
            if (b == null) throw new IllegalArgumentException("no box " + uId);
            Store.Alarm a = new Store.Alarm();
            a.channel = channel;
            a.type = alarmType;
            a.level = 1;
            a.text = text;
            a.time = Store.now();
            store.addAlarm(b, a);
            log("alarm " + a.id + " on " + uId + " channel " + channel + " type " + alarmType + ": " + text);
            pushToBox(uId, frame("message", text, Api.map("u_id", uId, "channel_num", channel, "alarm_level", a.level,
                    "alarm_type", alarmType, "content_id", a.id)));
            return a.id;
        }
    }

    // pushes (called with the store locked)

    void pushSwitch(Box b, int channel, String detail) {
        pushToBox(b.u_id, frame("switch-channel", detail, Api.map("u_id", b.u_id, "channel_num", channel, "alarm_level", 0,
                "alarm_type", 0, "content_id", 0)));
    }

    void pushShare(Share s) {
        pushToUsers(List.of(s.to), frame("share-equipment", s.content, Api.map("u_id", s.u_id, "share_id", s.id,
                "to_user", s.to.phone, "id", s.from.id, "period", s.period)));
    }

    private void pushToBox(String uid, Map<String, Object> frame) {
        pushToUsers(store.owners(uid), frame);
    }

    private void pushToUsers(List<User> users, Map<String, Object> frame) {
        int sent = 0;
        for (Conn c : conns) {
            if (c.user != null && users.contains(c.user)) {
                send(c, frame);
                log("push " + frame.get("type") + " sent to " + c.user.phone);
                sent++;
            }
        }
        if (sent == 0) log("push " + frame.get("type") + ": no connected account to send it to");
    }

    private static Map<String, Object> frame(String type, String content, Map<String, Object> extra) {
        return Api.map("type", type, "from", "server", "timestamp", System.currentTimeMillis() / 1000, "content", content,
                "extra", extra);
    }

    // TCP

    private void acceptLoop(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Conn c = new Conn(ss.accept());
                conns.add(c);
                log("tcp connection from " + c.socket.getRemoteSocketAddress());
                daemon(() -> readLoop(c), "stub-tcp-conn").start();
            } catch (IOException e) {
                if (!ss.isClosed()) log("tcp accept failed: " + e);
            }
        }
    }

    private void readLoop(Conn c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                String json = readFrame(in);
                synchronized (store) {
                    onFrame(c, json);
                }
            }
        } catch (IOException e) {
            if (conns.contains(c)) log("tcp connection closed" + (c.user == null ? "" : " (" + c.user.phone + ")"));
        } catch (RuntimeException e) {
            log("tcp frame not understood, closing: " + e);
        }
        close(c);
    }

    /**
     * A 16-byte header (body length, 1000, 0, 0) and the UTF-8 JSON body. The app's encoder may count characters
     * instead of bytes: a non-ASCII body that is not whole JSON yet is read on until it is.
     */
    private static String readFrame(DataInputStream in) throws IOException {
        int length = in.readInt();
        in.readInt();
        in.readInt();
        in.readInt();
        if (length < 0 || length > (1 << 22)) throw new IOException("bad frame length " + length);
        byte[] first = new byte[length];
        in.readFully(first);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(first);
        boolean ascii = true;
        for (byte x : first) ascii &= x >= 0;
        while (!ascii && !isJson(body.toString(StandardCharsets.UTF_8)) && body.size() < 4 * length) {
            int next = in.read();
            if (next < 0) throw new EOFException();
            body.write(next);
        }
        return body.toString(StandardCharsets.UTF_8);
    }

    private static boolean isJson(String text) {
        try {
            return Api.GSON.fromJson(text, JsonObject.class) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void onFrame(Conn c, String json) {
        JsonObject f = Api.GSON.fromJson(json, JsonObject.class);
        String type = Api.str(f, "type");
        JsonObject extra = f.has("extra") && f.get("extra").isJsonObject() ? f.getAsJsonObject("extra") : new JsonObject();
        String who = c.user == null ? String.valueOf(c.socket.getRemoteSocketAddress()) : c.user.phone;
        switch (type) {
            case "login": {
                String token = Api.str(extra, "token");
                User u = store.tokens.get(token);
                if (u == null) {
                    log("tcp login refused, unknown token '" + token + "': closing");
                    close(c);
                    return;
                }
                c.user = u;
                log("tcp login " + u.phone + " with token " + token);
                send(c, frame("login", "登录成功", Api.map("code", 1, "user_id", u.id)));
                return;
            }
            case "heartbeat":
                log("heartbeat from " + who);
                send(c, frame("heartbeat", "", Api.map()));
                return;
            case "control":
                control(c, extra);
                return;
            default:
                log("tcp frame from " + who + " ignored: " + json);
        }
    }

    private void control(Conn c, JsonObject extra) {
        String uid = Api.str(extra, "u_id");
        String phone = Api.str(extra, "control_phone_number");
        int number = Api.num(extra, "control_number", 0);
        User u = c.user;
        Box b = store.boxes.get(uid);
        log("control " + number + " for " + uid + " from " + (u == null ? "a connection not logged in" : u.phone));
        String refusal = u == null ? "请先登录" : b == null ? "电箱不存在" : !u.boxes.contains(uid) ? "您没有绑定该电箱"
                : !b.online ? "电箱不在线" : number != 1 && number != 4 ? "不支持的操作" : null;
        Map<String, Object> x = Api.map("u_id", uid, "control_number", number, "control_phone_number", phone);
        if (refusal != null) {
            x.putAll(Api.map("code", 0, "message", refusal));
            send(c, frame("control", refusal, x));
            log("control refused: " + refusal);
            return;
        }
        String detail = number == 1 ? "自检" : "复位";
        Store.Row r = store.addRow(b, phone.isEmpty() ? u.phone : phone, u.nickname, u.headpic, detail);
        x.putAll(Api.map("code", 1, "control_id", r.id, "happened_time", r.time, "nickname", u.nickname,
                "content_detail", detail, "headpic", u.headpic, "message", b.name + detail + "完成"));
        pushToBox(uid, frame("control", detail, x));
    }

    private void send(Conn c, Map<String, Object> frame) {
        byte[] body = Api.GSON.toJson(frame).getBytes(StandardCharsets.UTF_8);
        ByteBuffer header = ByteBuffer.allocate(16).putInt(body.length).putInt(1000).putInt(0).putInt(0);
        try {
            synchronized (c) {
                c.out.write(header.array());
                c.out.write(body);
                c.out.flush();
            }
        } catch (IOException e) {
            log("tcp send failed: " + e);
            close(c);
        }
    }

    private void close(Conn c) {
        conns.remove(c);
        try {
            c.socket.close();
        } catch (IOException ignore) {
        }
    }

    // UDP: the box's Wi-Fi module

    private void udpLoop() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] data = java.util.Arrays.copyOf(p.getData(), p.getLength());
                byte[] reply;
                synchronized (store) {
                    reply = onDatagram(data);
                }
                if (reply != null) {
                    udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                    log("udp reply to " + p.getSocketAddress() + ": " + hex(reply));
                }
            } catch (IOException e) {
                if (!udp.isClosed()) log("udp failed: " + e);
            }
        }
    }

    /** The Wi-Fi box being added: the one the add-box flow named last if still offline, else the first offline one. */
    private Box setupBox() {
        Box named = store.settingUp == null ? null : store.boxes.get(store.settingUp);
        if (named != null && !named.online) return named;
        for (Box b : store.boxes.values()) if (b.connection_style == 1 && !b.online) return b;
        if (named != null) return named;
        for (Box b : store.boxes.values()) if (b.connection_style == 1) return b;
        return null;
    }

    private byte[] onDatagram(byte[] d) {
        log("udp request: " + hex(d));
        int length = d.length >= 3 ? ((d[1] & 0xff) << 8) | (d[2] & 0xff) : 0;
        if (d.length < 5 || (d[0] & 0xff) != 0xFF || length < 1 || 3 + length >= d.length
                || sum(d, 1, 3 + length) != (d[3 + length] & 0xff)) {
            log("udp request ignored: not a whole FF frame with a good checksum");
            return null;
        }
        Box b = setupBox();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int cmd = d[3] & 0xff;
        if (cmd == 0x01) {
            body.write(0x81);
            List<Store.Net> nets = b == null ? new ArrayList<>() : b.wifi_networks;
            body.write(nets.size());
            for (Store.Net n : nets) {
                byte[] name = n.name.getBytes(StandardCharsets.UTF_8);
                body.write(name, 0, name.length);
                body.write(new byte[]{0, (byte) Math.max(0, Math.min(100, n.signal_dbm + 100)), 0x0D, 0x0A}, 0, 4);
            }
            log("wifi search for " + (b == null ? "no Wi-Fi box" : b.u_id) + ": " + nets.size() + " networks");
        } else if (cmd == 0x02) {
            int split = 5;
            while (split + 1 < 3 + length && !(d[split] == 0x0D && d[split + 1] == 0x0A)) split++;
            if (split + 1 >= 3 + length) split = -1;
            String ssid = split < 0 ? "" : new String(d, 5, split - 5, StandardCharsets.UTF_8);
            String password = split < 0 ? "" : new String(d, split + 2, 3 + length - split - 2, StandardCharsets.UTF_8);
            boolean found = false;
            if (b != null) for (Store.Net n : b.wifi_networks) found |= n.name.equals(ssid);
            boolean accepted = b != null && !password.isEmpty() && password.equals(b.wifi_password);
            body.write(new byte[]{(byte) 0x82, (byte) (found ? 1 : 0), (byte) (accepted ? 1 : 0)}, 0, 3);
            log("wifi set for " + (b == null ? "no Wi-Fi box" : b.u_id) + ": ssid '" + ssid + "' " + (found ? "found" : "not found")
                    + ", password " + (accepted ? "accepted" : "refused"));
            if (found && accepted) {
                b.online = true;
                b.ssid = ssid;
                log("box " + b.u_id + " joined " + ssid + " and is online");
            }
        } else {
            log("udp request ignored: command " + cmd);
            return null;
        }
        byte[] payload = body.toByteArray();
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) (payload.length >> 8);
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = (byte) sum(frame, 1, frame.length - 1);
        return frame;
    }

    private static int sum(byte[] d, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) s += d[i] & 0xff;
        return s & 0xff;
    }

    private static String hex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02X ", x & 0xff));
        return sb.toString().trim();
    }

    // timed tasks

    /** Runs the timed tasks that are due: single ones once (then dropped), daily ones once a day at HH:mm. */
    void runDueTasks() {
        synchronized (store) {
            long now = System.currentTimeMillis();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
            String minute = new SimpleDateFormat("HH:mm").format(new Date(now));
            for (Box b : store.boxes.values()) {
                for (Task t : new ArrayList<>(b.tasks)) {
                    Long at = t.type == 2 ? null : Api.parseTime(t.runTime);
                    boolean due = t.type == 2 ? t.runTime.startsWith(minute) && !today.equals(t.lastRun) : at != null && at <= now;
                    if (!due) continue;
                    t.lastRun = today;
                    if (t.type != 2) b.tasks.remove(t);
                    Channel c = b.channel(t.channel);
                    if (c == null || !b.online) {
                        log("timed task " + t.id + " skipped: " + b.u_id + (c == null ? " has no channel " + t.channel : " is offline"));
                        continue;
                    }
                    c.open = t.sw;
                    String detail = "定时" + (t.sw == 1 ? "打开" : "关闭") + c.name;
                    store.addRow(b, "", b.name, "", detail);
                    log("timed task " + t.id + " ran on " + b.u_id + ": " + detail);
                    pushSwitch(b, c.number, detail);
                }
            }
        }
    }

    /** Runs until killed, on the ports of the app's settings.properties (UDP 49000). */
    public static void main(String[] args) throws Exception {
        startFromSettings();
        Thread.currentThread().join();
    }

    /** Starts on the ports of the app's settings.properties (system properties win), UDP on 49000 (-Dbox_port wins). */
    public static Servers startFromSettings() throws Exception {
        Properties p = new Properties();
        try (InputStream in = Servers.class.getResourceAsStream("/settings.properties")) {
            if (in != null) p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        String url = System.getProperty("server_url", p.getProperty("server_url", "http://127.0.0.1:8080/")).trim();
        int httpPort = URI.create(url).getPort();
        int tcpPort = Integer.parseInt(System.getProperty("tcp_port", p.getProperty("tcp_port", "8090")).trim());
        return start(httpPort < 0 ? 80 : httpPort, tcpPort, Integer.getInteger("box_port", BOX_UDP_PORT));
    }
}
