/*
 * Serves the app's HTTP API from an in-memory model: handle parses each exchange into a Req, runs
 * route while holding the single LOCK, and writes the resulting Reply. Any exception becomes a
 * code-1 envelope sent with status 200. route serves the non-API content first: chapter pages,
 * images, pages, downloads, the share page and the patch jar. Next it checks the USER_ID /
 * USER_LOGIN_TOKEN pair and answers 401 for a stale pair unless the path is listed in
 * NO_TOKEN_CHECK; a USER_ID that is empty or "0" counts as anonymous. Only then does it dispatch
 * to the endpoint. start must run first, because it loads data and seeds the users that every
 * handler reads. A token comes only from loginBean, and password changes, resets and logout clear
 * it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A small replacement of the app's backend, for running and testing the app on this machine.
 *
 * The app's own server cannot be had. This program serves the contract the app's code uses
 * (the endpoints of com.rennevan.base.Urls, see shared/api.md) on 127.0.0.1, answering with the
 * {code, msg, data} envelope (code 0 = success). Every answer is computed from a small data file
 * shipped beside it (stubs/server/data.json: categories, books with chapters, sites, rankings,
 * book lists, feeds, notice, version, ads) and from what the request sent; users, tokens, SMS codes,
 * shelves, preferences and feedback are kept in memory for the life of the process.
 *
 * Chapter text goes the way the app fetches it: /book/catalogue gives a page-URL template on a
 * "site" served here (/site/{siteId}/book/{bookId}/{chapterKey}.html), /site/list gives each site's
 * charset and CSS rules, /ver/decode the version of those rules. Covers and ad images are solid
 * colour PNGs computed here; /ver/app points to a small package file served here.
 *
 * Start: java -cp ... server.ReplacementServer PORT [DATA_FILE]  (default stubs/server/data.json),
 * or in-process with ReplacementServer.start(port, dataFile). The app's base URL setting
 * (Constants.SP_BASE_URL) must point at http://127.0.0.1:PORT.
 */
public class ReplacementServer {

    /** The code a request gets when its USER_ID / USER_LOGIN_TOKEN headers do not match a login. */
    public static final int CODE_TOKEN_EXPIRED = 401;
    /** The code of every other refusal. */
    public static final int CODE_FAIL = 1;

    private static final int PAGE_SIZE = 10;
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object LOCK = new Object();

    private static HttpServer server;
    private static int boundPort = -1;
    private static Data data;

    // In-memory state: users and what they sent.
    private static final Map<String, User> usersById = new LinkedHashMap<>();
    private static final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, millis}
    private static final Map<String, String> devicePreferences = new HashMap<>();
    private static final Map<String, Set<String>> readingRecords = new HashMap<>();
    private static final Map<String, Integer> refreshOffsets = new HashMap<>();
    private static final Map<String, Boolean> devicePush = new HashMap<>();
    private static final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private static final List<Map<String, Object>> crashLogs = new ArrayList<>();
    private static int nextUserId = 10001;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : null;
        int p = start(port, file);
        System.out.println("ReplacementServer listening on http://127.0.0.1:" + p);
        try {
            Thread.currentThread().join();   // the server's threads are daemons: keep the process
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port) and returns the bound port. A second
     * call in the same JVM returns the port of the running server.
     */
    public static synchronized int start(int port, String dataFile) throws IOException {
        if (server != null) {
            return boundPort;
        }
        String path = dataFile != null ? dataFile : "stubs/server/data.json";
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
        for (SeedUser seed : data.users) {
            User u = newUser(seed.userName, seed.password);
            u.mobile = seed.mobile;
            u.nickname = seed.nickname;
            u.gender = seed.gender;
            u.preference = seed.preference == null ? "" : seed.preference;
        }
        final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", ReplacementServer::handle);
        s.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread so that the dispatcher thread is a daemon too: a test JVM
        // that started the server in-process can still exit.
        Thread starter = new Thread(s::start, "replacement-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
        boundPort = s.getAddress().getPort();
        return boundPort;
    }

    /** The last SMS code made for this phone number, or null (for tests: no endpoint shows it). */
    public static String lastSmsCode(String phone) {
        synchronized (LOCK) {
            String[] c = smsCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            Reply reply;
            synchronized (LOCK) {
                reply = route(req);
            }
            System.out.println(req.method + " " + req.path + " -> " + reply.status + " " + reply.summary);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = GSON.toJson(envelope(CODE_FAIL, "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } finally {
            ex.close();
        }
    }

    /** One request: path, merged query and form parameters, headers, and the base URL it came in on. */
    private static class Req {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final String base;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            String host = headers.getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + boundPort);
            parseForm(ex.getRequestURI().getRawQuery(), params);
            try (InputStream in = ex.getRequestBody()) {
                byte[] body = readAll(in);
                String ct = headers.getFirst("Content-Type");
                if (body.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded"))) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
            }
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v.trim();
        }

        String device() {
            String d = p("deviceId");
            return d.isEmpty() ? header("d") : d;
        }

        String abs(String pathOrUrl) {
            if (pathOrUrl == null || pathOrUrl.isEmpty()) {
                return "";
            }
            return pathOrUrl.startsWith("/") ? base + pathOrUrl : pathOrUrl;
        }
    }

    private static class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        String summary = "";
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception ignored) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> envelope(int code, String msg, Object d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", d);
        return m;
    }

    private static Reply json(int code, String msg, Object d) {
        Reply r = new Reply();
        r.body = GSON.toJson(envelope(code, msg, d)).getBytes(StandardCharsets.UTF_8);
        r.summary = "code=" + code + (code != 0 ? " " + msg : "");
        return r;
    }

    private static Reply ok(Object d) {
        return json(0, "ok", d);
    }

    private static Reply ok(String msg, Object d) {
        return json(0, msg, d);
    }

    private static Reply fail(String msg) {
        return json(CODE_FAIL, msg, null);
    }

    private static Reply raw(int status, String contentType, byte[] body) {
        Reply r = new Reply();
        r.status = status;
        r.contentType = contentType;
        r.body = body;
        r.summary = contentType + " " + body.length + "B";
        return r;
    }

    private static Reply notFound() {
        return raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ routing

    /** Endpoints that log a user in or act without a login: a stale token is not held against them. */
    private static final Set<String> NO_TOKEN_CHECK = new LinkedHashSet<>(java.util.Arrays.asList(
            "/user/reg", "/user/reg/mobile", "/user/login", "/user/forget/check", "/user/forget/update",
            "/user/reg/mobile/sms", "/user/sms/find", "/user/3login/wx", "/user/3login/qq",
            "/user/create/wx", "/user/create/qq", "/user/3bind/wx", "/user/3bind/qq", "/user/logout"));

    private static Reply route(Req q) {
        String path = q.path;
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        // Content served to the device outside the API: chapter pages, images, pages, packages.
        if (path.startsWith("/site/") && path.endsWith(".html")) {
            return chapterPage(q, path);
        }
        if (path.startsWith("/img/")) {
            return image(path);
        }
        if (path.startsWith("/page/")) {
            return htmlPage(path.substring("/page/".length()));
        }
        if (path.startsWith("/download/")) {
            return download(path.substring("/download/".length()));
        }
        if (path.equals("/share")) {
            return sharePage(q);
        }
        if (path.startsWith("/android/robust/") && path.endsWith("/patch.jar")) {
            return patchJar(path.substring("/android/robust/".length(), path.length() - "/patch.jar".length()));
        }

        // Login check from the two headers.
        User user = null;
        String uid = q.header("USER_ID");
        if (!uid.isEmpty() && !uid.equals("0")) {
            User u = usersById.get(uid);
            if (u != null && u.token != null && u.token.equals(q.header("USER_LOGIN_TOKEN"))) {
                user = u;
            } else if (!NO_TOKEN_CHECK.contains(path)) {
                return json(CODE_TOKEN_EXPIRED, "登录已过期，请重新登录", null);
            }
        }

        switch (path) {
            // ---- user and account
            case "/user/reg": return userReg(q);
            case "/user/reg/mobile": return userRegMobile(q);
            case "/user/login": return userLogin(q);
            case "/user/forget/check": return forgetCheck(q);
            case "/user/forget/update": return forgetUpdate(q);
            case "/user/reg/mobile/sms": return smsRegister(q);
            case "/user/sms/find": return smsFind(q);
            case "/user/sms/bind": return smsBind(q, user);
            case "/user/bind/mobile": return bindMobile(q, user);
            case "/user/3login/wx": return thirdLogin(q, true);
            case "/user/3login/qq": return thirdLogin(q, false);
            case "/user/create/wx": return thirdCreate(q, true);
            case "/user/create/qq": return thirdCreate(q, false);
            case "/user/3bind/wx": return thirdBindExisting(q, true);
            case "/user/3bind/qq": return thirdBindExisting(q, false);
            case "/user/wx/bind": return thirdBindLoggedIn(q, user, true);
            case "/user/qq/bind": return thirdBindLoggedIn(q, user, false);
            case "/user/login/info": return userInfo(q, user);
            case "/user/set/name": return setName(q, user);
            case "/user/set/gender": return setGender(q, user);
            case "/user/set/avatar": return setAvatar(q, user);
            case "/user/reset/password": return resetPassword(q, user);
            case "/user/logout": return logout(q);
            case "/user/preference/sync": return preferenceSync(q, user);
            case "/v2/push/user": return pushUser(q, user);
            case "/v1/book/syncReadingRecord": return syncReadingRecord(q, user);
            // ---- discovery
            case "/v2/index": return v2Index(q, user);
            case "/v2/index/module2": return v2Module2(q, user);
            case "/v2/girl": return genderFeed(q, "female");
            case "/v2/boy": return genderFeed(q, "male");
            case "/v2/girl/refresh": return feedRefresh(q, "female");
            case "/v2/boy/refresh": return feedRefresh(q, "male");
            case "/index/rand": return randomBook(q, user);
            case "/index/like": return ok(cores(q, liked(q, user)));
            case "/index/personal": return personal(q, user);
            case "/index/preferences": return preferenceBooks(q);
            case "/book/finish/all": return finishAll(q);
            case "/book/detail": return bookDetail(q);
            case "/book/same/hot": return sameHot(q);
            case "/book/friend/read": return friendRead(q);
            case "/book/author": return authorBooks(q);
            case "/search/hotkey": return hotKeys(q);
            case "/search/match": return searchMatch(q);
            case "/search/book": return searchBook(q);
            case "/search/choice": return searchChoice(q);
            case "/search/booklist": return searchBookList(q);
            // ---- library
            case "/category/list/male": return categoryList(q, "male");
            case "/category/list/female": return categoryList(q, "female");
            case "/category/major/list/config": return categoryConfig(q);
            case "/book/category": return bookCategory(q);
            case "/book/rank/gender": return rankGender(q);
            case "/book/rank/list": return rankList(q);
            case "/category/list": return preferenceCategories();
            // ---- book lists
            case "/booklist/gender/list": return bookListGender(q);
            case "/booklist/info": return bookListInfo(q);
            case "/booklist/detail": return bookListDetail(q);
            case "/booklist/refresh": return bookListRefresh(q);
            case "/booklist/user": return bookListUser(user);
            case "/booklist/user/sync": return bookListUserSync(q, user);
            // ---- shelf
            case "/bookshelf/refresh": return shelfRefresh(q);
            case "/bookshelf/user": return shelfUser(q, user);
            case "/bookshelf/user/sync": return shelfUserSync(q, user);
            // ---- reader and sources
            case "/book/catalogue": return catalogue(q);
            case "/book/site/list": return bookSites(q);
            case "/ver/decode": return ok(data.configVersion);
            case "/site/list": return siteList();
            // ---- ads, system, version, logs
            case "/ad/start": return ads(q, "start");
            case "/ad/book/detail": return ads(q, "bookDetail");
            case "/ad/book/end": return ads(q, "bookEnd");
            case "/v2/sys/sdk": return adSdk(q);
            case "/notice": return ok(data.notice);
            case "/sys/share/get": return ok(q.abs("/share"));
            case "/sys/privacy": return htmlContent(data.privacy);
            case "/sys/disclaimer": return htmlContent(data.disclaimer);
            case "/feedback/systemFeedBack": return feedback(q, user);
            case "/ver/app": return appVersion(q);
            case "/ver/app/patch": return patchInfo(q);
            case "/log/save": return logSave(q, user);
            default: return notFound();
        }
    }

    // ------------------------------------------------------------------ users

    private static final String ACCOUNT_RE = "[0-9A-Za-z\u4e00-\u9fa5]{3,15}";
    private static final String PASSWORD_RE = "[0-9A-Za-z]{6,20}";
    private static final String PHONE_RE = "1[3-9]\\d{9}";

    private static class User {
        String userId;
        String userName;
        String password;
        String mobile = "";
        String nickname = "";
        String avatar = "-1";
        int gender = -1;
        String preference = "";
        String token;
        String qqId = "";
        String qqNick = "";
        String weixinId = "";
        String weixinNick = "";
        boolean thirdParty;
        boolean push = true;
        List<String> shelf = new ArrayList<>();
        List<String> bookLists = new ArrayList<>();
    }

    private static User newUser(String userName, String password) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.userName = userName;
        u.password = password;
        u.nickname = userName;
        usersById.put(u.userId, u);
        return u;
    }

    private static User findUser(String account) {
        for (User u : usersById.values()) {
            if (account.equals(u.userName) || (!u.mobile.isEmpty() && account.equals(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    private static User findByMobile(String mobile) {
        for (User u : usersById.values()) {
            if (!u.mobile.isEmpty() && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static User findByOpenId(String openid, boolean wx) {
        for (User u : usersById.values()) {
            if (openid.equals(wx ? u.weixinId : u.qqId)) {
                return u;
            }
        }
        return null;
    }

    /** Logs the user in: a fresh token, which the later requests' headers must carry. */
    private static Map<String, Object> loginBean(Req q, User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("token", u.token);
        m.put("name", u.userName);
        m.put("avatar", u.avatar);
        m.put("default_avatar", q.abs(data.avatarDefault));
        m.put("thirdParty", u.thirdParty);
        m.put("preference", u.preference);
        return m;
    }

    private static Reply userReg(Req q) {
        String name = q.p("userName");
        String pwd = q.p("password");
        if (!name.matches(ACCOUNT_RE)) {
            return fail("账号须为3-15位字母、数字或汉字");
        }
        if (!pwd.matches(PASSWORD_RE)) {
            return fail("密码须为6-20位字母或数字");
        }
        if (findUser(name) != null) {
            return fail("该账号已被注册");
        }
        User u = newUser(name, pwd);
        u.preference = devicePreferences.getOrDefault(q.header("d"), "");
        return ok("注册成功", loginBean(q, u));
    }

    private static Reply userRegMobile(Req q) {
        String mobile = q.p("mobile");
        String pwd = q.p("password");
        if (!mobile.matches(PHONE_RE)) {
            return fail("请输入正确的手机号");
        }
        if (!pwd.matches(PASSWORD_RE)) {
            return fail("密码须为6-20位字母或数字");
        }
        if (findUser(mobile) != null || findByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        String err = checkSms(mobile, q.p("authNum"));
        if (err != null) {
            return fail(err);
        }
        User u = newUser(mobile, pwd);
        u.mobile = mobile;
        u.preference = devicePreferences.getOrDefault(q.header("d"), "");
        return ok("注册成功", loginBean(q, u));
    }

    private static Reply userLogin(Req q) {
        User u = findUser(q.p("userName"));
        if (u == null || u.password == null || !u.password.equals(q.p("password"))) {
            return fail("账号或密码错误");
        }
        return ok("登录成功", loginBean(q, u));
    }

    private static Reply forgetCheck(Req q) {
        User u = findUser(q.p("val"));
        if (u == null) {
            return fail("该账号不存在");
        }
        if (u.mobile.isEmpty()) {
            return fail("该账号未绑定手机号，无法找回密码");
        }
        return ok("请验证绑定的手机号", null);
    }

    private static Reply forgetUpdate(Req q) {
        String mobile = q.p("mobile");
        User u = findByMobile(mobile);
        if (u == null) {
            return fail("该手机号未绑定账号");
        }
        if (!q.p("password").matches(PASSWORD_RE)) {
            return fail("密码须为6-20位字母或数字");
        }
        String err = checkSms(mobile, q.p("authNum"));
        if (err != null) {
            return fail(err);
        }
        u.password = q.p("password");
        u.token = null;
        return ok("密码已重置，请重新登录", null);
    }

    private static Reply sendSms(String mobile) {
        // The code is only recorded in smsCodes with its creation time. No text message reaches
        // the phone, so lastSmsCode is the only way to read it.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("SMS to " + mobile + " (code kept by the server)");
        return ok("验证码已发送", null);
    }

    /** Checks the SMS code made for this phone; a used code is spent. Returns an error or null. */
    private static String checkSms(String mobile, String code) {
        String[] c = smsCodes.get(mobile);
        if (c == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_VALID_MS) {
            smsCodes.remove(mobile);
            return "验证码已过期，请重新获取";
        }
        if (!c[0].equals(code)) {
            return "验证码错误";
        }
        smsCodes.remove(mobile);
        return null;
    }

    private static Reply smsRegister(Req q) {
        String mobile = q.p("mobile");
        if (!mobile.matches(PHONE_RE)) {
            return fail("请输入正确的手机号");
        }
        if (findByMobile(mobile) != null || findUser(mobile) != null) {
            return fail("该手机号已注册");
        }
        return sendSms(mobile);
    }

    private static Reply smsFind(Req q) {
        String mobile = q.p("mobile");
        User u = findUser(q.p("username"));
        if (u == null) {
            return fail("该账号不存在");
        }
        if (!mobile.equals(u.mobile)) {
            return fail("手机号与账号绑定的手机号不一致");
        }
        return sendSms(mobile);
    }

    private static Reply smsBind(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        String mobile = q.p("mobile");
        if (!mobile.matches(PHONE_RE)) {
            return fail("请输入正确的手机号");
        }
        User other = findByMobile(mobile);
        if (other != null && other != user) {
            return fail("该手机号已绑定其他账号");
        }
        return sendSms(mobile);
    }

    private static Reply bindMobile(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        String mobile = q.p("mobile");
        User other = findByMobile(mobile);
        if (other != null && other != user) {
            return fail("该手机号已绑定其他账号");
        }
        String err = checkSms(mobile, q.p("authNum"));
        if (err != null) {
            return fail(err);
        }
        user.mobile = mobile;
        return ok("手机号绑定成功", null);
    }

    /** The Umeng profile the app sends: {gender, openid, avatar, nick_name}. */
    private static JsonObject thirdJson(Req q) {
        try {
            JsonObject o = JsonParser.parseString(q.p("json")).getAsJsonObject();
            return o.has("openid") && !o.get("openid").getAsString().isEmpty() ? o : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void bindThird(User u, JsonObject o, boolean wx) {
        if (wx) {
            u.weixinId = str(o, "openid");
            u.weixinNick = str(o, "nick_name");
        } else {
            u.qqId = str(o, "openid");
            u.qqNick = str(o, "nick_name");
        }
    }

    private static Reply thirdLogin(Req q, boolean wx) {
        JsonObject o = thirdJson(q);
        if (o == null) {
            return fail("授权信息无效");
        }
        User u = findByOpenId(str(o, "openid"), wx);
        if (u == null) {
            // Unknown account: userId "0" makes the app offer "new account" or "bind existing".
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", "0");
            m.put("token", "");
            m.put("name", str(o, "nick_name"));
            m.put("avatar", str(o, "avatar").isEmpty() ? "-1" : str(o, "avatar"));
            m.put("default_avatar", q.abs(data.avatarDefault));
            m.put("thirdParty", true);
            m.put("preference", "");
            return ok("该账号尚未注册", m);
        }
        return ok("登录成功", loginBean(q, u));
    }

    private static Reply thirdCreate(Req q, boolean wx) {
        JsonObject o = thirdJson(q);
        if (o == null) {
            return fail("授权信息无效");
        }
        if (findByOpenId(str(o, "openid"), wx) != null) {
            return fail("该" + (wx ? "微信" : "QQ") + "已绑定账号，请直接登录");
        }
        String base = (wx ? "wx" : "qq") + str(o, "openid").replaceAll("[^0-9A-Za-z]", "");
        base = base.length() > 12 ? base.substring(0, 12) : base;
        String name = base;
        for (int i = 1; findUser(name) != null; i++) {
            name = base + i;
        }
        User u = newUser(name, null);
        u.thirdParty = true;
        u.nickname = str(o, "nick_name").isEmpty() ? name : str(o, "nick_name");
        if (str(o, "avatar").startsWith("http")) {
            u.avatar = str(o, "avatar");
        }
        String g = str(o, "gender");
        u.gender = g.equals("男") || g.equals("1") || g.equals("m") ? 1 : g.equals("女") || g.equals("0") || g.equals("f") ? 0 : -1;
        u.preference = devicePreferences.getOrDefault(q.header("d"), "");
        bindThird(u, o, wx);
        return ok("账号创建成功", loginBean(q, u));
    }

    private static Reply thirdBindExisting(Req q, boolean wx) {
        JsonObject o = thirdJson(q);
        if (o == null) {
            return fail("授权信息无效");
        }
        User u = findUser(q.p("userName"));
        if (u == null || u.password == null || !u.password.equals(q.p("password"))) {
            return fail("账号或密码错误");
        }
        User other = findByOpenId(str(o, "openid"), wx);
        if (other != null && other != u) {
            return fail("该" + (wx ? "微信" : "QQ") + "已绑定其他账号");
        }
        bindThird(u, o, wx);
        return ok("绑定成功", loginBean(q, u));
    }

    private static Reply thirdBindLoggedIn(Req q, User user, boolean wx) {
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject o = thirdJson(q);
        if (o == null) {
            return fail("授权信息无效");
        }
        User other = findByOpenId(str(o, "openid"), wx);
        if (other != null && other != user) {
            return fail("该" + (wx ? "微信" : "QQ") + "已绑定其他账号");
        }
        bindThird(user, o, wx);
        return ok((wx ? "微信" : "QQ") + "绑定成功", null);
    }

    private static Reply userInfo(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        String asked = q.p("User_Id");
        if (!asked.isEmpty() && !asked.equals(user.userId)) {
            return fail("无权查看该用户信息");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", user.userId);
        m.put("nickname", user.nickname);
        m.put("avatar", user.avatar);
        Set<String> read = readingRecords.getOrDefault("u" + user.userId, Collections.<String>emptySet());
        m.put("level", 1 + Math.min(9, (read.size() + user.shelf.size()) / 3));
        m.put("gender", user.gender);
        m.put("mobile", user.mobile);
        m.put("qqId", user.qqId);
        m.put("qqNick", user.qqNick);
        m.put("weixinId", user.weixinId);
        m.put("weixinNick", user.weixinNick);
        return ok(m);
    }

    private static Reply setName(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        String n = q.p("nickName");
        if (n.isEmpty() || n.length() > 16) {
            return fail("昵称须为1-16个字符");
        }
        user.nickname = n;
        return ok("昵称修改成功", null);
    }

    private static Reply setGender(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        String g = q.p("gender");
        if (!g.equals("male") && !g.equals("female")) {
            return fail("性别参数错误");
        }
        user.gender = g.equals("male") ? 1 : 0;
        return ok("性别修改成功", null);
    }

    private static Reply setAvatar(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        int idx;
        try {
            idx = Integer.parseInt(q.p("avatar"));
        } catch (NumberFormatException e) {
            return fail("头像参数错误");
        }
        if (idx < -1 || idx > 8) {
            return fail("头像参数错误");
        }
        user.avatar = String.valueOf(idx);
        return ok("头像修改成功", user.avatar);
    }

    private static Reply resetPassword(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        if (user.password == null || !user.password.equals(q.p("oldPassword"))) {
            return fail("原密码错误");
        }
        String n = q.p("newPassword");
        if (!n.matches(PASSWORD_RE)) {
            return fail("密码须为6-20位字母或数字");
        }
        if (!n.equals(q.p("reNewPassword"))) {
            return fail("两次输入的密码不一致");
        }
        user.password = n;
        user.token = null;
        return ok("密码修改成功，请重新登录", null);
    }

    private static Reply logout(Req q) {
        User u = usersById.get(q.p("userId"));
        if (u != null && u.token != null && u.token.equals(q.header("USER_LOGIN_TOKEN"))) {
            u.token = null;
        }
        return ok("已退出登录", null);
    }

    private static Reply preferenceSync(Req q, User user) {
        String prefs = cleanCsv(q.p("preferences"));
        devicePreferences.put(q.header("d"), prefs);
        if (user != null) {
            user.preference = prefs;
        }
        return ok("偏好已同步", null);
    }

    private static Reply pushUser(Req q, User user) {
        String s = q.p("status");
        if (!s.equals("1") && !s.equals("0")) {
            return fail("参数错误");
        }
        if (user != null) {
            user.push = s.equals("1");
        }
        devicePush.put(q.header("d"), s.equals("1"));
        return ok(s.equals("1") ? "推送已开启" : "推送已关闭", Boolean.TRUE);
    }

    private static Reply syncReadingRecord(Req q, User user) {
        String device = q.device();
        Set<String> set = readingRecords.computeIfAbsent(device, k -> new LinkedHashSet<>());
        int added = 0;
        for (String id : csv(q.p("bookId"))) {
            Book b = book(id);
            if (b != null && set.add(id)) {
                b.read = String.valueOf(parseLong(b.read) + 1);   // one more reader
                added++;
            }
            if (b != null && user != null) {
                readingRecords.computeIfAbsent("u" + user.userId, k -> new LinkedHashSet<>()).add(id);
            }
        }
        return ok("已同步" + added + "条阅读记录", null);
    }

    // ------------------------------------------------------------------ books: helpers

    private static Book book(String id) {
        for (Book b : data.books) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    private static Category category(String id) {
        for (Category c : data.categories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static Site site(String id) {
        for (Site s : data.sites) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static String genderOf(Book b) {
        Category c = category(b.cate);
        return c == null ? "" : c.gender;
    }

    private static String cateName(Book b) {
        Category c = category(b.cate);
        return c == null ? "" : c.name;
    }

    private static long updatedMillis(Book b) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(b.updated).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    private static String primarySite(Book b) {
        if (b.siteId != null && !b.siteId.isEmpty()) {
            return b.siteId;
        }
        return sortedSources(b).get(0).siteId;
    }

    private static List<Source> sortedSources(Book b) {
        List<Source> l = new ArrayList<>(b.sources);
        l.sort((x, y) -> y.weight - x.weight);
        return l;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    private static List<String> csv(String s) {
        List<String> l = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                l.add(p.trim());
            }
        }
        return l;
    }

    private static String cleanCsv(String s) {
        return String.join(",", csv(s));
    }

    private static Comparator<Book> order(String sort) {
        switch (sort == null ? "" : sort) {
            case "hot": return (a, b) -> Long.compare(parseLong(b.read), parseLong(a.read));
            case "fav": return (a, b) -> Long.compare(parseLong(b.fav), parseLong(a.fav));
            case "new": return (a, b) -> Long.compare(updatedMillis(b), updatedMillis(a));
            case "words": return (a, b) -> Long.compare(parseLong(b.words), parseLong(a.words));
            default: return null;
        }
    }

    private static List<Book> sorted(List<Book> in, String sort) {
        List<Book> l = new ArrayList<>(in);
        Comparator<Book> c = order(sort);
        if (c != null) {
            l.sort(c);
        }
        return l;
    }

    private static List<Book> ofGender(String gender) {
        List<Book> l = new ArrayList<>();
        for (Book b : data.books) {
            if (gender == null || gender.isEmpty() || genderOf(b).equals(gender)) {
                l.add(b);
            }
        }
        return l;
    }

    /** Books whose category is among the preference ids; all books when none match. */
    private static List<Book> ofPreferences(String prefs) {
        List<String> ids = csv(prefs);
        List<Book> l = new ArrayList<>();
        for (Book b : data.books) {
            if (ids.contains(b.cate)) {
                l.add(b);
            }
        }
        return l.isEmpty() ? new ArrayList<>(data.books) : l;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int pageParam(Req q) {
        try {
            return Math.max(1, Integer.parseInt(q.p("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static int totalPages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static <T> T at(List<T> l, int i) {
        return l.isEmpty() ? null : l.get(Math.floorMod(i, l.size()));
    }

    /** The common fields of a book as the app's book beans read them. */
    private static Map<String, Object> bookCore(Req q, Book b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("name", b.name);
        m.put("author", b.author);
        m.put("cover", q.abs(b.cover));
        m.put("intro", b.intro);
        m.put("majorCate", b.cate);
        m.put("majorName", cateName(b));
        m.put("majorCateName", cateName(b));
        m.put("minorName", b.minor);
        m.put("words", b.words);
        m.put("over", b.over);
        m.put("read", b.read);
        m.put("fav", b.fav);
        m.put("siteId", primarySite(b));
        m.put("chapter", b.chapters.size());
        m.put("lastChapter", b.chapters.isEmpty() ? "" : b.chapters.get(b.chapters.size() - 1).name);
        m.put("updateTime", updatedMillis(b));
        return m;
    }

    /** ui/shelf/bean/NetBookBean. */
    private static Map<String, Object> netBook(Req q, Book b) {
        Map<String, Object> m = bookCore(q, b);
        m.put("updateTime", String.valueOf(updatedMillis(b)));
        m.put("miniCategory", b.minor);
        m.put("updated", 1);
        m.put("lastRead", 0);
        m.put("weekMarkNum", String.valueOf(parseLong(b.fav) / 52));
        m.put("monthMarkNum", String.valueOf(parseLong(b.fav) / 12));
        m.put("retention", "0");
        return m;
    }

    private static List<Map<String, Object>> cores(Req q, List<Book> books) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Book b : books) {
            l.add(bookCore(q, b));
        }
        return l;
    }

    // ------------------------------------------------------------------ discovery

    private static String userPrefs(Req q, User user) {
        String p = q.p("preferences");
        if (p.isEmpty() && user != null) {
            p = user.preference;
        }
        if (p.isEmpty()) {
            p = devicePreferences.getOrDefault(q.header("d"), "");
        }
        return p;
    }

    /** The books of the caller's taste, most read first: the feed's likes, /index/like and the daily picks. */
    private static List<Book> liked(Req q, User user) {
        return sorted(ofPreferences(userPrefs(q, user)), "hot");
    }

    private static Reply v2Index(Req q, User user) {
        String gender = q.p("gender").equals("0") ? "female" : "male";
        List<Book> liked = liked(q, user);
        List<Book> hot = sorted(ofGender(gender), "hot");
        List<Book> fav = sorted(ofGender(gender), "fav");
        List<Rank> ranks = new ArrayList<>();
        for (Rank r : data.ranks) {
            if (r.gender.equals(gender)) {
                ranks.add(r);
            }
        }
        for (Rank r : data.ranks) {
            if (!r.gender.equals(gender)) {
                ranks.add(r);
            }
        }
        List<Map<String, Object>> module1 = new ArrayList<>();
        for (int i = 0; i < ranks.size(); i++) {
            Rank r = ranks.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("like", bookCore(q, at(liked, i)));
            item.put("hot", bookCore(q, at(hot, i + 1)));
            item.put("friend", bookCore(q, at(fav, i + 2)));
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("title", r.rankName);
            rank.put("rankId", r.rankId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Book b : page(rankBooks(r), 1, 3)) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("bookId", b.id);
                e.put("name", b.name);
                e.put("author", b.author);
                e.put("cover", q.abs(b.cover));
                list.add(e);
            }
            rank.put("list", list);
            item.put("rank", rank);
            module1.add(item);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("likes", cores(q, page(liked, 1, 6)));
        d.put("module1", module1);
        return ok(d);
    }

    private static Reply v2Module2(Req q, User user) {
        String gender = q.p("gender").equals("0") ? "female" : "male";
        List<Book> liked = sorted(ofPreferences(userPrefs(q, user)), "fav");
        List<Book> newest = sorted(ofGender(gender), "new");
        List<Book> fav = sorted(data.books, "fav");
        List<Book> hot = sorted(data.books, "hot");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < data.books.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("week", bookCore(q, at(newest, i)));
            item.put("like", bookCore(q, at(liked, i)));
            item.put("friend", bookCore(q, at(fav, i)));
            item.put("hot", bookCore(q, at(hot, i)));
            items.add(item);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("module2", items);
        return ok(d);
    }

    private static List<Book> sectionPool(Section s, String gender) {
        List<Book> pool = new ArrayList<>();
        for (Book b : ofGender(gender)) {
            if (s.over == null || s.over == b.over) {
                pool.add(b);
            }
        }
        return sorted(pool, s.sort);
    }

    private static List<Map<String, Object>> sectionBooks(Req q, Section s, String gender, int offset) {
        List<Book> pool = sectionPool(s, gender);
        List<Map<String, Object>> l = new ArrayList<>();
        int n = Math.min(s.count, pool.size());
        for (int i = 0; i < n; i++) {
            l.add(bookCore(q, at(pool, offset + i)));
        }
        return l;
    }

    private static Map<String, Object> bookListSummary(Req q, BookList bl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", bl.id);
        m.put("bookListId", bl.id);
        m.put("name", bl.name);
        m.put("desc", bl.desc);
        m.put("cover", bookListCovers(q, bl));
        m.put("bookNum", String.valueOf(bl.books.size()));
        m.put("favNum", bl.fav);
        m.put("createAt", bl.createAt);
        return m;
    }

    private static String bookListCovers(Req q, BookList bl) {
        List<String> covers = new ArrayList<>();
        for (BookListEntry e : bl.books) {
            Book b = book(e.bookId);
            if (b != null) {
                covers.add(q.abs(b.cover));
            }
        }
        return String.join(",", covers);
    }

    private static Reply genderFeed(Req q, String gender) {
        // a freshly loaded channel page starts each section at its first batch again
        refreshOffsets.keySet().removeIf(k -> k.startsWith(q.header("d") + "|"));
        Feed feed = data.feeds.get(gender);
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Banner b : feed.banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", b.title);
            m.put("type", b.type);
            m.put("data", b.type == 3 ? q.abs(b.data) : b.data);
            m.put("image", q.abs(b.image));
            m.put("xBannerUrl", q.abs(b.image));
            banners.add(m);
        }
        String flag = gender.equals("male") ? "1" : "0";
        List<Map<String, Object>> info = new ArrayList<>();
        for (Section s : feed.sections) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", s.title);
            m.put("key", s.key);
            m.put("view", s.view);
            m.put("type", s.type);
            List<Map<String, Object>> lists = new ArrayList<>();
            if (s.type == 2) {
                for (BookList bl : data.booklists) {
                    if (bl.gender.equals(flag)) {
                        lists.add(bookListSummary(q, bl));
                    }
                }
                m.put("books", new ArrayList<>());
            } else {
                m.put("books", sectionBooks(q, s, gender, 0));
            }
            m.put("booklist", lists);
            info.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("banner", banners);
        d.put("info", info);
        return ok(d);
    }

    /** "换一批": the next books of that section, moving on by one batch per press and device. */
    private static Reply feedRefresh(Req q, String gender) {
        String key = q.p("key");
        for (Section s : data.feeds.get(gender).sections) {
            if (s.key.equals(key) && s.type != 2) {
                String k = q.header("d") + "|" + key;
                int offset = refreshOffsets.getOrDefault(k, 0) + Math.max(1, s.count);
                refreshOffsets.put(k, offset);
                return ok(sectionBooks(q, s, gender, offset));
            }
        }
        return fail("该栏目不存在");
    }

    private static Reply randomBook(Req q, User user) {
        List<Book> pool = ofPreferences(userPrefs(q, user));
        Book b = pool.get(RANDOM.nextInt(pool.size()));
        Map<String, Object> m = bookCore(q, b);
        m.put("updated", 1);
        return ok(m);
    }

    /** Today's picks: the books of the user's taste, starting at a place that moves each day. */
    private static Reply personal(Req q, User user) {
        List<Book> pool = liked(q, user);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < Math.min(6, pool.size()); i++) {
            Book b = at(pool, day + i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("name", b.name);
            m.put("author", b.author);
            m.put("cover", q.abs(b.cover));
            m.put("intro", b.intro);
            m.put("words", b.words);
            m.put("minorName", b.minor);
            m.put("majorName", cateName(b));
            l.add(m);
        }
        return ok(l);
    }

    private static Reply preferenceBooks(Req q) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", cores(q, sorted(ofPreferences(q.p("preferences")), "hot")));
        return ok(d);
    }

    private static Reply finishAll(Req q) {
        List<Book> done = new ArrayList<>();
        for (Book b : sorted(data.books, "hot")) {
            if (b.over == 1) {
                done.add(b);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", cores(q, page(done, pageParam(q), PAGE_SIZE)));
        return ok(d);
    }

    private static Reply bookDetail(Req q) {
        Book b = book(q.p("bookId"));
        if (b == null) {
            return fail("书籍不存在");
        }
        return ok(bookCore(q, b));
    }

    private static Map<String, Object> hotBean(Req q, Book b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("name", b.name);
        m.put("author", b.author);
        m.put("cover", q.abs(b.cover));
        m.put("read", b.read);
        return m;
    }

    /** Same category first, then the rest of the same readership, most read first. */
    private static Reply sameHot(Req q) {
        String cate = q.p("cateId");
        Category c = category(cate);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Book b : sorted(data.books, "hot")) {
            if (b.cate.equals(cate)) {
                l.add(hotBean(q, b));
            }
        }
        for (Book b : sorted(data.books, "hot")) {
            if (!b.cate.equals(cate) && (c == null || genderOf(b).equals(c.gender))) {
                l.add(hotBean(q, b));
            }
        }
        return ok(l);
    }

    /** What readers of this category also read: other categories of the same readership, by favourites. */
    private static Reply friendRead(Req q) {
        String cate = q.p("cateId");
        Category c = category(cate);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Book b : sorted(data.books, "fav")) {
            if (!b.cate.equals(cate) && (c == null || genderOf(b).equals(c.gender))) {
                l.add(hotBean(q, b));
            }
        }
        return ok(l);
    }

    private static Reply authorBooks(Req q) {
        String name = q.p("name");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Book b : sorted(data.books, "hot")) {
            if (b.author.equals(name)) {
                l.add(bookCore(q, b));
            }
        }
        return ok(l);
    }

    private static Reply hotKeys(Req q) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : data.hotSearch) {
            Book b = book(id);
            if (b != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bookId", b.id);
                m.put("bookName", b.name);
                l.add(m);
            }
        }
        return ok(l);
    }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    /** The first author that the keyword names (exactly, else in part), or "". */
    private static String matchedAuthor(String kw) {
        for (Book b : data.books) {
            if (b.author.equalsIgnoreCase(kw)) {
                return b.author;
            }
        }
        for (Book b : data.books) {
            if (contains(b.author, kw)) {
                return b.author;
            }
        }
        return "";
    }

    private static List<Map<String, Object>> matchedCategories(String kw) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Category c : data.categories) {
            if (contains(c.name, kw)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("k", c.id);
                m.put("v", c.name);
                l.add(m);
            }
        }
        return l;
    }

    private static Reply searchMatch(Req q) {
        String kw = q.p("keyword");
        Map<String, Object> d = new LinkedHashMap<>();
        List<Map<String, Object>> books = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (Book b : data.books) {
                if (contains(b.name, kw) || contains(b.author, kw)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("k", b.id);
                    m.put("v", b.name);
                    books.add(m);
                }
            }
        }
        d.put("author", kw.isEmpty() ? "" : matchedAuthor(kw));
        d.put("category", kw.isEmpty() ? new ArrayList<>() : matchedCategories(kw));
        d.put("books", books);
        return ok(d);
    }

    private static boolean wordsInRange(Book b, String range) {
        if (range.isEmpty()) {
            return true;
        }
        String[] p = range.split("-", -1);
        long w = parseLong(b.words);
        long lo = p[0].isEmpty() ? 0 : parseLong(p[0]);
        long hi = p.length < 2 || p[1].isEmpty() ? Long.MAX_VALUE : parseLong(p[1]);
        return w >= lo && w < hi;
    }

    private static boolean statusMatches(Book b, String status) {
        return status.isEmpty() || String.valueOf(b.over).equals(status);
    }

    private static Reply searchBook(Req q) {
        String kw = q.p("keyword");
        List<String> cates = csv(q.p("majorCate"));
        String words = q.p("words");
        String status = q.p("status");
        List<Book> titleHits = new ArrayList<>();
        List<Book> authorHits = new ArrayList<>();
        for (Book b : data.books) {
            if (!cates.isEmpty() && !cates.contains(b.cate)) {
                continue;
            }
            if (!wordsInRange(b, words) || !statusMatches(b, status)) {
                continue;
            }
            if (contains(b.name, kw)) {
                titleHits.add(b);
            } else if (contains(b.author, kw)) {
                authorHits.add(b);
            }
        }
        List<Book> all = new ArrayList<>(titleHits);
        all.addAll(authorHits);
        all = sorted(all, q.p("sorted"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalPage", totalPages(all.size(), PAGE_SIZE));
        d.put("author", kw.isEmpty() ? "" : matchedAuthor(kw));
        d.put("category", kw.isEmpty() ? new ArrayList<>() : matchedCategories(kw));
        d.put("list", cores(q, page(all, pageParam(q), PAGE_SIZE)));
        return ok(d);
    }

    private static Map<String, Object> keyBean(String name, String key, String id, String cover, int counts) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("key", key);
        if (id != null) {
            m.put("id", id);
        }
        if (cover != null) {
            m.put("cover", cover);
        }
        m.put("counts", counts);
        return m;
    }

    private static List<Map<String, Object>> filterBeans(List<Filter> filters) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Filter f : filters) {
            l.add(keyBean(f.name, f.key, null, null, 0));
        }
        return l;
    }

    private static int countIn(String cate) {
        int n = 0;
        for (Book b : data.books) {
            if (b.cate.equals(cate)) {
                n++;
            }
        }
        return n;
    }

    private static Reply searchChoice(Req q) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String g : new String[]{"male", "female"}) {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Category c : data.categories) {
                if (c.gender.equals(g)) {
                    l.add(keyBean(c.name, c.id, c.id, categoryCover(q, c), countIn(c.id)));
                }
            }
            d.put(g, l);
        }
        d.put("words", filterBeans(data.filters.words));
        d.put("status", filterBeans(data.filters.status));
        d.put("sorted", filterBeans(data.filters.sorted));
        return ok(d);
    }

    private static Map<String, Object> bookListListData(Req q, List<BookList> lists, int page, int size) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (BookList bl : page(lists, page, size)) {
            l.add(bookListSummary(q, bl));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalPage", totalPages(lists.size(), size));
        d.put("booklist", l);
        return d;
    }

    private static Reply searchBookList(Req q) {
        String kw = q.p("keyword");
        List<BookList> hits = new ArrayList<>();
        for (BookList bl : data.booklists) {
            boolean hit = contains(bl.name, kw) || contains(bl.desc, kw);
            for (BookListEntry e : bl.books) {
                Book b = book(e.bookId);
                hit |= b != null && (contains(b.name, kw) || contains(b.author, kw));
            }
            if (hit) {
                hits.add(bl);
            }
        }
        return ok(bookListListData(q, hits, pageParam(q), PAGE_SIZE));
    }

    // ------------------------------------------------------------------ library

    private static String categoryCover(Req q, Category c) {
        for (Book b : sorted(data.books, "hot")) {
            if (b.cate.equals(c.id)) {
                return q.abs(b.cover);
            }
        }
        return "";
    }

    private static Reply categoryList(Req q, String gender) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Category c : data.categories) {
            if (c.gender.equals(gender)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("name", c.name);
                m.put("cover", categoryCover(q, c));
                m.put("counts", countIn(c.id));
                l.add(m);
            }
        }
        return ok(l);
    }

    private static Reply categoryConfig(Req q) {
        Category c = category(q.p("id"));
        if (c == null) {
            return fail("分类不存在");
        }
        List<Map<String, Object>> minors = new ArrayList<>();
        for (String m : c.minors) {
            int n = 0;
            for (Book b : data.books) {
                if (b.cate.equals(c.id) && m.equals(b.minor)) {
                    n++;
                }
            }
            minors.add(keyBean(m, m, null, null, n));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("minors", minors);
        d.put("words", filterBeans(data.filters.words));
        d.put("status", filterBeans(data.filters.status));
        d.put("sorted", filterBeans(data.filters.sorted));
        return ok(d);
    }

    private static Reply bookCategory(Req q) {
        String cate = q.p("cateId");
        String minor = q.p("minor");
        List<Book> l = new ArrayList<>();
        for (Book b : data.books) {
            if (b.cate.equals(cate) && (minor.isEmpty() || minor.equals(b.minor))
                    && statusMatches(b, q.p("overStatus")) && wordsInRange(b, q.p("wordNum"))) {
                l.add(b);
            }
        }
        l = sorted(l, q.p("orderBy"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalPage", totalPages(l.size(), PAGE_SIZE));
        d.put("list", cores(q, page(l, pageParam(q), PAGE_SIZE)));
        return ok(d);
    }

    private static Reply rankGender(Req q) {
        String g = q.p("gender");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Rank r : data.ranks) {
            if (r.gender.equals(g)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rankId", r.rankId);
                m.put("rankName", r.rankName);
                l.add(m);
            }
        }
        return ok(l);
    }

    private static List<Book> rankBooks(Rank r) {
        List<Book> l = new ArrayList<>();
        for (Book b : ofGender(r.gender)) {
            if (r.over == null || r.over == b.over) {
                l.add(b);
            }
        }
        return sorted(l, r.sort);
    }

    private static Reply rankList(Req q) {
        Rank rank = null;
        for (Rank r : data.ranks) {
            if (r.rankId.equals(q.p("rankId"))) {
                rank = r;
            }
        }
        if (rank == null) {
            return fail("榜单不存在");
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (Book b : rankBooks(rank)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", b.id);
            m.put("name", b.name);
            m.put("author", b.author);
            m.put("cover", q.abs(b.cover));
            m.put("major", cateName(b));
            m.put("words", b.words);
            m.put("tag", b.over == 1 ? "已完结" : "连载中");
            l.add(m);
        }
        return ok(l);
    }

    private static Reply preferenceCategories() {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String g : new String[]{"male", "female"}) {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Category c : data.categories) {
                if (c.gender.equals(g)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.id);
                    m.put("name", c.name);
                    l.add(m);
                }
            }
            d.put(g, l);
        }
        return ok(d);
    }

    // ------------------------------------------------------------------ book lists

    private static BookList bookList(String id) {
        for (BookList bl : data.booklists) {
            if (bl.id.equals(id) || bl.z_id.equals(id)) {
                return bl;
            }
        }
        return null;
    }

    private static Reply bookListGender(Req q) {
        String gender = q.p("gender");
        List<BookList> l = new ArrayList<>();
        for (BookList bl : data.booklists) {
            if (gender.isEmpty() || gender.equals("4") || bl.gender.equals(gender)) {
                if (!q.p("type").equals("4") || bl.recommend) {
                    l.add(bl);
                }
            }
        }
        if (q.p("type").equals("1")) {
            l.sort((a, b) -> b.createAt.compareTo(a.createAt));
        } else {
            l.sort((a, b) -> Long.compare(parseLong(b.fav), parseLong(a.fav)));
        }
        int num;
        try {
            num = Math.max(1, Integer.parseInt(q.p("num")));
        } catch (NumberFormatException e) {
            num = 15;
        }
        return ok(bookListListData(q, l, pageParam(q), num));
    }

    private static Reply bookListInfo(Req q) {
        BookList bl = bookList(q.p("id"));
        if (bl == null) {
            return fail("书单不存在");
        }
        Map<String, Object> m = bookListSummary(q, bl);
        m.put("z_id", bl.z_id);
        m.put("author", bl.author);
        return ok(m);
    }

    private static Reply bookListDetail(Req q) {
        BookList bl = bookList(q.p("listId"));
        if (bl == null) {
            return fail("书单不存在");
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (BookListEntry e : bl.books) {
            Book b = book(e.bookId);
            if (b == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", b.id);
            m.put("bookName", b.name);
            m.put("bookReview", e.review);
            m.put("author", b.author);
            m.put("cover", q.abs(b.cover));
            m.put("majorCateName", cateName(b));
            m.put("readNum", b.read);
            m.put("wordNum", b.words);
            m.put("overStatus", b.over);
            m.put("siteId", primarySite(b));
            l.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalPage", totalPages(l.size(), PAGE_SIZE));
        d.put("list", page(l, pageParam(q), PAGE_SIZE));
        return ok(d);
    }

    private static Reply bookListRefresh(Req q) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : csv(q.p("listId"))) {
            BookList bl = bookList(id);
            if (bl != null) {
                l.add(bookListSummary(q, bl));
            }
        }
        return ok(l);
    }

    private static Reply bookListUser(User user) {
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : user.bookLists) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            l.add(m);
        }
        return ok("已同步" + l.size() + "个书单", l);
    }

    private static Reply bookListUserSync(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        List<String> ids = new ArrayList<>();
        for (String id : csv(q.p("listId"))) {
            if (bookList(id) != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        user.bookLists = ids;
        return ok("书单已同步到云端（" + ids.size() + "个）", null);
    }

    // ------------------------------------------------------------------ shelf

    private static List<Map<String, Object>> netBooks(Req q, List<String> ids) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : ids) {
            Book b = book(id);
            if (b != null) {
                l.add(netBook(q, b));
            }
        }
        return l;
    }

    private static Reply shelfRefresh(Req q) {
        return ok(netBooks(q, csv(q.p("listId"))));
    }

    private static Reply shelfUser(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        return ok("已从云端同步" + user.shelf.size() + "本书", netBooks(q, user.shelf));
    }

    private static Reply shelfUserSync(Req q, User user) {
        if (user == null) {
            return fail("请先登录");
        }
        List<String> ids = new ArrayList<>();
        for (String id : csv(q.p("listId"))) {
            if (book(id) != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        user.shelf = ids;
        return ok("书架已同步到云端（" + ids.size() + "本）", null);
    }

    // ------------------------------------------------------------------ reader, sources and sites

    private static Source source(Book b, String siteId) {
        for (Source s : b.sources) {
            if (s.siteId.equals(siteId)) {
                return s;
            }
        }
        return null;
    }

    private static String chapterKey(Site site, int n) {
        return site.chapterKey.replace("{n}", String.valueOf(n));
    }

    private static Reply catalogue(Req q) {
        Book b = book(q.p("bookId"));
        if (b == null) {
            return fail("书籍不存在");
        }
        String siteId = q.p("siteId");
        if (siteId.isEmpty()) {
            siteId = primarySite(b);
        }
        Site site = site(siteId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("siteId", siteId);
        if (site == null || source(b, siteId) == null) {
            d.put("chapter", "");
            d.put("list", new ArrayList<>());
            return json(CODE_FAIL, "该书源暂无此书", d);
        }
        d.put("chapter", q.base + "/site/" + site.id + "/book/" + b.id + "/[chapterid].html");
        List<Map<String, Object>> list = new ArrayList<>();
        String after = q.p("url");
        boolean take = after.isEmpty();
        for (int i = 0; i < b.chapters.size(); i++) {
            String key = chapterKey(site, i + 1);
            if (take) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("url", key);
                m.put("name", b.chapters.get(i).name);
                list.add(m);
            } else if (key.equals(after)) {
                take = true;
            }
        }
        d.put("list", list);
        return ok(d);
    }

    private static Reply bookSites(Req q) {
        Book b = book(q.p("bookId"));
        if (b == null) {
            return fail("书籍不存在");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(updatedMillis(b));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Source s : sortedSources(b)) {
            Site site = site(s.siteId);
            if (site == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(b.id) * 100 + Integer.parseInt(site.id));
            m.put("bookId", Integer.parseInt(b.id));
            m.put("siteId", Integer.parseInt(site.id));
            m.put("siteName", site.name);
            m.put("chapterNum", b.chapters.size());
            m.put("weight", s.weight);
            m.put("siteLastChapter", b.chapters.isEmpty() ? "" : b.chapters.get(b.chapters.size() - 1).name);
            m.put("updatedTime", time);
            l.add(m);
        }
        return ok(l);
    }

    private static Reply siteList() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Site s : data.sites) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("name", s.name);
            m.put("charset", s.charset);
            m.put("rules", s.rules);
            l.add(m);
        }
        return ok(l);
    }

    /**
     * A chapter page of a site: /site/{siteId}/book/{bookId}/{key}.html, in the site's charset and
     * layout, so that the site's rules from /site/list pick the text out. A chapter the source lacks
     * gets the page without text.
     */
    private static Reply chapterPage(Req q, String path) {
        String[] p = path.split("/");   // "", site, id, book, bookId, key.html
        if (p.length != 6 || !p[3].equals("book")) {
            return notFound();
        }
        Site site = site(p[2]);
        Book b = book(p[4]);
        if (site == null || b == null || source(b, site.id) == null) {
            return notFound();
        }
        String key = p[5].substring(0, p[5].length() - ".html".length());
        int n = -1;
        for (int i = 1; i <= b.chapters.size(); i++) {
            if (chapterKey(site, i).equals(key)) {
                n = i;
            }
        }
        if (n < 0) {
            return notFound();
        }
        Chapter c = b.chapters.get(n - 1);
        boolean missing = source(b, site.id).missing.contains(n);
        StringBuilder text = new StringBuilder();
        if (!missing) {
            for (String para : c.text) {
                text.append("<p>").append(para).append("</p>\n");
            }
        }
        String prev = n > 1 ? chapterKey(site, n - 1) + ".html" : "#";
        String next = n < b.chapters.size() ? chapterKey(site, n + 1) + ".html" : "#";
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html>\n<html><head><meta charset=\"").append(site.charset).append("\">")
                .append("<title>").append(c.name).append(" - ").append(b.name).append(" - ").append(site.name).append("</title></head>\n<body>\n");
        if ("nested".equals(site.layout)) {
            h.append("<div class=\"top\">").append(site.name).append("</div>\n");
            h.append("<div class=\"main\">\n<div class=\"bread\">").append(b.name).append(" / ").append(c.name).append("</div>\n");
            h.append("<h2>").append(c.name).append("</h2>\n<div class=\"txt\">\n").append(text).append("</div>\n</div>\n");
            h.append("<div class=\"main\">\n<div class=\"txt\">");
            for (Book other : sorted(ofGender(genderOf(b)), "hot")) {
                if (other != b) {
                    h.append("<a href=\"#\">").append(other.name).append("</a> ");
                }
            }
            h.append("</div>\n</div>\n");
        } else {
            h.append("<div class=\"header\">").append(site.name).append(" · ").append(b.name).append("</div>\n");
            h.append("<h1>").append(c.name).append("</h1>\n<div id=\"content\">\n").append(text).append("</div>\n");
        }
        h.append("<div class=\"nav\"><a href=\"").append(prev).append("\">上一章</a> <a href=\"").append(next).append("\">下一章</a></div>\n");
        h.append("</body></html>\n");
        Charset cs = Charset.forName(site.charset);
        return raw(200, "text/html; charset=" + site.charset, h.toString().getBytes(cs));
    }

    // ------------------------------------------------------------------ ads, system, version, logs

    private static Reply ads(Req q, String slot) {
        List<Map<String, Object>> l = new ArrayList<>();
        List<Ad> list = data.ads.get(slot);
        if (list != null) {
            for (Ad a : list) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("image", q.abs(a.image));
                m.put("code", q.abs(a.code));
                l.add(m);
            }
        }
        return ok(l);
    }

    private static Reply adSdk(Req q) {
        List<String> keys = csv(q.p("keys"));
        for (Map<String, Object> s : data.sdk) {
            if (keys.contains(String.valueOf(s.get("key")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("key", String.valueOf(s.get("key")));
                Object pos = s.get("position");
                m.put("position", pos instanceof Number ? ((Number) pos).intValue() : 0);
                return ok(m);
            }
        }
        return ok("无广告配置", null);
    }

    private static Reply htmlContent(String html) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("content", html == null ? "" : html);
        return ok(d);
    }

    private static Reply feedback(Req q, User user) {
        String content = q.p("content");
        String type = q.p("type");
        if (content.isEmpty()) {
            return fail("请填写反馈内容");
        }
        if (!type.matches("[1-4]")) {
            return fail("请选择反馈类型");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("type", type);
        f.put("content", content);
        f.put("tel", q.p("tel"));
        f.put("qq", q.p("qq"));
        f.put("userId", user == null ? "0" : user.userId);
        f.put("device", q.header("d"));
        f.put("time", System.currentTimeMillis());
        feedbacks.add(f);
        return ok("感谢您的反馈，我们会尽快处理", null);
    }

    private static Reply appVersion(Req q) {
        Version v = data.version;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("verCode", v.verCode);
        m.put("verName", v.verName);
        m.put("downloadLink", q.abs("/download/" + v.file));
        m.put("forcedUpdating", v.forcedUpdating);
        m.put("content", v.content);
        return ok(m);
    }

    private static Reply logSave(Req q, User user) {
        if (q.p("message").isEmpty()) {
            return fail("日志为空");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("type", q.p("type"));
        f.put("name", q.p("name"));
        f.put("size", q.p("message").length());
        f.put("userId", user == null ? "0" : user.userId);
        crashLogs.add(f);
        return ok("日志已保存", null);
    }

    private static String htmlDoc(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>"
                + title + "</h1>\n" + body + "\n</body></html>\n";
    }

    private static Reply htmlPage(String name) {
        Page p = data.pages.get(name);
        if (p == null) {
            return notFound();
        }
        return raw(200, "text/html; charset=utf-8", htmlDoc(p.title, "<p>" + p.body + "</p>").getBytes(StandardCharsets.UTF_8));
    }

    /** The page a shared link opens: ?type=book|bookList|app&id=... */
    private static Reply sharePage(Req q) {
        String type = q.p("type");
        String id = q.p("id");
        String title;
        String body;
        if (type.equals("book") && book(id) != null) {
            Book b = book(id);
            title = b.name;
            body = "<p>" + b.author + " · " + cateName(b) + "</p><p>" + b.intro + "</p>";
        } else if (type.equals("bookList") && bookList(id) != null) {
            BookList bl = bookList(id);
            title = bl.name;
            StringBuilder sb = new StringBuilder("<p>" + bl.desc + "</p><ul>");
            for (BookListEntry e : bl.books) {
                Book b = book(e.bookId);
                if (b != null) {
                    sb.append("<li>").append(b.name).append(" - ").append(b.author).append("</li>");
                }
            }
            body = sb.append("</ul>").toString();
        } else {
            title = "本地书城";
            body = "<p>" + data.books.size() + "本好书，等你来读。</p>";
        }
        return raw(200, "text/html; charset=utf-8", htmlDoc(title, body).getBytes(StandardCharsets.UTF_8));
    }

    /** The hot patch on offer: its version, and the address its jar lies under (verName/patch.jar). */
    private static Reply patchInfo(Req q) {
        if (data.patch == null) {
            return ok(null);
        }
        Map<String, Object> m = new LinkedHashMap<>(data.patch);
        m.put("url", q.abs("/"));
        return ok(m);
    }

    /** The patch jar of /ver/app/patch: a small jar made from the patch record. */
    private static Reply patchJar(String ver) {
        if (data.patch == null || !ver.equals(String.valueOf(data.patch.get("verName")))) {
            return notFound();
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                zip.putNextEntry(new ZipEntry("PATCH.txt"));
                // The archive holds a single text entry and no class or dex file, so nothing in it
                // can be loaded as code.
                zip.write(("verName=" + ver + "\n" + data.patch.get("content") + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return raw(200, "application/java-archive", bos.toByteArray());
        } catch (IOException e) {
            return notFound();
        }
    }

    /** The app-update package named by /ver/app: a small zip made from the version record. */
    private static Reply download(String file) {
        if (data.version == null || !file.equals(data.version.file)) {
            return notFound();
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                zip.putNextEntry(new ZipEntry("VERSION.txt"));
                zip.write(("verCode=" + data.version.verCode + "\nverName=" + data.version.verName + "\n"
                        + data.version.content + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            // The archive holds only VERSION.txt, with no AndroidManifest.xml and no signature, so
            // Android's installer cannot install it, unlike a real package of this content type.
            return raw(200, "application/vnd.android.package-archive", bos.toByteArray());
        } catch (IOException e) {
            return notFound();
        }
    }

    /** /img/{name}.png: a solid PNG in the colour the data gives that name. */
    private static Reply image(String path) {
        if (!path.endsWith(".png")) {
            return notFound();
        }
        String name = path.substring("/img/".length(), path.length() - 4);
        String colour = data.images.get(name);
        if (colour == null) {
            return notFound();
        }
        int w = 120;
        int h = 160;
        if (name.startsWith("banner")) {
            w = 360;
            h = 150;
        } else if (name.startsWith("ad")) {
            w = 180;
            h = 320;
        } else if (name.startsWith("avatar")) {
            w = 96;
            h = 96;
        }
        return raw(200, "image/png", solidPng(w, h, Integer.parseInt(colour.substring(1), 16)));
    }

    private static byte[] solidPng(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);   // filter: none
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});   // 8-bit RGB
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ------------------------------------------------------------------ the data file

    static class Data {
        String configVersion = "1";
        List<Site> sites = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        Filters filters = new Filters();
        List<Book> books = new ArrayList<>();
        List<Rank> ranks = new ArrayList<>();
        List<BookList> booklists = new ArrayList<>();
        Map<String, Feed> feeds = new HashMap<>();
        List<String> hotSearch = new ArrayList<>();
        Map<String, Object> notice;
        Version version;
        Map<String, Object> patch;
        Map<String, List<Ad>> ads = new HashMap<>();
        List<Map<String, Object>> sdk = new ArrayList<>();
        Map<String, Page> pages = new HashMap<>();
        String privacy;
        String disclaimer;
        String avatarDefault = "";
        List<SeedUser> users = new ArrayList<>();
        Map<String, String> images = new HashMap<>();
    }

    static class Site {
        String id;
        String name;
        String charset;
        List<String> rules;
        String chapterKey = "{n}";
        String layout = "plain";
    }

    static class Category {
        String id;
        String name;
        String gender;
        List<String> minors = new ArrayList<>();
    }

    static class Filter {
        String name;
        String key;
    }

    static class Filters {
        List<Filter> words = new ArrayList<>();
        List<Filter> status = new ArrayList<>();
        List<Filter> sorted = new ArrayList<>();
    }

    static class Book {
        String id;
        String name;
        String author;
        String cover;
        String cate;
        String minor;
        String intro;
        String words;
        int over;
        String read;
        String fav;
        String updated;
        String siteId;
        List<Source> sources = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
    }

    static class Source {
        String siteId;
        int weight;
        List<Integer> missing = new ArrayList<>();
    }

    static class Chapter {
        String name;
        List<String> text = new ArrayList<>();
    }

    static class Rank {
        String rankId;
        String rankName;
        String gender;
        String sort;
        Integer over;
    }

    static class BookList {
        String id;
        String z_id;
        String name;
        String desc;
        String author;
        String gender;
        String fav;
        boolean recommend;
        String createAt;
        List<BookListEntry> books = new ArrayList<>();
    }

    static class BookListEntry {
        String bookId;
        String review;
    }

    static class Feed {
        List<Banner> banners = new ArrayList<>();
        List<Section> sections = new ArrayList<>();
    }

    static class Banner {
        String title;
        int type;
        String data;
        String image;
    }

    static class Section {
        String title;
        String key;
        int view;
        int type;
        Integer over;
        String sort;
        int count;
    }

    static class Version {
        int verCode;
        String verName;
        String forcedUpdating;
        String content;
        String file;
    }

    static class Ad {
        String id;
        String image;
        String code;
    }

    static class Page {
        String title;
        String body;
    }

    static class SeedUser {
        String userName;
        String password;
        String mobile;
        String nickname;
        int gender = -1;
        String preference;
    }
}
