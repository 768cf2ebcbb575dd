/*
 * Reports named app events twice: once to the app's server through ApiClient and once to Adjust
 * under a short token chosen per event. Callers get the one shared tracker from getInstance and
 * call a track method, which builds a fresh map holding its key and hands it to sendEvent.
 * sendEvent first passes the map to sendToServer, which adds the prefixed key, app version, phone
 * and user id and sends the result as a one-element list on an io thread. sendEvent then picks the
 * Adjust token for the key in a switch and tracks it. The chosen token and the latest request list
 * are instance fields shared across calls.
 */
package app.util;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson.JSONObject;
import com.fenratix.www.response.InviteCodeResponse;

import app.session.SessionStore;
import app.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the state that sendEvent and sendToServer share between calls: the last Adjust token
 * picked and the list sent in the latest server report.
 */
public class EventTracker {


    /**
     * Built by getInstance on its first call and null until then; every later getInstance call
     * returns this same object.
     */
    public static EventTracker mInstance;

    /**
     * Evaluates to "p_", the text that goes in front of each key sent to the server.
     */
    public String keyPrefix = "p" + "_";
    /**
     * Takes the string held in keyPrefix when the instance is built, so assigning keyPrefix later
     * leaves this field unchanged. sendToServer reads this field, not keyPrefix.
     */
    public String eventPrefix = keyPrefix;

    /**
     * Adjust token from the most recent key that matched a case in sendEvent. It is null until
     * some key matches, and it keeps its value from one call to the next.
     */
    public String eventToken;


    /**
     * Returns the shared tracker, building it on first use, so the fields above are shared by
     * every caller.
     */
    public static EventTracker getInstance() {
        // This first check runs without the lock, so once the instance exists a call costs only a
        // field read.
        if (mInstance == null) {
            synchronized (AnalyticsTracker.class) {
                // The check is repeated under the lock because another thread may have built the
                // instance while this one waited. Without it, two trackers could be built, and one
                // caller would keep its own eventToken and list.
                if (mInstance == null) {
                    mInstance = new EventTracker();
                }
            }
        }
        // Every call after the first returns the same instance, whichever thread built it.
        return mInstance;
    }

    /**
     * Reports eventKey to the server, then to Adjust. params must be non-null and mutable, because
     * sendToServer adds entries to it; the caller's map keeps those entries after the call.
     */
    public void sendEvent(String eventKey, final Map<String, Object> params) {

        // This runs before the switch, so a server report is started for every key, whether or not
        // a case below matches it.
        sendToServer(eventKey, params);

        // Map the event key to its Adjust event token; unknown keys keep the previous token.
        switch (eventKey) {
            // Case labels are compared with String.equals, so a key must match its label character
            // for character, in case and spelling as written. A null eventKey makes the switch
            // throw NullPointerException after the server report has already been started.
            case "user_open":
                eventToken = "rrjwt8";
                break;

            // The login and register keys each come as a base, success and fail form, and each
            // form has its own token.
            case "start_login":
                eventToken = "p9lgh4";
                break;
            case "start_login_success":
                eventToken = "b9q1pi";
                break;
            case "start_login_fail":
                eventToken = "7u1eod";
                break;
            case "start_register":
                eventToken = "riv0vv";
                break;
            case "start_register_success":
                eventToken = "8iu4n5";
                break;
            case "start_register_fail":
                eventToken = "99ie8o";
                break;
            case "start_invitation":
                eventToken = "hsfrx7";
                break;
            // Of the three set-login-password keys, only start_seting_login_pw is sent by a track
            // method in this class. The success and fail tokens are used only when sendEvent is
            // called with those keys directly.
            case "start_seting_login_pw_success":
                eventToken = "hukhdi";
                break;
            case "start_seting_login_pw_fail":
                eventToken = "voeo3h";
                break;
            case "start_seting_login_pw":
                eventToken = "apnin3";
                break;
            case "start_register_verification_success":
                eventToken = "dst71r";
                break;
            case "start_register_verification_fail":
                eventToken = "7ejev9";
                break;
            // trackBorrowMoney sends the base key. The success and fail forms are matched only
            // when sendEvent receives them directly.
            case "start_borrow_money":
                eventToken = "ojephl";
                break;
            case "start_borrow_money_success":
                eventToken = "pfla2e";
                break;
            case "start_borrow_money_fail":
                eventToken = "200kcl";
                break;
            // The start_confin_borrow key is sent by trackConfinBorrow under this exact spelling.
            // Its success and fail forms have no track method in this class.
            case "start_confin_borrow":
                eventToken = "db8nm2";
                break;
            case "start_confin_borrow_success":
                eventToken = "qhpk1b";
                break;
            case "start_confin_borrow_fail":
                eventToken = "mvq880";
                break;
            // start_loan_success is sent by trackLoanSuccess. start_loan_fail is reached only
            // through a direct sendEvent call.
            case "start_loan_success":
                eventToken = "pvnxbr";
                break;
            case "start_loan_fail":
                eventToken = "rn8l5g";
                break;
            // These two labels are the keys used by trackWaitingPageSuccess and
            // trackWaitingPageFail. A change in either place must be made in both, or the key
            // stops matching.
            case "start_witing_page_sucess":
                eventToken = "cpppc5";
                break;
            case "start_witing_page_fail":
                eventToken = "yictzp";
                break;
            // These two keys lack the start_ prefix that most others carry; they still match here
            // exactly as written.
            case "borrow_money_password_success":
                eventToken = "d9xj3t";
                break;
            case "borrow_money_password_fail":
                eventToken = "7qdcgl";
                break;
            // start_repayment and the fail and success keys each get a token. Of these,
            // start_repayment alone has no track method in this class.
            case "start_repayment_fail":
                eventToken = "dy6lc2";
                break;
            case "start_repayment":
                eventToken = "6ms22t";
                break;
            // The my-bill keys differ only in their last segment, and each has its own token.
            // Three of them are sent by track methods below; the last two are reached only through
            // direct sendEvent calls.
            case "start_repayment_my_bill":
                eventToken = "yt8i2m";
                break;
            case "start_repayment_my_bill_alfamart":
                eventToken = "szukdr";
                break;
            case "start_repayment_my_bill_permata":
                eventToken = "n998z4";
                break;
            case "start_repayment_my_bill_bni":
                eventToken = "ah1ir8";
                break;
            case "start_repayment_my_bill_mandiri":
                eventToken = "zcqdhy";
                break;
            case "start_repayment_my_bill_other_bank":
                eventToken = "ubma6c";
                break;
            case "start_repayment_success":
                eventToken = "s3bssr";
                break;
            case "start_repayment_payment_code":
                eventToken = "64v9lb";
                break;
            // Step 1 keys. click_next and the two ocr_show keys have no track method here, while
            // the two orc keys are sent by trackApply1OrcSuccess and trackApply1OrcFail as
            // spelled.
            case "start_apply_1":
                eventToken = "ltroad";
                break;
            case "start_apply_1_tips":
                eventToken = "6kv45r";
                break;
            case "start_apply_1_exit":
                eventToken = "raqmak";
                break;
            case "start_apply_1_click_next":
                eventToken = "xh4ir5";
                break;
            case "start_apply_1_trigger_picture":
                eventToken = "m3569h";
                break;
            case "start_apply_1_take_ktp_photo":
                eventToken = "brqpl8";
                break;
            case "start_apply_1_take_ktp_photo_success":
                eventToken = "qyhof9";
                break;
            case "start_apply_1_take_ktp_photo_fail":
                eventToken = "of193d";
                break;
            case "start_apply_1_orc_success":
                eventToken = "9kzknz";
                break;
            case "start_apply_1_orc_fail":
                eventToken = "81ddu9";
                break;
            case "start_apply_1_ocr_show_success":
                eventToken = "cme07w";
                break;
            case "start_apply_1_ocr_show_fail":
                eventToken = "50e84a";
                break;
            case "start_apply_1_success":
                eventToken = "5lh12r";
                break;
            case "start_apply_1_fail":
                eventToken = "v2d1vx";
                break;
            // Step 2 keys. take_photo_success and click_next are matched here but not sent by any
            // track method in this class.
            case "start_apply_2":
                eventToken = "wp8tel";
                break;
            case "start_apply_2_trigger_picture":
                eventToken = "mmgfdt";
                break;
            case "start_apply_2_take_photo":
                eventToken = "5xnohw";
                break;
            case "start_apply_2_take_photo_success":
                eventToken = "d14buk";
                break;
            case "start_apply_2_take_photo_fail":
                eventToken = "xyy3n5";
                break;
            case "start_apply_2_click_next":
                eventToken = "tqm2wa";
                break;
            case "start_apply_2_success":
                eventToken = "a1lkoi";
                break;
            case "start_apply_2_fail":
                eventToken = "owowkw";
                break;
            case "start_apply_3":
                eventToken = "oepvuo";
                break;
            // The alive keys of step 3 come as base, success and fail, each sent by its own track
            // method.
            case "start_apply_3_alive":
                eventToken = "c3b0zy";
                break;
            case "start_apply_3_alive_success":
                eventToken = "1gwkiv";
                break;
            case "start_apply_3_alive_fail":
                eventToken = "85pvba";
                break;
            // Steps 4 to 6 each have a base, success and fail key with a track method. Steps 5 and
            // 6 also have a click_next token that no method here sends.
            case "start_apply_4":
                eventToken = "hi9pdc";
                break;
            case "start_apply_4_success":
                eventToken = "k3bjtj";
                break;
            case "start_apply_4_fail":
                eventToken = "k5hc51";
                break;
            case "start_apply_5":
                eventToken = "guhbq8";
                break;
            case "start_apply_5_click_next":
                eventToken = "9o2anq";
                break;
            case "start_apply_5_success":
                eventToken = "i36vo5";
                break;
            case "start_apply_5_fail":
                eventToken = "tyhnei";
                break;
            case "start_apply_6":
                eventToken = "tayg4x";
                break;
            case "start_apply_6_click_next":
                eventToken = "a8p00a";
                break;
            case "start_apply_6_success":
                eventToken = "o5npsf";
                break;
            case "start_apply_6_fail":
                eventToken = "ge3ace";
                break;
            case "start_apply_7":
                eventToken = "p4l4h0";
                break;
            // Step 7 keys for each linked account come in base, success and fail forms. Several
            // labels have a capital letter in their last segment, and the strings in the track
            // methods use the same case so that they match.
            case "start_apply_7_operator":
                eventToken = "g1pm83";
                break;
            case "start_apply_7_operator_success":
                eventToken = "9xqiow";
                break;
            case "start_apply_7_operator_fail":
                eventToken = "7m00jb";
                break;
            case "start_apply_7_facebook":
                eventToken = "xx3gyp";
                break;
            case "start_apply_7_facebook_fail":
                eventToken = "o1qdgu";
                break;
            case "start_apply_7_facebook_success":
                eventToken = "i3fpjx";
                break;
            case "start_apply_7_Instagram":
                eventToken = "2gahy8";
                break;
            case "start_apply_7_Instagram_fail":
                eventToken = "64gp4g";
                break;
            case "start_apply_7_Instagram_success":
                eventToken = "wzgjl1";
                break;
            case "start_apply_7_Tokopedia":
                eventToken = "sjntap";
                break;
            case "start_apply_7_Tokopedia_fail":
                eventToken = "9v44ge";
                break;
            case "start_apply_7_Tokopedia_success":
                eventToken = "uy73cj";
                break;
            case "start_apply_7_lazada":
                eventToken = "rk2l99";
                break;
            case "start_apply_7_lazada_fail":
                eventToken = "nwuhg6";
                break;
            case "start_apply_7_lazada_success":
                eventToken = "4ynm5y";
                break;
            case "start_apply_7_GoJek":
                eventToken = "hwf19b";
                break;
            case "start_apply_7_GoJek_fail":
                eventToken = "cmkmc3";
                break;
            case "start_apply_7_GoJek_success":
                eventToken = "gc3mlp";
                break;
            // The fail forms of bpjs and npwp, and start_apply_7_click_next, are matched here but
            // are not sent by any track method in this class.
            case "start_apply_7_bpjs":
                eventToken = "c1056i";
                break;
            case "start_apply_7_bpjs_fail":
                eventToken = "4a7975";
                break;
            case "start_apply_7_bpjs_success":
                eventToken = "ckxj44";
                break;
            case "start_apply_7_npwp":
                eventToken = "nivmre";
                break;
            case "start_apply_7_npwp_success":
                eventToken = "9fjhq1";
                break;
            case "start_apply_7_npwp_fail":
                eventToken = "tnxvkg";
                break;
            case "start_apply_7_click_next":
                eventToken = "50fdob";
                break;
            case "start_apply_7_fail":
                eventToken = "1lqmqb";
                break;
            case "start_apply_7_success":
                eventToken = "k1q5se";
                break;
            // The single unauthorized key, sent by trackUnauthorized.
            case "start_unauthorized":
                eventToken = "ffbwjm";
                break;
            // The sms_saved and call_records keys have no track method here, while the
            // contact_saved pair is sent by trackContactSavedSuccess and trackContactSavedFail.
            case "sms_saved_success":
                eventToken = "cu4df1";
                break;
            case "sms_saved_fail":
                eventToken = "39rgjb";
                break;
            case "contact_saved_success":
                eventToken = "3v03dr";
                break;
            case "contact_saved_fail":
                eventToken = "y7lw2q";
                break;
            case "call_records_saved_fail":
                eventToken = "q8slzp";
                break;
            case "call_records_saved_success":
                eventToken = "q9vm6u";
                break;
            case "start_copy_invitation_code":
                eventToken = "i07cdd";
                break;
            // The payroll keys belong to step 5 but are listed after the step 7 group. The order
            // of cases has no effect, since each label is distinct.
            case "start_apply_5_payroll":
                eventToken = "o1kknm";
                break;
            case "start_apply_5_payroll_take_photo":
                eventToken = "qucvr4";
                break;
            case "start_apply_5_payroll_take_photo_success":
                eventToken = "w1f6sw";
                break;
            case "start_apply_7_Linkedin":
                eventToken = "talmv5";
                break;
            case "start_apply_7_Linkedin_success":
                eventToken = "xobz09";
                break;

            case "start_apply_7_Linkedin_fail":
                eventToken = "9x25wz";
                break;
            case "start_apply_7_grab":
                eventToken = "q873co";
                break;
            case "start_apply_7_grab_success":
                eventToken = "a1al2b";
                break;
            case "start_apply_7_grab_fail":
                eventToken = "n2frpj";
                break;
            // The credit card keys have base, photo and photo success forms. None of them has a
            // fail form.
            case "start_credit_card_take":
                eventToken = "vfee9h";
                break;
            case "start_credit_card_take_photo":
                eventToken = "9avxwf";
                break;
            case "start_credit_card_take_photo_success":
                eventToken = "bz1g0h";
                break;
            // Each of the four banner keys has its own token and its own track method.
            case "click_banner_1":
                eventToken = "70f964";
                break;
            case "click_banner_2":
                eventToken = "10nwp7";
                break;
            case "click_banner_3":
                eventToken = "9m1c4g";
                break;
            case "click_banner_4":
                eventToken = "xlmhka";
                break;

        }
        // Reports to Adjust the token set by the switch, or the token kept from an earlier call
        // when no case matched. Before any key has matched, the token is null.
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

    /**
     * Adds four shared entries to params, wraps the map as one JSON object in a fresh list, and
     * starts the request. It returns without waiting, so the request runs after this method has
     * returned.
     */
    public final void sendToServer(String eventKey, Map<String, Object> params) {
        // Overwrites the unprefixed eventKey that the track methods put, so the server gets the
        // prefixed form. For example, "start_apply_3" is sent as "p_start_apply_3", and
        // "borrow_money_password_fail" as "p_borrow_money_password_fail".
        params.put("eventKey", eventPrefix + eventKey);
        // The version, phone and user id are read anew at each send and are not held by this
        // class, so each event carries the values current when it is sent.
        params.put("eventValue", VersionUtil.getVersionName());
        params.put("mobilePhone", SessionStore.getPhone());
        params.put("userId", SessionStore.getId());

        // The list is created on the first send; every send then puts its event in a new one below.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Built after the four puts, so the event key, version, phone and id are part of the
        // request body.
        JSONObject jo = new JSONObject(params);

        // A new list for each request, which carries exactly one event: the current one. The request
        // reads its list on the io thread, after the next event may already have been added.
        list = new ArrayList<>();

        list.add(jo);

        // subscribeOn runs the request on an io thread, and observeOn delivers both the response
        // and any error on the Android main thread.
        ApiClient.getInstance().reportBuriedPoint(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((InviteCodeResponse response) -> {
                    // A successful response has no further effect.
                }, (Throwable error) -> {
                    // Passing the error to a handler keeps a failed report from surfacing as an
                    // unhandled error. The failure stays inside this chain and never reaches the
                    // caller of sendEvent.
                    mError(error);
                });
    }

    /**
     * Request body of the latest sendToServer. It stays null until the first send creates it.
     */
    public ArrayList<JSONObject> list = null;

    /**
     * Receives each failed report on the main thread. Its empty body means a failure has no
     * further effect: no retry and no change to the fields above.
     */
    public final void mError(Throwable error) {

    }


    // user open
    public void trackUserOpen() {
        // A fresh map for each call, because sendToServer adds entries to it. The added entries
        // stay with this one event.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "user_open";
        // sendToServer replaces this value with "p_user_open". The switch matches the separate
        // eventKey argument, not this map entry.
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_login
    public void trackLogin() {
        // Matches the start_login case, so Adjust receives that case's token and eventToken keeps
        // it afterwards.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_login";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_login_success
    public void trackLoginSuccess() {
        // Sent under its own key and token, apart from start_login; the server sees
        // "p_start_login_success".
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_login_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_login_fail
    public void trackLoginFail() {
        // The fail key has a token distinct from the success key, so the two outcomes are counted
        // separately in both places.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_login_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_register
    public void trackRegister() {
        // Matches start_register, the base form of the register group.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_register";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_register_success
    public void trackRegisterSuccess() {
        // Sent to the server as "p_start_register_success".
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_register_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_register_fail
    public void trackRegisterFail() {
        // Uses the fail token of the register group.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_register_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_invitation
    public void trackInvitation() {
        // Matches start_invitation. This is a different key from start_copy_invitation_code, which
        // has its own method below.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_invitation";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_witing_page_sucess
    public void trackWaitingPageSuccess() {
        // This string must stay identical to its case label. If the two differ, Adjust receives
        // whatever token an earlier call left in eventToken.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_witing_page_sucess";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_seting_login_pw
    public void trackSetLoginPw() {
        // The base set-login-password key, the only one of its three forms that this class sends.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_seting_login_pw";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_register_verification_success
    public void trackRegisterVerificationSuccess() {
        // The verification keys form a pair without a base key in the switch.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_register_verification_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_register_verification_fail
    public void trackRegisterVerificationFail() {
        // Matches start_register_verification_fail and is sent to the server as
        // "p_start_register_verification_fail".
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_register_verification_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_borrow_money
    public void trackBorrowMoney() {
        // Sends only the base borrow key, because its success and fail forms have no method here.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_borrow_money";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * The key is spelled start_confin_borrow, the same as its case label, which is what lets it
     * match.
     */
    public void trackConfinBorrow() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_confin_borrow";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * This key has no start_ prefix but still reaches the server prefixed, as
     * "p_borrow_money_password_success".
     */
    public void trackBorrowMoneyPasswordSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "borrow_money_password_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Pairs with the success method above and uses its own fail token.
     */
    public void trackBorrowMoneyPasswordFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "borrow_money_password_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Only the success form of the loan keys is sent from this class.
     */
    public void trackLoanSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_loan_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * The fail counterpart of trackWaitingPageSuccess. Its key keeps the same spelling of witing
     * as the label it must match.
     */
    public void trackWaitingPageFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_witing_page_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Base my-bill key. The methods after it add a last segment to the same key.
     */
    public void trackRepaymentMyBill() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_repayment_my_bill";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Each my-bill variant is a separate key and token, so adding another variant needs both a
     * case label and a method.
     */
    public void trackRepaymentMyBillAlfamart() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_repayment_my_bill_alfamart";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Matches start_repayment_my_bill_permata exactly, in lower case.
     */
    public void trackRepaymentMyBillPermata() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_repayment_my_bill_permata";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * The last my-bill variant sent from this class; the two remaining variants in the switch are
     * reached only through direct calls.
     */
    public void trackRepaymentMyBillBni() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_repayment_my_bill_bni";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Matches start_repayment_success in the repayment group.
     */
    public void trackRepaymentSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_repayment_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * The payment code key has only this one form, with no success or fail counterpart.
     */
    public void trackRepaymentPaymentCode() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_repayment_payment_code";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Fail key of the repayment group, which has a separate token from the success key.
     */
    public void trackRepaymentFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_repayment_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Sent to the server as "p_start_unauthorized" and to Adjust under that case's token.
     */
    public void trackUnauthorized() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_unauthorized";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Base step 1 key, which the switch keeps distinct from each longer step 1 key.
     */
    public void trackApply1() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Adds the _tips segment to the step 1 key and has its own token.
     */
    public void trackApply1Tips() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_tips";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Exit key of step 1. It has no success or fail form.
     */
    public void trackApply1Exit() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_exit";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Matches start_apply_1_trigger_picture. The photo keys that follow are separate events.
     */
    public void trackApply1TriggerPicture() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_trigger_picture";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Start of the photo keys in step 1, followed by success and fail methods.
     */
    public void trackApply1TakeKtpPhoto() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_take_ktp_photo";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Success form of the step 1 photo key.
     */
    public void trackApply1TakeKtpPhotoSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_take_ktp_photo_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Fail form of the step 1 photo key.
     */
    public void trackApply1TakeKtpPhotoFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_take_ktp_photo_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * The key uses orc, the same spelling as its case label. The differently spelled ocr_show keys
     * in the switch are separate keys.
     */
    public void trackApply1OrcSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_orc_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Must match start_apply_1_orc_fail exactly to get that token.
     */
    public void trackApply1OrcFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_orc_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 1 outcome keys have tokens of their own, apart from the sub-step keys above.
     */
    public void trackApply1Success() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Sent to the server as "p_start_apply_1_fail".
     */
    public void trackApply1Fail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_1_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Base step 2 key.
     */
    public void trackApply2() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_2";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 2 counterpart of the step 1 trigger key, with a different token.
     */
    public void trackApply2TriggerPicture() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_2_trigger_picture";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 2 photo key. Unlike step 1, it has no ktp segment.
     */
    public void trackApply2TakePhoto() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_2_take_photo";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * This class sends only the fail form of the step 2 photo key; the success form is reached
     * only through a direct sendEvent call.
     */
    public void trackApply2TakePhotoFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_2_take_photo_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 2 outcome, success form.
     */
    public void trackApply2Success() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_2_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 2 outcome, fail form.
     */
    public void trackApply2Fail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_2_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Base step 3 key.
     */
    public void trackApply3() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_3";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Start of the alive keys in step 3.
     */
    public void trackApply3Alive() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_3_alive";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Success form of the alive key.
     */
    public void trackApply3AliveSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_3_alive_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Fail form of the alive key.
     */
    public void trackApply3AliveFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_3_alive_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 4 has only the base, success and fail keys.
     */
    public void trackApply4() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_4";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Sent to the server as "p_start_apply_4_success".
     */
    public void trackApply4Success() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_4_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Fail key for step 4.
     */
    public void trackApply4Fail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_4_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Base step 5 key. The payroll keys below are also step 5 keys but separate events.
     */
    public void trackApply5() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_5";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 5 success key.
     */
    public void trackApply5Success() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_5_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 5 fail key.
     */
    public void trackApply5Fail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_5_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Base step 6 key.
     */
    public void trackApply6() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_6";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 6 success key.
     */
    public void trackApply6Success() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_6_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Step 6 fail key.
     */
    public void trackApply6Fail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_6_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    // start_apply_7
    public void trackApply7() {
        // Base step 7 key. The longer step 7 keys below each name one linked account.
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Operator keys come as base, success and fail, in that order here.
     */
    public void trackApply7Operator() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_operator";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Operator success form.
     */
    public void trackApply7OperatorSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_operator_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Operator fail form.
     */
    public void trackApply7OperatorFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_operator_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * For this account the method order is fail before success. The order has no effect, since
     * each method sends its own key.
     */
    public void trackApply7Facebook() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_facebook";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7FacebookFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_facebook_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7FacebookSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_facebook_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * The string keeps the capital letter of its case label. Lower-casing it here alone would stop
     * it matching.
     */
    public void trackApply7Instagram() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Instagram";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7InstagramSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Instagram_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7InstagramFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Instagram_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Same capitalized pattern as the account above, with base, success and fail keys.
     */
    public void trackApply7Tokopedia() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Tokopedia";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7TokopediaSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Tokopedia_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7TokopediaFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Tokopedia_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Unlike the method name, this key is all lower case, matching its label.
     */
    public void trackApply7Lazada() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_lazada";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7LazadaSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_lazada_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackApply7LazadaFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_lazada_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Mixed case in the key, matching its case label exactly.
     */
    public void trackApply7GoJek() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_GoJek";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    public void trackApply7GoJekFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_GoJek_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    public void trackApply7GoJekSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_GoJek_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Base bpjs key. Its fail form in the switch has no method here.
     */
    public void trackApply7Bpjs() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_bpjs";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Success form of the bpjs key.
     */
    public void trackApply7BpjsSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_bpjs_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Base npwp key. Its fail form in the switch has no method here.
     */
    public void trackApply7Npwp() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_npwp";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Success form of the npwp key.
     */
    public void trackApply7NpwpSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_npwp_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Overall step 7 fail key, which is separate from the per-account fail keys.
     */
    public void trackApply7Fail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Overall step 7 success key, sent as "p_start_apply_7_success".
     */
    public void trackApply7Success() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * The contact_saved keys lack the start_ prefix but are prefixed like all others on the way to
     * the server.
     */
    public void trackContactSavedSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "contact_saved_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Fail form of contact_saved.
     */
    public void trackContactSavedFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "contact_saved_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Matches start_copy_invitation_code, an event apart from start_invitation.
     */
    public void trackCopyInvitationCode() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_copy_invitation_code";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Step 5 payroll key, followed by its photo keys.
     */
    public void trackApply5Payroll() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_5_payroll";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Payroll photo key. No payroll fail key exists in the switch.
     */
    public void trackApply5PayrollTakePhoto() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_5_payroll_take_photo";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Success form of the payroll photo key.
     */
    public void trackApply5PayrollTakePhotoSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_5_payroll_take_photo_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * A capital letter in the key, matching its case label exactly.
     */
    public void trackApply7Linkedin() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Linkedin";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    public void trackApply7LinkedinFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Linkedin_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    public void trackApply7LinkedinSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_Linkedin_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * All lower case, matching its label; base, fail and success keys follow.
     */
    public void trackApply7Grab() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_grab";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    public void trackApply7GrabFail() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_grab_fail";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    public void trackApply7GrabSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_apply_7_grab_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Base credit card key, followed by photo keys.
     */
    public void trackCreditCardTake() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_credit_card_take";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Credit card photo key.
     */
    public void trackCreditCardTakePhoto() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_credit_card_take_photo";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Success form of the credit card photo key; no fail form exists.
     */
    public void trackCreditCardTakePhotoSuccess() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "start_credit_card_take_photo_success";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    /**
     * Banner keys differ only in their final digit, and each digit maps to its own token.
     */
    public void trackClickBanner1() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "click_banner_1";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackClickBanner2() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "click_banner_2";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }

    public void trackClickBanner3() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "click_banner_3";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }


    /**
     * Last banner key. A fifth banner would need a new case label as well as a method.
     */
    public void trackClickBanner4() {
        Map<String, Object> data = new HashMap<>();
        final String eventKey = "click_banner_4";
        data.put("eventKey", eventKey);
        sendEvent(eventKey, data);
    }
}
