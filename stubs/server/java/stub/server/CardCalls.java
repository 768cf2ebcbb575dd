/*
 * STAND-IN (part of the backend stand-in, see BackendServer): the bank card calls of the app's own server - the
 * account's card list and deleting a card. The cards are kept in BackendServer.Account.cards (bank/saveUserBank
 * adds them); every answer is computed from the request and that list.
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.reply;

class CardCalls {

    CardCalls(BackendServer server) {
        server.withToken("bank/queryBankList", r -> {
            List<Object> list = new ArrayList<>();
            for (BackendServer.Card c : r.account.cards) list.add(row(r.account, c));
            return reply(OK, "sukses", list);
        });
        server.withToken("bank/deleteBank", r -> {
            BackendServer.Card c = r.account.card(r.get("bankId"));
            if (c == null) return reply(FAIL, "Kartu bank tidak ditemukan", null);
            r.account.cards.remove(c);
            return reply(OK, "sukses", null);
        });
    }

    /** A card as bank/queryBankList lists it. */
    static Map<String, Object> row(BackendServer.Account a, BackendServer.Card c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bcId", c.bcId);
        m.put("custId", a.userId);
        m.put("cardName", c.cardName);
        m.put("accountNo", c.accountNo);
        m.put("delStatus", 0);
        return m;
    }
}
