/*
 * A surface view that holds one Camera and ties it both to its surface and to the host's onStart
 * and onStop. The surface callbacks open the camera when the surface appears, restart the preview
 * on a size change and release the camera when the surface goes away. The camera field is the
 * shared state. Every other method does nothing while it is null, and release clears it together
 * with the flash flag, so open and release can be called repeatedly.
 */
package com.fenratix.www.widget.idcardcamera.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.core.common.module.hardware.camera.CameraUtils;

import java.util.List;

/**
 * 相机预览: opens the back camera while its surface exists and the screen is started, in
 * landscape, with 16:9 preview and picture sizes where the camera has them.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public Camera camera;
    public boolean flashOn;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    public void onStart() {
        // After onStop the surface may still exist, so surfaceCreated will not fire again; this
        // call reopens the camera in that case.
        if (camera == null && getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            openCamera(getHolder());
        }
    }

    public void onStop() {
        release();
    }

    public final void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        camera = CameraUtils.openCamera(CameraUtils.getCameraId(false));
        // If opening returns null, the view has no camera and all other methods do nothing.
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size previewSize = find16to9(params.getSupportedPreviewSizes());
            if (previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = find16to9(params.getSupportedPictureSizes());
            if (pictureSize != null) {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(0);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // After a failed setup the camera stays in the field, so release still frees it later.
            e.printStackTrace();
        }
    }

    public final Camera.Size find16to9(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        for (Camera.Size s : sizes) {
            // Cross-multiplying checks the ratio exactly in integers. 1920 x 1080 passes, since
            // 1920 * 9 = 1080 * 16 = 17280, while 1440 x 1080 does not. The first match in the
            // list wins.
            if (s.width * 9 == s.height * 16) {
                return s;
            }
        }
        return null;
    }

    public final void release() {
        if (camera != null) {
            // Preview is stopped before release, and the field is cleared so later calls see no
            // camera.
            camera.stopPreview();
            camera.release();
            camera = null;
            flashOn = false;
        }
    }

    public void startPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void focus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the torch on or off and returns whether it is on now.
     */
    public boolean switchFlashLight() {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            // The flag flips only after setParameters succeeds, so on a camera with no flash it
            // stays false and false is returned.
            flashOn = !flashOn;
        } catch (RuntimeException e) {
            // No flash on this camera
            e.printStackTrace();
        }
        return flashOn;
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (camera != null) {
            try {
                // With null shutter and raw callbacks, only the JPEG data reaches callback.
                camera.takePicture(null, null, callback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
