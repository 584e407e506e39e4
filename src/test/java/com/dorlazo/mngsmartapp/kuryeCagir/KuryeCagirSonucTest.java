/*
 * Opens KuryeCagirSonuc with a price record passed as the JSON string extra "fiyat". It checks the
 * fee fields and how onResult handles an error status and an empty reply. ac is reused with an
 * empty insurance value to reach the price error alert. mesaj is imported from GirisTest.
 */
package com.dorlazo.mngsmartapp.kuryeCagir;

import static com.dorlazo.mngsmartapp.loginIslemleri.GirisTest.mesaj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class KuryeCagirSonucTest extends UygulamaTesti {

    static KuryeCagirSonuc ac(String sigorta) throws Exception {
        // Every amount, the coordinates included, is a string with a comma as the decimal
        // separator; only Sigorta_Bedeli changes between calls.
        JSONObject fiyat = new JSONObject().put("Genel_Toplam", "30,00").put("Sigorta_Bedeli", sigorta).put("Posta_Ucreti", "3,00")
                .put("Ozel_Hizmet_Ucreti", "4,00").put("gonderici_il", "İSTANBUL").put("alıcı_il", "ANKARA")
                .put("gonderici_enlem", "41,0082").put("gonderici_boylam", "28,9784").put("alıcı_enlem", "39,9179").put("alıcı_boylam", "32,8627");
        KuryeCagirSonuc sonuc = Robolectric.buildActivity(KuryeCagirSonuc.class, new Intent().putExtra("fiyat", fiyat.toString())).setup().get();
        bekle();
        return sonuc;
    }

    static String yazi(KuryeCagirSonuc sonuc, int id) {
        return ((TextView) sonuc.findViewById(id)).getText().toString();
    }

    @Test
    public void ucretlerYerindeVeCevapsizKalmaz() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();   // the app's start measures the screen the pins are sized by
        KuryeCagirSonuc sonuc = ac("12,50");
        // The third value, 15.5 TL, equals the insurance 12,50 plus the postage 3,00, and it is
        // written with a dot, unlike the echoed amounts.
        assertEquals("4,00 TL 12,50 TL 15.5 TL 3,00 TL", yazi(sonuc, R.id.txt_Ozel_Hizmet_Ucreti) + " " + yazi(sonuc, R.id.txt_sigorta_ucreti)
                + " " + yazi(sonuc, R.id.txt_posta_hizmet_ücreti) + " " + yazi(sonuc, R.id.txt_posta_ücreti));
        // The wait dialog is shown by hand before each onResult call, so the assertions can
        // confirm that onResult dismisses it.
        sonuc.pDialog.show();
        sonuc.onResult("[{\"durumKodu\":\"503\"}]", 1);
        assertEquals("Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz", mesaj());
        assertFalse(sonuc.pDialog.isShowing());
        sonuc.pDialog.show();
        // An empty reply still has to close the dialog, even though no message is checked.
        sonuc.onResult("", 1);
        assertFalse(sonuc.pDialog.isShowing());

        // The returned activity is not used; only the alert raised during setup is checked.
        ac("");
        assertEquals("Fiyat bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz", mesaj());
    }
}
