package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.fenratix.www.response.LoginResponse;
import com.fenratix.www.response.QueryLoanResponse;
import com.fenratix.www.response.UploadFileResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.security.ParamUtil;
import app.session.SessionStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests go out through ApiClient to a small server on 127.0.0.1 that reads them the way a server
 * must (RSA-sealed AES key, AES data, MD5 sign, token query parameter, multipart part) and answers
 * from what it read; the test reads the typed reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private KeyPair keys;
    private final Map<String, String> seenHeaders = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        keys = gen.generateKeyPair();
        ParamUtil.publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/usercenterapp/", exchange -> {
            try {
                answer(exchange);
            } catch (Exception e) {
                reply(exchange, "{\"code\":500,\"msg\":\"" + e + "\"}");
            }
        });
        server.start();
        // The way a deployment points the app at its server: the stored base URL, read when ApiClient is built.
        SessionStore.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/usercenterapp/");
        ApiClient.mInstance = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
        ApiClient.mInstance = null;
    }

    @Test
    public void loginSendsEncryptedSignedParamsAndDeviceHeadersAndReadsTheSession() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "812345678");
        map.put("password", "e10adc3949ba59abbe56e057f20f883e");
        map.put("appTypeName", "xdg_and");

        LoginResponse response = ApiClient.getInstance().checkLogin(map).toBlocking().single();

        assertEquals(response.getMsg(), 1010, response.getCode());
        assertEquals("u812345678", response.getData().getUserId());
        assertEquals("tok-812345678-e10adc", response.getData().getToken());
        assertEquals("xdg_and", response.getData().getCustName());
        assertTrue(seenHeaders.containsKey("devicefinger"));
        assertEquals("android", seenHeaders.get("type"));
    }

    @Test
    public void tokenCallSendsTheTokenAndReadsNestedTypedData() {
        Map<String, Object> params = new HashMap<>();
        params.put("loanUse", "1");

        QueryLoanResponse response = ApiClient.getInstance().queryLoanDayList("tok-1", params).toBlocking().single();

        assertEquals(response.getMsg(), 1010, response.getCode());
        QueryLoanResponse.DataBean data = response.getData();
        assertEquals(1500000, data.getFixedLimit());
        assertEquals(2, data.getClsPrices().size());
        assertEquals(14, data.getClsPrices().get(1).getTermDay());
        assertEquals("API", data.getClsPrices().get(1).getPrincipalType());
        assertEquals(30000, data.getClsPrices().get(1).getTotalFee());
        assertEquals(9, data.getBankCard().getBcId());
        assertEquals("0123456789", data.getBankCard().getAccountNo());

        assertEquals(1011, ApiClient.getInstance().queryLoanDayList("", params).toBlocking().single().getCode());
    }

    @Test
    public void uploadSendsTheFileAsTheFileUploadPart() throws Exception {
        File photo = File.createTempFile("ktp", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEG-BYTES".getBytes(StandardCharsets.UTF_8));
        }

        UploadFileResponse response = ApiClient.getInstance().uploadImg("tok-1", photo.getPath()).toBlocking().single();

        assertEquals(response.getMsg(), 1010, response.getCode());
        assertEquals("/files/tok-1/" + photo.getName() + "/10", response.getData().getFullFilePath());
    }

    private void answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring("/usercenterapp/".length());
        String query = exchange.getRequestURI().getRawQuery();
        String token = query != null && query.startsWith("token=") ? query.substring("token=".length()) : "";
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            seenHeaders.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        byte[] body = readAll(exchange.getRequestBody());

        if (path.equals("common/upload")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String marker = "name=\"fileUpload\"; filename=\"";
            int at = text.indexOf(marker);
            if (type == null || !type.startsWith("multipart/form-data") || at < 0 || !text.contains("\r\n\r\nJPEG-BYTES\r\n")) {
                reply(exchange, "{\"code\":1000,\"msg\":\"no fileUpload part\"}");
                return;
            }
            String name = text.substring(at + marker.length(), text.indexOf('"', at + marker.length()));
            reply(exchange, "{\"code\":1010,\"msg\":\"\",\"data\":{\"fullFilePath\":\"/files/" + token + "/" + name + "/" + "JPEG-BYTES".length() + "\"}}");
            return;
        }

        Map<String, String> params = decrypt(new JSONObject(new String(body, StandardCharsets.UTF_8)));
        if (params == null) {
            reply(exchange, "{\"code\":1000,\"msg\":\"bad sign\"}");
        } else if (path.equals("user/checkLogin")) {
            String mobile = params.get("mobile");
            reply(exchange, "{\"code\":1010,\"msg\":\"\",\"data\":{\"userId\":\"u" + mobile + "\",\"token\":\"tok-" + mobile + "-"
                    + params.get("password").substring(0, 6) + "\",\"custName\":\"" + params.get("appTypeName") + "\",\"certId\":\"3171\"}}");
        } else if (path.equals("cashloan/queryLoanDayList")) {
            if (!token.equals("tok-1") || !"1".equals(params.get("loanUse"))) {
                reply(exchange, "{\"code\":1011,\"msg\":\"token\"}");
                return;
            }
            reply(exchange, "{\"code\":1010,\"msg\":\"\",\"data\":{\"fixedLimit\":1500000,\"clsPrices\":["
                    + "{\"termDay\":7,\"principalType\":\"AP\",\"totalInterest\":10500,\"totalFee\":15000,\"platformServiceFee\":4500,\"payDate\":\"20240108\"},"
                    + "{\"termDay\":14,\"principalType\":\"API\",\"totalInterest\":21000,\"totalFee\":30000,\"platformServiceFee\":9000,\"payDate\":\"20240115\"}],"
                    + "\"bankCard\":{\"bcId\":9,\"cardName\":\"BCA\",\"accountNo\":\"0123456789\",\"delStatus\":0}}}");
        } else {
            reply(exchange, "{\"code\":9999,\"msg\":\"not implemented\"}");
        }
    }

    /** Undoes ParamUtil.buildEncryptedBody; null when the sign does not match the parameters. */
    private Map<String, String> decrypt(JSONObject body) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] sealed = hex(body.getString("encryptkey"));
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        for (int off = 0; off < sealed.length; off += 128) {
            key.write(rsa.doFinal(sealed, off, 128));
        }
        String aesKey = key.toString("UTF-8");
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        String query = new String(aes.doFinal(hex(body.getString("data"))), StandardCharsets.UTF_8);

        Map<String, String> params = new TreeMap<>();
        StringBuilder signed = new StringBuilder();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(pair.substring(0, eq), pair.substring(eq + 1));
            signed.append(pair).append('&');
        }
        signed.append("key=").append(aesKey);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : md5) {
            sign.append(String.format("%02X", b));
        }
        return sign.toString().equals(body.getString("sign")) ? params : null;
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
