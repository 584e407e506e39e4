/*
 * Exercises the shipment tracking screen of MainActivity against StubServer: plain lookups, the
 * search history list, the stage icons and the error alerts. ac opens the screen through its home
 * tile and stores the activity in main, which every helper reads, so main must be set before any
 * helper runs. After the first search, ara types into whichever panel is visible, because each
 * result panel has its own search field. yazi, gorunur, mesaj and aranan read text, visibility,
 * the latest alert and a started call intent from main.
 */
package com.dorlazo.mngsmartapp.kargomNerede;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.gecmisKargolar.GecmisKargolarDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class KargomNeredeTest extends UygulamaTesti {
    MainActivity main;

    void ac() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        main.findViewById(R.id.layout_kargom_nerede).performClick();
        bekle();
    }

    /** Types the number into the field of the panel on screen and presses Enter. */
    void ara(String no) {
        // Each pair is a panel id and the id of the search field inside that panel. The first
        // visible panel is used, and if no panel is visible the method returns without typing
        // anything.
        int[][] paneller = {{R.id.Gönderi_Arama_Ekranı, R.id.edt_kargom_nerede}, {R.id.Arama_Sonuc_Ekranı, R.id.Arama_Sonuc_edt_kargom_nerede},
                {R.id.Varış_Şubesi_Ekranı, R.id.Varıs_Subesi_edt_kargom_nerede}};
        for (int[] p : paneller)
            if (main.findViewById(p[0]).getVisibility() == View.VISIBLE) {
                EditText alan = (EditText) main.findViewById(p[1]);
                alan.setText(no);
                // Only the ACTION_DOWN event for Enter is sent, so the search must start from the
                // key press alone.
                alan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                bekle();
                return;
            }
    }

    /**
     * The text is trimmed, so leading or trailing whitespace on screen does not affect the
     * comparisons.
     */
    String yazi(int id) { return ((TextView) main.findViewById(id)).getText().toString().trim(); }

    boolean gorunur(int id) { return main.findViewById(id).getVisibility() == View.VISIBLE; }

    String mesaj() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString(); }

    /**
     * Clicks the phone button, consumes the intent it started and returns that intent's data URI,
     * for example "tel:444 06 06". If no activity was started, the intent is null and getAction
     * throws.
     */
    String aranan(View dugme) {
        dugme.performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, i.getAction());
        return i.getData().toString();
    }

    @Test
    public void gonderiTakibi() {
        ac();
        ((EditText) main.findViewById(R.id.edt_kargom_nerede)).setText("1001234502");
        main.findViewById(R.id.btn_arama).performClick();
        bekle();
        assertTrue(gorunur(R.id.Arama_Sonuc_Ekranı));
        assertEquals("Gönderiniz Sn. FATMA YILMAZ tarafından 04.03.2025 tarihinde saat 14:22 itibariyle teslim alınmıştır.", yazi(R.id.Arama_Sonuc_kargo_bilgiler_detay));
        assertEquals("KADIKÖY ŞUBE", yazi(R.id.pCikisSubesi));
        assertEquals("tel:444 06 06", aranan(main.findViewById(R.id.telefon_button)));

        ara("1001234504");
        // This number opens the arrival branch panel instead of the result panel.
        assertTrue(gorunur(R.id.Varış_Şubesi_Ekranı));
        assertEquals("OSMANGAZİ ŞUBE", yazi(R.id.Varıs_Subesi_Ekranı_Sube_Adi));
        assertEquals("HEYKEL MAH. ATATÜRK CAD. NO:40 OSMANGAZİ/BURSA", yazi(R.id.Varis_Subesi_Ekranı_Sube_Adresi));
        assertEquals("tel:0224 555 40 01", aranan(main.findViewById(R.id.telefon_kargom_nerede)));

        ara("1001234599");
        assertEquals("Böyle bir gönderi bulunamadı. Numaranızı kontrol ederek lütfen tekrar deneyiniz.", mesaj());
        // An unknown number raises the not-found alert and brings back the initial search panel.
        assertTrue(gorunur(R.id.Gönderi_Arama_Ekranı));
    }

    @Test
    public void aramaGecmisi() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.kargom_nerede, 0);
        bekle();
        for (String no : new String[]{"1001234501", "1001234502", "1001234503", "1001234505", "1001234599", "1001234506", "1001234507", "1001234508"}) ara(no);
        ListView liste = (ListView) main.findViewById(R.id.arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar);
        StringBuilder gecmis = new StringBuilder();
        for (int i = 0; i < liste.getChildCount(); i++) gecmis.append(((TextView) liste.getChildAt(i).findViewById(R.id.gecmis_arama_fatura_no)).getText()).append(' ');
        // Eight searches leave six rows, newest first. The unknown number ending in 599 is not
        // listed, and of the seven numbers found, the oldest (ending in 501) is dropped.
        // getChildCount counts only rows that are laid out, so all six rows must be on screen.
        assertEquals("1001234508 1001234507 1001234506 1001234505 1001234503 1001234502 ", gecmis.toString());

        // Child 4, counting from 0, is the fifth row; in the order asserted above that is the
        // number ending in 503, and clicking it opens its detail in GecmisKargolarDialog.
        liste.performItemClick(liste.getChildAt(4), 4, 4);
        bekle();
        GecmisKargolarDialog d = (GecmisKargolarDialog) ShadowDialog.getLatestDialog();
        assertEquals("1001234503 numaralı gönderiniz kuryemiz tarafından alıcısına iletilmek üzere dağıtımdadır.",
                ((TextView) d.findViewById(R.id.Arama_Sonuc_kargo_bilgiler_detay)).getText().toString());
        assertTrue(gorunur(R.id.Gönderi_Arama_Ekranı));
    }

    @Test
    public void asamalar() {
        ac();
        // Each row holds a number, the expected text, the id of the stage image and the drawable
        // that image must come from. A null text means the arrival branch panel is expected and
        // the text check is skipped. The rows run in order, so each search starts from whatever
        // panel the previous row left visible.
        Object[][] asamalar = {
                {"1001234506", "1001234506 numaralı gönderiniz şubede hazırlanıyor.", R.id.AramaSonuçEkranı_Gönderiniz_Hazırlanıyor, R.drawable.buyuk_turuncu_gonderiniz_hazirlaniyor},
                {"1001234505", "1001234505 numaralı kargonuz şu an varış şubesine ulaştırılmak üzere ulaşımdadır.", R.id.AramaSonuçEkranı_Taşıma_Durumunda, R.drawable.buyuk_turuncu_tasima},
                {"1001234504", null, R.id.Varis_Subesi_Ekranı_Varis_Subesinde, R.drawable.buyuk_turuncu_varis_subesinde},
                {"1001234503", "1001234503 numaralı gönderiniz kuryemiz tarafından alıcısına iletilmek üzere dağıtımdadır.", R.id.AramaSonuçEkranı_Dağıtımda, R.drawable.buyuk_turuncu_dagitimda},
                {"1001234502", "Teslim Edildi", R.id.AramaSonuçEkranı_Sonuçlandı, R.drawable.buyuk_turuncu_sonuclandi},
                {"1001234507", "Hasarlı", R.id.AramaSonuçEkranı_Sonuçlandı, R.drawable.buyuk_turuncu_hasarli},
                {"1001234501", "Yanlış Adres", R.id.AramaSonuçEkranı_Sonuçlandı, R.drawable.buyuk_turuncu_yanlis_adres},
                {"1001234508", "İade", R.id.AramaSonuçEkranı_Sonuçlandı, R.drawable.buyuk_turuncu_iade}};
        for (Object[] a : asamalar) {
            ara((String) a[0]);
            assertTrue((String) a[0], gorunur(a[1] == null ? R.id.Varış_Şubesi_Ekranı : R.id.Arama_Sonuc_Ekranı));
            if (a[1] != null)
                assertEquals(a[1], yazi(a[1].toString().startsWith("1") ? R.id.Arama_Sonuc_kargo_bilgiler_detay : R.id.txt_arama_sonuc_teslim_edildi));
            // getCreatedFromResId reports which drawable resource the image was set from. The
            // number is passed as the failure message so that a failing row can be identified.
            assertEquals((String) a[0], a[3], shadowOf(((ImageView) main.findViewById((Integer) a[2])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void hatalar() {
        ac();
        main.findViewById(R.id.gonderi_arama_ekranı_btn_gecmis_kargolar).performClick();
        assertEquals("Kayıtlı bir gönderiniz bulunmamaktadır.", mesaj());
        main.findViewById(R.id.btn_arama).performClick();
        assertEquals("Lütfen gönderi numaranızı giriniz.", mesaj());
        // An empty search sent with Enter gives a different message from the empty search-button
        // click above.
        ara("");
        assertEquals("Lütfen arama çubuğuna değer giriniz.", mesaj());
        // With the server stopped, a known number yields the connection failure alert; baslat
        // restarts the server afterwards.
        StubServer.durdur();
        ara("1001234502");
        assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.", mesaj());
        StubServer.baslat();
    }
}
