// Stand-in for the Google Maps Marker: the maps host can't run here; a pin kept by its GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private String snippet;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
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
}
