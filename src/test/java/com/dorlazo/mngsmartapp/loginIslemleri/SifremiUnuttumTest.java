/*
 * Tests the forgotten-password screen. gonder types an address, presses send, waits and returns
 * the next started intent, which is null when the screen does not navigate. The first test reaches
 * the screen from the login activity, checks that an address without a top-level domain is
 * rejected and one padded with spaces is accepted, then logs in with the new password that
 * StubServer publishes as a system property. The second test covers an unregistered address and a
 * stopped server, restarting it in finally.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.ac;
import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.girisYap;
import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.mesaj;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SifremiUnuttumTest extends UygulamaTesti {

    /**
     * Static, and reads no test state.
     */
    static Intent gonder(Sifremi_Unuttum_Activity ekran, String eMail) {
        ((EditText) ekran.findViewById(R.id.edt_mail)).setText(eMail);
        ekran.findViewById(R.id.btn_sifremi_unuttum).performClick();
        bekle();
        return shadowOf(ekran).getNextStartedActivity();
    }

    @Test
    public void yeniSifreMailleGelirVeGirisYapar() {
        Giris_Activity giris = Robolectric.buildActivity(Giris_Activity.class).setup().get();
        giris.findViewById(R.id.Sifremi_Unuttum).performClick();
        Sifremi_Unuttum_Activity ekran = ac(shadowOf(giris).getNextStartedActivity(), Sifremi_Unuttum_Activity.class);

        // Null shows the screen stayed open after the invalid address.
        assertEquals(null, gonder(ekran, "ayse.yilmaz@posta"));
        assertEquals("Lütfen geçerli bir e-mail adresi giriniz.", mesaj());
        // The surrounding spaces must be trimmed, or the stub would not find the member.
        giris = ac(gonder(ekran, " ayse.yilmaz@posta.example "), Giris_Activity.class);
        assertEquals("Şifreniz mail adresinize gönderildi.", ShadowToast.getTextOfLatestToast());
        // StubServer exposes the mailed password under a property keyed by the address, which
        // stands in for reading the e-mail.
        String yeni = System.getProperty("stubserver.eposta.ayse.yilmaz@posta.example");
        ac(girisYap(giris, "ayse.yilmaz@posta.example", yeni), MainActivity.class);
    }

    @Test
    public void kayitsizAdresVeSunucuHatasi() {
        Sifremi_Unuttum_Activity ekran = Robolectric.buildActivity(Sifremi_Unuttum_Activity.class).setup().get();
        // An address that no member has produces the generic send-failure message, and no screen
        // starts.
        assertEquals(null, gonder(ekran, "kimse@posta.example"));
        assertEquals("Şifreniz gönderilemedi. Lütfen tekrar deneyiniz.", mesaj());
        StubServer.durdur();
        try {
            gonder(ekran, "ayse.yilmaz@posta.example");
            assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", mesaj());
        } finally {
            StubServer.baslat();
        }
    }
}
