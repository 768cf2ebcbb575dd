/*
 * STAND-IN (part of the backend stand-in, see BackendServer): the invitation reward calls of the app's own server -
 * the account's invitation code, its bonus, the bonus records and withdrawing the bonus to a bank card.
 *
 * Bonus rule: every account registered with an account's invitation code (BackendServer.Account.invitedBy) credits
 * that account BONUS_PER_INVITE, withdrawable at once (record status "03"). A withdrawal takes every withdrawable
 * record (status "04" from then on) to one of the account's cards when their sum is at least MIN_DRAW (the
 * threshold the app's reward screen states), minus DRAW_FEE.
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.PASSWORD_ERROR;
import static stub.server.BackendServer.reply;

class RewardCalls {

    static final int BONUS_PER_INVITE = 50000, MIN_DRAW = 90000, DRAW_FEE = 5000;
    static final String NOT_WITHDRAWN = "03", WITHDRAWN = "04";

    /** One bonus record: the invited account it came from, its status and times (epoch ms). */
    static class Trans {
        String inviteeId, transStatus = NOT_WITHDRAWN;
        int amount = BONUS_PER_INVITE;
        long createTime = System.currentTimeMillis(), updateDate = createTime;
    }

    /** Bonus records by userId. */
    private final Map<String, List<Trans>> trans = new LinkedHashMap<>();
    private final BackendServer server;

    RewardCalls(BackendServer server) {
        this.server = server;
        server.withToken("user/queryInvitationCode", r -> reply(OK, "sukses", r.account.inviteCode));
        server.withToken("cashWelfare/queryCustBonus", r -> {
            if (!r.get("userId").equals(r.account.userId)) return reply(FAIL, "Pengguna tidak cocok", null);
            int effective = 0, drawed = 0;
            for (Trans t : transOf(r.account)) {
                if (t.transStatus.equals(NOT_WITHDRAWN)) effective += t.amount;
                if (t.transStatus.equals(WITHDRAWN)) drawed += t.amount;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("effectivePrice", effective);
            d.put("totalPrice", effective + drawed);
            d.put("drawedPrice", drawed);
            d.put("shareAmount", transOf(r.account).size());
            d.put("drawFee", DRAW_FEE);
            return reply(OK, "sukses", d);
        });
        server.withToken("cashWelfare/queryGivenTrans", r -> {
            if (!r.get("userId").equals(r.account.userId)) return reply(FAIL, "Pengguna tidak cocok", null);
            List<Object> list = new ArrayList<>();
            for (Trans t : transOf(r.account)) {
                if (r.get("transStatus").isEmpty() || r.get("transStatus").equals(t.transStatus)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("transStatus", t.transStatus);
                    m.put("amount", t.amount);
                    m.put("createTime", t.createTime);
                    m.put("updateDate", t.updateDate);
                    list.add(m);
                }
            }
            return reply(OK, "sukses", list);
        });
        server.withToken("cashWelfare/drawGivenTrans", r -> {
            BackendServer.Account a = r.account;
            if (!r.get("userId").equals(a.userId)) return reply(FAIL, "Pengguna tidak cocok", null);
            if (a.payPassword == null || !a.payPassword.equalsIgnoreCase(r.get("payPassward"))) {
                return reply(PASSWORD_ERROR, "Kata sandi transaksi salah", null);
            }
            if (a.card(r.get("bankId")) == null) return reply(FAIL, "Kartu bank tidak ditemukan", null);
            int effective = 0;
            for (Trans t : transOf(a)) if (t.transStatus.equals(NOT_WITHDRAWN)) effective += t.amount;
            if (effective < MIN_DRAW) return reply(FAIL, "Jumlah minimal penarikan adalah Rp90.000", null);
            long now = System.currentTimeMillis();
            for (Trans t : transOf(a)) {
                if (t.transStatus.equals(NOT_WITHDRAWN)) {
                    t.transStatus = WITHDRAWN;
                    t.updateDate = now;
                }
            }
            return reply(OK, "sukses", null);
        });
    }

    /** The account's records, with one credited for each account registered with its code since the last look. */
    private List<Trans> transOf(BackendServer.Account a) {
        List<Trans> list = trans.computeIfAbsent(a.userId, k -> new ArrayList<>());
        for (BackendServer.Account invitee : server.accounts.values()) {
            if (!a.userId.equals(invitee.invitedBy)) continue;
            boolean credited = false;
            for (Trans t : list) credited |= invitee.userId.equals(t.inviteeId);
            if (!credited) {
                Trans t = new Trans();
                t.inviteeId = invitee.userId;
                list.add(t);
            }
        }
        return list;
    }
}
