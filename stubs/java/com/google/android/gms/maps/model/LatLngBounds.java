// Stand-in for the Google Maps LatLngBounds: the maps host can't run here; the box around the points given.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    LatLngBounds() {
    }

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        /**
         * Points are dropped; the real builder throws when none was included.
         */
        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
