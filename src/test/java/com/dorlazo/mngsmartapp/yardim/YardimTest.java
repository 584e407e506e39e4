/*
 * Opens help from the menu, checks the call intent of the customer-service button, then the switch
 * to live help.
 */
package com.dorlazo.mngsmartapp.yardim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.publicMethods;

import org.junit.Test;
import org.robolectric.Robolectric;

public class YardimTest extends UygulamaTesti {

    @Test
    public void aramaVeMisafireCanliYardim() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.yardim, 0);
        bekle();
        Toolbar baslik = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals("YARDIM", baslik.getTitle().toString());

        main.findViewById(R.id.btn_musteri_hizmetleri).performClick();
        Intent arama = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, arama.getAction());
        // The number keeps its spaces in the tel: data.
        assertEquals("tel:444 06 06", arama.getDataString());

        main.findViewById(R.id.btn_canli_yardim).performClick();
        bekle();
        assertEquals("CANLI YARDIM", baslik.getTitle().toString());
        // The live-help button also sets the shared static hangi_tab, and loads
        // publicMethods.webChatURL unchanged into the WebView.
        assertEquals("CANLI YARDIM", publicMethods.hangi_tab);
        assertEquals(publicMethods.webChatURL, shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
