/*
 * Runs a card-photo screen where the native camera preview sits under a RectView mask configured
 * from intent extras, and the user takes, retakes or confirms a shot. openCamera and releaseCamera
 * own the single Camera, pairing each open with a fresh CameraView and flagging the old view
 * released. onPause frees the camera and onResume reopens the one pos names. Confirming returns
 * the image path with RESULT_OK.
 */
package com.fenratix.www.widget.cardCamera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.WaitDialog;

import app.util.AnalyticsTracker;
import d.f.a.m.camera.AutoFocusClickListener;
import d.f.a.m.camera.FlashToggleListener;
import d.f.a.m.camera.PhotoTakenCallback;
import app.core.common.module.hardware.camera.CameraUtils;

/**
 * <pre>
 *      desc   : 卡片拍照
 * </pre>
 */

public class CardCameraActivity extends Activity implements View.OnClickListener{

    public WaitDialog waitDialog ; // 等待框
    public boolean flashOn = false; // 闪光灯是否打开
    public boolean previewing = true; // 是否正在预览
    public boolean useFrontCamera = false;// 是否使用前置摄像头
    public Camera camera;// 使用Android原生相机
    public CameraView cameraView;
    public LinearLayout cameraContainer;//父容器

    /**
     * Id passed to CameraUtils.openCamera: switchCamera sets 0 or 1, onResume reopens it, and
     * CameraView reads it for rotation.
     */
    public int pos = 0;

    public RectView rectView;// 遮罩层
    public int ratioWidth; //卡的比例，宽
    public int ratioHeight; //卡的比例，高
    public int topOffset; //距顶部距离
    public float percentLarge; //最大百分比

    public String imagePath;//照片路径

    public View result;// 拍照结果视图
    public View captureView; // 拍照按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // 读取配置信息
        ratioWidth = getIntent().getIntExtra("ratio_width", 9);
        ratioHeight = getIntent().getIntExtra("ratio_height", 12);
        topOffset = getIntent().getIntExtra("top_offset", 0);
        percentLarge = getIntent().getFloatExtra("percent_large", 0.7f);

        String hint = getIntent().getStringExtra("no_camera_support_hint");
        imagePath = getIntent().getStringExtra("IMAGE_PATH");

        int maskColor = getIntent().getIntExtra("mask_color", 0x3f000000);
        int cornerColor = getIntent().getIntExtra("rect_corner_color", 0xffffffff);

        // 初始化视图
        cameraContainer = findViewById(R.id.camera);

        final ImageView flashView = findViewById(R.id.iv_flash);
        flashView.setOnClickListener(new FlashToggleListener(this, flashView));

        rectView = findViewById(R.id.rect);
        rectView.setMaskColor(maskColor);
        rectView.setCornerColor(cornerColor);

        rectView.setTopOffset(topOffset);

        rectView.setRatioAndPercentOfScreen(ratioWidth, ratioHeight, percentLarge);
        rectView.setOnClickListener(new AutoFocusClickListener(this));

        // Without a camera the user sees the hint, or a default message when no hint extra was
        // passed, and the activity is finished; the rest of onCreate still runs before it returns.
        if (!CameraUtils.hasCamera(this)) {
            Toast.makeText(this, hint == null ? "No Camera Support." : hint, Toast.LENGTH_SHORT).show();
            finish();
        }

        captureView = findViewById(R.id.iv_take);
        result = findViewById(R.id.camera_result);

        findViewById(R.id.iv_take).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.camera_result_cancel).setOnClickListener(this);
        findViewById(R.id.camera_change).setOnClickListener(this);
        findViewById(R.id.camera_result_ok).setOnClickListener(this);


        // onResume runs after onCreate and calls openCamera again, which releases this camera and
        // opens a new one.
        openCamera(0);// 打开相机
        AnalyticsTracker.getInstance().logApply2TakePhoto();//统计照相

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //释放相机资源
        releaseCamera();
        hideWaitingDialog();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Other apps can use the camera while this screen is away; onResume opens it again.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens the camera pos names, so a switch to the front camera survives a pause.
        openCamera(pos);
        // Coming back always shows the capture button and hides any pending result, so a shot
        // taken before the pause has to be retaken.
        captureView.setVisibility(View.VISIBLE);
        result.setVisibility(View.GONE);
    }

    public void hideWaitingDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * Turns the flash off while holding the activity's lock; with no open camera nothing happens,
     * and a parameter error is only printed.
     */
    public synchronized void offLight() {

        if(camera != null) {
            try{
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Torch mode keeps the light on continuously rather than firing only at capture.
     */
    public synchronized void openLight() {

        if(camera != null) {
            try{
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_take://拍照按钮
                takePhoto();
                AnalyticsTracker.getInstance().logApply2TriggerPicture();
                break;
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.camera_change://切换相机按钮
                this.switchCamera();
                break;
            // Cancel hides the result panel and restarts the preview that taking the picture
            // stopped.
            case R.id.camera_result_cancel://取消
                captureView.setVisibility(View.VISIBLE);
                result.setVisibility(View.GONE);
                if(camera != null) {
                    camera.startPreview();
                }
                previewing = true;
                break;
            // The path returned is whatever imagePath holds now, the IMAGE_PATH extra unless
            // setImagePath has replaced it.
            case R.id.camera_result_ok: //确认
                Intent data = new Intent();
                data.putExtra("IMAGE_PATH", imagePath);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }

    public void showWaitingDialog(String message) {
        // Any earlier dialog is dismissed first, so waitDialog refers to at most one open dialog.
        hideWaitingDialog();
        waitDialog = new WaitDialog(this);
        waitDialog.setMessage(message);
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
    }

    /**
     * 拍摄
     */
    public final void takePhoto() {
        try {
            // The shutter and raw callbacks are null, so only the JPEG callback runs; if camera is
            // null after a pause, the exception is caught and printed.
            camera.takePicture(null, null,
                    new PhotoTakenCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchCamera() {
        // The toggle flips between ids 1 and 0, and pos is stored before opening so onResume
        // reopens the same camera.
        useFrontCamera = !useFrontCamera;
        if(useFrontCamera){
            pos = 1;
            openCamera(1);
        }else{
            pos = 0;
            openCamera(0);
        }
    }

    /**
     * 打开相机
     */
    public final void openCamera(int pos) {
        // An open camera is stopped, detached from preview callbacks and released before another
        // is opened, and its view is flagged released for the helper cleanup in CameraView.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            if(cameraView != null) {
                cameraView.setReleased(true);
            }
            camera = null;
        }

        if(camera == null) {
            camera = CameraUtils.openCamera(pos);
            // Only id 1 gets portrait orientation here; configureCamera in CameraView sets 90 for
            // every camera anyway.
            if(pos == 1 && camera != null){
                camera.setDisplayOrientation(90);
            }
        }
        if(camera != null) {
            // Preview starts before any surface is attached; the new view's surfaceCreated sets
            // the display and starts it again, and replacing the container's children drops the
            // previous view.
            camera.startPreview();
            previewing = true;
            cameraView = new CameraView(this, camera);
            cameraView.setReleased(false);
            cameraContainer.removeAllViews();
            cameraContainer.addView(cameraView);
        }
    }

    /**
     * 释放相机
     */
    public final void releaseCamera() {
        // Same teardown as the start of openCamera, but it leaves no camera open; a second call
        // with no camera does nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            if(cameraView != null) {
                cameraView.setReleased(true);// 标记camera已释放
            }
            camera = null;
        }
    }

    /**
     * Static accessors give other classes the activity's state; each setter returns the value it
     * stores, so setFlashOn(activity, true) yields true.
     */
    public static boolean setFlashOn(CardCameraActivity activity, boolean flashOn) {
        activity.flashOn = flashOn;
        return flashOn;
    }

    public static boolean isFlashOn(CardCameraActivity activity) {
        return activity.flashOn;
    }

    public static boolean setPreviewing(CardCameraActivity activity, boolean previewing) {
        activity.previewing = previewing;
        return previewing;
    }

    public static boolean isPreviewing(CardCameraActivity activity) {
        return activity.previewing;
    }


    public static String setImagePath(CardCameraActivity activity, String imagePath) {
        activity.imagePath = imagePath;
        return imagePath;
    }

    public static Camera getCamera(CardCameraActivity activity) {
        return activity.camera;
    }

    public static String getImagePath(CardCameraActivity activity) {
        return activity.imagePath;
    }

    public static RectView getRectView(CardCameraActivity activity) {
        return activity.rectView;
    }

    public static int getPos(CardCameraActivity activity) {
        return activity.pos;
    }

    public static View getCaptureView(CardCameraActivity activity) {
        return activity.captureView;
    }

    public static View getResultView(CardCameraActivity activity) {
        return activity.result;
    }
}
