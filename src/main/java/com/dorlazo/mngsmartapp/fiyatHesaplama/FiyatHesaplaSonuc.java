/*
 * Shows a shipping price quote and lets the user call a courier for the same shipment. Two JSON
 * strings arrive as intent extras: "fiyat" holds the price lines and coordinates, and
 * "kurye_cagir_bilgileri" holds the courier data. Once the map is ready, onMapReady parses both,
 * fills the price labels and sends a distance request. onResult handles that reply (metod 2) and
 * the courier-call reply (metod 1), and draws either one marker or two markers and a line. The
 * fields link these callbacks, so onMapReady must run before the courier button or onResult can
 * use what it parsed.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.Button;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.loginIslemleri.Giris_Activity;
import com.dorlazo.mngsmartapp.loginIslemleri.Uye_Ol_Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives asynchronous HTTP replies through IServiceResult.onResult and map readiness through
 * OnMapReadyCallback. The metod number passed to each request tells the replies apart.
 */
public class FiyatHesaplaSonuc extends AppCompatActivity implements IServiceResult,OnMapReadyCallback{

    Toolbar toolbar;
    TextView txt_bilgilendirme,txt_toplam,txt_km,txt_nereden_nereye,txt_taşıma_ücreti,txt_adres_alım_ücreti,txt_adres_teslim_ücreti,txt_genel_toplam,txt_sms,txt_posta_hizmet_ücreti,txt_ambalaj;
    ButtonRectangle btn_kapat;
    Button btn_kurye_cagir;
    android.widget.Button iptal;
    LinearLayout  btn_kurye_cagir_eski_telefon;
    /**
     * True when the screen was opened from the courier-call flow, false when it came from price
     * calculation. It is set from the "fiyat" JSON in onMapReady; optBoolean yields false when the
     * key is missing.
     */
    Boolean kurye_cagir_sayfasi_mi=false;
    int currentapiVersion;
    String text="";
    Tracker tracker;
    MaterialProgres pDialog;
    FragmentManager mFragmentManager ;
    private GoogleMap googleMap;
    MapView mMapView;
    CameraUpdate cu;
    /**
     * Bounds builder that spans both city markers. It is rebuilt on each mSetUpMap call.
     */
    LatLngBounds.Builder builder;
    /**
     * Zoom level that KonumIsaretle uses. It stays 0 until onMapReady sets it to 8 for a same-city
     * shipment or 4 for an intercity one.
     */
    int camera_focus=0;
    TextView txt_sigorta_ucreti,txt_ozel_hizmet_ucreti,txt_ara_toplam,txt_indirim,txt_kdv,txt_genel_toplam2,txt_ozel_hizmet;
    /**
     * Parsed sender and receiver coordinates. They stay null until onMapReady parses them, and the
     * map-drawing code unboxes them.
     */
    Double gönderici_il_enlem,gönderici_il_boylam,gönderilen_il_enlem,gönderilen_il_boylam;
    LinearLayout fiyat_sonuc_baslik,sonuc_layout;
    /**
     * Toggle state for the collapsible price-detail section. True means the section is currently
     * collapsed, so the next tap expands it.
     */
    Boolean contol=true;
    String Tasima_Ucreti="",AA_Ucreti="",AT_Ucreti="",Posta_Ucreti="",Ara_Toplam="",Kdv="",gonderici_enlem="",gonderici_boylam="",alıcı_enlem="",alıcı_boylam="";
    String Genel_Toplam="",kurye_cagir_url="",km="",ktdesi="",gonderici_il,gonderici_ilce,alıcı_il,alıcı_ilce,kurye_cağırılıcak_mi="",ambalaj="",sms_ucreti="",toplam="";
    String Sigorta_Bedeli="",Sigorta_Ve_Posta_Hizmet_Ucreti="",Indirim="",Indirimsiz_Toplam,Ozel_Hizmet_Ucreti="",hizmet_turu="";
    /**
     * Courier-call payload taken from the intent in onMapReady. It is forwarded as a string to
     * MainActivity when the user came from price calculation.
     */
    JSONObject kurye_cagir_bilgileri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.currentapiVersion = android.os.Build.VERSION.SDK_INT;
        this.setContentView(R.layout.yeni_fiyathesaplama_sonuc_fragment);
        // Progress dialog shown while a request runs. It is non-cancelable and drawn with no title
        // and a transparent background, so only its content appears.
        pDialog = new MaterialProgres(this);
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        this.txt_bilgilendirme=(TextView)this.findViewById(R.id.txt_bilgilendirme);
        this.txt_toplam=(TextView)this.findViewById(R.id.txt_toplam);
        this.txt_km=(TextView)this.findViewById(R.id.txt_km);
        this.txt_nereden_nereye=(TextView)this.findViewById(R.id.txt_nereden_nereye);
        this.txt_taşıma_ücreti=(TextView)this.findViewById(R.id.txt_taşıma_ücreti);
        this.txt_adres_alım_ücreti=(TextView)this.findViewById(R.id.txt_adres_alım_ücreti);
        this.txt_adres_teslim_ücreti=(TextView)this.findViewById(R.id.txt_adres_teslim_ücreti);
        this. btn_kapat = (ButtonRectangle)this.findViewById(R.id.btn_kapat);
        this.btn_kurye_cagir_eski_telefon = (LinearLayout)this.findViewById(R.id.btn_kurye_cagir_eski_telefon);
        this.txt_genel_toplam = (TextView)this.findViewById(R.id.txt_genel_toplam);
        this.btn_kurye_cagir = (ButtonRectangle)this.findViewById(R.id.btn_kurye_cagir);
        this.txt_sms=(TextView)this.findViewById(R.id.txt_sms);
        this.txt_posta_hizmet_ücreti=(TextView)this.findViewById(R.id.txt_posta_hizmet_ücreti);
        this.txt_ambalaj=(TextView)this.findViewById(R.id.txt_ambalaj);
        this.txt_sigorta_ucreti=(TextView)this.findViewById(R.id.txt_sigorta_ucreti);
        this.txt_ozel_hizmet_ucreti=(TextView)this.findViewById(R.id.txt_ozel_hizmet_ücreti);
        this.txt_ara_toplam=(TextView)this.findViewById(R.id.txt_ara_toplam);
        this.txt_indirim=(TextView)this.findViewById(R.id.txt_indirim);
        this.txt_kdv=(TextView)this.findViewById(R.id.txt_kdv);
        this.txt_genel_toplam2=(TextView)this.findViewById(R.id.txt_genel_toplam2);
        this.fiyat_sonuc_baslik=(LinearLayout)this.findViewById(R.id.fiyat_sonuc_başlık);
        this.sonuc_layout=(LinearLayout)this.findViewById(R.id.fiyat_layout);
        this.txt_ozel_hizmet = (TextView)this.findViewById(R.id.txt_ozel_hizmet);

        // Strikes through the pre-discount total so it reads as the old price beside the
        // discounted grand total.
        txt_toplam.setPaintFlags(txt_toplam.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this. btn_kapat.setRippleSpeed(40f);
        this. btn_kurye_cagir.setRippleSpeed(40f);

        // The orange "tıklayınız." part marks the tappable link; the click listener below opens
        // MobilSubeler.
        txt_bilgilendirme.setText(Html.fromHtml("İlgili fiyat,detayları tarafınızca girilmiş olan gönderi bilgileri doğrultusunda oluşturulmuş olup, gönderinizin adrese teslim alanlarımızın dışında olması durumunda ise teslimat yapılamamaktadır. Adrese teslimat yapılamayan noktalar hususunda detaylı bilgi için lütfen "+"<font color='#f47920'>tıklayınız.</font>"));
        // Tapping the header flips the detail layout between VISIBLE and GONE, swaps the header
        // background between the open and closed drawables, and inverts contol.
        this.fiyat_sonuc_baslik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contol){
                    sonuc_layout.setVisibility(View.VISIBLE);
                    fiyat_sonuc_baslik.setBackgroundResource(R.drawable.acik);
                    contol=false;
                }else{
                    sonuc_layout.setVisibility(View.GONE);
                    fiyat_sonuc_baslik.setBackgroundResource(R.drawable.kapali);
                    contol=true;
                }
            }
        });

        // Courier-call button: it routes by login state, then by which flow opened this screen.
        btn_kurye_cagir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads a static login flag held in publicMethods. The else-if below is simply its
                // negation, so exactly one branch runs.
                if(publicMethods.kullanıcı_login_oldu_Mu){
                    // From price calculation, the courier data is handed to MainActivity under
                    // hangi_ekran "fiyat_hesapla_sonuc" and this screen closes.
                    // kurye_cagir_bilgileri must already be parsed by onMapReady, or toString
                    // would fail on null.
                    if (kurye_cagir_sayfasi_mi==false){ //yani fiyat hesaplamadan gelmiş ise
                        Intent intent = new Intent(FiyatHesaplaSonuc.this, MainActivity.class);
                        intent.putExtra("kurye_cagir_bilgileri",kurye_cagir_bilgileri.toString());
                        intent.putExtra("hangi_ekran","fiyat_hesapla_sonuc");
                        startActivity(intent);
                        finish();
                    }else{ //kurye çağır sayfasından gelmiş ise
                        // In the courier-call flow, "1" allows the request. Any other value,
                        // including an empty string when the key is missing, shows the message
                        // asking for a receiver phone number.
                        if(kurye_cağırılıcak_mi.equals("1")){
                            AlertDialog.Builder builder=new AlertDialog.Builder(FiyatHesaplaSonuc .this);
                            builder.setMessage("Kurye talebinizi onaylıyor musunuz ? ");
                            builder.setPositiveButton("Onaylıyorum", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    pDialog.show();
                                    // Creating GetInformation with metod 1 issues the courier-call
                                    // request to the URL taken from "fiyat". Assigning
                                    // IServiceResult_i routes its reply to onResult, which then
                                    // takes the metod 1 branch.
                                    GetInformation Dorlazo_istek = new GetInformation(FiyatHesaplaSonuc.this,kurye_cagir_url,1);
                                    Dorlazo_istek.IServiceResult_i =FiyatHesaplaSonuc.this;
                                }
                            });
                            builder.setNegativeButton("Vazgeç", null);
                            builder.show();
                        }else{
                            publicMethods.showMessageBox(FiyatHesaplaSonuc.this,"Alıcı SMS hizmetinden faydalanmak için, alıcı telefon numarası girmelisiniz. Seçtiğiniz alıcı adresini düzenleyerek işleminize devam edebilirsiniz.");
                        }
                    }
                }else if(!publicMethods.kullanıcı_login_oldu_Mu){
                    AlertDialog.Builder builder = new AlertDialog.Builder(FiyatHesaplaSonuc.this);
                    builder.setTitle(publicMethods.uygulamaAdi);
                    builder.setMessage("Kurye çağır işlemi için önce üye olmanız ya da giriş yapmanız gerekmektedir.");
                    builder.setPositiveButton("Üye ol", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(FiyatHesaplaSonuc.this, Uye_Ol_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).setNegativeButton("Giriş Yap", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(FiyatHesaplaSonuc.this, Giris_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.show();
                }
            }
        });

        // Opens MobilSubeler without finishing, so Back returns to this quote.
        txt_bilgilendirme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FiyatHesaplaSonuc.this, MobilSubeler.class);
                startActivity(intent);
            }
        });

        // Analytics screen-view hit. Any failure here is swallowed so the screen still loads.
        try{
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
            tracker.setScreenName("Fiyat Hesapla Sonuç");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch (Exception e){}


        // Alternate courier button layout that just replays the main button's click, so both share
        // one code path.
        btn_kurye_cagir_eski_telefon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_kurye_cagir.performClick();
            }
        });

        // The map must be initialized before the MapView is used. Because the MapView is driven by
        // hand, onCreate and onResume are forwarded to it here. getMapAsync later calls
        // onMapReady, which starts all data loading.
        MapsInitializer.initialize(this);
        mMapView = (MapView) findViewById(R.id.mapView);

        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        mMapView.getMapAsync(this);

        btn_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    /**
     * Drops a single marker and centers the camera on it at zoom camera_focus. It is used when
     * sender and receiver are in the same city. Any exception, such as googleMap still being null,
     * dismisses the progress dialog and shows the exception text.
     */
    protected void KonumIsaretle(double lat, double lon, String baslik) {
        try{
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(lat, lon)).title(baslik);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.aratilan_kisi));
            googleMap.addMarker(options);
            // camera_focus must be set before this call. onMapReady sets it inside runOnUiThread,
            // which runs at once on the main thread, before the distance reply can arrive.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(lat,lon))      // Sets the center of the map to the marker
                    .zoom(camera_focus)                   // Sets the zoom
                    .build();                   // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }catch (Exception e){
            pDialog.dismiss();
            publicMethods.showMessageBox(FiyatHesaplaSonuc.this,e.toString());
        }
    }

    /**
     * Places two pins, for sender and receiver, and fits the camera to both once map tiles load.
     * It is used for intercity shipments.
     */
    public void mSetUpMap() {
        Bitmap bitmap =BitmapFactory.decodeResource(getResources(),R.drawable.turuncu_pin_buyuk);
        // The pin is scaled to a square of one eighteenth of the screen height. For example, a
        // height of 1920 gives 1920/18 = 106 px by integer division.
        bitmap = Bitmap.createScaledBitmap(bitmap, publicMethods.ekran_yuksekligi/18, publicMethods.ekran_yuksekligi/18, false);

        if (googleMap != null) {
            // Clears earlier markers and lines, so repeated calls do not stack pins.
            googleMap.clear();
            List<Marker> markers = new ArrayList<>();

            Marker marker_baslangic_konum = googleMap.addMarker(new MarkerOptions().position(new LatLng(gönderici_il_enlem,gönderici_il_boylam)).title(""));
            marker_baslangic_konum.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            Marker marker_bitis_konum = googleMap.addMarker(new MarkerOptions().position(new LatLng(gönderilen_il_enlem,gönderilen_il_boylam)).title(""));
            marker_bitis_konum.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));


            markers.add(marker_baslangic_konum);
            markers.add(marker_bitis_konum);

            // The bounds include both marker positions, so the camera update frames the whole
            // route.
            builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }

            // The padding is one seventeenth of the screen height; 1920 gives 112 px.
            // newLatLngBounds with padding needs the map to have a size, so the animation waits
            // for the map-loaded callback instead of running immediately.
            int padding=publicMethods.ekran_yuksekligi/17;
            cu =  CameraUpdateFactory.newLatLngBounds(builder.build(),padding);
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(cu);
                }
            });


        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handles both request replies. metod 1 is the courier call and metod 2 is the distance
     * lookup. The map is drawn in every metod 2 path, whether the reply succeeds, fails to connect
     * or fails to parse.
     */
    @Override
    public void onResult(String sonuc, int metod) {
        //bağlanti_hatasi
        if(sonuc.equals("bağlantı_hatası")){
            // A connection failure on the distance request still draws the map from the
            // coordinates already parsed. This branch has no return, so the same string then
            // reaches the JSON parsing below.
            if(metod==2){
                pDialog.dismiss();
                // The same city name chooses a single centered marker; different city names choose
                // two pins framed together.
                if (gonderici_il.equals(alıcı_il)) {
                    KonumIsaretle(gönderici_il_enlem, gönderici_il_boylam, "");
                } else {
                    mSetUpMap();
                }

                //gönderilen adres bilgilerinden polyline oluşturuyoruz
                PolylineOptions polylineOptions = new PolylineOptions()
                        .add(new LatLng(gönderici_il_enlem, gönderici_il_boylam))
                        .add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));
                //Polilineları haritaya yerşetiriyoruz
                if (googleMap != null) {
                    // A blue 4-pixel straight line joins sender and receiver. It is added only
                    // once the map object exists.
                    Polyline polyline = googleMap.addPolyline(polylineOptions);
                    polyline.setColor(Color.parseColor("#175298"));
                    polyline.setWidth(4f);
                }
            }else{
                // A connection failure on the courier call shows an error and stops, because there
                // is nothing to parse.
                pDialog.dismiss();
                publicMethods.showMessageBox(FiyatHesaplaSonuc.this, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                return;
            }



        }

        try {
            // An empty reply only dismisses the progress dialog.
            if (!(sonuc.equals(""))&&!(sonuc.equals(null))){
                if(metod==1)  {
                    // The courier reply is expected as a JSON array whose first object carries
                    // durumKodu, IhbarNo and durumMesaj. A non-array reply throws into the catch,
                    // which shows the distance error message for metod 1.
                    JSONArray kurye_cagir_result=new JSONArray(sonuc);
                    JSONObject kurye_cagir_objcet=kurye_cagir_result.getJSONObject(0);

                    String durum_kodu=kurye_cagir_objcet.optString("durumKodu");
                    String IhbarNo=kurye_cagir_objcet.optString("IhbarNo");
                    String durumMesaj=kurye_cagir_objcet.optString("durumMesaj");
                    // A missing notice number counts as failure whatever the status code is.
                    if (IhbarNo.equals("")){
                        pDialog.dismiss();
                        publicMethods.showMessageBox(FiyatHesaplaSonuc.this,"Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz");
                    } else {
                        // Status "500" with a notice number means success here. The dialog cannot
                        // be cancelled, and Tamam opens MainActivity with the notice number shown.
                        // Every other code, including "502", gets the generic retry message.
                        if (durum_kodu.equals("500")){
                            pDialog.dismiss();
                            AlertDialog.Builder builder=new AlertDialog.Builder(FiyatHesaplaSonuc.this);
                            builder.setCancelable(false);
                            builder.setTitle(publicMethods.uygulamaAdi);
                            builder.setMessage("Kurye çağırma işleminiz "+ IhbarNo+" ihbar numarası ile gerçekleştirilmiştir.");
                            builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(FiyatHesaplaSonuc.this, MainActivity.class);
                                    startActivity(intent);
                                }
                            });
                            builder.show();
                        }else if(durum_kodu.equals("502")) {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(FiyatHesaplaSonuc.this, "Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz");
                        } else {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(FiyatHesaplaSonuc.this, "Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz");
                        }
                    }
                }
                // The distance reply follows the Distance Matrix JSON layout: rows[0].elements[0]
                // holds status and distance. A missing rows or elements array throws into the
                // catch, which still draws the map.
                if(metod==2){
                    JSONObject mesafe_bilgisi=new JSONObject(sonuc);
                    String destination_addresses=mesafe_bilgisi.optString("destination_addresses");
                    String origin_addresses=mesafe_bilgisi.optString("origin_addresses");
                    JSONArray rows=mesafe_bilgisi.getJSONArray("rows");
                    JSONObject rows_object=rows.getJSONObject(0);
                    JSONArray elements=rows_object.getJSONArray("elements");
                    JSONObject elements_object=elements.getJSONObject(0);
                    String status=elements_object.optString("status");
                    pDialog.dismiss();

                    // Map drawing happens before the status check, so the route appears even when
                    // no distance is found.
                    if (gonderici_il.equals(alıcı_il)) {
                        KonumIsaretle(gönderici_il_enlem, gönderici_il_boylam, "");
                    } else {
                        mSetUpMap();
                    }

                    //gönderilen adres bilgilerinden polyline oluşturuyoruz
                    PolylineOptions polylineOptions = new PolylineOptions()
                            .add(new LatLng(gönderici_il_enlem, gönderici_il_boylam))
                            .add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));
                    //Polilineları haritaya yerşetiriyoruz
                    if (googleMap != null) {
                        Polyline polyline = googleMap.addPolyline(polylineOptions);
                        polyline.setColor(Color.parseColor("#175298"));
                        polyline.setWidth(4f);
                    }

                    // Only status "OK" carries a distance object. Its human-readable text, already
                    // in Turkish because of language=tr-TR, goes straight into the km label. Any
                    // other status shows "-".
                    if (status.equals("OK")){
                        pDialog.dismiss();
                        JSONObject nesnesi=elements.getJSONObject(0);
                        JSONObject distance=nesnesi.getJSONObject("distance");
                        text=distance.optString("text");
                        txt_km.setText(text);
                    }else{
                        txt_km.setText("-");
                        pDialog.dismiss();
                    }
                }
            }else{
                pDialog.dismiss();
            }
        } catch (Exception e) {
            // Parse or runtime failures on a distance reply fall back to drawing the map without a
            // distance, while any other metod shows an error box.
            if (metod == 2) {
                pDialog.dismiss();
                if (gonderici_il.equals(alıcı_il)) {
                    KonumIsaretle(gönderici_il_enlem, gönderici_il_boylam, "");
                } else {
                    mSetUpMap();
                }

                //gönderilen adres bilgilerinden polyline oluşturuyoruz
                PolylineOptions polylineOptions = new PolylineOptions()
                        .add(new LatLng(gönderici_il_enlem, gönderici_il_boylam))
                        .add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));
                //Polilineları haritaya yerşetiriyoruz
                if (googleMap != null) {
                    Polyline polyline = googleMap.addPolyline(polylineOptions);
                    polyline.setColor(Color.parseColor("#175298"));
                    polyline.setWidth(4f);
                }
            } else {
                pDialog.dismiss();
                publicMethods.showMessageBox(FiyatHesaplaSonuc.this, "Mesafe bilgisi alınırken bir hata oluştu. Lütfen tekrar deneyiniz");
            }
        }
    }

    /**
     * Entry point for all data loading, since it only runs once the map exists. It stores the map,
     * parses both intent extras into the fields, sends the metod 2 distance request and fills
     * every price label.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        try{
            JSONObject fiyat_bilgileri=new JSONObject(getIntent().getStringExtra("fiyat"));
            // Both extras are required. A missing one makes the JSONObject constructor throw,
            // which lands in the catch and shows the price error message.
            kurye_cagir_bilgileri=new JSONObject(getIntent().getStringExtra("kurye_cagir_bilgileri"));

            Genel_Toplam=fiyat_bilgileri.optString("Genel_Toplam");
            Tasima_Ucreti=fiyat_bilgileri.optString("Tasima_Ucreti");
            AA_Ucreti=fiyat_bilgileri.optString("AA_Ucreti");
            AT_Ucreti=fiyat_bilgileri.optString("AT_Ucreti");
            Posta_Ucreti=fiyat_bilgileri.optString("Posta_Ucreti");
            Kdv=fiyat_bilgileri.optString("Kdv");
            gonderici_enlem=fiyat_bilgileri.optString("gonderici_enlem");
            gonderici_boylam=fiyat_bilgileri.optString("gonderici_boylam");
            alıcı_enlem=fiyat_bilgileri.optString("alıcı_enlem");
            alıcı_boylam=fiyat_bilgileri.optString("alıcı_boylam");
            kurye_cagir_url=fiyat_bilgileri.optString("url");
            km=fiyat_bilgileri.optString("Km");
            ktdesi=fiyat_bilgileri.optString("ktdesi");
            gonderici_il=fiyat_bilgileri.optString("gonderici_il");
            gonderici_ilce=fiyat_bilgileri.optString("gonderici_ilce");
            alıcı_il=fiyat_bilgileri.optString("alıcı_il");
            alıcı_ilce=fiyat_bilgileri.optString("alıcı_ilce");
            kurye_cağırılıcak_mi=fiyat_bilgileri.optString("kurye_cağırılıcak_mi");
            ambalaj=fiyat_bilgileri.optString("Ambalaj_Ucreti");
            sms_ucreti=fiyat_bilgileri.optString("Sms_Ucreti");
            Sigorta_Bedeli=fiyat_bilgileri.optString("Sigorta_Bedeli");
            Indirimsiz_Toplam=fiyat_bilgileri.optString("Indirimsiz_Toplam");
            Indirim=fiyat_bilgileri.optString("Indirim");
            toplam=fiyat_bilgileri.optString("Toplam");
            kurye_cagir_sayfasi_mi=fiyat_bilgileri.optBoolean("kurye_cagir_sayfasi_mi");
            // hizmet_turu is only replaced when non-empty, so it keeps its "" default and the
            // special-service label stays hidden.
            if(!fiyat_bilgileri.optString("hizmet_turu").equals("")){
                hizmet_turu=fiyat_bilgileri.optString("hizmet_turu");
            }
            Ara_Toplam=fiyat_bilgileri.optString("Ara_Toplam");
            Ozel_Hizmet_Ucreti=fiyat_bilgileri.optString("Ozel_Hizmet_Ucreti");

            // Amounts arrive with a comma decimal separator and are normalised to a dot before
            // parsing. For example, "12,50" plus "3,00" gives 12.5 + 3.0, stored as "15.5". An
            // empty or non-numeric value throws NumberFormatException, which the catch reports.
            Double sigorta_bedeli=Double.parseDouble(Sigorta_Bedeli.replace(",","."));
            Double posta_ucreti=Double.parseDouble(Posta_Ucreti.replace(",","."));
            Sigorta_Ve_Posta_Hizmet_Ucreti=String.valueOf(sigorta_bedeli+posta_ucreti);

            // Coordinates go through the same comma-to-dot step before parsing. The parsed values
            // feed the map drawing and the distance URL.
            gönderici_il_enlem=Double.parseDouble(fiyat_bilgileri.optString("gonderici_enlem").replace(",","."));
            gönderici_il_boylam=Double.parseDouble(fiyat_bilgileri.optString("gonderici_boylam").replace(",","."));
            gönderilen_il_enlem=Double.parseDouble(fiyat_bilgileri.optString("alıcı_enlem").replace(",","."));
            gönderilen_il_boylam = Double.parseDouble(fiyat_bilgileri.optString("alıcı_boylam").replace(",","."));
            this. btn_kapat.setRippleSpeed(40f);
            // The progress dialog stays up until onResult dismisses it for the distance reply.
            pDialog.show();
            //mesafe_bilgisi alma özelliği
            String mesafe_bilgisi_url="https://maps.googleapis.com/maps/api/distancematrix/json?destinations="+gönderici_il_enlem+"%2C"+gönderici_il_boylam+"&key=YOUR_MAPS_API_KEY&language=tr-TR&mode=driving&origins="+gönderilen_il_enlem+"%2C"+gönderilen_il_boylam;
            // metod 2 tags this request so onResult parses it as a distance reply. The reply can
            // only arrive after the coordinates above are set.
            GetInformation Dorlazo_istek = new GetInformation(FiyatHesaplaSonuc.this, mesafe_bilgisi_url, 2);
            Dorlazo_istek.IServiceResult_i = FiyatHesaplaSonuc.this;

            // Sets every price label with a " TL" suffix, then picks the zoom level and the route
            // caption.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txt_genel_toplam.setText(Genel_Toplam+" TL");
                    txt_toplam.setText(Indirimsiz_Toplam+" TL");
                    txt_genel_toplam2.setText(Genel_Toplam+" TL");
                    txt_sms.setText(sms_ucreti+" TL");
                    txt_taşıma_ücreti.setText(Tasima_Ucreti+" TL");
                    txt_adres_alım_ücreti.setText(AA_Ucreti+" TL");
                    txt_adres_teslim_ücreti.setText(AT_Ucreti+" TL");
                    txt_posta_hizmet_ücreti.setText(Sigorta_Ve_Posta_Hizmet_Ucreti+" TL");
                    txt_ambalaj.setText(ambalaj+" TL");
                    txt_sigorta_ucreti.setText(Sigorta_Bedeli+" TL");
                    txt_ozel_hizmet_ucreti.setText(Ozel_Hizmet_Ucreti+" TL");
                    txt_ara_toplam.setText(Ara_Toplam+" TL");
                    txt_indirim.setText(Indirim+" TL");
                    // The same label was set just above; this later call leaves the postal service
                    // fee text in it.
                    txt_posta_hizmet_ücreti.setText(Posta_Ucreti+" TL");
                    txt_kdv.setText(Kdv+" TL");
                    if(hizmet_turu.equals("")){
                        txt_ozel_hizmet.setVisibility(View.GONE);
                    }else{
                        txt_ozel_hizmet.setVisibility(View.VISIBLE);
                        txt_ozel_hizmet.setText(hizmet_turu);
                    }

                    // Within one city the caption shows districts and zooms closer (8); between
                    // cities it shows city names and zooms out (4).
                    if (gonderici_il.equals(alıcı_il)){//İl isimleri aynı ise
                        camera_focus=8;
                        txt_nereden_nereye.setText("( "+gonderici_ilce+" - "+alıcı_ilce+" )");
                    }else{
                        camera_focus=4;
                        txt_nereden_nereye.setText("( "+gonderici_il+" - "+alıcı_il+" )");
                    }
                }
            });
        }catch (JSONException | NumberFormatException e){
            // Both JSON and number-format failures end here. Labels stay unset and no distance
            // request is sent.
            publicMethods.showMessageBox(FiyatHesaplaSonuc.this, "Fiyat bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz");
        }
    }
}
