// Stand-in for the app's own backend server (ApiClient.getBaseUrl()), which cannot be reached here.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own backend server (ApiClient's base URL), which cannot be reached here.
 * A plain HTTP server on 127.0.0.1 with its state in memory and its settings and data in
 * backend-data.json (read from the class path). The SMS gateway can't be had either: the codes it
 * would send are printed to standard output and kept for {@link #lastSmsCode(String)}.
 * Payments are created unpaid; only a test's own call to {@link #markPaid(String)} marks one paid.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    private final JsonObject config;
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Prize> prizes = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 1;
    private int nextPrizeId = 1;
    private String lastOrderNo = "";
    private int nextAward;

    /** One account. Gold is kept in whole points. */
    static final class User {
        int id, puid, whitelist, version, identity, constraint, stores, signIn, signInDay, notifylist, adGameNum;
        int combo, alipayUpdate, bindingWeixin;
        long gold, createtime, vipUntil, lastAdMillis;
        String username = "", nickname = "", mobile = "", salt = "", passwordHash = "", avatar = "", oaid = "";
        String invitationCode = "", alipayaccount = "", alipayname = "", alipayWeixin = "";
        String gameName = "", gameMobile = "", gameAddress = "", pendingNetwork = "all";
        int adDay;
        final Map<String, Integer> adCounts = new HashMap<>();
        final List<Map<String, Object>> goldLog = new ArrayList<>();
        final List<Map<String, Object>> withdraws = new ArrayList<>();
        final List<Map<String, Object>> transfers = new ArrayList<>();
        final List<Map<String, Object>> subsidies = new ArrayList<>();
        final Set<String> unlocked = new HashSet<>();
        final Set<String> grantedTransIds = new HashSet<>();
        final List<String> riskReports = new ArrayList<>();
    }

    /** A turntable win. */
    static final class Prize {
        int id, userId, award;
        long gold, millis;
        String level = "", name = "", type = "0", status = "0", orderNumber = "";
        String receiver = "", receiverMobile = "", receiverAddress = "";
    }

    /** An Alipay or WeChat order, unpaid until markPaid. */
    static final class Order {
        String orderNo = "", channel = "", amount = "";
        int userId, card;
        boolean paid, applied;
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            if (in == null) {
                throw new IOException("standin/backend/backend-data.json is not on the class path");
            }
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        config = data.getAsJsonObject("config");
        for (JsonElement e : data.getAsJsonArray("seed_users")) {
            JsonObject s = e.getAsJsonObject();
            User u = newUser(s.get("mobile").getAsString(), s.get("username").getAsString(), s.get("password").getAsString(), 0);
            u.invitationCode = s.get("invitation_code").getAsString();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    // ---------------------------------------------------------------- public API (start, tests)

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for ApiClient's base URL (system property api.baseUrl); ends with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code generated for the mobile number, or "" when none was sent. */
    public String lastSmsCode(String mobile) {
        synchronized (this) {
            return str(smsCodes.get(mobile));
        }
    }

    /** The out_trade_no of the last Alipay or WeChat order created, or "". */
    public String lastOrderNo() {
        synchronized (this) {
            return lastOrderNo;
        }
    }

    /**
     * Test-only: marks an order paid, as the payment provider's notice would. A WeChat order has no
     * later call from the app, so its upgrade is applied here; an Alipay order is applied by
     * /api/alipay/upgradeteam. Returns false for an unknown order.
     */
    public boolean markPaid(String orderNo) {
        synchronized (this) {
            Order o = orders.get(orderNo);
            if (o == null) {
                return false;
            }
            o.paid = true;
            if ("weixin".equals(o.channel)) {
                applyOrder(o);
            }
            return true;
        }
    }

    /** Test-only: the next turntable draw wins this award (1..7) instead of a weighted random one. */
    public void nextPrize(int award) {
        synchronized (this) {
            nextAward = award;
        }
    }

    /** Test-only: moves the account's last sign-in back one day, as if the next day had come. */
    public void nextSignInDay(String mobile) {
        synchronized (this) {
            User u = findByAccount(mobile);
            u.signInDay = u.signInDay == today() ? yesterday() : u.signInDay;
        }
    }

    /** Test-only: moves the account's ad rewards back the given number of days, as if earned then. */
    public void earlierAdRewards(String mobile, int days) {
        synchronized (this) {
            for (Map<String, Object> e : findByAccount(mobile).goldLog) {
                if ("ad".equals(e.get("kind"))) {
                    e.put("millis", (Long) e.get("millis") - days * 86400000L);
                }
            }
        }
    }

    /** Test-only: credits gold to an account, as the backend's administrator would. */
    public void addGold(String mobile, long gold) {
        synchronized (this) {
            move(findByAccount(mobile), gold, 5, "admin", "后台充值");
        }
    }

    /**
     * Test-only: replaces one setting of backend-data.json (a key of "config" if it is one, else a
     * top-level key) with the given JSON value; returns the previous value as JSON, to put back.
     */
    public String setting(String key, String json) {
        synchronized (this) {
            JsonObject holder = config.has(key) ? config : data;
            String previous = GSON.toJson(holder.get(key));
            holder.add(key, GSON.fromJson(json, JsonElement.class));
            return previous;
        }
    }

    /** Test-only: the account loses its inviter, as an account registered without an invite code. */
    public void clearInviter(String mobile) {
        synchronized (this) {
            findByAccount(mobile).puid = 0;
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            // The app's base URL ends with "/" and its endpoints begin with one, so requests come as
            // "//api/...", which java.net.URI reads as an authority: put it back into the path.
            java.net.URI uri = ex.getRequestURI();
            String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                    + str(uri.getRawPath());
            path = path.replaceAll("/{2,}", "/");
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = str(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> files = new HashMap<>();
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String p = path.toLowerCase();
            if (p.equals("/latest-version.json")) {
                send(ex, 200, "application/json", GSON.toJson(data.get("latest_version")).getBytes(StandardCharsets.UTF_8));
            } else if (p.startsWith("/static/") || p.startsWith("/covers/")) {
                send(ex, 200, "image/png", placeholderPng(path));
            } else if (p.startsWith("/uploads/")) {
                byte[] img;
                synchronized (this) {
                    img = uploads.get(path.substring("/uploads/".length()));
                }
                send(ex, img == null ? 404 : 200, "image/*", img == null ? new byte[0] : img);
            } else if (p.startsWith("/api/")) {
                Object reply;
                synchronized (this) {
                    reply = api(p, params, files, str(ex.getRequestHeaders().getFirst("token")));
                }
                if (reply == null) {
                    send(ex, 401, "application/json", json(reply(401, "请登录后操作", "")));
                } else {
                    send(ex, 200, "application/json", json(reply));
                }
            } else {
                send(ex, 200, "text/html; charset=utf-8", page(path, ex.getRequestURI().getRawQuery()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The plain stand-in for the backend's web pages (H5 game, orders page, downloadApk): shows the query. */
    private static byte[] page(String path, String rawQuery) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(path)).append("</title></head><body><h3>").append(esc(path)).append("</h3><ul>");
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(rawQuery, q);
        for (Map.Entry<String, String> e : q.entrySet()) {
            b.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
        }
        return b.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] placeholderPng(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body; file parts go to files (by field name), others to params. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- reply helpers

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    /** A map from key/value pairs; null values become "" so the app never reads a JSON null. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    /** One page of a list, in the {total, per_page, current_page, last_page, data} form the app reads. */
    private static Map<String, Object> paged(List<?> all, Map<String, String> q) {
        int limit = Math.max(1, intOf(q.get("limit"), 20));
        int page = Math.max(1, intOf(q.get("page"), 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        return map("total", all.size(), "per_page", limit, "current_page", page,
                "last_page", Math.max(1, (all.size() + limit - 1) / limit), "data", new ArrayList<>(all.subList(from, to)));
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(str(s).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double numOf(String s) {
        try {
            return Double.parseDouble(str(s).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    private static int yesterday() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L)));
    }

    private String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + random.nextInt(9));
        while (b.length() < n) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    private int cfgInt(String key) {
        return intOf(config.get(key).getAsString(), 0);
    }

    // ---------------------------------------------------------------- users and gold

    private User newUser(String mobile, String username, String password, int puid) {
        JsonObject d = data.getAsJsonObject("new_user");
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.username = username;
        u.nickname = username;
        u.salt = randomDigits(6);
        u.passwordHash = sha256(u.salt + password);
        u.puid = puid;
        u.createtime = System.currentTimeMillis() / 1000;
        u.whitelist = d.get("whitelist").getAsInt();
        u.version = d.get("version").getAsInt();
        u.gold = d.get("gold").getAsLong();
        u.identity = d.get("identity").getAsInt();
        u.constraint = d.get("constraint").getAsInt();
        u.stores = d.get("stores").getAsInt();
        do {
            u.invitationCode = randomDigits(6);
        } while (byInviteCode(u.invitationCode) != null);
        users.put(u.id, u);
        return u;
    }

    private User byInviteCode(String code) {
        for (User u : users.values()) {
            if (u.invitationCode.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    /**
     * Moves gold in or out of a balance and writes the move to the gold log the app lists by source:
     * 1 own, 2 direct invitee's dividend, 3 indirect invitee's dividend, 5 other (withdraw, transfer,
     * payments, unlocks). kind "ad" marks ad rewards, which the rankings add up.
     */
    private void move(User u, long amount, int source, String kind, String msg) {
        u.gold += amount;
        long now = System.currentTimeMillis();
        u.goldLog.add(map("source", source, "kind", kind, "millis", now, "createtime", time(now), "msg", msg,
                "gold", (amount > 0 ? "+" : "") + amount, "amount", amount, "balance", u.gold));
    }

    /** An ad reward also pays the inviter and the inviter's inviter a share, logged as subsidies. */
    private void payDividends(User u, long reward) {
        JsonObject pct = data.getAsJsonObject("dividend_percent");
        User direct = users.get(u.puid);
        if (direct == null) {
            return;
        }
        long d = reward * pct.get("direct").getAsLong() / 100;
        if (d > 0) {
            move(direct, d, 2, "dividend", "直推用户" + u.nickname + "观看广告分红");
            direct.subsidies.add(map("gold", "+" + d, "createtime", time(System.currentTimeMillis()), "gold_total", str(direct.gold)));
        }
        User indirect = users.get(direct.puid);
        long i = reward * pct.get("indirect").getAsLong() / 100;
        if (indirect != null && i > 0) {
            move(indirect, i, 3, "dividend", "间推用户" + u.nickname + "观看广告分红");
            indirect.subsidies.add(map("gold", "+" + i, "createtime", time(System.currentTimeMillis()), "gold_total", str(indirect.gold)));
        }
    }

    /** Consecutive sign-in days as the app sees them: 0 after a missed day or after a full week. */
    private int signInDays(User u) {
        if (u.signInDay == today()) {
            return u.signIn;
        }
        return u.signInDay == yesterday() && u.signIn < 7 ? u.signIn : 0;
    }

    private Map<String, Object> userinfo(User u, String token) {
        long expires = data.get("token_seconds").getAsLong();
        Long until = tokenExpiry.get(token);
        String vipEnd = u.vipUntil > 0 ? time(u.vipUntil) : "";
        return map("id", u.id, "expiretime", until == null ? 0 : (int) (until / 1000), "expires_in", expires,
                "gold", u.gold, "stores", u.stores, "puid", u.puid, "constraint", u.constraint, "requests_number", 0,
                "bantime", 0, "over_gold", withdrawnGold(u), "whitelist", u.whitelist, "token", token, "salt", u.salt,
                "username", u.username, "nickname", u.nickname, "mobile", u.mobile, "avatar", u.avatar, "oaid", u.oaid,
                "alipayaccount", u.alipayaccount, "alipayname", u.alipayname, "invitation_code", u.invitationCode,
                "identity", u.identity, "sign_in", signInDays(u), "sign_in_time", u.signInDay,
                "cycle_time", u.signInDay == 0 ? "" : str(u.signInDay), "notifylist", u.notifylist, "ad_num", adCount(u, "all"),
                "ad_game_num", u.adGameNum, "game_num", pointDraws(u), "endtimes", vipEnd, "combo", u.vipUntil > System.currentTimeMillis() ? u.combo : 0,
                "binding_weixin", u.bindingWeixin, "alipay_weixin", u.alipayWeixin, "game_name", u.gameName,
                "game_mobile", u.gameMobile, "game_address", u.gameAddress, "version", u.version,
                "skits_endtimes", vipEnd, "alipay_update", u.alipayUpdate);
    }

    private long withdrawnGold(User u) {
        long sum = 0;
        for (Map<String, Object> w : u.withdraws) {
            sum += Long.parseLong(str(w.get("gold")));
        }
        return sum;
    }

    /** Points draws the balance pays for: gold / gold_game. */
    private int pointDraws(User u) {
        int cost = cfgInt("gold_game");
        return cost <= 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, u.gold / cost);
    }

    // ---------------------------------------------------------------- ads

    private static String network(String diffAdNum) {
        switch (str(diffAdNum)) {
            case "ks": return "ks";
            case "no": return "csj";
            case "gdt": return "gdt";
            case "baidu": return "baidu";
            default: return "all";
        }
    }

    private int adCount(User u, String network) {
        if (u.adDay != today()) {
            u.adDay = today();
            u.adCounts.clear();
        }
        return u.adCounts.getOrDefault(network, 0);
    }

    private int adLimit(String network) {
        return cfgInt("all".equals(network) ? "max_show_reward" : "max_" + network + "_reward");
    }

    /** The ad gate: type 0 may watch, 1 wait (cool-down), 3 daily limit reached. */
    private Map<String, Object> adGate(User u, String diffAdNum, String msgPrefix) {
        String net = network(diffAdNum);
        u.pendingNetwork = net;
        int count = adCount(u, net);
        int limit = adLimit(net);
        long wait = data.get("ad_cooldown_seconds").getAsLong() - (System.currentTimeMillis() - u.lastAdMillis) / 1000;
        int type = count >= limit ? 3 : wait > 0 ? 1 : 0;
        String time = type == 3 ? "(" + count + "/" + limit + ")" : type == 1 ? str(wait) : "";
        String msg = type == 3 ? "今日广告次数已用完" : type == 1 ? msgPrefix : "可以观看";
        return reply(type == 0 ? 1 : 0, msg, map("type", type, "time", time, "time_msg", type == 1 ? "秒后可再次观看" : "",
                "date_time", str(type == 1 ? wait : 0), "ad_game_num", str(u.adGameNum), "count", count, "limit", limit));
    }

    // ---------------------------------------------------------------- payments

    private JsonObject card(int card) {
        JsonObject cards = data.getAsJsonObject("vip_cards");
        return cards.has(str(card)) ? cards.getAsJsonObject(str(card)) : null;
    }

    private int cardByName(String comboName) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("vip_cards").entrySet()) {
            if (e.getValue().getAsJsonObject().get("name").getAsString().equals(comboName)) {
                return Integer.parseInt(e.getKey());
            }
        }
        return 0;
    }

    private void applyVip(User u, int card) {
        long start = Math.max(System.currentTimeMillis(), u.vipUntil);
        u.vipUntil = start + card(card).get("days").getAsLong() * 86400000L;
        u.combo = card;
    }

    private void applyOrder(Order o) {
        if (o.paid && !o.applied && users.containsKey(o.userId)) {
            o.applied = true;
            applyVip(users.get(o.userId), o.card);
        }
    }

    private Order newOrder(User u, String channel, int card) {
        Order o = new Order();
        o.orderNo = (channel.equals("alipay") ? "AP" : "WX") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomDigits(6);
        o.channel = channel;
        o.userId = u.id;
        o.card = card;
        o.amount = config.get("day" + card + "_money").getAsString();
        orders.put(o.orderNo, o);
        lastOrderNo = o.orderNo;
        return o;
    }

    // ---------------------------------------------------------------- endpoints

    /** Answers one /api/ call (path lower-cased, double slashes folded); null means 401. */
    private Object api(String path, Map<String, String> q, Map<String, byte[]> files, String token) {
        switch (path) {
            case "/api/sms/send": {
                String mobile = str(q.get("mobile")).trim();
                if (!mobile.matches("1\\d{10}")) {
                    return reply(0, "手机号格式不正确", "");
                }
                if ("register".equals(q.get("event")) && findByAccount(mobile) != null) {
                    return reply(0, "该手机号已注册", "");
                }
                String code = randomDigits(4);
                smsCodes.put(mobile, code);
                System.out.println("[backend stand-in] SMS code for " + mobile + ": " + code);
                return reply(1, "验证码已发送", "");
            }
            case "/api/user/register": {
                String mobile = str(q.get("mobile")).trim();
                String username = str(q.get("username")).trim();
                String password = str(q.get("password"));
                if (mobile.isEmpty() || username.isEmpty() || password.isEmpty()) {
                    return reply(0, "请填写完整的注册信息", "");
                }
                if (smsCodes.get(mobile) == null || !smsCodes.get(mobile).equals(str(q.get("smscode")).trim())) {
                    return reply(0, "验证码不正确", "");
                }
                if (findByAccount(mobile) != null || findByAccount(username) != null) {
                    return reply(0, "该账号已注册", "");
                }
                User inviter = byInviteCode(str(q.get("code")));
                if (inviter == null) {
                    return reply(0, "邀请码不存在", "");
                }
                User u = newUser(mobile, username, password, inviter.id);
                u.oaid = str(q.get("oaid"));
                smsCodes.remove(mobile);
                return reply(1, "注册成功", map("id", u.id));
            }
            case "/api/user/login": {
                User u = findByAccount(str(q.get("account")).trim());
                if (u == null || !u.passwordHash.equals(sha256(u.salt + str(q.get("password"))))) {
                    return reply(0, "账号或密码错误", "");
                }
                if (!str(q.get("oaid")).isEmpty()) {
                    u.oaid = q.get("oaid");
                }
                String t = java.util.UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, u.id);
                tokenExpiry.put(t, System.currentTimeMillis() + data.get("token_seconds").getAsLong() * 1000);
                return reply(1, "登录成功", map("userinfo", userinfo(u, t)));
            }
            case "/api/ad/getcontent":
                return reply(1, "ok", map("maincontent", data.get("agreement").getAsString(), "privacycontent", data.get("privacy").getAsString()));
            case "/api/ad/getserveterms":
                return reply(1, "ok", data.get("serveterms").getAsString());
            case "/api/ad/getconfig":
                return reply(1, "ok", config);
            case "/api/ad/getip": {
                JsonObject ip = data.getAsJsonObject("getip");
                return reply(ip.get("code").getAsInt(), ip.get("msg").getAsString(), ip.get("data").getAsString());
            }
            default:
                break;
        }
        Integer uid = tokens.get(token);
        Long until = tokenExpiry.get(token);
        if (uid == null || until == null || until < System.currentTimeMillis() || !users.containsKey(uid)) {
            return null;
        }
        return userApi(path, q, files, token, users.get(uid));
    }

    private User findByAccount(String account) {
        for (User u : users.values()) {
            if (u.mobile.equals(account) || u.username.equals(account)) {
                return u;
            }
        }
        return null;
    }

    /** Calls that need a logged-in user. */
    private Object userApi(String path, Map<String, String> q, Map<String, byte[]> files, String token, User u) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "/api/user/userinfo":
                return reply(1, "ok", map("userinfo", userinfo(u, token)));
            case "/api/user/logout":
                tokens.remove(token);
                tokenExpiry.remove(token);
                return reply(1, "退出成功", "");
            case "/api/ad/binding": {
                User inviter = byInviteCode(str(q.get("code")));
                if (u.puid != 0) {
                    return reply(0, "已绑定邀请人", "");
                }
                if (inviter == null || inviter == u || inviter.puid == u.id) {
                    return reply(0, "邀请码无效", "");
                }
                u.puid = inviter.id;
                return reply(1, "绑定成功", "");
            }
            case "/api/ad/addfengkong":
                u.riskReports.add(str(q.get("type")) + ":" + str(q.get("status")));
                return reply(1, "ok", "");
            case "/api/ad/invitation_name": {
                // A test may set "invitation_name_error" to have the name refused with that message.
                JsonElement refusal = data.get("invitation_name_error");
                return refusal != null && !refusal.isJsonNull() ? reply(0, refusal.getAsString(), "")
                        : reply(1, "ok", map("Invitation_name", config.get("Invitation_name").getAsString()));
            }
            case "/api/ad/contactqq":
                return reply(1, "ok", data.get("contactqq").getAsString());
            case "/api/ad/announcement":
                return reply(1, "ok", map("announcement", data.get("withdraw_announcement").getAsString()));
            case "/api/ad/notice_all": {
                List<Object> list = new ArrayList<>();
                int number = 1;
                for (JsonElement e : data.getAsJsonArray("notices")) {
                    JsonObject n = e.getAsJsonObject();
                    list.add(map("id", n.get("id").getAsInt(), "number", number++, "title", n.get("title").getAsString(),
                            "content", n.get("content").getAsString(), "createtime", n.get("createtime").getAsString()));
                }
                return reply(1, "ok", list);
            }
            case "/api/ad/notifylist": {
                JsonObject n = data.getAsJsonObject("notify");
                int seen = u.notifylist;
                u.notifylist = n.get("id").getAsInt();
                return reply(1, seen == u.notifylist ? "已读" : "ok", n);
            }
            case "/api/ad/slideshowall":
                return reply(1, "ok", data.get("slideshow"));
            case "/api/ad/home_slideshow":
                return reply(1, "ok", data.get("home_slideshow"));
            case "/api/ad/update_avatar": {
                byte[] img = files.get("avatar");
                if (img == null || img.length == 0) {
                    return reply(0, "请选择图片", "");
                }
                String name = "avatar_" + u.id + "_" + now + ".img";
                uploads.put(name, img);
                u.avatar = baseUrl() + "uploads/" + name;
                return reply(1, "头像更新成功", map("avatar", u.avatar));
            }
            case "/api/user/bind_alipay": {
                if (u.alipayUpdate == 1) {
                    return reply(0, "支付宝账号已绑定，不可修改", "");
                }
                String account = str(q.get("alipayaccount")).trim();
                String name = str(q.get("alipayname")).trim();
                if (account.isEmpty() || name.isEmpty()) {
                    return reply(0, "请填写支付宝账号和姓名", "");
                }
                u.alipayaccount = account;
                u.alipayname = name;
                u.alipayWeixin = str(q.get("alipay_weixin"));
                u.alipayUpdate = 1;
                return reply(1, "绑定成功", "");
            }
            case "/api/user/bind_weixin":
                if (str(q.get("code")).isEmpty()) {
                    return reply(0, "微信授权失败", "");
                }
                u.bindingWeixin = 1;
                return reply(1, "微信绑定成功", "");
            case "/api/user/profile": {
                String nickname = str(q.get("nickname")).trim();
                if (nickname.isEmpty()) {
                    return reply(0, "昵称不能为空", "");
                }
                u.nickname = nickname;
                return reply(1, "昵称修改成功", "");
            }
            case "/api/ad/help_list":
                return reply(1, "ok", data.get("help"));
            case "/api/user/get_alipay_weixin":
                u.alipayWeixin = str(q.get("alipay_weixin"));
                return reply(1, "设置成功", map("alipay_weixin", u.alipayWeixin));
            case "/api/turntabled/game_address":
                u.gameName = str(q.get("game_name"));
                u.gameMobile = str(q.get("game_mobile"));
                u.gameAddress = str(q.get("game_address"));
                return reply(1, "地址保存成功", "");

            // ---- sign-in and ad rewards
            case "/api/ad/update_task": {
                return reply(1, "ok", data.get("sign_in"));
            }
            case "/api/ad/task": {
                int day = intOf(q.get("days"), 0);
                if (u.signInDay == today()) {
                    return reply(0, "今日已签到", "");
                }
                if (day != signInDays(u) + 1 || day > 7) {
                    return reply(0, "请按顺序签到", "");
                }
                long reward = data.getAsJsonObject("sign_in").get(day == 7 ? "Sign_in_gold" : "task" + day).getAsLong();
                u.signIn = day;
                u.signInDay = today();
                move(u, reward, 1, "sign", "第" + day + "天签到奖励");
                return reply(1, "签到成功，获得" + reward + "积分", map("gold", reward, "days", day));
            }
            case "/api/ad/ad_order":
                return reply(1, "ok", map("order_sn", "AD" + now + randomDigits(4)));
            case "/api/ad/ad_task":
                return reply(1, "ok", map("today_all_sigmob", adCount(u, "all"), "ks_all_sigmob", adCount(u, "ks"),
                        "csj_all_sigmob", adCount(u, "csj"), "gdt_all_sigmob", adCount(u, "gdt"), "baidu_all_sigmob", adCount(u, "baidu"),
                        "task_type", 0, "ad_msg_time", u.lastAdMillis == 0 ? "" : time(u.lastAdMillis)));
            case "/api/ad/skitsunlock_time":
                return adGate(u, "all", "观看太频繁，请等待");
            case "/api/ad/skitsunlock_time_text":
                return adGate(u, q.get("diff_ad_num"), "观看太频繁，请等待");
            case "/api/ad/period": {
                Map<String, Object> gate = adGate(u, "all", "观看太频繁");
                @SuppressWarnings("unchecked") Map<String, Object> d = (Map<String, Object>) gate.get("data");
                return reply(1, str(gate.get("msg")), map("type", d.get("type"), "time", d.get("date_time")));
            }
            case "/api/ad/watchad_sigmob": {
                String net = u.pendingNetwork;
                u.adCounts.put(net, adCount(u, net) + 1);
                u.lastAdMillis = now;
                return reply(1, "ok", "");
            }
            case "/api/ad/adaward_sigmob": {
                String trans = str(q.get("transid"));
                if (!"true".equals(q.get("isreward")) || trans.isEmpty() || !u.grantedTransIds.add(trans)) {
                    return reply(0, "未获得奖励", map("give_gold", 0, "ad_game_num", u.adGameNum));
                }
                long reward = data.get("ad_reward_gold").getAsLong();
                move(u, reward, 1, "ad", "观看广告奖励");
                payDividends(u, reward);
                u.adGameNum++;
                return reply(1, "奖励已发放", map("give_gold", reward, "ad_game_num", u.adGameNum));
            }
            case "/api/ad/watchad_error":
            case "/api/ad/reflect_record_editor":
                return reply(1, "ok", "");

            // ---- turntable
            case "/api/turntabled/game": {
                boolean points = "1".equals(q.get("type"));
                int cost = cfgInt("gold_game");
                String refusal = points ? (u.gold < cost ? "积分不足" : "") : (u.adGameNum <= 0 ? "广告抽奖次数不足，请先观看广告" : "");
                if (!refusal.isEmpty()) {
                    return reply(0, refusal, map("game_award", 1, "game_num", pointDraws(u), "ad_game_num", u.adGameNum,
                            "type", 0, "game_name", "", "gamea_id", 0, "status", 0));
                }
                if (points) {
                    move(u, -cost, 5, "wheel", "积分抽奖");
                } else {
                    u.adGameNum--;
                }
                JsonObject chosen = drawPrize();
                Prize p = new Prize();
                p.id = nextPrizeId++;
                p.userId = u.id;
                p.award = chosen.get("award").getAsInt();
                p.level = chosen.get("level").getAsString();
                p.name = chosen.get("name").getAsString();
                p.gold = chosen.get("gold").getAsLong();
                p.millis = now;
                p.status = p.gold > 0 ? "2" : "1";
                prizes.add(p);
                if (p.gold > 0) {
                    move(u, p.gold, 1, "wheel", "大转盘奖励：" + p.name);
                }
                return reply(1, "恭喜中奖", map("game_award", p.award, "game_num", pointDraws(u), "ad_game_num", u.adGameNum,
                        "type", 1, "game_name", p.name, "gamea_id", p.id, "status", Integer.parseInt(p.status)));
            }
            case "/api/turntabled/all_game_list": {
                List<Object> list = new ArrayList<>();
                for (Prize p : newestFirst(prizes)) {
                    list.add(prizeRow(p, false));
                }
                return reply(1, "ok", paged(list, q));
            }
            case "/api/turntabled/game_list": {
                List<Object> list = new ArrayList<>();
                for (Prize p : newestFirst(prizes)) {
                    if (p.userId == u.id) {
                        list.add(prizeRow(p, true));
                    }
                }
                return reply(1, "ok", paged(list, q));
            }
            case "/api/turntabled/game_id": {
                String rankId = str(q.get("rankId")).trim();
                for (Prize p : prizes) {
                    if (p.userId == u.id && "1".equals(p.status) && (str(p.id).equals(rankId) || time(p.millis).equals(rankId))) {
                        if (str(q.get("username")).isEmpty() || str(q.get("user_mobile")).isEmpty() || str(q.get("game_address")).isEmpty()) {
                            return reply(0, "请输入号码/姓名/地址", "");
                        }
                        p.receiver = q.get("username");
                        p.receiverMobile = q.get("user_mobile");
                        p.receiverAddress = q.get("game_address");
                        p.type = "1";
                        p.status = "0";
                        p.orderNumber = "GM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + p.id;
                        return reply(1, "提交成功，奖品将尽快发出", "");
                    }
                }
                return reply(0, "奖品不存在或已领取", "");
            }

            // ---- withdraw, transfer, logs
            case "/api/ad/withdraw_money": {
                Map<String, Object> d = new LinkedHashMap<>();
                int i = 1;
                for (JsonElement e : data.getAsJsonArray("withdraw_money")) {
                    d.put("withdraw_money" + i++, e.getAsString());
                }
                return reply(1, "ok", d);
            }
            case "/api/ad/withdraw": {
                double yuan = numOf(q.get("num"));
                boolean allowed = false;
                for (JsonElement e : data.getAsJsonArray("withdraw_money")) {
                    allowed |= Math.abs(numOf(e.getAsString()) - yuan) < 1e-6;
                }
                long gold = Math.round(yuan * data.get("gold_per_yuan").getAsLong());
                if (!allowed) {
                    return reply(0, "提现金额不正确", "");
                }
                if ("1".equals(u.alipayWeixin) ? u.bindingWeixin != 1 : u.alipayaccount.isEmpty()) {
                    return reply(0, "1".equals(u.alipayWeixin) ? "请先绑定微信" : "请先绑定支付宝账号", "");
                }
                if (u.gold < gold) {
                    return reply(0, "积分不足", "");
                }
                move(u, -gold, 5, "withdraw", "提现" + str(q.get("num")) + "元");
                String money = new java.math.BigDecimal(str(q.get("num")).trim()).stripTrailingZeros().toPlainString();
                u.withdraws.add(map("money", money, "gold", str(gold), "status_text", data.get("withdraw_status_text").getAsString(),
                        "createtime_text", time(now), "account", u.alipayaccount));
                return reply(1, "提现申请已提交", "");
            }
            case "/api/ad/withdrawlist":
                return reply(1, "ok", paged(newestFirst(u.withdraws), q));
            case "/api/ad/transfer_gold": {
                User other = users.get(intOf(q.get("other_userid"), -1));
                double amount = numOf(q.get("gold_balance"));
                if (other == null) {
                    return reply(0, "用户不存在", "");
                }
                if (other == u) {
                    return reply(0, "不能转给自己", "");
                }
                if (!(amount >= 1) || amount != Math.floor(amount)) {
                    return reply(0, "请输入正确的积分数量", "");
                }
                long gold = (long) amount;
                if (u.gold < gold) {
                    return reply(0, "积分不足", "");
                }
                move(u, -gold, 5, "transfer", "转出给用户" + other.id);
                move(other, gold, 5, "transfer", "用户" + u.id + "转入");
                u.transfers.add(map("uid", other.id, "gold", str(gold), "time", time(now), "createtime", time(now), "status", "转出"));
                other.transfers.add(map("uid", u.id, "gold", str(gold), "time", time(now), "createtime", time(now), "status", "入账"));
                return reply(1, "转账成功", "");
            }
            case "/api/ad/transfer_details":
                return reply(1, "ok", paged(newestFirst(u.transfers), q));
            case "/api/ad/rank_goldlog": {
                int source = intOf(q.get("source"), 0);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : newestFirst(u.goldLog)) {
                    int s = (Integer) e.get("source");
                    if (source == 0 || s == source || (source == 4 && (s == 2 || s == 3))) {
                        list.add(map("createtime", e.get("createtime"), "msg", e.get("msg"), "gold", e.get("gold")));
                    }
                }
                return reply(1, "ok", paged(list, q));
            }
            case "/api/identitylevel/subsidy_gold_log":
                return reply(1, "ok", paged(newestFirst(u.subsidies), q));

            // ---- team and rankings
            case "/api/ad/team_people": {
                List<Object> list = new ArrayList<>();
                for (User m : invitees(u)) {
                    list.add(map("id", m.id, "username", m.username, "createtime", m.createtime, "avatar", m.avatar));
                }
                return reply(1, "ok", list);
            }
            case "/api/identitylevel/teamlevel": {
                List<User> direct = invitees(u);
                List<User> indirect = new ArrayList<>();
                for (User d : direct) {
                    indirect.addAll(invitees(d));
                }
                List<User> shown = "2".equals(q.get("type")) ? indirect : direct;
                List<Object> rows = new ArrayList<>();
                int todayNum = 0;
                for (User m : shown) {
                    rows.add(map("id", m.id, "nickname", m.nickname, "username", m.username, "avatar", m.avatar,
                            "mobile", m.mobile, "createtime", time(m.createtime * 1000)));
                    todayNum += new SimpleDateFormat("yyyyMMdd").format(new Date(m.createtime * 1000)).equals(str(today())) ? 1 : 0;
                }
                return reply(1, "ok", map("puid_num", direct.size(), "two_num", indirect.size(), "list", paged(rows, q),
                        "total", shown.size(), "today_num", todayNum));
            }
            case "/api/ad/member_people": {
                List<User> all = new ArrayList<>(users.values());
                all.sort((a, b) -> invitees(b).size() - invitees(a).size());
                List<Object> list = new ArrayList<>();
                for (User m : all) {
                    list.add(map("id", m.id, "nickname", m.nickname, "avatar", m.avatar, "time", time(m.createtime * 1000),
                            "member_people", str(invitees(m).size())));
                }
                return reply(1, "ok", paged(list, q));
            }
            case "/api/ad/ranking": {
                int period = intOf(q.get("time"), 0);
                long since = period == 1 ? startOfToday() : period == 2 ? startOfToday() - 6 * 86400000L : 0;
                List<User> all = new ArrayList<>(users.values());
                all.sort((a, b) -> Long.compare(adGold(b, since), adGold(a, since)));
                List<Object> list = new ArrayList<>();
                for (User m : all) {
                    list.add(map("id", m.id, "nickname", m.nickname, "avatar", m.avatar, "all_show_ad_gold", adGold(m, since)));
                }
                return reply(1, "ok", paged(list, q));
            }
            case "/api/ad/rank": {
                List<User> all = new ArrayList<>(users.values());
                all.sort((a, b) -> Long.compare(b.gold, a.gold));
                List<Object> list = new ArrayList<>();
                for (User m : all) {
                    list.add(map("nickname", m.nickname, "avatar", m.avatar, "time", time(m.createtime * 1000), "gold", m.gold));
                }
                @SuppressWarnings("unchecked") List<Object> page = (List<Object>) paged(list, q).get("data");
                return reply(1, "ok", page);
            }

            // ---- VIP and payments
            case "/api/paymentwith/paywithgold": {
                int card = intOf(q.get("selectedOption"), 0);
                if (card(card) == null) {
                    return reply(0, "套餐不存在", "");
                }
                long cost = card(card).get("gold").getAsLong();
                if (u.gold < cost) {
                    return reply(0, "积分不足", "");
                }
                move(u, -cost, 5, "pay", "积分开通" + card(card).get("name").getAsString());
                applyVip(u, card);
                return reply(1, "开通成功", "");
            }
            case "/api/alipay/alipay_gold": {
                int card = cardByName(str(q.get("combo_name")));
                if (card == 0) {
                    return reply(0, "套餐不存在", map("give_gold", ""));
                }
                Order o = newOrder(u, "alipay", card);
                String biz = GSON.toJson(map("out_trade_no", o.orderNo, "total_amount", o.amount, "subject", q.get("combo_name")));
                // The order string carries a fixed app_id and sign rather than one signed with a
                // merchant private key, so the Alipay SDK cannot complete a payment with it. The
                // order stays unpaid until a test calls markPaid, and then /api/alipay/upgradeteam
                // applies the card.
                String orderInfo = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign=standin";
                return reply(1, "ok", map("give_gold", orderInfo, "out_trade_no", o.orderNo));
            }
            case "/api/weixin/weixin_gold": {
                int card = cardByName(str(q.get("combo_name")));
                if (card == 0) {
                    return reply(0, "error: 套餐不存在", map("data", map()));
                }
                Order o = newOrder(u, "weixin", card);
                String nonce = randomDigits(16);
                String stamp = str(now / 1000);
                // The sign is the first 32 hex characters of a SHA-256 over the order number,
                // nonce and timestamp, not a WeChat Pay signature made with a merchant key, so the
                // WeChat SDK cannot pay this prepay request either. markPaid applies the card for
                // a WeChat order directly, since the app makes no later call for it.
                return reply(1, "ok", map("data", map("appid", "standin", "partnerid", "standin", "prepayid", o.orderNo,
                        "noncestr", nonce, "timestamp", stamp, "sign", sha256(o.orderNo + nonce + stamp).substring(0, 32))));
            }
            case "/api/alipay/upgradeteam": {
                Order o = orders.get(str(q.get("out_trade_no")));
                if (o == null || o.userId != u.id) {
                    return reply(0, "订单不存在", "");
                }
                if (!o.paid) {
                    return reply(0, "订单未支付", "");
                }
                applyOrder(o);
                return reply(1, "升级成功", "");
            }

            // ---- short dramas
            case "/api/ad/getshortvideo":
            case "/api/ad/vipshortvideo": {
                return reply(1, "ok", map("gold", dramaPrice(q.get("id"), path.endsWith("vipshortvideo")),
                        "short_episodes", data.getAsJsonObject("drama").get("short_episodes").getAsInt()));
            }
            case "/api/ad/gold_skits":
            case "/api/ad/vip_gold_skits": {
                String key = str(q.get("shortplay_id")) + "#" + str(q.get("index"));
                if (u.unlocked.contains(key)) {
                    return reply(1, "已解锁", "");
                }
                if (intOf(q.get("num"), 0) > 0) {
                    long price = dramaPrice(q.get("shortplay_id"), path.endsWith("vip_gold_skits"));
                    if (u.gold < price) {
                        return reply(0, "积分不足，无法解锁", "");
                    }
                    move(u, -price, 5, "drama", "解锁短剧《" + str(q.get("title")) + "》第" + str(q.get("index")) + "集");
                }
                u.unlocked.add(key);
                return reply(1, "解锁成功", "");
            }
            default:
                return reply(0, "接口不存在：" + path, "");
        }
    }

    private JsonObject drawPrize() {
        if (nextAward > 0) {
            JsonObject chosen = data.getAsJsonArray("prizes").get(nextAward - 1).getAsJsonObject();
            nextAward = 0;
            return chosen;
        }
        int total = 0;
        for (JsonElement e : data.getAsJsonArray("prizes")) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(Math.max(1, total));
        for (JsonElement e : data.getAsJsonArray("prizes")) {
            pick -= e.getAsJsonObject().get("weight").getAsInt();
            if (pick < 0) {
                return e.getAsJsonObject();
            }
        }
        return data.getAsJsonArray("prizes").get(0).getAsJsonObject();
    }

    /** A prize record as OrderItem reads it; in the owner's list a claimed prize shows the receiver. */
    private Map<String, Object> prizeRow(Prize p, boolean own) {
        User w = users.get(p.userId);
        boolean claimed = own && "1".equals(p.type);
        return map("id", str(p.id), "game_address", p.receiverAddress, "createtime", time(p.millis), "gamea_name", p.level,
                "type", p.type, "order_number", p.orderNumber, "status", p.status,
                "nickname", claimed ? p.receiver : w.nickname, "mobile", p.receiverMobile, "name", p.name, "avatar", w.avatar);
    }

    private long dramaPrice(String dramaId, boolean vip) {
        JsonObject d = data.getAsJsonObject("drama");
        JsonObject prices = d.getAsJsonObject("prices");
        return prices.has(str(dramaId)) ? prices.get(str(dramaId)).getAsLong() : d.get(vip ? "vip_gold" : "gold").getAsLong();
    }

    private List<User> invitees(User u) {
        List<User> list = new ArrayList<>();
        for (User m : users.values()) {
            if (m.puid == u.id) {
                list.add(m);
            }
        }
        return list;
    }

    private static long startOfToday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long adGold(User u, long since) {
        long sum = 0;
        for (Map<String, Object> e : u.goldLog) {
            if ("ad".equals(e.get("kind")) && (Long) e.get("millis") >= since) {
                sum += (Long) e.get("amount");
            }
        }
        return sum;
    }
}
