// Stand-in for the Google Maps CameraPosition: the maps host can't run here.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    CameraPosition() {
    }

    public static final class Builder {

        /**
         * Target and zoom are dropped; every position built is the same.
         */
        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
