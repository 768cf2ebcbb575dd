/*
 * Collects a card holder's name, card number and a photo of the card, then returns them to the
 * calling screen as an activity result. The "type" extra ("BPJS" or "NPWP") picks the labels,
 * hint, placeholder image and analytics event in initData. Once camera permission 109 is granted,
 * the same extra picks the camera mode. The photo comes back under request code 2 and is uploaded
 * with the session token. Only a success code sets photoAdded and fullFilePath, which the Next
 * button checks before it returns the result. The tip dialog is created in uploadImg when first
 * needed and dismissed in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.UploadFileResponse;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;
import com.trello.rxlifecycle.ActivityEvent;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.CardAuthorizeClickListener;
import app.ui.listener.CardAuthorizePermissionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.Permissions;
import app.util.ToastUtil;

import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class CardAuthorizeActivity extends BaseActivity {


    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.photo_img)
    public ImageView mPhotoImg;
    @BindView(R.id.card_type)
    public ImageView mCardType;
    @BindView(R.id.card_camera)
    public ImageView mCardCamera;

    @BindView(R.id.tv_info)
    public TextView mTvInfo;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.et_number)
    public EditText mEtNumber;


    /**
     * Null until an upload result needs a dialog, then reused for later results; claseDialog
     * guards against the null case.
     */
    public ShowDialog tipDialog;

    /**
     * Shared by photo_img, card_type and card_camera, and given this activity so it can reach the
     * public fields and methods.
     */
    public View.OnClickListener mListener = new CardAuthorizeClickListener(this);
    /**
     * Set only by a successful upload; the Next button will not return a result while it is false.
     */
    public boolean photoAdded = false;
    /**
     * Server-side path taken from the upload response, not the local camera path; this is the
     * value sent back as "imagePath".
     */
    public String fullFilePath;
    /**
     * Read from the launching intent in initView; initData and MSuccess both branch on "BPJS" or
     * "NPWP".
     */
    public String type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_authorize_npwp;
    }

    /**
     * PermissionGen calls this when request 109 succeeds. NPWP maps to take_type 3 and BPJS to
     * take_type 2. Both start the camera under request code 2, so onActivityResult handles either
     * card the same way.
     */
    @PermissionSuccess(requestCode = 109)
    public void MSuccess() {

        if (type.equals("NPWP")) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("take_type", 3);
            startActivityForResult(intent, 2);

        } else if (type.equals("BPJS")) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("take_type", 2);
            startActivityForResult(intent, 2);
        }

    }


    /**
     * 关闭弹窗
     */
    public void claseDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    public String getPhotopath() {
        return fullFilePath;
    }

    public boolean getisAddPhoto() {
        return photoAdded;
    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle(AppUtil.getString(R.string.otorisasi_informasi));

        type = getIntent().getStringExtra("type");

        // Name is capped at 40 characters and number at 30; the inherited emoji filter is applied
        // to both.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), createEmojiFilter()});
        mEtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), createEmojiFilter()});
    }

    @Override
    public void initData() {
        super.initData();


        // A null or unrecognised type leaves the layout's default texts and image untouched and
        // logs no event.
        if (type != null) {
            if (type.equals("BPJS")) {
                mTvInfo.setText(R.string.INFORMASI_BPJS);
                mTvNumber.setText(R.string.bpjs_no);
                mEtNumber.setHint(R.string.silakan_masukkan_bpjs_anda);
                mCardType.setImageResource(R.drawable.user_bpjs_card);
                AnalyticsTracker.getInstance().logApply7Bpjs();

            } else if (type.equals("NPWP")) {

                mTvInfo.setText(R.string.INFORMASI_NPWP);
                mTvNumber.setText(R.string.npwp_no);
                mEtNumber.setHint(R.string.silakan_masukkan_npwp_anda);
                mCardType.setImageResource(R.drawable.user_npwp_card);
                AnalyticsTracker.getInstance().logApply7Npwp();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mPhotoImg.setOnClickListener(mListener);
        mCardType.setOnClickListener(mListener);
        mCardCamera.setOnClickListener(mListener);
        mBtnNext.setOnClickListener(v -> {

            // Trimming makes whitespace-only input count as empty in the checks below.
            String name = mEtName.getText().toString().trim();
            String number = mEtNumber.getText().toString().trim();


            // Checks run in order: name, number, then photo. The first that fails shows its toast
            // and the screen stays open.
            if (name.isEmpty()) {
                ToastUtil.showMessage(CardAuthorizeActivity.this, getString(R.string.name_isempty));
            } else if (number.isEmpty()) {
                ToastUtil.showMessage(CardAuthorizeActivity.this, getString(R.string.ktp_isempty));
            } else if (!getisAddPhoto()) {

                ToastUtil.showMessage(CardAuthorizeActivity.this, AppUtil.getString(R.string.idcard_isempty));

            } else {

                // The caller reads the extras "imagePath", "etName" and "etNumber"; the texts are
                // the trimmed values.
                Intent intent = new Intent();
                intent.putExtra("imagePath",getPhotopath());
                intent.putExtra("etName",name);
                intent.putExtra("etNumber",number);


                setResult(RESULT_OK,intent);
                finish();

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled camera results are ignored, and 2 is the only request code MSuccess uses.
        if (resultCode == RESULT_OK) {

            if (requestCode == 2) {

                String mPath = data.getStringExtra("photoPath");
                // An empty or missing photo path skips the upload, leaving any earlier photo in
                // place.
                if (!TextUtils.isEmpty(mPath)) {

                    uploadImg(mPath);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the tip dialog so it is not left showing after the activity is destroyed.
        claseDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 4 re-runs the camera permission check with a rationale. Every result,
        // including this one, is still passed to PermissionGen, which dispatches annotated methods
        // such as MSuccess for 109.
        if (requestCode == 4) {
            Permissions.requestWithRationaleCheck(this, Permissions.cameraPermissions, new CardAuthorizePermissionCallback(this));
        }

        PermissionGen.onRequestPermissionsResult(CardAuthorizeActivity.this, requestCode, permissions, grantResults);
    }


    /**
     * 上传证件照
     */
    public void uploadImg(String path) {

        // The upload runs on the io scheduler and delivers on the main thread. The subscription is
        // dropped at DESTROY, so callbacks never touch released views. Failures go to mError.
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        ApiClient.getInstance().uploadImg(token, path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UploadFileResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(baseResponse -> {

                    int code = baseResponse.getCode();

                    // Hidden before branching so every server response clears the waiting dialog.
                    hideWaitingDialog();

                    if (code == AppConstants.resultCode1010) {

                        if (tipDialog == null) {
                            tipDialog = new ShowDialog();
                        }

                        // On success the flag and server path are stored before the dialog is
                        // shown, and the placeholders are hidden so the photo view shows the
                        // picture.
                        photoAdded = true;
                        fullFilePath = baseResponse.getData().getFullFilePath();
                        tipDialog.showmTipDialog(CardAuthorizeActivity.this, R.drawable.upload_success, AppUtil.getString(R.string.berhasil_diunggah));

                        // Decodes the local file that was uploaded, not fullFilePath, to preview
                        // it as the photo background.
                        Bitmap bitmap = BitmapFactory.decodeFile(path, null);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);

                        mCardCamera.setVisibility(View.GONE);
                        mCardType.setVisibility(View.GONE);
                        mPhotoImg.setBackground(drawable);

                    } else if (code == AppConstants.resultCode1011) {
                        // resultCode1011 ends the session through LoginOut instead of showing a
                        // dialog.
                        LoginOut();

                    } else {
                        // Any other code shows the failure dialog and leaves photoAdded unchanged,
                        // so an earlier successful upload still counts.
                        if (tipDialog == null) {
                            tipDialog = new ShowDialog();
                        }
                        tipDialog.showmTipDialog(CardAuthorizeActivity.this, R.drawable.upload_fail, AppUtil.getString(R.string.gagal_diunggah));
                    }
                }, this::mError);
    }

}
