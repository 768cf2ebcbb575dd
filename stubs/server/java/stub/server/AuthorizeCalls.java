/*
 * STAND-IN (part of the backend stand-in, see BackendServer): the loan application's second part on the app's
 * own server - the job (step 4), the emergency contacts (step 5), the account authorisations and documents
 * (user/addTaskInfo, step 6), the payout banks (cashloan/queryPayChannelForClient type 1) and the payout bank
 * account (bank/saveUserBank). Steps 4-6 are checked here and then kept by ApplyCalls' handler of
 * applyCredit/submitCustInformation; step 6 also decides the application (see decide). Every answer is computed
 * from the request and this state.
 */
package stub.server;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.reply;

class AuthorizeCalls {

    /** The authorisation channels the app opens (Octopus channel code -> the type it reports). */
    static final Map<String, String> CHANNELS = new LinkedHashMap<>();
    /** The banks money is paid out to (name as the app shows it -> bank code). */
    static final Map<String, String> BANKS = new LinkedHashMap<>();
    /** Each credited authorisation or document raises the credit limit by this much. */
    static final int LIMIT_PER_ITEM = 500000;

    static {
        String[] channels = {"102001", "OPERATOR", "903004", "LINKEDIN", "103002", "INSTAGRAM", "103001", "FACEBOOK",
                "104001", "GOJEK", "101002", "TOKOPEDIA", "101001", "LAZADA", "104002", "GRAB"};
        for (int i = 0; i < channels.length; i += 2) CHANNELS.put(channels[i], channels[i + 1]);
        String[] banks = {"BCA", "014", "BNI", "009", "BRI", "002", "MANDIRI", "008", "PERMATA", "013", "CIMB", "022",
                "DANAMON", "011", "PANIN", "019"};
        for (int i = 0; i < banks.length; i += 2) BANKS.put(banks[i], banks[i + 1]);
    }

    /** The accounts authorised through the SDK: userId -> type -> task id. */
    final Map<String, Map<String, String>> tasks = new ConcurrentHashMap<>();
    private final BackendServer server;

    AuthorizeCalls(BackendServer server) {
        this.server = server;
        server.withToken("user/addTaskInfo", r -> {
            String type = CHANNELS.get(r.get("channelCode"));
            if (type == null || !type.equals(r.get("type"))) return reply(FAIL, "Saluran otorisasi tidak dikenal", null);
            if (r.get("taskId").isEmpty()) return reply(FAIL, "Tugas otorisasi kosong", null);
            tasks.computeIfAbsent(r.account.userId, k -> new ConcurrentHashMap<>()).put(type, r.get("taskId"));
            return reply(OK, "sukses", null);
        });
        BackendServer.Handler steps = server.handler("applyCredit/submitCustInformation");
        server.withToken("applyCredit/submitCustInformation", r -> {
            String problem = check(r);
            if (problem != null) return reply(FAIL, problem, null);
            Object answer = steps.handle(r);
            if ("6".equals(r.get("step")) && ((Map<?, ?>) answer).get("code").equals(OK)) decide(r.account);
            return answer;
        });
        BackendServer.Handler channels = server.handler("cashloan/queryPayChannelForClient");
        server.withToken("cashloan/queryPayChannelForClient", r -> {
            if (!"1".equals(r.get("type"))) return channels.handle(r);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> b : BANKS.entrySet()) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("name", b.getKey());
                o.put("value", b.getValue());
                list.add(o);
            }
            return reply(OK, "sukses", list);
        });
        server.withToken("bank/saveUserBank", r -> {
            BackendServer.Account a = r.account;
            if (a.custName.isEmpty() || !a.custName.equalsIgnoreCase(r.get("customerName").trim())) {
                return reply(FAIL, "Nama pemilik harus sama dengan nama pada KTP", null);
            }
            if (!r.get("cardName").equals(BANKS.get(r.get("bankName")))) return reply(FAIL, "Bank tidak dikenal", null);
            if (!r.get("accountNo").matches("\\d{5,20}")) return reply(FAIL, "Nomor rekening tidak valid", null);
            if (r.get("custNameInBank").trim().isEmpty()) return reply(FAIL, "Nama di rekening bank kosong", null);
            if (!a.cards.isEmpty()) return reply(FAIL, "Hapus rekening lama sebelum menambah yang baru", null);
            a.cards.add(new BackendServer.Card(r.get("bankName"), r.get("accountNo")));
            return reply(OK, "sukses", null);
        });
    }

    /** What is wrong with a step 4-6 request, or null; other steps are ApplyCalls' to check. */
    private String check(BackendServer.Request r) throws Exception {
        String userId = r.account.userId;
        switch (r.get("step")) {
            case "4":
                if (server.apply.step(userId, 2) == null) return "Lengkapi data pribadi dulu";
                for (String key : new String[]{"companyName", "industryCotagory", "companyProvName", "companyCityName",
                        "companyAreaName", "companyAddressDetail", "salary", "jobPosition"}) {
                    if (r.get(key).trim().isEmpty()) return "Data pekerjaan tidak lengkap: " + key;
                }
                if (!r.get("contactNumber").matches("\\d{8,15}")) return "Nomor telepon kantor tidak valid";
                return null;
            case "5":
                if (server.apply.step(userId, 4) == null) return "Lengkapi data pekerjaan dulu";
                String first = URLDecoder.decode(r.get("firstRelphone"), "UTF-8");
                String other = URLDecoder.decode(r.get("otherRelphone"), "UTF-8");
                for (String key : new String[]{"firstRelaName", "firstRelationType", "otherRelaName", "otherRelationType"}) {
                    if (r.get(key).trim().isEmpty()) return "Data kontak tidak lengkap: " + key;
                }
                if (!first.matches("\\d{8,15}") || !other.matches("\\d{8,15}")) return "Nomor kontak tidak valid";
                if (first.equals(other)) return "Nomor kedua kontak tidak boleh sama";
                return null;
            case "6":
                if (server.apply.step(userId, 5) == null) return "Lengkapi data kontak dulu";
                Set<String> types = new LinkedHashSet<>();
                for (String type : r.get("authType").split(",")) {
                    if (!type.isEmpty()) types.add(type);
                }
                Map<String, String> done = tasks.getOrDefault(userId, new ConcurrentHashMap<>());
                if (!done.keySet().containsAll(types)) return "Otorisasi belum selesai";
                if (types.size() < 2) return "Minimal dua otorisasi";
                for (String key : new String[]{"salaryImg", "creditCardImg", "npwpImg", "bpjsImg"}) {
                    String path = r.get(key);
                    if (!path.isEmpty() && !userId.equals(server.apply.uploadedBy.get(path))) return "Dokumen tidak ditemukan";
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * The rule that decides an application once step 6 is kept: every authorisation and document it names counts
     * one; three or more credit the account (apply_credited) with a limit of LIMIT_PER_ITEM each, fewer put it
     * under review (apply_unauthorized). An account already past its application is left as it is.
     */
    private void decide(BackendServer.Account a) {
        if (!a.loanStatus.equals("unauthorized") && !a.loanStatus.equals("no_apply") && !a.loanStatus.equals("temp_apply")) {
            return;
        }
        Map<String, String> sixth = server.apply.step(a.userId, 6);
        int items = new LinkedHashSet<>(Arrays.asList(sixth.get("authType").split(","))).size();
        for (String key : new String[]{"salaryImg", "creditCardImg", "npwpImg", "bpjsImg"}) {
            if (!sixth.getOrDefault(key, "").isEmpty()) items++;
        }
        if (items >= 3) {
            a.loanStatus = "apply_credited";
            a.cashLoanAmount = items * LIMIT_PER_ITEM;
        } else {
            a.loanStatus = "apply_unauthorized";
        }
    }
}
