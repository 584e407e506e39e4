package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import org.json.JSONObject;

public class FiyatHesaplaFragmentEski extends Fragment implements InterfaceAmbalajSecimi,AscynResponse,IServiceResult, SwipeRefreshLayout.OnRefreshListener {
    MaterialProgres pDialog;
    LinearLayout gonderici_adres_1, gonderici_adres_2, gonderici_adres_3;
    LinearLayout alıcı_adres_1, alıcı_adres_2, alıcı_adres_3;
    TextView gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3;
    TextView txt_alıcı_adres_1, txt_adres2, txt_adres3, txt_alıcı_adres2, txt_alıcı_adres3;
    JSONObject gonderici_adres1, gonderici_adres2, gonderici_adres3;
    JSONObject alıcı_adres1, alıcı_adres2, alıcı_adres3;
    TextView alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
    TextView txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3;
    TextView txt_adres,sube_adi_1,sube_adi_2,sube_adi_3,sube_adi_4,sube_adi_5,sube_adi_6;
    String gonderici_adres_numarası, alıcı_adres_numarası;
    String adres_basligi, adres, il, ilce, semt, mahalle, adres_enlem, adres_boylam;
    String SUBE_AD;
    String TX_ADRES="";
    String CH_APT_NO="";
    String CH_SPINNER;
    String CH_CEP_TELEFON="";
    String gönderici_il_kodu;
    String  CH_SPINNER_ILCE;
    String CD_IL_KOD, CD_ILCE_KOD, alıcı_musteri_numarası;

    // Fills the sender or receiver address panel described by the response,
    // either the one being edited or the first hidden one.
    @Override
    public void processFinish(JSONObject output) {
        try {
            JSONObject detaylar = new JSONObject();
            // An absent key gives "" from optString, so an unknown or missing screen value matches
            // neither branch and nothing is filled.
            String ekran = output.optString("Hangi Ekran");

            // adres_basligi is upper-cased here and used in that form both for the panel title and
            // for the stored "adres_basligi" entry.
            adres_basligi = output.optString("Adres Başlığı");
            adres_basligi = Utils.HarfleriBuyut(adres_basligi);

            adres = output.optString("Adres");
            il = output.optString("il");
            ilce = output.optString("ilçe");
            semt = output.optString("semt");

            // gönderici_il_kodu is filled for both screens, even though its name points to the
            // sender side.
            gönderici_il_kodu= output.optString("il_kodu");

            adres_enlem = output.optString("CH_LATITUDE");
            adres_boylam = output.optString("CH_LONGITUDE");

            mahalle = output.optString("mahalle");

            TX_ADRES = output.optString("TX_ADRES");
            CH_CEP_TELEFON = output.optString("CH_CEP_TELEFON");
            CH_APT_NO= output.optString("CH_APT_NO");
            CH_SPINNER= output.optString("CH_SPINNER");
            CH_SPINNER_ILCE= output.optString("CH_SPINNER_ILCE");

            SUBE_AD= output.optString("SUBE_AD");

            // optString never returns null, so the empty-string test alone decides the branch. For
            // example, CH_SPINNER_ILCE "A", TX_ADRES "B", CH_APT_NO "5", ilce "C" and il "D" build
            // "A B No 5 C D" before it is upper-cased.
            if (!CH_APT_NO.equals("")&&!CH_APT_NO.equals(null)) {
                adres = CH_SPINNER_ILCE + " "+TX_ADRES + " No " + CH_APT_NO + " " + ilce + " " + il;
                adres=Utils.HarfleriBuyut(adres);
            } else {
                adres = CH_SPINNER_ILCE + " "+TX_ADRES + " " + ilce + " " + il;
                adres=Utils.HarfleriBuyut(adres);
            }
           
            CD_IL_KOD= output.optString("CD_IL_KOD");
            CD_ILCE_KOD= output.optString("CD_ILCE_KOD");

            // These values are read into locals because they are only needed to build the per-slot
            // JSON objects below.
            String düzenle = output.optString("CH_DUZENLE");
            String CH_HANGI_ADRES = output.optString("CH_HANGI_ADRES");
            String CH_ADI=output.optString("CH_ADI");
            String CH_SOYADI=output.optString("CH_SOYADI");
            String RF_VARIS_SUBE_KOD=output.optString("RF_VARIS_SUBE_KOD");

            // Only the exact value "düzenle" selects edit mode; any other value, including an
            // absent key, is treated as adding a new address.
            if (düzenle.equals("düzenle")) {

                if (ekran.equals("Gönderici")) {
                    // gonderici_adres_numarası is a field, so the last sender response decides its
                    // value, whichever slot that response filled.
                    gonderici_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");
                    // In edit mode the slot comes from CH_HANGI_ADRES, not from visibility. Any
                    // value other than "1", "2" or "3" changes nothing, although the shared fields
                    // above have already been overwritten.
                    if (CH_HANGI_ADRES.equals("1")) {
                        // Each response creates a new object for the slot, so keys from an earlier
                        // address in that slot do not carry over.
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        // The branch label is wrapped as "( SUBE_AD ŞUBE )". An empty SUBE_AD
                        // still shows "(  ŞUBE )".
                        sube_adi_1.setText("( "+SUBE_AD+" ŞUBE )");
                        // The "adres" key holds mahalle, not the combined address string shown in
                        // the panel. Anything reading "adres" from these objects gets the
                        // neighbourhood value.
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        gonderici_adres1.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres1.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres1.put("TX_ADRES", TX_ADRES);
                        gonderici_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres1.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER", CH_SPINNER);
                        // The selector method runs only after the slot object is fully built, so
                        // it sees the complete address.
                        BirinciGöndericiAdresiniSeç();
                    } else if (CH_HANGI_ADRES.equals("2")) {
                        gonderici_adres2 = new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        sube_adi_2.setText("( "+SUBE_AD+" ŞUBE )");
                        gonderici_adres2.put("adres", mahalle);
                        gonderici_adres2.put("il", il);
                        gonderici_adres2.put("ilce", ilce);
                        gonderici_adres2.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres2.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres2.put("TX_ADRES", TX_ADRES);
                        gonderici_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER", CH_SPINNER);

                        İkicniGöndericiAdresiniSeç();
                    } else if (CH_HANGI_ADRES.equals("3")) {
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( "+SUBE_AD+" ŞUBE )");
                        gonderici_adres3.put("adres", mahalle);
                        gonderici_adres3.put("il", il);
                        gonderici_adres3.put("ilce", ilce);
                        gonderici_adres3.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres3.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres3.put("TX_ADRES", TX_ADRES);
                        gonderici_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();
                    }
                } else if (ekran.equals("Alıcı")) {
                    // The receiver keeps both the address number and the customer number. Both are
                    // fields, so the latest receiver response decides them.
                    alıcı_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = output.optString("SQ_INT_MUS_NO");
                    if (CH_HANGI_ADRES.equals("1")) {
                        // The receiver name is CH_ADI and CH_SOYADI joined by a space. If both are
                        // missing, the view shows a single space.
                        txt_alıcı_adres_isim1.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
                        // In edit mode the receiver objects carry CH_ADI and CH_SOYADI, but the
                        // sender edit objects above do not. The sender add-mode objects below do
                        // include them.
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres1.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres1.put("CH_ADI", CH_ADI);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER", CH_SPINNER);
                        BirinciAlıcıAdresiSeç();
                    } else if (CH_HANGI_ADRES.equals("2")) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres2.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres2.put("CH_ADI", CH_ADI);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkinciAlıcıAdresiSeç();
                    } else if (CH_HANGI_ADRES.equals("3")) {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres3.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres3.put("CH_ADI", CH_ADI);
                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();
                    }

                }
            } else {
                if (ekran.equals("Gönderici")) {
                    // In add mode the sender objects also store CH_ADI and CH_SOYADI. They put
                    // "adres_basligi" twice, and the second put simply overwrites the first with
                    // the same value.
                    gonderici_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");

                    // isShown is false if this panel or any of its ancestors is hidden, or if the
                    // fragment's view is not attached yet. The next free slot is therefore picked
                    // by what is on screen, not by whether gonderici_adres1 is already set.
                    if (!gonderici_adres_1.isShown()) {
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        sube_adi_1.setText("( "+SUBE_AD+" ŞUBE )");
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        gonderici_adres1.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres1.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres1.put("CH_ADI", CH_ADI);
                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres1.put("TX_ADRES", TX_ADRES);
                        gonderici_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres1.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER", CH_SPINNER);
                        BirinciGöndericiAdresiniSeç();
                    } else if (!gonderici_adres_2.isShown()) {
                        gonderici_adres2 = new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        sube_adi_2.setText("( "+SUBE_AD+" ŞUBE )");
                        gonderici_adres2.put("adres", mahalle);
                        gonderici_adres2.put("il", il);
                        gonderici_adres2.put("ilce", ilce);
                        gonderici_adres2.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres2.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres2.put("CH_ADI", CH_ADI);
                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres2.put("TX_ADRES", TX_ADRES);
                        gonderici_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkicniGöndericiAdresiniSeç();
                    } else {
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( "+SUBE_AD+" ŞUBE )");
                        gonderici_adres3.put("adres", mahalle);
                        gonderici_adres3.put("il", il);
                        gonderici_adres3.put("ilce", ilce);
                        gonderici_adres3.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres3.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres3.put("CH_ADI", CH_ADI);
                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres3.put("TX_ADRES", TX_ADRES);
                        gonderici_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();
                    }
                } else if (ekran.equals("Alıcı")) {
                    alıcı_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = output.optString("SQ_INT_MUS_NO");
                    // This uses the same visibility-based slot choice as the sender side. Slots 1
                    // and 2 fill in order, and slot 3 takes every address after that.
                    if (!alıcı_adres_1.isShown()) {
                        txt_alıcı_adres_isim1.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres1.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres1.put("CH_ADI", CH_ADI);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER", CH_SPINNER);
                        BirinciAlıcıAdresiSeç();
                    } else if (!alıcı_adres_2.isShown()) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres2.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres2.put("CH_ADI", CH_ADI);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkinciAlıcıAdresiSeç();
                    } else {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres3.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres3.put("CH_ADI", CH_ADI);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();
                    }
                }
            }

        } catch (Exception e) {
            // pDialog must already be created; if it is null, this handler throws before the
            // message box is shown.
            pDialog.dismiss();
            e.printStackTrace();
            // getActivity() returns null when the fragment is detached, and the message box
            // receives that value unchanged.
            publicMethods.showMessageBox(getActivity(), "Adres bilgileri gösterilirken bir hata oluştu. Lütfen tekrar deneyiniz..");
        }

    }


}
