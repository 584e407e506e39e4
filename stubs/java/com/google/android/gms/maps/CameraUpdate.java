// Stand-in for the Google Maps CameraUpdate: the maps host can't run here; where the camera would be sent.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
