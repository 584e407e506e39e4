/*
 * Opens the social-media screen from the menu and checks that each of its three buttons starts a
 * view intent for its own page address.
 */
package com.dorlazo.mngsmartapp.sosyalMedya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SosyalMedyaTest extends UygulamaTesti {

    @Test
    public void dugmelerSayfalariAcar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.sosyal_medya, 0);
        bekle();
        assertEquals("SOSY@L MEDYA", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        String[] sayfalar = {"https://www.sosyalag.example/kargo", "https://www.fotograf.example/kargo", "https://www.video.example/kargo"};
        int[] dugmeler = {R.id.btn_sosyal_ag, R.id.btn_fotograf, R.id.btn_video};
        // The button and expected-address arrays line up by index, so the order of both must
        // match.
        for (int i = 0; i < 3; i++) {
            main.findViewById(dugmeler[i]).performClick();
            Intent sayfa = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sayfa.getAction());
            assertEquals(sayfalar[i], sayfa.getDataString());
        }
    }
}
