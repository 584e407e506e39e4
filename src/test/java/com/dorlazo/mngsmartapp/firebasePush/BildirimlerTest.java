/*
 * Exercises push handling end to end. mesaj builds a RemoteMessage bundle, gelsin hands it
 * straight to MyFirebaseMessagingService.onMessageReceived, and dokun fires the posted
 * notification's content intent and builds MainActivity from the intent that it started. Received
 * messages are kept in the default SharedPreferences under "bildirimlerListesi", which kayitli
 * reads back. That stored list outlives the activities a test builds, which is what lets later
 * steps see earlier pushes. Deletions go through confirmation alerts that dugme clicks.
 */
package com.dorlazo.mngsmartapp.firebasePush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.kampanyalar.KampanyalarFragment;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;
import com.google.firebase.messaging.RemoteMessage;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BildirimlerTest extends UygulamaTesti {

    static Bundle mesaj(String... alanlar) {
        Bundle b = new Bundle();
        b.putString(RemoteMessage.FROM, "/topics/UnknownChannel");
        // GregorianCalendar months are zero-based, so 2 is the third month; this is the
        // day-month-year the list and the confirmation text are asserted to show.
        b.putLong(RemoteMessage.SENT_TIME, new GregorianCalendar(2021, 2, 5, 12, 0).getTimeInMillis());
        // The varargs are read as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < alanlar.length; i += 2) b.putString(alanlar[i], alanlar[i + 1]);
        return b;
    }

    static void gelsin(Bundle b) {
        // A fresh service instance is built for each message, and only its create step runs before
        // onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(b));
    }

    /** Kullanıcı son bildirime dokunur: açılan MainActivity. */
    static MainActivity dokun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Notification id 0 is read, and after two pushes it leads to the second message's target,
        // so the latest push is the one held under that id.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0).contentIntent.send();
        // The activity is built with the very intent the PendingIntent started, so MainActivity
        // receives what the notification carried.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        bekle();
        return main;
    }

    static String kayitli() {
        // Returns null when nothing is stored, which the last test checks once every notification
        // has been deleted.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("bildirimlerListesi", null);
    }

    static Fragment ekran(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    static void dugme(int hangisi) {
        // The argument is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE, and bekle then lets the
        // click's effects settle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(hangisi).performClick();
        bekle();
    }

    static void menudenAc(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.bildirimlerim, 0);
        bekle();
    }

    @Test
    public void gelenMesajSaklanirBildirimiEkraniniAcar() throws Exception {
        gelsin(mesaj("pushlaGelenBaslik", "Kargonuz yolda", "pushlaGelenMesaj", "Gönderiniz dağıtıma çıktı", "gidilecekEkran", "Bildirimlerim"));
        gelsin(mesaj("pushlaGelenBaslik", "Yeni kampanya", "pushlaGelenMesaj", "Dosyada %20 indirim", "gidilecekEkran", "Kampanyalar"));
        MainActivity main = dokun();
        // The tapped notification opens the screen named in the latest push's gidilecekEkran, here
        // KampanyalarFragment.
        assertTrue(ekran(main) instanceof KampanyalarFragment);
        assertEquals(3, ((ListView) main.findViewById(R.id.liste_kampanyalar)).getAdapter().getCount());

        // This push uses the title and body keys instead of the custom ones and names no target
        // screen; tapping it lands on BildirimlerFragment.
        gelsin(mesaj(RemoteMessage.TITLE, "Duyuru", RemoteMessage.BODY, "Bayramda şubeler açık"));
        main = dokun();
        assertTrue(ekran(main) instanceof BildirimlerFragment);
        assertEquals("BİLDİRİMLERİM", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertNull(((ImageView) ekran(main).getView().findViewById(R.id.imgUyelikKucuk)).getDrawable());
        // The header shows the earliest stored message, and every push was kept whatever screen it
        // targeted; the newest is at index 2 of the list.
        assertEquals("Gönderiniz dağıtıma çıktı", ((TextView) main.findViewById(R.id.lblIlkKayitMesaj)).getText().toString());
        assertEquals("05-03-2021", ((TextView) main.findViewById(R.id.lblIlkKayitTarih)).getText().toString());
        ListView liste = (ListView) main.findViewById(R.id.lstBildirimler);
        assertEquals(3, liste.getAdapter().getCount());
        assertEquals(2, shadowOf(liste).findIndexOfItemContainingText("Bayramda şubeler açık"));
    }

    @Test
    public void listelenirOnaylaSilinirSonuncusuAnaEkranaDoner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        menudenAc(main);
        // With nothing stored, opening the screen from the menu only shows a toast and leaves
        // HosgeldinFragment in place.
        assertEquals("Kayıtlı bir bildiriminiz bulunmamaktadır.", ShadowToast.getTextOfLatestToast());
        assertTrue(ekran(main) instanceof HosgeldinFragment);

        for (String m : new String[]{"Birinci", "İkinci", "Üçüncü"})
            gelsin(mesaj("pushlaGelenBaslik", "Kargo", "pushlaGelenMesaj", m));
        menudenAc(main);
        ListView liste = (ListView) main.findViewById(R.id.lstBildirimler);
        assertEquals(3, liste.getAdapter().getCount());

        // Each row has its own delete icon. The confirmation names the message's date, and the
        // negative button leaves both the list and storage untouched.
        shadowOf(liste).findItemContainingText("İkinci").findViewById(R.id.imgSil).performClick();
        assertEquals("05-03-2021 tarihli bildirimin silme işlemini onaylıyor musunuz?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        dugme(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, liste.getAdapter().getCount());
        shadowOf(liste).findItemContainingText("İkinci").findViewById(R.id.imgSil).performClick();
        dugme(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, liste.getAdapter().getCount());
        // The positive button removes only that entry, from the adapter and from the stored string
        // alike.
        assertTrue(!kayitli().contains("İkinci") && kayitli().contains("Üçüncü"));

        // The header's delete icon removes the first record, so the header moves on to the next
        // remaining message, Üçüncü.
        main.findViewById(R.id.imgIlkKayitSil).performClick();
        dugme(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Üçüncü", ((TextView) main.findViewById(R.id.lblIlkKayitMesaj)).getText().toString());
        main.findViewById(R.id.imgIlkKayitSil).performClick();
        // Deleting the last record shows a toast, returns to HosgeldinFragment with the menu
        // title, and removes the stored key entirely.
        dugme(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Kayıtlı olan bütün bildirimleriniz silindi.", ShadowToast.getTextOfLatestToast());
        assertTrue(ekran(main) instanceof HosgeldinFragment);
        assertEquals("MENÜ", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertNull(kayitli());
    }
}
