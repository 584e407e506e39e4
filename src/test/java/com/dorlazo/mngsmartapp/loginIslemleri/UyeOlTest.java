/*
 * Exercises sign-up. Helpers fill the form, pick a province and district from the autocomplete
 * dialog, submit, and capture a sideways camera photo. yatikResimCek and resimBoyutu are static
 * and reused by the profile test. The shared uye field must be set, by uyeOl or by opening the
 * screen from the login activity, before yaz, sec, doldur or gonder run. Tests follow a full
 * registration into MainActivity and the profile, each validation message in the order the form
 * checks them, and submission by the Enter key.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.ac;
import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.mesaj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.InstantAutoComplete;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class UyeOlTest extends UygulamaTesti {
    /**
     * The sign-up screen the instance helpers act on. Each test sets it first.
     */
    Uye_Ol_Activity uye;

    void yaz(int id, String metin) {
        ((EditText) uye.findViewById(id)).setText(metin);
    }

    /** Taps the province or district field, types the first letters and picks the name from the list. */
    @SuppressWarnings("unchecked")
    void sec(int alan, String ad) {
        uye.findViewById(alan).performClick();
        InstantAutoComplete yazi = (InstantAutoComplete) ShadowDialog.getLatestDialog().findViewById(R.id.edt_il);
        yazi.setText(ad.substring(0, 2));
        yazi.showDropDown();
        bekle();
        ((ListPopupWindow) ReflectionHelpers.getField(yazi, "mPopup")).performItemClick(((ArrayAdapter<String>) yazi.getAdapter()).getPosition(ad));
        bekle();
    }

    /**
     * The surname and the three address fields are fixed. The caller supplies only the fields a
     * case needs to vary.
     */
    void doldur(String ad, String eMail, String tel, String tc, String sifre, String tekrar) {
        yaz(R.id.edt_adi, ad);
        yaz(R.id.edt_soyadi, "KAYA");
        yaz(R.id.edt_mail, eMail);
        yaz(R.id.edt_cep_telefonu, tel);
        yaz(R.id.edt_tc_kimlik_numarası, tc);
        yaz(R.id.edt_sifrem, sifre);
        yaz(R.id.edt_sifre_tekrar, tekrar);
        yaz(R.id.edt_adres_basligi, "EV");
        yaz(R.id.edt_adres, "ATATÜRK BLV. 5");
        yaz(R.id.edt_kapı_no, "3");
    }

    /**
     * Returns null when the form rejects the input and no activity starts.
     */
    Intent gonder() {
        uye.findViewById(R.id.btn_gonder).performClick();
        bekle();
        return shadowOf(uye).getNextStartedActivity();
    }

    /** Opens the photo dialog with the button, takes a 60x40 photo turned 90° (EXIF) with the camera. */
    static File yatikResimCek(Activity ekran, int dugme) throws Exception {
        ekran.findViewById(dugme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fotograf_cek).performClick();
        Intent kamera = shadowOf(ekran).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kamera.getAction());
        // Width 60, height 40. With the 90° orientation tag below, a correct screen shows it as
        // 40x60.
        Bitmap resim = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        File dosya = File.createTempFile("resim", ".jpg");
        dosya.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(dosya)) {
            resim.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The orientation tag is written after the JPEG is saved, because ExifInterface edits an
        // existing file.
        ExifInterface exif = new ExifInterface(dosya.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The camera result carries both the file Uri and a "data" thumbnail bitmap, so either
        // path in the app can be served.
        shadowOf(ekran).receiveResult(kamera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dosya)).putExtra("data", resim));
        return dosya;
    }

    /**
     * Reports the intrinsic size of the drawable in imageView15 as width x height.
     */
    static String resimBoyutu(Activity ekran) {
        Drawable gorunen = ((ImageView) ekran.findViewById(R.id.imageView15)).getDrawable();
        return gorunen.getIntrinsicWidth() + "x" + gorunen.getIntrinsicHeight();
    }

    void uyeOl() {
        uye = Robolectric.buildActivity(Uye_Ol_Activity.class).setup().get();
        bekle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void yeniUyeKaydolurVeGirisYapar() throws Exception {
        Giris_Activity giris = Robolectric.buildActivity(Giris_Activity.class).setup().get();
        giris.findViewById(R.id.uye_ol).performClick();
        uye = ac(shadowOf(giris).getNextStartedActivity(), Uye_Ol_Activity.class);
        bekle();
        // The name has a trailing space that must be trimmed (see the saved name below). The phone
        // contains spaces. The password repeat differs on purpose, to fail the first submit.
        doldur("MEHMET ALİ ", "ali-kaya@posta.example", "0532 765 43 21", "10000000078", "ali#7", "ali#8");
        sec(R.id.edt_il, "ANKARA");
        sec(R.id.edt_ilce, "KIZILAY");
        // The district field shows the chosen name after the popup click.
        assertEquals("KIZILAY", ((TextView) uye.findViewById(R.id.edt_ilce)).getText().toString());

        uye.findViewById(R.id.btn_haritada_goster).performClick();
        bekle();
        DialogHaritadaGoster harita = (DialogHaritadaGoster) ShadowDialog.getLatestDialog();
        // The marker's position comes from geocoding the entered address through the map dialog.
        LatLng nokta = harita.mMapView.getMap().getMarkers().get(0).getPosition();
        assertEquals("39.9179 32.8627", nokta.latitude + " " + nokta.longitude);
        harita.findViewById(R.id.haritayı_kapat).performClick();

        // Re-enters the phone in plain 11-digit form before asking for the SMS code.
        yaz(R.id.edt_cep_telefonu, "05327654321");
        uye.findViewById(R.id.btn_sms_sifresi_gonderr).performClick();
        bekle();
        assertEquals("Doğrulama kodunuz 05327654321 numaralı telefona gönderildi.", mesaj());
        yaz(R.id.edt_sms_sifresi, uye.sms_kod);

        File dosya = yatikResimCek(uye, R.id.fotograf_ekle);
        assertEquals("40x60", resimBoyutu(uye));

        // Each click toggles a box: the e-mail consent, the personal-data policy and the
        // membership agreement. The last one also opens the agreement page, popped on the next
        // line.
        uye.findViewById(R.id.check_eposta_yolu).performClick();
        uye.findViewById(R.id.check_kisiselveri_kontrolu).performClick();
        uye.findViewById(R.id.check_uyelik_onay).performClick();
        assertEquals("http://service.nova-lojistik.example/mobilweb/sozlesme.html", shadowOf(uye).getNextStartedActivity().getDataString());
        // Everything else is valid, so the only failure is the mismatched password repeat.
        assertEquals(null, gonder());
        assertEquals("Şifrenizi Hatalı Girdiniz.", mesaj());
        yaz(R.id.edt_sifre_tekrar, "ali#7");
        MainActivity main = ac(gonder(), MainActivity.class);
        // The member id and the photo path come back from the server response and the camera
        // result, stored in preferences.
        assertEquals("2003", PreferenceManager.getDefaultSharedPreferences(main).getString("kullanıcı_id", ""));
        assertEquals(dosya.getPath(), PreferenceManager.getDefaultSharedPreferences(main).getString("resim", ""));
        assertEquals("MEHMET ALİ", PreferenceManager.getDefaultSharedPreferences(main).getString("isim", ""));
        assertNotNull(((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().findItem(R.id.profil));
        // A profile screen built afterwards loads the consents chosen at sign-up: e-mail and
        // agreement checked, SMS not.
        ProfilBilgilerim profil = Robolectric.buildActivity(ProfilBilgilerim.class).setup().get();
        bekle();
        assertTrue(((CheckBox) profil.findViewById(R.id.check_eposta_yolu)).isChecked() && ((CheckBox) profil.findViewById(R.id.check_uyelik_onay)).isChecked());
        assertTrue(!((CheckBox) profil.findViewById(R.id.check_sms_bilgilendirme)).isChecked());
    }

    @Test
    public void eksikVeHataliBilgiler() {
        uyeOl();
        // On an empty form, the SMS and map buttons each first ask for the field they need.
        uye.findViewById(R.id.btn_sms_sifresi_gonderr).performClick();
        assertEquals("Lütfen önce telefon numaranızı giriniz", mesaj());
        uye.findViewById(R.id.btn_haritada_goster).performClick();
        assertEquals("Önce Adres Bilgilerini Girmeniz Gerekmektedir..", mesaj());
        gonder();
        assertEquals("Lütfen Bütün Alanları Eksiksiz Doldurun.", mesaj());
        sec(R.id.edt_il, "İZMİR");
        sec(R.id.edt_ilce, "ALSANCAK");
        // Each row holds a phone, an identity number, an e-mail, a password, an SMS code and the
        // expected message. Each row breaks one rule, in the order the form checks them. The last
        // row is otherwise valid but the policy box is unchecked. "ali" has 3 characters, one
        // short of the minimum.
        String[][] hatalar = {
                {"532765432", "10000000078", "ali@posta.example", "ali7", "", "Lütfen geçerli bir cep telefonu giriniz"},
                {"05327654321", "10000000079", "ali@posta.example", "ali7", "", "Lütfen TC kimlik numaranızı doğru giriniz."},
                {"5327654321", "10000000078", "ali@posta", "ali7", "", "Lütfen geçerli bir e-mail adresi giriniz."},
                {"5327654321", "10000000078", "ali@posta.example", "ali", "", "Şifre en az 4 karakter olmalı."},
                {"5327654321", "10000000078", "ali@posta.example", "ali7", "1", "SMS şifresi alanını yanlış girdiniz.Lütfen tekrar deneyiniz."},
                {"5327654321", "10000000078", "ali@posta.example", "ali7", "", "Lütfen Nova Lojistik Kişisel Verilerin Korunması ve İşlenmesi Politikasını kabul ediniz."}};
        for (String[] h : hatalar) {
            // The password is passed for both fields so the repeat check never fires in this loop.
            doldur("ALİ", h[2], h[0], h[1], h[3], h[3]);
            yaz(R.id.edt_sms_sifresi, h[4]);
            assertEquals(null, gonder());
            assertEquals(h[5], mesaj());
        }
        ((CheckBox) uye.findViewById(R.id.check_kisiselveri_kontrolu)).setChecked(true);
        gonder();
        assertEquals("Lütfen kullanıcı koşulları sözleşmesini kabul ediniz.", mesaj());
        ((CheckBox) uye.findViewById(R.id.check_uyelik_onay)).setChecked(true);
        // With both boxes checked, the server checks for duplicates: first the registered e-mail,
        // then the registered identity number.
        doldur("AYŞE", "ayse.yilmaz@posta.example", "5327654321", "10000000078", "ali7", "ali7");
        gonder();
        assertEquals("Bu e-posta adresiyle kayıtlı bir üyelik var.", mesaj());
        doldur("ALİ", "ali@posta.example", "5327654321", "10000000146", "ali7", "ali7");
        gonder();
        assertEquals("Bu TC kimlik numarasıyla kayıtlı bir üyelik var.", mesaj());

        // Removes the active network, then builds a fresh screen. Its empty phone field still
        // gives the missing-phone message first.
        shadowOf((ConnectivityManager) uye.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        uyeOl();
        uye.findViewById(R.id.btn_sms_sifresi_gonderr).performClick();
        assertEquals("Lütfen önce telefon numaranızı giriniz", mesaj());
    }

    @Test
    public void enterIleKayitOnaylariVeSmsKodunuSunucuyaSorar() {
        uyeOl();
        sec(R.id.edt_il, "BURSA");
        sec(R.id.edt_ilce, "GÖRÜKLE");
        doldur("ALİ", "ali-kaya@posta.example", "5327654321", "10000000078", "ali&7", "ali&7");
        uye.findViewById(R.id.btn_sms_sifresi_gonderr).performClick();
        bekle();
        yaz(R.id.edt_sms_sifresi, "1");
        EditText eMail = (EditText) uye.findViewById(R.id.edt_mail);
        // Enter on the e-mail field submits like the send button. The local consent check runs
        // before the server is asked.
        eMail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Lütfen Nova Lojistik Kişisel Verilerin Korunması ve İşlenmesi Politikasını kabul ediniz.", mesaj());
        ((CheckBox) uye.findViewById(R.id.check_kisiselveri_kontrolu)).setChecked(true);
        ((CheckBox) uye.findViewById(R.id.check_uyelik_onay)).setChecked(true);
        eMail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bekle();
        // Once both boxes are checked, the code "1" reaches the server check. Its wording differs
        // from the local SMS-field message in the earlier test.
        assertEquals("SMS doğrulama kodu hatalı.", mesaj());
        yaz(R.id.edt_sms_sifresi, uye.sms_kod);
        eMail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bekle();
        // With the real code the third Enter completes registration and MainActivity starts.
        ac(shadowOf(uye).getNextStartedActivity(), MainActivity.class);
    }
}
