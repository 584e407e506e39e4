package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * This screen lets the user pick one of three stored sender addresses and one of three receiver
 * addresses for a price calculation. It also handles package selection and deleting saved
 * addresses. Each pick copies that address's fields into the string fields below.
 */
public class FiyatHesaplaFragmentEski extends Fragment
		implements InterfaceAmbalajSecimi, AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener {

	//	region İÇERİK NESNELERİ
	LinearLayout gonderici_adres_1, gonderici_adres_2, gonderici_adres_3;
	LinearLayout alıcı_adres_1, alıcı_adres_2, alıcı_adres_3;
	Spinner kullanıcı_adresleri;

	TextView sube_adi_1, sube_adi_2, sube_adi_3, gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3;
	TextView sube_adi_4, sube_adi_5, sube_adi_6, alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
	TextView txt_adres, txt_adres2, txt_adres3, txt_alıcı_adres_1, txt_alıcı_adres2, txt_alıcı_adres3, txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3;


	TextView txt_ambalaj_listesi;
	LinearLayout layout_ambalaj_listesi;
	LinearLayout layout_ambalaj_secimi_sil_duzenle;
	LinearLayout adres_bilgi, adres_bilgi2, adres_bilgi3, alıcı_adres_bilgi, alıcı_adres_bilgi2, alıcı_adres_bilgi3;
	//	endregion

	//	region DATALAR
	JSONObject gonderici_adres1, gonderici_adres2, gonderici_adres3, alıcı_adres1, alıcı_adres2, alıcı_adres3;
	JSONObject secilen_ambalaj_listesi;
	JSONObject obj_ambalaj_listesi = null;

	/**
	 * Only alıcı_telefon starts as "". The other strings declared here stay null until an address
	 * is chosen or they are assigned.
	 */
	String url, gonderici_adres_numarası, alıcı_adres_numarası, Eklenen_Adres, semt, alıcı_musteri_numarası, alıcı_telefon = "";
	/**
	 * This holds the slot number (1 to 3) of the address awaiting deletion. It is set in the
	 * confirm handler of AdresSil.
	 */
	int Ekrandan_kaldır;
	MaterialProgres pDialog;
	StringBuilder builder = new StringBuilder();
	ArrayList<String> AdresBaşlıkları = new ArrayList<>();
	/**
	 * This is a boxed Boolean. It starts false and is reset to false whenever the sender address
	 * changes.
	 */
	Boolean ambalaj_duzenleme_islemi_mi = false;
	//	endregion
	//	region DATA DEĞİŞKENLERİ

	String fiyat_hesapla_sube_kod = "";
	String alıcı_fiyat_hesapla_sube_kod = "";
	String fiyat_hesapla_hangi_gonderici_adres = "";
	String fiyat_hesapla_hangi_alıcı_adres = "";
	String gonderici_il_kodu = "";
	String alici_il_kodu = "";
	String gonderici_enlem = "", gonderici_boylam = "";
	String gonderici_il = "", gonderici_ilce = "", gonderici_semt = "";
	String alıcı_enlem = "", alıcı_boylam = "", alıcı_il = "", alıcı_ilce = "", alıcı_semt = "";
	//	endregion

	//	region FONKSİYONLAR


	//	region SPİNNER ADRES SİLME

	public void AdresSil(final String adres_numarası, String servis_url, final int hangi_adres) {
		// This asks for confirmation first. The delete request is built and sent only from the
		// positive button.
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		b.setMessage("Kayıtlı adres silinecektir. Devam etmek istiyor musunuz?");
		b.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// This records which of the three slots is being deleted before the request
				// starts, so the slot is known when the result comes back. It is written only when
				// the user confirms.
				Ekrandan_kaldır = hangi_adres;
				// The progress dialog opens only after confirmation, so choosing "Hayır" never
				// shows it.
				pDialog.show();
				// The address number is appended to the query unencoded, so any character other
				// than a space reaches the service as typed.
				String url = publicMethods.url + "token=YOUR_API_TOKEN" + "&format=json&service=MAS&intmusadresno=" + adres_numarası;
				// Spaces become %20 because a raw space is not valid inside a URL query. Other
				// characters are left as they are.
				url = url.replace(" ", "%20");
				// The 6 is the request code given to GetInformation for the address delete call. A
				// result handler can use it to tell this response apart from others sent to the
				// same fragment.
				GetInformation getInformation = new GetInformation(getActivity(), url, 6);
				// The fragment is set as the IServiceResult listener after the object is built.
				// Until this line runs, there is no listener to receive the result.
				getInformation.IServiceResult_i = FiyatHesaplaFragmentEski.this;
			}
		});
		// A null listener means "Hayır" just closes the dialog. No state changes.
		b.setNegativeButton("Hayır", null);
		b.show();
	}

	public void SpinnerIcindekiBaslıklarıDuzenle() {
		// A new adapter is built from the current title list each time. Call this after every add
		// or remove so the spinner matches AdresBaşlıkları.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, AdresBaşlıkları);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		kullanıcı_adresleri.setAdapter(adapter);
		//	Listeye yeni adres eklediğimiz an eklenen adresimiz sonda yani en son eklenen adres olacağı için listenin sonundan bir eksik sayısını alıyoruz
		kullanıcı_adresleri.setSelection(AdresBaşlıkları.size() - 1);
	}

	//	endregion

	//	region Adres birleştirir

	public String AdresFormatla(String aBaslik, String ailce, String amahalle, String aSokak) {
		//	Adres başlığı semt/ mahalle/ ilçe formatında
		Eklenen_Adres = aBaslik + " " + semt + "/ " + amahalle + "/ " + ailce;
		// The result is also kept in Eklenen_Adres. The district part comes from the semt field,
		// not from a parameter, so semt must be set before calling this. For example, aBaslik
		// "Ev", semt "Merkez", amahalle "Cumhuriyet" and ailce "Çankaya" give "Ev Merkez/
		// Cumhuriyet/ Çankaya".
		return Eklenen_Adres;
	}
	//	endregion


	//	region 1. gönderici adresi
	private void BirinciGöndericiAdresiniSeç() {
		// Changing the sender address throws away the current package selection. Its object, text,
		// builder, visible panels and edit flag are all reset together, so no packages picked for
		// the previous sender are carried over.
		obj_ambalaj_listesi = null;
		txt_ambalaj_listesi.setText("");
		// The builder is emptied rather than replaced, so later appends start from an empty
		// string.
		builder.setLength(0);
		// This is a fresh empty object rather than null, so code that reads the selection after a
		// sender change finds no entries instead of a null.
		secilen_ambalaj_listesi = new JSONObject();
		layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
		layout_ambalaj_listesi.setVisibility(View.GONE);
		// Edit mode is cleared along with the list, because there is nothing left to edit.
		ambalaj_duzenleme_islemi_mi = false;

		//	1. gönderici adres seçilmiş olsun
		gonderici_adres_1.setBackgroundColor(Color.parseColor("#175298"));
		//	ikinci ve üçüncüyü gri yapalım
		gonderici_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		gonderici_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		//	Hangi adresi seçtiysek onun bilgilerini alalım.

		gonderici_adres_numarası = gonderici_adres1.optString("gonderici_adres_numarası");
		// optString returns "" for a missing key, so every sender field below becomes empty rather
		// than null when the stored address lacks it.
		fiyat_hesapla_sube_kod = gonderici_adres1.optString("RF_VARIS_SUBE_KOD");
		// The slot is stored as the text "1", "2" or "3", not as a number. Comparisons elsewhere
		// must use strings.
		fiyat_hesapla_hangi_gonderici_adres = "1";
		gonderici_enlem = gonderici_adres1.optString("CH_LATITUDE");
		gonderici_boylam = gonderici_adres1.optString("CH_LONGITUDE");
		gonderici_il = gonderici_adres1.optString("il");
		gonderici_ilce = gonderici_adres1.optString("ilce");
		gonderici_semt = gonderici_adres1.optString("CH_SEMT");

		// This replaces the background colour set at the top of the method. What remains visible
		// is the border drawable.
		gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		// The selected slot's info area gets the dark colour, and the other two get the light
		// grey. The three sender methods must keep this pattern mirrored.
		adres_bilgi.setBackgroundColor(Color.parseColor("#01579b"));
		adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		// Selected slot text is light on the dark background, and unselected slots use grey. Every
		// text view of all three slots is set on each call, so no earlier highlight is left
		// behind.
		sube_adi_1.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_2.setTextColor(Color.parseColor("#757575"));
		sube_adi_3.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#E0E0E0"));
		gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#757575"));
		txt_adres.setTextColor(Color.parseColor("#E0E0E0"));
		txt_adres2.setTextColor(Color.parseColor("#757575"));
		txt_adres3.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		gonderici_il_kodu = gonderici_adres1.optString("CD_IL_KOD");


	}

	//	endregion
	//	region 2. gönderici adresi
	private void İkicniGöndericiAdresiniSeç() {
		// This applies the same reset as for the first sender address. The package selection
		// depends on the chosen sender.
		obj_ambalaj_listesi = null;
		txt_ambalaj_listesi.setText("");
		builder.setLength(0);
		secilen_ambalaj_listesi = new JSONObject();
		layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
		layout_ambalaj_listesi.setVisibility(View.GONE);
		ambalaj_duzenleme_islemi_mi = false;

		gonderici_adres_2.setBackgroundColor(Color.parseColor("#175298"));
		gonderici_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
		gonderici_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		//	Hangi adresi seçtiysek onun bilgilerini alalım.

		gonderici_adres_numarası = gonderici_adres2.optString("gonderici_adres_numarası");
		fiyat_hesapla_sube_kod = gonderici_adres2.optString("RF_VARIS_SUBE_KOD");
		// This must match the slot whose fields are read just above.
		fiyat_hesapla_hangi_gonderici_adres = "2";

		gonderici_enlem = gonderici_adres2.optString("CH_LATITUDE");
		gonderici_boylam = gonderici_adres2.optString("CH_LONGITUDE");
		gonderici_il = gonderici_adres2.optString("il");
		gonderici_ilce = gonderici_adres2.optString("ilce");
		gonderici_semt = gonderici_adres2.optString("CH_SEMT");


		gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		adres_bilgi2.setBackgroundColor(Color.parseColor("#01579b"));
		adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
		adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_2.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_1.setTextColor(Color.parseColor("#757575"));
		sube_adi_3.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#E0E0E0"));
		gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#757575"));
		txt_adres2.setTextColor(Color.parseColor("#E0E0E0"));
		txt_adres.setTextColor(Color.parseColor("#757575"));
		txt_adres3.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		gonderici_il_kodu = gonderici_adres2.optString("CD_IL_KOD");
	}

	//	endregion

	//	region 3. gönderici adresi
	private void ÜçüncüGöndericiAdresiniSeç() {
		// This applies the same reset as the other sender slots.
		obj_ambalaj_listesi = null;
		txt_ambalaj_listesi.setText("");
		builder.setLength(0);
		secilen_ambalaj_listesi = new JSONObject();
		layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
		layout_ambalaj_listesi.setVisibility(View.GONE);
		ambalaj_duzenleme_islemi_mi = false;

		gonderici_adres_3.setBackgroundColor(Color.parseColor("#175298"));
		gonderici_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		gonderici_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));

		//	Hangi adresi seçtiysek onun bilgilerini alalım.

		gonderici_adres_numarası = gonderici_adres3.optString("gonderici_adres_numarası");
		fiyat_hesapla_sube_kod = gonderici_adres3.optString("RF_VARIS_SUBE_KOD");
		// This must match the slot whose fields are read just above.
		fiyat_hesapla_hangi_gonderici_adres = "3";

		gonderici_enlem = gonderici_adres3.optString("CH_LATITUDE");
		gonderici_boylam = gonderici_adres3.optString("CH_LONGITUDE");
		gonderici_il = gonderici_adres3.optString("il");
		gonderici_ilce = gonderici_adres3.optString("ilce");
		gonderici_semt = gonderici_adres3.optString("CH_SEMT");


		gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		adres_bilgi3.setBackgroundColor(Color.parseColor("#01579b"));
		adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_3.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_2.setTextColor(Color.parseColor("#757575"));
		sube_adi_1.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#E0E0E0"));
		gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#757575"));
		txt_adres3.setTextColor(Color.parseColor("#E0E0E0"));
		txt_adres2.setTextColor(Color.parseColor("#757575"));
		txt_adres.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		gonderici_il_kodu = gonderici_adres3.optString("CD_IL_KOD");
	}

	//	endregion


	//	region 1. alıcı adresi
	private void BirinciAlıcıAdresiSeç() {
		// Unlike the sender methods, choosing a receiver keeps the current package selection.
		alıcı_adres_1.setBackgroundColor(Color.parseColor("#175298"));
		alıcı_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		// Missing keys give "", so receiver fields are never null after a selection.
		alıcı_adres_numarası = alıcı_adres1.optString("alıcı_adres_numarası");
		alıcı_musteri_numarası = alıcı_adres1.optString("alıcı_musteri_numarası");
		alıcı_fiyat_hesapla_sube_kod = alıcı_adres1.optString("RF_VARIS_SUBE_KOD");
		alıcı_telefon = alıcı_adres1.optString("CH_CEP_TELEFON");
		// The receiver slot is stored as "1", "2" or "3" text.
		fiyat_hesapla_hangi_alıcı_adres = "1";
		alıcı_enlem = alıcı_adres1.optString("CH_LATITUDE");
		alıcı_boylam = alıcı_adres1.optString("CH_LONGITUDE");
		alıcı_il = alıcı_adres1.optString("il");
		alıcı_ilce = alıcı_adres1.optString("ilce");
		alıcı_semt = alıcı_adres1.optString("CH_SEMT");

		// This overrides the colour set at the start of the method with the border drawable.
		alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#01579b"));
		alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		// All twelve receiver text views are recoloured on each call. The selected slot is light
		// and the others are grey.
		sube_adi_4.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_5.setTextColor(Color.parseColor("#757575"));
		sube_adi_6.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_1.setTextColor(Color.parseColor("#E0E0E0"));
		alıcı_adres_baslık_2.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_1.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#757575"));


		//	İl kodunu al
		alici_il_kodu = alıcı_adres1.optString("CD_IL_KOD");

	}

	//	endregion

	//	region 2. alıcı adresi
	private void İkinciAlıcıAdresiSeç() {
		alıcı_adres_2.setBackgroundColor(Color.parseColor("#175298"));
		alıcı_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		alıcı_adres_numarası = alıcı_adres2.optString("alıcı_adres_numarası");
		alıcı_musteri_numarası = alıcı_adres2.optString("alıcı_musteri_numarası");
		alıcı_fiyat_hesapla_sube_kod = alıcı_adres2.optString("RF_VARIS_SUBE_KOD");
		alıcı_telefon = alıcı_adres2.optString("CH_CEP_TELEFON");
		// This must match the slot whose fields are read just above.
		fiyat_hesapla_hangi_alıcı_adres = "2";

		alıcı_enlem = alıcı_adres2.optString("CH_LATITUDE");
		alıcı_boylam = alıcı_adres2.optString("CH_LONGITUDE");
		alıcı_il = alıcı_adres2.optString("il");
		alıcı_ilce = alıcı_adres2.optString("ilce");
		alıcı_semt = alıcı_adres2.optString("CH_SEMT");

		alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#01579b"));
		alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_5.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_4.setTextColor(Color.parseColor("#757575"));
		sube_adi_6.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_2.setTextColor(Color.parseColor("#E0E0E0"));
		alıcı_adres_baslık_1.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres2.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		alici_il_kodu = alıcı_adres2.optString("CD_IL_KOD");
	}

	//	endregion

	//	region 3. alıcı adresi
	private void ÜçüncüAlıcıAdresiSeç() {
		alıcı_adres_3.setBackgroundColor(Color.parseColor("#175298"));
		alıcı_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));

		alıcı_adres_numarası = alıcı_adres3.optString("alıcı_adres_numarası");
		alıcı_musteri_numarası = alıcı_adres3.optString("alıcı_musteri_numarası");
		alıcı_fiyat_hesapla_sube_kod = alıcı_adres3.optString("RF_VARIS_SUBE_KOD");
		alıcı_telefon = alıcı_adres3.optString("CH_CEP_TELEFON");
		// This must match the slot whose fields are read just above.
		fiyat_hesapla_hangi_alıcı_adres = "3";

		alıcı_enlem = alıcı_adres3.optString("CH_LATITUDE");
		alıcı_boylam = alıcı_adres3.optString("CH_LONGITUDE");
		alıcı_il = alıcı_adres3.optString("il");
		alıcı_ilce = alıcı_adres3.optString("ilce");
		alıcı_semt = alıcı_adres3.optString("CH_SEMT");

		alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#01579b"));
		alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_6.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_5.setTextColor(Color.parseColor("#757575"));
		sube_adi_4.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_3.setTextColor(Color.parseColor("#E0E0E0"));
		alıcı_adres_baslık_2.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres3.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		alici_il_kodu = alıcı_adres3.optString("CD_IL_KOD");
	}

	//	endregion
	//	endregion
}
