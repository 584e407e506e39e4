// Stand-in for the Google Maps PolylineOptions: the maps host can't run here.
package com.google.android.gms.maps.model;

public final class PolylineOptions {

    /**
     * The point is dropped.
     */
    public PolylineOptions add(LatLng point) {
        return this;
    }
}
