package app.location;

import android.location.Location;

import com.fenratix.www.service.GPMapLocationSerVice;
import com.google.android.gms.location.LocationListener;

/**
 * 定位更新：保存最新位置
 */
public class GPSLocationListener implements LocationListener {

    public final GPMapLocationSerVice owner;

    public GPSLocationListener(GPMapLocationSerVice owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            owner.saveLocation(location);
        }
    }
}
