/*
 * Builds the home screen: it styles five menu buttons, reports a screen view to analytics, and,
 * until the shared city list has been loaded once, asks the service for it with request code 1.
 * The answer comes back through onResult, which fills static fields on publicMethods and sets
 * Sehir_Bilgileri_Alındımı so that later creations and pull-to-refresh skip the request.
 * Pull-to-refresh goes through onRefresh and repeats the same request only while that flag is
 * still false. Each button click sets publicMethods.hangi_tab and the toolbar title on the hosting
 * MainActivity, then asks it to open the target fragment.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.HizmetlerimizYeni.hizmetlerimiz_Yeni;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.enYakinSube.Yeni_En_Yakin_Sube_Fragment;
import com.dorlazo.mngsmartapp.fiyatHesaplama.FiyatHesaplaFragment;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaFragmentEski;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.kargomNerede.KargomNeredeFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the result callback for its own GetInformation requests and as the refresh listener of
 * its swipe layout, so onResult and onRefresh rely on the fields set in onCreateView.
 */
public class HosgeldinFragment extends android.support.v4.app.Fragment implements IServiceResult, SwipeRefreshLayout.OnRefreshListener {

    LinearLayout fiyat_hesapla_title,en_yakin_sube_title,hizmetlerimiz_title,kurye_cagir_image,kargom_nerede_image,en_yakın_sube_image,fiyat_hesaplama_image,hizmetlerimiz_image;
    ButtonRectangle layout_kargom_nerede,layout_kurye_cagir,layout_hizmetlerimiz,layout_fiyat_hesaplama,layout_en_yakin_sube;
    MaterialProgres pDialog;
    Dialog_Refresh d;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    ArrayList<String> sehirler = new ArrayList<String>();
    ArrayList<String> sehir_kodları = new ArrayList<String>();
    JSONArray jsonarray_iller;
    Tracker t;
    ImageView deneme_alfa,deneme_alfa2,deneme_alfa3,deneme_alfa4,deneme_alfa5;
    LinearLayout ana_ekran_resim;
    TextView txt_kullanıcı_adı;
    SharedPreferences preferences;
    int versiyon_kodu=0;
    String yeni_bilgiler_goruldu_mu="";
    SharedPreferences.Editor editor;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_hosgeldin, container, false);


        layout_kargom_nerede     =(ButtonRectangle)view.findViewById(R.id.layout_kargom_nerede);
        layout_kurye_cagir       =(ButtonRectangle)view.findViewById(R.id.layout_kurye_cagir);
        layout_hizmetlerimiz     =(ButtonRectangle)view.findViewById(R.id.layout_hizmetlerimiz);
        layout_fiyat_hesaplama   =(ButtonRectangle)view.findViewById(R.id.layout_fiyat_hesaplama);
        layout_en_yakin_sube     =(ButtonRectangle)view.findViewById(R.id.layout_en_yakin_sube);

        kurye_cagir_image        =(LinearLayout)view.findViewById(R.id.kurye_cagir_image);
        kargom_nerede_image      =(LinearLayout)view.findViewById(R.id.kargom_nerede_image);
        en_yakın_sube_image      =(LinearLayout)view.findViewById(R.id.en_yakın_sube_image);
        fiyat_hesaplama_image    =(LinearLayout)view.findViewById(R.id.fiyat_hesaplama_image);
        hizmetlerimiz_image      =(LinearLayout)view.findViewById(R.id.hizmetlerimiz_image);

        en_yakin_sube_title      =(LinearLayout)view.findViewById(R.id.en_yakin_sube_title);
        fiyat_hesapla_title      =(LinearLayout)view.findViewById(R.id.fiyat_hesaplama_title);
        hizmetlerimiz_title      =(LinearLayout)view.findViewById(R.id.hizmetlerimiz_title);


        txt_kullanıcı_adı       =(TextView)view.findViewById(R.id.txt_kullanıcı_adı);

        pDialog = new MaterialProgres(getActivity());
        // Non-cancellable, so the user cannot close the progress dialog; only onResult dismisses
        // it, on success or on any error path.
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A second blocking dialog, used while a pull-to-refresh request runs; onResult dismisses
        // it together with pDialog, so whichever one was shown gets closed.
        d = new Dialog_Refresh( getActivity());
        d.setCancelable(false);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        layout_kurye_cagir.setBackgroundColor(Color.parseColor("#7bc7d4"));
        layout_kargom_nerede.setBackgroundColor(Color.parseColor("#c4b48c"));
        layout_hizmetlerimiz.setBackgroundColor(Color.parseColor("#c4b48c"));
        layout_fiyat_hesaplama.setBackgroundColor(Color.parseColor("#5b7697"));
        layout_en_yakin_sube.setBackgroundColor(Color.parseColor("#a78479"));
        kurye_cagir_image.setBackgroundColor(Color.parseColor("#4ea2b1"));
        kargom_nerede_image.setBackgroundColor(Color.parseColor("#9e8e67"));
        en_yakın_sube_image.setBackgroundColor(Color.parseColor("#ca9a60"));
        fiyat_hesaplama_image.setBackgroundColor(Color.parseColor("#5b7697"));
        hizmetlerimiz_image.setBackgroundColor(Color.parseColor("#a78479"));
        en_yakin_sube_title.setBackgroundColor(Color.parseColor("#ffffff"));
        fiyat_hesapla_title.setBackgroundColor(Color.parseColor("#ffffff"));
        hizmetlerimiz_title.setBackgroundColor(Color.parseColor("#ffffff"));

        layout_kargom_nerede.setRippleSpeed(45);
        layout_kurye_cagir.setRippleSpeed(45);
        layout_hizmetlerimiz.setRippleSpeed(45);
        layout_fiyat_hesaplama.setRippleSpeed(45);
        layout_en_yakin_sube.setRippleSpeed(45);

        getActivity().findViewById(R.id.toolbar);

        deneme_alfa=(ImageView)view.findViewById(R.id.deneme_alfa);
        deneme_alfa2=(ImageView)view.findViewById(R.id.deneme_alfa2);
        deneme_alfa3=(ImageView)view.findViewById(R.id.deneme_alfa3);
        deneme_alfa4=(ImageView)view.findViewById(R.id.deneme_alfa4);
        deneme_alfa5=(ImageView)view.findViewById(R.id.deneme_alfa5);

        ana_ekran_resim =(LinearLayout)view.findViewById(R.id.ana_ekran_resim);

        deneme_alfa.setAlpha(0.85f);
        deneme_alfa2.setAlpha(0.85f);
        deneme_alfa3.setAlpha(0.85f);
        deneme_alfa4.setAlpha(0.85f);
        deneme_alfa5.setAlpha(0.85f);

        kurye_cagir_image.setAlpha(0.85f);
        kargom_nerede_image.setAlpha(0.85f);
        en_yakın_sube_image.setAlpha(0.85f);
        fiyat_hesaplama_image.setAlpha(0.85f);
        hizmetlerimiz_image.setAlpha(0.85f);
        en_yakin_sube_title.setAlpha(1f);
        fiyat_hesapla_title.setAlpha(1f);
        hizmetlerimiz_title.setAlpha(1f);


        mFragmentManager = getFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        try {
            // Analytics is wrapped in a catch-all so a tracker failure cannot stop the screen from
            // being built.
            t = GoogleAnalytics.getInstance(getActivity()).newTracker(getString(R.string.analytics));
            t.setScreenName("Açılış Ekranı");
            t.send(new HitBuilders.ScreenViewBuilder().build());

        }
        catch (Exception ex)
        {

        }
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = preferences.edit();

        versiyon_kodu= preferences.getInt("versiyon_numarası",0);
        yeni_bilgiler_goruldu_mu=preferences.getString("yeni_bilgiler_goruldu_mu","");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The swipeRefreshLayout field is declared further down but first assigned here, so
        // onResult and onRefresh must not run before onCreateView.
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);

        // Passing this works because the fragment implements OnRefreshListener, so a pull gesture
        // calls onRefresh below.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Configure the refresh indicator once the view is laid out
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setDistanceToTriggerSync(50);
                                        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
                                        swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                                        // Starts with the spinner hidden; it is shown only by
                                        // onRefresh while a request is in flight.
                                        swipeRefreshLayout.setRefreshing(false);

                                    }
                                }
        );

        // The city list is fetched only once per process: after a successful parse onResult sets
        // this static flag, and every later creation of the fragment skips the request and the
        // progress dialog.
        if(publicMethods.Sehir_Bilgileri_Alındımı==false)
        {
            String url;
            pDialog.show();
            url= publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=1";
            // Spaces anywhere in the assembled URL, including in publicMethods.url, are
            // percent-encoded, because GetInformation receives the URL as one string.
            url = url.replace(" ", "%20");
            GetInformation getir = new GetInformation(getActivity(), url,  1);

            // The callback is assigned right after construction; the answer for request code 1
            // comes back through onResult.
            getir.IServiceResult_i = this;
        }
        // The greeting is set only for a logged-in user; otherwise the text view keeps whatever
        // the layout supplies.
        if(publicMethods.kullanıcı_login_oldu_Mu) {
           txt_kullanıcı_adı.setText("Merhaba " + publicMethods.kullanıcı_adı + " " + publicMethods.kullanıcı_soyadı);
        }
        layout_kargom_nerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hangi_tab is written before the fragment is opened, so the shared value matches
                // the screen being shown.
                publicMethods.hangi_tab = "KARGOM NEREDE";
                MainActivity maine = (MainActivity) getActivity();
                maine.ToolbarUzerindekiYazıyıAyarla("KARGOM NEREDE ?");
                maine.getFragmantOpen(new KargomNeredeFragment());
            }
        });

        layout_kurye_cagir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opening the courier screen needs a logged-in user. Otherwise a dialog offers
                // sign-up or login, and either choice starts that activity and finishes the host
                // activity, which removes this fragment with it.
                if(publicMethods.kullanıcı_login_oldu_Mu==true) {
                    publicMethods.hangi_tab= "Kurye_Çagır";
                    MainActivity maine = (MainActivity)getActivity();
                    maine.ToolbarUzerindekiYazıyıAyarla("KURYE ÇAĞIR");
                    // The courier button opens FiyatHesaplaFragmentEski, not FiyatHesaplaFragment,
                    // and marks the tab as Kurye_Çagır.
                    maine.getFragmantOpen(new FiyatHesaplaFragmentEski());
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Kurye çağırmak için önce üye olmalı ve giriş yapmalısınız.");
                    builder.setPositiveButton("Üye ol", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent giris = new Intent(getActivity(), Uye_Ol_Activity.class);
                            startActivity(giris);
                            getActivity().finish();

                        }
                    });

                    builder.setNegativeButton("Giriş Yap", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent giris = new Intent(getActivity(), Giris_Activity.class);
                            startActivity(giris);
                            getActivity().finish();
                        }
                    });
                    builder.show();
                }
            }
        });

        layout_en_yakin_sube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicMethods.hangi_tab= "En_Yakin_Sube";
                MainActivity maine = (MainActivity)getActivity();
                maine.ToolbarUzerindekiYazıyıAyarla("EN YAKIN ŞUBE");
                maine.getFragmantOpen(new Yeni_En_Yakin_Sube_Fragment());
            }
        });

        layout_fiyat_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity maine = (MainActivity)getActivity();
                publicMethods.hangi_tab= "Fiyat_Hesaplama";
                maine.ToolbarUzerindekiYazıyıAyarla("FİYAT HESAPLAMA");
                maine.getFragmantOpen(new FiyatHesaplaFragment());


            }
        });

        layout_hizmetlerimiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MainActivity maine = (MainActivity)getActivity();
                maine.ToolbarUzerindekiYazıyıAyarla("HİZMETLERİMİZ");
                publicMethods.hangi_tab="Hizmetlerimiz";
                maine.getFragmantOpen(new hizmetlerimiz_Yeni());


            }
        });

        return view;

    }

    @Override
    public void onResult(String result, int SERVIS_KODU) {

        // The connection-failure marker is checked first, and the method returns through this
        // branch without parsing. Both dialogs and the refresh spinner are closed here because the
        // request may have come from either onCreateView or onRefresh.
        if(result.equals("bağlantı_hatası"))
        {
            swipeRefreshLayout.setRefreshing(false);
            d.dismiss();
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");

        }
        else
         try {
            // The refresh dialog and spinner are closed before the result is inspected, so they
            // close on every path that reaches this point. pDialog is closed only by the branches
            // below.
            d.dismiss();
             swipeRefreshLayout.setRefreshing(false);
            if (result.equals("") || result.equals(null)) {
                //sonuc etiketi boş yada null ise
                pDialog.dismiss();
                d.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                publicMethods.showMessageBox(getActivity(), "Bağlantı kurulurken bir hata oluştu.Lütfen tekrar deneyiniz");
            } else {
                if (SERVIS_KODU == 1) {
                    // A body that is not a JSON array throws here and ends in the catch block,
                    // which shows the retry message. In that case the static flag stays false, so
                    // a later refresh can try again.
                    jsonarray_iller = new JSONArray(result);
                    publicMethods.iller= jsonarray_iller;
                    // Each record adds its name and its code to the two lists at the same index.
                    // optString returns an empty string for a missing key, so a record without a
                    // name still adds an entry and the lists stay aligned. For example,
                    // [{"CH_IL_AD":"A","CD_IL_KOD":"01"}] gives sehirler ["A"] and sehir_kodları
                    // ["01"].
                    for (int i = 0; i < jsonarray_iller.length(); i++) {
                        JSONObject kayit = jsonarray_iller.getJSONObject(i);
                        String sehir_adlari = kayit.optString("CH_IL_AD");
                        String sehir_kodu = kayit.optString("CD_IL_KOD");
                        sehirler.add(sehir_adlari);
                        sehir_kodları.add(sehir_kodu);
                    }
                    // Publishes the names through static state and sets the flag only after the
                    // whole array has parsed. If parsing fails partway through, the flag is never
                    // set.
                    publicMethods.GelenSehirler=sehirler;
                    publicMethods.Sehir_Bilgileri_Alındımı=true;
                    pDialog.dismiss();
                }


            }


        } catch (Exception ex) {
            d.dismiss();
            pDialog.dismiss();
             swipeRefreshLayout.setRefreshing(false);
            publicMethods.showMessageBox(getActivity(), "Bağlantı kurulurken bir hata oluştu.Lütfen tekrar deneyiniz");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
            }

    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public void onRefresh() {

        // A pull triggers a new request only while the city list has not been loaded. Once it has,
        // the spinner is simply stopped, so a refresh never downloads the list again.
        if (publicMethods.Sehir_Bilgileri_Alındımı==false) {
            // Here the refresh dialog d is shown instead of pDialog. onResult dismisses both, so
            // this difference does not matter for closing.
            d.show();
                swipeRefreshLayout.setRefreshing(true);
                String url;
                url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=1";
                url = url.replace(" ", "%20");
                GetInformation getir = new GetInformation(getActivity(), url,  1);
                getir.IServiceResult_i = this;

        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
