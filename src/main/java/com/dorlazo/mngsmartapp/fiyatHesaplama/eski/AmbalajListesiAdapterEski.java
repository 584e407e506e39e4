/*
 * Fills a list with one row per package entry in a JSON array, each row showing the package type
 * with its remaining stock and a number picker for the count. The adapter keeps no counts of its
 * own; the owning dialog reads the pickers back from the row views. In editing mode, getView looks
 * up the entry at the same position in a second array of earlier selections and presets the picker
 * when the names match.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ambalaj listesi adapteridir. Ambalajları ve stok durumlarını gösterir
 */
public class AmbalajListesiAdapterEski extends BaseAdapter {

    Activity act;
    /**
     * secili_ambalaj_listesi stays null when the three-argument constructor is used, and it is
     * read only when duzenleme_islemi_mi is true.
     */
    JSONArray ambalaj_listesi, secili_ambalaj_listesi;
    Boolean duzenleme_islemi_mi = false;
    /**
     * Reassigned on every getView call, so it refers to the picker of the most recently built row,
     * not to any particular row.
     */
    NumberPicker np;

    public AmbalajListesiAdapterEski(Activity act, JSONArray ambalaj_listesi, Boolean duzenleme_islemi_mi) {
        this.act = act;
        this.ambalaj_listesi = ambalaj_listesi;
        this.duzenleme_islemi_mi = duzenleme_islemi_mi;

    }

    public AmbalajListesiAdapterEski(Activity act, JSONArray ambalaj_listesi, JSONArray secili_ambalaj_listesi, Boolean duzenleme_islemi_mi) {
        this.act = act;
        this.ambalaj_listesi = ambalaj_listesi;
        this.secili_ambalaj_listesi = secili_ambalaj_listesi;
        this.duzenleme_islemi_mi = duzenleme_islemi_mi;
    }

    @Override
    public int getCount() {
        return ambalaj_listesi.length();
    }

    @Override
    public Object getItem(int i) {

        JSONObject jObject = new JSONObject();

        try {
            // When index i is outside the array or the entry is not an object, the JSONException
            // is caught and the empty JSONObject created above is returned.
            jObject = ambalaj_listesi.getJSONObject(i);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObject;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        JSONObject item_ambalaj_listesi = null;
        JSONObject secili_item_listesi;
        final View rowView;

        // A fresh row is inflated on every call and the view argument is not reused, so a picker
        // value lives only in the row view currently attached to the list.
        rowView = inflater.inflate(R.layout.adapter_ambalaj_listesi, null);

        TextView txtOneri  = (TextView) rowView.findViewById(R.id.txt_oneri_mesaj);
        np = (NumberPicker) rowView.findViewById(R.id.numberPicker1);
        np.setMinValue(0);
        // The range 0 to 100 caps any count the user can pick; the dialog treats 0 as not
        // selected.
        np.setMaxValue(100);


        // Only positions 0 to 4 get the suggestion text, whatever their contents; later rows get
        // no text set here.
        if(i<5) {
            txtOneri.setText("Bu gönderiniz için öneriliyor.");
        }

        try {
            item_ambalaj_listesi = ambalaj_listesi.getJSONObject(i);
        } catch (JSONException ignored) {

        }

        final TextView txtAmbalajIsmi = (TextView) rowView.findViewById(R.id.txt_ambalaj_ismi);
        final EditText edtAdetSayisi = (EditText) rowView.findViewById(R.id.edt_adet_sayisi);

        String LU_KOLI_TIP = item_ambalaj_listesi.optString("LU_KOLI_TIP");
        String TIPI = item_ambalaj_listesi.optString("TIPI");
        String KALAN_STOK = item_ambalaj_listesi.optString("KALAN_STOK");
        String QT_GONDERILEN_ADET = item_ambalaj_listesi.optString("QT_GONDERILEN_ADET");
        String QT_SATILAN_ADET = item_ambalaj_listesi.optString("QT_SATILAN_ADET");
        String ACIKLAMA = item_ambalaj_listesi.optString("ACIKLAMA");
        String QT_DESI = item_ambalaj_listesi.optString("QT_DESI");

        // optInt reads a missing or non-numeric KALAN_STOK as 0. When stock is zero or less, the
        // name text is left unset.
        if (item_ambalaj_listesi.optInt("KALAN_STOK") > 0) {
            txtAmbalajIsmi.setText(TIPI + "\n( Kalan Stok : " + KALAN_STOK + " )");

        }

        if (duzenleme_islemi_mi) {
            try {

                // Selections are matched by position: entry i of the selection list is compared
                // only with entry i of the package list, so a selection stored at another index
                // never presets this row.
                secili_item_listesi = secili_ambalaj_listesi.getJSONObject(i);
                String secilen_ambalaj_ismi = secili_item_listesi.optString("isim");
                String secilen_ambalaj_adeti = secili_item_listesi.optString("adet");

                if (secilen_ambalaj_ismi.equals(TIPI)) {
                    // A non-numeric adet makes Integer.valueOf throw, and a null or shorter
                    // selection list makes the lookup above throw; the catch below swallows both
                    // and leaves the picker at 0.
                    np.setValue(Integer.valueOf(secilen_ambalaj_adeti));
                }

            } catch (Exception ignored) {

            }


        }

        return rowView;
    }

}
