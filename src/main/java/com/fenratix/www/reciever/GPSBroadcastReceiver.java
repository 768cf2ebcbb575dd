/*
 * Listens for location provider changes and posts the GPS state on RxBus under code 9, as a
 * SecretBox holding "open" or "close". Each broadcast rereads the current state instead of reading
 * it from the intent.
 */
package com.fenratix.www.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.rx.RxBus;
import app.rx.model.SecretBox;

/**
 * GPS开关广播接收器
 */

public class GPSBroadcastReceiver extends BroadcastReceiver {

    public String providersChangedAction = LocationManager.PROVIDERS_CHANGED_ACTION;

    // 判断 GPS 是否开启，true 为打开，false 为关闭
    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any provider change reaches here, not only a GPS change, so the GPS state is read and
        // posted every time, even when it has not changed.
        if (intent.getAction().matches(providersChangedAction)) {
            // 如果系统开关发生改变
            if (isGpsEnabled(context)) {
                RxBus.getInstance().post(9, new SecretBox("open"));
            } else {
                RxBus.getInstance().post(9, new SecretBox("close"));
            }
        }
    }

}
