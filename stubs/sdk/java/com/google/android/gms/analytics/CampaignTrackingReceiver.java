// Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics), which no registry
// here serves: it reads the install referrer of the broadcast and writes it to the device log.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        Log.i("CampaignTracking", "campaign referrer " + referrer);
    }
}
