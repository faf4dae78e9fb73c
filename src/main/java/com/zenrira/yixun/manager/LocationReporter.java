/*
 * Gives the device's last known latitude and longitude as strings, from a lazily created
 * singleton. Both getters go through lastLocation, which needs fine location permission. It asks
 * the GPS provider first and the network provider second. No new fix is requested, so the values
 * may be stale.
 */
package com.zenrira.yixun.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.zenrira.yixun.App;

/**
 * The device's last known position, as text for the ad reports; "" without permission or fix.
 */
public class LocationReporter {
    private static LocationReporter instance;

    public static synchronized LocationReporter getInstance() {
        if (instance == null) instance = new LocationReporter();
        return instance;
    }

    public String getLatitude() {
        // Each getter does its own lookup, so latitude and longitude come from two separate reads.
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude() {
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    private Location lastLocation() {
        Context context = App.getInstance();
        // Only fine location permission is checked; with coarse permission alone the result is
        // null and the getters return "".
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Falls back to the network provider only when GPS has no cached fix; null from both leads
        // to "".
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
