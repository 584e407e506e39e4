/*
 * Robolectric tests of MainActivity against the stub backend. They cover the guest and member home
 * screens, drawer navigation, logout, an offline start followed by pull-to-refresh, exit on a
 * second back press, and the profile broadcast. Each test builds the activity and calls bekle so
 * the start-up service calls and their UI updates finish before any assertion. uyeOlarakAc seeds
 * the saved login preferences before the build so the activity starts as a member. The helpers at
 * the bottom open the drawer, press back, and read the toolbar title and the fragment in
 * containerView.
 */
package com.dorlazo.mngsmartapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.HizmetlerimizYeni.hizmetlerimiz_Yeni;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.enYakinSube.Yeni_En_Yakin_Sube_Fragment;
import com.dorlazo.mngsmartapp.fiyatHesaplama.FiyatHesaplaFragment;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaFragmentEski;
import com.dorlazo.mngsmartapp.gecmisKargolar.GecmisKargolarFragment;
import com.dorlazo.mngsmartapp.kampanyalar.KampanyalarFragment;
import com.dorlazo.mngsmartapp.kargomNerede.KargomNeredeFragment;
import com.dorlazo.mngsmartapp.localbrodcast.localbrodcast;
import com.dorlazo.mngsmartapp.loginIslemleri.Giris_Activity;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;
import com.dorlazo.mngsmartapp.loginIslemleri.ProfilBilgilerim;
import com.dorlazo.mngsmartapp.sosyalMedya.SosyalMedyaFragment;
import com.dorlazo.mngsmartapp.webChat.WebChatFragment;
import com.dorlazo.mngsmartapp.yardim.YardimFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MainActivityTest extends UygulamaTesti {

    @Test
    public void misafirAnaEkraniVeServisler() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the start-up calls that load the cities and the survey questions.
        bekle();
        assertEquals("MENÜ", baslik(main));
        View ana = ekran(main).getView();
        for (String d : new String[]{"KARGOM NEREDE", "KURYE ÇAĞIR", "FİYAT HESAPLAMA", "EN YAKIN ŞUBE", "HİZMETLERİMİZ"})
            assertTrue(d, yazisiOlan(ana, d).isShown());
        // A guest's greeting has no name after it.
        assertEquals("Merhaba", ((TextView) ana.findViewById(R.id.txt_kullanıcı_adı)).getText().toString());
        NavigationView menu = (NavigationView) main.findViewById(R.id.shitstuff);
        assertTrue(menu.getMenu().findItem(R.id.giris_yap) != null);
        assertNull(menu.getMenu().findItem(R.id.cikis_yap));
        assertEquals(View.GONE, main.findViewById(R.id.kullanıcı_e_mail).getVisibility());
        // The stub serves four questions under group "1", and the first question's text is checked
        // below.
        assertEquals(4, publicMethods.anketSorular.get("1").size());
        assertEquals("Kuryemizin ilgisinden memnun kaldınız mı?", publicMethods.anketSorular.get("1").get(0).getSoru());
        assertTrue(publicMethods.GelenSehirler.contains("ANKARA"));
        // Every loaded city name has a matching entry in the JSON list.
        assertEquals(publicMethods.GelenSehirler.size(), publicMethods.iller.length());
    }

    @Test
    public void uyeMenusuSelamVeCikis() {
        // The picture and web password keys are seeded too, so the logout below can be checked to
        // remove them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("websifre", "1234").putString("resim", "/resim.jpg").putBoolean("resim_yatık_mı", true).commit();
        MainActivity main = uyeOlarakAc();
        NavigationView menu = (NavigationView) main.findViewById(R.id.shitstuff);
        assertNull(menu.getMenu().findItem(R.id.giris_yap));
        assertTrue(menu.getMenu().findItem(R.id.profil).isVisible());
        // The greeting is built from the saved first name and surname.
        assertEquals("Merhaba AYŞE YILMAZ", ((TextView) main.findViewById(R.id.txt_kullanıcı_adı)).getText().toString());
        assertEquals("ayse.yilmaz@posta.example", ((TextView) main.findViewById(R.id.kullanıcı_e_mail)).getText().toString());

        // Another screen is opened first, so logout has to bring the home screen back.
        menudenSec(main, R.id.kampanyalar);
        menudenSec(main, R.id.cikis_yap);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Logout removes the login keys and the profile keys instead of only changing their
        // values.
        assertFalse(p.contains("login") || p.contains("isim") || p.contains("e_mail"));
        assertFalse(p.contains("websifre") || p.contains("resim") || p.contains("resim_yatık_mı"));
        assertFalse(publicMethods.kullanıcı_login_oldu_Mu);
        assertTrue(menu.getMenu().findItem(R.id.giris_yap).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.profil).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.kullanıcı_e_mail).getVisibility());
        assertEquals("MENÜ", baslik(main));
        assertTrue(ekran(main) instanceof HosgeldinFragment);
        assertEquals("Merhaba", ((TextView) main.findViewById(R.id.txt_kullanıcı_adı)).getText().toString());
    }

    @Test
    public void sunucuYokkenHataVeCekerekYenileme() {
        // With the backend stopped, the start-up calls fail and an alert with the connection
        // message is shown.
        StubServer.durdur();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        assertEquals("Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(publicMethods.GelenSehirler.isEmpty());
        assertTrue(publicMethods.anketSorular.isEmpty());

        StubServer.baslat();
        SwipeRefreshLayout yenile = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ekran(main)).onRefresh();
        // The background executor is paused, so right after the call the spinner and the dialog
        // are still up.
        assertTrue(yenile.isRefreshing() && ShadowDialog.getLatestDialog().isShowing());
        // Running the queued calls loads the cities and then takes down both the spinner and the
        // dialog.
        bekle();
        assertTrue(publicMethods.GelenSehirler.contains("ANKARA"));
        assertFalse(yenile.isRefreshing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cekmecedekiHerOgeEkraniniAcar() {
        MainActivity main = uyeOlarakAc();
        // The three arrays line up by index; for example, index 1, kurye_cagir, expects the title
        // "KURYE ÇAĞIR" and FiyatHesaplaFragmentEski.
        int[] ogeler = {R.id.kargom_nerede, R.id.kurye_cagir, R.id.fiyat_hesaplama, R.id.en_yakin_sube, R.id.kampanyalar,
                R.id.hizmetlerimiz, R.id.webChat, R.id.yardim, R.id.sosyal_medya, R.id.gonderilerim, R.id.ana_sayfa};
        String[] basliklar = {"KARGOM NEREDE ?", "KURYE ÇAĞIR", "FİYAT HESAPLAMA", "EN YAKIN ŞUBE", "KAMPANYALAR",
                "HİZMETLERİMİZ", "CANLI YARDIM", "YARDIM", "SOSY@L MEDYA", "GÖNDERİLERİM", "MENÜ"};
        Class<?>[] ekranlar = {KargomNeredeFragment.class, FiyatHesaplaFragmentEski.class, FiyatHesaplaFragment.class,
                Yeni_En_Yakin_Sube_Fragment.class, KampanyalarFragment.class, hizmetlerimiz_Yeni.class, WebChatFragment.class,
                YardimFragment.class, SosyalMedyaFragment.class, GecmisKargolarFragment.class, HosgeldinFragment.class};
        for (int i = 0; i < ogeler.length; i++) {
            menudenSec(main, ogeler[i]);
            assertEquals(basliklar[i], baslik(main));
            assertEquals(ekranlar[i], ekran(main).getClass());
        }
        // With no saved notifications, the notifications item shows only a toast.
        menudenSec(main, R.id.bildirimlerim);
        assertEquals("Kayıtlı bir bildiriminiz bulunmamaktadır.", ShadowToast.getTextOfLatestToast());
        // The profile item starts ProfilBilgilerim and also finishes the main activity.
        menudenSec(main, R.id.profil);
        assertEquals(ProfilBilgilerim.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void misafirKuryeCagiramazGirisiSecer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        // For a guest, the courier item shows a sign-up prompt and does not change the screen.
        menudenSec(main, R.id.kurye_cagir);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kurye çağır işlemi için önce üye olmanız ya da giriş yapmanız gerekmektedir.", shadowOf(d).getMessage().toString());
        assertEquals("Üye ol", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(ekran(main) instanceof HosgeldinFragment);
        // The negative button leads to login and starts Giris_Activity.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        bekle();
        assertEquals(Giris_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The home-screen tile gives a different message for the same restriction.
        yazisiOlan(ekran(main).getView(), "KURYE ÇAĞIR").performClick();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kurye çağırmak için önce üye olmalı ve giriş yapmalısınız.", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        bekle();
        assertEquals(Giris_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anaEkranDugmeleriVeGeriTusu() {
        MainActivity main = uyeOlarakAc();
        String[] dugmeler = {"KARGOM NEREDE", "KURYE ÇAĞIR", "FİYAT HESAPLAMA", "EN YAKIN ŞUBE", "HİZMETLERİMİZ"};
        String[] basliklar = {"KARGOM NEREDE ?", "KURYE ÇAĞIR", "FİYAT HESAPLAMA", "EN YAKIN ŞUBE", "HİZMETLERİMİZ"};
        Class<?>[] ekranlar = {KargomNeredeFragment.class, FiyatHesaplaFragmentEski.class, FiyatHesaplaFragment.class,
                Yeni_En_Yakin_Sube_Fragment.class, hizmetlerimiz_Yeni.class};
        for (int i = 0; i < dugmeler.length; i++) {
            // Each tile is found by its visible text and walked up to the nearest clickable
            // ancestor.
            yazisiOlan(ekran(main).getView(), dugmeler[i]).performClick();
            bekle();
            assertEquals(basliklar[i], baslik(main));
            assertEquals(ekranlar[i], ekran(main).getClass());
            // Back from a tile's screen returns to the home fragment and the "MENÜ" title.
            geriTusu(main);
            assertEquals("MENÜ", baslik(main));
            assertTrue(ekran(main) instanceof HosgeldinFragment);
        }
        ShadowToast.reset();
        // On the home screen, the first back press only shows the exit hint.
        geriTusu(main);
        assertEquals("Çıkmak için tekrar geri basınız.", ShadowToast.getTextOfLatestToast());
        // After 2000 ms the exit window has passed, so the next press shows the hint again instead
        // of exiting.
        zamanGecsin(2000);
        ShadowToast.reset();
        geriTusu(main);
        assertEquals("Çıkmak için tekrar geri basınız.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A third press within the window finishes the activity.
        geriTusu(main);
        assertTrue(main.isFinishing());
    }

    /** The profile broadcast: the receiver holds the screen made last (after a rotation), and a closed one is made anew. */
    @Test
    public void profilYayini() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        bekle();
        // Recreating mimics a rotation; the receiver singleton must then point at the new
        // activity.
        c.recreate();
        MainActivity main = c.get();
        assertSame(main, localbrodcast.getINSTANCE(main).getContext());
        // After kapat, getINSTANCE builds a fresh receiver, and the broadcast below must still
        // reach it.
        localbrodcast.getINSTANCE(main).kapat();
        localbrodcast.getINSTANCE(main);
        // The broadcast is delivered synchronously, so the started activity can be read right
        // away.
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(new Intent(localbrodcast.profilbilgilericalistir));
        ShadowActivity.IntentForResult profil = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProfilBilgilerim.class.getName(), profil.intent.getComponent().getClassName());
        assertEquals(102, profil.requestCode);
    }

    /** The saved profile as Giris_Activity leaves it, then the app's main screen. */
    static MainActivity uyeOlarakAc() {
        // The login flag together with the name, id and e-mail keys makes the activity start as a
        // member.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("isim", "AYŞE").putString("soyadı", "YILMAZ").putString("kullanıcı_id", "1001")
                .putString("e_mail", "ayse.yilmaz@posta.example").putString("sifre", "1234").putBoolean("login", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        return main;
    }

    static void menudenSec(MainActivity main, int oge) {
        DrawerLayout cekmece = (DrawerLayout) main.findViewById(R.id.drawerLayout);
        cekmece.openDrawer(GravityCompat.START);
        // The drawer animates only when frames are pumped, so it is settled before an item is
        // chosen.
        cekmeceyiOturt(cekmece);
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(oge, 0);
        cekmeceyiOturt(cekmece);
        // Each item choice must also close the drawer.
        assertFalse(cekmece.isDrawerOpen(GravityCompat.START));
    }

    static void geriTusu(MainActivity main) {
        // An Activity handles back on key up only after it has seen the matching down, so both
        // events are needed.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        bekle();
    }

    static String baslik(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    static Fragment ekran(MainActivity main) {
        // The fragment currently shown in the content container, which is the screen under test.
        return main.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }
}
