// Stand-in for the Google Maps OnMapReadyCallback: the maps host can't run here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
