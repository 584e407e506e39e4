package com.dorlazo.mngsmartapp.fiyatHesaplama.ambalaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.UygulamaTesti;
import com.dorlazo.mngsmartapp.common.publicMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Checks that picks in the packaging dialog follow the rows they were made on when the list is
 * scrolled and holders are reused.
 */
public class AmbalajListesiDialogTest extends UygulamaTesti {

    /** The checkbox of the row at this list position (the row must be on screen). */
    static CheckBox kutu(RecyclerView liste, int satir) {
        // findViewByPosition gives null for a row that is not laid out, so callers scroll the row
        // into view first.
        return (CheckBox) liste.getLayoutManager().findViewByPosition(satir).findViewById(R.id.check_onay);
    }

    @After
    public void spinnerAyari() {
        // Clears the spinner property so later tests get Robolectric's usual spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Rows picked in a scrolled list, kept on a heading switch and on save, stay on their own rows. */
    @Test
    public void kaydirilanListedeSecimlerKendiSatirinda() throws Exception {
        JSONArray paketler = new JSONArray();
        // Nine packages: rows 0 to 7 come under the first heading and row 8 under the second; row
        // 2 has no stock left.
        for (int i = 0; i < 9; i++)
            paketler.put(new JSONObject().put("SQ_KOLI_TIPI_NO", "" + i).put("OLCU", "30x20x" + i).put("OLCU_GRUP", "K" + i).put("SIRALAMA", "" + i)
                    .put("SECENEKLER", i < 8 ? "STANDART KOLİ" : "ZARF PLUS").put("KALAN_STOK", i == 2 ? "0" : "5"));
        publicMethods.ambalajData = paketler.toString();
        publicMethods.ambalajBaslik = "[{\"SECENEKLER\":\"STANDART KOLİ\",\"ACIKLAMA\":\"Koli\"},{\"SECENEKLER\":\"ZARF PLUS\",\"ACIKLAMA\":\"Zarf\"}]";
        publicMethods.secilenler = new HashMap<>();
        publicMethods.secilenler.put(0, new ArrayList<>(Arrays.asList(1)));   // saved before: row 1
        publicMethods.geciciSecilenler = new ArrayList<>();
        System.setProperty("robolectric.useRealSpinnerSelection", "true");   // as on a device: no call back when the heading stays
        AmbalajListesiDialog d = new AmbalajListesiDialog(Robolectric.buildActivity(Activity.class).setup().get());
        d.delegate = durum -> { };
        d.show();
        zamanGecsin(100);
        RecyclerView liste = d.findViewById(R.id.ambalaj_boyut_recyclerview);
        Spinner baslik = d.findViewById(R.id.ambalaj_baslik_spinner);
        assertTrue(kutu(liste, 1).isChecked());
        // A row with no stock hides its checkbox but keeps its space.
        assertEquals(View.INVISIBLE, kutu(liste, 2).getVisibility());
        liste.setItemViewCacheSize(0);   // rows scrolled away hand their holders straight on
        liste.scrollBy(0, 10000);
        zamanGecsin(100);
        for (int i = 5; i < 8; i++) {   // rows 5 and 6 reuse the holders of rows 1 (picked) and 2 (out of stock)
            assertFalse(kutu(liste, i).isChecked());
            assertEquals(View.VISIBLE, kutu(liste, i).getVisibility());
        }
        kutu(liste, 6).performClick();
        // Switching the heading must save the pick on row 6 next to the earlier row 1.
        baslik.setSelection(1);
        zamanGecsin(100);
        assertEquals(Arrays.asList(1, 6), publicMethods.secilenler.get(0));
        baslik.setSelection(0);
        zamanGecsin(100);
        // Going back to the heading shows the list from the top again, so it is scrolled down once
        // more.
        liste.scrollBy(0, 10000);
        zamanGecsin(100);
        kutu(liste, 5).performClick();
        d.findViewById(R.id.btn_kaydet).performClick();
        // Row 5 was picked after row 6, yet the saved list is in row order.
        assertEquals(Arrays.asList(1, 5, 6), publicMethods.secilenler.get(0));
    }
}
