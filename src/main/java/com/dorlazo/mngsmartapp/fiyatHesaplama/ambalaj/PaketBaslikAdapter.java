/*
 * Spinner adapter for the packaging headings: each row shows one heading's text up to its first
 * ";".
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.ambalaj;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;

import java.util.ArrayList;

public class PaketBaslikAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<String> baslik;
    TextView baslikTxt;

    PaketBaslikAdapter(Activity act, ArrayList<String> listBaslik) {
        activity = act;
        baslik = listBaslik;
    }

    @Override
    public int getCount() {
        return baslik.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is given out, so callers have to go by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row view is inflated on each call and the passed-in view is not reused; baslikTxt
        // only keeps the last one bound.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewList = inflater.inflate(R.layout.adapter_ambalaj_baslik_listesi, null);
        String baslikAll = baslik.get(position).toString();
        // For "A;B" the row shows "A"; text with no ";" is shown whole.
        String[] gelenBaslik = baslikAll.split(";");
        String text = gelenBaslik[0];
        baslikTxt = viewList.findViewById(R.id.baslikTxt);
        baslikTxt.setText(text);
        return viewList;
    }
}
