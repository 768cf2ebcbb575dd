/*
 * Sends named user-journey events to Firebase Analytics and, for each one, to the matching
 * EventTracker method, all through a single lazily created instance. Each log method builds a
 * Bundle, tags it with either a fixed "user" string or the current customer name from
 * SessionStore, and hands it to logEvent. Only after logEvent returns does the method call
 * EventTracker. logEvent fetches the Firebase handle and the timestamp formatter on first use,
 * stamps the bundle with the time, sends the event under the prefixed name and sets a user
 * property named after the event. The prefix, the handle and the formatter are instance state
 * shared by every caller of getInstance.
 */
package app.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.session.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Has only the implicit public constructor. The Firebase handle and the formatter start null and
 * are filled on demand by logEvent, while prefix starts at its declared default.
 */
public class AnalyticsTracker {

    /**
     * The fast path of getInstance reads this without a lock. Because it is volatile, a thread
     * that sees a non-null reference also sees the fully constructed object behind it.
     */
    public static volatile AnalyticsTracker mInstance;

    /**
     * Returns the one shared tracker, creating it on the first call from whichever thread gets
     * there first.
     */
    public static AnalyticsTracker getInstance() {
        // Skips the lock once the instance exists, so after the first call getInstance costs a
        // single volatile read.
        if (null == mInstance) {
            synchronized (AnalyticsTracker.class) {
                // Checked again under the lock because two threads can both pass the first check.
                // The second thread to enter finds the first thread's instance and returns it
                // instead of replacing it.
                if (null == mInstance) {
                    // The constructor has no body, so creating the instance here cannot fail and
                    // the fields start at their declared values.
                    mInstance = new AnalyticsTracker();
                }
            }
        }
        return mInstance;
    }

    /**
     * Kept apart from prefix so the default can be restored after prefix is changed. With "p_",
     * the name start_login reaches Firebase as p_start_login.
     */
    public String defaultPrefix = "p_";
    /**
     * Read on every logEvent call, so changing it renames every event logged afterwards. The user
     * property set in logEvent keeps using the bare name.
     */
    public String prefix = defaultPrefix;
    /**
     * Null until the first logEvent call, which obtains it from the application context.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Built once on first use with the default locale at that moment. A later change of the
     * default locale does not affect it.
     */
    public SimpleDateFormat format;

    // Sends the event to Firebase with a timestamp and records it as a user property.
    public void logEvent(String eventName, Bundle params) {
        // The first event therefore needs AppUtil.getContext() to return a usable context. Later
        // events reuse the stored handle and skip this branch.
        if (null == this.firebaseAnalytics) {
            // FirebaseAnalytics.getInstance hands back a shared per-process object, so keeping it
            // here only saves the repeated lookup.
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(AppUtil.getContext());
        }
        if (null == this.format) {
            // The pattern has minute precision and 24-hour hours, so all events within the same
            // minute carry an identical time value.
            this.format = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
        }
        // A null bundle is replaced so the time entry can still be added. A bundle supplied by the
        // caller is changed in place and still holds the "time" key after the call.
        if (null == params) {
            params = new Bundle();
        }
        // Replaces any "time" value the caller already put in the bundle.
        params.putString("time", this.format.format(System.currentTimeMillis()));
        // The prefix is applied only here. Every log method passes the bare name, which is also
        // the name the user property below uses.
        this.firebaseAnalytics.logEvent(this.prefix + eventName, params);
        // Property name and value are both the bare event name. Each distinct event therefore sets
        // its own property, and repeating an event only rewrites the same value.
        this.firebaseAnalytics.setUserProperty(eventName, eventName);
    }

    /**
     * Register events store the event name itself under "user", as most methods with a "user"
     * entry do. The parameter therefore carries no per-user data and only restates which step
     * fired.
     */
    public void logRegisterStart() {
        // Each call builds a fresh Bundle, so the "time" entry that logEvent adds never carries
        // over into another event.
        Bundle params = new Bundle();
        params.putString("user", "start_register");
        logEvent("start_register", params);
        // Runs after logEvent returns, as in every method below. An exception while logging to
        // Firebase therefore means EventTracker never receives this step.
        EventTracker.getInstance().trackRegister();
    }

    /**
     * Each registration outcome has its own event name paired with a distinct EventTracker method.
     * Adding an outcome means adding a method that keeps that pairing.
     */
    public void logRegisterSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_success");
        logEvent("start_register_success", params);
        EventTracker.getInstance().trackRegisterSuccess();
    }

    public void logRegisterVerificationSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_verification_success");
        logEvent("start_register_verification_success", params);
        EventTracker.getInstance().trackRegisterVerificationSuccess();
    }

    public void logRegisterVerificationFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_verification_fail");
        logEvent("start_register_verification_fail", params);
        EventTracker.getInstance().trackRegisterVerificationFail();
    }

    public void logRegisterFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_fail");
        logEvent("start_register_fail", params);
        EventTracker.getInstance().trackRegisterFail();
    }

    /**
     * Login events use the same start/success/fail layout as registration, and every name shares
     * the start_login stem.
     */
    public void logLoginStart() {
        Bundle params = new Bundle();
        params.putString("user", "start_login");
        logEvent("start_login", params);
        EventTracker.getInstance().trackLogin();
    }

    public void logLoginSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_login_success");
        logEvent("start_login_success", params);
        EventTracker.getInstance().trackLoginSuccess();
    }

    public void logLoginFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_login_fail");
        logEvent("start_login_fail", params);
        EventTracker.getInstance().trackLoginFail();
    }

    /**
     * The event and this method keep the spelling "seting", but the EventTracker call is
     * trackSetLoginPw. A search by one spelling will not find the other.
     */
    public void logSetingLoginPw() {
        Bundle params = new Bundle();
        params.putString("user", "start_seting_login_pw");
        logEvent("start_seting_login_pw", params);
        EventTracker.getInstance().trackSetLoginPw();
    }

    /**
     * This invitation entry sends the fixed "user" string, whereas logCopyInvitationCode further
     * down sends the customer name.
     */
    public void logInvitationStart() {
        Bundle params = new Bundle();
        params.putString("user", "start_invitation");
        logEvent("start_invitation", params);
        EventTracker.getInstance().trackInvitation();
    }

    /**
     * Marks the start of a borrow attempt. The password-check outcomes are logged separately by
     * the two logBorrowMoneyPassword methods.
     */
    public void logBorrowMoneyStart() {
        Bundle params = new Bundle();
        params.putString("user", "start_borrow_money");
        logEvent("start_borrow_money", params);
        EventTracker.getInstance().trackBorrowMoney();
    }

    /**
     * Produces exactly what logLoanSuccess produces: the same event name, the same "user" value
     * and the same EventTracker call.
     */
    public void logLoanSuccessAlt() {
        Bundle params = new Bundle();
        params.putString("user", "start_loan_success");
        logEvent("start_loan_success", params);
        EventTracker.getInstance().trackLoanSuccess();
    }

    /**
     * The "confin" spelling is part of the event name, so reports must match it as written.
     */
    public void logConfinBorrowStart() {
        Bundle params = new Bundle();
        params.putString("user", "start_confin_borrow");
        logEvent("start_confin_borrow", params);
        EventTracker.getInstance().trackConfinBorrow();
    }

    /**
     * In the repayment bill events that follow, the channel variants differ only by a suffix on
     * the event name and by their EventTracker method. That suffix is the only thing in the event
     * that tells the channels apart.
     */
    public void logRepaymentMyBill() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill");
        logEvent("start_repayment_my_bill", params);
        EventTracker.getInstance().trackRepaymentMyBill();
    }

    public void logRepaymentMyBillBni() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill_bni");
        logEvent("start_repayment_my_bill_bni", params);
        EventTracker.getInstance().trackRepaymentMyBillBni();
    }

    public void logRepaymentMyBillAlfamart() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill_alfamart");
        logEvent("start_repayment_my_bill_alfamart", params);
        EventTracker.getInstance().trackRepaymentMyBillAlfamart();
    }

    public void logRepaymentMyBillPermata() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill_permata");
        logEvent("start_repayment_my_bill_permata", params);
        EventTracker.getInstance().trackRepaymentMyBillPermata();
    }

    /**
     * Logged as its own event name, apart from the bill-page variants above.
     */
    public void logRepaymentPaymentCode() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_payment_code");
        logEvent("start_repayment_payment_code", params);
        EventTracker.getInstance().trackRepaymentPaymentCode();
    }

    /**
     * The repayment outcome events put nothing about the channel in the bundle, so success and
     * fail counts cannot be split by channel from these events alone.
     */
    public void logRepaymentSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_success");
        logEvent("start_repayment_success", params);
        EventTracker.getInstance().trackRepaymentSuccess();
    }

    public void logRepaymentFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_fail");
        logEvent("start_repayment_fail", params);
        EventTracker.getInstance().trackRepaymentFail();
    }

    /**
     * From here on, most methods put the customer name under "user_name" instead. It is read from
     * SessionStore at call time, so it reflects the session current when the event fires.
     */
    public void logCreditCardTake() {
        Bundle params = new Bundle();
        // No check is made here; the entry holds whatever SessionStore.getCustName() returns,
        // including null.
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_credit_card_take", params);
        EventTracker.getInstance().trackCreditCardTake();
    }

    public void logCreditCardTakePhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_credit_card_take_photo", params);
        EventTracker.getInstance().trackCreditCardTakePhoto();
    }

    public void logCreditCardTakePhotoSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_credit_card_take_photo_success", params);
        EventTracker.getInstance().trackCreditCardTakePhotoSuccess();
    }

    /**
     * The name has no start_ segment. With the default prefix it arrives as p_user_open and falls
     * outside any report filter on p_start_.
     */
    public void logUserOpen() {
        Bundle params = new Bundle();
        params.putString("user", "user_open");
        logEvent("user_open", params);
        EventTracker.getInstance().trackUserOpen();
    }

    /**
     * The event and its "user" value are spelled "witing" and "sucess". Reports keyed on the name
     * must use that spelling. The EventTracker side is trackWaitingPageSuccess.
     */
    public void logWitingPageSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_witing_page_sucess");
        logEvent("start_witing_page_sucess", params);
        EventTracker.getInstance().trackWaitingPageSuccess();
    }

    /**
     * Only the success event uses "sucess"; this one ends in the usual "fail", so the two names do
     * not share one spelling pattern.
     */
    public void logWitingPageFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_witing_page_fail");
        logEvent("start_witing_page_fail", params);
        EventTracker.getInstance().trackWaitingPageFail();
    }

    /**
     * Like the success method below, this name has no start_ segment, unlike the borrow start
     * event.
     */
    public void logBorrowMoneyPasswordFail() {
        Bundle params = new Bundle();
        params.putString("user", "borrow_money_password_fail");
        logEvent("borrow_money_password_fail", params);
        EventTracker.getInstance().trackBorrowMoneyPasswordFail();
    }

    public void logBorrowMoneyPasswordSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "borrow_money_password_success");
        logEvent("borrow_money_password_success", params);
        EventTracker.getInstance().trackBorrowMoneyPasswordSuccess();
    }

    /**
     * Renaming the event here without also changing logLoanSuccessAlt would split one count across
     * two names.
     */
    public void logLoanSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_loan_success");
        logEvent("start_loan_success", params);
        EventTracker.getInstance().trackLoanSuccess();
    }

    /**
     * Application step 1 has separate methods for start, tips, KTP photo capture and its outcomes,
     * the two orc outcomes, trigger, overall fail and success, and exit. Every one except the two
     * orc methods sends the customer name.
     */
    public void logApply1() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1", params);
        EventTracker.getInstance().trackApply1();
    }

    public void logApply1Tips() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_tips", params);
        EventTracker.getInstance().trackApply1Tips();
    }
    public void logApply1TakeKtpPhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_take_ktp_photo", params);
        EventTracker.getInstance().trackApply1TakeKtpPhoto();
    }

    /**
     * Breaks the step's pattern: like logApply1OrcSuccess, it sends a fixed "user" string rather
     * than the customer name.
     */
    public void logApply1OrcFail() {
        Bundle params = new Bundle();
        params.putString("user", " start_apply_1_orc_fail");
        logEvent("start_apply_1_orc_fail", params);
        EventTracker.getInstance().trackApply1OrcFail();
    }

    public void logApply1OrcSuccess() {
        Bundle params = new Bundle();
        params.putString("user", " start_apply_1_orc_success");
        logEvent("start_apply_1_orc_success", params);
        EventTracker.getInstance().trackApply1OrcSuccess();
    }

    public void logApply1TakeKtpPhotoFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_take_ktp_photo_fail", params);
        EventTracker.getInstance().trackApply1TakeKtpPhotoFail();
    }

    public void logApply1TakeKtpPhotoSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_take_ktp_photo_success", params);
        EventTracker.getInstance().trackApply1TakeKtpPhotoSuccess();
    }

    public void logApply1TriggerPicture() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_trigger_picture", params);
        EventTracker.getInstance().trackApply1TriggerPicture();
    }

    public void logApply1Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_fail", params);
        EventTracker.getInstance().trackApply1Fail();
    }

    public void logApply1Success() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_success", params);
        EventTracker.getInstance().trackApply1Success();
    }

    /**
     * Exit is a distinct event from start_apply_1_fail, so leaving step 1 is not counted under the
     * fail name.
     */
    public void logApply1Exit() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_1_exit", params);
        EventTracker.getInstance().trackApply1Exit();
    }

    /**
     * Step 2 follows the step 1 layout with fewer events: start, photo capture, photo fail,
     * trigger, and overall fail and success.
     */
    public void logApply2() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_2", params);
        EventTracker.getInstance().trackApply2();
    }

    public void logApply2TakePhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_2_take_photo", params);
        EventTracker.getInstance().trackApply2TakePhoto();
    }

    public void logApply2TakePhotoFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_2_take_photo_fail", params);
        EventTracker.getInstance().trackApply2TakePhotoFail();
    }

    public void logApply2TriggerPicture() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_2_trigger_picture", params);
        EventTracker.getInstance().trackApply2TriggerPicture();
    }

    public void logApply2Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_2_fail", params);
        EventTracker.getInstance().trackApply2Fail();
    }

    public void logApply2Success() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_2_success", params);
        EventTracker.getInstance().trackApply2Success();
    }

    /**
     * Step 3 uses "alive" for a check inside the step. start_apply_3_alive marks the start of that
     * check and the two suffixed names record its result.
     */
    public void logApply3() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_3", params);
        EventTracker.getInstance().trackApply3();
    }

    public void logApply3Alive() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_3_alive", params);
        EventTracker.getInstance().trackApply3Alive();
    }

    public void logApply3AliveFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_3_alive_fail", params);
        EventTracker.getInstance().trackApply3AliveFail();
    }

    public void logApply3AliveSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_3_alive_success", params);
        EventTracker.getInstance().trackApply3AliveSuccess();
    }

    /**
     * Steps 4 and 6 use only start, fail and success events, all carrying the customer name.
     */
    public void logApply4() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_4", params);
        EventTracker.getInstance().trackApply4();
    }

    public void logApply4Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_4_fail", params);
        EventTracker.getInstance().trackApply4Fail();
    }

    public void logApply4Success() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_4_success", params);
        EventTracker.getInstance().trackApply4Success();
    }

    /**
     * Step 5 adds a payroll sub-flow with its own entry, photo and photo-success events, alongside
     * the step's own start, fail and success.
     */
    public void logApply5() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_5", params);
        EventTracker.getInstance().trackApply5();
    }

    public void logApply5Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_5_fail", params);
        EventTracker.getInstance().trackApply5Fail();
    }

    public void logApply5Payroll() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_5_payroll", params);
        EventTracker.getInstance().trackApply5Payroll();
    }

    public void logApply5PayrollTakePhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_5_payroll_take_photo", params);
        EventTracker.getInstance().trackApply5PayrollTakePhoto();
    }

    public void logApply5PayrollTakePhotoSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_5_payroll_take_photo_success", params);
        EventTracker.getInstance().trackApply5PayrollTakePhotoSuccess();
    }

    public void logApply5Success() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_5_success", params);
        EventTracker.getInstance().trackApply5Success();
    }

    public void logApply6() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_6", params);
        EventTracker.getInstance().trackApply6();
    }

    public void logApply6Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_6_fail", params);
        EventTracker.getInstance().trackApply6Fail();
    }

    public void logApply6Success() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_6_success", params);
        EventTracker.getInstance().trackApply6Success();
    }

    /**
     * Step 7 has one entry method per data source, most with matching fail and success methods.
     * The source segment is sent exactly as written, mixed case included, so report filters must
     * use the same casing.
     */
    public void logApply7() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7", params);
        EventTracker.getInstance().trackApply7();
    }

    public void logApply7GoJek() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_GoJek", params);
        EventTracker.getInstance().trackApply7GoJek();
    }

    public void logApply7GoJekFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_GoJek_fail", params);
        EventTracker.getInstance().trackApply7GoJekFail();
    }

    public void logApply7GoJekSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_GoJek_success", params);
        EventTracker.getInstance().trackApply7GoJekSuccess();
    }

    public void logApply7Instagram() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Instagram", params);
        EventTracker.getInstance().trackApply7Instagram();
    }

    public void logApply7InstagramFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Instagram_fail", params);
        EventTracker.getInstance().trackApply7InstagramFail();
    }

    public void logApply7InstagramSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Instagram_success", params);
        EventTracker.getInstance().trackApply7InstagramSuccess();
    }

    public void logApply7Linkedin() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Linkedin", params);
        EventTracker.getInstance().trackApply7Linkedin();
    }

    public void logApply7LinkedinSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Linkedin_success", params);
        EventTracker.getInstance().trackApply7LinkedinSuccess();
    }

    public void logApply7LinkedinFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Linkedin_fail", params);
        EventTracker.getInstance().trackApply7LinkedinFail();
    }

    public void logApply7Tokopedia() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Tokopedia", params);
        EventTracker.getInstance().trackApply7Tokopedia();
    }

    public void logApply7TokopediaSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Tokopedia_success", params);
        EventTracker.getInstance().trackApply7TokopediaSuccess();
    }

    public void logApply7TokopediaFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_Tokopedia_fail", params);
        EventTracker.getInstance().trackApply7TokopediaFail();
    }

    public void logApply7Bpjs() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_bpjs", params);
        EventTracker.getInstance().trackApply7Bpjs();
    }

    public void logApply7BpjsSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_bpjs_success", params);
        EventTracker.getInstance().trackApply7BpjsSuccess();
    }

    /**
     * Sends the customer name, unlike logInvitationStart, so invitation reporting mixes both kinds
     * of parameter.
     */
    public void logCopyInvitationCode() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_copy_invitation_code", params);
        EventTracker.getInstance().trackCopyInvitationCode();
    }

    /**
     * There is one method per banner slot, numbered 1 to 4. Another slot would need a new method
     * here and a matching EventTracker method.
     */
    public void logClickBanner1() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("click_banner_1", params);
        EventTracker.getInstance().trackClickBanner1();
    }

    public void logClickBanner2() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("click_banner_2", params);
        EventTracker.getInstance().trackClickBanner2();
    }

    public void logClickBanner3() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("click_banner_3", params);
        EventTracker.getInstance().trackClickBanner3();
    }

    public void logClickBanner4() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("click_banner_4", params);
        EventTracker.getInstance().trackClickBanner4();
    }

    public void logApply7Grab() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_grab", params);
        EventTracker.getInstance().trackApply7Grab();
    }

    public void logApply7GrabFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_grab_fail", params);
        EventTracker.getInstance().trackApply7GrabFail();
    }

    public void logApply7GrabSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_grab_success", params);
        EventTracker.getInstance().trackApply7GrabSuccess();
    }

    public void logApply7Facebook() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_facebook", params);
        EventTracker.getInstance().trackApply7Facebook();
    }

    public void logApply7FacebookFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_facebook_fail", params);
        EventTracker.getInstance().trackApply7FacebookFail();
    }

    public void logApply7FacebookSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_facebook_success", params);
        EventTracker.getInstance().trackApply7FacebookSuccess();
    }

    public void logApply7Lazada() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_lazada", params);
        EventTracker.getInstance().trackApply7Lazada();
    }

    public void logApply7LazadaSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_lazada_success", params);
        EventTracker.getInstance().trackApply7LazadaSuccess();
    }

    public void logApply7LazadaFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_lazada_fail", params);
        EventTracker.getInstance().trackApply7LazadaFail();
    }

    public void logApply7Npwp() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_npwp", params);
        EventTracker.getInstance().trackApply7Npwp();
    }

    public void logApply7NpwpSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_npwp_success", params);
        EventTracker.getInstance().trackApply7NpwpSuccess();
    }

    public void logApply7Operator() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_operator", params);
        EventTracker.getInstance().trackApply7Operator();
    }

    public void logApply7OperatorFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_operator_fail", params);
        EventTracker.getInstance().trackApply7OperatorFail();
    }

    public void logApply7OperatorSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_operator_success", params);
        EventTracker.getInstance().trackApply7OperatorSuccess();
    }

    /**
     * The overall step 7 outcome is logged as its own event, separate from any per-source result.
     */
    public void logApply7Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_fail", params);
        EventTracker.getInstance().trackApply7Fail();
    }

    public void logApply7Success() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_apply_7_success", params);
        EventTracker.getInstance().trackApply7Success();
    }

    public void logUnauthorized() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("start_unauthorized", params);
        EventTracker.getInstance().trackUnauthorized();
    }

    /**
     * Contact-save names lack the start_ segment, so they reach Firebase as p_contact_saved_fail
     * and p_contact_saved_success under the default prefix.
     */
    public void logContactSavedFail() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("contact_saved_fail", params);
        EventTracker.getInstance().trackContactSavedFail();
    }

    public void logContactSavedSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", SessionStore.getCustName());
        logEvent("contact_saved_success", params);
        EventTracker.getInstance().trackContactSavedSuccess();
    }
}
