/*
 * Lets a user pick sender and recipient provinces, choose document or parcel with dimensions and
 * weight, pick a delivery option and a campaign, then asks the remote service for a price and
 * opens FiyatHesaplaSonuc with the reply. onCreateView binds the views, wires the collapsible
 * section headers and the input listeners, and starts the campaign request. Province choices come
 * back through processFinish from Search_Activity, which fills the province codes and coordinates
 * kept in fields. Both network requests go through GetInformation and return to onResult, where
 * flag 1 (price) or 11 (campaigns) picks the parser. The shared progress dialog is shown before
 * each request and dismissed in onResult.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Search_Activity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the Search_Activity delegate (AscynResponse) and as the GetInformation callback
 * (IServiceResult). All form state lives in the fields below and is read when the calculate button
 * is pressed.
 */
public class FiyatHesaplaFragment extends Fragment implements AscynResponse,IServiceResult {

    public AscynResponse delegate=null;
    LinearLayout kisi_bilgileri;
    LinearLayout gonderici_bilgileri;
    LinearLayout adres_bilgileri;
    LinearLayout gonderi_bilgileri;
    LinearLayout layout_ek_hizmetler;
    LinearLayout kargo_bilgileri;
    TextView txt_gonderici_il;
    TextView txt_alıcı_il;
    LinearLayout layout_alıcı_il;
    RadioButton radio_dosya;
    RadioButton radio_paket;
    ButtonRectangle btn_hesaplama;
    EditText edit_en;
    EditText edit_boy;
    EditText edit_agirlik;
    EditText edit_yükseklik;
    /**
     * Sent as kargoCinsi. It becomes "1" after the document radio is clicked and "3" after the
     * parcel radio. It stays empty until either is clicked, and the calculate handler rejects it
     * while empty.
     */
    String kargo_cins="";
    /**
     * Sender province code, looked up in processFinish from publicMethods.iller; it stays empty
     * until a sender province is chosen, and alici_il_kodu below works the same way for the
     * recipient.
     */
    String gonderici_il_kodu="";
    String Gonderici_Alıcı_Bilgisi="";
    String alici_il="";
    String alici_il_kodu="";
    double en=0d;
    double boy=0d;
    double ağırlık=0d;
    double yükseklik=0d;
    /**
     * Billable value, the larger of the entered weight and desii. The calculate handler computes
     * it, sends it as qtKgDesi and also passes it to the result screen.
     */
    double ktdesi=0d;
    /**
     * Volume divided by 3000, computed in the calculate handler and sent as qtDesi; it is forced
     * to 0 for documents.
     */
    double desii=0d;
    String kurye_cağırılıcak_mi="";
    String fiyat_hesapladıktan_sonra_kurye_cagır_url="";
    /**
     * Holds the "FIYAT HESAPLAMA MOBIL" status array from the most recent price reply.
     */
    JSONArray durum_kodu=new JSONArray();
    String fiyat_hesapla_sube_kod="";
    String alıcı_fiyat_hesapla_sube_kod="";
    String Genel_Toplam = "";
    String Tasima_Ucreti = "";
    String AA_Ucreti = "";
    String AT_Ucreti = "";
    String Posta_Ucreti = "";
    String Kdv = "";
    String km = "";
    String sms_ucreti = "";
    String ambalaj = "";
    String sigorta_bedeli = "";
    String Indirimsiz_Toplam = "";
    String gonderici_enlem = "";
    String gonderici_boylam = "";
    String alıcı_enlem = "";
    String alıcı_boylam = "";
    String gonderici_il = "";
    String gonderici_ilce = "";
    String gonderici_semt = "";
    String alıcı_il = "";
    String alıcı_ilce = "";
    String alıcı_semt = "";
    String teslimSekli="";
    String hizmet_turu="";
    int selected_radio_button_id=0;
    RadioButton secilen_ek_hizmet;
    String gonderitipi="";
    MaterialProgres pDialog;
    RadioButton radio_standart;
    RadioButton radio_oncelikli_kargo;
    RadioButton radio_aksam_teslimat;
    RadioGroup radio_grup_ek_hizmetler;
    LinearLayout kampanyalar;
    LinearLayout kampanya_secim_ekrani;
    ImageView img_kampanya_line;
    LinearLayout img_gonderi_bilgileri;
    LinearLayout img_adres_bilgileri;
    LinearLayout img_gonderici_bilgileri;
    LinearLayout img_ek_hizmetler;
    LinearLayout layout_radio_button_ekranı;
    ArrayList<String> Kampanya_Listesi=new ArrayList<String>();
    Spinner spinner_kampanyalar;
    /**
     * Campaign entries from the MOK reply, null until that reply is parsed. The spinner adapter is
     * filled in the same order, so a spinner position indexes straight into this array.
     */
    JSONArray MOBIL_KAMPANYA_LISTESI;
    /**
     * Index of the last entry whose FL_DEFAULT is "1", or 0 if none is flagged; used as the
     * spinner's initial selection.
     */
    int secili_kampanya_index=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up once here and kept in fields, so the listeners and onResult can
        // reach them later.
        final View rootView = inflater.inflate(R.layout.activity_yeni_fiyat_hesapla, container, false);

        kisi_bilgileri = (LinearLayout)rootView.findViewById(R.id.kisi_bilgileri);
        gonderici_bilgileri = (LinearLayout)rootView.findViewById(R.id.gonderici_bilgileri);
        adres_bilgileri = (LinearLayout)rootView.findViewById(R.id.adres_bilgileri);
        layout_alıcı_il = (LinearLayout)rootView.findViewById(R.id.alıcı_il);
        gonderi_bilgileri = (LinearLayout)rootView.findViewById(R.id.gonderi_bilgileri);
        kargo_bilgileri = (LinearLayout)rootView.findViewById(R.id.kargo_bilgileri);
        txt_gonderici_il = (TextView)rootView.findViewById(R.id.txt_gonderici_il);
        txt_alıcı_il = (TextView)rootView.findViewById(R.id.txt_alıcı_il);
        radio_dosya = (RadioButton)rootView.findViewById(R.id.radio_dosya);
        radio_paket = (RadioButton)rootView.findViewById(R.id.radio_paket);
        edit_en = (EditText)rootView.findViewById(R.id.edit_en);
        edit_boy = (EditText)rootView.findViewById(R.id.edit_boy);
        edit_agirlik = (EditText)rootView.findViewById(R.id.edit_agirlik);
        edit_yükseklik = (EditText)rootView.findViewById(R.id.edit_yükseklik);
        btn_hesaplama = (ButtonRectangle)rootView.findViewById(R.id.btn_hesaplama);
        img_gonderi_bilgileri = (LinearLayout)rootView.findViewById(R.id.img_gonderi_bilgileri);
        img_adres_bilgileri = (LinearLayout)rootView.findViewById(R.id.img_adres_bilgileri);
        img_gonderici_bilgileri = (LinearLayout)rootView.findViewById(R.id.img_gonderici_bilgileri);
        img_ek_hizmetler = (LinearLayout)rootView.findViewById(R.id.img_ek_hizmetler);
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
        img_ek_hizmetler.setBackgroundResource(R.drawable.acik);
        layout_radio_button_ekranı = (LinearLayout)rootView.findViewById(R.id.layout_radio_button_ekranı);
        radio_standart = (RadioButton)rootView.findViewById(R.id.radio_standart);
        radio_oncelikli_kargo = (RadioButton)rootView.findViewById(R.id.radio_oncelikli_kargo);
        radio_aksam_teslimat = (RadioButton)rootView.findViewById(R.id.radio_aksam_teslimat);
        radio_grup_ek_hizmetler = (RadioGroup)rootView.findViewById(R.id.radio_grup_ek_hizmetler);
        kampanyalar = (LinearLayout)rootView.findViewById(R.id.img_kampanyalar_şekilleri);
        kampanya_secim_ekrani = (LinearLayout)rootView.findViewById(R.id.kampanya_secim_ekrani);
        img_kampanya_line = (ImageView) rootView.findViewById(R.id.img_kampanya_line);
        spinner_kampanyalar = (Spinner) rootView.findViewById(R.id.spinner_kampanyalar);
        layout_ek_hizmetler = (LinearLayout) rootView.findViewById(R.id.layout_ek_hizmetler);
        // The dialog cannot be cancelled by the user and is shared by both requests, so every
        // onResult path has to dismiss it or it stays on screen.
        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With Standart checked from the start, the service-option group has a checked button when
        // the calculate handler looks up that button's text.
        radio_standart.setChecked(true);
        teslimSekli = "1";
        // These two listeners only set the hizmet_turu label passed to the result screen. The
        // standard option has no listener; its label is cleared at calculation time instead.
        radio_oncelikli_kargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hizmet_turu = "(Öncelikli Kargo)";
            }
        });
        radio_aksam_teslimat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    hizmet_turu = "(Akşam Teslimat)";
            }
        });
        // Each section header toggles its content between VISIBLE and GONE and swaps its indicator
        // background between the acik and kapali drawables.
        img_ek_hizmetler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The else-if on GONE leaves an INVISIBLE section unchanged, whereas the gonderi
                // and gonderici toggles use a plain else and would show it.
                if (layout_ek_hizmetler.getVisibility() == v.VISIBLE) {
                    layout_ek_hizmetler.setVisibility(v.GONE);
                    img_ek_hizmetler.setBackgroundResource(R.drawable.kapali);
                } else if (layout_ek_hizmetler.getVisibility() == v.GONE) {
                    layout_ek_hizmetler.setVisibility(v.VISIBLE);
                    img_ek_hizmetler.setBackgroundResource(R.drawable.acik);
                }

            }
        });

        // The address header only toggles the recipient-province row; a click on that row itself
        // opens the province picker (see its listener further down).
        adres_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (layout_alıcı_il.getVisibility() == v.VISIBLE) {
                    layout_alıcı_il.setVisibility(v.GONE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.kapali);
                }else if(layout_alıcı_il.getVisibility() == v.GONE){

                    layout_alıcı_il.setVisibility(v.VISIBLE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
                }

            }
        });

        // Toggles the shipment-details block that holds the type radios and the dimension fields.
        gonderi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (kargo_bilgileri.getVisibility() == v.VISIBLE) {
                    kargo_bilgileri.setVisibility(v.GONE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else {
                    kargo_bilgileri.setVisibility(v.VISIBLE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
                }

            }
        });
        gonderici_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (kisi_bilgileri.getVisibility() == v.VISIBLE) {
                    kisi_bilgileri.setVisibility(v.GONE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else {
                    kisi_bilgileri.setVisibility(v.VISIBLE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
                }

            }
        });

        // Toggles the campaign picker, using the header itself as the indicator whose background
        // changes.
        kampanyalar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (kampanya_secim_ekrani.getVisibility() == v.VISIBLE) {
                    kampanya_secim_ekrani.setVisibility(v.GONE);
                    kampanyalar.setBackgroundResource(R.drawable.kapali);
                }else if(kampanya_secim_ekrani.getVisibility() == v.GONE){
                    kampanya_secim_ekrani.setVisibility(v.VISIBLE);
                    kampanyalar.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        layout_alıcı_il.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The third argument is the tag that processFinish compares with the "il_ilce"
                // value to decide which province the choice belongs to.
                Search_Activity search_activity = new Search_Activity(getActivity(),publicMethods.GelenSehirler,"alıcı_il");
                search_activity.delegate = FiyatHesaplaFragment.this;
                search_activity.show();
            }
        });

            // Same picker for the sender province, tagged "gonderici_il".
            kisi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Search_Activity search_activity = new Search_Activity(getActivity(),publicMethods.GelenSehirler,"gonderici_il");
                search_activity.delegate = FiyatHesaplaFragment.this;
                search_activity.show();

            }
        });

        // The document and parcel radios are kept exclusive by hand: each listener checks its own
        // button and unchecks the other.
        radio_dosya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                radio_dosya.setChecked(true);
                // Document shipments use no dimensions, so the fields are zeroed and disabled; the
                // calculate handler also zeroes the parsed values when kargo_cins is "1".
                edit_en.setText("0");
                edit_boy.setText("0");
                edit_agirlik.setText("0");
                edit_yükseklik.setText("0");
                edit_en.setEnabled(false);
                edit_boy.setEnabled(false);
                edit_agirlik.setEnabled(false);
                edit_yükseklik.setEnabled(false);
                kargo_cins = "1";
                if(radio_paket.isChecked()){
                    radio_paket.setChecked(false);
                }

            }
        });

        radio_paket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                radio_paket.setChecked(true);
                edit_en.setEnabled(true);
                edit_boy.setEnabled(true);
                edit_agirlik.setEnabled(true);
                edit_yükseklik.setEnabled(true);
                // Clearing the fields forces fresh entry, since the calculate handler rejects a
                // parcel with any blank dimension or weight.
                edit_boy.setText("");
                edit_en.setText("");
                edit_yükseklik.setText("");
                edit_agirlik.setText("");
                kargo_cins = "3";
                if(radio_dosya.isChecked()){
                    radio_dosya.setChecked(false);
                }
            }
        });

        // The calculate handler validates the form, parses the numbers, derives the desi values,
        // maps the chosen option to gonderitipi, reads the campaign code and sends the price
        // request. The reply arrives in onResult with flag 1.
        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank fields are rejected only for parcels. For a document, or before any type
                // is chosen, the parsing below turns blanks into 0.
                if (kargo_cins.equals("3") && (edit_en.getText().toString().equals("") || edit_en.getText().toString().equals(null) || edit_boy.getText().toString().equals("") || edit_boy.getText().toString().equals(null) ||
                        edit_yükseklik.getText().toString().equals("") || edit_yükseklik.getText().toString().equals(null) || edit_agirlik.getText().toString().equals("") || edit_agirlik.getText().toString().equals(null))) {

                    publicMethods.showMessageBox(getActivity(),"Lütfen gönderi bilgilerini eksiksiz giriniz.");
                } else {
                    // Double.parseDouble throws NumberFormatException on text that is not a
                    // number, such as a lone "." or "-"; that counts as incomplete information.
                    try {
                        en = edit_en.getText().toString().equals("") || edit_en.getText().toString().equals(null) ? 0d : Double.parseDouble(edit_en.getText().toString());
                        boy = edit_boy.getText().toString().equals("") || edit_boy.getText().toString().equals(null) ? 0d : Double.parseDouble(edit_boy.getText().toString());
                        ağırlık = edit_agirlik.getText().toString().equals("") || edit_agirlik.getText().toString().equals(null) ? 0d : Double.parseDouble(edit_agirlik.getText().toString());
                        yükseklik = edit_yükseklik.getText().toString().equals("") || edit_yükseklik.getText().toString().equals(null) ? 0d : Double.parseDouble(edit_yükseklik.getText().toString());
                    } catch (NumberFormatException e) {
                        publicMethods.showMessageBox(getActivity(),"Lütfen gönderi bilgilerini eksiksiz giriniz.");
                        return;
                    }
                    // The checks run in the order sender province, recipient province, shipment
                    // type, so only the first missing item is reported.
                    if (gonderici_il_kodu.equals("")||gonderici_il_kodu.equals(null)){
                        publicMethods.showMessageBox(getActivity(),"Lütfen gönderici il seçiniz.");
                    }else if(alici_il_kodu.equals("")||alici_il_kodu.equals(null)){
                        publicMethods.showMessageBox(getActivity(),"Lütfen alıcı il seçiniz.");
                    }else if(kargo_cins.equals("")||kargo_cins.equals(null)){
                        publicMethods.showMessageBox(getActivity(),"Lütfen gönderi türü seçiniz.");
                    }else {

                        if (kargo_cins.equals("1")) {

                            en = 0d;
                            boy = 0d;
                            ağırlık = 0d;
                            yükseklik = 0d;
                        }
                        // The product of the three dimensions passes through float, so it carries
                        // float precision before division. Example: 30 × 20 × 10 = 6000, which the
                        // else branch turns into 6000 / 3000 = 2.0.
                        desii = (float) (en * boy * yükseklik);
                        // A product of exactly 1 becomes 0.003 rather than 1 / 3000. For a
                        // document all dimensions are 0, so the product is 0 and desii becomes 0 /
                        // 3000 = 0.
                        if (desii == 1) {
                            desii = 0.003d;
                        } else {
                            desii = desii / 3000d;
                        }
                        // Takes whichever is larger: with weight 1.5 and desii 2.0, ktdesi is 2.0;
                        // with weight 5 it is 5.
                        ktdesi = ağırlık > desii ? ağırlık : desii;
                        // For documents qtDesi is sent as 0; since weight and dimensions were
                        // zeroed above, ktdesi is already 0 as well.
                        if (kargo_cins.equals("1")) {
                            desii = 0d;
                        }
                        gonderici_il = txt_gonderici_il.getText().toString();
                        alici_il = txt_alıcı_il.getText().toString();
                        gonderitipi = "1";
                        // Reads the checked option by id. The text comparisons below map "Standart
                        // Kargo" to 1, "Öncelikli Kargo" to 7 and "Akşam Teslimat Kargo" to 8; any
                        // other text keeps the default "1" set just above.
                        selected_radio_button_id = radio_grup_ek_hizmetler.getCheckedRadioButtonId();
                        secilen_ek_hizmet = (RadioButton) rootView.findViewById(selected_radio_button_id);

                        // The standard option also clears hizmet_turu, undoing a label left by an
                        // earlier click on another option.
                        if (secilen_ek_hizmet.getText().toString().equals("Standart Kargo")) {
                            gonderitipi = "1";
                            hizmet_turu = "";
                        } else if (secilen_ek_hizmet.getText().toString().equals("Öncelikli Kargo")) {
                            gonderitipi = "7";
                        } else if (secilen_ek_hizmet.getText().toString().equals("Akşam Teslimat Kargo")) {
                            gonderitipi = "8";
                        }

                        String SecilenKampanyaKodu="";

                        try {
                            // the campaign list may not have been loaded
                            if (MOBIL_KAMPANYA_LISTESI != null) {
                                // The spinner position indexes the list directly because the
                                // adapter was filled in list order. The code comes from
                                // CD_DETAIL_VALUE and stays empty if the lookup throws.
                                SecilenKampanyaKodu = MOBIL_KAMPANYA_LISTESI.getJSONObject(spinner_kampanyalar.getSelectedItemPosition()).optString("CD_DETAIL_VALUE");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Decimals are sent with a comma separator: 2.5 becomes "2.5" through
                        // String.valueOf and goes out as "2,5". Quantity, payment and delivery
                        // parameters are fixed in the query text.
                        String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MFH&" +
                                "gnilkod=" + gonderici_il_kodu + "&alilkod=" + alici_il_kodu + "&kargoCinsi=" + kargo_cins + "&odemeSekli=P&qtAdet=1" +
                                "&qtKg=" + String.valueOf(ağırlık).replace(".", ",") + "&qtKgDesi=" + String.valueOf(ktdesi).replace(".", ",") + "&qtKgDesiYi=0&qtDesi=" +
                                String.valueOf(desii).replace(".", ",") + "&flGnSms=0&flAlSms=0&teslimSekli=1&alimSekli=1&odemeTuru=19&fiyathesaplamaTipi=2&gonderitipi=" + gonderitipi + "&kampanyakodu=" + SecilenKampanyaKodu;

                        // Only spaces are percent-encoded, as %20; other characters in the values
                        // go into the URL as they are.
                        url = url.replace(" ", "%20");
                               pDialog.show();
                        // Nothing else is called on GetInformation after it is built and given
                        // this fragment as its callback. Flag 1 is what onResult uses to choose
                        // the price parser.
                        GetInformation getInformation = new GetInformation(getActivity(), url, 1);
                        getInformation.IServiceResult_i = FiyatHesaplaFragment.this;
                    }

                }
            }
        });
       // Requests the campaign list as soon as the view is built, so the spinner can be filled
       // before the user calculates.
       KampanyalariGetir();

        return rootView;
    }

    /**
     * Shows the shared progress dialog and calls the MOK service with flag 11; onResult parses the
     * reply and fills the spinner.
     */
    public void KampanyalariGetir(){

        pDialog.show();
        String url = publicMethods.url+"token=YOUR_API_TOKEN&format=json&service=MOK";

        GetInformation getInformation = new GetInformation(getActivity(),url,11);
        getInformation.IServiceResult_i=this;

    }

    /**
     * Receives the picker's choice: "il_ilce" carries the tag given to Search_Activity and "Gelen"
     * the chosen province name. The name is then looked up in publicMethods.iller to get its code
     * and coordinates.
     */
    @Override
    public void processFinish(JSONObject result) {


        JSONObject il_bilgisi = new JSONObject();
        // A tag other than the two known ones leaves every field unchanged.
        Gonderici_Alıcı_Bilgisi = result.optString("il_ilce");
        if (Gonderici_Alıcı_Bilgisi.equals("gonderici_il")) {

            gonderici_il = result.optString("Gelen");
            // The scan does not stop at a match, so if several entries share a name, the last
            // one's code and coordinates are kept. If none match, the previous code stays in place
            // while the shown name changes.
            for (int i = 0; i < publicMethods.iller.length(); i++) {
                try {
                    il_bilgisi = publicMethods.iller.getJSONObject(i);
                    if (il_bilgisi.optString("CH_IL_AD").equals(gonderici_il)) {
                        gonderici_il_kodu = il_bilgisi.optString("CD_IL_KOD");
                        gonderici_enlem = il_bilgisi.optString("CH_LATITUDE");
                        gonderici_boylam = il_bilgisi.optString("CH_LONGITUDE");
                    }

                } catch (JSONException e) {
                    // A malformed entry shows the message but the loop goes on, so one message can
                    // appear for each bad entry.
                    publicMethods.showMessageBox(getActivity(),"İl bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }
            }
            txt_gonderici_il.setText(gonderici_il);
        }
         else if (Gonderici_Alıcı_Bilgisi.equals("alıcı_il")) {

            alici_il = result.optString("Gelen");
            for (int i = 0; i < publicMethods.iller.length(); i++) {
                try {
                    il_bilgisi = publicMethods.iller.getJSONObject(i);
                    if (il_bilgisi.optString("CH_IL_AD").equals(alici_il)) {
                        alici_il_kodu = il_bilgisi.optString("CD_IL_KOD");

                        alıcı_enlem = il_bilgisi.optString("CH_LATITUDE");
                        alıcı_boylam = il_bilgisi.optString("CH_LONGITUDE");
                    }

                } catch (JSONException e) {
                    publicMethods.showMessageBox(getActivity(),"İl bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }
            }
            txt_alıcı_il.setText(alici_il);
        }
    }


    /**
     * Handles the replies to both requests. The connection-failure marker and empty text are
     * checked first. Then flag 1 parses the price and opens the result screen, and flag 11 fills
     * the campaign spinner. Any exception during parsing lands in the catch at the end.
     */
    @Override
    public void onResult(String result, int flag) {

        if(result.equals("bağlantı_hatası")){
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }else {
            try {

                // An empty reply is reported with the price message whichever flag it came with.
                if (result.equals("") || result.equals(null)) {
                    pDialog.dismiss();
                    publicMethods.showMessageBox(getActivity(),"Fiyat hesaplarken bir hata oluştu.Lütfen tekrar deneyiniz");
                } else {

                    // The reply is a JSON array. Its first object holds either a top-level
                    // durumKodu, or the "FIYAT HESAPLAMA MOBIL" status array together with the
                    // "Fiyat_Hesaplama" result.
                    if(flag==1) {
                        JSONArray json = new JSONArray(result);
                        JSONObject jsonObject = json.getJSONObject(0);

                        String DurumKodu = jsonObject.optString("durumKodu");
                        JSONArray FiyatHesaplama = new JSONArray();
                        String DurumMesaji = "";
                        // The nested status is read only when the first object has no durumKodu of
                        // its own. A non-empty top-level durumKodu skips all handling and just
                        // reaches the dismiss below.
                        if (DurumKodu.equals("") || DurumKodu.equals(null)) {
                            durum_kodu = jsonObject.getJSONArray("FIYAT HESAPLAMA MOBIL");
                            JSONObject durum = durum_kodu.getJSONObject(0);

                            DurumKodu = durum.optString("durumKodu");

                            DurumMesaji = durum.optString("durumMesaj");

                            // Under "1200" the result screen opens only if "Fiyat_Hesaplama" is
                            // present; without it no message is shown, and the dialog is dismissed
                            // below.
                            if (DurumKodu.equals("1200")) {

                                if (jsonObject.has("Fiyat_Hesaplama")) {
                                    FiyatHesaplama = jsonObject.getJSONArray("Fiyat_Hesaplama");
                                    JSONObject object = FiyatHesaplama.getJSONObject(0);
                                    JSONObject sonuc_ekranı_değişkenleri = new JSONObject();

                                    Genel_Toplam = object.optString("Genel_Toplam");
                                    Tasima_Ucreti = object.optString("Tasima_Ucreti");
                                    AA_Ucreti = object.optString("AA_Ucreti");
                                    AT_Ucreti = object.optString("AT_Ucreti");
                                    Posta_Ucreti = object.optString("Posta_Ucreti");
                                    Kdv = object.optString("Kdv");
                                    km = object.optString("Km");
                                    sms_ucreti = object.optString("Sms_Ucreti");
                                    ambalaj = object.optString("Ambalaj_Ucreti");
                                    sigorta_bedeli = object.optString("Sigorta_Bedeli");
                                    Indirimsiz_Toplam = object.optString("Indirimsiz_Toplam");

                                    // The reply object is reused as the result-screen payload,
                                    // extended with coordinates, province names, distance, desi
                                    // and the service label.
                                    object.put("gonderici_enlem", gonderici_enlem);
                                    object.put("gonderici_boylam", gonderici_boylam);
                                    object.put("alıcı_enlem", alıcı_enlem);
                                    object.put("alıcı_boylam", alıcı_boylam);

                                    object.put("gonderici_il", gonderici_il);
                                    object.put("gonderici_ilce", gonderici_ilce);
                                    object.put("gonderici_semt", gonderici_semt);

                                    // The recipient province is read from the on-screen text; the
                                    // sender's comes from the field filled when calculating.
                                    object.put("alıcı_il", txt_alıcı_il.getText().toString());
                                    object.put("alıcı_ilce", alıcı_ilce);
                                    object.put("alıcı_semt", alıcı_semt);
                                    object.put("km", km);
                                    object.put("url", fiyat_hesapladıktan_sonra_kurye_cagır_url);
                                    object.put("ktdesi", ktdesi);
                                    object.put("kurye_cağırılıcak_mi", kurye_cağırılıcak_mi);
                                    object.put("hizmet_turu", hizmet_turu);

                                    // Form inputs and the selected spinner position go into a
                                    // separate JSON string, passed as the kurye_cagir_bilgileri
                                    // extra.
                                    sonuc_ekranı_değişkenleri.put("en", en);
                                    sonuc_ekranı_değişkenleri.put("boy", boy);
                                    sonuc_ekranı_değişkenleri.put("yükseklik", yükseklik);
                                    sonuc_ekranı_değişkenleri.put("ağırlık", ağırlık);
                                    sonuc_ekranı_değişkenleri.put("kargo_cins", kargo_cins);
                                    sonuc_ekranı_değişkenleri.put("gonderitipi", gonderitipi);
                                    sonuc_ekranı_değişkenleri.put("secili_kampanya", spinner_kampanyalar.getSelectedItemPosition());

                                    Intent intent = new Intent(getActivity(), FiyatHesaplaSonuc.class);
                                    intent.putExtra("fiyat", object.toString());
                                    intent.putExtra("desi", ktdesi);
                                    intent.putExtra("kurye_cagir_bilgileri", sonuc_ekranı_değişkenleri.toString());
                                    startActivity(intent);
                                    // The host activity is finished once the result screen is
                                    // started, so this form is closed rather than left open
                                    // beneath it.
                                    getActivity().finish();
                                }
                            } else if (DurumKodu.equals("1210")) {
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(),"Fiyat hesaplanamadı. Lütfen tekrar deneyiniz.");
                                return;
                            } else if (DurumKodu.equals("1240")) {
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(),DurumMesaji);
                                return;

                            }
                        }
                    }
                    else if(flag==11){

                        // The campaign reply carries its status in the "MOK" array. Only "1500"
                        // fills the spinner; any other code just dismisses the dialog.
                        JSONArray json = new JSONArray(result);
                        JSONObject jsonObject = json.getJSONObject(0);
                        JSONObject durumlar = jsonObject.getJSONArray("MOK").getJSONObject(0);
                        String durumkodu = durumlar.optString("durumKodu");
                        String durumMesaj = durumlar.optString("durumMesaj");

                        if(durumkodu.equals("1500")){

                        String valcode;
                        String valname;
                        MOBIL_KAMPANYA_LISTESI=jsonObject.getJSONArray("MOBIL_KAMPANYA_LISTESI");
                        final  ArrayAdapter<String> kampanya = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item);
                        // Adapter items follow the array order, keeping spinner positions aligned
                        // with MOBIL_KAMPANYA_LISTESI indices. When several entries have
                        // FL_DEFAULT "1", the later one wins.
                        for(int y = 0;y<MOBIL_KAMPANYA_LISTESI.length();y++){

                            JSONObject alankampanyadetay = MOBIL_KAMPANYA_LISTESI.getJSONObject(y);
                            valcode = alankampanyadetay.optString("CD_DETAIL_VALUE");
                            valname = alankampanyadetay.optString("CH_DETAIL_TEXT");
                            String DefauktSecenek = alankampanyadetay.optString("FL_DEFAULT");

                            if(DefauktSecenek.equals("1")){
                                secili_kampanya_index=y;
                            }

                            kampanya.add(valname);

                        }

                            // The adapter is attached through runOnUiThread, so the spinner is
                            // changed on the UI thread whichever thread delivers this result.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    kampanya.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner_kampanyalar.setAdapter(kampanya);
                                    spinner_kampanyalar.setSelection(secili_kampanya_index);
                                }
                            });

                    }

                }
                    // Reached by every branch that did not return, including the success path
                    // after the result screen has been started.
                    pDialog.dismiss();
                }

            } catch (Exception e) {
                pDialog.dismiss();
                publicMethods.showMessageBox(getActivity(),"Fiyat hesaplanırken bir hata oluştu. Lütfen tekrar deneyiniz.");
            }
        }

    }
}
