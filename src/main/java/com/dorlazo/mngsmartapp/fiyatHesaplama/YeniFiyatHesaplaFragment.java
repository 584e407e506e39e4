/*
 * Collects the data for a shipping price estimate and sends it as one query to a web service:
 * sender and receiver province, shipment kind and, for packages, size and weight. Province picks
 * come back from a search dialog through processFinish, which finds each province's code and
 * coordinates in publicMethods.iller and keeps them in fields. The calculate button reads those
 * fields and the edit boxes, derives the volume weight, builds the request URL and shows a
 * progress dialog. onResult then parses the reply and, on status 1200, opens YeniFiyatHesaplaSonuc
 * with the price breakdown plus the stored location data.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Search_Activity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate of two callbacks: processFinish receives a province picked in
 * Search_Activity, and onResult receives the text of the price request made with process number 1.
 */
public class YeniFiyatHesaplaFragment extends Fragment implements AscynResponse,IServiceResult {
    /**
     * Progress dialog shown when the request goes out and dismissed inside onResult.
     */
    MaterialProgres pDialog;
    LinearLayout kisi_bilgileri, gonderici_bilgileri, gonderi_bilgileri, kargo_bilgileri, adres_bilgileri,layout_alıcı_il,
            img_gonderi_bilgileri, img_adres_bilgileri, img_gonderici_bilgileri;
    TextView txt_gonderici_il, txt_alıcı_il;
    public AscynResponse delegate = null;
    RadioButton radio_dosya, radio_paket;
    /**
     * Shipment kind sent as kargoCinsi. It is "1" after the document radio is tapped and "3" after
     * the package radio. It stays empty until then, which makes the button show the choose-type
     * message.
     */
    String kargo_cins="";
    /**
     * Sender province code, filled by processFinish from the matching CD_IL_KOD entry; while it is
     * empty the button refuses to send.
     */
    String gonderici_il_kodu = "";
    /**
     * Tag from the last picker result, telling whether the pick belongs to the sender or the
     * receiver.
     */
    String Gonderici_Alıcı_Bilgisi = "";
    String alici_il = "";
    String alici_il_kodu = "";
    EditText edit_en, edit_boy, edit_agirlik, edit_yükseklik;
    String en ="";
    String boy="";
    String ağırlık = "";
    String yükseklik="";
    /**
     * Value sent as qtKgDesi: the larger of the volume weight and the entered weight, chosen in
     * the calculate handler.
     */
    String ktdesi ="";
    /**
     * Volume weight sent as qtDesi, with a comma as decimal separator, or "0" for documents.
     */
    String desii ="";
    ButtonRectangle btn_hesaplama;
    String kurye_cağırılıcak_mi="";
    String fiyat_hesapladıktan_sonra_kurye_cagır_url="";
    /**
     * Status array read from the reply under "FIYAT HESAPLAMA MOBIL"; its first entry holds
     * durumKodu.
     */
    JSONArray durum_kodu=new JSONArray();
    String fiyat_hesapla_sube_kod="";
    String alıcı_fiyat_hesapla_sube_kod="";

    /**
     * Price parts copied from the first Fiyat_Hesaplama entry of a reply with status 1200.
     */
    String Genel_Toplam="";
    String Tasima_Ucreti="";
    String AA_Ucreti="";
    String AT_Ucreti="";
    String Posta_Ucreti="";
    String Kdv="";
    String km="";
    String sms_ucreti="";
    String ambalaj="";
    String sigorta_bedeli="";
    String Indirimsiz_Toplam="";

    /**
     * Coordinates and place names added to the JSON passed on to the result screen; the
     * coordinates are set from the province list in processFinish.
     */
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

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_yeni_fiyat_hesapla, container, false);
        kisi_bilgileri = (LinearLayout) v.findViewById(R.id.kisi_bilgileri);
        gonderici_bilgileri= (LinearLayout) v.findViewById(R.id.gonderici_bilgileri);
        adres_bilgileri = (LinearLayout) v.findViewById(R.id.adres_bilgileri);
        layout_alıcı_il = (LinearLayout) v.findViewById(R.id.alıcı_il);
        gonderi_bilgileri = (LinearLayout) v.findViewById(R.id.gonderi_bilgileri);
        kargo_bilgileri = (LinearLayout) v.findViewById(R.id.kargo_bilgileri);
        txt_gonderici_il = (TextView) v.findViewById(R.id.txt_gonderici_il);
        txt_alıcı_il = (TextView) v.findViewById(R.id.txt_alıcı_il);
        radio_dosya = (RadioButton) v.findViewById(R.id.radio_dosya);
        radio_paket = (RadioButton) v.findViewById(R.id.radio_paket);
        edit_en = (EditText) v.findViewById(R.id.edit_en);
        edit_boy = (EditText) v.findViewById(R.id.edit_boy);
        edit_agirlik = (EditText) v.findViewById(R.id.edit_agirlik);
        edit_yükseklik = (EditText) v.findViewById(R.id.edit_yükseklik);
        btn_hesaplama = (ButtonRectangle) v.findViewById(R.id.btn_hesaplama);
        img_gonderi_bilgileri = (LinearLayout) v.findViewById(R.id.img_gonderi_bilgileri);
        img_adres_bilgileri= (LinearLayout) v.findViewById(R.id.img_adres_bilgileri);
        img_gonderici_bilgileri= (LinearLayout) v.findViewById(R.id.img_gonderici_bilgileri);
        // All three header icons start with the acik drawable, matching sections that are shown;
        // the toggles below switch between acik and kapali.
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
        // The user cannot cancel the dialog, so it stays up until onResult closes it; it has no
        // title and a transparent window background.
        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adres_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the explicit VISIBLE and GONE states are toggled here; a layout left
                // INVISIBLE would not react to the tap.
                if(layout_alıcı_il.getVisibility() == View.VISIBLE){
                    layout_alıcı_il.setVisibility(View.GONE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.kapali);
                }else if(layout_alıcı_il.getVisibility() == View.GONE){
                    layout_alıcı_il.setVisibility(View.VISIBLE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
                }

            }
        });

        gonderi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the address toggle, any state other than VISIBLE, INVISIBLE included,
                // makes the section visible again.
                if(kargo_bilgileri.getVisibility() == view.VISIBLE){
                    kargo_bilgileri.setVisibility(View.GONE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.kapali);
                }else{
                    kargo_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);}

            }
        });

        gonderici_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(kisi_bilgileri.getVisibility() == view.VISIBLE) {
                    kisi_bilgileri.setVisibility(View.GONE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.kapali);
                }else{
                    kisi_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);}
            }
        });
        layout_alıcı_il.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag "alıcı_il" comes back as the il_ilce value, and processFinish compares
                // it to pick the receiver branch, so both strings must stay identical.
                Search_Activity search_dial=new Search_Activity(getActivity(),
                        publicMethods.GelenSehirler, "alıcı_il");
                // Setting the delegate routes the dialog's pick to processFinish of this fragment.
                search_dial.delegate=YeniFiyatHesaplaFragment.this;
                search_dial.show();
            }
        });
        kisi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker with the tag "gonderici_il", which routes the result to the sender
                // branch of processFinish.
                Search_Activity search_dial=new Search_Activity(getActivity(),
                        publicMethods.GelenSehirler, "gonderici_il");
                search_dial.delegate=YeniFiyatHesaplaFragment.this;
                search_dial.show();
            }
        });

        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        radio_dosya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each radio handler checks its own button and unchecks the other, so this code
                // keeps the two choices exclusive.
                radio_dosya.setChecked(true);
                // Document shipments carry no size: the boxes are set to "0" and locked so they
                // cannot be edited before calculating.
                edit_en.setText("0");
                edit_boy.setText("0");
                edit_agirlik.setText("0");
                edit_yükseklik.setText("0");
                edit_en.setEnabled(false);
                edit_boy.setEnabled(false);
                edit_agirlik.setEnabled(false);
                edit_yükseklik.setEnabled(false);
                kargo_cins="1";
                if(radio_paket.isChecked()) {
                    radio_paket.setChecked(false);
                }
            }
        });

        radio_paket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_paket.setChecked(true);

                // Package mode unlocks and empties the boxes, so values typed earlier, or the
                // zeros left by document mode, are dropped and must be entered again.
                edit_en.setEnabled(true);
                edit_boy.setEnabled(true);
                edit_agirlik.setEnabled(true);
                edit_yükseklik.setEnabled(true);

                edit_boy.setText("");
                edit_en.setText("");
                edit_yükseklik.setText("");
                edit_agirlik.setText("");
                kargo_cins="3";
                if(radio_dosya.isChecked()) {
                    radio_dosya.setChecked(false);
                }
            }
        });

        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { en=edit_en.getText().toString();
                boy=edit_boy.getText().toString();
                ağırlık=edit_agirlik.getText().toString();
                yükseklik=edit_yükseklik.getText().toString();
                // Checks run in this order: sender province, receiver province, shipment kind,
                // then package sizes. The first missing item decides which message appears, and
                // nothing is sent.
                if(!(gonderici_il_kodu.equals("")) && !(gonderici_il_kodu.equals(null))){
                    if(!(alici_il_kodu.equals("")) && !(alici_il_kodu.equals(null))){
                        if(!(kargo_cins.equals("")) && !(kargo_cins.equals(null))){
                            // Only packages ("3") need all four boxes filled; for documents this
                            // test is passed over.
                            if((kargo_cins.equals("3"))&&(en.equals("")||(en.equals(null))|| (boy.equals(""))||
                                    (boy.equals(null)) || (yükseklik.equals("")) || yükseklik.equals(null) ||
                                    (ağırlık.equals("")) || ağırlık.equals(null))){
                                publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                            }else{
                                if(kargo_cins.equals("1")){
                                    // Forces zeros for documents whatever the boxes hold, so the
                                    // parsing below succeeds for this kind.
                                    en="0"; boy="0"; ağırlık="0"; yükseklik="0";
                                }
                                // Desi is the volume weight: width × length × height divided by
                                // 3000. For example 30 × 20 × 10 / 3000 = 2.0. For document
                                // shipments every dimension is "0", so desi is 0.0. A field that is not a
                                // number, such as a lone "." or "-", counts as incomplete information.
                                Double desi, kg;
                                // kg is parsed only to compare it with desi; the request itself
                                // sends the weight text as typed.
                                try {
                                    desi = (Double.parseDouble(en) * Double.parseDouble(boy)*Double.parseDouble(yükseklik))/ 3000;
                                    kg = Double.parseDouble(ağırlık);
                                } catch (NumberFormatException e) {
                                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                                    return;
                                }
                        /*Yaklasik fiyat desiye gore hesaplanacağı için desinin yuvarlamadan KDesi ile karşılastırıp hangisi büyükse onu yollayacağız.*/
                                if(desi > kg){
                            /*Desinin ondalık ayracı "." yerine "," olarak gönderiliyor.*/
                                    ktdesi = String.valueOf(desi).replace(".", ",");
                                }else{
                                    // The entered weight is used as typed, without reformatting.
                                    // For 30 × 20 × 10 and weight "5", desi 2.0 loses and ktdesi
                                    // is "5"; with weight "1.5", ktdesi is "2,0". For documents
                                    // both are 0.0, so this branch gives "0".
                                    ktdesi = ağırlık;
                                }
                                // Documents send the literal "0" as qtDesi instead of "0,0", which
                                // String.valueOf(0.0) with the comma swap would produce.
                                if(kargo_cins.equals("1")){
                                    desii = "0";
                                }else{
                                    desii=String.valueOf(desi).replace(".", ",");
                                }

                                // Names are read back from the labels that processFinish filled,
                                // so the values passed on match what the user sees.
                                gonderici_il = txt_gonderici_il.getText().toString();
                                alici_il = txt_alıcı_il.getText().toString();
                                // The query carries both province codes, the kind and the three
                                // weight values, with quantity, payment and delivery options
                                // fixed. Only spaces are encoded, each turned into %20 by the
                                // final replace.
                                String yeni_fiyat_hesaplma = (publicMethods.url + "token=YOUR_API_TOKEN&format=json&" +
                                        "service=MFH&gnilkod="+gonderici_il_kodu+"&alilkod="+alici_il_kodu
                                        +"&kargoCinsi="+kargo_cins+"&odemeSekli=P&qtAdet=1&qtKg="+ağırlık+
                                        "&qtKgDesi="+ktdesi+"&qtKgDesiYi=0&qtDesi="+desii+"&flGnSms=0&flAlSms=0&teslimSekli=1&alimSekli=1&odemeTuru=19&fiyathesaplamaTipi=2").replace(" ", "%20");
                                // The dialog is shown before the request object is created;
                                // closing it is left to onResult.
                                pDialog.show();
                                // Process number 1 is the only one onResult handles; the fragment
                                // is attached as callback right after construction.
                                GetInformation GetInformationObject = new GetInformation(getActivity(), yeni_fiyat_hesaplma, 1);
                                GetInformationObject.IServiceResult_i = YeniFiyatHesaplaFragment.this;
                            }
                        }else{
                            publicMethods.showMessageBox(getActivity(), "Lütfen gönderi türü seçiniz.");
                        }
                    }else{
                        publicMethods.showMessageBox(getActivity(), "Lütfen alıcı il seçiniz.");
                    }


                }else{
                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderici il seçiniz.");
                }

            }
        });
        return v;
    }
    @Override
    public void processFinish(JSONObject result) {
        JSONObject jsonobj=new JSONObject();
        // il_ilce carries the tag that was given to Search_Activity, and Gelen the chosen province
        // name.
        Gonderici_Alıcı_Bilgisi=result.optString("il_ilce");
        if(Gonderici_Alıcı_Bilgisi.equals("gonderici_il")){
            gonderici_il=result.optString("Gelen");
            // Scans the whole province list without stopping at a match, so a later entry with the
            // same name wins. With no match, the code and coordinates keep their earlier values,
            // "" before any match, so the button still blocks the request.
            for (int k = 0; k < publicMethods.iller.length(); k++) {
                try {
                    jsonobj = new JSONObject();
                    jsonobj = publicMethods.iller.getJSONObject(k);
                    if(jsonobj.optString("CH_IL_AD").equals(gonderici_il)){
                        gonderici_il_kodu=jsonobj.optString("CD_IL_KOD");
                        gonderici_enlem = jsonobj.optString("CH_LATITUDE");
                        gonderici_boylam = jsonobj.optString("CH_LONGITUDE");
                    }

                } catch (JSONException e) {
                    // A bad entry shows the message, but the loop goes on with the next index, so
                    // several bad entries show several messages.
                    publicMethods.showMessageBox(getActivity(), "İl bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }
            }
            // The label shows the picked name even when no code was found for it.
            txt_gonderici_il.setText(gonderici_il);
        }else if(Gonderici_Alıcı_Bilgisi.equals("alıcı_il")){

            // Receiver branch mirrors the sender branch, filling alici_il_kodu and the receiver
            // coordinates.
            alici_il=result.optString("Gelen");
            for (int k = 0; k < publicMethods.iller.length(); k++) {
                try {
                    jsonobj = new JSONObject();
                    jsonobj = publicMethods.iller.getJSONObject(k);
                    if(jsonobj.optString("CH_IL_AD").equals(alici_il)){
                        alici_il_kodu=jsonobj.optString("CD_IL_KOD");
                        alıcı_enlem = jsonobj.optString("CH_LATITUDE");
                        alıcı_boylam = jsonobj.optString("CH_LONGITUDE");
                    }

                } catch (JSONException e) {
                    publicMethods.showMessageBox(getActivity(), "İl bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }

            }
            txt_alıcı_il.setText(alici_il);
        }
    }

    @Override
    public void onResult(String data, int process) {
        // This exact string marks a failed connection instead of a reply body.
        if(data.equals("bağlantı_hatası")){
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }else{
            try{
                if(!(data.equals("")) && !(data.equals(null))){
                    if(process==1){
                        // The reply must be a JSON array whose first object is read. A parse
                        // failure here, or a missing key below, throws and ends in the generic
                        // catch message.
                        JSONObject jsonObject=new JSONArray(data).getJSONObject(0);
                        String kayıt_durum = jsonObject.optString("durumKodu");
                        JSONArray bilgi_array = new JSONArray();
                        if(!(kayıt_durum.equals("")) && !(kayıt_durum.equals(null))){
                        }else{
                            // Reached when the first object has no top-level durumKodu;
                            // getJSONArray throws if the status array is absent, which leads to
                            // the catch below.
                            durum_kodu=jsonObject.getJSONArray("FIYAT HESAPLAMA MOBIL");
                            String durum=durum_kodu.getJSONObject(0).optString("durumKodu");
                            // Status 1200 with price data opens the result screen, and 1210 shows
                            // a failure message. Any other code only closes the dialog after this
                            // block.
                            if(durum.equals("1200") && jsonObject.has("Fiyat_Hesaplama")){
                                JSONObject fiyat = jsonObject.getJSONArray("Fiyat_Hesaplama").getJSONObject(0);
                                Genel_Toplam = fiyat.optString("Genel_Toplam");
                                Tasima_Ucreti = fiyat.optString("Tasima_Ucreti");
                                AA_Ucreti = fiyat.optString("AA_Ucreti");
                                AT_Ucreti = fiyat.optString("AT_Ucreti");
                                Posta_Ucreti = fiyat.optString("Posta_Ucreti");
                                Kdv = fiyat.optString("Kdv");
                                km = fiyat.optString("Km");
                                sms_ucreti = fiyat.optString("Sms_Ucreti");
                                ambalaj = fiyat.optString("Ambalaj_Ucreti");
                                sigorta_bedeli = fiyat.optString("Sigorta_Bedeli");
                                Indirimsiz_Toplam = fiyat.optString("Indirimsiz_Toplam");

                                // The result screen gets the price object extended with the sender
                                // and receiver data kept here, as one JSON string under the extra
                                // "fiyat".
                                fiyat.put("gonderici_enlem", gonderici_enlem);
                                fiyat.put("gonderici_boylam", gonderici_boylam);
                                fiyat.put("alıcı_enlem", alıcı_enlem);
                                fiyat.put("alıcı_boylam", alıcı_boylam);
                                fiyat.put("gonderici_il", gonderici_il);
                                fiyat.put("gonderici_ilce", gonderici_ilce);
                                fiyat.put("gonderici_semt", gonderici_semt);
                                // The receiver name is read from its label rather than from a
                                // field.
                                fiyat.put("alıcı_il", txt_alıcı_il.getText().toString());
                                fiyat.put("alıcı_ilce", alıcı_ilce);
                                fiyat.put("alıcı_semt", alıcı_semt);
                                // Km from the reply is stored again under the lowercase key km.
                                fiyat.put("km", km);
                                fiyat.put("url", fiyat_hesapladıktan_sonra_kurye_cagır_url);
                                fiyat.put("ktdesi", ktdesi);
                                fiyat.put("kurye_cağırılıcak_mi", kurye_cağırılıcak_mi);
                                Intent i = new Intent(getActivity(), YeniFiyatHesaplaSonuc.class);
                                i.putExtra("fiyat", fiyat.toString());
                                /*Sonuc sayfasına yollanacak değerler intent olarak ekleniyor.*/
                                startActivity(i);

                            }else if(durum.equals("1210")){
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(),"Fiyat hesaplanamadı. Lütfen tekrar deneyiniz.");
                                // Returns after dismissing so the dismiss after this block is not
                                // reached a second time.
                                return;
                            }
                        }
                    }
                    // Closes the dialog after a 1200 result, after any status other than 1210,
                    // after a reply with a top-level durumKodu, and when process is not 1.
                    pDialog.dismiss();
                }else{
                    // An empty reply body is reported as a calculation error.
                    pDialog.dismiss();
                    publicMethods.showMessageBox(getActivity(), "Fiyat hesaplarken bir hata oluştu.Lütfen tekrar deneyiniz");

                }
            }catch (Exception e){
                // Any exception from parsing or reading the reply, or from starting the result
                // screen, closes the dialog and shows the generic error.
                pDialog.dismiss();
                publicMethods.showMessageBox(getActivity(), "Fiyat hesaplanırken bir hata oluştu. Lütfen tekrar deneyiniz.");
            }
        }
    }
}
