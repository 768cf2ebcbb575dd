/*
 * STAND-IN for the backend's security-centre and profile calls (part of BackendServer; tests and the start
 * command only): the auth status, checking, changing and resetting the pay password, the face check that allows a
 * reset, and the real-name details. State per account userId; every answer computed from the request and it.
 */
package stub.server;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.PASSWORD_ERROR;
import static stub.server.BackendServer.reply;

class SecurityCalls {

    static final int PAY_PASSWORD_TRIES = 5;
    /**
     * The face rule: both photos are cut into an 8x8 grid and each cell's mean brightness is compared with the
     * whole photo's mean (a 64-bit average hash); the live photo matches the account's KTP photo when the two
     * hashes differ in at most this many cells.
     */
    static final int FACE_MAX_DIFFERENT_CELLS = 10;

    private final Map<String, Integer> triesLeft = new HashMap<>();
    /** Accounts whose current pay password was just checked right: they may set a new one once. */
    private final Set<String> payPasswordChecked = new HashSet<>();
    /** Accounts whose face check passed: they may reset a forgotten pay password once. */
    private final Set<String> faceVerified = new HashSet<>();
    /** Face comparisons by imgId: the account and whether the faces matched. */
    private final Map<String, String> comparisonOwner = new HashMap<>();
    private final Map<String, Boolean> comparisonPass = new HashMap<>();
    private int nextImgId = 1;

    SecurityCalls(BackendServer server) {
        // "2": the account finished its authorisation (the application ends by setting the pay password)
        server.withToken("user/checkAuthStatus", r -> reply(OK, "sukses", r.account.payPassword == null ? "0" : "2"));
        server.withToken("user/checkPayPassword", r -> {
            BackendServer.Account a = r.account;
            if (a.payPassword == null) return reply(FAIL, "Kata sandi transaksi belum diatur", null);
            int tries = triesLeft.getOrDefault(a.userId, PAY_PASSWORD_TRIES);
            if (tries <= 0) return reply(FAIL, "Kata sandi transaksi dikunci, atur ulang", null);
            if (!a.payPassword.equalsIgnoreCase(r.get("payPassward"))) {
                triesLeft.put(a.userId, --tries);
                return reply(PASSWORD_ERROR, "Kata sandi transaksi salah", tries);
            }
            triesLeft.remove(a.userId);
            payPasswordChecked.add(a.userId);
            return reply(OK, "sukses", null);
        });
        server.withToken("user/modifyPayPassword", r -> {
            // the first pay password is set freely; a later one only after the current one was checked
            if (r.account.payPassword != null && !payPasswordChecked.remove(r.account.userId)) {
                return reply(FAIL, "Periksa kata sandi transaksi lama dulu", null);
            }
            return setPayPassword(r);
        });
        server.withToken("user/modifyPayPasswordByforget", r -> faceVerified.remove(r.account.userId)
                ? setPayPassword(r) : reply(FAIL, "Verifikasi wajah dulu", null));
        server.withToken("user/startFaceComparison", r -> {
            if (r.account.ktpPhoto == null) return reply(FAIL, "Foto KTP belum diunggah", null);
            Boolean same = sameFace(Base64.getMimeDecoder().decode(r.get("imgSelf")), r.account.ktpPhoto);
            if (same == null) return reply(FAIL, "Foto tidak dapat dibaca", null);
            String imgId = String.valueOf(nextImgId++);
            comparisonOwner.put(imgId, r.account.userId);
            comparisonPass.put(imgId, same);
            return reply(OK, "sukses", imgId);
        });
        server.withToken("user/queryFaceComparisonByImgId", r -> {
            String imgId = r.get("imgId");
            if (!r.account.userId.equals(comparisonOwner.get(imgId))) return reply(FAIL, "imgId tidak dikenal", null);
            boolean pass = comparisonPass.get(imgId);
            if (pass) faceVerified.add(r.account.userId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isPass", pass ? 1 : 0);
            return reply(OK, "sukses", d);
        });
        server.withToken("user/queryUserDetail", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("certId", r.account.certId);
            d.put("custName", r.account.custName);
            return reply(OK, "sukses", d);
        });
    }

    private Map<String, Object> setPayPassword(BackendServer.Request r) {
        if (r.get("payPassward").isEmpty()) return reply(FAIL, "Kata sandi transaksi kosong", null);
        r.account.payPassword = r.get("payPassward");
        triesLeft.remove(r.account.userId);
        return reply(OK, "sukses", null);
    }

    /** Whether the live photo shows the KTP photo's face (FACE_MAX_DIFFERENT_CELLS); null if either can't be read. */
    static Boolean sameFace(byte[] live, byte[] ktp) throws java.io.IOException {
        Long a = averageHash(live), b = averageHash(ktp);
        return a == null || b == null ? null : Long.bitCount(a ^ b) <= FACE_MAX_DIFFERENT_CELLS;
    }

    /** The 64-bit average hash of a photo (see FACE_MAX_DIFFERENT_CELLS); null if it is no readable image. */
    static Long averageHash(byte[] photo) throws java.io.IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(photo));
        if (img == null) return null;
        double[] cells = new double[64];
        int[] counts = new int[64];
        double total = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                double lum = 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                int cell = y * 8 / img.getHeight() * 8 + x * 8 / img.getWidth();
                cells[cell] += lum;
                counts[cell]++;
                total += lum;
            }
        }
        double mean = total / (img.getWidth() * img.getHeight());
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            if (counts[i] > 0 && cells[i] / counts[i] > mean) hash |= 1L << i;
        }
        return hash;
    }
}
