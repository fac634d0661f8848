// Stand-in for the platform's server, which cannot be had: the JDK's HttpServer + Gson, state in
// memory, seeded from stubs/server/seed.json.
package cc.zuy.faka_android.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves every call of the app's HttpConfig (plus the two buyer-side calls /shop/buy and
 * /shop/complain) from in-memory state on the host and port of app_url. State starts from
 * stubs/server/seed.json (read relative to the working directory) and lives until reset() or the
 * end of the JVM. Answers are always HTTP 200 with the envelope {code, msg, data}: code 1 on
 * success, 0 on a failure, -1 with msg 登陆失效 for an unknown or replaced zuy-token.
 */
public class PlatformServer {
    private static final Path DIR = Paths.get("stubs/server");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final java.lang.reflect.Type ROWS = new TypeToken<List<Row>>() {}.getType();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern DATE = Pattern.compile("(\\d{4})[/.-](\\d{1,2})[/.-](\\d{1,2})");
    private static final String[] ORDER_STATUS = {"未支付", "已支付", "已关闭"};
    private static final Map<String, String> CONTACT_LIMITS = new LinkedHashMap<>();
    private static final Random RANDOM = new Random();

    static {
        CONTACT_LIMITS.put("default", "默认");
        CONTACT_LIMITS.put("email", "邮箱");
        CONTACT_LIMITS.put("mobile", "手机");
        CONTACT_LIMITS.put("qq", "qq");
        CONTACT_LIMITS.put("any", "任意字符");
    }

    private static HttpServer server;
    private static Seed seed;
    private static String url;
    private static byte[] icon;
    private static int nextId;
    private static Row popup;
    private static Row version;
    private static final Map<String, Integer> tokens = new HashMap<>();
    /** refresh token -> {user_id, expiry in ms} */
    private static final Map<String, long[]> refreshTokens = new HashMap<>();
    /** "type:mobile" -> code */
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, String> lastSms = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final List<Row> users = new ArrayList<>(), loginLog = new ArrayList<>(),
            categories = new ArrayList<>(), goods = new ArrayList<>(), cards = new ArrayList<>(),
            orders = new ArrayList<>(), coupons = new ArrayList<>(), complaints = new ArrayList<>(),
            cashes = new ArrayList<>(), rebates = new ArrayList<>();

    /** The parts of seed.json. */
    static class Seed {
        Row settings;
        List<Row> users, menu, themes, pay_channels, notices;
        List<String> banks;
        Row popup_notice, version, pages;
    }

    /** One record: JSON keys to values (Integer/Long ids and counts, String money "12.00"). */
    static class Row extends LinkedHashMap<String, Object> {
        Row() {
        }

        Row(Map<String, Object> from) {
            super(from);
        }

        Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        String s(String key) {
            Object v = get(key);
            return v == null ? "" : v.toString();
        }

        int i(String key) {
            Object v = get(key);
            return v instanceof Number ? ((Number) v).intValue() : v == null || s(key).isEmpty() ? 0 : Integer.parseInt(s(key));
        }

        BigDecimal m(String key) {
            return s(key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(s(key));
        }
    }

    /** A failure envelope: code 0 (or -1 for 登陆失效) with a readable msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success with its own msg. */
    static class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request: query and form/multipart fields, uploaded files, caller's IP and token. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String ip, token;

        boolean has(String key) {
            return p.containsKey(key);
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        String need(String key, String msg) {
            check(!s(key).trim().isEmpty(), msg);
            return s(key).trim();
        }

        /** The int value; absent or "" gives 0. */
        int i(String key) {
            try {
                return s(key).trim().isEmpty() ? 0 : Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误：" + key);
            }
        }

        Row user() {
            Integer id = token == null ? null : tokens.get(token);
            if (id == null) {
                throw new Fail(-1, "登陆失效");
            }
            return userById(id);
        }
    }

    // ---------------------------------------------------------------- lifecycle and test hooks

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        try {
            URI uri = URI.create(url);
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on " + url, e);
        }
        server.createContext("/", PlatformServer::handle);
        server.start();
        System.out.println("[server] listening on " + url);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        start();
    }

    /** Drops all state and loads seed.json again. */
    public static synchronized void reset() {
        try (Reader in = Files.newBufferedReader(DIR.resolve("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
            icon = Files.readAllBytes(DIR.resolve("menu.png"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed in " + DIR.toAbsolutePath(), e);
        }
        url = seed.settings.s("url");
        nextId = 10001;
        for (List<?> list : new List<?>[]{users, loginLog, categories, goods, cards, orders, coupons, complaints, cashes, rebates}) {
            list.clear();
        }
        for (Map<?, ?> map : new Map<?, ?>[]{tokens, refreshTokens, smsCodes, lastSms, uploads}) {
            map.clear();
        }
        for (Row n : seed.notices) {
            n.put("id", nextId++);
        }
        for (Row u : seed.users) {
            newUser(u, u.s("password"), 0);
        }
        popup = seed.popup_notice;
        version = new Row(seed.version).with("apk_file_url", url + seed.version.s("apk_file_url"));
    }

    /** The last SMS code sent to this mobile (any type), or null. */
    public static synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** Sets the version getLastVersion reports. */
    public static synchronized void setVersion(String newVersion) {
        version.put("new_version", newVersion);
    }

    /** Sets the urgent popup notice; a null title removes it. */
    public static synchronized void setPopupNotice(String title, String content) {
        popup = title == null ? null : new Row().with("title", title).with("content", content);
    }

    /** The admin's review of every pending withdrawal: approved, or rejected and refunded. */
    public static synchronized void reviewPendingCash(boolean approved) {
        for (Row c : filter(cashes, c -> c.i("status") == 0)) {
            Row u = userById(c.i("user_id"));
            u.put("freeze_money", fmt(u.m("freeze_money").subtract(c.m("money"))));
            if (!approved) {
                u.put("money", fmt(u.m("money").add(c.m("money"))));
            }
            c.with("status", approved ? 1 : 2).with("complete_at", now());
        }
    }

    /** Closes an unpaid order (status 2), as the platform does when a buyer never pays. */
    public static synchronized void closeOrder(String tradeNo) {
        Row o = first(orders, x -> x.s("trade_no").equals(tradeNo) && x.i("status") == 0);
        if (o != null) {
            o.put("status", 2);
        }
    }

    /** Moves an order to another time ("yyyy-MM-dd HH:mm:ss"), as if a buyer had made it then. */
    public static synchronized void setOrderTime(String tradeNo, String createAt) {
        first(orders, x -> x.s("trade_no").equals(tradeNo)).put("create_at", createAt);
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Req r = read(ex);
            synchronized (PlatformServer.class) {
                if (path.equals(seed.settings.s("menu_icon"))) {
                    type = "image/png";
                    out = icon;
                } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                    type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                    out = uploads.get(path.substring(9));
                } else if (path.startsWith("/api/pages/")) {
                    String page = path.equals("/api/pages/article") ? "article_" + r.s("article_id") : path.substring(11);
                    check(seed.pages.containsKey(page), "页面不存在");
                    type = "text/html;charset=utf-8";
                    out = seed.pages.s(page).getBytes(StandardCharsets.UTF_8);
                } else {
                    Object result = route(path, r);
                    out = envelope(1, result instanceof Ok ? ((Ok) result).msg : "成功",
                            result instanceof Ok ? ((Ok) result).data : result);
                }
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(0, "服务器错误：" + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        return GSON.toJson(new Row().with("code", code).with("msg", msg).with("data", data)).getBytes(StandardCharsets.UTF_8);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        r.token = ex.getRequestHeaders().getFirst("zuy-token");
        form(ex.getRequestURI().getRawQuery(), r);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (ct != null && ct.startsWith("multipart/form-data") && boundary.find()) {
            multipart(body.toByteArray(), "--" + boundary.group(1), r);
        } else {
            form(new String(body.toByteArray(), StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            r.p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts into the fields, file parts (non-empty) into the files. */
    private static void multipart(byte[] body, String delim, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int next = s.indexOf("\r\n" + delim, start);
            int split = s.indexOf("\r\n\r\n", start);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String head = s.substring(start, split);
            byte[] data = s.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            } else if (data.length > 0) {
                r.files.put(name, data);
                r.fileNames.put(name, file);
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- routes

    private static Object route(String path, Req r) {
        switch (path) {
            // auth and other calls without a token
            case "/api/auth/login": return login(r);
            case "/api/auth/register": return register(r);
            case "/api/auth/forgot": return forgot(r);
            case "/api/auth/refreshLoginToken": return refreshLoginToken(r);
            case "/api/common/sendSms": return sendSms(r);
            case "/api/common/getLastVersion": return version;
            case "/shop/buy": return buy(r);
            case "/shop/complain": return complain(r);
            // user / shop
            case "/api/user/getStatistic": return statistic(r.user());
            case "/api/user/getShopInfo": return shopInfo(r.user());
            case "/api/user/setShopInfo": return setShopInfo(r);
            case "/api/user/toggleShopStatus": return pick(r.user().with("is_close", r.i("status") == 1 ? 0 : 1), "is_close");
            case "/api/user/refreshLink": return pick(r.user().with("short_link", link("shop")), "short_link");
            case "/api/user/getLoginLog": return page(r, newest(filter(loginLog, mine(r.user()))));
            case "/api/user/modifyPassword": return modifyPassword(r);
            case "/api/user/getCollect": return r.user().get("collect");
            case "/api/user/setCollect": return setCollect(r);
            case "/api/user/getPopupNotice": return signedIn(r, popup);
            case "/api/user/getMenu": return signedIn(r, menu());
            case "/api/user/getCustomMenu": return r.user().s("menu");
            case "/api/user/setMenu": return setMenu(r);
            // common
            case "/api/common/getNotices": return signedIn(r, seed.notices);
            case "/api/common/getBankList": return signedIn(r, banks());
            case "/api/common/getTheme": return signedIn(r, seed.themes);
            // category
            case "/api/category/lists": return categoryList(r);
            case "/api/category/add": return addCategory(r);
            case "/api/category/getInfo": return category(r);
            case "/api/category/edit": return editCategory(r);
            case "/api/category/del": return delCategory(r);
            case "/api/category/refreshLink": return ok("重置成功", category(r).with("short_link", link("category")));
            // goods
            case "/api/goods/lists": return goodsList(r);
            case "/api/goods/add": return addGoods(r);
            case "/api/goods/edit": return editGoods(r);
            case "/api/goods/getInfo": return goodsInfo(r);
            case "/api/goods/toggleStatus": return ok("修改成功", goods(r).with("status", r.i("status") == 1 ? 1 : 0));
            case "/api/goods/del": return delGoods(r);
            case "/api/goods/emptyCards": return emptyCards(r);
            case "/api/goods/refreshLink": return ok("重置成功", goods(r).with("short_link", link("goods")));
            // card
            case "/api/card/lists": return cardList(r);
            case "/api/card/add": return addCards(r);
            case "/api/card/del": return trashCards(r, 1, "删除成功");
            case "/api/card/restore": return trashCards(r, 0, "还原成功");
            case "/api/card/hardDel": return hardDelCards(r);
            // pay
            case "/api/pay/lists": return payList(r.user());
            case "/api/pay/toggleStatus": return togglePay(r);
            case "/api/pay/getStatistic": return payStatistic(r);
            // coupon
            case "/api/coupon/lists": return couponList(r);
            case "/api/coupon/add": return addCoupons(r);
            case "/api/coupon/del": return delCoupon(r);
            // complaint
            case "/api/complaint/lists": return complaintList(r);
            case "/api/complaint/detail": return complaintDetail(r);
            case "/api/complaint/sendTxt": return reply(complaint(r), "0", r.need("content", "请输入内容"));
            case "/api/complaint/sendImg": return reply(complaint(r), "1", store(r, "img", "请选择图片"));
            // order
            case "/api/order/lists": return page(r, orderRows(r));
            case "/api/order/getInfo": return orderInfo(r);
            case "/api/order/getStatistic": return orderStatistic(r);
            // cash
            case "/api/cash/getInfo": return cashInfo(r.user());
            case "/api/cash/apply": return applyCash(r);
            case "/api/cash/lists": return page(r, newest(filter(cashes, mine(r.user()))));
            // spread
            case "/api/spread/lists": return spreadList(r);
            case "/api/spread/rebate": return page(r, newest(filter(rebates, by("inviter_id", r.user()))));
            default: throw new Fail("接口不存在：" + path);
        }
    }

    // ---------------------------------------------------------------- auth

    private static Object login(Req r) {
        String name = r.s("username");
        Row u = first(users, x -> !name.isEmpty() && (name.equals(x.s("username")) || name.equals(x.s("mobile")) || name.equals(x.s("email"))));
        check(u != null && u.s("hash").equals(hash(u.s("salt"), decrypt(r.s("password")))), "用户名或密码错误");
        loginLog.add(new Row().with("user_id", u.i("user_id")).with("ip", r.ip).with("create_at", now()));
        return ok("登录成功", session(u));
    }

    /** New token and refresh token; the user's earlier ones stop working. */
    private static Row session(Row u) {
        int id = u.i("user_id");
        tokens.values().removeIf(v -> v == id);
        refreshTokens.values().removeIf(v -> v[0] == id);
        String token = random(32), refresh = random(32);
        tokens.put(token, id);
        refreshTokens.put(refresh, new long[]{id, System.currentTimeMillis() + 30L * 24 * 3600 * 1000});
        return new Row().with("token", token).with("refresh_token", refresh);
    }

    private static Object refreshLoginToken(Req r) {
        long[] t = refreshTokens.get(r.s("refresh_token"));
        if (t == null || t[1] < System.currentTimeMillis()) {
            throw new Fail(-1, "登陆失效");
        }
        return session(userById((int) t[0]));
    }

    private static Object register(Req r) {
        String name = r.need("username", "请输入用户名"), mobile = r.need("mobile", "请输入手机号");
        String password = decrypt(r.s("password"));
        check(!password.isEmpty(), "请输入密码");
        check(!exists(users, "username", name), "用户名已存在");
        check(!exists(users, "mobile", mobile), "该手机号已注册");
        String invite = r.s("invite_code").trim();
        Row inviter = invite.isEmpty() ? null : first(users, x -> invite.equals(x.s("invite_code")));
        check(invite.isEmpty() || inviter != null, "邀请码不存在");
        useSmsCode("register", mobile, r.s("chkcode"));
        Row u = newUser(new Row().with("username", name).with("mobile", mobile).with("email", r.s("email"))
                .with("qq", r.s("qq")), password, inviter == null ? 0 : inviter.i("user_id"));
        loginLog.add(new Row().with("user_id", u.i("user_id")).with("ip", r.ip).with("create_at", now()));
        return ok("注册成功", session(u));
    }

    private static Row newUser(Row f, String password, int inviterId) {
        String salt = random(8);
        Row pay = new Row();
        for (Row ch : seed.pay_channels) {
            pay.put(ch.s("channel_id"), ch.i("status"));
        }
        Row u = new Row().with("user_id", nextId++).with("username", f.s("username")).with("mobile", f.s("mobile"))
                .with("email", f.s("email")).with("qq", f.s("qq")).with("shop_name", f.s("shop_name"))
                .with("subdomain", "").with("website", "").with("shop_notice", "")
                .with("pay_theme", seed.themes.get(0).s("alias")).with("stock_display", 1).with("is_close", 0)
                .with("short_link", link("shop")).with("money", "0.00").with("freeze_money", "0.00")
                .with("menu", seed.settings.s("default_menu"))
                .with("invite_code", f.s("invite_code").isEmpty() ? random(6).toUpperCase() : f.s("invite_code"))
                .with("inviter_id", inviterId).with("create_at", now()).with("salt", salt)
                .with("hash", hash(salt, password)).with("collect", null).with("pay", pay);
        users.add(u);
        return u;
    }

    private static Object sendSms(Req r) {
        String mobile = r.need("mobile", "请输入手机号"), type = r.s("type");
        check(type.equals("register") || type.equals("forgot"), "验证码类型错误");
        check(!type.equals("forgot") || exists(users, "mobile", mobile), "该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(type + ":" + mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[server] SMS " + type + " code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private static void useSmsCode(String type, String mobile, String code) {
        check(!code.isEmpty() && code.equals(smsCodes.get(type + ":" + mobile)), "验证码错误");
        smsCodes.remove(type + ":" + mobile);
    }

    private static Object forgot(Req r) {
        String mobile = r.s("mobile");
        Row u = first(users, x -> !mobile.isEmpty() && mobile.equals(x.s("mobile")));
        check(u != null, "该手机号未注册");
        String password = newPassword(r);
        useSmsCode("forgot", mobile, r.s("chkcode"));
        u.put("hash", hash(u.s("salt"), password));
        return ok("密码已重置", null);
    }

    private static Object modifyPassword(Req r) {
        Row u = r.user();
        check(u.s("hash").equals(hash(u.s("salt"), decrypt(r.s("password_old")))), "原密码错误");
        u.put("hash", hash(u.s("salt"), newPassword(r)));
        return ok("修改成功", null);
    }

    private static String newPassword(Req r) {
        String password = decrypt(r.s("password"));
        check(!password.isEmpty(), "请输入新密码");
        check(password.equals(decrypt(r.s("password_confirm"))), "两次输入的密码不一致");
        return password;
    }

    private static String decrypt(String base64) {
        if (base64.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(seed.settings.s("aes_key").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(seed.settings.s("aes_iv").getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("密码格式错误");
        }
    }

    private static String hash(String salt, String password) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- user / shop / menu

    private static Row shopInfo(Row u) {
        return pick(u, "user_id", "username", "email", "mobile", "qq", "shop_name", "subdomain", "website",
                "shop_notice", "pay_theme", "stock_display", "is_close", "short_link", "money", "freeze_money");
    }

    private static Object setShopInfo(Req r) {
        Row u = r.user();
        int stock = r.has("stock_display") ? r.i("stock_display") : u.i("stock_display");
        check(stock == 1 || stock == 2, "库存显示方式错误");
        for (String key : new String[]{"qq", "website", "subdomain", "shop_name", "shop_notice"}) {
            if (r.has(key)) {
                u.put(key, r.s(key).trim());
            }
        }
        String theme = r.s("pay_theme");
        if (!theme.isEmpty()) {
            check(exists(seed.themes, "alias", theme), "主题不存在");
            u.put("pay_theme", theme);
        }
        u.put("stock_display", stock);
        return ok("保存成功", null);
    }

    private static Object statistic(Row u) {
        return new Row().with("today", dayStatistic(u, LocalDate.now())).with("yesterday", dayStatistic(u, LocalDate.now().minusDays(1)));
    }

    private static Row dayStatistic(Row u, LocalDate day) {
        List<Row> paid = filter(orders, mine(u).and(o -> o.i("status") == 1 && o.s("create_at").startsWith(day.toString())));
        return new Row().with("order_count", paid.size()).with("amount", sum(paid, "total_price")).with("cards_num", cardCount(paid));
    }

    private static Object setCollect(Req r) {
        Row u = r.user();
        int type = r.i("type");
        check(type >= 1 && type <= 3, "收款方式错误");
        String account = type == 3 ? r.need("bank_card", "请输入银行卡号") : r.need("account", "请输入收款账号");
        if (type == 3) {
            r.need("bank_name", "请选择开户银行");
        }
        Row info = new Row().with("account", account).with("realname", r.need("realname", "请输入真实姓名"))
                .with("idcard_number", r.need("idcard_number", "请输入身份证号"));
        for (String key : new String[]{"bank_card", "bank_name", "bank_branch"}) {
            info.put(key, r.s(key).trim());
        }
        info.put("collect_img", r.files.containsKey("collect_img") ? store(r, "collect_img", "") : "");
        u.put("collect", new Row().with("type", type).with("info", info));
        return ok("添加成功", null);
    }

    private static Object menu() {
        List<Row> out = new ArrayList<>();
        for (Row m : seed.menu) {
            out.add(new Row(m).with("img_url", url + seed.settings.s("menu_icon")).with("sort", out.size() + 1).with("is_show", true));
        }
        return out;
    }

    private static Object setMenu(Req r) {
        Row u = r.user();
        String menu = r.s("menu");
        check(menu.matches("\\[(\\d+(,\\d+)*)?]"), "菜单格式错误");
        u.put("menu", menu);
        return ok("保存成功", null);
    }

    private static Object banks() {
        List<Row> out = new ArrayList<>();
        for (String name : seed.banks) {
            out.add(new Row().with("id", out.size() + 1).with("name", name));
        }
        return out;
    }

    private static Object spreadList(Req r) {
        List<Row> out = new ArrayList<>();
        for (Row u : newest(filter(users, by("inviter_id", r.user())))) {
            out.add(pick(u, "user_id", "username", "create_at"));
        }
        return page(r, out);
    }

    // ---------------------------------------------------------------- category / goods

    private static Object categoryList(Req r) {
        String name = r.s("name").trim();
        List<Row> rows = filter(categories, mine(r.user()).and(c -> c.s("name").contains(name)));
        rows.sort(Comparator.comparingInt((Row c) -> c.i("sort")).thenComparingInt(c -> c.i("category_id")));
        return page(r, rows);
    }

    private static Row category(Req r) {
        return own(categories, "category_id", r.i("category_id"), r.user(), "分类不存在");
    }

    private static Row setCategory(Row c, Req r) {
        String sort = r.s("sort").trim();
        check(sort.matches("-?\\d{1,9}"), "排序必须是数字");
        return c.with("name", r.need("name", "请输入分类名称")).with("sort", Integer.parseInt(sort));
    }

    private static Object addCategory(Req r) {
        Row u = r.user();
        categories.add(setCategory(new Row().with("category_id", nextId++).with("user_id", u.i("user_id")), r)
                .with("short_link", link("category")).with("create_at", now()));
        return ok("添加成功", null);
    }

    private static Object editCategory(Req r) {
        setCategory(category(r), r);
        return ok("修改成功", null);
    }

    /** Deletes the category with its goods, their cards and its coupons. */
    private static Object delCategory(Req r) {
        int id = category(r).i("category_id");
        Set<Integer> goodsIds = filter(goods, g -> g.i("cate_id") == id).stream().map(g -> g.i("goods_id")).collect(Collectors.toSet());
        cards.removeIf(c -> goodsIds.contains(c.i("goods_id")));
        goods.removeIf(g -> goodsIds.contains(g.i("goods_id")));
        coupons.removeIf(c -> c.i("category_id") == id);
        categories.removeIf(c -> c.i("category_id") == id);
        return ok("删除成功", null);
    }

    private static Row goods(Req r) {
        return own(goods, "goods_id", r.i("goods_id"), r.user(), "商品不存在");
    }

    private static Object goodsList(Req r) {
        int trash = r.i("trash"), category = r.i("category");
        String name = r.s("name").trim();
        List<Row> rows = filter(goods, mine(r.user()).and(g -> g.i("trash") == trash
                && (category == 0 || g.i("cate_id") == category) && g.s("name").contains(name)));
        rows.sort(Comparator.comparingInt((Row g) -> g.i("sort")).thenComparingInt(g -> g.i("goods_id")));
        List<Row> out = new ArrayList<>();
        for (Row g : rows) {
            out.add(new Row(g).with("stock", stock(g).size())
                    .with("sold", filter(cards, c -> c.i("goods_id") == g.i("goods_id") && c.i("status") == 2).size()));
        }
        return page(r, out);
    }

    /** Unsold cards of the goods, oldest first. */
    private static List<Row> stock(Row g) {
        return filter(cards, c -> c.i("goods_id") == g.i("goods_id") && c.i("status") == 1 && c.i("trash") == 0);
    }

    private static Row setGoods(Row g, Req r) {
        Row u = r.user();
        int cate = own(categories, "category_id", r.i("cate_id"), u, "请选择商品分类").i("category_id");
        String name = r.need("name", "请输入商品名称");
        BigDecimal price = money(r.s("price"), "请输入正确的价格");
        BigDecimal cost = r.s("cost_price").trim().isEmpty() ? BigDecimal.ZERO : money(r.s("cost_price"), "请输入正确的成本价");
        String limit = r.s("contact_limit").isEmpty() ? "default" : r.s("contact_limit");
        check(CONTACT_LIMITS.containsKey(limit), "联系方式类型错误");
        List<Row> discounts;
        try {
            discounts = GSON.fromJson(r.s("wholesale_discount_list").trim().isEmpty() ? "[]" : r.s("wholesale_discount_list"), ROWS);
        } catch (JsonParseException e) {
            throw new Fail("批发优惠格式错误");
        }
        for (Row d : discounts) {
            d.put("num", String.valueOf(money(d.s("num"), "批发优惠格式错误").intValue()));
            d.put("price", fmt(money(d.s("price"), "批发优惠格式错误")));
        }
        g.with("cate_id", cate).with("name", name).with("sort", r.i("sort")).with("price", fmt(price)).with("cost_price", fmt(cost));
        for (String key : new String[]{"wholesale_discount", "sms_payer", "limit_quantity", "inventory_notify",
                "coupon_type", "sold_notify", "take_card_type", "visit_type"}) {
            g.put(key, r.i(key));
        }
        for (String key : new String[]{"visit_password", "content", "remark"}) {
            g.put(key, r.s(key).trim());
        }
        return g.with("contact_limit", limit).with("wholesale_discount_list", discounts);
    }

    private static Object addGoods(Req r) {
        Row g = new Row().with("goods_id", nextId++).with("user_id", r.user().i("user_id"));
        goods.add(setGoods(g, r).with("status", 1).with("trash", 0).with("short_link", link("goods")).with("create_at", now()));
        return ok("添加成功", null);
    }

    private static Object editGoods(Req r) {
        setGoods(goods(r), r);
        return ok("修改成功", null);
    }

    private static Object goodsInfo(Req r) {
        Row g = goods(r);
        return new Row(g).with("cate_name", categoryName(g.i("cate_id"))).with("contact_limit_name", CONTACT_LIMITS.get(g.s("contact_limit")));
    }

    /** Moves the goods out of the lists (trash 1); its cards are deleted. */
    private static Object delGoods(Req r) {
        Row g = goods(r).with("trash", 1);
        cards.removeIf(c -> c.i("goods_id") == g.i("goods_id"));
        return ok("删除成功", null);
    }

    /** Moves the goods' unsold cards into the card recycle bin. */
    private static Object emptyCards(Req r) {
        for (Row c : stock(goods(r))) {
            c.put("trash", 1);
        }
        return ok("清空成功", null);
    }

    private static String categoryName(int id) {
        Row c = first(categories, x -> x.i("category_id") == id);
        return c == null ? "" : c.s("name");
    }

    // ---------------------------------------------------------------- cards

    private static Object cardList(Req r) {
        int trash = r.i("trash"), category = r.i("category_id"), goodsId = r.i("goods_id");
        String status = r.s("status").trim();
        int st = r.i("status");
        List<Row> out = new ArrayList<>();
        for (Row c : newest(filter(cards, mine(r.user()).and(c -> c.i("trash") == trash
                && (goodsId == 0 || c.i("goods_id") == goodsId) && (status.isEmpty() || c.i("status") == st))))) {
            Row g = first(goods, x -> x.i("goods_id") == c.i("goods_id"));
            if (category == 0 || g.i("cate_id") == category) {
                out.add(new Row(c).with("goods_name", g.s("name")).with("category_name", categoryName(g.i("cate_id")))
                        .with("price", g.s("price")));
            }
        }
        return page(r, out);
    }

    /**
     * One card per non-blank line, split into number and secret by split_type: "1" whitespace,
     * "," "|" "-" that character, "0" the first of those found, anything else no split (secret only).
     * check_card=1 skips cards the goods already holds.
     */
    private static Object addCards(Req r) {
        Row g = own(goods, "goods_id", r.i("goods_id"), r.user(), "请选择商品");
        String type = r.s("split_type");
        int added = 0, skipped = 0;
        for (String line : r.s("content").split("\\r?\\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String sep = type.equals("1") ? "\\s+" : type.length() == 1 && ",|-".contains(type) ? Pattern.quote(type) : null;
            for (String auto : type.equals("0") ? new String[]{"\\s+", ",", "\\|", "-"} : new String[0]) {
                if (sep == null && Pattern.compile(auto).matcher(line).find()) {
                    sep = auto;
                }
            }
            String[] parts = sep == null ? new String[]{line} : line.split(sep, 2);
            String number = parts.length == 2 ? parts[0].trim() : "", secret = parts.length == 2 ? parts[1].trim() : line;
            if (r.i("check_card") == 1 && first(cards, c -> c.i("goods_id") == g.i("goods_id") && c.i("trash") == 0
                    && c.s("number").equals(number) && c.s("secret").equals(secret)) != null) {
                skipped++;
                continue;
            }
            cards.add(new Row().with("card_id", nextId++).with("user_id", g.i("user_id")).with("goods_id", g.i("goods_id"))
                    .with("number", number).with("secret", secret).with("status", 1).with("trash", 0).with("create_at", now()));
            added++;
        }
        check(added + skipped > 0, "请输入卡密");
        return ok("成功添加" + added + "张卡密" + (skipped > 0 ? "，跳过重复" + skipped + "张" : ""), null);
    }

    /** The user's cards named by card_id ("5" or "5,9,12"). */
    private static List<Row> pickedCards(Req r) {
        Set<Integer> ids = new HashSet<>();
        for (String id : r.s("card_id").split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw new Fail("参数格式错误：card_id");
                }
            }
        }
        check(!ids.isEmpty(), "请选择卡密");
        return filter(cards, mine(r.user()).and(c -> ids.contains(c.i("card_id"))));
    }

    private static Object trashCards(Req r, int trash, String msg) {
        for (Row c : pickedCards(r)) {
            c.put("trash", trash);
        }
        return ok(msg, null);
    }

    private static Object hardDelCards(Req r) {
        Set<Integer> ids = pickedCards(r).stream().map(c -> c.i("card_id")).collect(Collectors.toSet());
        cards.removeIf(c -> ids.contains(c.i("card_id")));
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- pay

    private static Object payList(Row u) {
        List<Row> out = new ArrayList<>();
        for (Row ch : seed.pay_channels) {
            out.add(new Row(ch).with("status", ((Row) u.get("pay")).i(ch.s("channel_id"))));
        }
        return out;
    }

    private static Object togglePay(Req r) {
        Row pay = (Row) r.user().get("pay");
        String id = String.valueOf(r.i("channel_id"));
        check(pay.containsKey(id), "支付通道不存在");
        pay.put(id, r.i("status") == 1 ? 1 : 0);
        return ok("修改成功", null);
    }

    private static Object payStatistic(Req r) {
        Row u = r.user();
        String range = r.s("create_at");
        List<Row> out = new ArrayList<>();
        for (Row ch : seed.pay_channels) {
            List<Row> all = filter(orders, mine(u).and(o -> o.i("channel_id") == ch.i("channel_id") && inRange(o.s("create_at"), range)));
            List<Row> paid = filter(all, o -> o.i("status") == 1), notPaid = filter(all, o -> o.i("status") != 1);
            out.add(new Row().with("channel_id", ch.i("channel_id")).with("channel_name", ch.s("title"))
                    .with("total", all.size()).with("paid", paid.size()).with("not_paid", notPaid.size())
                    .with("amount", sum(all, "total_price")).with("paid_amount", sum(paid, "total_price"))
                    .with("not_paid_amount", sum(notPaid, "total_price")));
        }
        return out;
    }

    // ---------------------------------------------------------------- coupons

    private static Object couponList(Req r) {
        String status = r.s("status").trim();
        int st = r.i("status"), category = r.i("category_id");
        List<Row> out = new ArrayList<>();
        for (Row c : newest(filter(coupons, mine(r.user()).and(c -> (status.isEmpty() || c.i("status") == st)
                && (category == 0 || c.i("category_id") == category))))) {
            out.add(new Row(c).with("category_name", c.i("category_id") == 0 ? "全部分类" : categoryName(c.i("category_id"))));
        }
        return page(r, out);
    }

    private static Object addCoupons(Req r) {
        Row u = r.user();
        int category = r.i("category_id"), type = r.i("type"), expire = r.i("expire"), count = r.i("count");
        if (category != 0) {
            own(categories, "category_id", category, u, "分类不存在");
        }
        check(type == 1 || type == 100, "优惠类型错误");
        BigDecimal amount = money(r.s("amount"), "请输入正确的面额");
        check(amount.signum() > 0 && (type == 1 || amount.compareTo(new BigDecimal(100)) <= 0), "请输入正确的面额");
        check(expire >= 1, "有效期至少1天");
        check(count >= 1 && count <= 100, "生成数量须为1-100张");
        for (int n = 0; n < count; n++) {
            String code;
            do {
                code = random(12).toUpperCase();
            } while (exists(coupons, "code", code));
            coupons.add(new Row().with("coupon_id", nextId++).with("user_id", u.i("user_id")).with("category_id", category)
                    .with("type", type).with("amount", fmt(amount)).with("code", code).with("status", 1)
                    .with("remark", r.s("remark").trim()).with("create_at", now())
                    .with("expire_at", LocalDateTime.now().plusDays(expire).format(TIME)));
        }
        return ok("添加成功", null);
    }

    private static Object delCoupon(Req r) {
        coupons.remove(own(coupons, "coupon_id", r.i("coupon_id"), r.user(), "优惠券不存在"));
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- complaints

    private static Row complaint(Req r) {
        Row u = r.user();
        Row c = first(complaints, mine(u).and(x -> x.s("trade_no").equals(r.s("trade_no"))));
        check(c != null, "投诉不存在");
        return c;
    }

    private static Object complaintList(Req r) {
        String status = r.s("status").trim();
        int st = r.i("status");
        List<Row> out = new ArrayList<>();
        for (Row c : newest(filter(complaints, mine(r.user()).and(c -> status.isEmpty() || c.i("status") == st)))) {
            out.add(pick(c, "trade_no", "type", "mobile", "qq", "desc", "status", "create_at"));
        }
        return page(r, out);
    }

    /** The complaint with its messages newest first. */
    private static Object complaintDetail(Req r) {
        Row c = complaint(r);
        @SuppressWarnings("unchecked")
        List<Row> messages = new ArrayList<>((List<Row>) c.get("messages"));
        Collections.reverse(messages);
        return new Row(c).with("messages", messages);
    }

    /** A merchant message (content_type "0" text, "1" image URL); the complaint counts as handled. */
    @SuppressWarnings("unchecked")
    private static Object reply(Row c, String contentType, String content) {
        c.put("status", 1);
        ((List<Row>) c.get("messages")).add(new Row().with("from", 0).with("content_type", contentType)
                .with("content", content).with("create_at", now()));
        return ok("发送成功", null);
    }

    /** Keeps an uploaded file and answers its absolute URL. */
    private static String store(Req r, String field, String missing) {
        byte[] data = r.files.get(field);
        if (data == null) {
            throw new Fail(missing);
        }
        String fileName = r.fileNames.get(field).toLowerCase();
        String name = (nextId++) + (fileName.endsWith(".png") ? ".png" : ".jpg");
        uploads.put(name, data);
        return url + "/uploads/" + name;
    }

    // ---------------------------------------------------------------- orders

    /** The user's orders, newest first, filtered by create_at range, status, category_id and type+key. */
    private static List<Row> orderRows(Req r) {
        String range = r.s("create_at"), status = r.s("status").trim(), type = r.s("type"), key = r.s("key").trim();
        int st = r.i("status"), category = r.i("category_id");
        List<Row> out = new ArrayList<>();
        for (Row o : newest(filter(orders, mine(r.user()).and(o -> inRange(o.s("create_at"), range)
                && (status.isEmpty() || o.i("status") == st) && (category == 0 || o.i("category_id") == category))))) {
            boolean byNo = o.s("trade_no").contains(key), byName = o.s("goods_name").contains(key), byContact = o.s("contact").contains(key);
            if (type.equals("trade_no") ? byNo : type.equals("goods_name") ? byName : type.equals("contract") ? byContact : byNo || byName || byContact) {
                out.add(orderRow(o));
            }
        }
        return out;
    }

    private static Row orderRow(Row o) {
        return new Row(o).with("status_name", ORDER_STATUS[o.i("status")]).with("sendout_name", o.i("sendout") == 1 ? "已发卡" : "未发卡");
    }

    private static Object orderInfo(Req r) {
        Row o = first(orders, mine(r.user()).and(x -> x.s("trade_no").equals(r.s("trade_no"))));
        check(o != null, "订单不存在");
        return orderRow(o);
    }

    private static Object orderStatistic(Req r) {
        List<Row> rows = orderRows(r);
        BigDecimal profits = BigDecimal.ZERO;
        for (Row o : rows) {
            profits = profits.add(o.m("total_price")).subtract(o.m("cost"));
        }
        return page(r, rows).with("amount", sum(rows, "total_price")).with("profits", fmt(profits)).with("cards_num", cardCount(rows));
    }

    private static int cardCount(List<Row> orders) {
        return orders.stream().mapToInt(o -> ((List<?>) o.get("cards")).size()).sum();
    }

    // ---------------------------------------------------------------- cash

    private static Row cashInfo(Row u) {
        check(u.get("collect") != null, "请先设置收款信息");
        String today = LocalDate.now().toString();
        int used = filter(cashes, mine(u).and(c -> c.s("create_at").startsWith(today))).size();
        return new Row().with("cash_times", Math.max(0, seed.settings.i("cash_times") - used))
                .with("cash_fee", seed.settings.m("cash_fee_rate").movePointRight(2).stripTrailingZeros().toPlainString() + "%")
                .with("cash", u.s("money")).with("min", seed.settings.s("cash_min"));
    }

    /** A pending withdrawal: the money leaves the balance and stays frozen until reviewed. */
    private static Object applyCash(Req r) {
        Row u = r.user();
        Row info = cashInfo(u);
        BigDecimal money = money(r.s("money"), "请输入正确的提现金额");
        check(info.i("cash_times") > 0, "今日提现次数已用完");
        check(money.compareTo(info.m("min")) >= 0, "最低提现金额" + info.s("min") + "元");
        check(money.compareTo(u.m("money")) <= 0, "可提现余额不足");
        BigDecimal fee = money.multiply(seed.settings.m("cash_fee_rate")).setScale(2, RoundingMode.HALF_UP);
        cashes.add(new Row().with("id", nextId++).with("user_id", u.i("user_id")).with("money", fmt(money)).with("fee", fmt(fee))
                .with("actual_money", fmt(money.subtract(fee))).with("status", 0).with("create_at", now()).with("complete_at", ""));
        u.put("money", fmt(u.m("money").subtract(money)));
        u.put("freeze_money", fmt(u.m("freeze_money").add(money)));
        return ok("提交成功", cashInfo(u));
    }

    // ---------------------------------------------------------------- buyer side

    /**
     * A buyer's order: goods_id, quantity, channel_id, contact, optional coupon_code, optional
     * paid=0 (an unpaid order). A paid order takes the oldest unsold cards, uses the coupon,
     * credits the merchant (less the channel's rate) and a rebate to the merchant's inviter.
     */
    @SuppressWarnings("unchecked")
    private static Object buy(Req r) {
        Row g = first(goods, x -> x.i("goods_id") == r.i("goods_id") && x.i("trash") == 0);
        check(g != null, "商品不存在");
        Row m = userById(g.i("user_id"));
        check(m.i("is_close") != 1, "店铺已关闭");
        check(g.i("status") == 1, "商品已下架");
        int quantity = r.i("quantity");
        check(quantity >= 1, "购买数量错误");
        Row ch = first(seed.pay_channels, x -> x.i("channel_id") == r.i("channel_id"));
        check(ch != null && ((Row) m.get("pay")).i(ch.s("channel_id")) == 1, "支付通道不可用");
        String contact = r.need("contact", "请填写联系方式");
        boolean paid = !r.s("paid").equals("0");
        List<Row> stock = stock(g);
        check(!paid || stock.size() >= quantity, "库存不足");
        BigDecimal unit = g.m("price");
        int bestNum = 0;
        for (Row d : g.i("wholesale_discount") == 1 ? (List<Row>) g.get("wholesale_discount_list") : new ArrayList<Row>()) {
            if (d.i("num") <= quantity && d.i("num") > bestNum) {
                bestNum = d.i("num");
                unit = d.m("price");
            }
        }
        BigDecimal goodsTotal = unit.multiply(new BigDecimal(quantity)), discount = BigDecimal.ZERO;
        String code = r.s("coupon_code").trim();
        Row coupon = code.isEmpty() ? null : first(coupons, c -> c.s("code").equals(code) && c.i("user_id") == m.i("user_id")
                && c.i("status") == 1 && c.s("expire_at").compareTo(now()) > 0
                && (c.i("category_id") == 0 || c.i("category_id") == g.i("cate_id")));
        check(code.isEmpty() || coupon != null && g.i("coupon_type") == 1, "优惠券不可用");
        if (coupon != null) {
            discount = coupon.i("type") == 1 ? coupon.m("amount") : goodsTotal.multiply(coupon.m("amount")).movePointLeft(2);
            discount = discount.min(goodsTotal).setScale(2, RoundingMode.HALF_UP);
        }
        BigDecimal total = goodsTotal.subtract(discount);
        String tradeNo;
        do {
            tradeNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", RANDOM.nextInt(10000));
        } while (exists(orders, "trade_no", tradeNo));
        List<Row> delivered = new ArrayList<>();
        Row o = new Row().with("trade_no", tradeNo).with("user_id", m.i("user_id")).with("goods_id", g.i("goods_id"))
                .with("goods_name", g.s("name")).with("category_id", g.i("cate_id")).with("channel_id", ch.i("channel_id"))
                .with("channel_name", ch.s("title")).with("quantity", quantity).with("price", fmt(unit))
                .with("total_goods_price", fmt(goodsTotal)).with("coupon_code", code).with("discount", fmt(discount))
                .with("total_price", fmt(total)).with("cost", fmt(g.m("cost_price").multiply(new BigDecimal(quantity))))
                .with("contact", contact).with("status", paid ? 1 : 0).with("sendout", paid ? 1 : 0)
                .with("cards", delivered).with("create_at", now());
        if (paid) {
            for (Row c : stock.subList(0, quantity)) {
                c.put("status", 2);
                delivered.add(new Row().with("number", c.s("number")).with("secret", c.s("secret")));
            }
            if (coupon != null) {
                coupon.put("status", 2);
            }
            BigDecimal fee = total.multiply(ch.m("rate")).setScale(2, RoundingMode.HALF_UP);
            m.put("money", fmt(m.m("money").add(total).subtract(fee)));
            Row inviter = first(users, x -> x.i("user_id") == m.i("inviter_id"));
            if (inviter != null) {
                BigDecimal rebate = total.multiply(seed.settings.m("rebate_rate")).setScale(2, RoundingMode.HALF_UP);
                inviter.put("money", fmt(inviter.m("money").add(rebate)));
                rebates.add(new Row().with("user_id", m.i("user_id")).with("inviter_id", inviter.i("user_id"))
                        .with("money", fmt(rebate)).with("trade_no", tradeNo).with("create_at", now()));
            }
        }
        orders.add(o);
        return ok(paid ? "购买成功" : "下单成功", pick(o, "trade_no", "total_price", "status", "cards"));
    }

    /** A buyer's complaint about an order: trade_no, type, mobile, qq, desc (one per order). */
    private static Object complain(Req r) {
        Row o = first(orders, x -> x.s("trade_no").equals(r.s("trade_no")));
        check(o != null, "订单不存在");
        check(!exists(complaints, "trade_no", o.s("trade_no")), "该订单已投诉");
        String desc = r.need("desc", "请填写投诉说明");
        List<Row> messages = new ArrayList<>();
        messages.add(new Row().with("from", 1).with("content_type", "0").with("content", desc).with("create_at", now()));
        complaints.add(new Row().with("trade_no", o.s("trade_no")).with("user_id", o.i("user_id"))
                .with("type", r.need("type", "请选择投诉类型")).with("mobile", r.s("mobile").trim()).with("qq", r.s("qq").trim())
                .with("desc", desc).with("status", 0).with("create_at", now()).with("messages", messages));
        return ok("投诉已提交", null);
    }

    // ---------------------------------------------------------------- helpers

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(msg);
        }
    }

    /** data, once the token is checked. */
    private static Object signedIn(Req r, Object data) {
        r.user();
        return data;
    }

    private static Ok ok(String msg, Object data) {
        return new Ok(msg, data);
    }

    private static Row userById(int id) {
        return first(users, u -> u.i("user_id") == id);
    }

    private static Predicate<Row> mine(Row u) {
        return by("user_id", u);
    }

    /** Rows whose key holds the user's id. */
    private static Predicate<Row> by(String key, Row u) {
        int id = u.i("user_id");
        return x -> x.i(key) == id;
    }

    private static boolean exists(List<Row> rows, String key, String value) {
        return first(rows, x -> x.s(key).equals(value)) != null;
    }

    private static List<Row> filter(List<Row> rows, Predicate<Row> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    private static Row first(List<Row> rows, Predicate<Row> p) {
        return rows.stream().filter(p).findFirst().orElse(null);
    }

    /** The user's row whose key equals id, or a failure with msg. */
    private static Row own(List<Row> rows, String key, int id, Row u, String msg) {
        Row x = first(rows, mine(u).and(row -> row.i(key) == id));
        check(x != null, msg);
        return x;
    }

    private static List<Row> newest(List<Row> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Row pick(Row from, String... keys) {
        Row out = new Row();
        for (String key : keys) {
            out.put(key, from.get(key));
        }
        return out;
    }

    /** {data: rows of page `page` (from 1), total}; limit absent, "" or 0 = all rows. */
    private static Row page(Req r, List<Row> rows) {
        int limit = r.i("limit"), page = Math.max(1, r.i("page"));
        List<Row> data = limit <= 0 ? rows : rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit));
        return new Row().with("data", new ArrayList<>(data)).with("total", rows.size()).with("page", page).with("limit", limit);
    }

    /** True when the range names no date, or the day of `at` lies within its first and last date. */
    private static boolean inRange(String at, String range) {
        List<LocalDate> days = new ArrayList<>();
        for (Matcher m = DATE.matcher(range); m.find(); ) {
            days.add(LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        }
        if (days.isEmpty()) {
            return true;
        }
        LocalDate day = LocalDate.parse(at.substring(0, 10)), a = days.get(0), b = days.get(days.size() - 1);
        return !day.isBefore(a.isBefore(b) ? a : b) && !day.isAfter(a.isBefore(b) ? b : a);
    }

    private static BigDecimal money(String s, String msg) {
        try {
            BigDecimal m = new BigDecimal(s.trim());
            check(m.signum() >= 0, msg);
            return m;
        } catch (NumberFormatException e) {
            throw new Fail(msg);
        }
    }

    private static String fmt(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String sum(List<Row> rows, String key) {
        return fmt(rows.stream().map(x -> x.m(key)).reduce(BigDecimal.ZERO, BigDecimal::add));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String random(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < length; n++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** A new short link of the shop, a category or a goods. */
    private static String link(String kind) {
        return url + "/links/" + kind + "/" + random(8);
    }
}
