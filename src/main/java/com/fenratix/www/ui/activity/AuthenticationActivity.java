/*
 * Runs the first identity step of a loan application: a photographed ID card, name, 16-digit ID
 * number, birthday and gender, which are submitted before AuthenticationActivity3 opens. initInfo
 * uses the stored step and loan status to choose a start call. That call either registers the
 * application start, registers it and then reloads saved customer data, or only reloads the data.
 * Tapping the photo area asks for storage and camera permission. After an upload, the returned
 * file path drives an OCR query whose result fills the form. The fields idImgUrl, orcName, gender
 * and data carry state between these network callbacks and the final submit.
 */
package com.fenratix.www.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.BaseResponse;
import com.fenratix.www.response.QueryCstInfoResponse;
import com.fenratix.www.response.QueryOrcDetailResponse;
import com.fenratix.www.response.UploadFileResponse;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.pickerview.DatePickerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.AuthenticationCameraListener;
import app.ui.listener.AuthenticationDialogListener;
import app.ui.listener.AuthenticationDismissListener;
import app.ui.listener.AuthenticationExitDialogListener;
import app.ui.listener.AuthenticationPermissionListener;
import app.ui.listener.AuthenticationTimeClickListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.DateUtil;
import app.util.Permissions;
import app.util.ToastUtil;

import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses inherited members for the toolbar, the waiting dialog, error handling (mError) and logout
 * (LoginOut). The network callbacks all follow one pattern: resultCode1010 continues,
 * resultCode1011 logs out, and any other code reports failure.
 */
public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.ll_ktp_tips)
    public LinearLayout mLlKtpTips;
    @BindView(R.id.ktp_show_tip)
    public TextView mKtpShowTip;
    @BindView(R.id.ll_take_photo)
    public LinearLayout mLlTakePhoto;
    @BindView(R.id.ktp_card_img)
    public ImageView mCardImg;
    @BindView(R.id.ll_info)
    public LinearLayout mLlInfo;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.ll_btnNext)
    public LinearLayout mLlBtnNext;
    @BindView(R.id.ktp_card_camera)
    public ImageView mKtpCardCamera;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.et_ktp_num)
    public EditText mEtKtpNum;
    @BindView(R.id.et_birth)
    public TextView mEtBirth;
    @BindView(R.id.birth_ll)
    public RelativeLayout mBirthLl;
    @BindView(R.id.rb_male)
    public RadioButton mRbMale;
    @BindView(R.id.rb_female)
    public RadioButton mRbFemale;
    @BindView(R.id.rg_gender)
    public RadioGroup mRgGender;
    /**
     * Sent as orcName on submit and passed to the next screen. It stays null until an OCR response
     * succeeds and is then reset as fillFormFromOcr describes.
     */
    public String orcName;
    /**
     * Holds the server's full file path for the uploaded card image. While it is null or empty,
     * submitCustInformation refuses to go on.
     */
    public String idImgUrl;
    /**
     * Holds "", "m" or "f". It can be set by prefill, by OCR or by the radio group at submit time,
     * and an empty value blocks the submit.
     */
    public String gender = "";
    public ShowDialog tipDialog;
    /**
     * Holds the customer info from queryCstInfo. It is used for prefill and forwarded as the
     * "data" extra, so it stays null when no reload happened.
     */
    public QueryCstInfoResponse.DataBean data;
    /**
     * The dialog is created once and reused, but its content view, buttons and picker are replaced
     * on every showDatePicker call.
     */
    public Dialog datePickerDialog;
    public View cancelView, confirmView;
    public DatePickerView datePickerView;
    public String accessEntrance;

    /**
     * PermissionGen calls this when request 110 succeeds, so the camera tip dialog appears only
     * after the permission step.
     */
    @PermissionSuccess(requestCode = 110)
    public void MSuccess() {
        showSuccessTipDialog();
    }

    /**
     * One lazily created tipDialog instance serves every dialog in this class, and onDestroy
     * dismisses it.
     */
    public final void showSuccessTipDialog() {
        if (tipDialog == null) tipDialog = new ShowDialog();
        tipDialog.showmTipDialog3(this, R.drawable.step_1_success_tip,
                getString(R.string.ktp_tip_1), getString(R.string.ktp_tip_2),
                getString(R.string.ktp_tip_3),
                new AuthenticationCameraListener(this));
    }

    /**
     * These static helpers let code that holds an activity reference show the success tip or read
     * the current picker dialog and view.
     */
    public static void triggerSuccessTip(AuthenticationActivity activity) {
        activity.showSuccessTipDialog();
    }

    public static Dialog getDatePickerDialog(AuthenticationActivity activity) {
        return activity.datePickerDialog;
    }

    public static DatePickerView getDatePickerView(AuthenticationActivity activity) {
        return activity.datePickerView;
    }

    /**
     * Shown when the upload response code is neither success nor logout. Its listener is bound to
     * this activity.
     */
    public void ShowFailView() {
        if (tipDialog == null) tipDialog = new ShowDialog();
        tipDialog.showConfirmDialog3(this, R.drawable.step_1_upload_fail, "Gagal diunggah", "Maaf, foto anda tidak berhasil diunggah karena jaringan yang buruk. Silahkan coba lagi.", "KONFIRMASI", new AuthenticationDialogListener(this));
    }

    /**
     * Opened from the toolbar arrow and from every key press through onKeyDown. Whether to leave
     * is decided by AuthenticationExitDialogListener.
     */
    public final void showExitConfirmDialog() {
        if (tipDialog == null) tipDialog = new ShowDialog();
        tipDialog.showCustomDialog2(this, "Perhatian", "Informasi tidak lengkap, apakah anda yakin ingin keluar?", getString(R.string.batal), "ok", new AuthenticationExitDialogListener(this));
    }

    // Colours and underlines the last 14 characters of the tip text
    public final void highlightTipText() {
        // The tip text must be at least 14 characters long, because a shorter text gives a
        // negative start index and setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(mKtpShowTip.getText().toString());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(AppUtil.getColor(R.color.color_4285f4));
        UnderlineSpan spanUnderline = new UnderlineSpan();
        // For example, a 40-character tip gets both spans over indices 26 to 40. The exclusive
        // flags stop text inserted at either edge from inheriting them.
        builder.setSpan(blueSpan, mKtpShowTip.getText().length() - 14, mKtpShowTip.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(spanUnderline, mKtpShowTip.getText().length() - 14, mKtpShowTip.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mKtpShowTip.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initData() {
        super.initData();
        initInfo(accessEntrance);
        highlightTipText();
        AnalyticsTracker.getInstance().logApply1();
    }

    public void initInfo(String accessEntrance) {
        int mAuthenticationStep = SessionStore.getAuthenticationStep();
        String mLoanStatusStr = SessionStore.getLoanStatus();
        // Step 0, unauthorizedState or noApplyState each count as a fresh start: the server is
        // told the application began and no customer data is loaded.
        if (mAuthenticationStep == 0 || mLoanStatusStr.equals(AppConstants.unauthorizedState) || mLoanStatusStr.equals(AppConstants.noApplyState)) {
            submitApplyStart(accessEntrance);
        } else {
            // A temporary application is registered again and then reloaded, because
            // submitApplyStartAndReload calls queryCstInfo on success. Any other state only
            // reloads.
            if (mLoanStatusStr.equals(AppConstants.tempApplyState)) {
                submitApplyStartAndReload(accessEntrance);
            } else {
                queryCstInfo();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The birthday row opens the bottom date picker. The Next button validates and submits.
        // The toolbar arrow asks for confirmation instead of closing.
        mBirthLl.setOnClickListener(v -> {
            showDatePicker("");
        });
        mBtnNext.setOnClickListener(v -> {
            submitCustInformation();
        });
        mToolbarNavigation.setOnClickListener(v -> {
            showExitConfirmDialog();
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.informasi_dasar));
        // accessEntrance comes from the launching intent and may be null. It is sent unchanged
        // with the apply-start request.
        accessEntrance = getIntent().getStringExtra("accessEntrance");
        if (SessionStore.getLoanStatus().equals(AppConstants.unauthorizedState)) {
            AnalyticsTracker.getInstance().logApply1Tips();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An upload starts only for a successful result with request code 1 and a non-empty
        // photoPath extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String photoPath = data.getStringExtra("photoPath");
                    if (!TextUtils.isEmpty(photoPath)) {
                        uploadImg("ktpCard", photoPath);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared tip dialog so it does not outlive the activity.
        if (tipDialog != null) tipDialog.dismissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, is consumed and opens the exit dialog. Returning true stops
        // the default handling, so no key press here finishes the activity directly.
        showExitConfirmDialog();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 4 repeats the camera request with a rationale check. The result is then always
        // passed to PermissionGen, which dispatches the @PermissionSuccess(110) handler.
        switch (requestCode) {
            case 4:
                Permissions.requestWithRationaleCheck(this, Permissions.cameraPermissions, new AuthenticationPermissionListener(this));
                break;
            default:
                break;
        }
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * All three views send the same permission request with code 110. Success reaches MSuccess
     * through PermissionGen in onRequestPermissionsResult.
     */
    @OnClick({R.id.ktp_card_img, R.id.ktp_show_tip, R.id.ll_take_photo})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ktp_card_img:
            case R.id.ktp_show_tip:
            case R.id.ll_take_photo:
                PermissionGen permissionRequest = PermissionGen.with(this);
                permissionRequest.addRequestCode(110);
                permissionRequest.permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                );
                permissionRequest.request();
                break;
        }
    }

    /**
     * Loads saved customer info for prefill. On resultCode1010 it stores data and fills the form;
     * any other non-logout code shows the server message.
     */
    public void queryCstInfo() {
        String mToken = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        ApiClient.getInstance()
                .queryCstInfo(mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((QueryCstInfoResponse response) -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        data = response.getData();
                        setViewText();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /**
     * Sends the uploaded image URL for text recognition without opening a waiting dialog of its
     * own. A failed recognition only logs an event, so the user fills in the form by hand.
     */
    public void queryOrcDetail(String idImgUrl) {
        String mToken = SessionStore.getToken();
        Map<String, Object> map = new HashMap();
        map.put("ocrImageUrl", idImgUrl);
        ApiClient.getInstance()
                .queryOrcDetail(mToken, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((QueryOrcDetailResponse response) -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        fillFormFromOcr(response.getData());
                        AnalyticsTracker.getInstance().logApply1OrcSuccess();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AnalyticsTracker.getInstance().logApply1OrcFail();
                    }
                }, this::mError);
    }

    public void setViewText() {
        QueryCstInfoResponse.DataBean.CstBasicInfoDtoBean cstBasicInfoDto;
        if (data != null) {
            cstBasicInfoDto = data.getCstBasicInfoDto();
            if (cstBasicInfoDto != null) {
                // Each null field becomes an empty string. A sex other than "m" or "f" leaves both
                // radio buttons and gender unchanged.
                mEtName.setText(cstBasicInfoDto.getCustName() == null ? "" : cstBasicInfoDto.getCustName() + "");
                mEtKtpNum.setText(cstBasicInfoDto.getIdNo() == null ? "" : cstBasicInfoDto.getIdNo() + "");
                mEtBirth.setText(cstBasicInfoDto.getBirthday() == null ? "" : cstBasicInfoDto.getBirthday() + "");
                String sex = cstBasicInfoDto.getCustSex() == null ? "" : cstBasicInfoDto.getCustSex() + "";
                switch (sex) {
                    case "m":
                        mRbMale.setChecked(true);
                        gender = "m";
                        break;
                    case "f":
                        mRbFemale.setChecked(true);
                        gender = "f";
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void showDatePicker(final String s) {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(this, R.style.BottomDialog);
        }
        // A fresh layout is inflated on each call, so cancelView, confirmView and datePickerView
        // point at the picker shown most recently, which the listeners read through the static
        // getters.
        View view = LayoutInflater.from(this).inflate(R.layout.view_date_picker_pop, null, false);
        cancelView = view.findViewById(R.id.view_cancel);
        confirmView = view.findViewById(R.id.view_confirm);
        datePickerView = view.findViewById(R.id.view_date_picker);
        datePickerDialog.setContentView(view);
        cancelView.setOnClickListener(new AuthenticationDismissListener(this));
        confirmView.setOnClickListener(new AuthenticationTimeClickListener(this, mEtBirth));
        // The layout params exist only once setContentView has attached the view, because
        // inflating with a null root gives none. That is why the width is set here, stretched to
        // the full screen width.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        Window dialogWindow = datePickerDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.getWindow().setWindowAnimations(R.style.DataSheetAnimation);
        datePickerDialog.show();
    }

    /**
     * Registers the application start with the channel, the stored coordinates as strings and the
     * entrance. On success nothing further happens, and the form stays empty.
     */
    public void submitApplyStart(String accessEntrance) {
        String mToken = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String latitude = SessionStore.getLatitude();
        String longitude = SessionStore.getLongitude();
        if (latitude.equals("0") || longitude.equals("0")){
        }
        Map<String, Object> map = new HashMap();
        map.put("channel", AppConstants.appName);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("lbsDetailAdd", "unkonw");
        map.put("accessEntrance", accessEntrance);
        ApiClient.getInstance()
                .submitApplyStart(mToken, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse response) -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /**
     * Sends the same request as submitApplyStart. The only difference is that success goes on to
     * queryCstInfo to reload saved data.
     */
    public void submitApplyStartAndReload(String accessEntrance) {
        String mToken = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String latitude = SessionStore.getLatitude();
        String longitude = SessionStore.getLongitude();
        if (latitude.equals("0") || longitude.equals("0")){
        }
        Map<String, Object> map = new HashMap();
        map.put("channel", AppConstants.appName);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("lbsDetailAdd", "unkonw");
        map.put("accessEntrance", accessEntrance);
        ApiClient.getInstance()
                .submitApplyStart(mToken, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse response) -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        queryCstInfo();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /**
     * Validation stops at the first failure with a toast, in this order: uploaded image, name, ID
     * number, birthday, date range and gender. Name and birthday are trimmed but the ID number is
     * not, so spaces count toward its 16 characters.
     */
    public void submitCustInformation() {
        String mKtpName = mEtName.getText().toString().trim();
        String mKtpNum = mEtKtpNum.getText().toString();
        String mKtpBirth = mEtBirth.getText().toString().trim();
        if (idImgUrl == null || idImgUrl.isEmpty()) {
            ToastUtil.showMessage(this, AppUtil.getString(R.string.idcard_isempty));
            return;
        }
        if (mKtpName.isEmpty()) {
            ToastUtil.showMessage(this, "Silahkan masukan nama lengkap sesuai dengan KTP");
            return;
        }
        if (mKtpNum.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.ktp_isempty));
            return;
        }
        // Empty and wrong-length numbers show the same message. For example, a 15-digit number or
        // 16 digits plus a trailing space fails here.
        if (mKtpNum.length() != 16) {
            ToastUtil.showMessage(this, getString(R.string.ktp_isempty));
            return;
        }
        if (mKtpBirth.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.birthday_isempty));
            return;
        }

        if (!DateUtil.isDateInRange(mKtpBirth)) {
            ToastUtil.showMessage(this, getString(R.string.birthday_error));
            return;
        }

        // A checked radio button overrides gender. With neither button checked, a value set
        // earlier by prefill or OCR is kept.
        int gendertType = mRgGender.getCheckedRadioButtonId();
        if (gendertType == mRbMale.getId()) {
            gender = "m";
        }
        if (gendertType == mRbFemale.getId()) {
            gender = "f";
        }
        if (gender == null || gender.isEmpty()) {
            ToastUtil.showMessage(this, "Silakan pilih jenis kelamin");
            return;
        }
        String mToken = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap();
        // step and certCountry are fixed values. orcName is null here if OCR never succeeded.
        map.put("step", 1);
        map.put("realName", mKtpName);
        map.put("idCard", mKtpNum);
        map.put("gender", gender);
        map.put("birthday", mKtpBirth);
        map.put("orcName", orcName);
        map.put("idImgUrl", idImgUrl);
        map.put("certCountry", "Indonesia");
        ApiClient.getInstance()
                .submitCustInformation(mToken, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse response) -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        // On success the next screen gets the entered values, the OCR name and the
                        // customer data. The stored step becomes 1, so initInfo's step-0 branch no
                        // longer applies. This activity is not finished.
                        Intent intent = new Intent(this, AuthenticationActivity3.class);
                        intent.putExtra("userName", mKtpName);
                        intent.putExtra("orcName", orcName);
                        intent.putExtra("idImgUrl", idImgUrl);
                        intent.putExtra("mKtpNum", mKtpNum);
                        intent.putExtra("birthday", mKtpBirth);
                        intent.putExtra("gender", gender);
                        intent.putExtra("data", data);
                        SessionStore.setAuthenticationStep(1);
                        AnalyticsTracker.getInstance().logApply1Success();
                        startActivity(intent);
                        SessionStore.saveIdentity(mKtpName, mKtpNum);
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                        AnalyticsTracker.getInstance().logApply1Fail();
                    }
                }, this::mError);
    }

    /**
     * On success it reveals the form, shows the local photo as the card image, stores the server
     * path and starts OCR. Any other non-logout code shows the retry dialog.
     */
    public void uploadImg(String type, final String photoPath) {
        String mToken = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        ApiClient.getInstance()
                .uploadImg(mToken, photoPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UploadFileResponse response) -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        mLlKtpTips.setVisibility(View.GONE);
                        mLlTakePhoto.setVisibility(View.GONE);
                        mLlInfo.setVisibility(View.VISIBLE);
                        mLlBtnNext.setVisibility(View.VISIBLE);
                        AnalyticsTracker.getInstance().logApply1TakeKtpPhotoSuccess();
                        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                        mCardImg.setBackground(new BitmapDrawable(bitmap));
                        mKtpCardCamera.setVisibility(View.GONE);
                        mCardImg.setVisibility(View.VISIBLE);
                        // idImgUrl is set before OCR starts, so the submit check passes even if
                        // recognition later fails.
                        idImgUrl = response.getData().getFullFilePath();
                        queryOrcDetail(idImgUrl);
                        if (tipDialog == null) tipDialog = new ShowDialog();
                        tipDialog.showmTipDialog(this, R.drawable.upload_success, AppUtil.getString(R.string.berhasil_diunggah));
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AnalyticsTracker.getInstance().logApply1TakeKtpPhotoFail();
                        ShowFailView();
                    }
                }, this::mError);
    }

    public final void fillFormFromOcr(QueryOrcDetailResponse.DataBeanX data) {
        // orcName is reset to the stored user name before the null checks, so even an empty OCR
        // result replaces the earlier value.
        orcName = SessionStore.getUserName();
        if (data == null) return;
        if (data.getData() == null) return;
        // Names of 64 characters or more, or none, are ignored. The field and orcName then keep the
        // stored user name.
        if (data.getData().getName() != null && data.getData().getName().toString().length() < 64) {
            orcName = data.getData().getName();
            mEtName.setText(orcName);
            SessionStore.saveUserName(orcName);
        }
        // A 16-character ID number is filled in and the field is disabled to lock it. Any other
        // length leaves the field editable and unchanged.
        if (data.getData().getIdNumber() != null && data.getData().getIdNumber().toString().length() == 16) {
            mEtKtpNum.setText(data.getData().getIdNumber());
            mEtKtpNum.setEnabled(false);
        }
        if (data.getData().getBirthPlaceBirthday() != null) {
            String tmpDatetime = data.getData().getBirthPlaceBirthday();
            // Keeps the last 10 characters; for example "CITY, 01-02-1990" gives "01-02-1990". A
            // value shorter than 10 characters makes substring throw.
            String birthday = tmpDatetime.substring(tmpDatetime.length() - 10);
            mEtBirth.setText(birthday);
        }
        if (data.getData().getGender() != null) {
            String mGender = data.getData().getGender().toString();
            // Only the exact string "LAKI-LAKI" maps to "m". Any other non-null value, including
            // other letter case, selects female.
            if (mGender.equals("LAKI-LAKI")) {
                mRbMale.setChecked(true);
                gender = "m";
            } else {
                mRbFemale.setChecked(true);
                gender = "f";
            }
        }
    }

}
