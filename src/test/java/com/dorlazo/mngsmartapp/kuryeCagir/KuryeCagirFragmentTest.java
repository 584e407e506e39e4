/*
 * Places KuryeCagirFragment in MainActivity as a logged-in user. It checks that a single tap on
 * the date row opens a DatePickerDialog, and that a refresh failing against a stopped StubServer
 * closes the fragment's refresh dialog.
 */
package com.dorlazo.mngsmartapp.kuryeCagir;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class KuryeCagirFragmentTest extends UygulamaTesti {

    @Test
    public void tarihSatiriOdaksizAcilirVeYenilemeHatasiDiyaloguKapatir() {
        // Stores a user id and the login flag before MainActivity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("kullanıcı_id", "1001").putBoolean("login", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        KuryeCagirFragment kurye = new KuryeCagirFragment();
        // commitNow attaches the fragment synchronously, so its views, such as txt_neZaman, exist
        // when the next lines run.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, kurye).commitNow();
        bekle();
        View odak = main.getCurrentFocus();
        // Clears any focus so that the date row is clicked with no view focused.
        if (odak != null) odak.clearFocus();
        kurye.txt_neZaman.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        StubServer.durdur();
        try {
            kurye.onRefresh();
            bekle();
            assertFalse(kurye.d_refresh.isShowing());
        } finally {
            StubServer.baslat();
        }
    }
}
