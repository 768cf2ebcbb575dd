/*
 * Covers bank-card management and the invitation reward, driving the screens against the stub
 * server and checking both what they show and the server account. Each test makes its own account
 * with payer(). register() signs up other numbers with that account's invitation code, through the
 * same API calls the app makes, which is what builds up the bonus. Screens that return a result
 * are joined by hand: the picker's result is passed back with receiveResult.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenratix.www.response.BankListResponse;
import com.idyo.yo1008.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.api.ApiClient;
import app.util.Md5Util;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;
import testing.ServerTestBase;

/** Bank cards (list, pick for a caller, swipe delete) and the invitation bonus up to its withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class CardsAndRewardsTest extends ServerTestBase {

    /**
     * Picks the only card for a caller and checks the result, then deletes the card through the
     * swipe menu and checks the empty state on screen and on the server.
     */
    @Test
    public void cardIsPickedForCallerAndDeletedThroughSwipeMenu() throws Exception {
        BackendServer.Account a = payer("81200000001", "BCA");

        // The from extra with value selectBank makes a row click return the card instead of
        // managing it.
        Intent pickIntent = new Intent().putExtra("from", "selectBank");
        BankCardManagementActivity pick = Robolectric.buildActivity(BankCardManagementActivity.class, pickIntent).setup().get();
        assertTrue(idleUntil(() -> pick.mRecyclerView.getChildCount() == 1));
        // The swipe layout wraps each row, and the first child of its content view is the card row
        // itself.
        View row = ((ViewGroup) pick.mRecyclerView.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0);
        assertEquals("BCA", text(row, R.id.tvBankName));
        row.performClick();
        // Picking sets RESULT_OK and puts the serialized card under Bankdata; its bcId must match
        // the card on the server.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        BankListResponse.DataBean picked = (BankListResponse.DataBean) shadowOf(pick).getResultIntent().getSerializableExtra("Bankdata");
        assertEquals(a.cards.get(0).bcId, picked.getBcId());

        // Opened without the extra, the same screen manages the cards.
        BankCardManagementActivity manage = Robolectric.buildActivity(BankCardManagementActivity.class).setup().get();
        assertTrue(idleUntil(() -> manage.mRecyclerView.getChildCount() == 1));
        SwipeMenuLayout swiped = (SwipeMenuLayout) manage.mRecyclerView.getChildAt(0);
        // Opening the menu is animated, so the looper is advanced by a second before the menu's
        // state is checked.
        swiped.smoothOpenRightMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swiped.computeScroll(); // the frame that draws the opened menu
        assertTrue(swiped.isRightMenuOpen());
        ViewGroup menu = swiped.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // The first child of the menu deletes the card; afterwards the server has no cards and
        // both the empty view and the add-card row show.
        menu.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> manage.emptyll.getVisibility() == View.VISIBLE));
        assertTrue(a.cards.isEmpty());
        assertEquals(View.VISIBLE, manage.llAddCard.getVisibility());
    }

    /**
     * Two invited registrations give a bonus, which is withdrawn to a card picked on the selection
     * screen; the server, the records and the reward screen all reflect it.
     */
    @Test
    public void invitedRegistrationsAreWithdrawnToTheCard() throws Exception {
        BackendServer.Account a = payer("81200000002", "BNI");

        GetRewardsActivity share = Robolectric.buildActivity(GetRewardsActivity.class).setup().get();
        // The code shown equals the server's invite code, and copying puts it into the share text
        // with a space on each side.
        assertTrue(idleUntil(() -> share.mInvitationCode.getText().toString().equals(a.inviteCode)));
        share.mCopyCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains(" " + a.inviteCode + " "));
        register("81300000001", a.inviteCode);
        register("81300000002", a.inviteCode);

        InvitationRewardActivity reward = Robolectric.buildActivity(InvitationRewardActivity.class).setup().get();
        // The amount is read only once authStatusCode is 1010 and the reward data has arrived.
        assertTrue(idleUntil(() -> reward.authStatusCode == 1010 && reward.data != null));
        assertEquals("Rp100.000", reward.mRewardMoney.getText().toString());
        reward.mWithdraw.performClick();
        Intent next = shadowOf(reward).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());

        // The second card is added on the server before the withdraw screen loads, so the list
        // holds two cards and the first still shows at first.
        BackendServer.Card second = new BackendServer.Card("BRI", "5550001111");
        a.cards.add(second);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        assertTrue(idleUntil(() -> withdraw.mTvBankName.getText().toString().equals("BNI")));
        // the second card, picked on the selection screen, stays shown after the reload and gets the bonus
        withdraw.mLlBank.performClick();
        Intent pickIntent = shadowOf(withdraw).getNextStartedActivity();
        BankCardManagementActivity pick = Robolectric.buildActivity(BankCardManagementActivity.class, pickIntent).setup().get();
        assertTrue(idleUntil(() -> pick.mRecyclerView.getChildCount() == 2));
        ((ViewGroup) pick.mRecyclerView.getChildAt(1).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0).performClick();
        // Passes the picker's result back to the withdraw screen, as Android does when a
        // picked-for activity returns.
        shadowOf(withdraw).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(idleUntil(() -> withdraw.waitDialog == null)); // the card list reloaded
        assertEquals("BRI", withdraw.mTvBankName.getText().toString());
        withdraw.mBtnNext.performClick();
        typePayPassword("123456");
        assertEquals(WithdrawSuccessActivity.class.getName(), nextStarted(withdraw).getComponent().getClassName());
        // The server must have received the second card's bcId as bankId.
        assertEquals(String.valueOf(second.bcId), server.lastRequests.get("cashWelfare/drawGivenTrans").get("bankId"));

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        assertTrue(idleUntil(() -> records.mRecyclerView.getChildCount() == 2));
        // onResume is called by hand so the reward screen reloads; it must then show nothing left
        // to draw and 100000 drawn.
        reward.onResume();
        assertTrue(idleUntil(() -> reward.data.getEffectivePrice() == 0 && reward.data.getDrawedPrice() == 100000));
    }

    /**
     * With only one registration, withdraw just shows the tip. The withdraw screen, opened
     * directly, then needs a card and the right pay password.
     */
    @Test
    public void withdrawWaitsForThresholdCardAndRightPayPassword() throws Exception {
        BackendServer.Account a = payer("81200000003", null);
        register("81300000003", a.inviteCode);

        InvitationRewardActivity reward = Robolectric.buildActivity(InvitationRewardActivity.class).setup().get();
        assertTrue(idleUntil(() -> reward.authStatusCode == 1010 && reward.data != null));
        reward.mWithdraw.performClick();
        assertEquals(reward.getString(R.string.withdraw_tip), dialogText());
        assertEquals(null, shadowOf(reward).getNextStartedActivity());

        // no card yet: Next asks for one
        Intent intent = new Intent().putExtra("data", reward.data);
        // The reward data is passed to the withdraw screen under data.
        WithdrawActivity noCard = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> noCard.mLl2NoBankCard.getVisibility() == View.VISIBLE));
        noCard.mBtnNext.performClick();
        // Next with no card shows the pick-an-account toast.
        assertEquals(noCard.getString(R.string.silakan_pilih_akun), toastText());

        a.cards.add(new BackendServer.Card("BRI", "5550001111"));
        // A new screen loads the card that was just added. 654321 is not the pay password, so the
        // tip dialog formatted with "4" appears and nothing starts.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> withdraw.mTvBankName.getText().toString().equals("BRI")));
        withdraw.mBtnNext.performClick();
        typePayPassword("654321");
        assertTrue(idleUntil(() -> withdraw.getString(R.string.check_pay_pw_tip, "4").equals(dialogText())));
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());
    }

    @Test
    public void theShareRowOpensWhenTheAuthStatusAnswerHasNoData() throws Exception {
        payer("81200000004", null);
        // With maintenance on, the auth-status answer carries no data, yet the get-prize row must
        // still open the share screen.
        server.maintenance = true;
        InvitationRewardActivity reward = Robolectric.buildActivity(InvitationRewardActivity.class).setup().get();
        assertTrue(idleUntil(() -> reward.authStatusData == null));
        reward.mGetPrize.performClick();
        assertEquals(GetRewardsActivity.class.getName(), nextStarted(reward).getComponent().getClassName());
    }

    /** An account with pay password 123456 (and a card of this bank, if any), logged in as the app keeps it. */
    private BackendServer.Account payer(String mobile, String bank) {
        BackendServer.Account a = logIn(mobile, "Budi");
        // The server keeps the MD5 of the password, so the sheet must be given 123456.
        a.payPassword = Md5Util.md5("123456");
        // A null bank leaves the account with no card.
        if (bank != null) a.cards.add(new BackendServer.Card(bank, "1234567890"));
        return a;
    }

    /** Another phone registers with this invitation code, through the register calls the app makes. */
    private void register(String mobile, String inviteCode) {
        // One map is filled step by step, so each request sends every field added so far.
        Map<String, Object> p = new HashMap<>();
        p.put("mobile", mobile);
        // toBlocking().first() waits for each call, so the code request, the code check with the
        // server's SMS code and the registration run in that order.
        ApiClient.getInstance().getVerificationCode(p).toBlocking().first();
        p.put("code", server.smsCode(mobile));
        ApiClient.getInstance().checkVerificationCode(p).toBlocking().first();
        p.put("type", 10);
        p.put("password", Md5Util.md5("secret2"));
        p.put("invitationCode", inviteCode);
        // The registration answer must carry code 1010, the same value the reward screen waits
        // for.
        assertEquals(1010, ApiClient.getInstance().register(p).toBlocking().first().getCode());
    }

    private static String text(View root, int id) {
        // Reads the text of a TextView by id within the given view; any other kind of view throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
