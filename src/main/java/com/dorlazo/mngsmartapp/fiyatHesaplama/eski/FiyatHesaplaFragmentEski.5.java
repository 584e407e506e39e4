package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import com.gc.materialdesign.views.ButtonRectangle;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.fiyatHesaplama.FiyatHesaplaSonuc;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.kuryeCagir.AdresEkleListeDialog;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This fragment is the form for price calculation and courier requests. It listens for service
 * results, address dialog choices, package choices and pull-to-refresh.
 */
public class FiyatHesaplaFragmentEski extends Fragment implements InterfaceAmbalajSecimi,AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * This holds which address slot a pending deletion should hide: 1 to 3 for sender slots and 4
     * to 6 for recipient slots.
     */
    int Ekrandan_kaldır;
    JSONArray MOBIL_KAMPANYA_LISTESI;
    String SQ_INT_MUS_NO;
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
    JSONArray ambalajlar;
    String aranan_konum_lat;
    String aranan_konum_long;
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
    JSONObject jsonObject_kurye_cagir_bilgileri;
    JSONArray jsonarray_ilceler;
    JSONObject jsonobj;
    Spinner kargo_türü;
    String ktdesi;
    MaterialProgres pDialog;
    RadioButton radio_aksam_teslimat;
    RadioButton radio_dosya;
    RadioButton radio_oncelikli_kargo;
    RadioButton radio_paket;
    RadioButton radio_standart;
    RadioButton radio_şubede_teslim;
    String secilen_ilce;
    String secilen_semt;
    String semt;
    Spinner spinner_kampanyalar;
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
    String kurye_cağırılıcak_mi = "";
    ArrayList<String> ilceler = new ArrayList<>();
    ArrayList<String> ilce_kodları = new ArrayList<>();
    String en = "";
    String boy = "";
    String ağırlık = "";
    String yükseklik = "";
    JSONArray durum_kodu = new JSONArray();
    JSONArray gönderici_adresleri = new JSONArray();
    JSONArray alıcı_adresleri = new JSONArray();
    Boolean adresSilinsin_mi = false;
    String kargo_cins = "";
    String fiyat_hesapla_sube_kod = "";
    String alıcı_fiyat_hesapla_sube_kod = "";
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
    String fiyat_hesapladıktan_sonra_kurye_cagır_url = "";
    String gonderici_enlem = "";
    String gonderici_boylam = "";
    String alıcı_enlem = "";
    String alıcı_boylam = "";
    String gonderici_il = "";
    String gonderici_ilce = "";
    String gonderici_semt = "";

    /**
     * This hides every address slot and both selection buttons. The address response shows them
     * again according to how many addresses come back.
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
     * The delete request is sent only after the user confirms. "Hayır" just closes the dialog.
     */
    public void AdresSilinsin_Mi(final String adres_id)
    {
        AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
        alert.setMessage("Adresi silmek istediğinize emin misiniz ?");
        alert.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Spaces in the address id are encoded as %20 so the query string stays valid.
                // Request code 6 sends the reply to the deletion branch of onResult.
                String url=(publicMethods.url+"token=YOUR_API_TOKEN&format=json&service=MAS&"+"intmusadresno="+adres_id).replace(" ", "%20");
                GetInformation g=new GetInformation(getActivity(), url,6);
                g.IServiceResult_i=FiyatHesaplaFragmentEski.this;
            }
        });
        alert.setNegativeButton("Hayır",null);
        alert.show();
    }

    /**
     * Request code 11 sends the campaign list to the branch that fills spinner_kampanyalar.
     */
    public void KampanyalariGetir()
    {
        String url=publicMethods.url+"token=YOUR_API_TOKEN&format=json&service=MOK";
        GetInformation g=new GetInformation(getActivity(), url,11);
        g.IServiceResult_i = FiyatHesaplaFragmentEski.this;

    }

    /**
     * The info argument is the request code passed to GetInformation. It chooses the branch that
     * parses the response: 6 deletes an address, 11 loads campaigns, 5 lists addresses, 10
     * calculates a price and 12 loads package types.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public synchronized void onResult(String result, int info) {
        // "bağlantı_hatası" is the marker for a connection failure. Every progress indicator is
        // closed so the screen does not stay blocked.
        if(result.equals("bağlantı_hatası"))
        {
            swipeRefreshLayout.setRefreshing(false);
            d_refresh.dismiss();
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
        else if(result.equals("") || result.equals(null))
        {
            swipeRefreshLayout.setRefreshing(false);
            d_refresh.dismiss();
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(), "Fiyat hesaplarken bir hata oluştu.Lütfen tekrar deneyiniz");
        }
        else
        {
            try {
                switch (info) {
                    case 1:
                        break;

                    case 2:
                        gonderilecek_ilce_semt.setEnabled(true);
                        JSONObject row;
                        // Districts are appended to the existing lists without clearing them.
                        // ilceler and ilce_kodları stay in step by index, which pairs each
                        // "district neighbourhood" label with its code.
                        jsonarray_ilceler = new JSONArray(result);

                        for (int i = 0; i < jsonarray_ilceler.length(); i++)
                        {
                            row = new JSONObject();
                            row = jsonarray_ilceler.getJSONObject(i);

                            String CH_ILCE_AD = row.optString("CH_ILCE_AD");
                            String CD_ILCE_KOD = row.optString("CD_ILCE_KOD");
                            String CH_SEMT= row.optString("CH_SEMT");
                            // For example, the district "Kadıköy" with the neighbourhood "Moda"
                            // gives the label "Kadıköy Moda".
                            String ilçe_semt=CH_ILCE_AD+" "+CH_SEMT;
                            ilceler.add(ilçe_semt);
                            ilce_kodları.add(CD_ILCE_KOD);
                        }

                        pDialog.dismiss();
                        break;

                    case 3:

                        jsonobj = new JSONArray(result).getJSONObject(0);

                        JSONArray koordinatlar_arr=jsonobj.optJSONArray("Koordinatlar");

                        // Coordinates are optional. When they are absent, the previous target
                        // coordinates are kept.
                        if(koordinatlar_arr!=null){
                            JSONObject obj=koordinatlar_arr.getJSONObject(0);
                            aranan_konum_lat=obj.optString("LATITUDE");
                            aranan_konum_long=obj.optString("LONGITUDE");
                            // The server may send a comma as the decimal separator. Swapping it to
                            // a point lets parseDouble read "41,0082" as 41.0082.
                            gönderilecek_konum_latıtude=Double.parseDouble(aranan_konum_lat.replace(",","."));
                            gönderilecek_konum_longitude=Double.parseDouble(aranan_konum_long.replace(",","."));
                        }

                        pDialog.dismiss();
                        break;

                    case 4:

                        jsonobj=new JSONArray(result).getJSONObject(0);
                        jsonobj.optString("Hesap_Tarihi");
                        jsonobj.optString("Kg_Ds");
                        jsonobj.optString("Tasima_Ucreti");
                        jsonobj.optString("Adres_Alim_Ucreti");
                        jsonobj.optString("Sigorta_Prim");
                        jsonobj.optString("Ucak_Ucreti");
                        jsonobj.optString("Telefon_Ihbarli_Ucreti");
                        jsonobj.optString("Sms_Ucreti");
                        jsonobj.optString("Mobil_Hizmet_Ucreti");
                        jsonobj.optString("Vip_Hizmeti");
                        jsonobj.optString("Ara_Toplam");
                        jsonobj.optString("KDV");
                        jsonobj.optString("Genel_Toplam");
                        jsonobj.optString("Mesafe");
                        jsonobj.optString("Teslim_Suresi");
                        jsonobj.optString("Posta_Tasima_Ucreti");

                        Intent intent=new Intent(getActivity(), FiyatHesaplaFragmentEski.class);
                        intent.putExtra("Ücret_Bilgileri",jsonobj.toString());
                        intent.putExtra("Gönderici_Adres_Enlem", gönderici_adres_latitude);
                        intent.putExtra("Gönderici_Adres_Boylam", gönderici_adres_longtitude);
                        intent.putExtra("Alıcı Adres Enlem",gönderilecek_konum_latıtude);
                        intent.putExtra("Alıcı_Adres_Boylam",gönderilecek_konum_longitude);
                        intent.putExtra("gönderici_il_adı",il);
                        intent.putExtra("gönderici_ilce_adı",ilce);
                        intent.putExtra("gönderici_semt_adı",semt);
                        intent.putExtra("gönderilecek_il",gonderilecek_il.getText().toString());
                        intent.putExtra("gönderilecek_ilce",secilen_ilce);
                        intent.putExtra("gönderilecek_semt",secilen_semt);
                        startActivity(intent);

                        pDialog.dismiss();

                        break;

                    case 5:
                        swipeRefreshLayout.setRefreshing(false);
                        d_refresh.dismiss();

                        row = new JSONArray(result).getJSONObject(0);
                        String durumKodu = row.optString("durumKodu");
                        // An empty top-level durumKodu means the real status sits inside the "MAL"
                        // array. Only the inner code "130" counts as a successful address listing.
                        if (durumKodu.equals("") || durumKodu.equals(null)) {
                            durum_kodu = row.getJSONArray("MAL");
                            JSONObject obj = new JSONObject();
                            obj = durum_kodu.getJSONObject(0);
                            String durumKoduweb = obj.optString("durumKodu");
                            // Any inner code other than "130" stops processing here. Every
                            // progress indicator is closed before the error is shown, so none is
                            // left spinning.
                            if (!(durumKoduweb.equals("130")))
                            {
                                pDialog.dismiss();
                                swipeRefreshLayout.setRefreshing(false);
                                d_refresh.dismiss();
                                publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.");
                                return;
                            }

                            // The fields set for each sender slot are overwritten on every pass of
                            // the loop. So after the loop, hangi_adres_silinecek and
                            // gonderici_adres_numarası hold the number of the last address shown,
                            // not the first.
                            if (row.has("GONDERICI")) {
                                gönderici_adresleri = row.getJSONArray("GONDERICI");
                                // Only three sender slots exist on screen. When more than two
                                // addresses come back, the extra-selection button is shown so the
                                // user can reach the rest.
                                if (gönderici_adresleri.length() > 2) {
                                    btn_adres_sec.setVisibility(View.VISIBLE);
                                }
                                for (int i1 = 0; i1 < gönderici_adresleri.length(); i1++) {
                                    JSONObject setJsonobject = gönderici_adresleri.getJSONObject(i1);
                                    String CH_MAHALLE = setJsonobject.optString("CH_MAHALLE");
                                    String CH_MEYDAN_BULVAR = setJsonobject.optString("CH_MEYDAN_BULVAR");
                                    String CH_CADDE = setJsonobject.optString("CH_CADDE");
                                    String CH_SOKAK = setJsonobject.optString("CH_SOKAK");
                                    String CH_APT_NO = setJsonobject.optString("CH_APT_NO");
                                    String CH_SEMT = setJsonobject.optString("CH_SEMT");
                                    setJsonobject.optString("CH_BIRIM");
                                    String SQ_MUSTERI_ADRES_NO = setJsonobject.optString("SQ_MUSTERI_ADRES_NO");
                                    // This writes the class field, not a local variable. After the
                                    // loop it holds the customer number from the last sender
                                    // address in the list.
                                    SQ_INT_MUS_NO = setJsonobject.optString("SQ_INT_MUS_NO");
                                    String CH_KISA_AD = setJsonobject.optString("CH_KISA_AD");
                                    CH_KISA_AD = Utils.HarfleriBuyut(CH_KISA_AD);
                                    setJsonobject.optString("LU_ADRES_TURU");
                                    setJsonobject.optString("CH_ADI");
                                    setJsonobject.optString("CH_FIRMA_ADI");
                                    setJsonobject.optString("CH_TEL_CEP");
                                    String CH_IL_AD = setJsonobject.optString("CH_IL_AD");
                                    String CH_ILCE_AD = setJsonobject.optString("CH_ILCE_AD");
                                    String RF_SUBE_NO = setJsonobject.optString("RF_SUBE_NO");
                                    String CD_IL_KOD = setJsonobject.optString("CD_IL_KOD");
                                    String CD_ILCE_KOD = setJsonobject.optString("CD_ILCE_KOD");
                                    String CH_LATITUDE = setJsonobject.optString("CH_LATITUDE");
                                    String CH_LONGITUDE = setJsonobject.optString("CH_LONGITUDE");
                                    String TC_KIMLIK_NO = setJsonobject.optString("TC_KIMLIK_NO");
                                    String TX_ADRES = setJsonobject.optString("TX_ADRES");
                                    String CH_SPINNER = setJsonobject.optString("CH_SPINNER");
                                    String CH_SPINNER_ILCE = setJsonobject.optString("CH_SPINNER_ILCE");
                                    String SUBE_AD = setJsonobject.optString("SUBE_AD");
                                    String adres = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + " NO: " + CH_APT_NO;

                                    // Loop indexes 0, 1 and 2 fill the three fixed slots. Any
                                    // address past the third still sets SQ_INT_MUS_NO but is not
                                    // displayed.
                                    if (i1 == 0) {
                                        gonderici_adres1 = new JSONObject();
                                        gonderici_adres_1.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslıgı_1.setText(CH_KISA_AD);
                                        // When an apartment number is present, the line gets a
                                        // "NO:" label. Without one, the empty value is joined in
                                        // without the label, which leaves extra spaces in the
                                        // text.
                                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_1.setText("( " + SUBE_AD + " ŞUBE )");
                                        sq_musteri_adres_no_1 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_musteri_adres_no_1;
                                        gonderici_adres_numarası = sq_musteri_adres_no_1;
                                        gonderici_adres1 = new JSONObject();
                                        gonderici_adres1.put("adres", adres);
                                        gonderici_adres1.put("il", CH_IL_AD);
                                        gonderici_adres1.put("ilce", CH_ILCE_AD);
                                        gonderici_adres1.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres1.put("CH_SEMT", CH_SEMT);
                                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_SUBE_NO);
                                        gonderici_adres1.put("CH_LATITUDE", CH_LATITUDE);
                                        gonderici_adres1.put("CH_LONGITUDE", CH_LONGITUDE);
                                        gonderici_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres1.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres1.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
                                    } else if (i1 == 1) {
                                        gonderici_adres2 = new JSONObject();
                                        gonderici_adres_2.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslıgı_2.setText(CH_KISA_AD);
                                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_2.setText("( " + SUBE_AD + " ŞUBE )");
                                        sq_musteri_adres_no_2 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_musteri_adres_no_2;
                                        gonderici_adres_numarası = sq_musteri_adres_no_2;
                                        gonderici_adres2 = new JSONObject();
                                        gonderici_adres2.put("CH_SEMT",CH_SEMT);
                                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres2.put("adres", adres);
                                        gonderici_adres2.put("il", CH_IL_AD);
                                        gonderici_adres2.put("ilce", CH_ILCE_AD);
                                        gonderici_adres2.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_SUBE_NO);
                                        gonderici_adres2.put("CH_LATITUDE",CH_LATITUDE);
                                        gonderici_adres2.put("CH_LONGITUDE",CH_LONGITUDE);
                                        gonderici_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres2.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres2.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                                    } else if (i1 == 2) {
                                        gonderici_adres3 = new JSONObject();
                                        gonderici_adres_3.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslıgı_3.setText(CH_KISA_AD);
                                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_3.setText("( " + SUBE_AD + " ŞUBE )");
                                        sq_musteri_adres_no_3 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_musteri_adres_no_3;
                                        gonderici_adres_numarası = sq_musteri_adres_no_3;
                                        gonderici_adres3 = new JSONObject();
                                        gonderici_adres3.put("adres", adres);
                                        gonderici_adres3.put("il", CH_IL_AD);
                                        gonderici_adres3.put("ilce", CH_ILCE_AD);
                                        gonderici_adres3.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres3.put("CH_SEMT", CH_SEMT);
                                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_SUBE_NO);
                                        gonderici_adres3.put("CH_LATITUDE", CH_LATITUDE);
                                        gonderici_adres3.put("CH_LONGITUDE",CH_LONGITUDE);
                                        gonderici_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres3.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres3.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                                    }
                                }

                                // This runs after every sender slot is filled, so the first
                                // address is the one selected by default.
                                BirinciGöndericiAdresiniSeç();
                            }

                            if (row.has("ALICI")) {
                                alıcı_adresleri = row.getJSONArray("ALICI");
                                // The same rule as for senders applies: more than two recipient
                                // addresses show the button that opens the full list.
                                if (alıcı_adresleri.length() > 2) {
                                    btn_alıcı_adres_sec.setVisibility(View.VISIBLE);
                                }
                                for (int i1 = 0; i1 < alıcı_adresleri.length(); i1++) {
                                    JSONObject setjsonobject2 = alıcı_adresleri.getJSONObject(i1);
                                    String CH_MAHALLE = setjsonobject2.optString("CH_MAHALLE");
                                    String CH_MEYDAN_BULVAR = setjsonobject2.optString("CH_MEYDAN_BULVAR");
                                    String CH_CADDE = setjsonobject2.optString("CH_CADDE");
                                    String CH_SOKAK = setjsonobject2.optString("CH_SOKAK");
                                    String CH_APT_NO = setjsonobject2.optString("CH_APT_NO");
                                    String CH_SEMT = setjsonobject2.optString("CH_SEMT");
                                    setjsonobject2.optString("CH_BIRIM");
                                    String SQ_MUSTERI_ADRES_NO = setjsonobject2.optString("SQ_MUSTERI_ADRES_NO");
                                    // Unlike the sender loop, this declares a local variable. It
                                    // shadows the field, so the field SQ_INT_MUS_NO is left
                                    // unchanged by recipient addresses.
                                    String SQ_INT_MUS_NO=setjsonobject2.optString("SQ_INT_MUS_NO");
                                    String CH_KISA_AD = setjsonobject2.optString("CH_KISA_AD");
                                    CH_KISA_AD=Utils.HarfleriBuyut(CH_KISA_AD);
                                    setjsonobject2.optString("LU_ADRES_TURU");
                                    String CH_ADI = setjsonobject2.optString("CH_ADI");
                                    setjsonobject2.optString("CH_FIRMA_ADI");
                                    setjsonobject2.optString("CH_TEL_CEP");
                                    String CH_IL_AD = setjsonobject2.optString("CH_IL_AD");
                                    String CH_ILCE_AD = setjsonobject2.optString("CH_ILCE_AD");
                                    String CH_SOYADI=setjsonobject2.optString("CH_SOYADI");
                                    String RF_SUBE_NO=setjsonobject2.optString("RF_SUBE_NO");
                                    String CH_LATITUDE=setjsonobject2.optString("CH_LATITUDE");
                                    String CH_LONGITUDE=setjsonobject2.optString("CH_LONGITUDE");
                                    String CH_SPINNER=setjsonobject2.optString("CH_SPINNER");
                                    String CH_SPINNER_ILCE=setjsonobject2.optString("CH_SPINNER_ILCE");
                                    String CD_IL_KOD=setjsonobject2.optString("CD_IL_KOD");
                                    String CD_ILCE_KOD=setjsonobject2.optString("CD_ILCE_KOD");
                                    String CH_CEP_TELEFON=setjsonobject2.optString("CH_CEP_TELEFON");
                                    String TX_ADRES=setjsonobject2.optString("TX_ADRES");
                                    String SUBE_AD=setjsonobject2.optString("SUBE_AD");
                                    String adres = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + " NO: " + CH_APT_NO;

                                    if (i1 == 0) {
                                        alıcı_adres1 = new JSONObject();
                                        alıcı_adres_1.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_1.setText(CH_KISA_AD);
                                        txt_alıcı_adres_isim1.setText(" - "+CH_ADI+" "+ CH_SOYADI);
                                        if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
                                        sq_alıcı_adres_no_1 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_alıcı_adres_no_1;
                                        alıcı_adres1 = new JSONObject();
                                        alıcı_adres1.put("adres", adres);
                                        alıcı_adres1.put("il", CH_IL_AD);
                                        alıcı_adres1.put("ilce", CH_ILCE_AD);
                                        alıcı_adres1.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres1.put("CH_ADI",CH_ADI);
                                        alıcı_adres1.put("CH_SOYADI",CH_SOYADI);
                                        alıcı_adres1.put("CD_ILCE_KOD",CD_ILCE_KOD);
                                        alıcı_adres1.put("CD_IL_KOD",CD_IL_KOD);
                                        alıcı_adres1.put("CH_SEMT",CH_SEMT);
                                        alıcı_adres1.put("CH_LATITUDE",CH_LATITUDE);
                                        alıcı_adres1.put("CH_LONGITUDE",CH_LONGITUDE);
                                        alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                                        alıcı_adres1.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres1.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
                                        alıcı_sq_internet_musteri_no_1=SQ_INT_MUS_NO;
                                        // The recipient customer and address numbers are shared
                                        // fields. Each slot overwrites them, so they end up
                                        // holding the values of the last recipient slot that was
                                        // processed.
                                        alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_1;
                                        alıcı_adres_numarası=sq_alıcı_adres_no_1;
                                        alıcı_adres1.put("alıcı_adres_numarası",alıcı_adres_numarası);
                                        alıcı_adres1.put("alıcı_musteri_numarası",alıcı_musteri_numarası);
                                        alıcı_adres1.put("RF_VARIS_SUBE_KOD",RF_SUBE_NO);


                                    } else if (i1 == 1) {
                                        alıcı_adres2 = new JSONObject();
                                        alıcı_adres_2.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_2.setText(CH_KISA_AD);
                                        txt_alıcı_adres_isim2.setText(" - "+CH_ADI+" "+ CH_SOYADI);
                                        if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
                                        }
                                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
                                        sq_alıcı_adres_no_2=SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek=sq_alıcı_adres_no_2;
                                        alıcı_adres2 = new JSONObject();
                                        alıcı_adres2.put("adres", adres);
                                        alıcı_adres2.put("il", CH_IL_AD);
                                        alıcı_adres2.put("ilce", CH_ILCE_AD);
                                        alıcı_adres2.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres2.put("CH_ADI",CH_ADI);
                                        alıcı_adres2.put("CH_SOYADI",CH_SOYADI);
                                        alıcı_adres2.put("CD_ILCE_KOD",CD_ILCE_KOD);
                                        alıcı_adres2.put("CD_IL_KOD",CD_IL_KOD);
                                        alıcı_adres2.put("CH_SEMT",CH_SEMT);
                                        alıcı_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                                        alıcı_adres2.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres2.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres2.put("CH_SPINNER",CH_SPINNER);
                                        alıcı_sq_internet_musteri_no_2=SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_2;
                                        alıcı_adres_numarası=sq_alıcı_adres_no_2;
                                        alıcı_adres2.put("alıcı_adres_numarası",alıcı_adres_numarası);
                                        alıcı_adres2.put("alıcı_musteri_numarası",alıcı_musteri_numarası);
                                        alıcı_adres2.put("RF_VARIS_SUBE_KOD",RF_SUBE_NO);
                                        alıcı_adres2.put("CH_LATITUDE",CH_LATITUDE);
                                        alıcı_adres2.put("CH_LONGITUDE",CH_LONGITUDE);

                                    } else if (i1 == 2) {
                                        alıcı_adres3 = new JSONObject();
                                        alıcı_adres_3.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_3.setText(CH_KISA_AD);
                                        txt_alıcı_adres_isim3.setText(" - "+CH_ADI+" "+ CH_SOYADI);
                                        if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
                                        }
                                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
                                        sq_alıcı_adres_no_3=SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek=sq_alıcı_adres_no_3;
                                        alıcı_adres3 = new JSONObject();
                                        alıcı_adres3.put("adres", adres);
                                        alıcı_adres3.put("il", CH_IL_AD);
                                        alıcı_adres3.put("ilce", CH_ILCE_AD);
                                        alıcı_adres3.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres3.put("CH_ADI",CH_ADI);
                                        alıcı_adres3.put("CH_SOYADI",CH_SOYADI);
                                        alıcı_adres3.put("CD_ILCE_KOD",CD_ILCE_KOD);
                                        alıcı_adres3.put("CD_IL_KOD",CD_IL_KOD);
                                        alıcı_adres3.put("CH_SEMT",CH_SEMT);
                                        alıcı_sq_internet_musteri_no_3=SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_3;
                                        alıcı_adres_numarası=sq_alıcı_adres_no_3;
                                        alıcı_adres3.put("alıcı_adres_numarası",alıcı_adres_numarası);
                                        alıcı_adres3.put("alıcı_musteri_numarası",alıcı_musteri_numarası);
                                        alıcı_adres3.put("RF_VARIS_SUBE_KOD",RF_SUBE_NO);
                                        alıcı_adres3.put("CH_LATITUDE",CH_LATITUDE);
                                        alıcı_adres3.put("CH_LONGITUDE",CH_LONGITUDE);
                                        alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                                        alıcı_adres3.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres3.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres3.put("CH_SPINNER",CH_SPINNER);
                                    }
                                }
                                // This runs after the recipient slots are filled, so the first
                                // recipient address is selected by default.
                                BirinciAlıcıAdresiSeç();
                            }
                        }
                        else if (durumKodu.equals("131") || durumKodu.equals("-133"))
                        {
                            gonderici_adres_1.setVisibility(View.GONE);
                            gonderici_adres_2.setVisibility(View.GONE);
                            gonderici_adres_3.setVisibility(View.GONE);
                            btn_adres_sec.setVisibility(View.GONE);
                            btn_alıcı_adres_sec.setVisibility(View.GONE);
                            btn_adres_sec.setVisibility(View.GONE);
                            alıcı_adres_1.setVisibility(View.GONE);
                            alıcı_adres_2.setVisibility(View.GONE);
                            alıcı_adres_3.setVisibility(View.GONE);
                            pDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            d_refresh.dismiss();
                            return;
                        }

                        break;

                    case 6:

                        row = new JSONArray(result).getJSONObject(0);
                        String durumKodu6 = row.optString("durumKodu");
                        // "114" confirms the deletion. Ekrandan_kaldır says which slot to hide:
                        // values 1 to 3 are sender slots and 4 to 6 are recipient slots. The
                        // matching branch code is cleared so that a price is not calculated for a
                        // removed address.
                        if (durumKodu6.equals("114")) {
                            // Ekrandan_kaldır must be set before the delete request is sent. A
                            // value outside 1 to 6 hides nothing, yet the success toast is still
                            // shown.
                            switch (Ekrandan_kaldır) {
                                case 1:
                                    gonderici_adres_1.setVisibility(View.GONE);
                                    fiyat_hesapla_sube_kod = "";
                                    break;
                                case 2:
                                    gonderici_adres_2.setVisibility(View.GONE);
                                    fiyat_hesapla_sube_kod = "";
                                    break;
                                case 3:
                                    gonderici_adres_3.setVisibility(View.GONE);
                                    fiyat_hesapla_sube_kod = "";
                                    break;
                                case 4:
                                    alıcı_adres_1.setVisibility(View.GONE);
                                    alıcı_fiyat_hesapla_sube_kod="";
                                    break;
                                case 5:
                                    alıcı_adres_2.setVisibility(View.GONE);
                                    alıcı_fiyat_hesapla_sube_kod="";
                                    break;
                                case 6:
                                    alıcı_adres_3.setVisibility(View.GONE);
                                    alıcı_fiyat_hesapla_sube_kod="";
                                    break;
                            }
                            publicMethods.showToast(getActivity(), "ADRES BAŞARAIYLA SİLİNDİ");
                        } else if (durumKodu6.equals("115")) {
                            adresSilinsin_mi = false;
                            publicMethods.showMessageBox(getActivity(), "ADRES SİLİNEMEDİ");
                        }
                        pDialog.dismiss();
                        break;

                    case 7:
                        row = new JSONArray(result).getJSONObject(0);
                        String durumKodu7 = row.optString("durumKodu");
                        // "500" means the courier request succeeded. The form is reset so the same
                        // shipment is not submitted twice by accident.
                        if (durumKodu7.equals("500")) {
                            kargo_türü.setSelection(0);
                            spn_teslim_sekli.setSelection(0);
                            spn_ödeme_şekli.setSelection(0);
                            check_alıcı_sms.setChecked(false);
                            check_teslimat_sms.setChecked(false);
                            edit_takvim.setText("");
                            edt_boy.setText("");
                            edt_en.setText("");
                            edt_yükseklik.setText("");
                            edt_ağırlık.setText("");

                            publicMethods.showMessageBox(getActivity(), "Kurye çağırma işleminiz başarı ile gerçekleştirilmiştir.");
                            pDialog.dismiss();
                        } else {
                            publicMethods.showMessageBox(getActivity(), "Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz.");
                            pDialog.dismiss();
                        }

                        break;
                    case 8:
                        row=new JSONArray(result).getJSONObject(0);
                        String durumKodu8=row.optString("durumKodu");

                        // A non-empty top-level code here is treated as a failure, and the method
                        // returns before the shared dismiss.
                        if(durumKodu8.equals("") || durumKodu8.equals(null))
                        {
                            durum_kodu=row.getJSONArray("MAL");
                            JSONObject obj=new JSONObject();
                            obj=durum_kodu.getJSONObject(0);
                            String durumKoduweb=obj.optString("durumKodu");
                            if(durumKoduweb.equals("130"))
                            {
                                // Codes 8 and 9 open the full address list dialog for the sender
                                // or the recipient. They use the same "MAL" / "130" check as code
                                // 5.
                                if(row.has("GONDERICI"))
                                {
                                    gönderici_adresleri=row.getJSONArray("GONDERICI");
                                    AdresEkleListeDialog a = new AdresEkleListeDialog((MainActivity)getActivity(),"Gönderici",gönderici_adresleri);
                                    a.delegate=FiyatHesaplaFragmentEski.this;
                                    a.show();
                                }

                            }
                        }
                        else
                        {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
                            return;
                        }

                        break;

                    case 9:
                        row=new JSONArray(result).getJSONObject(0);
                        String durumKodu9=row.optString("durumKodu");

                        if(durumKodu9.equals("") || durumKodu9.equals(null))
                        {
                            durum_kodu=row.getJSONArray("MAL");
                            JSONObject obj=new JSONObject();
                            obj=durum_kodu.getJSONObject(0);
                            String durumKoduweb=obj.optString("durumKodu");
                            if(durumKoduweb.equals("130") && row.has("ALICI"))
                            {
                                alıcı_adresleri=row.getJSONArray("ALICI");
                                AdresEkleListeDialog a = new AdresEkleListeDialog((MainActivity)getActivity(),"Alıcı",alıcı_adresleri);
                                a.delegate=FiyatHesaplaFragmentEski.this;
                                a.show();
                            }
                        }
                        else
                        {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
                            return;
                        }

                        break;

                    case 10:
                        row=new JSONArray(result).getJSONObject(0);

                        String durumKodu10=row.optString("durumKodu");

                        if(durumKodu10.equals("") || durumKodu10.equals(null))
                        {
                            // For the price service, the inner status comes from the "FIYAT
                            // HESAPLAMA MOBIL" array. durumKodu10 is reused to hold that inner
                            // code.
                            durum_kodu=row.getJSONArray("FIYAT HESAPLAMA MOBIL");
                            JSONObject o=new JSONObject();
                            o=durum_kodu.getJSONObject(0);
                            durumKodu10=o.optString("durumKodu");
                            String durumMesaj=o.optString("durumMesaj");

                            // "1200" is the success code. The result screen gets the prices
                            // together with the coordinates and place names, plus a second object
                            // holding the form inputs so the form can be filled again later.
                            if(durumKodu10.equals("1200"))
                            {
                                if(row.has("Fiyat_Hesaplama") )
                                {
                                    JSONObject obj=new JSONObject();
                                    JSONArray fiyatlar=row.getJSONArray("Fiyat_Hesaplama");
                                    obj=fiyatlar.getJSONObject(0);
                                    Genel_Toplam=obj.optString("Genel_Toplam");

                                    Tasima_Ucreti=obj.optString("Tasima_Ucreti");
                                    AA_Ucreti=obj.optString("AA_Ucreti");
                                    AT_Ucreti=obj.optString("AT_Ucreti");
                                    Posta_Ucreti=obj.optString("Posta_Ucreti");
                                    Kdv=obj.optString("Kdv");
                                    km=obj.optString("Km");
                                    sms_ucreti=obj.optString("Sms_Ucreti");
                                    ambalaj=obj.optString("Ambalaj_Ucreti");
                                    sigorta_bedeli=obj.optString("Sigorta_Bedeli");
                                    Indirimsiz_Toplam=obj.optString("Indirimsiz_Toplam");
                                    obj.put("gonderici_enlem",gonderici_enlem);
                                    obj.put("gonderici_boylam",gonderici_boylam);
                                    obj.put("alıcı_enlem",alıcı_enlem);
                                    obj.put("alıcı_boylam",alıcı_boylam);
                                    obj.put("gonderici_il",gonderici_il);
                                    obj.put("gonderici_ilce",gonderici_ilce);
                                    obj.put("gonderici_semt",gonderici_semt);
                                    obj.put("alıcı_il",alıcı_il);
                                    obj.put("alıcı_ilce",alıcı_ilce);
                                    obj.put("alıcı_semt",alıcı_semt);
                                    obj.put("km",km);
                                    obj.put("url",fiyat_hesapladıktan_sonra_kurye_cagır_url);
                                    obj.put("ktdesi",ktdesi);
                                    obj.put("kurye_cağırılıcak_mi",kurye_cağırılıcak_mi);

                                    JSONObject obj2=new JSONObject();
                                    obj2.put("en",en);
                                    obj2.put("boy",boy);
                                    obj2.put("yükseklik",yükseklik);
                                    obj2.put("ağırlık",ağırlık);
                                    obj2.put("kargo_cins",kargo_cins);
                                    obj2.put("gonderitipi",gonderitipi);
                                    // The campaign is stored by its spinner position, not by an
                                    // identifier. Restoring it therefore only works while the
                                    // campaign list keeps the same order.
                                    obj2.put("secili_kampanya",spinner_kampanyalar.getSelectedItemPosition());

                                    Intent i=new Intent(getActivity(),FiyatHesaplaSonuc.class);
                                    i.putExtra("fiyat",obj.toString());
                                    i.putExtra("desi",ktdesi);
                                    i.putExtra("kurye_cagir_bilgileri",obj2.toString());
                                    startActivity(i);
                                    // The host activity is finished once the result screen starts,
                                    // so the back button does not return to this form.
                                    getActivity().finish();
                                }
                            }
                            // "1210" gets a fixed retry message. "1240" shows the server's
                            // durumMesaj as it stands. Both return early, which skips the shared
                            // dismiss at the end.
                            if(durumKodu10.equals("1210")){
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(), "Fiyat hesaplanamadı. Lütfen tekrar deneyiniz.");
                                return;
                            }
                            if(durumKodu10.equals("1240"))
                            {
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(),durumMesaj);
                                return;
                            }
                        }
                        pDialog.dismiss();
                        break;

                    case 11:
                        row=new JSONArray(result).getJSONObject(0);
                        JSONObject sonuç=row.getJSONArray("MOK").getJSONObject(0);
                        String durumKodu11=sonuç.optString("durumKodu");
                        sonuç.optString("durumMesaj");
                        // "1500" is the only code that fills the campaign spinner. With any other
                        // code the spinner keeps its earlier adapter.
                        if(durumKodu11.equals("1500"))
                        {
                            MOBIL_KAMPANYA_LISTESI=row.getJSONArray("MOBIL_KAMPANYA_LISTESI");
                            final ArrayAdapter adap =new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);
                            JSONObject k_obj=new JSONObject();
                            String CH_DETAIL_TEXT="";
                            String FL_DEFAULT;
                            for(int i2=0;i2<MOBIL_KAMPANYA_LISTESI.length();i2++)
                            {
                                k_obj=new JSONObject();
                                k_obj=MOBIL_KAMPANYA_LISTESI.getJSONObject(i2);
                                k_obj.optString("CD_DETAIL_VALUE");
                                CH_DETAIL_TEXT=k_obj.optString("CH_DETAIL_TEXT");
                                FL_DEFAULT=k_obj.optString("FL_DEFAULT");
                                // When several campaigns carry FL_DEFAULT "1", the last one in the
                                // list wins.
                                if(FL_DEFAULT.equals("1"))
                                {
                                    secili_kampanya_index=i2;
                                }
                                adap.add(CH_DETAIL_TEXT);
                            }

                            // The adapter is attached on the UI thread because the spinner and the
                            // form fields are views.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner_kampanyalar.setAdapter(adap);


                                    // A non-empty kurye_cagir_bilgileri means the form is being
                                    // refilled from an earlier result. Its saved selection
                                    // replaces the default campaign.
                                    if(!kurye_cagir_bilgileri.equals(""))
                                    {
                                         try
                                         {
                                             jsonObject_kurye_cagir_bilgileri=new JSONObject(kurye_cagir_bilgileri);

                                             edt_en.setText(jsonObject_kurye_cagir_bilgileri.optString("en"));
                                             edt_boy.setText(jsonObject_kurye_cagir_bilgileri.optString("boy"));
                                             edt_ağırlık.setText(jsonObject_kurye_cagir_bilgileri.optString("ağırlık"));
                                             edt_yükseklik.setText(jsonObject_kurye_cagir_bilgileri.optString("yükseklik"));
                                             // secili_kampanya is saved as an int and read back as
                                             // a string. If it is missing, parseInt throws and the
                                             // empty catch below skips the rest of the restore.
                                             spinner_kampanyalar.setSelection(Integer.parseInt(jsonObject_kurye_cagir_bilgileri.optString("secili_kampanya")));

                                             kurye_cagir_kargo_cins=jsonObject_kurye_cagir_bilgileri.optString("kargo_cins");

                                             // Kargo type "1" (document) locks the size fields at
                                             // "0" and the count at "1", the same way the desi
                                             // calculation treats it. Type "3" unlocks them again.
                                             if(kurye_cagir_kargo_cins.equals("1"))
                                             {
                                                 radio_dosya.setChecked(true);
                                                 edt_en.setText("0");
                                                 edt_boy.setText("0");
                                                 edt_ağırlık.setText("0");
                                                 edt_yükseklik.setText("0");
                                                 edt_en.setEnabled(false);
                                                 edt_boy.setEnabled(false);
                                                 edt_ağırlık.setEnabled(false);
                                                 edt_yükseklik.setEnabled(false);
                                                 edit_adet_sayisi.setText("1");
                                                 edit_adet_sayisi.setEnabled(false);
                                                 kargo_cins = "1";
                                                 if (radio_paket.isChecked()) radio_paket.setChecked(false);
                                             }

                                             else if(kurye_cagir_kargo_cins.equals("3"))
                                             {
                                                 radio_paket.setChecked(true);
                                                 edt_en.setEnabled(true);
                                                 edt_boy.setEnabled(true);
                                                 edt_ağırlık.setEnabled(true);
                                                 edt_yükseklik.setEnabled(true);
                                                 edit_adet_sayisi.setEnabled(true);
                                                 edit_adet_sayisi.setEnabled(true);
                                                 edit_adet_sayisi.setText("");
                                                 kargo_cins = "3";
                                                 if (radio_dosya.isChecked()) radio_dosya.setChecked(false);
                                             }

                                             kurye_cagir_gonderitipi=jsonObject_kurye_cagir_bilgileri.optString("gonderitipi");

                                             // The gonderitipi codes "1", "7" and "8" select
                                             // standard, priority and evening delivery. The
                                             // branch-pickup option is offered only with standard
                                             // delivery.
                                             if(kurye_cagir_gonderitipi.equals("1"))
                                             {
                                                 radio_standart.setChecked(true);
                                                 radio_şubede_teslim.setVisibility(View.VISIBLE);
                                             }
                                             else if(kurye_cagir_gonderitipi.equals("7"))
                                             {
                                                 radio_oncelikli_kargo.setChecked(true);
                                                 radio_şubede_teslim.setVisibility(View.GONE);
                                             }
                                             else if(kurye_cagir_gonderitipi.equals("8"))
                                             {
                                                 radio_aksam_teslimat.setChecked(true);
                                                 radio_şubede_teslim.setVisibility(View.GONE);
                                             }

                                         }
                                         catch(Exception e)
                                         {

                                         }

                                    }
                                    else
                                    {
                                        spinner_kampanyalar.setSelection(secili_kampanya_index);
                                    }
                                }
                            });

                        }
                        break;

                    case 12:
                        Double desi = 0.0;
                        // Kargo type "1" is the document type. It has no dimensions, so the sizes
                        // are forced to "0" and the desi stays 0.0 instead of being computed.
                        if(kargo_cins.equals("1"))
                        {
                            en="0";
                            boy="0";
                            ağırlık="0";
                            yükseklik="0";
                            desi=0.0;
                        }
                        else
                        {
                            // Volumetric weight is length × width × height divided by 3000. For
                            // example, 30 × 20 × 10 = 6000, and 6000 / 3000 gives a desi of 2.0.
                            // The fields are parsed here, so an empty or non-numeric size throws
                            // and lands in the shared catch block, which shows the generic error.
                            desi = (Double.parseDouble(en)) * (Double.parseDouble(boy)) * (Double.parseDouble(yükseklik)) / 3000;
                        }
                        obj_ambalaj_listesi = new JSONArray(result).getJSONObject(0);

                        // An "SGA" block means the service answered in its usual status form.
                        // Without that block, the status and message are read from the top-level
                        // object instead.
                        if (obj_ambalaj_listesi.has("SGA")) {
                            JSONObject sonuç_obj = obj_ambalaj_listesi.getJSONArray("SGA").getJSONObject(0);
                            String durumKodu12 = sonuç_obj.optString("durumKodu");
                            String durumMesaj12 = sonuç_obj.optString("durumMesaj");

                            // Only status "1600" carries a package list. For any other code, the
                            // server's own message is shown as it is.
                            if (durumKodu12.equals("1600")) {
                                ambalajlar = obj_ambalaj_listesi.getJSONArray("SUBEYE_GORE_AMBALAJ_LISTESI");
                                for (int i2 = 0; i2 < ambalajlar.length(); i2++) {
                                    JSONObject obj = ambalajlar.getJSONObject(i2);
                                    obj.optString("LU_KOLI_TIP");
                                    String TIPI = obj.optString("TIPI");
                                    obj.optString("KALAN_STOK");
                                    obj.optString("QT_GONDERILEN_ADET");
                                    obj.optString("QT_SATILAN_ADET");
                                    obj.optString("ACIKLAMA");

                                    // Every package type is appended to the branch list. Nothing
                                    // clears the list first, so repeated responses keep adding to
                                    // it.
                                    Sube_Ambalaj_Listesi.add(TIPI);
                                }
                                // The desi is passed as text, for example "2.0" rather than "2".
                                // The dialog reports back through this fragment as its delegate.
                                AmbalajListesiDialogEski a = new AmbalajListesiDialogEski(getActivity(), ambalajlar,"Kurye Çağır",false,String.valueOf(desi));
                                a.delegate = FiyatHesaplaFragmentEski.this;
                                a.show();
                            } else {
                                publicMethods.showMessageBox(getActivity(), durumMesaj12);
                            }
                        }
                        else
                        {
                            obj_ambalaj_listesi.optString("durumKodu");
                            String durumMesaj12 = obj_ambalaj_listesi.optString("durumMesaj");
                            publicMethods.showMessageBox(getActivity(), durumMesaj12);
                        }

                        break;
                }
                // This is the shared close of the progress dialog for every branch that reaches
                // the end of the switch without returning.
                pDialog.dismiss();
            } catch (Exception e) {

                swipeRefreshLayout.setRefreshing(false);
                d_refresh.dismiss();
                pDialog.dismiss();
                publicMethods.showMessageBox(getActivity(), "Bir hata oluştu.Lütfen tekrar deneyiniz.");
            }
        }
    }
}
