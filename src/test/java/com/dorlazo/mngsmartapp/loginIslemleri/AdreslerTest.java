/*
 * Covers the saved sender and receiver addresses in ProfilBilgilerim against StubServer. profiliAc
 * logs in the seeded user through preferences, opens the profile from the drawer and keeps it in
 * profil, which the other helpers read. baskaCihaz changes the address book directly on the
 * server, so the screen shows the change only after profil.onRefresh, or when the screen is opened
 * afterwards. The dialog helpers open a form, type into it, pick the province and district through
 * the search dialog and save it, calling bekle() after each step that waits on the app.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaFragmentEski;
import com.dorlazo.mngsmartapp.internet.Service_Handler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Saved addresses in the profile screen (seeded user: senders EV, İŞ; recipients ANNEM, MEHMET). */
public class AdreslerTest extends UygulamaTesti {
    ProfilBilgilerim profil;

    /** Logged in as the seeded user, opens the profile from the drawer. */
    void profiliAc() {
        // Stores name, surname, phone, user id 1001 and the login flag, so MainActivity starts
        // with this member logged in and the drawer offers the profile item.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("isim", "AYŞE")
                .putString("soyadı", "YILMAZ").putString("telefon", "5321234567").putString("kullanıcı_id", "1001").putBoolean("login", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.profil, 0);
        // The profile is built from the intent that the drawer item started, so it receives the
        // same extras the app passes.
        profil = Robolectric.buildActivity(ProfilBilgilerim.class, shadowOf(main).getNextStartedActivity()).setup().get();
        bekle();
    }

    /** Another device changes the address book (same service calls the app makes). */
    static void baskaCihaz(String sorgu) {
        // The query is appended to publicMethods.url and the reply is ignored; the tests read the
        // effect back from the screen.
        new Service_Handler().makeServiceCall(publicMethods.url + "token=YOUR_API_TOKEN&format=json&" + sorgu, 1);
    }

    String yazi(int id) { return ((TextView) profil.findViewById(id)).getText().toString(); }

    boolean gorunur(int id) { return profil.findViewById(id).getVisibility() == View.VISIBLE; }

    static String mesaj() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString(); }

    static void yaz(Dialog d, int id, String metin) { ((EditText) d.findViewById(id)).setText(metin); }

    /** Taps the province or district field and picks from Search_Activity. */
    static void sec(Dialog d, int alan, String secim) {
        d.findViewById(alan).performClick();
        bekle();
        // The picker opens as a new dialog, and its search field is edt_il whether the province or
        // the district was tapped.
        AutoCompleteTextView ara = (AutoCompleteTextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_il);
        ara.setText(secim);
        // Calls the listener directly with position 0 and a null parent and view, so this would
        // throw if the listener used either of those arguments.
        ara.getOnItemClickListener().onItemClick(null, null, 0, 0);
        bekle();
    }

    static void kaydet(Dialog d) {
        d.findViewById(R.id.btn_Adres_kaydet).performClick();
        bekle();
    }

    Dialog ac(int buton) {
        profil.findViewById(buton).performClick();
        bekle();
        // Returns the latest dialog, which is the form that was meant to open only if the click
        // actually opened one.
        return ShadowDialog.getLatestDialog();
    }

    /** Adds ALİ KAYA's receiver address in Antalya under the given title and phone. */
    void aliciEkle(String baslik, String telefon) {
        Dialog d = ac(R.id.btn_alıcı_adres_ekle);
        yaz(d, R.id.edt_adres_baslığı, baslik);
        yaz(d, R.id.edt_adres_isim, "ALİ");
        yaz(d, R.id.edt_adres_soyad, "KAYA");
        yaz(d, R.id.edt_tel_kimlik, telefon);
        yaz(d, R.id.edt_adress, "12. SK.");
        yaz(d, R.id.edt_kapı_no, "3");
        sec(d, R.id.edt_il, "ANTALYA");
        sec(d, R.id.edt_ilce, "LİMAN");
        kaydet(d);
    }

    void sil(int buton) {
        profil.findViewById(buton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
    }

    @Test
    public void slotlarMaldenDolarVeYenilenir() {
        profiliAc();
        assertEquals("EV", yazi(R.id.gonderici_adres_baslıgı_1));
        assertEquals("MODA BAHARİYE CAD. GÜNEŞ APT. NO: 12 KADIKÖY İSTANBUL", yazi(R.id.txt_adres));
        assertEquals("( KADIKÖY ŞUBE  )", yazi(R.id.sube_adi_1));
        assertEquals("İŞ", yazi(R.id.gonderici_adres_baslık_2));
        assertEquals("FATMA YILMAZ", yazi(R.id.txt_alıcı_adres_isim1));
        assertEquals("MEHMET -", yazi(R.id.alıcı_adres_baslık_2));
        // With two senders and two receivers, the third slots and the sender select button stay
        // hidden.
        assertFalse(gorunur(R.id.gonderici_adres_3) || gorunur(R.id.alıcı_adres_3) || gorunur(R.id.btn_gonderici_adres_sec));

        // MAS removes address 5001, the first sender, so after the refresh İŞ moves up to slot 1
        // and slot 2 hides. AAK then adds a third receiver, which fills slot 3 and shows the
        // receiver select button.
        baskaCihaz("service=MAS&intmusadresno=5001");
        baskaCihaz("service=AAK&anamusteri=1001&ad=ALİ&soyad=KAYA&adresisim=DAYIM&adresilcekod=0702&adressemt=LİMAN&adres=12%20SK.&kapino=3");
        profil.onRefresh();
        bekle();
        assertEquals("İŞ", yazi(R.id.gonderici_adres_baslıgı_1));
        assertFalse(gorunur(R.id.gonderici_adres_2));
        assertEquals("DAYIM -", yazi(R.id.alıcı_adres_baslık_3));
        assertTrue(gorunur(R.id.btn_alıcı_adres_sec));
    }

    @Test
    public void gondericiVeAliciAdresiEklenir() {
        profiliAc();
        Dialog d = ac(R.id.btn_gonderici_adres_ekle);
        yaz(d, R.id.edt_adres_baslığı, "DEPO");
        yaz(d, R.id.edt_adress, "KIBRIS ŞEHİTLERİ CAD.");
        sec(d, R.id.edt_il, "İZMİR");
        sec(d, R.id.edt_ilce, "BOSTANLI");
        // The first save has no door number and is refused with an alert. The form stays open with
        // its text, so only the number is added before saving again.
        kaydet(d);
        assertEquals("Adresin içinde kapı numarası olmadığı için adres kaydedilemedi. Lütfen kapı numarası giriniz.", mesaj());
        yaz(d, R.id.edt_kapı_no, "7");
        kaydet(d);
        assertFalse(d.isShowing());
        assertEquals("DEPO", yazi(R.id.gonderici_adres_baslık_3));
        assertEquals("BOSTANLI KIBRIS ŞEHİTLERİ CAD. NO 7 KARŞIYAKA İZMİR", yazi(R.id.txt_adres3));
        assertEquals("( KARŞIYAKA ŞUBE )", yazi(R.id.sube_adi_3));

        aliciEkle("DAYIM", "05051234567");
        assertEquals("ALİ KAYA", yazi(R.id.txt_alıcı_adres_isim3));
        assertEquals("LİMAN 12. SK. NO 3 KONYAALTI ANTALYA", yazi(R.id.txt_alıcı_adres3));
    }

    @Test
    public void adresDuzenlenir() {
        profiliAc();
        Dialog d = ac(R.id.btn_adres_duzenle);
        // The edit form opens filled from the slot, the district field included.
        assertEquals("MODA", ((TextView) d.findViewById(R.id.edt_ilce)).getText().toString());
        yaz(d, R.id.edt_adres_baslığı, "");
        kaydet(d);
        assertEquals("Lütfen bir adres başlığı giriniz.", mesaj());
        yaz(d, R.id.edt_adres_baslığı, "EVİM");
        yaz(d, R.id.edt_kapı_no, "14");
        kaydet(d);       // the sender edit carries its token as adreskontroltoken
        assertEquals("Adres bilgileriniz başarı ile güncellendi.", ShadowToast.getTextOfLatestToast());
        assertEquals("EVİM", yazi(R.id.gonderici_adres_baslıgı_1));
        assertEquals("MODA BAHARİYE CAD. GÜNEŞ APT. NO 14 KADIKÖY İSTANBUL", yazi(R.id.txt_adres));

        d = ac(R.id.btn_alıcı_adres_duzenle2);
        sec(d, R.id.edt_ilce, "BOSTANLI");
        kaydet(d);
        assertFalse(d.isShowing());
        // Only the district of the second receiver is changed; the rest of the address keeps its
        // stored values.
        assertEquals("BOSTANLI KIBRIS ŞEHİTLERİ CAD. NO 41 KARŞIYAKA İZMİR", yazi(R.id.txt_alıcı_adres2));
    }

    @Test
    public void adresSilinir() {
        profiliAc();
        sil(R.id.btn_alıcı_adres_sil);
        assertEquals("Adres başarıyla silindi.", ShadowToast.getTextOfLatestToast());
        // The deleted slot hides immediately, before any refresh. After the refresh, the remaining
        // receiver moves up to slot 1.
        assertFalse(gorunur(R.id.alıcı_adres_1));
        profil.onRefresh();
        bekle();
        assertEquals("MEHMET DEMİR", yazi(R.id.txt_alıcı_adres_isim1));
        assertFalse(gorunur(R.id.alıcı_adres_2));
    }

    @Test
    public void uctenFazlaAdrestenSecilir() {
        // as before the courier screen was ever opened: its slots are empty
        FiyatHesaplaFragmentEski.aliciAktifMi = false;
        // These static fields outlive a single test in the same JVM, so they are reset here; all
        // three are set to one shared new empty JSONObject.
        FiyatHesaplaFragmentEski.gonderici_adres_ilk = FiyatHesaplaFragmentEski.gonderici_adres_ikinci = FiyatHesaplaFragmentEski.gonderici_adres_ücüncü = new JSONObject();
        // Two MAK calls add senders DEPO and ATÖLYE before the profile opens, which makes four
        // senders; slot 3 shows the first of the extra ones.
        baskaCihaz("service=MAK&intmusno=1001&adresisim=DEPO&adresilcekod=3501&adressemt=ALSANCAK&adres=KIBRIS%20CAD.&kapino=9");
        baskaCihaz("service=MAK&intmusno=1001&adresisim=ATÖLYE&adresilcekod=0601&adressemt=KIZILAY&adres=ZİYA%20GÖKALP%20CAD.&kapino=2");
        profiliAc();
        assertEquals("DEPO", yazi(R.id.gonderici_adres_baslık_3));
        Dialog liste = ac(R.id.btn_gonderici_adres_sec);
        ListView satirlar = (ListView) liste.findViewById(R.id.listAdresler);
        assertEquals(4, satirlar.getAdapter().getCount());
        // Index 3 is the fourth sender, ATÖLYE. Picking it closes the list and puts it into slot 3
        // in place of DEPO.
        satirlar.performItemClick(null, 3, 3);
        assertFalse(liste.isShowing());
        assertEquals("ATÖLYE", yazi(R.id.gonderici_adres_baslık_3));
        assertEquals("KIZILAY ZİYA GÖKALP CAD. NO 2 ÇANKAYA ANKARA", yazi(R.id.txt_adres3));
    }

    @Test
    public void sunucuDurumlari() {
        profiliAc();
        // Removes the first receiver on the server, so the app's own delete below finds the
        // address gone and the slot stays visible.
        baskaCihaz("service=MAS&intmusadresno=5003");
        sil(R.id.btn_alıcı_adres_sil);          // 115: already gone
        assertEquals("Adresiniz silinemedi. Lütfen tekrar deneyiniz.", mesaj());
        assertTrue(gorunur(R.id.alıcı_adres_1));

        // Removes the first sender on the server, so saving its edit form fails.
        baskaCihaz("service=MAS&intmusadresno=5001");
        Dialog d = ac(R.id.btn_adres_duzenle);  // 141: the server's message
        kaydet(d);
        assertEquals("Adres bulunamadı.", mesaj());

        aliciEkle("OFİS", "2121234567");         // 404 among 401-411: the server's message
        assertEquals("Alıcı cep telefonu hatalı.", mesaj());

        for (String no : new String[]{"5002", "5004"}) baskaCihaz("service=MAS&intmusadresno=" + no);
        profil.onRefresh();                      // 131: no addresses left, every slot hidden
        bekle();
        assertFalse(gorunur(R.id.gonderici_adres_2) || gorunur(R.id.alıcı_adres_1) || gorunur(R.id.alıcı_adres_2));

        StubServer.durdur();
        // d is the edit form kept from above. With the server stopped, the save fails with the
        // connection alert and the form stays open.
        kaydet(d);
        assertEquals("Bağlantı başarısız oldu.Lütfen cihazınızın internet bağlantısını kontrol ediniz.", mesaj());
        assertTrue(d.isShowing());
        StubServer.baslat();
    }
}
