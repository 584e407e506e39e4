/*
 * Drives the nearest-branch screen through Robolectric against the stub server. Each test starts
 * MainActivity and opens the screen with ac, in most cases after konum has planted a last known
 * GPS fix, then reads the map markers and the branch card to see which branch is shown. Province
 * and district filters go through sec, which works the picker dialog's autocomplete field. The
 * helpers read state back from the activity held in main, so ac or an equivalent setup has to run
 * before harita, kart, yazi or isaret. Alerts are read through the latest-dialog shadows, so each
 * assertion sees only the most recent dialog.
 */
package com.dorlazo.mngsmartapp.enYakinSube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class EnYakinSubeTest extends UygulamaTesti {
    /**
     * Expected alert text both when the stub server is down and when no network is active.
     */
    static final String BAGLANTI_YOK = "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.";
    MainActivity main;
    /**
     * Set by ac from whatever fragment sits in containerView; tests read its pDialog to check that
     * the wait dialog was dismissed.
     */
    Yeni_En_Yakin_Sube_Fragment ekran;

    /** With a last known location: the home screen's button; without one: the menu item. */
    void ac(double... konum) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        // Only the first two values are read, as latitude then longitude. The fix is planted after
        // the activity exists because konum goes through main's LocationManager.
        if (konum.length > 0) {
            konum(konum[0], konum[1]);
            main.findViewById(R.id.layout_en_yakin_sube).performClick();
        } else ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.en_yakin_sube, 0);
        bekle();
        // The cast throws ClassCastException if navigation left any other fragment in the
        // container.
        ekran = (Yeni_En_Yakin_Sube_Fragment) main.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    void konum(double enlem, double boylam) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(enlem);
        l.setLongitude(boylam);
        // Sets the fix only for the GPS provider; the screen's next lookup sees it as the device's
        // last known position.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Opens the province/district picker, types the start of a name and takes the first suggestion. */
    void sec(int secici, String yazi) {
        main.findViewById(secici).performClick();
        // Both pickers are read through the same edt_il field id in the newest dialog, which is
        // why province and district share this helper.
        AutoCompleteTextView alan = (AutoCompleteTextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_il);
        alan.setText(yazi);
        // The wait lets the suggestion filter finish before the dropdown opens; without it the
        // dropdown could have no entries.
        bekle();
        alan.showDropDown();
        // Position 0 commits the first suggestion, so yazi has to be a prefix that puts the wanted
        // name first, for example "İZM" for İZMİR.
        alan.onCommitCompletion(new CompletionInfo(0, 0, null));
        bekle();
    }

    GoogleMap harita() { return ((MapView) main.findViewById(R.id.mapView)).getMap(); }

    Marker isaret(String sube) {
        // Returns the first marker whose title matches exactly, or null when no marker on the map
        // has that title.
        for (Marker m : harita().getMarkers()) if (m.getTitle().equals(sube)) return m;
        return null;
    }

    /**
     * Accepts either a resource id, which is looked up in main, or a view already found elsewhere,
     * such as inside a dialog; any other argument fails the TextView cast.
     */
    String yazi(Object v) { return ((TextView) (v instanceof Integer ? main.findViewById((Integer) v) : v)).getText().toString(); }

    /**
     * Joins branch name, address and distance with " | ", so a single assertion checks the whole
     * card.
     */
    String kart() { return yazi(R.id.sube_adi) + " | " + yazi(R.id.sube_adresi) + " | " + yazi(R.id.km); }

    /**
     * Throws if no alert dialog has been shown yet.
     */
    String mesaj() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString(); }

    @Test
    public void konumaEnYakinSubeVeDigerleri() {
        ac(40.99, 29.03);
        // Marker 0 is the device position and marker 1 the nearest branch, the only one carrying
        // the nearest-branch snippet; the other branches follow.
        Marker nokta = harita().getMarkers().get(0), enYakin = harita().getMarkers().get(1);
        assertEquals(40.99, nokta.getPosition().latitude, 0);
        assertEquals("KADIKÖY", enYakin.getTitle());
        assertEquals("Konumunuza en yakın şube", enYakin.getSnippet());
        assertEquals("BEŞİKTAŞ", harita().getMarkers().get(2).getTitle());
        assertEquals("KADIKÖY | CAFERAĞA MAH. MODA CAD. NO:20 KADIKÖY/İSTANBUL | 0,2 KM", kart());
        // Tapping another branch's marker refills the card with that branch and its distance from
        // the device, here 896,6 KM written with a comma decimal.
        harita().clickMarker(isaret("ORTAHİSAR"));
        assertEquals("ORTAHİSAR | PAZARKAPI MAH. UZUN SK. NO:7 ORTAHİSAR/TRABZON | 896,6 KM", kart());

        // Moving the fix and pressing gps reruns the lookup: marker 0 follows the new position,
        // the card switches to the new nearest branch, and the other branches stay on the map.
        konum(39.92, 32.85);
        main.findViewById(R.id.gps).performClick();
        bekle();
        assertEquals(39.92, harita().getMarkers().get(0).getPosition().latitude, 0);
        assertEquals("KIZILAY | KIZILAY MAH. ATATÜRK BLV. NO:70 ÇANKAYA/ANKARA | 0,4 KM", kart());
        assertTrue(isaret("KADIKÖY") != null);
        assertFalse(ekran.pDialog.isShowing());
    }

    @Test
    public void ilVeIlceyeGoreSubeler() {
        ac(40.99, 29.03);
        // Choosing a province replaces the map content with four markers, the first no longer at
        // the device latitude, and the card shows that province's branch.
        sec(R.id.layout_il_seciniz, "İZM");
        assertEquals("İZMİR", yazi(R.id.txt_secilen_il));
        assertEquals(4, harita().getMarkers().size());
        assertEquals(38.4237, harita().getMarkers().get(0).getPosition().latitude, 0);
        assertEquals("ALSANCAK | ALSANCAK MAH. KIBRIS ŞEHİTLERİ CAD. NO:30 KONAK/İZMİR | 1,5 KM", kart());
        harita().clickMarker(isaret("KARŞIYAKA"));
        assertEquals("KARŞIYAKA", yazi(R.id.sube_adi));

        // A district narrows the same map further, to two markers.
        sec(R.id.layout_ilce_seciniz, "BOR");
        assertEquals("BORNOVA", yazi(R.id.txt_secilen_ilce));
        assertEquals(2, harita().getMarkers().size());
        assertEquals("BORNOVA | KAZIMDİRİK MAH. MUSTAFA KEMAL CAD. NO:15 BORNOVA/İZMİR | 0,5 KM", kart());
        assertFalse(ekran.pDialog.isShowing());
    }

    @Test
    public void yolTarifiVeSubeyiArama() {
        ac(40.99, 29.03);
        main.findViewById(R.id.yol_tarifi).performClick();
        Intent yol = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, yol.getAction());
        // Directions start at the device fix and end at the selected branch, which is the nearest
        // one until a marker is tapped.
        assertEquals("http://maps.google.com/maps?saddr=40.99,29.03&daddr=40.9893,29.0277", yol.getDataString());

        harita().clickMarker(isaret("LEVENT"));
        main.findViewById(R.id.yol_tarifi).performClick();
        // After LEVENT is tapped, the destination becomes that branch's coordinates while the
        // origin stays the same.
        assertEquals("http://maps.google.com/maps?saddr=40.99,29.03&daddr=41.0815,29.011", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.telefon_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof TelefonNumarasiDialog);
        assertEquals("0212 555 10 03", yazi(d.findViewById(R.id.telefonn)));
        d.findViewById(R.id.ara).performClick();
        Intent ara = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, ara.getAction());
        // The number goes into the tel: URI exactly as displayed, spaces included, and the dialog
        // closes after the call starts.
        assertEquals("tel:0212 555 10 03", ara.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void konumYokken() {
        // With no arguments, no location is planted and the screen is reached through the menu.
        ac();
        assertEquals("Konum Bilgisi alınamadı", mesaj());
        assertTrue(harita().getMarkers().isEmpty());
        assertFalse(ekran.pDialog.isShowing());
        AlertDialog ilk = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.gps).performClick();
        bekle();
        // A second gps press builds a new alert rather than reusing the first one, and the map
        // stays empty.
        assertNotSame(ilk, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Konum Bilgisi alınamadı", mesaj());
        assertTrue(harita().getMarkers().isEmpty());
    }

    /** The older screen, which nothing opens: its branches, then leaving it while a lookup runs. */
    @Test
    public void eskiEkranSubeleriVeAramadaAyrilma() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        konum(40.99, 29.03);
        // The fix is planted before the fragment is added, so its first lookup already has a
        // position.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, new PrimaryFragment()).commit();
        bekle();
        assertEquals(6, harita().getMarkers().size());
        assertEquals("KADIKÖY | CAFERAĞA MAH. MODA CAD. NO:20 KADIKÖY/İSTANBUL | 0,2 KM", kart());
        main.findViewById(R.id.gps).performClick();
        // commitNow swaps the fragment out synchronously, right after the gps press and before
        // bekle lets that lookup finish. The reply therefore lands after the screen is gone, and
        // the test passes if HosgeldinFragment is still in place afterwards.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, new HosgeldinFragment()).commitNow();
        bekle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof HosgeldinFragment);
    }

    @Test
    public void subesizIlceVeBaglantiHatalari() {
        ac(40.99, 29.03);
        sec(R.id.layout_il_seciniz, "ANK");
        assertEquals("KIZILAY", yazi(R.id.sube_adi));
        sec(R.id.layout_ilce_seciniz, "KEÇ");
        assertEquals("KEÇİÖREN", yazi(R.id.txt_secilen_ilce));
        // KEÇİÖREN yields no branch, so selecting it raises this alert and still closes the wait
        // dialog.
        assertEquals("Arama yaptığınız yerde şube bulunamadı.", mesaj());
        assertFalse(ekran.pDialog.isShowing());

        // With the stub server stopped, the lookup shows BAGLANTI_YOK and dismisses pDialog; the
        // server is restarted before the next step.
        StubServer.durdur();
        main.findViewById(R.id.gps).performClick();
        bekle();
        assertEquals(BAGLANTI_YOK, mesaj());
        assertFalse(ekran.pDialog.isShowing());
        StubServer.baslat();

        // With no active network the message is asserted without any bekle, so it appears
        // synchronously on the press.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.gps).performClick();
        assertEquals(BAGLANTI_YOK, mesaj());
    }
}
