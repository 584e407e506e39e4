package com.dorlazo.mngsmartapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends UygulamaTesti {

    @Test
    public void misafirAnaEkraniVeServisler() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        assertEquals("MENÜ", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof HosgeldinFragment);
        NavigationView menu = (NavigationView) main.findViewById(R.id.shitstuff);
        assertTrue(menu.getMenu().findItem(R.id.giris_yap) != null);
        assertFalse(publicMethods.anketSorular.isEmpty());
        assertFalse(publicMethods.GelenSehirler.isEmpty());
    }
}
