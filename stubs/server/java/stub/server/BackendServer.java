/*
 * STAND-IN for the app's own backend server, which can't be had here (compiled for the tests and the start
 * command only, never into the app). The JDK's HttpServer on 127.0.0.1 (port 0) with in-memory state: it reads
 * the request formats the app sends (the encrypted body of app/security: data = AES, encryptkey = RSA PKCS#1,
 * sign = MD5; plain JSON; multipart uploads; the event array), checks the sign, and computes every answer from
 * the request and its state. It makes its own RSA key pair: whoever starts the app against it sets
 * ParamUtil.publicKey to publicKey() and the app's base-URL setting to baseUrl().
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    public static final int OK = 1010, TOKEN_INVALID = 1011, PASSWORD_ERROR = 1020, PHONE_UNREGISTERED = 1022,
            PHONE_REGISTERED = 1023, FAIL = 1001, LOGGED_IN_ELSEWHERE = 1080;
    /** The path the app's base URL ends with (its paths are relative to it). */
    static final String ROOT = "/usercenterapp/";

    /** One request as the handlers see it: the path below ROOT, the decoded parameters, the account of the token. */
    public static class Request {
        public String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json;
        public String token;
        public Account account;
        public String fileName;
        public byte[] file;

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    /** One registered user. */
    public static class Account {
        public String userId, mobile, password, token, custName = "", certId = "", inviteCode, invitedBy;
        public int passwordTries = 5;
        /** Loan state the home page shows (AppConstants states), the limit that may be borrowed, the loan term in
         *  days: set by the application, borrow and bills calls as the account moves on. */
        public String loanStatus = "unauthorized";
        public int cashLoanAmount;
        public int loanDay = 14;
        /** MD5 of the payment password; null until one is set. */
        public String payPassword;
        /** The KTP photo the application uploaded (common/upload). */
        public byte[] ktpPhoto;
        /** The account's bank cards (bank/saveUserBank adds, bank/deleteBank removes). */
        public final List<Card> cards = new ArrayList<>();
        /** The account's loans (cashloan/drawCashApplyTrans adds them; the bill calls read and repay them). */
        public final List<BorrowCalls.Loan> loans = new ArrayList<>();

        /** The account's card of this bcId (the app's bankId), or null. */
        Card card(String bcId) {
            for (Card c : cards) if (String.valueOf(c.bcId).equals(bcId)) return c;
            return null;
        }
    }

    /** One bank card of an account: bcId unique on this server, cardName the bank's name, accountNo the account. */
    public static class Card {
        private static int nextId = 1;
        public final int bcId;
        public final String cardName, accountNo;
        public Card(String cardName, String accountNo) {
            synchronized (Card.class) {
                bcId = nextId++;
            }
            this.cardName = cardName;
            this.accountNo = accountNo;
        }
    }

    interface Handler {
        Object handle(Request r) throws Exception;
    }

    private final HttpServer http;
    private final KeyPair keys;
    final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Paths answered without a token; every other path needs a known token. */
    private final List<String> open = new ArrayList<>();

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Account> byToken = new ConcurrentHashMap<>();
    /** Tokens ended by a newer login of their account (answered 1080: forced back to login). */
    final java.util.Set<String> superseded = ConcurrentHashMap.newKeySet();
    /** SMS codes sent, by mobile: the code a phone would show. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Mobiles whose last SMS code was checked right (they may register or reset their password once). */
    final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<JsonObject>());
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The bill calls; their pay(paymentCode, amount) is how the payment network reports a payment. */
    public final BillCalls bills;
    /** The newest app version the server knows; null: the version the app sends is the newest. */
    public String latestVersion;
    /** Server-wide answers: while maintenance is on every call gets 1050; an app older than minVersion (its
     *  appversion header) gets 1051 on an account's calls (the open ones, the version query among them, still work). */
    public volatile boolean maintenance;
    public volatile String minVersion;
    /** The version query's pop-up (isPopup 1 while on) and diversion (diversionStatus 1 to this page while set). */
    public volatile boolean popup;
    public volatile String diversionUrl;
    /** The server's date is this many days after the real one (loans, due dates, fines, payment codes). */
    public volatile int daysLater;
    /** The last call received on each path, as the handlers saw it (what the app sent, e.g. its headers). */
    public final Map<String, Request> lastRequests = new ConcurrentHashMap<>();
    public final ApplyCalls apply;
    private int nextUserId = 1000;

    public static BackendServer start() throws Exception {
        return new BackendServer(0);
    }

    /** On a given port: where the start command's settings point. */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        keys = gen.generateKeyPair();
        registerUserCalls();
        // each area of calls registers its handlers here, keeping its state in its own class
        new LoanStatusCalls(this);
        new PasswordCalls(this);
        apply = new ApplyCalls(this);
        new SecurityCalls(this);
        new CardCalls(this);
        new RewardCalls(this);
        new BorrowCalls(this);
        bills = new BillCalls(this);
        // after ApplyCalls (and BillCalls): it answers its part of their paths and hands them the rest
        new AuthorizeCalls(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        // the package queryAppVersion's downloadUrl names (a stand-in: a text naming the version)
        serveFile("/download/", () -> ("stand-in package, version " + latestVersion).getBytes(StandardCharsets.UTF_8));
        http.start();
        new WebPages(http);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** The server's clock: now, daysLater days on. */
    LocalDateTime now() {
        return LocalDateTime.now().plusDays(daysLater);
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Registers an account the way the register screens do (code checked, type 10) and returns its session token. */
    public String signUp(String mobile, String md5Password) {
        Account a = newAccount(mobile);
        a.password = md5Password;
        return (String) session(a).get("token");
    }

    private Account newAccount(String mobile) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.mobile = mobile;
        a.inviteCode = newInviteCode();
        accounts.put(mobile, a);
        return a;
    }

    /** Logs the account in again as another device would; its earlier token is then answered 1080. */
    public String logInElsewhere(String mobile) {
        return (String) session(accounts.get(mobile)).get("token");
    }

    /** The SMS code last sent to this mobile, as the phone would show it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Serves at path the base-URL file the app's splash downloads: baseUrl() AES-encrypted with key, in hex. */
    public void serveBaseUrlFile(String path, String key) {
        serveFile(path, () -> {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return hex(aes.doFinal(baseUrl().getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.US_ASCII);
        });
    }

    /** A plain file download below path (no JSON envelope). */
    void serveFile(String path, java.util.concurrent.Callable<byte[]> content) {
        http.createContext(path, ex -> {
            byte[] out;
            try {
                out = content.call();
            } catch (Exception e) {
                throw new IOException(e);
            }
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------------------------------- the calls

    private void registerUserCalls() {
        open("user/checkRegister", r -> accounts.containsKey(r.get("mobile"))
                ? reply(PHONE_REGISTERED, "Nomor ponsel sudah terdaftar", null)
                : reply(PHONE_UNREGISTERED, "Nomor ponsel belum terdaftar", null));
        open("user/getVerificationCode", r -> {
            if (r.get("mobile").isEmpty()) return reply(FAIL, "Nomor ponsel kosong", null);
            String code = String.format("%05d", random.nextInt(100000));
            smsCodes.put(r.get("mobile"), code);
            verified.remove(r.get("mobile"));
            return reply(OK, "Kode verifikasi terkirim", null);
        });
        open("user/checkCode", r -> {
            String sent = smsCodes.get(r.get("mobile"));
            if (sent == null || !sent.equals(r.get("code"))) return reply(FAIL, "Kode verifikasi salah", null);
            smsCodes.remove(r.get("mobile"));
            verified.put(r.get("mobile"), true);
            return reply(OK, "sukses", null);
        });
        open("user/existInviteCode", r -> reply(OK, "sukses", accountByInviteCode(r.get("inviteCode")) != null));
        open("user/userRegisterOrPassword", r -> {
            String mobile = r.get("mobile");
            if (r.get("password").isEmpty()) return reply(FAIL, "Kata sandi kosong", null);
            if (verified.remove(mobile) == null) return reply(FAIL, "Verifikasi kode SMS dulu", null);
            Account a = accounts.get(mobile);
            if ("10".equals(r.get("type"))) {
                if (a != null) return reply(PHONE_REGISTERED, "Nomor ponsel sudah terdaftar", null);
                Account inviter = accountByInviteCode(r.get("invitationCode"));
                a = newAccount(mobile);
                a.invitedBy = inviter == null ? null : inviter.userId;
            } else if (a == null) {
                return reply(PHONE_UNREGISTERED, "Nomor ponsel belum terdaftar", null);
            }
            a.password = r.get("password");
            a.passwordTries = 5;
            return reply(OK, "sukses", session(a));
        });
        open("user/checkLogin", r -> {
            Account a = accounts.get(r.get("mobile"));
            if (a == null) return reply(PHONE_UNREGISTERED, "Nomor ponsel belum terdaftar", null);
            if (a.passwordTries <= 0) return reply(FAIL, "Akun dikunci, atur ulang kata sandi", null);
            if (!a.password.equalsIgnoreCase(r.get("password"))) {
                a.passwordTries--;
                return reply(PASSWORD_ERROR, "Kata sandi salah, sisa " + a.passwordTries + " kali", null);
            }
            a.passwordTries = 5;
            return reply(OK, "sukses", session(a));
        });
        open("appVersion/queryAppVersion", r -> {
            String latest = latestVersion == null ? r.get("versionName") : latestVersion;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("upadateType", latest.equals(r.get("versionName")) ? 0 : 1);
            d.put("versionName", latest);
            d.put("versionCode", 0);
            d.put("downloadUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/download/app.apk");
            d.put("description", "Versi " + latest);
            d.put("diversionStatus", diversionUrl == null ? 0 : 1);
            d.put("diversionUrl", diversionUrl == null ? "" : diversionUrl);
            d.put("isPopup", popup ? 1 : 0);
            return reply(OK, "sukses", d);
        });
        open("common/buriedPoint", r -> {
            if (r.json != null && r.json.isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray()) events.add(e.getAsJsonObject());
            }
            return reply(OK, "sukses", null);
        });
    }

    private Map<String, Object> session(Account a) {
        if (a.token != null && byToken.remove(a.token) != null) superseded.add(a.token);
        a.token = newToken();
        byToken.put(a.token, a);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", a.userId);
        d.put("token", a.token);
        d.put("custName", a.custName);
        d.put("certId", a.certId);
        return d;
    }

    Account accountByInviteCode(String code) {
        if (code == null || code.isEmpty()) return null;
        for (Account a : accounts.values()) if (code.equals(a.inviteCode)) return a;
        return null;
    }

    private String newInviteCode() {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (accountByInviteCode(code) != null);
        return code;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    void open(String path, Handler h) {
        open.add(path);
        handlers.put(path, h);
    }

    void withToken(String path, Handler h) {
        handlers.put(path, h);
    }

    /** The handler registered for a path so far (null: none), for an area that answers part of a shared path. */
    Handler handler(String path) {
        return handlers.get(path);
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    // ---------------------------------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        try {
            answer = dispatch(ex);
        } catch (Exception e) {
            answer = reply(FAIL, "Permintaan tidak valid: " + e.getMessage(), null);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        Request r = new Request();
        String path = ex.getRequestURI().getPath();
        r.path = path.startsWith(ROOT) ? path.substring(ROOT.length()) : path.substring(1);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0 && kv.substring(0, i).equals("token")) r.token = java.net.URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            }
        }
        if (r.token == null) r.token = r.headers.get("token");
        readBody(r, readAll(ex.getRequestBody()), r.headers.get("content-type"));
        lastRequests.put(r.path, r);
        if (maintenance) return reply(1050, "Sistem sedang dalam pemeliharaan", null);
        if (!open.contains(r.path)) {
            r.account = r.token == null ? null : byToken.get(r.token);
            if (r.account == null && r.token != null && superseded.contains(r.token)) return reply(LOGGED_IN_ELSEWHERE, "Akun masuk di perangkat lain", null);
            if (r.account == null) return reply(TOKEN_INVALID, "Sesi berakhir, silakan masuk lagi", null);
            if (minVersion != null && older(r.headers.get("appversion"), minVersion)) return reply(1051, "Versi aplikasi terlalu lama, silakan perbarui", null);
        }
        Handler h = handlers.get(r.path);
        if (h == null) return reply(9999, "not implemented: " + r.path, null);
        synchronized (this) {
            return h.handle(r);
        }
    }

    private void readBody(Request r, byte[] body, String type) throws Exception {
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(r, body, type.substring(type.indexOf("boundary=") + 9));
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        r.json = JsonParser.parseString(text);
        if (!r.json.isJsonObject()) return;
        JsonObject o = r.json.getAsJsonObject();
        if (o.has("data") && o.has("encryptkey")) {
            decrypt(r, o);
        } else {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
    }

    /** The encrypted body of app/security: RSA gives the AES key, AES the query string, MD5 the sign. */
    private void decrypt(Request r, JsonObject o) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] sealed = unhex(o.get("encryptkey").getAsString());
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        for (int off = 0; off < sealed.length; off += 128) key.write(rsa.doFinal(sealed, off, 128));
        String aesKey = new String(key.toByteArray(), StandardCharsets.UTF_8);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.toByteArray(), "AES"));
        String plain = new String(aes.doFinal(unhex(o.get("data").getAsString())), StandardCharsets.UTF_8);
        Map<String, String> sorted = new TreeMap<>();
        for (String kv : plain.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) sorted.put(kv.substring(0, i), kv.substring(i + 1));
        }
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        s.append("key=").append(aesKey);
        String sign = hex(MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8)));
        if (!o.has("sign") || o.get("sign").isJsonNull() || !sign.equalsIgnoreCase(o.get("sign").getAsString())) {
            throw new IllegalArgumentException("sign");
        }
        r.params.putAll(sorted);
    }

    /** A multipart body: the form fields go into params, the file part is kept. */
    private void readMultipart(Request r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.fileName = file.group(1);
                r.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                r.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Whether dotted version a (missing: 0) is older than b. */
    static boolean older(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d < 0;
        }
        return false;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    static byte[] unhex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
