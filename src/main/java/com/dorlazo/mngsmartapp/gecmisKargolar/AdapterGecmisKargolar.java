/*
 * Binds a JSON array of past shipments to list rows and lets each row open shipment details, an
 * e-archive document or a survey. getView fills the row's widgets from one array element and wires
 * three buttons. The details button starts a network request through GetInformation with this
 * adapter as its callback, and onResult parses the reply into a GecmisKargolarDialog. The widget
 * and dialog fields are shared across rows and are reassigned on every getView call.
 */
package com.dorlazo.mngsmartapp.gecmisKargolar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonRectangle;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.anket.AnketYeniFragment;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.eArsiv.EArsivActivity;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IServiceResult so that GetInformation can hand the detail-request reply back to
 * onResult.
 */
public class AdapterGecmisKargolar extends BaseAdapter implements
		IServiceResult {

	/**
	 * These view fields hold the widgets of the most recently built row only, because each getView
	 * call overwrites them.
	 */
	ImageView img_gecmis;
	TextView teslim_bilgisi, adres, teslim_tarihi, tutar, teslimat_tarihi ;
	ButtonRectangle detayli_goster, earsiv_goruntule;
	Button anket_Btn;

	/**
	 * Taken from the activity in getView and used by the survey button to swap fragments.
	 */
	FragmentManager mFragmentManager;
	Activity activity;
	JSONArray jsonArray;
	String FL_MOBIL_DURUM, Hareket_Turu,Hareket_Turu_Mobil,url, url2, Hareket_Tarihi, Hareket_Saati, Hareket_Aciklama, Fatura_No;
	String Cikis_Tarihi, Cikis_Birimi, Cikis_Birimi_Telefon, Cikis_Birimi_Adres, Cikis_Birimi_LAT, Cikis_Birimi_LON;
	String Teslim_Tarihi, Teslim_Saati, Teslim_Birimi, Teslim_Birimi_Telefon, Teslim_Birimi_Adres, Teslim_Birimi_LAT, Teslim_Birimi_LON, Teslim_Alan;
	/**
	 * A new progress dialog is built on every getView call. The details click shows it, and
	 * onResult dismisses it, both through this field.
	 */
	MaterialProgres pDialog;

	/**
	 * Holds the first element of the most recent detail reply, which is what the dialog displays.
	 */
	JSONObject jsonobj;
	LinearLayout adapter_en_alt;

	String fatura_seri_no;

	/**
	 * The activity must be a FragmentActivity, or the cast in getView throws. The array must not
	 * be null, because getCount reads its length directly.
	 */
	public AdapterGecmisKargolar(Activity activity, JSONArray jsonArray)
	{
		this.activity = activity;
		this.jsonArray = jsonArray;
	}

	@Override
	public int getCount() {
		return jsonArray.length();
	}

	@Override
	public Object getItem(int position) {

		JSONObject jsono = new JSONObject();
		try {
			// If the element is missing or is not an object, the empty JSONObject created above is
			// returned instead of null.
			jsono = jsonArray.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsono;
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as its id, so ids are stable only while the array is unchanged.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater lf;
		View v;

		lf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is ignored, so no recycled view
		// carries state from another position.
		v = lf.inflate(R.layout.adapter_gecmis_kargolar, null);

		mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
		teslim_bilgisi = (TextView) v.findViewById(R.id.teslim_bilgisi);
		adres = (TextView) v.findViewById(R.id.adres);
		tutar = (TextView) v.findViewById(R.id.tutar);
		teslim_tarihi = (TextView) v.findViewById(R.id.teslim_tarihi);
		img_gecmis = (ImageView) v.findViewById(R.id.img_gecmis);
		teslimat_tarihi = (TextView) v.findViewById(R.id.teslimat_tarihi);
		detayli_goster =(ButtonRectangle) v.findViewById(R.id.detayli_goster);
		earsiv_goruntule =(ButtonRectangle) v.findViewById(R.id.earsiv_goruntule);
		anket_Btn =(Button) v.findViewById(R.id.anket_Btn);
		adapter_en_alt = (LinearLayout) v.findViewById(R.id.adapter_en_alt);
		detayli_goster.setBackgroundColor(Color.parseColor("#ffffff"));
		earsiv_goruntule.setBackgroundColor(Color.parseColor("#ffffff"));

		pDialog = new MaterialProgres(activity);
		pDialog.setCancelable(false);
		pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets only the progress content show, without the default
		// dialog frame.
		pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		JSONObject jsono = new JSONObject();
		try {

			// Any exception from here to the end of the try is swallowed, which leaves the row
			// partly filled but still returned.
			jsono = jsonArray.getJSONObject(position);

			String gonderi_no = jsono.optString("IH_GN_NO");
			String gonderi_tarihi = jsono.optString("IH_GN_TARIH");
			String gonderi_bilgisi = jsono.optString("IH_GN_BILGISI");
			String alici_bilgisi = jsono.optString("IH_GN_ALICI_BILGISI");
			String alici_adresi = jsono.optString("IH_GN_ALICI_ADRES");
			String adres_ad = jsono.optString("IH_GN_ADRES_AD");
			String adres_musteri = jsono.optString("IH_GN_ADRES_MUSTERI");
			String tip = jsono.optString("IH_GN_TIP");
			String icerik = jsono.optString("IH_GN_ICERIK");
			String odeme_turu = jsono.optString("IH_GN_ODEME_TURU");
			String genel_toplam = jsono.optString("IH_GN_GENEL_TOPLAM");
			String teslim_tarih = jsono.optString("IH_GN_T_TARIH");
			String is_mobil_durum = jsono.optString("FL_MOBIL_DURUM");
			String KONSIMENTO_NO = jsono.optString("RF_ANA_KONSIMENTO_NO");
			String fl_earsiv = jsono.optString("FL_EARSIV");
			String tukkep_id = jsono.optString("TUKKEP_ID");

			// The e-archive button is shown only when an e-archive flag exists
			// and either the flag is set or a consignment number is present.
			if (fl_earsiv.length() != 0) {
				if (fl_earsiv.equals("0")) {
					if (KONSIMENTO_NO.length() != 0) {
						// The tag becomes the invoice key passed to EArsivActivity. For example,
						// consignment number 123 gives "K123".
						earsiv_goruntule.setTag(String.format("K%s", KONSIMENTO_NO));
					} else {
						earsiv_goruntule.setVisibility(View.INVISIBLE);
					}
				} else {
					// With a nonzero flag the tag is set even when the consignment number is
					// empty, so the tag is just "K".
					earsiv_goruntule.setTag(String.format("K%s", KONSIMENTO_NO));
				}
			} else {
				earsiv_goruntule.setVisibility(View.INVISIBLE);
			}

			String deger_1 = adres_ad + adres_musteri;
			String deger_2 = " : " + alici_adresi;
			String htmlText = "<b>" + deger_1 + "</b> " + deger_2;
			adres.setText(Html.fromHtml(htmlText));

			teslim_bilgisi.setText(gonderi_bilgisi);

			// Keeps only the text before the first space, for example "X Y" becomes "X". A value
			// without a space is shown whole.
			if(!gonderi_tarihi.equals("") && !gonderi_tarihi.equals(null) && gonderi_tarihi.contains(" ")) {
				int girdi = gonderi_tarihi.indexOf(" ");
				teslimat_tarihi.setText("Gönderim Tarihi : "+gonderi_tarihi.substring(0, girdi));
			} else {
				teslimat_tarihi.setText("Gönderim Tarihi : "+gonderi_tarihi);
			}

			// Type "0" rows get the details button, a status image and a total. Every other type
			// gets a fixed text and the details button is removed.
			if (tip.equals("0")) {
				detayli_goster.setVisibility(View.VISIBLE);

				if (teslim_tarih.equals("") || teslim_tarih.equals(null)) {

					// Status codes 1 to 8 each pick one image. Any other value leaves the layout's
					// default image in place.
					if(is_mobil_durum.equals("1")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_gonderiniz_hazirlaniyor);
					} else if(is_mobil_durum.equals("2")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_tasima);
					} else if(is_mobil_durum.equals("3")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_varis_subesinde);
					} else if(is_mobil_durum.equals("4")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_dagitimda);
					} else if(is_mobil_durum.equals("5")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_sonuclandi);
					} else if(is_mobil_durum.equals("6")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_hasarli);
					} else if(is_mobil_durum.equals("7")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_yanlis_adres);
					} else if(is_mobil_durum.equals("8")){
						img_gecmis.setImageResource(R.drawable.buyuk_turuncu_iade);
					}

				} else {
					// A present delivery date overrides the status code, showing the history image
					// and the date instead.
					img_gecmis.setImageResource(R.drawable.gonderi_gecmisi);
					teslim_tarihi.setText("Teslim Tarihi : "+teslim_tarih);
				}
				tutar.setText("TOPLAM KDV Dahil : " + genel_toplam);
			} else {
				img_gecmis.setImageResource(R.drawable.gonderilerim_kurye_cagir);
				tutar.setText("Faturası Düzenlenmedi.");
				detayli_goster.setVisibility(View.GONE);
			}


			// The bottom section appears only on the last row. For example, with five items only
			// position 4 shows it.
			if(position == (jsonArray.length()-1)) {

				adapter_en_alt.setVisibility(View.VISIBLE);
			}

		} catch (Exception ex) {

		}

		detayli_goster.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String txt;
				try {
					// The shipment number is read again from the array through the captured
					// position, rather than from the widget fields, which belong to the last-built
					// row.
					txt = jsonArray.getJSONObject(position).optString("IH_GN_NO");

					url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=KT&vno=" + txt + "&intmusno=" + publicMethods.kullanıcı_id;
					// Spaces in the shipment number or user id are percent-encoded so the query
					// string stays valid.
					url2 = url.replace(" ", "%20");
					pDialog.setCancelable(false);
					pDialog.show();
					// Request code 1 is the only code onResult handles. The callback is assigned
					// right after construction so the reply can reach this adapter.
					GetInformation getInformation = new GetInformation(activity, url2, 1);
					getInformation.IServiceResult_i =AdapterGecmisKargolar.this;

				} catch (JSONException e) {
					publicMethods.showMessageBox(activity, "Kargonun detay bilgileri gösterilirken bir hata oluştu. Lütfen ekranı yeniledikten sonra tekrar deneyiniz.");
				}
			}
		});

		earsiv_goruntule.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isWifiOrmobile = publicMethods.BaglantiVarMi(activity);
				if (isWifiOrmobile) {
					try {
						// The tag set during binding supplies the invoice key. If no tag was set,
						// toString throws and the generic error toast is shown.
						String tag = ((ButtonRectangle) v).getTag().toString();
						activity.startActivity(new Intent(activity, EArsivActivity.class).putExtra("faturaNo", tag));
					} catch (Exception e) {
						Toast.makeText(activity, "Beklenmeyen bir hata oluştu.", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, "İnternet bağlantınızı kontrol ediniz.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		anket_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.setCustomAnimations(R.anim.enter,R.anim.exit);
				// Replaces whatever fragment is in containerView with a new survey fragment, with
				// custom enter and exit animations.
				mFragmentTransaction.replace(R.id.containerView, new AnketYeniFragment());
				mFragmentTransaction.commit();
			}
		});

		return v;
	}

	@Override
	public void onResult(String value, int requestCode) {

		// This exact string is treated as a connection failure, whatever the request code.
		if (value.equals("bağlantı_hatası")) {

			pDialog.dismiss();
			publicMethods.showMessageBox(activity,"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");

		} else if (requestCode == 1) {
			if (!value.equals("") && !value.equals(null)) {
				if (requestCode == 1) {

					try {
						JSONArray jsonarr = new JSONArray(value);
						if (jsonarr != null) {
							// Only the first element is used. An empty array makes this throw,
							// which shows the error message box instead of the dialog.
							jsonobj = jsonarr.getJSONObject(0);

							GecmisKargolarDialog d = new GecmisKargolarDialog(activity, jsonobj);
							d.show();
						}

					} catch (Exception e) {
						publicMethods.showMessageBox(activity, "Kargonun detay bilgileri gösterilirken bir hata oluştu. Lütfen ekranı yeniledikten sonra tekrar deneyiniz.");
					}
					// The dialog is closed after both success and parse failure, and below after
					// an empty reply.
					pDialog.dismiss();

				}

			} else {
				pDialog.dismiss();
			}
		}
	}

}
