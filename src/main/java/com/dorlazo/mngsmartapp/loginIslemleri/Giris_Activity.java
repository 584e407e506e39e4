/*
 * Handles login by checking the email and password, sending them URL-encoded in a request built by
 * GetInformation, and processing the reply in onResult under request id 1. The reply is a JSON
 * array whose first object holds a YKG status array, a Table1 user record, or a bare durumKodu.
 * User fields are copied into publicMethods statics. Status "120" also saves them to the default
 * SharedPreferences and opens MainActivity. Every other status shows a message and dismisses the
 * progress dialog that giris showed before the request. The back key and the geri button both
 * return to MainActivity and finish.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.gc.materialdesign.views.ButtonFlat;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Giris_Activity extends Activity implements IServiceResult
{
    EditText edt_eMail,edt_sifre,edt_sms_sifre,edt_cep_telefonu;
    ButtonRectangle btn_giris;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    MaterialProgres pDialog;
    Activity ac;
    /**
     * Holds the last status code read from a reply. A reply with neither YKG nor Table1 and no
     * durumKodu key sets it to "" through optString, which leads to the default branch.
     */
    String durumKodu ="";
    JSONArray giris_sonuc;
    Tracker t;
    ButtonIcon geri;
    ButtonFlat Sifremi_Unuttum,uye_oll;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giris);

        edt_eMail = (EditText)findViewById(R.id.edt_eMail);
        edt_sifre = (EditText)findViewById(R.id.edt_sifre);
        edt_sms_sifre = (EditText)findViewById(R.id.edt_sms_sifre);
        btn_giris = (ButtonRectangle)findViewById(R.id.btn_giris);
        ac = this;
        geri = (ButtonIcon) findViewById(R.id.geri);
        geri.setBackgroundColor(Color.parseColor("#ffffff"));
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Giris_Activity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        try
        {
            t = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
            t.setScreenName("Giriş Ekranı");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
        catch (Exception ex){}

        // Made non-cancelable so the user cannot dismiss it while a request is running. Only
        // onResult or one of the navigation methods dismisses it.
        pDialog = new MaterialProgres(this);
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Sifremi_Unuttum = (ButtonFlat)findViewById(R.id.Sifremi_Unuttum);
        uye_oll = (ButtonFlat)findViewById(R.id.uye_ol);
        uye_oll.setText("ÜYE OL");
        uye_oll.setRippleSpeed(40f);
        Sifremi_Unuttum.setRippleSpeed(40f);
        Sifremi_Unuttum.setText("ŞİFREMİ UNUTTUM");
        btn_giris.setRippleSpeed(40f);
        btn_giris.setBackgroundColor(Color.parseColor("#175298"));

        // Enter or D-pad centre on the password field submits the form like the login button. Only
        // ACTION_DOWN is handled, so one key press sends one request, and returning true consumes
        // the key.
        edt_sifre.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            giris(v);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }

        });

        Sifremi_Unuttum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Giris_Activity.this,Sifremi_Unuttum_Activity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Checks run in this order: email non-empty, password non-empty, email format. The first check
     * that fails shows its message and returns before any request. The email is trimmed but the
     * password is not, so spaces around the password are sent as typed.
     */
    public void giris(View view)
    {
        String eMail = edt_eMail.getText().toString().trim();
        String sifre = edt_sifre.getText().toString();
        String sms_sifre = edt_sms_sifre.getText().toString();

        if(!eMail.equals("") && !eMail.equals(null))
        {
            if(!sifre.equals("") && !sifre.equals(null))
            {
                if(!Utils.isValidEmail(eMail.trim()))
                {
                    publicMethods.showMessageBox(this,"Lütfen geçerli bir mail adresi giriniz.");
                    return;
                }
                pDialog.show();

                String url;
                try
                {
                    // URLEncoder turns spaces inside the values into '+', so the replace below
                    // affects only spaces in the rest of the URL.
                    url = publicMethods.url+ "token=API_TOKEN_PLACEHOLDER&format=json&service=YKG&kullaniciAdi="
                            +URLEncoder.encode(eMail, "UTF-8")+"&sifre="+URLEncoder.encode(sifre, "UTF-8")+"&ip=";
                }
                catch (UnsupportedEncodingException ex)
                {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    throw new IllegalStateException(ex);
                }
                url = url.replace(" ", "%20");
                // Id 1 tags this request, and onResult parses a reply only when pID is 1. This
                // activity is set as the object that receives the result.
                GetInformation info = new GetInformation(ac, url, 1);
                info.IServiceResult_i = this;
            }
            else
            {
                publicMethods.showMessageBox(this,"Lütfen şifrenizi giriniz.");
                return;
            }
        }
        else
        {
            publicMethods.showMessageBox(this,"Lütfen mail adresinizi giriniz.");
            return;
        }
    }

    public void sifremi_unuttum(View view)
    {
        startActivity(new Intent(ac, Sifremi_Unuttum_Activity.class));
        finish();
        // The progress dialog is dismissed so it does not stay attached to the window of the
        // finishing activity.
        pDialog.dismiss();
    }

    public void uye_ol(View view )
    {
        startActivity(new Intent(ac, Uye_Ol_Activity.class));
        finish();
        pDialog.dismiss();
    }

    public void loginOl()
    {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
        pDialog.dismiss();
    }

    @Override
    public void onResult(String valueFromServer, int pID)
    {
        // "bağlantı_hatası" is the marker for a connection failure and is checked before any JSON
        // parsing.
        if(valueFromServer.equals("bağlantı_hatası"))
        {
            pDialog.dismiss();
            publicMethods.showMessageBox(ac,"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
        else
        {
            try
            {
                // Only non-empty replies to request 1 are parsed; anything else shows the generic
                // error.
                if(!valueFromServer.equals("") && !valueFromServer.equals(null) && pID == 1)
                {
                    // For [{"YKG":[{"durumKodu":"120"}],"Table1":[{...}]}] the code comes from YKG
                    // and the user fields from Table1. For [{"durumKodu":"121"}], with neither
                    // array present, the code is read from the object itself.
                    JSONArray array  = new JSONArray(valueFromServer);
                    JSONObject arrayForiçi = array.getJSONObject(0);
                    JSONArray giris    = arrayForiçi.optJSONArray("YKG");
                    JSONArray giris_bilgileri = arrayForiçi.optJSONArray("Table1");
                    if (giris != null)
                    {
                        // If YKG is present but empty, optJSONObject(0) returns null and the next
                        // call throws, which the catch below reports as the generic error.
                        JSONObject  mJson = giris.optJSONObject(0);
                        this.durumKodu = mJson.optString("durumKodu");
                    }
                    if(giris_bilgileri != null)
                    {
                        JSONObject mJson = giris_bilgileri.optJSONObject(0);
                        publicMethods.kullanıcı_adı      = mJson.optString("CH_ADI");
                        publicMethods.kullanıcı_soyadı   = mJson.optString("CH_SOYADI");
                        publicMethods.kullanıcı_telefon  = mJson.optString("CH_CEP_TELEFON");
                        publicMethods.kullanıcı_id       = mJson.optString("SQ_INT_MUS_NO");
                        publicMethods.kullanıcı_e_mail   = mJson.optString("CH_EMAIL");
                        publicMethods.kullanıcı_tc_kimlik = mJson.optString("TC_KIMLIK_NO");
                        publicMethods.kullanıcı_websifre  =   mJson.optString("CH_SIFRE");
                        // The password typed by the user is kept here, separate from the server's
                        // CH_SIFRE, which is stored as kullanıcı_websifre.
                        publicMethods.kullanıcı_sifre =   edt_sifre.getText().toString();
                    }
                    if(giris==null && giris_bilgileri ==null)
                    {
                        this.durumKodu=  arrayForiçi.optString("durumKodu");
                    }
                    // durumKodu is never null here: it starts as "" and is set only through
                    // optString, so switching on the String cannot throw.
                    switch (this.durumKodu)
                    {
                        case "120":
                            publicMethods.kullanıcı_login_oldu_Mu = true;

                            // commit() writes synchronously, so the saved values are on disk
                            // before loginOl leaves the screen.
                            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            editor = preferences.edit();
                            editor.putString("isim", publicMethods.kullanıcı_adı);
                            editor.putString("soyadı",publicMethods.kullanıcı_soyadı);
                            editor.putString("telefon",publicMethods.kullanıcı_telefon);
                            editor.putString("kullanıcı_id",publicMethods.kullanıcı_id);
                            editor.putString("e_mail",publicMethods.kullanıcı_e_mail);
                            editor.putString("tc_kimlik",publicMethods.kullanıcı_tc_kimlik);
                            editor.putString("sifre",edt_sifre.getText().toString());
                            editor.putString("websifre",publicMethods.kullanıcı_websifre);
                            editor.putBoolean("login",publicMethods.kullanıcı_login_oldu_Mu);
                            editor.commit();
                            loginOl();
                            break;
                        case "121":
                            publicMethods.showMessageBox(this,"Kullanıcı bilgileri sistemde bulunamadı.");
                            pDialog.dismiss();
                            break;
                        case "122":
                            publicMethods.showMessageBox(this,"Birden fazla yanlış denemeden dolayı kullanıcı bloke edildi.");
                            pDialog.dismiss();
                            break;
                        case "123":
                            publicMethods.showMessageBox(this,"Bilgiler sorgulanırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                            pDialog.dismiss();
                            break;
                        default:
                            publicMethods.showMessageBox(this,"Bilgiler sorgulanırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                            pDialog.dismiss();
                            break;
                    }
                }
                else
                {
                    pDialog.dismiss();
                    publicMethods.showMessageBox(this,"Bilgiler sorgulanırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }
            }
            catch (Exception ex)
            {
                // Any parsing or lookup failure ends here, and the user sees the same generic
                // message as for an unknown status.
                pDialog.dismiss();
                publicMethods.showMessageBox(this,"Bilgiler sorgulanırken bir hata oluştu. Lütfen tekrar deneyiniz.");
            }
        }
    }
}
