/*
 * Binds a JSONArray of objects to RecyclerView rows. Each row shows an optional OLCU_GRUP text, an
 * optional OLCU text, an out-of-stock notice and a checkbox. Which rows are checked is read from
 * the shared map publicMethods.secilenler, where the constructor's key picks this list's set of
 * selected positions, so several lists can keep separate selections in one map.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.ambalaj;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.publicMethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmbalajListesiAdapter extends RecyclerView.Adapter<AmbalajListesiAdapter.AmbalajListesiViewHolder> {
    Activity activity;
    JSONArray list;
    /**
     * The key selects this adapter's entry in publicMethods.secilenler; two adapters built with
     * the same key would share checked positions.
     */
    int key;
    ArrayList<Integer> secilenList;

    public AmbalajListesiAdapter(Activity activity, JSONArray list, int key) {
        this.activity = activity;
        this.list = list;
        this.key = key;
    }

    @Override
    public AmbalajListesiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_ambalaj_boyut_listesi, parent, false);
        return new AmbalajListesiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AmbalajListesiViewHolder holder, final int position) {
        // A recycled holder still shows an earlier row, so every view that one row hides or
        // checks is set back for the others.
        JSONObject setObject = null;
        try {
            // A missing key makes getString throw JSONException, which is printed and stops
            // binding this row; an element that is not a JSONObject makes the cast throw
            // ClassCastException, which is not caught here.
            setObject = (JSONObject) list.get(position);
            // The divider is hidden only under the last row: with 3 items, position 2 has none
            // while positions 0 and 1 show it.
            if (position == list.length() - 1) {
                holder.cizgi.setVisibility(View.GONE);
            } else {
                holder.cizgi.setVisibility(View.VISIBLE);
            }
            // An empty OLCU_GRUP or OLCU hides its TextView with GONE, so the row collapses
            // instead of leaving a blank line.
            if (!setObject.getString("OLCU_GRUP").isEmpty()) {
                holder.txt_boyut.setText(setObject.getString("OLCU_GRUP"));
                holder.txt_boyut.setVisibility(View.VISIBLE);
            } else {
                holder.txt_boyut.setVisibility(View.GONE);
            }
            if (!setObject.getString("OLCU").isEmpty()) {
                holder.txt_olcu.setText(setObject.getString("OLCU"));
                holder.txt_olcu.setVisibility(View.VISIBLE);
            } else {
                holder.txt_olcu.setVisibility(View.GONE);
            }
            // Stock is compared as the exact string "0". The checkbox becomes INVISIBLE rather
            // than GONE, so it keeps its space and the row layout does not shift.
            if (setObject.getString("KALAN_STOK").equals("0")) {
                holder.txt_stok.setVisibility(View.VISIBLE);
                holder.txt_stok.setText("Stokta tükenmiştir.");
                holder.ch_onay.setVisibility(View.INVISIBLE);
            } else {
                holder.txt_stok.setVisibility(View.GONE);
                holder.ch_onay.setVisibility(View.VISIBLE);
            }
            // The box is cleared first and checked only if this list's stored selection contains
            // the row's position, so selection is tracked by index in the array, not by row
            // content.
            holder.ch_onay.setChecked(false);
            if (publicMethods.secilenler.containsKey(key)) {
                if (publicMethods.secilenler.get(key).contains(position)) {
                    holder.ch_onay.setChecked(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per array element, so the row count always equals list.length().
        return list.length();
    }

    public class AmbalajListesiViewHolder extends RecyclerView.ViewHolder {
        TextView txt_boyut, txt_olcu, txt_stok;
        CheckBox ch_onay;
        ImageView cizgi;

        public AmbalajListesiViewHolder(View v) {
            super(v);
            txt_boyut = (TextView) v.findViewById(R.id.paket_boyut_adi);
            txt_olcu = (TextView) v.findViewById(R.id.paket_boyut_olcusu);
            txt_stok = (TextView) v.findViewById(R.id.paket_stok_bilgisi);
            ch_onay = (CheckBox) v.findViewById(R.id.check_onay);
            cizgi = (ImageView) v.findViewById(R.id.cizgi);
        }
    }
}
