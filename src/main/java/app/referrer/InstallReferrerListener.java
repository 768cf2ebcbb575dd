package app.referrer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.fenratix.www.reciever.InstallReferrerBroadcastReceiver;

/**
 * 安装来源连接回调：连上后读取 referrer，断开后重连
 */
public class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerBroadcastReceiver owner;

    public InstallReferrerListener(InstallReferrerBroadcastReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            InstallReferrerBroadcastReceiver.triggerReferrerFetch(owner);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        InstallReferrerBroadcastReceiver.triggerConnect(owner);
    }
}
