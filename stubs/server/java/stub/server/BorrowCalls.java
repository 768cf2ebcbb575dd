/*
 * STAND-IN (part of the backend stand-in, see BackendServer): PLACEHOLDER of the borrowing calls' loan, only what the
 * bill calls read, until the borrow area's BorrowCalls (which makes the loans) is merged and replaces this file.
 */
package stub.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class BorrowCalls {

    static final int[] TERM_DAYS = {7, 14};
    static final int INTEREST_PER_MILLE_PER_DAY = 1, SERVICE_FEE_PERCENT = 10;
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** One loan of an account (BackendServer.Account.loans); the amount due is the principal. */
    static class Loan {
        String orderNo, loanUse, principalType, loanDate, payDate, bankName, accountNo;
        int termDay, principal, interest, platformServiceFee;
        final List<RepayPlan> plans = new ArrayList<>();
    }

    /** One instalment of a loan's repayment plan; planStatus "00" = unpaid. */
    static class RepayPlan {
        int termNo, payPrincipalAmt;
        String inteDate, planStatus = "00";
    }

    /** Lends the account principal for termDay days today, in one payment at the end of the term. */
    public static void lend(BackendServer.Account a, int principal, int termDay, String bankName, String accountNo) {
        Loan l = new Loan();
        LocalDate today = LocalDate.now();
        l.principal = principal;
        l.termDay = termDay;
        l.principalType = "OPI";
        l.interest = principal * INTEREST_PER_MILLE_PER_DAY * termDay / 1000;
        l.platformServiceFee = principal * SERVICE_FEE_PERCENT / 100;
        l.loanDate = today.format(COMPACT);
        l.payDate = today.plusDays(termDay).format(COMPACT);
        l.orderNo = "L" + l.loanDate + (a.loans.size() + 1);
        l.loanUse = "Modal usaha";
        l.bankName = bankName;
        l.accountNo = accountNo;
        RepayPlan p = new RepayPlan();
        p.termNo = 1;
        p.inteDate = l.payDate;
        p.payPrincipalAmt = principal;
        l.plans.add(p);
        a.loans.add(l);
        a.loanStatus = "borrowed";
    }
}
