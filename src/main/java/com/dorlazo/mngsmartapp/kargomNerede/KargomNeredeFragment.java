/*
 * Lets the user look up a shipment by number and shows its state on one of three panels in a
 * single layout: a search panel, a result panel with five stage images, and an arrival-branch
 * panel with that branch's name, address and phone. A search starts from a search button, from the
 * Enter or D-pad centre key in any of the three input boxes, or from a tap on a history row. Each
 * one builds a query URL, shows the progress dialog and hands the URL to GetInformation, with
 * request code 1, or 3 for history lookups. onResult, the IServiceResult callback registered on
 * each request, parses the first JSON object, copies its fields into the String fields, picks a
 * panel from Hareket_Turu_Mobil and records the shipment number. History is a Gson-encoded list of
 * AramaListesi stored under KARGOM_NEREDE_LOG in the default SharedPreferences; AramalarıKaydet
 * writes it most recent first, and the loaders refill the shared aramaListesi field, whose
 * positions the row click handlers use.
 */
package com.dorlazo.mngsmartapp.kargomNerede;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.gecmisKargolar.GecmisKargolarDialog;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IServiceResult through onResult, which each GetInformation request is pointed at by
 * setting its IServiceResult_i field to this fragment. Implements AscynResponse through
 * processFinish, which GecmisAramalarDialog reaches through its delegate field.
 */
public class KargomNeredeFragment extends Fragment implements IServiceResult, AscynResponse {
    /**
     * Inserted into every query URL as the token parameter, ahead of the format, service, vno and
     * intmusno parameters.
     */
    private static final String API_TOKEN = "YOUR_API_TOKEN";

    /**
     * Root view width and height. Both stay 0 until the runnable posted in onCreateView runs after
     * the first layout pass.
     */
    int Ekran_Genişliği;
    int Ekran_Yüksekligi;
    /**
     * Size of the Sayın_Müsteri layout, read the same way once layout has happened.
     */
    int popupwindow_width;
    int popupwindow_height;
    ScrollView scrollview_varis_subesi_ekrani;
    ScrollView scrollview_arama_sonuc_ekrani;
    TextView Varis_Subesi_Ekranı_Sube_Adi;
    TextView Varıs_Subesi_Ekranı_Sube_Adresi;
    TextView Varıs_Subesi_Ekranı_Sube_Telefonu;
    ImageView img_varis_subesi_teslim_edildi;
    ImageView img_varis_subesi_tasima_durumunda;
    ImageView img_varıs_subesi_gonderi_gonderi_hazirlanıyor;
    ImageView img_varis_subesi_dagitimda;
    PopupWindow popupwindow;
    /**
     * Progress dialog shown before each request and dismissed in onResult. onCreateView creates it
     * as non-cancelable.
     */
    MaterialProgres pDialog;
    Animation animmation_down;
    ImageView telefon_kargom_nerede;
    LayoutInflater inflater;
    View mainview;
    Tracker t;

    TextView subviewText;
    TextView CikisSubesi, TeslimBirimi;
    TextView CikisSubesiAdresi, TeslimBirimiAdresi;

    LinearLayout Sayın_Müsteri;

    /**
     * The three panels. AramaEkranınıGöster, AramaSonucEkranınıGöster and
     * VarışSubesiDetayEkranınıGöster each make one of them visible and hide the other two, so only
     * one shows at a time.
     */
    LinearLayout GönderiAramaEkranı,Arama_Sonuc_Ekranı,Varış_Şubesi_Ekranı;
    Button GönderiAramaEkranı_btn_arama;
    /**
     * Stage images. For the current stage, onResult sets a buyuk_turuncu_* drawable on that image
     * and buyuk_gri_* drawables on the rest of the panel.
     */
    ImageView AramaSonuçEkranı_Gönderiniz_Hazırlanıyor, AramaSonuçEkranı_Taşıma_Durumunda,AramaSonuçEkranı_Varış_Şubesinde,AramaSonuçEkranı_Dağıtımda,AramaSonuçEkranı_Sonuçlandı,VarışŞubesiEkranı_Gönderiniz_Hazırlanıyor,VarışŞubesiEkranı_Taşıma_Durumunda,VarışŞubesiEkranı_Varış_Şubesinde,VarışŞubesiEkranı_Dağıtımda,VarışŞubesiEkranı_Sonuçlandı;
    FrameLayout anaEkran;
    LinearLayout AramaSonuçEkranı_Layout_Sonuçlandı;
    /**
     * Input boxes on the search, result and arrival-branch panels. Each has an AllCaps filter and
     * an Enter-key listener that starts a search.
     */
    EditText edt_kargom_nerede, Arama_Sonuc_edt_kargom_nerede,Varıs_Subesi_edt_kargom_nerede;
    Button Arama_Sonuc_btn_arama;
    Button Varıs_Subesi_btn_arama;
    TextView Arama_Sonuc_kargo_bilgiler_detay;

    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * Element 0 of the last parsed response array, kept for request codes 1 and 3.
     */
    JSONObject jsonobj;
    /**
     * Default SharedPreferences and one editor, both taken once in onCreateView. AramalarıKaydet
     * reuses that editor for every write to KARGOM_NEREDE_LOG.
     */
    SharedPreferences preferences1;
    SharedPreferences.Editor editor1;

    /**
     * History rows shared by all three history list views and by AramalarıKaydet. Every loader
     * replaces this list with a fresh decode of KARGOM_NEREDE_LOG, so a row position refers to
     * whatever was loaded last.
     */
    List<AramaListesi> aramaListesi;
    /**
     * url holds the raw query. url2 is the same string with each space replaced by %20, and it is
     * the one handed to GetInformation.
     */
    String url;
    String url2;
    ListView liste_gecmis_arama_yapılan_kargolar;

    TextView txt_arama_sonuc_teslim_edildi, txt_gonderici_adi, txt_varis_subesi_teslim_edildi;
    EditText arama_sonuc_ekrani_teslim_edildi, varıs_subesi_ekranı_teslim_edildi;
    ListView arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar,varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar;
    LinearLayout arama_sonuc_ekrani_layout_gecmis_arama_yapılan_kargolar,varis_subesi_ekrani_layout_gecmis_arama_yapılan_kargolar;

    LinearLayout arama_ekrani_liste_gecmis_arama_yapılan_kargolar;
    LinearLayout kurye_cagir_ekrani;

    //Geçmiş aramalar düğmeleri ve alanları
    ButtonRectangle gonderi_arama_ekrani_btn_btn_gecmis_kargolar,varış_subesi_ekranı_btn_gecmis_kargolar,arama_sonuc_ekranı_btn_gecmis_kargolar;
    LinearLayout gonderi_arama_ekranı_layout_gecmis_aramalarim,varış_subesi_ekranı_layout_gecmis_aramalarim,arama_sonuc_ekranı_layout_gecmis_aramalarim;

    ArrayList<String> list_gecmis_aramalar = new ArrayList<String>();
    ArrayList<String> list_gecmis_aramalar2 = new ArrayList<String>();

    //Bilgiler

    String Teslim_Tarihi,Teslim_Saati,Teslim_Birimi,Teslim_Birimi_Adres,Teslim_Birimi_Telefon,Teslim_Birimi_LON,Teslim_Birimi_LAT,Teslim_Alan;
    /**
     * Shipment number in play. A history tap sets it, each code-1 response overwrites it with its
     * own Fatura_No field, and AramalarıKaydet reads it, so history stores the number as the
     * service returns it.
     */
    String Fatura_No;
    String Cikis_Birimi,Cikis_Birimi_Adres,Cikis_Birimi_Telefon,Cikis_Birimi_LON,Cikis_Birimi_LAT;
    String Cikis_Tarihi;
    String Hareket_Tarihi;
    String Hareket_Saati;
    String Hareket_Turu;
    String Hareket_Aciklama;
    /**
     * Stage code from the response, and onResult switches on it. Codes 1, 2 and 4 to 8 use the
     * result panel, 3 uses the arrival-branch panel, and any other value returns to the search
     * panel.
     */
    String Hareket_Turu_Mobil;
    String Gonderici_Musteri;

    /**
     * Both buttons call the same fixed tel: number written in their click handlers.
     */
    LinearLayout telefon_button,telefon_button1;

    /**
     * Inflates the layout, binds the views, wires the listeners, starts on the search panel and
     * loads stored history into the search panel's list. Preferences and aramaListesi are set up
     * before any listener or loader can use them, and AramaEkranınıGöster runs only after
     * edt_kargom_nerede and the panels are bound.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater Inflater, ViewGroup Container, Bundle savedInstanceState) {
        final View v = Inflater.inflate(R.layout.fragment_kargom_nerede, Container, false);

        preferences1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor1 = preferences1.edit();

        // Starts empty so that AramalarıKaydet has a list to add the first entry to when nothing
        // is stored yet. GecmisAramaListesiGetir replaces it when history exists.
        aramaListesi = new ArrayList<AramaListesi>();

        liste_gecmis_arama_yapılan_kargolar = (ListView) v.findViewById(R.id.liste_gecmis_arama_yapılan_kargolar);
        arama_ekrani_liste_gecmis_arama_yapılan_kargolar = (LinearLayout) v.findViewById(R.id.arama_ekrani_liste_gecmis_arama_yapılan_kargolar);
        // The search panel's history container starts visible, as does the arrival-branch panel's
        // container further down. The result panel's container keeps whatever visibility the
        // layout gives it.
        arama_ekrani_liste_gecmis_arama_yapılan_kargolar.setVisibility(View.VISIBLE);
        arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar = (ListView) v.findViewById(R.id.arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar);
        arama_sonuc_ekrani_layout_gecmis_arama_yapılan_kargolar = (LinearLayout) v.findViewById(R.id.arama_sonuc_ekrani_layout_gecmis_arama_yapılan_kargolar);
        varis_subesi_ekrani_layout_gecmis_arama_yapılan_kargolar = (LinearLayout) v.findViewById(R.id.varis_subesi_ekrani_layout_gecmis_arama_yapılan_kargolar);
        varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar = (ListView) v.findViewById(R.id.varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar);

        ////////////Fragment Layoutları///////
        GönderiAramaEkranı = (LinearLayout) v.findViewById(R.id.Gönderi_Arama_Ekranı);
        Varış_Şubesi_Ekranı = (LinearLayout) v.findViewById(R.id.Varış_Şubesi_Ekranı);
        Arama_Sonuc_Ekranı = (LinearLayout) v.findViewById(R.id.Arama_Sonuc_Ekranı);
        GönderiAramaEkranı_btn_arama = (Button) v.findViewById(R.id.btn_arama);
        AramaSonuçEkranı_Varış_Şubesinde = (ImageView) v.findViewById(R.id.AramaSonuçEkranı_Varış_Şubesinde);
        anaEkran = (FrameLayout) v.findViewById(R.id.ana_ekran);
        AramaSonuçEkranı_Layout_Sonuçlandı = (LinearLayout) v.findViewById(R.id.AramaSonuçEkranı_Layout_Sonuçlandı);
        Sayın_Müsteri = (LinearLayout) v.findViewById(R.id.Sayın_Müsteri_Ekranı);
        Varis_Subesi_Ekranı_Sube_Adi = (TextView) v.findViewById(R.id.Varıs_Subesi_Ekranı_Sube_Adi);
        Varıs_Subesi_Ekranı_Sube_Telefonu = (TextView) v.findViewById(R.id.Varis_Subesi_Ekranı_Sube_Telefonu);
        Varıs_Subesi_Ekranı_Sube_Adresi = (TextView) v.findViewById(R.id.Varis_Subesi_Ekranı_Sube_Adresi);
        Varıs_Subesi_btn_arama = (Button) v.findViewById(R.id.Varıs_Subesi_btn_arama);


        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor = (ImageView) v.findViewById(R.id.AramaSonuçEkranı_Gönderiniz_Hazırlanıyor);
        AramaSonuçEkranı_Taşıma_Durumunda = (ImageView) v.findViewById(R.id.AramaSonuçEkranı_Taşıma_Durumunda);
        AramaSonuçEkranı_Varış_Şubesinde = (ImageView) v.findViewById(R.id.AramaSonuçEkranı_Varış_Şubesinde);
        AramaSonuçEkranı_Dağıtımda = (ImageView) v.findViewById(R.id.AramaSonuçEkranı_Dağıtımda);
        AramaSonuçEkranı_Sonuçlandı = (ImageView) v.findViewById(R.id.AramaSonuçEkranı_Sonuçlandı);

        edt_kargom_nerede = (EditText) v.findViewById(R.id.edt_kargom_nerede);


        VarışŞubesiEkranı_Varış_Şubesinde = (ImageView) v.findViewById(R.id.Varis_Subesi_Ekranı_Varis_Subesinde);
        Varıs_Subesi_edt_kargom_nerede = (EditText) v.findViewById(R.id.Varıs_Subesi_edt_kargom_nerede);

        Arama_Sonuc_edt_kargom_nerede = (EditText) v.findViewById(R.id.Arama_Sonuc_edt_kargom_nerede);
        Arama_Sonuc_btn_arama = (Button) v.findViewById(R.id.Arama_Sonuc_btn_arama);
        Arama_Sonuc_kargo_bilgiler_detay = (TextView) v.findViewById(R.id.Arama_Sonuc_kargo_bilgiler_detay);

        telefon_button = (LinearLayout) v.findViewById(R.id.telefon_button);
        telefon_button1 = (LinearLayout) v.findViewById(R.id.telefon_button1);

        telefon_kargom_nerede = (ImageView) v.findViewById(R.id.telefon_kargom_nerede);
        img_varis_subesi_dagitimda = (ImageView) v.findViewById(R.id.img_varis_subesi_dagitimda);
        img_varıs_subesi_gonderi_gonderi_hazirlanıyor = (ImageView) v.findViewById(R.id.img_varıs_subesi_gonderi_gonderi_hazirlanıyor);
        img_varis_subesi_tasima_durumunda = (ImageView) v.findViewById(R.id.img_varis_subesi_tasima_durumunda);
        img_varis_subesi_teslim_edildi = (ImageView) v.findViewById(R.id.img_varis_subesi_teslim_edildi);

        scrollview_varis_subesi_ekrani = (ScrollView) v.findViewById(R.id.scrollview_varis_subesi_ekrani);
        scrollview_arama_sonuc_ekrani = (ScrollView) v.findViewById(R.id.scrollview_arama_sonuc_ekrani);

        txt_arama_sonuc_teslim_edildi = (TextView) v.findViewById(R.id.txt_arama_sonuc_teslim_edildi);
        txt_gonderici_adi = (TextView) v.findViewById(R.id.txt_gonderici_adi);

        CikisSubesi = (TextView) v.findViewById(R.id.pCikisSubesi);
        TeslimBirimi = (TextView) v.findViewById(R.id.pTeslimBirimi);
        CikisSubesiAdresi = (TextView) v.findViewById(R.id.pCikisAdresi);
        TeslimBirimiAdresi = (TextView) v.findViewById(R.id.pTeslimAdresi);

        //Geçmiş aramalar düğmeleri ve alanları
        gonderi_arama_ekranı_layout_gecmis_aramalarim = (LinearLayout) v.findViewById(R.id.gonderi_arama_ekranı_layout_gecmis_aramalarim);
        gonderi_arama_ekrani_btn_btn_gecmis_kargolar = (ButtonRectangle) v.findViewById(R.id.gonderi_arama_ekranı_btn_gecmis_kargolar);
        varış_subesi_ekranı_layout_gecmis_aramalarim = (LinearLayout) v.findViewById(R.id.varış_subesi_ekranı_layout_gecmis_aramalarim);
        varış_subesi_ekranı_btn_gecmis_kargolar = (ButtonRectangle) v.findViewById(R.id.varış_subesi_ekranı_btn_gecmis_kargolar);
        arama_sonuc_ekranı_layout_gecmis_aramalarim = (LinearLayout) v.findViewById(R.id.arama_sonuc_ekranı_layout_gecmis_aramalarim);
        arama_sonuc_ekranı_btn_gecmis_kargolar = (ButtonRectangle) v.findViewById(R.id.arama_sonuc_ekranı_btn_gecmis_kargolar);

        gonderi_arama_ekranı_layout_gecmis_aramalarim.setVisibility(View.VISIBLE);
        varis_subesi_ekrani_layout_gecmis_arama_yapılan_kargolar.setVisibility(View.VISIBLE);

        // Each press flips the container between visible and gone, then reloads the list from
        // preferences whether it was opened or closed. With nothing stored, it shows a message
        // instead of filling the list.
        gonderi_arama_ekrani_btn_btn_gecmis_kargolar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arama_ekrani_liste_gecmis_arama_yapılan_kargolar.getVisibility() == View.VISIBLE) {
                    arama_ekrani_liste_gecmis_arama_yapılan_kargolar.setVisibility(View.GONE);
                } else {
                    arama_ekrani_liste_gecmis_arama_yapılan_kargolar.setVisibility(View.VISIBLE);
                }

                try {
                    Gson gson = new Gson();
                    // The empty-string default is returned when the key is absent, so a missing
                    // entry and a blank entry both count as no history.
                    if (!preferences1.getString("KARGOM_NEREDE_LOG", "").equals("")) {
                        String json = preferences1.getString("KARGOM_NEREDE_LOG", "");
                        Type type = new TypeToken<ArrayList<AramaListesi>>() {
                        }.getType();
                        // The TypeToken carries ArrayList<AramaListesi> past generic erasure, so
                        // Gson builds AramaListesi objects rather than generic maps.
                        aramaListesi = gson.fromJson(json, type);
                        AdapterGecmisAramalarListesi adapter = new AdapterGecmisAramalarListesi(getActivity(), aramaListesi);
                        liste_gecmis_arama_yapılan_kargolar.setAdapter(adapter);
                        Utils.setListViewHeightBasedOnChildren(liste_gecmis_arama_yapılan_kargolar);
                    } else {
                        publicMethods.showMessageBox(getActivity(), "Kayıtlı bir gönderiniz bulunmamaktadır.");
                    }
                } catch (Exception ex) {
                }
            }
        });

        // Same toggle-and-reload as the search panel's button, aimed at the arrival-branch panel's
        // container and list.
        varış_subesi_ekranı_btn_gecmis_kargolar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (varis_subesi_ekrani_layout_gecmis_arama_yapılan_kargolar.getVisibility() == View.VISIBLE) {
                    varis_subesi_ekrani_layout_gecmis_arama_yapılan_kargolar.setVisibility(View.GONE);
                } else {
                    varis_subesi_ekrani_layout_gecmis_arama_yapılan_kargolar.setVisibility(View.VISIBLE);
                }

                try {
                    Gson gson = new Gson();
                    if (!preferences1.getString("KARGOM_NEREDE_LOG", "").equals("")) {
                        String json = preferences1.getString("KARGOM_NEREDE_LOG", "");
                        Type type = new TypeToken<ArrayList<AramaListesi>>() {
                        }.getType();
                        aramaListesi = gson.fromJson(json, type);
                        AdapterGecmisAramalarListesi adapter = new AdapterGecmisAramalarListesi(getActivity(), aramaListesi);
                        varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar.setAdapter(adapter);
                        Utils.setListViewHeightBasedOnChildren(varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar);
                    } else {
                        publicMethods.showMessageBox(getActivity(), "Kayıtlı bir gönderiniz bulunmamaktadır.");
                    }
                } catch (Exception ex) {
                }
            }
        });

        // Same toggle-and-reload again, for the result panel's container and list.
        arama_sonuc_ekranı_btn_gecmis_kargolar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arama_sonuc_ekrani_layout_gecmis_arama_yapılan_kargolar.getVisibility() == View.VISIBLE) {
                    arama_sonuc_ekrani_layout_gecmis_arama_yapılan_kargolar.setVisibility(View.GONE);
                } else {
                    arama_sonuc_ekrani_layout_gecmis_arama_yapılan_kargolar.setVisibility(View.VISIBLE);
                }

                try {
                    Gson gson = new Gson();
                    if (!preferences1.getString("KARGOM_NEREDE_LOG", "").equals("")) {
                        String json = preferences1.getString("KARGOM_NEREDE_LOG", "");
                        Type type = new TypeToken<ArrayList<AramaListesi>>() {
                        }.getType();
                        aramaListesi = gson.fromJson(json, type);
                        AdapterGecmisAramalarListesi adapter = new AdapterGecmisAramalarListesi(getActivity(), aramaListesi);
                        arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar.setAdapter(adapter);
                        Utils.setListViewHeightBasedOnChildren(arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar);
                    } else {
                        publicMethods.showMessageBox(getActivity(), "Kayıtlı bir gönderiniz bulunmamaktadır.");
                    }
                } catch (Exception ex) {
                }
            }
        });

        kurye_cagir_ekrani = (LinearLayout) v.findViewById(R.id.kurye_cagir_ekrani);

        //progress dialogumuzu oluşturalım.
        pDialog = new MaterialProgres(getActivity());
        // Not cancelable, so back or an outside touch cannot close it while a request is out.
        // onResult dismisses it.
        pDialog.setCancelable(false);
        // No title bar and a transparent window background, so only the dialog's own content is
        // drawn.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Geçmiş aramalar düğmelerinin görünümü
        gonderi_arama_ekrani_btn_btn_gecmis_kargolar.setRippleSpeed(40);
        gonderi_arama_ekrani_btn_btn_gecmis_kargolar.setBackgroundColor(Color.parseColor("#3e97d2"));

        varış_subesi_ekranı_btn_gecmis_kargolar.setRippleSpeed(40);
        varış_subesi_ekranı_btn_gecmis_kargolar.setBackgroundColor(Color.parseColor("#3e97d2"));

        arama_sonuc_ekranı_btn_gecmis_kargolar.setRippleSpeed(40);
        arama_sonuc_ekranı_btn_gecmis_kargolar.setBackgroundColor(Color.parseColor("#3e97d2"));

        //Girilen gönderi numaraları büyük harfe çevrilir.
        Varıs_Subesi_edt_kargom_nerede.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        Arama_Sonuc_edt_kargom_nerede.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edt_kargom_nerede.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Analytics setup sits in its own try, so a failure there is dropped and the screen still
        // loads. The tracker id comes from the analytics string resource.
        try {
            t = GoogleAnalytics.getInstance(getActivity()).newTracker(getString(R.string.analytics));
            t.setScreenName("Kargom Nerede ? ");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {

        }

        // Clears the search box and shows only the search panel, so the fragment opens on that
        // panel.
        AramaEkranınıGöster();

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.submenu_popup, null, false);
        subviewText = (TextView) layout.findViewById(R.id.subview_text);

        //Klavye açıldığında pencere yeniden boyutlandırılır.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Dials the arrival branch's phone from the last stage-3 response, cut to its first 14
        // characters. It only dials when the stored value is longer than 14 characters; a value of
        // 14 or fewer does nothing. Example: a 17-character value is dialed as its first 14.
        telefon_kargom_nerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Teslim_Birimi_Telefon.length() > 14) {
                    // ACTION_CALL starts the call directly instead of opening the dialer, which
                    // requires the CALL_PHONE permission.
                    Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Teslim_Birimi_Telefon.substring(0, 14)));
                    getActivity().startActivity(i);
                }
            }
        });

        //Müşteri hizmetleri arama düğmeleri
        telefon_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also ACTION_CALL, so the call is placed at once with a fixed number rather than
                // one from a response.
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:444 06 06"));
                getActivity().startActivity(i);
            }
        });

        // Same call as telefon_button, attached to the second button.
        telefon_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:444 06 06"));
                getActivity().startActivity(i);
            }
        });

        // Closes the keyboard first, then passes the result panel's box text to
        // KargomNeredeAraAramaButonu. That method rejects empty input and otherwise sends request
        // code 1.
        Arama_Sonuc_btn_arama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KlavyeyiKapat();
                String Arama_Sonuc_Arama_Button_Degeri = Arama_Sonuc_edt_kargom_nerede.getText().toString();
                KargomNeredeAraAramaButonu(Arama_Sonuc_Arama_Button_Degeri);
            }
        });

        // Same as the result panel's button, reading the arrival-branch panel's box.
        Varıs_Subesi_btn_arama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KlavyeyiKapat();
                String Varıs_Subesi_Arama_Button_Degeri = Varıs_Subesi_edt_kargom_nerede.getText().toString();
                KargomNeredeAraAramaButonu(Varıs_Subesi_Arama_Button_Degeri);
            }
        });

        //Ölçüler, görünüm yerleştikten sonra alınır.
        v.post(new Runnable() {
            @Override
            public void run() {
                // getHeight and getWidth return 0 before layout, which is why these reads are
                // posted rather than done inline.
                Ekran_Yüksekligi = v.getHeight();
                Ekran_Genişliği = v.getWidth();
            }
        });

        Sayın_Müsteri.post(new Runnable() {
            @Override
            public void run() {
                // Posted for the same reason: the layout's size is only known after it has been
                // measured.
                popupwindow_height = Sayın_Müsteri.getHeight();
                popupwindow_width = Sayın_Müsteri.getWidth();
            }
        });

        // Enter or D-pad centre starts a search from the typed text. Only ACTION_DOWN counts, so
        // one press does not fire again on key up. Returning true consumes the key once a request
        // is sent; the empty-box branch and every other key return false and leave the event to
        // the default handling.
        edt_kargom_nerede.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    if (edt_kargom_nerede.getText().toString().length() == 0) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen arama çubuğuna değer giriniz.");
                        return false;
                    } else {
                        KlavyeyiKapat();
                        // Builds the same request as KargomNeredeAraAramaButonu, but inline. The
                        // typed text goes in unchanged as vno and only spaces are escaped; for
                        // example, typing AB 12 gives vno=AB%2012 in url2.
                        url = publicMethods.url + "token=" + API_TOKEN + "&format=json&service=KT&vno=" + edt_kargom_nerede.getText().toString() + "&intmusno=" + publicMethods.kullanıcı_id;
                        url2 = url.replace(" ", "%20");
                        pDialog.show();
                        // Request code 1 matches onResult's full-result branch. The callback is
                        // assigned right after construction.
                        GetInformation process = new GetInformation(getActivity(), url2, 1);
                        process.IServiceResult_i = KargomNeredeFragment.this;
                        return true;
                    }
                }
                return false;
            }
        });

        //ikinci arama ekranındayken kargo bilgisini getirme metodu
        Varıs_Subesi_edt_kargom_nerede.setOnKeyListener(new View.OnKeyListener() {
            // Same handler as the search panel's box, reading the arrival-branch panel's box
            // instead.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    if (Varıs_Subesi_edt_kargom_nerede.getText().toString().length() == 0) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen arama çubuğuna değer giriniz.");
                        return false;
                    } else {
                        KlavyeyiKapat();
                        url = publicMethods.url + "token=" + API_TOKEN + "&format=json&service=KT&vno=" + Varıs_Subesi_edt_kargom_nerede.getText().toString() + "&intmusno=" + publicMethods.kullanıcı_id;
                        url2 = url.replace(" ", "%20");
                        pDialog.show();
                        GetInformation process = new GetInformation(getActivity(), url2, 1);
                        process.IServiceResult_i = KargomNeredeFragment.this;
                        return true;
                    }
                }
                return false;
            }
        });


        //aramasonucu ekranındayken kargo bilgisini getirme metodu
        Arama_Sonuc_edt_kargom_nerede.setOnKeyListener(new View.OnKeyListener() {
            // Same handler again, reading the result panel's box.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    if (Arama_Sonuc_edt_kargom_nerede.getText().toString().length() == 0) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen arama çubuğuna değer giriniz.");
                        return false;
                    } else {
                        KlavyeyiKapat();
                        url = publicMethods.url + "token=" + API_TOKEN + "&format=json&service=KT&vno=" + Arama_Sonuc_edt_kargom_nerede.getText().toString() + "&intmusno=" + publicMethods.kullanıcı_id;
                        url2 = url.replace(" ", "%20");
                        pDialog.show();
                        GetInformation process = new GetInformation(getActivity(), url2, 1);
                        process.IServiceResult_i = KargomNeredeFragment.this;
                        return true;
                    }
                }
                return false;
            }
        });


        // Search button on the search panel. It takes the same path as the other two buttons and
        // sends request code 1.
        GönderiAramaEkranı_btn_arama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KlavyeyiKapat();
                String Gönderi_Arama_Arama_Button_Degeri = edt_kargom_nerede.getText().toString();
                KargomNeredeAraAramaButonu(Gönderi_Arama_Arama_Button_Degeri);
            }
        });

        //Arama geçmişini getirir.
        GecmisAramaListesiGetir();

        // Position i indexes aramaListesi, and the entry's deger becomes Fatura_No before
        // KargomNeredeAra sends it with request code 3. Any exception here, such as a position
        // past the end of aramaListesi, is dropped and no request is sent.
        liste_gecmis_arama_yapılan_kargolar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    Fatura_No = aramaListesi.get(i).deger;
                    KargomNeredeAra(Fatura_No);
                } catch (Exception ex) {
                }
            }
        });

        // Same as the search panel's row handler, for the result panel's list. The tapped number
        // replaces Fatura_No before any response arrives.
        arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Fatura_No = aramaListesi.get(i).deger;
                KargomNeredeAra(Fatura_No);
            }
        });

        // Same row handler, for the arrival-branch panel's list.
        varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Fatura_No = aramaListesi.get(i).deger;
                KargomNeredeAra(Fatura_No);
            }
        });

        return v;
    }


    //Geçmiş aramaya dokunduğunuzda çalışan kod bloğu.
    public void KargomNeredeAra(String Gönderi_No) {
        // Sends a lookup for a history entry or for a processFinish value, using request code 3.
        // With that code, onResult saves the number, returns to the search panel and opens
        // GecmisKargolarDialog instead of filling a panel. An empty number shows a prompt and
        // sends nothing.
        if (Gönderi_No.equals("") || Gönderi_No.equals(null)) {
            publicMethods.showMessageBox(getActivity(), "Lütfen gönderi numaranızı giriniz.");
        } else {
            // Same query format as the other search paths. Spaces become %20 in url2, and every
            // other character goes as given.
            url = publicMethods.url + "token=" + API_TOKEN + "&format=json&service=KT&vno=" + Gönderi_No + "&intmusno=" + publicMethods.kullanıcı_id;
            url2 = url.replace(" ", "%20");
            pDialog.show();
            GetInformation process = new GetInformation(getActivity(), url2, 3);
            process.IServiceResult_i = KargomNeredeFragment.this;
        }
    }

    //Arama Ekranına basılan aramaların kod bloğu.
    public void KargomNeredeAraAramaButonu(String Gönderi_No) {
        // Entry point for the three search buttons. It does the same empty check and builds the
        // same URL as KargomNeredeAra, but uses request code 1 so onResult fills the result or
        // arrival-branch panel.
        if (Gönderi_No.equals("") || Gönderi_No.equals(null)) {

            publicMethods.showMessageBox(getActivity(), "Lütfen gönderi numaranızı giriniz.");

        } else {
            url = publicMethods.url + "token=" + API_TOKEN + "&format=json&service=KT&vno=" + Gönderi_No + "&intmusno=" + publicMethods.kullanıcı_id;
            url2 = url.replace(" ", "%20");
            pDialog.show();
            GetInformation process = new GetInformation(getActivity(), url2, 1);
            process.IServiceResult_i = KargomNeredeFragment.this;
        }
    }

    /**
     * Loads stored history into the search panel's list, both at startup and after a code-3
     * response. Unlike the toggle buttons, an empty store shows no message and leaves the list and
     * aramaListesi as they were. A decode failure is dropped the same way.
     */
    public void GecmisAramaListesiGetir() {
        try {
            Gson gson = new Gson();
            if (!preferences1.getString("KARGOM_NEREDE_LOG", "").equals("")) {
                String json = preferences1.getString("KARGOM_NEREDE_LOG", "");
                Type type = new TypeToken<ArrayList<AramaListesi>>() {
                }.getType();
                aramaListesi = gson.fromJson(json, type);
                AdapterGecmisAramalarListesi adapter = new AdapterGecmisAramalarListesi(getActivity(), aramaListesi);
                liste_gecmis_arama_yapılan_kargolar.setAdapter(adapter);
                Utils.setListViewHeightBasedOnChildren(liste_gecmis_arama_yapılan_kargolar);
            }
        } catch (Exception ex) {
        }
    }


    //AramaSonucEkranı listesine geçmiş aramaların getirilmesi...
    public void GecmisAramalariAramaSonucEkranınaGetir() {
        // Result-panel counterpart of GecmisAramaListesiGetir. onResult calls it after each result
        // shown on the result panel, so the newly saved entry appears at the top.
        try {
            Gson gson = new Gson();
            if (!preferences1.getString("KARGOM_NEREDE_LOG", "").equals("")) {
                String json = preferences1.getString("KARGOM_NEREDE_LOG", "");
                Type type = new TypeToken<ArrayList<AramaListesi>>() {
                }.getType();
                aramaListesi = gson.fromJson(json, type);
                AdapterGecmisAramalarListesi adapter = new AdapterGecmisAramalarListesi(getActivity(), aramaListesi);
                arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar.setAdapter(adapter);
                Utils.setListViewHeightBasedOnChildren(arama_sonuc_ekrani_liste_gecmis_arama_yapılan_kargolar);
            }
        } catch (Exception ex) {
        }
    }

    public void GecmisAramalarıVarisSubesiEkranınaGetir() {
        // Arrival-branch counterpart, called by onResult after a stage-3 result has been saved.
        try {
            Gson gson = new Gson();
            if (!preferences1.getString("KARGOM_NEREDE_LOG", "").equals("")) {
                String json = preferences1.getString("KARGOM_NEREDE_LOG", "");
                Type type = new TypeToken<ArrayList<AramaListesi>>() {
                }.getType();
                aramaListesi = gson.fromJson(json, type);
                AdapterGecmisAramalarListesi adapter = new AdapterGecmisAramalarListesi(getActivity(), aramaListesi);
                varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar.setAdapter(adapter);
                Utils.setListViewHeightBasedOnChildren(varis_subesi_ekrani_liste_gecmis_arama_yapılan_kargolar);
            }
        } catch (Exception ex) {
        }
    }


    //ANA EKRAN FARGMEN TÜM EKRANI
    public void AramaEkranınıGöster() {
        // Clears the search box and shows only the search panel. onResult calls this for empty,
        // unrecognised and failed responses, and after a history lookup.
        edt_kargom_nerede.setText("");
        Varış_Şubesi_Ekranı.setVisibility(View.GONE);
        Arama_Sonuc_Ekranı.setVisibility(View.GONE);
        GönderiAramaEkranı.setVisibility(View.VISIBLE);

    }

    //ANA EKRAN FARGMEN TÜM EKRANI
    public void AramaSonucEkranınıGöster() {
        // Shows only the result panel. It is called for every stage code except 3.
        Arama_Sonuc_Ekranı.setVisibility(View.VISIBLE);
        Varış_Şubesi_Ekranı.setVisibility(View.GONE);
        GönderiAramaEkranı.setVisibility(View.GONE);
    }

    //ANA EKRAN FARGMEN TÜM EKRANI
    public void VarışSubesiDetayEkranınıGöster() {
        // Shows only the arrival-branch panel. It is called for stage code 3.
        Arama_Sonuc_Ekranı.setVisibility(View.GONE);
        GönderiAramaEkranı.setVisibility(View.GONE);
        Varış_Şubesi_Ekranı.setVisibility(View.VISIBLE);
    }

    //Uygulama ekranındaki edittextleri ellemeden klavyeyi kapatmayı sağlar.
    public void KlavyeyiKapat() {
        // isAcceptingText is true only while an input box is connected to the input method, so the
        // hide call is skipped otherwise.
        View view = getActivity().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view that currently has focus in the activity; with
        // none focused there is nothing to take it from.
        if (view != null && imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean AdresSilinsin_Mi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(publicMethods.uygulamaAdi);
        builder.setMessage("Adresi silmek istediğinize emin misiniz ?");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return false;
    }

    /**
     * Records Fatura_No at the front of the stored history and writes the list back. With nothing
     * stored, it adds to the in-memory aramaListesi. Otherwise it decodes the stored list, drops
     * index 5 when there are exactly six entries, removes every entry equal to Fatura_No and
     * inserts the new entry at index 0. Example: [A,B,C,D,E,F] searched for C becomes [A,B,C,D,E],
     * then [A,B,D,E], then [C,A,B,D,E]; searched for G it becomes [G,A,B,C,D,E].
     */
    public void AramalarıKaydet() {
        Gson gson = new Gson();
        if (preferences1.getString("KARGOM_NEREDE_LOG", "").equals("")) {
            AramaListesi list = new AramaListesi();
            list.deger = Fatura_No;
            aramaListesi.add(0, list);
            String json = gson.toJson(aramaListesi);
            editor1.putString("KARGOM_NEREDE_LOG", json);
            // commit writes synchronously, so the loader that onResult calls next already reads
            // the new entry.
            editor1.commit();
        } else {
            String json = preferences1.getString("KARGOM_NEREDE_LOG", "");
            Type type = new TypeToken<ArrayList<AramaListesi>>() {
            }.getType();
            // The stored copy replaces the in-memory list, and the stored copy is the one that
            // gets trimmed, deduplicated and rewritten.
            aramaListesi = gson.fromJson(json, type);

            // Gson decodes a stored JSON null to null, and in that case nothing is saved.
            if (aramaListesi != null) {

                // Trims only at exactly six entries. Together with the single insert below, a list
                // that starts with six or fewer entries ends with six or fewer.
                if (aramaListesi.size() == 6) {
                    aramaListesi.remove(5);
                }

                // Matches are collected first and removed in a second loop, because removing from
                // an ArrayList while for-each iterates over it throws
                // ConcurrentModificationException.
                List<AramaListesi> sub = new ArrayList<>();
                for (AramaListesi kayit : aramaListesi) {
                    if (kayit.deger.equals(Fatura_No)) {
                        sub.add(kayit);
                    }
                }

                for (AramaListesi tekrar : sub) {
                    aramaListesi.remove(aramaListesi.indexOf(tekrar));
                }

                AramaListesi list = new AramaListesi();
                list.deger = Fatura_No;
                aramaListesi.add(0, list);
                json = gson.toJson(aramaListesi);
                editor1.putString("KARGOM_NEREDE_LOG", json);
                editor1.commit();

            }
        }
    }

    /**
     * Handles each GetInformation response. A bağlantı_hatası result and an empty result each show
     * a message without parsing. Otherwise the request code picks a branch: 1 fills a panel from
     * the first array element, 2 opens GecmisAramalarDialog, and 3 saves the number and opens
     * GecmisKargolarDialog. Any exception during parsing or display, including one from an empty
     * array, goes to the catch.
     */
    @Override
    public void onResult(String result, int requestCode) {

        // Checked before any parsing, because this string is not JSON and would otherwise fail in
        // the parser.
        if (result.equals("bağlantı_hatası")) {
            KlavyeyiKapat();
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
            return;
        } else {
            try {
                // Empty response: the progress dialog is closed, the search panel is shown with a
                // message, and no history is written.
                if (result.equals("") || result.equals(null)) {
                    KlavyeyiKapat();
                    pDialog.dismiss();
                    AramaEkranınıGöster();
                    publicMethods.showMessageBox(getActivity(), "Böyle bir gönderi bulunamadı. Numaranızı kontrol ederek lütfen tekrar deneyiniz.");
                    return;
                } else {

                    if (requestCode == 1) {
                        // new JSONArray throws on text that is not a JSON array. The outer catch
                        // turns that into the search panel and a message.
                        JSONArray jsonArray = new JSONArray(result);

                        if (jsonArray != null) {

                            // Only element 0 is used. getJSONObject throws for an empty array,
                            // which reaches the same catch.
                            jsonobj = jsonArray.getJSONObject(0);

                            // optString returns an empty string for an absent key, so a missing
                            // field shows as blank instead of failing. A missing
                            // Hareket_Turu_Mobil also becomes the empty string and falls to the
                            // default case.
                            Teslim_Tarihi = jsonobj.optString("Teslim_Tarihi");
                            Teslim_Saati = jsonobj.optString("Teslim_Saati");
                            Teslim_Birimi = jsonobj.optString("Teslim_Birimi");
                            Teslim_Birimi_Adres = jsonobj.optString("Teslim_Birimi_Adres");
                            Teslim_Birimi_Telefon = jsonobj.optString("Teslim_Birimi_Telefon");
                            Teslim_Birimi_LON = jsonobj.optString("Teslim_Birimi_LON");
                            Teslim_Birimi_LAT = jsonobj.optString("Teslim_Birimi_LAT");
                            Teslim_Alan = jsonobj.optString("Teslim_Alan");
                            // Replaces the typed or tapped number with the one in the response.
                            // AramalarıKaydet and the panel texts use this value.
                            Fatura_No = jsonobj.optString("Fatura_No");
                            Cikis_Birimi = jsonobj.optString("Cikis_Birimi");
                            Cikis_Birimi_Adres = jsonobj.optString("Cikis_Birimi_Adres");
                            Cikis_Birimi_Telefon = jsonobj.optString("Cikis_Birimi_Telefon");
                            Cikis_Birimi_LON = jsonobj.optString("Cikis_Birimi_LON");
                            Cikis_Birimi_LAT = jsonobj.optString("Cikis_Birimi_LAT");
                            Cikis_Tarihi = jsonobj.optString("Cikis_Tarihi");
                            Hareket_Tarihi = jsonobj.optString("Hareket_Tarihi");
                            Hareket_Saati = jsonobj.optString("Harelet_Saati");
                            Hareket_Turu = jsonobj.optString("Hareket_Turu");
                            Hareket_Aciklama = jsonobj.optString("Hareket_Aciklama");
                            Hareket_Turu_Mobil = jsonobj.optString("Hareket_Turu_Mobil");
                            Gonderici_Musteri = jsonobj.optString("Gonderici_Musteri");


                            CikisSubesi.setText(Cikis_Birimi);
                            TeslimBirimi.setText(Teslim_Birimi);
                            CikisSubesiAdresi.setText(Cikis_Birimi_Adres);
                            TeslimBirimiAdresi.setText(Teslim_Birimi_Adres);
                            // Set again on each response because stages 6, 7 and 8 change this
                            // label. Without the reset, a later result would keep an earlier
                            // stage's label.
                            txt_arama_sonuc_teslim_edildi.setText("\n" + "Teslim Edildi");
                            txt_gonderici_adi.setText(Gonderici_Musteri);


                            // runOnUiThread runs the Runnable at once when already on the UI
                            // thread and posts it otherwise. The dismiss that follows may
                            // therefore happen before or after the panels change.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A String switch compares with equals. optString never
                                    // returns null here, so an absent code reaches default rather
                                    // than throwing.
                                    switch (Hareket_Turu_Mobil) {
                                        // Stage 1: the result panel is shown, the first image is
                                        // lit and the other four are gray, then the number is
                                        // saved and the result panel's history is reloaded. Stages
                                        // 2, 4 and 5 follow the same pattern with a different lit
                                        // image and text.
                                        case "1":

                                            Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz şubede hazırlanıyor.");
                                            AramaSonucEkranınıGöster();
                                            Arama_Sonuc_edt_kargom_nerede.setText(Fatura_No);
                                            AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_turuncu_gonderiniz_hazirlaniyor);
                                            AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                                            AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                                            AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                                            AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                                            AramalarıKaydet();
                                            GecmisAramalariAramaSonucEkranınaGetir();
                                            break;
                                        case "2":

                                            Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı kargonuz şu an varış şubesine ulaştırılmak üzere ulaşımdadır.");
                                            AramaSonucEkranınıGöster();
                                            Arama_Sonuc_edt_kargom_nerede.setText(Fatura_No);
                                            AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_turuncu_tasima);
                                            AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                                            AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                                            AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                                            AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                                            AramalarıKaydet();
                                            GecmisAramalariAramaSonucEkranınaGetir();
                                            break;
                                        // Stage 3 alone uses the arrival-branch panel and fills
                                        // the branch name, address and phone from the
                                        // Teslim_Birimi fields. That phone is the value
                                        // telefon_kargom_nerede dials.
                                        case "3":
                                            VarışSubesiDetayEkranınıGöster();
                                            Varıs_Subesi_edt_kargom_nerede.setText(Fatura_No);
                                            Varis_Subesi_Ekranı_Sube_Adi.setText(Teslim_Birimi);
                                            Varıs_Subesi_Ekranı_Sube_Adresi.setText(Teslim_Birimi_Adres);
                                            Varıs_Subesi_Ekranı_Sube_Telefonu.setText(Teslim_Birimi_Telefon);
                                            VarışŞubesiEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_turuncu_varis_subesinde);
                                            img_varis_subesi_teslim_edildi.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                                            img_varis_subesi_tasima_durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                                            img_varıs_subesi_gonderi_gonderi_hazirlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                                            img_varis_subesi_dagitimda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                                            AramalarıKaydet();
                                            GecmisAramalarıVarisSubesiEkranınaGetir();
                                            break;

                                        case "4":

                                            Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz kuryemiz tarafından alıcısına iletilmek üzere dağıtımdadır.");
                                            AramaSonucEkranınıGöster();
                                            Arama_Sonuc_edt_kargom_nerede.setText(Fatura_No);
                                            AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_turuncu_dagitimda);
                                            AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                                            AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                                            AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                                            AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                                            AramalarıKaydet();
                                            GecmisAramalariAramaSonucEkranınaGetir();
                                            break;

                                        case "5":

                                            // Built from Teslim_Alan, Teslim_Tarihi and
                                            // Teslim_Saati. A field absent from the response
                                            // appears as an empty string inside the sentence.
                                            Arama_Sonuc_kargo_bilgiler_detay.setText("Gönderiniz Sn. " + Teslim_Alan + " tarafından " + Teslim_Tarihi + " tarihinde saat " + Teslim_Saati + " itibariyle teslim alınmıştır.");
                                            AramaSonucEkranınıGöster();
                                            Arama_Sonuc_edt_kargom_nerede.setText(Fatura_No);
                                            AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_sonuclandi);
                                            AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                                            AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                                            AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                                            AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                                            AramalarıKaydet();
                                            GecmisAramalariAramaSonucEkranınaGetir();
                                            break;

                                        // Stages 6, 7 and 8 put their own drawable on the last
                                        // stage image and also relabel
                                        // txt_arama_sonuc_teslim_edildi, which was reset before
                                        // the switch.
                                        case "6":
                                            AramaSonucEkranınıGöster();
                                            Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz hasarlı olup, detaylar için 444 06 06 müşteri hizmetlerimiz veya şubeniz ile görüşebilirsiniz.");
                                            Arama_Sonuc_edt_kargom_nerede.setText(Fatura_No);
                                            AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_hasarli);
                                            AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                                            AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                                            AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                                            AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                                            txt_arama_sonuc_teslim_edildi.setText("\n" + "Hasarlı");
                                            AramalarıKaydet();
                                            GecmisAramalariAramaSonucEkranınaGetir();
                                            break;

                                        case "7":

                                            AramaSonucEkranınıGöster();
                                            Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz yanlış adreste olup, gerekli yönlendirme yapılacaktır.");
                                            Arama_Sonuc_edt_kargom_nerede.setText(Fatura_No);
                                            AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_yanlis_adres);
                                            AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                                            AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                                            AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                                            AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                                            txt_arama_sonuc_teslim_edildi.setText("\n" + "Yanlış Adres");
                                            AramalarıKaydet();
                                            GecmisAramalariAramaSonucEkranınaGetir();
                                            break;

                                        case "8":
                                            AramaSonucEkranınıGöster();
                                            Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz göndericisine iade edilmiştir.");
                                            Arama_Sonuc_edt_kargom_nerede.setText(Fatura_No);
                                            AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_iade);
                                            AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                                            AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                                            AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                                            AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                                            txt_arama_sonuc_teslim_edildi.setText("\n" + "İade");
                                            AramalarıKaydet();
                                            GecmisAramalariAramaSonucEkranınaGetir();
                                            break;

                                        // Any other code, including an empty one, returns to the
                                        // search panel with a message and adds nothing to the
                                        // history.
                                        default:
                                            AramaEkranınıGöster();
                                            publicMethods.showMessageBox(getActivity(), "Böyle bir gönderi bulunamadı. Numaranızı kontrol ederek lütfen tekrar deneyiniz.");
                                            break;

                                    }
                                }
                            });
                        } else {
                            KlavyeyiKapat();
                            AramaEkranınıGöster();
                            pDialog.dismiss();
                            publicMethods.showMessageBox(getActivity(), "Böyle bir gönderi bulunamadı. Numaranızı kontrol ederek lütfen tekrar deneyiniz.");
                            return;
                        }
                        // Dismissed here, once the stage-code Runnable has been handed to
                        // runOnUiThread.
                        pDialog.dismiss();
                    } else if (requestCode == 2) {

                        // Request code 2: if the first element holds the KARGOM NEREDE LOG key,
                        // GecmisAramalarDialog opens with aramaListesi. Without that key, a
                        // message is shown instead.
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jsonObject;
                        if (jsonArray != null) {
                            jsonObject = jsonArray.getJSONObject(0);
                            if (jsonObject.has("KARGOM NEREDE LOG")) {
                                jsonObject.optJSONArray("KARGOM NEREDE LOG");

                                GecmisAramalarDialog dialog = new GecmisAramalarDialog(getActivity(), aramaListesi);
                                // Gives the dialog this fragment as its AscynResponse, whose
                                // method here is processFinish.
                                dialog.delegate = this;
                                dialog.show();
                                pDialog.dismiss();
                            } else {
                                KlavyeyiKapat();
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(), "Geçmiş arama kaydınız bulunamadı.");
                                return;
                            }
                        } else {
                            KlavyeyiKapat();
                            pDialog.dismiss();
                            publicMethods.showMessageBox(getActivity(), "Geçmiş arama kaydınız bulunamadı.");
                            return;
                        }
                    } else if (requestCode == 3) {

                        // Request code 3, sent by KargomNeredeAra: the number is saved, the search
                        // panel's history is refreshed and that panel is shown, then
                        // GecmisKargolarDialog opens with the first object.
                        JSONArray jsonArray = new JSONArray(result);

                        if (jsonArray != null) {
                            jsonobj = jsonArray.getJSONObject(0);

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // Fatura_No is not read from this response, so AramalarıKaydet
                                    // saves whatever the field holds when the Runnable runs.
                                    AramalarıKaydet();
                                    GecmisAramaListesiGetir();
                                    AramaEkranınıGöster();
                                }
                            });

                            GecmisKargolarDialog dialog = new GecmisKargolarDialog(getActivity(), jsonobj);
                            dialog.show();
                            pDialog.dismiss();

                        } else {
                            KlavyeyiKapat();
                            AramaEkranınıGöster();
                            publicMethods.showMessageBox(getActivity(), "Böyle bir gönderi bulunamadı. Numaranızı kontrol ederek lütfen tekrar deneyiniz.");
                            return;
                        }
                    }
                }
            } catch (Exception ex) {
                // Catch-all for parsing and display errors. It closes the keyboard, shows the
                // search panel, dismisses the progress dialog and shows the same message as an
                // empty result.
                KlavyeyiKapat();
                AramaEkranınıGöster();
                pDialog.dismiss();
                publicMethods.showMessageBox(getActivity(), "Böyle bir gönderi bulunamadı. Numaranızı kontrol ederek lütfen tekrar deneyiniz.");
                return;
            }
        }
        // Reached only by branches that did not return. It scrolls both panels' scroll views to
        // the top so a new result starts from its first line, then closes the keyboard.
        scrollview_arama_sonuc_ekrani.fullScroll(ScrollView.FOCUS_UP);
        scrollview_varis_subesi_ekrani.fullScroll(ScrollView.FOCUS_UP);
        KlavyeyiKapat();
    }

    /**
     * AscynResponse callback: the TEXT value of the given JSON goes to KargomNeredeAra with
     * request code 3. An absent TEXT key gives an empty string, and KargomNeredeAra answers that
     * with a prompt instead of a request.
     */
    @Override
    public void processFinish(JSONObject json) {
        KargomNeredeAra(json.optString("TEXT"));
    }
}
