/*
 * Checks that tapping the services tile on the home screen sets the toolbar title and loads the
 * services page into the web view.
 */
package com.dorlazo.mngsmartapp.HizmetlerimizYeni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HizmetlerimizTest extends UygulamaTesti {

    @Test
    public void anaEkranDugmesiSayfayiAcar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start-up service calls finish so the home screen is fully built before the tap.
        bekle();
        main.findViewById(R.id.layout_hizmetlerimiz).performClick();
        bekle();
        assertEquals("HİZMETLERİMİZ", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // shadowOf reads the last URL that was loaded into the web view.
        assertEquals("https://www.dorlazo.com.tr/tr/#hizmetlerimiz2", shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
