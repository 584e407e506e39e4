/*
 * Finds branches near the device or near a typed address, marks them on a Google map and lets the
 * user call the chosen branch or open route directions to it. onCreateView wires the views and
 * listeners and reads a GPS position. onMapReady stores the map and starts a lookup by
 * coordinates, while the search button or the Enter key starts a lookup by address. Each lookup
 * runs GetContacts: its background step fetches JSON from the shared static url, fills the
 * per-branch fields through YakınSubeBilgileriniAl, and posts mSetUpMap to the UI thread.
 * onPostExecute then fills the info card with the nearest branch. The process field tells the
 * background step which reply shape to expect, and a marker click switches the card, telefon and
 * the route destination to the tapped branch.
 */
package com.dorlazo.mngsmartapp.enYakinSube;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.Service_Handler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the map's ready callback through getMapAsync. Its own marker-click method is
 * replaced by the anonymous listener that mSetUpMap installs.
 */
public class PrimaryFragment extends Fragment implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback
{
    public static PopupWindow popupwindow;
    int Ekran_Genişliği;
    int Ekran_Yüksekligi;
    int popupwindow_height;
    int popupwindow_width;
    private ProgressDialog pd;
    LinearLayout layout_gps;
    EditText irtibat_burosu_bul;
    LinearLayout primary_layout;
    LinearLayout arama_cubugu;
    LinearLayout kurye_cagir_ekrani;
    LinearLayout telefon_button;
    LinearLayout telefon_button_eski;
    CardView sube_bilgileri;
    Tracker t;
    TextView telefon_numarasi;
    ImageView yoltarifi;
    Button btn_arama;
    Button btn_kurye_cagir;
    TextView km;
    Button my_location;
    private GoogleMap googleMap;
    MaterialProgres pDialog;
    TextView sube_adi;
    TextView sube_adresi;
    CameraUpdate cu;
    /**
     * Number dialled by the phone button. Each lookup sets it to the nearest branch, and a marker
     * click sets it to the tapped branch.
     */
    String telefon;

    /**
     * Numbered fields 1 to 4 hold the entries at indexes 1 to 4 of the reply's Subeler array. The
     * unnumbered yakın_sube_* fields further down hold index 0, the nearest branch.
     */
    double double_yakın_sube_latitude1;
    double double_yakın_sube_latitude2;
    double double_yakın_sube_latitude3;
    double double_yakın_sube_latitude4;
    double double_yakın_sube_lontitude1;
    double double_yakın_sube_lontitude2;
    double double_yakın_sube_lontitude3;
    double double_yakın_sube_lontitude4;
    String yakın_sube_adi1;
    String yakın_sube_adi2;
    String yakın_sube_adi3;
    String yakın_sube_adi4;
    String yakın_sube_telefon1;
    String yakın_sube_telefon2;
    String yakın_sube_telefon3;
    String yakın_sube_telefon4;
    String yakın_sube_adres1;
    String yakın_sube_adres2;
    String yakın_sube_adres3;
    String yakın_sube_adres4;
    String yakın_sube_mesafe1;
    String yakın_sube_mesafe2;
    String yakın_sube_mesafe3;
    String yakın_sube_mesafe4;

    /**
     * Raw coordinate strings reused for every entry being parsed, so after parsing they hold only
     * the last entry.
     */
    String yakın_sube_latitude;
    String yakın_sube_longtitude;
    /**
     * Coordinates of the branch now shown in the card. Route directions use them as the
     * destination.
     */
    double yakın_sube_enlem;
    double yakın_sube_boylam;

     MapView mMapView;

    /**
     * Request address shared by every lookup. The handlers and onMapReady set it before starting
     * GetContacts, and both doInBackground and YakınSubeBilgileriniAl read it. Because it is
     * static, all instances of the fragment share it.
     */
    private static String url="";
     double latitude;
     double longitude;
     String yakın_sube_adi;
     String yakın_sube_telefon;
     /**
      * Scratch holder, reused for the top-level reply object and then for each branch entry.
      */
     JSONObject jsonobj;
    double double_yakın_sube_latitude;
    double double_yakın_sube_lontitude;
    String yakın_sube_adres;
    private Marker birinciYakinSube;
    private Marker ikinciYakinSube;
     String yakın_sube_mesafe;
    int x,y;

     ImageView en_yakın_sube_resim;
     LinearLayout en_yakin_sube_gorsel;
     ImageView subImage;
     LinearLayout telefon_buton;

    LatLngBounds.Builder builder;


    int currentapiVersion;

    @Override
    @SuppressLint("NewApi")
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated without attaching, because the fragment framework adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.primary_layout, container,false);
        sube_bilgileri=(CardView)view.findViewById(R.id.sube_bilgileri);

        // Analytics setup is wrapped so that any failure is swallowed and the screen still opens.
        try {
            GoogleAnalytics ga=GoogleAnalytics.getInstance(getActivity());
            t = ga.newTracker(getString(R.string.analytics));
            t.setScreenName("En Yakın Şube");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
        catch (Exception e)
        {

        }


        // A ratio of 0.85 on opaque white gives alpha round(255 × 0.85) = round(216.75) = 217, so
        // the map shows faintly through the card.
        sube_bilgileri.setCardBackgroundColor(getColorWithAlpha(Color.WHITE, 0.85f));
        irtibat_burosu_bul=(EditText)view.findViewById(R.id.irtibat_burosu_bul);
        btn_arama=(Button)view.findViewById(R.id.btn_arama);
        btn_kurye_cagir=(Button)view.findViewById(R.id.btn_kurye_cagir);
        sube_adi=(TextView)view.findViewById(R.id.sube_adi);
        sube_adresi=(TextView)view.findViewById(R.id.sube_adresi);
        yoltarifi=(ImageView)view.findViewById(R.id.yol_tarifi);
        km=(TextView)view.findViewById(R.id.km);
        layout_gps=(LinearLayout)view.findViewById(R.id.gps);
        arama_cubugu=(LinearLayout)view.findViewById(R.id.arama_cubugu);
        kurye_cagir_ekrani=(LinearLayout)view.findViewById(R.id.kurye_cagir_ekrani);
        en_yakın_sube_resim=(ImageView)view.findViewById(R.id.img_en_yakın_sube);
        // Inflated on its own and not attached to the fragment's layout.
        final View subview=inflater.inflate(R.layout.subview_telefon, null, false);
        subImage=(ImageView)subview.findViewById(R.id.img_subview);
        telefon_buton=(LinearLayout)view.findViewById(R.id.telefon_button);
        telefon_button_eski=(LinearLayout)view.findViewById(R.id.telefon_button_eski);
        currentapiVersion= Build.VERSION.SDK_INT;
        // The pre-Lollipop button forwards its click to telefon_buton, so both buttons share one
        // call action.
        telefon_button_eski.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                telefon_buton.performClick();
            }
        });
        // Only one of the two phone buttons is visible, chosen by the running API level.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP)
        {
            telefon_button_eski.setVisibility(View.GONE);
            telefon_buton.setVisibility(View.VISIBLE);
        }
        else
        {
            telefon_button_eski.setVisibility(View.VISIBLE);
            telefon_buton.setVisibility(View.GONE);

        }

        // The progress dialog cannot be dismissed by the user. GetContacts shows it in
        // onPreExecute and closes it in onPostExecute.
        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mMapView = (MapView)view.findViewById(R.id.mapView);
        // MapView needs the host's lifecycle forwarded to it. It is created with the saved state
        // and resumed at once so the map draws; the overrides below forward the later lifecycle
        // calls.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        primary_layout=(LinearLayout)view.findViewById(R.id.primary_layout);
        layout_gps.setVisibility(View.VISIBLE);
        // Reads a fresh GPS position and repeats the coordinate lookup around it.
        layout_gps.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                GPSTracker gps = new GPSTracker(getActivity());

                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                if (publicMethods.BaglantiVarMi(getActivity())) {
                // A 0.0/0.0 pair is treated as "no fix".
                if (latitude == 0.0 && longitude == 0.0)
                {

                    publicMethods.showMessageBox(getActivity(), "Konum Bilgisi alınamadı");
                    layout_gps.setVisibility(View.GONE);
                }
                else
                {
                    // The service expects a comma as the decimal separator
                    url =   "http://192.168.0.226"
                            +"token=YOUR_API_TOKEN&format=json&service=YS&vlan=" + String.valueOf(latitude).replace(".", ",") + "&vlon=" + String.valueOf(longitude).replace(".", ",");
                    // The coordinates are appended to publicMethods.url. For example, latitude
                    // 41.0082 is sent as 41,0082.
                    url =   publicMethods.url
                           +"token=YOUR_API_TOKEN&format=json&service=YS&vlan=" + String.valueOf(latitude).replace(".", ",") + "&vlon=" + String.valueOf(longitude).replace(".", ",");


                    new GetContacts().execute();
                    // Marks the reply as a coordinate lookup for doInBackground.
                    process=1;

                }
                }
                else
                {

                    publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }

            }
        });

        Bitmap haritaIkonu=((BitmapDrawable)getResources().getDrawable(R.drawable.harita_icon)).getBitmap();
        Drawable resizedImage = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(haritaIkonu, 50, 50, true));

        // ACTION_CALL places the call directly rather than opening the dialler. It uses whatever
        // number telefon holds at click time.
        telefon_buton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telefon));
                getActivity().startActivity(intent);
            }
        });

        try {
            // Initialises the Maps library so that BitmapDescriptorFactory and CameraUpdateFactory
            // can be used.
            MapsInitializer.initialize(this.getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onMapReady reads the latitude and longitude fields, which are filled just below.
        mMapView.getMapAsync(this);

        // creating GPS Class object
        GPSTracker gps = new GPSTracker(getActivity());

        // The initial position comes from GPSTracker. onMapReady treats a zero pair as unknown.
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();


        // Opens map directions from the nav_konumum pair (the device position, or the searched
        // place) to the branch shown in the card.
        yoltarifi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!String.valueOf(nav_konumum_enlem).equals("") && !String.valueOf(nav_konumum_enlem).equals(null) && !String.valueOf(nav_konumum_boylam).equals("") && !String.valueOf(nav_konumum_boylam).equals(null) &&
                        !String.valueOf(String.valueOf(yakın_sube_enlem).equals("") || String.valueOf(yakın_sube_enlem).equals(null)).equals("")  && !String.valueOf(yakın_sube_boylam).equals(null) && !String.valueOf(yakın_sube_boylam).equals("") )
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr=" + nav_konumum_enlem + "," + nav_konumum_boylam + "&daddr="
                                    + yakın_sube_enlem + "," + yakın_sube_boylam));
                    startActivity(intent);
                }
                else
                {
                   publicMethods.showMessageBox(getActivity(),"Adres konumu alınamadı. Lütfen tekrar deneyiniz.");
                }

            }
        });



        // Hides the keyboard if a view has focus, then searches by the typed address. One
        // character is enough to search here.
        btn_arama.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                View mview = getActivity().getCurrentFocus();
                InputMethodManager imm = (InputMethodManager)getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
                // mview is null if nothing in the activity has focus; then there is no window
                // token to hide the keyboard from.
                if (mview != null && imm.isAcceptingText())
                {
                    imm.hideSoftInputFromWindow(mview.getWindowToken(), 0);
                }
                if(irtibat_burosu_bul.getText().toString().length()>0)
                {
                    process=2;
                    // Only spaces are escaped. For example, "Moda Cad" becomes "Moda%20Cad"; every
                    // other character is sent as typed.
                    url =   publicMethods.url
                            +"token=YOUR_API_TOKEN&format=json&service=YS&rawadres=" + irtibat_burosu_bul.getText().toString().replace(" ", "%20");

                    new GetContacts().execute();
                }
                else
                {
                   publicMethods.showMessageBox(getActivity(),"Lütfen bir yer adı ya da adresi giriniz.");

                }

            }
        });
        // Enter or D-pad centre starts the same address search, but it needs more than two
        // characters: "ab" is rejected and "abc" is searched. Returning true consumes the key so
        // the EditText does not also handle it.
        irtibat_burosu_bul.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {

                    if (irtibat_burosu_bul.getText().toString().length() > 2) {

                        process = 2;
                        url =   publicMethods.url
                                +"token=YOUR_API_TOKEN&format=json&service=YS&rawadres=" + irtibat_burosu_bul.getText().toString().replace(" ", "%20");

                        new GetContacts().execute();
                    } else {
                        publicMethods.showMessageBox(getActivity(), "Lütfen arama çubuğuna adres giriniz.");
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });


        kurye_cagir_ekrani.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        return view;
    }
    JSONArray contacts = null;
    /**
     * Start point for route directions. A coordinate lookup sets it to the device position, an
     * address lookup to the searched place.
     */
    double nav_konumum_enlem;
    double nav_konumum_boylam;

    @Override
    public void onStart()
    {
        super.onStart();

    }


    /**
     * distanceTo gives metres, which are divided by 1000 and formatted to at most two decimals in
     * the default locale. For example, 1234.5 m gives 1.2345 km, shown as "1.23" (or "1,23" where
     * the locale uses a comma).
     */
    public String iki_konum_arasi_uzaklik_bul(double lat1, double lng1, double lat2, double lng2)
    {


        Location locationA = new Location("");

        locationA.setLatitude(lat1);
        locationA.setLongitude(lng1);

        Location locationB = new Location("");

        locationB.setLatitude(lat2);
        locationB.setLongitude(lng2);

        // Distance in kilometres
        float distanceFloat = locationA.distanceTo(locationB)/1000;

        DecimalFormat df = new DecimalFormat("#.##");
        String str = String.valueOf(df.format(distanceFloat));
        return str;
    }

    /**
     * Kind of lookup in progress: 1 means by coordinates, 2 means by address text. doInBackground
     * branches on it.
     */
    int process;
    /**
     * Chooses the orange branch icon when Adi equals the nearest branch's name and the grey one
     * otherwise.
     */
    public void Harita_Uzerinde_Konum_Isaretle(double Latitude,double Longtitude,String Adi,String Adresi)
    {
        LatLng Konum1 = new LatLng(Latitude,Longtitude);
        MarkerOptions options = new MarkerOptions()
                .position(Konum1)
                .title(Adi);

        BitmapDrawable bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.harita_icon);
        Bitmap b=bitmapdraw.getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 10, 10, true));
        MarkerOptions options2=new MarkerOptions();
        if(options.getTitle().equals(yakın_sube_adi))
        {
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.turuncu_sube));
        }
        else
         {
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gri_sube));
        }
    }

    /**
     * Adds a marker for the given point and animates the camera to it at zoom 11. googleMap must
     * already be set by onMapReady.
     */
    protected void KonumIsaretle(double enlem, double boylam, String adres)
    {
        final MarkerOptions markerOptions = new MarkerOptions().position(
                new LatLng(enlem, boylam)).title(adres);

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.aratilan_kisi));
        Marker marker = googleMap.addMarker(markerOptions);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(enlem, boylam)).zoom(11).build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    /**
     * Scales the image to 50 × 50 pixels without filtering. The drawable must be a BitmapDrawable.
     */
    private Drawable resize(Drawable image) {
        Bitmap b = ((BitmapDrawable)image).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b,50, 50, false);
        return new BitmapDrawable(getResources(), bitmapResized);
    }
    /**
     * The searched or current location's marker, and the searched coordinates both as parsed
     * numbers and as raw strings.
     */
    Marker aranan_yer;
    double aranan_konum_latıtude;
    double aranan_konum_longitude;
    String aranan_konum_lat;
    String aranan_konum_long;
    /**
     * Places the searched location and the nearest branches on the map and fits the camera to them.
     * */
    public void mSetUpMap(Double latitude,Double longitude)
    {
        // Icon sizes follow the screen height with integer division. With a height of 1920, the
        // nearest-branch icon is 137 px, other branches 112 px and the searched point 106 px.
        Bitmap turuncu_sube_buyuk = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.turuncu_sube_buyuk), publicMethods.ekran_yuksekligi/14, publicMethods.ekran_yuksekligi/14, false);
        Bitmap gri_sube_buyuk = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.gri_sube_buyuk), publicMethods.ekran_yuksekligi/17, publicMethods.ekran_yuksekligi/17, false);
        Bitmap turuncu_pin_buyuk = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.turuncu_pin_buyuk), publicMethods.ekran_yuksekligi/18, publicMethods.ekran_yuksekligi/18, false);
        // If onMapReady has not yet supplied the map, nothing is drawn.
        if (googleMap != null)
        {
            // Removes markers from the previous lookup so that each result shows only its own
            // markers.
            googleMap.clear();
            // This listener is replaced further down by the anonymous one, which is the one in
            // effect.
            googleMap.setOnMarkerClickListener(this);

            List<Marker> markers =new ArrayList<Marker>();
            // Its title is an empty string rather than null, so it is never dropped; the removal
            // loop also stops before index 0.
            aranan_yer=googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                    .title(""));

            aranan_yer.setIcon(BitmapDescriptorFactory
                    .fromBitmap(turuncu_pin_buyuk));
            birinciYakinSube=googleMap.addMarker(new MarkerOptions().position(new LatLng(double_yakın_sube_latitude, double_yakın_sube_lontitude))
                    .title(yakın_sube_adi));
            birinciYakinSube.setIcon(BitmapDescriptorFactory
                    .fromBitmap(turuncu_sube_buyuk));
            // Shows the nearest branch's name without waiting for a tap.
            birinciYakinSube.showInfoWindow();
            ikinciYakinSube=googleMap.addMarker(new MarkerOptions().position(new LatLng(double_yakın_sube_latitude1, double_yakın_sube_lontitude1))
                    .title(yakın_sube_adi1));
            ikinciYakinSube.setIcon(BitmapDescriptorFactory
                    .fromBitmap(gri_sube_buyuk));
            Marker ucuncuYakinSube=googleMap.addMarker(new MarkerOptions().position(new LatLng(double_yakın_sube_latitude2, double_yakın_sube_lontitude2))
                    .title(yakın_sube_adi2));
            ucuncuYakinSube.setIcon(BitmapDescriptorFactory
                    .fromBitmap(gri_sube_buyuk));
            Marker dorduncuYakinSube=googleMap.addMarker(new MarkerOptions().position(new LatLng(double_yakın_sube_latitude3, double_yakın_sube_lontitude3))
                    .title(yakın_sube_adi3));
            dorduncuYakinSube.setIcon(BitmapDescriptorFactory
                    .fromBitmap(gri_sube_buyuk));
            Marker besinciYakinSube=googleMap.addMarker(new MarkerOptions().position(new LatLng(double_yakın_sube_latitude4, double_yakın_sube_lontitude4))
                    .title(yakın_sube_adi4));
            besinciYakinSube.setIcon(BitmapDescriptorFactory
                    .fromBitmap(gri_sube_buyuk));

            // Fit the camera to all markers once the map has loaded
           markers.add(aranan_yer);
            markers.add(birinciYakinSube);
            markers.add(ikinciYakinSube);
            markers.add(ucuncuYakinSube);
            markers.add(dorduncuYakinSube);
            markers.add(besinciYakinSube);
            // A reply with fewer than five branches leaves the later names null: those markers
            // are taken off the map and out of the bounds.
            for (int i = markers.size() - 1; i > 0; i--)
                if (markers.get(i).getTitle() == null) markers.remove(i).remove();

            // The removal loop walks backwards so a removal does not shift the indexes still to be
            // checked. The bounds then cover the searched point plus the branches that remain.
            builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }

             // The update is kept in a field for the load callback, with 50 px of padding. This
             // form of bounds update needs the map's on-screen size, so it waits for the map to
             // load.
             cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(cu);
                }
            });
            // Titles are compared with the five names in slot order, and the first match wins, so
            // a duplicate name resolves to the earlier slot. The searched point matches none
            // unless a name is empty. Returning false keeps the map's default behaviour of
            // centring the marker and showing its info window.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.getTitle().equals(yakın_sube_adi)) {
                        sube_adi.setText(yakın_sube_adi);
                        sube_adresi.setText(yakın_sube_adres);
                        yakın_sube_enlem = double_yakın_sube_latitude;
                        yakın_sube_boylam = double_yakın_sube_lontitude;
                        // Distances stay as the strings the service sent; no unit conversion
                        // happens.
                        km.setText(yakın_sube_mesafe + " KM");
                        telefon = yakın_sube_telefon;
                    } else if (marker.getTitle().equals(yakın_sube_adi1)) {
                        sube_adi.setText(yakın_sube_adi1);
                        sube_adresi.setText(yakın_sube_adres1);
                        yakın_sube_enlem = double_yakın_sube_latitude1;
                        yakın_sube_boylam = double_yakın_sube_lontitude1;
                        km.setText(yakın_sube_mesafe1 + " KM");
                        telefon = yakın_sube_telefon1;
                    } else if (marker.getTitle().equals(yakın_sube_adi2)) {
                        sube_adi.setText(yakın_sube_adi2);
                        sube_adresi.setText(yakın_sube_adres2);
                        yakın_sube_enlem = double_yakın_sube_latitude2;
                        yakın_sube_boylam = double_yakın_sube_lontitude2;
                        km.setText(yakın_sube_mesafe2 + " KM");
                        telefon = yakın_sube_telefon2;
                    } else if (marker.getTitle().equals(yakın_sube_adi3)) {
                        sube_adi.setText(yakın_sube_adi3);
                        sube_adresi.setText(yakın_sube_adres3);
                        yakın_sube_enlem = double_yakın_sube_latitude3;
                        yakın_sube_boylam = double_yakın_sube_lontitude3;
                        km.setText(yakın_sube_mesafe3 + " KM");
                        telefon = yakın_sube_telefon3;
                    } else if (marker.getTitle().equals(yakın_sube_adi4)) {
                        sube_adi.setText(yakın_sube_adi4);
                        sube_adresi.setText(yakın_sube_adres4);
                        yakın_sube_enlem = double_yakın_sube_latitude4;
                        yakın_sube_boylam = double_yakın_sube_lontitude4;
                        km.setText(yakın_sube_mesafe4 + " KM");
                        telefon = yakın_sube_telefon4;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * These overrides forward each lifecycle step to the MapView, which needs them to start, pause
     * and release the map.
     */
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
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, 255 × 0.5 = 127.5
     * rounds to 128.
     */
    public static int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    /**
     * Runs on GetContacts' worker thread. It sends its own request to url, separate from the one
     * doInBackground has just made, and reads the first element's Subeler array into the five
     * branch slots. Parse errors are printed and the slots keep whatever was assigned before the
     * failure.
     */
    public  void YakınSubeBilgileriniAl()
    {


        try {

            // Creating service handler class instance
            Service_Handler sh = new Service_Handler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, 1);

            // The reply is a JSON array whose first object carries the payload.
            jsonobj = new JSONArray(jsonStr).getJSONObject(0);
                JSONArray subeler= jsonobj.optJSONArray("Subeler");

            if(subeler==null)
            {

                    publicMethods.showMessageBox(getActivity(),"Yakın şube bilgileri alınırken bir hata oluştu.Lütfen tekrar deneyiniz.");

            }
           else
            {

                // Only the first five branches are kept. Names are cleared first, so a branch the
                // reply does not hold keeps none from an earlier lookup and mSetUpMap drops it.
                yakın_sube_adi = yakın_sube_adi1 = yakın_sube_adi2 = yakın_sube_adi3 = yakın_sube_adi4 = null;
                // Every entry is visited, but only indexes 0 to 4 are stored.
                for (int sube = 0; sube < subeler.length(); sube++)
                {
                    if (sube == 0)
                    {
                        jsonobj = subeler.getJSONObject(0);
                        yakın_sube_latitude = jsonobj.getString("LATITUDE");
                        yakın_sube_longtitude = jsonobj.getString("LONGITUDE");
                        yakın_sube_adi = jsonobj.getString("SUBE_AD");
                        yakın_sube_adres = jsonobj.getString("ADRES");
                        // A TELEFON value can come padded with spaces, which are trimmed.
                        yakın_sube_telefon = jsonobj.getString("TELEFON").trim();
                        yakın_sube_mesafe = jsonobj.getString("MESAFE");

                        // The service sends comma decimals. For example, "41,0082" is changed to
                        // "41.0082" and parsed as 41.0082.
                        double_yakın_sube_latitude = Double.parseDouble(yakın_sube_latitude.replace(",", "."));
                        double_yakın_sube_lontitude = Double.parseDouble(yakın_sube_longtitude.replace(",", "."));
                    } else if (sube == 1) {
                        jsonobj = subeler.getJSONObject(1);

                        yakın_sube_latitude = jsonobj.getString("LATITUDE");
                        yakın_sube_longtitude = jsonobj.getString("LONGITUDE");
                        yakın_sube_adi1 = jsonobj.getString("SUBE_AD");

                        double_yakın_sube_latitude1 = Double.parseDouble(yakın_sube_latitude.replace(",", "."));
                        double_yakın_sube_lontitude1 = Double.parseDouble(yakın_sube_longtitude.replace(",", "."));

                        yakın_sube_adres1 = jsonobj.getString("ADRES");
                        yakın_sube_telefon1 = jsonobj.getString("TELEFON").trim();
                        yakın_sube_mesafe1 = jsonobj.getString("MESAFE");
                    } else if (sube == 2) {
                        jsonobj = subeler.getJSONObject(2);

                        yakın_sube_latitude = jsonobj.getString("LATITUDE");
                        yakın_sube_longtitude = jsonobj.getString("LONGITUDE");
                        yakın_sube_adi2 = jsonobj.getString("SUBE_AD");
                        yakın_sube_adres2 = jsonobj.getString("ADRES");
                        yakın_sube_telefon2 = jsonobj.getString("TELEFON").trim();
                        yakın_sube_mesafe2 = jsonobj.getString("MESAFE");

                        double_yakın_sube_latitude2 = Double.parseDouble(yakın_sube_latitude.replace(",", "."));
                        double_yakın_sube_lontitude2 = Double.parseDouble(yakın_sube_longtitude.replace(",", "."));
                    } else if (sube == 3) {
                        jsonobj = subeler.getJSONObject(3);

                        yakın_sube_latitude = jsonobj.getString("LATITUDE");
                        yakın_sube_longtitude = jsonobj.getString("LONGITUDE");
                        yakın_sube_adi3 = jsonobj.getString("SUBE_AD");
                        yakın_sube_adres3 = jsonobj.getString("ADRES");
                        yakın_sube_telefon3 = jsonobj.getString("TELEFON").trim();
                        yakın_sube_mesafe3 = jsonobj.getString("MESAFE");

                        double_yakın_sube_latitude3 = Double.parseDouble(yakın_sube_latitude.replace(",", "."));
                        double_yakın_sube_lontitude3 = Double.parseDouble(yakın_sube_longtitude.replace(",", "."));

                    } else if (sube == 4) {
                        jsonobj = subeler.getJSONObject(4);

                        yakın_sube_latitude = jsonobj.getString("LATITUDE");
                        yakın_sube_longtitude = jsonobj.getString("LONGITUDE");
                        yakın_sube_adi4 = jsonobj.getString("SUBE_AD");
                        yakın_sube_adres4 = jsonobj.getString("ADRES");
                        yakın_sube_telefon4 = jsonobj.getString("TELEFON").trim();
                        yakın_sube_mesafe4 = jsonobj.getString("MESAFE");

                        double_yakın_sube_latitude4 = Double.parseDouble(yakın_sube_latitude.replace(",", "."));
                        double_yakın_sube_lontitude4 = Double.parseDouble(yakın_sube_longtitude.replace(",", "."));
                    }
                }

                mMapView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                    }
                });

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
        // Stores the map for mSetUpMap and KonumIsaretle, then starts the first coordinate lookup
        // around the position read in onCreateView.
        this.googleMap = map;
        if (publicMethods.BaglantiVarMi(getActivity())) {
            // 0.0/0.0 means GPSTracker had no position.
            if (latitude == 0.0 && longitude == 0.0) {

                publicMethods.showMessageBox(getActivity(), "Konum Bilgisi alınamadı");
            } else {

                url = "http://192.168.0.226"
                        + "token=YOUR_API_TOKEN&format=json&service=YS&vlan=" + String.valueOf(latitude).replace(".", ",") + "&vlon=" + String.valueOf(longitude).replace(".", ",");
                url = publicMethods.url
                        + "token=YOUR_API_TOKEN&format=json&service=YS&vlan=" + String.valueOf(latitude).replace(".", ",") + "&vlon=" + String.valueOf(longitude).replace(".", ",");


                new GetContacts().execute();
                // Marks the reply as a coordinate lookup for doInBackground.
                process = 1;

            }
        } else {

            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
    }

    /**
     * Default handler that allows the map's standard click behaviour. mSetUpMap installs the
     * listener that actually updates the card.
     */
    @Override
    public boolean onMarkerClick(Marker marker)
    {
        return false;
    }


    /**
     * Runs one lookup. The progress dialog opens on the UI thread, the request and parsing happen
     * on a worker thread, and the card is filled back on the UI thread.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            Service_Handler sh = new Service_Handler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, 1);

            // Logs the raw reply for debugging.
            Log.d("Response: ", "> " + jsonStr);

            // A null reply skips parsing. onPostExecute still runs, so the dialog closes and the
            // card shows the values already stored.
            if (jsonStr != null)
            {
                if(process==1)
                {

                    // The handler returns this marker string instead of JSON when the connection
                    // fails.
                    if (!jsonStr.equals("bağlantı_hatası"))
                    {
                            YakınSubeBilgileriniAl();
                                // Only after the branches are parsed does the device position
                                // become the route start.
                                nav_konumum_enlem = latitude;
                                nav_konumum_boylam = longitude;

                        // Map and marker calls must happen on the UI thread, so drawing is posted
                        // from the worker thread through the map view, which needs no activity;
                        // once the screen is left, the post does not run.
                        mMapView.post(new Runnable() {
                            @Override
                            public void run() {
                                mSetUpMap(latitude, longitude);
                            }

                        });
                    }
                    else
                        {

                            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                        }

                }
                else if (process==2)

                {
                    if (jsonStr != null)
                    {
                        if (!jsonStr.equals("bağlantı_hatası"))
                        {
                            try {
                                // Getting JSON Array node
                                JSONArray arr = new JSONArray(
                                        jsonStr);

                                jsonobj = arr.getJSONObject(0);
                                // For an address search, the first entry of Koordinatlar is the
                                // resolved place. If the key is absent, nothing changes and the
                                // card keeps its previous values.
                                JSONArray koordinatlar = jsonobj.optJSONArray("Koordinatlar");
                                if (koordinatlar != null) {
                                        JSONObject koordinat = koordinatlar.getJSONObject(0);

                                        aranan_konum_lat = koordinat.optString("LATITUDE");
                                        aranan_konum_long = koordinat.optString("LONGITUDE");

                                        aranan_konum_latıtude = Double.parseDouble(aranan_konum_lat.replace(",", "."));
                                        aranan_konum_longitude = Double.parseDouble(aranan_konum_long.replace(",", "."));

                                        // The searched place, not the device, becomes the route
                                        // start.
                                        nav_konumum_enlem = aranan_konum_latıtude;
                                        nav_konumum_boylam = aranan_konum_longitude;

                                        YakınSubeBilgileriniAl();

                                        // Drawn around the searched place rather than the device
                                        // position.
                                        mMapView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSetUpMap(aranan_konum_latıtude, aranan_konum_longitude);
                                            }
                                        });

                                }
                            } catch (JSONException e) {
                                publicMethods.showMessageBox(getActivity(),"Arandığınız adrese yakın olan şube bilgileri listelenirken hata oluştu. Lütfen tekrar deneyiniz");
                            }
                        }
                        else {
                            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                        }
                    }
                }



            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Fills the card from slot 0 on the UI thread, so after every lookup it shows the
            // nearest branch and makes it the call and route target.
            sube_adi.setText(yakın_sube_adi);
            sube_adresi.setText(yakın_sube_adres);
            telefon=yakın_sube_telefon;
            km.setText(yakın_sube_mesafe + " KM");
           // Concatenating a null distance gives the text "null KM", which is cleared instead of
           // shown.
           if(km.getText().toString().equals("null KM"))
           {
               km.setText("");
           }
            yakın_sube_enlem = double_yakın_sube_latitude;
            yakın_sube_boylam = double_yakın_sube_lontitude;
             // Closes the dialog only if it is still open.
             if(pDialog.isShowing()) {

                pDialog.dismiss();
            }

            }

        }

}
