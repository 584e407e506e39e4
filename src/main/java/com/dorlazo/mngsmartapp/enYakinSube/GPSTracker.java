package com.dorlazo.mngsmartapp.enYakinSube;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Cihazın bilinen son konumu: önce GPS, yoksa ağ sağlayıcısı. Konum yoksa (ya da izin verilmediyse)
 * enlem ve boylam 0 kalır.
 */
public class GPSTracker {

    Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // This only reads a cached fix and requests none. The fix may be old or null.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
