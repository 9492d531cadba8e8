// Plain stand-in for the app's backend (it commands devices, so it is not rebuilt): JDK HttpServer on 127.0.0.1:8080/bg/, state in memory seeded from server-data.json.
package com.quadevan.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Pattern;

public class Server implements HttpHandler {
    private static final List<String> SHARE = Arrays.asList("view", "perCheck", "perOp");
    private static final List<String> OFFLINE = Arrays.asList("noNetWork", "powerDown");
    private static final String[] HIDDEN = {"owner", "mark", "state", "lat", "lon", "songs", "articles", "shares", "lights", "alerts", "oplog"};
    private static Server running;
    private final Gson gson = new Gson();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject db, me;
    private byte[] body;
    private String type;

    // A refused request: answered with state "0" and this message.
    private static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    // A loopback address of this machine (127.0.0.1 unless -Dserver.ip gives another).
    private static final String HOST = System.getProperty("server.ip", "127.0.0.1");

    public static synchronized Server start() {
        if (running == null) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(HOST, 8080), 0);
                running = new Server();
                http.createContext("/bg/", running);
                http.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        running.reset();
        return running;
    }

    public static void main(String[] args) { start(); }

    // The data file's users, devices, messages, codes, app, plus tokens, times, msgCodes, feedbacks, applies, phoneBooks.
    public synchronized JsonObject state() { return db; }

    public synchronized void reset() {
        try (Reader r = new InputStreamReader(Server.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonArray devs = new JsonArray();
        for (JsonObject d : list(arr("devices"))) {
            JsonObject m = seed(obj("deviceDefaults"), d);
            for (JsonObject a : list(m.getAsJsonArray("alerts"))) a.add("detail", seed(obj("alertDefaults"), a.getAsJsonObject("detail")));
            devs.add(m);
        }
        db.add("devices", devs);
        for (String k : new String[]{"tokens", "times", "msgCodes"}) db.add(k, new JsonObject());
        for (String k : new String[]{"feedbacks", "applies", "phoneBooks"}) db.add(k, new JsonArray());
        files.clear();
        // The data file's placeholder pictures, served as uploads are.
        for (String name : new String[]{"ad.png", "cover.png"}) {
            try (InputStream in = Server.class.getResourceAsStream("/" + name)) {
                files.put("upload/" + name, read(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // Defaults overlaid with the entry's own fields; cpuB starts from the default cpuA.
    private static JsonObject seed(JsonObject base, JsonObject own) {
        JsonObject o = merge(base, own);
        o.add("cpuB", merge(base.getAsJsonObject("cpuA"), own.getAsJsonObject("cpuB")));
        return o;
    }

    private static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject o = base.deepCopy();
        if (over != null) for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            String k = e.getKey();
            o.add(k, e.getValue().isJsonObject() && o.has(k) ? merge(o.getAsJsonObject(k), e.getValue().getAsJsonObject()) : e.getValue().deepCopy());
        }
        return o;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(4);
        body = read(ex.getRequestBody());
        type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] out = files.get(path);
        if (out == null) {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            if (!type.startsWith("multipart/")) form(new String(body, StandardCharsets.UTF_8), p);
            JsonElement t = obj("tokens").get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            me = t == null ? null : user("id", t.getAsString());
            JsonObject r;
            try {
                if (path.contains("/auth/") && me == null) {
                    r = no("请先登录");
                } else {
                    if (me == null) me = user("id", p.get("userId")); // device commands name their user
                    r = route(path, p);
                }
            } catch (Fail f) {
                r = no(f.getMessage());
            }
            out = r == null ? null : gson.toJson(r).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject route(String path, Map<String, String> p) {
        String id = p.get("id");
        JsonObject d, u, o;
        List<JsonObject> l = new ArrayList<>();
        switch (path) {
            // account
            case "app/user/getCurSysTimestamp.app":
                obj("times").addProperty(p.get("phone"), "" + System.currentTimeMillis());
                return ok(s(obj("times"), p.get("phone")));
            case "app/user/getMsgCode.app":
                return msgCode(p);
            case "app/user/login":
                return login(p);
            case "app/user/register":
                if (user("account", p.get("account")) != null) return no("该手机号已注册");
                checkCode(p);
                newUser(p);
                return ok(null);
            case "app/user/updatePwd":
                if ((u = user("account", p.get("account"))) == null) return no("该手机号未注册");
                checkCode(p);
                u.addProperty("password", p.get("password"));
                return ok(null);
            case "app/user/wechatLoginBind":
                if (user("wechatId", p.get("wechatId")) != null) return no("该微信已绑定其他账号");
                checkCode(p);
                if ((u = user("account", p.get("account"))) == null) u = newUser(p);
                u.addProperty("wechatId", p.get("wechatId"));
                return ok(session(u));
            case "app/user/checkIfLogin":
                return ok(obj("tokens").has(p.get("token")) ? "1" : "0");
            case "app/user/auth/bindWechat":
                if ((u = user("wechatId", p.get("wechatId"))) != null && u != me) return no("该微信已绑定其他账号");
                me.addProperty("wechatId", p.get("wechatId"));
                return ok(null);
            case "app/user/auth/updateUserInfo":
                for (String k : new String[]{"headImg", "nickname", "sex", "birthday"}) if (p.containsKey(k)) me.addProperty(k, p.get(k));
                return ok("");
            case "app/user/updateLocation":
                if (me == null) return no("请先登录");
                me.addProperty("lat", Double.valueOf(p.get("lat")));
                me.addProperty("lon", Double.valueOf(p.get("lon")));
                return ok("");
            case "app/user/auth/uploadPhoneBook":
                o = gson.toJsonTree(p).getAsJsonObject();
                o.addProperty("userId", s(me, "id"));
                arr("phoneBooks").add(o);
                return ok("");
            case "app/feedback/auth/saveFeedback":
                if (p.getOrDefault("content", "").trim().isEmpty()) return no("请填写反馈内容");
                arr("feedbacks").add(rec("userId", s(me, "id"), "content", p.get("content"), "img", p.get("img")));
                return ok("");
            // codes, update check, uploads
            case "app/codeApi/findCode.app": {
                String v = s(obj("codes").getAsJsonObject(p.get("type")), p.get("codeKey"));
                return v.isEmpty() ? no("无此编码") : ok(rec("codeKey", p.get("codeKey"), "codeValue", v));
            }
            case "app/codeApi/checkUpdate.app":
                d = obj("app");
                o = rec("update", newer(s(d, "version").split("\\."), p.get("version").split("\\.")) ? "Yes" : "No", "new_version", s(d, "version"),
                        "apk_file_url", "http://" + HOST + ":8080/bg/" + s(d, "apk"), "update_log", s(d, "log"), "target_size", s(d, "size"), "new_md5", "");
                o.addProperty("constraint", false);
                return o;
            case "commonApi/updateFile":
                return ok(upload());
            // messages
            case "app/message/getIfMessage":
                for (JsonObject m : messages()) if ("0".equals(s(m, "isRead"))) l.add(m);
                return ok(l.size());
            case "app/message/auth/getMessageList":
                l = messages();
                for (JsonObject m : l) m.addProperty("isRead", "1");
                Collections.reverse(l);
                return ok(page(l, p));
            case "app/message/auth/deleteMessage":
                for (JsonObject m : messages()) if ("all".equals(p.get("deleteType")) || s(m, "id").equals(id)) arr("messages").remove(m);
                return ok(null);
            // device lists and pages
            case "app/device/getDeviceList":
                for (JsonObject x : list(arr("devices"))) {
                    if (acc(x) > 0 && s(x, "deviceName").contains(p.getOrDefault("deviceName", ""))) l.add(item(x));
                }
                return ok(page(l, p));
            case "app/device/auth/getCurPageInfo": {
                dev(id, 2, false);
                JsonArray ids = new JsonArray();
                o = new JsonObject();
                for (JsonObject x : list(arr("devices"))) {
                    if (s(x, "id").equals(id)) o.addProperty("index", ids.size());
                    if (acc(x) > 1) ids.add(s(x, "id"));
                }
                o.add("list", ids);
                return ok(o);
            }
            case "app/device/auth/getDeviceInfo":
                return ok(details(dev(id, 2, false)));
            case "app/device/auth/getArticleInfo":
                d = dev(id, 2, false);
                d.addProperty(p.get("articleType") + "IsRead", "1");
                return ok(s(d.getAsJsonObject("articles"), p.get("articleType")));
            case "app/device/getDeviceMap":
                o = new JsonObject();
                for (String k : new String[]{"online", "offline", "user"}) o.add(k, new JsonArray());
                for (JsonObject x : list(arr("devices"))) o.getAsJsonArray(OFFLINE.contains(s(x, "state")) ? "offline" : "online").add(spot(x));
                for (JsonObject x : list(arr("users"))) if (x.has("lat")) o.getAsJsonArray("user").add(spot(x));
                return ok(o);
            // adding devices
            case "app/device/auth/getClaimDevice":
                return claimInfo(find(arr("devices"), "deviceNo", p.get("searchNo")));
            case "app/device/auth/updateClaimDevice":
                if ((d = find(arr("devices"), "id", id)) == null) return no("设备不存在");
                if (!s(d, "owner").isEmpty()) return no("该设备已被认领");
                d.addProperty("owner", s(me, "id"));
                d.addProperty("userPhone", s(me, "account"));
                return ok(null);
            case "app/device/auth/saveDeviceApply":
                if (find(arr("devices"), "id", p.get("deviceId")) == null) return no("设备不存在");
                arr("applies").add(rec("deviceId", p.get("deviceId"), "userId", s(me, "id")));
                return ok(null);
            // owner settings and sharing
            case "app/device/auth/updateDeviceInfo":
                d = dev(id, 4, false);
                for (String k : new String[]{"deviceName", "remarks", "coverImg"}) if (p.containsKey(k)) d.addProperty(k, p.get(k));
                return ok(null);
            case "app/device/auth/saveShare":
                d = dev(id, 4, false);
                return ok(rec("title", s(d, "deviceName"), "content", s(me, "nickname") + "向您共享了设备" + s(d, "deviceName"),
                        "img", s(d, "coverImg"), "url", "http://www.share-site.example/share?id=" + id + "&shareType=" + p.get("shareType")));
            case "app/device/auth/getShareList": {
                JsonArray a = new JsonArray();
                for (JsonObject sh : list(dev(id, 4, false).getAsJsonArray("shares"))) {
                    u = user("id", s(sh, "userId"));
                    a.add(rec("id", s(sh, "id"), "headImg", s(u, "headImg"), "nickname", s(u, "nickname"),
                            "createTime", s(sh, "createTime"), "isOperation", "perOp".equals(s(sh, "shareType")) ? "1" : "0"));
                }
                return ok(a);
            }
            case "app/device/auth/deleteShare":
                d = dev(s(holder("shares", id), "id"), 4, false);
                d.getAsJsonArray("shares").remove(find(d.getAsJsonArray("shares"), "id", id));
                return ok(null);
            // logs and alerts
            case "app/device/auth/getOplogList":
                l = list(dev(id, 2, false).getAsJsonArray("oplog"));
                Collections.reverse(l);
                return ok(page(l, p));
            case "app/device/auth/getDeviceStateLogList":
                return ok(page(list(dev(id, 2, false).getAsJsonArray("alerts")), p));
            case "app/device/auth/getStateLogInfo":
                d = dev(s(holder("alerts", id), "id"), 2, false);
                return ok(find(d.getAsJsonArray("alerts"), "id", id).get("detail"));
            case "app/device/auth/updateLogTime":
                dev(id, 3, false).addProperty("logTime", p.get("stateLogTime"));
                return ok(null);
            // device commands
            case "nettyDevice/updateDeviceOperation":
                return operate(p);
            case "app/device/auth/updateRefrigerationTemp":
                return temps(p, "refrigerationTempBottom", "refrigerationTempTop", "refrigerationTempTop", "");
            case "nettyDevice/updatePowerTemp": // the app sends the off temperature as "PowerOffTemp"
                return temps(p, "powerOnTemp", "powerOffTemp", "PowerOffTemp", "℃");
            case "app/device/auth/getLightList":
                return ok(dev(id, 2, false).get("lights"));
            case "nettyDevice/saveLight":
                return saveLight(p);
            case "nettyDevice/deleteLight":
                d = dev(s(holder("lights", id), "id"), 3, true);
                d.getAsJsonArray("lights").remove(find(d.getAsJsonArray("lights"), "id", id));
                d.getAsJsonObject("controller").addProperty("lightTimes", "" + d.getAsJsonArray("lights").size());
                log(d, p);
                return ok(null);
            default:
                return null;
        }
    }

    // ---- account ----

    private JsonObject msgCode(Map<String, String> p) {
        String a = p.get("account"), kind = p.get("msgType");
        JsonElement t = obj("times").get(a);
        if (t == null || !md5(a + t.getAsString() + "bg").equalsIgnoreCase(p.get("secret"))) return no("校验失败");
        if ("register".equals(kind) && user("account", a) != null) return no("该手机号已注册");
        if ("password".equals(kind) && user("account", a) == null) return no("该手机号未注册");
        // The code goes to the phone by SMS (here: kept in state), never in the reply.
        obj("msgCodes").addProperty(a, String.format("%06d", new Random().nextInt(1000000)));
        return ok("");
    }

    // The code getMsgCode issued for the account must come back; it is then used up.
    private void checkCode(Map<String, String> p) {
        String c = s(obj("msgCodes"), p.get("account"));
        if (c.isEmpty() || !c.equals(p.get("msgCode"))) throw new Fail("验证码错误");
        obj("msgCodes").remove(p.get("account"));
    }

    private JsonObject login(Map<String, String> p) {
        if ("wechat".equals(p.get("loginType"))) {
            JsonObject u = user("wechatId", p.get("wechatId"));
            return u == null ? reply("3", "请绑定手机号", null) : ok(session(u));
        }
        JsonObject u = user("account", p.get("account"));
        if (u == null) return no("该账号未注册");
        return s(u, "password").equals(p.get("password")) ? ok(session(u)) : no("密码错误");
    }

    // A new token replaces the user's older one; answers UserEntity.
    private JsonObject session(JsonObject u) {
        String t = UUID.randomUUID().toString();
        obj("tokens").entrySet().removeIf(e -> e.getValue().getAsString().equals(s(u, "id")));
        obj("tokens").addProperty(t, s(u, "id"));
        JsonObject b = u.deepCopy(), o = rec("ifWechat", u.has("wechatId") ? "1" : "0");
        b.remove("password");
        b.addProperty("token", t);
        o.add("user", b);
        return o;
    }

    private JsonObject newUser(Map<String, String> p) {
        JsonObject u = rec("id", "u" + (arr("users").size() + 1), "account", p.get("account"), "password", p.get("password"),
                "nickname", p.getOrDefault("nickname", p.get("account")), "headImg", p.getOrDefault("headImg", ""),
                "sex", p.getOrDefault("sex", ""), "birthday", p.getOrDefault("birthday", ""), "userType", "member", "usingShop", "1");
        arr("users").add(u);
        return u;
    }

    private List<JsonObject> messages() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : list(arr("messages"))) if (s(m, "userId").equals(s(me, "id"))) l.add(m);
        return l;
    }

    // ---- devices ----

    // What the current user may do with a device: 0 nothing, 1 see it listed, 2 view details, 3 operate, 4 owner.
    private int acc(JsonObject d) {
        if (me == null) return 0;
        if (s(d, "owner").equals(s(me, "id"))) return 4;
        if (s(me, "userType").startsWith("admin")) return 3;
        JsonObject sh = find(d.getAsJsonArray("shares"), "userId", s(me, "id"));
        return sh == null ? 0 : SHARE.indexOf(s(sh, "shareType")) + 1;
    }

    // The device if the user has the level; live commands also need it online and paid up.
    private JsonObject dev(String id, int need, boolean live) {
        JsonObject d = find(arr("devices"), "id", id);
        if (d == null) throw new Fail("设备不存在");
        if (acc(d) < need) throw new Fail(need > 2 ? "权限不足" : "无权限查看该设备");
        if (live && OFFLINE.contains(s(d, "state"))) throw new Fail("设备已离线，无法操作");
        if (live && "isExpire".equals(s(d, "state"))) throw new Fail("设备已欠费，无法操作");
        return d;
    }

    // The device whose named list (shares, lights, alerts) holds the entry with this id.
    private JsonObject holder(String name, String id) {
        for (JsonObject x : list(arr("devices"))) if (find(x.getAsJsonArray(name), "id", id) != null) return x;
        throw new Fail("记录不存在");
    }

    private JsonObject item(JsonObject d) {
        int a = acc(d);
        return rec("id", s(d, "id"), "deviceName", s(d, "deviceName"), "coverImg", s(d, "coverImg"), "cpuNum", s(d, "cpuNum"),
                "cpuNameA", s(d, "cpuNameA"), "cpuNameB", s(d, "cpuNameB"), "state", s(d, "state"), "tag", s(d, "mark"),
                "cpuValueA", s(d.getAsJsonObject("cpuA"), "refrigerationValue"), "cpuValueB", s(d.getAsJsonObject("cpuB"), "refrigerationValue"),
                "isCheck", a > 1 ? "1" : "0", "isOperation", a > 2 ? "1" : "0");
    }

    private JsonObject details(JsonObject d) {
        JsonObject o = d.deepCopy(), pm = new JsonObject();
        for (String k : HIDDEN) o.remove(k);
        int a = acc(d);
        for (String k : new String[]{"operation", "refrigeration", "powerTemp", "powerOnTemp", "powerOffTemp"}) pm.addProperty(k, a > 2 ? "1" : "0");
        pm.addProperty("setting", a > 3 ? "1" : "0");
        o.add("permission", pm);
        return o;
    }

    // devState: 1 unclaimed, 2 claimed and viewable by this user, 3 someone else's.
    private JsonObject claimInfo(JsonObject d) {
        if (d == null) return reply("2", "无此设备", null);
        JsonObject info = d.getAsJsonObject("info"), owner = user("id", s(d, "owner"));
        JsonObject o = rec("devState", owner == null ? "1" : acc(d) > 1 ? "2" : "3");
        o.add("device", rec("id", s(d, "id"), "deviceNo", s(d, "deviceNo"), "coverImg", s(d, "coverImg"), "deviceName", s(d, "deviceName"),
                "totalTime", s(info, "totalUsedTime"), "curTime", s(info, "curTime"), "fixDate", s(info, "fixDate")));
        if (owner != null) o.add("userInfo", rec("headImg", s(owner, "headImg"), "nickname", s(owner, "nickname"), "phone", s(owner, "account")));
        return ok(o);
    }

    // DO_DEV_OPER: each command key changes the device the way the app reads it back.
    private JsonObject operate(Map<String, String> p) {
        JsonObject d = dev(p.get("id"), 3, true), c = d.getAsJsonObject("controller"), f = d.getAsJsonObject("function");
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            String fn = k.startsWith("player") ? "player" : k.equals("lightState") ? "light" : k.equals("openDoor") ? "door" : null;
            if (fn != null && !"1".equals(s(f, fn))) return no("设备不支持该功能");
            switch (k) {
                case "power": {
                    JsonObject cpu = d.getAsJsonObject(v.startsWith("a") ? "cpuA" : "cpuB");
                    cpu.addProperty("powerState", v.endsWith("on") ? "1" : "0");
                    cpu.addProperty("powerStateName", v.endsWith("on") ? "开机" : "关机");
                    boolean any = "1".equals(s(d.getAsJsonObject("cpuA"), "powerState"))
                            || d.get("cpuNum").getAsInt() > 1 && "1".equals(s(d.getAsJsonObject("cpuB"), "powerState"));
                    if (!any) d.addProperty("state", "powerOff");
                    else if ("powerOff".equals(s(d, "state"))) d.addProperty("state", "normal");
                    break;
                }
                case "localOperation":
                    d.getAsJsonObject("info").addProperty(k, v);
                    break;
                case "playerDevice":
                    if ("1".equals(v) && !"1".equals(s(c, "isTfCard"))) return no("未检测到TF卡");
                case "playerMode":
                case "playerState": // controller keys playDevice, playMode, playState
                    c.addProperty("play" + k.substring(6), v);
                    break;
                case "lightState":
                    c.addProperty(k, v);
                    break;
                case "playerSong": {
                    List<?> songs = gson.fromJson(d.get("songs"), List.class);
                    int i = songs.indexOf(s(c, "fileName")) + ("next".equals(v) ? 1 : songs.size() - 1);
                    c.addProperty("fileName", (String) songs.get(i % songs.size()));
                    break;
                }
                case "playerVol":
                    c.addProperty("volume", Math.max(0, Math.min(100, c.get("volume").getAsInt() + Integer.parseInt(v))));
                    break;
            }
        }
        log(d, p);
        return ok(null);
    }

    // Sets a CPU's two temperatures (a from param a, b from param pb) or the defaults; refrigeration must rise, on/off differ.
    private JsonObject temps(Map<String, String> p, String a, String b, String pb, String unit) {
        JsonObject d = dev(p.get("id"), 3, true), def = obj("deviceDefaults").getAsJsonObject("cpuA");
        boolean reset = "default".equals(p.get("tempType"));
        String x = reset ? s(def, a) : p.get(a) + unit, y = reset ? s(def, b) : p.get(pb) + unit;
        if (unit.isEmpty() ? Float.parseFloat(x) >= Float.parseFloat(y) : x.equals(y)) {
            return no(unit.isEmpty() ? "最低温度不能大于等于最高温度" : "开关机温度不能相等");
        }
        JsonObject c = d.getAsJsonObject("1".equals(p.get("cpuType")) ? "cpuA" : "cpuB");
        c.addProperty(a, x);
        c.addProperty(b, y);
        log(d, p);
        return ok(null);
    }

    // Adds a light period for devId, or changes the one named by id; a period may pass midnight.
    private JsonObject saveLight(Map<String, String> p) {
        JsonObject d = dev(p.get("devId"), 3, true), l = find(d.getAsJsonArray("lights"), "id", p.get("id"));
        int mins = (minutes(p.get("endTime")) - minutes(p.get("startTime")) + 1440) % 1440;
        if (mins == 0) return no("开始时间与结束时间不能相同");
        if (l == null) d.getAsJsonArray("lights").add(l = rec("id", "l" + System.nanoTime()));
        l.addProperty("startTime", p.get("startTime"));
        l.addProperty("endTime", p.get("endTime"));
        l.addProperty("totalTime", mins / 60 + "小时" + mins % 60 + "分钟");
        d.getAsJsonObject("controller").addProperty("lightTimes", "" + d.getAsJsonArray("lights").size());
        log(d, p);
        return ok(null);
    }

    private void log(JsonObject d, Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().matches("id|userId|devId")) b.append(b.length() > 0 ? "; " : "").append(e.getKey()).append(':').append(e.getValue());
        }
        d.getAsJsonArray("oplog").add(rec("id", "o" + System.nanoTime(), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "content", b.toString(), "nickname", s(me, "nickname")));
    }

    // Keeps each file part of the multipart body under upload/; answers their paths.
    private String upload() {
        String b = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        List<String> paths = new ArrayList<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n"), f = part.indexOf("filename=\"");
            if (h < 0 || f < 0 || f > h) continue;
            String name = part.substring(f + 10, part.indexOf('"', f + 10));
            String path = "upload/" + UUID.randomUUID() + name.substring(Math.max(0, name.lastIndexOf('.')));
            files.put(path, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            paths.add(path);
        }
        return String.join(",", paths);
    }

    // ---- helpers ----

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private JsonObject ok(Object data) { return reply("1", "操作成功", data); }

    private JsonObject no(String msg) { return reply("0", msg, null); }

    private JsonObject reply(String state, String msg, Object data) {
        JsonObject o = rec("state", state, "msg", msg);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    private static JsonObject rec(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private JsonObject page(List<JsonObject> l, Map<String, String> p) {
        int i = Integer.parseInt(p.getOrDefault("pageIndex", "1")), n = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        JsonArray a = new JsonArray();
        for (int k = (i - 1) * n; k < Math.min(l.size(), i * n); k++) a.add(l.get(k));
        JsonObject o = new JsonObject();
        o.addProperty("totalPages", (l.size() + n - 1) / n);
        o.add("list", a);
        return o;
    }

    private static JsonObject spot(JsonObject o) {
        JsonObject s = new JsonObject();
        s.add("lat", o.get("lat"));
        s.add("lon", o.get("lon"));
        return s;
    }

    private JsonObject obj(String k) { return db.getAsJsonObject(k); }

    private JsonArray arr(String k) { return db.getAsJsonArray(k); }

    private JsonObject user(String k, String v) { return find(arr("users"), k, v); }

    private static JsonObject find(JsonArray a, String k, String v) {
        for (JsonObject o : list(a)) if (o.has(k) && o.get(k).getAsString().equals(v)) return o;
        return null;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static String s(JsonObject o, String k) { return o != null && o.has(k) ? o.get(k).getAsString() : ""; }

    private static int minutes(String hm) { return Integer.parseInt(hm.split(":")[0]) * 60 + Integer.parseInt(hm.split(":")[1]); }

    // Dotted versions compared number by number.
    private static boolean newer(String[] x, String[] y) {
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c > 0;
        }
        return false;
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }
}
