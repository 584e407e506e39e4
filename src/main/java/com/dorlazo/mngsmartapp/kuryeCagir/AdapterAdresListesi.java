/*
 * Adapter that renders a JSONArray of address objects, one row per element inflated from
 * adapter_adres_ekle. Each row shows CH_KISA_AD as the title. It also shows an address line built
 * from CH_SPINNER_ILCE, TX_ADRES, an optional apartment number, CH_ILCE_AD and CH_IL_AD, passed
 * through Utils.HarfleriBuyut. FL_DURUM decides whether the approval layout is shown and whether
 * the row is greyed out. AdresEkleListeDialog uses this adapter over the same array it reads on
 * item clicks.
 */
package com.dorlazo.mngsmartapp.kuryeCagir;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterAdresListesi extends BaseAdapter {
	JSONArray liste;
	Activity ac;

	/**
	 * These row views are kept in fields and rebound by every getView call, so they refer only to
	 * the most recently built row.
	 */
	TextView adres_basligi, kullanıcı_adres;

	LinearLayout adres_ekle_layout, onay_layout;

	public AdapterAdresListesi(Activity ac, JSONArray liste) {
		this.liste = liste;
		this.ac = ac;
	}

	public int getCount() {
		return liste.length();
	}

	/**
	 * Returns the element at position, or a new empty JSONObject when the index is out of range or
	 * the element is not an object.
	 */
	public Object getItem(int position) {
		JSONObject datas = new JSONObject();
		try {
			datas = liste.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return datas;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = (LayoutInflater) ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inf.inflate(R.layout.adapter_adres_ekle, null);
		JSONObject datas = null;
		try {
			datas = liste.getJSONObject(position);
		} catch (JSONException e) {
		}

		adres_basligi = (TextView) v.findViewById(R.id.adres_baslık);
		kullanıcı_adres = (TextView) v.findViewById(R.id.adres);
		adres_ekle_layout = (LinearLayout) v.findViewById(R.id.adres_ekle_layout);
		onay_layout = (LinearLayout) v.findViewById(R.id.onay_layout);

		// optString returns an empty string for a missing key, so the string comparisons below
		// always get a non-null receiver.
		String CH_MAHALLE = datas.optString("CH_MAHALLE");
		String CH_MEYDAN_BULVAR = datas.optString("CH_MEYDAN_BULVAR");
		String CH_CADDE = datas.optString("CH_CADDE");
		String CH_SOKAK = datas.optString("CH_SOKAK");
		String CH_APT_NO = datas.optString("CH_APT_NO");
		String CH_SEMT = datas.optString("CH_SEMT");
		String CH_BIRIM = datas.optString("CH_BIRIM");
		String SQ_INTERNET_MUS_ADRES_NO = datas.optString("SQ_MUSTERI_ADRES_NO");
		String SQ_INT_MUS_NO = datas.optString("SQ_INT_MUS_NO");
		String CH_KISA_AD = datas.optString("CH_KISA_AD");
		String CH_ADRES_TIPI = datas.optString("LU_ADRES_TURU");
		String CH_ADI = datas.optString("CH_ADI");
		String CH_FIRMA_ADI = datas.optString("CH_FIRMA_ADI");
		String CH_TEL_CEP = datas.optString("CH_TEL_CEP");
		String CH_IL_AD = datas.optString("CH_IL_AD");
		String CH_ILCE_AD = datas.optString("CH_ILCE_AD");
		String RF_VARIS_SUBE_KOD = datas.optString("RF_SUBE_NO");
		String TX_ADRES = datas.optString("TX_ADRES");
		String TC_KIMLIK_NO = datas.optString("TC_KIMLIK_NO");
		String CH_SPINNER_ILCE = datas.optString("CH_SPINNER_ILCE");

		String FL_DURUM = datas.optString("FL_DURUM");

		// An empty FL_DURUM or "1" hides the approval layout. "2" shows it and greys the row with
		// a pale background and light text. Any other value leaves the layout's own defaults.
		if (FL_DURUM.equals("") || FL_DURUM.equals(null) || FL_DURUM.equals("1")) {
			onay_layout.setVisibility(View.GONE);
		} else {
			if (FL_DURUM.equals("2")) {
				onay_layout.setVisibility(View.VISIBLE);
				adres_ekle_layout.setBackgroundColor(Color.parseColor("#f3f9fa"));
				adres_basligi.setTextColor(Color.parseColor("#d0dee1"));
				kullanıcı_adres.setTextColor(Color.parseColor("#d0dee1"));
			}
		}

		adres_basligi.setText(Utils.HarfleriBuyut(CH_KISA_AD));
		String AracAdres;
		// Example: with CH_SPINNER_ILCE "a", TX_ADRES "b", CH_APT_NO "5", CH_ILCE_AD "c" and
		// CH_IL_AD "d", the line is built from "a b No 5 c d". An empty CH_APT_NO drops the " No
		// 5" part.
		if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
			AracAdres = Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_ILCE_AD + " " + CH_IL_AD);
		} else {
			AracAdres = Utils.HarfleriBuyut(
					CH_SPINNER_ILCE + " " + TX_ADRES + " No " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD);
		}

		kullanıcı_adres.setText(Utils.HarfleriBuyut(AracAdres));

		return v;
	}

}
