/*
 * A dialog that collects a sender or recipient address, checks the form, saves the address through
 * a remote JSON service and passes the saved record back to its caller. Province and district
 * pickers (Search_Activity) report their choice to processFinish, which resolves the codes and,
 * after a province pick, requests that province's districts. Each GetInformation reply arrives in
 * onResult under a request number: 1 and 5 load districts, 2 and 3 add a sender or recipient
 * address, and 4 updates one. AdresiFiyatHesaplamaEkranınaGetir checks the form and picks the
 * request from the duzenle flag and from whether hangi_ekran is "Gönderici". The form fields, the
 * chosen codes and the district arrays are state shared by these callbacks, so a district choice
 * is resolved against the district list loaded last.
 */
package com.dorlazo.mngsmartapp.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both callbacks come back to this same instance: the dialog sets itself as the delegate of every
 * Search_Activity it opens (AscynResponse) and as the IServiceResult_i of every GetInformation
 * request it starts (IServiceResult).
 */
public class AdresEkleDialog extends AlertDialog implements AscynResponse, IServiceResult {

    /**
     * Most of these hold the saved address as the server returns it in its Adres array, and each
     * success branch of onResult overwrites them from the first entry. il_kodu and ilce_kod are
     * different: they hold the province and district codes that go into the requests, and they are
     * set from the prefill record or from the pickers.
     */
    String il_kod, ilce_kod, il_kodu, CH_SPINNER_ILCE, CH_SPINNER, RF_VARIS_SUBE_KOD, CD_IL_KOD, CD_ILCE_KOD, CH_MAHALLE, CH_MEYDAN_BULVAR, CH_CADDE, CH_SOKAK,
            CH_APT_NO, CH_SEMT, CH_BIRIM, SQ_INTERNET_MUS_ADRES_NO, SQ_INT_MUS_NO, CH_KISA_AD, CH_ADRES_TIPI, CH_ADI, CH_FIRMA_ADI, CH_TEL_CEP, CH_TEL_EV, CH_TEL_IS, CH_SOYADI, CH_IL_AD, TX_ADRES, CH_CEP_TELEFON;

    /**
     * Receives the finished address object from requests 2, 3 and 4. It starts null, so the caller
     * must set it before a save finishes. If it is still null, the call throws inside onResult,
     * and the outer catch shows the generic message instead of closing the dialog.
     */
    public AscynResponse delegate = null;

    /**
     * In edit mode, duzenle_adres_id is sent as adresno and duzenle_kisi_id is sent as the
     * recipient's intmusno. alıcı_tc_kimlik starts empty and goes out as adrestc in the recipient
     * add request. hangi_adress is copied back to the caller as CH_HANGI_ADRES.
     */
    String duzenle_adres_id, duzenle_il_kod, duzenle_ilce_kod, SUBE_AD, durumKodu, duzenle_adres_semt,
            secilen_ilce, secilen_semt, hangi_adress,
            CH_ILCE_AD, CH_LATITUDE, CH_LONGITUDE, alıcı_tc_kimlik = "", alıcı_tel_kimlik = "",
            il_ilce_bilgisi, kapı_numarası, icinde_kapı_numarası_olan_adres, query, duzenle_kisi_id;
    /**
     * secilen_ilce and secilen_semt hold the district and neighbourhood picked in the district
     * list or taken from a prefilled record. They feed the adresilce and adressemt parameters of
     * the MAK and AAK requests, so adding an empty form without picking a district sends them as
     * null.
     */
    String enlem, boylam;

    EditText edt_adres_baslıgı, edt_tel_kimlik, edt_kapı_no, edt_adres_isim, edt_adres_soyad;
    TextView edt_il, edt_ilce;
    EditText edt_adress;
    AutoCompleteTextView edt_semt;
    ButtonFlat btn_kapat, btn_Adres_kaydet;
    Button iptal;
    MaterialProgres materialProgres;
    LinearLayout layout_ad_soyad, tckimlik;
    String hangi_ekran;
    JSONObject json;
    /**
     * Holds the last district response, either from request 1 or from request 5. processFinish
     * looks up the picked name in it to find the district code and names.
     */
    JSONArray jsonarray_iller, jsonarray_ilceler;
    /**
     * CH_SEMT names shown in the district picker, appended in response order. The code at the same
     * index is stored in ilce_kodları.
     */
    ArrayList<String> ilceler = new ArrayList<>();

    Context context;
    ArrayList<String> ilce_kodları = new ArrayList<>();
    Activity act;
    private ProgressDialog pDialog;
    MainActivity ac;
    /**
     * When true, the dialog updates an existing address (request 4) instead of adding one. It also
     * keeps the district field enabled, and each tap on that field reloads the districts.
     */
    Boolean duzenle = false;

    /**
     * Opens an empty add form: json stays null, so nothing is prefilled, and duzenle stays false.
     */
    public AdresEkleDialog(Activity act, String hangi_ekran) {
        super(act);
        this.act = act;
        this.hangi_ekran = hangi_ekran;

    }


    /**
     * Add mode with the form prefilled from json. When saving, the record's district and
     * neighbourhood are used unless the user picks another district.
     */
    public AdresEkleDialog(Activity act, JSONObject json, String hangi_ekran) {
        super(act);
        this.json = json;
        this.hangi_ekran = hangi_ekran;
        this.act = act;


    }

    /**
     * Edit mode when duzenle is true. json supplies the field values and the address and customer
     * numbers that the update request sends.
     */
    public AdresEkleDialog(Activity act, JSONObject json, String hangi_ekran, Boolean duzenle, String hangi_adress) {
        super(act);
        this.json = json;
        this.hangi_ekran = hangi_ekran;
        this.act = act;
        this.duzenle = duzenle;
        this.hangi_adress = hangi_adress;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adres_ekle);

        iptal = (Button) findViewById(R.id.btn_adres_ekle_iptal);
        btn_Adres_kaydet = (ButtonFlat) findViewById(R.id.btn_Adres_kaydet);
        edt_adress = (EditText) findViewById(R.id.edt_adress);
        edt_il = (TextView) findViewById(R.id.edt_il);
        edt_ilce = (TextView) findViewById(R.id.edt_ilce);
        edt_adres_baslıgı = (EditText) findViewById(R.id.edt_adres_baslığı);
        btn_kapat = (ButtonFlat) findViewById(R.id.btn_kapat);
        layout_ad_soyad = (LinearLayout) findViewById(R.id.layout_ad_soyad);
        edt_adres_isim = (EditText) findViewById(R.id.edt_adres_isim);
        edt_adres_soyad = (EditText) findViewById(R.id.edt_adres_soyad);
        tckimlik = (LinearLayout) findViewById(R.id.tckimlik);
        edt_tel_kimlik = (EditText) findViewById(R.id.edt_tel_kimlik);
        edt_kapı_no = (EditText) findViewById(R.id.edt_kapı_no);

        btn_kapat.setText("KAPAT");
        btn_kapat.setRippleSpeed(40f);

        btn_Adres_kaydet.setText("KAYDET");
        btn_Adres_kaydet.setRippleSpeed(40f);

        // A blocking spinner that cannot be cancelled, so the user cannot dismiss it while a
        // request is running. Each request path shows it just before it sends, and onResult
        // dismisses it on its result paths.
        materialProgres = new MaterialProgres(act);
        materialProgres.setCancelable(false);
        materialProgres.requestWindowFeature(Window.FEATURE_NO_TITLE);
        materialProgres.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // AllCaps turns typed and pasted text into upper case. The title, door number, address,
        // first name and last name therefore reach the service in capitals. The phone field has no
        // filter.
        edt_adres_baslıgı.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });

        edt_kapı_no.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });

        edt_adress.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });

        edt_adres_isim.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });

        edt_adres_soyad.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });

        if (ac != null) {
            pDialog = new ProgressDialog(ac);
            pDialog.setCancelable(false);

        } else {
            pDialog = new ProgressDialog(act);
            pDialog.setCancelable(false);
        }
        // This reads the door number field before the prefill further down sets it, so it holds
        // the field's initial text, not the record's CH_APT_NO.
        kapı_numarası = edt_kapı_no.getText().toString();

        // These two flags would keep the soft keyboard from opening for the dialog's text fields,
        // so they are cleared. ADJUST_RESIZE then shrinks the window so the fields stay visible
        // above the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        layout_ad_soyad.setVisibility(View.GONE);

        // hangi_ekran must not be null, because equals is called on it. "Gönderici" hides the name
        // and phone rows. Any other value shows them, and that visibility later decides which
        // checks AdresiFiyatHesaplamaEkranınaGetir runs.
        if (hangi_ekran.equals("Gönderici")) {
            layout_ad_soyad.setVisibility(View.GONE);
            tckimlik.setVisibility(View.GONE);
        } else {
            layout_ad_soyad.setVisibility(View.VISIBLE);
            tckimlik.setVisibility(View.VISIBLE);
        }

        // optString returns "" for a missing key, so keys absent from the record leave the
        // matching fields empty instead of failing.
        if (json != null) {

            if (layout_ad_soyad.getVisibility() == View.VISIBLE) {
                edt_adres_isim.setText(json.optString(""));
            }
            if (hangi_ekran.equals("Gönderici")) {
                edt_adress.setText(json.optString("TX_ADRES"));
                edt_il.setText(json.optString("il"));
                edt_ilce.setText(json.optString("CH_SPINNER"));
                edt_adres_baslıgı.setText(json.optString("adres_basligi"));
                il_kodu = json.optString("CD_IL_KOD");
                ilce_kod = json.optString("CD_ILCE_KOD");
                // The two screens store the address number under different keys. A sender record
                // uses gonderici_adres_numarası and a recipient record uses alıcı_adres_numarası.
                // Both read the customer number from alıcı_musteri_numarası.
                duzenle_adres_id = json.optString("gonderici_adres_numarası");
                // CH_SPINNER fills two things: the district label and the neighbourhood value kept
                // for edit mode.
                duzenle_adres_semt = json.optString("CH_SPINNER");
                duzenle_kisi_id = json.optString("alıcı_musteri_numarası");
                edt_adres_isim.setText(json.optString("CH_ADI"));
                edt_adres_soyad.setText(json.optString("CH_SOYADI"));
                edt_kapı_no.setText(json.optString("CH_APT_NO"));
            } else {
                edt_adress.setText(json.optString("TX_ADRES"));
                edt_il.setText(json.optString("il"));
                edt_ilce.setText(json.optString("CH_SPINNER"));
                edt_adres_baslıgı.setText(json.optString("adres_basligi"));
                il_kodu = json.optString("CD_IL_KOD");
                ilce_kod = json.optString("CD_ILCE_KOD");
                duzenle_adres_id = json.optString("alıcı_adres_numarası");
                duzenle_adres_semt = json.optString("CH_SPINNER");
                duzenle_kisi_id = json.optString("alıcı_musteri_numarası");
                edt_adres_isim.setText(json.optString("CH_ADI"));
                edt_adres_soyad.setText(json.optString("CH_SOYADI"));
                edt_kapı_no.setText(json.optString("CH_APT_NO"));
                // Only a recipient record prefills the phone, because the phone row is hidden on
                // the sender screen.
                edt_tel_kimlik.setText(json.optString("CH_CEP_TELEFON"));
            }
            // Saved in add mode without the district picker, the record's district and neighbourhood are sent.
            secilen_ilce = json.optString("ilce");
            secilen_semt = json.optString("CH_SPINNER");
        }


        // In add mode the district field stays disabled until request 1 returns the districts of a
        // picked province. In edit mode it stays enabled, because a tap there loads the list on
        // demand.
        if (!duzenle) {
            edt_ilce.setEnabled(false);
        }
        edt_kapı_no.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN is checked, so one press of Enter submits once, not once for
                // the press and again for the release. Returning true consumes the key so it
                // inserts no newline. Every other key returns false and types normally.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && ((KeyEvent.KEYCODE_ENTER == i || (KeyEvent.KEYCODE_DPAD_CENTER == i)))) {
                    AdresiFiyatHesaplamaEkranınaGetir();
                    return true;
                }
                return false;
            }
        });


        iptal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // cancel() closes the dialog without calling delegate, so nothing is saved or
                // passed back.
                cancel();
            }
        });

        btn_Adres_kaydet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdresiFiyatHesaplamaEkranınaGetir();
            }
        });

        btn_kapat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the close button through the cancel button's handler, so both ways of
                // closing behave the same.
                iptal.performClick();

            }
        });

        edt_il.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The old district is cleared so it cannot be submitted with a new province. The
                // district check in AdresiFiyatHesaplamaEkranınaGetir fails until a district is
                // chosen again.
                edt_ilce.setText("");

                // The "il" tag comes back as il_ilce in processFinish, which then looks up the
                // province code and requests the district list.
                Search_Activity SA = new Search_Activity(act, publicMethods.GelenSehirler, "il");
                SA.delegate = AdresEkleDialog.this;
                SA.show();

            }
        });

        edt_ilce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (duzenle) {
                    // The lists are cleared before a reload so that the entries from request 5
                    // replace the earlier ones and are not appended to them.
                    ilceler.clear();
                    ilce_kodları.clear();
                    materialProgres.show();
                    // Requests the districts of il_kodu. The reply arrives as request 5, which
                    // fills the lists and only then opens the picker.
                    String httpQuery = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=4&vil="
                            + il_kodu;

                    // Spaces are sent as %20 so that the query string stays one valid URL.
                    String query = httpQuery.replace(" ", "%20");
                    GetInformation gf = new GetInformation(act, query, 5);
                    gf.IServiceResult_i = AdresEkleDialog.this;

                } else {
                    // In add mode ilceler was already filled by request 1 after the province pick,
                    // so the picker opens right away.
                    il_ilce_bilgisi = "ilce";
                    Search_Activity SA = new Search_Activity(act, ilceler, il_ilce_bilgisi);
                    SA.delegate = AdresEkleDialog.this;
                    SA.show();
                }
            }
        });

    }

    /**
     * Checks the form in a fixed order: first and last name when shown, title, recipient phone,
     * address, province, then district. The first failure shows a message and returns before the
     * spinner or any request starts. After the checks it builds one of four requests, chosen by
     * duzenle and by the screen.
     */
    public void AdresiFiyatHesaplamaEkranınaGetir() {

        if (layout_ad_soyad.getVisibility() == View.VISIBLE) {
            // equals("") is the empty-field check. On the sender screen these name checks are
            // skipped entirely, because the row is hidden there.
            if (edt_adres_isim.getText().toString().equals("") || edt_adres_isim.getText().toString().equals(null)) {
                publicMethods.showMessageBox(act, "Lütfen bir isim giriniz.");
                return;
            }
            if (edt_adres_soyad.getText().toString().equals("") || edt_adres_soyad.getText().toString().equals(null)) {
                publicMethods.showMessageBox(act, "Lütfen bir soyisim giriniz.");
                return;
            }
        }

        if (edt_adres_baslıgı.getText().toString().equals("") || edt_adres_baslıgı.getText().toString().equals(null)) {
            publicMethods.showMessageBox(act, "Lütfen bir adres başlığı giriniz.");
            return;
        }

        if (!hangi_ekran.equals("Gönderici")) {
            // On the recipient screen the phone is optional, but a value that is present must be
            // 10 or 11 characters long. For example, "" and "5321234567" pass, while "532123" is
            // rejected. Only the length is checked here; the leading digits are checked when the
            // request is built.
            if (!edt_tel_kimlik.getText().toString().equals("") && !edt_tel_kimlik.getText().toString().equals(null) && edt_tel_kimlik.getText().toString().length() != 10 && edt_tel_kimlik.getText().toString().length() != 11) {
                publicMethods.showMessageBox(act, "Lütfen geçerli bir cep telefonu giriniz");
                return;

            }
        }
        if (edt_adress.getText().toString().equals("") || edt_adress.getText().toString().equals(null)) {
            publicMethods.showMessageBox(act, "Lütfen bir adres giriniz");
            return;
        }

        if (edt_il.getText().toString().equals("") || edt_il.getText().toString().equals(null)) {
            publicMethods.showMessageBox(act, "Lütfen bir il seçiniz");
            return;

        }
        if (edt_ilce.getText().toString().equals("") || edt_ilce.getText().toString().equals(null)) {
            publicMethods.showMessageBox(act, "Lütfen bir ilçe/semt seçiniz");
            return;
        }

        alıcı_tel_kimlik = edt_tel_kimlik.getText().toString();

        // Edit mode sends the MAD service with the existing adresno (request 4). Add mode sends
        // MAK for a sender (request 2) or AAK for a recipient (request 3).
        if (duzenle) {
            String url;
            icinde_kapı_numarası_olan_adres = edt_adress.getText().toString() + kapı_numarası;
            if (hangi_ekran.equals("Gönderici")) {

                materialProgres.show();

                String httpQuery = publicMethods.url + "adres=" +
                        edt_adress.getText().toString() + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + edt_ilce.getText().toString()
                        + "&adresilcekod=" + ilce_kod + "&adresilkod=" + il_kodu + "&adresisim=" + edt_adres_baslıgı.getText().toString() + "&adressemt=" + duzenle_adres_semt
                        + "&adrestur=Konut&format=json&intmusno=" + publicMethods.kullanıcı_id + "&adrestc=" + publicMethods.kullanıcı_tc_kimlik
                        + "&service=MAD&token=YOUR_API_TOKEN";

                String query = httpQuery.replace(" ", "%20") + "&adresno=" + duzenle_adres_id;

                // url_2 becomes the sent query. Each '&' in the address is replaced by %20 so it
                // cannot start a new parameter: "A & B" becomes "A %20 B" and then, after spaces
                // are encoded, "A%20%20%20B". For a sender, adressemt carries the district text,
                // adrestc is empty and adresceptel carries the logged-in user's phone.
                String url_2 = publicMethods.url + "adres=" + edt_adress.getText().toString().replace("&", "%20") + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + edt_ilce.getText().toString()
                        + "&adresilcekod=" + ilce_kod + "&adresilkod=" + il_kodu + "&adresisim=" + edt_adres_baslıgı.getText().toString() + "&adressemt=" + edt_ilce.getText().toString()
                        + "&adrestur=Konut&format=json&intmusno=" + publicMethods.kullanıcı_id
                        + "&adrestc=&kapino=" + edt_kapı_no.getText().toString() + "&adresceptel=" + publicMethods.kullanıcı_telefon
                        + "&service=MAD&adreskontroltoken=YOUR_API_TOKEN";

                // Spaces and hyphens become %20, and a run of tabs or line breaks collapses into a
                // single %20. For example, "12-3" becomes "12%203" and "A\n\nB" becomes "A%20B".
                // These replacements run over the whole URL, base address included.
                query = url_2.replaceAll(" ", "%20")
                        .replaceAll("-", "%20").replaceAll("[\\t\\n\\r]+", "%20");

                // adresno is appended after the replacements, so any hyphen or space in the
                // address number reaches the service unchanged.
                query += "&adresno=" + duzenle_adres_id;
                GetInformation gf = new GetInformation(act, query, 4);
                gf.IServiceResult_i = this;
            } else {
                String httpQuery;
                // An 11-character phone must start with '0' followed by '5'. The leading 0 is
                // dropped before sending: "05321234567" is sent as "5321234567", and "15321234567"
                // or "04321234567" shows the invalid-number message. A 10-character or empty value
                // passes unchanged.
                String tel_kimlik = edt_tel_kimlik.getText().toString();
                if (!tel_kimlik.equals("") && !tel_kimlik.equals(null)) {
                    if (tel_kimlik.length() == 11) {
                        String gsm;
                        gsm = String.valueOf(tel_kimlik.charAt(0));
                        if (!gsm.equals("0")) {
                            publicMethods.showMessageBox(act, "Lütfen geçerli bir telefon numarası giriniz.");
                            return;
                        } else {
                            tel_kimlik = tel_kimlik.substring(1);
                            gsm = String.valueOf(tel_kimlik.charAt(0));
                            if (!gsm.equals("5")) {
                                publicMethods.showMessageBox(act, "Lütfen geçerli bir telefon numarası giriniz.");
                                return;
                            }
                        }
                    }
                }
                // The spinner starts only after the phone check, so a rejected number never leaves
                // it showing.
                materialProgres.show();

                httpQuery = publicMethods.url + "adres=" +
                        edt_adress.getText().toString() + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + edt_ilce.getText().toString() + "&adresilcekod="
                        + ilce_kod + "&adresilkod=" + il_kodu + "&adresisim=" + edt_adres_baslıgı.getText().toString() + "&adressemt=" + duzenle_adres_semt
                        + "&adrestur=Konut&format=json&intmusno=" + duzenle_kisi_id + "&adrestc=" + alıcı_tc_kimlik
                        + "&service=MAD&token=YOUR_API_TOKEN";

                String query = httpQuery.replace(" ", "%20");
                url = httpQuery.replace(" ", "%20");

                // For a recipient update, intmusno is the record's customer number, not the
                // logged-in user. adresceptel is the phone with its leading 0 removed. The address
                // gets the same '&' replacement as on the sender screen.
                url = publicMethods.url + "adres=" +
                        edt_adress.getText().toString().replaceAll("&", "%20") + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + edt_ilce.getText().toString() + "&adresilcekod="
                        + ilce_kod + "&adresilkod=" + il_kodu + "&adresisim=" + edt_adres_baslıgı.getText().toString() + "&adressemt=" + edt_ilce.getText().toString()
                        + "&adrestur=Konut&format=json&intmusno=" + duzenle_kisi_id
                        + "&adrestc=&kapino=" + edt_kapı_no.getText().toString() + "&adresceptel=" + tel_kimlik
                        + "&service=MAD&token=YOUR_API_TOKEN";

                url = url.replaceAll(" ", "%20").replaceAll("-", "%20");
                url = url.replaceAll("[\\t\\n\\r]+", "%20");

                query = url;

                // As on the sender path, the address number is appended only after the hyphen and
                // whitespace replacements.
                query += "&adresno=" + duzenle_adres_id;

                GetInformation gf = new GetInformation(act, query, 4);
                gf.IServiceResult_i = this;
            }
        } else {
            // In add mode adresilce and adressemt come from secilen_ilce and secilen_semt. The
            // picker sets these, and so does the prefill record.
            if (hangi_ekran.equals("Gönderici")) {
                String httpQuery;
                materialProgres.show();

                httpQuery = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAK&adres=" +
                        edt_adress.getText().toString() + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod
                        + "&intmusno=" + publicMethods.kullanıcı_id + "&adresisim=" + edt_adres_baslıgı.getText().toString() + "&adrestur=Konut&adrestc=" + publicMethods.kullanıcı_tc_kimlik + "";

                String query = httpQuery.replace(" ", "%20");

                String url_2 = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAK&adres=" +
                        edt_adress.getText().toString().replaceAll("&", "%20") + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + secilen_ilce
                        + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod + "&intmusno="
                        + publicMethods.kullanıcı_id + "&adresisim=" + edt_adres_baslıgı.getText().toString() + "&adrestur=Konut&adrestc=" + publicMethods.kullanıcı_tc_kimlik + "&kapino=" + edt_kapı_no.getText().toString() + "";

                url_2 = url_2.replace(" ", "%20");
                // This url is the one sent. It uses the raw phone field text, which on the sender
                // screen is hidden, so it is either empty or left over from earlier input.
                String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAK&adres=" +
                        edt_adress.getText().toString().replaceAll("&", "%20") + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + secilen_ilce
                        + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod + "&intmusno="
                        + publicMethods.kullanıcı_id + "&adresisim=" + edt_adres_baslıgı.getText().toString() + "&adrestur=Konut&adrestc=&kapino=" + edt_kapı_no.getText().toString() + "&adresceptel="
                        + edt_tel_kimlik.getText().toString();

                // Same encoding as the update request: spaces and hyphens become %20, and any run
                // of tabs or line breaks becomes a single %20.
                url = url.replaceAll(" ", "%20").replaceAll("-", "%20");
                url = url.replaceAll("[\\t\\n\\r]+", "%20");
                GetInformation gf;
                // Request number 2 makes onResult read the reply as a MAK sender save.
                gf = new GetInformation(act, url, 2);
                gf.IServiceResult_i = this;


            } else {
                String url;
                // Same phone rule as the recipient update: an 11-character number must start "05",
                // and the 0 is stripped before sending.
                String tel_kimlik = edt_tel_kimlik.getText().toString();
                if (!tel_kimlik.equals("") && !tel_kimlik.equals(null)) {
                    if (tel_kimlik.length() == 11) {
                        String gsm;
                        gsm = String.valueOf(tel_kimlik.charAt(0));
                        if (!gsm.equals("0")) {
                            publicMethods.showMessageBox(act, "Lütfen geçerli bir telefon numarası giriniz.");
                            return;
                        } else {
                            tel_kimlik = tel_kimlik.substring(1);
                            gsm = String.valueOf(tel_kimlik.charAt(0));
                            if (!gsm.equals("5")) {
                                publicMethods.showMessageBox(act, "Lütfen geçerli bir telefon numarası giriniz.");
                                return;
                            }
                        }
                    }
                }
                String httpQuery;
                materialProgres.show();

                httpQuery = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=AAK&adres=" +
                        edt_adress.getText().toString() + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod
                        + "&adresisim=" + edt_adres_baslıgı.getText().toString()
                        + "&adrestur=Konut&anamusteri=" + publicMethods.kullanıcı_id
                        + "&ad=" + edt_adres_isim.getText().toString() + "&soyad=" + edt_adres_soyad.getText().toString()
                        + "&ip=" + publicMethods.cihaz_ip + "&adrestc=" + alıcı_tc_kimlik + "";

                String query = httpQuery.replace(" ", "%20");

                // url is the sent AAK query. anamusteri is the logged-in user, and ad, soyad, ip
                // and the normalised phone describe the new recipient. Before sending, this query
                // only encodes spaces and runs of tabs or line breaks, so '&' and '-' in typed
                // text go out as typed.
                url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=AAK&adres=" +
                        edt_adress.getText().toString() + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod
                        + "&adresisim=" + edt_adres_baslıgı.getText().toString()
                        + "&adrestur=Konut&anamusteri=" + publicMethods.kullanıcı_id
                        + "&ad=" + edt_adres_isim.getText().toString() + "&soyad=" + edt_adres_soyad.getText().toString()
                        + "&ip=" + publicMethods.cihaz_ip + "&adrestc=" + alıcı_tc_kimlik + "&kapino=" + edt_kapı_no.getText().toString() + "&adresceptel=" + tel_kimlik;

                url = url.replace(" ", "%20");
                url = url.replaceAll("[\\t\\n\\r]+", "%20");

                String url_2 = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=AAK&adres=" +
                        edt_adress.getText().toString().replaceAll("&", "%20") + "&adresil=" + edt_il.getText().toString() + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod
                        + "&adresisim=" + edt_adres_baslıgı.getText().toString()
                        + "&adrestur=Konut&anamusteri=" + publicMethods.kullanıcı_id
                        + "&ad=" + edt_adres_isim.getText().toString() + "&soyad=" + edt_adres_soyad.getText().toString()
                        + "&ip=" + publicMethods.cihaz_ip + "&adrestc=&kapino=" + edt_kapı_no.getText().toString() + "&adresceptel=" + edt_tel_kimlik.getText().toString();

                url_2 = url_2.replace(" ", "%20").replaceAll("-", "%20");
                url_2 = url_2.replaceAll("[\\t\\n\\r]+", "%20");
                // Request number 3 makes onResult read the reply as an AAK recipient save.
                GetInformation gf = new GetInformation(act, url, 3);
                gf.IServiceResult_i = this;
            }
        }
    }


    @Override
    public void processFinish(JSONObject jsonObject) {
        JSONObject gelen_il_ilcelerin_detayları = new JSONObject();
        String Gelen_il = jsonObject.optString("Gelen");
        if (jsonObject.optString("il_ilce").equals("il")) {
            // ilceler is cleared because a new province needs a new district list; request 1
            // refills it.
            ilceler.clear();
            edt_il.setText(Gelen_il);
            // Scans publicMethods.iller for an entry whose CH_IL_AD equals the chosen name and
            // takes its CD_IL_KOD. The last match wins, and with no match il_kodu keeps its
            // earlier value. A bad entry shows a message, but the scan still goes on.
            for (int i = 0; i < publicMethods.iller.length(); i++) {
                try {
                    gelen_il_ilcelerin_detayları = new JSONObject();
                    gelen_il_ilcelerin_detayları = publicMethods.iller.getJSONObject(i);
                    if (gelen_il_ilcelerin_detayları.optString("CH_IL_AD").equals(Gelen_il)) {
                        il_kodu = gelen_il_ilcelerin_detayları.optString("CD_IL_KOD");
                    }
                } catch (JSONException e) {
                    publicMethods.showMessageBox(act, "İl bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }
            }

            // Loads the province's districts as request 1, which also enables the district field
            // once the reply arrives.
            materialProgres.show();
            GetInformation gf = new GetInformation(act, publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=4&vil="
                    + il_kodu, 1);
            gf.IServiceResult_i = AdresEkleDialog.this;
        } else if (jsonObject.optString("il_ilce").equals("ilce")) {
            edt_ilce.setText(Gelen_il);
            // The picker lists CH_SEMT names, so the choice is matched on CH_SEMT. That match sets
            // the district code and the district and neighbourhood names sent by the add requests.
            // If two entries share a neighbourhood name, the last one wins.
            for (int i = 0; i < jsonarray_ilceler.length(); i++) {
                try {
                    gelen_il_ilcelerin_detayları = new JSONObject();
                    gelen_il_ilcelerin_detayları = jsonarray_ilceler.getJSONObject(i);
                    if (gelen_il_ilcelerin_detayları.optString("CH_SEMT").equals(Gelen_il)) {
                        ilce_kod = gelen_il_ilcelerin_detayları.optString("RF_ILCE_KOD");
                        secilen_ilce = gelen_il_ilcelerin_detayları.optString("CH_ILCE_AD");
                        secilen_semt = gelen_il_ilcelerin_detayları.optString("CH_SEMT");

                    }

                } catch (JSONException e) {
                    // On a malformed district entry the handler shows this message and returns at
                    // once, so any code found earlier in the scan stays as set.
                    publicMethods.showMessageBox(act, "Adres bilgileriniz kaydedildi fakat ekranda gösterirken bir hata oluştu. Lütfen ekranı yenileyerek tekrar deneyiniz.");
                    return;
                }
            }
        }
    }

    public String AdresOlustur(String... params) {
        StringBuilder adres = new StringBuilder();
        if (!CH_MAHALLE.equals("") && !CH_MAHALLE.equals(null)) {
            adres.append(CH_MAHALLE + " ");
        }
        if (CH_MEYDAN_BULVAR.equals("") && !CH_MEYDAN_BULVAR.equals(null)) {

        }

        return adres.toString();
    }

    @Override
    public void onResult(String result, int request_no) {
        // GetInformation reports a failed connection with this exact string in place of a reply.
        if (result.equals("bağlantı_hatası")) {
            materialProgres.dismiss();
            publicMethods.showMessageBox(act, "Bağlantı başarısız oldu.Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
            return;
        }
        try {
            // An empty reply falls through to the else branch at the end and shows the
            // update-failed message.
            if (!result.equals("") && !result.equals(null)) {
                JSONArray jsonarray;
                if (request_no == 1) {
                    edt_ilce.setEnabled(true);
                    // Kept so that processFinish can map a picked neighbourhood back to its codes
                    // later.
                    jsonarray_ilceler = new JSONArray(result);

                    for (int i = 0; i < jsonarray_ilceler.length(); i++) {
                        JSONObject json = new JSONObject();
                        json = jsonarray_ilceler.getJSONObject(i);
                        String ch_ilce_ad = json.optString("CH_ILCE_AD");
                        String rf_ilce_kod = json.optString("RF_ILCE_KOD");
                        String ch_semt = json.optString("CH_SEMT");
                        // The name and its code are appended in the same step, so they share an
                        // index in the two lists.
                        ilceler.add(ch_semt);
                        ilce_kodları.add(rf_ilce_kod);
                    }
                    materialProgres.dismiss();
                } else if (request_no == 2) {
                    jsonarray = new JSONArray(result);
                    // The status is read from the first element. If one of the listed codes comes
                    // back, the server's own message is shown to the user.
                    JSONObject json_durumDetay = jsonarray.getJSONObject(0);
                    String ch_durum_kodu_ilk = json_durumDetay.optString("durumKodu");
                    String ch_durum_mesaj_ilk = json_durumDetay.optString("durumMesaj");

                    if (ch_durum_kodu_ilk.equals("111 ") || ch_durum_kodu_ilk.equals("112") || ch_durum_kodu_ilk.equals("113")
                            || ch_durum_kodu_ilk.equals("114") || ch_durum_kodu_ilk.equals("115") || ch_durum_kodu_ilk.equals("116")
                            || ch_durum_kodu_ilk.equals("117") || ch_durum_kodu_ilk.equals("118")) {
                        materialProgres.dismiss();
                        publicMethods.showMessageBox(act, ch_durum_mesaj_ilk);
                        return;
                    }
                    if (jsonarray == null) {
                        publicMethods.showMessageBox(act, "Adres kaydedilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        materialProgres.dismiss();
                        return;
                    }
                    JSONObject json_ = jsonarray.optJSONObject(0);
                    String durum_kodu_ilk = json_.optString("durumKodu");
                    String durum_mesaj_ilk = json_.optString("durumMesaj");

                    // 408 gets its own message asking for a door number.
                    if (durum_kodu_ilk.equals("408")) {
                        materialProgres.dismiss();
                        publicMethods.showMessageBox(act,
                                "Adresin içinde kapı numarası olmadığı için adres kaydedilemedi. Lütfen kapı numarası giriniz.");
                        return;
                    } else if (!durum_kodu_ilk.equals("") && !durum_kodu_ilk.equals(null)) {
                        publicMethods.showMessageBox(act, "Adres bilgileri kaydedilemedi. Lütfen tekrar deneyiniz.");
                        materialProgres.dismiss();
                        return;
                    }

                    // MAK and Adres are required, and getJSONArray throws if either is missing.
                    // Koordinatlar is optional and is skipped when absent or null.
                    JSONArray json_arr = json_.getJSONArray("MAK");
                    JSONArray json_arr_kordinat = null;
                    if (!json_.isNull("Koordinatlar")) {
                        json_arr_kordinat = json_.getJSONArray("Koordinatlar");
                    }


                    JSONArray json_Adres = json_.getJSONArray("Adres");
                    if (json_arr == null) {

                        publicMethods.showMessageBox(act, "Adres kaydedilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        pDialog.dismiss();
                        return;
                    }

                    JSONObject json_kayıtlı_adres = new JSONObject();
                    // The first MAK entry has its own status, and 111 to 113 show the server's
                    // message.
                    json_kayıtlı_adres = json_arr.getJSONObject(0);
                    String ch_durum_kodu = json_kayıtlı_adres.optString("durumKodu");
                    String ch_durum_mesaj = json_kayıtlı_adres.optString("durumMesaj");
                    if (ch_durum_kodu.equals("111") || ch_durum_kodu.equals("112") || ch_durum_kodu.equals("113")) {
                        materialProgres.dismiss();
                        publicMethods.showMessageBox(act, ch_durum_mesaj);

                        return;
                    }

                    if (json_Adres == null) {
                        publicMethods.showMessageBox(act, "Adres kaydedilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        return;
                    }


                    JSONObject jsonadres_kayıtlı_adres = new JSONObject();
                    jsonadres_kayıtlı_adres = json_Adres.getJSONObject(0);

                    // Every field is copied from the first Adres entry, replacing whatever an
                    // earlier save left in it.
                    CH_MAHALLE = jsonadres_kayıtlı_adres.optString("CH_MAHALLE");
                    CH_MEYDAN_BULVAR = jsonadres_kayıtlı_adres.optString("CH_MEYDAN_BULVAR");
                    CH_CADDE = jsonadres_kayıtlı_adres.optString("CH_CADDE");
                    CH_SOKAK = jsonadres_kayıtlı_adres.optString("CH_SOKAK");
                    CH_APT_NO = jsonadres_kayıtlı_adres.optString("CH_APT_NO");
                    CH_SEMT = jsonadres_kayıtlı_adres.optString("CH_SEMT");
                    CH_BIRIM = jsonadres_kayıtlı_adres.optString("CH_BIRIM");
                    SQ_INTERNET_MUS_ADRES_NO = jsonadres_kayıtlı_adres.optString("SQ_MUSTERI_ADRES_NO");
                    SQ_INT_MUS_NO = jsonadres_kayıtlı_adres.optString("SQ_INT_MUS_NO");
                    CH_KISA_AD = jsonadres_kayıtlı_adres.optString("CH_KISA_AD");
                    CH_ADRES_TIPI = jsonadres_kayıtlı_adres.optString("LU_ADRES_TURU");
                    CH_ADI = jsonadres_kayıtlı_adres.optString("CH_ADI");
                    CH_FIRMA_ADI = jsonadres_kayıtlı_adres.optString("CH_FIRMA_ADI");
                    CH_TEL_CEP = jsonadres_kayıtlı_adres.optString("CH_TEL_CEP");
                    CH_TEL_EV = jsonadres_kayıtlı_adres.optString("CH_TEL_EV");
                    CH_TEL_IS = jsonadres_kayıtlı_adres.optString("CH_TEL_IS");
                    CH_SOYADI = jsonadres_kayıtlı_adres.optString("CH_SOYADI");
                    CH_IL_AD = jsonadres_kayıtlı_adres.optString("CH_IL_AD");
                    CH_ILCE_AD = jsonadres_kayıtlı_adres.optString("CH_ILCE_AD");
                    RF_VARIS_SUBE_KOD = jsonadres_kayıtlı_adres.optString("RF_SUBE_NO");
                    CD_IL_KOD = jsonadres_kayıtlı_adres.optString("CD_IL_KOD");
                    CD_ILCE_KOD = jsonadres_kayıtlı_adres.optString("CD_ILCE_KOD");
                    CH_SPINNER = jsonadres_kayıtlı_adres.optString("CH_SPINNER");
                    TX_ADRES = jsonadres_kayıtlı_adres.optString("TX_ADRES");
                    CH_CEP_TELEFON = jsonadres_kayıtlı_adres.optString("CH_CEP_TELEFON");
                    CH_APT_NO = jsonadres_kayıtlı_adres.optString("CH_APT_NO");
                    CH_SPINNER_ILCE = jsonadres_kayıtlı_adres.optString("CH_SPINNER_ILCE");
                    SUBE_AD = jsonadres_kayıtlı_adres.optString("SUBE_AD");


                    if (json_arr_kordinat != null) {
                        JSONObject jsonkordinat = json_arr_kordinat.getJSONObject(0);
                        // Decimal commas become dots: "41,0082" becomes "41.0082". Without
                        // Koordinatlar both values keep whatever they held before, which is null
                        // on a first save.
                        CH_LATITUDE = jsonkordinat.optString("LATITUDE").replace(",", ".");
                        CH_LONGITUDE = jsonkordinat.optString("LONGITUDE").replace(",", ".");
                    }


                    JSONObject gelen_il_ilcelerin_detayları = new JSONObject();
                    try {
                        String apt_no = "";
                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null)) {
                            apt_no = " NO " + CH_APT_NO;

                        }
                        // The display address is built from the parts, each separated by a space.
                        // For example, MAHALLE "A MAH", empty MEYDAN_BULVAR, CADDE "B CAD", SOKAK
                        // "C SK", APT "5", SEMT "X" and IL "Y" give "A MAH  B CAD C SK NO 5 X Y".
                        // An empty part still leaves its space behind.
                        String il_ilce = CH_SEMT + " " + CH_IL_AD;
                        String mahalle = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + apt_no + " ";
                        String mahalle_il_ilce = mahalle + il_ilce;


                        gelen_il_ilcelerin_detayları.put("Hangi Ekran", hangi_ekran);
                        // In this sender branch the title and province come from the server's
                        // CH_KISA_AD and CH_IL_AD. The recipient and update branches take them
                        // from the form instead.
                        gelen_il_ilcelerin_detayları.put("Adres Başlığı", CH_KISA_AD);
                        gelen_il_ilcelerin_detayları.put("Adres", mahalle_il_ilce);
                        gelen_il_ilcelerin_detayları.put("il", CH_IL_AD);
                        gelen_il_ilcelerin_detayları.put("il_kodu", il_kodu);
                        gelen_il_ilcelerin_detayları.put("ilçe", CH_ILCE_AD);
                        gelen_il_ilcelerin_detayları.put("semt", CH_SEMT);
                        gelen_il_ilcelerin_detayları.put("SQ_INTERNET_MUS_ADRES_NO", SQ_INTERNET_MUS_ADRES_NO);
                        gelen_il_ilcelerin_detayları.put("SQ_INT_MUS_NO", SQ_INT_MUS_NO);
                        gelen_il_ilcelerin_detayları.put("CD_IL_KOD", CD_IL_KOD);
                        gelen_il_ilcelerin_detayları.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gelen_il_ilcelerin_detayları.put("CH_ADI", CH_ADI);
                        gelen_il_ilcelerin_detayları.put("CH_SOYADI", CH_SOYADI);
                        gelen_il_ilcelerin_detayları.put("mahalle", mahalle);
                        gelen_il_ilcelerin_detayları.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gelen_il_ilcelerin_detayları.put("CH_LATITUDE", CH_LATITUDE);
                        gelen_il_ilcelerin_detayları.put("CH_LONGITUDE", CH_LONGITUDE);
                        gelen_il_ilcelerin_detayları.put("TX_ADRES", TX_ADRES);
                        gelen_il_ilcelerin_detayları.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gelen_il_ilcelerin_detayları.put("CH_APT_NO", CH_APT_NO);
                        gelen_il_ilcelerin_detayları.put("CH_SPINNER", CH_SPINNER);
                        gelen_il_ilcelerin_detayları.put("CH_SPINNER_ILCE", CH_SPINNER_ILCE);
                        gelen_il_ilcelerin_detayları.put("SUBE_AD", SUBE_AD);


                    } catch (JSONException e) {
                        // A failed put is only printed. The delegate still receives whatever keys
                        // were added before the failure.
                        e.printStackTrace();
                    }
                    // The result is handed over first and the dialog is closed after, so the
                    // caller has the address before the dialog goes away.
                    delegate.processFinish(gelen_il_ilcelerin_detayları);
                    cancel();
                    materialProgres.dismiss();
                } else if (request_no == 3) {
                    jsonarray = new JSONArray(result);
                    if (jsonarray == null) {
                        publicMethods.showMessageBox(act, "Adres kaydedilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        materialProgres.dismiss();
                        return;
                    }
                    JSONObject json_arr = jsonarray.optJSONObject(0);
                    String ch_durum_kodu = json_arr.optString("durumKodu");
                    String ch_durum_mesaj = json_arr.optString("durumMesaj");

                    // Statuses 401 to 411 show the server's message. Any other non-empty status
                    // shows the generic failure message, so a save counts as successful only with
                    // an empty status.
                    if (ch_durum_kodu.equals("401")
                            || ch_durum_kodu.equals("402")
                            || ch_durum_kodu.equals("403")
                            || ch_durum_kodu.equals("404")
                            || ch_durum_kodu.equals("405")
                            || ch_durum_kodu.equals("406")
                            || ch_durum_kodu.equals("407")
                            || ch_durum_kodu.equals("408")
                            || ch_durum_kodu.equals("409")
                            || ch_durum_kodu.equals("410")
                            || ch_durum_kodu.equals("411")) {
                        publicMethods.showMessageBox(act, ch_durum_mesaj);
                        materialProgres.dismiss();
                        return;
                    } else if (ch_durum_kodu.equals("408")) {
                        materialProgres.dismiss();
                        publicMethods.showMessageBox(ac, ch_durum_mesaj);
                        return;
                    } else if (!ch_durum_kodu.equals("") && !ch_durum_kodu.equals(null)) {
                        publicMethods.showMessageBox(act, "Adres bilgileri kaydedilemedi.Lütfen tekrar deneyiniz.");
                        materialProgres.dismiss();
                        return;

                    }
                    // As with MAK, the AAK and Adres arrays must be present, and coordinates are
                    // optional.
                    JSONArray json_arr_musteri = json_arr.getJSONArray("AAK");
                    JSONArray json_arr_kordinat = null;
                    if (!json_arr.isNull("Koordinatlar")) {
                        json_arr_kordinat = json_arr.getJSONArray("Koordinatlar");
                    }

                    JSONArray json_Adres = json_arr.getJSONArray("Adres");
                    if (json_arr_musteri == null) {
                        publicMethods.showMessageBox(act, "Alıcı adresi kaydedilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        materialProgres.dismiss();
                        return;
                    }

                    JSONObject json_kayıtlı_adres = new JSONObject();
                    json_kayıtlı_adres = json_arr_musteri.getJSONObject(0);
                    // The first AAK entry has its own status. Codes 401 to 406 stop the save with
                    // the recipient-failed message.
                    durumKodu = json_kayıtlı_adres.optString("durumKodu");

                    if (durumKodu.equals("401")
                            || durumKodu.equals("402")
                            || durumKodu.equals("403")
                            || durumKodu.equals("404")
                            || durumKodu.equals("405")
                            || durumKodu.equals("406")) {
                        materialProgres.dismiss();
                        publicMethods.showMessageBox(act, "Alıcı adres bilgileri kaydedilemedi. Lütfen tekrar deneyiniz.");
                        return;
                    }

                    if (json_Adres == null) {
                        publicMethods.showMessageBox(act, "Adres kaydedilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        return;
                    }

                    JSONObject jsonadres_kayıtlı_adres = new JSONObject();
                    jsonadres_kayıtlı_adres = json_Adres.getJSONObject(0);

                    // The same field copy as the sender save, again from the first Adres entry.
                    CH_MAHALLE = jsonadres_kayıtlı_adres.optString("CH_MAHALLE");
                    CH_MEYDAN_BULVAR = jsonadres_kayıtlı_adres.optString("CH_MEYDAN_BULVAR");
                    CH_CADDE = jsonadres_kayıtlı_adres.optString("CH_CADDE");
                    CH_SOKAK = jsonadres_kayıtlı_adres.optString("CH_SOKAK");
                    CH_APT_NO = jsonadres_kayıtlı_adres.optString("CH_APT_NO");
                    CH_SEMT = jsonadres_kayıtlı_adres.optString("CH_SEMT");
                    CH_BIRIM = jsonadres_kayıtlı_adres.optString("CH_BIRIM");
                    SQ_INTERNET_MUS_ADRES_NO = jsonadres_kayıtlı_adres.optString("SQ_MUSTERI_ADRES_NO");
                    SQ_INT_MUS_NO = jsonadres_kayıtlı_adres.optString("SQ_INT_MUS_NO");
                    CH_KISA_AD = jsonadres_kayıtlı_adres.optString("CH_KISA_AD");
                    CH_ADRES_TIPI = jsonadres_kayıtlı_adres.optString("LU_ADRES_TURU");
                    CH_ADI = jsonadres_kayıtlı_adres.optString("CH_ADI");
                    CH_FIRMA_ADI = jsonadres_kayıtlı_adres.optString("CH_FIRMA_ADI");
                    CH_TEL_CEP = jsonadres_kayıtlı_adres.optString("CH_TEL_CEP");
                    CH_TEL_EV = jsonadres_kayıtlı_adres.optString("CH_TEL_EV");
                    CH_TEL_IS = jsonadres_kayıtlı_adres.optString("CH_TEL_IS");
                    CH_SOYADI = jsonadres_kayıtlı_adres.optString("CH_SOYADI");
                    CH_IL_AD = jsonadres_kayıtlı_adres.optString("CH_IL_AD");
                    CH_ILCE_AD = jsonadres_kayıtlı_adres.optString("CH_ILCE_AD");
                    RF_VARIS_SUBE_KOD = jsonadres_kayıtlı_adres.optString("RF_SUBE_NO");
                    CD_IL_KOD = jsonadres_kayıtlı_adres.optString("CD_IL_KOD");
                    CD_ILCE_KOD = jsonadres_kayıtlı_adres.optString("CD_ILCE_KOD");
                    CH_SPINNER = jsonadres_kayıtlı_adres.optString("CH_SPINNER");
                    TX_ADRES = jsonadres_kayıtlı_adres.optString("TX_ADRES");
                    CH_CEP_TELEFON = jsonadres_kayıtlı_adres.optString("CH_CEP_TELEFON");
                    CH_APT_NO = jsonadres_kayıtlı_adres.optString("CH_APT_NO");
                    CH_SPINNER_ILCE = jsonadres_kayıtlı_adres.optString("CH_SPINNER_ILCE");
                    SUBE_AD = jsonadres_kayıtlı_adres.optString("SUBE_AD");

                    if (json_arr_kordinat != null) {
                        JSONObject jsonkordinat = json_arr_kordinat.getJSONObject(0);
                        CH_LATITUDE = jsonkordinat.optString("LATITUDE").replace(",", ".");
                        CH_LONGITUDE = jsonkordinat.optString("LONGITUDE").replace(",", ".");
                    }


                    JSONObject gelen_il_ilcelerin_detayları = new JSONObject();
                    try {
                        String apt_no = "";
                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null)) {
                            apt_no = " NO " + CH_APT_NO;

                        }
                        String il_ilce = CH_SEMT + " " + CH_IL_AD;
                        String mahalle = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + apt_no + " ";
                        String mahalle_il_ilce = mahalle + il_ilce;

                        gelen_il_ilcelerin_detayları.put("Hangi Ekran", hangi_ekran);
                        // Unlike the sender save, the title and province are the text shown in the
                        // form, and the result also carries CH_HANGI_ADRES.
                        gelen_il_ilcelerin_detayları.put("Adres Başlığı", edt_adres_baslıgı.getText().toString());
                        gelen_il_ilcelerin_detayları.put("Adres", mahalle_il_ilce);
                        gelen_il_ilcelerin_detayları.put("il", edt_il.getText().toString());
                        gelen_il_ilcelerin_detayları.put("il_kodu", il_kodu);
                        gelen_il_ilcelerin_detayları.put("semt", CH_SEMT);
                        gelen_il_ilcelerin_detayları.put("ilçe", CH_ILCE_AD);
                        gelen_il_ilcelerin_detayları.put("SQ_INTERNET_MUS_ADRES_NO", SQ_INTERNET_MUS_ADRES_NO);
                        gelen_il_ilcelerin_detayları.put("SQ_INT_MUS_NO", SQ_INT_MUS_NO);
                        gelen_il_ilcelerin_detayları.put("CH_HANGI_ADRES", hangi_adress);
                        gelen_il_ilcelerin_detayları.put("CD_IL_KOD", CD_IL_KOD);
                        gelen_il_ilcelerin_detayları.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gelen_il_ilcelerin_detayları.put("CH_ADI", CH_ADI);
                        gelen_il_ilcelerin_detayları.put("CH_SOYADI", CH_SOYADI);
                        gelen_il_ilcelerin_detayları.put("mahalle", mahalle);
                        gelen_il_ilcelerin_detayları.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gelen_il_ilcelerin_detayları.put("CH_LATITUDE", CH_LATITUDE);
                        gelen_il_ilcelerin_detayları.put("CH_LONGITUDE", CH_LONGITUDE);
                        gelen_il_ilcelerin_detayları.put("TX_ADRES", TX_ADRES);
                        gelen_il_ilcelerin_detayları.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gelen_il_ilcelerin_detayları.put("CH_APT_NO", CH_APT_NO);
                        gelen_il_ilcelerin_detayları.put("CH_SPINNER", CH_SPINNER);
                        gelen_il_ilcelerin_detayları.put("CH_SPINNER_ILCE", CH_SPINNER_ILCE);
                        gelen_il_ilcelerin_detayları.put("SUBE_AD", SUBE_AD);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The same order as the sender save: first the delegate, then cancel, then the
                    // spinner is dismissed.
                    delegate.processFinish(gelen_il_ilcelerin_detayları);
                    cancel();
                    materialProgres.dismiss();

                } else if (request_no == 4) {
                    jsonarray = new JSONArray(result);
                    if (jsonarray == null) {
                        publicMethods.showMessageBox(act, "Adres güncellenirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        materialProgres.dismiss();
                        return;
                    }
                    JSONObject json_arr = jsonarray.optJSONObject(0);
                    String ch_durum_kodu = json_arr.optString("durumKodu");
                    String ch_durum_mesaj = json_arr.optString("durumMesaj");
                    // Statuses 141 to 150 show the server's message, and any other non-empty
                    // status shows the generic update failure.
                    if (ch_durum_kodu.equals("141")
                            || ch_durum_kodu.equals("142")
                            || ch_durum_kodu.equals("143")
                            || ch_durum_kodu.equals("144")
                            || ch_durum_kodu.equals("145")
                            || ch_durum_kodu.equals("146")
                            || ch_durum_kodu.equals("147")
                            || ch_durum_kodu.equals("148")
                            || ch_durum_kodu.equals("149")
                            || ch_durum_kodu.equals("150")) {
                        materialProgres.dismiss();
                        publicMethods.showMessageBox(act, ch_durum_mesaj);
                        return;
                    } else if (!ch_durum_kodu.equals("") && !ch_durum_kodu.equals(null)) {
                        publicMethods.showMessageBox(act, "Adres bilgileri güncellenemedi. Lütfen tekrar deneyiniz.");
                        materialProgres.dismiss();
                        return;
                    }
                    JSONArray json_arr_musteri = json_arr.getJSONArray("MAD");
                    JSONArray json_arr_kordinat = null;
                    if (!json_arr.isNull("Koordinatlar")) {
                        json_arr_kordinat = json_arr.getJSONArray("Koordinatlar");
                    }


                    // Only the Adres array feeds the result. It must be present, or getJSONArray
                    // throws and the final catch shows its message.
                    JSONArray json_Adres = json_arr.getJSONArray("Adres");
                    if (json_Adres == null) {
                        publicMethods.showMessageBox(act, "Adres güncellenirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                        return;
                    }

                    JSONObject jsonadres_kayıtlı_adres = new JSONObject();
                    jsonadres_kayıtlı_adres = json_Adres.getJSONObject(0);

                    CH_MAHALLE = jsonadres_kayıtlı_adres.optString("CH_MAHALLE");
                    CH_MEYDAN_BULVAR = jsonadres_kayıtlı_adres.optString("CH_MEYDAN_BULVAR");
                    CH_CADDE = jsonadres_kayıtlı_adres.optString("CH_CADDE");
                    CH_SOKAK = jsonadres_kayıtlı_adres.optString("CH_SOKAK");
                    CH_APT_NO = jsonadres_kayıtlı_adres.optString("CH_APT_NO");
                    CH_SEMT = jsonadres_kayıtlı_adres.optString("CH_SEMT");
                    CH_BIRIM = jsonadres_kayıtlı_adres.optString("CH_BIRIM");
                    SQ_INTERNET_MUS_ADRES_NO = jsonadres_kayıtlı_adres.optString("SQ_MUSTERI_ADRES_NO");
                    SQ_INT_MUS_NO = jsonadres_kayıtlı_adres.optString("SQ_INT_MUS_NO");
                    CH_KISA_AD = jsonadres_kayıtlı_adres.optString("CH_KISA_AD");
                    CH_ADRES_TIPI = jsonadres_kayıtlı_adres.optString("LU_ADRES_TURU");
                    CH_ADI = jsonadres_kayıtlı_adres.optString("CH_ADI");
                    CH_FIRMA_ADI = jsonadres_kayıtlı_adres.optString("CH_FIRMA_ADI");
                    CH_TEL_CEP = jsonadres_kayıtlı_adres.optString("CH_TEL_CEP");
                    CH_TEL_EV = jsonadres_kayıtlı_adres.optString("CH_TEL_EV");
                    CH_TEL_IS = jsonadres_kayıtlı_adres.optString("CH_TEL_IS");
                    CH_SOYADI = jsonadres_kayıtlı_adres.optString("CH_SOYADI");
                    CH_IL_AD = jsonadres_kayıtlı_adres.optString("CH_IL_AD");
                    CH_ILCE_AD = jsonadres_kayıtlı_adres.optString("CH_ILCE_AD");
                    RF_VARIS_SUBE_KOD = jsonadres_kayıtlı_adres.optString("RF_SUBE_NO");
                    CD_IL_KOD = jsonadres_kayıtlı_adres.optString("CD_IL_KOD");
                    CD_ILCE_KOD = jsonadres_kayıtlı_adres.optString("CD_ILCE_KOD");
                    CH_SPINNER = jsonadres_kayıtlı_adres.optString("CH_SPINNER");
                    TX_ADRES = jsonadres_kayıtlı_adres.optString("TX_ADRES");
                    CH_CEP_TELEFON = jsonadres_kayıtlı_adres.optString("CH_CEP_TELEFON");
                    CH_APT_NO = jsonadres_kayıtlı_adres.optString("CH_APT_NO");
                    CH_SPINNER_ILCE = jsonadres_kayıtlı_adres.optString("CH_SPINNER_ILCE");
                    SUBE_AD = jsonadres_kayıtlı_adres.optString("SUBE_AD");

                    if (json_arr_kordinat != null) {
                        JSONObject jsonkordinat = json_arr_kordinat.getJSONObject(0);
                        CH_LATITUDE = jsonkordinat.optString("LATITUDE").replace(",", ".");
                        CH_LONGITUDE = jsonkordinat.optString("LONGITUDE").replace(",", ".");
                    }


                    JSONObject gelen_il_ilcelerin_detayları = new JSONObject();
                    try {
                        String apt_no = "";
                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null)) {
                            apt_no = " NO " + CH_APT_NO;
                        }
                        String il_ilce = CH_SEMT + " " + CH_IL_AD;
                        String mahalle = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + apt_no + " ";
                        String mahalle_il_ilce = mahalle + il_ilce;

                        // An update result adds the form's first and last name, and also
                        // CH_DUZENLE set to "düzenle" so the receiver can tell an edit from a new
                        // address.
                        gelen_il_ilcelerin_detayları.put("adres_isim", edt_adres_isim.getText().toString());
                        gelen_il_ilcelerin_detayları.put("adres_soyad", edt_adres_soyad.getText().toString());
                        gelen_il_ilcelerin_detayları.put("Hangi Ekran", hangi_ekran);
                        gelen_il_ilcelerin_detayları.put("Adres Başlığı", edt_adres_baslıgı.getText().toString());
                        gelen_il_ilcelerin_detayları.put("Adres", mahalle_il_ilce);
                        gelen_il_ilcelerin_detayları.put("il", edt_il.getText().toString());
                        gelen_il_ilcelerin_detayları.put("il_kodu", il_kodu);
                        gelen_il_ilcelerin_detayları.put("semt", CH_SEMT);
                        gelen_il_ilcelerin_detayları.put("ilçe", CH_ILCE_AD);
                        gelen_il_ilcelerin_detayları.put("SQ_INTERNET_MUS_ADRES_NO", SQ_INTERNET_MUS_ADRES_NO);
                        gelen_il_ilcelerin_detayları.put("SQ_INT_MUS_NO", SQ_INT_MUS_NO);
                        gelen_il_ilcelerin_detayları.put("CH_DUZENLE", "düzenle");
                        gelen_il_ilcelerin_detayları.put("CH_HANGI_ADRES", hangi_adress);
                        gelen_il_ilcelerin_detayları.put("CD_IL_KOD", CD_IL_KOD);
                        gelen_il_ilcelerin_detayları.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gelen_il_ilcelerin_detayları.put("CH_ADI", CH_ADI);
                        gelen_il_ilcelerin_detayları.put("CH_SOYADI", CH_SOYADI);
                        gelen_il_ilcelerin_detayları.put("mahalle", mahalle);
                        gelen_il_ilcelerin_detayları.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gelen_il_ilcelerin_detayları.put("CH_LATITUDE", CH_LATITUDE);
                        gelen_il_ilcelerin_detayları.put("CH_LONGITUDE", CH_LONGITUDE);
                        gelen_il_ilcelerin_detayları.put("TX_ADRES", TX_ADRES);
                        gelen_il_ilcelerin_detayları.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gelen_il_ilcelerin_detayları.put("CH_APT_NO", CH_APT_NO);
                        gelen_il_ilcelerin_detayları.put("CH_SPINNER", CH_SPINNER);
                        gelen_il_ilcelerin_detayları.put("CH_SPINNER_ILCE", CH_SPINNER_ILCE);
                        gelen_il_ilcelerin_detayları.put("SUBE_AD", SUBE_AD);

                        // The toast sits inside the try after all the puts, so it is skipped if
                        // one of them throws.
                        publicMethods.showToast(act, "Adres bilgileriniz başarı ile güncellendi.");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    delegate.processFinish(gelen_il_ilcelerin_detayları);
                    cancel();
                    materialProgres.dismiss();

                } else {
                    // Does the same list filling as request 1, then opens the district picker
                    // right away. The field is not re-enabled here, because in edit mode it was
                    // never disabled.
                    if (request_no == 5) {
                        jsonarray_ilceler = new JSONArray(result);

                        for (int i = 0; i < jsonarray_ilceler.length(); i++) {
                            JSONObject json = new JSONObject();
                            json = jsonarray_ilceler.getJSONObject(i);
                            String ch_ilce_ad = json.optString("CH_ILCE_AD");
                            String rf_ilce_kod = json.optString("RF_ILCE_KOD");
                            String ch_semt = json.optString("CH_SEMT");
                            ilceler.add(ch_semt);
                            ilce_kodları.add(rf_ilce_kod);
                        }
                        materialProgres.dismiss();
                        // The "ilce" tag sends the choice to processFinish's district branch.
                        il_ilce_bilgisi = "ilce";
                        Search_Activity SA = new Search_Activity(act, ilceler, il_ilce_bilgisi);
                        SA.delegate = this;
                        SA.show();

                    }
                }
            } else {
                // This branch is reached for any request number whose reply came back empty.
                materialProgres.dismiss();
                publicMethods.showMessageBox(act, "Adres güncellenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
                return;
            }
        } catch (Exception ex) {
            // Any exception while the reply is handled ends up here. The spinner is dismissed and
            // the dialog stays open, so the user can correct the form and try again.
            materialProgres.dismiss();
            publicMethods.showMessageBox(act, "Adres bilgilerinizi kontrol ediniz.");
            return;
        }
    }
}
