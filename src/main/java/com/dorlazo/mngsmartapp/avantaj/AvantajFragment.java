/*
 * Shows a customer's loyalty points, generates a code shown as text and as a QR image, and shows a
 * points summary, all through one remote service. Each request URL is publicMethods.url plus a
 * query that differs only in pSifreGetir (0, 1 or 2) and carries
 * publicMethods.kullanıcı_tc_kimlik. Each URL goes to a new GetInformation built with the same
 * number, and onResult branches on that number as durum. A mode 0 GetInformation is built when the
 * view is created, mode 1 when the generate button is pressed, and mode 2 each time the summary
 * tab is opened.
 */
package com.dorlazo.mngsmartapp.avantaj;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets itself as the IServiceResult_i of every GetInformation it creates, so all three kinds of
 * reply come back to onResult.
 */
public class AvantajFragment extends Fragment implements IServiceResult {

    ImageView barcodeImg;
    TextView barcodeTxt;
    LinearLayout barcodeTxtLayout;
    ButtonRectangle sifreUret;
    TextView paraPuanTxt;

    /**
     * anasayfa holds the code and points screen and detay the summary; each tab listener shows one
     * of them and hides the other.
     */
    FrameLayout anasayfa,detay;
    Button btnAnasayfa,btnDetay;

    /**
     * Written only by the durum 2 branch of onResult.
     */
    TextView kazanilanParaTxt,harcananParaTxt,kalanParaTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.avantaj_fragment_yeni, container, false);
        barcodeImg = (ImageView) view.findViewById(R.id.barcode);
        barcodeTxtLayout = (LinearLayout) view.findViewById(R.id.barcodetxtLayout);
        barcodeTxt = (TextView) view.findViewById(R.id.barcodeTxt);
        paraPuanTxt = (TextView) view.findViewById(R.id.parapuan);
        sifreUret = (ButtonRectangle) view.findViewById(R.id.btn_sifreuret);

        anasayfa = (FrameLayout) view.findViewById(R.id.avantajkart_anaekran);
        detay = (FrameLayout) view.findViewById(R.id.avantajkart_detay);
        btnAnasayfa = (Button) view.findViewById(R.id.avantajkart_btn_anasayfa);
        btnDetay = (Button) view.findViewById(R.id.avantajkart_btn_detay);

        kazanilanParaTxt = (TextView) view.findViewById(R.id.kazanilanParaTxt);
        harcananParaTxt = (TextView) view.findViewById(R.id.harcananParaTxt);
        kalanParaTxt = (TextView) view.findViewById(R.id.kalanParaTxt);

        // The code tab starts styled as selected, with #f47920 text on #e4f0fe; the unselected
        // style is #175298 on white, and the listeners swap the two styles.
        btnAnasayfa.setTextColor(Color.parseColor("#f47920"));
        btnAnasayfa.setBackgroundColor(Color.parseColor("#e4f0fe"));
        btnDetay.setText("Özet Bilgiler");
        btnAnasayfa.setText("Şifre Oluştur");
        btnDetay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anasayfa.setVisibility(View.GONE);
                detay.setVisibility(View.VISIBLE);
                btnDetay.setBackgroundColor(Color.parseColor("#e4f0fe"));
                btnDetay.setTextColor(Color.parseColor("#f47920"));
                btnAnasayfa.setBackgroundColor(Color.parseColor("#ffffff"));
                btnAnasayfa.setTextColor(Color.parseColor("#175298"));
                // The summary is requested again on every tap of this tab, while the code tab only
                // switches frames and never refetches.
                bilgiGetir();
            }
        });
        btnAnasayfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anasayfa.setVisibility(View.VISIBLE);
                detay.setVisibility(View.GONE);
                btnDetay.setBackgroundColor(Color.parseColor("#ffffff"));
                btnDetay.setTextColor(Color.parseColor("#175298"));
                btnAnasayfa.setTextColor(Color.parseColor("#f47920"));
                btnAnasayfa.setBackgroundColor(Color.parseColor("#e4f0fe"));
            }
        });

        //Cepte puan sorgula
        String url = publicMethods.url+
                String.format("token=YOUR_API_TOKEN&format=json&service=MNGPP&musteriid=%s&pSifreGetir=0",
                        publicMethods.kullanıcı_tc_kimlik);
        // The third argument matches the durum code handled in onResult; 0 selects the points
        // branch.
        GetInformation getinfo = new GetInformation(getActivity(), url,0);

        // Routes this request's reply to this fragment's onResult.
        getinfo.IServiceResult_i = this;


        sifreUret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old code text is hidden before a new one is requested; only a mode 1 reply
                // with durumKodu 120 makes it visible again, so after any other reply it stays
                // hidden.
                barcodeTxtLayout.setVisibility(View.GONE);
                sifreUret();
            }
        });

        return view;
    }

    /**
     * Requests a new code with pSifreGetir=1; onResult's durum 1 branch shows it as text and as a
     * QR image.
     */
    public void sifreUret() {
        //Şifre üret ve getir.
        String url = publicMethods.url+
                String.format("token=YOUR_API_TOKEN&format=json&service=MNGPP&musteriid=%s&pSifreGetir=1",
                        publicMethods.kullanıcı_tc_kimlik);
        GetInformation getinfo = new GetInformation(getActivity(), url,1);

        getinfo.IServiceResult_i = this;
    }

    /**
     * Requests the points summary with pSifreGetir=2 for the detay frame; onResult's durum 2
     * branch fills the three labels.
     */
    public void bilgiGetir() {
        //Özet puan bilgilerini getir.
        String url = publicMethods.url+
                String.format("token=YOUR_API_TOKEN&format=json&service=MNGPP&musteriid=%s&pSifreGetir=2",
                        publicMethods.kullanıcı_tc_kimlik);
        GetInformation getinfo = new GetInformation(getActivity(), url,2);

        getinfo.IServiceResult_i = this;
    }

    /**
     * Encodes str as a WIDTH by HEIGHT QR matrix and copies it into an ARGB bitmap, using BLACK
     * for set modules and WHITE for the rest. It returns null when the writer rejects the input
     * with IllegalArgumentException, and it passes WriterException on to the caller.
     */
    Bitmap encodeAsBitmap(String str) throws WriterException {
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // The buffer is row-major, so pixel (x, y) sits at y*w + x; with w = 400 the pixel at x=3,
        // y=2 is at index 803.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Stride is WIDTH, which matches w because the matrix is requested at WIDTH.
        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Size in pixels requested from the QR writer, and the row stride used when the pixels are
     * copied into the bitmap.
     */
    public final static int WIDTH = 400;
    public final static int HEIGHT = 400;
    /**
     * Fully opaque ARGB colors for set and unset QR modules.
     */
    public final static int BLACK = 0xFF000000;
    public final static int WHITE = 0xFFFFFFFF;

    /**
     * Each reply must be a JSON array whose first object holds an MNGPP array, and the first
     * element of MNGPP carries durumKodu. Only code 120 changes the screen; any other code is
     * ignored, and a JSONException is printed and leaves the views as they were. Values are read
     * from the first row of Table1.
     */
    @Override
    public void onResult(String result, int durum) {
        //0 - Cep puan sorgula
        //1- Barkod sorgula
        //2- Harcama sorgula
        if(durum==0){
            try {
                JSONArray dizi = new JSONArray(result);
                JSONObject jsonRootObject = dizi.getJSONObject(0);

                //Get the instance of JSONArray that contains JSONObjects
                JSONArray MNGPP = jsonRootObject.getJSONArray("MNGPP");
                JSONObject durumBilgisi = MNGPP.getJSONObject(0);
                String Durum = durumBilgisi.getString("durumKodu");

                if(Durum.equals("120")){

                    JSONArray Liste = jsonRootObject.getJSONArray("Table1");
                    JSONObject jsonObject = Liste.getJSONObject(0);

                    String calculatedPoint = jsonObject.getString(":B3");
                    String gecerliSifre = jsonObject.getString(":B1");

                    // Mode 0 only updates the points label, showing :B3 with the Puan suffix.
                    paraPuanTxt.setText(calculatedPoint+" Puan");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if(durum==1){
            try {
                JSONArray dizi = new JSONArray(result);
                JSONObject jsonRootObject = dizi.getJSONObject(0);

                //Get the instance of JSONArray that contains JSONObjects
                JSONArray MNGPP = jsonRootObject.getJSONArray("MNGPP");
                JSONObject durumBilgisi = MNGPP.getJSONObject(0);
                String Durum = durumBilgisi.getString("durumKodu");

                if(Durum.equals("120")){

                    JSONArray Liste = jsonRootObject.getJSONArray("Table1");
                    JSONObject jsonObject = Liste.getJSONObject(0);

                    String calculatedPoint = jsonObject.getString(":B3");
                    // The code displayed in mode 1 is :B2; it is both written into barcodeTxt and
                    // encoded into the QR image.
                    String gecerliSifre = jsonObject.getString(":B2");
                    String decodedSifre = jsonObject.getString(":B1");

                    barcodeTxtLayout.setVisibility(View.VISIBLE);
                    barcodeTxt.setText(gecerliSifre);

                    try {
                        Bitmap bitmap = encodeAsBitmap(gecerliSifre);
                        barcodeImg.setImageBitmap(bitmap);

                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        else if(durum==2){
            try {
                JSONArray dizi = new JSONArray(result);
                JSONObject jsonRootObject = dizi.getJSONObject(0);

                //Get the instance of JSONArray that contains JSONObjects
                final JSONArray MNGPP = jsonRootObject.getJSONArray("MNGPP");
                JSONObject durumBilgisi = MNGPP.getJSONObject(0);
                String Durum = durumBilgisi.getString("durumKodu");

                if(Durum.equals("120")){

                    JSONArray Liste = jsonRootObject.getJSONArray("Table1");
                    JSONObject jsonObject = Liste.getJSONObject(0);
                    // kazanilanParaTxt takes :B3, harcananParaTxt :B2 and kalanParaTxt :B1, and an
                    // empty value is shown as "0 Puan", so :B3 = "250" gives "250 Puan". A missing
                    // key throws JSONException, and every label after it keeps its old text.
                    if(!jsonObject.getString(":B3").equals("")){
                        String kazandıkVerilen = jsonObject.getString(":B3");
                        kazanilanParaTxt.setText(kazandıkVerilen+" Puan");
                    }
                    else{
                        kazanilanParaTxt.setText("0 Puan");
                    }

                    if(!jsonObject.getString(":B2").equals("")){
                        String yukleme = jsonObject.getString(":B2");
                        harcananParaTxt.setText(yukleme+" Puan");
                    }
                    else{
                        harcananParaTxt.setText("0 Puan");

                    }

                    if(!jsonObject.getString(":B1").equals("")){
                        String kalan = jsonObject.getString(":B1");
                        kalanParaTxt.setText(kalan+" Puan");
                    }
                    else{
                        kalanParaTxt.setText("0 Puan");

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
