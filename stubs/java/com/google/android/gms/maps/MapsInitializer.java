// Stand-in for the Google Maps MapsInitializer: the maps host can't run here; there is nothing to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /**
     * Always 0 (success); nothing is loaded.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
