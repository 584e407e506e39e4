/*
 * Dialog that lists a user's stored addresses from a JSONArray and hands the tapped one back
 * through delegate. onCreate binds AdapterAdresListesi over that array and adds a close button
 * that only dismisses. On a row tap, the element's fields are copied into the String fields. Its
 * RF_SUBE_NO is then compared with three sender or receiver address slots held as static fields of
 * FiyatHesaplaFragmentEski, and a matching slot is copied into the third slot. The same JSONObject
 * is then given derived keys and, when no slot matched, passed to delegate.processFinish; after
 * that the dialog closes and both static flags are cleared.
 */
package com.dorlazo.mngsmartapp.kuryeCagir;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gc.materialdesign.views.ButtonFlat;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaFragmentEski;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdresEkleListeDialog extends AlertDialog {
	ButtonFlat kapat;
	public AscynResponse delegate = null;
	Activity ac;
	ListView adresler, adreslerNew;
	String hangi_ekran;
	JSONArray kullanıcı_adresler, kullaniciAdresData;

	/**
	 * Copies of the tapped element's fields, overwritten on each tap before the result JSON is
	 * built.
	 */
	String CH_MAHALLE, CH_MEYDAN_BULVAR, CH_CADDE, CH_SOKAK, CH_APT_NO, CH_SEMT, CH_BIRIM, SQ_INTERNET_MUS_ADRES_NO,
			SQ_INT_MUS_NO, CH_KISA_AD, CH_ADRES_TIPI, CH_ADI, CH_FIRMA_ADI, CH_TEL_CEP, CH_IL_AD, CH_ILCE_AD,
			RF_VARIS_SUBE_KOD, CH_SOYADI, CD_IL_KOD, CD_ILCE_KOD, CH_LATITUDE, CH_LONGITUDE, CH_CEP_TELEFON, TX_ADRES,
			FL_DURUM, CH_SPINNER_ILCE, CH_SPINNER;

	/**
	 * Sets only the dialog context; ac, hangi_ekran and kullanıcı_adresler stay null.
	 */
	public AdresEkleListeDialog(MainActivity context) {
		super(context);
	}

	/**
	 * hangiEkran is not interpreted here; it is only copied into the delivered JSON under the key
	 * "Hangi Ekran".
	 */
	public AdresEkleListeDialog(Activity ac, String hangiEkran, JSONArray kullaniciAdresler) {
		super(ac);
		this.ac = ac;
		this.hangi_ekran = hangiEkran;
		this.kullanıcı_adresler = kullaniciAdresler;
	}

	public AdresEkleListeDialog(MainActivity ac, String hangiEkran, JSONArray kullaniciAdresler) {
		super(ac);
		this.ac = ac;
		this.hangi_ekran = hangiEkran;
		this.kullanıcı_adresler = kullaniciAdresler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_adres_ekle_liste);

		adresler = (ListView) findViewById(R.id.listAdresler);
		kapat = (ButtonFlat) findViewById(R.id.kapat);
		kapat.setText("KAPAT");
		kapat.setRippleSpeed(40f);

		AdapterAdresListesi adapterAdresListesi = new AdapterAdresListesi(ac, kullanıcı_adresler);
		adresler.setAdapter(adapterAdresListesi);

		kapat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		adresler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// This instance is discarded; only the static fields of FiyatHesaplaFragmentEski are
				// read and written below.
				new FiyatHesaplaFragmentEski();
				// set to the index of the last stored address sharing the selected branch; the
				// selection is only delivered when none of them does
				int ayniSubeliAdres = 0;
				JSONObject json = null;
				try {
					json = kullanıcı_adresler.getJSONObject(position);
					FL_DURUM = json.optString("FL_DURUM");
					CH_MAHALLE = json.optString("CH_MAHALLE");
					CH_MEYDAN_BULVAR = json.optString("CH_MEYDAN_BULVAR");
					CH_CADDE = json.optString("CH_CADDE");
					CH_SOKAK = json.optString("CH_SOKAK");
					CH_APT_NO = json.optString("CH_APT_NO");
					CH_SEMT = json.optString("CH_SEMT");
					CH_BIRIM = json.optString("CH_BIRIM");
					SQ_INTERNET_MUS_ADRES_NO = json.optString("SQ_MUSTERI_ADRES_NO");
					SQ_INT_MUS_NO = json.optString("SQ_INT_MUS_NO");
					CH_KISA_AD = json.optString("CH_KISA_AD");
					CH_ADRES_TIPI = json.optString("LU_ADRES_TURU");
					CH_ADI = json.optString("CH_ADI");
					CH_FIRMA_ADI = json.optString("CH_FIRMA_ADI");
					CH_TEL_CEP = json.optString("CH_TEL_CEP");
					CH_IL_AD = json.optString("CH_IL_AD");
					CH_ILCE_AD = json.optString("CH_ILCE_AD");
					RF_VARIS_SUBE_KOD = json.optString("RF_SUBE_NO");
					CH_SOYADI = json.optString("CH_SOYADI");
					CD_IL_KOD = json.optString("CD_IL_KOD");
					CD_ILCE_KOD = json.optString("CD_ILCE_KOD");
					CH_LATITUDE = json.optString("CH_LATITUDE");
					CH_LONGITUDE = json.optString("CH_LONGITUDE");
					CH_CEP_TELEFON = json.optString("CH_CEP_TELEFON");
					TX_ADRES = json.optString("TX_ADRES");
					CH_SPINNER_ILCE = json.optString("CH_SPINNER_ILCE");
					CH_SPINNER = json.optString("CH_SPINNER");
					JSONObject alıcı1, alıcı2, alıcı3;
					JSONObject gönderici1, gönderici2, gönderici3;
					// These reads need at least three stored addresses; with fewer, getJSONObject
					// throws, the branch comparison is skipped and ayniSubeliAdres stays 0, so the
					// selection is still delivered.
					alıcı1 = kullanıcı_adresler.getJSONObject(0);
					alıcı2 = kullanıcı_adresler.getJSONObject(1);
					alıcı3 = kullanıcı_adresler.getJSONObject(2);
					// aliciAktifMi selects which static slots are compared: receiver slots when
					// true, sender slots otherwise. The locals read from the array just above are
					// replaced by these static slots, so those array reads matter only for whether
					// they throw.
					if (FiyatHesaplaFragmentEski.aliciAktifMi) {
						alıcı1 = FiyatHesaplaFragmentEski.alici_adres_ilk;
						alıcı2 = FiyatHesaplaFragmentEski.alici_adres_ikinci;
						alıcı3 = FiyatHesaplaFragmentEski.alici_adres_ücüncü;
						// Example: tapped RF_SUBE_NO "12", with slots holding "12", "7" and "12".
						// The third slot is set to slot one and then to slot three itself,
						// ayniSubeliAdres ends at 3, and nothing is delivered.
						String RF_SUBE_NO = json.optString("RF_SUBE_NO");
						String alıcı_adresi1_subesi = alıcı1.optString("RF_SUBE_NO");
						String alıcı_adresi2_subesi = alıcı2.optString("RF_SUBE_NO");
						String alıcı_adresi3_subesi = alıcı3.optString("RF_SUBE_NO");
						// The checks are not exclusive: if several slots share the branch, the
						// last match wins, both for the third slot and for ayniSubeliAdres.
						if (RF_SUBE_NO.equals(alıcı_adresi1_subesi)) {
							FiyatHesaplaFragmentEski.alici_adres_ücüncü = alıcı1;
							ayniSubeliAdres = 1;
						}
						if (RF_SUBE_NO.equals(alıcı_adresi2_subesi)) {
							FiyatHesaplaFragmentEski.alici_adres_ücüncü = alıcı2;
							ayniSubeliAdres = 2;
						}
						if (RF_SUBE_NO.equals(alıcı_adresi3_subesi)) {
							FiyatHesaplaFragmentEski.alici_adres_ücüncü = alıcı3;
							ayniSubeliAdres = 3;
						}
					} else {
						// Same comparison against the sender slots; any match again sets
						// ayniSubeliAdres and blocks delivery.
						gönderici1 = FiyatHesaplaFragmentEski.gonderici_adres_ilk;
						gönderici2 = FiyatHesaplaFragmentEski.gonderici_adres_ikinci;
						gönderici3 = FiyatHesaplaFragmentEski.gonderici_adres_ücüncü;
						String RF_SUBE_NO = json.optString("RF_SUBE_NO");
						String gönderici_adresi1_subesi = gönderici1.optString("RF_SUBE_NO");
						String gönderici_adresi2_subesi = gönderici2.optString("RF_SUBE_NO");
						String gönderici_adresi3_subesi = gönderici3.optString("RF_SUBE_NO");
						if (RF_SUBE_NO.equals(gönderici_adresi1_subesi)) {
							FiyatHesaplaFragmentEski.gonderici_adres_ücüncü = gönderici1;
							ayniSubeliAdres = 1;
						}
						if (RF_SUBE_NO.equals(gönderici_adresi2_subesi)) {
							FiyatHesaplaFragmentEski.gonderici_adres_ücüncü = gönderici2;
							ayniSubeliAdres = 2;
						}
						if (RF_SUBE_NO.equals(gönderici_adresi3_subesi)) {
							FiyatHesaplaFragmentEski.gonderici_adres_ücüncü = gönderici3;
							ayniSubeliAdres = 3;
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				String adres, adresbaslıgı, ch_adi, sq_int_mus_no, sq_inter_mus_ad_no, ch_soyadi, il_adı, ilce_adı,
						il_kodu, ilce_kodu, semt, rf_varis, ch_latitude, ch_longtude, ch_cep_telefon,
						adres_odeme;
				// Joins the street-level parts with single spaces and appends " NO <apt>" only for
				// a non-empty CH_APT_NO. For example, parts "A", "B", "C", "D" with apt "3" give
				// "A B C D NO 3 " with a trailing space. The result is stored under "mahalle".
				adres = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + (CH_APT_NO.equals("")
						|| CH_APT_NO.equals(null) ? "" : " NO " + CH_APT_NO) + " ";
				adresbaslıgı = CH_KISA_AD;
				ch_adi = CH_ADI;
				sq_int_mus_no = SQ_INT_MUS_NO;
				sq_inter_mus_ad_no = SQ_INTERNET_MUS_ADRES_NO;
				il_adı = CH_IL_AD;
				ilce_adı = CH_ILCE_AD;
				ch_soyadi = CH_SOYADI;
				il_kodu = CD_IL_KOD;
				ilce_kodu = CD_ILCE_KOD;
				semt = CH_SEMT;
				rf_varis = RF_VARIS_SUBE_KOD;
				ch_latitude = CH_LATITUDE;
				ch_longtude = CH_LONGITUDE;
				ch_cep_telefon = CH_CEP_TELEFON;
				adres_odeme = TX_ADRES;
				try {
					// "Adres" extends the same text with CH_SEMT, CH_ILCE_AD and CH_IL_AD. All
					// puts write into the array element itself, so the added keys stay in
					// kullanıcı_adresler and are present when that element is read again. Repeated
					// puts of CH_ADI just overwrite the key with the same value.
					json.put("Adres", CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK
							+ (CH_APT_NO.equals("") || CH_APT_NO.equals(null) ? "" : " NO " + CH_APT_NO) + " " + CH_SEMT
							+ " " + CH_ILCE_AD + " " + CH_IL_AD);
					json.put("Adres Başlığı", adresbaslıgı);
					json.put("Hangi Ekran", hangi_ekran);
					json.put("CH_ADI", ch_adi);
					json.put("SQ_INTERNET_MUS_ADRES_NO", sq_inter_mus_ad_no);
					json.put("SQ_INT_MUS_NO", sq_int_mus_no);
					json.put("CH_ADI", ch_adi);
					json.put("il", il_adı);
					json.put("ilçe", ilce_adı);
					json.put("il_kodu", il_kodu);
					// The same province code goes under both "il_kodu" and "CD_IL_KOD".
					json.put("CD_IL_KOD", il_kodu);
					json.put("CD_ILCE_KOD", ilce_kodu);
					json.put("semt", semt);
					json.put("CH_ADI", ch_adi);
					json.put("CH_SOYADI", ch_soyadi);
					json.put("mahalle", adres);
					json.put("RF_VARIS_SUBE_KOD", rf_varis);
					json.put("CH_LATITUDE", ch_latitude);
					json.put("CH_LONGITUDE", ch_longtude);
					json.put("CH_CEP_TELEFON", ch_cep_telefon);
					json.put("TX_ADRES", adres_odeme);
					json.put("CH_APT_NO", CH_APT_NO);
					json.put("CH_SPINNER_ILCE", CH_SPINNER_ILCE);
					json.put("CH_SPINNER", CH_SPINNER);
					json.put("FL_DURUM", FL_DURUM);

				} catch (JSONException e) {
				}
				// When a slot matched, the dialog stays open and delegate is not called, but the
				// static third slot has already been changed. delegate must be set before any tap
				// that reaches this call.
				if (ayniSubeliAdres == 0) {

					delegate.processFinish(json);
					dismiss();
					// The flags are cleared only after a delivery, so a tap that matched a slot
					// leaves them as they were.
					FiyatHesaplaFragmentEski.aliciAktifMi = false;
					FiyatHesaplaFragmentEski.gondericiAktifMi = false;
				}
			}
		});

	}
}
