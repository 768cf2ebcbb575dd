/*
 * Keeps the device's location flowing into the session store while this service runs. onCreate
 * puts the service in the foreground on Android O and later, builds a Google Play services client
 * with the location API, and connects it. onConnected saves the last known location and then asks
 * for updates every second through the shared GPSLocationListener. onDestroy stops those updates
 * and disconnects. mGoogleApiClient is the state every callback shares, so buildGoogleApiClient
 * must run before connect and before any callback can use the client.
 */
package com.fenratix.www.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import app.location.GPSLocationListener;
import app.session.SessionStore;
import app.util.FileLogger;

public class GPMapLocationSerVice extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {


    public GoogleApiClient mGoogleApiClient;
    public LocationRequest mLocationRequest;


    /**
     * A single listener instance is used both to request and to remove updates, so
     * removeLocationUpdates in onDestroy matches the earlier subscription.
     */
    public LocationListener mLocationListener = new GPSLocationListener(this);

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        FileLogger.debug("GPMapLocationSerVice  onConnectionFailed");
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        FileLogger.debug("GPMapLocationSerVice  onConnected");

        Location mLastLocation = null;
        // A SecurityException, thrown when no location permission is held, leaves mLastLocation
        // null, so control falls into the retry branch below.
        try {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (mLastLocation != null) {
            FileLogger.debug("GPMapLocationSerVice Latitude()： "+mLastLocation.getLatitude()+" Longitude()： "+mLastLocation.getLongitude());
            saveLocation(mLastLocation);
        } else {
            FileLogger.debug("GPMapLocationSerVice   mLastLocation=null ");
            // Disconnecting and connecting again makes the client report onConnected again once it
            // reconnects, which retries getLastLocation.
            if (mGoogleApiClient.isConnected()) {
                FileLogger.debug("GPMapLocationSerVice   isConnected ");
                mGoogleApiClient.disconnect();
                mGoogleApiClient.connect();
            }
        }
        // The request is rebuilt on every connection: one-second normal and fastest intervals at
        // balanced power accuracy.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Either fine or coarse permission is enough to subscribe.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
            // The client may have just been disconnected by the retry above, so updates are
            // requested only if it still reports connected.
            if (mGoogleApiClient.isConnected()){
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, mLocationRequest, mLocationListener);
            }
        }
    }

    /**
     * Only latitude and longitude are kept; other Location data such as accuracy or time is
     * dropped.
     */
    public final void saveLocation(Location mLastLocation) {
        SessionStore.saveLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude());
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        FileLogger.debug("GPMapLocationSerVice  onBind");
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Below Android O no channel or notification is created and startForeground is never
        // called, so the service runs as an ordinary started service there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressWarnings("deprecation") NotificationChannel channel = new NotificationChannel("23", "App Service", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "23").build();
            startForeground(1, notification);
        }
        FileLogger.debug("GPMapLocationSerVice  onCreate");
        buildGoogleApiClient();
        // connect returns before the connection is made; the outcome arrives later through
        // onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.debug("GPMapLocationSerVice  onDestroy");
        // Updates are removed only from a connected client, but disconnect is called either way.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
        }
        mGoogleApiClient.disconnect();
        stopForeground(true);// 停止前台服务--参数：表示是否移除之前的通知
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspension is only logged; nothing here requests updates again.
        FileLogger.debug("GPMapLocationSerVice  onConnectionSuspended");


    }

    /**
     * Each call replaces mGoogleApiClient with a new, unconnected client and registers this
     * service for both connection callbacks.
     */
    public synchronized void buildGoogleApiClient() {
        FileLogger.debug("GPMapLocationSerVice  buildGoogleApiClient");
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        mGoogleApiClient = builder.build();
    }
}
