package com.dorlazo.mngsmartapp.kuryeCagir;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import org.json.JSONObject;

/**
 * Holds up to three sender and three receiver address slots. The views and their backing
 * JSONObjects are kept side by side: index n of each widget group belongs to the same slot.
 */
public class KuryeCagirFragment extends Fragment implements AscynResponse,
        IServiceResult, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A row's visibility marks whether its slot is taken. Add mode relies on this, so hiding a row
     * frees its slot for the next address.
     */
    LinearLayout gonderici_adres_1, gonderici_adres_2, gonderici_adres_3;
    TextView gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3;
    LinearLayout alıcı_adres_1, alıcı_adres_2, alıcı_adres_3;
    TextView alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
    /**
     * Each object is null until its slot is filled for the first time.
     */
    JSONObject gonderici_adres1, gonderici_adres2, gonderici_adres3;
    JSONObject alıcı_adres1, alıcı_adres2, alıcı_adres3;
    String alıcı_adres_numarası, alıcı_musteri_numarası, gonderici_adres_numarası;
    String  TX_ADRES = "", SUBE_AD;
    String CD_IL_KOD, CD_ILCE_KOD;
    String CH_SPINNER, CH_APT_NO;
    /**
     * Starts as "" so it is never null. processFinish replaces it with optString, which is also
     * never null.
     */
    String CH_CEP_TELEFON = "";
    //Adresleri almak için.

    TextView sube_adi_1, sube_adi_2, sube_adi_3, sube_adi_4, sube_adi_5, sube_adi_6;

    TextView txt_adres, txt_adres2, txt_adres3,
            txt_alıcı_adres_1, txt_alıcı_adres2, txt_alıcı_adres3;

    TextView txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3;

    MaterialProgres m;

    String adres_basligi, il, ilce, mahalle, semt, gönderici_il_kodu, adres, adres_boylam, adres_enlem;

    String CH_SPINNER_ILCE;

    /**
     * Receives one address as JSON and puts it into a sender or receiver slot. The slot is the one
     * named by CH_HANGI_ADRES when editing, otherwise the first free one. The matching select
     * method then runs for that slot.
     */
    @Override
    public void processFinish(JSONObject jsonObject) {
        try {
            // The new object is replaced at once by the argument, so later reads come from the
            // caller's object.
            JSONObject adresBilgi = new JSONObject();
            adresBilgi = jsonObject;


            // optString returns "" for a missing key, never null, so the equals checks below
            // cannot throw on absent fields.
            String hangi_ekran = adresBilgi.optString("Hangi Ekran");

            // The title is uppercased once here and reused for both the label and the stored
            // "adres_basligi" value.
            adres_basligi = Utils.HarfleriBuyut(adresBilgi.optString("Adres Başlığı"));
            il = adresBilgi.optString("il");
            ilce = adresBilgi.optString("ilçe");
            semt = adresBilgi.optString("semt");
            gönderici_il_kodu = adresBilgi.optString("il_kodu");
            adres_enlem = adresBilgi.optString("CH_LATITUDE");
            adres_boylam = adresBilgi.optString("CH_LONGITUDE");
            mahalle = adresBilgi.optString("mahalle");
            // These values are written to fields rather than locals, so they stay from the last
            // call until the next one replaces them.
            TX_ADRES = adresBilgi.optString("TX_ADRES");
            CH_CEP_TELEFON = adresBilgi.optString("CH_CEP_TELEFON");
            CH_APT_NO = adresBilgi.optString("CH_APT_NO");
            CH_SPINNER = adresBilgi.optString("CH_SPINNER");
            CH_SPINNER_ILCE = adresBilgi.optString("CH_SPINNER_ILCE");
            SUBE_AD = adresBilgi.optString("SUBE_AD");

            // With no apartment number the " No " part is dropped. For example, street "Atatürk
            // Cd", district "Çankaya", city "Ankara" and apartment "12" become "... Atatürk Cd No
            // 12 Çankaya Ankara" before being uppercased.
            if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                // Missing parts are joined as empty strings, so the text can carry extra spaces.
                adres = Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + ilce + " " + il);
            } else {
                adres = Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " No " + CH_APT_NO + " " + ilce + " " + il);
            }

            // The city and district codes are stored as strings in every slot object, not
            // converted to numbers.
            CD_IL_KOD = adresBilgi.optString("CD_IL_KOD");
            CD_ILCE_KOD = adresBilgi.optString("CD_ILCE_KOD");

            String düzenle = adresBilgi.optString("CH_DUZENLE");

            String hangi_adres = adresBilgi.optString("CH_HANGI_ADRES");
            String alıcı_adres_isim = adresBilgi.optString("CH_ADI");
            String alıcı_adres_soyad = adresBilgi.optString("CH_SOYADI");

            // The destination branch code is copied into every slot. An empty string is stored
            // when the key is missing.
            String RF_VARIS_SUBE_KOD = adresBilgi.optString("RF_VARIS_SUBE_KOD");


            // Only the exact string "düzenle" selects edit mode, where CH_HANGI_ADRES picks the
            // slot. Any other value, including a missing key, falls through to add mode, which
            // picks the first free slot.
            if (düzenle.equals("düzenle")) {
                // The screen names must match exactly, including the Turkish characters. Anything
                // else leaves every slot unchanged.
                if (hangi_ekran.equals("Gönderici")) {
                    // The address number is read before the slot is chosen, so it also changes
                    // when no slot matches.
                    gonderici_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");
                    // Only "1", "2" or "3" match. Any other value stores the address number but
                    // changes no slot.
                    if (hangi_adres.equals("1")) {
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        // The branch label is wrapped as "( NAME ŞUBE )". A missing SUBE_AD gives
                        // "(  ŞUBE )".
                        sube_adi_1.setText("( " + SUBE_AD + " ŞUBE )");
                        // The "adres" key holds the neighbourhood ("mahalle"), not the full
                        // display text built above. Anything that reads these objects expects that
                        // key name.
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        // Coordinates are kept as the strings received. Nothing here parses or
                        // checks them.
                        gonderici_adres1.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres1.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("TX_ADRES", TX_ADRES);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres1.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        // The slot object is fully filled before it is selected, so the select
                        // call sees every field.
                        BirinciGöndericiAdresiniSeç();

                    } else if (hangi_adres.equals("2")) {
                        // Each save creates a new JSONObject. Values from the previous address in
                        // this slot are dropped, not merged.
                        gonderici_adres2 = new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        sube_adi_2.setText("( " + SUBE_AD + " ŞUBE )");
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
                        gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                        // The method name keeps its spelling. A rename must also change every
                        // caller.
                        İkicniGöndericiAdresiniSeç();

                    } else if (hangi_adres.equals("3")) {
                        // Edit mode for slot 3 replaces that slot completely, as slots 1 and 2 do.
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( " + SUBE_AD + " ŞUBE )");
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
                        gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();

                    }
                } else if (hangi_ekran.equals("Alıcı")) {
                    // Receiver slots also keep the customer number taken from "SQ_INT_MUS_NO",
                    // which sender slots do not.
                    alıcı_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = adresBilgi.optString("SQ_INT_MUS_NO");

                    if (hangi_adres.equals("1")) {
                        // The receiver name is shown as name, a space, then surname. If both are
                        // missing, a single space is shown.
                        txt_alıcı_adres_isim1.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);

                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres1.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        // Receiver objects store the name and surname under CH_ADI and CH_SOYADI,
                        // the same keys as the incoming JSON.
                        alıcı_adres1.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres1.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
                        BirinciAlıcıAdresiSeç();

                    } else if (hangi_adres.equals("2")) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres2.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres2.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkinciAlıcıAdresiSeç();

                    } else if (hangi_adres.equals("3")) {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres3.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres3.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();

                    }
                }

            } else {
                // Add mode for the sender screen.
                if (hangi_ekran.equals("Gönderici")) {
                    gonderici_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");

                    // In add mode the first hidden sender slot takes the address. isShown() is
                    // false when the row or any ancestor is not visible, so every slot reads as
                    // free while the fragment itself is off screen.
                    if (!gonderici_adres_1.isShown()) {
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        sube_adi_1.setText("( " + SUBE_AD + " ŞUBE )");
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
                        // In add mode the sender object also receives CH_ADI and CH_SOYADI, taken
                        // from the same incoming fields the receiver uses.
                        gonderici_adres1.put("CH_SOYADI", alıcı_adres_soyad);
                        gonderici_adres1.put("CH_ADI", alıcı_adres_isim);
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
                        sube_adi_2.setText("( " + SUBE_AD + " ŞUBE )");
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
                        gonderici_adres2.put("CH_SOYADI", alıcı_adres_soyad);
                        gonderici_adres2.put("CH_ADI", alıcı_adres_isim);
                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres2.put("TX_ADRES", TX_ADRES);
                        gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                        İkicniGöndericiAdresiniSeç();
                    } else {
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( " + SUBE_AD + " ŞUBE )");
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
                        gonderici_adres3.put("CH_SOYADI", alıcı_adres_soyad);
                        gonderici_adres3.put("CH_ADI", alıcı_adres_isim);
                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres3.put("TX_ADRES", TX_ADRES);
                        gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();
                    }

                } else if (hangi_ekran.equals("Alıcı")) {
                    alıcı_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = adresBilgi.optString("SQ_INT_MUS_NO");
                    // The receiver side follows the same order as the sender side: slot 1, then
                    // slot 2, then slot 3 as the fallback that overwrites whatever it held.
                    if (!alıcı_adres_1.isShown()) {
                        txt_alıcı_adres_isim1.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);

                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( " + SUBE_AD + " ŞUBE )");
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
                        alıcı_adres1.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres1.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);

                        BirinciAlıcıAdresiSeç();

                    } else if (!alıcı_adres_2.isShown()) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( " + SUBE_AD + " ŞUBE )");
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
                        alıcı_adres2.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres2.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER",CH_SPINNER);

                        İkinciAlıcıAdresiSeç();
                    } else {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( " + SUBE_AD + " ŞUBE )");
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
                        alıcı_adres3.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres3.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER",CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();

                    }

                }
            }
        } catch (Exception e) {
            // The progress dialog is closed before the message is shown, so the dialog and the
            // message box never show together.
            m.dismiss();
            e.printStackTrace();
            publicMethods.showMessageBox(getActivity(), "Adres bilgilerniz gösterilirken bir hata oluştu. Lütfen tekrar deneyiniz..");
        }
    }

}
