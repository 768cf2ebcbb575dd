/*
 * A SurfaceView that shows the preview of a Camera handed to it by CardCameraActivity and owns a
 * CameraPreviewHelper for the running preview. configureCamera picks the first 16:9 preview and
 * picture sizes, takes rotation from the camera the activity's pos names and fixes portrait
 * display. It runs at construction and again on each surface change. The surface callbacks start
 * the preview with a helper, restart both on changes and release the helper when the surface goes
 * away, passing the released flag the activity sets when it frees the camera.
 */
package com.fenratix.www.widget.cardCamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import d.f.a.m.camera.CameraPreviewHelper;

import java.io.IOException;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    public CameraPreviewHelper previewHelper;
    /**
     * Set to true by the activity once it has released camera, and handed to the helper when the
     * helper is released.
     */
    public boolean released;

    public CameraView(Context context, Camera camera) {
        super(context);

        this.camera = camera;
        getHolder().addCallback(this);
        // 设置Surface类型（旧版本API需要）
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        try {
            configureCamera(this.camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void configureCamera(Camera camera) throws Exception {
        Camera.Parameters params = camera.getParameters();

        // 选择第一个16:9的预览尺寸
        for (Camera.Size s : params.getSupportedPreviewSizes()) {
            // Integer division makes this a loose 16:9 test: 1920x1080 gives 120 and 120 and
            // matches, and so does 1926x1080; if no size matches, the camera keeps its current
            // size.
            if (s.width / 16 == s.height / 9) {
                params.setPreviewSize(s.width, s.height);
                break;
            }
        }

        for(Camera.Size s : params.getSupportedPictureSizes()) {
            if(s.width / 16 == s.height / 9) {
                params.setPictureSize(s.width, s.height);
                break;
            }
        }

        // The view's context must be a CardCameraActivity for the cast below; if this fails in the
        // constructor, the error is caught and printed and no parameters are applied.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Rotation is read from the camera the activity opened, whose id is its pos.
        Camera.getCameraInfo(CardCameraActivity.getPos((CardCameraActivity) getContext()), cameraInfo);

        params.setRotation(cameraInfo.orientation % 360);
        camera.setDisplayOrientation(90);

        params.setJpegQuality(100);

        camera.setParameters(params);
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if(getHolder().getSurface() == null){
            // 预览surface不存在 do nothing
            return ;
        }

        // The old preview and helper are torn down first, with any error ignored, so the camera is
        // reconfigured while stopped.
        try{
            camera.stopPreview();
            if(previewHelper != null) {
                previewHelper.release(released);
                previewHelper = null;
            }
        } catch (Exception e){
        }

        try{
            configureCamera(camera);
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            if (previewHelper == null)
                previewHelper = new CameraPreviewHelper(camera);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The Surface has been created, now tell the camera where to draw
        // the preview.
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            if (previewHelper == null)
                previewHelper = new CameraPreviewHelper(camera);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (previewHelper != null) {
            previewHelper.release(this.released);
            previewHelper = null;
        }
        // Unregistering stops this view from getting further callbacks from the holder.
        surfaceHolder.removeCallback(this);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
