/*
 * Seeds preferences as a logged-in member, opens web chat from the menu, and checks the URL the
 * WebView loads.
 */
package com.dorlazo.mngsmartapp.webChat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebChatTest extends UygulamaTesti {

    @Test
    public void uyeninNumarasiAdreseEklenir() {
        // Writes the member id, e-mail, web password and login flag that the chat screen reads to
        // build its address.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("kullanıcı_id", "1001").putString("e_mail", "ayse.yilmaz@posta.example")
                .putString("websifre", "12#34").putBoolean("login", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.webChat, 0);
        bekle();
        // The id and the web password are appended, and the '#' in the password is percent-encoded
        // as %23.
        assertEquals("https://www.shipping.example/canliyardim/?id=1001-sfr=12%2334", shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
