/*
 * Drives the price form of MainActivity under Robolectric. formuAc opens the form, ilSec picks a
 * province through its search dialog, hesapla fills the shipment and presses calculate, and mesaj
 * reads the newest alert. Each test then checks either the FiyatHesaplaSonuc intent and its JSON
 * extras or a warning text. One test stops StubServer to reach the connection failure, and the
 * @After method starts it again, so every test begins with it running.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.InstantAutoComplete;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class FiyatHesaplaTest extends UygulamaTesti {

    /** Opens the price form from the menu (menu true) or the home screen's button. */
    static MainActivity formuAc(boolean menu) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the menu item or the home button is touched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        // Flag 0 runs the menu item's action directly, without opening the drawer; both branches
        // must end on the same form for the tests to share them.
        if (menu) ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.fiyat_hesaplama, 0);
        else main.findViewById(R.id.layout_fiyat_hesaplama).performClick();
        bekle();
        return main;
    }

    /** Taps the province row and picks the province in Search_Activity. */
    static void ilSec(MainActivity main, int satir, String il) {
        main.findViewById(satir).performClick();
        // The province search field is read from the newest dialog, not from the activity, so the
        // row click must be what opened that dialog.
        InstantAutoComplete ara = (InstantAutoComplete) ShadowDialog.getLatestDialog().findViewById(R.id.edt_il);
        ara.setText(il);
        // Calling the item listener by hand with position 0 acts as a tap on the first suggestion
        // for the typed name; the parent argument is null, so the listener may use only the view
        // and position.
        ara.getOnItemClickListener().onItemClick(null, ara, 0, 0);
    }

    /** Fills the form (olcu null: a document; en, boy, yükseklik, ağırlık) and presses Hesapla. */
    static void hesapla(MainActivity main, String gonderen, String alici, String[] olcu, int hizmet, int kampanya) {
        ilSec(main, R.id.kisi_bilgileri, gonderen);
        ilSec(main, R.id.alıcı_il, alici);
        // A null olcu checks the document radio and types no sizes; otherwise the package radio is
        // checked first, before the size fields are filled.
        main.findViewById(olcu == null ? R.id.radio_dosya : R.id.radio_paket).performClick();
        int[] alanlar = {R.id.edit_en, R.id.edit_boy, R.id.edit_yükseklik, R.id.edit_agirlik};
        // The null check sits in the loop condition, so documents skip the loop; a package array
        // needs four entries in the order of alanlar.
        for (int i = 0; olcu != null && i < 4; i++) ((EditText) main.findViewById(alanlar[i])).setText(olcu[i]);
        // hizmet is the id of a service radio button, clicked after the sizes so the last clicked
        // service is the one sent.
        main.findViewById(hizmet).performClick();
        ((Spinner) main.findViewById(R.id.spinner_kampanyalar)).setSelection(kampanya);
        main.findViewById(R.id.btn_hesaplama).performClick();
        bekle();
    }

    static String mesaj() {
        // Only the newest alert is read, so a step that raises no dialog would be judged on an
        // earlier warning's text; yalnizNoktaOlanOlcu checks against that with assertNotSame.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @After
    public void sunucuAcik() {
        // Runs after each test, so a test that called StubServer.durdur() leaves the server
        // started for the next one.
        StubServer.baslat();
    }

    @Test
    public void paketVeDosyaFiyati() throws Exception {
        MainActivity main = formuAc(true);
        Spinner kampanyalar = (Spinner) main.findViewById(R.id.spinner_kampanyalar);
        // Four campaigns, with the no-campaign entry at index 0 and selected by default.
        assertEquals(4, kampanyalar.getCount());
        assertEquals("Kampanya kullanmadan", kampanyalar.getSelectedItem());
        hesapla(main, "ANKARA", "İZMİR", new String[]{"30", "20", "10", "1.5"}, R.id.radio_oncelikli_kargo, 1);
        Intent sonuc = shadowOf(main).getNextStartedActivity();
        assertEquals(FiyatHesaplaSonuc.class.getName(), sonuc.getComponent().getClassName());
        // The form's activity finishes once it has started the result screen.
        assertTrue(main.isFinishing());
        JSONObject fiyat = new JSONObject(sonuc.getStringExtra("fiyat"));
        // 625 km, desi 2 > 1.5 kg: 22 TL, 30% priority, 10% MOBIL10 discount, 18% VAT
        assertEquals("22,00 6,60 2,20 40,91 625 (Öncelikli Kargo) ANKARA İZMİR", fiyat.getString("Tasima_Ucreti") + " " + fiyat.getString("Ozel_Hizmet_Ucreti")
                + " " + fiyat.getString("Indirim") + " " + fiyat.getString("Genel_Toplam") + " " + fiyat.getString("Km") + " " + fiyat.getString("hizmet_turu")
                + " " + fiyat.getString("gonderici_il") + " " + fiyat.getString("alıcı_il"));
        // Sizes go out as JSON numbers. The extra also holds the service and shipment codes and
        // the campaign index chosen above.
        assertEquals("{\"en\":30,\"boy\":20,\"yükseklik\":10,\"ağırlık\":1.5,\"kargo_cins\":\"3\",\"gonderitipi\":\"7\",\"secili_kampanya\":1}",
                sonuc.getStringExtra("kurye_cagir_bilgileri"));

        main = formuAc(false);
        // The priority click made first must not survive: with standard clicked last in hesapla,
        // Ozel_Hizmet_Ucreti comes back as 0,00.
        main.findViewById(R.id.radio_oncelikli_kargo).performClick();   // then back to standard
        hesapla(main, "İSTANBUL", "TRABZON", null, R.id.radio_standart, 0);
        sonuc = shadowOf(main).getNextStartedActivity();
        fiyat = new JSONObject(sonuc.getStringExtra("fiyat"));
        // hizmet_turu is empty for standard service, so the joined string ends in a single space.
        assertEquals("17,00 0,00 0,00 ", fiyat.getString("Tasima_Ucreti") + " " + fiyat.getString("Ozel_Hizmet_Ucreti") + " " + fiyat.getString("Indirim")
                + " " + fiyat.getString("hizmet_turu"));
        // A document has desi 0; the default of -1 would show up only if the extra were missing.
        assertEquals(0d, sonuc.getDoubleExtra("desi", -1), 0);
        assertTrue(sonuc.getStringExtra("kurye_cagir_bilgileri").contains("\"kargo_cins\":\"1\",\"gonderitipi\":\"1\""));
    }

    @Test
    public void eksikBilgiUyarilari() {
        MainActivity main = formuAc(true);
        // The warnings come in a fixed order: sender province, receiver province, shipment type,
        // then sizes. Each step supplies one more field to reach the next warning.
        main.findViewById(R.id.btn_hesaplama).performClick();
        assertEquals("Lütfen gönderici il seçiniz.", mesaj());
        ilSec(main, R.id.kisi_bilgileri, "BURSA");
        main.findViewById(R.id.btn_hesaplama).performClick();
        assertEquals("Lütfen alıcı il seçiniz.", mesaj());
        ilSec(main, R.id.alıcı_il, "KONYA");
        main.findViewById(R.id.btn_hesaplama).performClick();
        assertEquals("Lütfen gönderi türü seçiniz.", mesaj());
        main.findViewById(R.id.radio_paket).performClick();
        ((EditText) main.findViewById(R.id.edit_en)).setText("40");
        main.findViewById(R.id.btn_hesaplama).performClick();
        bekle();
        // With only the width typed, the other three sizes are empty, which counts as incomplete.
        assertEquals("Lütfen gönderi bilgilerini eksiksiz giriniz.", mesaj());
        // None of the refused attempts started a result screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A size typed as a lone "." is incomplete information, on this form and on the newer one. */
    @Test
    public void yalnizNoktaOlanOlcu() {
        MainActivity main = formuAc(true);
        hesapla(main, "ADANA", "ANTALYA", new String[]{"20", ".", "20", "1"}, R.id.radio_standart, 0);
        // The first alert is kept so the newer form can be shown to raise a dialog of its own.
        AlertDialog uyari = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lütfen gönderi bilgilerini eksiksiz giriniz.", mesaj());
        // commitNow swaps YeniFiyatHesaplaFragment into the same container at once, so hesapla
        // finds its views through main by the same ids.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, new YeniFiyatHesaplaFragment()).commitNow();
        // On the newer form the lone dot is in the weight field instead of a length.
        hesapla(main, "ADANA", "ANTALYA", new String[]{"20", "20", "20", "."}, R.id.radio_standart, 0);
        assertNotSame(uyari, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Lütfen gönderi bilgilerini eksiksiz giriniz.", mesaj());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sunucununReddettigiVeUlasilamayanHesap() {
        MainActivity main = formuAc(true);
        hesapla(main, "ADANA", "ANTALYA", new String[]{"20", "20", "20", "1"}, R.id.radio_standart, 2);
        // Campaign 2 with a package is refused, and the reason is shown in an alert rather than a
        // result screen.
        assertEquals("Dosya Gönderilerinde %20 İndirim kampanyası bu gönderi türünde geçerli değildir.", mesaj());
        // Taking desi as volume over 3000, which gives desi 2 for 30x20x10 in the first test,
        // 100x60x60 = 360000 gives 120 desi, over the 100 limit in the message.
        hesapla(main, "ADANA", "ANTALYA", new String[]{"100", "60", "60", "12"}, R.id.radio_aksam_teslimat, 0);
        assertEquals("En fazla 100 desi/kg gönderinin fiyatı hesaplanabilir. Lütfen şubemize başvurunuz.", mesaj());
        StubServer.durdur();
        // The form is still filled from the last attempt, so only the stopped server changes the
        // outcome.
        main.findViewById(R.id.btn_hesaplama).performClick();
        bekle();
        assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", mesaj());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
