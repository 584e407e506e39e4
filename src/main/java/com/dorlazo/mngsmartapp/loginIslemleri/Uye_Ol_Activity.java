/*
 * Implements a sign-up screen that validates the form locally, registers the user with a remote
 * service and then logs the new user in. Each GetInformation request carries an integer id, and
 * onResult branches on that id: 1 loads provinces, 2 loads the next-level list, 4 handles
 * registration, 5 address coordinates, 6 login and 7 the SMS code. The il and ilce views open a
 * Search_Activity whose pick returns through processFinish. processFinish resolves the codes for
 * the picked name and, for a province, requests the dependent list. A successful registration
 * status calls login(), and a successful login saves the user fields in the default
 * SharedPreferences and returns to MainActivity. Photo picking goes from FotografYukleDialog to
 * Sonuc, then to the gallery or camera, and comes back in onActivityResult, which records the
 * image path.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonIcon;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.GoogleMap;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.FotografYukleDialog;
import com.dorlazo.mngsmartapp.common.InterfaceFotograf;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.RoundedImageView;
import com.dorlazo.mngsmartapp.common.Search_Activity;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the IServiceResult for every request it starts, as the AscynResponse for the search
 * dialogs and as the InterfaceFotograf for the photo-source dialog, so every async result comes
 * back into this one instance.
 */
public class Uye_Ol_Activity extends AppCompatActivity implements IServiceResult, AscynResponse, InterfaceFotograf {
    /**
     * Holds the code produced by Utils.SmsKodUret in SMS(); UyeOl compares the typed SMS field
     * with it only when that field is non-empty, and it stays null until SMS() has run.
     */
    String sms_kod;
    TextView subviewText, il, ilce, txt_sozleme;
    PopupWindow popupwindow;
    int Ekran_Genişliği, Ekran_Yüksekligi;
    /**
     * Holds the login status read in the id 6 branch of onResult, where it is mapped to
     * giris_durumu.
     */
    String durumKodu;
    Tracker t;
    int currentapiVersion;
    EditText edt_cep_telefonu, edt_ad, edt_soyad, edt_tc_kimlik_numarası, edt_adres, edt_sifrem, edt_email, edt_sifre_tekrar, edt_adres_basligi, edt_il, edt_ilce, edt_sms_sifresi, edt_kapı_no;
    /**
     * Set in processFinish from the chosen province and the chosen list entry, then sent as
     * adresilkod and adresilcekod in the registration request.
     */
    String il_kodu, ilce_kod;
    Activity ac;
    GoogleMap googleMap;
    /**
     * secilen_ilce and secilen_semt come from the entry chosen in the ilce search. kod and
     * durum_mesaj hold the last service status and message; kod is also overwritten by the SMS
     * reply and passed on to MainActivity by loginOl.
     */
    String secilen_ilce, secilen_sehir, kod = "", durum_mesaj = "", secilen_semt;
    /**
     * Filled by the id 1 response with CH_IL_AD values, in the same order as sehir_kodları, and
     * handed to Search_Activity when the il view is clicked.
     */
    ArrayList<String> sehirler = new ArrayList<String>();
    String sehir_kodu;

    /**
     * ip is set to the loopback address in onCreate and appended to the login request.
     */
    String ilce_kodu, ip, il_ilce_bilgisi;

    ArrayList<String> sehir_kodları = new ArrayList<String>();
    /**
     * Despite the name, the id 2 response appends CH_SEMT values here, and those are what the ilce
     * search shows and what processFinish matches back.
     */
    ArrayList<String> ilceler = new ArrayList<String>();

    ArrayList<String> semtler = new ArrayList<String>();
    /**
     * The id 2 and id 3 responses both append to this list; the shown code never clears it.
     */
    ArrayList<String> ilce_kodları = new ArrayList<String>();
    ArrayAdapter<String> arrayAdapterIlceler, arrayAdapterSehir;
    AutoCompleteTextView semt;
    /**
     * The raw province and district arrays are kept so processFinish can look up codes and names
     * for the text the user picked.
     */
    JSONArray jsonarray_iller, jsonarray_ilceler, jsonarray_semtler;

    ImageView fotograf_ekle, profil_resmi;
    LayoutInflater inflater;
    View submenu_popup;
    String semt_kodu, semt_il_kod, semt_ilce_kod;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    boolean sehir_adapter_yuklendi_mi = false, ilce_adapter_yuklendi_mi = false, iller_silindi_mi = false;
    LinearLayout uye_ol, resmi_degistir, telefon_button;
    ButtonRectangle btn_sms_sifresi_gonderr, btn_haritada_goster, btn_gonder;
    ButtonIcon geri;
    MaterialProgres pDialog;

    /**
     * Request code for the gallery pick started in Sonuc; onActivityResult uses it to tell the two
     * image sources apart.
     */
    static private int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the camera capture started in Sonuc.
     */
    private static final int CAMERA_REQUEST = 1888;

    CheckBox check_eposta_yolu, check_sms_bilgilendirme, check_kisiselveri_kontrolu, check_uyelik_onay, check_sozlesme;

    /**
     * File path of the last chosen picture. The id 4 branch of onResult copies it to
     * publicMethods.kullanıcı_resim, and a successful login stores it under "resim".
     */
    String path = "";

    /**
     * Binds the views and picks which picture control to show by API level. With a connection it
     * installs the form listeners and requests the province list; without one it shows a toast and
     * returns before any of those listeners are set or any request is made.
     */
    @Override
    @SuppressLint("NewApi")
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        check_eposta_yolu = (CheckBox) findViewById(R.id.check_eposta_yolu);
        check_sms_bilgilendirme = (CheckBox) findViewById(R.id.check_sms_bilgilendirme);
        check_kisiselveri_kontrolu = (CheckBox) findViewById(R.id.check_kisiselveri_kontrolu);
        check_uyelik_onay = (CheckBox) findViewById(R.id.check_uyelik_onay);
        il = (TextView) findViewById(R.id.edt_il);
        ilce = (TextView) findViewById(R.id.edt_ilce);
        ac = this;
        btn_sms_sifresi_gonderr = (ButtonRectangle) findViewById(R.id.btn_sms_sifresi_gonderr);
        btn_haritada_goster = (ButtonRectangle) findViewById(R.id.btn_haritada_goster);
        btn_gonder = (ButtonRectangle) findViewById(R.id.btn_gonder);
        geri = (ButtonIcon) findViewById(R.id.geri);
        // Underlines the agreement checkbox text because clicking it also opens the agreement page
        // in a browser (see the listener set further down).
        check_uyelik_onay.setPaintFlags(check_uyelik_onay.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        geri.setBackgroundColor(Color.parseColor("#ffffff"));
        // The back icon behaves like the system back key: it starts MainActivity and finishes this
        // screen.
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Uye_Ol_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        telefon_button = (LinearLayout) findViewById(R.id.telefon_button);
        edt_kapı_no = (EditText) findViewById(R.id.edt_kapı_no);

        pDialog = new MaterialProgres(this);
        // The progress dialog cannot be dismissed by the user. Each result branch in onResult has
        // to dismiss it, otherwise the screen stays blocked.
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        btn_sms_sifresi_gonderr.setRippleSpeed(40);
        btn_sms_sifresi_gonderr.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_haritada_goster.setRippleSpeed(40);
        btn_haritada_goster.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_gonder.setRippleSpeed(40);
        btn_gonder.setBackgroundColor(Color.parseColor("#175298"));
        currentapiVersion = Build.VERSION.SDK_INT;
        resmi_degistir = (LinearLayout) findViewById(R.id.resmi_degistir);

        // From Lollipop on, resmi_degistir is hidden and telefon_button is kept; on older versions
        // it is the other way round, so only one of the two controls is visible.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            resmi_degistir.setVisibility(View.GONE);
        } else {
            telefon_button.setVisibility(View.GONE);
        }
        // Forwards the click to fotograf_ekle, so both controls open the same photo-source dialog.
        // That listener exists only when the connection check in this method passed.
        resmi_degistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fotograf_ekle.performClick();
            }
        });
        uye_ol = (LinearLayout) findViewById(R.id.uye_ol);
        fotograf_ekle = (ImageView) findViewById(R.id.fotograf_ekle);
        // The view is looked up as a RoundedImageView but kept in an ImageView field;
        // onActivityResult only calls setImageBitmap on it.
        profil_resmi = (RoundedImageView) findViewById(R.id.imageView15); // profil_resmi
        edt_adres_basligi = (EditText) findViewById(R.id.edt_adres_basligi);
        //SMS
        edt_sms_sifresi = (EditText) findViewById(R.id.edt_sms_sifresi);

        ip = "127.0.0.1";
        edt_ad = (EditText) findViewById(R.id.edt_adi);
        edt_soyad = (EditText) findViewById(R.id.edt_soyadi);
        edt_cep_telefonu = (EditText) findViewById(R.id.edt_cep_telefonu);
        edt_tc_kimlik_numarası = (EditText) findViewById(R.id.edt_tc_kimlik_numarası);
        edt_adres = (EditText) findViewById(R.id.edt_adres);
        edt_sifrem = (EditText) findViewById(R.id.edt_sifrem);
        edt_email = (EditText) findViewById(R.id.edt_mail);
        edt_sifre_tekrar = (EditText) findViewById(R.id.edt_sifre_tekrar);
        // Everything that needs the service sits inside this branch; the province request at the
        // end of the method runs only when this check passes.
        if (publicMethods.BaglantiVarMi(this)) {

            // The AllCaps filter upper-cases letters as they are typed into the name, surname,
            // address title and address fields, so the service receives upper-case text for them.
            edt_ad.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edt_soyad.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edt_adres_basligi.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edt_adres.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

            // A failure while creating or sending the analytics screen view is swallowed, so
            // tracking problems never stop the screen from loading.
            try {
                //GA işlemleri..
                t = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
                t.setScreenName("Üye ol");
                t.send(new HitBuilders.ScreenViewBuilder().build());
            } catch (Exception e) {

            }

            arrayAdapterIlceler = new ArrayAdapter<String>
                    (this, android.R.layout.simple_list_item_1, ilceler);
            arrayAdapterSehir = new ArrayAdapter<String>
                    (this, android.R.layout.simple_list_item_1, sehirler);

            // Opens the dialog for choosing a photo source; its delegat receives the choice
            // through Sonuc.
            fotograf_ekle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FotografYukleDialog fotografYukleDialog=new FotografYukleDialog(Uye_Ol_Activity.this);
                    fotografYukleDialog.delegat=Uye_Ol_Activity.this;
                    fotografYukleDialog.show();
                }
            });

            // Pressing Enter or DPAD center on the e-mail field submits the form. The checks
            // differ from UyeOl: the phone is checked with Utils.isValidMobile, the SMS code is
            // not compared with sms_kod, and bilgiuyelikonay is sent from the checkbox. The
            // listener returns true only when a request was sent; every other key event returns
            // false and is left to normal handling.
            edt_email.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                        String adi = edt_ad.getText().toString().trim();
                        String soyadi = edt_soyad.getText().toString().replaceAll(" ", "");
                        String telefon = edt_cep_telefonu.getText().toString().replaceAll(" ", "").replaceAll(" ", "");
                        String tc_kimlik_numarası = edt_tc_kimlik_numarası.getText().toString().replaceAll(" ", "");
                        String il = Uye_Ol_Activity.this.il.getText().toString().replaceAll(" ", "");
                        String ilce = Uye_Ol_Activity.this.ilce.getText().toString().replaceAll(" ", "");
                        String adres = edt_adres.getText().toString();
                        String sifre = edt_sifrem.getText().toString().replaceAll(" ", "");
                        String tekrar_sifre = edt_sifre_tekrar.getText().toString();
                        String eposta = edt_email.getText().toString().replaceAll(" ", "");
                        String adres_baslıgı = edt_adres_basligi.getText().toString();
                        String SMS_SIFRESI = edt_sms_sifresi.getText().toString();
                        // Requires every listed field to be non-empty after trimming or removing
                        // spaces. The address title, door number and SMS fields are not part of
                        // this check.
                        if (!adi.equals("") && !adi.equals(null) && !soyadi.equals("") && !soyadi.equals(null) && !telefon.equals("") && !telefon.equals(null) && !tc_kimlik_numarası.equals("") && !tc_kimlik_numarası.equals("") && !adres.equals("") && !adres.equals(null) && !il.equals("") && !il.equals("") && !ilce.equals("") && !ilce.equals(null) && !sifre.equals("") && !sifre.equals(null) && !tekrar_sifre.equals("") && !tekrar_sifre.equals(null) && !eposta.equals("") && !eposta.equals(null)) {

                            if (!Utils.isValidMobile(telefon)) {
                                publicMethods.showMessageBox(ac, "Lütfen geçerli bir cep telefonu giriniz.");
                                return false;
                            } else {
                                // Strips the leading zero from an 11-digit number, so
                                // "01234567890" is sent as "1234567890". A 10-digit number is sent
                                // unchanged.
                                if (!telefon.equals("") && !telefon.equals(null) && telefon.length() == 11 && String.valueOf(telefon.charAt(0)).equals("0")) {
                                    telefon = telefon.substring(1);
                                }
                                if (!Utils.isValidEmail(eposta)) {

                                    publicMethods.showMessageBox(Uye_Ol_Activity.this, "Lütfen geçerli bir e-mail adresi giriniz.");
                                    return false;
                                } else {
                                    if (!Utils.tcKimlikDogruMu(tc_kimlik_numarası)) {
                                        publicMethods.showMessageBox(Uye_Ol_Activity.this, "Lütfen TC kimlik numaranızı doğru giriniz.");
                                        return false;
                                    } else {
                                        if (sifre.length() < 4) {
                                            publicMethods.showMessageBox(ac, "Şifre en az 4 karakter olmalı.");
                                            return false;
                                        } else {
                                            if (!sifre.equals(tekrar_sifre)) {
                                                publicMethods.showMessageBox(ac, "Şifrenizi Hatalı Girdiniz.");
                                                return false;
                                            } else {
                                                if (!check_kisiselveri_kontrolu.isChecked()) {
                                                    publicMethods.showMessageBox(ac, "Lütfen Nova Lojistik Kişisel Verilerin Korunması ve İşlenmesi Politikasını kabul ediniz.");
                                                    return false;
                                                } else {
                                                    if (!check_uyelik_onay.isChecked()) {
                                                        publicMethods.showMessageBox(ac, "Lütfen kullanıcı koşulları sözleşmesini kabul ediniz.");
                                                        return false;
                                                    } else {
                                                        // Shows the blocking dialog first; the id 4 branch
                                                        // of onResult dismisses it.
                                                        pDialog.show();
                                                        String post = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YKK&ad=" + adi + "&soyad=" + soyadi + "&cepTelefonu=" + telefon + "&tcKimlikNo=" + tc_kimlik_numarası + "&adres=" + adres + "&adresil=" + il + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod + "&sifre=" + sifre + "&email=" + eposta + "&aktif=evet";
                                                        post = post.replace(" ", "%20");
                                                        // The free-text fields (name, surname, address,
                                                        // address title, password, e-mail, door number) are
                                                        // passed through Uri.encode. The phone, identity
                                                        // number, province text and selected codes are
                                                        // appended as they are, and each checkbox is sent as
                                                        // 1 or 0.
                                                        post = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YKK&ad=" + Uri.encode(adi) + "&soyad=" + Uri.encode(soyadi) + "&cepTelefonu=" + telefon + "&tcKimlikNo=" + tc_kimlik_numarası + "&adres=" + Uri.encode(adres) + "&adresil=" + il + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresisim=" + Uri.encode(adres_baslıgı) + "&adresilcekod=" + ilce_kod + "&sifre=" + Uri.encode(sifre) + "&email=" + Uri.encode(eposta) + "&aktif=evet" + "&accKod="+SMS_SIFRESI
                                                                +"&bilgieposta="+(check_eposta_yolu.isChecked()?"1":"0")+"&bilgisms="+(check_sms_bilgilendirme.isChecked()?"1":"0")
                                                                +"&bilgikisiselveri="+(check_kisiselveri_kontrolu.isChecked()?"1":"0")+"&bilgiuyelikonay="+(check_uyelik_onay.isChecked()?"1":"0")+
                                                                "&kapino=" + Uri.encode(edt_kapı_no.getText().toString());
                                                        // Turns any space left in the unencoded parts, such
                                                        // as a province name, into %20 so the URL stays a
                                                        // single token.
                                                        post = post.replace(" ", "%20");
                                                        // Creates a request with id 4 and sets this activity
                                                        // as its result listener; the reply is handled in
                                                        // the response 4 branch of onResult.
                                                        new GetInformation(ac, post, 4).IServiceResult_i = Uye_Ol_Activity.this;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            publicMethods.showMessageBox(ac, "Lütfen Bütün Alanları Eksiksiz Doldurun.");
                            return false;
                        }
                        return true;
                    }

                    return false;
                }
            });
            // By normal CheckBox behaviour the click toggles the box before this listener runs, so
            // the user both changes the consent state and is sent to the agreement page in a
            // browser.
            check_uyelik_onay.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent =new Intent(Intent.ACTION_VIEW , Uri.parse("http://service.nova-lojistik.example/mobilweb/sozlesme.html"));
                   startActivity(intent);
               }
            });

            // Picking a province clears the district text because the district list depends on the
            // province; processFinish clears ilceler and reloads it after the pick.
            il.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    il_ilce_bilgisi = "il";
                    ilce.setText("");
                    Search_Activity searc = new Search_Activity(Uye_Ol_Activity.this, sehirler, il_ilce_bilgisi);
                    searc.delegate = Uye_Ol_Activity.this;
                    searc.show();
                }
            });
            // The district search shows ilceler, which stays empty until a province has been
            // picked and the id 2 response has filled it.
            ilce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    il_ilce_bilgisi = "ilce";
                    Search_Activity searc = new Search_Activity(Uye_Ol_Activity.this, ilceler, il_ilce_bilgisi);
                    searc.delegate = Uye_Ol_Activity.this;
                    searc.show();
                }
            });
        } else {
            // Without a connection the method returns here, so no listeners are installed and no
            // data is requested.
            publicMethods.showToast(this, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
            return;
        }
        // Requests the province list with ptype=1; the id 1 branch of onResult fills sehirler and
        // sehir_kodları and dismisses the dialog.
        pDialog.show();
        String post = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=1";
        new GetInformation(ac, post, 1).IServiceResult_i = Uye_Ol_Activity.this;
    }

    /**
     * Back always returns to MainActivity and finishes this screen, so it is not left on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        Intent myintent = new Intent(Uye_Ol_Activity.this, MainActivity.class);
        startActivity(myintent);
        finish();
    }

    /**
     * Takes a View so it can be used as a click handler. It makes the SMS code locally, keeps it
     * in sms_kod for the later comparison in UyeOl and sends it with the typed phone number as
     * request 7.
     */
    public void SMS(View V) {
        if (!edt_cep_telefonu.getText().toString().equals(null) && !edt_cep_telefonu.getText().toString().equals("")) {
            if (!Utils.isValidMobile(edt_cep_telefonu.getText().toString())) {
                publicMethods.showMessageBox(this, "Lütfen geçerli bir cep telefonu giriniz.");
            } else {
                sms_kod = Utils.SmsKodUret();
                pDialog.show();
                // The phone number goes into the URL exactly as typed, without removing spaces or
                // the leading zero as the registration paths do.
                String post = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=SDK&sdk=" + sms_kod + "&ceptel=" + edt_cep_telefonu.getText().toString();
                new GetInformation(ac, post, 7).IServiceResult_i = Uye_Ol_Activity.this;
            }
        } else {
            publicMethods.showMessageBox(this, "Lütfen önce telefon numaranızı giriniz");
        }
    }

    /**
     * Reads the DATA column for the URI to get a file path. Any failure, including a null cursor
     * or a missing column, falls back to the URI's own path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return contentUri.getPath();
        }
    }

    /**
     * Only successful results with data are handled. Any exception not caught by an inner block,
     * such as a null cursor or bitmap, is printed and the picture stays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                try {
                    // Gallery branch: resolves the file path through the content resolver, scales
                    // the image and reads its EXIF orientation from the file.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                    // Scales to exactly 300x300 pixels, ignoring the aspect ratio; only the
                    // rotated branches below display this scaled copy.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, 300, 300, false);
                    ExifInterface exif = new ExifInterface(picturePath);
                    int exif_ = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // The raw EXIF orientation and the resim_yatık_mı flag are kept in
                    // publicMethods; the flag is later saved next to the image path on successful
                    // login.
                    publicMethods.exif = exif_;
                    // A 270 tag is turned -90 degrees. The other rotated tags, 90 and 180, both
                    // take the +90 branch.
                    if (exif_ == ExifInterface.ORIENTATION_ROTATE_90 || exif_ == ExifInterface.ORIENTATION_ROTATE_180 || exif_ == ExifInterface.ORIENTATION_ROTATE_270) {
                        Matrix matrix = new Matrix();
                        if (exif_ == ExifInterface.ORIENTATION_ROTATE_270) {
                            matrix.postRotate(-90);
                            Bitmap rotatedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotatedBitmap);
                            publicMethods.resim_yatık_mı = true;
                            path = picturePath;
                        } else {
                            matrix.postRotate(90);
                            Bitmap rotatedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotatedBitmap);
                            publicMethods.resim_yatık_mı = true;
                            path = picturePath;
                        }
                    } else {
                        // With a normal orientation, the full file is decoded again and shown
                        // instead of the 300x300 copy.
                        profil_resmi.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                        publicMethods.resim_yatık_mı = false;
                        path = picturePath;
                    }
                } catch (IOException ex) {
                    publicMethods.showMessageBox(this, "Fotoğraf yüklenirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }
            } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && null != data) {
                Bitmap b = (Bitmap) data.getExtras().get("data");
                String picturePath = getRealPathFromURI(data.getData());
                ExifInterface exif = new ExifInterface(picturePath);
                int exif_ = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                publicMethods.exif = exif_;
                if (exif_ == ExifInterface.ORIENTATION_ROTATE_90 || exif_ == ExifInterface.ORIENTATION_ROTATE_180 || exif_ == ExifInterface.ORIENTATION_ROTATE_270) {
                    Matrix matrix = new Matrix();
                    if (exif_ == ExifInterface.ORIENTATION_ROTATE_270) {
                        matrix.postRotate(-90);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                        profil_resmi.setImageBitmap(rotatedBitmap);
                        publicMethods.resim_yatık_mı = true;
                        path = picturePath;
                    } else {
                        matrix.postRotate(90);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                        profil_resmi.setImageBitmap(rotatedBitmap);
                        publicMethods.resim_yatık_mı = true;
                        path = picturePath;
                    }
                } else {
                    profil_resmi.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    publicMethods.resim_yatık_mı = false;
                    path = picturePath;
                }
                // Repeats the path assignment already made in every branch above, so path always
                // ends up as the camera URI's resolved path.
                path = picturePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Checks run in a fixed order and stop at the
     * first failure with a message: all fields filled, phone length, phone prefix, e-mail,
     * identity number, password length and match, SMS code, then the two required consents. A
     * request is sent only when all of them pass.
     */
    public void UyeOl(View V) {
        String adi = edt_ad.getText().toString().trim();
        String soyadi = edt_soyad.getText().toString().replaceAll(" ", "");
        String telefon = edt_cep_telefonu.getText().toString().replaceAll(" ", "");
        String tc_kimlik_numarası = edt_tc_kimlik_numarası.getText().toString().replaceAll(" ", "");
        String il = this.il.getText().toString().replaceAll(" ", "");
        String ilce = this.ilce.getText().toString().replaceAll(" ", "");
        String adres = edt_adres.getText().toString();
        String sifre = edt_sifrem.getText().toString().replaceAll(" ", "");
        String tekrar_sifre = edt_sifre_tekrar.getText().toString();
        String eposta = edt_email.getText().toString().replaceAll(" ", "");
        String adres_baslıgı = edt_adres_basligi.getText().toString();

        String SMS_SIFRESI = edt_sms_sifresi.getText().toString();

        if (!adi.equals("") && !adi.equals(null) && !soyadi.equals("") && !soyadi.equals(null) && !telefon.equals("") && !telefon.equals(null) && !tc_kimlik_numarası.equals("") && !tc_kimlik_numarası.equals("") && !adres.equals("") && !adres.equals(null) && !il.equals("") && !il.equals("") && !ilce.equals("") && !ilce.equals(null) && !sifre.equals("") && !sifre.equals(null) && !tekrar_sifre.equals("") && !tekrar_sifre.equals(null) && !eposta.equals("") && !eposta.equals(null)) {
            // Only 10- or 11-digit numbers (spaces removed) get past this check.
            if (!telefon.equals("") && !telefon.equals(null) && telefon.length() != 10 && telefon.length() != 11) {
                publicMethods.showMessageBox(this, "Lütfen geçerli bir cep telefonu giriniz");
            } else {
                // An 11-digit number must start with 0 and, after the 0 is removed, with 5. For
                // example "05xxxxxxxxx" passes, while "01xxxxxxxxx" is rejected. A 10-digit number
                // is not checked for its first digit.
                if (!telefon.equals("") && !telefon.equals(null) && telefon.length() == 11) {
                    if (!String.valueOf(telefon.charAt(0)).equals("0")) {
                        publicMethods.showMessageBox(this, "Lütfen geçerli bir telefon numarası giriniz.");
                        return;
                    } else {
                        telefon = telefon.substring(1);
                        if (!String.valueOf(telefon.charAt(0)).equals("5")) {
                            publicMethods.showMessageBox(this, "Lütfen geçerli bir telefon numarası giriniz.");
                            return;
                        }
                    }
                }
                if (!Utils.isValidEmail(eposta)) {
                    publicMethods.showMessageBox(this, "Lütfen geçerli bir e-mail adresi giriniz.");
                    return;
                }
                // A failed identity number check shows a message, and the else chain then skips
                // all later checks and the request.
                if (!Utils.tcKimlikDogruMu(tc_kimlik_numarası)) {
                    publicMethods.showMessageBox(this, "Lütfen TC kimlik numaranızı doğru giriniz.");
                } else {
                    // The password must have at least 4 characters after spaces are removed, and
                    // it must equal the repeat field, which is compared as typed, spaces included.
                    if (sifre.length() < 4) {
                        publicMethods.showMessageBox(ac, "Şifre en az 4 karakter olmalı.");

                    } else if (!sifre.equals(tekrar_sifre)) {
                        publicMethods.showMessageBox(ac, "Şifrenizi Hatalı Girdiniz.");
                    } else if (SMS_SIFRESI.length() > 0 && !SMS_SIFRESI.equals(sms_kod)) {
                        publicMethods.showMessageBox(ac, "SMS şifresi alanını yanlış girdiniz.Lütfen tekrar deneyiniz.");
                    } else if (!check_kisiselveri_kontrolu.isChecked()) {
                        publicMethods.showMessageBox(ac, "Lütfen Nova Lojistik Kişisel Verilerin Korunması ve İşlenmesi Politikasını kabul ediniz.");
                    } else if (!check_uyelik_onay.isChecked()) {
                        publicMethods.showMessageBox(ac, "Lütfen kullanıcı koşulları sözleşmesini kabul ediniz.");
                    } else {
                        pDialog.show();
                        String post = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YKK&ad=" + adi + "&soyad=" + soyadi + "&cepTelefonu=" + telefon + "&tcKimlikNo=" + tc_kimlik_numarası + "&adres=" + adres + "&adresil=" + il + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresilcekod=" + ilce_kod + "&sifre=" + sifre + "&email=" + eposta + "&aktif=evet";
                        post = post.replace(" ", "%20");

                        // bilgiuyelikonay is sent as a fixed 1 because this point is reached only
                        // when the membership checkbox is checked; the other checkbox states are
                        // read live.
                        post = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YKK&ad=" + Uri.encode(adi) + "&soyad=" + Uri.encode(soyadi) + "&cepTelefonu=" + telefon + "&tcKimlikNo=" + tc_kimlik_numarası + "&adres=" + Uri.encode(adres) + "&adresil=" + il + "&adresilce=" + secilen_ilce + "&adressemt=" + secilen_semt + "&adresilkod=" + il_kodu + "&adresisim=" + Uri.encode(adres_baslıgı) + "&adresilcekod=" + ilce_kod + "&sifre=" + Uri.encode(sifre) + "&email=" + Uri.encode(eposta) + "&aktif=evet" + "&accKod=" + SMS_SIFRESI +
                                "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=1" +
                                "&kapino=" + Uri.encode(edt_kapı_no.getText().toString());
                        // replaceAll with a plain space pattern has the same effect as replace
                        // here: every space left in the URL becomes %20.
                        post = post.replaceAll(" ", "%20");
                        new GetInformation(ac, post, 4).IServiceResult_i = Uye_Ol_Activity.this;
                    }
                }
            }
        } else {
            publicMethods.showMessageBox(ac, "Lütfen Bütün Alanları Eksiksiz Doldurun.");
        }
    }

    /**
     * Logs in with the e-mail as the user name and the typed password, both URL-encoded, plus the
     * fixed ip. The result comes back as id 6.
     */
    public void login() {
        String giris_kontrolu = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YKG&kullaniciAdi=" + Uri.encode(edt_email.getText().toString()) + "&sifre=" + Uri.encode(edt_sifrem.getText().toString()) + "&ip=" + ip;
        giris_kontrolu = giris_kontrolu.replace(" ", "%20");
        new GetInformation(ac, giris_kontrolu, 6).IServiceResult_i = Uye_Ol_Activity.this;
    }

    /**
     * Routes every service reply by the request id. A result equal to the connection-error string
     * only shows a message. An empty result and any exception thrown while parsing each dismiss
     * the dialog and show a generic error, so a malformed reply never leaves the dialog open.
     */
    @Override
    public void onResult(String result, int response) {

        int giris_durumu = 0;
        if (result.equals("bağlantı_hatası")) {
            pDialog.dismiss();
            publicMethods.showMessageBox(ac, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        } else {
            try {
                if (!result.equals("") && !result.equals(null)) {
                    // Id 1 has its own if; the else-if chain below starts at id 2, and a reply
                    // with id 1 does not match any of those tests.
                    if (response == 1) {
                        jsonarray_iller = new JSONArray(result);

                        // Each element adds its name and code to the two parallel lists at the
                        // same index; the lists are appended to, not replaced.
                        for (int i = 0; i < jsonarray_iller.length(); i++) {
                            JSONObject jsonobject = jsonarray_iller.getJSONObject(i);
                            String CH_IL_AD = jsonobject.optString("CH_IL_AD");
                            String CD_IL_KOD = jsonobject.optString("CD_IL_KOD");
                            sehirler.add(CH_IL_AD);
                            sehir_kodları.add(CD_IL_KOD);
                        }
                        pDialog.dismiss();
                    }


                    if (response == 2) {
                        // Re-enables the district view and appends each entry's CH_SEMT to
                        // ilceler, the list the district search shows. processFinish clears
                        // ilceler before requesting this list.
                        ilce.setEnabled(true);
                        jsonarray_ilceler = new JSONArray(result);
                        for (int i = 0; i < jsonarray_ilceler.length(); i++) {
                            JSONObject jsonobject = jsonarray_ilceler.getJSONObject(i);
                            String CH_ILCE_AD = jsonobject.optString("CH_ILCE_AD");
                            String CD_ILCE_KOD = jsonobject.optString("CD_ILCE_KOD");
                            String CH_SEMT = jsonobject.optString("CH_SEMT");
                            ilceler.add(CH_SEMT);
                            ilce_kodları.add(CD_ILCE_KOD);

                        }

                        pDialog.dismiss();

                    } else if (response == 3) {
                        jsonarray_semtler = new JSONArray(result);

                        for (int i = 0; i < jsonarray_semtler.length(); i++) {
                            JSONObject jsonobject = jsonarray_semtler.getJSONObject(i);
                            String CH_SEMT = jsonobject.optString("CH_SEMT");

                            String CD_ILCE_KOD = jsonobject.optString("CD_ILCE_KOD");
                            semtler.add(CH_SEMT);
                            ilce_kodları.add(CD_ILCE_KOD);
                        }
                        pDialog.dismiss();
                    } else if (response == 4) {
                        // Reads durumKodu and durumMesaj from the first element. If the top-level
                        // code is empty, the code is taken from the first element of the nested
                        // "YKK" array, while the message keeps the top-level value.
                        JSONArray array = new JSONArray(result);
                        JSONObject object_ = array.getJSONObject(0);
                        kod = object_.optString("durumKodu");
                        durum_mesaj = object_.optString("durumMesaj");
                        if (kod.equals("") && (kod == "" || kod == null)) {
                            JSONArray array_ = object_.getJSONArray("YKK");
                            JSONObject object = array_.getJSONObject(0);
                            kod = object.optString("durumKodu");
                        }
                        // Codes 108 and 109 are handled here with a message box only; the matching
                        // cases in the switch below are never reached.
                        if (kod.equals("108") || kod.equals("109")) {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(this, durum_mesaj);
                        } else {
                            // Codes 100, 102, 103 and 110 continue into login(), and all but 100
                            // first show the message as a toast. Codes 105 to 107, 111 and 112
                            // only show the message. Any other code does nothing beyond the steps
                            // after the switch.
                            switch (kod) {
                                case "100":
                                    login();
                                    break;
                                case "102":
                                    publicMethods.showToast(this, durum_mesaj);
                                    login();
                                    break;
                                case "103":
                                    publicMethods.showToast(this, durum_mesaj);
                                    login();
                                    break;
                                case "105":
                                    publicMethods.showMessageBox(this, durum_mesaj);
                                    break;
                                case "106":
                                    publicMethods.showMessageBox(this, durum_mesaj);
                                    break;
                                case "107":
                                    publicMethods.showMessageBox(this, durum_mesaj);
                                    break;
                                case "108":
                                    publicMethods.showToast(this, durum_mesaj);
                                    login();
                                    break;
                                case "109":
                                    publicMethods.showToast(this, durum_mesaj);
                                    login();
                                    break;
                                case "110":
                                    publicMethods.showToast(this, durum_mesaj);
                                    login();
                                    break;
                                case "111":
                                    publicMethods.showMessageBox(this, durum_mesaj);
                                    break;
                                case "112":
                                    publicMethods.showMessageBox(this, durum_mesaj);
                                    break;
                            }


                            // For every code that reaches the switch, the dialog is dismissed and
                            // the picture path is copied to publicMethods.kullanıcı_resim, where a
                            // successful login later reads it for the "resim" preference.
                            pDialog.dismiss();
                            publicMethods.kullanıcı_resim = path;

                        }
                    } else if (response == 5) {
                        // Reads the first entry of the "Koordinatlar" array. A missing array shows
                        // a message instead of the map.
                        JSONArray array = new JSONArray(result);
                        JSONObject object_ = array.getJSONObject(0);
                        JSONArray koordinat = object_.optJSONArray("Koordinatlar");
                        if (koordinat == null) {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(this, "Konum Bilgileri Alınamadı.");
                        } else {
                            object_ = koordinat.getJSONObject(0);
                            String latitude = object_.optString("LATITUDE");
                            String longtitude = object_.optString("LONGITUDE");
                            // Values may use a comma as the decimal separator, so "41,0082"
                            // becomes 41.0082. A value that cannot be parsed, such as an empty
                            // string, throws and ends in the generic error of the outer catch.
                            Double lat = Double.parseDouble(latitude.replace(",", "."));
                            Double longt = Double.parseDouble(longtitude.replace(",", "."));
                            pDialog.dismiss();

                            DialogHaritadaGoster d = new DialogHaritadaGoster(this, lat, longt, "");
                            d.show();
                        }
                    } else if (response == 6) {
                        // The status comes from the first element of "YKG", and the user fields
                        // from the first element of "Table1". If neither array is present, the
                        // status is read from the top-level object.
                        JSONArray array = new JSONArray(result);
                        JSONObject object = array.getJSONObject(0);

                        JSONArray YKG = object.optJSONArray("YKG");
                        JSONArray Table1 = object.optJSONArray("Table1");
                        if (YKG != null) {
                            JSONObject object1 = YKG.optJSONObject(0);
                            durumKodu = object1.optString("durumKodu");
                        }
                        if (Table1 != null) {
                            JSONObject object1 = Table1.optJSONObject(0);
                            publicMethods.kullanıcı_adı = object1.optString("CH_ADI");
                            publicMethods.kullanıcı_soyadı = object1.optString("CH_SOYADI");
                            publicMethods.kullanıcı_telefon = object1.optString("CH_CEP_TELEFON");
                            publicMethods.kullanıcı_id = object1.optString("SQ_INT_MUS_NO");
                            publicMethods.kullanıcı_e_mail = object1.optString("CH_EMAIL");
                            // The password is not in the reply; the typed one is kept in
                            // publicMethods and stored in the preferences below.
                            publicMethods.kullanıcı_sifre = edt_sifrem.getText().toString();
                            publicMethods.kullanıcı_tc_kimlik = object1.optString("TC_KIMLIK_NO");
                        }
                        if (YKG == null && Table1 == null) {
                            durumKodu = object.optString("durumKodu");
                        }
                        // Maps status 120 to 123 onto 0 to 3. Any other value stays -1 and ends in
                        // the default error message.
                        giris_durumu = -1;
                        switch (durumKodu) {
                            case "120":
                                giris_durumu = 0;
                                break;
                            case "121":
                                giris_durumu = 1;
                                break;
                            case "122":
                                giris_durumu = 2;
                                break;
                            case "123":
                                giris_durumu = 3;
                                break;
                        }
                        switch (giris_durumu) {
                            case 0:
                                // On success the login flag and the user fields are written to the
                                // default SharedPreferences with commit, which writes
                                // synchronously, before loginOl starts MainActivity.
                                publicMethods.kullanıcı_login_oldu_Mu = true;
                                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                editor = preferences.edit();
                                editor.putString("isim", publicMethods.kullanıcı_adı);
                                editor.putString("soyadı", publicMethods.kullanıcı_soyadı);
                                editor.putString("telefon", publicMethods.kullanıcı_telefon);
                                editor.putString("kullanıcı_id", publicMethods.kullanıcı_id);
                                editor.putString("e_mail", publicMethods.kullanıcı_e_mail);
                                editor.putString("sifre", edt_sifrem.getText().toString());
                                editor.putBoolean("login", publicMethods.kullanıcı_login_oldu_Mu);
                                editor.putString("resim", publicMethods.kullanıcı_resim);
                                editor.putString("tc_kimlik", publicMethods.kullanıcı_tc_kimlik);
                                editor.putBoolean("resim_yatık_mı", publicMethods.resim_yatık_mı);
                                editor.commit();
                                loginOl();
                                break;
                            case 1:
                                publicMethods.showMessageBox(this, "Kullanıcı bilgileri sistemde bulunamadı.");
                                pDialog.dismiss();
                                break;
                            case 2:
                                publicMethods.showMessageBox(this, "Birden fazla yanlış denemeden dolayı kullanıcı bloke edildi.");
                                pDialog.dismiss();
                                break;
                            case 3:
                                publicMethods.showMessageBox(this, "Bilgiler sorgulanırken bir hata oluştu.");
                                pDialog.dismiss();
                                break;
                            default:
                                publicMethods.showMessageBox(this, "Bilgiler sorgulanırken bir hata oluştu.");
                                pDialog.dismiss();
                                break;
                        }
                        pDialog.dismiss();
                    } else if (response == 7) {
                        //SMS
                        try {
                            // The SMS reply has its own try, so a parse failure shows the
                            // SMS-specific message instead of the generic one. Codes 900, 910 and
                            // 920 show the server's message; anything else shows the local retry
                            // message.
                            JSONArray array = new JSONArray(result);
                            JSONObject object = array.getJSONObject(0);
                            kod = object.optString("durumKodu");
                            String mesaj = object.optString("durumMesaj");

                            pDialog.dismiss();
                            if (kod.equals("900")) {
                                publicMethods.showMessageBox(this, mesaj);
                            } else if (kod.equals("910")) {
                                publicMethods.showMessageBox(this, mesaj);
                            } else if (kod.equals("920")) {
                                publicMethods.showMessageBox(this, mesaj);
                            } else {
                                publicMethods.showMessageBox(this, "SMS gönderilirken bir hata oluştu. Lütfen tekrar deneyiniz");
                            }
                        } catch (Exception e) {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(this, "SMS gönderilirken bir hata oluştu. Lütfen tekrar deneyiniz");
                        }
                    }
                } else

                {
                    pDialog.dismiss();
                    publicMethods.showMessageBox(this, "Bağlantı kurulurken bir hata oluştu.Lütfen tekrar deneyiniz");
                }
            } catch (Exception ex) {
                pDialog.dismiss();
                publicMethods.showMessageBox(this, "Bağlantı kurulurken bir hata oluştu.Lütfen tekrar deneyiniz");
            }
        }
    }

    /**
     * Passes kod, the last stored status code, to MainActivity as the "Durum_Kodu" extra and
     * finishes this screen.
     */
    public void loginOl() {
        Intent intent = new Intent(Uye_Ol_Activity.this, MainActivity.class);
        intent.putExtra("Durum_Kodu", kod);
        startActivity(intent);
        finish();
    }


    /**
     * Takes a View so it can serve as a click handler. It needs the address, province and district
     * texts, joins them with spaces, turns only the spaces into %20 and sends the result as
     * request 5; the reply opens the map dialog.
     */
    public void Haritada_Goster(View V) {
        if (!edt_adres.getText().toString().equals(null) && !edt_adres.getText().toString().equals("") && !il.getText().toString().equals("") && !il.getText().toString().equals(null) && !ilce.getText().toString().equals("") && !ilce.getText().toString().equals(null)) {
            pDialog.show();
            String rawAdres = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=YS&rawadres=" + edt_adres.getText().toString() + " " + il.getText().toString() + " " + ilce.getText().toString();
            rawAdres = rawAdres.replace(" ", "%20");
            new GetInformation(ac, rawAdres, 5).IServiceResult_i = Uye_Ol_Activity.this;
        } else {
            publicMethods.showMessageBox(this, "Önce Adres Bilgilerini Girmeniz Gerekmektedir..");
        }
    }

    /**
     * Receives the search dialog's pick: "Gelen" holds the chosen text and "il_ilce" says which
     * list it came from, matching the il_ilce_bilgisi value passed when the search was opened.
     */
    @Override
    public void processFinish(JSONObject jsonObject) {
        String geldi = jsonObject.optString("Gelen");
        if (jsonObject.optString("il_ilce").equals("il")) {
            // A new province makes the old district list stale, so it is cleared before the new
            // one is requested.
            ilceler.clear();
            il.setText(geldi);

            // Scans the kept province array for an exact name match to find its code. If nothing
            // matches, il_kodu keeps its previous value, and a JSONException skips only that
            // element.
            for (int i = 0; i < jsonarray_iller.length(); i++) {
                try {
                    JSONObject jsonobject = jsonarray_iller.getJSONObject(i);
                    String il_adi = jsonobject.optString("CH_IL_AD").toString();
                    if (il_adi.equals(geldi)) {
                        il_kodu = jsonobject.optString("CD_IL_KOD").toString();
                    }
                } catch (JSONException e) {
                }

            }
            pDialog.show();
            // Requests the dependent list with ptype=4 and the chosen province code; the reply
            // comes back as id 2.
            String post = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=IISG&ptype=4&vil=" + il_kodu;
            new GetInformation(ac, post, 2).IServiceResult_i = Uye_Ol_Activity.this;
        } else if (jsonObject.optString("il_ilce").equals("ilce")) {
            ilce.setText(geldi);
            // Matches the pick against CH_SEMT, the same field shown in the district list, and
            // takes RF_ILCE_KOD, CH_ILCE_AD and CH_SEMT from the matching entry. A JSONException
            // stops the scan with a message.
            for (int i = 0; i < jsonarray_ilceler.length(); i++) {
                try {
                    JSONObject jsonobject = jsonarray_ilceler.getJSONObject(i);
                    String CH_SEMT = jsonobject.optString("CH_SEMT").toString();
                    if (CH_SEMT.equals(geldi)) {
                        ilce_kod = jsonobject.optString("RF_ILCE_KOD").toString(); //semtin ilçe kodunu alıyor
                        secilen_ilce = jsonobject.optString("CH_ILCE_AD").toString();
                        secilen_semt = jsonobject.optString("CH_SEMT").toString();
                    }

                } catch (JSONException e) {
                    publicMethods.showMessageBox(this, "Bir hata oluştu. Lütfen tekrar deneyiniz..");
                    return;
                }
            }
        }
    }
    /**
     * Called by the photo-source dialog: true opens the gallery picker and false opens the camera,
     * each with its own request code, so onActivityResult can tell the two results apart.
     */
    @Override
    public void Sonuc(Boolean result) {
        if(result)
        {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        }
        else
        {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }
}
