package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AdresEkleDialog;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for price calculation and courier booking. It implements the package-picker,
 * address-dialog and service-result callbacks, so every dialog and network request opened here
 * reports back to this instance through its delegate or IServiceResult_i field.
 */
public class FiyatHesaplaFragmentEski extends Fragment implements InterfaceAmbalajSecimi,AscynResponse,IServiceResult,SwipeRefreshLayout.OnRefreshListener {
    ScrollView scrollView;
    LinearLayout adresEkranı, layout_ambalaj_listesi, layout_ambalaj_secimi_sil_duzenle,
            adres_bilgileri, img_adres_bilgileri, img_gonderici_bilgileri,
            img_gonderi_bilgileri, img_ek_hizmetler_bilgileri, img_ödeme_şekilleri;
    TextView edit_takvim, sube_adi_1, sube_adi_2;
    EditText edit_adet_sayisi, edt_adres, edt_en, edt_boy, edt_ağırlık,
            edt_yükseklik, edit_name, edit_telefon;
    Spinner kullanıcı_adresleri, kargo_türü;
    LinearLayout adres_bilgi, adres_bilgi2, adres_bilgi3, alıcı_adres_bilgi, alıcı_adres_bilgi2,
            alıcı_adres_bilgi3;
    LinearLayout alıcı_adres_1, gonderici_adres_1, alıcı_adres_2, gonderici_adres_2, alıcı_adres_3, gonderici_adres_3;
    TextView alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
    JSONObject gonderici_adres1, gonderici_adres2, gonderici_adres3, alıcı_adres1, alıcı_adres2, alıcı_adres3;
    LinearLayout kampanya_secim_ekrani, kampanyalar;
    ImageView img_kampanya_line;
    RadioGroup radio_grup_ek_hizmetler;
    RadioButton radio_standart, radio_oncelikli_kargo, radio_aksam_teslimat, radio_dosya, radio_paket,
            radio_adrese_teslim, radio_şubede_teslim, radio_gonderici_odemeli, radio_alıcı_odemeli
            , radio_nakit, radio_kredi_kartı;
    CheckBox check_alıcı_sms, check_teslimat_sms;
    LinearLayout ad_soyad, kredi_kartı_bilgi;
    String adres_basligi;

    String ktdesi;

    String gonderici_adres_numarası, alıcı_adres_numarası, alıcı_musteri_numarası;
    JSONObject secilen_ambalaj_listesi;
    ButtonFlat btn_adres_sil2, btn_adres_sil3, alıcı_btn_adres_duzenle,btn_ambalaj_sil,btn_ambalaj_duzenle,
            btn_adres_duzenle2, btn_adres_duzenle3, btn_adres_sil, btn_adres_duzenle,
            btn_alıcı_adres_duzenle2, btn_alıcı_adres_duzenle3, btn_alıcı_adres_sil,
            btn_alıcı_adres_sil2, btn_alıcı_adres_sil3;
    ButtonRectangle btn_hesaplama, btn_adres_ekle, btn_adres_sec, btn_alıcı_adres_ekle, btn_alıcı_adres_sec,
            ambalaj_secimi;
    TextView gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3;
    Spinner spn_ödeme_şekli, spn_alım_sekli, spn_teslim_sekli;
    Animation animation_up, animmation_down;
    LinearLayout ek_hizmetler_layout, kargo_bilgileri, kisi_bilgileri, gönderi_bilgileri, gönderici_bilgileri, ek_hizmetler, adress_bilgileri;
    Dialog_Refresh d_refresh;
    JSONArray MOBIL_KAMPANYA_LISTESI,ambalajlar,json_ambalaj_listesi;
    Spinner spinner_kampanyalar;
    Tracker t;
    MaterialProgres pDialog;
    Date d;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fiyat_hesapla_fragment, container, false);
 layout_ambalaj_secimi_sil_duzenle = (LinearLayout)
         view.findViewById(R.id.layout_ambalaj_secimi_sil_duzenle);

        btn_ambalaj_sil = (ButtonFlat) view.findViewById(R.id.btn_ambalaj_sil);
        btn_ambalaj_duzenle = (ButtonFlat) view.findViewById(R.id.btn_ambalaj_duzenle);
        ambalaj_secimi = (ButtonRectangle) view.findViewById(R.id.ambalaj_secimi);
        img_gonderici_bilgileri = (LinearLayout) view.findViewById(R.id.img_gonderici_bilgileri);
        img_gonderi_bilgileri = (LinearLayout) view.findViewById(R.id.img_gonderi_bilgileri);
        img_adres_bilgileri = (LinearLayout) view.findViewById(R.id.img_adres_bilgileri);
        img_ek_hizmetler_bilgileri = (LinearLayout) view.findViewById(R.id.img_ek_hizmetler_bilgileri);
        btn_adres_sil = (ButtonFlat) view.findViewById(R.id.btn_adres_sil);
        kisi_bilgileri = (LinearLayout) view.findViewById(R.id.kisi_bilgileri);
        gönderici_bilgileri = (LinearLayout) view.findViewById(R.id.gonderici_bilgileri);
        gönderi_bilgileri = (LinearLayout) view.findViewById(R.id.gonderi_bilgileri);
        kargo_bilgileri = (LinearLayout) view.findViewById(R.id.kargo_bilgileri);
        ad_soyad = (LinearLayout) view.findViewById(R.id.ad_soyad);
        adres_bilgileri = (LinearLayout) view.findViewById(R.id.adres_bilgileri);
        adress_bilgileri = (LinearLayout) view.findViewById(R.id.adress_bilgileri);
        ek_hizmetler_layout = (LinearLayout) view.findViewById(R.id.ek_hizmetler_layout);
        ek_hizmetler = (LinearLayout) view.findViewById(R.id.ek_hizmetler);
        //FİYAT HESAPLA initialize
        btn_hesaplama = (ButtonRectangle) view.findViewById(R.id.btn_hesaplama);
        btn_adres_ekle = (ButtonRectangle) view.findViewById(R.id.btn_adres_ekle);
        txt_neZaman = (LinearLayout) view.findViewById(R.id.txt_ne_zaman);
        edit_takvim = (TextView) view.findViewById(R.id.edit_takvim);
        kullanıcı_adresleri = (Spinner) view.findViewById(R.id.spn_paket_tipi);
        adresEkranı = (LinearLayout) view.findViewById(R.id.adres_ekranı);
        txt_adres = (TextView) view.findViewById(R.id.txt_adres);
        txt_adres2 = (TextView) view.findViewById(R.id.txt_adres2);
        txt_adres3 = (TextView) view.findViewById(R.id.txt_adres3);
        kisi_bilgileri.setVisibility(View.GONE);
        kargo_bilgileri.setVisibility(View.GONE);
        adress_bilgileri.setVisibility(View.GONE);
        ek_hizmetler_layout.setVisibility(View.GONE);
        edt_adres = (EditText) view.findViewById(R.id.edt_adres);
        kargo_türü = (Spinner) view.findViewById(R.id.spn_paket_tipi_fiyatHesapla);
        edt_en = (EditText) view.findViewById(R.id.edit_en);
        edt_boy = (EditText) view.findViewById(R.id.edit_boy);
        edt_ağırlık = (EditText) view.findViewById(R.id.edit_agirlik);
        edt_yükseklik = (EditText) view.findViewById(R.id.edit_yükseklik);
        btn_adres_sil2 = (ButtonFlat) view.findViewById(R.id.btn_adres_sil2);
        edit_name = (EditText) view.findViewById(R.id.edit_name);
        edit_telefon = (EditText) view.findViewById(R.id.edit_telefon);
        gonderici_adres_1 = (LinearLayout) view.findViewById(R.id.gonderici_adres_1);
        gonderici_adres_2 = (LinearLayout) view.findViewById(R.id.gonderici_adres_2);
        gonderici_adres_3 = (LinearLayout) view.findViewById(R.id.gonderici_adres_3);
        gonderici_adres_baslıgı_1 = (TextView) view.findViewById(R.id.gonderici_adres_baslıgı_1);
        gonderici_adres_baslıgı_2 = (TextView) view.findViewById(R.id.gonderici_adres_baslık_2);
        gonderici_adres_baslıgı_3 = (TextView) view.findViewById(R.id.gonderici_adres_baslık_3);
        btn_alıcı_adres_ekle = (ButtonRectangle) view.findViewById(R.id.btn_alıcı_adres_ekle);
        alıcı_adres_1 = (LinearLayout) view.findViewById(R.id.alıcı_adres_1);
        alıcı_adres_2 = (LinearLayout) view.findViewById(R.id.alıcı_adres_2);
        alıcı_adres_3 = (LinearLayout) view.findViewById(R.id.alıcı_adres_3);
        alıcı_adres_baslık_1 = (TextView) view.findViewById(R.id.alıcı_adres_baslık_1);
        alıcı_adres_baslık_2 = (TextView) view.findViewById(R.id.alıcı_adres_baslık_2);
        alıcı_adres_baslık_3 = (TextView) view.findViewById(R.id.alıcı_adres_baslık_3);
        gonderici_adres1 = new JSONObject();
        gonderici_adres2 = new JSONObject();
        gonderici_adres3 = new JSONObject();
        alıcı_adres1 = new JSONObject();
        alıcı_adres2 = new JSONObject();
        alıcı_adres3 = new JSONObject();
        txt_alıcı_adres_1 = (TextView) view.findViewById(R.id.txt_alıcı_adres);
        txt_alıcı_adres2 = (TextView) view.findViewById(R.id.txt_alıcı_adres2);
        txt_alıcı_adres3 = (TextView) view.findViewById(R.id.txt_alıcı_adres3);
        btn_adres_sec = (ButtonRectangle) view.findViewById(R.id.btn_adres_sec);
        btn_alıcı_adres_sec = (ButtonRectangle) view.findViewById(R.id.btn_alıcı_adres_sec);
        btn_adres_duzenle = (ButtonFlat) view.findViewById(R.id.btn_adres_duzenle);
        txt_alıcı_adres_isim1 = (TextView) view.findViewById(R.id.txt_alıcı_adres_isim1);
        txt_alıcı_adres_isim2 = (TextView) view.findViewById(R.id.txt_alıcı_adres_isim2);
        txt_alıcı_adres_isim3 = (TextView) view.findViewById(R.id.txt_alıcı_adres_isim3);
        btn_adres_sil3 = (ButtonFlat) view.findViewById(R.id.btn_adres_sil3);
        btn_alıcı_adres_sil = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_sil);
        btn_alıcı_adres_sil2 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_sil2);
        btn_alıcı_adres_sil3 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_sil3);
        btn_adres_duzenle2 = (ButtonFlat) view.findViewById(R.id.btn_adres_duzenle2);
        btn_adres_duzenle3 = (ButtonFlat) view.findViewById(R.id.btn_adres_duzenle3);
        alıcı_btn_adres_duzenle = (ButtonFlat) view.findViewById(R.id.alıcı_btn_adres_duzenle);
        btn_alıcı_adres_duzenle2 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_duzenle2);
        btn_alıcı_adres_duzenle3 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_duzenle3);

        img_ödeme_şekilleri = (LinearLayout) view.findViewById(R.id.img_ödeme_şekilleri);
        check_alıcı_sms = (CheckBox) view.findViewById(R.id.check_alıcı_sms);
        check_teslimat_sms = (CheckBox) view.findViewById(R.id.check_teslimat_sms);

        edit_name.setText(publicMethods.kullanıcı_adı + " " + publicMethods.kullanıcı_soyadı);
        edit_telefon.setText(publicMethods.kullanıcı_telefon);
        ödeme_sekillerii = (LinearLayout) view.findViewById(R.id.ödeme_sekillerii);
        ödeme_şekilleri = (LinearLayout) view.findViewById(R.id.ödeme_şekilleri);
        spn_ödeme_şekli = (Spinner) view.findViewById(R.id.spn_ödeme_şekli);
        spn_alım_sekli = (Spinner) view.findViewById(R.id.spn_alım_sekli);
        spn_teslim_sekli = (Spinner) view.findViewById(R.id.spn_teslim_sekli);
        radio_dosya = (RadioButton) view.findViewById(R.id.radio_dosya);
        radio_paket = (RadioButton) view.findViewById(R.id.radio_paket);
        radio_adrese_teslim = (RadioButton) view.findViewById(R.id.radio_adrese_teslim);
        radio_şubede_teslim = (RadioButton) view.findViewById(R.id.radio_şubede_teslim);
        radio_gonderici_odemeli = (RadioButton) view.findViewById(R.id.radio_gonderici_odemeli);
        radio_alıcı_odemeli = (RadioButton) view.findViewById(R.id.radio_alıcı_odemeli);
        radio_nakit = (RadioButton) view.findViewById(R.id.radio_nakit);
        radio_kredi_kartı = (RadioButton) view.findViewById(R.id.radio_kredi_kartı);
        edit_adet_sayisi = (EditText) view.findViewById(R.id.edit_adet_sayisi);
        sube_adi_1 = (TextView) view.findViewById(R.id.sube_adi_1);
        sube_adi_2 = (TextView) view.findViewById(R.id.sube_adi_2);
        sube_adi_3 = (TextView) view.findViewById(R.id.sube_adi_3);
        sube_adi_4 = (TextView) view.findViewById(R.id.sube_adi_4);
        sube_adi_5 = (TextView) view.findViewById(R.id.sube_adi_5);
        sube_adi_6 = (TextView) view.findViewById(R.id.sube_adi_6);
        adres_bilgi = (LinearLayout) view.findViewById(R.id.adres_bilgi);
        adres_bilgi2 = (LinearLayout) view.findViewById(R.id.adres_bilgi2);
        adres_bilgi3 = (LinearLayout) view.findViewById(R.id.adres_bilgi3);
        alıcı_adres_bilgi = (LinearLayout) view.findViewById(R.id.alıcı_adres_bilgi);
        alıcı_adres_bilgi2 = (LinearLayout) view.findViewById(R.id.alıcı_adres_bilgi2);
        alıcı_adres_bilgi3 = (LinearLayout) view.findViewById(R.id.alıcı_adres_bilgi3);
        kredi_kartı_bilgi = (LinearLayout) view.findViewById(R.id.kredi_kartı_bilgi);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        radio_standart = (RadioButton) view.findViewById(R.id.radio_standart);
        radio_oncelikli_kargo = (RadioButton) view.findViewById(R.id.radio_oncelikli_kargo);
        radio_aksam_teslimat = (RadioButton) view.findViewById(R.id.radio_aksam_teslimat);
        radio_grup_ek_hizmetler = (RadioGroup) view.findViewById(R.id.radio_grup_ek_hizmetler);
        radio_standart.setChecked(true);
        radio_adrese_teslim.setChecked(true);
        kampanyalar = (LinearLayout) view.findViewById(R.id.img_kampanyalar_şekilleri);
        kampanya_secim_ekrani = (LinearLayout) view.findViewById(R.id.kampanya_secim_ekrani);
        img_kampanya_line = (ImageView) view.findViewById(R.id.img_kampanya_line);
        spinner_kampanyalar = (Spinner) view.findViewById(R.id.spinner_kampanyalar);
        txt_ambalaj_listesi = (TextView) view.findViewById(R.id.txt_ambalaj_listesi);
        layout_ambalaj_listesi = (LinearLayout) view.findViewById(R.id.layout_ambalaj_listesi);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        kurye_cagir_bilgileri = ((MainActivity) getActivity()).getKuryeCagirBilgileri();
        // An analytics failure is ignored, so it cannot stop the screen from opening.
        try {
            t = GoogleAnalytics.getInstance(getActivity())
                    .newTracker(getString(R.string.analytics));
            t.setScreenName("Fiyat Hesapla");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {

        }
        // Delivery defaults to "1", to match radio_adrese_teslim, which is checked just above.
        teslimSekli = "1";

        layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
        layout_ambalaj_listesi.setVisibility(View.GONE);
        btn_adres_ekle.setRippleSpeed(40f);
        btn_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sec.setRippleSpeed(40f);
        btn_alıcı_adres_sec.setRippleSpeed(40f);
        btn_alıcı_adres_ekle.setRippleSpeed(40f);
        btn_hesaplama.setRippleSpeed(40f);
        btn_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        ambalaj_secimi.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sil.setRippleSpeed(40f);
        btn_adres_sil2.setRippleSpeed(40f);
        btn_adres_sil3.setRippleSpeed(40f);
        btn_adres_duzenle.setRippleSpeed(40f);
        btn_adres_duzenle2.setRippleSpeed(40f);
        btn_adres_duzenle3.setRippleSpeed(40f);
        ambalaj_secimi.setRippleSpeed(40f);

        btn_adres_sil.setText("SİL");
        btn_adres_sil2.setText("SİL");
        btn_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_adres_duzenle2.setText("DÜZENLE");
        btn_adres_duzenle3.setText("DÜZENLE");

        btn_alıcı_adres_sil.setRippleSpeed(40f);
        btn_alıcı_adres_sil2.setRippleSpeed(40f);
        btn_alıcı_adres_sil3.setRippleSpeed(40f);
        btn_alıcı_adres_sil.setRippleSpeed(40f);
        btn_alıcı_adres_sil2.setRippleSpeed(40f);
        btn_alıcı_adres_sil3.setRippleSpeed(40f);
        btn_alıcı_adres_sil.setText("SİL");
        btn_alıcı_adres_sil2.setText("SİL");
        btn_alıcı_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_alıcı_adres_duzenle2.setText("DÜZENLE");
        btn_alıcı_adres_duzenle3.setText("DÜZENLE");

        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        kredi_kartı_bilgi.setVisibility(View.GONE);
        d_refresh = new Dialog_Refresh(getActivity());
        d_refresh.setCancelable(false);
        d_refresh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_refresh.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        swipeRefreshLayout =
                (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // These refresh settings run in post() so they take effect once the layout has
                // been attached.
                swipeRefreshLayout.setDistanceToTriggerSync(50);
                swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
                swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //swipe refresh scroll view on top listener
        scrollView.getViewTreeObserver().
                addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        int scrollY = scrollView.getScrollY();
                        if (scrollY == 0)
                            swipeRefreshLayout.setEnabled(true);
                        else
                            swipeRefreshLayout.setEnabled(false);
                    }
                });

// Clearing the selection also resets the shared builder and the edit flag, so the next tap on the
// package button fetches a fresh list from the server.
btn_ambalaj_sil.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        txt_ambalaj_listesi.setText("");
        builder.setLength(0);
        secilen_ambalaj_listesi = new JSONObject();
        layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
        layout_ambalaj_listesi.setVisibility(View.GONE);
        ambalaj_duzenleme_islemi_mi=false;

    }
});
        btn_ambalaj_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                en = edt_en.getText().toString();
                boy = edt_boy.getText().toString();
                ağırlık = edt_ağırlık.getText().toString();
                yükseklik = edt_yükseklik.getText().toString();
                qtAdet = edit_adet_sayisi.getText().toString();
                // This guards against both an empty value and the literal text "null", which can
                // come from optString on a missing key.
                if (kargo_cins.equals("") || kargo_cins.equals("null")) {
                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderi türü seçiniz.");
                } else if (kargo_cins.equals("3")) {
                    if (en.equals("") || en.equals(null) ||
                            boy.equals("") || boy.equals(null)
                            || yükseklik.equals("") || yükseklik.equals(null)
                            || ağırlık.equals("") || ağırlık.equals(null)
                            || qtAdet.equals("") || qtAdet.equals(null)) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                    } else {
                        // Inside the parcel branch kargo_cins is always "3", so this reset never
                        // applies here.
                        if (kargo_cins.equals("1")) {
                            en = "0";
                            boy = "0";
                            ağırlık = "0";
                            yükseklik = "0";
                        }
                        // Volumetric value as width × length × height / 3000. In the edit path it
                        // is passed to the dialog unrounded, for example "20.0".
                        Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
                        // When editing, the dialog is reopened with the package list already
                        // loaded, and no server call is made. Otherwise the list is fetched first,
                        // with code 12, for fiyat_hesapla_sube_kod.
                        if(ambalaj_duzenleme_islemi_mi)
                        {
                            AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                            ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                            ambalajListesiDialog.show();
                        }
                        else
                        {

                            pDialog.show();
                            String getAMBALAJ_LİSTESİ = publicMethods.url +
                                    "token=YOUR_API_TOKEN&format=json" +
                                    "&service=SGA" +
                                    "&subekod=" + fiyat_hesapla_sube_kod;
                            new GetInformation(getActivity(),getAMBALAJ_LİSTESİ,12).IServiceResult_i=FiyatHesaplaFragmentEski.this;


                        }

                    }
                } else {
                    if (kargo_cins.equals("1")) {
                        en = "0";
                        boy = "0";
                        ağırlık = "0";
                        yükseklik = "0";
                    }
                    Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
                    if (ambalaj_duzenleme_islemi_mi) {
                        AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                        ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                        ambalajListesiDialog.show();
                    } else {

                        pDialog.show();
                        String getAMBALAJ_LİSTESİ = publicMethods.url +
                                "token=YOUR_API_TOKEN&format=json" +
                                "&service=SGA" +
                                "&subekod=" + fiyat_hesapla_sube_kod;
                        new GetInformation(getActivity(), getAMBALAJ_LİSTESİ, 12).IServiceResult_i = FiyatHesaplaFragmentEski.this;

                    }
                }
            }
        });
// Package selection follows the same validation and branching as the edit button above.
ambalaj_secimi.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        en = edt_en.getText().toString();
        boy = edt_boy.getText().toString();
        ağırlık = edt_ağırlık.getText().toString();
        yükseklik = edt_yükseklik.getText().toString();
        qtAdet = edit_adet_sayisi.getText().toString();
       if (kargo_cins.equals("") || kargo_cins.equals("null")) {
            publicMethods.showMessageBox(getActivity(), "Lütfen gönderi türü seçiniz.");
        } else if (kargo_cins.equals("3")) {
            if (en.equals("") || en.equals(null) ||
                    boy.equals("") || boy.equals(null)
                    || yükseklik.equals("") || yükseklik.equals(null)
                    || ağırlık.equals("") || ağırlık.equals(null)
                    || qtAdet.equals("") || qtAdet.equals(null)) {
                publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
            } else {
                if (kargo_cins.equals("1")) {
                    en = "0";
                    boy = "0";
                    ağırlık = "0";
                    yükseklik = "0";
                }
                Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
               // desi is truncated to its whole part ("20.5" becomes "20"), but the dialogs below
               // receive String.valueOf(d), the unrounded value.
               String desi= String.valueOf(d);
                if(desi.contains("."))
                {
                    desi=desi.substring(0,desi.indexOf("."));
                }
                if(ambalaj_duzenleme_islemi_mi)
                {
                    AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                    ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                    ambalajListesiDialog.show();
                }
                else
                {

                    pDialog.show();
                    String getAMBALAJ_LİSTESİ = publicMethods.url +
                            "token=YOUR_API_TOKEN&format=json" +
                            "&service=SGA" +
                            "&subekod=" + fiyat_hesapla_sube_kod;
                    new GetInformation(getActivity(),getAMBALAJ_LİSTESİ,12).IServiceResult_i=FiyatHesaplaFragmentEski.this;


                }

            }
        } else {
            if (kargo_cins.equals("1")) {
                en = "0";
                boy = "0";
                ağırlık = "0";
                yükseklik = "0";
            }
            Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
          String desi= String.valueOf(d);
            if(desi.contains("."))
            {
                desi=desi.substring(0,desi.indexOf("."));
            }
            if(ambalaj_duzenleme_islemi_mi)
            {
                AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                ambalajListesiDialog.show();
            }
            else
            {

                pDialog.show();
                String getAMBALAJ_LİSTESİ = publicMethods.url +
                        "token=YOUR_API_TOKEN&format=json" +
                        "&service=SGA" +
                        "&subekod=" + fiyat_hesapla_sube_kod;
                new GetInformation(getActivity(),getAMBALAJ_LİSTESİ,12).IServiceResult_i=FiyatHesaplaFragmentEski.this;


            }
        }
    }
});


        gonderici_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        alıcı_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        adress_bilgileri.setVisibility(View.VISIBLE);
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, AdresBaşlıkları);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kullanıcı_adresleri.setAdapter(adapter);
        // The start screen's addresses are arranged before the handlers below are attached.
        BaslangıcEkranıAdresleriDüzenle();
        // Selecting document locks the dimension fields, sets a count of 1 and sets kargo_cins to
        // "1". The paired radio is unchecked by hand, so each listener must clear its partner.
        radio_dosya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_dosya.setChecked(true);
                edt_en.setText("");
                edt_boy.setText("");
                edt_ağırlık.setText("");
                edt_yükseklik.setText("");
                edt_en.setEnabled(false);
                edt_boy.setEnabled(false);
                edt_ağırlık.setEnabled(false);
                edt_yükseklik.setEnabled(false);
                edit_adet_sayisi.setText("1");
                edit_adet_sayisi.setEnabled(false);
                kargo_cins = "1";
                if (radio_paket.isChecked()) {
                    radio_paket.setChecked(false);
                }
            }
        });
        // Selecting parcel re-enables and clears all the shipment fields, and sets kargo_cins to
        // "3".
        radio_paket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_paket.setChecked(true);
                edt_en.setEnabled(true);
                edt_boy.setEnabled(true);
                edt_ağırlık.setEnabled(true);
                edt_yükseklik.setEnabled(true);
                edit_adet_sayisi.setEnabled(true);
                edit_adet_sayisi.setText("");
                edt_boy.setText("");
                edt_en.setText("");
                edt_yükseklik.setText("");
                edt_ağırlık.setText("");
                edit_adet_sayisi.setEnabled(true);
                edit_adet_sayisi.setText("");

                kargo_cins = "3";
                if (radio_dosya.isChecked()) {
                    radio_dosya.setChecked(false);
                }
            }
        });
        // Address delivery ("1") allows the priority and evening services. Branch delivery ("2")
        // hides them and falls back to standard.
        radio_adrese_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teslimSekli = "1";
                radio_oncelikli_kargo.setVisibility(View.VISIBLE);
                radio_aksam_teslimat.setVisibility(View.VISIBLE);
                radio_standart.setChecked(true);
            }
        });
        radio_şubede_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teslimSekli = "2";
                radio_oncelikli_kargo.setVisibility(View.GONE);
                radio_aksam_teslimat.setVisibility(View.GONE);
                radio_standart.setChecked(true);
            }
        });

        // The payer code is "U" for receiver-paid and "P" for sender-paid. It is sent as
        // odemeSekli.
        radio_alıcı_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeSekli = "U";
                radio_alıcı_odemeli.setChecked(true);
                if (radio_gonderici_odemeli.isChecked()) {
                    radio_gonderici_odemeli.setChecked(false);
                }
            }
        });

        radio_gonderici_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeSekli = "P";
                radio_gonderici_odemeli.setChecked(true);
                if (radio_alıcı_odemeli.isChecked()) {
                    radio_alıcı_odemeli.setChecked(false);
                }
            }
        });

        // The payment type is "4" for credit card, which also shows the card panel, and "19" for
        // cash.
        radio_kredi_kartı.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeTuru = "4";
                kredi_kartı_bilgi.setVisibility(View.VISIBLE);
                radio_kredi_kartı.setChecked(true);
                if (radio_nakit.isChecked()) {

                    radio_nakit.setChecked(false);
                }
            }
        });
        radio_nakit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeTuru = "19";
                kredi_kartı_bilgi.setVisibility(View.GONE);
                radio_nakit.setChecked(true);
                if (radio_kredi_kartı.isChecked()) {

                    radio_kredi_kartı.setChecked(false);
                }
            }
        });

        radio_standart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_şubede_teslim.setVisibility(View.VISIBLE);
                radio_standart.setChecked(true);
            }
        });
        // Priority and evening services hide the branch-delivery option and force address
        // delivery.
        radio_oncelikli_kargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_şubede_teslim.setVisibility(View.GONE);
                radio_adrese_teslim.setChecked(true);
            }
        });
        radio_aksam_teslimat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_şubede_teslim.setVisibility(View.GONE);
                radio_adrese_teslim.setChecked(true);
            }
        });
        // With a connection, this requests the address list with code 5 and loads campaigns.
        // getKampanyalar is built but not used. Without a connection, only a message is shown.
        if (publicMethods.BaglantiVarMi(getActivity())) {
            pDialog.show();
            String getKampanyalar = publicMethods.url +
                    "token=YOUR_API_TOKEN&format=json" +
                    "&service=MAL" +
                    "&intmusno=" + publicMethods.kullanıcı_id;
            new GetInformation(getActivity(), publicMethods.url +
                    "token=YOUR_API_TOKEN&format=json" +
                    "&service=MAL" +
                    "&intmusno=" + publicMethods.kullanıcı_id, 5).IServiceResult_i = this;
            KampanyalariGetir();
        } else {
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
        btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument selects which of the three sender slots the dialog edits. The
                // receiver buttons below do the same with the receiver slots.
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres1, "Gönderici", true, "1");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres2, "Gönderici", true, "2");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres3, "Gönderici", true, "3");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        alıcı_btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres1, "Alıcı", true, "1");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_alıcı_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres2, "Alıcı", true, "2");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_alıcı_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres3, "Alıcı", true, "3");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        gonderici_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirinciGöndericiAdresiniSeç();
            }
        });
        gonderici_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                İkicniGöndericiAdresiniSeç();
            }
        });
        gonderici_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ÜçüncüGöndericiAdresiniSeç();
            }
        });
        alıcı_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirinciAlıcıAdresiSeç();
            }
        });
        alıcı_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                İkinciAlıcıAdresiSeç();
            }
        });
        alıcı_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ÜçüncüAlıcıAdresiSeç();
            }
        });
        // The slot numbers passed to AdresSil are 1–3 for sender slots and 4–6 for receiver slots.
        btn_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(gonderici_adres1.optString("gonderici_adres_numarası"), "Gönderici", 1);
            }
        });
        btn_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(gonderici_adres2.optString("gonderici_adres_numarası"), "Gönderici", 2);
            }
        });
        btn_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(gonderici_adres3.optString("gonderici_adres_numarası"), "Gönderici", 3);
            }
        });
        btn_alıcı_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(alıcı_adres1.optString("alıcı_adres_numarası"), "Alıcı", 4);

            }
        });
        btn_alıcı_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(alıcı_adres2.optString("alıcı_adres_numarası"), "Alıcı", 5);

            }
        });
        btn_alıcı_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(alıcı_adres3.optString("alıcı_adres_numarası"), "Alıcı", 6);
            }
        });

        // Sender and receiver address pickers call the same service. Codes 8 and 9 tell the
        // results apart.
        btn_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    pDialog.show();
                    new GetInformation(getActivity(), publicMethods.url +
                            "token=YOUR_API_TOKEN&format=json" +
                            "&service=MAL" +
                            "&intmusno=" + publicMethods.kullanıcı_id, 8).IServiceResult_i = FiyatHesaplaFragmentEski.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        btn_alıcı_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    pDialog.show();
                    new GetInformation(getActivity(), publicMethods.url +
                            "token=YOUR_API_TOKEN&format=json" +
                            "&service=MAL" +
                            "&intmusno=" + publicMethods.kullanıcı_id, 9).IServiceResult_i = FiyatHesaplaFragmentEski.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        ödeme_şekilleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ödeme_sekillerii.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    ödeme_sekillerii.setVisibility(View.GONE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.kapali);
                } else {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    ödeme_sekillerii.setVisibility(View.VISIBLE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderici_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kisi_bilgileri.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    kisi_bilgileri.setVisibility(View.GONE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    kisi_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kargo_bilgileri.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    kargo_bilgileri.setVisibility(View.GONE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    kargo_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        adres_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adress_bilgileri.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    adress_bilgileri.setVisibility(View.GONE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else if (adress_bilgileri.getVisibility() == View.GONE) {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    adress_bilgileri.setVisibility(View.VISIBLE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        ek_hizmetler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ek_hizmetler_layout.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    ek_hizmetler_layout.setVisibility(View.GONE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else if (ek_hizmetler_layout.getVisibility() == View.GONE) {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    ek_hizmetler_layout.setVisibility(View.VISIBLE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });

        kampanyalar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kampanya_secim_ekrani.getVisibility() == View.VISIBLE) {

                    kampanya_secim_ekrani.setVisibility(View.GONE);
                    kampanyalar.setBackgroundResource(R.drawable.kapali);
                } else if (kampanya_secim_ekrani.getVisibility() == View.GONE) {

                    kampanya_secim_ekrani.setVisibility(View.VISIBLE);
                    kampanyalar.setBackgroundResource(R.drawable.acik);
                }
            }
        });

        // All sections start expanded, which overrides the GONE state set earlier in onCreateView.
        ödeme_sekillerii.setVisibility(View.VISIBLE);
        kisi_bilgileri.setVisibility(View.VISIBLE);
        kargo_bilgileri.setVisibility(View.VISIBLE);
        adress_bilgileri.setVisibility(View.VISIBLE);
        ek_hizmetler_layout.setVisibility(View.VISIBLE);
        img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.acik);
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
        img_ödeme_şekilleri.setBackgroundResource(R.drawable.acik);
        btn_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), "Gönderici");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        btn_alıcı_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), "Alıcı");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        d = new Date();
        // The pickup date is shown as dd-MM-yyyy. The same text is sent as alimtarihi.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US);
        System.out.println(dateFormat.format(d));
        edit_takvim.setText(dateFormat.format(d));
        txt_neZaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus can be null when no view has focus. In that case
                // view.getWindowToken() throws.
                View view = getActivity().getCurrentFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isAcceptingText()) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), FiyatHesaplaFragmentEski.this.date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                DatePicker picker = datePickerDialog.getDatePicker();
                // The pickup date ranges from now, minus one second so that today can be chosen,
                // to about 5.8 days ahead (500000000 ms).
                picker.setMinDate(System.currentTimeMillis() - 1000);
                picker.setMaxDate(System.currentTimeMillis() + 500000000);
            }
        });
        kullanıcı_adresleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = getActivity().getSharedPreferences("Adresler", 0);
                if (sp.getString(adres_basligi, null) != null) {
                    String name = sp.getString("name", "No name defined");//"No name defined" is the default value.
                    int idName = sp.getInt("idName", 0); //0 is the default value.
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        kargo_türü.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 1 fixes all dimensions at "0" and locks the fields. Positions 0
                // and 2 unlock and clear them.
                if (kargo_türü.getSelectedItemPosition() == 1) {
                    edt_ağırlık.setText("0");
                    edt_boy.setText("0");
                    edt_en.setText("0");
                    edt_yükseklik.setText("0");
                    edt_ağırlık.setEnabled(false);
                    edt_yükseklik.setEnabled(false);
                    edt_boy.setEnabled(false);
                    edt_en.setEnabled(false);
                } else if (kargo_türü.getSelectedItemPosition() == 0 || kargo_türü.getSelectedItemPosition() == 2) {
                    edt_ağırlık.setEnabled(true);
                    edt_yükseklik.setEnabled(true);
                    edt_boy.setEnabled(true);
                    edt_en.setEnabled(true);
                    edt_ağırlık.setText("");
                    edt_boy.setText("");
                    edt_en.setText("");
                    edt_yükseklik.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                en = edt_en.getText().toString();
                boy = edt_boy.getText().toString();
                ağırlık = edt_ağırlık.getText().toString();
                yükseklik = edt_yükseklik.getText().toString();
                qtAdet = edit_adet_sayisi.getText().toString();
                if (radio_adrese_teslim.isChecked()) {
                    teslim_sekli = "1";
                } else if (radio_şubede_teslim.isChecked()) {
                    teslim_sekli = "2";
                }
                // Only parcels (kargo_cins "3") need all five shipment fields. Documents skip this
                // check and get zero dimensions further down.
                if (kargo_cins.equals("3")) {
                    if (en.equals("") || en.equals(null) ||
                            boy.equals("") || boy.equals(null)
                            || yükseklik.equals("") || yükseklik.equals(null)
                            || ağırlık.equals("") || ağırlık.equals(null)
                            || qtAdet.equals("") || qtAdet.equals(null)) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                        return;
                    }
                }
                // Once kargo_cins is a String, equals(null) is never true, so only the empty
                // string is rejected here. A null kargo_cins would already have thrown at the
                // check above.
                if (kargo_cins.equals("") || kargo_cins.equals(null)) {
                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderi türü seçiniz.");
                } else {
                    if (teslimSekli.equals("") || teslimSekli.equals(null)) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen teslimat şekli seçiniz");
                    } else {
                        if (odemeSekli.equals("") || odemeSekli.equals(null)) {
                            publicMethods.showMessageBox(getActivity(), "Lütfen ödeyecek müşteriyi seçiniz");
                        } else {
                            if (odemeTuru.equals("") || odemeTuru.equals(null)) {
                                publicMethods.showMessageBox(getActivity(), "Lütfen ödeme şekli seçiniz");
                            } else {
                                if (check_teslimat_sms.isChecked()) {
                                    teslimat_sms = "1";
                                } else {
                                    teslimat_sms = "0";
                                }
                                if (check_alıcı_sms.isChecked()) {
                                    alıcı_sms = "1";
                                } else {
                                    alıcı_sms = "0";
                                }

                                if (edit_takvim.getText().toString().equals("") || edit_takvim.getText().toString().equals(null)) {
                                    publicMethods.showMessageBox(getActivity(), "Lütfen kurye çağırmak istediğiniz günü seçiniz.");
                                } else {
                                    if (kargo_cins.equals("1")) {
                                        en = "0";
                                        boy = "0";
                                        ağırlık = "0";
                                        yükseklik = "0";
                                    }
                                    // Volumetric weight is width × length × height / 3000. For
                                    // example, 30 × 40 × 50 = 60000, and 60000 / 3000 gives a desi
                                    // of 20.0. For a document (kargo_cins "1"), all the dimensions
                                    // were set to "0" just above, so d is 0.0. An empty or
                                    // non-numeric field makes parseDouble throw. For parcels, the
                                    // checks earlier in this handler stop that case; for any other
                                    // kargo_cins value they do not.
                                    Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
                                    // The billed weight is the larger of the volumetric value and
                                    // the entered kilograms. With d = 20.0 and a weight of 12,
                                    // ktdesi becomes "20,0". With a weight of 25, ktdesi becomes
                                    // "25", passed through exactly as typed.
                                    if (d > Double.parseDouble(ağırlık)) {
                                        // The server receives a comma as the decimal separator, so
                                        // "20.0" is sent as "20,0". ağırlık goes out exactly as
                                        // typed, without this conversion.
                                        ktdesi = String.valueOf(d).replace(".", ",");
                                    } else {
                                        ktdesi = ağırlık;
                                    }
                                    if (kargo_cins.equals("1")) {
                                        // Documents always send a desi of "0". Every other kind
                                        // sends the computed volume, in comma form.
                                        desii = "0";
                                    } else {
                                        desii = String.valueOf(d).replace(".", ",");
                                    }
                                    if (alıcı_fiyat_hesapla_sube_kod.equals("") || alıcı_fiyat_hesapla_sube_kod.equals(null)) {
                                        publicMethods.showMessageBox(getActivity(), "Lütfen alıcı adresi seçiniz.");
                                    } else {
                                        // kurye_cağırılıcak_mi is "0" only when a receiver SMS was
                                        // requested but there is no receiver phone. In every other
                                        // case it is "1".
                                        if (alıcı_sms.equals("1")) {
                                            if (alıcı_telefon.equals("") || alıcı_telefon.equals(null)) {
                                                kurye_cağırılıcak_mi = "0";
                                            } else {
                                                kurye_cağırılıcak_mi = "1";
                                            }
                                        } else {
                                            kurye_cağırılıcak_mi = "1";
                                        }
                                        if (radio_standart.isChecked()) {
                                            gonderitipi = "1";
                                        } else if (radio_oncelikli_kargo.isChecked()) {
                                            gonderitipi = "7";
                                        } else if (radio_aksam_teslimat.isChecked()) {
                                            gonderitipi = "8";
                                        }
                                        String kampanyaKodu = "";
                                        try {
                                            // The campaign code is taken from the spinner's
                                            // position in MOBIL_KAMPANYA_LISTESI, so the spinner
                                            // entries must stay in the same order as that array. A
                                            // JSON failure leaves the code empty, and the request
                                            // still goes ahead.
                                            kampanyaKodu = MOBIL_KAMPANYA_LISTESI.getJSONObject(spinner_kampanyalar.getSelectedItemPosition()).optString("CD_DETAIL_VALUE");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        StringBuilder builder=new StringBuilder();
                                        // Each selected package entry is encoded as
                                        // customer;branch;LU_KOLI_TIP;count, and entries are
                                        // joined with ':'. For example, two entries produce
                                        // "7;34;2;1:7;34;5;3:" before the final ':' is cut off.
                                        // Null slots in the array are skipped.
                                        if (!txt_ambalaj_listesi.getText().toString().equals("") && !txt_ambalaj_listesi.getText().toString().equals("null")) {
                                            try {
                                                for (int i = 0; i < json_ambalaj_listesi.length(); i++) {

                                                    if (!json_ambalaj_listesi.isNull(i)) {
                                                        secilen_ambalaj_listesi = json_ambalaj_listesi.getJSONObject(i);
                                                        String isim = secilen_ambalaj_listesi.optString("isim");
                                                        String adet = secilen_ambalaj_listesi.optString("adet");
                                                        String id = secilen_ambalaj_listesi.optString("LU_KOLI_TIP");
                                                        builder.append(publicMethods.kullanıcı_id+";"+fiyat_hesapla_sube_kod+";" + id + ";" + adet + ":");

                                                    }
                                                }
                                            } catch (Exception ex) {

                                                // Any failure while reading the package list aborts
                                                // the whole booking, and no request is sent.
                                                publicMethods.showMessageBox(getActivity(), "Kurye çağırma esnasında bir hata oluştu.Lütfen tekrar deneyiniz.");
                                                return;
                                            }
                                        }
                                        // This drops the trailing ':' left by the loop. An empty
                                        // builder is left as it is, so &ambalaj= goes out blank.
                                        if(builder.length()>1) {
                                            builder.setLength(builder.length() - 1);


                                        }
                                        // The booking URL is built now but not sent here. It is
                                        // stored so that the courier can be booked after the price
                                        // comes back, using exactly the same values as the price
                                        // query.
                                        String KURYE_CAGIRMA_BAZI_OPSIYONELLERLE = (publicMethods.url +
                                                "token=YOUR_API_TOKEN&format=json" +
                                                "&service=AAI" +
                                                "&gonmusno=" + publicMethods.kullanıcı_id +
                                                "&gonadrno=" + gonderici_adres_numarası +
                                                "&alicimusno=" + alıcı_musteri_numarası +
                                                "&aliciadrno=" + alıcı_adres_numarası +
                                                "&qtadet=" + qtAdet +
                                                "&qtkg=" + ağırlık +
                                                "&qtdesi=" + desii +
                                                "&qtkgdesi=" + ktdesi +
                                                "&teslimsekli=" + teslimSekli +
                                                "&kargocinsi=" + kargo_cins +
                                                "&icerik=Dosya" +
                                                "&alsms=" + alıcı_sms +
                                                "&gonsms=" + teslimat_sms +
                                                "&odemeTuru=" + odemeTuru +
                                                "&odemeSekli=" + odemeSekli +
                                                "&alimtarihi=" + edit_takvim.getText().toString() +
                                                "&gonderitipi=" + gonderitipi +
                                                "&kaynak=1" +
                                                "&kampanyakodu=" + kampanyaKodu +
                                                "&ambalaj=" +builder.toString()).replace(" ", "%20");
                                        // Spaces are the only characters escaped, because of the
                                        // replace above. Any other reserved character in a value
                                        // goes into the query unescaped.
                                        fiyat_hesapladıktan_sonra_kurye_cagır_url = KURYE_CAGIRMA_BAZI_OPSIYONELLERLE;
                                        // This is the price query. It is sent with result code 10,
                                        // which the result handler uses to tell it apart from the
                                        // address (8, 9), campaign (5) and package (12) requests.
                                        String url = (publicMethods.url +
                                                "token=YOUR_API_TOKEN&format=json" +
                                                "&service=MFH" +
                                                "&gnilkod=" + gonderici_il_kodu +
                                                "&alilkod=" + alici_il_kodu +
                                                "&kargoCinsi=" + kargo_cins +
                                                "&odemeSekli=" + odemeSekli +
                                                "&qtAdet=" + qtAdet +
                                                "&qtKg=" + ağırlık +
                                                "&qtKgDesi=" + ktdesi +
                                                "&qtKgDesiYi=0" +
                                                "&qtDesi=" + desii +
                                                "&flGnSms=" + teslimat_sms +
                                                "&flAlSms=" + alıcı_sms +
                                                "&teslimSekli=" + teslimSekli +
                                                "&alimSekli=1" +
                                                "&odemeTuru=" + odemeTuru +
                                                "&fiyathesaplamaTipi=2" +
                                                "&gonderitipi=" + gonderitipi +
                                                "&kampanyakodu=" + kampanyaKodu +
                                                "&ambalaj=" + builder.toString()).replace(" ", "%20");
                                        pDialog.show();
                                        new GetInformation(getActivity(), url, 10).IServiceResult_i = FiyatHesaplaFragmentEski.this;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        return view;
    }
}
