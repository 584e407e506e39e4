package com.dorlazo.mngsmartapp.kuryeCagir;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;
import com.dorlazo.mngsmartapp.onSwipeTouch.OnSwipeTouchListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;

public class KuryeCagirFragment extends Fragment implements AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener
{
    TextView txt_adres,txt_adres2,txt_adres3;
    ButtonRectangle btn_hesaplama;
    ButtonRectangle btn_adres_sec,btn_alıcı_adres_sec,btn_adres_ekle,btn_alıcı_adres_ekle;
    ButtonFlat btn_adres_sil,alıcı_btn_adres_duzenle,btn_adres_duzenle,btn_alıcı_adres_sil,btn_alıcı_adres_duzenle2,btn_alıcı_adres_duzenle3,btn_adres_sil2,btn_adres_sil3,btn_adres_duzenle2,btn_adres_duzenle3,btn_alıcı_adres_sil2,btn_alıcı_adres_sil3;
    TextView txt_alıcı_adres_1,txt_alıcı_adres2,txt_alıcı_adres3,txt_alıcı_adres_isim1,txt_alıcı_adres_isim2,txt_alıcı_adres_isim3;
    TextView gonderici_adres_baslıgı_1,gonderici_adres_baslıgı_2,gonderici_adres_baslıgı_3;
    TextView alıcı_adres_baslık_1,alıcı_adres_baslık_2,alıcı_adres_baslık_3;
    EditText edt_adres,edt_en,edt_boy,edt_ağırlık,edt_yükseklik,edit_adet_sayisi;
    EditText edit_name,edit_telefon;
    String en,boy,ağırlık,yükseklik,ktdesi;
    LinearLayout adres_bilgi,adres_bilgi2,adres_bilgi3,alıcı_adres_bilgi,alıcı_adres_bilgi2,alıcı_adres_bilgi3,gonderici_adres_1,gonderici_adres_2,gonderici_adres_3,alıcı_adres_1,alıcı_adres_2,alıcı_adres_3;
    Dialog_Refresh d_refresh;
    TextView edit_takvim,sube_adi_1,sube_adi_2,sube_adi_3,sube_adi_4,sube_adi_5,sube_adi_6;
    LinearLayout ad_soyad,ek_hizmetler,adres_bilgileri,ek_hizmetler_layout,txt_neZaman, kredi_kartı_bilgi,ödeme_şekilleri,gönderici_bilgileri,gönderi_bilgileri,ödeme_sekillerii,adress_bilgileri,adresEkranı,kisi_bilgileri,kargo_bilgileri;
    LinearLayout img_ödeme_şekilleri,img_adres_bilgileri,img_ek_hizmetler_bilgileri,img_gonderici_bilgileri,img_gonderi_bilgileri;
    FragmentTransaction mFragmentTransaction;
    FragmentManager mFragmentManager;
    Spinner spn_ödeme_şekli,kullanıcı_adresleri,spn_alım_sekli,spn_teslim_sekli,kargo_türü;
    Animation animmation_down,animation_up;
    private SwipeRefreshLayout swipeRefreshLayout;
    ScrollView scrollView;
    LinearLayout swipe_layout;
    JSONObject alıcı_adres1,gonderici_adres1,gonderici_adres2,gonderici_adres3,alıcı_adres2,alıcı_adres3;
    private ProgressDialog pDialog;
    Date d;
    MaterialProgres m;
    Tracker t;
    String url,url2;
    RadioButton radio_dosya,radio_paket,radio_adrese_teslim,radio_şubede_teslim,radio_gonderici_odemeli,radio_alıcı_odemeli,radio_nakit,radio_kredi_kartı;
    CheckBox check_alıcı_sms,check_teslimat_sms;
    String adres_basligi;CardView card_view;

    @Nullable @Override  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // Bu fragmente ait layout içerisindeki componentlere ulaşmakya
        // yarayan kodlar
        View v = inflater.inflate(R.layout.test_kurye_cagir, container, false);
        img_gonderici_bilgileri=(LinearLayout)v.findViewById(R.id.img_gonderici_bilgileri);
        img_gonderi_bilgileri=(LinearLayout)v.findViewById(R.id.img_gonderi_bilgileri);
        img_adres_bilgileri=(LinearLayout)v.findViewById(R.id.img_adres_bilgileri);
        img_ek_hizmetler_bilgileri=(LinearLayout)v.findViewById(R.id.img_ek_hizmetler_bilgileri);
        btn_adres_sil = (ButtonFlat) v.findViewById(R.id.btn_adres_sil);
        kisi_bilgileri=(LinearLayout)v.findViewById(R.id.kisi_bilgileri);
        gönderici_bilgileri = (  LinearLayout)v.findViewById(R.id.gonderici_bilgileri);
        gönderi_bilgileri = (  LinearLayout)v.findViewById(R.id.gonderi_bilgileri);
        kargo_bilgileri=(LinearLayout)v.findViewById(R.id.kargo_bilgileri);
        ad_soyad=(LinearLayout)v.findViewById(R.id.ad_soyad);
        adres_bilgileri=(LinearLayout)v.findViewById(R.id.adres_bilgileri);
        adress_bilgileri=(LinearLayout)v.findViewById(R.id.adress_bilgileri);
        ek_hizmetler_layout=(LinearLayout)v.findViewById(R.id.ek_hizmetler_layout);
        ek_hizmetler = (  LinearLayout)v.findViewById(R.id.ek_hizmetler);
        btn_hesaplama=(ButtonRectangle)v.findViewById(R.id.btn_hesaplama);
        btn_adres_ekle=(ButtonRectangle)v.findViewById(R.id.btn_adres_ekle);
        txt_neZaman=(LinearLayout)v.findViewById(R.id.txt_ne_zaman);
        edit_takvim=(TextView)v.findViewById(R.id.edit_takvim);
        kullanıcı_adresleri =(Spinner)v.findViewById(R.id.spn_paket_tipi);
        adresEkranı=(LinearLayout)v.findViewById(R.id.adres_ekranı);
        txt_adres=(TextView)v.findViewById(R.id.txt_adres);
        txt_adres2=(TextView)v.findViewById(R.id.txt_adres2);
        txt_adres3=(TextView)v.findViewById(R.id.txt_adres3);
        // These sections are hidden first, but they are all made visible again further down before
        // the view is returned.
        kisi_bilgileri.setVisibility(View.GONE);
        kargo_bilgileri.setVisibility(View.GONE);
        adress_bilgileri.setVisibility(View.GONE);
        ek_hizmetler_layout.setVisibility(View.GONE);
        edt_adres=(EditText)v.findViewById(R.id.edt_adres);
        kargo_türü=(Spinner)v.findViewById(R.id.spn_paket_tipi_fiyatHesapla);
        edt_en=(EditText)v.findViewById(R.id.edit_en);
        edt_boy=(EditText)v.findViewById(R.id.edit_boy);
        edt_ağırlık=(EditText)v.findViewById(R.id.edit_agirlik);
        edt_yükseklik=(EditText)v.findViewById(R.id.edit_yükseklik);
        btn_adres_sil2 = (ButtonFlat) v.findViewById(R.id.btn_adres_sil2);
        edit_name=(EditText)v.findViewById(R.id.edit_name);
        edit_telefon=(EditText)v.findViewById(R.id.edit_telefon);
        gonderici_adres_1=(LinearLayout)v.findViewById(R.id.gonderici_adres_1);
        gonderici_adres_2=(LinearLayout)v.findViewById(R.id.gonderici_adres_2);
        gonderici_adres_3=(LinearLayout)v.findViewById(R.id.gonderici_adres_3);
        gonderici_adres_baslıgı_1=(TextView)v.findViewById(R.id.gonderici_adres_baslıgı_1);
        gonderici_adres_baslıgı_2=(TextView)v.findViewById(R.id.gonderici_adres_baslık_2);
        gonderici_adres_baslıgı_3=(TextView)v.findViewById(R.id.gonderici_adres_baslık_3);
        btn_alıcı_adres_ekle=(ButtonRectangle)v.findViewById(R.id.btn_alıcı_adres_ekle);
        alıcı_adres_1=(LinearLayout)v.findViewById(R.id.alıcı_adres_1);
        alıcı_adres_2=(LinearLayout)v.findViewById(R.id.alıcı_adres_2);
        alıcı_adres_3=(LinearLayout)v.findViewById(R.id.alıcı_adres_3);
        alıcı_adres_baslık_1=(TextView)v.findViewById(R.id.alıcı_adres_baslık_1);
        alıcı_adres_baslık_2=(TextView)v.findViewById(R.id.alıcı_adres_baslık_2);
        alıcı_adres_baslık_3=(TextView)v.findViewById(R.id.alıcı_adres_baslık_3);
        // All six address slots start as empty JSON objects, so the optString reads in the delete
        // handlers never see null.
        gonderici_adres1=new JSONObject();
        gonderici_adres2=new JSONObject();
        gonderici_adres3=new JSONObject();
        alıcı_adres1=new JSONObject();
        alıcı_adres2=new JSONObject();
        alıcı_adres3=new JSONObject();
        txt_alıcı_adres_1 = (TextView)v.findViewById(R.id.txt_alıcı_adres);
        txt_alıcı_adres2= (TextView)v.findViewById(R.id.txt_alıcı_adres2);
        txt_alıcı_adres3 = (TextView)v.findViewById(R.id.txt_alıcı_adres3);
        btn_adres_sec=(ButtonRectangle)v.findViewById(R.id.btn_adres_sec);
        btn_alıcı_adres_sec=(ButtonRectangle)v.findViewById(R.id.btn_alıcı_adres_sec);
        btn_adres_duzenle=(ButtonFlat) v.findViewById(R.id.btn_adres_duzenle);
        txt_alıcı_adres_isim1=(TextView)v.findViewById(R.id.txt_alıcı_adres_isim1);
        txt_alıcı_adres_isim2=(TextView)v.findViewById(R.id.txt_alıcı_adres_isim2);
        txt_alıcı_adres_isim3=(TextView)v.findViewById(R.id.txt_alıcı_adres_isim3);
        btn_adres_sil3 = (ButtonFlat) v.findViewById(R.id.btn_adres_sil3);
        btn_alıcı_adres_sil=(ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_sil);
        btn_alıcı_adres_sil2 = (ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_sil2);
        btn_alıcı_adres_sil3 = (ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_sil3);
        btn_adres_duzenle2=(ButtonFlat) v.findViewById(R.id.btn_adres_duzenle2);
        btn_adres_duzenle3=(ButtonFlat) v.findViewById(R.id.btn_adres_duzenle3);
        alıcı_btn_adres_duzenle=(ButtonFlat) v.findViewById(R.id.alıcı_btn_adres_duzenle);
        btn_alıcı_adres_duzenle2=(ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_duzenle2);
        btn_alıcı_adres_duzenle3=(ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_duzenle3);
        img_ödeme_şekilleri =(LinearLayout)v.findViewById(R.id.img_ödeme_şekilleri);
        check_alıcı_sms=(CheckBox)v.findViewById(R.id.check_alıcı_sms);
        check_teslimat_sms=(CheckBox)v.findViewById(R.id.check_teslimat_sms);
        edit_name.setText(publicMethods.kullanıcı_adı + " " + publicMethods.kullanıcı_soyadı );
        edit_telefon.setText(publicMethods.kullanıcı_telefon);
        ödeme_sekillerii =(LinearLayout)v.findViewById(R.id.ödeme_sekillerii);
        ödeme_şekilleri = (LinearLayout)v.findViewById(R.id.ödeme_şekilleri);
        spn_ödeme_şekli =(Spinner)v.findViewById(R.id.spn_ödeme_şekli);
        spn_alım_sekli =(Spinner)v.findViewById(R.id.spn_alım_sekli);
        spn_teslim_sekli =(Spinner)v.findViewById(R.id.spn_teslim_sekli);
        scrollView=(ScrollView)v.findViewById(R.id.scrollView);
        swipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipe_refresh_layout);
        radio_dosya=(RadioButton)v.findViewById(R.id.radio_dosya);
        radio_paket=(RadioButton)v.findViewById(R.id.radio_paket);
        radio_adrese_teslim=(RadioButton)v.findViewById(R.id.radio_adrese_teslim);
        radio_şubede_teslim=(RadioButton)v.findViewById(R.id.radio_şubede_teslim);
        radio_gonderici_odemeli=(RadioButton)v.findViewById(R.id.radio_gonderici_odemeli);
        radio_alıcı_odemeli=(RadioButton)v.findViewById(R.id.radio_alıcı_odemeli);
        radio_nakit=(RadioButton)v.findViewById(R.id.radio_nakit);
        radio_kredi_kartı=(RadioButton)v.findViewById(R.id.radio_kredi_kartı);
        edit_adet_sayisi=(EditText)v.findViewById(R.id.edit_adet_sayisi);
        card_view=(CardView)v.findViewById(R.id.card_view);
        swipe_layout=(LinearLayout)v.findViewById(R.id.resim);
        sube_adi_1=(TextView)v.findViewById(R.id.sube_adi_1);
        sube_adi_2=(TextView)v.findViewById(R.id.sube_adi_2);
        sube_adi_3=(TextView)v.findViewById(R.id.sube_adi_3);
        sube_adi_4=(TextView)v.findViewById(R.id.sube_adi_4);
        sube_adi_5=(TextView)v.findViewById(R.id.sube_adi_5);
        sube_adi_6=(TextView)v.findViewById(R.id.sube_adi_6);
        //Buraya kadar Findview işlemleri kodları ulaşabildikten sonra özellikleri değişkenleri reference ederek
        //fragmentin ilk açılmasındaki işlemleri için gerekli kodlar yazılır.
        btn_adres_ekle.setRippleSpeed(40);
        btn_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sec.setRippleSpeed(40);
        btn_alıcı_adres_sec.setRippleSpeed(40);
        btn_alıcı_adres_ekle.setRippleSpeed(40);
        btn_hesaplama.setRippleSpeed(40);
        btn_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sil.setRippleSpeed(40);
        btn_adres_sil2.setRippleSpeed(40);
        btn_adres_sil3.setRippleSpeed(40);
        btn_adres_duzenle.setRippleSpeed(40);
        btn_adres_duzenle2.setRippleSpeed(40);
        btn_adres_duzenle3.setRippleSpeed(40);
        btn_adres_sil.setText("SİL");
        btn_adres_sil2.setText("SİL");
        btn_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_adres_duzenle2.setText("DÜZENLE");
        btn_adres_duzenle3.setText("DÜZENLE");

        btn_alıcı_adres_sil.setRippleSpeed(40);
        btn_alıcı_adres_sil2.setRippleSpeed(40);
        btn_alıcı_adres_sil3.setRippleSpeed(40);
        btn_alıcı_adres_sil.setRippleSpeed(40);
        btn_alıcı_adres_sil2.setRippleSpeed(40);
        btn_alıcı_adres_sil3.setRippleSpeed(40);
        btn_alıcı_adres_sil.setText("SİL");
        btn_alıcı_adres_sil2.setText("SİL");
        btn_alıcı_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_alıcı_adres_duzenle2.setText("DÜZENLE");
        btn_alıcı_adres_duzenle3.setText("DÜZENLE");
        adres_bilgi=(LinearLayout)v.findViewById(R.id.adres_bilgi);
        adres_bilgi2=(LinearLayout)v.findViewById(R.id.adres_bilgi2);
        adres_bilgi3=(LinearLayout)v.findViewById(R.id.adres_bilgi3);
        alıcı_adres_bilgi=(LinearLayout)v.findViewById(R.id.alıcı_adres_bilgi);
        alıcı_adres_bilgi2=(LinearLayout)v.findViewById(R.id.alıcı_adres_bilgi2);
        alıcı_adres_bilgi3=(LinearLayout)v.findViewById(R.id.alıcı_adres_bilgi3);
        kredi_kartı_bilgi=(LinearLayout)v.findViewById(R.id.kredi_kartı_bilgi);
        d_refresh = new Dialog_Refresh(getActivity());
        // Both progress dialogs are non-cancelable, so they stay on screen until code dismisses
        // them.
        d_refresh.setCancelable(false);
        d_refresh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_refresh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        m= new MaterialProgres(getActivity());
        m.setCancelable(false);
        m.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Google analystik işlemleri burada yazılır.
        try
        {
            // An analytics failure is swallowed so that it cannot stop the view from being built.
            t = GoogleAnalytics.getInstance(getActivity()).newTracker(getString(R.string.analytics));
            t.setScreenName("Kargom Çağır");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
        catch(Exception e){}
        swipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // These settings are posted to run after the layout is attached. The refresh indicator is
        // switched off explicitly so it does not show on first display.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // A pull of 50 dp triggers onRefresh.
                swipeRefreshLayout.setDistanceToTriggerSync(50);// in dips
                swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
                swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                swipeRefreshLayout.setRefreshing(false);}
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged()
            {
                // Pull-to-refresh is enabled only while the scroll view is at the very top, so
                // scrolling back up through the form does not fire a refresh.
                int scrollY = scrollView.getScrollY(); // For ScrollView
                if(scrollY == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                }
        });
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // The first sender slot and the first receiver slot are highlighted as the initial
        // selection.
        gonderici_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        alıcı_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        adress_bilgileri.setVisibility(View.VISIBLE);
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        // The spinner lists the entries of AdresBaşlıkları, using the platform's simple spinner
        // layouts.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, AdresBaşlıkları); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);kullanıcı_adresleri.setAdapter(spinnerArrayAdapter);
        BaslangıcEkranıAdresleriDüzenle();
        mFragmentManager = getFragmentManager();
        mFragmentTransaction=mFragmentManager.beginTransaction();
        //swipe işlermleri burada yazılacak
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Swiping right on either area returns to HosgeldinFragment. hangi_tab is set before the
        // replace so that the shared tab state matches the new screen.
        swipe_layout.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onSwipeTop() { }
            public void onSwipeRight() {
                publicMethods.hangi_tab="Hoşgeldin";
                FragmentTransaction fragmentTransaction= mFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,
                        R.anim.exit_to_right);
                // The replace uses a new transaction, not the one begun at the end of setup.
                fragmentTransaction.replace(R.id.containerView,new HosgeldinFragment()).commit();}
            public void onSwipeLeft() { } public void onSwipeBottom() { } });

        card_view.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onSwipeTop() { }
            public void onSwipeRight() {
                publicMethods.hangi_tab="Hoşgeldin";
                FragmentTransaction fragmentTransaction= mFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,
                        R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.containerView,new HosgeldinFragment()).commit();}
            public void onSwipeLeft() { } public void onSwipeBottom() { } });
        radio_dosya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each radio handler checks its own button and unchecks its partner, so the two
                // buttons of every pair stay mutually exclusive.
                radio_dosya.setChecked(true);
                edt_en.setText("");
                edt_boy.setText("");
                edt_ağırlık.setText("");
                edt_yükseklik.setText("");
                edt_en.setEnabled(false);
                edt_boy.setEnabled(false);
                edt_ağırlık.setEnabled(false);
                edt_yükseklik.setEnabled(false);
                // A file shipment is fixed at a count of 1, and the dimension and weight fields
                // are cleared and locked.
                edit_adet_sayisi.setText("1");
                edit_adet_sayisi.setEnabled(false);
                // kargo_cins is "1" for the file option and "3" for the package option, and it is
                // sent as kargoCinsi.
                kargo_cins = "1";
                if(radio_paket.isChecked()){radio_paket.setChecked(false);}

            }
        });
        radio_paket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_paket.setChecked(true);
                edt_en.setEnabled(true);
                edt_boy.setEnabled(true);
                edt_ağırlık.setEnabled(true);
                edt_yükseklik.setEnabled(true);
                edit_adet_sayisi.setEnabled(true);
                // Switching to package clears every field, so values left over from a file
                // selection are not reused.
                edit_adet_sayisi.setText("");
                edt_boy.setText("");
                edt_en.setText("");
                edt_yükseklik.setText("");
                edt_ağırlık.setText("");
                edit_adet_sayisi.setEnabled(true);
                edit_adet_sayisi.setText("");
                kargo_cins = "3";
                if(radio_dosya.isChecked()){radio_dosya.setChecked(false);}

            }
        });
        radio_adrese_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // teslimSekli is "1" for the address delivery radio and "2" for the branch
                // delivery radio.
                teslimSekli = "1";
                radio_adrese_teslim.setChecked(true);
                if(radio_şubede_teslim.isChecked()){radio_şubede_teslim.setChecked(false);}
            }
        });
        radio_şubede_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teslimSekli = "2";radio_şubede_teslim.setChecked(true);
                if(radio_adrese_teslim.isChecked()){radio_adrese_teslim.setChecked(false);
                }
            }
        });
        // The card section starts hidden and appears only after the card option is chosen.
        kredi_kartı_bilgi.setVisibility(View.GONE);
        radio_alıcı_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // odemeSekli is "U" for the receiver-pays radio and "P" for the sender-pays radio.
                odemeSekli="U";
                radio_alıcı_odemeli.setChecked(true);
                if(radio_gonderici_odemeli.isChecked()){radio_gonderici_odemeli.setChecked(false);}
            }
        });
        radio_gonderici_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                odemeSekli="P";
                radio_gonderici_odemeli.setChecked(true);
                if(radio_alıcı_odemeli.isChecked()){radio_alıcı_odemeli.setChecked(false);}
            }
        });
        radio_kredi_kartı.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // odemeTuru is "4" for the card radio, which also shows the card section. It is
                // "19" for the cash radio, which hides that section.
                odemeTuru="4";
                kredi_kartı_bilgi.setVisibility(View.VISIBLE);
                radio_kredi_kartı.setChecked(true);
                if(radio_nakit.isChecked()){radio_nakit.setChecked(false);}
            }
        });
        radio_nakit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                odemeTuru="19";
                kredi_kartı_bilgi.setVisibility(View.GONE);
                radio_nakit.setChecked(true);
                if(radio_kredi_kartı.isChecked()){radio_kredi_kartı.setChecked(false);}
            }
        });
        if (publicMethods.BaglantiVarMi(getActivity()))
        {
            m.show();
            String url =publicMethods.url+ "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id;
            // The initial address load runs only when a connection is available. The progress
            // dialog is shown before the request starts.
            GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url  +"token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 5);
            // Results come back through IServiceResult, so this fragment must remain the receiver
            // for as long as the request is running.
            GetInformationObject.IServiceResult_i =this;
        }
        else{ publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz."); }
        btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit dialog receives the slot's JSON, its side ("Gönderici" or "Alıcı"), the
                // flag true and the slot index "1" to "3". Its result comes back through delegate
                // to this fragment.
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres1, "Gönderici", true, "1");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();

            }
        });
        btn_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(),gonderici_adres2,"Gönderici", true,"2");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();

            }
        });
        btn_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres3, "Gönderici", true, "3");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();

            }
        });
        alıcı_btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres1, "Alıcı", true, "1");
                dial.delegate = KuryeCagirFragment.this;dial.show();
            }
        });
        btn_alıcı_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres2, "Alıcı", true, "2");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();
            }
        });
        btn_alıcı_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres3, "Alıcı", true, "3");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();
            }
        });
        gonderici_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {BirinciGöndericiAdresiniSeç();}
        });
        gonderici_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {İkicniGöndericiAdresiniSeç();}
        });
        gonderici_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {ÜçüncüGöndericiAdresiniSeç();
            }
        });
        alıcı_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {BirinciAlıcıAdresiSeç();}
        });
        alıcı_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                İkinciAlıcıAdresiSeç();
            }
        });
        alıcı_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {ÜçüncüAlıcıAdresiSeç();
            }
        });
        // The third argument of AdresSil numbers the slot: 1 to 3 for the sender slots, 4 to 6 for
        // the receiver slots. The number is read from the stored JSON of that slot.
        btn_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(gonderici_adres1.optString("gonderici_adres_numarası"), "Gönderici", 1);}
        });
        btn_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(gonderici_adres2.optString("gonderici_adres_numarası"), "Gönderici", 2); }
        });
        btn_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(gonderici_adres3.optString("gonderici_adres_numarası"), "Gönderici", 3);
            }
        });
        // Receiver slots store their number under "alıcı_adres_numarası", while sender slots use
        // "gonderici_adres_numarası".
        btn_alıcı_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(alıcı_adres1.optString("alıcı_adres_numarası"), "Alıcı", 4);}
        });
        btn_alıcı_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresSil(alıcı_adres2.optString("alıcı_adres_numarası"), "Alıcı", 5);
            }
        });
        btn_alıcı_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresSil(alıcı_adres3.optString("alıcı_adres_numarası"), "Alıcı", 6);
            }
        });
        btn_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    m.show();
                    // Picking a sender address reloads the address list from the service with
                    // request code 8, instead of reusing the list loaded at start-up.
                    GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url  +"token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 8);
                    GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        btn_alıcı_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    m.show();
                    // The receiver picker makes the same call as the sender picker but uses
                    // request code 9, so the result can be applied to the receiver side.
                    GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 9);
                    GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        ödeme_şekilleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header click toggles the section between VISIBLE and GONE and swaps the icon
                // to match. The loaded animation is stored but not started here.
                if (ödeme_sekillerii.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    ödeme_sekillerii.setVisibility(View.GONE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.kapali);
                }
                else
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    ödeme_sekillerii.setVisibility(View.VISIBLE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderici_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kisi_bilgileri.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    kisi_bilgileri.setVisibility(View.GONE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    kisi_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(kargo_bilgileri.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    kargo_bilgileri.setVisibility(View.GONE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    kargo_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        adres_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This toggle acts only on VISIBLE or GONE. A section in the INVISIBLE state would
                // not change.
                if (adress_bilgileri.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    adress_bilgileri.setVisibility(View.GONE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else if(adress_bilgileri.getVisibility()==View.GONE)
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    adress_bilgileri.setVisibility(View.VISIBLE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        ek_hizmetler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ek_hizmetler_layout.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    ek_hizmetler_layout.setVisibility(View.GONE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else if(ek_hizmetler_layout.getVisibility()==View.GONE)
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    ek_hizmetler_layout.setVisibility(View.VISIBLE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        // Every collapsible section starts open, with the open icon, regardless of the GONE states
        // set earlier.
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
        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                en = edt_en.getText().toString();
                boy = edt_boy.getText().toString();
                ağırlık = edt_ağırlık.getText().toString();
                yükseklik = edt_yükseklik.getText().toString();
                qtAdet = edit_adet_sayisi.getText().toString();
                // For kargo_cins "3", width, length, height, weight and count must all be
                // non-empty. For kargo_cins "1", blanks pass, because the values are replaced
                // further down.
                if (kargo_cins.equals("3") && (   en.equals("") || en.equals(null) || boy.equals("") || boy.equals(null) || yükseklik.equals("") || yükseklik.equals(null) || ağırlık.equals("") || ağırlık.equals(null) || qtAdet.equals("") || qtAdet.equals(null)))

                {
                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                }
                else if (!kargo_cins.equals("") && !kargo_cins.equals(null)){
                if (!teslimSekli.equals("") && !teslimSekli.equals(null)) {
                    if (!odemeSekli.equals("") && !odemeSekli.equals(null)) {
                        if (!odemeTuru.equals("") && !odemeTuru.equals(null)) {
                            // Both SMS flags are sent as "1" or "0" strings, taken from the
                            // checkboxes at the time of the click.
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

                            // The date field is filled with today's date when the view is created,
                            // so this check passes unless the text is cleared later.
                            if (!edit_takvim.getText().toString().equals("") && !edit_takvim.getText().toString().equals(null))
                            {

                                // For file shipments (kargo_cins "1"), the dimension fields were
                                // cleared and disabled by radio_dosya. They are forced to "0" here
                                // so the parseDouble calls below get numbers. This yields desi 0.0
                                // and ktdesi "0".
                                if (kargo_cins.equals("1"))
                                {
                                    en="0";
                                    boy="0";
                                    ağırlık="0";
                                    yükseklik="0";
                                }
                                // Desi is volume divided by 3000. For example, 30 × 20 × 10 =
                                // 6000, and 6000 / 3000 gives 2.0. Each operand goes through
                                // Double.parseDouble, so the values must be numeric text. The
                                // check at the top of this handler rejects blank fields only for
                                // kargo_cins "3".
                                Double desi=((Double.parseDouble(en)*Double.parseDouble(boy)*Double.parseDouble(yükseklik))/3000);
                                // The chargeable value is the larger of desi and weight. With desi
                                // 2.0 and weight "1", ktdesi becomes "2,0". With weight "5",
                                // ktdesi is the typed "5" as it stands.
                                if(desi>Double.parseDouble(ağırlık))
                                {
                                    // String.valueOf(2.0) gives "2.0". The dot is swapped for a
                                    // comma, so the service receives "2,0" with a decimal comma.
                                    ktdesi= String.valueOf(desi).replace(".",",");
                                }
                                else
                                {
                                    // When weight wins, the user's text goes out unchanged. Any
                                    // dot or comma the user typed is kept.
                                    ktdesi=ağırlık;
                                }
                            url = "http://mobiltest.courier.exampletoken=YOUR_API_TOKEN&format=json&service=AAI&gonmusno=273&gonadrno=136&alicimusno=275&aliciadrno=139&qtkg=2&qtdesi=1&qtkgdesi=1&teslimsekli=1&kargocinsi=1&alsms=1&gonsms=1&icerik=Paket&alimtarihi=17.12.2015";
                            url2 = url.replace(" ", "%20");
                                // File shipments send qtDesi as "0". Other shipment types send the
                                // computed desi with a decimal comma, as ktdesi does.
                                if (kargo_cins.equals("1"))
                                {
                                    desii="0";
                                }
                                else
                                {
                                    desii=String.valueOf(desi).replace(".",",");
                                }
                                // Only spaces are percent-encoded. Every other character in the
                                // branch codes and field values goes into the query string as it
                                // is.
                                String fiyat_hesapla_url=(publicMethods.url+"token=YOUR_API_TOKEN&format=json&service=MFH&gnSubeKod="+fiyat_hesapla_sube_kod+"&alSubeKod="+alıcı_fiyat_hesapla_sube_kod+"&kargoCinsi="+kargo_cins+"&odemeSekli="+odemeSekli+"&qtAdet="+qtAdet+"&qtKg="+ağırlık+"&qtKgDesi="+ktdesi+"&qtKgDesiYi=0&qtDesi="+desii+"&flGnSms="+teslimat_sms+"&flAlSms="+alıcı_sms+"&teslimSekli="+teslimSekli+"&alimSekli=1&odemeTuru="+odemeTuru).replace(" ","%20");
                                // The URL is built before these checks, but a request is only sent
                                // once both sender and receiver branch codes are non-empty.
                                if (!fiyat_hesapla_sube_kod.equals("") && !fiyat_hesapla_sube_kod.equals(null))
                                {
                                    if (!alıcı_fiyat_hesapla_sube_kod.equals("") && !alıcı_fiyat_hesapla_sube_kod.equals(null)) {
                                        // Choosing the receiver SMS option requires a phone number
                                        // stored with the selected receiver address. Otherwise the
                                        // price request is not sent, and the user is asked to edit
                                        // that address.
                                        if (alıcı_sms.equals("1") && (alıcı_telefon.equals("") || alıcı_telefon.equals(null)))
                                        {
                                            publicMethods.showMessageBox(getActivity(), "Alıcıya SMS ile bilgilendirme yapılabilmesi için alıcı kişinin cep telefonu numarası kaydedilmelidir." +
                                                    "Seçtiğiniz alıcı adresini düzenleyerek işleminize devam edebilirsiniz.");
                                        }
                                        else
                                        {
                                                    m.show();
                                                    // Request code 10 marks the price calculation. The
                                                    // start-up address load uses 5, and the sender and
                                                    // receiver address pickers use 8 and 9. All four
                                                    // calls report back to this fragment.
                                                    GetInformation GetInformationObject = new GetInformation(getActivity(), fiyat_hesapla_url, 10);
                                                    GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;
                                        }
                                    }
                                    else
                                    {
                                        publicMethods.showMessageBox(getActivity(), "Lütfen bir alıcı adresi seçiniz.");
                                    }
                                }
                                else
                                {
                                    publicMethods.showMessageBox(getActivity(), "Lütfen bir gönderici adresi seçiniz.");
                                }

                            } else {
                                publicMethods.showMessageBox(getActivity(), "Lütfen bir gönderi tarihi seçiniz.");
                            }
                        } else {
                            publicMethods.showMessageBox(getActivity(), "Lütfen ödeme türünü seçiniz.");
                        }

                    } else {
                        publicMethods.showMessageBox(getActivity(), "Lütfen ödeme bilgileri bölümünden ödeme yapacak kişiyi seçiniz.");
                    }
                } else {
                    publicMethods.showMessageBox(getActivity(), "Lütfen bir teslim türü seçiniz.");
                }
            }
            else
                {publicMethods.showMessageBox(getActivity(), "Lütfen bir gönderi türü seçiniz.");}
        }
        });
        btn_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add dialog is given only the side. Unlike the edit calls, it receives no
                // existing JSON and no slot index.
                AdresEkleDialog dial=new AdresEkleDialog((MainActivity)getActivity(),"Gönderici");
                dial.delegate=KuryeCagirFragment.this;
                dial.show();

            }
        });
        btn_alıcı_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial=new AdresEkleDialog((MainActivity)getActivity(),"Alıcı");
                dial.delegate=KuryeCagirFragment.this;
                dial.show();

            }
        });
        d=new Date();
        String myFormat = "dd-MM-yyyy";
        // Locale.US keeps the dd-MM-yyyy output in ASCII digits whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        System.out.println(sdf.format(d));
        // The date text is pre-filled with today so that a request can be sent without opening the
        // picker.
        edit_takvim.setText(sdf.format(d));
        txt_neZaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // The keyboard is hidden before the date picker opens, using the window token of
                // the currently focused view.
                View view= getActivity().getCurrentFocus();
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if(imm.isAcceptingText())
                { // verify if the soft keyboard is open
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                else
                {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The dialog opens on the date held in myCalendar, and the selection is delivered
                // to the date listener.
                DatePickerDialog dpd= new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
                DatePicker dp = dpd.getDatePicker();
                // The minimum date is one second before now, so today can still be picked. The
                // maximum is now + 500,000,000 ms, which is about 5.8 days ahead (500,000,000 /
                // 86,400,000 ≈ 5.79).
                dp.setMinDate(System.currentTimeMillis() - 1000);
                dp.setMaxDate(System.currentTimeMillis() + 500000000);
            }
        });
        kullanıcı_adresleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                SharedPreferences prefs = getActivity().getSharedPreferences("Adresler", 0);
                String restoredText = prefs.getString(adres_basligi, null);
                if(restoredText!=null)
                {
                    String name = prefs.getString("name", "No name defined");
                    int idName = prefs.getInt("idName", 0);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        kargo_türü.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 1 zeros and locks the dimension fields. Positions 0 and 2
                // unlock them and clear them. Any other position leaves them as they are.
                if (kargo_türü.getSelectedItemPosition()==1)
                {
                    edt_ağırlık.setText("0");
                    edt_boy.setText("0");
                    edt_en.setText("0");
                    edt_yükseklik.setText("0");
                    edt_ağırlık.setEnabled(false);
                    edt_yükseklik.setEnabled(false);
                    edt_boy.setEnabled(false);
                    edt_en.setEnabled(false);
                }
                else if (kargo_türü.getSelectedItemPosition()==0 || kargo_türü.getSelectedItemPosition()==2)
                {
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
 return v;
    }
}
