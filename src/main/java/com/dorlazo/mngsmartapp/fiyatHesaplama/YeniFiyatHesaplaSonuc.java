/*
 * Shows the price breakdown for a shipment, which arrives as a JSON string in the "fiyat" intent
 * extra, and marks the sender and recipient on a map. onCreate copies the JSON values into string
 * and Double fields, writes the amounts into labels with a " TL" suffix, and sends a distance
 * request (process 2) for the two coordinates. The reply reaches onResult, which draws the map and
 * fills the distance label; it still draws the map when the request fails. The courier-call layout
 * sends request 1 to the URL taken from the JSON, and onResult reports the notice number or an
 * error. pDialog is shown before each request and dismissed on most result paths.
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

public class YeniFiyatHesaplaSonuc extends AppCompatActivity implements IServiceResult {
    int currentapiVersion;
    Button iptal;
    /**
     * Undiscounted total from the JSON; onCreate writes it into txt_toplam, which is drawn struck
     * through.
     */
    String Indirimsiz_Toplam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentapiVersion = Build.VERSION.SDK_INT;

        setContentView(R.layout.fiyat_hesaplama_ekrani_sonuc);
        // The progress dialog cannot be cancelled and has a transparent window background, so only
        // its own content shows over the screen. It stays up until onResult dismisses it.
        pDialog = new MaterialProgres(this);
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

		// txt_toplam holds Indirimsiz_Toplam, so striking it through sets the pre-discount price
		// apart from the final amount in txt_genel_toplam.
		txt_toplam.setPaintFlags(txt_toplam.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		btn_kapat.setRippleSpeed(40);
		String first = "İlgili fiyat,detayları tarafınızca girilmiş olan gönderi bilgileri doğrultusunda oluşturulmuş olup, gönderinizin adrese teslim alanlarımızın dışında olması durumunda ise teslimat yapılamamaktadır. Adrese teslimat yapılamayan noktalar hususunda detaylı bilgi için lütfen ";
		String next = "<font color='#f47920'>tıklayınız.</font>";
		// The font tag colours only the trailing link word, but the whole TextView takes clicks
		// and opens MobilSubeler.
		txt_bilgilendirme.setText(Html.fromHtml(first + next));
		txt_bilgilendirme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(YeniFiyatHesaplaSonuc.this,MobilSubeler.class);
				startActivity(i);
			}
		});

		// Any exception while creating the tracker or sending the screen-view hit is swallowed, so
		// an analytics failure never stops the screen from loading.
		try {
			tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
			tracker.setScreenName("Fiyat Hesapla Sonuç");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (Exception e) {

		}

		// Forwards the tap to kurye_cagir, so both views go through the same confirmation flow and
		// flag check.
		btn_kurye_cagir_eski_telefon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kurye_cagir.performClick();
			}
		});
		// Maps must be initialized before BitmapDescriptorFactory is used in the drawing methods.
		// The MapView needs its lifecycle calls forwarded by hand. The code checks googleMap for
		// null before drawing in mSetUpMap and onResult.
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
				// The flag comes from the JSON and defaults to "". If parsing stopped before it
				// was read, or it holds any value other than "1", the user gets the
				// recipient-phone message and no request is sent.
				if(kurye_cağırılıcak_mi.equals("1"))
				{
					AlertDialog.Builder b = new AlertDialog.Builder(YeniFiyatHesaplaSonuc.this);
					b.setMessage("Kurye talebinizi onaylıyor musunuz ? ");
					b.setPositiveButton("Onaylıyorum",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							pDialog.show();
							// Request id 1 sends the reply in onResult to the courier branch. The
							// listener is assigned on the object right after it is built.
							GetInformation GetInformationObject = new GetInformation(YeniFiyatHesaplaSonuc.this,kurye_cagir_url,1);
							GetInformationObject.IServiceResult_i = YeniFiyatHesaplaSonuc.this;
						}
					});
					b.setNegativeButton("Vazgeç",null);
					b.show();
				}
				else
				{
					publicMethods.showMessageBox(YeniFiyatHesaplaSonuc.this,"Alıcı SMS hizmetinden faydalanmak için, alıcı telefon numarası girmelisiniz. Seçtiğiniz alıcı adresini düzenleyerek işleminize devam edebilirsiniz.");
				}

			}
		});
		
		

		getIntent();
		try 
		{
			// optString returns "" for a missing key, so a missing amount produces a label that
			// reads only " TL". A missing coordinate fails the parsing below instead.
			JSONObject jsonobj = new JSONObject(getIntent().getStringExtra("fiyat"));
			Genel_Toplam = jsonobj.optString("Genel_Toplam");
			Tasima_Ucreti = (jsonobj.optString("Tasima_Ucreti"));
			AA_Ucreti = jsonobj.optString("AA_Ucreti");
			AT_Ucreti = jsonobj.optString("AT_Ucreti");
			Posta_Ucreti = jsonobj.optString("Posta_Ucreti");
			Kdv = jsonobj.optString("Kdv");
			gonderici_enlem = jsonobj.optString("gonderici_enlem");
			gonderici_boylam = jsonobj.optString("gonderici_boylam");
			alıcı_enlem = jsonobj.optString("alıcı_enlem");
			alıcı_boylam = jsonobj.optString("alıcı_boylam");
			kurye_cagir_url = jsonobj.optString("url");
			km = jsonobj.optString("Km");
			ktdesi = jsonobj.optString("ktdesi");
			gonderici_il = jsonobj.optString("gonderici_il");
			gonderici_ilce = jsonobj.optString("gonderici_ilce");
			alıcı_il = jsonobj.optString("alıcı_il");
			alıcı_ilce = jsonobj.optString("alıcı_ilce");
			kurye_cağırılıcak_mi  = jsonobj.optString("kurye_cağırılıcak_mi");
			ambalaj = jsonobj.optString("Ambalaj_Ucreti");
			sms_ucreti = jsonobj.optString("Sms_Ucreti");
			Sigorta_Bedeli = jsonobj.optString("Sigorta_Bedeli");
			Indirimsiz_Toplam = jsonobj.optString("Indirimsiz_Toplam");
            Indirim = jsonobj.optString("Indirim");
            Ara_Toplam = jsonobj.optString("Ara_Toplam");

			// Amounts and coordinates come with a comma as the decimal separator, so "12,50" is
			// parsed as 12.5. An empty or non-numeric value throws NumberFormatException, which the
			// catch below answers with the same message as unreadable JSON.
			Double sigorta = Double.parseDouble(Sigorta_Bedeli.replace(",", "."));
			Double posta_hizmet_ücreti = Double.parseDouble(Posta_Ucreti.replace(",", "."));
			// Sum of the two parsed amounts as a dot-decimal string. For example, "10,5" and
			// "2,25" give 10.5 + 2.25 = 12.75 and the string "12.75".
			Sigorta_Ve_Posta_Hizmet_Ucreti = String.valueOf(sigorta + posta_hizmet_ücreti);

			// Any of these four parses can throw. Control then goes to the catch, so neither the
			// distance request nor the label block runs.
			gönderici_il_enlem =  Double.parseDouble(jsonobj.optString("gonderici_enlem").replace(",","."));
			gönderici_il_boylam =  Double.parseDouble(jsonobj.optString("gonderici_boylam").replace(",","."));
			gönderilen_il_enlem =  Double.parseDouble(jsonobj.optString("alıcı_enlem").replace(",","."));
			gönderilen_il_boylam =  Double.parseDouble(jsonobj.optString("alıcı_boylam").replace(",","."));

            btn_kapat.setRippleSpeed(40);
            pDialog.show();
            // The destination is the sender and the origin is the recipient, and %2C is the
            // URL-encoded comma between latitude and longitude. Concatenating a Double gives
            // dot-decimal text, so 41.0 appears as "41.0".
            String mesafe_url = "https://maps.googleapis.com/maps/api/distancematrix/json?destinations="+gönderici_il_enlem+"%2C"+gönderici_il_boylam+"&key=YOUR_API_KEY&language=tr-TR&mode=driving&origins="+gönderilen_il_enlem+"%2C"+gönderilen_il_boylam;
			// Request id 2 sends the reply to the distance and map branch of onResult. This
			// request is sent only after all four coordinates are parsed, so they are set whenever
			// onResult draws.
			GetInformation GetInformationObject = new GetInformation(YeniFiyatHesaplaSonuc.this,mesafe_url,2);
            GetInformationObject.IServiceResult_i = YeniFiyatHesaplaSonuc.this;


			// onCreate already runs on the UI thread, so runOnUiThread runs this block at once.
			// camera_focus is therefore set before any reply reaches onResult.
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
                    txt_toplam.setText(Indirimsiz_Toplam+" TL");
                    txt_genel_toplam.setText(Genel_Toplam+" TL");
					txt_sms.setText(sms_ucreti + " TL");
					txt_taşıma_ücreti.setText(Tasima_Ucreti + " TL");
					txt_adres_alım_ücreti.setText(AA_Ucreti + " TL");
					txt_adres_teslim_ücreti.setText(AT_Ucreti + " TL");
					txt_posta_hizmet_ücreti.setText(Sigorta_Bedeli + " TL");
                    txt_indirim.setText(Indirim+" TL");
                    txt_kdv.setText(Kdv+" TL");
                    txt_posta_ücreti.setText(Posta_Ucreti+" TL");
                    txt_ara_toplam.setText(Ara_Toplam+" TL");
					txt_ambalaj_ücreti.setText(ambalaj+" TL");

					// When the sender and recipient are in the same province, the zoom is 8, the
					// closer view KonumIsaretle uses; otherwise it is 4.
					if(gonderici_il.equals(alıcı_il))
					{
						camera_focus = 8;
						txt_nereden_nereye.setText("( "+gonderici_ilce+" - "+alıcı_ilce+" )");
					}
					else
					{
						camera_focus = 4;
						txt_nereden_nereye.setText("( "+gonderici_il+" - "+alıcı_il+" )");
					}


					txt_nereden_nereye.setText("( "+gonderici_il+" - "+alıcı_il+" )");

				}
			});
		}catch (JSONException | NumberFormatException e) {
			// After this message the labels keep their layout text and no distance request is
			// sent, so onResult is never called for process 2.
			publicMethods.showMessageBox(YeniFiyatHesaplaSonuc.this,"Fiyat bilgileri alınırken bir hata oluştu. Lütfen tekrar deneyiniz");
		}
	}
	/**
	 * Places one marker at (lat, lon) and animates the camera to it at zoom camera_focus. Any failure
	 * closes the progress dialog and shows the exception text.
	 */
	protected void KonumIsaretle(double lat,double lon,String title) 
	{
		try 
		{
			MarkerOptions marker = new MarkerOptions().position(
					new LatLng(lat,lon))
					.title(title);

			marker.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.aratilan_kisi));

			// A null googleMap throws here. The catch below then dismisses the progress dialog and
			// shows the exception text.
			googleMap.addMarker(marker);

			CameraPosition cameraPosition = new CameraPosition.Builder()
			.target(new LatLng(lat,lon)).zoom(camera_focus).build();

			// The zoom comes from camera_focus, which the label block in onCreate sets; this
			// method is called only when both provinces match, so the zoom is 8.
			googleMap.animateCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition)); 

		} 
		catch (Exception e) 
		{
			pDialog.dismiss();
			publicMethods.showMessageBox(this,e.toString());
		}

	}

	/**
	 * Marks both points with scaled pins and then moves the camera to fit both. It needs the four
	 * coordinate fields to be set, because unboxing a null Double would throw.
	 */
	public void mSetUpMap()
	{

        Bitmap turuncu_pin_buyuk = BitmapFactory.decodeResource(getResources(),R.drawable.turuncu_pin_buyuk);
		// Square pin whose side is screen height / 18, so a 1800-pixel-tall screen gives 100 × 100
		// pixels. The bitmap is decoded again on each call.
		Bitmap turuncu_pin = Bitmap.createScaledBitmap(turuncu_pin_buyuk,publicMethods.ekran_yuksekligi/18, publicMethods.ekran_yuksekligi/18, false);

		if( googleMap != null)
		{
			// Clears earlier markers and lines, so repeated calls do not stack pins. The caller
			// adds its polyline after this method returns, so the line survives.
			googleMap.clear();
			List<Marker> markersList = new ArrayList<Marker>();
			Marker marker_baslangic_konum = googleMap.addMarker(new MarkerOptions().position(new LatLng(gönderici_il_enlem, gönderici_il_boylam)).title(""));
			marker_baslangic_konum.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_pin));
			Marker marker_bitis_konum = googleMap.addMarker(new MarkerOptions().position(new LatLng(gönderilen_il_enlem, gönderilen_il_boylam)).title(""));
			marker_bitis_konum.setIcon(BitmapDescriptorFactory.fromBitmap(turuncu_pin));
			markersList.add(marker_baslangic_konum);
			markersList.add(marker_bitis_konum);
			// The bounds builder grows to cover every marker position in the list, here the sender
			// and the recipient.
			builder = new LatLngBounds.Builder();
			for (Marker m : markersList) {
				builder.include(m.getPosition());
			}
			// Padding in pixels around the bounds; a 1800-pixel-tall screen gives 1800 / 17 = 105.
			int padding = publicMethods.ekran_yuksekligi/17;
			LatLngBounds bounds = builder.build();
			cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

			// A bounds update sized by the map's own dimensions needs the map laid out, so the
			// animation waits for the map-loaded callback. It reads cu from the field.
			googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() 
			{
				@Override
				public void onMapLoaded() {
					googleMap.animateCamera(cu);

				}
			});
		}



	}
	/**
	 * The camera update and bounds builder are fields so that the map-loaded callback can reach
	 * the latest values.
	 */
	CameraUpdate cu;
	LatLngBounds.Builder builder;


	private GoogleMap googleMap;
	MapView mMapView;


	TextView txt_bilgilendirme,txt_nereden_nereye,txt_km,txt_toplam,txt_sms,txt_taşıma_ücreti,txt_ara_toplam,txt_indirim,txt_posta_ücreti,txt_kdv,txt_genel_toplam,ara_toplam,txt_ambalaj_ücreti;
	TextView txt_adres_alım_ücreti,txt_adres_teslim_ücreti,txt_posta_hizmet_ücreti;
	LinearLayout btn_kurye_cagir_eski_telefon,kurye_cagir;
	ButtonRectangle btn_kapat;
	MaterialProgres pDialog;
	String text = "",Indirim = "";
	/**
	 * Zoom level for KonumIsaretle. It stays 0 until the label block in onCreate sets it to 4 or
	 * 8.
	 */
	int camera_focus = 0;
	String Tasima_Ucreti = "",AA_Ucreti = "",AT_Ucreti = "",Posta_Ucreti = "",Ara_Toplam = "",Kdv = "",Genel_Toplam = "",gonderici_enlem = "",gonderici_boylam = "",alıcı_enlem = "",alıcı_boylam = "",kurye_cagir_url="",km="",ktdesi="",alıcı_il,alıcı_ilce,kurye_cağırılıcak_mi="",ambalaj="";

	/**
	 * Boxed coordinates stay null until onCreate parses them. Every drawing path unboxes them.
	 */
	Double gönderici_il_enlem,gönderici_il_boylam,gönderilen_il_enlem,gönderilen_il_boylam;
	Tracker tracker;
	String gonderici_il,gonderici_ilce,sms_ucreti="",Sigorta_Bedeli="",Sigorta_Ve_Posta_Hizmet_Ucreti="";

	/**
	 * Handles replies from both requests by process id: 1 is the courier call and 2 is the
	 * distance lookup. Each branch dismisses the progress dialog before it draws or reports.
	 */
	@Override
	public void onResult(String sonuc, int process) {
		// Connection-failure marker string. For the courier call, the method stops with a
		// connectivity message. For the distance request, the map is drawn without a distance and
		// control continues into the try block.
		if(sonuc.equals("bağlantı_hatası"))
		{
			if(process != 2)
			{
				pDialog.dismiss();
				publicMethods.showMessageBox(YeniFiyatHesaplaSonuc.this,"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
					return;
			}
			else
			{

				pDialog.dismiss();
				if(gonderici_il.equals(alıcı_il))
				{
					KonumIsaretle(gönderici_il_enlem, gönderici_il_boylam,"");
				}
				else
				{
					mSetUpMap();
				}
				PolylineOptions rectOptions = new PolylineOptions().add(new LatLng(gönderici_il_enlem, gönderici_il_boylam)).add(new LatLng(gönderilen_il_enlem,gönderilen_il_boylam));

				if(googleMap!=null)
				{
					Polyline polyline = googleMap.addPolyline(rectOptions);
					polyline.setColor(Color.parseColor("#175298"));
					polyline.setWidth(4);	
				}
			}
		}
		try 
		{
			// An empty result closes the progress dialog and returns.
			if(sonuc.equals("") || sonuc.equals(null))
			{
				pDialog.dismiss();
				return;
			}
			else
			{
				if(process == 1)
				{
					// The courier reply is a JSON array whose first object carries durumKodu,
					// IhbarNo and durumMesaj.
					JSONArray kurye_cagir_result = new JSONArray(sonuc);
					JSONObject kurye_cagir_object = kurye_cagir_result.getJSONObject(0);

					String durum_kodu = (kurye_cagir_object.optString("durumKodu"));
					String IhbarNo = (kurye_cagir_object.optString("IhbarNo"));
					String durumMesaj = (kurye_cagir_object.optString("durumMesaj"));

					// Code "500" means success. It shows the notice number in a dialog that cannot
					// be cancelled, and its button closes the activity.
					if (durum_kodu.equals("500")) 
					{

						pDialog.dismiss();
						AlertDialog.Builder b = new AlertDialog.Builder(YeniFiyatHesaplaSonuc.this);
						b.setCancelable(false);
						b.setTitle(publicMethods.uygulamaAdi);
						b.setMessage("Kurye çağırma işleminiz "+IhbarNo+" ihbar numarası ile gerçekleştirilmiştir.");
						b.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								finish();
							}
						});
						b.show();
					} 
					else if (durum_kodu.equals("502")) 
					{
						pDialog.dismiss();
						publicMethods.showMessageBox(YeniFiyatHesaplaSonuc.this,"Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz");
						return;
					}
					// Code "501" shows the message text sent by the server. Code "502" shows a
					// fixed retry message.
					if (durum_kodu.equals("501")) 
					{
						pDialog.dismiss();
						publicMethods.showMessageBox(YeniFiyatHesaplaSonuc.this,durumMesaj);
						return;
					}

				}
				if (process == 2)
				{
					JSONObject mesafe_bilgisi = new JSONObject(sonuc);
					mesafe_bilgisi.optString("destination_addresses");
					mesafe_bilgisi.optString("origin_addresses");

					// Follows the Distance Matrix layout rows[0].elements[0]. A missing key or an
					// empty array throws and goes to the catch, which still draws the map.
					JSONArray rows = mesafe_bilgisi.getJSONArray("rows");
					JSONObject rowsObject = rows.getJSONObject(0);
					JSONArray elements = rowsObject.getJSONArray("elements");
					JSONObject status_object = elements.getJSONObject(0);
					String status = status_object.optString("status");

					pDialog.dismiss();
					// With matching provinces, one marker is placed at the sender with the close
					// zoom. Otherwise both points are pinned and fitted.
					if(gonderici_il.equals(alıcı_il))
					{
						KonumIsaretle(gönderici_il_enlem, gönderici_il_boylam,"");
					}
					else
					{
						mSetUpMap();
					}
					// Straight line from sender to recipient, drawn after mSetUpMap so that its
					// clear() does not remove it.
					PolylineOptions rectOptions = new PolylineOptions().add(new LatLng(gönderici_il_enlem, gönderici_il_boylam)).add(new LatLng(gönderilen_il_enlem,gönderilen_il_boylam));

					if(googleMap!=null)
					{
						Polyline polyline = googleMap.addPolyline(rectOptions);
						polyline.setColor(Color.parseColor("#175298"));
						polyline.setWidth(4);
					}
					// On "OK", the distance text from the first element is shown as sent. Any
					// other status shows "-".
					if (status.equals("OK"))
					{
						pDialog.dismiss();

						text = elements.getJSONObject(0).getJSONObject("distance").optString("text");
						txt_km.setText(text);
					}
					else
					{
						txt_km.setText("-");
						pDialog.dismiss();
					}
				}
			} 
		}
		catch (Exception e) 
		{
			// A distance reply that cannot be read still gets the map drawn, and txt_km keeps its
			// layout text. An exception for any other process id shows a retry message.
			if (process == 2)
			{
				pDialog.dismiss();
				if(gonderici_il.equals(alıcı_il))
				{
					KonumIsaretle(gönderici_il_enlem, gönderici_il_boylam,"");
				}
				else
				{
					mSetUpMap();
				}
				PolylineOptions rectOptions = new PolylineOptions().add(new LatLng(gönderici_il_enlem, gönderici_il_boylam)).add(new LatLng(gönderilen_il_enlem,gönderilen_il_boylam));

				if(googleMap!=null)
				{
					Polyline polyline = googleMap.addPolyline(rectOptions);
					polyline.setColor(Color.parseColor("#175298"));
					polyline.setWidth(4);
				}


			}
			else
			{
				pDialog.dismiss();
				publicMethods.showMessageBox(YeniFiyatHesaplaSonuc.this,"Mesafe bilgisi alınırken bir hata oluştu. Lütfen tekrar deneyiniz");
			}
		}
	}
}
