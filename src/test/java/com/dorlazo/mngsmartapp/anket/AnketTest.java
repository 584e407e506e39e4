/*
 * Tests the survey screen against the stub backend in three steps. First, row binding must restore
 * each question's own stored choice. Second, presses after failed replies must keep the same
 * answer string. Third, a repeated successful reply must open the courier screen once without
 * crashing.
 */
package com.dorlazo.mngsmartapp.anket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaFragmentEski;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

public class AnketTest extends UygulamaTesti {

    @Test
    public void secimlerVeIkiKezGonderme() {
        // The base setup does not clear stored answers, so they are cleared here to keep earlier
        // tests from leaking choices.
        publicMethods.anketCevaplar.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        AnketFragment ekran = new AnketFragment();
        // The survey fragment is placed directly in the content container, not reached through the
        // menu.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, ekran).commit();
        bekle();

        // A row taken over by another question shows that question's stored choice, or none.
        RecyclerView liste = (RecyclerView) main.findViewById(R.id.anket_recyclerview);
        AnketAdapter adapter = (AnketAdapter) liste.getAdapter();
        // One holder bound to different positions in turn mimics a recycled row.
        AnketAdapter.AnketViewHolder satir = adapter.onCreateViewHolder(liste, 0);
        adapter.onBindViewHolder(satir, 0);
        satir.iyi_btn.performClick();
        adapter.onBindViewHolder(satir, 1);
        // -1 means no button is checked, so question 1 did not inherit question 0's choice.
        assertEquals(-1, satir.radio_group.getCheckedRadioButtonId());
        adapter.onBindViewHolder(satir, 0);
        assertEquals(R.id.iyi_btn, satir.radio_group.getCheckedRadioButtonId());

        // Pressed again after a failed reply, the button sends the same answers once.
        StubServer.durdur();
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.btn_anket_sonuc).performClick();
            bekle();
        }
        StubServer.baslat();
        // The answer string is unchanged after two failed sends, so the second press did not add
        // the choices again.
        assertEquals("1;3-", ekran.cevap);

        // Two successful replies: the courier screen opens, the second reply does not crash.
        String basarili = "[{\"ASC\":[{\"durumKodu\":\"120\"}],\"CEVAP_SONUC\":[{\"ID\":\"1\",\"TOPLAM\":\"129\"}]}]";
        // onResult is called directly with request code 1 to deliver the success reply twice.
        ekran.onResult(basarili, 1);
        bekle();
        ekran.onResult(basarili, 1);
        bekle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof FiyatHesaplaFragmentEski);
        // The TOPLAM value from the reply is written into the first stored question of group "1".
        assertEquals("129", publicMethods.anketSorular.get("1").get(0).getToplam());
    }
}
