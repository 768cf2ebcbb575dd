/*
 * Lets the user photograph a card, upload the photo, and hand the uploaded path back to the screen
 * that started it. When the permission request with code 103 succeeds, MSuccess opens
 * CameraActivity for a result. onActivityResult then passes the returned photo path to uploadImg.
 * A successful upload stores the server path in uploadedImagePath and shows the local image as a
 * preview. BtnNext returns that stored path with RESULT_OK. The tip dialog is created lazily in
 * the upload callback and dismissed in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;

import app.session.SessionStore;
import app.constants.AppConstants;
import app.api.ApiClient;
import app.ui.listener.CreditCardClickListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.schedulers.Schedulers;

public class CreditCardActivity extends BaseActivity {

    @BindView(R.id.card_camera)
    public ImageView mCardCamera;
    @BindView(R.id.card_ll)
    public LinearLayout mCardLl;
    @BindView(R.id.btnNext)
    public Button mBtnNext;

    public ShowDialog mShowDialog;

    /**
     * Server path from the latest successful upload. It stays null until the first success, and
     * BtnNext checks it before finishing.
     */
    public String uploadedImagePath;

    /**
     * Links the CameraActivity launch in MSuccess to the check in onActivityResult. It is kept
     * apart from the permission request code 103.
     */
    public final int REQUEST_CREDIT_CARD_PHOTO = 16;


    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_card;
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsTracker.getInstance().logCreditCardTake();

    }


    /**
     * 点击事件监听
     */
    public View.OnClickListener mListener = new CreditCardClickListener(this);

    @Override
    public void initListener() {
        super.initListener();
        mCardCamera.setOnClickListener(mListener);
        mCardLl.setOnClickListener(mListener);

        // The next button calls BtnNext directly instead of going through mListener.
        mBtnNext.setOnClickListener(v -> BtnNext());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes permission results to PermissionGen, which calls the method annotated with the
        // matching requestCode, such as MSuccess for 103.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 调用相机
     */
    @PermissionSuccess(requestCode = 103)
    public void MSuccess() {
        Intent intent = new Intent(this, CameraActivity.class);

        intent.putExtra("take_type", 5);
        startActivityForResult(intent, REQUEST_CREDIT_CARD_PHOTO);
    }


    /**
     * 上传图片
     *
     * @param file
     */
    public void uploadImg(String file) {
        String accessToken = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        // The upload runs on the IO scheduler and its result is handled on the main thread, so the
        // dialogs and view changes below run on the UI thread. Errors go to mError.
        ApiClient.getInstance().uploadImg(accessToken, file)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    int code = response.getCode();
                    // The waiting dialog is hidden before the result code is checked, so every
                    // code branch leaves it closed.
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {

                        // Created on first use and reused by later uploads, so claseDialog finds
                        // it null if no result has arrived yet.
                        if (mShowDialog == null) mShowDialog = new ShowDialog();

                        uploadedImagePath = response.getData().getFullFilePath();

                        mShowDialog.showmTipDialog(this, R.drawable.upload_success, AppUtil.getString(R.string.berhasil_diunggah));

                        // The local file is decoded for the preview, not the uploaded copy. The
                        // camera icon is hidden so the background image can be seen.
                        Bitmap bitmap = BitmapFactory.decodeFile(file, null);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        mCardLl.setBackground(drawable);
                        mCardCamera.setVisibility(View.GONE);
                        AnalyticsTracker.getInstance().logCreditCardTakePhotoSuccess();

                    } else if (code == AppConstants.resultCode1011) {
                        // This code leads to LoginOut instead of a tip dialog.
                        LoginOut();
                    } else {
                        if (mShowDialog == null) mShowDialog = new ShowDialog();
                        // A failed upload leaves uploadedImagePath unchanged, so an earlier
                        // successful upload still satisfies BtnNext.
                        mShowDialog.showmTipDialog(this, R.drawable.upload_fail, AppUtil.getString(R.string.gagal_diunggah));

                    }
                }, this::mError);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a completed capture for this request is uploaded. A cancelled camera leaves all
        // state unchanged.
        if (requestCode == REQUEST_CREDIT_CARD_PHOTO && resultCode == Activity.RESULT_OK) {
            String photoPath = data.getStringExtra("photoPath");
            uploadImg(photoPath);
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Dismisses the tip dialog only if one was ever created.
     */
    public void claseDialog() {
        if (mShowDialog != null) {
            mShowDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        claseDialog();
    }


    public void BtnNext(){

        // Null and whitespace-only paths both show the same message and keep the screen open. For
        // example, "  " trims to empty.
        if (uploadedImagePath == null) {
            AppUtil.showMessage(AppUtil.getString(R.string.credit_card_photo_isempty));
            return;
        }
        if (uploadedImagePath.trim().isEmpty()) {
            AppUtil.showMessage(AppUtil.getString(R.string.credit_card_photo_isempty));
            return;
        }

        Intent intent = new Intent();
        // The caller receives the server path, not the local file, under "imagePath".
        intent.putExtra("imagePath",uploadedImagePath);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }


}
