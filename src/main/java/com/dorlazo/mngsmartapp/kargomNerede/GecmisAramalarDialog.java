/*
 * Dialog that lists past entries and lets the user pick one. onCreate inflates
 * dialog_gecmis_aramalar, wires a close button that only dismisses, and binds
 * AdapterGecmisAramalarListesi over the list passed to the constructor. Tapping a row copies that
 * entry's deger into fatura_no and dismisses. The choice is kept only in fatura_no; delegate is
 * never called here.
 */
package com.dorlazo.mngsmartapp.kargomNerede;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gc.materialdesign.views.ButtonFlat;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;

import java.util.List;

public class GecmisAramalarDialog extends AlertDialog {
	ButtonFlat kapat;
	public AscynResponse delegate = null;
	Activity ac;
	ListView liste_gecmis_aramalar;
	List<AramaListesi> GecmisAramalar;
	/**
	 * Starts empty and stays empty if the dialog is closed with the button, or if the tapped entry
	 * cannot be read and the exception is swallowed.
	 */
	String fatura_no = "";

	protected GecmisAramalarDialog(Activity context, List<AramaListesi> GecmisAramalar) {
		super(context);
		ac = context;
		this.GecmisAramalar = GecmisAramalar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_gecmis_aramalar);

		kapat = (ButtonFlat) findViewById(R.id.kapat);
		liste_gecmis_aramalar = (ListView) findViewById(R.id.list_gecmis_aramalar);
		kapat.setText("KAPAT");
		kapat.setRippleSpeed(40f);
		kapat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		AdapterGecmisAramalarListesi adapterAramalar = new AdapterGecmisAramalarListesi(ac, GecmisAramalar);
		liste_gecmis_aramalar.setAdapter(adapterAramalar);

		liste_gecmis_aramalar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					fatura_no = GecmisAramalar.get(position).deger;
				} catch (Exception e) {
				}
				dismiss();

			}
		});

	}
}
