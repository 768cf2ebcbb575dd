package app.core.common.module.hardware.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * 相机工具
 */
public class CameraUtils {

    /**
     * 设备是否有相机
     */
    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || Camera.getNumberOfCameras() > 0;
    }

    /**
     * 打开相机，失败返回 null
     *
     * @param id 相机 id
     */
    public static Camera openCamera(int id) {
        try {
            return Camera.open(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 前置或后置相机的 id，没有时返回 0
     *
     * @param front true 前置，false 后置
     */
    public static int getCameraId(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }
}
