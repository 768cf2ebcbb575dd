/*
 * Base activity that subscribes in onCreate to four RxBus codes (20, 25, 9, 32), each ending at
 * this activity's DESTROY event, and compares the stored version with the installed one. Code 20
 * sends the user to LoginActivity in a cleared task. Codes 25 and 32 run runnables on the UI
 * thread. Code 9 carries a SecretBox whose "close" or "open" shows or dismisses the GPS prompt.
 * Each onResume queues a GPS check that feeds back into code 9 through checkGpsEnabled. Each
 * dialog field holds at most one instance; onPause closes them all, and getResources pins the font
 * scale to 1.
 */
package com.fenratix.www.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.app.MApp;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.dialog.WaitDialog;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.activity.WebViewActivity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.rx.RxBus;
import app.rx.model.SecretBox;
import app.session.SessionStore;
import app.thread.ThreadPoolHolder;
import app.ui.handler.ActivityFinishClickListener;
import app.ui.handler.ExplainDialogConfirmListener;
import app.ui.handler.AppSettingDialogCancelListener;
import app.ui.handler.OpenGpsDialogListener;
import app.ui.handler.ExplainDialogCancelListener;
import app.ui.handler.EmojiInputFilter;
import app.ui.handler.GpsCheckRunnable;
import app.ui.handler.LoginRedirectDialogListener;
import app.ui.handler.OpenSettingsClickListener;
import app.ui.handler.SystemMaintenanceRunnable;
import app.ui.handler.VersionLowRunnable;
import app.util.AppUtil;
import app.util.LocationHelper;
import app.util.NetworkUtils;
import app.util.UpdateChecker;
import app.util.VersionUtil;

public abstract class MBaseActivity <V, T>  extends RxAppCompatActivity {
    public AlertDialog appSettingDialog;//APP设置界面
    public ShowDialog confirmDialog;
    public WaitDialog waitDialog;
    public AlertDialog maintenanceDialog;//系统维护对话框
    public AlertDialog explainDialog;//应用权限说明对话框
    /**
     * Created on the first upgrade prompt and reused for later ones.
     */
    public UpdateChecker versionDialog;//版本升级对话框
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are registered again on every onCreate, so a recreated activity gets fresh
        // subscriptions while the old ones end with the old instance's DESTROY event.
        listenForLoginRedirect();
        listenForMaintenanceEvent(this);
        checkVersionAndInit();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Calling the overridden getResources resets a non-1 fontScale before the superclass
        // handles the change.
        if (config.fontScale != 1)
            getResources();
        super.onConfigurationChanged(config);
    }

    @Override
    public void onResume() {
        super.onResume();
        // GpsCheckRunnable is queued on the shared pool on every resume, not only the first.
        ThreadPoolHolder.getInstance().execute(new GpsCheckRunnable(this));
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // When the user's font scale is anything but 1, for example 1.15, the configuration is
        // replaced by a default one whose fontScale is 1. This makes sp text sizes render at their
        // designed size whatever the system setting. It runs on every getResources call.
        if (config.fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 版本升级提示对话框
     */
    public void showVersionLowDialog(){
        // No upgrade prompt is shown on the splash screen.
        if(MApp.getActivityName(this).contains("SplashActivity")) return;
        // Also skipped unless the stored download URL begins with "http".
        if(!SessionStore.getVersionUrl().startsWith("http")) return;
        if(versionDialog==null) versionDialog = new UpdateChecker(this);
        versionDialog.checkUpdate(SessionStore.getUpgradeType(),SessionStore.getVersionUrl(),SessionStore.getDescription());
    }

    /**
     * 登陆失效 提示对话框
     */
    public void LoginOut(){
        // Lazily created and shared with openGps and the GPS listener, so a login prompt and a GPS
        // prompt reuse the same ShowDialog.
        if (confirmDialog == null) confirmDialog = new ShowDialog();
        if (confirmDialog == null) return;
        confirmDialog.showConfirmDialog(this, AppUtil.getString(R.string.note),
                getString(R.string.login_out_error), AppUtil.getString(R.string.ok), new LoginRedirectDialogListener(this));
    }

    /**
     * 系统维护提示对话框
     * @param activity
     * @param title 标题
     * @param message 提示内容
     */
    public void showSystemMaintenanceTip(final Activity activity,String title,String message){
        // Only one maintenance dialog is shown at a time. Once the previous one is dismissed, a
        // new one is built.
        if (maintenanceDialog != null && maintenanceDialog.isShowing()) return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.tips_dialog, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        maintenanceDialog = dialog.create();
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        view.findViewById(R.id.yes).setOnClickListener(new ActivityFinishClickListener(this,activity));
        // API 26 and above require TYPE_APPLICATION_OVERLAY for overlay windows, and older
        // versions use TYPE_SYSTEM_ALERT. Either type needs the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            maintenanceDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY); //android8.0 系统弹窗全屏显示
        } else {
            maintenanceDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//增加系统弹窗，全屏显示，相当于android8.0 之前
        }
        maintenanceDialog.show();
    }

    public final void listenForMaintenanceEvent(final Activity activity) {
        RxBus.RxBusBuilder builder = RxBus.builder(this);
        builder.setCode(25);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        // runOnUiThread lets the runnable touch views on the main thread, whichever thread
        // delivers the event.
        builder.setOnNext(response -> runOnUiThread(new SystemMaintenanceRunnable(this,activity)));
        builder.setOnError(throwable -> {
        });
        builder.create();
    }
    /**
     * 监听需要重新登陆
     */
    public final void listenForLoginRedirect() {
        RxBus.RxBusBuilder builder = RxBus.builder(this);
        builder.setCode(20);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        // Clears the whole task so LoginActivity is the only activity left, and this page
        // finishes.
        builder.setOnNext(response -> jumpToActivityAndClearTask(LoginActivity.class));
        builder.setOnError(throwable -> {
        });
        builder.create();
    }

    /**
     * 1、版本号不一致时提示用户升级
     * 2、监听GPS打开事件
     */
    public final void checkVersionAndInit() {
        //GPS打开事件
        listenForGpsSwitch();
        // Both listeners are registered before the comparison, so they are active even if the
        // comparison shows a dialog.
        listenForVersionLowEvent();
        // The stored version is the first argument and the installed one the second. Only a result
        // of exactly 1 shows the upgrade prompt; any other result does nothing.
        int result = VersionUtil.compareVersion(SessionStore.getVersionName(), VersionUtil.getVersionName());
        if (result == 1) {
            showVersionLowDialog();//版本升级提示框
        }
    }

    public final void listenForGpsSwitch() {
        RxBus.RxBusBuilder builder = RxBus.builder(this);
        builder.setCode(9);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(response -> {
                    // Every code-9 event must carry a SecretBox; other content would throw on the
                    // cast. "close" opens the GPS prompt, "open" closes it if one was created, and
                    // any other value is ignored.
                    SecretBox secretBox = (SecretBox) response.getContent();
                    if (secretBox.getSecret().equals("close")) {
                        openGps();
                        return;
                    }
                    if (secretBox.getSecret().equals("open") && confirmDialog != null) {
                        confirmDialog.dismissDialog();
                    }
                });
        builder.setOnError(throwable -> {
                });
        builder.create();
    }

    public final void listenForVersionLowEvent() {
        RxBus.RxBusBuilder builder = RxBus.builder(this);
        builder.setCode(32);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(response -> runOnUiThread(new VersionLowRunnable(this)));
        builder.setOnError(throwable -> {
                });
        builder.create();
    }

    // GPS 已打开时发送 "open" 事件，否则提示打开 GPS
    public final void checkGpsEnabled() {
        if (LocationHelper.isGpsEnabled()) {
            // The "open" event goes through the bus, so listenForGpsSwitch dismisses the prompt
            // instead of this method doing it directly.
            RxBus.getInstance().post(9, new SecretBox("open"));
        } else {
            openGps();
        }
    }

    public void openGps() {
        // Reuses the shared confirmDialog, so showing the GPS prompt takes over the instance that
        // LoginOut uses.
        if (confirmDialog == null) confirmDialog = new ShowDialog();
        confirmDialog.showConfirmDialog(this, getString(R.string.info),
                getString(R.string.open_gps), AppUtil.getString(R.string.ok1), new OpenGpsDialogListener(this));
    }

    /**
     * 输入过滤 emoji
     */
    public InputFilter createEmojiFilter() {
        return new EmojiInputFilter(this);
    }

    /**
     * 跳转Activity
     */
    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }
    public static void runGpsCheck(MBaseActivity activity) {
        activity.checkGpsEnabled();
    }
    // 判断是否缺少某个权限
    public static boolean lacksPermission(Context context, String permission) {
        // A permission counts as missing only when the check returns PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    // 判断是否缺少权限
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Returns true at the first missing permission. An empty array returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    // 权限说明对话框
    public void showExplainDialog(final Context context, String info, final String[] permissions, final int requestCode) {
        // The field stays set after the dialog closes until dismissAllDialogs clears it, which
        // onPause does. Until then, further calls show nothing.
        if (explainDialog != null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.permissions_dialog_1, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        explainDialog = dialog.create();
        if (!explainDialog.isShowing()) {
            ((TextView) view.findViewById(R.id.title)).setText("Izin aplikasi");
            ((TextView) view.findViewById(R.id.message)).setText(info);
            // The permissions and requestCode go to the confirm listener.
            view.findViewById(R.id.yes).setOnClickListener(new ExplainDialogConfirmListener(this,context,permissions,requestCode));
            view.findViewById(R.id.no).setOnClickListener(new ExplainDialogCancelListener(this));
            explainDialog.show();
        }
    }

    // 提示用户将应用权限跳转去打开
    public void showToAppSettingDialog(final Context context) {
        // Uses the same guard as showExplainDialog: appSettingDialog is cleared only by
        // dismissAllDialogs.
        if (appSettingDialog != null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.permissions_dialog_1, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        appSettingDialog = dialog.create();
        if (!appSettingDialog.isShowing()) {
            ((TextView) view.findViewById(R.id.title)).setText("Perlu izin");
            ((TextView) view.findViewById(R.id.message)).setText("Kami memerlukan izin yang relevan untuk mencapai fungsi, klik pada pengaturan, akan masuk ke antarmuka pengaturan aplikasi, silakan buka izin yang relevan dari aplikasi.");
            view.findViewById(R.id.yes).setOnClickListener(new OpenSettingsClickListener(this));
            view.findViewById(R.id.no).setOnClickListener(new AppSettingDialogCancelListener(this));
            appSettingDialog.show();
        }
    }

    /**
     * 跳转Activity带参数
     */
    public void jumpToAuthActivity(Class clazz, String accessEntrance) {
        Intent intent = new Intent(this, clazz);
        // The target reads the entry point from the "accessEntrance" extra.
        intent.putExtra("accessEntrance", accessEntrance);
        startActivity(intent);
    }

    /**
     * 跳转Activity
     */
    public void jumpToActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * memo 清除目标 Activity 之上的其他 Activity
     */
    public void jumpToActivityAndClearTop(Class clazz) {
        Intent intent = new Intent(this, clazz);
        // If the target is already in the back stack, the activities above it are finished and it
        // comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * memo 以 FLAG_ACTIVITY_NEW_TASK 启动 activity 并结束当前页
     */
    public void jumpToActivityAndNewTask(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishes this page after starting the target, so back does not return here.
        finish();
    }

    /**
     * memo 以 FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK 启动 activity 并结束当前页 (CLEAR_TASK acts only with NEW_TASK)
     */
    public void jumpToActivityAndClearTask(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void jumpToWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Launching through jumpToActivity(Intent) means a subclass override of that method also
        // sees web-view launches.
        jumpToActivity(intent);
    }

    public void mError(Throwable t) {
        // When the network is unavailable, no message is shown, but the wait dialog is still
        // hidden below.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (t != null) {
                if (t.getLocalizedMessage() != null) {
                    // Messages with one of the connection substrings fall back to
                    // connection_failed. For example, "connect timed out" contains "timed out". A
                    // message with the matching marker substring shows data_error, and any other
                    // non-empty message is shown as it is.
                    if (!t.getLocalizedMessage().equals("") && !t.getLocalizedMessage().isEmpty() && !t.getLocalizedMessage().contains("to connect") && !t.getLocalizedMessage().contains("timed out") && !t.getLocalizedMessage().contains("nginx")) {
                        if (t.getLocalizedMessage().contains("alibaba")){
                            AppUtil.showMessage(getString(R.string.data_error));
                        }else {
                            AppUtil.showMessage(t.getLocalizedMessage());
                        }
                    }else {
                        AppUtil.showMessage(getString(R.string.connection_failed));//请检查当前网络
                    }
                } else {
                    AppUtil.showMessage(getString(R.string.connection_failed));//请检查当前网络
                }
            } else {
                AppUtil.showMessage(getString(R.string.connection_failed));//请检查当前网络
            }
        }
        // Runs in every branch, so any request error ends the waiting state.
        hideWaitingDialog();
    }
    /**
     * memo 显示等待对话框
     */
    public Dialog showWaitingDialog(String message) {
        // Only one wait dialog is kept; any earlier one is dismissed before the new one is shown.
        hideWaitingDialog();
        waitDialog = new WaitDialog(this);
        waitDialog.setMessage(message);
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }

    /**
     * memo 取消对话框
     */
    public void hideWaitingDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }
    //关闭对话框
    public final void dismissAllDialogs() {
        // confirmDialog is dismissed but kept for reuse. The other three are set to null so their
        // guards let new dialogs be built.
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        if (appSettingDialog != null) {
            if (appSettingDialog.isShowing()) appSettingDialog.dismiss();
            appSettingDialog = null;
        }
        if (maintenanceDialog != null) {
            if (maintenanceDialog.isShowing()) maintenanceDialog.dismiss();
            maintenanceDialog = null;
        }
        if (explainDialog != null) {
            if (explainDialog.isShowing()) explainDialog.dismiss();
            explainDialog = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also hides the wait dialog, which onPause leaves open.
        dismissAllDialogs();
        hideWaitingDialog();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closing dialogs on pause means none survive leaving the screen. The GPS check queued in
        // onResume can bring the prompt back.
        dismissAllDialogs();
    }
}
