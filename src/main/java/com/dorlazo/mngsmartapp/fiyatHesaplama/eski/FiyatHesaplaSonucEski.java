/*
 * Shows a price result passed in as a JSON string extra named "fiyat": onCreate copies its fee
 * fields into strings, fills the fee TextViews and parses two coordinate pairs. It then shows
 * pDialog and starts a Distance Matrix request with id 2. The reply, routed through onResult,
 * draws both points with mSetUpMap, joins them with a straight polyline and writes the distance
 * text. A courier button asks for confirmation and then sends a request with id 1 to the URL from
 * the same JSON. onResult turns that reply's status code into a dialog.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IServiceResult so GetInformation can hand replies back to onResult. Both requests
 * arrive there and are told apart only by the id given when each GetInformation was created.
 */
public class FiyatHesaplaSonucEski extends AppCompatActivity implements IServiceResult {
    MapView mMapView;
    Tracker tracker;
    TextView txt_toplam, txt_sms, txt_ambalaj, txt_km, txt_nereden_nereye, txt_posta_hizmet_ücreti, txt_taşıma_ücreti, txt_adres_teslim_ücreti, txt_adres_alım_ücreti;
    ButtonRectangle btn_kapat;
    MaterialProgres pDialog;
    Button iptal;
    LinearLayout kurye_cagir;
    LinearLayout btn_kurye_cagir_eski_telefon;

    /**
     * cu and builder are fields rather than locals so the map-loaded callback set in mSetUpMap can
     * still read cu after that method has returned.
     */
    CameraUpdate cu;
    LatLngBounds.Builder builder;
    int currentapiVersion;

    /**
     * Holds the last distance text taken from an OK Distance Matrix reply; it stays "" until then.
     */
    String text = "", gonderici_il, gonderici_ilce, alıcı_il, alıcı_ilce;
    /**
     * Zoom level used by KonumIsaretle; it is 0 until the runnable in onCreate sets it to 8 or 4.
     */
    int camera_focus = 0;
    private GoogleMap googleMap;
    /**
     * Raw values copied from the "fiyat" JSON with optString, so a missing key leaves "" rather
     * than null.
     */
    String Tasima_Ucreti = "", AA_Ucreti = "", AT_Ucreti = "", Posta_Ucreti = "", Kdv = "", gonderici_enlem = "", gonderici_boylam = "",
            alıcı_enlem = "", alıcı_boylam = "", Genel_Toplam = "";
    String kurye_cagir_url = "";
    String km = "";
    /**
     * kurye_cağırılıcak_mi must equal "1" for the courier request to be offered;
     * Sigorta_Ve_Posta_Hizmet_Ucreti is derived in onCreate rather than read from the JSON.
     */
    String ktdesi = "", kurye_cağırılıcak_mi = "", ambalaj = "", sms_ucreti = ""
            , Sigorta_Bedeli = "", Sigorta_Ve_Posta_Hizmet_Ucreti = "";
    /**
     * Parsed coordinates, null until onCreate parses them. They are unboxed only on the id 2 paths
     * of onResult, and that request starts only after all four parse.
     */
    Double gönderici_il_enlem, gönderici_il_boylam, gönderilen_il_enlem, gönderilen_il_boylam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_fiyat_hesapla_sonuc);
        pDialog = new MaterialProgres(this);
        // The progress dialog cannot be dismissed by the user, has no title bar and a transparent
        // window background. It must be closed by code in onResult or KonumIsaretle.
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stored API level picks which of the two courier buttons stays visible below.
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        txt_toplam = (TextView) findViewById(R.id.txt_toplam);
        txt_km = (TextView) findViewById(R.id.txt_km);
        txt_nereden_nereye = (TextView) findViewById(R.id.txt_nereden_nereye);
        txt_sms = (TextView) findViewById(R.id.txt_sms);
        txt_posta_hizmet_ücreti = (TextView) findViewById(R.id.txt_posta_hizmet_ücreti);
        txt_ambalaj = (TextView) findViewById(R.id.txt_ambalaj);
        txt_taşıma_ücreti = (TextView) findViewById(R.id.txt_taşıma_ücreti);
        txt_adres_alım_ücreti = (TextView) findViewById(R.id.txt_adres_alım_ücreti);
        txt_adres_teslim_ücreti = (TextView) findViewById(R.id.txt_adres_teslim_ücreti);
        btn_kapat = (ButtonRectangle) findViewById(R.id.btn_kapat);
        btn_kurye_cagir_eski_telefon = (LinearLayout) findViewById(R.id.btn_kurye_cagir_eski_telefon);
        kurye_cagir = (LinearLayout) findViewById(R.id.kurye_cagir);

        btn_kapat.setRippleSpeed(40);
        // Analytics setup failures are swallowed so the screen still opens without tracking.
        try {

            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
            tracker.setScreenName("Fiyat Hesapla Sonuç");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
        }
        // From Lollipop (API 21) up only kurye_cagir shows; below it only
        // btn_kurye_cagir_eski_telefon shows, so exactly one courier button is visible.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            btn_kurye_cagir_eski_telefon.setVisibility(View.GONE);
        } else {
            kurye_cagir.setVisibility(View.GONE);
        }
        btn_kurye_cagir_eski_telefon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // performClick runs kurye_cagir's listener even while that view is GONE, so both
                // buttons share one handler.
                kurye_cagir.performClick();
            }
        });

        // The map view is created with savedInstanceState and resumed at once so it renders.
        // googleMap may be null here, which is why mSetUpMap and the polyline code check it before
        // use.
        MapsInitializer.initialize(this);
        mMapView = (MapView) findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        googleMap = mMapView.getMap();
        btn_kapat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        kurye_cagir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the exact string "1" leads to the confirmation dialog; any other value,
                // including "" from a missing key, shows the explanatory message instead.
                if (kurye_cağırılıcak_mi.equals("1")) {
                    AlertDialog.Builder d = new AlertDialog.Builder(FiyatHesaplaSonucEski.this);
                    d.setMessage("Kurye talebinizi onaylıyor musunuz ? ");
                    d.setPositiveButton("Onaylıyorum", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            pDialog.show();
                            // Request id 1 carries the courier call to kurye_cagir_url; pDialog is
                            // shown first and closed in onResult.
                            GetInformation getInformation = new GetInformation(FiyatHesaplaSonucEski.this, kurye_cagir_url, 1);
                            getInformation.IServiceResult_i = FiyatHesaplaSonucEski.this;
                        }
                    });
                    d.setNegativeButton("Vazgeç", null);
                    d.show();
                } else {
                    publicMethods.showMessageBox(FiyatHesaplaSonucEski.this, "Alıcı SMS hizmetinden faydalanmak için, alıcı telefon numarası girmelisiniz. Seçtiğiniz alıcı adresini düzenleyerek işleminize devam edebilirsiniz.");
                }
            }
        });
        getIntent();


        try {

            JSONObject obj = new JSONObject(getIntent().getStringExtra("fiyat"));

            Genel_Toplam = obj.optString("Genel_Toplam");
            Tasima_Ucreti = obj.optString("Tasima_Ucreti");
            AA_Ucreti = obj.optString("AA_Ucreti");
            AT_Ucreti = obj.optString("AT_Ucreti");
            Posta_Ucreti = obj.optString("Posta_Ucreti");
            Kdv = obj.optString("Kdv");
            gonderici_enlem = obj.optString("gonderici_enlem");
            gonderici_boylam = obj.optString("gonderici_boylam");
            alıcı_enlem = obj.optString("alıcı_enlem");
            alıcı_boylam = obj.optString("alıcı_boylam");
            kurye_cagir_url = obj.optString("url");
            km = obj.optString("Km");
            ktdesi = obj.optString("ktdesi");
            gonderici_il = obj.optString("gonderici_il");
            gonderici_ilce = obj.optString("gonderici_ilce");
            alıcı_il = obj.optString("alıcı_il");
            alıcı_ilce = obj.optString("alıcı_ilce");
            kurye_cağırılıcak_mi = obj.optString("kurye_cağırılıcak_mi");

            ambalaj = obj.optString("Ambalaj_Ucreti");
            sms_ucreti = obj.optString("Sms_Ucreti");
            Sigorta_Bedeli = obj.optString("Sigorta_Bedeli");

            // Price strings may use a decimal comma, so it is swapped for a dot before parsing:
            // "12,5" becomes 12.5. An empty or non-numeric value makes parseDouble throw
            // NumberFormatException, which the handler below answers like unreadable JSON.
            Double sigorta_bedeli = Double.parseDouble(Sigorta_Bedeli.replace(",", "."));
            Double posta_ucreti = Double.parseDouble(Posta_Ucreti.replace(",", "."));
            // The sum is formatted by String.valueOf, so it always shows a dot decimal. For
            // example, Sigorta_Bedeli "2,5" and Posta_Ucreti "10" give 12.5, displayed as "12.5
            // TL".
            Sigorta_Ve_Posta_Hizmet_Ucreti = String.valueOf(sigorta_bedeli + posta_ucreti);

            // The coordinates are read again from the JSON rather than from the stored strings,
            // with the same comma-to-dot swap; a missing key makes parseDouble throw.
            gönderici_il_enlem = Double.parseDouble(obj.optString("gonderici_enlem").replace(",", "."));
            gönderici_il_boylam = Double.parseDouble(obj.optString("gonderici_boylam").replace(",", "."));
            gönderilen_il_enlem = Double.parseDouble(obj.optString("alıcı_enlem").replace(",", "."));
            gönderilen_il_boylam = Double.parseDouble(obj.optString("alıcı_boylam").replace(",", "."));


            btn_kapat.setRippleSpeed(40);
            // Every parse above runs before this line, so a failed parse never leaves the progress
            // dialog open and never starts the distance request.
            pDialog.show();
            // Road distance between the two points from the Distance Matrix service
            String url = "https://maps.googleapis.com/maps/api/distancematrix/json?destinations=" + gönderici_il_enlem + "%2C"
                    + gönderici_il_boylam + "&key=YOUR_API_KEY&language=tr-TR&mode=driving&origins="
                    + gönderilen_il_enlem + "%2C" + gönderilen_il_boylam;

            // Request id 2 is the distance lookup; onResult draws the map on every id 2 outcome,
            // including connection failure and parse errors.
            GetInformation getInformation = new GetInformation(this, url, 2);
            getInformation.IServiceResult_i = this;


            // onCreate already runs on the UI thread, so runOnUiThread runs this block at once
            // rather than queuing it; camera_focus is therefore set before any reply arrives.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txt_toplam.setText(Genel_Toplam + " TL");
                    txt_sms.setText(sms_ucreti + " TL");
                    txt_taşıma_ücreti.setText(Tasima_Ucreti + " TL");
                    txt_adres_alım_ücreti.setText(AA_Ucreti + " TL");
                    txt_adres_teslim_ücreti.setText(AT_Ucreti + " TL");
                    txt_posta_hizmet_ücreti.setText(Sigorta_Ve_Posta_Hizmet_Ucreti + " TL");
                    txt_ambalaj.setText(ambalaj + " TL");
                    // When both il values match, the view zooms closer (8) and shows the two ilce
                    // values. Otherwise it uses zoom 4 and shows the il values.
                    if (gonderici_il.equals(alıcı_il)) {
                        camera_focus = 8;
                        txt_nereden_nereye.setText("( " + gonderici_ilce + " - " + alıcı_ilce + " )");
                    } else {
                        camera_focus = 4;
                        txt_nereden_nereye.setText("( " + gonderici_il + " - " + alıcı_il + " )");
                    }


                }
            });
        } catch (JSONException | NumberFormatException e) {
            // Reached on unreadable JSON or a non-numeric price or coordinate; the fee views then
            // keep their layout defaults.
            publicMethods.showMessageBox(FiyatHesaplaSonucEski.this, "Fiyat bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz");
        }


    }

    /**
     * Adds one marker with the aratilan_kisi icon and animates the camera to it at zoom
     * camera_focus. Any exception, such as one from a null googleMap, closes the progress dialog
     * and shows the exception text.
     */
    protected void KonumIsaretle(double enlem, double boylam, String message) {

        try {
            MarkerOptions marker = new MarkerOptions().position(
                    new LatLng(enlem, boylam)).title(message);
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.aratilan_kisi));
            googleMap.addMarker(marker);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(enlem, boylam)).zoom(camera_focus).build();
            googleMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));
        } catch (Exception e) {
            pDialog.dismiss();
            publicMethods.showMessageBox(FiyatHesaplaSonucEski.this, e.toString());
        }
    }

    /**
     * Clears the map, pins both coordinate pairs with a scaled orange icon, and fits the camera to
     * them once the map has loaded. Callers add the polyline afterwards, since clear() would
     * remove it.
     */
    public void mSetUpMap() {

        Bitmap turuncu_pin_buyuk = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.turuncu_pin_buyuk);

        // Integer division sets the square pin size: a screen height of 1920 gives 106 px.
        // createScaledBitmap needs a positive size, so ekran_yuksekligi must be at least 18.
        Bitmap turuncu_pin = Bitmap.createScaledBitmap(turuncu_pin_buyuk, publicMethods.ekran_yuksekligi / 18,

                publicMethods.ekran_yuksekligi / 18, false);


        if (googleMap != null) {

            // Clearing first stops repeated calls from stacking duplicate pins and lines.
            googleMap.clear();

            List<Marker> markerList = new ArrayList<Marker>();
            Marker marker;
            Marker marker2;


            marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(gönderici_il_enlem, gönderici_il_boylam))
                    .title(""));
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_pin));

            marker2 = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam))
                    .title(""));
            marker2.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_pin));


            markerList.add(marker);
            markerList.add(marker2);

            // The bounds cover just the two pins; the 50 px padding keeps them off the map edge.
            builder = new LatLngBounds.Builder();
            for (Marker arr_marker : markerList) {
                builder.include(arr_marker.getPosition());
            }
            cu = CameraUpdateFactory
                    .newLatLngBounds(builder.build(), 50);



            // A newLatLngBounds update needs the map to be laid out, so the animation waits for
            // the loaded callback. Each call replaces the previous callback.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(cu);
                }
            });
        }
    }

    @Override
    public void onResult(String result, int istek_id) {
        // The literal "bağlantı_hatası" is how a connection failure reaches this method. For the
        // courier request it closes the dialog, warns and returns. For the distance request the
        // map is still drawn with the straight line and no distance.
        if (result.equals("bağlantı_hatası")) {
            if (istek_id != 2) {
                pDialog.dismiss();
                publicMethods.showMessageBox(FiyatHesaplaSonucEski.this, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                return;
            } else if (istek_id == 2) {
                pDialog.dismiss();
                mSetUpMap();

                PolylineOptions polylineOptions = new PolylineOptions().add(new LatLng(gönderici_il_enlem,
                        gönderici_il_boylam)).add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));

                if (googleMap != null) {
                    Polyline line = googleMap.addPolyline(polylineOptions);
                    // Line colour and 4 px width are repeated in all three places that draw the
                    // polyline; change them together.
                    line.setColor(Color.parseColor("#175298"));
                    line.setWidth(4f);
                }
            }

        }

        try {
            // An empty reply skips parsing entirely and only closes the progress dialog.
            if (!result.equals("") && !result.equals(null)) {
                // A courier reply is a JSON array whose first object carries durumKodu. "500"
                // shows IhbarNo in a success dialog, "502" a generic error, and "501" the server's
                // durumMesaj text.
                if (istek_id == 1) {
                    JSONArray array_bilgi = new JSONArray(result);
                    JSONObject item = array_bilgi.getJSONObject(0);

                    String status = item.optString("durumKodu");
                    String ihbarNo = item.optString("IhbarNo");
                    String description = item.optString("durumMesaj");
                    if (status.equals("500")) {
                        pDialog.dismiss();
                        AlertDialog.Builder d = new AlertDialog.Builder(this);
                        // The success dialog cannot be cancelled; its only button finishes the
                        // activity.
                        d.setCancelable(false);
                        d.setTitle(publicMethods.uygulamaAdi);
                        d.setMessage("Kurye çağırma işleminiz " + ihbarNo +
                                " ihbar numarası ile gerçekleştirilmiştir.");
                        d.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                finish();
                            }
                        });
                        d.show();


                    } else if (status.equals("502")) {
                        pDialog.dismiss();
                        publicMethods.showMessageBox(FiyatHesaplaSonucEski.this, "Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz");
                        return;
                    }
                    if (status.equals("501")) {
                        pDialog.dismiss();
                        publicMethods.showMessageBox(FiyatHesaplaSonucEski.this, description);
                        return;
                    }
                }


                // A distance reply nests as rows[0].elements[0]. getJSONArray and getJSONObject
                // throw on a missing level, which sends control to the catch below.
                if (istek_id == 2) {
                    JSONObject jsonBasic = new JSONObject(result);
                    String destination_addresses = jsonBasic.optString("destination_addresses");
                    String origin_addresses = jsonBasic.optString("origin_addresses");
                    JSONArray rows = jsonBasic.getJSONArray("rows");
                    JSONObject item = rows.getJSONObject(0);
                    JSONArray elements = item.getJSONArray("elements");
                    JSONObject item2 = elements.getJSONObject(0);
                    String status = item2.optString("status");
                    pDialog.dismiss();
                    // The map is drawn before the status check, so pins and line appear whether or
                    // not a distance was found.
                    mSetUpMap();


                    PolylineOptions polylineOptions = new PolylineOptions().add(new LatLng(gönderici_il_enlem,
                            gönderici_il_boylam)).add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));

                    if (googleMap != null) {
                        Polyline line = googleMap.addPolyline(polylineOptions);
                        line.setColor(Color.parseColor("#175298"));
                        line.setWidth(4f);
                    }
                    // On "OK", distance.text is shown as the service formats it, in Turkish
                    // because of the language parameter. Any other status shows "-".
                    if (status.equals("OK")) {
                        pDialog.dismiss();

                        JSONObject distance = item2.getJSONObject("distance");
                        text = distance.optString("text");
                        txt_km.setText(text);


                    } else {
                        txt_km.setText("-");

                        pDialog.dismiss();

                    }
                }
            } else {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            // A courier reply that fails to parse only closes the dialog and shows a message. A
            // distance reply that fails still gets the full map drawing, leaving txt_km unchanged.
            if (istek_id != 2) {
                pDialog.dismiss();
                publicMethods.showMessageBox(FiyatHesaplaSonucEski.this, "Mesafe bilgisi alınırken bir hata oluştu. Lütfen tekrar deneyiniz");

            } else if (istek_id == 2) {
                pDialog.dismiss();
                mSetUpMap();


                PolylineOptions polylineOptions = new PolylineOptions().add(new LatLng(gönderici_il_enlem,
                        gönderici_il_boylam)).add(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam));

                if (googleMap != null) {
                    Polyline line = googleMap.addPolyline(polylineOptions);
                    line.setColor(Color.parseColor("#175298"));
                    line.setWidth(4f);
                }
            }
        }
    }


}
