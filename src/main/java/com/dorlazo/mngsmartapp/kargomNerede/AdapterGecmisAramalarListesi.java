/*
 * Backs a list view with the given List of AramaListesi, one row per element. Each row is a fresh
 * inflation of adapter_gecmis_arama_liste whose text view shows that element's deger.
 * GecmisAramalarDialog builds this adapter over the same list it reads on item clicks, so
 * positions here match positions there.
 */
package com.dorlazo.mngsmartapp.kargomNerede;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;

import java.util.List;

public class AdapterGecmisAramalarListesi extends BaseAdapter {
	/**
	 * Holds the text view of whichever row getView built last; every call overwrites it.
	 */
	TextView gecmis_arama_fatura_no;
	Activity ac;
	List<AramaListesi> liste;

	public AdapterGecmisAramalarListesi(Activity ac, List<AramaListesi> liste) {

		this.ac = ac;
		this.liste = liste;

	}

	public int getCount() {
		return liste.size();
	}

	public AramaListesi getItem(int position) {

		return liste.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = (LayoutInflater) ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inf.inflate(R.layout.adapter_gecmis_arama_liste, null);
		gecmis_arama_fatura_no = (TextView) v.findViewById(R.id.gecmis_arama_fatura_no);
		// Any exception while reading or setting deger, such as a position past the list end, is
		// swallowed, and the row keeps the text its layout defines.
		try {
			gecmis_arama_fatura_no.setText(liste.get(position).deger);
		} catch (Exception e) {
		}

		return v;
	}

}
