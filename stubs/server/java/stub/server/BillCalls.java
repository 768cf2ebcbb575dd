/*
 * STAND-IN (part of the backend stand-in, see BackendServer): the bill calls of the app's own server - the bills of
 * the account's loans (BackendServer.Account.loans, made by BorrowCalls), their details and records, the repayment
 * channels, payment codes, and extensions. Every answer is computed from the request and the account's loans.
 *
 * A payment code stands for the account's whole bill at the chosen channel; the payment network reports a payment
 * made with it through pay(paymentCode, amount), which settles the plans oldest first. A plan is billed from
 * BILL_DAYS before its due date; past the due date a fine of FINE_PER_MILLE_PER_DAY of its principal runs per day.
 * An extension moves the plan's due date by a term on offer and adds its fee (the interest of those days plus
 * BorrowCalls' service fee, both on the principal still due) to the bill.
 */
package stub.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.BackendServer.FAIL;
import static stub.server.BackendServer.OK;
import static stub.server.BackendServer.reply;

public class BillCalls {

    static final int BILL_DAYS = 7, FINE_PER_MILLE_PER_DAY = 10, CODE_HOURS = 24;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** The repayment channels (name shown, value sent back); ALFAMART is paid over the counter, the banks at ATMs. */
    static final String[][] CHANNELS = {{"BCA", "BCA"}, {"MANDIRI", "Mandiri"}, {"BNI", "BNI"}, {"BRI", "BRI"},
            {"PERMATA", "Permata"}, {"DANAMON", "Danamon"}, {"CIMB", "CIMB"}, {"BANK LAIN", "Lain"},
            {"ALFAMART", "Alfamart"}};
    static final String OTC_CHANNEL = "Alfamart";

    /** What a plan has had: the money paid on it, the extension fees added to it. */
    static class Bill {
        int paid, extensionFee;
    }

    /** A payment code issued to an account for a channel. */
    static class PayCode {
        String code, userId, channel, paymentType;
        LocalDateTime expires;
    }

    private final BackendServer server;
    private final Map<BorrowCalls.RepayPlan, Bill> bills = new HashMap<>();
    /** Payment codes by code, and the one each account was given last (by userId). */
    private final Map<String, PayCode> codes = new HashMap<>();
    private final Map<String, PayCode> lastCode = new HashMap<>();
    /** The payments received, by userId: repayWay, totalAmt, finishDate, planStatus. */
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();

    BillCalls(BackendServer server) {
        this.server = server;
        server.withToken("loanOrder/queryInstalOrder", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("cashLoanAmount", due(r.account));
            d.put("loanStatus", loanStatus(r.account));
            d.put("unpaySize", unpaid(r.account).size());
            PayCode c = validCode(r.account);
            if (c != null) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("bankName", c.channel);
                p.put("paymentType", c.paymentType);
                p.put("payment_code", c.code);
                p.put("expireTime", c.expires.format(DATE_TIME));
                d.put("paymentCode", p);
            }
            return reply(OK, "sukses", d);
        });
        server.withToken("loanOrder/query7DayUnpayOrder", r -> {
            List<Object> list = new ArrayList<>();
            for (BorrowCalls.Loan l : r.account.loans) {
                for (BorrowCalls.RepayPlan p : l.plans) {
                    if (!isPaid(p) && billed(p)) list.add(billOf(l, p));
                }
            }
            return reply(OK, "sukses", list);
        });
        server.withToken("loanOrder/queryBillDetail", r -> {
            BorrowCalls.Loan l = loan(r);
            if (l == null) return reply(FAIL, "Pesanan tidak ditemukan", null);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("delayStatus", delayStatus(l));
            return reply(OK, "sukses", d);
        });
        server.withToken("loanOrder/queryUnPayOrder", r -> {
            List<Object> list = new ArrayList<>();
            for (BorrowCalls.Loan l : r.account.loans) {
                BorrowCalls.RepayPlan p = firstUnpaid(l);
                if (p == null) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("origOrderNo", l.orderNo);
                o.put("loanStatus", loanStatus(l));
                o.put("totalAmt", due(l));
                o.put("maturityDate", date(p.inteDate).format(DISPLAY));
                list.add(o);
            }
            return reply(OK, "sukses", list);
        });
        server.withToken("loanOrder/queryBorrowingDetail", r -> {
            BorrowCalls.Loan l = loan(r);
            if (l == null) return reply(FAIL, "Pesanan tidak ditemukan", null);
            int fine = 0;
            List<Object> plans = new ArrayList<>();
            for (BorrowCalls.RepayPlan p : l.plans) {
                fine += fine(p);
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("planStatus", isPaid(p) ? p.planStatus : late(p) > 0 ? "02" : "00");
                o.put("payFineAmt", fine(p));
                o.put("inteDate", Integer.parseInt(p.inteDate));
                o.put("payPrincipalAmt", p.payPrincipalAmt);
                o.put("totalFee", bill(p).extensionFee);
                plans.add(o);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("overduePenalty", fine);
            info.put("overdueManagementFee", 0);
            info.put("interest", l.interest);
            info.put("transferServiceFee", 0);
            info.put("riskApprovalFee", 0);
            info.put("platformServiceFee", l.platformServiceFee);
            info.put("trialOrderInfo", orderInfo(l));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderInfo", info);
            d.put("repayPlanList", plans);
            return reply(OK, "sukses", d);
        });
        server.withToken("loanOrder/queryHistoryOrder", r -> {
            List<Object> list = new ArrayList<>();
            for (BorrowCalls.Loan l : r.account.loans) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("trialOrderInfo", orderInfo(l));
                list.add(o);
            }
            return reply(OK, "sukses", list);
        });
        server.withToken("loanOrder/querySuccessRepayPlan",
                r -> reply(OK, "sukses", records.getOrDefault(r.account.userId, new ArrayList<>())));
        server.withToken("cashloan/queryPayChannelForClient", r -> {
            if (!"2".equals(r.get("type"))) return reply(FAIL, "Jenis saluran tidak dikenal", null);
            List<Object> list = new ArrayList<>();
            for (String[] c : CHANNELS) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("name", c[0]);
                o.put("value", c[1]);
                list.add(o);
            }
            return reply(OK, "sukses", list);
        });
        server.withToken("loanOrder/getPaymentCode", r -> {
            String channel = r.get("bankName");
            boolean known = false;
            for (String[] c : CHANNELS) known |= c[1].equals(channel);
            String type = OTC_CHANNEL.equals(channel) ? "OTC" : "ATM";
            if (!known || !type.equals(r.get("paymentType"))) return reply(FAIL, "Metode pembayaran tidak dikenal", null);
            if (due(r.account) == 0) return reply(FAIL, "Tidak ada tagihan yang harus dibayar", null);
            PayCode c = new PayCode();
            do {
                c.code = digits(type.equals("OTC") ? 12 : 16);
            } while (codes.containsKey(c.code));
            c.userId = r.account.userId;
            c.channel = channel;
            c.paymentType = type;
            c.expires = server.now().plusHours(CODE_HOURS).withNano(0);
            codes.put(c.code, c);
            lastCode.put(c.userId, c);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("payment_code", c.code);
            d.put("expireTime", c.expires.format(DATE_TIME));
            return reply(OK, "sukses", d);
        });
        server.withToken("loanOrder/queryDelayOrderInfo", r -> {
            BorrowCalls.Loan l = loan(r);
            BorrowCalls.RepayPlan p = l == null ? null : firstUnpaid(l);
            if (p == null) return reply(FAIL, "Pesanan tidak dapat diperpanjang", null);
            int day = delayDay(r);
            if (day == 0) return reply(FAIL, "Jangka waktu perpanjangan tidak tersedia", null);
            BorrowCalls.Loan extension = extension(p, day);
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("payPrincipalAmt", p.payPrincipalAmt);
            plan.put("actualPayPrincipalAmt", p.payPrincipalAmt - principalDue(p));
            plan.put("payDate", p.inteDate);
            List<Object> plans = new ArrayList<>();
            plans.add(plan);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("serialNo", l.orderNo);
            info.put("principalType", l.principalType);
            info.put("delayOrderAmt", extension.platformServiceFee);
            info.put("trialRepayPlanList", plans);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("delayPayFee", extension.totalPayFee());
            d.put("totalAmount", due(l) + extension.totalPayFee());
            d.put("trialOrderInfo", info);
            return reply(OK, "sukses", d);
        });
        server.withToken("loanOrder/confirmDelayOrder", r -> {
            BorrowCalls.Loan l = loan(r);
            BorrowCalls.RepayPlan p = l == null ? null : firstUnpaid(l);
            if (p == null) return reply(FAIL, "Pesanan tidak dapat diperpanjang", null);
            int day = delayDay(r);
            if (day == 0) return reply(FAIL, "Jangka waktu perpanjangan tidak tersedia", null);
            // the payment password is checked (and its tries counted) as user/checkPayPassword does it
            Map<?, ?> checked = (Map<?, ?>) server.handler("user/checkPayPassword").handle(r);
            if (!checked.get("code").equals(OK)) return checked;
            int fee = extension(p, day).totalPayFee();
            if (!String.valueOf(fee).equals(r.get("delayPayFee"))) return reply(FAIL, "Biaya perpanjangan berubah", null);
            bill(p).extensionFee += fee;
            p.inteDate = date(p.inteDate).plusDays(day).format(BorrowCalls.COMPACT);
            return reply(OK, "sukses", null);
        });
    }

    /**
     * The payment network reports a payment made with a payment code: it settles the account's unpaid plans oldest
     * first and uses the code up. False (nothing booked) for an unknown or expired code, or an amount that is not
     * above zero or more than the bill.
     */
    public boolean pay(String paymentCode, int amount) {
        synchronized (server) {
            PayCode c = codes.get(paymentCode);
            if (c == null || c.expires.isBefore(server.now())) return false;
            BackendServer.Account a = null;
            for (BackendServer.Account x : server.accounts.values()) if (x.userId.equals(c.userId)) a = x;
            if (amount <= 0 || amount > due(a)) return false;
            codes.remove(paymentCode);
            lastCode.remove(c.userId);
            String status = "01";
            int left = amount;
            for (BorrowCalls.RepayPlan p : unpaid(a)) {
                int part = Math.min(left, due(p));
                if (late(p) > 0) status = "03";
                if (part == due(p)) p.planStatus = late(p) > 0 ? "03" : "01";
                bill(p).paid += part;
                left -= part;
                if (left == 0) break;
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("repayWay", c.channel);
            record.put("totalAmt", amount);
            record.put("finishDate", Integer.parseInt(server.now().format(BorrowCalls.COMPACT)));
            record.put("planStatus", status);
            records.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(record);
            if (unpaid(a).isEmpty()) a.loanStatus = "apply_credited";
            return true;
        }
    }

    // ---------------------------------------------------------------------------------------- the sums

    private Bill bill(BorrowCalls.RepayPlan p) {
        return bills.computeIfAbsent(p, k -> new Bill());
    }

    private static boolean isPaid(BorrowCalls.RepayPlan p) {
        return !"00".equals(p.planStatus);
    }

    /** Days past the plan's due date (0 when not yet due). */
    private long late(BorrowCalls.RepayPlan p) {
        return Math.max(0, ChronoUnit.DAYS.between(date(p.inteDate), server.now().toLocalDate()));
    }

    private boolean billed(BorrowCalls.RepayPlan p) {
        return !server.now().toLocalDate().plusDays(BILL_DAYS).isBefore(date(p.inteDate));
    }

    private int fine(BorrowCalls.RepayPlan p) {
        return isPaid(p) ? 0 : (int) (p.payPrincipalAmt * FINE_PER_MILLE_PER_DAY * late(p) / 1000);
    }

    /** What is still to pay on the plan: its principal, extension fees and fine less what was paid. */
    private int due(BorrowCalls.RepayPlan p) {
        return isPaid(p) ? 0 : p.payPrincipalAmt + bill(p).extensionFee + fine(p) - bill(p).paid;
    }

    /** The principal still unpaid (payments count towards the principal first). */
    private int principalDue(BorrowCalls.RepayPlan p) {
        return isPaid(p) ? 0 : Math.max(0, p.payPrincipalAmt - bill(p).paid);
    }

    private int due(BorrowCalls.Loan l) {
        int sum = 0;
        for (BorrowCalls.RepayPlan p : l.plans) sum += due(p);
        return sum;
    }

    private int due(BackendServer.Account a) {
        int sum = 0;
        for (BorrowCalls.Loan l : a.loans) sum += due(l);
        return sum;
    }

    private static List<BorrowCalls.RepayPlan> unpaid(BackendServer.Account a) {
        List<BorrowCalls.RepayPlan> list = new ArrayList<>();
        for (BorrowCalls.Loan l : a.loans) {
            for (BorrowCalls.RepayPlan p : l.plans) if (!isPaid(p)) list.add(p);
        }
        list.sort((x, y) -> x.inteDate.compareTo(y.inteDate));
        return list;
    }

    private static BorrowCalls.RepayPlan firstUnpaid(BorrowCalls.Loan l) {
        for (BorrowCalls.RepayPlan p : l.plans) if (!isPaid(p)) return p;
        return null;
    }

    /** Extending the plan by day days, priced as BorrowCalls prices a loan of the principal still due: its fee
     *  (totalPayFee) is the interest of those days and the service fee. */
    private BorrowCalls.Loan extension(BorrowCalls.RepayPlan p, int day) {
        return BorrowCalls.price(server.now(), principalDue(p), day);
    }

    /** "01" not billed yet, "02" billed, "03" settled. */
    private String loanStatus(BorrowCalls.Loan l) {
        BorrowCalls.RepayPlan p = firstUnpaid(l);
        return p == null ? "03" : billed(p) ? "02" : "01";
    }

    /** The account's loan state (queryLoanAmount's too): bill_overdue while an unpaid plan is past due, else kept. */
    String loanStatus(BackendServer.Account a) {
        for (BorrowCalls.RepayPlan p : unpaid(a)) if (late(p) > 0) return "bill_overdue";
        return a.loanStatus;
    }

    /** "00" the loan may be extended (it is not settled), "01" it may not. */
    private static String delayStatus(BorrowCalls.Loan l) {
        return firstUnpaid(l) == null ? "01" : "00";
    }

    private Map<String, Object> orderInfo(BorrowCalls.Loan l) {
        int principal = 0;
        for (BorrowCalls.RepayPlan p : l.plans) principal += principalDue(p);
        Map<String, Object> trans = new LinkedHashMap<>();
        trans.put("bankCardId", l.accountNo);
        trans.put("bankName", l.bankName);
        trans.put("transDesc", "Pencairan pinjaman");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("delayStatus", delayStatus(l));
        o.put("serialNo", l.orderNo);
        o.put("loanStatus", loanStatus(l));
        o.put("totalAmt", due(l));
        o.put("normalBalance", principal);
        o.put("loanDate", Integer.parseInt(l.loanDate));
        o.put("loanUse", l.loanUse);
        o.put("principalType", l.principalType);
        o.put("transAction", trans);
        return o;
    }

    private Map<String, Object> billOf(BorrowCalls.Loan l, BorrowCalls.RepayPlan p) {
        Map<String, Object> recent = new LinkedHashMap<>();
        recent.put("orderNo", l.orderNo);
        recent.put("surplusRepayAmt", due(p));
        recent.put("capitalAmt", principalDue(p));
        recent.put("repayDate", p.inteDate);
        recent.put("transDate", l.loanDate);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("recentBill", recent);
        o.put("interest", l.interest);
        o.put("transferServiceFee", 0);
        o.put("riskApprovalFee", 0);
        o.put("platformServiceFee", l.platformServiceFee);
        return o;
    }

    /** The loan of the request's account named by orderNo; null if it has none of that number. */
    private static BorrowCalls.Loan loan(BackendServer.Request r) {
        for (BorrowCalls.Loan l : r.account.loans) if (l.orderNo.equals(r.get("orderNo"))) return l;
        return null;
    }

    /** The requested delayDay if it is a term on offer, else 0. */
    private static int delayDay(BackendServer.Request r) {
        for (int day : BorrowCalls.TERM_DAYS) if (String.valueOf(day).equals(r.get("delayDay"))) return day;
        return 0;
    }

    private PayCode validCode(BackendServer.Account a) {
        PayCode c = lastCode.get(a.userId);
        return c == null || c.expires.isBefore(server.now()) || due(a) == 0 ? null : c;
    }

    private static LocalDate date(String compact) {
        return LocalDate.parse(compact, BorrowCalls.COMPACT);
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(server.random.nextInt(10));
        return s.toString();
    }
}
