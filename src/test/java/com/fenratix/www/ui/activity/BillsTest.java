/*
 * Drives the bill screens of an account that has borrowed LOAN against the stub server, and builds
 * each next screen from the intent the previous one recorded. Every test starts from a freshly
 * borrowed account and follows one journey: a payment code used at a shop, an extension paid with
 * the pay password, refusals and reused list rows, a picked bank, and requests that answer after
 * their screen is gone. The assertions check both the screens and the server state, and expected
 * amounts are computed from LOAN rather than typed in.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenratix.www.response.BorrowDetailResponse;
import com.fenratix.www.response.UnPayOrderResponse;
import com.fenratix.www.ui.adapter.IousLisAdapter;
import com.fenratix.www.ui.adapter.RepayPlanListAdapter;
import com.fenratix.www.ui.base.BaseFragment2;
import com.fenratix.www.ui.fragment.TransactionRecordFragment;
import com.idyo.yo1008.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.session.SessionStore;
import app.util.CurrencyFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import testing.ServerTestBase;

/** Bills of a borrowed account: repaying with a payment code, extending the loan, and the answers they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest extends ServerTestBase {

    /**
     * MOBILE names the borrowed account. PAY_PASSWORD is the right password, which the extension
     * test enters, while the refusal test types a different one.
     */
    private static final String MOBILE = "081234500016", PAY_PASSWORD = "246810";
    /**
     * Loan amount in rupiah, from which the expected totals are derived: 1000000 minus the 400000
     * shop payment leaves 600000.
     */
    private static final int LOAN = 1000000;

    /**
     * Runs before every test, so no test sees a payment or extension left over from an earlier
     * one.
     */
    @Before
    public void borrowedAccount() {
        borrowed(MOBILE, PAY_PASSWORD, LOAN);
    }

    /**
     * Carries the code from the bill to the payment screen and back, pays part of the bill on the
     * server, then checks a newly built bill screen and the repayment records.
     */
    @Test
    public void paymentWithTheCodeShowsInTheBillAndTheRecords() throws Exception {
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        // The total is read only after the instalment order has loaded; before that the field does
        // not yet hold the bill.
        assertTrue(idleUntil(() -> bill.getInstalOrderData() != null));
        assertEquals(CurrencyFormatter.formatRupiah(LOAN), bill.mTotalBill.getText().toString());
        // Under Robolectric the click only records an intent, and start() then builds the activity
        // it names.
        bill.mBtnRepayment.performClick();

        RepaymentWayActivity way = start(bill, RepaymentWayActivity.class);
        // The channel item is clicked only once it is visible, which means the channel list has
        // loaded.
        assertTrue(idleUntil(() -> way.mAlfamartItem.getVisibility() == View.VISIBLE));
        way.mAlfamartItem.performClick();
        way.mRepay.performClick();

        PaymentCodeActivity payment = start(way, PaymentCodeActivity.class);
        // The code counts as ready once the field holds exactly twelve digits; anything else means
        // the answer has not arrived yet.
        assertTrue(idleUntil(() -> payment.mPaymentCode.getText().toString().matches("\\d{12}")));
        String code = payment.mPaymentCode.getText().toString();
        payment.mBackHome.performClick();
        // Going back home reopens the bill, whose code row must show the same code that was just
        // issued.
        MyBillActivity withCode = start(payment, MyBillActivity.class);
        assertTrue(idleUntil(() -> withCode.mLlPayCode.getVisibility() == View.VISIBLE));
        assertEquals(code, withCode.mPaymentCode.getText().toString());

        // the shop takes 400,000 with the code and the payment network reports it
        assertTrue(server.bills.pay(code, 400000));

        // A new bill activity is built so the bill is fetched again after the payment on the
        // server; the screens already open still hold the old data.
        MyBillActivity after = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        assertTrue(idleUntil(() -> after.getInstalOrderData() != null));
        // 1000000 - 400000 = 600000 is formatted the same way the screen formats rupiah. The code
        // row hides because the code has been used, and repayment stays enabled for the rest of
        // the bill.
        assertEquals(CurrencyFormatter.formatRupiah(LOAN - 400000), after.mTotalBill.getText().toString());
        assertEquals(View.GONE, after.mLlPayCode.getVisibility());
        assertTrue(after.mBtnRepayment.isEnabled());
        // The toolbar button records the intent for the transaction records.
        after.mIbToolbarMore.performClick();

        TransactionRecordActivity records = start(after, TransactionRecordActivity.class);
        // The repayment records are the fragment at index 1, and moving the pager to page 1 makes
        // it load its list.
        TransactionRecordFragment repayments = (TransactionRecordFragment) records.fragments.get(1);
        records.mMoneyPage.setCurrentItem(1);
        // Exactly one row means the single shop payment produced a single record.
        assertTrue(idleUntil(() -> repayments.mRecyclerView.getChildCount() == 1));
        View row = repayments.mRecyclerView.getChildAt(0);
        // The label is the screen's own Indonesian string for this channel, and the amount is the
        // 400000 that was paid.
        assertEquals("Alfamart Pembayaran kembali:", text(row, R.id.tv_payment_way));
        assertEquals(CurrencyFormatter.formatRupiah(400000), text(row, R.id.tv_payment_num));
    }

    /**
     * Extends the only loan from its details screen, then checks the new date, the extra on the
     * success screen, and that the bill shows the total the extension screen announced.
     */
    @Test
    public void extensionMovesTheDueDateAndAddsItsFeeToTheBill() throws Exception {
        BillListActivity list = Robolectric.buildActivity(BillListActivity.class).setup().get();
        // One row, because borrowed() gave the account a single loan.
        assertTrue(idleUntil(() -> list.mRecyclerView.getChildCount() == 1));
        list.mRecyclerView.getChildAt(0).performClick();

        ConsumeBillDetailsActivity details = start(list, ConsumeBillDetailsActivity.class);
        // Waiting for the delay button to be enabled keeps the click from running ahead of the
        // details request.
        assertTrue(idleUntil(() -> details.mBtDelay.isEnabled()));
        details.mBtDelay.performClick();

        ExtensionActivity extension = start(details, ExtensionActivity.class);
        // The expected date is today plus 7 + 7 days in dd-MM-yyyy, and the extension screen must
        // show exactly this string.
        String newDate = LocalDate.now().plusDays(7 + 7).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertTrue(idleUntil(() -> newDate.equals(extension.mRepaymentDate.getText().toString())));
        // The total due after extending is taken from the extension screen, so the bill can later
        // be compared with it without recomputing the fee.
        String dueAfter = extension.mDueAndDue.getText().toString();
        extension.mBtDelay.performClick();
        // The correct pay password submits the extension.
        typePayPassword(PAY_PASSWORD);

        // On success the extension screen finishes and starts the success screen, which carries
        // the new date under repaymentdate.
        assertTrue(idleUntil(() -> extension.isFinishing()));
        Intent success = shadowOf(extension).getNextStartedActivity();
        assertEquals(ExtensionSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(newDate, success.getStringExtra("repaymentdate"));

        // A fresh bill screen reloads the bill, and its total must equal the amount captured
        // earlier, fee included.
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        assertTrue(idleUntil(() -> bill.getInstalOrderData() != null));
        assertEquals(dueAfter, bill.mTotalBill.getText().toString());
    }

    /**
     * Checks two refusals: repaying with no channel chosen, and extending with a wrong pay
     * password. Between them it checks that list rows rebound to other data reset their status
     * views.
     */
    @Test
    public void noChannelChosenAndAWrongPayPasswordAreRefused() throws Exception {
        // The channel screen is opened directly, with the amount passed as a string extra under
        // data.
        Intent intent = new Intent().putExtra("data", String.valueOf(LOAN));
        RepaymentWayActivity way = Robolectric.buildActivity(RepaymentWayActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> way.mAlfamartItem.getVisibility() == View.VISIBLE));
        // No channel has been clicked, so Repay must show the toast and start nothing.
        way.mRepay.performClick();
        assertTrue(idleUntil(() -> "Silakan pilih metode pembayaran".equals(toastText())));
        assertEquals(null, shadowOf(way).getNextStartedActivity());

        IousListActivity ious = Robolectric.buildActivity(IousListActivity.class).setup().get();
        assertTrue(idleUntil(() -> ious.mRecyclerView.getChildCount() == 1));
        ious.mRecyclerView.getChildAt(0).performClick();
        // the billed order's row, reused for an order not billed yet, no longer shows an amount due
        IousLisAdapter.IousLisViewHolder order = (IousLisAdapter.IousLisViewHolder) ious.mRecyclerView.getChildViewHolder(ious.mRecyclerView.getChildAt(0));
        assertEquals(View.VISIBLE, order.mTvCurrentRepay.getVisibility());
        // A hand-built order with loanStatus "01" is appended to the adapter's items and bound
        // into the holder that showed the amount due.
        UnPayOrderResponse.DataBean notBilled = new UnPayOrderResponse.DataBean();
        notBilled.loanStatus = "01";
        ious.mAdapter.items.add(notBilled);
        // Binding position 1 into the holder made for position 0 reproduces what recycling does
        // while the list scrolls.
        ious.mAdapter.onBindViewHolder(order, 1);
        assertEquals(View.GONE, order.mTvCurrentRepay.getVisibility());
        CashBillDetailsActivity details = start(ious, CashBillDetailsActivity.class);
        // Both conditions are needed, because the holder below is taken from the first plan row
        // and the delay click follows later.
        assertTrue(idleUntil(() -> details.mBtDelay.isEnabled() && details.mRecyclerView.getChildCount() == 1));
        // the unpaid instalment's row, reused for a paid one, shows only the paid label
        RepayPlanListAdapter plans = (RepayPlanListAdapter) details.mRecyclerView.getOriginAdapter();
        RepayPlanListAdapter.RepayPlanListViewHolder plan = (RepayPlanListAdapter.RepayPlanListViewHolder) details.mRecyclerView.getChildViewHolder(details.mRecyclerView.getChildAt(0));
        assertEquals(View.VISIBLE, plan.mTvStatus0.getVisibility());
        BorrowDetailResponse.DataBean.RepayPlanListBean paid = new BorrowDetailResponse.DataBean.RepayPlanListBean();
        paid.planStatus = "01";
        // The paid plan copies the first plan's inteDate, so it differs from the first row only in
        // planStatus "01".
        paid.inteDate = plans.items.get(0).inteDate;
        plans.items.add(paid);
        // Rebinding must hide the unpaid label and show the paid one; checking both catches a
        // label left over from the earlier binding.
        plans.onBindViewHolder(plan, 1);
        assertEquals(View.GONE, plan.mTvStatus0.getVisibility());
        assertEquals(View.VISIBLE, plan.mTvStatus1.getVisibility());
        details.mBtDelay.performClick();
        ExtensionActivity extension = start(details, ExtensionActivity.class);
        // A non-null serialNo shows the extension screen has its data before the delay click.
        assertTrue(idleUntil(() -> extension.serialNo != null));
        extension.mBtDelay.performClick();
        // 111111 is not the account's pay password.
        typePayPassword("111111");
        // The expected tip is read from the app's resources and formatted with "4", so it matches
        // the locale in use.
        String tip = extension.getString(R.string.check_pay_pw_tip, "4");
        assertTrue(idleUntil(() -> tip.equals(dialogText())));
        // A refused password must not start any next screen.
        assertEquals(null, shadowOf(extension).getNextStartedActivity());
    }

    /**
     * A bank picked at position 0 must stay picked after its row view is reused to show position
     * 2.
     */
    @Test
    public void aPickedBankStaysPickedWhenTheListReusesItsRow() throws Exception {
        Intent intent = new Intent().putExtra("data", String.valueOf(LOAN));
        RepaymentWayActivity way = Robolectric.buildActivity(RepaymentWayActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> way.mListView.getAdapter() != null));
        // getView is called with no view to recycle, giving a fresh row for position 0 that is
        // then clicked as the list would click it.
        View row = way.mAdapter.getView(0, null, way.mListView);
        way.mListView.performItemClick(row, 0, 0);
        way.mAdapter.getView(2, row, way.mListView); // the row scrolls away and shows another bank
        way.mRepay.performClick();
        // The next screen gets payWay as "BANK " plus the name of the first bank, so the pick made
        // at position 0 survived the rebinding.
        assertEquals("BANK " + way.bankList.get(0).getName(), shadowOf(way).getNextStartedActivity().getStringExtra("payWay"));
    }

    /**
     * Builds and fully destroys the records screen while its requests are held back, then lets the
     * answers through to check that they open no login prompt and leave no dialog behind.
     */
    @Test
    public void leavingTheRecordsBeforeTheirAnswerArrivesEndsTheirRequests() throws Exception {
        SessionStore.saveLoginInfo(SessionStore.getId(), MOBILE, "expired-token", ""); // a session the server no longer knows
        TestScheduler network = new TestScheduler();
        // Every use of the io scheduler is replaced by one TestScheduler, so nothing the requests
        // schedule runs until triggerActions.
        RxJavaHooks.setOnIOScheduler(io -> network); // the requests wait until the test lets them go
        try {
            // setup().pause().stop().destroy() runs the whole lifecycle before any answer arrives.
            TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class).setup().pause().stop().destroy().get();
            network.triggerActions(); // the answers come after the user went back
            idle(); // they ask for no new login, and the waiting dialogs are closed
            // Each fragment must have cleared both dialog fields; a non-null field means an answer
            // kept or reopened a dialog after destroy.
            for (BaseFragment2 list : records.fragments) {
                assertNull(list.confirmDialog);
                assertNull(list.waitDialog);
            }
        } finally {
            // Resetting in finally puts the normal io scheduler back even when an assertion fails,
            // so later tests do not stay on the test scheduler.
            RxJavaHooks.reset();
        }
    }

    /** Starts the activity the given one asked for, as Android would. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Robolectric only records started intents, so calls must follow the order in which the
        // screen started activities. If nothing was started, next is null and the following line
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // open() receives the recorded intent together with its extras.
        return open(type, next);
    }


    /**
     * Reads the text of a TextView inside a row by id; an id that points to another kind of view
     * throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
