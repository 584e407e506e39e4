/*
 * Checks login through Giris_Activity against StubServer: field validation, wrong passwords,
 * blocking after repeated failures, a stopped server and an empty reply. girisYap fills both
 * fields, taps login and returns the intent that was started, or null when the login did not go
 * through. ac checks that an intent targets the expected class before building that activity.
 * mesaj is public and static because KuryeCagirSonucTest also uses it.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

public class GirisTest extends UygulamaTesti {

    public static String mesaj() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Types the e-mail and password and taps "GİRİŞ YAP"; returns the activity started, if any. */
    static Intent girisYap(Giris_Activity giris, String eMail, String sifre) {
        ((EditText) giris.findViewById(R.id.edt_eMail)).setText(eMail);
        ((EditText) giris.findViewById(R.id.edt_sifre)).setText(sifre);
        giris.findViewById(R.id.btn_giris).performClick();
        bekle();
        // Consumes the started intent, so each call sees only what its own click started.
        return shadowOf(giris).getNextStartedActivity();
    }

    static <T extends Activity> T ac(Intent intent, Class<T> sinif) {
        // Fails with both class names when the login led to a different activity; a null intent
        // throws here instead.
        assertEquals(sinif.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(sinif, intent).setup().get();
    }

    @Test
    public void menudenGirisUyeMenusunuAcar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.giris_yap, 0);
        Giris_Activity giris = ac(shadowOf(main).getNextStartedActivity(), Giris_Activity.class);

        assertEquals(null, girisYap(giris, "ayse.yilmaz@posta.example", "4321"));
        assertEquals("Kullanıcı bilgileri sistemde bulunamadı.", mesaj());
        // Leading and trailing spaces and capital letters in the e-mail are accepted with the
        // right password, and a successful login opens MainActivity again.
        main = ac(girisYap(giris, "  Ayse.Yilmaz@posta.example ", "1234"), MainActivity.class);
        assertEquals("1001", PreferenceManager.getDefaultSharedPreferences(main).getString("kullanıcı_id", ""));
        assertEquals("AYŞE", PreferenceManager.getDefaultSharedPreferences(main).getString("isim", ""));
        // The profile item in the drawer shows that the member menu is now loaded.
        assertNotNull(((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().findItem(R.id.profil));
    }

    @Test
    public void eksikHataliVeBlokeGirisler() {
        Giris_Activity giris = Robolectric.buildActivity(Giris_Activity.class).setup().get();
        girisYap(giris, "", "1234");
        assertEquals("Lütfen mail adresinizi giriniz.", mesaj());
        girisYap(giris, "ayse.yilmaz@posta.example", "");
        assertEquals("Lütfen şifrenizi giriniz.", mesaj());
        girisYap(giris, "ayse.yilmaz", "1234");
        assertEquals("Lütfen geçerli bir mail adresi giriniz.", mesaj());
        girisYap(giris, "kimse@posta.example", "1234");
        assertEquals("Kullanıcı bilgileri sistemde bulunamadı.", mesaj());
        // Five wrong passwords in a row block the account, so the correct password on the sixth
        // try is refused with the block message.
        for (int i = 0; i < 5; i++) girisYap(giris, "ayse.yilmaz@posta.example", "0000");
        assertEquals(null, girisYap(giris, "ayse.yilmaz@posta.example", "1234"));
        assertEquals("Birden fazla yanlış denemeden dolayı kullanıcı bloke edildi.", mesaj());
        StubServer.durdur();
        try {
            girisYap(giris, "ayse.yilmaz@posta.example", "1234");
            assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", mesaj());
        } finally {
            // Restarts the server even if the assertion above fails.
            StubServer.baslat();
        }
        // pDialog is read by reflection so the test can show the dialog and then check that
        // onResult dismisses it.
        Dialog bekleyin = ReflectionHelpers.getField(giris, "pDialog");
        bekleyin.show();
        // An empty reply raises the query error alert and closes the wait dialog.
        giris.onResult("", 1);
        assertEquals("Bilgiler sorgulanırken bir hata oluştu. Lütfen tekrar deneyiniz.", mesaj());
        assertFalse(bekleyin.isShowing());
    }
}
