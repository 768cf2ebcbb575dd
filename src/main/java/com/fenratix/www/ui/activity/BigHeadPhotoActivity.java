/*
 * Drives a photo step of an application flow: the user captures a KTP card image and a "bighead"
 * image, each is uploaded, and the Next button submits step 2 of the customer information.
 * Captured paths arrive in onActivityResult and go to uploadImg. A successful KTP upload stores
 * the server's path in ktpImageUrl and starts queryOrcDetail, whose result sets ocrName through
 * saveOcrName. submitCustInformation refuses to run until ktpImageUrl is set, then sends the
 * values from the launching intent plus the OCR name and opens LiveDetectionActivity on success.
 * All dialogs share one lazily created tipDialog.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.QueryCstInfoResponse;
import com.fenratix.www.response.QueryOrcDetailResponse;
import com.fenratix.www.ui.base.BaseActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.BigHeadBottomClickListener;
import app.ui.listener.BigHeadCameraDialogListener;
import app.ui.listener.BigHeadCardCameraDialogListener;
import app.ui.listener.BigHeadPhotoClickListener;
import app.ui.listener.BigHeadPermissionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.Permissions;
import app.util.ToastUtil;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigHeadPhotoActivity extends BaseActivity {
    @BindView(R.id.ktp_card_img)
    public ImageView mKtpCardImg;
    @BindView(R.id.ktp_card_camera)
    public ImageView mKtpCardCamera;
    @BindView(R.id.ktp_show_tip)
    public TextView mKtpShowTip;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.ktp_ll)
    public View mKtpLl;

    /**
     * One listener instance handles taps on the tip text, the KTP layout, the card image and the
     * camera icon; initListener attaches it to all four.
     */
    public View.OnClickListener mListener = new BigHeadPhotoClickListener(this);
    public String userName;
    public String email;
    public String birthday;
    public String gender;
    public String ocrName;
    /**
     * Customer info received as a Serializable extra and passed unchanged to
     * LiveDetectionActivity.
     */
    public QueryCstInfoResponse.DataBean data;
    public ShowDialog tipDialog;
    /**
     * Full file path returned by the server for the KTP upload, not the local path. It stays null
     * until that upload succeeds and gates submitCustInformation.
     */
    public String ktpImageUrl;
    /**
     * Read by MSuccess after the permission grant: 2 shows the KTP tip, 3 the bighead tip, and the
     * default 1 shows nothing.
     */
    public int photoType=1;


    public String spareText1="";
    public String spareText2="";
    public String spareText3="";
    public String spareText4="";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 reads its path from "IMAGE_PATH" and uploads it as the bighead image without
        // an empty check. Request 2 reads "photoPath" and is skipped when that path is null or
        // empty.
        if(resultCode == RESULT_OK && requestCode == 1) {
            String imagePath = data.getStringExtra("IMAGE_PATH");
            uploadImg("bighead",imagePath);
        }
        if(resultCode == RESULT_OK && requestCode == 2) {
            String imagePath = data.getStringExtra("photoPath");
            if (!TextUtils.isEmpty(imagePath)) {
                uploadImg("ktpCard",imagePath);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The KTP guidance dialog's buttons are handled by BigHeadCameraDialogListener.
     */
    public final void showKtpSuccessTip() {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        tipDialog.showmTipDialog3(BigHeadPhotoActivity.this, R.drawable.step_1_success_tip, getString(R.string.ktp_tip_1),
                getString(R.string.ktp_tip_2),
                getString(R.string.ktp_tip_3),
                new BigHeadCameraDialogListener(this));

    }

    /**
     * Static forwarders so callers holding only the activity can open either tip dialog.
     */
    public static void showKtpSuccessTipFromActivity(final BigHeadPhotoActivity activity) {
        activity.showKtpSuccessTip();

    }
    public static void showBigHeadSuccessTipFromActivity(final BigHeadPhotoActivity activity) {
        activity.showBigHeadSuccessTip();
    }
    /**
     * Shown by uploadImg for any reply that is neither success nor logout; the texts here are
     * fixed strings rather than resources.
     */
    public void ShowFailView() {

            if (tipDialog == null) {
                tipDialog = new ShowDialog();
            }
            tipDialog.showConfirmDialog3(BigHeadPhotoActivity.this, R.drawable.step_1_upload_fail, "Gagal diunggah", "Maaf, foto anda tidak berhasil diunggah karena jaringan yang buruk. Silahkan coba lagi.", "KONFIRMASI",
                  new BigHeadBottomClickListener(this));
    }

    // Colors and underlines the last 14 characters of the tip text.
    public final void highlightKtpTipLink() {
        // Needs a tip text of at least 14 characters, since a shorter one gives a negative start
        // index and setSpan throws. For a 40-character text both spans cover indexes 26 to 40.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(mKtpShowTip.getText().toString());
        ForegroundColorSpan colorSpanBlue = new ForegroundColorSpan(AppUtil.getColor(R.color.color_4285f4));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spanBuilder.setSpan(colorSpanBlue, mKtpShowTip.getText().length() - 14, mKtpShowTip.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(underlineSpan, mKtpShowTip.getText().length() - 14, mKtpShowTip.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans are set on a new builder made from the text, so only this setText makes them
        // visible.
        mKtpShowTip.setText(spanBuilder);
    }

    public final void showBigHeadSuccessTip() {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        tipDialog.showmTipDialog3(BigHeadPhotoActivity.this, R.drawable.bighead_success_tip, getString(R.string.head_tip_1),
                getString(R.string.head_tip_2),
                getString(R.string.head_tip_3),
                new BigHeadCardCameraDialogListener(this));

    }
    
    public void claseDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Logs the analytics event for entering this step.
        AnalyticsTracker.getInstance().logApply2();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The click passes the fields read in initView, so the submitted values are those of the
        // launching intent.
        mBtnNext.setOnClickListener(v -> {
            submitCustInformation(userName, email, birthday, gender, data);
        });
        mKtpShowTip.setOnClickListener(mListener);
        mKtpLl.setOnClickListener(mListener);
        mKtpCardImg.setOnClickListener(mListener);
        mKtpCardCamera.setOnClickListener(mListener);
    }

    public void submitCustInformation(String name, String email, String birthday,
                                      String gender, QueryCstInfoResponse.DataBean data) {
        String token = SessionStore.getToken();
        String ktpNumber = SessionStore.getKtp();
        // Null and empty fail the same way, so a KTP upload must succeed before submission can
        // proceed.
        if (ktpImageUrl==null){
            ToastUtil.showMessage(this, AppUtil.getString(R.string.idcard_isempty));
            return;
        }
        if (ktpImageUrl.isEmpty()) {
            ToastUtil.showMessage(this, AppUtil.getString(R.string.idcard_isempty));
            return;
        }
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("step", 2);
        map.put("idImgUrl", ktpImageUrl);
        map.put("realName", name);
        // ocrName is null until saveOcrName runs. After that it holds either the OCR name or the
        // stored user name.
        map.put("orcName", ocrName);
        map.put("idCard", ktpNumber);
        map.put("certCountry", "Indonesia");
        map.put("email", email);
        map.put("birthday", birthday);
        map.put("gender", gender);

        ApiClient.getInstance()
                .submitCustInformation(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    int code = baseResponse.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        // The KTP path passed on is the server path from uploadImg. The
                        // authentication step is recorded as 2 only after the next screen has been
                        // started.
                        Intent intent = new Intent(BigHeadPhotoActivity.this, LiveDetectionActivity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("ktpFilePath",ktpImageUrl);
                        jumpToActivity(intent);
                        SessionStore.setAuthenticationStep(2);
                        AnalyticsTracker.getInstance().logApply2Success();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(baseResponse.getMsg());
                        AnalyticsTracker.getInstance().logApply2Fail();
                    }

                }, this::mError);
    }

    /**
     * Any type other than "bighead" is handled as a KTP upload, both on success and in the failure
     * analytics.
     */
    public void uploadImg(String type, String filePath) {
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        ApiClient.getInstance()
                .uploadImg(token,filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    int code = baseResponse.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        if (!type.equals("bighead")) {
                            AnalyticsTracker.getInstance().logApply1TakeKtpPhotoSuccess();
                            // The local file is decoded for the preview, while the server path is
                            // kept for submission.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            mKtpCardImg.setImageBitmap(bitmap);
                            mKtpCardCamera.setVisibility(View.GONE);
                            ktpImageUrl = baseResponse.getData().getFullFilePath();
                            // Starts OCR on the uploaded image; queryOrcDetail opens its own
                            // waiting dialog just after this one was hidden.
                            queryOrcDetail(ktpImageUrl);
                        }
                        if (tipDialog == null) {
                            tipDialog = new ShowDialog();
                        }
                        // Both upload types then show the same success dialog through the shared
                        // tipDialog.
                        tipDialog.showmTipDialog(BigHeadPhotoActivity.this, R.drawable.upload_success, AppUtil.getString(R.string.berhasil_diunggah));

                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        if (type.equals("bighead")) {
                            AnalyticsTracker.getInstance().logApply2TakePhotoFail();
                        } else {
                            AnalyticsTracker.getInstance().logApply1TakeKtpPhotoFail();
                        }
                        ShowFailView();
                    }
                }, this::mError);

    }

    /**
     * PermissionGen calls this when the permissions requested with code 110 are granted; results
     * reach it through onRequestPermissionsResult.
     */
    @PermissionSuccess(requestCode = 110)
    public void MSuccess() {

        if (photoType==2){
            showKtpSuccessTip();
        }
        else if (photoType==3){
            showBigHeadSuccessTip();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.photo_shoot));
        userName = getIntent().getStringExtra("userName");
        email = getIntent().getStringExtra("email");
        birthday = getIntent().getStringExtra("birthday");
        gender = getIntent().getStringExtra("gender");
        data = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");

        highlightKtpTipLink();
        initPhotoHelpers();

    }

    public final void initPhotoHelpers() {
    }
    /**
     * For a reply that is neither success nor logout, only a failure event is logged and ocrName
     * stays as it was.
     */
    public void queryOrcDetail(String ocrImageUrl){
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> map = new HashMap<>();
        map.put("ocrImageUrl",ocrImageUrl);
        ApiClient.getInstance()
                .queryOrcDetail(token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    int code = baseResponse.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                       saveOcrName(baseResponse.getData());
                        AnalyticsTracker.getInstance().logApply1OrcSuccess();
                    }
                    else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    }
                    else {
                        AnalyticsTracker.getInstance().logApply1OrcFail();
                    }
                }, this::mError);
    }
    /**
     * The stored user name is set as the fallback before the null checks, so it applies even when
     * OCR returned nothing. A name is taken only when non-null and shorter than 64 characters. A
     * 70-character name leaves the fallback; a 20-character one replaces it and is saved to the
     * session.
     */
    public final void saveOcrName(QueryOrcDetailResponse.DataBeanX obj){
        ocrName= SessionStore.getUserName();
        if (obj==null)return;
        if (obj.getData()==null)return;
        if (obj.getData().getName() != null && obj.getData().getName().toString().length() < 64) {
            ocrName=   obj.getData().getName();
            SessionStore.saveUserName(ocrName);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_head_photo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared tipDialog so no dialog outlives the activity.
        claseDialog();
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 4 asks for the camera permissions again with a rationale check. Every code,
        // 4 included, is then passed on to PermissionGen.
        if (requestCode == 4) {
            Permissions.requestWithRationaleCheck(this, Permissions.cameraPermissions, new BigHeadPermissionCallback(this));
        }

        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
