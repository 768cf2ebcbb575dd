/*
 * Collects an applicant's education, marital status, address, email and loan use, prefills them
 * from a customer-info bean passed in the launching intent, and submits them in two server calls.
 * Pressing Next builds a LoadAgreementBean and passes it to queryPdfFilePath, which validates the
 * form and requests a generated PDF. Only a result code 1010 from that request leads to
 * submitCustInformation, which validates again, posts the form and then opens
 * LiveDetectionActivity. The three bottom-sheet pickers hand their selections to separate listener
 * classes. The address area comes either from the prefill or from SelectAddressActivity through
 * onActivityResult, and both paths store its parts through setAddress.
 */
package com.fenratix.www.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.QueryCstInfoResponse;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.ui.bean.LoadAgreementBean;
import com.fenratix.www.widget.cityPicker.SelectAddressActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.adapter.StringListAdapter;
import app.ui.listener.AuthenticationLoanUseCancelListener;
import app.ui.listener.AuthenticationCheckedListener;
import app.ui.listener.AuthenticationEducationCancelListener;
import app.ui.listener.AuthenticationMarriageCancelListener;
import app.ui.listener.AuthenticationEducationItemListener;
import app.ui.listener.AuthenticationLoanUseItemListener;
import app.ui.listener.AuthenticationMarriageItemListener;
import app.ui.listener.DetailAddressWatcher;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.DateUtil;
import app.util.EmailValidator;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class AuthenticationActivity3 extends BaseActivity {

    @BindView(R.id.et_education)
    public TextView mEtEducation;
    @BindView(R.id.al_marriage)
    public TextView mAlMarriage;
    @BindView(R.id.al_address_area)
    public TextView mAlAddressArea;
    @BindView(R.id.et_detailed_address)
    public EditText mEtDetailedAddress;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.cb_service_agreement)
    public CheckBox mRbServiceAgreement;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;
    @BindView(R.id.loanuse_ll)
    public LinearLayout mLoanuse;
    @BindView(R.id.et_loanuse)
    public TextView mEtLoanuse;
    /**
     * Set only from a successful address pick in onActivityResult; the values sent to the server
     * are the home* fields.
     */
    public String selectedProvince;
    public String selectedArea;
    /**
     * Created with this activity and attached to the detail-address field in initListener.
     */
    public TextWatcher detailAddressWatcher = new DetailAddressWatcher(this);
    /**
     * initView overwrites these defaults with intent extras, and getStringExtra returns null for a
     * missing key, so the empty-string default does not survive an absent extra.
     */
    public String userName = "";
    public String ocrName = "";
    public String ktpNumber = "";
    public String idImageUrl = "";
    public String selectedCity;
    public String email = "";
    public String birthday = "";
    public String gender = "";
    public String homeAddress;
    public String homeArea;
    public String homeProvince;
    public String homeCity;
    public ShowDialog loadingDialog;
    /**
     * Request code for SelectAddressActivity; onActivityResult handles only this code.
     */
    public static final int REQUEST_SELECT_ADDRESS = 1002;
    /**
     * Prefill source read in initView; it is also forwarded unchanged to LiveDetectionActivity
     * after a successful submit.
     */
    public QueryCstInfoResponse.DataBean data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_3;
    }

    /** Colors the last 32 characters of the agreement text (the agreement link). */
    public final void highlightServiceAgreement() {
        // The text must be at least 32 characters long, otherwise the span start is negative and
        // setSpan throws; e.g. a 50-character text gets the color on characters 18 to 50.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(mServiceAgreement.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil.getColor(R.color.color_FFFC520F));
        strBuilder.setSpan(colorSpan, mServiceAgreement.getText().length() - 32, mServiceAgreement.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mServiceAgreement.setText(strBuilder);
    }

    /**
     * Validates education, marriage, area, detail address and email in that order, showing a toast
     * for the first failure and stopping. Loan use is checked later, in submitCustInformation, and
     * is not checked here.
     */
    public void queryPdfFilePath(LoadAgreementBean agreementBean) {
        String education = mEtEducation.getText().toString().trim();
        String marriage = mAlMarriage.getText().toString().trim();
        String area = mAlAddressArea.getText().toString().trim();
        String detailedAddress = mEtDetailedAddress.getText().toString().trim();
        if (education.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.education_isempty));
            return;
        }
        if (marriage.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.marriage_isempty));
            return;
        }
        if (area.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.address_isempty));
            return;
        }
        if (detailedAddress.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.detailedaddr_isempty));
            return;
        }
        // This local email shadows the field that initView reads from the intent; only the typed
        // value is used.
        String email = mEtEmail.getText().toString().trim();
        if (email.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.email_error));
            return;
        } else if (!EmailValidator.isEmail(email)) {
            ToastUtil.showMessage(this, getString(R.string.email_error));
            return;
        }
        // Joins nine comma-separated values: number, name three times, the literal text "now",
        // name, ktp, name, and "now" again. It is the word, not the bean's date, and a comma
        // inside the name would shift every later value.
        String paramsStr = agreementBean.getNumber() + "," +
                agreementBean.getName() + "," +
                agreementBean.getName() + "," +
                agreementBean.getName() + ",now," +
                agreementBean.getName() + "," +
                agreementBean.getKtp() + "," +
                agreementBean.getName() + ",now";

        String token = SessionStore.getToken();
        // The waiting dialog is hidden in the success callback; the error path goes to mError.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("templateId", 1);
        map.put("fileName", "Apply");
        map.put("paramsStr", paramsStr);
        // The request runs on the IO scheduler, and its result is observed on the Android main
        // thread so that the callback can show dialogs and start the next step.
        ApiClient.getInstance().queryPdfFilePath(token, map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
            hideWaitingDialog();
            // Result code 1010 means the PDF step succeeded, and only then is the customer
            // information submitted; 1011 logs the user out, and any other code shows the server
            // message.
            if (baseResponse.getCode() == AppConstants.resultCode1010) {
                submitCustInformation();
            } else if (baseResponse.getCode() == AppConstants.resultCode1011) {
                LoginOut();
            } else {
                AppUtil.showMessage(baseResponse.getMsg());
            }
        }, this::mError);

    }

    /**
     * Reads every field again, because it runs asynchronously after the PDF request and the user
     * may have edited the form meanwhile.
     */
    public void submitCustInformation() {
        String education = mEtEducation.getText().toString().trim();
        String marriage = mAlMarriage.getText().toString().trim();
        String area = mAlAddressArea.getText().toString().trim();
        String detailedAddress = mEtDetailedAddress.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        String loan = mEtLoanuse.getText().toString().trim();
        // Assigned before validation, so homeAddress holds the latest text even when a later check
        // stops the submit.
        homeAddress = detailedAddress;
        if (loan.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.please_select_borrowing_purposes));
            return;
        }
        if (education.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.education_isempty));
            return;
        }
        if (marriage.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.marriage_isempty));
            return;
        }
        if (area.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.address_isempty));
            return;
        }

        if (this.homeAddress.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.detailedaddr_isempty));
            return;
        }
        if (email == null || email.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.email_error));
            return;
        } else if (!EmailValidator.isEmail(email)) {
            ToastUtil.showMessage(this, getString(R.string.email_error));
            return;
        }

        // Gender comes only from the intent extra and cannot be entered on this screen, so a
        // missing extra blocks submission.
        if (gender == null || gender.isEmpty()) {
            ToastUtil.showMessage(this, "Silakan pilih jenis kelamin");
            return;
        }

        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        // The loan use and the form fields come from the views, while idCard, realName and orcName
        // come from intent extras. Those values may be null, which HashMap accepts.
        map.put("step", 2);
        map.put("loanUse", loan);
        map.put("idCard", ktpNumber);
        map.put("realName", userName);
        map.put("orcName", ocrName);
        map.put("email", email);
        map.put("education", education);
        map.put("maritalStatus", marriage);
        map.put("certCountry", "Indonesia");
        // homeProvince, homeCity and homeArea are set by a successful address pick in
        // onActivityResult, or with the prefilled area text.
        map.put("homeProviceName", homeProvince);
        map.put("homeCityName", homeCity);
        map.put("homeAreaName", homeArea);
        map.put("homeAddress", homeAddress);

        ApiClient.getInstance().submitCustInformation(token, map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
            int code = baseResponse.getCode();
            hideWaitingDialog();
            // On success the activity stays in the back stack. The next screen receives the
            // prefill bean and the ID image path, and the session step is set to 1 before it
            // starts.
            if (code == AppConstants.resultCode1010) {
                Intent intent = new Intent(this, LiveDetectionActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("ktpFilePath", idImageUrl);
                SessionStore.setAuthenticationStep(1);
                AnalyticsTracker.getInstance().logApply1Success();
                startActivity(intent);
            } else if (code == AppConstants.resultCode1011) {
                LoginOut();
            } else {
                AppUtil.showMessage(baseResponse.getMsg());
                // The failure event is logged only for ordinary errors and not for the 1011 logout
                // code.
                AnalyticsTracker.getInstance().logApply1Fail();
            }
        }, this::mError);


    }

    /**
     * This always returns a bean, never null. ktpNumber must be non-null,
     * because isEmpty() is called on it.
     */
    @Nullable
    public final LoadAgreementBean buildAgreementBean() {
        // The number is empty when the KTP is empty; otherwise it is the fixed prefix followed by
        // the KTP digits. For example, a KTP of "3171" gives that prefix plus "3171". The product
        // code is passed twice.
        LoadAgreementBean agreementBean;
        String name = this.userName;
        String ktpNum = this.ktpNumber;
        String number = "";
        if (!ktpNum.isEmpty()) {
            number = "A9527001";
        }
        String now = DateUtil.getToday();
        number += ktpNum;
        String ktp = "" + ktpNum;
        String prod = "L00118";
        agreementBean = new LoadAgreementBean(number, name, prod, now, ktp, prod);

        return agreementBean;
    }

    @Override
    public void initListener() {
        // Listeners are attached only after the base class has bound the views.
        super.initListener();
        mEtDetailedAddress.addTextChangedListener(detailAddressWatcher);
        // Next does not read the agreement checkbox; that checkbox has its own listener below.
        mBtnNext.setOnClickListener(v -> {
            LoadAgreementBean agreementBean = buildAgreementBean();
            queryPdfFilePath(agreementBean);
        });
        mAlMarriage.setOnClickListener(view -> showMarriagePop());
        mEtEducation.setOnClickListener((view -> showEducationPop()));
        mLoanuse.setOnClickListener((view -> showLoanuse()));
        // The picked address returns through onActivityResult under REQUEST_SELECT_ADDRESS.
        mAlAddressArea.setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectAddressActivity.class), REQUEST_SELECT_ADDRESS)
        );
        mRbServiceAgreement.setOnCheckedChangeListener(new AuthenticationCheckedListener(this));
        // Opens the agreement page in WebViewActivity with the same bean that Next builds, so the
        // page and the PDF request receive the same applicant values.
        mServiceAgreement.setOnClickListener(view -> {
            LoadAgreementBean agreementBean = buildAgreementBean();
            if (agreementBean == null) return;
            Intent intent = new Intent(AuthenticationActivity3.this, WebViewActivity.class);
            intent.putExtra("url", getString(R.string.web_loan_agreement_url));
            intent.putExtra("title", "Gunakan Panduan");
            intent.putExtra("bean", agreementBean);
            jumpToActivity(intent);
        });
    }


    public void setViewText() {
        // With no prefill bean, the form starts empty except for the fields set in initView.
        if (data == null) return;

        QueryCstInfoResponse.DataBean.CstBasicInfoDtoBean cstBasicInfoDtoBean = data.getCstBasicInfoDto();
        if (cstBasicInfoDtoBean != null) {
            // A null email is shown as an empty string; the marital status is set directly from
            // the bean.
            mEtEmail.setText((cstBasicInfoDtoBean.getCustEmail() == null) ? "" : cstBasicInfoDtoBean.getCustEmail());
            mAlMarriage.setText(cstBasicInfoDtoBean.getMarriageSts());
        }

        List<QueryCstInfoResponse.DataBean.CstEducationInfoDtoBean> educationInfoDtoBeanList = data.getCstEducationInfoDto();
        // Each list is only checked for null, so a non-null list must have at least one entry or
        // get(0) throws. Only the first entry is used.
        if (educationInfoDtoBeanList != null) {
            mEtEducation.setText(educationInfoDtoBeanList.get(0).getHighestDegree());
        }

        List<QueryCstInfoResponse.DataBean.CstPermanentAddressInfoDtoBean> permanentAddressInfoDtos = data.getCstPermanentAddressInfoDto();
        if (permanentAddressInfoDtos != null) {
            // The area text and the parts sent with it are set only when province, city and area
            // are all present. The detail address below is set in every case.
            if (permanentAddressInfoDtos.get(0).getProviceName() != null &&
                    permanentAddressInfoDtos.get(0).getCityName() != null &&
                    permanentAddressInfoDtos.get(0).getAreaName() != null) {
                mAlAddressArea.setText(permanentAddressInfoDtos.get(0).getProviceName() + " " +
                        permanentAddressInfoDtos.get(0).getCityName() + " " +
                        permanentAddressInfoDtos.get(0).getAreaName()
                );
                // Stores the prefilled parts, so a user who never opens the address picker still
                // submits the province, city and area.
                setAddress(permanentAddressInfoDtos.get(0).getProviceName(), permanentAddressInfoDtos.get(0).getCityName(), permanentAddressInfoDtos.get(0).getAreaName());
            }
            // The detail address passes through the 80-character filter set in initView, so longer
            // prefilled text is truncated.
            mEtDetailedAddress.setText(permanentAddressInfoDtos.get(0).getAddressDetail());

        }
    }

    @Override
    public void initView() {
        // The extras must be read before setViewText runs, because the prefill depends on data.
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.informasi_dasar));
        userName = getIntent().getStringExtra("userName");
        ocrName = getIntent().getStringExtra("orcName");
        ktpNumber = getIntent().getStringExtra("mKtpNum");
        idImageUrl = getIntent().getStringExtra("idImgUrl");
        email = getIntent().getStringExtra("email");
        birthday = getIntent().getStringExtra("birthday");
        gender = getIntent().getStringExtra("gender");
        data = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");
        // Limits the detail address to 80 characters and applies the base class's emoji filter.
        mEtDetailedAddress.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80), createEmojiFilter()});
        highlightServiceAgreement();
        setViewText();
    }

    @Override
    public void initData() {
        super.initData();
        // Logs the start of this application step once data initialisation runs.
        AnalyticsTracker.getInstance().logApply1();
    }

    /**
     * Builds a bottom-sheet dialog listing five education options from string resources.
     * AuthenticationEducationItemListener receives the list and the dialog and handles a tap; the
     * cancel text has its own listener.
     */
    public void showEducationPop() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView tvCancel = contentView.findViewById(R.id.txt_cancel);
        List list = new ArrayList<String>();
        list.add(getString(R.string.Diatas_sarjana));
        list.add(getString(R.string.Spesialis));
        list.add(getString(R.string.SMP));
        list.add(getString(R.string.SMA));
        list.add(getString(R.string.SD));
        ListAdapter adapter = new StringListAdapter(this, list);
        lv.setAdapter(adapter);
        AuthenticationEducationItemListener optionListener = new
                AuthenticationEducationItemListener(this, list, bottomDialog);
        lv.setOnItemClickListener(optionListener);
        tvCancel.setOnClickListener(new AuthenticationEducationCancelListener(this, bottomDialog));
        bottomDialog.setContentView(contentView);
        // The cast needs LayoutParams that exist only after setContentView, because inflating with
        // a null parent leaves the view without them. The width is the screen width minus 16 dp,
        // with an 8 dp bottom margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView
                .getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        layoutParams.bottomMargin = AppUtil.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        // Tapping outside dismisses the sheet; the window is pinned to the bottom edge with the
        // action-sheet animation.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        bottomDialog.show();
    }

    /**
     * Same bottom-sheet pattern as showEducationPop, with three marital-status options from
     * resources handled by AuthenticationMarriageItemListener.
     */
    public void showMarriagePop() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView tvCancel = contentView.findViewById(R.id.txt_cancel);
        List list = new ArrayList<String>();
        list.add(getString(R.string.unmarried));
        list.add(getString(R.string.married));
        list.add((getString(R.string.divorced)));
        ListAdapter adapter = new StringListAdapter(this, list);
        lv.setAdapter(adapter);
        AuthenticationMarriageItemListener optionListener = new AuthenticationMarriageItemListener(this, list, bottomDialog);
        lv.setOnItemClickListener(optionListener);
        tvCancel.setOnClickListener(new AuthenticationMarriageCancelListener(this, bottomDialog));
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView
                .getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        layoutParams.bottomMargin = AppUtil.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        bottomDialog.show();
    }

    /**
     * Same bottom-sheet pattern with eight hard-coded loan-use strings. submitCustInformation
     * sends whatever text ends up in mEtLoanuse.
     */
    public void showLoanuse() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView tvCancel = contentView.findViewById(R.id.txt_cancel);
        List list = new ArrayList<String>();
        list.add("Kredit Barang/Konsumtif");
        list.add("Menutupi Hutang");
        list.add("Modal Usaha");
        list.add("Biaya Tak Terduga(Musibah)");
        list.add("Liburan");
        list.add("Suku Bunga Rendah");
        list.add("Biaya Pendidikan");
        list.add("Dan Lain-Lain");
        ListAdapter adapter = new StringListAdapter(this, list);
        lv.setAdapter(adapter);
        AuthenticationLoanUseItemListener optionListener = new
                AuthenticationLoanUseItemListener(this, list, bottomDialog);
        lv.setOnItemClickListener(optionListener);
        tvCancel.setOnClickListener(new AuthenticationLoanUseCancelListener(this, bottomDialog));
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView
                .getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        layoutParams.bottomMargin = AppUtil.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        bottomDialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    /**
     * The only setter of homeProvince, homeCity and homeArea, called from the prefill and from the
     * address picker. The parameters shadow the selected* fields but write only the home* fields.
     */
    public void setAddress(String selectedProvince, String selectedCity, String selectedArea) {
        this.homeProvince = selectedProvince;
        this.homeCity = selectedCity;
        this.homeArea = selectedArea;
    }

    public void claseDialog() {
        // loadingDialog is only dismissed when it has been set.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are neither handled nor passed to super. A non-OK result for this
        // code is passed to super and leaves the previous address in place.
        if (requestCode == REQUEST_SELECT_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                // The intent parameter named data shadows the prefill field data. The picker's
                // full address text is shown, and its three parts are stored separately.
                String address = data.getStringExtra("address");
                selectedProvince = data.getStringExtra("mFirstText");
                this.selectedCity = data.getStringExtra("mSecondText");
                this.selectedArea = data.getStringExtra("mThirdText");
                setAddress(selectedProvince, selectedCity, selectedArea);
                mAlAddressArea.setText(address);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses loadingDialog after the base teardown, if it was set.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }
}
