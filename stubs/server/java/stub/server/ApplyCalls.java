/*
 * STAND-IN (part of the backend stand-in, see BackendServer): the loan application's calls of the app's own
 * server - starting an application, the steps of customer data, the uploaded photos, the OCR of the KTP photo
 * (reading text from a photo can't be had here: it answers what the account already holds), the face match
 * of the live image with the account's own KTP photo (SecurityCalls' rule), the app information the app sends
 * for the account, and the agreement PDF (the payment password it ends with is SecurityCalls'). Every answer is
 * computed from the request and this state.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.reply;

public class ApplyCalls {

    /** Accounts that started an application (userId -> the start parameters). */
    public final Map<String, Map<String, String>> started = new ConcurrentHashMap<>();
    /** Each account's application data: userId -> step -> the parameters as sent. */
    public final Map<String, Map<Integer, Map<String, String>>> steps = new ConcurrentHashMap<>();
    /** The uploader (userId) of each stored file, by the fullFilePath answered; the bytes are in server.uploads. */
    final Map<String, String> uploadedBy = new ConcurrentHashMap<>();
    /** The app information each account sent last (common/addUserAppInfo), by userId. */
    public final Map<String, Map<String, String>> appInfo = new ConcurrentHashMap<>();
    /** The agreement parameters each account had its PDF made with. */
    public final Map<String, String> agreements = new ConcurrentHashMap<>();
    private final BackendServer server;
    private int nextFile = 1;

    ApplyCalls(BackendServer server) {
        this.server = server;
        server.withToken("applyCredit/submitApplyStart", r -> {
            started.put(r.account.userId, new LinkedHashMap<>(r.params));
            if (r.account.loanStatus.equals("no_apply") || r.account.loanStatus.equals("unauthorized")) {
                r.account.loanStatus = "temp_apply";
            }
            return reply(OK, "sukses", null);
        });
        server.withToken("applyCredit/queryCstInfo", r -> reply(OK, "sukses", custInfo(r.account.userId)));
        server.withToken("applyCredit/submitCustInformation", this::submitCustInformation);
        server.withToken("common/upload", this::upload);
        server.withToken("common/uploadSynchronize", this::upload);
        server.withToken("user/queryOrcDetail", r -> {
            if (!ownFile(r, r.get("ocrImageUrl"))) return reply(FAIL, "Foto tidak ditemukan", null);
            Map<String, Object> read = new HashMap<>();
            BackendServer.Account a = r.account;
            if (!a.custName.isEmpty() || !a.certId.isEmpty()) {
                Map<String, String> first = step(a.userId, 1);
                if (!a.custName.isEmpty()) read.put("name", a.custName); // a card whose name can't be read has none
                read.put("idNumber", a.certId);
                if (first != null) {
                    read.put("birthPlaceBirthday", first.get("birthday"));
                    read.put("gender", "m".equals(first.get("gender")) ? "LAKI-LAKI" : "PEREMPUAN");
                }
            }
            Map<String, Object> d = new HashMap<>();
            d.put("data", read.isEmpty() ? null : read);
            return reply(OK, "sukses", d);
        });
        server.withToken("user/faceComparisonMohe", r -> {
            if (!ownFile(r, r.get("imgIdentityFilePath"))) return reply(FAIL, "Foto KTP tidak ditemukan", null);
            Boolean same = SecurityCalls.sameFace(Base64.getMimeDecoder().decode(r.get("imgSelf")),
                    server.uploads.get(r.get("imgIdentityFilePath")));
            if (same == null) return reply(FAIL, "Foto wajah tidak valid, silakan ulangi", null);
            return same ? reply(OK, "sukses", null) : reply(FAIL, "Wajah tidak cocok dengan foto KTP", null);
        });
        server.withToken("common/addUserAppInfo", r -> {
            appInfo.put(r.account.userId, new LinkedHashMap<>(r.params));
            return reply(OK, "sukses", null);
        });
        server.withToken("common/queryPdfFilePath", r -> {
            if (!"1".equals(r.get("templateId")) || r.get("paramsStr").split(",", -1).length != 9) {
                return reply(FAIL, "Parameter perjanjian tidak valid", null);
            }
            agreements.put(r.account.userId, r.get("paramsStr"));
            return reply(OK, "sukses", "/data/pdf/" + r.account.userId + "/" + r.get("fileName") + ".pdf");
        });
    }

    /** The parameters the account sent for this step, or null. */
    public Map<String, String> step(String userId, int step) {
        return steps.getOrDefault(userId, Collections.emptyMap()).get(step);
    }

    private Object submitCustInformation(BackendServer.Request r) {
        String userId = r.account.userId;
        if (!started.containsKey(userId)) return reply(FAIL, "Pengajuan belum dimulai", null);
        int step;
        try {
            step = Integer.parseInt(r.get("step"));
        } catch (NumberFormatException e) {
            return reply(FAIL, "Langkah tidak valid", null);
        }
        switch (step) {
            case 1:
                if (r.get("realName").trim().isEmpty()) return reply(FAIL, "Nama kosong", null);
                if (!r.get("idCard").matches("\\d{16}")) return reply(FAIL, "Nomor KTP harus 16 digit", null);
                if (!r.get("gender").matches("[mf]")) return reply(FAIL, "Jenis kelamin tidak valid", null);
                if (r.get("birthday").isEmpty()) return reply(FAIL, "Tanggal lahir kosong", null);
                if (!ownFile(r, r.get("idImgUrl"))) return reply(FAIL, "Foto KTP tidak ditemukan", null);
                r.account.custName = r.get("realName").trim();
                r.account.certId = r.get("idCard");
                r.account.ktpPhoto = server.uploads.get(r.get("idImgUrl"));
                break;
            case 2:
                // the personal-data form and the photo screen both send step 2; each needs the KTP data first
                if (step(userId, 1) == null) return reply(FAIL, "Lengkapi data KTP dulu", null);
                if (r.params.containsKey("idImgUrl") && !ownFile(r, r.get("idImgUrl"))) return reply(FAIL, "Foto KTP tidak ditemukan", null);
                break;
            default:
                break;
        }
        steps.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(step, new LinkedHashMap<>(r.params));
        return reply(OK, "sukses", null);
    }

    /** queryCstInfo's data, from the steps the account sent; null before any. */
    private Map<String, Object> custInfo(String userId) {
        Map<String, String> first = step(userId, 1), second = step(userId, 2);
        if (first == null) return null;
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, String> basic = new LinkedHashMap<>();
        basic.put("custName", first.get("realName"));
        basic.put("idNo", first.get("idCard"));
        basic.put("birthday", first.get("birthday"));
        basic.put("custSex", first.get("gender"));
        d.put("cstBasicInfoDto", basic);
        if (second != null) {
            basic.put("custEmail", second.get("email"));
            basic.put("marriageSts", second.get("maritalStatus"));
            d.put("cstEducationInfoDto", Collections.singletonList(Collections.singletonMap("highestDegree", second.get("education"))));
            Map<String, String> address = new LinkedHashMap<>();
            address.put("proviceName", second.get("homeProviceName"));
            address.put("cityName", second.get("homeCityName"));
            address.put("areaName", second.get("homeAreaName"));
            address.put("addressDetail", second.get("homeAddress"));
            List<Object> addresses = new ArrayList<>();
            addresses.add(address);
            d.put("cstPermanentAddressInfoDto", addresses);
        }
        Map<String, String> fourth = step(userId, 4);
        if (fourth != null) {
            Map<String, String> company = new LinkedHashMap<>();
            for (String key : new String[]{"companyName", "industryCotagory", "companyProvName", "companyCityName",
                    "companyAreaName", "companyAddressDetail", "salary"}) company.put(key, fourth.get(key));
            d.put("cstCompanyInfoDto", company);
        }
        return d;
    }

    private Object upload(BackendServer.Request r) {
        if (r.file == null || r.file.length == 0) return reply(FAIL, "File kosong", null);
        String path;
        synchronized (this) {
            path = "/data/upload/" + r.account.userId + "/" + (nextFile++) + "_" + r.fileName;
        }
        server.uploads.put(path, r.file);
        uploadedBy.put(path, r.account.userId);
        return reply(OK, "sukses", Collections.singletonMap("fullFilePath", path));
    }

    private boolean ownFile(BackendServer.Request r, String path) {
        return r.account.userId.equals(uploadedBy.get(path));
    }
}
