/*
 * A landscape camera screen that photographs a document card and hands the path stored in
 * photoPath back to its caller. onCreate reads the card type from the "take_type" extra, and
 * initView picks the tip and overlay for that type, sizes the preview and crop frame, and wires
 * the clicks. Taking a picture disables the preview and passes this activity to
 * TakePictureCallback. The static accessors, showResultPanelOf and setBitmap let helper classes
 * read and write the preview, crop views and bitmap. OK returns photoPath only once it is
 * non-empty, and cancel restarts the live preview.
 */
package com.fenratix.www.widget.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.idyo.yo1008.R;

import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.DirUtils;
import app.core.common.widget.idcard.camera.CropImageRunnable;
import app.core.common.widget.idcard.camera.TakePictureCallback;

import java.io.File;

public class CameraActivity extends Activity implements View.OnClickListener {
    /**
     * Codes compared with the int "take_type" extra. A missing extra reads as 0, which matches no
     * code, so every switch falls to default and no tip, overlay or analytics is set.
     */
    public final int TYPE_KTP = 1;
    public final int TYPE_BPJS = 2;
    public final int TYPE_NPWP = 3;
    public final int TYPE_PAYROLL = 4;
    public final int TYPE_CREDIT_CARD = 5;
    public final String TAKE_TYPE = "take_type";
    public int mType;
    public CameraPreview preview;
    public View cropContainer;
    public ImageView cropImage;
    public ImageView flashButton;
    public View takeButton;
    public View resultLayout;

    /**
     * Temp directory for "idcard" photos. It is set in onCreate, and takePicture retries it when
     * it is null.
     */
    public String path;

    public String photoPath = "";

    /**
     * Written through setBitmap and read through getBitmap, so helper classes share the captured
     * image via this field.
     */
    public Bitmap bitmap;

    // Static accessors used by the helper classes outside this package
    public static CameraPreview getPreview(CameraActivity activity) {
        return activity.preview;
    }

    public static View getCropContainer(CameraActivity activity) {
        return activity.cropContainer;
    }

    public static ImageView getCropImage(CameraActivity activity) {
        return activity.cropImage;
    }

    public static Bitmap getBitmap(CameraActivity activity) {
        return activity.bitmap;
    }

    /**
     * Lets a helper switch the screen to the OK/cancel panel after a capture.
     */
    public static void showResultPanelOf(CameraActivity activity) {
        activity.showResultPanel();
    }

    /**
     * 确认
     */
    public final void confirm() {
        // photoPath starts empty. Until it is set, OK does nothing and the activity stays open with
        // no result.
        if (photoPath.equals("")) {
            return;
        }

        Intent data = new Intent();
        // The caller reads the result from the "photoPath" extra.
        data.putExtra("photoPath", photoPath);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void initListener() {
        preview.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
        // takeButton is assigned only here, so showResultPanel and restorePreview need
        // initListener to have run. initView calls it as its last step.
        takeButton = findViewById(R.id.iv_camera_take);
        takeButton.setOnClickListener(this);
        findViewById(R.id.iv_camera_result_ok).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    public final void initView() {
        ImageView tipIcon = findViewById(R.id.iv_tips);
        TextView tipText = findViewById(R.id.tv_tips);

        // Only KTP logs an analytics event when the screen opens.
        switch (mType) {
            case TYPE_KTP:
                AnalyticsTracker.getInstance().logApply1TakeKtpPhoto();
                tipIcon.setImageResource(R.drawable.id_card);
                tipText.setText(AppUtil.getString(R.string.camera_tip_text));
                break;

            case TYPE_BPJS:
                tipIcon.setImageResource(R.drawable.id_bpjs);
                tipText.setText(AppUtil.getString(R.string.bpjs_tip_text));
                break;

            case TYPE_NPWP:
                tipIcon.setImageResource(R.drawable.id_npwp);
                tipText.setText(AppUtil.getString(R.string.npwp_tip_text));
                break;

            case TYPE_PAYROLL:
                tipIcon.setImageResource(R.drawable.id_payroll);
                tipText.setText(AppUtil.getString(R.string.payroll_tip_text));
                break;

            case TYPE_CREDIT_CARD:
                tipIcon.setImageResource(R.drawable.id_credit_card);
                tipText.setText(AppUtil.getString(R.string.credit_card_tip_text));
                break;

            default:
                break;
        }

        preview = findViewById(R.id.camera_preview);
        cropContainer = findViewById(R.id.ll_camera_crop_container);
        cropImage = findViewById(R.id.iv_camera_crop);
        flashButton = findViewById(R.id.iv_camera_flash);
        resultLayout = findViewById(R.id.ll_camera_result);

        // size is the shorter screen side. On a 1080x1920 screen size is 1080, so the preview is
        // 1920 wide (1080 / 9 * 16) and 1080 high, centered.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float size = Math.min(dm.widthPixels, dm.heightPixels);
        float previewHeight = size;
        // 16:9 preview sized to the shorter screen side
        int previewWidth = (int) (previewHeight / 9 * 16);
        RelativeLayout.LayoutParams previewParam = new RelativeLayout.LayoutParams(previewWidth, (int) previewHeight);
        previewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        preview.setLayoutParams(previewParam);

        // The crop frame is 75% of the shorter side, with width to height at 75:47. For size 1080,
        // height 810 gives width 810 * 75 / 47 = 1292.55, cast to 1292. The container takes that
        // width and the full height.
        float cropHeight = (int) (size * 0.75);
        float cropWidth = (int) (cropHeight * 75 / 47);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) cropWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams cropParam = new LinearLayout.LayoutParams((int) cropWidth, (int) cropHeight);

        cropContainer.setLayoutParams(param);
        cropImage.setLayoutParams(cropParam);

        setCropImageByType();

        // CropImageRunnable gets this activity after a 300 ms delay on the Handler of the thread
        // running onCreate.
        new Handler().postDelayed(new CropImageRunnable(this), 300);

        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_preview:
                preview.focus();
                break;
            case R.id.iv_camera_close:
                finish();
                break;
            // The analytics event is logged after the capture starts. BPJS and NPWP log nothing.
            case R.id.iv_camera_take:
                takePicture();

                switch (mType) {
                    case TYPE_KTP:
                        AnalyticsTracker.getInstance().logApply1TriggerPicture();
                        break;

                    case TYPE_BPJS:

                        break;

                    case TYPE_NPWP:

                        break;

                    case TYPE_PAYROLL:
                        AnalyticsTracker.getInstance().logApply5PayrollTakePhoto();
                        break;

                    case TYPE_CREDIT_CARD:
                        AnalyticsTracker.getInstance().logCreditCardTakePhoto();
                        break;

                    default:
                        break;
                }

                break;
            case R.id.iv_camera_flash:
                // switchFlashLight returns the new flash state, and the icon mirrors it.
                boolean isOpen = preview.switchFlashLight();
                flashButton.setImageResource(isOpen ? R.mipmap.camera_flash_on : R.mipmap.camera_flash_off);
                break;
            case R.id.iv_camera_result_ok:
                confirm();
                break;
            case R.id.iv_camera_result_cancel:
                // Undoes takePicture's setEnabled(false) so taps can focus again, restarts the
                // preview, resets the flash icon to off and brings back the capture views.
                preview.setEnabled(true);
                preview.startPreview();
                flashButton.setImageResource(R.mipmap.camera_flash_off);
                restorePreview();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is set before the layout is inflated, so the size math in initView runs
        // on the landscape screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_camera);

        mType = getIntent().getIntExtra(TAKE_TYPE, 0);

        initView();

        // path is resolved after initView. Its runnable is only posted there, so it has not run
        // yet.
        path = DirUtils.getTempDirPath("idcard");
    }

    @Override
    public void onStart() {
        super.onStart();
        // preview is null until initView has assigned it, hence the guard.
        if (preview != null) {
            preview.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (preview != null) {

            preview.onStop();
        }
    }

    public final void takePicture() {
        // If the directory still cannot be resolved, nothing is captured and the preview stays
        // enabled.
        if (path == null) {
            path = DirUtils.getTempDirPath("idcard");
        }
        if (path != null) {
            File targetDir = new File(path);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // A disabled view does not deliver clicks, so tapping the preview cannot trigger focus
            // while a capture is in progress.
            preview.setEnabled(false);
            preview.takePhoto(new TakePictureCallback(this));
        }
    }

    public final void setCropImageByType() {
        // KTP uses its own overlay and the other four types share the generic card overlay.
        // restorePreview calls this again to put the overlay back.
        switch (mType) {
            case TYPE_KTP:
                cropImage.setImageResource(R.mipmap.camera_idcard_front);
                break;

            case TYPE_BPJS:
                cropImage.setImageResource(R.mipmap.camera_card_front);

                break;

            case TYPE_NPWP:
                cropImage.setImageResource(R.mipmap.camera_card_front);

                break;

            case TYPE_PAYROLL:
                cropImage.setImageResource(R.mipmap.camera_card_front);

                break;

            case TYPE_CREDIT_CARD:
                cropImage.setImageResource(R.mipmap.camera_card_front);

                break;

            default:
                break;
        }
    }

    /**
     * Hides the live preview and shutter and shows the OK/cancel row. restorePreview reverses each
     * of these changes.
     */
    public final void showResultPanel() {
        preview.setVisibility(View.GONE);
        takeButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    public final void restorePreview() {
        cropImage.setVisibility(View.VISIBLE);
        preview.setVisibility(View.VISIBLE);
        // The bitmap shown during review is cleared first, then setCropImageByType reloads the
        // overlay for the current type.
        cropImage.setImageBitmap(null);
        takeButton.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        preview.focus();

        setCropImageByType();
    }

    /**
     * Stores the bitmap on the activity and returns the same object so the caller can keep using
     * it.
     */
    public static Bitmap setBitmap(CameraActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
        return bitmap;
    }
}
