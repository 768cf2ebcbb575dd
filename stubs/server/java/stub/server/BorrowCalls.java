/*
 * STAND-IN (part of the backend stand-in, see BackendServer): the borrowing calls of the app's own server - the
 * terms on offer for the account's limit, the trial of a loan, the device fingerprint, the loan itself with its
 * repayment plan, and the loan agreement. Every answer is computed from the request and the account's state.
 *
 * Pricing rule: the loan is the account's whole limit (Account.cashLoanAmount), due in one payment at the end of the
 * term ("OPI"). Interest (0.1 % of the principal per day) and the platform service fee (10 % of the principal) are
 * taken off when the money is paid out, so the card receives principal - fees and the amount due is the principal.
 */
package stub.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.PASSWORD_ERROR;
import static stub.server.BackendServer.reply;

public class BorrowCalls {

    public static final int PAY_PASSWORD_WRONG = 1030, REFUSED = 1040;
    /** The terms on offer, in days; one payment each. */
    static final int[] TERM_DAYS = {7, 14};
    static final int INTEREST_PER_MILLE_PER_DAY = 1, SERVICE_FEE_PERCENT = 10, AGREEMENT_FIELDS = 15;
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** One loan of an account, as drawCashApplyTrans made it (BackendServer.Account.loans); dates are yyyyMMdd. */
    static class Loan {
        String orderNo, loanUse, principalType, loanDate, payDate, bankName, accountNo, agreement;
        int termDay, principal, interest, platformServiceFee;
        final List<RepayPlan> plans = new ArrayList<>();

        /** The fees taken off the payout. */
        int totalPayFee() {
            return interest + platformServiceFee;
        }
    }

    /** One instalment of a loan's repayment plan; planStatus "00" = unpaid. */
    static class RepayPlan {
        int payPrincipalAmt;
        String inteDate, planStatus = "00";
    }

    /** The device fingerprint each account synced last, by userId. */
    final Map<String, String> blackBoxes = new ConcurrentHashMap<>();
    private final BackendServer server;
    private int nextOrder = 1;

    BorrowCalls(BackendServer server) {
        this.server = server;
        server.withToken("cashloan/queryLoanDayList", r -> {
            List<Object> prices = new ArrayList<>();
            for (int day : TERM_DAYS) {
                Loan l = price(server.now(), r.account.cashLoanAmount, day);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("termDay", day);
                p.put("principalType", l.principalType);
                p.put("totalInterest", l.interest);
                p.put("totalFee", l.principal);
                p.put("platformServiceFee", l.platformServiceFee);
                p.put("payDate", l.payDate);
                prices.add(p);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("fixedLimit", r.account.cashLoanAmount);
            d.put("clsPrices", prices);
            d.put("bankCard", r.account.cards.isEmpty() ? null : r.account.cards.get(0));
            return reply(OK, "sukses", d);
        });
        server.withToken("cashloan/trialDrawCashApply", r -> {
            Loan l = offered(r);
            if (l == null) return reply(FAIL, "Jangka waktu tidak tersedia", null);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalFee", l.principal);
            d.put("realArrivalFee", l.principal - l.totalPayFee());
            d.put("termDay", l.termDay);
            d.put("principalType", l.principalType);
            d.put("totalPayFee", l.totalPayFee());
            d.put("payDate", l.payDate);
            return reply(OK, "sukses", d);
        });
        server.withToken("user/sysnblackBox", r -> {
            if (r.get("blackBox").isEmpty()) return reply(FAIL, "Sidik jari perangkat kosong", null);
            blackBoxes.put(r.account.userId, r.get("blackBox"));
            return canBorrow(r.account) ? reply(OK, "sukses", null) : reply(REFUSED, "Pinjaman ditolak", null);
        });
        server.withToken("cashloan/drawCashApplyTrans", this::drawCashApply);
        // the loan agreement (template 2) is kept with the loan; the other templates stay with their handler
        BackendServer.Handler otherTemplates = server.handler("common/queryPdfFilePath");
        server.withToken("common/queryPdfFilePath", r -> "2".equals(r.get("templateId")) ? agreement(r) : otherTemplates.handle(r));
    }

    private Object drawCashApply(BackendServer.Request r) throws Exception {
        BackendServer.Account a = r.account;
        // the payment password is checked (and its tries counted) as user/checkPayPassword does it
        @SuppressWarnings("unchecked")
        Map<String, Object> checked = (Map<String, Object>) server.handler("user/checkPayPassword").handle(r);
        if (!checked.get("code").equals(OK)) {
            return checked.get("code").equals(PASSWORD_ERROR) ? reply(PAY_PASSWORD_WRONG, (String) checked.get("msg"), checked.get("data")) : checked;
        }
        // an account borrows once its credit is granted and while no loan runs, from the device it synced
        if (!canBorrow(a) || !r.get("blackBox").equals(blackBoxes.get(a.userId))) {
            return reply(REFUSED, "Pinjaman ditolak", null);
        }
        Loan l = offered(r);
        if (l == null) return reply(FAIL, "Jangka waktu tidak tersedia", null);
        BackendServer.Card card = a.card(r.get("bankId"));
        if (card == null) return reply(FAIL, "Rekening bank tidak ditemukan", null);
        l.orderNo = String.format("L%s%04d", l.loanDate, nextOrder++);
        l.loanUse = r.get("loanUse");
        l.bankName = card.cardName;
        l.accountNo = card.accountNo;
        RepayPlan plan = new RepayPlan();
        plan.inteDate = l.payDate;
        plan.payPrincipalAmt = l.principal;
        l.plans.add(plan);
        a.loans.add(l);
        a.loanStatus = "borrowed";
        return reply(OK, "sukses", null);
    }

    /** Template 2: the agreement of the account's newest loan, made from the 15 fields the app fills in. */
    private Object agreement(BackendServer.Request r) {
        List<Loan> loans = r.account.loans;
        if (loans.isEmpty()) return reply(FAIL, "Pinjaman tidak ditemukan", null);
        if (r.get("paramsStr").split(",", -1).length != AGREEMENT_FIELDS) {
            return reply(FAIL, "Parameter perjanjian tidak valid", null);
        }
        Loan l = loans.get(loans.size() - 1);
        l.agreement = r.get("paramsStr");
        return reply(OK, "sukses", "/data/pdf/" + r.account.userId + "/" + r.get("fileName") + "-" + l.orderNo + ".pdf");
    }

    static boolean canBorrow(BackendServer.Account a) {
        return "apply_credited".equals(a.loanStatus);
    }

    /** The loan the request asks for, priced, if its term is on offer (termCnt 1, a listed termDay, OPI). */
    private Loan offered(BackendServer.Request r) {
        for (int day : TERM_DAYS) {
            Loan l = price(server.now(), r.account.cashLoanAmount, day);
            if (String.valueOf(day).equals(r.get("termDay")) && "1".equals(r.get("termCnt"))
                    && l.principalType.equals(r.get("principalType"))) {
                return l;
            }
        }
        return null;
    }

    /** A loan of this principal and term, priced by the rule at the top, lent on the server's date now. */
    static Loan price(LocalDateTime now, int principal, int termDay) {
        Loan l = new Loan();
        l.principal = principal;
        l.termDay = termDay;
        l.principalType = "OPI";
        l.interest = principal * INTEREST_PER_MILLE_PER_DAY * termDay / 1000;
        l.platformServiceFee = principal * SERVICE_FEE_PERCENT / 100;
        l.loanDate = now.format(COMPACT);
        l.payDate = now.plusDays(termDay).format(COMPACT);
        return l;
    }
}
