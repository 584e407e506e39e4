/*
 * Exercises the older courier-call flow in FiyatHesaplaFragmentEski. uyeGirisi stores a member
 * login in the default SharedPreferences and opens MainActivity. The fragment then loads saved
 * addresses and campaigns, and the test fills the shipment, packaging, payment and date. The
 * calculate button starts FiyatHesaplaSonuc, whose courier button asks for confirmation and sends
 * the request. The helpers share the main field, so uyeGirisi must run before menudenAc or
 * hesapla. Some tests stop StubServer, and the @After method starts it again.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.fiyatHesaplama.FiyatHesaplaSonuc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class KuryeCagirTest extends UygulamaTesti {
    /**
     * Set by uyeGirisi and replaced in fiyatSonucundanGelinceFormDolar; menudenAc and hesapla both
     * read from it.
     */
    MainActivity main;

    @After
    public void sunucuAcik() {
        // Restarts the server after any test that stopped it, so the next test's calls do not
        // fail.
        StubServer.baslat();
    }

    /** The member's saved login (as Giris_Activity keeps it), then the main screen. */
    MainActivity uyeGirisi() {
        // commit() writes at once, so the login values are already stored when MainActivity is
        // built on the next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("isim", "AYŞE").putString("soyadı", "YILMAZ")
                .putString("telefon", "5321234567").putString("kullanıcı_id", "1001").putBoolean("login", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        return main;
    }

    FiyatHesaplaFragmentEski menudenAc() {
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.kurye_cagir, 0);
        bekle();
        // The fragment in containerView is cast to the old form, so the cast fails if the menu
        // item placed any other fragment there.
        return (FiyatHesaplaFragmentEski) main.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    static String mesaj() {
        // String.valueOf turns a null message into the text "null" instead of throwing on
        // toString.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static void tikla(Dialog d, int id) {
        d.findViewById(id).performClick();
        // bekle() runs after every dialog click, before the caller checks the outcome.
        bekle();
    }

    static void yaz(Dialog d, int id, String yazi) {
        ((TextView) d.findViewById(id)).setText(yazi);
    }

    static void evet() {
        // Presses the positive button of the newest alert, so the alert to confirm must be the
        // last one shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
    }

    /** Picks the day so many days from today in the screen's date picker. */
    static String gunSec(FiyatHesaplaFragmentEski e, int gun) {
        // Clicking the date field opens a DatePickerDialog, which is taken as the newest dialog.
        e.txt_neZaman.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, gun);
        // Calendar months are zero-based, as DatePickerDialog.updateDate expects, so c's fields
        // are passed on unchanged.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        // Returns the chosen day as dd-MM-yyyy with Locale.US digits, the format the date field is
        // compared against.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Enough choices, together with the preselected addresses, for a calculation to go through in
     * kampanyalarGelmedenFiyatHesaplanir.
     */
    static void dosyaNakit(FiyatHesaplaFragmentEski e) {
        e.radio_dosya.performClick();
        e.radio_gonderici_odemeli.performClick();
        e.radio_nakit.performClick();
    }

    FiyatHesaplaSonuc hesapla(FiyatHesaplaFragmentEski e) {
        e.btn_hesaplama.performClick();
        bekle();
        // Takes the started intent off main. If no result screen was started, i is null and the
        // next line throws, so failing checks show up here.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(FiyatHesaplaSonuc.class.getName(), i.getComponent().getClassName());
        // The result activity is built from that same intent, so its screen is driven by the
        // extras the form put in.
        FiyatHesaplaSonuc s = Robolectric.buildActivity(FiyatHesaplaSonuc.class, i).setup().get();
        bekle();
        return s;
    }

    static String yazi(FiyatHesaplaSonuc s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void menudenKuryeCagrilir() {
        uyeGirisi();
        FiyatHesaplaFragmentEski e = menudenAc();
        // The second address slot on each side shows the saved addresses loaded when the form
        // opens.
        assertEquals("İŞ", e.gonderici_adres_baslıgı_2.getText().toString());
        assertEquals("MEHMET", e.alıcı_adres_baslık_2.getText().toString());
        // The route checked on the result screen, İSTANBUL - İZMİR, follows from choosing these
        // two addresses.
        e.gonderici_adres_2.performClick();
        e.alıcı_adres_2.performClick();
        e.radio_paket.performClick();
        e.edt_en.setText("30");
        e.edt_boy.setText("20");
        e.edt_yükseklik.setText("10");
        e.edt_ağırlık.setText("3");
        e.edit_adet_sayisi.setText("2");
        e.ambalaj_secimi.performClick();
        bekle();
        Dialog ambalaj = ShadowDialog.getLatestDialog();
        ListView liste = (ListView) ambalaj.findViewById(R.id.lst_ambalaj_listesi);
        // In the packaging list, row 1's label carries the remaining stock on a second line.
        assertEquals("KÜÇÜK KOLİ\n( Kalan Stok : 70 )", ((TextView) liste.getChildAt(1).findViewById(R.id.txt_ambalaj_ismi)).getText().toString());
        ((NumberPicker) liste.getChildAt(1).findViewById(R.id.numberPicker1)).setValue(1);
        // Picking one box lists it on the form with its count in parentheses.
        tikla(ambalaj, R.id.btn_sec);
        assertEquals("KÜÇÜK KOLİ ( 1 )", e.txt_ambalaj_listesi.getText().toString().trim());
        e.radio_oncelikli_kargo.performClick();
        e.radio_gonderici_odemeli.performClick();
        e.radio_kredi_kartı.performClick();
        e.check_alıcı_sms.setChecked(true);
        e.spinner_kampanyalar.setSelection(1);
        // A day ten days ahead is not a marked day and is refused with an alert; two days ahead is
        // accepted and written into edit_takvim in the same format gunSec returns.
        gunSec(e, 10);
        assertEquals("Lütfen takvimde işaretli olan günlerden birini seçiniz.", mesaj());
        assertEquals(gunSec(e, 2), e.edit_takvim.getText().toString());

        FiyatHesaplaSonuc s = hesapla(e);
        // The packaging fee comes from the box picked above, and the discount from the campaign at
        // spinner index 1.
        assertEquals("4,00 TL", yazi(s, R.id.txt_ambalaj));
        assertEquals("3,80 TL", yazi(s, R.id.txt_indirim));
        assertEquals("( İSTANBUL - İZMİR )", yazi(s, R.id.txt_nereden_nereye));
        s.findViewById(R.id.btn_kurye_cagir).performClick();
        // The trailing space is part of the confirmation text.
        assertEquals("Kurye talebinizi onaylıyor musunuz ? ", mesaj());
        evet();
        // The first evet confirms the request; the second closes this success alert, and the
        // result screen then starts MainActivity.
        assertEquals("Kurye çağırma işleminiz 88000101 ihbar numarası ile gerçekleştirilmiştir.", mesaj());
        evet();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kampanyalarGelmedenFiyatHesaplanir() {
        uyeGirisi();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.kurye_cagir, 0);
        // Idling the main looper runs the menu action. The two queued background tasks are then
        // run one at a time with arkaPlan.runNext(), so the server can be stopped between them.
        shadowOf(Looper.getMainLooper()).idle();
        arkaPlan.runNext(); // addresses
        StubServer.durdur();
        arkaPlan.runNext(); // campaigns: the connection drops
        StubServer.baslat();
        // With the server back up, the calculation must still succeed even though the campaign
        // list never loaded.
        bekle();
        FiyatHesaplaFragmentEski e = (FiyatHesaplaFragmentEski) main.getSupportFragmentManager().findFragmentById(R.id.containerView);
        dosyaNakit(e);
        // hesapla's own assertion is the check here: a result screen was started.
        hesapla(e);
    }

    @Test
    public void fiyatSonucundanGelinceFormDolar() {
        uyeGirisi();
        // The extras are built by hand as the result screen would receive them. Sizes are strings
        // here, and fiyat's coordinates use comma decimals.
        Intent i = new Intent(main, FiyatHesaplaSonuc.class).putExtra("kurye_cagir_bilgileri",
                "{\"en\":\"40\",\"boy\":\"30\",\"yükseklik\":\"20\",\"ağırlık\":\"5\",\"kargo_cins\":\"3\",\"gonderitipi\":\"8\",\"secili_kampanya\":2}")
                .putExtra("fiyat", "{\"Posta_Ucreti\":\"0,5\",\"Sigorta_Bedeli\":\"0,75\",\"gonderici_enlem\":\"41\",\"gonderici_boylam\":\"29\",\"alıcı_enlem\":\"39,9\",\"alıcı_boylam\":\"32,8\"}");
        FiyatHesaplaSonuc s = Robolectric.buildActivity(FiyatHesaplaSonuc.class, i).setup().get();
        bekle();
        s.findViewById(R.id.btn_kurye_cagir).performClick();
        // The courier button finishes the result screen; the intent it starts is used below to
        // build the new MainActivity.
        assertTrue(s.isFinishing());
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        bekle();
        // The toolbar title shows that MainActivity opened the courier form straight from that
        // intent.
        assertEquals("KURYE ÇAĞIR", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        FiyatHesaplaFragmentEski e = (FiyatHesaplaFragmentEski) main.getSupportFragmentManager().findFragmentById(R.id.containerView);
        assertEquals("40 30 20 5", e.edt_en.getText() + " " + e.edt_boy.getText() + " " + e.edt_yükseklik.getText() + " " + e.edt_ağırlık.getText());
        // The package and evening-delivery radios are restored from kargo_cins and gonderitipi,
        // and the spinner position from secili_kampanya.
        assertTrue(e.radio_paket.isChecked() && e.radio_aksam_teslimat.isChecked());
        assertEquals(2, e.spinner_kampanyalar.getSelectedItemPosition());
        // The sender's first slot still shows the member's saved address, alongside the restored
        // shipment data.
        assertEquals("EV", e.gonderici_adres_baslıgı_1.getText().toString());
    }

    @Test
    public void adresEklenirSecilirDuzenlenir() {
        uyeGirisi();
        // Opens the same form through the home screen's courier tile instead of the menu.
        main.findViewById(R.id.layout_kurye_cagir).performClick();
        bekle();
        FiyatHesaplaFragmentEski e = (FiyatHesaplaFragmentEski) main.getSupportFragmentManager().findFragmentById(R.id.containerView);
        e.btn_alıcı_adres_ekle.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        yaz(d, R.id.edt_adres_isim, "ALİ");
        yaz(d, R.id.edt_adres_soyad, "KAYA");
        yaz(d, R.id.edt_adres_baslığı, "OFİS");
        yaz(d, R.id.edt_adress, "ATATÜRK BLV.");
        yaz(d, R.id.edt_kapı_no, "7");
        // Province first, then district. Each opens a search dialog whose field is edt_il in both
        // cases, and the first suggestion is taken with null parent and view.
        for (String yer : new String[]{"ANKARA", "KIZILAY"}) {
            tikla(d, yer.equals("ANKARA") ? R.id.edt_il : R.id.edt_ilce);
            AutoCompleteTextView ara = (AutoCompleteTextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_il);
            ara.setText(yer);
            ara.getOnItemClickListener().onItemClick(null, null, 0, 0);
            bekle();
        }
        tikla(d, R.id.btn_Adres_kaydet);
        // The saved address fills the third receiver slot.
        assertEquals("OFİS", e.alıcı_adres_baslık_3.getText().toString());

        // onRefresh reloads the addresses, so the picker below lists three.
        e.onRefresh();
        bekle();
        e.btn_alıcı_adres_sec.performClick();
        bekle();
        ListView liste = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listAdresler);
        assertEquals(3, liste.getCount());
        // Position 2 is the new address. It was saved without a phone, so alıcı_telefon stays
        // empty.
        liste.performItemClick(null, 2, 2);
        assertEquals("ALİ KAYA", e.txt_alıcı_adres_isim3.getText().toString());
        assertEquals("", e.alıcı_telefon);

        // The edit button acts on the sender's first slot, whose title becomes EVİM after saving.
        e.btn_adres_duzenle.performClick();
        d = ShadowDialog.getLatestDialog();
        yaz(d, R.id.edt_adres_baslığı, "EVİM");
        tikla(d, R.id.btn_Adres_kaydet);
        assertEquals("EVİM", e.gonderici_adres_baslıgı_1.getText().toString());

        // a receiver SMS needs the receiver's phone: the result screen then sends no request
        dosyaNakit(e);
        e.check_alıcı_sms.setChecked(true);
        FiyatHesaplaSonuc s = hesapla(e);
        s.findViewById(R.id.btn_kurye_cagir).performClick();
        // Compared by prefix only, since the alert's text continues past this sentence.
        assertTrue(mesaj().startsWith("Alıcı SMS hizmetinden faydalanmak için, alıcı telefon numarası girmelisiniz."));
    }

    @Test
    public void adresSilinirVeAdresSecilmeden() {
        uyeGirisi();
        FiyatHesaplaFragmentEski e = menudenAc();
        // Each of the three delete buttons asks for confirmation and then shows the same toast,
        // compared exactly, spelling included.
        for (View sil : new View[]{e.btn_alıcı_adres_sil, e.btn_adres_sil, e.btn_adres_sil2}) {
            sil.performClick();
            evet();
            assertEquals("ADRES BAŞARAIYLA SİLİNDİ", ShadowToast.getTextOfLatestToast());
        }
        // With the receiver address deleted its first slot is hidden, and the calculation stops at
        // the missing-receiver warning.
        assertEquals(View.GONE, e.alıcı_adres_1.getVisibility());
        dosyaNakit(e);
        e.btn_hesaplama.performClick();
        assertEquals("Lütfen alıcı adresi seçiniz.", mesaj());

        // Reopening reloads the addresses: the sender's first slot stays hidden, yet this time the
        // form's own checks pass and the alert after bekle() is the price failure.
        e = menudenAc();
        assertEquals(View.GONE, e.gonderici_adres_1.getVisibility());
        dosyaNakit(e);
        e.btn_hesaplama.performClick();
        bekle();
        assertEquals("Fiyat hesaplanamadı. Lütfen tekrar deneyiniz.", mesaj());
    }

    @Test
    public void eksikBilgiSinirlarVeBaglanti() {
        uyeGirisi();
        FiyatHesaplaFragmentEski e = menudenAc();
        // The checks run in order: shipment type, sizes, payer, payment method, then the 100
        // desi/kg limit.
        e.btn_hesaplama.performClick();
        assertEquals("Lütfen gönderi türü seçiniz.", mesaj());
        e.radio_paket.performClick();
        e.btn_hesaplama.performClick();
        assertEquals("Lütfen gönderi bilgilerini eksiksiz giriniz.", mesaj());
        // Taking desi as volume over 3000, 100x100x40 = 400000 is about 133 desi, over the limit.
        e.edt_en.setText("100");
        e.edt_boy.setText("100");
        e.edt_yükseklik.setText("40");
        e.edt_ağırlık.setText("20");
        e.edit_adet_sayisi.setText("1");
        e.btn_hesaplama.performClick();
        assertEquals("Lütfen ödeyecek müşteriyi seçiniz", mesaj());
        e.radio_alıcı_odemeli.performClick();
        e.btn_hesaplama.performClick();
        assertEquals("Lütfen ödeme şekli seçiniz", mesaj());
        e.radio_nakit.performClick();
        e.btn_hesaplama.performClick();
        bekle();
        assertTrue(mesaj().startsWith("En fazla 100 desi/kg"));

        e.ambalaj_secimi.performClick();
        bekle();
        Dialog ambalaj = ShadowDialog.getLatestDialog();
        ListView liste = (ListView) ambalaj.findViewById(R.id.lst_ambalaj_listesi);
        ((NumberPicker) liste.getChildAt(2).findViewById(R.id.numberPicker1)).setValue(69);
        tikla(ambalaj, R.id.btn_sec);
        assertEquals("ORTA KOLİ için lütfen stok sayısından küçük bir sayı giriniz.", mesaj());

        // A width of 30 makes the volume 120000, which is 40 desi against a weight of 20, under
        // the limit, so the result screen opens.
        e.edt_en.setText("30");
        FiyatHesaplaSonuc s = hesapla(e);
        // The server is stopped after the result screen opened, so both the courier request and
        // the next form load end in the connection alert.
        StubServer.durdur();
        s.findViewById(R.id.btn_kurye_cagir).performClick();
        evet();
        assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", mesaj());
        menudenAc();
        assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", mesaj());
    }

    @Test
    public void stokBilgisiOlmayanAmbalaj() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A packaging row without a stock field shows an empty name.
        View satir = new AmbalajListesiAdapterEski(a, new JSONArray("[{\"LU_KOLI_TIP\":\"3\",\"TIPI\":\"KÜÇÜK KOLİ\"}]"), false).getView(0, null, null);
        assertEquals("", ((TextView) satir.findViewById(R.id.txt_ambalaj_ismi)).getText().toString());
    }
}
