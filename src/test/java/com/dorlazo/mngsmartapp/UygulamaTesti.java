package com.dorlazo.mngsmartapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** Base of the screen tests: the backend stand-in runs, its state and the app's global state start fresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {
    /**
     * One paused executor is shared by every test. AsyncTasks wait here until bekle() runs them.
     */
    protected static final PausedExecutorService arkaPlan = new PausedExecutorService();

    @BeforeClass
    public static void sunucuyuBaslat() {
        StubServer.baslat();
    }

    @Before
    public void hazirla() {
        // Some tests stop the server to simulate no connection, so it is started again before each
        // case.
        StubServer.baslat();
        StubServer.sifirla();
        // Without this, AsyncTasks would run on their own and the tests could not control when
        // replies arrive.
        ShadowPausedAsyncTask.overrideExecutor(arkaPlan);
        // Static app state outlives a test. Without this reset, a login, loaded cities or a survey
        // would carry over into the next case.
        Utils.profiliSıfırla();
        publicMethods.iller = new org.json.JSONArray();
        publicMethods.GelenSehirler.clear();
        publicMethods.anketSorular.clear();
        publicMethods.anket_cekildi_mi = false;
        publicMethods.Sehir_Bilgileri_Alındımı = false;
    }

    /** Runs the background tasks (the service calls) and the main looper until both are quiet. */
    protected static void bekle() {
        // A task can post to the looper, and the looper can start new tasks. Two empty rounds in a
        // row count as quiet. After 100 rounds it stops without failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (arkaPlan.runAll() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (arkaPlan.runAll() == 0) return;
            }
        }
    }

    /** Lets time pass on the main looper (delays, animations), running what it starts. */
    protected static void zamanGecsin(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        bekle();
    }

    /** A DrawerLayout animates only when drawn: pump its frames by hand. */
    protected static void cekmeceyiOturt(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            // computeScroll advances the drawer's scroller, and 16 ms is about one frame. 100
            // frames give 1.6 s of animation.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        bekle();
    }

    /** The first view under root showing the text, walked up to the nearest clickable one. */
    protected static View yazisiOlan(View root, String yazi) {
        ArrayList<View> bulunan = new ArrayList<>();
        root.findViewsWithText(bulunan, yazi, View.FIND_VIEWS_WITH_TEXT);
        if (bulunan.isEmpty()) return null;
        View v = bulunan.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
