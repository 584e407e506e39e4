/*
 * Drives the profile screen end to end under Robolectric: each test logs in through the login
 * activity, opens the profile activity from the navigation menu, types into its fields, clicks
 * buttons and checks the resulting messages, toasts and saved preferences. Every helper works on
 * the shared profil field, so profiliAc must run before yaz, metin, isaretli or tikla. The tests
 * talk to StubServer. The error test stops it to force a connection failure and restarts it in a
 * finally block, so later tests can still reach it.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.ac;
import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.girisYap;
import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.mesaj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.Service_Handler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ProfilBilgilerimTest extends UygulamaTesti {
    /**
     * Screen under test. Each profiliAc call replaces it, so after the second login in the first
     * test the helpers act on the new profile screen, not the old one.
     */
    ProfilBilgilerim profil;

    /** Logs in on the login screen, then taps "Profilim" in the member menu. */
    void profiliAc(String eMail, String sifre) {
        // Builds and sets up a fresh login activity and passes it through girisYap with the given
        // credentials. ac then yields the MainActivity that the menu is opened on.
        MainActivity main = ac(girisYap(Robolectric.buildActivity(Giris_Activity.class).setup().get(), eMail, sifre), MainActivity.class);
        // The base-class wait runs here and after every click that can reach the server, so the
        // next step sees the finished result.
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.profil, 0);
        // The menu action only records a start intent. Popping it with getNextStartedActivity and
        // handing it to ac gives the profile activity that the field helpers read.
        profil = ac(shadowOf(main).getNextStartedActivity(), ProfilBilgilerim.class);
        bekle();
    }

    void yaz(int id, String metin) {
        ((EditText) profil.findViewById(id)).setText(metin);
    }

    String metin(int id) {
        return ((EditText) profil.findViewById(id)).getText().toString();
    }

    boolean isaretli(int id) {
        return ((CheckBox) profil.findViewById(id)).isChecked();
    }

    /**
     * Clicks, waits, then returns what GirisTest.mesaj() reports. Callers that expect a toast
     * instead ignore the return value and read ShadowToast.
     */
    String tikla(int id) {
        profil.findViewById(id).performClick();
        bekle();
        return mesaj();
    }

    @Test
    public void profilGuncellenirVeYeniBilgilerleGirilir() {
        // Puts a picture path in preferences before login, so the check near the end can prove
        // that saving the profile leaves this key untouched.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("resim", "/resim.jpg").commit();
        profiliAc("ayse.yilmaz@posta.example", "1234");
        // Joins five fields with spaces so one assertion covers them all. The phone field shows
        // ten digits with no leading zero.
        assertEquals("AYŞE YILMAZ 5321234567 ayse.yilmaz@posta.example 10000000146", metin(R.id.profil_ad) + " " + metin(R.id.profil_soyad) + " "
                + metin(R.id.profil_cep_telefonu) + " " + metin(R.id.profil_eMail) + " " + metin(R.id.edt_tc_kimlik_numarası));
        // The server-side consent state loaded into the form: e-mail and both agreements checked,
        // SMS unchecked.
        assertTrue(isaretli(R.id.check_eposta_yolu) && !isaretli(R.id.check_sms_bilgilendirme) && isaretli(R.id.check_kisiselveri_kontrolu) && isaretli(R.id.check_uyelik_onay));

        yaz(R.id.profil_ad, "AYŞEGÜL");
        yaz(R.id.profil_eMail, "aysegul@posta.example");
        yaz(R.id.profil_cep_telefonu, "05329998877");
        // performClick toggles each box, so e-mail becomes unchecked and SMS becomes checked. The
        // reload at the end of the test confirms this.
        profil.findViewById(R.id.check_eposta_yolu).performClick();
        profil.findViewById(R.id.check_sms_bilgilendirme).performClick();
        yaz(R.id.profil_eski_sifre, "4321");
        yaz(R.id.profil_yeni_sifre, "56#78");
        yaz(R.id.profil_yeni_sifre_tekrar, "56#78");
        // The old password is checked before the phone change, so a wrong old password is reported
        // even though no SMS code has been entered yet.
        assertEquals("Eski şifrenizi yanlış girdiniz. Lütfen tekrar deneyiniz.", tikla(R.id.btn_kaydet));
        yaz(R.id.profil_eski_sifre, "1234");
        // With the old password fixed, the changed phone number is the next obstacle: saving needs
        // an SMS code.
        assertEquals("Cep telefonunuzu değiştirmek için sms doğrulama kodu girmelisiniz.", tikla(R.id.btn_kaydet));
        // The result of this click appears as a toast, not through mesaj(). The number at the
        // start of the text counts sends.
        tikla(R.id.sms_sifresi_gonder);
        assertEquals("1. Doğrulama kodunuz 05329998877 numaralı telefona gönderildi.", ShadowToast.getTextOfLatestToast());
        // Reads the code the activity generated, so the test can confirm the phone without a real
        // SMS.
        yaz(R.id.profil_sms_sifre, profil.sms_kod);
        assertEquals("Profil bilgileriniz başarı ile güncellendi.", tikla(R.id.btn_kaydet));
        // The success dialog's positive button is what starts MainActivity, so the preference
        // check below must come after this click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        SharedPreferences ayar = PreferenceManager.getDefaultSharedPreferences(ac(shadowOf(profil).getNextStartedActivity(), MainActivity.class));
        // Preferences keep the phone with its leading zero (11 characters), while the form shows
        // 10 digits. For the same number the field holds the value without the zero.
        assertEquals("AYŞEGÜL 05329998877 aysegul@posta.example 56#78", ayar.getString("isim", "") + " " + ayar.getString("telefon", "") + " "
                + ayar.getString("e_mail", "") + " " + ayar.getString("sifre", ""));
        assertEquals("/resim.jpg", ayar.getString("resim", ""));

        // Logging in with the new address and password proves the server stored them, not just the
        // local preferences.
        profiliAc("aysegul@posta.example", "56#78");
        assertEquals("5329998877", metin(R.id.profil_cep_telefonu));
        assertTrue(!isaretli(R.id.check_eposta_yolu) && isaretli(R.id.check_sms_bilgilendirme));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kameradanYatikResimDondurulur() throws Exception {
        profiliAc("ayse.yilmaz@posta.example", "1234");
        UyeOlTest.yatikResimCek(profil, R.id.telefon_button);
        // The photo is 60 wide and 40 high with a 90° EXIF rotation, so the profile must show it
        // as 40x60.
        assertEquals("40x60", UyeOlTest.resimBoyutu(profil));
    }

    @Test
    public void kurallarVeSunucuHatalari() {
        // Registers a second member straight through the service before logging in. Its e-mail and
        // phone then already exist for the duplicate checks below.
        new Service_Handler().makeServiceCall(publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YKK&ad=ALİ&soyad=KAYA"
                + "&cepTelefonu=5327654321&tcKimlikNo=10000000078&sifre=ali7&email=ali@posta.example", 1);
        profiliAc("ayse.yilmaz@posta.example", "1234");
        // Clicking the membership box opens the agreement page with a view intent. The second
        // click re-checks it so it does not block the later saves.
        profil.findViewById(R.id.check_uyelik_onay).performClick();
        assertEquals("http://service.example/mobilweb/sozlesme.html", shadowOf(profil).getNextStartedActivity().getDataString());
        profil.findViewById(R.id.check_uyelik_onay).performClick();

        // Each row holds a name, an identity number, an e-mail, a phone and the expected message,
        // and breaks exactly one rule. The identity number in the second row differs from the
        // valid one only in its last digit. A 9-digit phone and an 11-digit phone without a
        // leading zero get different messages. The last row uses the second member's address.
        String[][] hatalar = {
                {"", "10000000146", "ayse.yilmaz@posta.example", "5321234567", "Lütfen Ad, Soyad, Cep Telefonu ve E-Mail alanlarını boş bırakmayınız."},
                {"AYŞE", "10000000147", "ayse.yilmaz@posta.example", "5321234567", "Lütfen TC kimlik numaranızı doğru giriniz."},
                {"AYŞE", "10000000146", "ayse.yilmaz@posta", "5321234567", "Lütfen geçerli bir e-mail adresi giriniz."},
                {"AYŞE", "10000000146", "ayse.yilmaz@posta.example", "532123456", "Lütfen geçerli bir cep telefonu giriniz"},
                {"AYŞE", "10000000146", "ayse.yilmaz@posta.example", "15321234567", "Lütfen geçerli bir telefon numarası giriniz."},
                {"AYŞE", "10000000146", "ali@posta.example", "5321234567", "E-posta adresinizi sistemde kayıtlı bir e-posta adresi ile güncelleyemezsiniz."}};
        // Fields are not cleared between rows, so each row must rewrite all four fields to undo
        // the previous row's mistake.
        for (String[] h : hatalar) {
            yaz(R.id.profil_ad, h[0]);
            yaz(R.id.edt_tc_kimlik_numarası, h[1]);
            yaz(R.id.profil_eMail, h[2]);
            yaz(R.id.profil_cep_telefonu, h[3]);
            assertEquals(h[4], tikla(R.id.btn_kaydet));
        }
        // Restores the valid address after the duplicate-address row, so only the password rules
        // can fail next.
        yaz(R.id.profil_eMail, "ayse.yilmaz@posta.example");
        yaz(R.id.profil_yeni_sifre, "5678");
        assertEquals("Şifrenizi güncellemek için lütfen önce eski şifrenizi giriniz.", tikla(R.id.btn_kaydet));
        yaz(R.id.profil_eski_sifre, "1234");
        // The new password and its repeat differ ("5678" against empty), so this message comes
        // before any length check.
        assertEquals("Yeni şifrenizi yanlış girdiniz. Lütfen tekrar deneyiniz.", tikla(R.id.btn_kaydet));
        yaz(R.id.profil_yeni_sifre, "56");
        yaz(R.id.profil_yeni_sifre_tekrar, "56");
        // With a matching two-character pair the length rule fires. Its message requires exactly 4
        // characters.
        assertEquals("Yeni şifreniz 4 karakter olmalıdır. Lütfen tekrar deneyiniz.", tikla(R.id.btn_kaydet));
        // Clears the new password so the password checks stop blocking saves. The old password
        // stays filled but has no effect then.
        yaz(R.id.profil_yeni_sifre, "");

        yaz(R.id.profil_cep_telefonu, "");
        // The SMS button checks first for an empty phone, then for a number not starting with 5,
        // as in the next step.
        assertEquals("Lütfen önce telefon numaranızı giriniz", tikla(R.id.sms_sifresi_gonder));
        yaz(R.id.profil_cep_telefonu, "4327654321");
        assertEquals("Lütfen geçerli bir cep telefonu giriniz.", tikla(R.id.sms_sifresi_gonder));
        yaz(R.id.profil_cep_telefonu, "5327654321");
        // Three sends within the limit. The fourth send in the same minute is refused.
        for (int i = 0; i < 3; i++) tikla(R.id.sms_sifresi_gonder);
        assertEquals("Bir dakika içerisinde 3 adet SMS gönderebilirsiniz", tikla(R.id.sms_sifresi_gonder));
        // Advancing the clock by 60000 ms ends the one-minute window, so the next send is accepted
        // again.
        zamanGecsin(60000);
        tikla(R.id.sms_sifresi_gonder);
        assertEquals("1. Doğrulama kodunuz 05327654321 numaralı telefona gönderildi.", ShadowToast.getTextOfLatestToast());
        // A wrong code is rejected locally before the server is asked.
        yaz(R.id.profil_sms_sifre, "1");
        assertEquals("SMS şifrenizi hatalı girdiniz. Lütfen tekrar deneyiniz.", tikla(R.id.btn_kaydet));
        yaz(R.id.profil_sms_sifre, profil.sms_kod);
        // The correct code passes, but the phone belongs to the second member created at the
        // start.
        assertEquals("Girmiş olduğunuz telefon numarası başka bir kullanıcı tarafından kullanılmaktadır.", tikla(R.id.btn_kaydet));
        yaz(R.id.profil_eMail, "ali@posta.example");
        // With both the phone and the e-mail taken, a combined message replaces the phone-only
        // one. The expected text ends with a space.
        assertEquals("Cep telefonunuzu ve e-posta adresinizi sistemde kayıtlı bir cep telefonu ve e-posta adresi ile güncelleyemezsiniz. ", tikla(R.id.btn_kaydet));

        yaz(R.id.profil_eMail, "ayse.yilmaz@posta.example");
        // Restoring the member's own phone removes the need for an SMS code, so the next save
        // depends only on the server being up.
        yaz(R.id.profil_cep_telefonu, "5321234567");
        StubServer.durdur();
        try {
            assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", tikla(R.id.btn_kaydet));
        } finally {
            StubServer.baslat();
        }
        assertEquals("Profil bilgileriniz başarı ile güncellendi.", tikla(R.id.btn_kaydet));
        // The new-password field is empty, so the saved password stays "1234".
        assertEquals("1234", PreferenceManager.getDefaultSharedPreferences(profil).getString("sifre", ""));
    }
}
