/*
 * Runs one step of an application flow in which the user authorizes third-party accounts and
 * supplies document photos before going on to add a bank card. Each account row opens the
 * OctopusManager SDK through Authorize. A finished task is registered with the server in
 * sysnMoheTask, and markAuthorized then marks the row done, disables it and saves the type list
 * through SessionStore. Document rows pass through a grant for permission request 112 and a child
 * activity whose result fills the image, name and number fields. Continue asks for a permission,
 * then collectDocuments packs those fields and submitCustInformation posts them with the
 * comma-joined type list before AddBankCardActivity opens.
 */
package com.fenratix.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.api.ApiClient;
import app.ui.listener.AuthorizeBottomClickListener;
import app.ui.listener.AuthorizeCategoryClickListener;
import app.ui.listener.AuthorizePermissionCallback;
import app.ui.listener.AuthorizeResultCallback;
import app.ui.listener.AuthorizeTypeClickListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.Permissions;

import butterknife.BindView;

import octopus.aspirit.controller.OctopusManager;

import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * The fields are public, so the listener objects built with this activity as their argument can
 * read and change the views and flags directly.
 */
public class AuthorizeActivity extends BaseActivity {
    @BindView(R.id.operator_status)
    public TextView mOperatorStatus;
    @BindView(R.id.gojek_status)
    public TextView mGojekStatus;
    @BindView(R.id.facebook_status)
    public TextView mFacebookStatus;
    @BindView(R.id.instagram_status)
    public TextView mInstagramStatus;
    @BindView(R.id.linkedin_status)
    public TextView mLinkedinStatus;
    @BindView(R.id.lazada_status)
    public TextView mLazadaStatus;
    @BindView(R.id.tokopedia_status)
    public TextView mTokopediaStatus;
    @BindView(R.id.grab_status)
    public TextView mGrabStatus;
    @BindView(R.id.npwp_status)
    public TextView mNpwpStatus;
    @BindView(R.id.bpjs_status)
    public TextView mBpjsStatus;
    @BindView(R.id.payroll_status)
    public TextView mPayrollStatus;
    @BindView(R.id.credit_card_status)
    public TextView mCreditCardStatus;

    @BindView(R.id.social_item)
    public LinearLayout mSocialItem;
    @BindView(R.id.social_item_ll)
    public LinearLayout mSocialItemLl;
    @BindView(R.id.e_commerce_open)
    public ImageView mECommerceOpen;
    @BindView(R.id.e_commerce_item_ll)
    public LinearLayout mECommerceItemLl;
    @BindView(R.id.al_operator)
    public AutoLinearLayout mAlOperator;
    @BindView(R.id.al_lazada)
    public AutoLinearLayout mAlLazada;
    @BindView(R.id.al_e_linkedin)
    public AutoLinearLayout mAlLinkedin;
    @BindView(R.id.al_instagram)
    public AutoLinearLayout mAlInstagram;
    @BindView(R.id.al_facebook)
    public AutoLinearLayout mAlFacebook;
    @BindView(R.id.al_tokopedia)
    public AutoLinearLayout mAlTokopedia;
    @BindView(R.id.al_grab)
    public AutoLinearLayout mAlGrab;
    @BindView(R.id.al_gojek)
    public AutoLinearLayout mAlGojek;
    @BindView(R.id.al_npwp)
    public AutoLinearLayout mAlNpwp;
    @BindView(R.id.al_bpjs)
    public AutoLinearLayout mAlBpjs;
    @BindView(R.id.bank_item)
    public LinearLayout mBankItem;
    @BindView(R.id.al_credit_card)
    public AutoLinearLayout mAlCreditCard;
    @BindView(R.id.al_payroll)
    public AutoLinearLayout mAlPayroll;
    @BindView(R.id.bank_item_ll)
    public LinearLayout mBankItemLl;

    @BindView(R.id.social_open)
    public ImageView mSocialOpen;
    @BindView(R.id.e_commerce_open_item)
    public LinearLayout mECommerceOpenItem;
    @BindView(R.id.bank_open)
    public ImageView mBankOpen;
    /**
     * A fold flag is true when its section's item list is hidden. E-commerce starts unfolded and
     * the other two start folded. Each start value must match the layout's initial visibility, or
     * the first tap on that header sets the visibility it already has and seems to do nothing.
     */
    public boolean eCommerceFolded = false;
    public boolean socialFolded = true;
    public boolean bankFolded = true;
    /**
     * One ShowDialog is created lazily and shared by showConfirmDialog and by the success tip in
     * sysnMoheTask.
     */
    public ShowDialog dialog;
    public String creditCardImg = "";

    @BindView(R.id.iv_lazada_status)
    public ImageView mIvLazadaStatus;
    @BindView(R.id.iv_e_linkedin_status)
    public ImageView mIvELinkedinStatus;
    @BindView(R.id.iv_instagram_status)
    public ImageView mIvInstagramStatus;
    @BindView(R.id.iv_facebook_status)
    public ImageView mIvFacebookStatus;
    @BindView(R.id.iv_tokopedia_status)
    public ImageView mIvTokopediaStatus;
    @BindView(R.id.iv_gojek_status)
    public ImageView mIvGojekStatus;
    @BindView(R.id.iv_grab_status)
    public ImageView mIvGrabStatus;
    @BindView(R.id.iv_operator_status)
    public ImageView mIvOperatorStatus;
    @BindView(R.id.iv_npwp_status)
    public ImageView mIvNpwpStatus;
    @BindView(R.id.iv_bpjs_status)
    public ImageView mIvBpjsStatus;
    @BindView(R.id.iv_payroll_status)
    public ImageView mIvPayrollStatus;
    @BindView(R.id.iv_credit_card_status)
    public ImageView mIvCreditCardStatus;
    @BindView(R.id.btnContinue)
    public Button mBtnContinue;

    public static final int REQUEST_CREDIT_CARD_PHOTO = 2;
    /**
     * These codes serve both as startActivityForResult request codes and as values of
     * pendingRequestCode. MCameraSuccess and onActivityResult switch on the same constants, so
     * changing one value changes both routes for that document.
     */
    public final int REQUEST_PAYROLL_PHOTO =16;
    public final int REQUEST_NPWP_PHOTO =17;
    public final int REQUEST_BPJS_PHOTO =18;
    public final int REQUEST_CREDIT_PHOTO =19;
    /**
     * The document results start as empty strings and change only when the matching child activity
     * returns RESULT_OK. The submission therefore sends "" for any document the user did not
     * capture.
     */
    public String npwpImg = "";
    public String npwpName = "";
    public String npwpAccount = "";
    public String bpjsImg = "";
    public String bpjsName = "";
    public String bpjsAccount = "";
    public String salaryImg = "";
    /**
     * The same map object is reused each time Continue succeeds, and collectDocuments overwrites
     * the same keys on every call.
     */
    public Map<String, String> map = new HashMap<>();
    /**
     * This is 0 until the server accepts the submission and 1 afterwards. Once it is 1,
     * submitCustInformation skips the request and goes straight to the bank-card screen.
     */
    public int submitted = 0;


    /**
     * Both listeners receive this activity. initListener attaches the category listener to the
     * section headers and arrows, and the type listener to the four document rows.
     */
    public View.OnClickListener mListener = new AuthorizeCategoryClickListener(this);
    public View.OnClickListener documentClickListener = new AuthorizeTypeClickListener(this);
    /**
     * There is one flag per account type. initAuthorizeStatus or markAuthorized sets each flag to
     * true, and nothing in this class sets one back to false.
     */
    public boolean operator = false, gojek = false, facebook = false, instagram = false, linkedin = false, lazada = false, tokopedia = false, grab = false;
    /**
     * Holds the account types authorized so far. initAuthorizeStatus replaces it from
     * SessionStore, and markAuthorized appends to it. Its size gates submission, and its
     * comma-joined form is sent as authType.
     */
    public List<String> authorizeList = new ArrayList<>();
    /**
     * MCameraSuccess reads this when the grant for request 112 arrives. The default value 0
     * matches no case, so no screen opens unless one of the document request codes was stored
     * first.
     */
    public int pendingRequestCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorize;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.otorisasi_informasi));

    }

    @Override
    public void initData() {
        super.initData();
        // The analytics event is logged before the saved statuses are restored onto the rows.
        AnalyticsTracker.getInstance().logApply7();
        initAuthorizeStatus();

    }

    public List<String> getAuthorizeList() {
        return authorizeList;
    }

    /**
     * Restores the row state for each type already in the saved list. Unlike markAuthorized, it
     * appends nothing, because the entries are already in the list, and it logs no success events.
     * An empty list returns early and leaves every row enabled with its default look. Strings that
     * match no case are skipped.
     */
    public void initAuthorizeStatus() {
        // The stored list replaces the field's initial ArrayList, so later markAuthorized calls
        // append to the restored list and save it back whole.
        authorizeList = SessionStore.getAuthorizeList(String.class);
        if (authorizeList.size() == 0) {
            return;
        }
        for (int i = 0; i < authorizeList.size(); i++) {
            switch (authorizeList.get(i)) {
                // Every case does the same work: it sets the success icon, disables the row so its
                // Authorize click no longer fires, sets the flag, and writes the status text in
                // green.
                case "OPERATOR": {
                    mIvOperatorStatus.setImageResource(R.drawable.authorized_success);
                    mAlOperator.setEnabled(false);
                    operator = true;
                    mOperatorStatus.setText("Resmi");
                    mOperatorStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));

                    break;
                }
                case "GOJEK": {
                    gojek = true;
                    mIvGojekStatus.setImageResource(R.drawable.authorized_success);
                    mAlGojek.setEnabled(false);
                    mGojekStatus.setText("Resmi");
                    mGojekStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                    break;
                }
                case "FACEBOOK": {
                    facebook = true;
                    mIvFacebookStatus.setImageResource(R.drawable.authorized_success);
                    mAlFacebook.setEnabled(false);
                    mFacebookStatus.setText("Resmi");
                    mFacebookStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                    break;
                }
                case "INSTAGRAM": {
                    instagram = true;
                    mIvInstagramStatus.setImageResource(R.drawable.authorized_success);
                    mAlInstagram.setEnabled(false);
                    mInstagramStatus.setText("Resmi");
                    mInstagramStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                    break;
                }
                case "LINKEDIN": {
                    linkedin = true;
                    mIvELinkedinStatus.setImageResource(R.drawable.authorized_success);
                    mAlLinkedin.setEnabled(false);
                    mLinkedinStatus.setText("Resmi");
                    mLinkedinStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                    break;
                }
                case "LAZADA": {
                    lazada = true;
                    mIvLazadaStatus.setImageResource(R.drawable.authorized_success);
                    mAlLazada.setEnabled(false);
                    mLazadaStatus.setText("Resmi");
                    mLazadaStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                    break;
                }
                case "TOKOPEDIA": {
                    tokopedia = true;
                    mIvTokopediaStatus.setImageResource(R.drawable.authorized_success);
                    mAlTokopedia.setEnabled(false);
                    mTokopediaStatus.setText("Resmi");
                    mTokopediaStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                    break;
                }
                case "GRAB": {
                    grab = true;
                    mIvGrabStatus.setImageResource(R.drawable.authorized_success);
                    mAlGrab.setEnabled(false);
                    mGrabStatus.setText("Resmi");
                    mGrabStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                    break;
                }
            }

        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Every account row passes the same identity code plus its own product code. The type
        // string must match the case labels in markAuthorized and reportAuthorizeResult. If it
        // doesn't, a success updates no row and a failure shows the generic title.
        mAlOperator.setOnClickListener(v -> Authorize("110101200001010011", "102001", "OPERATOR"));
        mAlLinkedin.setOnClickListener(v ->
                Authorize("110101200001010011", "903004", "LINKEDIN"));
        mAlInstagram.setOnClickListener(v ->
                Authorize("110101200001010011", "103002", "INSTAGRAM"));
        mAlFacebook.setOnClickListener(v ->
                Authorize("110101200001010011", "103001", "FACEBOOK"));
        mAlGojek.setOnClickListener(v ->
                Authorize("110101200001010011", "104001", "GOJEK"));
        mAlTokopedia.setOnClickListener(v ->
                Authorize("110101200001010011", "101002", "TOKOPEDIA"));
        mAlLazada.setOnClickListener(v ->
                Authorize("110101200001010011", "101001", "LAZADA"));
        mAlGrab.setOnClickListener(v ->
                Authorize("110101200001010011", "104002", "GRAB"));

        // Continue does not submit directly. It asks PermissionGen for a permission under request
        // code 103, and collectDocuments runs only from MSuccess once that code is reported as
        // granted.
        mBtnContinue.setOnClickListener(v -> {
            //权限申请
            PermissionGen permissionRequest = PermissionGen.with(this);
            permissionRequest.addRequestCode(103);
            permissionRequest.permissions("android.permission.GET_PACKAGE_SIZE");
            permissionRequest.request();
        });

        // Each section's arrow icon and its header share mListener, so a tap on either one reaches
        // the same handler.
        mSocialOpen.setOnClickListener(mListener);
        mSocialItem.setOnClickListener(mListener);
        mECommerceOpen.setOnClickListener(mListener);
        mECommerceOpenItem.setOnClickListener(mListener);
        mBankOpen.setOnClickListener(mListener);
        mBankItem.setOnClickListener(mListener);

        // All four document rows share documentClickListener. Rows that onActivityResult has
        // disabled no longer deliver clicks to it.
        mAlCreditCard.setOnClickListener(documentClickListener);
        mAlPayroll.setOnClickListener(documentClickListener);
        mAlNpwp.setOnClickListener(documentClickListener);
        mAlBpjs.setOnClickListener(documentClickListener);


    }

    /**
     * Logs the start event through reportAuthorizeResult(1, type) first. It then initializes the
     * SDK on every tap, before setting its look and opening it. The result goes to an
     * AuthorizeResultCallback built with pcCode and type, so the callback knows which row the task
     * belongs to.
     */
    public void Authorize(String icCode, String pcCode, String type) {
        reportAuthorizeResult(1, type);
        //授权初始化
        OctopusManager.getInstance().init(getApplicationContext(), AppConstants.xdgChannelCode, AppConstants.androidChannelCode, AppConstants.appName);
        OctopusManager.getInstance().setNavImageRes(R.drawable.return_img);
        OctopusManager.getInstance().setPrimaryColor(R.color.color_ff7302);
        OctopusManager.getInstance().setShowWarnDialog(true);
        OctopusManager.getInstance().setStatusBarColor(R.color.color_ff7302);
        //ICode授权参数设置
        OctopusParam octopusParam = new OctopusParam();
        // The passback parameter carries the session id from SessionStore, and identityCode
        // carries the caller's icCode.
        octopusParam.passbackarams = SessionStore.getId();
        octopusParam.identityCode = icCode;
        OctopusManager.getInstance().openOctopus(this, pcCode, octopusParam, new AuthorizeResultCallback(this, pcCode, type));
    }


    /**
     * PermissionGen invokes this when request 103 is granted. It reaches here through the
     * forwarding in onRequestPermissionsResult.
     */
    @PermissionSuccess(requestCode = 103)
    public void MSuccess() {
        collectDocuments();
    }

    /**
     * PermissionGen invokes this for request 112 and chooses the screen from pendingRequestCode.
     * Each child screen starts for a result under that same code, so the matching case in
     * onActivityResult stores what it returns. NPWP and BPJS share CardAuthorizeActivity and
     * differ only by the "type" extra.
     */
    @PermissionSuccess(requestCode = 112)
    public void MCameraSuccess() {
        switch (pendingRequestCode) {
            case REQUEST_PAYROLL_PHOTO:
                Intent payrollIntent = new Intent(this, PayrollActivity.class);
                startActivityForResult(payrollIntent, REQUEST_PAYROLL_PHOTO);
                break;
            case REQUEST_NPWP_PHOTO:
                Intent npwpIntent = new Intent(this, CardAuthorizeActivity.class);
                npwpIntent.putExtra("type", "NPWP");
                startActivityForResult(npwpIntent, REQUEST_NPWP_PHOTO);
                break;
            case REQUEST_BPJS_PHOTO:
                Intent bpjsIntent = new Intent(this, CardAuthorizeActivity.class);
                bpjsIntent.putExtra("type", "BPJS");
                startActivityForResult(bpjsIntent, REQUEST_BPJS_PHOTO);
                break;
            case REQUEST_CREDIT_PHOTO:
                Intent creditCardIntent = new Intent(this, CreditCardActivity.class);
                startActivityForResult(creditCardIntent, REQUEST_CREDIT_PHOTO);
                break;
        }
    }


    /**
     * Flips the bank section between shown and hidden. The arrow shows close_img while the section
     * is expanded and fold_img while it is hidden, and the flag is updated to match.
     */
    public final void toggleBankItems() {
        if (bankFolded) {
            mBankOpen.setImageResource(R.drawable.close_img);
            mBankItemLl.setVisibility(View.VISIBLE);

            bankFolded = false;
        } else {
            mBankOpen.setImageResource(R.drawable.fold_img);
            mBankItemLl.setVisibility(View.GONE);

            bankFolded = true;
        }
    }

    /**
     * Same flip for the e-commerce section. Because eCommerceFolded starts false, the first tap
     * hides that list.
     */
    public final void toggleECommerceItems() {
        if (eCommerceFolded) {
            mECommerceOpen.setImageResource(R.drawable.close_img);
            mECommerceItemLl.setVisibility(View.VISIBLE);

            eCommerceFolded = false;
        } else {
            mECommerceOpen.setImageResource(R.drawable.fold_img);
            mECommerceItemLl.setVisibility(View.GONE);

            eCommerceFolded = true;
        }
    }

    /**
     * Same flip for the social section, starting from the folded state.
     */
    public final void toggleSocialItems() {
        if (socialFolded) {
            mSocialOpen.setImageResource(R.drawable.close_img);
            mSocialItemLl.setVisibility(View.VISIBLE);

            socialFolded = false;
        } else {
            mSocialOpen.setImageResource(R.drawable.fold_img);
            mSocialItemLl.setVisibility(View.GONE);

            socialFolded = true;
        }
    }


    /**
     * Each case acts only on RESULT_OK. A cancelled screen leaves the field as "" and the row
     * enabled, so the user can try again. Every case reads "imagePath", and the NPWP and BPJS
     * cases also read "etName" and "etNumber". Document rows never add to authorizeList, so they
     * do not count toward the two-type threshold.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PAYROLL_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    salaryImg = data.getStringExtra("imagePath");
                    mAlPayroll.setEnabled(false);
                    mIvPayrollStatus.setImageResource(R.drawable.authorized_success);
                    mPayrollStatus.setText("Resmi");
                    mPayrollStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                }
                break;
            }
            case REQUEST_CREDIT_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    creditCardImg = data.getStringExtra("imagePath");
                    mAlCreditCard.setEnabled(false);
                    mIvCreditCardStatus.setImageResource(R.drawable.authorized_success);
                    mCreditCardStatus.setText("Resmi");
                    mCreditCardStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                }
                break;
            }
            case REQUEST_BPJS_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    AnalyticsTracker.getInstance().logApply7BpjsSuccess();
                    bpjsImg = data.getStringExtra("imagePath");
                    bpjsName = data.getStringExtra("etName");
                    bpjsAccount = data.getStringExtra("etNumber");
                    mAlBpjs.setEnabled(false);
                    mIvBpjsStatus.setImageResource(R.drawable.authorized_success);
                    mBpjsStatus.setText("Resmi");
                    mBpjsStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                }
                break;
            }
            case REQUEST_NPWP_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    AnalyticsTracker.getInstance().logApply7NpwpSuccess();
                    npwpImg = data.getStringExtra("imagePath");
                    npwpName = data.getStringExtra("etName");
                    npwpAccount = data.getStringExtra("etNumber");
                    mAlNpwp.setEnabled(false);
                    mIvNpwpStatus.setImageResource(R.drawable.authorized_success);
                    mNpwpStatus.setText("Resmi");
                    mNpwpStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                }
                break;
            }
        }
        // The super call runs after the switch for every request code, so the base class still
        // sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every result is forwarded to PermissionGen first, so the annotated handlers for 103 and 112
     * fire. Request code 6 also asks again for the package-size permission through the Permissions
     * helper, which performs a rationale check and reports to an AuthorizePermissionCallback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == 6) {
            Permissions.requestWithRationaleCheck(this,
                    Permissions.packageSizePermission,
                    new AuthorizePermissionCallback(this));
        }
    }

    /**
     * Copies the current document fields into the shared map and hands it straight to
     * submitCustInformation. Because the copy happens at call time, it captures whatever
     * onActivityResult has stored so far.
     */
    public final void collectDocuments() {
        map.put("npwpImg", npwpImg);
        map.put("npwpName", npwpName);
        map.put("npwpAccount", npwpAccount);

        map.put("bpjsImg", bpjsImg);
        map.put("bpjsName", bpjsName);
        map.put("bpjsAccount", bpjsAccount);

        map.put("salaryImg", salaryImg);
        map.put("salaryImg", salaryImg);

        map.put("creditCardImg", creditCardImg);
        submitCustInformation(map);
    }

    //保存证件信息
    public void submitCustInformation(Map<String, String> map) {
        if (submitted == 1) {
            openAddBankCard(AppConstants.requestCodeThird, "");
            return;
        }
        // The threshold counts entries in authorizeList only, so captured documents do not help
        // reach it.
        if (authorizeList.size() >= 2) {
            showWaitingDialog(getString(R.string.please_wait));
            // Latitude and longitude come from SessionStore as strings and are sent unchanged.
            String lati = SessionStore.getLatitude();
            String longi = SessionStore.getLongitude();
            if (lati.equals("0") || longi.equals("0")) {
            }
            String authTypeStr = listToString(authorizeList);
            String token = SessionStore.getToken();

            // A raw Map lets the Integer step sit beside String values in one request body.
            Map data = new HashMap<>();
            data.put("step", 6);
            data.put("authType", authTypeStr);
            data.put("channel", AppConstants.appName);
            data.put("longitude", longi);
            data.put("latitude", lati);
            data.put("lbsDetailAdd", "unkonw");
            data.put("creditCardImg", map.get("creditCardImg"));
            data.put("npwpImg", map.get("npwpImg"));
            data.put("npwpName", map.get("npwpName"));
            data.put("npwpAccount", map.get("npwpAccount"));
            data.put("bpjsImg", map.get("bpjsImg"));
            data.put("bpjsName", map.get("bpjsName"));
            data.put("bpjsAccount", map.get("bpjsAccount"));
            data.put("salaryImg", map.get("salaryImg"));

            // The request runs on the io scheduler, and the result is handled on the main thread
            // so views and dialogs can be touched. Errors go to mError.
            ApiClient.getInstance().submitCustInformation(token, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        int code = response.getCode();
                        // The waiting dialog is hidden before the code is checked, so it closes on
                        // every server reply.
                        hideWaitingDialog();
                        // Code 1010 records step 6 in SessionStore, sets submitted to 1 and opens
                        // the bank-card screen. Code 1011 logs the user out. Any other code shows
                        // the server message and leaves submitted at 0, so the user can submit
                        // again.
                        if (code == AppConstants.resultCode1010) {
                            SessionStore.setAuthenticationStep(6);
                            submitted = 1;
                            openAddBankCard(AppConstants.requestCodeThird, "");
                        } else if (code == AppConstants.resultCode1011) {
                            LoginOut();
                        } else {
                            AppUtil.showMessage(response.getMsg());
                        }
                    }, this::mError);
        } else {
            showConfirmDialog(R.drawable.unauthorized_img,
                    "Sertifikasi,Belum diisi", getString(R.string.unauthorized_str));
        }
    }

    /**
     * Joins the entries with commas and no spaces: null gives null, an empty list gives "", and
     * ["A","B","C"] gives "A,B,C". It is static and reads no fields.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }



    /**
     * Registers a finished SDK task with the server, sending certificateNumber under the
     * "channelCode" key. Code 1010 shows the success tip and calls markAuthorized(type), and 1011
     * logs the user out. Any other code calls reportAuthorizeResult(2, type), which logs the
     * failure and shows the failure dialog. Within this class it is the only caller of
     * markAuthorized.
     */
    public void sysnMoheTask(String certificateNumber, String taskId, String type) {
        String token = SessionStore.getToken();
        showWaitingDialog(getString(R.string.please_wait));
        Map data = new HashMap<>();
        data.put("channelCode", certificateNumber);
        data.put("taskId", taskId);
        data.put("type", type);
        data.put("appTypeName", AppConstants.xdgChannelCode);
        data.put("bizeCode", AppConstants.androidChannelCode);
        ApiClient.getInstance().addTaskInfo(token, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        // The shared dialog is created on first use here and reused by
                        // showConfirmDialog.
                        if (dialog == null) {
                            dialog = new ShowDialog();
                        }
                        dialog.showmTipDialog(this, R.drawable.upload_success, getString(R.string.otorisasi_berhasil));
                        markAuthorized(type);
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        reportAuthorizeResult(2, type);
                    }
                }, this::mError);

    }

    //成功授权后的标记
    public final void markAuthorized(String type) {
        switch (type) {
            case "OPERATOR": {
                operator = true;
                authorizeList.add("OPERATOR");
                mIvOperatorStatus.setImageResource(R.drawable.authorized_success);
                mAlOperator.setEnabled(false);
                AnalyticsTracker.getInstance().logApply7OperatorSuccess();
                mOperatorStatus.setText("Resmi");
                mOperatorStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                break;
            }
            case "GOJEK": {
                gojek = true;
                authorizeList.add("GOJEK");
                mIvGojekStatus.setImageResource(R.drawable.authorized_success);
                mAlGojek.setEnabled(false);
                AnalyticsTracker.getInstance().logApply7GoJekSuccess();
                mGojekStatus.setText("Resmi");
                mGojekStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                break;
            }
            case "FACEBOOK": {
                facebook = true;
                authorizeList.add("FACEBOOK");
                mIvFacebookStatus.setImageResource(R.drawable.authorized_success);
                mAlFacebook.setEnabled(false);
                AnalyticsTracker.getInstance().logApply7FacebookSuccess();
                mFacebookStatus.setText("Resmi");
                mFacebookStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                break;
            }
            case "INSTAGRAM": {
                instagram = true;
                authorizeList.add("INSTAGRAM");
                mIvInstagramStatus.setImageResource(R.drawable.authorized_success);
                mAlInstagram.setEnabled(false);
                AnalyticsTracker.getInstance().logApply7InstagramSuccess();
                mInstagramStatus.setText("Resmi");
                mInstagramStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                break;
            }
            case "LINKEDIN": {
                linkedin = true;
                authorizeList.add("LINKEDIN");
                mIvELinkedinStatus.setImageResource(R.drawable.authorized_success);
                mAlLinkedin.setEnabled(false);
                mLinkedinStatus.setText("Resmi");
                mLinkedinStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                AnalyticsTracker.getInstance().logApply7LinkedinSuccess();
                break;
            }
            case "LAZADA": {
                lazada = true;
                authorizeList.add("LAZADA");
                mIvLazadaStatus.setImageResource(R.drawable.authorized_success);
                mAlLazada.setEnabled(false);
                AnalyticsTracker.getInstance().logApply7LazadaSuccess();
                mLazadaStatus.setText("Resmi");
                mLazadaStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                break;
            }
            case "TOKOPEDIA": {
                tokopedia = true;
                authorizeList.add("TOKOPEDIA");
                mIvTokopediaStatus.setImageResource(R.drawable.authorized_success);
                mAlTokopedia.setEnabled(false);
                AnalyticsTracker.getInstance().logApply7TokopediaSuccess();
                mTokopediaStatus.setText("Resmi");
                mTokopediaStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                break;
            }
            case "GRAB": {
                grab = true;
                authorizeList.add("GRAB");
                mIvGrabStatus.setImageResource(R.drawable.authorized_success);
                mAlGrab.setEnabled(false);
                mGrabStatus.setText("Resmi");
                mGrabStatus.setTextColor(AppUtil.getColor(R.color.color_08bb08));
                AnalyticsTracker.getInstance().logApply7GrabSuccess();
                break;
            }
        }
        // The list is saved after the switch whether or not a case matched. An unknown type
        // therefore saves the list unchanged and alters no row.
        SessionStore.saveAuthorizeList(authorizeList);
    }

    /**
     * A result of 1 logs the start event for the type, and 2 logs the failure event and shows the
     * failure dialog; any other value does nothing. The type is first mapped to an index from 0 to
     * 7, with -1 for unknown, and the index picks the action. For example, "OPERATOR" maps to 0,
     * which calls logApply7OperatorFail and uses the title "Operator Kegagalan otorisasi".
     */
    public final void reportAuthorizeResult(int result, String type) {
        if (result == 2) {
            int eventid = 0;
            switch (type) {
                case "OPERATOR":
                    eventid = 0;
                    break;
                case "LINKEDIN":
                    eventid = 1;
                    break;
                case "INSTAGRAM":
                    eventid = 2;
                    break;
                case "FACEBOOK":
                    eventid = 3;
                    break;
                case "GOJEK":
                    eventid = 4;
                    break;
                case "TOKOPEDIA":
                    eventid = 5;
                    break;
                case "LAZADA":
                    eventid = 6;
                    break;
                case "GRAB":
                    eventid = 7;
                    break;
                default:
                    eventid = -1;
                    break;
            }
            String authorizeStatus = "";
            // Case order does not matter because the switch jumps by value. Index -1 falls to the
            // default case, which shows only " Kegagalan otorisasi" as the title and logs no
            // event.
            switch (eventid) {
                case 0: {
                    AnalyticsTracker.getInstance().logApply7OperatorFail();
                    authorizeStatus = "Operator" + " Kegagalan otorisasi";
                    break;
                }
                case 1: {
                    AnalyticsTracker.getInstance().logApply7LinkedinFail();
                    authorizeStatus = "Linkedin" + " Kegagalan otorisasi";
                    break;
                }
                case 2: {
                    AnalyticsTracker.getInstance().logApply7InstagramFail();
                    authorizeStatus = "Instagram" + " Kegagalan otorisasi";
                    break;
                }
                case 3: {
                    AnalyticsTracker.getInstance().logApply7FacebookFail();
                    authorizeStatus = "Facebook" + " Kegagalan otorisasi";
                    break;
                }
                case 4: {
                    AnalyticsTracker.getInstance().logApply7GoJekFail();
                    authorizeStatus = "GO-Jek" + " Kegagalan otorisasi";
                    break;
                }
                case 7: {
                    AnalyticsTracker.getInstance().logApply7GrabFail();
                    authorizeStatus = "Grab" + " Kegagalan otorisasi";
                    break;
                }
                case 6: {
                    AnalyticsTracker.getInstance().logApply7LazadaFail();
                    authorizeStatus = "Lazada" + " Kegagalan otorisasi";
                    break;
                }
                case 5: {
                    AnalyticsTracker.getInstance().logApply7TokopediaFail();
                    authorizeStatus = "Tokopedia" + " Kegagalan otorisasi";
                    break;
                }
                default: {
                    authorizeStatus = " Kegagalan otorisasi";
                    break;
                }
            }
            // The failure dialog goes through showConfirmDialog, so its button is handled by
            // AuthorizeBottomClickListener.
            showConfirmDialog(R.drawable.authorize_fail_tip, authorizeStatus, getString(R.string.authorize_fail_str));
        } else if (result == 1) {
            int eventid = 0;
            switch (type) {
                case "OPERATOR":
                    eventid = 0;
                    break;
                case "LINKEDIN":
                    eventid = 1;
                    break;
                case "INSTAGRAM":
                    eventid = 2;
                    break;
                case "FACEBOOK":
                    eventid = 3;
                    break;
                case "GOJEK":
                    eventid = 4;
                    break;
                case "TOKOPEDIA":
                    eventid = 5;
                    break;
                case "LAZADA":
                    eventid = 6;
                    break;
                case "GRAB":
                    eventid = 7;
                    break;
                default:
                    eventid = -1;
                    break;
            }
            // Here index -1 matches no case, so an unknown type logs nothing at all.
            switch (eventid) {
                case 0: {
                    AnalyticsTracker.getInstance().logApply7Operator();
                    break;
                }
                case 1: {
                    AnalyticsTracker.getInstance().logApply7Linkedin();
                    break;
                }
                case 2: {
                    AnalyticsTracker.getInstance().logApply7Instagram();
                    break;
                }
                case 3: {
                    AnalyticsTracker.getInstance().logApply7Facebook();
                    break;
                }
                case 4: {
                    AnalyticsTracker.getInstance().logApply7GoJek();
                    break;
                }
                case 7: {
                    AnalyticsTracker.getInstance().logApply7Grab();
                    break;
                }
                case 6: {
                    AnalyticsTracker.getInstance().logApply7Lazada();
                    break;
                }
                case 5: {
                    AnalyticsTracker.getInstance().logApply7Tokopedia();
                    break;
                }
            }
        }
    }


    /**
     * jsonSerializable appears only in the log line, and the intent carries just requestCode under
     * "code". The screen opens with startActivity, not for a result, so nothing comes back to
     * onActivityResult.
     */
    public final void openAddBankCard(int requestCode, String jsonSerializable) {
        Log.e("sevSuccessView：", "  taskId:   " + jsonSerializable + "   code:" + requestCode);
        Intent intent = new Intent(this, AddBankCardActivity.class);
        intent.putExtra("code", requestCode);
        startActivity(intent);
    }

    /**
     * Creates the shared dialog if needed and shows it with a single "KONFIRMASI" button, whose
     * taps go to an AuthorizeBottomClickListener bound to this activity.
     */
    public final void showConfirmDialog(int icon, String title, String tip) {
        if (dialog == null) {
            dialog = new ShowDialog();
        }

        dialog.showConfirmDialog3(this, icon, title, tip, "KONFIRMASI", new AuthorizeBottomClickListener(this));
    }

}
