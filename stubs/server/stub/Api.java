/*
 * Stand-in for the app's HTTP back end: every ApiService path, the web pages (terms, instructions, channel-last-data,
 * channel-url), the Qiniu form upload (POST upload) and the uploaded files (GET files/<key>), answered from Store.
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.CRC32;

import stub.Store.*;

final class Api implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PASSWORD = "^[a-zA-Z0-9]{6,16}$";
    private static final String PHONE = "^1\\d{10}$";
    private static final int PAGE = 10;
    private final Servers servers;
    private final Store store;

    /** A refusal: answered as {code, message}. */
    static final class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    Api(Servers servers, Store store) {
        this.servers = servers;
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.equals("upload") || path.isEmpty() && String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"))
                    .startsWith("multipart/form-data")) { // the up host with or without the path
                upload(ex, raw);
                return;
            }
            if (path.startsWith("files/")) {
                file(ex, path.substring(6));
                return;
            }
            String body = new String(raw, StandardCharsets.UTF_8);
            Servers.log(method + " /" + path + (rawQuery == null ? "" : "?" + URLDecoder.decode(rawQuery, "UTF-8"))
                    + (body.isEmpty() ? "" : " " + body));
            Object answer;
            try {
                synchronized (store) {
                    answer = route(method, path, query(rawQuery), ex.getRequestHeaders().getFirst("token"), json(body));
                }
            } catch (Refuse r) {
                Map<String, Object> refused = result(r.code, r.getMessage());
                if (path.equals("equipment-shares")) refused.put("equipment_share_s", new ArrayList<>());
                answer = refused;
            }
            if (answer instanceof String) { // a page
                Servers.log("-> HTML page");
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = GSON.toJson(answer);
                Servers.log("-> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
                send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Servers.log("error: " + e);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String method, String path, Map<String, String> q, String token, JsonObject b) {
        switch (path) {
            case "terms":
                return page("服务条款", "<p>注册或登录即表示您同意以下条款。</p><ol><li>账号以手机号注册, 请妥善保管密码。</li>"
                        + "<li>分享电箱即授权对方查看和控制该电箱。</li><li>我们仅保存您的账号信息和电箱的用电、报警记录。</li></ol>");
            case "instructions":
                return page("使用功能", "<ol><li>我的电箱: 扫码或输入编号添加电箱。</li><li>实时情况: 通道状态, 自检和复位。</li>"
                        + "<li>远程开关、定时开关: 打开或关闭通道。</li><li>报警信息、我的电表、我的电器。</li></ol>");
            case "channel-last-data": {
                Box box = store.boxes.get(q.getOrDefault("u_id", ""));
                return box == null ? page("通道数据", "<p>没有该电箱</p>") : channelPage(box, box.channel(qi(q, "channel_number", -1)), 1);
            }
            case "login": return login(b);
            case "send-code": return sendCode(b, true);
            case "check-code": return sendCode(b, false);
            case "register-account": return register(b, true);
            case "register-with-password": return register(b, false);
            case "reset-password": return newPassword(b, true);
            case "change-password": return newPassword(b, false);
            default:
                break;
        }
        User u = store.tokens.get(token == null ? "" : token);
        if (u == null) throw new Refuse(3, "登录已过期,请重新登录");
        switch (path) {
            case "logout":
                store.tokens.remove(token);
                Servers.log("logout " + u.phone);
                return result(1, "退出登录成功");
            case "update-user-info": {
                String nickname = str(b, "nickname").trim();
                if (nickname.isEmpty()) throw new Refuse(0, "昵称不能为空");
                if (nickname.length() > 16) throw new Refuse(0, "昵称不能超过16个字");
                u.nickname = nickname;
                return result(1, "昵称修改成功");
            }
            case "upload-token": return uploadToken(u, "head");
            case "qiniu-token": return uploadToken(u, "feedback");
            case "update-head-pic":
                u.headpic = need(str(b, "whole_url"), "图片地址不能为空");
                return result(1, "头像修改成功");
            case "upload-head-pic":
                u.pictures.add(need(str(b, "whole_url"), "图片地址不能为空"));
                return result(1, "图片上传成功");
            case "submit-feedback": {
                String text = need(str(b, "text_content").trim(), "反馈内容不能为空");
                String entry = u.phone + ": " + text + (str(b, "whole_url").isEmpty() ? "" : " [" + str(b, "whole_url") + "]");
                store.feedback.add(entry);
                Servers.log("feedback received from " + entry);
                return result(1, "感谢您的反馈");
            }
            case "monitors":
            case "sharing-monitors": {
                List<Object> list = new ArrayList<>();
                for (String uid : u.boxes) list.add(monitor(store.boxes.get(uid)));
                return result(1, "获取成功", "monitors", list, "current_using_u_id", u.current);
            }
            case "change-current-monitor":
            case "post-uid": {
                Box box = mine(u, str(b, "u_id"));
                u.current = box.u_id;
                return result(1, "已切换到" + box.name);
            }
            case "monitor-info": {
                Box box = box(q.get("u_id"));
                noteSetup(box);
                return result(1, "获取成功", "monitor", monitor(box));
            }
            case "connect-monitor":
                return connect(u, method.equals("GET") ? q.get("u_id") : str(b, "u_id"), method.equals("GET"));
            case "send-monitor-uid":
            case "unbind-uid": {
                Box box = box(str(b, "u_id"));
                noteSetup(box);
                boolean added = store.bind(u, box);
                Servers.log("bind " + box.u_id + " to " + u.phone + (added ? "" : " (already bound)"));
                return result(1, added ? "电箱绑定成功" : "该电箱已绑定");
            }
            case "power": return power(mine(u, q.get("u_id")));
            case "channels":
            case "remote-switch": return channels(mine(u, q.get("u_id")));
            case "switch-channels": return switchChannels(u, b);
            case "modify-channel-name": {
                Channel c = channel(mine(u, str(b, "u_id")), num(b, "channel_number", -1));
                c.name = need(str(b, "channel_name").trim(), "通道名称不能为空");
                return result(1, "修改成功");
            }
            case "set-channel-display": return setDisplay(mine(u, str(b, "u_id")), b);
            case "channel-url": {
                Box box = mine(u, q.get("u_id"));
                return channelPage(box, channel(box, qi(q, "channel_number", -1)), 5);
            }
            case "control-messages": return history(mine(u, q.get("u_id")), qi(q, "back_message_id", 0));
            case "timing-tasks": {
                List<Object> list = new ArrayList<>();
                for (String uid : u.boxes) {
                    for (Task t : store.boxes.get(uid).tasks) {
                        list.add(map("u_id", uid, "channel_number", t.channel, "switch_number", t.sw, "run_time", t.runTime,
                                "task_type", t.type, "task_name", t.name, "task_id", t.id));
                    }
                }
                return result(1, "获取成功", "tasks", list);
            }
            case "save-channel-task": return saveTask(u, b);
            case "delete-task": {
                Object[] found = findTask(u, num(b, "task_id", 0));
                ((Box) found[0]).tasks.remove(found[1]);
                return result(1, "删除成功");
            }
            case "alarm-types": return result(1, "获取成功", "alarm_types", mine(u, q.get("u_id")).alarm_types);
            case "alarm-messages":
            case "messages": return alarms(u, q, false, false);
            case "alarm-messages-by-type": return alarms(u, q, false, true);
            case "messages-with-filter": return alarms(u, q, true, false);
            case "messages-with-filters": return alarms(u, q, true, true);
            case "channel-equipments-message": return unread(u, q.get("u_id"));
            case "equipment-shares": {
                List<Object> list = new ArrayList<>();
                for (Share s : store.shares) {
                    if (s.to == u) list.add(map("share_id", s.id, "u_id", s.u_id, "period", s.period, "content", s.content));
                }
                return result(1, "获取成功", "equipment_share_s", list);
            }
            case "commit-accept-equipment": return answerShare(u, num(b, "share_id", 0), num(b, "is_accept", -1));
            case "share-equipment": return share(u, str(b, "u_id"), str(b, "to_phone_number").trim());
            default:
                throw new Refuse(0, "没有这个接口: " + path);
        }
    }

    // accounts

    private Object login(JsonObject b) {
        User u = store.users.get(str(b, "phone_number"));
        if (u == null) throw new Refuse(0, "该手机号未注册");
        if (!u.password.equals(str(b, "password"))) throw new Refuse(0, "密码错误");
        if (num(b, "client_type", 0) != 2) throw new Refuse(0, "不支持的客户端类型");
        u.deviceToken = str(b, "device_token");
        return session(u, "登录成功");
    }

    private Map<String, Object> session(User u, String message) {
        String token = store.newToken(u);
        Servers.log("token for " + u.phone + ": " + token);
        return result(1, message, "token", token, "user", map("user_id", u.id, "phone_number", u.phone,
                "nickname", u.nickname, "headpic", u.headpic, "user_level", u.level));
    }

    private Object sendCode(JsonObject b, boolean forRegister) {
        String phone = phone(b);
        boolean known = store.users.containsKey(phone);
        if (forRegister && known) throw new Refuse(0, "该手机号已注册");
        if (!forRegister && !known) throw new Refuse(0, "该手机号未注册");
        String code = String.format("%04d", Store.RANDOM.nextInt(10000));
        store.codes.put(phone, code);
        Servers.log("verification code for " + phone + ": " + code);
        return result(1, "验证码已发送");
    }

    private Object register(JsonObject b, boolean withCode) {
        String phone = phone(b);
        if (store.users.containsKey(phone)) throw new Refuse(0, "该手机号已注册");
        if (withCode) checkCode(phone, str(b, "validate_number"));
        else if (!store.codes.containsKey(phone)) throw new Refuse(0, "请先获取验证码");
        String password = password(str(b, "password"));
        store.codes.remove(phone);
        User u = new User();
        u.phone = phone;
        u.password = password;
        u.nickname = withCode ? null : str(b, "nickname");
        u.deviceToken = str(b, "device_token");
        store.addUser(u);
        Servers.log("registered " + phone + " (" + u.nickname + ")");
        return session(u, "注册成功");
    }

    /** reset-password checks the code it carries; change-password (no code in its body) needs one sent before. */
    private Object newPassword(JsonObject b, boolean reset) {
        String phone = phone(b);
        User u = store.users.get(phone);
        if (u == null) throw new Refuse(0, "该手机号未注册");
        if (reset) checkCode(phone, str(b, "validate_number"));
        else if (!store.codes.containsKey(phone)) throw new Refuse(0, "请先获取验证码");
        u.password = password(str(b, reset ? "password" : "new_password"));
        store.codes.remove(phone);
        Servers.log("new password for " + phone);
        return result(1, reset ? "密码重置成功" : "密码修改成功");
    }

    private String phone(JsonObject b) {
        String phone = str(b, "phone_number").trim();
        if (!phone.matches(PHONE)) throw new Refuse(0, "手机号格式不正确");
        return phone;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(store.codes.get(phone))) throw new Refuse(0, "验证码错误");
    }

    private static String password(String password) {
        if (!password.matches(PASSWORD)) throw new Refuse(0, "密码格式不正确");
        return password;
    }

    private Object uploadToken(User u, String prefix) {
        String key = prefix + "-" + u.id + "-" + Store.hex(6) + ".jpg";
        // Only the scope and the deadline go into the policy, and nothing later checks the
        // deadline, whereas Qiniu refuses an upload whose token has passed it.
        String policy = "{\"scope\":\"ding-family:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // A Qiniu token is AccessKey:sign:policy, the sign being an HMAC-SHA1 of the encoded
        // policy; here the first two parts are fixed text and random hex, and an upload is
        // accepted only because the whole string is found in store.uploadTokens.
        String token = "stub:" + Store.hex(10) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        store.uploadTokens.put(token, key);
        return result(1, "获取上传凭证成功", "qiniu_key", key, "qiniu_token", token, "whole_url", servers.baseUrl() + "files/" + key);
    }

    // boxes

    private Box box(String uid) {
        if (uid == null || uid.trim().isEmpty()) throw new Refuse(0, "请先选择电箱");
        Box b = store.boxes.get(uid.trim());
        if (b == null) throw new Refuse(0, "电箱不存在");
        return b;
    }

    private Box mine(User u, String uid) {
        Box b = box(uid);
        if (!u.boxes.contains(b.u_id)) throw new Refuse(0, "您没有绑定该电箱");
        return b;
    }

    private static Channel channel(Box b, int number) {
        Channel c = b.channel(number);
        if (c == null) throw new Refuse(0, "通道不存在");
        return c;
    }

    private void noteSetup(Box b) {
        if (b.connection_style == 1 && !b.online && !b.u_id.equals(store.settingUp)) {
            store.settingUp = b.u_id;
            Servers.log("Wi-Fi box being added: " + b.u_id);
        }
    }

    static Map<String, Object> monitor(Box b) {
        return map("id", b.id, "u_id", b.u_id, "name", b.name, "latitude", b.latitude, "longitude", b.longitude, "device_type", 1,
                "connection_style", b.connection_style, "active", b.online ? 1 : 0, "remarks", b.remarks, "online", b.online ? "1" : "0");
    }

    private Object connect(User u, String uid, boolean poll) {
        Box b = box(uid);
        noteSetup(b);
        if (!b.online) throw new Refuse(10, "电箱尚未联网");
        if (poll) return result(1, "电箱已联网");
        boolean added = store.bind(u, b);
        Servers.log("bind " + b.u_id + " to " + u.phone + (added ? "" : " (already bound)"));
        return result(1, "电箱连接成功");
    }

    private static Object power(Box b) {
        int n = b.monthly_kwh.length;
        int months = Math.min(n, Calendar.getInstance().get(Calendar.MONTH) + 1);
        double year = 0;
        for (int i = n - months; i < n; i++) year += b.monthly_kwh[i];
        return result(1, "获取成功", "this_month_power", String.format("%.1f", n > 0 ? b.monthly_kwh[n - 1] : 0),
                "last_month_power", String.format("%.1f", n > 1 ? b.monthly_kwh[n - 2] : 0), "this_year_power", String.format("%.1f", year));
    }

    private static Object channels(Box b) {
        List<Object> list = new ArrayList<>();
        for (Channel c : b.channels) {
            list.add(map("id", b.id * 100 + c.number, "name", c.name, "channel_number", c.number,
                    "channel_online", b.online && c.online == 1 ? 1 : 0, "channel_display", c.display, "channel_open", c.open));
        }
        return result(1, "获取成功", "channels", list);
    }

    private Object switchChannels(User u, JsonObject body) {
        Box b = mine(u, str(body, "u_id"));
        if (!b.online) throw new Refuse(0, "电箱不在线");
        JsonArray states = body.has("switch_numbers") && body.get("switch_numbers").isJsonArray()
                ? body.getAsJsonArray("switch_numbers") : new JsonArray();
        if (states.size() != b.channels.size()) throw new Refuse(0, "通道数量不符");
        StringBuilder detail = new StringBuilder();
        int first = -1;
        for (int i = 0; i < states.size(); i++) {
            Channel c = b.channels.get(i);
            int open = states.get(i).getAsInt() == 0 ? 0 : 1;
            if (open == c.open) continue;
            c.open = open;
            if (first < 0) first = c.number;
            detail.append(detail.length() == 0 ? "" : "、").append(open == 1 ? "打开" : "关闭").append(c.name);
        }
        if (first < 0) return result(1, "通道状态没有变化");
        store.addRow(b, u.phone, u.nickname, u.headpic, detail.toString());
        servers.pushSwitch(b, first, detail.toString());
        return result(1, "操作成功");
    }

    private static Object setDisplay(Box b, JsonObject body) {
        JsonArray values = body.has("channel_display_values") && body.get("channel_display_values").isJsonArray()
                ? body.getAsJsonArray("channel_display_values") : new JsonArray();
        // the app leaves out the first channel (the main switch)
        if (values.size() != b.channels.size() - 1) throw new Refuse(0, "通道数量不符");
        for (int i = 0; i < values.size(); i++) b.channels.get(i + 1).display = values.get(i).getAsInt() == 0 ? 0 : 1;
        return result(1, "保存成功");
    }

    private static Object history(Box b, int back) {
        List<Object> list = new ArrayList<>();
        for (int i = b.history.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            Row r = b.history.get(i);
            if (back > 0 && r.id >= back) continue;
            list.add(map("message_id", r.id, "u_id", b.u_id, "monitor_name", b.name, "user_nickname", r.nickname,
                    "user_headpic", r.headpic, "content_detail", r.detail, "happened_time", r.time, "monitor_headpic", "",
                    "phone_number", r.phone));
        }
        return result(1, list.isEmpty() ? "暂无更多记录" : "获取成功", "control_messages", list);
    }

    // timed tasks

    private Object[] findTask(User u, int id) {
        for (String uid : u.boxes) {
            Box b = store.boxes.get(uid);
            for (Task t : b.tasks) if (t.id == id) return new Object[]{b, t};
        }
        throw new Refuse(0, "定时任务不存在");
    }

    private Object saveTask(User u, JsonObject body) {
        int id = num(body, "task_id", 0);
        Object[] old = id > 0 ? findTask(u, id) : null;
        Box b = mine(u, str(body, "u_id"));
        Channel c = channel(b, num(body, "channel_number", -1));
        int type = num(body, "task_type", 0);
        String run = str(body, "run_time").trim();
        if (type == 2) {
            if (!run.matches("\\d{2}:\\d{2}(:\\d{2})?")) throw new Refuse(0, "时间格式不正确");
        } else if (type == 1) {
            Long at = parseTime(run);
            if (at == null) throw new Refuse(0, "时间格式不正确");
            if (at <= System.currentTimeMillis()) throw new Refuse(0, "定时时间已过");
        } else {
            throw new Refuse(0, "定时类型不正确");
        }
        Task t = old == null ? store.newTask() : (Task) old[1];
        if (old != null) ((Box) old[0]).tasks.remove(t);
        t.channel = c.number;
        t.sw = num(body, "switch_number", 0) == 0 ? 0 : 1;
        t.type = type;
        t.runTime = run;
        t.name = str(body, "task_name").isEmpty() ? c.name : str(body, "task_name");
        t.lastRun = "";
        b.tasks.add(t);
        return result(1, old == null ? "添加定时任务成功" : "修改定时任务成功");
    }

    static Long parseTime(String text) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(f);
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    // alarms

    private Object alarms(User u, Map<String, String> q, boolean byChannel, boolean byType) {
        Box b = mine(u, q.get("u_id"));
        int cursor = qi(q, "content_id", 0);
        int channel = byChannel ? qi(q, "channel_number", -1) : 0;
        int type = byType ? qi(q, "alarm_type", -1) : 0;
        List<Alarm> page = new ArrayList<>();
        for (int i = b.alarms.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            Alarm a = b.alarms.get(i);
            if ((cursor > 0 && a.id >= cursor) || (byChannel && a.channel != channel) || (byType && a.type != type)) continue;
            page.add(a);
        }
        List<Object> list = new ArrayList<>();
        for (Alarm a : page) {
            Channel c = b.channel(a.channel);
            list.add(map("alarm_level", a.level, "alarm_type", a.type, "channel_name", c == null ? "通道" + a.channel : c.name,
                    "channel_number", a.channel, "content_id", a.id, "content_str", a.text, "happened_time", a.time,
                    "have_read", a.readBy.contains(u.id) ? 1 : 0, "u_id", b.u_id));
            a.readBy.add(u.id); // reading a page marks it read
        }
        return result(1, list.isEmpty() ? "暂无更多数据" : "获取成功", "messages", list);
    }

    private Object unread(User u, String uid) {
        List<Object> channels = new ArrayList<>();
        Box current = uid != null && u.boxes.contains(uid) ? store.boxes.get(uid) : null;
        if (current != null) {
            for (Channel c : current.channels) {
                channels.add(map("name", c.name, "channel_number", c.number, "unread_count", count(u, current, c.number),
                        "t_time", latest(current, c.number)));
            }
        }
        List<Object> boxes = new ArrayList<>();
        for (String id : u.boxes) {
            Box b = store.boxes.get(id);
            boxes.add(map("u_id", b.u_id, "name", b.name, "unread_count", count(u, b, -1), "t_time", latest(b, -1)));
        }
        return result(1, "获取成功", "message_channel_numbers", channels, "message_equipments", boxes);
    }

    private static int count(User u, Box b, int channel) {
        int n = 0;
        for (Alarm a : b.alarms) if ((channel < 0 || a.channel == channel) && !a.readBy.contains(u.id)) n++;
        return n;
    }

    private static String latest(Box b, int channel) {
        for (int i = b.alarms.size() - 1; i >= 0; i--) {
            if (channel < 0 || b.alarms.get(i).channel == channel) return b.alarms.get(i).time;
        }
        return "";
    }

    // sharing

    private Object share(User u, String uid, String phone) {
        Box b = mine(u, uid);
        if (phone.isEmpty()) throw new Refuse(0, "请输入对方的手机号");
        User to = store.users.get(phone);
        if (to == null) throw new Refuse(0, "该用户不存在");
        if (to == u) throw new Refuse(0, "不能分享给自己");
        if (to.boxes.contains(b.u_id)) throw new Refuse(0, "对方已拥有该电箱");
        for (Share s : store.shares) {
            if (s.to == to && s.u_id.equals(b.u_id) && s.period == 1) throw new Refuse(0, "已分享过, 等待对方接受");
        }
        Share s = store.newShare();
        s.u_id = b.u_id;
        s.from = u;
        s.to = to;
        s.content = u.nickname + "(" + u.phone + ")向您分享了电箱: " + b.name + "(" + b.u_id + ")";
        Servers.log("share " + s.id + ": " + b.u_id + " from " + u.phone + " to " + to.phone);
        servers.pushShare(s);
        return result(1, "分享成功, 等待对方接受");
    }

    private Object answerShare(User u, int id, int accept) {
        for (Share s : store.shares) {
            if (s.id != id || s.to != u) continue;
            if (s.period != 1) throw new Refuse(0, "该分享已处理");
            if (accept == 1) {
                s.period = 2;
                store.bind(u, store.boxes.get(s.u_id));
                Servers.log("share " + id + " accepted by " + u.phone);
                return result(1, "已接受分享");
            }
            s.period = 3;
            Servers.log("share " + id + " refused by " + u.phone);
            return result(1, "已拒绝分享");
        }
        throw new Refuse(0, "该分享不存在");
    }

    // pages

    /** A channel's state and its latest alarms: channel-last-data (no token, the latest one) and channel-url (5). */
    private static String channelPage(Box b, Channel c, int alarms) {
        if (c == null) return page("通道数据", "<p>没有找到该通道的数据</p>");
        StringBuilder sb = new StringBuilder("<p>电箱: " + esc(b.name) + " (" + b.u_id + ")</p><p>通道: " + c.number
                + "</p><p>状态: " + (c.open == 1 ? "开启" : "关闭") + "</p><p>在线: " + (b.online && c.online == 1 ? "在线" : "离线")
                + "</p><p>显示: " + (c.display == 1 ? "显示" : "隐藏") + "</p><p>最近报警:</p><ul>");
        int shown = 0;
        for (int i = b.alarms.size() - 1; i >= 0 && shown < alarms; i--) {
            Alarm a = b.alarms.get(i);
            if (a.channel != c.number) continue;
            sb.append("<li>").append(a.time).append(" ").append(esc(a.text)).append("</li>");
            shown++;
        }
        return page(esc(c.name), sb.append(shown == 0 ? "<li>无</li>" : "").append("</ul><p>更新时间: ").append(Store.now())
                .append("</p>").toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                + "<body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // upload (Qiniu form upload) and files

    private void upload(HttpExchange ex, byte[] raw) throws Exception {
        if (servers.uploadsDown) {
            Servers.log("upload refused: storage down");
            send(ex, 503, "application/json; charset=utf-8", "{\"error\":\"service unavailable\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        if (bm.find()) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
                if (part.startsWith("\r\n")) part = part.substring(2);
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String headers = part.substring(0, end);
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!nm.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) file = bytes;
                else fields.put(nm.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        String key, error;
        synchronized (store) {
            key = store.uploadTokens.get(String.valueOf(fields.get("token")));
            CRC32 crc = new CRC32();
            if (file != null) crc.update(file);
            error = key == null ? "invalid upload token" : fields.containsKey("key") && !fields.get("key").equals(key)
                    ? "key doesn't match with scope" : file == null || file.length == 0 ? "file is empty"
                    : fields.containsKey("crc32") && !fields.get("crc32").equals("" + crc.getValue()) ? "crc32 not match" : null;
            if (error == null) store.files.put(key, file);
        }
        String hash = "";
        // The hash is the lowercase hex SHA-1 of the file, where Qiniu answers with its etag,
        // which for small files is the URL-safe Base64 of a 0x16 byte followed by the SHA-1.
        for (byte x : MessageDigest.getInstance("SHA-1").digest(file == null ? new byte[0] : file)) hash += String.format("%02x", x);
        String answer = GSON.toJson(error == null ? Map.of("hash", hash, "key", key) : Map.of("error", error));
        Servers.log("upload " + key + " (" + (file == null ? 0 : file.length) + " bytes) -> " + answer);
        ex.getResponseHeaders().add("X-Reqid", Store.hex(8));
        send(ex, error == null ? 200 : 401, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String key) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.files.get(key);
        }
        Servers.log("GET /files/" + key + (data == null ? " -> 404" : " -> " + data.length + " bytes"));
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", data);
    }

    // helpers

    /** A JSON object from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** {code, message} and the given key, value pairs. */
    static Map<String, Object> result(int code, String message, Object... kv) {
        Map<String, Object> r = map("code", code, "message", message);
        r.putAll(map(kv));
        return r;
    }

    private static String need(String value, String refusal) {
        if (value.isEmpty()) throw new Refuse(0, refusal);
        return value;
    }

    private static JsonObject json(String body) {
        try {
            JsonObject o = body.trim().isEmpty() ? null : GSON.fromJson(body, JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            throw new Refuse(0, "请求格式不正确");
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        return toInt(str(o, key), def);
    }

    private static int qi(Map<String, String> q, String key, int def) {
        return toInt(q.getOrDefault(key, ""), def);
    }

    private static int toInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
