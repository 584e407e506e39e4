/*
 * Checks the price result screens against the stub server. hesap fills the price form through
 * FiyatHesaplaTest and captures the intent the form starts, and ac builds FiyatHesaplaSonuc from
 * it, so each result comes from a real form reply. Assertions compare the labels with the "fiyat"
 * JSON carried in that intent rather than with fixed amounts, then check the map markers and route
 * line, the expandable breakdown and the follow-up screens. Tests that stop the stub server rely
 * on sunucuAcik to restart it afterwards. The last test instead feeds hand-written JSON to three
 * result classes.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaSonucEski;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.loginIslemleri.Giris_Activity;
import com.dorlazo.mngsmartapp.loginIslemleri.Uye_Ol_Activity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class FiyatHesaplaSonucTest extends UygulamaTesti {

    /**
     * The form values passed as olcu for most tests; one test passes null instead.
     */
    static final String[] KOLI = {"30", "20", "10", "1.5"};

    /** The price form's reply, as the form starts the result screen. */
    static Intent hesap(String gonderen, String alici, String[] olcu, int hizmet) {
        MainActivity main = FiyatHesaplaTest.formuAc(true);
        FiyatHesaplaTest.hesapla(main, gonderen, alici, olcu, hizmet, 0);
        // Only the started intent is kept and the form's MainActivity is left behind. The test
        // that stops the server calls hesap first, so the form still gets its reply.
        return shadowOf(main).getNextStartedActivity();
    }

    static FiyatHesaplaSonuc ac(Intent hesap) {
        // Built with the form's intent so the screen reads its fiyat extra; bekle then lets the
        // distance lookup and the map drawing finish.
        FiyatHesaplaSonuc s = Robolectric.buildActivity(FiyatHesaplaSonuc.class, hesap).setup().get();
        bekle();
        return s;
    }

    static String yazi(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static GoogleMap harita(Activity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    @After
    public void sunucuAcik() {
        // Restarts the stub server after every test, stopped or not, so a stopped server cannot
        // carry over into the next test.
        StubServer.baslat();
    }

    @Test
    public void fiyatDokumuHaritaVeMesafe() throws Exception {
        FiyatHesaplaSonuc s = ac(hesap("ANKARA", "İZMİR", KOLI, R.id.radio_oncelikli_kargo));
        // Expected values come from the same JSON the screen received, so the test holds for
        // whatever amounts the stub returns; each amount is shown with a " TL" suffix.
        JSONObject f = new JSONObject(s.getIntent().getStringExtra("fiyat"));
        assertEquals(f.getString("Genel_Toplam") + " TL", yazi(s, R.id.txt_genel_toplam));
        assertEquals(f.getString("Indirimsiz_Toplam") + " TL", yazi(s, R.id.txt_toplam));
        // The undiscounted total is drawn with the strike-through flag.
        assertTrue((((TextView) s.findViewById(R.id.txt_toplam)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(f.getString("Tasima_Ucreti") + " TL " + f.getString("Posta_Ucreti") + " TL " + f.getString("Kdv") + " TL",
                yazi(s, R.id.txt_taşıma_ücreti) + " " + yazi(s, R.id.txt_posta_hizmet_ücreti) + " " + yazi(s, R.id.txt_kdv));
        assertEquals("(Öncelikli Kargo)", yazi(s, R.id.txt_ozel_hizmet));
        assertEquals("( ANKARA - İZMİR )", yazi(s, R.id.txt_nereden_nereye));
        assertEquals(f.getString("Km") + " km", yazi(s, R.id.txt_km));
        // One marker per province, joined by a single polyline, with the camera already set.
        assertEquals(2, harita(s).getMarkers().size());
        assertEquals(1, harita(s).getPolylines().size());
        assertNotNull(harita(s).getCamera());

        View detay = s.findViewById(R.id.fiyat_layout), baslik = s.findViewById(R.id.fiyat_sonuc_başlık);
        // The title toggles the breakdown: the first click shows it and the second hides it.
        baslik.performClick();
        assertEquals(View.VISIBLE, detay.getVisibility());
        baslik.performClick();
        assertEquals(View.GONE, detay.getVisibility());

        s.findViewById(R.id.txt_bilgilendirme).performClick();
        // The info link's intent is used to build MobilSubeler, whose WebView is expected to load
        // the fixed page below.
        MobilSubeler subeler = Robolectric.buildActivity(MobilSubeler.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals("https://service.acme.example/mobilweb/atdisialan_v2/index.html",
                shadowOf((WebView) subeler.findViewById(R.id.web_mobil_subeler)).getLastLoadedUrl());
        s.findViewById(R.id.btn_kapat).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void ayniIldeDosyaTekIsaretVeGeri() {
        FiyatHesaplaSonuc s = ac(hesap("İSTANBUL", "İSTANBUL", null, R.id.radio_standart));
        // The same province at both ends gives one marker, a "0 m" distance, and no
        // special-service label for the standard service.
        assertEquals(1, harita(s).getMarkers().size());
        assertEquals("0 m", yazi(s, R.id.txt_km));
        assertEquals(View.GONE, s.findViewById(R.id.txt_ozel_hizmet).getVisibility());
        s.onBackPressed();
        assertTrue(s.isFinishing());
    }

    @Test
    public void kuryeCagirMisafirGiriseVeUyeligeGider() throws Exception {
        Intent hesap = hesap("KONYA", "GAZİANTEP", KOLI, R.id.radio_standart);
        FiyatHesaplaSonuc s = ac(hesap);
        s.findViewById(R.id.btn_kurye_cagir).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kurye çağır işlemi için önce üye olmanız ya da giriş yapmanız gerekmektedir.", shadowOf(d).getMessage().toString());
        assertEquals("Üye ol", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button leads to Giris_Activity and finishes the result screen, while the
        // positive one, labelled "Üye ol", leads to Uye_Ol_Activity.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        bekle();
        assertEquals(Giris_Activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        // The screen finished above, so a new one is built from the same form intent.
        s = ac(hesap);
        s.findViewById(R.id.btn_kurye_cagir).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals(Uye_Ol_Activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mesafeServisiYokkenHaritaCizilir() {
        Intent hesap = hesap("TRABZON", "ADANA", KOLI, R.id.radio_standart);
        // The server is stopped only after the form's reply has been captured, so only the result
        // screen's own distance request fails. The distance label stays empty while the markers
        // and route are still drawn.
        StubServer.durdur();
        FiyatHesaplaSonuc s = ac(hesap);
        assertEquals("", yazi(s, R.id.txt_km));
        assertEquals(2, harita(s).getMarkers().size());
        assertEquals(1, harita(s).getPolylines().size());
    }

    /** Each result screen: a price without its insurance amount shows the error; an empty distance reply closes the wait; the map is drawn. */
    @Test
    public void eksikTutarBosCevapVeHarita() {
        // A hand-written reply using comma decimals. The replace below has to match the
        // Sigorta_Bedeli pair and its trailing comma exactly in order to drop it.
        String fiyat = "{\"Posta_Ucreti\":\"0,5\",\"Sigorta_Bedeli\":\"0,75\",\"gonderici_il\":\"İSTANBUL\",\"alıcı_il\":\"ANKARA\",\"gonderici_enlem\":\"41\","
                + "\"gonderici_boylam\":\"29\",\"alıcı_enlem\":\"39,9\",\"alıcı_boylam\":\"32,8\"}";
        Robolectric.buildActivity(MainActivity.class).setup();   // the app's start measures the screen the pins are sized by
        for (Class<? extends Activity> ekran : Arrays.asList(FiyatHesaplaSonuc.class, YeniFiyatHesaplaSonuc.class, FiyatHesaplaSonucEski.class)) {
            Robolectric.buildActivity(ekran, new Intent().putExtra("fiyat", fiyat.replace("\"Sigorta_Bedeli\":\"0,75\",", "")).putExtra("kurye_cagir_bilgileri", "{}")).setup();
            bekle();
            // Without Sigorta_Bedeli, each screen shows the price error alert, read through
            // FiyatHesaplaTest.mesaj.
            assertEquals("Fiyat bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz", FiyatHesaplaTest.mesaj());
            Activity s = Robolectric.buildActivity(ekran, new Intent().putExtra("fiyat", fiyat).putExtra("kurye_cagir_bilgileri", "{}")).setup().get();
            Dialog bekleme = ShadowDialog.getLatestDialog();
            assertTrue(bekleme.isShowing());
            ((IServiceResult) s).onResult("", 2);
            assertFalse(bekleme.isShowing());
            bekle();
            assertEquals(2, harita(s).getMarkers().size());
        }
    }
}
