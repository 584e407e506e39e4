// Stand-in for the Google Maps Polyline: the maps host can't run here; a line kept by its GoogleMap.
package com.google.android.gms.maps.model;

public final class Polyline {

    // Colour and width are only drawn by the maps host.
    public void setColor(int color) {
    }

    public void setWidth(float width) {
    }
}
