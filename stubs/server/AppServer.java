// Stand-in for the app's server: the backend behind com/talberel/common/net/ApiService.kt and
// com/talberel/usermodule/model/UserApiService.kt. A small working replacement, not the real service.
// It keeps accounts, SMS codes, sessions, profiles, points, tasks, goods, messages, scan records and
// uploads in memory, seeded from a data file (stubs/server/seed.json). Requests are {"data":{...}},
// answers {"code","desc","data","total"}; success is "100000". Listens on 127.0.0.1 only.
// Sessions: headers x-lcd-session-id (the sessionId handed out at sign-in) and x-lcd-user-key (its userKey).
// Password sign-in: the body carries no password; x-lcd-signature is checked as an HMAC-SHA256 keyed with
// the account's stored password MD5 (see RequestUtils.getSignature / NetWorkRequestInfo).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class AppServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    static final List<String> RANGE = List.of("province", "provinceId", "city", "cityId", "area", "areaId",
            "street", "streetId", "address", "latitude", "longitude");

    interface Handler { Object handle(Call c) throws Exception; }

    /** An answer with an error code; the app shows desc. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String desc) { super(desc, null, false, false); this.code = code; }
    }

    record Part(String file, String type, byte[] bytes) { String text() { return new String(bytes, UTF_8); } }

    static final class Call {
        HttpExchange ex;
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Part> parts = new LinkedHashMap<>();
        Map<String, Object> me;
        String h(String name) { String v = ex.getRequestHeaders().getFirst(name); return v == null ? "" : v; }
    }

    private static final class Code { String code; long at; boolean verified; }
    private record Stored(String type, byte[] bytes) {}

    private final HttpServer http;
    final Map<String, Object> seed, settings;
    final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    final Map<String, Integer> clicks = new HashMap<>();
    final Map<String, Map<String, Object>> pushConfigs = new HashMap<>();
    final Set<String> meetingSigns = new HashSet<>();
    final List<Object> events = new ArrayList<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Set<String> replaced = new HashSet<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, List<Long>> smsSent = new HashMap<>();
    private final Map<String, Integer> loginFailures = new HashMap<>();
    private final Map<String, Stored> files = new HashMap<>();
    private final Map<String, String> ossTokens = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> userRoutes = new HashSet<>();
    private final Random random = new SecureRandom();
    private long seq = 20000;

    // ---- start, stop, test API

    public static void main(String[] args) throws IOException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("[app-server] listening on " + s.baseUrl());
    }

    public static AppServer start(int port) throws IOException { return start(port, DEFAULT_SEED); }

    public static AppServer start(int port, String seedPath) throws IOException {
        AppServer s = new AppServer(port, map(Json.parse(Files.readString(Path.of(seedPath), UTF_8))));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** The last SMS code issued to this phone (any template), or null. */
    public synchronized String lastSmsCode(String phone) { return lastCode.get(phone); }

    private AppServer(int port, Map<String, Object> seed) throws IOException {
        this.seed = seed;
        this.settings = map(seed.get("settings"));
        for (var a : maps(seed.get("accounts"))) accounts.put(s(a.get("phone")), a);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try { serve(ex); } catch (Exception e) { e.printStackTrace(); ex.sendResponseHeaders(500, -1); } finally { ex.close(); }
        });
        userRoutes();
        Routes.install(this);
        publishBundles();
    }

    /** The published RN packages: each a zip holding its bundle text, served at its URL and signed by its SHA-256. */
    private void publishBundles() throws IOException {
        for (var p : maps(seed.get("rnPackages"))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("main.jsbundle"));
                zip.write(s(p.get("bundle")).getBytes(UTF_8));
                zip.closeEntry();
            }
            files.put(s(p.get("rnPackageUrl")).replace("{base}", ""), new Stored("application/zip", bytes.toByteArray()));
            try {
                p.put("sign", String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes.toByteArray()))));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void pub(String path, Handler h) { routes.put(path, h); }

    void user(String path, Handler h) { routes.put(path, h); userRoutes.add(path); }

    // ---- HTTP

    private synchronized void serve(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, UTF_8);
        boolean multipart = text.startsWith("--");
        System.out.println("[app-server] " + method + " " + ex.getRequestURI() + " "
                + (multipart || method.equals("PUT") ? "<" + body.length + " bytes>" : text));
        if (method.equals("GET")) {
            Stored f = files.get(path);
            if (f == null) { ex.sendResponseHeaders(404, -1); return; }
            ex.getResponseHeaders().set("Content-Type", f.type());
            send(ex, 200, f.bytes());
            return;
        }
        if (method.equals("PUT") && path.startsWith("/oss/")) {
            String q = ex.getRequestURI().getQuery(), token = ossTokens.get(path);
            boolean ok = token != null && q != null && q.contains("Signature=" + token);
            if (ok) {
                ossTokens.remove(path);
                files.put(path, new Stored(or(ex.getRequestHeaders().getFirst("Content-Type"), guessType(path)), body));
            }
            ex.sendResponseHeaders(ok ? 200 : 403, -1);
            return;
        }
        Handler h = routes.get(path);
        Map<String, Object> answer;
        if (h == null) {
            answer = envelope("100003", "no such path: " + path, null);
        } else {
            Call c = new Call();
            c.ex = ex;
            try {
                if (multipart) c.parts = multipart(body);
                else if (!text.isBlank()) {
                    var b = map(Json.parse(text));
                    c.d = b.get("data") instanceof Map ? map(b.get("data")) : b;
                }
                c.me = userRoutes.contains(path) ? signedIn(c) : session(c);
                answer = envelope("100000", "success", h.handle(c));
            } catch (Fail f) {
                answer = envelope(f.code, f.getMessage(), null);
            } catch (IllegalArgumentException | ClassCastException | IndexOutOfBoundsException e) {
                answer = envelope("100003", "参数错误: " + e.getMessage(), null);
            }
            if (!answer.get("code").equals("100000")) System.out.println("[app-server]   -> " + answer.get("code") + " " + answer.get("desc"));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, h == null ? 404 : 200, Json.write(answer).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, Object> envelope(String code, String desc, Object data) {
        Object total = data instanceof Map && ((Map<?, ?>) data).get("total") != null ? ((Map<?, ?>) data).get("total") : 0;
        return m("code", code, "desc", desc, "data", data, "total", total);
    }

    /** Parts of a multipart/form-data body by name; the boundary is the body's first line. */
    private static Map<String, Part> multipart(byte[] body) {
        String t = new String(body, ISO_8859_1);
        Map<String, Part> out = new LinkedHashMap<>();
        for (String p : t.split(Pattern.quote(t.substring(0, t.indexOf("\r\n"))))) {
            int h = p.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = p.substring(0, h);
            Matcher name = Pattern.compile("(?<![a-zA-Z])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (!name.find()) continue;
            out.put(name.group(1), new Part(file.find() ? new String(file.group(1).getBytes(ISO_8859_1), UTF_8) : null,
                    type.find() ? type.group(1).trim() : "", p.substring(h + 4, p.length() - 2).getBytes(ISO_8859_1)));
        }
        return out;
    }

    /** Stores a file and returns its URL, served back by GET. */
    String storeFile(String name, String type, byte[] bytes) {
        String path = "/files/" + (++seq) + "/" + name;
        files.put(path, new Stored(type.isEmpty() ? guessType(name) : type, bytes));
        return baseUrl() + "/files/" + seq + "/" + URLEncoder.encode(name, UTF_8).replace("+", "%20");
    }

    /** A presigned PUT target under /oss/: the token is good for one upload. */
    Map<String, Object> ossTarget(String dir, String name) {
        String path = "/oss/" + dir + "/" + (++seq) + "_" + name, token = hex(16);
        ossTokens.put(path, token);
        String url = baseUrl() + "/oss/" + dir + "/" + seq + "_" + URLEncoder.encode(name, UTF_8).replace("+", "%20");
        return m("fileName", path.substring(5), "fileType", guessType(name), "formUrl", url,
                "signedUrl", url + "?Signature=" + token, "displayUrl", url);
    }

    static String guessType(String name) { return or(URLConnection.guessContentTypeFromName(name), "application/octet-stream"); }

    // ---- sessions, SMS, captcha

    private Map<String, Object> session(Call c) {
        var a = sessions.get(c.h("x-lcd-session-id"));
        return a != null && s(a.get("userKey")).equals(c.h("x-lcd-user-key")) ? a : null;
    }

    private Map<String, Object> signedIn(Call c) {
        String sid = c.h("x-lcd-session-id");
        if (sid.isEmpty()) throw new Fail("110009", "请先登录");
        if (replaced.contains(sid)) throw new Fail("110008", "账号已在其他设备登录，请重新登录");
        var a = session(c);
        if (a == null) throw new Fail("110009", "登录已失效，请重新登录");
        return a;
    }

    Map<String, Object> signIn(Map<String, Object> a) {
        String old = s(a.get("sessionId"));
        if (!old.isEmpty()) { sessions.remove(old); replaced.add(old); }
        String sid = hex(16);
        sessions.put(sid, a);
        a.put("sessionId", sid);
        return m("secretMark", !s(a.get("secret")).isEmpty(), "authMark", bool(a.get("authMark")), "sessionId", sid,
                "userKey", a.get("userKey"), "customerLevel", i(a.get("customerLevel"), 2), "phone", a.get("phone"),
                "active", bool(a.get("active")));
    }

    void endSession(Map<String, Object> a) { sessions.remove(s(a.remove("sessionId"))); }

    /** The app signs content_md5 and the x-lcd-* headers with HMAC-SHA256 (RequestUtils.getSignature). */
    private static boolean signedWith(Call c, String key) throws Exception {
        String text = c.h("Content-MD5") + "\n";
        for (String hd : List.of("x-lcd-client-ua", "x-lcd-date", "x-lcd-nonce", "x-lcd-session-id", "x-lcd-user-key"))
            text += hd + ":" + c.h(hd) + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
        byte[] want = Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(UTF_8))).getBytes(UTF_8);
        return MessageDigest.isEqual(want, c.h("x-lcd-signature").getBytes(UTF_8));
    }

    /** Asks for the Geetest result (100015) when needed, and rejects an incomplete one (100016). */
    private void captcha(Object g, boolean needed) {
        if (!needed || !bool(settings.get("geetestEnable"))) return;
        if (!(g instanceof Map) || ((Map<?, ?>) g).isEmpty()) throw new Fail("100015", "请先完成安全验证");
        for (String k : List.of("lotNumber", "captchaOutput", "passToken", "genTime", "captchaId"))
            if (s(((Map<?, ?>) g).get(k)).isEmpty()) throw new Fail("100016", "安全验证未通过，请重试");
    }

    private void sendSms(Map<String, Object> d) {
        String phone = phone(d, "phone"), tpl = need(d, "templateCode");
        boolean exists = accounts.containsKey(phone);
        switch (tpl) {
            case "registerAndLogin": break;
            case "userRegister": if (exists) throw new Fail("110000", "该手机号已注册"); break;
            case "modifyPhoneNew": if (exists) throw new Fail("120005", "该手机号已被使用"); break;
            case "forgotPassword": case "login": case "logout": case "modifyPhoneOld":
                if (!exists) throw new Fail("110001", "账号不存在"); break;
            default: throw new Fail("100003", "未知的短信模板: " + tpl);
        }
        long now = System.currentTimeMillis();
        List<Long> sent = smsSent.computeIfAbsent(phone, k -> new ArrayList<>());
        sent.removeIf(t -> now - t > 3_600_000);
        captcha(d.get("validateGCaptcha"), sent.size() >= i(settings.get("smsPerHourWithoutCaptcha"), 5));
        sent.add(now);
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.at = now;
        codes.put(phone + "|" + tpl, c);
        lastCode.put(phone, c.code);
        System.out.println("[app-server] SMS to " + phone + " (" + tpl + "): verification code " + c.code);
    }

    private Code code(String phone, String tpl, String given) {
        Code c = codes.get(phone + "|" + tpl);
        if (c == null || !c.code.equals(given) || System.currentTimeMillis() - c.at > 1000L * i(settings.get("smsCodeSeconds"), 300))
            throw new Fail("110002", "验证码错误或已失效");
        return c;
    }

    /** Checks a code and uses it up. */
    private void useCode(String phone, String tpl, String given) { code(phone, tpl, given); codes.remove(phone + "|" + tpl); }

    // ---- accounts

    private Map<String, Object> newAccount(String phone) {
        String cc = "I" + (++seq), invite;
        do invite = String.valueOf(10_000_000 + random.nextInt(90_000_000)); while (find(accounts.values(), "inviteCode", invite) != null);
        return m("phone", phone, "userKey", "uk-" + cc, "customerCode", cc, "customerName", "", "customerLevel", 2L,
                "authMark", false, "active", false, "inviteCode", invite, "countryCode", "CN", "integral", 0L,
                "balance", BigDecimal.ZERO, "categoryList", new ArrayList<>(), "experienceList", new ArrayList<>(),
                "workRange", new ArrayList<>(), "createTime", now());
    }

    private Map<String, Object> acct(String phone) {
        var a = accounts.get(phone);
        if (a == null) throw new Fail("110001", "账号不存在");
        return a;
    }

    Map<String, Object> byCode(String code) { return find(accounts.values(), "customerCode", code); }

    Map<String, Object> bindParent(Map<String, Object> me, String code) {
        var p = byCode(code);
        if (p == null || p == me || i(p.get("customerLevel"), 0) != 1) throw new Fail("110001", "老板不存在");
        String cur = s(me.get("parentCustomerCode"));
        if (!cur.isEmpty() && !cur.equals(code)) throw new Fail("100001", "已绑定其他老板，请先解绑");
        if (cur.isEmpty()) notify(me, "已与「" + p.get("customerName") + "」绑定", "");
        me.put("parentCustomerCode", code);
        me.put("parentCustomerName", p.get("customerName"));
        me.put("parentCustomerBindTime", now());
        return secondAgent(me);
    }

    Map<String, Object> secondAgent(Map<String, Object> me) {
        String code = s(me.get("parentCustomerCode"));
        if (code.isEmpty()) return null;
        var p = byCode(code);
        return m("parentCustomerCode", code, "parentCustomerName", me.get("parentCustomerName"),
                "parentCustomerPhone", p == null ? "" : p.get("phone"), "parentCustomerBindTime", me.get("parentCustomerBindTime"));
    }

    /** Adds a system message for one account. */
    void notify(Map<String, Object> me, String title, String skipUrl) {
        list(me.computeIfAbsent("_messages", k -> new ArrayList<>())).add(m("msgId", ++seq, "msgType", "SystemMessage",
                "timestamp", now(), "title", title, "skipUrl", skipUrl, "imgUrl", ""));
    }

    private static String secret(Map<String, Object> d, String key) {
        String v = need(d, key);
        if (!v.matches("[0-9a-f]{32}")) throw new Fail("100003", "密码格式不正确");
        return v;
    }

    private void userRoutes() {
        pub("/retailer/api/common/geetest/getGeetestEnable", c -> m("geetestEnable", bool(settings.get("geetestEnable"))));
        Handler sms = c -> { sendSms(c.d); return null; };
        pub("/retailer/api/user/account/getSMSCode", sms);
        pub("/retailer/api/user/installer/sendVerificationCode", sms);
        Handler verify = c -> {
            code(phone(c.d, "phone"), need(c.d, "templateCode"), s(c.d.get("verificationCode"))).verified = true;
            return null;
        };
        pub("/retailer/api/user/account/verifySMSCode", verify);
        pub("/retailer/api/user/installer/checkVerificationCode", verify);

        pub("/retailer/api/user/installer/installerLogin", c -> {
            String phone = phone(c.d, "phone");
            var a = acct(phone);
            int fails = loginFailures.getOrDefault(phone, 0);
            captcha(c.d.get("validateGCaptcha"), fails >= i(settings.get("loginFailuresWithoutCaptcha"), 3));
            if (s(a.get("secret")).isEmpty()) throw new Fail("110005", "未设置密码，请使用验证码登录");
            if (!signedWith(c, s(a.get("secret")))) {
                loginFailures.put(phone, fails + 1);
                throw new Fail("110005", "账号或密码错误");
            }
            loginFailures.remove(phone);
            return signIn(a);
        });
        pub("/retailer/api/user/installer/installerRegister", c -> {
            String phone = phone(c.d, "phone");
            useCode(phone, "registerAndLogin", s(c.d.get("verificationCode")));
            return signIn(accounts.computeIfAbsent(phone, this::newAccount));
        });
        pub("/retailer/api/user/account/register", c -> {
            String phone = phone(c.d, "phone"), secret = secret(c.d, "password");
            useCode(phone, "userRegister", s(c.d.get("validateCode")));
            var a = accounts.computeIfAbsent(phone, this::newAccount);
            a.put("secret", secret);
            return signIn(a);
        });
        pub("/retailer/api/user/account/loginBySmS", c -> {
            String phone = phone(c.d, "account");
            useCode(phone, "login", s(c.d.get("verificationCode")));
            return signIn(acct(phone));
        });
        pub("/retailer/api/user/installer/oneClick", c -> {
            String phone = s(map(seed.get("carrierTokens")).get(need(c.d, "token")));
            if (phone.isEmpty()) throw new Fail("110002", "一键登录失败，请使用验证码登录");
            return signIn(accounts.computeIfAbsent(phone, this::newAccount));
        });
        pub("/retailer/api/user/installer/checkPhoneLogin", c -> {
            String phone = or(s(map(seed.get("carrierTokens")).get(s(c.d.get("token")))), s(c.d.get("phone")));
            var a = acct(phone);
            return m("secretMark", !s(a.get("secret")).isEmpty(), "authMark", bool(a.get("authMark")),
                    "sessionId", s(a.get("sessionId")), "customerLevel", i(a.get("customerLevel"), 2), "phone", phone);
        });
        pub("/retailer/api/user/installer/installerSetSecret", c -> {
            String phone = phone(c.d, "phone"), secret = secret(c.d, "secret");
            var a = acct(phone);
            // A signed-in account without a password sets its first one; any other change needs a reset code.
            if (c.me != a || !s(a.get("secret")).isEmpty()) useCode(phone, "forgotPassword", s(c.d.get("verificationCode")));
            a.put("secret", secret);
            return null;
        });
        user("/retailer/api/user/installer/installerSetAuth", c -> {
            Map<String, Object> d = c.d, me = c.me;
            String name = need(d, "customerName"), inviter = s(d.get("inviteCustomerCode")), parent = s(d.get("parentCustomerCode"));
            need(d, "provinceId");
            if (!inviter.isEmpty() && (byCode(inviter) == null || byCode(inviter) == me)) throw new Fail("110001", "邀请人不存在");
            if (!parent.isEmpty()) bindParent(me, parent);
            me.put("customerName", name);
            me.put("workRange", new ArrayList<>(List.of(pick(d, RANGE))));
            me.put("shopMark", i(d.get("shopMark"), 0));
            if (!inviter.isEmpty()) me.put("inviteCustomerCode", inviter);
            me.put("authMark", true);
            me.put("active", true);
            return null;
        });
        user("/retailer/api/user/installer/installerModifyAuth", c -> {
            List<Object> ranges = new ArrayList<>();
            for (var r : maps(c.d.get("workRange"))) { need(r, "provinceId"); ranges.add(pick(r, RANGE)); }
            if (ranges.isEmpty()) throw new Fail("100003", "缺少参数: workRange");
            c.me.put("workRange", ranges);
            return null;
        });
        user("/retailer/api/user/account/getUserInfo", c -> {
            Map<String, Object> me = c.me, p = pick(me, List.of("customerCode", "customerName", "bossName", "bossPhone",
                    "brandName", "businessLicensePicture", "displayAreaPicture", "signboardPicture", "shopPicture", "shopType",
                    "shopMark", "shopName", "workCard", "workType", "parentCustomerCode", "categoryList", "experienceList",
                    "workRange", "brandNameId", "shopTypeId", "workTypeId"));
            if (list(me.get("workRange")).isEmpty()) p.remove("workRange"); // no work range: the field is left out
            p.put("account", me.get("phone"));
            p.put("phone", me.get("phone"));
            p.put("name", me.get("customerName"));
            p.put("customerLevel", s(me.get("customerLevel")));
            p.put("active", bool(me.get("active")));
            return p;
        });
        user("/retailer/api/user/account/modifyUserInfo", c -> {
            var v = pick(c.d, List.of("shopName", "shopMark", "categoryList", "experienceList"));
            if (v.isEmpty()) throw new Fail("100003", "没有可修改的内容");
            if (s(v.get("shopName")).length() > 200) throw new Fail("100003", "店铺名称过长");
            c.me.putAll(v);
            return null;
        });
        user("/retailer/api/customer/info/modifyCustomer", c -> {
            var v = pick(c.d, List.of("customerName", "bossName"));
            if (c.d.containsKey("phone")) v.put("bossPhone", c.d.get("phone"));
            if (v.isEmpty() || v.values().stream().anyMatch(x -> s(x).isBlank())) throw new Fail("100003", "内容不能为空");
            c.me.putAll(v);
            return null;
        });
        user("/retailer/api/user/account/modifyPassword", c -> {
            String old = need(c.d, "oldPassword"), neu = secret(c.d, "newPassword");
            if (!old.equals(s(c.me.get("secret")))) throw new Fail("110005", "原密码错误");
            if (neu.equals(old)) throw new Fail("110006", "新密码不能与原密码相同");
            c.me.put("secret", neu);
            return null;
        });
        user("/retailer/api/user/account/modifyPhone", c -> {
            String old = phone(c.d, "oldPhone"), phone = phone(c.d, "phone");
            if (!old.equals(c.me.get("phone"))) throw new Fail("110004", "只能修改本人的手机号");
            Code oldCode = codes.get(old + "|modifyPhoneOld");
            if (oldCode == null || !oldCode.verified) throw new Fail("110002", "请先验证原手机号");
            if (accounts.containsKey(phone)) throw new Fail("120005", "该手机号已被使用");
            useCode(phone, "modifyPhoneNew", s(c.d.get("verificationCode")));
            codes.remove(old + "|modifyPhoneOld");
            accounts.remove(old);
            c.me.put("phone", phone);
            accounts.put(phone, c.me);
            return null;
        });
        user("/retailer/api/user/account/logout", c -> { endSession(c.me); return null; });
        user("/retailer/api/user/account/removeAccount", c -> {
            String phone = phone(c.d, "phone");
            if (!phone.equals(c.me.get("phone"))) throw new Fail("110004", "只能注销本人的账号");
            useCode(phone, "logout", s(c.d.get("verificationCode")));
            endSession(c.me);
            accounts.remove(phone);
            return null;
        });
        // Older password and registration screens.
        pub("/retailer/api/user/account/forgetSecret", c -> {
            String phone = phone(c.d, "phone"), secret = secret(c.d, "secret");
            var a = acct(phone);
            useCode(phone, or(s(c.d.get("templateCode")), "forgotPassword"), s(c.d.get("validateCode")));
            a.put("secret", secret);
            return null;
        });
        user("/retailer/api/user/account/setSecret", c -> { c.me.put("secret", secret(c.d, "secret")); return null; });
        user("/retailer/api/customer/info/customerRegister", c -> {
            Map<String, Object> d = c.d, me = c.me;
            need(d, "customerName");
            String parent = s(d.get("parentCustomerCode"));
            if (!parent.isEmpty()) bindParent(me, parent);
            me.putAll(pick(d, List.of("customerLevel", "customerName", "bossName", "bossPhone", "businessLicensePicture",
                    "signboardPicture", "displayAreaPicture", "shopPicture", "shopTypeId", "brandNameId", "workTypeId", "workCard")));
            List<Object> ranges = new ArrayList<>();
            for (var r : maps(d.get("workRange"))) ranges.add(pick(r, RANGE));
            if (!ranges.isEmpty()) me.put("workRange", ranges);
            me.put("authMark", true);
            me.put("active", true);
            return m("active", true, "userKey", me.get("userKey"), "sessionId", me.get("sessionId"));
        });
    }

    // ---- small helpers

    static String now() { return String.valueOf(System.currentTimeMillis()); }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String s(Object o) {
        if (o == null) return "";
        if (o instanceof BigDecimal) return ((BigDecimal) o).stripTrailingZeros().toPlainString();
        return o.toString();
    }

    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    static BigDecimal num(Object o) { return s(o).isBlank() ? BigDecimal.ZERO : new BigDecimal(s(o).trim()); }

    static int i(Object o, int def) { return s(o).isBlank() ? def : num(o).intValue(); }

    static boolean bool(Object o) { return o instanceof Boolean ? (Boolean) o : s(o).equals("true") || s(o).equals("1"); }

    static String need(Map<String, Object> d, String k) {
        String v = s(d.get(k)).trim();
        if (v.isEmpty()) throw new Fail("100003", "缺少参数: " + k);
        return v;
    }

    static String phone(Map<String, Object> d, String k) {
        String v = need(d, k);
        if (!v.matches("\\d{11}")) throw new Fail("100003", "手机号格式不正确");
        return v;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) out.put((String) kv[k], kv[k + 1]);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Object o) { return o == null ? new ArrayList<>() : (List<T>) o; }

    static List<Map<String, Object>> maps(Object o) { return list(o); }

    static Map<String, Object> pick(Map<String, Object> src, List<String> keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) if (src.containsKey(k)) out.put(k, src.get(k));
        return out;
    }

    static Map<String, Object> find(Iterable<Map<String, Object>> l, String k, Object v) {
        for (var x : l) if (s(x.get(k)).equals(s(v))) return x;
        return null;
    }

    /** The slice start..start+limit of a list, as the app's paged calls ask. */
    static <T> List<T> page(List<T> l, Map<String, Object> d) {
        int from = Math.min(Math.max(i(d.get("start"), 0), 0), l.size());
        return new ArrayList<>(l.subList(from, (int) Math.min(l.size(), (long) from + i(d.get("limit"), l.size()))));
    }
}
