package com.dorlazo.mngsmartapp.kuryeCagir;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import com.gc.materialdesign.views.ButtonRectangle;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuryeCagirFragment extends Fragment implements AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener {

	String CD_ILCE_KOD;
	String CD_IL_KOD;
	String CH_APT_NO;
	String CH_SPINNER;
	String CH_SPINNER_ILCE;
	int Ekrandan_kaldır;
	String SQ_INT_MUS_NO;
	String SUBE_AD;
	String adres;
	JSONObject alıcı_adres1;
	JSONObject alıcı_adres2;
	JSONObject alıcı_adres3;
	LinearLayout alıcı_adres_1;
	LinearLayout alıcı_adres_2;
	LinearLayout alıcı_adres_3;
	TextView alıcı_adres_baslık_1;
	TextView alıcı_adres_baslık_2;
	TextView alıcı_adres_baslık_3;
	String alıcı_adres_numarası;
	String alıcı_musteri_numarası;
	String alıcı_sq_internet_musteri_no_1;
	String alıcı_sq_internet_musteri_no_2;
	String alıcı_sq_internet_musteri_no_3;
	String aranan_konum_lat;
	String aranan_konum_long;
	String ağırlık;
	ButtonRectangle btn_adres_sec;
	ButtonRectangle btn_alıcı_adres_sec;
	CheckBox check_alıcı_sms;
	CheckBox check_teslimat_sms;
	Date d;
	Dialog_Refresh d_refresh;
	EditText edit_adet_sayisi;
	TextView edit_takvim;
	EditText edt_ağırlık;
	EditText edt_boy;
	EditText edt_en;
	EditText edt_yükseklik;
	JSONObject gonderici_adres1;
	JSONObject gonderici_adres2;
	JSONObject gonderici_adres3;
	LinearLayout gonderici_adres_1;
	LinearLayout gonderici_adres_2;
	LinearLayout gonderici_adres_3;
	TextView gonderici_adres_baslıgı_1;
	TextView gonderici_adres_baslıgı_2;
	TextView gonderici_adres_baslıgı_3;
	String gonderici_adres_numarası;
	TextView gonderilecek_il;
	TextView gonderilecek_ilce_semt;
	Double gönderici_adres_latitude;
	Double gönderici_adres_longtitude;
	Double gönderilecek_konum_latıtude;
	Double gönderilecek_konum_longitude;
	String hangi_adres_silinecek;
	String il;
	String ilce;
	String ilce_kod;
	JSONArray jsonarray_ilceler;
	JSONObject jsonobj;
	Spinner kargo_türü;
	String ktdesi;
	MaterialProgres m;
	String mahalle;
	RadioButton radio_adrese_teslim;
	RadioButton radio_alıcı_odemeli;
	RadioButton radio_dosya;
	RadioButton radio_gonderici_odemeli;
	RadioButton radio_kredi_kartı;
	RadioButton radio_nakit;
	RadioButton radio_paket;
	RadioButton radio_şubede_teslim;
	String secilen_ilce;
	String secilen_semt;
	String semt;
	Spinner spn_teslim_sekli;
	Spinner spn_ödeme_şekli;
	String sq_alıcı_adres_no_1;
	String sq_alıcı_adres_no_2;
	String sq_alıcı_adres_no_3;
	String sq_musteri_adres_no_1;
	String sq_musteri_adres_no_2;
	String sq_musteri_adres_no_3;
	TextView sube_adi_1;
	TextView sube_adi_2;
	TextView sube_adi_3;
	TextView sube_adi_4;
	TextView sube_adi_5;
	TextView sube_adi_6;
	private SwipeRefreshLayout swipeRefreshLayout;
	String teslim_sekli;
	TextView txt_adres;
	TextView txt_adres2;
	TextView txt_adres3;
	TextView txt_alıcı_adres2;
	TextView txt_alıcı_adres3;
	TextView txt_alıcı_adres_1;
	TextView txt_alıcı_adres_isim1;
	TextView txt_alıcı_adres_isim2;
	TextView txt_alıcı_adres_isim3;
	String url;
	String url2;
	ArrayList<String> ilceler = new ArrayList<>();
	ArrayList<String> ilce_kodları = new ArrayList<>();
	JSONArray durum_kodu = new JSONArray();
	JSONArray gönderici_adresleri = new JSONArray();
	JSONArray alıcı_adresleri = new JSONArray();
	Boolean adresSilinsin_mi = false;
	String kargo_cins = "";
	String teslimat_sms = "";
	String alıcı_sms = "";
	String desii = "";
	String Genel_Toplam = "";
	String Tasima_Ucreti = "";
	String AA_Ucreti = "";
	String AT_Ucreti = "";
	String Posta_Ucreti = "";
	String Kdv = "";
	String km = "";
	String TX_ADRES = "";
	String CH_CEP_TELEFON = "";
	String fiyat_hesapla_sube_kod = "";
	String alıcı_fiyat_hesapla_sube_kod = "";
	String qtAdet = "";
	String odemeTuru = "";
	String odemeSekli = "";
	String teslimSekli = "";

	/**
	 * Hides every address slot and both picker buttons; the address list response shows them again
	 * as entries come in.
	 */
	public void BaslangıcEkranıAdresleriDüzenle()
	{
		gonderici_adres_1.setVisibility(View.GONE);
		gonderici_adres_2.setVisibility(View.GONE);
		gonderici_adres_3.setVisibility(View.GONE);

		alıcı_adres_1.setVisibility(View.GONE);
		alıcı_adres_2.setVisibility(View.GONE);
		alıcı_adres_3.setVisibility(View.GONE);


		btn_alıcı_adres_sec.setVisibility(View.GONE);

		btn_adres_sec.setVisibility(View.GONE);
	}

	/**
	 * Asks for confirmation before deleting; only "Evet" sends the delete request (process 6) for
	 * the given address id.
	 */
	public void AdresSilinsin_Mi(final String adres_id)
	{
		AlertDialog.Builder b=new AlertDialog.Builder(getActivity());
		b.setMessage("Adresi silmek istediğinize emin misiniz ?");
		b.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {

				String url2 = publicMethods.url + "token=YOUR_API_TOKEN"
						+ "&format=json&service=MAS&intmusadresno=" + adres_id;
				// The id is put into the URL as it is, so only spaces are escaped.
				url2 = url2.replace(" ", "%20");
				GetInformation GetInformationObject = new GetInformation(getActivity(), url2, 6);
				GetInformationObject.IServiceResult_i=KuryeCagirFragment.this;

			}

		});
		b.setNegativeButton("Hayır",null);
		b.show();
	}

	/**
	 * Called by the fetch layer with the body and the process number given when the request was
	 * made.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onResult(String data, int process) {


		// The fetch layer sends this fixed text instead of a body when the connection fails, so it
		// is checked before any JSON parsing.
		if (data.equals("bağlantı_hatası")){
			swipeRefreshLayout.setRefreshing(false);
			m.dismiss();
			publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
		}
		else {
			// Any parse error or missing key in the branches below ends in the catch block, which
			// shows the same connection message the user sees for a network failure.
			try {


				// An empty body is handled like a failed connection; it also closes the refresh
				// dialog because it may come from a pull-to-refresh.
				if (data.equals("") || data.equals(null)) {

					d_refresh.dismiss();
					swipeRefreshLayout.setRefreshing(false);
					m.dismiss();
					publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");

				} else {

					if (process == 2) {

						gonderilecek_ilce_semt.setEnabled(true);
						jsonarray_ilceler = new JSONArray(data);

						for (int j = 0; j < jsonarray_ilceler.length(); j++) {

							JSONObject json = new JSONObject();
							json = jsonarray_ilceler.getJSONObject(j);
							String gönderilecek_ilce=json.optString("CH_ILCE_AD");
							json.optString("CD_ILCE_KOD");
							String gönderilecek_Ssemt=json.optString("CH_SEMT");
							ilceler.add(gönderilecek_ilce+" "+gönderilecek_Ssemt);
							ilce_kodları.add(ilce_kod);

						}

						m.dismiss();


					} else if (process == 3) {

						JSONArray jsonarray = new JSONArray(data);
						jsonobj = jsonarray.getJSONObject(0);
						JSONArray jsonarray2 = jsonobj.optJSONArray("Koordinatlar");
						if(jsonarray2!=null)
						{
							JSONObject json = jsonarray2.getJSONObject(0);
							 aranan_konum_lat = json.optString("LATITUDE");
							 aranan_konum_long = json.optString("LONGITUDE");

							gönderilecek_konum_latıtude = Double.parseDouble(aranan_konum_lat.replace(",", "."));
							gönderilecek_konum_longitude = Double.parseDouble(aranan_konum_long.replace(",", "."));

						}




						m.dismiss();

					}

					else if (process == 4) {

						JSONArray jsonarray = new JSONArray(data);
						jsonobj = jsonarray.getJSONObject(0);
						String Hesap_Tarihi=jsonobj.optString("Hesap_Tarihi");
						String Kg_Ds=jsonobj.optString("Kg_Ds");
						String Tasima_Ucreti=jsonobj.optString("Tasima_Ucreti");
						String Adres_Alim_Ucreti=jsonobj.optString("Adres_Alim_Ucreti");
						String sigorta_prim=jsonobj.optString("Sigorta_Prim");
						String Ucak_Ucreti=jsonobj.optString("Ucak_Ucreti");
						String Telefon_Ihbarli_Ucreti=jsonobj.optString("Telefon_Ihbarli_Ucreti");
						String Sms_Ucreti=jsonobj.optString("Sms_Ucreti");
						String Mobil_Uygulama_Ucreti=jsonobj.optString("Mobil_Hizmet_Ucreti");
						String Vip_Hizmeti=jsonobj.optString("Vip_Hizmeti");
						String Ara_Toplam=jsonobj.optString("Ara_Toplam");
						String Kdv=jsonobj.optString("KDV");
						String Genel_Toplam=jsonobj.optString("Genel_Toplam");
						String mesafe=jsonobj.optString("Mesafe");
						String Teslim_Suresi=jsonobj.optString("Teslim_Suresi");
						String Posta_Tasima_Ucreti=jsonobj.optString("Posta_Tasima_Ucreti");

						Intent i=new Intent(getActivity(), KuryeCagirFragment.class);
						i.putExtra("Ücret_Bilgileri",jsonobj.toString());
						i.putExtra("Gönderici_Adres_Enlem",gönderici_adres_latitude);
						i.putExtra("Gönderici_Adres_Boylam",gönderici_adres_longtitude);
						i.putExtra("Alıcı Adres Enlem",gönderilecek_konum_latıtude);
						i.putExtra("Alıcı_Adres_Boylam",gönderilecek_konum_longitude);
						i.putExtra("gönderici_il_adı",il);
						i.putExtra("gönderici_ilce_adı",ilce);
						i.putExtra("gönderici_semt_adı",semt);
						i.putExtra("gönderilecek_il",gonderilecek_il.getText().toString());
						i.putExtra("gönderilecek_ilce",secilen_ilce);
						i.putExtra("gönderilecek_semt",secilen_semt);

						startActivity(i);
						m.dismiss();
					}

					else if(process==5){

						d_refresh.dismiss();
						swipeRefreshLayout.setRefreshing(false);
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						// An empty top-level status means the call went through, and the real
						// result sits in the first element of the MAL array.
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							durum_kodu=ob.getJSONArray("MAL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							// Status 130 means the list was loaded; any other inner status ends
							// the refresh with an error message and returns.
							if(durum.equals("130")) {  // başarılı
								// Adresleri listele
								if(ob.has("GONDERICI")) {

									gönderici_adresleri = ob.getJSONArray("GONDERICI");

									// The picker button shows only when there are three or more
									// addresses; for example, with 3 addresses, all three slots
									// fill and the button shows as well.
									if (gönderici_adresleri.length() > 2) {
										btn_adres_sec.setVisibility(View.VISIBLE);
									}

									for (int i = 0; i < gönderici_adresleri.length(); i++) {


										JSONObject j = gönderici_adresleri.getJSONObject(i);
										String CH_MAHALLE=j.optString("CH_MAHALLE");
										String MEYDAN=j.optString("CH_MEYDAN_BULVAR");
										String CH_CADDE=j.optString("CH_CADDE");
										String CH_SOKAK=j.optString("CH_SOKAK");
										String CH_APT_NO=j.optString("CH_APT_NO");
										String CH_SEMT=j.optString("CH_SEMT");
										String CH_BIRIM=j.optString("CH_BIRIM");
										String SQ_INTERNET_MUS_ADRES_NO=j.optString("SQ_MUSTERI_ADRES_NO");
										// This writes the field rather than a local, so after the
										// loop it holds the customer number of the last sender
										// address in the list.
										SQ_INT_MUS_NO=j.optString("SQ_INT_MUS_NO");
										String CH_KISA_AD=j.optString("CH_KISA_AD");
										String LU_ADRES_TURU=j.optString("LU_ADRES_TURU");
										String CH_ADI=j.optString("CH_ADI");
										String CH_FIRMA_ADI=j.optString("CH_FIRMA_ADI");
										String CH_TEL_CEP=j.optString("CH_TEL_CEP");
										String CH_IL_AD=j.optString("CH_IL_AD");
										String CH_ILCE_AD=j.optString("CH_ILCE_AD");
										String RF_VARIS_SUBE_KOD=j.optString("RF_SUBE_NO");
										String CD_IL_KOD=j.optString("CD_IL_KOD");
										String CD_ILCE_KOD=j.optString("CD_ILCE_KOD");
										String CH_CEP_TELEFON=j.optString("CH_CEP_TELEFON");
										String TX_ADRES=j.optString("TX_ADRES");
										String CH_SPINNER=j.optString("CH_SPINNER");
										String CH_SPINNER_ILCE=j.optString("CH_SPINNER_ILCE");
										String SUBE_AD=j.optString("SUBE_AD");

										// This text goes into the stored JSON as "adres" and
										// always ends with "NO: ", even when the apartment number
										// is empty.
										String mahalle= CH_MAHALLE+" "+ MEYDAN+" "+CH_CADDE+" "+CH_SOKAK+" "+"NO: "+CH_APT_NO;

										if (i == 0) {
											gonderici_adres1=new JSONObject();
											gonderici_adres_1.setVisibility(View.VISIBLE);
											gonderici_adres_baslıgı_1.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											// With no apartment number, the shown text leaves out
											// the "NO:" label, so an address without one does not
											// end in a bare "NO:".
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_1.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											sq_musteri_adres_no_1 = SQ_INTERNET_MUS_ADRES_NO;
											// Each slot overwrites this field, so after the loop
											// it points at the last address filled, receiver
											// addresses included.
											hangi_adres_silinecek = sq_musteri_adres_no_1;
											// The first sender slot sets the sender number used
											// later in the courier request; a later slot replaces
											// it, and the method called after the loop may also
											// change it.
											gonderici_adres_numarası = sq_musteri_adres_no_1;

											gonderici_adres1=new JSONObject();
											gonderici_adres1.put("adres", mahalle);
											gonderici_adres1.put("il", CH_IL_AD);
											gonderici_adres1.put("ilce", CH_ILCE_AD);
											gonderici_adres1.put("adres_basligi", CH_KISA_AD);
											gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
											gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres1.put("CH_SEMT",CH_SEMT);


											gonderici_adres1.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											gonderici_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											gonderici_adres1.put("TX_ADRES",TX_ADRES);
											gonderici_adres1.put("CH_APT_NO",CH_APT_NO);
											gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==1)
										{
											gonderici_adres2=new JSONObject();
											gonderici_adres_2.setVisibility(View.VISIBLE);
											gonderici_adres_baslıgı_2.setText(Utils.HarfleriBuyut(CH_KISA_AD));

											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_2.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											sq_musteri_adres_no_2 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_musteri_adres_no_2;

											gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres2.put("CH_SEMT",CH_SEMT);
											gonderici_adres_numarası = sq_musteri_adres_no_2;

											gonderici_adres2=new JSONObject();
											gonderici_adres2.put("adres", mahalle);
											gonderici_adres2.put("il", CH_IL_AD);
											gonderici_adres2.put("ilce", CH_ILCE_AD);
											gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres2.put("adres_basligi", CH_KISA_AD);
											gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);

											gonderici_adres2.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											gonderici_adres2.put("TX_ADRES",TX_ADRES);
											gonderici_adres2.put("CH_APT_NO",CH_APT_NO);
											gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==2)
										{
											gonderici_adres3=new JSONObject();
											gonderici_adres_3.setVisibility(View.VISIBLE);
											gonderici_adres_baslıgı_3.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_3.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											sq_musteri_adres_no_3 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_musteri_adres_no_3;
											gonderici_adres_numarası = sq_musteri_adres_no_3;

											gonderici_adres3=new JSONObject();
											gonderici_adres3.put("adres", mahalle);
											gonderici_adres3.put("il", CH_IL_AD);
											gonderici_adres3.put("ilce", CH_ILCE_AD);
											gonderici_adres3.put("adres_basligi", CH_KISA_AD);
											gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);

											gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres3.put("CH_SEMT",CH_SEMT);

											gonderici_adres3.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											gonderici_adres3.put("TX_ADRES",TX_ADRES);
											gonderici_adres3.put("CH_APT_NO",CH_APT_NO);
											gonderici_adres3.put("CH_SPINNER",CH_SPINNER);

										}
									}

									// Called after the loop so the default sender selection sees
									// all filled slots.
									BirinciGöndericiAdresiniSeç();

								}

								if(ob.has("ALICI")) {

									alıcı_adresleri = ob.getJSONArray("ALICI");


									if (alıcı_adresleri.length() > 2) {
										btn_alıcı_adres_sec.setVisibility(View.VISIBLE);
									}

									for (int i = 0; i < alıcı_adresleri.length(); i++) {


										JSONObject j = alıcı_adresleri.getJSONObject(i);
										String CH_MAHALLE=j.optString("CH_MAHALLE");
										String MEYDAN=j.optString("CH_MEYDAN_BULVAR");
										String CH_CADDE=j.optString("CH_CADDE");
										String CH_SOKAK=j.optString("CH_SOKAK");
										String CH_APT_NO=j.optString("CH_APT_NO");
										String CH_SEMT=j.optString("CH_SEMT");
										String CH_BIRIM=j.optString("CH_BIRIM");
										String SQ_INTERNET_MUS_ADRES_NO=j.optString("SQ_MUSTERI_ADRES_NO");
										// Unlike the sender loop, this is a local, so the field
										// SQ_INT_MUS_NO keeps the sender's value.
										String SQ_INT_MUS_NO=j.optString("SQ_INT_MUS_NO");
										String CH_KISA_AD=j.optString("CH_KISA_AD");
										String LU_ADRES_TURU=j.optString("LU_ADRES_TURU");
										String CH_ADI=j.optString("CH_ADI");
										String CH_FIRMA_ADI=j.optString("CH_FIRMA_ADI");
										String CH_TEL_CEP=j.optString("CH_TEL_CEP");
										String CH_IL_AD=j.optString("CH_IL_AD");
										String CH_ILCE_AD=j.optString("CH_ILCE_AD");
										String CH_SOYADI=j.optString("CH_SOYADI");
										String RF_VARIS_SUBE_KOD=j.optString("RF_SUBE_NO");
										String CD_IL_KOD=j.optString("CD_IL_KOD");
										String CD_ILCE_KOD=j.optString("CD_ILCE_KOD");
										String CH_CEP_TELEFON=j.optString("CH_CEP_TELEFON");
										String TX_ADRES=j.optString("TX_ADRES");
										String CH_SPINNER=j.optString("CH_SPINNER");
										String CH_SPINNER_ILCE=j.optString("CH_SPINNER_ILCE");
										String SUBE_AD=j.optString("SUBE_AD");

										String mahalle= CH_MAHALLE+" "+ MEYDAN+" "+CH_CADDE+" "+CH_SOKAK+" "+"NO: "+CH_APT_NO;

										if (i == 0) {
											alıcı_adres1=new JSONObject();
											alıcı_adres_1.setVisibility(View.VISIBLE);
											alıcı_adres_baslık_1.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											txt_alıcı_adres_isim1.setText(" - "+CH_ADI+" "+CH_SOYADI);

											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_4.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											sq_alıcı_adres_no_1 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_alıcı_adres_no_1;


											alıcı_adres1=new JSONObject();
											alıcı_adres1.put("adres", mahalle);
											alıcı_adres1.put("il", CH_IL_AD);
											alıcı_adres1.put("ilce", CH_ILCE_AD);
											alıcı_adres1.put("adres_basligi", CH_KISA_AD);
											alıcı_adres1.put("CH_ADI", CH_ADI);
											alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
											alıcı_adres1.put("CD_ILCE_KOD",CD_ILCE_KOD);
											alıcı_adres1.put("CD_IL_KOD",CD_IL_KOD);
											alıcı_adres1.put("CH_SEMT",CH_SEMT);




											alıcı_sq_internet_musteri_no_1=SQ_INT_MUS_NO;
											// Receiver customer and address numbers are
											// overwritten by each slot, like the sender number
											// above; the method called after the loop may also
											// change them.
											alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_1;
											alıcı_adres_numarası=sq_alıcı_adres_no_1;
											alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
											alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

											alıcı_adres1.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											alıcı_adres1.put("TX_ADRES",TX_ADRES);
											alıcı_adres1.put("CH_APT_NO",CH_APT_NO);
											alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==1)
										{

											alıcı_adres2=new JSONObject();
											alıcı_adres_2.setVisibility(View.VISIBLE);
											alıcı_adres_baslık_2.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											txt_alıcı_adres_isim2.setText(" - "+CH_ADI+" "+CH_SOYADI);
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_5.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");


											sq_alıcı_adres_no_2 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_alıcı_adres_no_2;

											alıcı_adres2=new JSONObject();
											alıcı_adres2.put("adres", mahalle);
											alıcı_adres2.put("il", CH_IL_AD);
											alıcı_adres2.put("ilce", CH_ILCE_AD);
											alıcı_adres2.put("adres_basligi", CH_KISA_AD);
											alıcı_adres2.put("CH_ADI", CH_ADI);
											alıcı_adres2.put("CH_SOYADI", CH_SOYADI);

											alıcı_adres2.put("CD_ILCE_KOD",CD_ILCE_KOD);
											alıcı_adres2.put("CD_IL_KOD",CD_IL_KOD);
											alıcı_adres2.put("CH_SEMT",CH_SEMT);

											alıcı_sq_internet_musteri_no_2=SQ_INT_MUS_NO;
											alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_2;
											alıcı_adres_numarası=sq_alıcı_adres_no_2;
											alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
											alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

											alıcı_adres2.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											alıcı_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											alıcı_adres2.put("TX_ADRES",TX_ADRES);
											alıcı_adres2.put("CH_APT_NO",CH_APT_NO);
											alıcı_adres2.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==2)
										{

											//adres 3
											alıcı_adres3=new JSONObject();
											alıcı_adres_3.setVisibility(View.VISIBLE);
											alıcı_adres_baslık_3.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											txt_alıcı_adres_isim3.setText(" - "+CH_ADI+" "+CH_SOYADI);
											// This plain text is replaced right away by one of the
											// two formatted texts below.
											txt_alıcı_adres3.setText(CH_MAHALLE+" "+MEYDAN+" "+CH_CADDE+" "+CH_SOKAK+" "+"NO: "+CH_APT_NO+" "+CH_SEMT+" "+CH_ILCE_AD+" "+CH_IL_AD);
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_6.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");


											sq_alıcı_adres_no_3 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_alıcı_adres_no_3;

											alıcı_adres3=new JSONObject();
											alıcı_adres3.put("adres", mahalle);
											alıcı_adres3.put("il", CH_IL_AD);
											alıcı_adres3.put("ilce", CH_ILCE_AD);
											alıcı_adres3.put("adres_basligi", CH_KISA_AD);
											alıcı_adres3.put("CH_ADI", CH_ADI);
											alıcı_adres3.put("CH_SOYADI", CH_SOYADI);

											alıcı_adres3.put("CD_ILCE_KOD",CD_ILCE_KOD);
											alıcı_adres3.put("CD_IL_KOD",CD_IL_KOD);
											alıcı_adres3.put("CH_SEMT",CH_SEMT);

											alıcı_sq_internet_musteri_no_3=SQ_INT_MUS_NO;
											alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_3;
											alıcı_adres_numarası=sq_alıcı_adres_no_3;
											alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
											alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

											alıcı_adres3.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											alıcı_adres3.put("TX_ADRES",TX_ADRES);
											alıcı_adres3.put("CH_APT_NO",CH_APT_NO);
											alıcı_adres3.put("CH_SPINNER",CH_SPINNER);


										}

									}


									// Called after the loop so the default receiver selection sees
									// all filled slots.
									BirinciAlıcıAdresiSeç();

								}



							}
							else {
								d_refresh.dismiss();
								swipeRefreshLayout.setRefreshing(false);
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.");
								return;
							}

						}
						else {
							String durum = ob.optString("durumKodu");
							// kayıtlı adres yok: adres alanlarını gizle
							if (durum.equals("131") || durum.equals("-133")) {
								gonderici_adres_1.setVisibility(View.GONE);
								gonderici_adres_2.setVisibility(View.GONE);
								gonderici_adres_3.setVisibility(View.GONE);
								btn_adres_sec.setVisibility(View.GONE);
								btn_alıcı_adres_sec.setVisibility(View.GONE);
								btn_adres_sec.setVisibility(View.GONE);
								alıcı_adres_1.setVisibility(View.GONE);
								alıcı_adres_2.setVisibility(View.GONE);
								alıcı_adres_3.setVisibility(View.GONE);
								m.dismiss();
								d_refresh.dismiss();
								swipeRefreshLayout.setRefreshing(false);
								return;
							}
						}
					}

					else if(process==6){

						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String durum_kodu = ob.optString("durumKodu");
						// 114 means the delete worked; Ekrandan_kaldır picks the slot to hide, 1
						// to 3 for sender and 4 to 6 for receiver, and must be set before the
						// delete request is sent.
						if(durum_kodu.equals("114")) {
							switch (Ekrandan_kaldır) {
								case 1:
									{
										gonderici_adres_1.setVisibility(View.GONE);
									// Clearing the branch code of the removed side keeps a later
									// price calculation from using the deleted address.
									fiyat_hesapla_sube_kod="";
									}
									break;
								case 2:
									{
										gonderici_adres_2.setVisibility(View.GONE);
										fiyat_hesapla_sube_kod="";
										}
									break;
								case 3:
									{
										gonderici_adres_3.setVisibility(View.GONE);
										fiyat_hesapla_sube_kod="";
									}
									break;
								case 4:
								{
									alıcı_adres_1.setVisibility(View.GONE);
									alıcı_fiyat_hesapla_sube_kod = "";
									}
									break;
								case 5: {
									alıcı_adres_2.setVisibility(View.GONE);
									alıcı_fiyat_hesapla_sube_kod = "";
								}
									break;
								case 6: {
									alıcı_adres_3.setVisibility(View.GONE);
									alıcı_fiyat_hesapla_sube_kod = "";
									}
									break;
								default:
									break;
							}

							publicMethods.showToast(getActivity(),"ADRES BAŞARAIYLA SİLİNDİ");


						}
						else if(durum_kodu.equals("115")) {
							adresSilinsin_mi=false;
							publicMethods.showMessageBox(getActivity(),"Adresiniz silinemedi. Lütfen tekrar deneyiniz.");
						}
						m.dismiss();

					}

					else if(process==7) {

						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String durum_kodu = ob.optString("durumKodu");
						String IhbarNo = ob.optString("IhbarNo");
						String durumMesaj=ob.optString("durumMesaj");

						// 501, 502 and 503 each show the server's own message and leave the form
						// filled in so the user can correct it.
						if(durum_kodu.equals("501"))
						{
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),durumMesaj);
							return;
						}
						else if(durum_kodu.equals("502"))
						{
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),durumMesaj);
							return;
						}
						else if(durum_kodu.equals("503"))
						{
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),durumMesaj);
							return;
						}
						else if(durum_kodu.equals("500")) {
							kargo_türü.setSelection(0);
							spn_teslim_sekli.setSelection(0);
							spn_ödeme_şekli.setSelection(0);
							check_alıcı_sms.setChecked(false);
							check_teslimat_sms.setChecked(false);
							d = new Date();
							String myFormat = "dd-MM-yyyy";
							// Locale.US keeps the date digits Western whatever the device locale
							// is, so the server always gets the same format.
							SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
							edit_takvim.setText(sdf.format(d));
							edt_boy.setText("");
							edt_en.setText("");
							edt_yükseklik.setText("");
							edt_ağırlık.setText("");
							edit_adet_sayisi.setText("");
							publicMethods.showMessageBox(getActivity(), "Kurye talebiniz alınmıştır. Talebinizi " + IhbarNo + " ihbar numarası ile gönderilerim ekranından takip edebilirsiniz.");
							radio_adrese_teslim.setChecked(false);
							radio_alıcı_odemeli.setChecked(false);
							radio_şubede_teslim.setChecked(false);
							radio_dosya.setChecked(false);
							radio_paket.setChecked(false);
							radio_kredi_kartı.setChecked(false);
							radio_nakit.setChecked(false);
							radio_gonderici_odemeli.setChecked(false);
							check_alıcı_sms.setChecked(false);
							check_teslimat_sms.setChecked(false);
							kargo_cins="";
							teslim_sekli="";
							odemeSekli = "";
							odemeTuru = "";
							teslimat_sms="";
							alıcı_sms="";
							m.dismiss();
						}
						else
						{
							publicMethods.showMessageBox(getActivity(), "Kurye talebiniz alınamadı. Lütfen tekrar deneyiniz.");
							m.dismiss();
						}
					}

					else if(process==8) {

						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						// Same status layout as the address list (process 5), but the whole sender
						// list goes into a picker dialog that calls back into this fragment.
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							durum_kodu=ob.getJSONArray("MAL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							if(durum.equals("130")) {  // başarılı
								// Adresleri listele
								if(ob.has("GONDERICI")) {

									 gönderici_adresleri = ob.getJSONArray("GONDERICI");
									// dialog açalım
									AdresEkleListeDialog dial = new AdresEkleListeDialog((MainActivity) getActivity(),"Gönderici",gönderici_adresleri);
									dial.delegate=this;
									dial.show();



								}
							}

						}
						else {
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),"Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
							return;
						}
					}

					else if(process==9) {
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						// Receiver version of the picker branch above; it reads the ALICI array
						// instead of GONDERICI.
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							durum_kodu=ob.getJSONArray("MAL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							if(durum.equals("130")) {  // başarılı
								// Adresleri listele
								if(ob.has("ALICI")) {

									alıcı_adresleri = ob.getJSONArray("ALICI");
									// dialog açalım
									AdresEkleListeDialog dial = new AdresEkleListeDialog((MainActivity) getActivity(),"Alıcı",alıcı_adresleri);
									dial.delegate=this;
									dial.show();

								}
							}

						}
						else {
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),"Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
							return;
						}
					}

					else if(process==10)
					{

						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						JSONArray fiyat_hesaplama = new JSONArray();
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							// Price results come in an array whose key holds spaces; its first
							// element holds the status and message.
							durum_kodu=ob.getJSONArray("FIYAT HESAPLAMA MOBIL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							String durum_mesaj=ob2.optString("durumMesaj");

							// 1210 gets a fixed message, while 1220 and 1230 show the server's
							// text; each returns before any price is read.
							if(durum.equals("1210"))
							{
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), "Fiyat hesaplanamadı. Lütfen tekrar deneyiniz.");
								return;
							}

							else if(durum.equals("1220"))
							{
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), durum_mesaj);
								return;
							}

							else if(durum.equals("1230"))
							{
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), durum_mesaj);
								return;
							}

							else if(durum.equals("1200")) {  // başarılı

								if(ob.has("Fiyat_Hesaplama")) {

										fiyat_hesaplama = ob.getJSONArray("Fiyat_Hesaplama");
										JSONObject fiyat = fiyat_hesaplama.getJSONObject(0);
										Genel_Toplam = fiyat.optString("Genel_Toplam");

										Tasima_Ucreti = fiyat.optString("Tasima_Ucreti");
										AA_Ucreti = fiyat.optString("AA_Ucreti");
										AT_Ucreti = fiyat.optString("AT_Ucreti");
										Posta_Ucreti = fiyat.optString("Posta_Ucreti");
										Kdv = fiyat.optString("Kdv");
										km = fiyat.optString("Km");

									AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
									// The user must approve the total before the courier request
									// (process 7) is sent.
									b.setMessage("Verdiğiniz bilgilere göre kargo bedeliniz " + Genel_Toplam + " TL'dir. Onaylıyor musunuz ? ");
									b.setPositiveButton("Onaylıyorum", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {

											// Only url2 is sent; it adds the piece count and the
											// payment type and method, and sends "Dosya" as the
											// content.
											String url = publicMethods.url + "token=YOUR_API_TOKEN"
													+ "&format=json&service=AAI&gonmusno=" + publicMethods.kullanıcı_id
													+ "&gonadrno=" + gonderici_adres_numarası + "&alicimusno=" + alıcı_musteri_numarası
													+ "&aliciadrno=" + alıcı_adres_numarası + "&qtkg=" + ağırlık + "&qtdesi=" + desii
													+ "&qtkgdesi=" + ktdesi + "&teslimsekli=" + teslim_sekli + "&kargocinsi=" + kargo_cins
													+ "&alsms=" + alıcı_sms + "&gonsms=" + teslimat_sms + "&icerik="+kargo_türü.getSelectedItem().toString()+"&alimtarihi=" + edit_takvim.getText().toString();
											// Spaces are turned into %20 so the address text and
											// dates can go in the query string; other special
											// characters are left as they are.
											url=url.replace(" ","%20");

											String url2 = publicMethods.url + "token=YOUR_API_TOKEN" +
													"&format=json&service=AAI&gonmusno=" + publicMethods.kullanıcı_id +
													"&gonadrno=" + gonderici_adres_numarası + "&alicimusno=" + alıcı_musteri_numarası +
													"&aliciadrno=" + alıcı_adres_numarası + "&qtadet="+qtAdet+
													"&qtkg=" + ağırlık + "&qtdesi=" + desii +
													"&qtkgdesi=" + ktdesi + "&teslimsekli=" + teslimSekli+
													"&kargocinsi=" + kargo_cins + "&icerik="+"Dosya"+"&alsms=" + alıcı_sms + "&gonsms=" + teslimat_sms+
													"&odemeTuru="+odemeTuru+"&odemeSekli="+odemeSekli+"&alimtarihi=" + edit_takvim.getText().toString();
											url2 = url2.replace(" ", "%20");

											// The progress dialog is shown again here because the
											// branch closes it before the user presses the button.
											m.show();
											GetInformation GetInformationObject = new GetInformation(getActivity(), url2, 7);
											GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;

										}
									});
									b.setNegativeButton("Vazgeç", null);
									b.show();
								}}
						}

						// Closed here as well as at the end so the dialog goes away even when no
						// known status code matched.
						m.dismiss();
					}

					// Shared final dismiss; branches that return early close their dialogs on
					// their own.
					m.dismiss();
				}



			} catch (Exception ex) {
				d_refresh.dismiss();
				swipeRefreshLayout.setRefreshing(false);
				m.dismiss();
				publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
			}
		}
	}

	/**
	 * Pull-to-refresh reloads the saved addresses (process 5); without a connection the spinner
	 * stops and no request is sent.
	 */
	@Override
	public void onRefresh() {

		//Adres listele
		if(publicMethods.BaglantiVarMi(getActivity()))
		{
			// Both the dialog and the spinner are set here because every process 5 outcome closes
			// both.
			d_refresh.show();
			swipeRefreshLayout.setRefreshing(true);
			// This local is built but not sent; the request below builds the same address inline.
			String url=publicMethods.url + "token=YOUR_API_TOKEN"
					+ "&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id;
			GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url + "token=YOUR_API_TOKEN"
					+ "&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 5);
			GetInformationObject.IServiceResult_i=KuryeCagirFragment.this;
		}
		else
		{
			swipeRefreshLayout.setRefreshing(false);
			publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
		}
	}
}
