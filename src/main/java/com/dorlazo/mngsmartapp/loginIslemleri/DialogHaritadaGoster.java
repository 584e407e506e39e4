/*
 * Shows a dialog with a MapView holding one rose-coloured marker, titled with the message, and
 * animates the camera to zoom 15 over the given latitude and longitude. The coordinates and title
 * are captured in the constructor and used only once onMapReady delivers the GoogleMap, because
 * KonumIsaretle needs googleMap to be set. Both buttons close the dialog through cancel().
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorlazo.mngsmartapp.R;

public class DialogHaritadaGoster extends AlertDialog{

    private GoogleMap googleMap;
    Button iptal,haritayı_kapat;
    MapView mMapView;
    String mesaj;
    double enlem,boylam;
    protected DialogHaritadaGoster(Context context,double enlem,double boylam,String mesaj) {
        super(context);
        this.mesaj = mesaj;
        this.enlem=enlem;
        this.boylam=boylam;
    }

    /**
     * Precondition: googleMap is non-null, so this is called only from or after onMapReady.
     */
    protected void KonumIsaretle(double Enlem,double Boylam,String KonumisminSelected)
    {
        MarkerOptions markerOptions= new MarkerOptions()
                .position(new LatLng(Enlem,Boylam)).title(KonumisminSelected);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
        googleMap.addMarker(markerOptions);

        // For zooming automatically to the location of the marker
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Enlem,Boylam)).zoom(15).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_haritada_goster);
        this.iptal = (Button)findViewById(R.id.btn_adres_ekle_iptal);
        this.haritayı_kapat=(Button)findViewById(R.id.haritayı_kapat);
        mMapView = (MapView) findViewById(R.id.mapView);

        // A MapView hosted outside a fragment needs its lifecycle calls forwarded by hand. Here it
        // gets onCreate with the dialog's saved state and then onResume.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();// needed to get the map to display immediately

        haritayı_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to iptal's listener so both buttons share one close path. That
                // listener is attached later in this onCreate, before any click can be delivered.
                iptal.performClick();
            }
        });

        try {
            // A failure here is only printed, and getMapAsync below still runs.
            MapsInitializer.initialize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the marker can only be placed once the map instance is available
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                KonumIsaretle(enlem, boylam, mesaj);
            }
        });

        this.iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }
}
