/*
 * Handles password recovery by email: the address typed by the user is checked locally, then sent
 * to the service together with a four-character value taken from Utils.SmsKodUret(). The answer
 * arrives in onResult, which reads durumKodu from the first JSON object. On "1100" it shows a
 * toast and moves to Giris_Activity; on "1110" or any other value it shows a message and stays on
 * this screen. Both the back button and the system back key return to MainActivity and finish this
 * activity.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.gc.materialdesign.views.ButtonIcon;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sifremi_Unuttum_Activity extends Activity implements IServiceResult {

    EditText edt_eMail,edt_cep_telefonu;
    ButtonRectangle btn_sifremi_unuttum;
    ButtonIcon geri;
    MaterialProgres pDialog;
    Tracker t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sifremi_unuttum);

        edt_eMail =(EditText)findViewById(R.id.edt_mail);
        edt_cep_telefonu =(EditText)findViewById(R.id.edt_cep_telefonu);
        btn_sifremi_unuttum=(ButtonRectangle)findViewById(R.id.btn_sifremi_unuttum);
        geri=(ButtonIcon)findViewById(R.id.geri);

        geri.setBackgroundColor(Color.parseColor("#ffffff"));

        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent giris = new Intent(Sifremi_Unuttum_Activity.this, MainActivity.class);
                startActivity(giris);
                finish();

            }
        });

        btn_sifremi_unuttum.setRippleSpeed(40);

        // Non-cancellable, so the progress dialog stays up until onResult dismisses it in one of
        // its branches.
        pDialog = new MaterialProgres(this);
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            t = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
            t.setScreenName("Şifremi Unuttum");
            t.send(new HitBuilders.ScreenViewBuilder().build());

        }
        catch (Exception ex)
        {

        }

        // Only ACTION_DOWN of Enter or D-pad centre submits, so one key press sends a single
        // request. Returning true consumes that event, and every other key or action returns false
        // and is handled normally.
        edt_eMail.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:

                            Sifremi_Gonder(v);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

    }
    /**
     * Back does not simply pop this activity: it starts MainActivity and finishes this one,
     * matching the geri button.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void Sifremi_Gonder(View v)
    {
        String eMail;

        eMail=edt_eMail.getText().toString().trim();

        // An invalid address stops here with a message, and no request is made and no dialog is
        // shown.
        if(Utils.isValidEmail(eMail.trim())==false) {
            publicMethods.showMessageBox(this,"Lütfen geçerli bir e-mail adresi giriniz.");
            return;
        }

        // The address is encoded with Uri.encode so characters such as '+' or '&' cannot break the
        // query. substring(0,4) requires SmsKodUret to return at least four characters; a shorter
        // value would throw here before any request is made.
        String url=publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=SUT&mail="+Uri.encode(eMail)+"&sfr="+ Utils.SmsKodUret().substring(0,4).replace(" ", "%20");

        pDialog.show();

        final GetInformation getir = new GetInformation(this, url,1);
        getir.IServiceResult_i=this;
    }

    @Override
    public void onResult(String result, int SERVIS_KODU) {

        if(result.equals("bağlantı_hatası"))
        {
            pDialog.dismiss();
            publicMethods.showMessageBox(this, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");

        }
        else
        {

            try {


                // An empty body shows the retry message. A body that is not a JSON array, or an
                // empty array, throws on parsing or on getJSONObject(0) and reaches the catch
                // block, which shows the same message.
                if (result.equals("") || result.equals(null)) {
                    pDialog.dismiss();
                    publicMethods.showMessageBox(this, "Şifre gönderilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                } else {
                    if (SERVIS_KODU == 1) {
                        JSONArray arr = new JSONArray(result);
                        JSONObject jobj = arr.getJSONObject(0);
                        // optString gives an empty string when durumKodu is missing, which falls
                        // through to the generic error branch.
                        String durumKodu = jobj.optString("durumKodu");
                        if (durumKodu.equals("1100"))
                        {
                            pDialog.dismiss();
                            publicMethods.showToast(this, "Şifreniz mail adresinize gönderildi.");

                            // On success the user is sent to the login screen and this activity is
                            // finished, so back from there does not return here.
                            Intent giris = new Intent(Sifremi_Unuttum_Activity.this, Giris_Activity.class);
                            startActivity(giris);
                            finish();
                        }
                        else if (durumKodu.equals("1110"))
                            {
                                pDialog.dismiss();
                                publicMethods.showMessageBox(this, "Şifreniz gönderilemedi. Lütfen tekrar deneyiniz.");
                            }
                        else
                        {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(this, "Şifrenizi gönderme sırasında bir hata oluştu. Lütfen tekrar deneyiniz.");
                        }

                    }


                }

            }
            catch (Exception ex)
            {
                pDialog.dismiss();
                publicMethods.showMessageBox(this, "Şifre gönderilirken bir hata oluştu. Lütfen tekrar deneyiniz.");
            }

        }

    }
}
