/*
 * STAND-IN for the backend's loan-home call (cashloan/queryLoanAmount), part of the backend stand-in
 * (tests and the start command only). The answer is computed from the account's loan state
 * (BackendServer.Account: loanStatus, cashLoanAmount, loanDay), which the application, borrow and bills
 * calls move on; while a bill is past due the state is bill_overdue (BillCalls.loanStatus).
 */
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.reply;

class LoanStatusCalls {

    /** The only credit type the app asks about (AppConstants.errorCodeD001). */
    static final String CASH_LOAN = "D001";

    LoanStatusCalls(BackendServer server) {
        server.withToken("cashloan/queryLoanAmount", r -> {
            if (!CASH_LOAN.equals(r.get("creditType"))) return reply(FAIL, "Jenis kredit tidak dikenal", null);
            BackendServer.Account a = r.account;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("loanStatus", server.bills.loanStatus(a));
            d.put("cashLoanAmount", a.cashLoanAmount);
            d.put("day", a.loanDay);
            return reply(OK, "sukses", d);
        });
    }
}
