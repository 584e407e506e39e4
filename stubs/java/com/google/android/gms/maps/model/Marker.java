// Stand-in for the Google Maps Marker: the maps host can't run here; a pin kept by its GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final String title;
    private String snippet;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        position = options.position;
        title = options.title;
        this.map = map;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    // Icons and info windows are only drawn by the maps host.
    public void setIcon(BitmapDescriptor icon) {
    }

    public void showInfoWindow() {
    }

    public void remove() {
        map.remove(this);
    }
}
