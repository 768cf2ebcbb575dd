/*
 * Handles a broadcast by connecting to the Play install referrer service. When fetchReferrer runs,
 * it turns the reply into a query string, parses that into JSON, logs it, and appends it with
 * device info to a file under the download directory. onReceive stores the context and intent in
 * fields, and fetchReferrer does nothing unless those fields and the client are set, so the
 * connection must be started first. The state listener is built with this receiver, and the static
 * trigger methods let outside code start each step.
 */
package com.fenratix.www.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import app.referrer.InstallReferrerListener;
import app.session.SessionStore;
import app.util.AppUtil;
import app.util.DeviceInfo;
import app.util.DirUtils;
import app.util.FileLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    public InstallReferrerStateListener stateListener;
    public InstallReferrerClient referrerClient;
    public Context context;
    public Intent intent;
    public String mPath;



    public InstallReferrerBroadcastReceiver() {
        stateListener = new InstallReferrerListener(InstallReferrerBroadcastReceiver.this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        triggerConnect(this);
    }

    public static void triggerReferrerFetch(InstallReferrerBroadcastReceiver receiver) {
        receiver.fetchReferrer();
    }

    public static void triggerConnect(InstallReferrerBroadcastReceiver receiver) {
        receiver.connectReferrerClient();
    }

    /**
     * 获取referrer信息
     */
    public final void fetchReferrer() {
        if (referrerClient != null && context != null && intent != null) {
            try {
                ReferrerDetails response = referrerClient.getInstallReferrer();
                // Appends the click and install-begin timestamps as extra key=value pairs so that
                // parseParams splits them along with the rest; for example, "utm_source=a" with
                // times 10 and 20 becomes
                // "utm_source=a&referrerClickTimestampSeconds=10&installBeginTimestampSeconds=20".
                String message = response.getInstallReferrer() + "&referrerClickTimestampSeconds=" + response.getReferrerClickTimestampSeconds();

                message = message + "&installBeginTimestampSeconds=" + response.getInstallBeginTimestampSeconds();
                saveReferrer(message);

            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The same broadcast also goes on to the analytics campaign receiver, even when
            // reading the referrer failed.
            new CampaignTrackingReceiver().onReceive(context, intent);

        }
    }

    public final void connectReferrerClient() {
        if (context != null) {
            referrerClient = InstallReferrerClient.newBuilder(context).build();
        }

        if (stateListener != null) {
            referrerClient.startConnection(stateListener);
        }
    }

    public final JSONObject parseParams(String value) {
        JSONObject referrerParams = new JSONObject();

        String[] pairs = value.split("&");
        for (String pair : pairs) {
            // Only the first two pieces of each pair are used: "a=b=c" stores a as b, "a=" or a
            // bare "a" is skipped, and a repeated key keeps its last value.
            String[] keyValue = pair.split("=");
            // 跳过没有值的参数
            if (keyValue.length < 2) {
                continue;
            }

            for (int i = 0; i < keyValue.length; i++) {
                try {
                    referrerParams.put(keyValue[0], keyValue[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return referrerParams;
    }

    public final void saveReferrer(String referrer) {
        if (referrer != null) {
            SessionStore.setSaveStatusFlag("yes");
            JSONObject referrerParams = parseParams(referrer);

            System.out.print("zzzz::" + referrer);
            FileLogger.debug("zzzz    上传数据到服务器" + referrerParams.toString());

            mPath = DirUtils.getDirPath("download") + "_001.txt";
            if (mPath != null) {
                FileLogger.writeLog(DeviceInfo.getDeviceInfo(AppUtil.getContext()) + " -receive:" + referrerParams.toString(), mPath);
            }
        }
    }
}
