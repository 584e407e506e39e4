// Stand-in for the Google Maps BitmapDescriptor: the maps host can't run here; the picture a marker would show.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
