package app.apps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.session.SessionStore;
import rx.schedulers.Schedulers;

/**
 * Collects the apps installed on the phone (name, package, version) and sends the list to the
 * server with the session token. Works on creation; the answer is not used.
 */
public class AppInfoCollector {

    public AppInfoCollector(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<Map<String, String>> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            Map<String, String> app = new HashMap<>();
            app.put("appName", info.applicationInfo == null ? info.packageName
                    : String.valueOf(info.applicationInfo.loadLabel(packageManager)));
            app.put("packageName", info.packageName);
            app.put("versionName", info.versionName);
            apps.add(app);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SessionStore.getId());
        params.put("appList", apps);
        ApiClient.getInstance().addUserAppInfo(SessionStore.getToken(), params)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                });
    }
}
