/*
 * Drives the campaigns screen of MainActivity under Robolectric and checks both what it shows and
 * how it recovers from failures. kampanyalaraGir is the shared entry point: it builds the
 * activity, selects the campaigns item in the navigation drawer, and calls bekle() after each
 * step. One test follows a row to KampanyalarDetay and then its link button, using the intents
 * that Robolectric records. The other test clears the network info, toggles StubServer and
 * refreshes through the fragment's listener. sonMesaj reads the alert dialog that was created
 * last.
 */
package com.dorlazo.mngsmartapp.kampanyalar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

public class KampanyalarTest extends UygulamaTesti {

    MainActivity kampanyalaraGir() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.kampanyalar, 0);
        bekle();
        return main;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listedenDetayaVeBaglantiya() {
        MainActivity main = kampanyalaraGir();
        assertEquals("KAMPANYALAR", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        ListView liste = (ListView) main.findViewById(R.id.liste_kampanyalar);
        assertEquals(3, liste.getAdapter().getCount());
        int satirlar = 0;
        for (int i = 0; i < 3; i++) {
            // Passing null as the convertView makes the adapter inflate a fresh row for each
            // index. Measuring it at exactly the list's width, with no height limit, gives the
            // row's natural height.
            View satir = liste.getAdapter().getView(i, null, liste);
            satir.measure(View.MeasureSpec.makeMeasureSpec(liste.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            satirlar += satir.getMeasuredHeight();
        }
        // Requires the list to be tall enough to show all three rows at once. The failure message
        // prints both heights, for example "480 < 510" when the rows would need scrolling.
        assertTrue(liste.getHeight() + " < " + satirlar, liste.getHeight() >= satirlar);
        shadowOf(liste).clickFirstItemContainingText("Dosya Gönderilerinde");
        bekle();

        // Consumes the intent fired by the row click; KampanyalarDetay is built from its extras.
        Intent detay = shadowOf(main).getNextStartedActivity();
        KampanyalarDetay d = Robolectric.buildActivity(KampanyalarDetay.class, detay).setup().get();
        assertEquals("Dosya Gönderilerinde %20 İndirim", ((TextView) d.findViewById(R.id.kampanya_baslik)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.kampanya_aciklama)).getText().toString().startsWith("Yalnızca dosya"));
        assertEquals("Son gün: 2099-12-31", ((TextView) d.findViewById(R.id.kampanya_tarih)).getText().toString());
        d.findViewById(R.id.btn_kampanya_link).performClick();
        Intent link = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.shipping.example/kampanyalar/dosya20", link.getDataString());
    }

    @Test
    public void baglantiYokSunucuYokCekinceYenilenir() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = kampanyalaraGir();
        assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", sonMesaj());
        ListView liste = (ListView) main.findViewById(R.id.liste_kampanyalar);
        // The fragment in containerView is cast to the refresh listener so that onRefresh can be
        // called directly. The cast throws if another fragment is shown there.
        SwipeRefreshLayout.OnRefreshListener cek = (SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.containerView);

        StubServer.durdur();
        cek.onRefresh();
        bekle();
        // This expected text has no space after the full stop, unlike the first message, so the
        // assertion also tells the two failure messages apart.
        assertEquals("Bağlantı başarısız oldu.Lütfen cihazınızın internet bağlantısını kontrol ediniz.", sonMesaj());
        assertEquals(null, liste.getAdapter());

        StubServer.baslat();
        cek.onRefresh();
        bekle();
        // The network info is still null here, yet the test expects the refresh to load all three
        // rows once the server runs again, with the spinner stopped.
        assertEquals(3, liste.getAdapter().getCount());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    static String sonMesaj() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
