/*
 * Shows the price breakdown for a courier request, draws the sender and receiver points on a map,
 * and lets the user confirm the request. onCreate binds the views and asks the MapView for its
 * map. onMapReady then parses the "fiyat" intent extra as JSON into the fields, fills the price
 * labels and starts a distance request with id 2. onResult handles both network replies: id 1 is
 * the courier call sent after confirmation, and id 2 is the distance lookup, which also draws the
 * two pins and a straight line between them. The courier URL and the "kurye_cağırılıcak_mi" flag
 * are only filled in onMapReady, so a click before the map is ready takes the message-box branch.
 */
package com.dorlazo.mngsmartapp.kuryeCagir;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.fiyatHesaplama.MobilSubeler;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity receives both the map callback and the GetInformation results, so these fields are
 * the state that onCreate, onMapReady, onResult and mSetUpMap share.
 */
public class KuryeCagirSonuc extends AppCompatActivity implements IServiceResult, OnMapReadyCallback {

    TextView txt_ozel_hizmet_ucreti;
    TextView txt_Ozel_Hizmet_Ucreti;
    String Ozel_Hizmet_Ucreti = "";
    LinearLayout btn_kurye_cagir_eski_telefon;
    LinearLayout kurye_cagir;
    ButtonRectangle btn_kurye_cagir;
    TextView txt_posta_ücreti;
    TextView txt_ara_toplam;
    TextView txt_genel_toplam;
    TextView txt_taşıma_ücreti;
    TextView txt_adres_alım_ücreti;
    TextView txt_adres_teslim_ücreti;
    Tracker t;
    //google map
    private GoogleMap googleMap;
    TextView txt_indirim;
    TextView txt_sigorta_ucreti;
    TextView txt_posta_hizmet_ücreti;
    TextView txt_sms;
    TextView txt_ambalaj_ücreti;
    TextView txt_kdv;
    TextView txt_bilgilendirme;
    TextView txt_genel_toplam2;
    TextView txt_toplam;
    int currentapiVersion;
    MapView mMapView;
    String Tasima_Ucreti="";
    String AA_Ucreti="";
    String AT_Ucreti="";
    String Posta_Ucreti="";
    String Ara_Toplam="";
    String Kdv="";
    /**
     * Raw coordinate strings from the extra; the parsed Double copies further down are what the
     * map and the distance URL use.
     */
    String gonderici_enlem = "", gonderici_boylam = "", alıcı_enlem = "", alıcı_boylam = "";
    String Genel_Toplam="";
    TextView txt_km;
    String text = "",  alıcı_il,  alıcı_ilce;
    /**
     * kurye_cagir_url is where the confirmed courier request is sent, and kurye_cağırılıcak_mi
     * must equal "1" for the confirm dialog to appear; both stay empty until onMapReady parses the
     * extra.
     */
    String kurye_cagir_url="",km="",ktdesi="",gonderici_ilce,kurye_cağırılıcak_mi="",ambalaj="",sms_ucreti="";
    /**
     * The bounds and camera update are kept as fields so the map-loaded callback in mSetUpMap can
     * animate to the update built before it.
     */
    LatLngBounds.Builder builder;
    CameraUpdate cu;
    /**
     * Zoom used by KonumIsaretle; it is 0 until the label runnable in onMapReady sets it to 8 for
     * a same-province shipment or 4 otherwise.
     */
    int camera_focus = 0;
    TextView txt_nereden_nereye;
    String Indirim = "";  /*İndirim satırında gösterilecek*/
    /**
     * Price before discount, shown struck through in txt_toplam.
     */
    String Indirimsiz_Toplam;
    TextView ara_toplam;/*Ara toplamlar*/
    MaterialProgres pDialog;
    String Sigorta_Bedeli="";
    ButtonRectangle btn_kapat;
    Button iptal;
    /**
     * Sum of the insurance and postal fees, built in onMapReady as the string form of a double.
     */
    String Sigorta_Ve_Posta_Hizmet_Ucreti = "";
    String gonderici_il;/*Gönderici İl*/
    Double gönderici_il_enlem;/*Gönderici ili Enlemi*/
    Double gönderici_il_boylam;/*Gönderici ili Boylamı*/
    Double gönderilen_il_enlem;/*Gönderilen ili Enlemi*/
    Double gönderilen_il_boylam;/*Gönderilen ili Boylamı*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        currentapiVersion = Build.VERSION.SDK_INT;


        setContentView(R.layout.activity_yeni_fiyat_hesapla_sonuc);
        // The user cannot cancel the progress dialog, so it stays until a result path dismisses
        // it; the title bar is removed and the background made transparent so only its content
        // shows.
        pDialog = new MaterialProgres(this);
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentapiVersion = Build.VERSION.SDK_INT;
        txt_bilgilendirme = (TextView) findViewById(R.id.txt_bilgilendirme);
        txt_toplam = (TextView) findViewById(R.id.txt_toplam);
        txt_km = (TextView) findViewById(R.id.txt_km);
        txt_nereden_nereye = (TextView) findViewById(R.id.txt_nereden_nereye);
        txt_sms = (TextView) findViewById(R.id.txt_sms);
        txt_taşıma_ücreti = (TextView) findViewById(R.id.txt_taşıma_ücreti);
        txt_adres_alım_ücreti = (TextView) findViewById(R.id.txt_adres_alım_ücreti);
        txt_adres_teslim_ücreti = (TextView) findViewById(R.id.txt_adres_teslim_ücreti);
        txt_posta_hizmet_ücreti = (TextView) findViewById(R.id.txt_posta_hizmet_ücreti);
        btn_kapat = (ButtonRectangle) findViewById(R.id.btn_kapat);
        btn_kurye_cagir_eski_telefon = (LinearLayout) findViewById(R.id.btn_kurye_cagir_eski_telefon);
        kurye_cagir = (LinearLayout) findViewById(R.id.kurye_cagir);
        txt_indirim = (TextView) findViewById(R.id.txt_indirim);
        txt_genel_toplam = (TextView) findViewById(R.id.txt_genel_toplam);
        txt_ara_toplam = (TextView) findViewById(R.id.txt_ara_toplam);
        txt_posta_ücreti = (TextView) findViewById(R.id.txt_posta_ücreti);
        txt_kdv = (TextView) findViewById(R.id.txt_kdv);
        ara_toplam = (TextView) findViewById(R.id.txt_ara_toplam);
        txt_ambalaj_ücreti = (TextView) findViewById(R.id.txt_ambalaj_ücreti);
        btn_kurye_cagir = (ButtonRectangle) findViewById(R.id.btn_kurye_cagir);
        txt_genel_toplam2 = (TextView) findViewById(R.id.txt_genel_toplam2);
        txt_Ozel_Hizmet_Ucreti = (TextView) findViewById(R.id.txt_Ozel_Hizmet_Ucreti);
        txt_sigorta_ucreti = (TextView) findViewById(R.id.txt_sigorta_ucreti);
        // Adds the strike-through flag to the existing paint flags, so the undiscounted total
        // reads as crossed out next to the discounted one.
        txt_toplam.setPaintFlags(txt_toplam.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        btn_kapat.setRippleSpeed(40f);
        btn_kurye_cagir.setRippleSpeed(40f);
        // Html.fromHtml renders the font tag, so only the last word takes the accent colour, yet
        // the whole TextView is clickable below.
        txt_bilgilendirme.setText(Html.fromHtml("İlgili fiyat,detayları tarafınızca girilmiş olan gönderi bilgileri doğrultusunda oluşturulmuş olup, gönderinizin adrese teslim alanlarımızın dışında olması durumunda ise teslimat yapılamamaktadır. Adrese teslimat yapılamayan noktalar hususunda detaylı bilgi için lütfen " + "<font color='#f47920'>" + "tıklayınız." + "</font>"));


        txt_bilgilendirme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any tap on the notice opens MobilSubeler.
                Intent intent = new Intent(KuryeCagirSonuc.this, MobilSubeler.class);
                startActivity(intent);


            }
        });
        // Analytics setup is wrapped so that any failure in creating the tracker or sending the
        // screen-view hit is ignored and the screen still opens.
        try {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
            t = ga.newTracker(getString(R.string.analytics));
            t.setScreenName("Kurye Çağır Sonuç");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
        }

        /*kurye çağır butonu için*/
        btn_kurye_cagir_eski_telefon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both visible buttons forward to the kurye_cagir layout's click, so the confirm
                // logic lives in one listener.
                kurye_cagir.performClick();
            }
        });
        btn_kurye_cagir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kurye_cagir.performClick();
            }
        });


        // Maps is initialised before the MapView is used, and the MapView gets the activity's
        // saved state in its own onCreate. getMapAsync later calls onMapReady, which is where the
        // price data is loaded, so the labels stay blank until the map is ready.
        MapsInitializer.initialize(this);
        mMapView = (MapView) findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();// needed to get the map to display immediately
        mMapView.getMapAsync(this);

        btn_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending any courier request.
                finish();
            }
        });
        kurye_cagir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*Kurye Çağır Butonuna Tıklandı*/
                if (kurye_cağırılıcak_mi.equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(KuryeCagirSonuc.this);
                    builder.setMessage("Kurye talebinizi onaylıyor musunuz ? ");
                    builder.setPositiveButton("Onaylıyorum", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The progress dialog is shown before the request starts, and the id 1
                            // branch of onResult dismisses it; the result listener is assigned on
                            // the new GetInformation object right after it is built.
                            pDialog.show();
                            new GetInformation(KuryeCagirSonuc.this, kurye_cagir_url, 1).IServiceResult_i = KuryeCagirSonuc.this;
                        }
                    });
                    // A null listener means "Vazgeç" just closes the dialog and sends nothing.
                    builder.setNegativeButton("Vazgeç", null);
                    builder.show();
                } else {
                    publicMethods.showMessageBox(KuryeCagirSonuc.this, "Alıcı SMS hizmetinden faydalanmak için, alıcı telefon numarası girmelisiniz. Seçtiğiniz alıcı adresini düzenleyerek işleminize devam edebilirsiniz.");
                }
            }
        });
    }

    /**
     * Verilen konuma harita üzerinde marker koyar ve kamerayı oraya götürür
     */
    protected void KonumIsaretle(double lat, double lng, String customer_name) {
        // Adds one marker with the given title and moves the camera to that point at the
        // camera_focus zoom; any exception dismisses the progress dialog and shows the exception
        // text to the user.
        try {
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng)).title(customer_name);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.aratilan_kisi));
            googleMap.addMarker(markerOptions);
            CameraPosition INIT =
                    new CameraPosition.Builder()
                            .target(new LatLng(lat, lng))
                            .zoom(camera_focus)
                            .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(INIT));
        } catch (Exception e) {
            pDialog.dismiss();
            publicMethods.showMessageBox(this, e.toString());
        }
    }

    public void mSetUpMap() {

        // The pin image is decoded at full size and scaled to a square of
        // publicMethods.ekran_yuksekligi / 18 pixels; with a value of 1800 that is 100 by 100. The
        // scaling runs before the null check, so it happens even when there is no map.
        Bitmap turuncu_pin_buyuk = BitmapFactory.decodeResource(getResources(), R.drawable.turuncu_pin_buyuk);
        Bitmap turuncu_pin = Bitmap.createScaledBitmap(turuncu_pin_buyuk, publicMethods.ekran_yuksekligi / 18, publicMethods.ekran_yuksekligi / 18, false);

        if (googleMap != null) {
            // Clearing first removes earlier pins and lines, so repeated calls leave only the
            // latest two markers; a polyline the caller adds after this call stays.
            googleMap.clear();
            List<Marker> markers = new ArrayList<>();
            //Gönderici Adresi
            Marker sehir1 = googleMap.addMarker(new MarkerOptions()
                    .position(
                            new LatLng(gönderici_il_enlem, gönderici_il_boylam)
                    ).title(""));
            // Both markers use the same scaled pin, sender first and receiver second, placed from
            // the Double fields set in onMapReady, so this method needs those fields filled.
            sehir1.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_pin));

            //Alıcı Adresi
            Marker sehir2 = googleMap.addMarker(new MarkerOptions()
                    .position(
                            new LatLng(gönderilen_il_enlem, gönderilen_il_boylam)
                    ).title(""));
            sehir2.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_pin));

            markers.add(sehir1);
            markers.add(sehir2);
            // The bounds are the smallest box holding both markers, so the camera frames sender
            // and receiver together.
            builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }
            // Padding in pixels around the bounds; with ekran_yuksekligi at 1800 it is 1800 / 17 =
            // 105 after integer division.
            final int padding = publicMethods.ekran_yuksekligi / 17;
            cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            // The bounds-based update is applied only once the map has loaded, because
            // newLatLngBounds with just a padding needs the map view to have its size, and
            // animating earlier can throw.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(cu);
                }
            });
        }
    }

    /**
     * Handles both network replies by operationId: 1 for the courier request and 2 for the
     * distance lookup; the reply string "bağlantı_hatası" marks a failed connection.
     */
    @Override
    public void onResult(String result, final int operationId) {
        if (result.equals("bağlantı_hatası")) {//bağlantı başarısız.
            // A connection failure on the courier request stops here with a message. A failed
            // distance lookup still draws the pins and the straight line from the coordinates
            // already parsed, so the map is not left empty.
            if (operationId != 2) {
                pDialog.dismiss();
                publicMethods.showMessageBox(this, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                return;
            } else {

                pDialog.dismiss();
                mSetUpMap();
                PolylineOptions rectOptions = new PolylineOptions()
                        .add(new LatLng(gönderici_il_enlem, gönderici_il_boylam))
                        .add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));
                if (googleMap != null) {
                    Polyline polyline = googleMap.addPolyline(rectOptions);
                    // The line joins the two points directly rather than along roads, in a fixed
                    // colour and 4 pixels wide.
                    polyline.setColor(Color.parseColor("#175298"));
                    polyline.setWidth(4);
                }
            }

        }
        try {
            // An empty reply only dismisses the progress dialog and shows no message.
            if (result.equals("") || result.equals(null)) {
                pDialog.dismiss();
            } else {
                // The courier service answers with a JSON array. Only its first object is read,
                // and durumKodu picks the outcome: "500" is success with an IhbarNo, "501" shows
                // the server's own durumMesaj, and any other code (such as "502") is a generic failure.
                if (operationId == 1) {
                    //Kurye çağırma servisinin dönüşü
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the first element of the array is read; an empty array throws and lands
                    // in the catch below.
                    JSONObject job = jsonArray.getJSONObject(0);
                    String durumKodu = job.optString("durumKodu");
                    String ihbarNo = job.optString("IhbarNo");
                    String durumMesaj = job.optString("durumMesaj");

                    if (durumKodu.equals("500")) {
                        pDialog.dismiss();
                        // The dialog cannot be cancelled, so the user must press "Tamam", which
                        // finishes this activity after a successful call; ihbarNo goes into the
                        // message as received.
                        AlertDialog.Builder builder = new AlertDialog.Builder(KuryeCagirSonuc.this);
                        builder.setCancelable(false);
                        builder.setTitle(publicMethods.uygulamaAdi);
                        builder.setMessage("Kurye çağırma işleminiz " + ihbarNo + " ihbar numarası ile gerçekleştirilmiştir.");
                        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.show();
                    } else if (!durumKodu.equals("501")) {
                        pDialog.dismiss();
                        publicMethods.showMessageBox(this, "Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz");
                        return;
                    }
                    if (durumKodu.equals("501")) {
                        pDialog.dismiss();
                        publicMethods.showMessageBox(this, durumMesaj);
                        return;
                    }
                }//End Webservice URL 1
                if (operationId == 2) {
                    // The distance reply is a JSON object in which rows[0].elements[0] holds the
                    // status and, when that is "OK", a distance object whose text is shown as is.
                    // Missing rows or elements throw and go to the catch, which for id 2 still
                    // draws the map.
                    JSONObject jsonObject = new JSONObject(result);
                    String destination_addresses = jsonObject.optString("destination_addresses");
                    String origin_addresses = jsonObject.optString("origin_addresses");
                    JSONArray rows = jsonObject.getJSONArray("rows");
                    JSONObject row = rows.getJSONObject(0);
                    JSONArray elements = row.getJSONArray("elements");
                    String status = elements.getJSONObject(0).optString("status");
                    pDialog.dismiss();
                    // The pins and line are drawn before the status is checked, so the map shows
                    // both points even when no distance is found.
                    mSetUpMap();
                    PolylineOptions rectOptions = new PolylineOptions()
                            .add(new LatLng(gönderici_il_enlem, gönderici_il_boylam))
                            .add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));
                    if (googleMap != null) {
                        Polyline polyline = googleMap.addPolyline(rectOptions);
                        polyline.setColor(Color.parseColor("#175298"));
                        polyline.setWidth(4);
                    }
                    if (status.equals("OK")) {
                        pDialog.dismiss();
                        JSONObject element = elements.getJSONObject(0);
                        JSONObject distance = element.getJSONObject("distance");
                        text = distance.optString("text");
                        txt_km.setText(text);
                    } else {
                        // Any status other than "OK" shows a dash in place of the distance.
                        txt_km.setText("-");
                        pDialog.dismiss();
                    }
                }
            }
        } catch (Exception exp) {
            // For id 1 a parse failure shows an error message and returns. For id 2 the map is
            // drawn the same way as on a connection failure, with no message, and the distance
            // label keeps its previous text.
            if (operationId != 2) {
                pDialog.dismiss();
                publicMethods.showMessageBox(this, "Mesafe bilgisi alınırken bir hata oluştu. Lütfen tekrar deneyiniz");
                return;
            } else {

                pDialog.dismiss();
                mSetUpMap();
                PolylineOptions rectOptions = new PolylineOptions()
                        .add(new LatLng(gönderici_il_enlem, gönderici_il_boylam))
                        .add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));
                if (googleMap != null) {
                    Polyline polyline = googleMap.addPolyline(rectOptions);
                    polyline.setColor(Color.parseColor("#175298"));
                    polyline.setWidth(4);
                }
            }

        }
    }

    /**
     * Runs once the map is available: it stores the map, parses the price JSON from the "fiyat"
     * extra into the fields, starts the distance lookup and fills the labels. optString gives an
     * empty string for a missing key, so a missing amount just shows as " TL".
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        try {
            String fiyat = getIntent().getStringExtra("fiyat");
            JSONObject jsonObject = new JSONObject(fiyat);
            Genel_Toplam = jsonObject.optString("Genel_Toplam");
            Tasima_Ucreti = jsonObject.optString("Tasima_Ucreti");
            AA_Ucreti = jsonObject.optString("AA_Ucreti");
            AT_Ucreti = jsonObject.optString("AT_Ucreti");
            Posta_Ucreti = jsonObject.optString("Posta_Ucreti");
            Kdv = jsonObject.optString("Kdv");
            gonderici_enlem = jsonObject.optString("gonderici_enlem");
            gonderici_boylam = jsonObject.optString("gonderici_boylam");
            alıcı_enlem = jsonObject.optString("alıcı_enlem");
            alıcı_boylam = jsonObject.optString("alıcı_boylam");
            kurye_cagir_url = jsonObject.optString("url");
            km = jsonObject.optString("Km");
            ktdesi = jsonObject.optString("ktdesi");
            gonderici_il = jsonObject.optString("gonderici_il");
            gonderici_ilce = jsonObject.optString("gonderici_ilce");
            alıcı_il = jsonObject.optString("alıcı_il");
            alıcı_ilce = jsonObject.optString("alıcı_ilce");
            kurye_cağırılıcak_mi = jsonObject.optString("kurye_cağırılıcak_mi");
            ambalaj = jsonObject.optString("Ambalaj_Ucreti");
            sms_ucreti = jsonObject.optString("Sms_Ucreti");
            Sigorta_Bedeli = jsonObject.optString("Sigorta_Bedeli");
            Indirimsiz_Toplam = jsonObject.optString("Indirimsiz_Toplam");
            Indirim = jsonObject.optString("Indirim");
            Ara_Toplam = jsonObject.optString("Ara_Toplam");
            Ozel_Hizmet_Ucreti = jsonObject.optString("Ozel_Hizmet_Ucreti");
            // Prices and coordinates can arrive with a decimal comma, so each is changed to a dot
            // before parsing. For example, "12,50" becomes 12.5. A missing or non-numeric value
            // throws NumberFormatException here, caught below like a JSONException.
            Double sigorta = Double.parseDouble(Sigorta_Bedeli.replace(",", "."));
            Double posta = Double.parseDouble(Posta_Ucreti.replace(",", "."));
            // Example: a Sigorta_Bedeli of "10,25" and a Posta_Ucreti of "2,50" give 10.25 + 2.5 =
            // 12.75, stored as "12.75"; whole numbers such as 4 and 6 give "10.0".
            Double sigopos = sigorta + posta;
            Sigorta_Ve_Posta_Hizmet_Ucreti = String.valueOf(sigopos);
            // These four Doubles feed mSetUpMap, the polylines in onResult and the distance URL.
            gönderici_il_enlem = Double.parseDouble(jsonObject.optString("gonderici_enlem").replace(",", "."));
            gönderici_il_boylam = Double.parseDouble(jsonObject.optString("gonderici_boylam").replace(",", "."));
            gönderilen_il_enlem = Double.parseDouble(jsonObject.optString("alıcı_enlem").replace(",", "."));
            gönderilen_il_boylam = Double.parseDouble(jsonObject.optString("alıcı_boylam").replace(",", "."));
            btn_kapat.setRippleSpeed(40f);
            // The progress dialog covers the distance request, and every id 2 path in onResult
            // dismisses it.
            pDialog.show();


            // The receiver coordinates are sent as origins and the sender's as destinations, each
            // pair joined by "%2C", the URL-encoded comma; Double's string form always uses a dot,
            // so no decimal commas reach the URL.
            String url1 = "https://maps.googleapis.com/maps/api/distancematrix/json?destinations="
                    + gönderici_il_enlem + "%2C"
                    + gönderici_il_boylam + "&key=YOUR_API_KEY&language=tr-TR&mode=driving&origins="
                    + gönderilen_il_enlem + "%2C"
                    + gönderilen_il_boylam;

            // Id 2 marks this as the distance request in onResult; the listener is set right after
            // the object is built.
            new GetInformation(this, url1, 2).IServiceResult_i = this;
            // The labels are filled in a Runnable posted with runOnUiThread, and each amount is
            // shown as received with " TL" appended.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txt_genel_toplam.setText(Genel_Toplam + " TL");/*KargoFiyatı*/
                    txt_toplam.setText(Indirimsiz_Toplam + " TL");
                    txt_genel_toplam2.setText(Genel_Toplam + " TL"); /*TOPLAM*/
                    txt_sms.setText(sms_ucreti + " TL");/*Sms Ucreti*/
                    txt_taşıma_ücreti.setText(Tasima_Ucreti + " TL");/*Tasima_Ucreti*/
                    txt_adres_alım_ücreti.setText(AA_Ucreti + " TL");
                    txt_adres_teslim_ücreti.setText(AT_Ucreti + " TL");
                    txt_posta_hizmet_ücreti.setText(Sigorta_Ve_Posta_Hizmet_Ucreti + " TL");/*Sigorta/Posta Ücreti Toplamı*/
                    txt_ambalaj_ücreti.setText(ambalaj + " TL");/*Ambalaj Ücreti*/
                    txt_sigorta_ucreti.setText(Sigorta_Bedeli + " TL");/*Sigorta Ücreti*/
                    txt_Ozel_Hizmet_Ucreti.setText(Ozel_Hizmet_Ucreti + " TL");/*Özel Hizmet Ücreti*/
                    txt_ara_toplam.setText(Ara_Toplam + " TL");/*Ara Toplamlar*/
                    txt_indirim.setText(Indirim + " TL");/*İndirim*/
                    txt_posta_ücreti.setText(Posta_Ucreti + " TL");/*Posta Ücreti*/
                    txt_kdv.setText(Kdv + " TL"); /*KDV */
                    // This text is replaced at once by one of the two branches below.
                    txt_nereden_nereye.setText("( "+ gonderici_il+ " - "+ alıcı_il+ " )");

                    // For a shipment within one province the zoom is 8 and district names are
                    // shown; between provinces the zoom is 4 and province names are shown. The
                    // comparison is exact, so any difference in case or spacing counts as two
                    // provinces.
                    if (gonderici_il.equals(alıcı_il)) {
                        camera_focus = 8;
                        txt_nereden_nereye.setText("( "+ gonderici_ilce+ " - "+ alıcı_ilce+ " )");
                    }else{
                        camera_focus = 4;
                        txt_nereden_nereye.setText("( "+ gonderici_il+ " - "+ alıcı_il+ " )");

                    }
                }
            });
        } catch (JSONException | NumberFormatException e) {
            publicMethods.showMessageBox(KuryeCagirSonuc.this, "Fiyat bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz");
        }
    }
}
