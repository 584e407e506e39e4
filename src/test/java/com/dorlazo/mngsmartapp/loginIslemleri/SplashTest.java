/*
 * Checks the splash activity. It shows the version, asks for six permissions when they are
 * missing, and only starts MainActivity once a permission result arrives. If the permissions are
 * already granted, it waits a fixed delay instead. It also forwards push-notification extras,
 * reformatting the sent time, so that MainActivity opens the requested screen and stores the
 * notification.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends UygulamaTesti {

    /**
     * The exact permissions in the order the splash requests them. assertArrayEquals is
     * order-sensitive, so both must match.
     */
    static final String[] IZINLER = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};

    @Test
    public void versiyonIzinlerVeCevaptanSonraAnaEkran() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TextView versiyon = (TextView) splash.findViewById(R.id.versiyon_numarası);
        // trim removes padding around the version text in the layout.
        assertEquals("Versiyon : 1.0 (1)", versiyon.getText().toString().trim());
        assertArrayEquals(IZINLER, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Under Robolectric a permission request shows up as a started activity with the
        // request-permissions action. It has to be popped here before the MainActivity intent can
        // be seen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        zamanGecsin(3000);
        // While the request is pending, 3000 ms pass and nothing else starts. Navigation waits for
        // the result, not a timer.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Request code 1 with a denied result still leads on. About 5 ms later MainActivity is
        // started and the splash finishes.
        splash.onRequestPermissionsResult(1, IZINLER, new int[]{PackageManager.PERMISSION_DENIED});
        zamanGecsin(5);
        Intent ana = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), ana.getComponent().getClassName());
        // With no push extras in the launch intent, the background-push flag is left off.
        assertFalse(ana.hasExtra("pushGeldiBackground"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void izinliyseBeklerPushBilgileriniAktarir() {
        // Granting the permissions before setup means no request is made, as the null check below
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IZINLER);
        Calendar c = Calendar.getInstance();
        // Fixes the push sent time to one calendar day. The expected date string is that day
        // written as dd-MM-yyyy.
        c.set(2024, Calendar.MARCH, 5, 12, 0);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), Splash.class)
                .putExtra("pushlaGelenMesaj", "Kargonuz yola çıktı.").putExtra("pushlaGelenBaslik", "Kargo")
                .putExtra("gidilecekEkran", "Kampanyalar").putExtra("google.sent_time", c.getTimeInMillis());
        Splash splash = Robolectric.buildActivity(Splash.class, push).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        zamanGecsin(1000);
        // After 1000 ms nothing has started; by 2000 ms MainActivity has, so the delay lies
        // between the two.
        assertNull(shadowOf(splash).getNextStartedActivity());
        zamanGecsin(1000);
        Intent ana = shadowOf(splash).getNextStartedActivity();
        assertEquals("Kargonuz yola çıktı.", ana.getStringExtra("pushlaGelenMesaj"));
        assertEquals("Kargo", ana.getStringExtra("pushlaGelenBaslik"));
        assertEquals("05-03-2024", ana.getStringExtra("pushlaGelenBildirimTarihi"));
        assertTrue(ana.getBooleanExtra("pushGeldiBackground", false));

        // Feeding the forwarded intent into MainActivity opens the screen named in gidilecekEkran,
        // with its title in upper case, and saves the notification in the bildirimlerListesi
        // preference.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ana).setup().get();
        bekle();
        assertEquals("KAMPANYALAR", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        String kayitli = PreferenceManager.getDefaultSharedPreferences(main).getString("bildirimlerListesi", "");
        assertTrue(kayitli.contains("Kargonuz yola çıktı.") && kayitli.contains("\"Kargo\""));
    }
}
