/*
 * Shows a map of branches near the device's GPS position, or near a province or district the user
 * picks, with a card giving the selected branch's name, address, distance, phone and a directions
 * link. Each server request is a GetInformation object whose reply comes back through onResult
 * with a numeric code: 1 loads provinces, 2 loads branches around coordinates, 3 loads branches
 * for a province or district, and 4 loads a province's districts and then starts a code 3 search.
 * Picks made in Search_Activity arrive in processFinish, which starts code 4 or code 3 requests.
 * The counter calisan_internet_objeleri tracks requests in flight, so the shared progress dialog
 * closes only after the last reply. HaritaUzerindeKonumIsaretle redraws every marker from the
 * branch array that codes 2 and 3 store in jsonarray.
 */
package com.dorlazo.mngsmartapp.enYakinSube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Search_Activity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance acts as the map-ready callback, the receiver of server replies and the receiver of
 * picker results, so all selection and branch state lives in fields shared across those callbacks.
 */
public class Yeni_En_Yakin_Sube_Fragment extends android.support.v4.app.Fragment implements GoogleMap.OnMarkerClickListener, IServiceResult, AscynResponse, OnMapReadyCallback {
    private GoogleMap googleMap;
    MapView mMapView;

    LatLngBounds.Builder builder;
    CameraUpdate cu;
    /**
     * Centre of the searched province or district, taken from the first Koordinatlar row of a code
     * 3 reply.
     */
    double secilen_nokta_enlem, secilen_nokta_boylam;
    private LinearLayout primary_layout;
    private LinearLayout card;
    TextView sube_adi, sube_adresi, km;
    TextView telefon_numarasi;
    LinearLayout telefon_buton;
    LinearLayout telefon_button_eski;
    ImageView yoltarifi;
    /**
     * Parsed coordinates of the branch row currently handled in the marker loop; they are
     * overwritten on each row.
     */
    double double_yakın_sube_latitude, double_yakın_sube_lontitude;
    CardView sube_bilgileri, yurdisi_hizmetler;
    /**
     * Destination of the directions link: the first branch row after each redraw, or the row whose
     * name matches a clicked marker.
     */
    double yakın_sube_boylam, yakın_sube_enlem;
    double latitude, longitude;
    String yakın_sube_adi, yakın_sube_adres, yakın_sube_telefon, yakın_sube_latitude, yakın_sube_longtitude, yakın_sube_mesafe;
    String telefon;
    /**
     * Start of the directions link: the point last marked with the orange pin, either the GPS fix
     * or a searched area's centre.
     */
    double nav_konumum_enlem, nav_konumum_boylam;
    LinearLayout layout_il_seciniz, layout_ilce_seciniz;
    LinearLayout layout_gps;
    public AscynResponse delegate = null;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yeni_activity_yakin_sube, container, false);

        primary_layout = (LinearLayout) rootView.findViewById(R.id.primary_layout);
        card = (LinearLayout) rootView.findViewById(R.id.card);
        sube_adi = (TextView) rootView.findViewById(R.id.sube_adi);
        sube_adresi = (TextView) rootView.findViewById(R.id.sube_adresi);
        km = (TextView) rootView.findViewById(R.id.km);
        telefon_buton = (LinearLayout) rootView.findViewById(R.id.telefon_button);
        telefon_button_eski = (LinearLayout) rootView.findViewById(R.id.telefon_button_eski);

        layout_gps = (LinearLayout) rootView.findViewById(R.id.gps);
        yoltarifi = (ImageView) rootView.findViewById(R.id.yol_tarifi);
        sube_bilgileri = (CardView) rootView.findViewById(R.id.sube_bilgileri);
        yurdisi_hizmetler = (CardView) rootView.findViewById(R.id.yurdisi_hizmetler);
        layout_il_seciniz = (LinearLayout) rootView.findViewById(R.id.layout_il_seciniz);
        layout_ilce_seciniz = (LinearLayout) rootView.findViewById(R.id.layout_ilce_seciniz);
        txt_secilen_il = (TextView) rootView.findViewById(R.id.txt_secilen_il);
        txt_secilen_ilce = (TextView) rootView.findViewById(R.id.txt_secilen_ilce);


        sube_bilgileri.setCardBackgroundColor(PrimaryFragment.getColorWithAlpha(Color.WHITE, 0.8f));
        // Starts as an empty array rather than null, so the length check in the GPS handler can
        // detect that provinces have not loaded yet.
        list_iller = new String[]{};

        list_ilceler = new String[]{};

        layout_il_seciniz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a new province makes the old district choice meaningless, so its label
                // is reset before the picker opens.
                txt_secilen_ilce.setText("İlçe Seçiniz");
                Search_Activity mSearch_Activity = new Search_Activity(getActivity(), publicMethods.GelenSehirler, "il");
                mSearch_Activity.delegate = Yeni_En_Yakin_Sube_Fragment.this;
                mSearch_Activity.show();
            }
        });

        layout_ilce_seciniz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district list comes out of a HashSet in code 4 with no fixed order, so it is
                // sorted here each time before it is shown.
                Collections.sort(yakin_sube_ilceler, String.CASE_INSENSITIVE_ORDER);
                Search_Activity mSearch_Activity = new Search_Activity(getActivity(), yakin_sube_ilceler, "ilce");
                mSearch_Activity.delegate = Yeni_En_Yakin_Sube_Fragment.this;
                mSearch_Activity.show();
            }
        });

        layout_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    GPSTracker gps = new GPSTracker(getActivity());
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    // A fix of exactly 0,0 is treated as no position, and no request is sent.
                    if ((latitude == 0) && (longitude == 0)) {
                        publicMethods.showMessageBox(getActivity(), "Konum Bilgisi alınamadı");
                    } else {
                        // Provinces are fetched again only if none have arrived yet, for example
                        // when the first fetch failed.
                        if (list_iller.length == 0) {
                            illeri_getir();
                        }
                        pDialog.show();
                        // The server expects a decimal comma, so 41.0082 is sent as "41,0082".
                        // Code 2 routes the reply to the nearby-branches branch of onResult.
                        url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YS&vlan=" + String.valueOf(latitude).replace(".", ",") + "&vlon=" + String.valueOf(longitude).replace(".", ",");
                        GetInformation getInformation_izinler = new GetInformation(getActivity(), url, 2);
                        getInformation_izinler.IServiceResult_i = Yeni_En_Yakin_Sube_Fragment.this;
                        // Each request raises the counter and each reply lowers it in onResult,
                        // which keeps the dialog open until all replies are in.
                        calisan_internet_objeleri++;
                    }
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }

            }
        });
        // The dialog is built here, before illeri_getir below and before onMapReady, both of which
        // call show() on it.
        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mMapView = (MapView) rootView.findViewById(R.id.mapView);

        // MapView needs its lifecycle forwarded by hand. Without onCreate and onResume it stays
        // blank; onPause, onResume and onDestroyView below forward the rest.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        // onMapReady uses the latitude and longitude read just below to make the first
        // nearby-branch request.
        mMapView.getMapAsync(this);

        GPSTracker gps = new GPSTracker(getActivity());

        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        telefon_button_eski.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                telefon_buton.performClick();
            }
        });

        // On Lollipop and later the newer phone button is shown; on older versions the other
        // button is shown instead and forwards its click to the newer one, so both share one
        // handler.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            telefon_button_eski.setVisibility(View.GONE);
            telefon_buton.setVisibility(View.VISIBLE);

        } else {
            telefon_button_eski.setVisibility(View.VISIBLE);
            telefon_buton.setVisibility(View.GONE);
        }

        telefon_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host activity to be a MainActivity; any other host throws
                // ClassCastException here. The dialog gets the phone of the branch currently shown
                // on the card.
                TelefonNumarasiDialog telefonDialog = new TelefonNumarasiDialog((MainActivity) getActivity(), telefon);
                telefonDialog.show();
            }
        });
        telefon_button_eski.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                telefon_buton.performClick();
            }
        });
        yoltarifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both endpoints stay 0 until the first redraw, so tapping before any branches
                // load builds a route between two 0,0 points.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + nav_konumum_enlem + "," + nav_konumum_boylam + "&daddr=" + yakın_sube_enlem + "," + yakın_sube_boylam));
                startActivity(intent);
            }
        });

        illeri_getir();
        icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.turuncu_sube_buyuk);
        // Icon sizes follow screen height: at 1920 px the nearest-branch icon is 1920/14 = 137 px,
        // other branches 1920/17 = 112 px and the pin 1920/18 = 106 px, all by integer division.
        turuncu_sube_buyuk = Bitmap.createScaledBitmap(icon, publicMethods.ekran_yuksekligi / 14, publicMethods.ekran_yuksekligi / 14, false);
        gri = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.gri_sube_buyuk);
        gri_sube_buyuk = Bitmap.createScaledBitmap(gri, publicMethods.ekran_yuksekligi / 17, publicMethods.ekran_yuksekligi / 17, false);

        turuncu_pin_buyuk = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.turuncu_pin_buyuk);
        turuncu_pin = Bitmap.createScaledBitmap(turuncu_pin_buyuk, publicMethods.ekran_yuksekligi / 18, publicMethods.ekran_yuksekligi / 18, false);
        return rootView;
    }

    MaterialProgres pDialog;

    /**
     * Closes the dialog only when no request is still outstanding; with two replies pending, the
     * first reply leaves it open.
     */
    public void progresDialogKapat() {
        if (calisan_internet_objeleri == 0) {
            pDialog.dismiss();
        }
    }

    JSONArray jsonarray_iller = new JSONArray();
    /**
     * Static, so it is shared by every instance; the local url variables in other methods shadow
     * it.
     */
    private static String url = "";
    ArrayList<String> sehirler = new ArrayList<>();
    ArrayList<String> sehir_kodları = new ArrayList<>();
    ArrayList<String> ilce_kodları = new ArrayList<>();

    /**
     * Requests the province list (ptype=1) with code 1. Spaces are escaped as %20 before the
     * request is built.
     */
    public void illeri_getir() {
        pDialog.show();
        String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=1";
        url = url.replace(" ", "%20");
        GetInformation getInformation_iller = new GetInformation(getActivity(), url, 1);
        getInformation_iller.IServiceResult_i = Yeni_En_Yakin_Sube_Fragment.this;
        calisan_internet_objeleri++;
    }


    int currentapiVersion;

    List<Marker> markersList = new ArrayList<>();

    /**
     * Takes the search point, replaces all markers with an orange pin there, then adds one marker
     * per row of jsonarray and fits the camera around them. It also sets latitude and longitude to
     * the given point and makes it the directions start.
     */
    public void HaritaUzerindeKonumIsaretle(Double enlem, Double boylam) {
        latitude = enlem;
        longitude = boylam;
        markersList.clear();
        // markersList must mirror what is on the map, because mSetUpMap fits the camera to exactly
        // these markers.
        googleMap.clear();
        Marker aranan_yer = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(""));
        aranan_yer.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_pin));
        markersList.add(aranan_yer);
        nav_konumum_enlem = latitude;
        nav_konumum_boylam = longitude;
        try {

            // With no branch array, only the pin is drawn and the camera is not refitted.
            if (jsonarray != null) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobj = jsonarray.getJSONObject(i);
                    yakın_sube_latitude = jsonobj.getString("LATITUDE");
                    yakın_sube_longtitude = jsonobj.getString("LONGITUDE");
                    yakın_sube_adi = jsonobj.getString("SUBE_AD");
                    yakın_sube_adres = jsonobj.getString("ADRES");
                    // The phone value can come padded with spaces, which are trimmed. The same rule
                    // is used at every place the phone number is read.
                    yakın_sube_telefon = jsonobj.getString("TELEFON").trim();
                    yakın_sube_mesafe = jsonobj.getString("MESAFE");
                    // Coordinates arrive with a decimal comma, so "41,0082" becomes 41.0082 before
                    // parsing.
                    double_yakın_sube_latitude = Double.parseDouble(yakın_sube_latitude.replace(",", "."));
                    double_yakın_sube_lontitude = Double.parseDouble(yakın_sube_longtitude.replace(",", "."));

                    // The server's order decides the highlight: row 0 gets the large orange icon,
                    // an open info window, and fills the card and the directions target; every
                    // other row gets a grey icon.
                    if (i == 0) {
                        Marker en_yakin_sube = googleMap.addMarker(new MarkerOptions().position(new LatLng(double_yakın_sube_latitude, double_yakın_sube_lontitude)).title(yakın_sube_adi));
                        en_yakin_sube.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_sube_buyuk));
                        en_yakin_sube.setSnippet("Konumunuza en yakın şube");
                        markersList.add(en_yakin_sube);

                        sube_adi.setText(jsonobj.optString("SUBE_AD"));
                        sube_adresi.setText(jsonobj.optString("ADRES"));
                        km.setText(jsonobj.optString("MESAFE") + " KM");
                        telefon = jsonobj.optString("TELEFON").trim();
                        en_yakin_sube.showInfoWindow();
                        yakın_sube_enlem = Double.parseDouble(yakın_sube_latitude.replace(",", "."));
                        yakın_sube_boylam = Double.parseDouble(yakın_sube_longtitude.replace(",", "."));
                    } else {
                        Marker diger_sube = googleMap.addMarker(new MarkerOptions().position(new LatLng(double_yakın_sube_latitude, double_yakın_sube_lontitude)).title(yakın_sube_adi));
                        diger_sube.setIcon(BitmapDescriptorFactory.fromBitmap(gri_sube_buyuk));
                        markersList.add(diger_sube);
                    }
                }
                // Runs only after every row parsed; a missing field makes getString throw, which
                // skips the refit and shows the error below.
                mSetUpMap(markersList);
            }

        } catch (Exception e) {
            // A failure part-way leaves the markers added up to that row on the map.
            publicMethods.showMessageBox(getActivity(), "Şubeler listelenirken bir hata oluştu. Lütfen tekrar deneyiniz.");
        }

    }

    /**
     * Count of requests sent but not yet answered; progresDialogKapat reads it.
     */
    int calisan_internet_objeleri = 0;
    Bitmap icon;
    Bitmap turuncu_sube_buyuk, gri_sube_buyuk;
    String il_kodu = "";
    String secilen_il = "";
    String aranan_il = "";
    String secilen_ilce = "";
    String ilce_kod = "";
    TextView txt_secilen_ilce, txt_secilen_il;
    String[] list_iller_il_seciniz, list_ilceler_ilce_seciniz;
    String[] list_iller, list_ilceler;
    ArrayList<String> yakin_sube_ilceler = new ArrayList<>();
    JSONObject jsonobj;
    JSONArray jsonarray, jsonarray_ilceler;
    Bitmap turuncu_pin, turuncu_pin_buyuk, gri;

    /**
     * Receives every reply and branches on the code given when the request was created. The
     * counter is lowered first, so the later progresDialogKapat calls see the right number.
     */
    @Override
    public synchronized void onResult(String object, int CalisanServisinKodu) {
        calisan_internet_objeleri--;
        // This string signals a failed connection rather than data.
        if (object.equals("bağlantı_hatası")) {
            progresDialogKapat();
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        } else {
            try {

                if (object.equals("") || object.equals(null)) {
                    progresDialogKapat();
                    publicMethods.showMessageBox(getActivity(), "Bağlantı kurulurken bir hata oluştu.Lütfen tekrar deneyiniz");
                } else {

                    // Province names and codes are appended to parallel lists, so index i of each
                    // describes the same row; the lists are not cleared, so a second load adds the
                    // rows again.
                    if (CalisanServisinKodu == 1) {
                        jsonarray_iller = new JSONArray(object);
                        publicMethods.iller = jsonarray_iller;
                        int i = 0;
                        String sehir = "";
                        String sehir_kodu = "";
                        for (i = 0; i < jsonarray_iller.length(); i++) {
                            JSONObject jsonobj = new JSONObject();
                            jsonobj = jsonarray_iller.getJSONObject(i);
                            sehir = jsonobj.optString("CH_IL_AD");
                            sehir_kodu = jsonobj.optString("CD_IL_KOD");


                            sehirler.add(sehir);
                            sehir_kodları.add(sehir_kodu);
                        }
                        publicMethods.GelenSehirler = sehirler;
                        publicMethods.Sehir_Bilgileri_Alındımı = true;
                        list_iller = sehirler.toArray(new String[sehirler.size()]);


                    } else if (CalisanServisinKodu == 2) {
                        // Nearby-branch reply: the branches sit in the Subeler array of the first
                        // object. They are drawn around the current GPS coordinates.
                        jsonobj = new JSONArray(object).getJSONObject(0);
                        jsonarray = jsonobj.optJSONArray("Subeler");
                        HaritaUzerindeKonumIsaretle(latitude, longitude);
                        // A GPS search cancels any province or district choice, so both labels are
                        // reset and the district picker is turned off.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                txt_secilen_il.setText("İl Seçiniz");

                                txt_secilen_ilce.setText("İlçe Seçiniz");
                                layout_ilce_seciniz.setClickable(false);
                            }

                        });
                    } else if (CalisanServisinKodu == 3) {

                        jsonobj = new JSONObject();
                        jsonarray = new JSONArray();
                        JSONArray jsonarray2 = new JSONArray();
                        jsonobj = new JSONArray(object).getJSONObject(0);

                        String hata = jsonobj.optString("Sonuc");

                        // A non-empty Sonuc means the searched area has no branches.
                        if (!hata.equals("") && !hata.equals(null)) {
                            // Dismissed directly rather than through progresDialogKapat, since the
                            // return below skips the counter check at the end.
                            pDialog.dismiss();
                            publicMethods.showMessageBox(getActivity(), "Arama yaptığınız yerde şube bulunamadı.");
                            return;
                        } else {

                            jsonarray = jsonobj.optJSONArray("Subeler");


                            // The first Koordinatlar row gives the searched area's centre, which
                            // becomes the pin and the directions start.
                            JSONObject koordinat = jsonobj.optJSONArray("Koordinatlar").getJSONObject(0);

                            secilen_nokta_enlem = Double.parseDouble(koordinat.optString("LATITUDE").replace(",", "."));
                            secilen_nokta_boylam = Double.parseDouble(koordinat.optString("LONGITUDE").replace(",", "."));
                            HaritaUzerindeKonumIsaretle(secilen_nokta_enlem, secilen_nokta_boylam);
                        }
                    } else if (CalisanServisinKodu == 4) {
                        jsonarray_ilceler = new JSONArray(object);
                        list_ilceler = new String[]{};
                        yakin_sube_ilceler.clear();
                        // Districts now exist, so the district picker is turned on again.
                        layout_ilce_seciniz.setClickable(true);
                        for (int i = 0; i < jsonarray_ilceler.length(); i++) {
                            JSONObject jsonobj2 = new JSONObject();
                            jsonobj2 = jsonarray_ilceler.getJSONObject(i);
                            String ilce_adi = jsonobj2.optString("CH_ILCE_AD");
                            String ilce_kodu = jsonobj2.optString("RF_ILCE_KOD");
                            String semt_adi=jsonobj2.optString("CH_SEMT");
                            yakin_sube_ilceler.add(ilce_adi);
                            ilce_kodları.add(ilce_kodu);
                        }
                        // A district can appear on several rows, for example once per CH_SEMT
                        // value; the set keeps each name once.
                        Set<String> set = new HashSet<>();
                        set.addAll(yakin_sube_ilceler);
                        yakin_sube_ilceler.clear();
                        yakin_sube_ilceler.addAll(set);
                        list_ilceler = yakin_sube_ilceler.toArray(new String[yakin_sube_ilceler.size()]);
                        pDialog.show();
                        // After the districts load, branches for the whole province are requested
                        // at once (code 3), so the map updates before any district is picked. That
                        // extra request keeps the counter above zero, so the check below leaves
                        // the dialog open.
                        String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YS&ilkod=" + il_kodu + "&iladi=" + secilen_il;
                        url = url.replace(" ", "%20");
                        GetInformation getInformation_2 = new GetInformation(getActivity(), url, 3);
                        getInformation_2.IServiceResult_i = Yeni_En_Yakin_Sube_Fragment.this;
                        calisan_internet_objeleri++;
                    }


                    // Reached for codes 1, 2 and 4 and for a code 3 reply with branches.
                    progresDialogKapat();
                }
            } catch (Exception e) {
                progresDialogKapat();
                publicMethods.showMessageBox(getActivity(), "Bağlantı kurulurken bir hata oluştu.Lütfen tekrar deneyiniz");
            }
        }

    }

    /**
     * Fits the camera around all the given markers and installs the marker click handler that
     * refills the card.
     */
    public void mSetUpMap(List<Marker> markers) {

        builder = new LatLngBounds.Builder();
        for (Marker m : markers) {
            builder.include(m.getPosition());
        }
        int padding = publicMethods.ekran_yuksekligi / 14; // offset from edges of the map in pixels


        // With a 1920 px screen the bounds are inset by 1920/14 = 137 px on each side.
        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);

        // A bounds update needs the map to have a size, so the camera moves only once the map
        // reports it has loaded.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                googleMap.animateCamera(cu);
                setMapResolution();
            }
        });

        // This anonymous listener, not the fragment's own onMarkerClick, is what the map calls for
        // marker taps.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {

                        JSONObject jsonObject = new JSONObject();

                        jsonObject = jsonarray.getJSONObject(i);

                        // Markers are matched to rows by title against SUBE_AD. The loop does not
                        // stop at a match, so with two branches of the same name the later row
                        // fills the card. The pin's empty title matches no named branch.
                        if (marker.getTitle().equals(jsonObject.optString("SUBE_AD"))) {
                            sube_adi.setText(jsonObject.optString("SUBE_AD"));
                            sube_adresi.setText(jsonObject.optString("ADRES"));
                            km.setText(jsonObject.optString("MESAFE") + " KM");
                            telefon = jsonObject.optString("TELEFON").trim();

                            yakın_sube_enlem = Double.parseDouble(jsonObject.getString("LATITUDE").replace(",", "."));
                            yakın_sube_boylam = Double.parseDouble(jsonObject.getString("LONGITUDE").replace(",", "."));
                        }
                        // Sits inside the loop, so the padding update is scheduled once per branch
                        // row on each tap.
                        setMapResolution();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Returning false keeps the map's default tap behaviour: the camera moves to the
                // marker and its info window opens.
                return false;
            }
        });
    }

    /**
     * Sets the map view's bottom padding from measured heights. The 400 ms delay lets layout
     * finish, since getMeasuredHeight returns 0 before the views are measured.
     */
    private void setMapResolution() {
        mMapView.postDelayed(new Runnable() {
            @Override
            public void run() {

                int harita_yuksekligi = mMapView.getMeasuredHeight();
                int kart_yuksekligi = card.getMeasuredHeight();
                // Example: a container of 1700 px, a 1000 px map and a 300 px card give 1700 -
                // 1000 - 400 = 300 px; with xdpi 480 that is 300 / (480/160) = 100. Math.abs turns
                // a negative result into a positive padding.
                int top = yurdisi_hizmetler.getMeasuredHeight() - harita_yuksekligi - (kart_yuksekligi + 100);
                int res = pxTodp(mMapView.getContext(), top);
                mMapView.setPadding(mMapView.getPaddingLeft(), mMapView.getPaddingTop(), mMapView.getPaddingRight(), Math.abs(res));
                mMapView.refreshDrawableState();


            }
        }, 400);

    }

    /**
     * Multiplies by the display density and rounds: 16 dp at density 3 gives 48 px.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Divides by the scale that the physical horizontal dpi has relative to 160; with xdpi 480,
     * 300 px gives 100. Using xdpi rather than the density bucket makes the result depend on the
     * panel's reported dpi.
     */
    public int pxTodp(Context context, float px) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        int dpi = DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(px / (xdpi / dpi));
    }


    String il_ilce;

    @Override
    public void processFinish(JSONObject mjsonObject) {
        JSONObject jsonobj = new JSONObject();
        il_ilce = mjsonObject.optString("il_ilce");
        try {
            if (il_ilce.equals("il")) {
                secilen_il = mjsonObject.optString("Gelen");
                txt_secilen_il.setText(secilen_il);
                il_kodu = "";
                jsonobj = new JSONObject();
                // The province code is found by exact name match; if nothing matches, il_kodu
                // stays empty and the district request is sent without a province code.
                for (int i = 0; i < jsonarray_iller.length(); i++) {
                    jsonobj = jsonarray_iller.getJSONObject(i);
                    if (secilen_il.equals(jsonobj.optString("CH_IL_AD"))) {
                        il_kodu = jsonobj.optString("CD_IL_KOD");
                    }
                }
                pDialog.show();
                // Asks for the province's districts (ptype=4) with code 4; that reply then starts
                // the province-wide branch search.
                String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=4&vil=" + il_kodu;
                GetInformation getInformation_ilceler = new GetInformation(getActivity(), url, 4);
                getInformation_ilceler.IServiceResult_i = Yeni_En_Yakin_Sube_Fragment.this;
                calisan_internet_objeleri++;

            } else if (il_ilce.equals("ilce")) {
                secilen_ilce = mjsonObject.optString("Gelen");
                txt_secilen_ilce.setText(secilen_ilce);
                jsonobj = new JSONObject();
                // A district pick is looked up by CH_ILCE_AD, and it also overwrites the province
                // name and code from the matching row.
                for (int i = 0; i < jsonarray_ilceler.length(); i++) {
                    jsonobj = jsonarray_ilceler.getJSONObject(i);
                    if (secilen_ilce.equals(jsonobj.optString("CH_ILCE_AD"))) {
                        ilce_kod = jsonobj.optString("RF_ILCE_KOD");
                        secilen_il = jsonobj.optString("CH_IL_AD");
                        il_kodu = jsonobj.optString("RF_IL_KOD");

                    }
                }
                pDialog.show();
                // Searches branches by province and district with code 3. Spaces in the names are
                // escaped as %20 below.
                String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YS&ilkod=" + il_kodu + "&iladi=" + secilen_il + "&ilcekod=" + ilce_kod + "&ilceadi=" + secilen_ilce;
                url = url.replace(" ", "%20");
                GetInformation getInformation_ilceler = new GetInformation(getActivity(), url, 3);
                getInformation_ilceler.IServiceResult_i = Yeni_En_Yakin_Sube_Fragment.this;
                calisan_internet_objeleri++;

            }
        } catch (Exception ex) {
            publicMethods.showMessageBox(getActivity(), "Yakın şubeler listelenirken bir hata oluştu. Lütfen tekrar deneyiniz");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (publicMethods.BaglantiVarMi(getActivity())) {
            pDialog.show();
            // The dialog is already shown when the fix is 0,0, and no request is started to close
            // it.
            if ((latitude == 0) && (longitude == 0)) {
                publicMethods.showMessageBox(getActivity(), "Konum Bilgisi alınamadı");
            } else {
                url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YS&vlan=" + String.valueOf(latitude).replace(".",
                        ",") + "&vlon=" + String.valueOf(longitude).replace(".", ",");
                GetInformation getInformation_izinler = new GetInformation(getActivity(), url, 2);
                getInformation_izinler.IServiceResult_i = Yeni_En_Yakin_Sube_Fragment.this;
                calisan_internet_objeleri++;
            }
        } else {
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }

}
