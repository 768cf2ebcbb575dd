/*
 * Groups permission arrays by screen and routes check results into three callbacks, using
 * shouldShowRequestPermissionRationale to tell a first request, an earlier denial and a permanent
 * refusal apart. A typical flow calls requestIfNeeded before asking, requestPermissions to ask,
 * and requestWithRationaleCheck from onRequestPermissionsResult with the same array.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：权限组、检查与申请
 */
public class Permissions {

    /*启动页申请的权限*/
    public static String[] commonPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    /*电话与定位*/
    public static String[] phoneLocationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    /*拍照（相机与存储）*/
    public static String[] cameraPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public static String[] packageSizePermission = {Manifest.permission.GET_PACKAGE_SIZE};
    public static String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] phoneStatePermission = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 权限检查结果回调
     */
    public interface PermissionCallback {
        /**
         * 全部已授予
         */
        void onAllGranted();

        /**
         * 有未授予的权限，且系统不会再显示申请说明（首次申请或已选择“不再询问”）
         */
        void onRequest(String... permissions);

        /**
         * 有未授予的权限，用户之前拒绝过，可以再次申请
         */
        void onRationale(String... permissions);
    }

    /**
     * 检查权限：全部授予回调 onAllGranted；否则有可说明的权限时回调 onRationale，都不可说明时回调 onRequest
     */
    public static void requestIfNeeded(Activity activity, String[] permissions, PermissionCallback callback) {
        // Only still-missing permissions are passed on, in the order given, so callers ask for
        // just those.
        String[] denied = getDenied(activity, permissions);
        if (denied.length == 0) {
            callback.onAllGranted();
            return;
        }
        // Example: CAMERA and storage both denied, rationale true for CAMERA only: this method
        // calls onRationale, while requestWithRationaleCheck, seeing storage without rationale,
        // calls onRequest.
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // The whole denied array goes to the callback, not just the permission that chose
                // the branch.
                callback.onRationale(denied);
                return;
            }
        }
        callback.onRequest(denied);
    }

    /**
     * 申请结果处理（在 onRequestPermissionsResult 中调用）：全部授予回调 onAllGranted；
     * 有权限被拒绝且不再询问时回调 onRequest（只能去设置页开启）；否则回调 onRationale
     */
    public static void requestWithRationaleCheck(Activity activity, String[] permissions, PermissionCallback callback) {
        String[] denied = getDenied(activity, permissions);
        if (denied.length == 0) {
            callback.onAllGranted();
            return;
        }
        for (String permission : denied) {
            // A single permission without rationale outweighs any others that have it.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callback.onRequest(denied);
                return;
            }
        }
        callback.onRationale(denied);
    }

    /**
     * 申请权限
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        // context must be an Activity; any other Context fails at this cast with
        // ClassCastException. The answer arrives in the activity's onRequestPermissionsResult
        // under requestCode.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /**
     * 打开应用详情设置页
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-activity context, such as the application, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 未授予的权限
     */
    public static String[] getDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty array, never null, when everything is granted.
        return denied.toArray(new String[0]);
    }
}
