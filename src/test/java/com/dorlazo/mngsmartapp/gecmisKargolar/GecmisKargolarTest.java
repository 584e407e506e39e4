/*
 * Covers the past-shipments list opened from the navigation menu for a logged-in customer. ac
 * stores the login and customer id, builds MainActivity and picks the menu item, while liste and
 * yazi read the drawn rows. The tests check row texts, icons and button visibility, the detail
 * dialog, the e-archive screen and the survey, and a new member with no shipments. They also check
 * refreshes after a new shipment is created and after the server is stopped.
 */
package com.dorlazo.mngsmartapp.gecmisKargolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.anket.AnketYeniFragment;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.eArsiv.EArsivActivity;
import com.dorlazo.mngsmartapp.internet.Service_Handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class GecmisKargolarTest extends UygulamaTesti {
    MainActivity main;

    void ac(String musteri) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("login", true).putString("kullanıcı_id", musteri).commit();
        // The preferences are committed first, so MainActivity starts already logged in as the
        // given customer.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.gonderilerim, 0);
        bekle();
    }

    /** A pull calls onRefresh when the spinner's animation ends, which needs a drawn view: call it as the layout does. */
    void yenile() {
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.containerView)).onRefresh();
        // bekle() follows the refresh before any row is read.
        bekle();
    }

    ListView liste() { return (ListView) main.findViewById(R.id.list_gecmis_kargolar); }

    String yazi(View satir, int id) { return ((TextView) satir.findViewById(id)).getText().toString(); }

    @Test
    public void gonderilerim() {
        ac("1001");
        // getChildCount counts drawn rows, so the count of five holds only while every row fits on
        // screen.
        assertEquals(5, liste().getChildCount());
        View satir = liste().getChildAt(1);
        assertEquals("Gönderiniz varış şubesine taşınıyor.", yazi(satir, R.id.teslim_bilgisi));
        assertEquals("CAN ÖZTÜRK : LARA ŞİRİNYALI CAD. NO: 9 MURATPAŞA ANTALYA", yazi(satir, R.id.adres));
        assertEquals("Gönderim Tarihi : 13.03.2025", yazi(satir, R.id.teslimat_tarihi));
        assertEquals("TOPLAM KDV Dahil : 96,61 TL", yazi(satir, R.id.tutar));

        String bugun = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        // Creates a shipment for customer 1001 through Service_Handler with today's pickup date.
        // The refresh then shows six rows, with the new one at the top.
        new Service_Handler().makeServiceCall("http://mobile.shipping-app.example/HttpServisleri/?token=YOUR_API_TOKEN&format=json&service=AAI"
                + "&gonmusno=1001&gonadrno=5001&alicimusno=2001&aliciadrno=5003&qtadet=1&qtkg=2&icerik=Dosya&odemeTuru=19&alimtarihi=" + bugun, 1);
        yenile();
        assertEquals(6, liste().getChildCount());
        // The new shipment has no invoice text, and its detail button is hidden.
        assertEquals("Faturası Düzenlenmedi.", yazi(liste().getChildAt(0), R.id.tutar));
        assertEquals(View.GONE, liste().getChildAt(0).findViewById(R.id.detayli_goster).getVisibility());
    }

    @Test
    public void yeniUyeninGonderisiYok() {
        // A member is registered first. Customer 2003 then has no shipments, so the empty notice
        // shows and enson is hidden.
        new Service_Handler().makeServiceCall("http://mobile.shipping-app.example/HttpServisleri/?token=YOUR_API_TOKEN&format=json&service=YKK"
                + "&ad=ALİ&soyad=VURAL&email=ali@posta.example&cepTelefonu=5550001122&tcKimlikNo=10000000078&sifre=1234", 1);
        ac("2003");
        assertTrue(main.findViewById(R.id.gecmis_bulunamadı).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.enson).getVisibility());
    }

    @Test
    public void satirDugmeleri() {
        ac("1001");
        liste().getChildAt(2).findViewById(R.id.detayli_goster).performClick();
        // The detail click shows a waiting dialog first. The adapter's onResult with an empty
        // answer and code 1 must close it before the detail dialog appears after bekle().
        Dialog bekleme = ShadowDialog.getLatestDialog();
        ((AdapterGecmisKargolar) liste().getAdapter()).onResult("", 1);
        assertFalse(bekleme.isShowing());
        bekle();
        GecmisKargolarDialog d = (GecmisKargolarDialog) ShadowDialog.getLatestDialog();
        // Row 2's detail opens the arrival-branch view with the branch name filled in.
        assertTrue(d.findViewById(R.id.Varıs_Subesi_Sayın_Müsteri_Ekranı).isShown());
        assertEquals("OSMANGAZİ ŞUBE", ((TextView) d.findViewById(R.id.Varis_Subesi_Ekranı_Sube_Adi)).getText().toString());
        d.findViewById(R.id.btn_kapat).performClick();

        liste().getChildAt(3).findViewById(R.id.earsiv_goruntule).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        EArsivActivity earsiv = Robolectric.buildActivity(EArsivActivity.class, i).setup().get();
        WebView web = (WebView) earsiv.findViewById(R.id.activity_earsiv_web_view);
        // The invoice number from row 3 is appended to the e-archive address.
        assertEquals("https://www.shipping.example/earsiv/700100503", shadowOf(web).getLastLoadedUrl());
        // With no faturaNo extra, or an empty one, the base address is loaded with nothing
        // appended.
        for (Intent numarasiz : new Intent[]{new Intent(), new Intent().putExtra("faturaNo", "")}) {
            web = (WebView) Robolectric.buildActivity(EArsivActivity.class, numarasiz).setup().get().findViewById(R.id.activity_earsiv_web_view);
            assertEquals("https://www.shipping.example/earsiv/", shadowOf(web).getLastLoadedUrl());
        }

        liste().getChildAt(0).findViewById(R.id.anket_Btn).performClick();
        bekle();
        // The survey button replaces the list with AnketYeniFragment in the same container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof AnketYeniFragment);
        assertTrue(main.findViewById(R.id.ratingBar).isShown());
    }

    @Test
    public void satirDurumlari() {
        ac("1001");
        // Each icon is matched to its row by index, so the row order from the server matters.
        int[] simgeler = {R.drawable.buyuk_turuncu_gonderiniz_hazirlaniyor, R.drawable.buyuk_turuncu_tasima, R.drawable.buyuk_turuncu_varis_subesinde,
                R.drawable.buyuk_turuncu_dagitimda, R.drawable.gonderi_gecmisi};
        for (int i = 0; i < 5; i++)
            assertEquals(simgeler[i], shadowOf(((ImageView) liste().getChildAt(i).findViewById(R.id.img_gecmis)).getDrawable()).getCreatedFromResId());
        assertEquals("Teslim Tarihi : 04.03.2025", yazi(liste().getChildAt(4), R.id.teslim_tarihi));
        // Of rows 3 and 4, only the last row shows adapter_en_alt.
        assertEquals(View.GONE, liste().getChildAt(3).findViewById(R.id.adapter_en_alt).getVisibility());
        assertEquals(View.VISIBLE, liste().getChildAt(4).findViewById(R.id.adapter_en_alt).getVisibility());
        // Row 0's e-archive button is INVISIBLE, keeping its space, while row 1's is shown.
        assertEquals(View.INVISIBLE, liste().getChildAt(0).findViewById(R.id.earsiv_goruntule).getVisibility());
        assertEquals(View.VISIBLE, liste().getChildAt(1).findViewById(R.id.earsiv_goruntule).getVisibility());

        StubServer.durdur();
        yenile();
        assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Restarted here because this class has no @After method to do it.
        StubServer.baslat();
    }
}
