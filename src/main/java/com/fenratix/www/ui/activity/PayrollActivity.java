/*
 * Lets the user photograph a payroll document and hands the uploaded file's server path back to
 * the caller. Taps on the camera icon or the photo area go to a permission click listener. Once
 * PermissionGen reports request 103 as granted, the camera screen opens for a result. The returned
 * local file is then uploaded; on success the server path is kept, the photo becomes the area's
 * background, and a success tip is shown. The Next button returns that path with RESULT_OK, or
 * shows a message if no upload has succeeded yet.
 */
package com.fenratix.www.ui.activity;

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

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.PayrollPermissionClickListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.schedulers.Schedulers;

public class PayrollActivity extends BaseActivity {
    @BindView(R.id.card_camera)
    public ImageView mCardCamera;
    @BindView(R.id.payroll_ll)
    public LinearLayout mPayrollLl;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    /**
     * Request code used both by startActivityForResult in MSuccess and by the check in
     * onActivityResult, so the two uses must stay equal.
     */
    public final int REQUEST_PAYROLL_PHOTO = 16;
    /**
     * Created lazily, reused for both success and failure tips, and dismissed in onDestroy through
     * claseDialog.
     */
    public ShowDialog tipDialog;
    /**
     * Full file path from the server's upload reply, not the local photo path. It stays null until
     * an upload succeeds, and each later successful upload replaces it.
     */
    public String uploadedPath;

    public View.OnClickListener mListener = new PayrollPermissionClickListener(this);

    /**
     * Null and whitespace-only paths both show the empty-photo message; for example "  " trims to
     * "" and is rejected. Otherwise the path goes into the "imagePath" extra and the screen closes
     * with RESULT_OK.
     */
    public void BtnNext() {
        if (uploadedPath == null) {
            AppUtil.showMessage(AppUtil.getString(R.string.payroll_photo_isempty));
        } else if (uploadedPath.trim().isEmpty()) {
            AppUtil.showMessage(AppUtil.getString(R.string.payroll_photo_isempty));
        } else {
            Intent intent = new Intent();
            intent.putExtra("imagePath", uploadedPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only camera results with RESULT_OK start an upload. In that case the data Intent must be
        // non-null and carry "photoPath".
        if (requestCode == REQUEST_PAYROLL_PHOTO && resultCode == RESULT_OK) {
            uploadImg(data.getStringExtra("photoPath"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payroll;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        claseDialog();
    }

    public void claseDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands permission results to PermissionGen, which calls the @PermissionSuccess method
        // whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once permission request 103 is granted. The camera screen starts with take_type 4, and
     * its result comes back under REQUEST_PAYROLL_PHOTO.
     */
    @PermissionSuccess(requestCode = 103)
    public void MSuccess() {
        Intent intent1 = new Intent(PayrollActivity.this, CameraActivity.class);
        intent1.putExtra("take_type", 4);
        startActivityForResult(intent1, REQUEST_PAYROLL_PHOTO);
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsTracker.getInstance().logApply5Payroll();
    }

    @Override
    public void initListener() {
        super.initListener();
        mCardCamera.setOnClickListener(mListener);
        mPayrollLl.setOnClickListener(mListener);
        mBtnNext.setOnClickListener(v -> {
            BtnNext();
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Aktifkan limit");
    }

    /**
     * Posts the token and the local photo path on the io scheduler and handles the reply on the
     * main thread; stream errors go to mError.
     */
    public void uploadImg(String photoPath) {
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        ApiClient.getInstance().uploadImg(token, photoPath).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                resp -> {
                    int Code = resp.getCode();
                    // The waiting dialog is hidden before branching, so every result code leaves
                    // it closed.
                    hideWaitingDialog();
                    if (Code == AppConstants.resultCode1010) {
                        if (tipDialog == null) {
                            tipDialog = new ShowDialog();
                        }
                        uploadedPath = resp.getData().getFullFilePath();
                        tipDialog.showmTipDialog(PayrollActivity.this, R.drawable.upload_success, AppUtil.getString(R.string.berhasil_diunggah));
                        // The background is decoded from the local file that was uploaded; hiding
                        // the camera icon leaves that photo visible in the area.
                        Bitmap bm = BitmapFactory.decodeFile(photoPath, null);
                        BitmapDrawable bd = new BitmapDrawable(bm);
                        mPayrollLl.setBackground(bd);
                        mCardCamera.setVisibility(View.GONE);
                        AnalyticsTracker.getInstance().logApply5PayrollTakePhotoSuccess();
                    } else if (Code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        if (tipDialog == null) {
                            tipDialog = new ShowDialog();
                        }
                        tipDialog.showmTipDialog(PayrollActivity.this, R.drawable.upload_fail, AppUtil.getString(R.string.gagal_diunggah));
                    }
                }, this::mError);
    }
}
