/*
 * Lets a signed-in user edit their profile (name, surname, phone, e-mail, identity number,
 * password, consent boxes and photo) and manage up to three sender and three receiver address
 * slots on one scrolling screen. onCreate binds and styles the views, wires every listener and
 * sends the first service requests. Responses come back through onResult, which switches on the
 * request id given to GetInformation. Address dialogs report back through processFinish, and the
 * photo dialog reports back through Sonuc, which starts the camera or gallery whose result
 * onActivityResult handles. Shared state lives in the per-slot JSON objects, the static user
 * fields on publicMethods and, after a successful save, default SharedPreferences. Some steps need
 * a set order: a delete must record its slot code before its response arrives, and an SMS code
 * must be confirmed with status 900 before Save accepts it.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonIcon;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AdresEkleDialog;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.FotografYukleDialog;
import com.dorlazo.mngsmartapp.common.InterfaceFotograf;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.RoundedImageView;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.kuryeCagir.AdresEkleListeDialog;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.dorlazo.mngsmartapp.common.publicMethods.showMessageBox;
import static com.dorlazo.mngsmartapp.common.publicMethods.showToast;

/**
 * Implements four callbacks: service results (onResult), address-dialog results (processFinish),
 * the photo-source choice (Sonuc) and pull-to-refresh (onRefresh). Each dialog and each
 * GetInformation it creates gets this activity as its delegate, so all results come back to this
 * one instance and its fields.
 */
public class ProfilBilgilerim extends AppCompatActivity implements IServiceResult, AscynResponse, InterfaceFotograf, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the gallery pick that Sonuc(true) starts; onActivityResult compares
     * requestCode against it to choose the gallery branch. It is a static field but not final, so
     * every instance shares it.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the camera capture that Sonuc(false) starts; onActivityResult checks it
     * after the gallery code.
     */
    private static final int CAMERA_REQUEST = 1888;
    private ProgressDialog pDialog;
    EditText profil_ad, profil_soyad, profil_cep_telefonu,
            profil_eMail, profil_yeni_sifre, profil_yeni_sifre_tekrar, edt_tc_kimlik_numarası,
            profil_eski_sifre, profil_sms_sifre;
    ButtonFlat btn_adres_duzenle2, btn_adres_duzenle3, btn_adres_sil2, btn_adres_sil3, alıcı_btn_adres_duzenle, btn_alıcı_adres_sil, btn_alıcı_adres_sil3, btn_alıcı_adres_duzenle2, btn_alıcı_adres_sil2, btn_alıcı_adres_duzenle3, btn_adres_sil,
            btn_adres_duzenle;
    LinearLayout gonderici_adres_1, gonderici_adres_2, gonderici_adres_3, alıcı_adres_1, alıcı_adres_2, alıcı_adres_3, telefon_button, resmi_degistir,
            gonderici_onay_layout_1, gonderici_onay_layout_2, gonderici_onay_layout_3, alici_onay_layout_1, alici_onay_layout_2, alici_onay_layout_3;
    ScrollView scrollView;
    ImageView profil_resmi;
    /**
     * path holds the file path of a photo picked in this session and stays empty until
     * onActivityResult decodes one. The save handler stores it under 'resim' only when it is
     * non-empty, and otherwise keeps the previous picture path. The upper-case fields receive the
     * common address values of the last processFinish call.
     */
    String path = "", Eklenen_Adres, TC_KIMLIK_NO, TX_ADRES, CH_APT_NO, CH_SPINNER, CH_SPINNER_ILCE, SQ_INT_MUS_NO;
    /**
     * Data for the three sender and three receiver slots. Edit buttons pass them to
     * AdresEkleDialog, and delete buttons read the server address number from them. Request 1 and
     * processFinish rebuild them. An object is assigned in the same step that makes its slot
     * visible, so the buttons of a slot read a filled object only while that slot is shown.
     */
    JSONObject gonderici_adres1, gonderici_adres2, gonderici_adres3, alıcı_adres1, alıcı_adres2, alıcı_adres3;
    TextView gonderici_adres_baslıgı_1, alıcı_adres_baslık_1, txt_adres, sube_adi_1, sube_adi_2, sube_adi_3, sube_adi_4, sube_adi_5, sube_adi_6,
            gonderici_adres_baslık_2, txt_adres2, txt_adres3, gonderici_adres_baslık_3, txt_alıcı_adres, alıcı_adres_baslık_2, txt_alıcı_adres2, alıcı_adres_baslık_3,
            txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3, txt_alıcı_adres3;
    /**
     * Slot code of the delete in progress: 1–3 are sender slots and 4–6 are receiver slots.
     * AdresSil sets it only when the user confirms, and the request-2 handler reads it to hide
     * that slot. A second confirmed delete before the first response arrives replaces the code.
     */
    int Ekrandan_kaldır;
    CheckBox check_uyelik_onay, check_eposta_yolu, check_sms_bilgilendirme, check_kisiselveri_kontrolu;
    /**
     * Server address numbers and receiver customer numbers, one of each per slot, copied from the
     * request-1 lists. The un-numbered receiver fields end up holding the values of the last entry
     * processed.
     */
    String sq_alıcı_adres_no_2, sq_alıcı_adres_no_3,
            sq_alıcı_adres_no_1, sq_musteri_adres_no_1, sq_musteri_adres_no_2, sq_musteri_adres_no_3,
            alıcı_adres_numarası, alıcı_musteri_numarası, alıcı_sq_internet_musteri_no_1, alıcı_sq_internet_musteri_no_2, alıcı_sq_internet_musteri_no_3;
    ButtonRectangle sms_sifresi_gonder, btn_gonderici_adres_ekle, btn_gonderici_adres_sec, btn_alıcı_adres_ekle, btn_alıcı_adres_sec, btn_kaydet;
    Dialog_Refresh d;
    /**
     * cep_telefonu is rebuilt from the phone field on every Save. When the input has 11
     * characters, its leading 0 is removed, and the result is what gets sent as ceptelefonu. kod
     * holds the last status code parsed by request 7 or request 11.
     */
    String cep_telefonu = "", kod = "";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    MaterialProgres m;
    /**
     * The last MAL status array and the last sender and receiver lists from the server. Requests
     * 1, 8 and 9 reassign them, and requests 8 and 9 pass the whole list to the selection dialog.
     */
    JSONArray durum_kodu = new JSONArray(), gönderici_adresleri = new JSONArray(), alıcı_adresleri = new JSONArray();
    /**
     * Values from the last processFinish call, copied into slot JSON. sms_kod is the code made on
     * the last valid send click. sms_dogrulama_kodu takes that value only when request 7 returns
     * 900, and Save compares the typed SMS code with it. hangi_adres_silinecek ends up holding the
     * address number of the last entry processed by request 1.
     */
    String adres, il, ilce, mahalle, semt, gönderici_il_kodu, adres_enlem, adres_boylam, adres_basligi,
            kargo_gönderilecek_il_kodu, CD_IL_KOD, CD_ILCE_KOD, SUBE_AD, CH_CEP_TELEFON,gonderici_adres_numarası,
            hangi_adres_silinecek, sms_dogrulama_kodu, sms_kod;
    /**
     * Analytics tracker. It stays null if setup in onCreate throws, and nothing else in this class
     * reads it.
     */
    Tracker t;
    ButtonIcon icon_buton_geri;
    Activity act;
    RoundedImageView image;
    /**
     * One-minute window for the SMS send limit; null means no window is running. The first
     * confirmed send starts it, and onFinish sets it back to null so the next confirmed send
     * starts a new window.
     */
    CountDownTimer sms_gonder_timer;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of confirmed sends in the current window. At 3, the send button refuses further sends
     * until the timer's onFinish resets the count to 0.
     */
    int sms_sifresi_gonder_count = 0;

    /**
     * Builds the screen in this order: bind and style the views, create the two loading dialogs,
     * attach the listeners, show the stored photo, send the address request (id 1) if a connection
     * exists, send the consent request (id 11) without that check, and finally fill the form from
     * publicMethods. Every network result returns through onResult with the id used here.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil_bilgilerim);

        //  CHECKBOXLARIN TANIMLANMASI
        check_eposta_yolu = (CheckBox) findViewById(R.id.check_eposta_yolu);
        check_sms_bilgilendirme = (CheckBox) findViewById(R.id.check_sms_bilgilendirme);
        check_kisiselveri_kontrolu = (CheckBox) findViewById(R.id.check_kisiselveri_kontrolu);
        check_uyelik_onay = (CheckBox) findViewById(R.id.check_uyelik_onay);

        check_uyelik_onay = (CheckBox) findViewById(R.id.check_uyelik_onay);

        /////////  RESİMLERİN TANIMLANMASI
        image = (RoundedImageView) findViewById(R.id.adam);
        profil_resmi = (RoundedImageView) findViewById(R.id.imageView15);
        resmi_degistir = (LinearLayout) findViewById(R.id.resmi_degistir);


        sube_adi_1 = (TextView) findViewById(R.id.sube_adi_1);
        sube_adi_2 = (TextView) findViewById(R.id.sube_adi_2);
        sube_adi_3 = (TextView) findViewById(R.id.sube_adi_3);
        sube_adi_4 = (TextView) findViewById(R.id.sube_adi_4);
        sube_adi_5 = (TextView) findViewById(R.id.sube_adi_5);
        sube_adi_6 = (TextView) findViewById(R.id.sube_adi_6);

        // EDİT TEXT TANIMLANMASI
        edt_tc_kimlik_numarası = (EditText) findViewById(R.id.edt_tc_kimlik_numarası);


        ///LİNEAR LAYOUTLAR
        telefon_button = (LinearLayout) findViewById(R.id.telefon_button);

        // Lollipop ve üzerinde telefon butonu, altında resmi değiştir alanı gösterilir
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resmi_degistir.setVisibility(View.GONE);
            telefon_button.setVisibility(View.VISIBLE);
        } else {
            resmi_degistir.setVisibility(View.VISIBLE);
            telefon_button.setVisibility(View.GONE);
        }


        icon_buton_geri = (ButtonIcon) findViewById(R.id.geri);
        icon_buton_geri.setBackgroundColor(Color.parseColor("#ffffff"));

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        gonderici_adres_1 = (LinearLayout) findViewById(R.id.gonderici_adres_1);
        gonderici_adres_baslıgı_1 = (TextView) findViewById(R.id.gonderici_adres_baslıgı_1);
        txt_adres = (TextView) findViewById(R.id.txt_adres);
        btn_adres_sil = (ButtonFlat) findViewById(R.id.btn_adres_sil);
        btn_adres_duzenle = (ButtonFlat) findViewById(R.id.btn_adres_duzenle);
        gonderici_adres_2 = (LinearLayout) findViewById(R.id.gonderici_adres_2);
        gonderici_adres_baslık_2 = (TextView) findViewById(R.id.gonderici_adres_baslık_2);
        txt_adres2 = (TextView) findViewById(R.id.txt_adres2);
        btn_adres_sil2 = (ButtonFlat) findViewById(R.id.btn_adres_sil2);
        btn_adres_duzenle2 = (ButtonFlat) findViewById(R.id.btn_adres_duzenle2);
        gonderici_adres_3 = (LinearLayout) findViewById(R.id.gonderici_adres_3);
        gonderici_adres_baslık_3 = (TextView) findViewById(R.id.gonderici_adres_baslık_3);
        txt_adres3 = (TextView) findViewById(R.id.txt_adres3);
        btn_adres_sil3 = (ButtonFlat) findViewById(R.id.btn_adres_sil3);
        btn_adres_duzenle3 = (ButtonFlat) findViewById(R.id.btn_adres_duzenle3);
        btn_gonderici_adres_ekle = (ButtonRectangle) findViewById(R.id.btn_gonderici_adres_ekle);
        btn_gonderici_adres_sec = (ButtonRectangle) findViewById(R.id.btn_gonderici_adres_sec);


        alıcı_adres_1 = (LinearLayout) findViewById(R.id.alıcı_adres_1);
        alıcı_adres_baslık_1 = (TextView) findViewById(R.id.alıcı_adres_baslık_1);
        txt_alıcı_adres_isim1 = (TextView) findViewById(R.id.txt_alıcı_adres_isim1);
        txt_alıcı_adres = (TextView) findViewById(R.id.txt_alıcı_adres);
        btn_alıcı_adres_sil = (ButtonFlat) findViewById(R.id.btn_alıcı_adres_sil);
        alıcı_btn_adres_duzenle = (ButtonFlat) findViewById(R.id.alıcı_btn_adres_duzenle);

        alıcı_adres_2 = (LinearLayout) findViewById(R.id.alıcı_adres_2);
        alıcı_adres_baslık_2 = (TextView) findViewById(R.id.alıcı_adres_baslık_2);
        txt_alıcı_adres_isim2 = (TextView) findViewById(R.id.txt_alıcı_adres_isim2);
        txt_alıcı_adres2 = (TextView) findViewById(R.id.txt_alıcı_adres2);
        btn_alıcı_adres_sil2 = (ButtonFlat) findViewById(R.id.btn_alıcı_adres_sil2);
        btn_alıcı_adres_duzenle2 = (ButtonFlat) findViewById(R.id.btn_alıcı_adres_duzenle2);

        alıcı_adres_3 = (LinearLayout) findViewById(R.id.alıcı_adres_3);
        alıcı_adres_baslık_3 = (TextView) findViewById(R.id.alıcı_adres_baslık_3);
        txt_alıcı_adres_isim3 = (TextView) findViewById(R.id.txt_alıcı_adres_isim3);

        txt_alıcı_adres3 = (TextView) findViewById(R.id.txt_alıcı_adres3);
        btn_alıcı_adres_sil3 = (ButtonFlat) findViewById(R.id.btn_alıcı_adres_sil3);
        btn_alıcı_adres_duzenle3 = (ButtonFlat) findViewById(R.id.btn_alıcı_adres_duzenle3);
        btn_alıcı_adres_ekle = (ButtonRectangle) findViewById(R.id.btn_alıcı_adres_ekle);
        btn_alıcı_adres_sec = (ButtonRectangle) findViewById(R.id.btn_alıcı_adres_sec);

        gonderici_onay_layout_1 = (LinearLayout) findViewById(R.id.gonderici_onay_layout_1);
        gonderici_onay_layout_2 = (LinearLayout) findViewById(R.id.gonderici_onay_layout_2);
        gonderici_onay_layout_3 = (LinearLayout) findViewById(R.id.gonderici_onay_layout_3);
        alici_onay_layout_1 = (LinearLayout) findViewById(R.id.alici_onay_layout_1);
        alici_onay_layout_2 = (LinearLayout) findViewById(R.id.alici_onay_layout_2);
        alici_onay_layout_3 = (LinearLayout) findViewById(R.id.alici_onay_layout_3);
        profil_cep_telefonu = (EditText) findViewById(R.id.profil_cep_telefonu);
        profil_eMail = (EditText) findViewById(R.id.profil_eMail);
        profil_eski_sifre = (EditText) findViewById(R.id.profil_eski_sifre);
        profil_yeni_sifre = (EditText) findViewById(R.id.profil_yeni_sifre);
        profil_yeni_sifre_tekrar = (EditText) findViewById(R.id.profil_yeni_sifre_tekrar);
        resmi_degistir = (LinearLayout) findViewById(R.id.resmi_degistir);
        profil_ad = (EditText) findViewById(R.id.profil_ad);
        profil_soyad = (EditText) findViewById(R.id.profil_soyad);
        profil_sms_sifre = (EditText) findViewById(R.id.profil_sms_sifre);
        sms_sifresi_gonder = (ButtonRectangle) findViewById(R.id.sms_sifresi_gonder);

        // The AllCaps filter upper-cases every character typed into name and surname, so the
        // values that a successful save copies into publicMethods and preferences are upper case
        // as well.
        profil_ad.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        profil_soyad.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        btn_gonderici_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_gonderici_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        sms_sifresi_gonder.setRippleSpeed(40);
        sms_sifresi_gonder.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_gonderici_adres_ekle.setRippleSpeed(40);
        btn_gonderici_adres_sec.setRippleSpeed(40);
        btn_alıcı_adres_ekle.setRippleSpeed(40);
        btn_alıcı_adres_sec.setRippleSpeed(40);
        btn_adres_sil.setText("SİL");
        btn_adres_sil.setRippleSpeed(40);
        btn_adres_duzenle.setRippleSpeed(40);
        btn_adres_duzenle.setText("DÜZENLE");
        btn_adres_sil2.setText("SİL");
        btn_adres_sil2.setRippleSpeed(40);
        btn_adres_duzenle2.setRippleSpeed(40);
        btn_adres_duzenle2.setText("DÜZENLE");

        btn_adres_sil3.setText("SİL");
        btn_adres_sil3.setRippleSpeed(40);
        btn_adres_duzenle3.setRippleSpeed(40);
        btn_adres_duzenle3.setText("DÜZENLE");

        alıcı_btn_adres_duzenle.setText("DÜZENLE");
        btn_alıcı_adres_sil.setText("SİL");
        btn_alıcı_adres_sil3.setText("SİL");

        btn_alıcı_adres_sil.setRippleSpeed(40);
        alıcı_btn_adres_duzenle.setRippleSpeed(40);
        btn_alıcı_adres_duzenle2.setRippleSpeed(40);
        btn_alıcı_adres_duzenle3.setRippleSpeed(40);
        btn_alıcı_adres_sil2.setRippleSpeed(40);
        btn_alıcı_adres_sil3.setRippleSpeed(40);

        // d is the dialog shown during pull-to-refresh, and m is the progress dialog shown before
        // most requests. Neither can be cancelled by the user, so each result branch in onResult
        // dismisses the one it expects. The connection-error branch dismisses both and also stops
        // the swipe spinner.
        d = new Dialog_Refresh(ProfilBilgilerim.this);
        d.setCancelable(false);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        m = new MaterialProgres(ProfilBilgilerim.this);
        m.setCancelable(false);
        m.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags underlines the membership text
        // and keeps any flags already set.
        check_uyelik_onay.setPaintFlags(check_uyelik_onay.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Same as onBackPressed: start MainActivity and finish this screen, so back from here
        // always lands on MainActivity.
        icon_buton_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfilBilgilerim.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        /// scrollView a yapışmayı engelleme
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // These settings run inside post(), so they are applied after the layout is attached. A
        // pull of 50 pixels is enough to call onRefresh, and setRefreshing(false) makes sure no
        // spinner shows at start.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setDistanceToTriggerSync(50);
                swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
                swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Pull-to-refresh is enabled only while the ScrollView is at its top (scrollY 0).
        // Otherwise a downward drag while reading the middle of the form would start a refresh
        // instead of scrolling up.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() == 0)
                    swipeRefreshLayout.setEnabled(true);
                else
                    swipeRefreshLayout.setEnabled(false);

            }
        });


        ////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////// ÜYELİK SÖZLEŞMESİNE TIKLANDI /////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////
        check_uyelik_onay.setOnClickListener(new View.OnClickListener() {
            // A tap opens the agreement page in a browser through ACTION_VIEW. The tap also
            // toggles the checkbox, and its state is sent later as bilgiuyelikonay when the
            // profile is saved.
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://service.example/mobilweb/sozlesme.html"));
                startActivity(browserIntent);

            }
        });


        //GA için
        try {
            t = GoogleAnalytics.getInstance(ProfilBilgilerim.this).newTracker(getString(R.string.analytics));
            t.setScreenName("Profil Bilgilerim");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {

        }

        btn_kaydet = (ButtonRectangle) findViewById(R.id.btn_kaydet);

        // act is the Activity reference used by connectivity checks, dialogs and AdresSil. It is
        // set before the first request is built.
        act = this;


        //  RESİM  İÇİN SETLEMELER

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap uygulama_resim = null;
                uygulama_resim = BitmapFactory.decodeFile(publicMethods.kullanıcı_resim);
                if (uygulama_resim != null) {
                    // The picture is scaled to a fixed 300×300 with no filtering, so the aspect
                    // ratio is not kept. Scaling happens before rotation, and a square stays
                    // 300×300 when it is turned.
                    uygulama_resim = Bitmap.createScaledBitmap(uygulama_resim, 300, 300, false);

                    // The orientation flags come from publicMethods, where onActivityResult stored
                    // them when the photo was picked. With the flag set, exif ROTATE_270 turns the
                    // image -90 degrees and every other value turns it +90; without the flag the
                    // image is shown as decoded.
                    if (publicMethods.resim_yatık_mı) {
                        if (publicMethods.exif == ExifInterface.ORIENTATION_ROTATE_270) {

                            Matrix matrix = new Matrix();

                            matrix.postRotate(-90);

                            Bitmap rotatedBitmap = Bitmap.createBitmap(uygulama_resim, 0, 0, uygulama_resim.getWidth(), uygulama_resim.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotatedBitmap);
                        } else {
                            Matrix matrix = new Matrix();

                            matrix.postRotate(90);
                            Bitmap rotatedBitmap = Bitmap.createBitmap(uygulama_resim, 0, 0, uygulama_resim.getWidth(), uygulama_resim.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotatedBitmap);

                        }
                    } else {
                        profil_resmi.setImageBitmap(uygulama_resim);
                    }
                } else {
                    profil_resmi.setImageResource(R.drawable.adam_yuvarlak);
                }
            }
        });


        // Enter or D-pad centre pressed down in the password-repeat field clicks Save. Returning
        // true consumes the event, so no newline or focus change follows. Key-up events and other
        // keys return false and pass through.
        profil_yeni_sifre_tekrar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                    btn_kaydet.performClick();
                    return true;
                }
                return false;

            }
        });

        pDialog = new ProgressDialog(ProfilBilgilerim.this);
        pDialog.setCancelable(false);

        // First address load, with request id 1, handled by the same onResult branch as
        // pull-to-refresh. When there is no connection, only a message is shown and every slot
        // stays hidden.
        if (publicMethods.BaglantiVarMi(act)) {
            m.show();
            final String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id;
            // The id passed as the third argument is the requestId that onResult switches on.
            // Setting IServiceResult_i right after construction makes this activity the receiver
            // of that result.
            GetInformation mal_service_information = new GetInformation(act, url, 1);
            mal_service_information.IServiceResult_i = ProfilBilgilerim.this;

        } else {
            publicMethods.showMessageBox(act, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }


        // Edit opens AdresEkleDialog with slot 1's JSON, the type 'Gönderici', the edit flag true
        // and the slot number '1'. The edited address returns to processFinish, whose 'düzenle'
        // branch refills the slot named by CH_HANGI_ADRES ('1'–'3').
        btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdresEkleDialog dialog = new AdresEkleDialog(act, gonderici_adres1, "Gönderici", true, "1");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();

            }
        });
        // Same as slot 1, with slot 2's JSON and number '2'.
        btn_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdresEkleDialog dialog = new AdresEkleDialog(act, gonderici_adres2, "Gönderici", true, "2");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();

            }
        });
        // Same as slot 1, with slot 3's JSON and number '3'.
        btn_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdresEkleDialog dialog = new AdresEkleDialog(act, gonderici_adres3, "Gönderici", true, "3");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();

            }
        });

        // alıcı listeleri için düzenle listenerları
        alıcı_btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Receiver edits use the type 'Alıcı', so processFinish sends the result to the
                // receiver slots, using the same slot numbers '1'–'3'.
                AdresEkleDialog dialog = new AdresEkleDialog(act, alıcı_adres1, "Alıcı", true, "1");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();

            }
        });
        btn_alıcı_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdresEkleDialog dialog = new AdresEkleDialog(act, alıcı_adres2, "Alıcı", true, "2");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();

            }
        });
        btn_alıcı_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdresEkleDialog dialog = new AdresEkleDialog(act, alıcı_adres3, "Alıcı", true, "3");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();

            }
        });
        ////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////// ADRES SİL  ////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////
        btn_adres_sil.setOnClickListener(new View.OnClickListener() {
            // Delete reads the server address number stored under 'gonderici_adres_numarası' in
            // the slot JSON and passes slot code 1. optString returns an empty string if the key
            // is missing.
            @Override
            public void onClick(View v) {
                String num = gonderici_adres1.optString("gonderici_adres_numarası");
                AdresSil(num, "Gönderici", 1);
            }
        });
        btn_adres_sil2.setOnClickListener(new View.OnClickListener() {
            // Sender slot 2 uses code 2; AdresSil stores the code so that the delete response
            // hides the right slot.
            @Override
            public void onClick(View v) {
                String num = gonderici_adres2.optString("gonderici_adres_numarası");
                AdresSil(num, "Gönderici", 2);
            }
        });
        btn_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = gonderici_adres3.optString("gonderici_adres_numarası");
                AdresSil(num, "Gönderici", 3);
            }
        });
        // Receiver slots use the key 'alıcı_adres_numarası' and the codes 4–6, so one switch in
        // the request-2 handler can hide any of the six slots.
        btn_alıcı_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = alıcı_adres1.optString("alıcı_adres_numarası");
                AdresSil(num, "Alıcı", 4);
            }
        });
        btn_alıcı_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = alıcı_adres2.optString("alıcı_adres_numarası");
                AdresSil(num, "Alıcı", 5);
            }
        });
        btn_alıcı_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = alıcı_adres3.optString("alıcı_adres_numarası");
                AdresSil(num, "Alıcı", 6);
            }
        });


        ////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////// ADRES EKLEMEK İÇİN TIKLANDI /////////////////////
        ///////////////////////////////////////////////////////////////////////////////////
        btn_gonderici_adres_ekle.setOnClickListener(new View.OnClickListener() {
            // The constructor that takes only the type opens an empty add dialog. The new address
            // comes back through processFinish and goes into the first sender slot that is not
            // shown.
            @Override
            public void onClick(View v) {
                AdresEkleDialog dialog = new AdresEkleDialog(act, "Gönderici");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();
            }
        });

        ////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////// ADRES EKLEMEK İÇİN TIKLANDI /////////////////////
        ///////////////////////////////////////////////////////////////////////////////////
        btn_alıcı_adres_ekle.setOnClickListener(new View.OnClickListener() {
            // Add for receivers. The result lands in the first receiver slot that is not shown,
            // and slot 3 is overwritten when all three are visible.
            @Override
            public void onClick(View v) {
                AdresEkleDialog dialog = new AdresEkleDialog(act, "Alıcı");
                dialog.delegate = ProfilBilgilerim.this;
                dialog.show();
            }
        });

        // Sends a verification SMS for the number in the phone field. Checks run in order: the
        // field is not empty, then Utils.isValidMobile, then the send limit. Only after all three
        // does the request go out with id 7.
        sms_sifresi_gonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!profil_cep_telefonu.getText().toString().equals(null) && !profil_cep_telefonu.getText().toString().equals("")) {
                    if (!(Utils.isValidMobile(profil_cep_telefonu.getText().toString()))) {
                        showMessageBox(ProfilBilgilerim.this, "Lütfen geçerli bir cep telefonu giriniz.");
                    } else {
                        // A new code is made on every click that passes the phone checks, even
                        // when the limit message follows. It becomes the accepted code only when
                        // request 7 returns 900.
                        sms_kod = Utils.SmsKodUret();
                        // The count rises only on confirmed sends, so after three of them in one
                        // window the next click ends here. The button is made unclickable, and the
                        // timer's onFinish makes it clickable again.
                        if (sms_sifresi_gonder_count == 3) {
                            showMessageBox(ProfilBilgilerim.this, "Bir dakika içerisinde 3 adet SMS gönderebilirsiniz");
                            sms_sifresi_gonder.setClickable(false);
                        } else {
                            m.show();
                            // The code goes to the service in the sdk parameter, together with the
                            // phone text exactly as typed. The response comes back under request
                            // id 7.
                            final String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=SDK&sdk=" + sms_kod + "&ceptel=" + profil_cep_telefonu.getText().toString();
                            GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url, 7);
                            mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                        }
                    }
                } else {
                    showMessageBox(ProfilBilgilerim.this, "Lütfen önce telefon numaranızı giriniz");
                }

            }
        });

        // Opens the photo-source dialog. Its answer comes back through Sonuc, which starts the
        // camera or the gallery; the picture then arrives in onActivityResult.
        telefon_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FotografYukleDialog f = new FotografYukleDialog(ProfilBilgilerim.this);
                f.delegat = ProfilBilgilerim.this;
                f.show();

            }
        });
        // Forwards the click to telefon_button, so both photo controls share one path even while
        // telefon_button is hidden.
        resmi_degistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                telefon_button.performClick();
            }
        });


        ////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////// PROFİL BİLGİLERİ KAYDETME  /////////////////////
        ///////////////////////////////////////////////////////////////////////////////////
        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Name, surname, e-mail and phone must all be non-empty before anything else is
                // checked. The identity number is then checked by Utils.tcKimlikDogruMu, and the
                // e-mail by Utils.isValidEmail.
                if (profil_ad.getText().toString().equals("") || profil_ad.getText().toString().equals(null)
                        || profil_soyad.getText().toString().equals("") || profil_soyad.getText().toString().equals(null)
                        || profil_eMail.getText().toString().equals("") || profil_eMail.getText().toString().equals(null)
                        || profil_cep_telefonu.getText().toString().equals("") || profil_cep_telefonu.getText().toString().equals(null)
                        ) {

                    showMessageBox(ProfilBilgilerim.this, "Lütfen Ad, Soyad, Cep Telefonu ve E-Mail alanlarını boş bırakmayınız.");


                } else {

                    if (!Utils.tcKimlikDogruMu(edt_tc_kimlik_numarası.getText().toString())) {
                        showMessageBox(ProfilBilgilerim.this, "Lütfen TC kimlik numaranızı doğru giriniz.");
                    } else {

                        // cep_telefonu is read again on every attempt and may lose its leading 0
                        // below, so it never keeps a trimmed value from an earlier click.
                        cep_telefonu = profil_cep_telefonu.getText().toString();

                        if (!Utils.isValidEmail(profil_eMail.getText().toString())) {
                            showMessageBox(ProfilBilgilerim.this, "Lütfen geçerli bir e-mail adresi giriniz.");
                        } else {

                            // Phone length rule: only 10 or 11 characters pass, because the field
                            // is already known to be non-empty. Example: '5001234567' has 10 and
                            // goes to the 10-digit branch further down; '500123' has 6 and stops
                            // here.
                            if (!cep_telefonu.equals("") && !cep_telefonu.equals(null) && !(cep_telefonu.length() == 10)
                                    && !(cep_telefonu.length() == 11)) {
                                showMessageBox(ProfilBilgilerim.this, "Lütfen geçerli bir cep telefonu giriniz");
                            } else {
                                // An 11-character number must start with 0 and, once that 0 is
                                // removed, with 5. Example: '05001234567' becomes '5001234567',
                                // which starts with 5, so Save continues; '15001234567' stops at
                                // the first check.
                                if (!cep_telefonu.equals("") && !cep_telefonu.equals(null) && cep_telefonu.length() == 11) {
                                    if (!String.valueOf(cep_telefonu.charAt(0)).equals("0"))
                                        showMessageBox(ProfilBilgilerim.this, "Lütfen geçerli bir telefon numarası giriniz.");
                                    else {

                                        cep_telefonu = cep_telefonu.substring(1);

                                        if (!String.valueOf(cep_telefonu.charAt(0)).equals("5"))
                                            showMessageBox(ProfilBilgilerim.this, "Lütfen geçerli bir telefon numarası giriniz.");
                                        else {
                                            // A password change is optional. When the new-password
                                            // field has text, the old password must equal
                                            // publicMethods.kullanıcı_sifre, the repeat must
                                            // match, and the length must be at least 4.
                                            if (!profil_yeni_sifre.getText().toString().equals("") && !profil_yeni_sifre.getText().toString().equals(null)) {


                                                if (profil_eski_sifre.getText().toString().equals("") || profil_eski_sifre.getText().toString().equals(null))
                                                    showMessageBox(ProfilBilgilerim.this, "Şifrenizi güncellemek için lütfen önce eski şifrenizi giriniz.");
                                                else {
                                                    if (!(profil_eski_sifre.getText().toString().equals(publicMethods.kullanıcı_sifre))) {
                                                        if (!profil_eski_sifre.getText().toString().equals("") && !profil_eski_sifre.getText().toString().equals(null))
                                                            showMessageBox(ProfilBilgilerim.this, "Eski şifrenizi yanlış girdiniz. Lütfen tekrar deneyiniz.");
                                                        else
                                                            showMessageBox(ProfilBilgilerim.this, "Lütfen önce eski şifrenizi giriniz.");

                                                    } else {

                                                        if (!profil_yeni_sifre.getText().toString().equals(profil_yeni_sifre_tekrar.getText().toString()))
                                                            showMessageBox(ProfilBilgilerim.this, "Yeni şifrenizi yanlış girdiniz. Lütfen tekrar deneyiniz.");
                                                        else {
                                                            if (profil_yeni_sifre.getText().toString().length() < 4) {

                                                                showMessageBox(ProfilBilgilerim.this, "Yeni şifreniz 4 karakter olmalıdır. Lütfen tekrar deneyiniz.");
                                                            } else {
                                                                // A phone change is found by comparing the raw field
                                                                // text with publicMethods.kullanıcı_telefon, not the
                                                                // trimmed cep_telefonu. Example: stored '5001234567'
                                                                // and typed '05001234567' count as a change, so the
                                                                // SMS code is required.
                                                                if (!publicMethods.kullanıcı_telefon.equals(profil_cep_telefonu.getText().toString())) {
                                                                    if (profil_sms_sifre.getText().toString().equals("") || profil_sms_sifre.getText().toString().equals(null)) {
                                                                        showMessageBox(ProfilBilgilerim.this, "Cep telefonunuzu değiştirmek için sms doğrulama kodu girmelisiniz.");
                                                                    } else {
                                                                        // The typed code must equal the one confirmed by
                                                                        // request 7. If no SMS was confirmed,
                                                                        // sms_dogrulama_kodu is null, equals returns false,
                                                                        // and the wrong-code message is shown.
                                                                        if (profil_sms_sifre.getText().toString().equals(sms_dogrulama_kodu)) {

                                                                            m.show();

                                                                            // Password, e-mail and both names go through
                                                                            // Uri.encode. Phone, sdk and identity number are
                                                                            // added as they are, and the final replace turns any
                                                                            // remaining space into %20. sifre is sent even when
                                                                            // it is empty.
                                                                            final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                                                    + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                                                    + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno="
                                                                                    + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString() + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                                                            // The four consent boxes are added as 1 or 0: e-mail
                                                                            // info, SMS info, personal data and membership. The
                                                                            // response is handled by the request-10 branch of
                                                                            // onResult.
                                                                            GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                                                            mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                                                        } else {
                                                                            showMessageBox(ProfilBilgilerim.this, "SMS şifrenizi hatalı girdiniz. Lütfen tekrar deneyiniz.");
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Phone unchanged, so the request goes out without
                                                                    // SMS checks; sdk carries whatever the SMS field
                                                                    // holds, possibly an empty string.
                                                                    m.show();

                                                                    final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                                            + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                                            + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno="
                                                                            + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString() + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                                                    GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                                                    mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // No new password was typed, so only the
                                                // phone-change rule applies before the request is
                                                // sent.
                                                if (!publicMethods.kullanıcı_telefon.equals(profil_cep_telefonu.getText().toString())) {
                                                    if (profil_sms_sifre.getText().toString().equals("") || profil_sms_sifre.getText().toString().equals(null)) {
                                                        showMessageBox(ProfilBilgilerim.this, "Cep telefonunuzu değiştirmek için sms doğrulama kodu girmelisiniz.");
                                                    } else {
                                                        if (profil_sms_sifre.getText().toString().equals(sms_dogrulama_kodu)) {

                                                            m.show();

                                                            final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                                    + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                                    + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno="
                                                                    + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString() + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                                            GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                                            mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                                        } else {
                                                            showMessageBox(ProfilBilgilerim.this, "SMS şifrenizi hatalı girdiniz. Lütfen tekrar deneyiniz.");
                                                        }
                                                    }
                                                } else {
                                                    m.show();
                                                    final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                            + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                            + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno="
                                                            + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString() + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                                    GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                                    mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The 10-digit branch skips the 0 and 5 prefix checks and
                                    // sends the number as typed. The password and SMS rules below
                                    // are the same as in the 11-digit branch.
                                    if (!profil_yeni_sifre.getText().toString().equals("") && !profil_yeni_sifre.getText().toString().equals(null)) {


                                        if (profil_eski_sifre.getText().toString().equals("") || profil_eski_sifre.getText().toString().equals(null))
                                            showMessageBox(ProfilBilgilerim.this, "Şifrenizi güncellemek için lütfen önce eski şifrenizi giriniz.");
                                        else {
                                            if (!(profil_eski_sifre.getText().toString().equals(publicMethods.kullanıcı_sifre))) {
                                                if (!profil_eski_sifre.getText().toString().equals("") && !profil_eski_sifre.getText().toString().equals(null))
                                                    showMessageBox(ProfilBilgilerim.this, "Eski şifrenizi yanlış girdiniz. Lütfen tekrar deneyiniz.");
                                                else
                                                    showMessageBox(ProfilBilgilerim.this, "Lütfen önce eski şifrenizi giriniz.");

                                            } else {

                                                if (!profil_yeni_sifre.getText().toString().equals(profil_yeni_sifre_tekrar.getText().toString()))
                                                    showMessageBox(ProfilBilgilerim.this, "Yeni şifrenizi yanlış girdiniz. Lütfen tekrar deneyiniz.");
                                                else {
                                                    if (profil_yeni_sifre.getText().toString().length() < 4) {

                                                        showMessageBox(ProfilBilgilerim.this, "Yeni şifreniz 4 karakter olmalıdır. Lütfen tekrar deneyiniz.");
                                                    } else {
                                                        // As in the 11-digit branch, a phone change needs an
                                                        // SMS code that matches the confirmed one; an
                                                        // unchanged phone goes straight to the request.
                                                        if (!publicMethods.kullanıcı_telefon.equals(profil_cep_telefonu.getText().toString())) {
                                                            if (profil_sms_sifre.getText().toString().equals("") || profil_sms_sifre.getText().toString().equals(null)) {
                                                                showMessageBox(ProfilBilgilerim.this, "Cep telefonunuzu değiştirmek için sms doğrulama kodu girmelisiniz.");
                                                            } else {
                                                                if (profil_sms_sifre.getText().toString().equals(sms_dogrulama_kodu)) {

                                                                    m.show();

                                                                    final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                                            + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                                            + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno="
                                                                            + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString() + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                                                    GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                                                    mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                                                } else {
                                                                    showMessageBox(ProfilBilgilerim.this, "SMS şifrenizi hatalı girdiniz. Lütfen tekrar deneyiniz.");
                                                                }
                                                            }
                                                        } else {
                                                            m.show();

                                                            final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                                    + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                                    + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno="
                                                                    + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString() + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                                            GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                                            mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No password change and a 10-digit number: only the SMS
                                        // rule for a changed phone remains before the request is
                                        // sent.
                                        if (!publicMethods.kullanıcı_telefon.equals(profil_cep_telefonu.getText().toString())) {
                                            if (profil_sms_sifre.getText().toString().equals("") || profil_sms_sifre.getText().toString().equals(null)) {
                                                showMessageBox(ProfilBilgilerim.this, "Cep telefonunuzu değiştirmek için sms doğrulama kodu girmelisiniz.");
                                            } else {
                                                if (profil_sms_sifre.getText().toString().equals(sms_dogrulama_kodu)) {

                                                    m.show();

                                                    final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                            + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                            + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno=" + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString()
                                                            + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                                    GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                                    mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                                } else {
                                                    showMessageBox(ProfilBilgilerim.this, "SMS şifrenizi hatalı girdiniz. Lütfen tekrar deneyiniz.");
                                                }
                                            }
                                        } else {
                                            // Phone unchanged and no password change: the request
                                            // goes out with the profile fields and consent flags
                                            // only, and sifre is empty.
                                            m.show();
                                            final String url = (publicMethods.url + "sifre=" + Uri.encode(profil_yeni_sifre.getText().toString())
                                                    + "&ceptelefonu=" + cep_telefonu + "&mail=" + Uri.encode(profil_eMail.getText().toString()) + "&musterisoyadi=" + Uri.encode(profil_soyad.getText().toString())
                                                    + "&musteriadi=" + Uri.encode(profil_ad.getText().toString()) + "&format=json&service=MPG&token=YOUR_API_TOKEN&intmusno=" + publicMethods.kullanıcı_id + "&sdk=" + profil_sms_sifre.getText().toString()
                                                    + "&kimlikno=" + edt_tc_kimlik_numarası.getText().toString()).replace(" ", "%20");
                                            GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url + "&bilgieposta=" + (check_eposta_yolu.isChecked() ? "1" : "0") + "&bilgisms=" + (check_sms_bilgilendirme.isChecked() ? "1" : "0") + "&bilgikisiselveri=" + (check_kisiselveri_kontrolu.isChecked() ? "1" : "0") + "&bilgiuyelikonay=" + (check_uyelik_onay.isChecked() ? "1" : "0"), 10);
                                            mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        });

        ////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////// ADRES SEÇME İŞLEMİ /////////////////////
        ///////////////////////////////////////////////////////////////////////////////////
        btn_gonderici_adres_sec.setOnClickListener(new View.OnClickListener() {
            // Requests the full address list again (MAL) under id 8, and onResult then opens
            // AdresEkleListeDialog with every sender address, not just the three shown. The
            // request-1 handler makes this button visible only when the list had more than two
            // entries.
            @Override
            public void onClick(View v) {
                if (publicMethods.BaglantiVarMi(act)) {
                    m.show();
                    final String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id;
                    GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url, 8);
                    mal_service_information.IServiceResult_i = ProfilBilgilerim.this;

                } else {
                    publicMethods.showMessageBox(act, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });

        // Same as the sender select, under id 9; the receiver list opens in the dialog, and the
        // choice returns to processFinish as a receiver address.
        btn_alıcı_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicMethods.BaglantiVarMi(act)) {
                    m.show();
                    final String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id;
                    GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url, 9);
                    mal_service_information.IServiceResult_i = ProfilBilgilerim.this;

                } else {
                    publicMethods.showMessageBox(act, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }

        });

        // The consent states are requested with id 11, with no connectivity check. The request-11
        // handler sets the four checkboxes from the reply and ignores any parse failure.
        final String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=KLC&intmusno=" + publicMethods.kullanıcı_id;
        GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, url, 11);
        mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
        // Runs after both requests are created. It hides every slot and both select buttons and
        // fills the form from publicMethods; the password and SMS fields stay empty.
        BaslangıcEkranıHazirla();


    }


    /**
     * Puts the address area back to its empty state: all six slots and both select buttons GONE.
     * Name, surname, phone, e-mail and identity number are copied from publicMethods into the
     * form. Request 1 later makes the filled slots visible.
     */
    public void BaslangıcEkranıHazirla() {

        alıcı_adres_1.setVisibility(View.GONE);
        alıcı_adres_2.setVisibility(View.GONE);
        alıcı_adres_3.setVisibility(View.GONE);
        gonderici_adres_1.setVisibility(View.GONE);
        gonderici_adres_2.setVisibility(View.GONE);
        gonderici_adres_3.setVisibility(View.GONE);
        btn_alıcı_adres_sec.setVisibility(View.GONE);
        btn_gonderici_adres_sec.setVisibility(View.GONE);

        profil_ad.setText(publicMethods.kullanıcı_adı);
        profil_soyad.setText(publicMethods.kullanıcı_soyadı);
        profil_cep_telefonu.setText(publicMethods.kullanıcı_telefon);
        profil_eMail.setText(publicMethods.kullanıcı_e_mail);
        edt_tc_kimlik_numarası.setText(publicMethods.kullanıcı_tc_kimlik);


    }

    /**
     * Enables name, surname, phone, e-mail and both new-password fields. It also makes clickable
     * the photo control, Save, the sender slot 1–2 buttons and every receiver slot button. The
     * identity, old-password and SMS fields are not changed.
     */
    public void HerSeyiEditlenebilirYap() {
        profil_ad.setEnabled(true);
        profil_soyad.setEnabled(true);
        profil_cep_telefonu.setEnabled(true);
        profil_eMail.setEnabled(true);
        profil_yeni_sifre.setEnabled(true);
        profil_yeni_sifre_tekrar.setEnabled(true);
        resmi_degistir.setClickable(true);
        btn_adres_sil.setClickable(true);
        btn_adres_duzenle.setClickable(true);
        btn_adres_sil2.setClickable(true);
        btn_adres_duzenle2.setClickable(true);
        btn_alıcı_adres_sil3.setClickable(true);
        btn_alıcı_adres_duzenle3.setClickable(true);
        btn_alıcı_adres_sil.setClickable(true);
        alıcı_btn_adres_duzenle.setClickable(true);
        btn_alıcı_adres_sil2.setClickable(true);
        btn_alıcı_adres_duzenle2.setClickable(true);
        btn_alıcı_adres_sil3.setClickable(true);
        btn_alıcı_adres_duzenle3.setClickable(true);
        btn_kaydet.setClickable(true);
    }

    /**
     * Joins the street text, the semt field left by the last processFinish call, the district and
     * the province, separated by '/ '. Example: 'A SK', semt 'B', 'C', 'D' gives 'A SK B/ C/ D'.
     * Before any processFinish call, semt is null and shows up as 'null'. The result is also kept
     * in Eklenen_Adres.
     */
    public String AdresFormatla(String caddeSokak, String ilAd, String ilceAd, String aciklama) {


        Eklenen_Adres = caddeSokak + " " + semt + "/ " + ilceAd + "/ " + ilAd;


        return Eklenen_Adres;
    }

    /**
     * Asks for confirmation before deleting a stored address. Only 'Evet' records the slot code,
     * shows the progress dialog and sends the MAS request (id 2) for the given address number.
     * 'Hayır' closes the dialog without sending anything.
     */
    public void AdresSil(final String adres_numarası, String tip, final int hangi_adres) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage("Kayıtlı adres silinecektir. Devam etmek istiyor musunuz?");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Ekrandan_kaldır = hangi_adres;
                m.show();
                String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAS&intmusadresno=" + adres_numarası;
                // Spaces in the address number become %20; no other character is encoded.
                url = url.replace(" ", "%20");
                GetInformation mal_service_information = new GetInformation(act, url, 2);
                mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
            }
        });

        builder.setNegativeButton("Hayır", null);
        builder.show();
    }

    /**
     * Back always starts MainActivity and finishes this screen, rather than returning to whatever
     * screen was underneath.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //////////////////////  KAMERA VE RESİM EKLEME İŞLEMLERİNİN SETLENMESİ /////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                    && null != data) {
                try {

                    // The gallery Uri is turned into a file path through the MediaStore DATA
                    // column, because decodeFile and ExifInterface here both take a path.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Get the cursor
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    // Move to first row
                    cursor.moveToFirst();


                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgDecodableString = cursor.getString(columnIndex);
                    cursor.close();


                    // Scaled to 300×300 without keeping the aspect ratio, the same size onCreate
                    // uses when it reloads the stored picture.
                    Bitmap bitmap =BitmapFactory.decodeFile(imgDecodableString);
                    bitmap=Bitmap.createScaledBitmap(bitmap , 300, 300, false);
                    // The orientation is read from the original file, because the scaled bitmap
                    // has no EXIF data. When the tag is missing, ORIENTATION_NORMAL is returned
                    // and the default case shows the picture unrotated.
                    ExifInterface ei = new ExifInterface(imgDecodableString);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    // Stored in publicMethods so that onCreate can apply the same rotation when it
                    // reloads the picture. The resim_yatık_mı flag set in each case below goes
                    // with it.
                    publicMethods.exif = orientation;
                    // ROTATE_270 dışındaki yatık resimler 90 derece döndürülür
                    switch (orientation) {


                        case ExifInterface.ORIENTATION_ROTATE_90:
                            Matrix matrix = new Matrix();

                            matrix.postRotate(90);
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotatedBitmap);
                            publicMethods.resim_yatık_mı = true;
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix = new Matrix();

                            matrix.postRotate(90);
                            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotatedBitmap);
                            publicMethods.resim_yatık_mı = true;
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix = new Matrix();

                            matrix.postRotate(-90);
                            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotatedBitmap);
                            publicMethods.resim_yatık_mı = true;
                            break;
                        default:
                            profil_resmi.setImageBitmap(bitmap);
                            publicMethods.resim_yatık_mı = false;
                    }
                    // path is set only after the picture has been decoded and shown. The
                    // request-10 success branch saves it as 'resim'.
                    path = imgDecodableString;
                } catch (IOException e) {
                    publicMethods.showMessageBox(this, "Fotoğraf yüklerken hata oluştu. Lütfen tekrar deneyiniz.");
                }
            } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                String imgDecodableString = getRealPathFromURI(data.getData());
                ExifInterface ei = new ExifInterface(imgDecodableString);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                publicMethods.exif = orientation;
                switch (orientation) {


                    case ExifInterface.ORIENTATION_ROTATE_90:
                        Matrix matrix = new Matrix();

                        matrix.postRotate(90);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                        profil_resmi.setImageBitmap(rotatedBitmap);
                        publicMethods.resim_yatık_mı = true;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix = new Matrix();

                        matrix.postRotate(90);
                        rotatedBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                        profil_resmi.setImageBitmap(rotatedBitmap);
                        publicMethods.resim_yatık_mı = true;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix = new Matrix();

                        matrix.postRotate(-90);
                        rotatedBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                        profil_resmi.setImageBitmap(rotatedBitmap);
                        publicMethods.resim_yatık_mı = true;
                        break;
                    default:
                        // The unrotated camera photo is decoded from the file without scaling,
                        // unlike the gallery branch, which always scales to 300×300.
                        profil_resmi.setImageBitmap(BitmapFactory.decodeFile(imgDecodableString));
                        publicMethods.resim_yatık_mı = false;
                }
                // As in the gallery branch, the resolved path becomes the picture saved on the
                // next successful update.
                path = imgDecodableString;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Finds the file path of a content Uri through its DATA column with managedQuery. If anything
     * in the lookup throws, the path part of the Uri itself is returned instead. The value starts
     * as an empty string, but every path through the method replaces it.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = "";
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
        } catch (Exception e) {
            res = contentUri.getPath();
        }
        return res;
    }


    /**
     * Receives one address from the add, edit or selection dialogs. The shared keys are copied
     * into fields and a display string is built. If CH_DUZENLE is 'düzenle', the slot named by
     * CH_HANGI_ADRES is refilled; otherwise the address goes into the first hidden slot. 'Hangi
     * Ekran' picks sender ('Gönderici') or receiver ('Alıcı'), and any other value only updates
     * the fields. An exception dismisses m and shows a message.
     */
    @Override
    public void processFinish(JSONObject jsonObject) {
        try {

         String ekran = jsonObject.optString("Hangi Ekran");
         adres_basligi = jsonObject.optString("Adres Başlığı");
         adres = jsonObject.optString("Adres");
         il = jsonObject.optString("il");
         ilce = jsonObject.optString("ilçe");
         // semt is kept in a field because AdresFormatla reads it later.
         semt = jsonObject.optString("CH_SEMT");
         gönderici_il_kodu = jsonObject.optString("il_kodu");
         adres_enlem = jsonObject.optString("enlem");
         adres_boylam = jsonObject.optString("boylam");
         mahalle = jsonObject.optString("mahalle");
         CD_IL_KOD = jsonObject.optString("CD_IL_KOD");
         CD_ILCE_KOD = jsonObject.optString("CD_ILCE_KOD");
            CH_APT_NO = jsonObject.optString("CH_APT_NO");
            String CH_DUZENLE = jsonObject.optString("CH_DUZENLE");

            String CH_HANGI_ADRES = jsonObject.optString("CH_HANGI_ADRES");
            String CH_ADI = jsonObject.optString("CH_ADI") ;
            String CH_SOYADI = jsonObject.optString("CH_SOYADI") ;
            CH_SPINNER = jsonObject.optString("CH_SPINNER") ;
            CH_SPINNER_ILCE = jsonObject.optString("CH_SPINNER_ILCE") ;
            TX_ADRES = jsonObject.optString("TX_ADRES");
            TC_KIMLIK_NO = jsonObject.optString("TC_KIMLIK_NO") ;
            CH_CEP_TELEFON = jsonObject.optString("CH_CEP_TELEFON");
            SUBE_AD = jsonObject.optString("SUBE_AD");

            // The display text is: district text, free address, 'No' and the apartment number when
            // one is present, district, province, then Utils.HarfleriBuyut. Example: 'A', 'B',
            // '5', 'C', 'D' gives 'A B No 5 C D' before the case change. With no apartment number
            // it gives 'A B C D'.
            if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                adres = CH_SPINNER_ILCE +" "+ TX_ADRES + " " + ilce + " " + il;
                adres = Utils.HarfleriBuyut(adres);
            } else {
                adres = CH_SPINNER_ILCE +" "+ TX_ADRES + " No " + CH_APT_NO + " " + ilce + " " + il;
                adres = Utils.HarfleriBuyut(adres);
            }


            // Edit result: CH_HANGI_ADRES '1', '2' or '3' picks the slot, and any other value
            // leaves all slots as they are. The slot JSON is rebuilt from scratch, so keys not
            // written here, such as CH_SEMT, are absent until the next list reload.
            if(CH_DUZENLE.equals("düzenle")){

                if (ekran.equals("Gönderici")) {
                    // The edited address's server number replaces the one stored in the slot, so a
                    // later delete of this slot targets it.
                    gonderici_adres_numarası = jsonObject.optString("SQ_INTERNET_MUS_ADRES_NO");
                    if(CH_HANGI_ADRES.equals("1")){
                        gonderici_adres1= new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        // Here 'adres' holds mahalle, while the list reload (request 1) stores the
                        // joined street text under the same key.
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        gonderici_adres1.put("adres_enlem", adres_enlem);
                        gonderici_adres1.put("adres_boylam", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres1.put("TX_ADRES",TX_ADRES);
                        gonderici_adres1.put("CH_APT_NO",CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        // The branch label is written as '( NAME ŞUBE )' with the branch name from
                        // the dialog result.
                        sube_adi_1.setText("( "+SUBE_AD+" ŞUBE )");
                    }
                    else if(CH_HANGI_ADRES.equals("2")){
                        gonderici_adres2= new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslık_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        gonderici_adres2.put("adres", mahalle);
                        gonderici_adres2.put("il", il);
                        gonderici_adres2.put("ilce", ilce);
                        gonderici_adres2.put("adres_enlem", adres_enlem);
                        gonderici_adres2.put("adres_boylam", adres_boylam);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres2.put("TX_ADRES",TX_ADRES);
                        gonderici_adres2.put("CH_APT_NO",CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        sube_adi_2.setText("( "+SUBE_AD+" ŞUBE )");
                    }


                    else if(CH_HANGI_ADRES.equals("3")){
                        gonderici_adres3= new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslık_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        gonderici_adres3.put("adres", mahalle);
                        gonderici_adres3.put("il", il);
                        gonderici_adres3.put("ilce", ilce);
                        gonderici_adres3.put("adres_enlem", adres_enlem);
                        gonderici_adres3.put("adres_boylam", adres_boylam);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres3.put("TX_ADRES",TX_ADRES);
                        gonderici_adres3.put("CH_APT_NO",CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        sube_adi_3.setText("( "+SUBE_AD+" ŞUBE )");
                    }

                } else if (ekran.equals("Alıcı")) {
                    // Receiver results also carry the receiver's customer number, which is stored
                    // in the slot JSON next to the address number.
                    alıcı_adres_numarası = jsonObject.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = jsonObject.optString("SQ_INT_MUS_NO");

                    if(CH_HANGI_ADRES.equals("1")){
                       // Receiver slots also show the receiver's name and surname, joined with one
                       // space.
                       txt_alıcı_adres_isim1.setText(CH_ADI + " "+CH_SOYADI);
                        alıcı_adres1= new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres.setText(adres);
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("adres_enlem", adres_enlem);
                        alıcı_adres1.put("adres_boylam", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres1.put("CH_ADI", CH_ADI);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres1.put("TX_ADRES",TX_ADRES);
                        alıcı_adres1.put("CH_APT_NO",CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
                        alıcı_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
                    }
                    else if(CH_HANGI_ADRES.equals("2")){
                        alıcı_adres2= new JSONObject();
                        txt_alıcı_adres_isim2.setText(CH_ADI + " "+CH_SOYADI);

                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("adres_enlem", adres_enlem);
                        alıcı_adres2.put("adres_boylam", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres2.put("CH_ADI", CH_ADI);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres2.put("TX_ADRES",TX_ADRES);
                        alıcı_adres2.put("CH_APT_NO",CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER",CH_SPINNER);
                        alıcı_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
                    }


                    else if(CH_HANGI_ADRES.equals("3")){
                        alıcı_adres3= new JSONObject();

                        txt_alıcı_adres_isim3.setText(CH_ADI + " "+CH_SOYADI);

                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("adres_enlem", adres_enlem);
                        alıcı_adres3.put("adres_boylam", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres3.put("CH_ADI", CH_ADI);

                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres3.put("TX_ADRES",TX_ADRES);
                        alıcı_adres3.put("CH_APT_NO",CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER",CH_SPINNER);
                        alıcı_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
                    }

                }

            }

            else{

                // New address: it goes into the first slot that is not shown, checking 1, then 2,
                // then 3. isShown is false for a GONE slot. Example: slots 1 and 3 visible and
                // slot 2 hidden after a delete, so the address fills slot 2. When all three are
                // visible, slot 3 is overwritten.
                if (ekran.equals("Gönderici")) {
                    gonderici_adres_numarası = jsonObject.optString("SQ_INTERNET_MUS_ADRES_NO");
                    if (!(gonderici_adres_1.isShown())) {
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        gonderici_adres1.put("adres_enlem", adres_enlem);
                        gonderici_adres1.put("adres_boylam", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);

                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        // Unlike the sender edit branch, added sender addresses also keep the
                        // contact name and surname in the slot JSON.
                        gonderici_adres1.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres1.put("CH_ADI", CH_ADI);


                        gonderici_adres1.put("TX_ADRES",TX_ADRES);
                        gonderici_adres1.put("CH_APT_NO",CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        gonderici_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        sube_adi_1.setText("( "+SUBE_AD+" ŞUBE )");

                    } else if (!(gonderici_adres_2.isShown())) {
                        gonderici_adres2 = new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslık_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        gonderici_adres2.put("adres", mahalle);
                        gonderici_adres2.put("il", il);
                        gonderici_adres2.put("ilce", ilce);
                        gonderici_adres2.put("adres_enlem", adres_enlem);
                        gonderici_adres2.put("adres_boylam", adres_boylam);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);

                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres2.put("CH_ADI", CH_ADI);

                        gonderici_adres2.put("TX_ADRES",TX_ADRES);
                        gonderici_adres2.put("CH_APT_NO",CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        sube_adi_2.setText("( "+SUBE_AD+" ŞUBE )");
                    } else {
                        // Reached when slots 1 and 2 are both shown, whether or not slot 3 already
                        // holds an address.
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslık_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        gonderici_adres3.put("adres", mahalle);
                        gonderici_adres3.put("il", il);
                        gonderici_adres3.put("ilce", ilce);
                        gonderici_adres3.put("adres_enlem", adres_enlem);
                        gonderici_adres3.put("adres_boylam", adres_boylam);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);

                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres3.put("CH_ADI", CH_ADI);

                        gonderici_adres3.put("TX_ADRES",TX_ADRES);
                        gonderici_adres3.put("CH_APT_NO",CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);

                        sube_adi_3.setText("( "+SUBE_AD+" ŞUBE )");
                    }

                } else if (ekran.equals("Alıcı")) {
                    alıcı_adres_numarası = jsonObject.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = jsonObject.optString("SQ_INT_MUS_NO");
                    // Receivers use the same first-hidden-slot rule, and the name line is set
                    // before the slot is made visible.
                    if (!(alıcı_adres_1.isShown())) {
                        txt_alıcı_adres_isim1.setText(CH_ADI + " "+CH_SOYADI);
                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres.setText(adres);
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("adres_enlem", adres_enlem);
                        alıcı_adres1.put("adres_boylam", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);

                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres1.put("CH_ADI", CH_ADI);

                        alıcı_adres1.put("TX_ADRES",TX_ADRES);
                        alıcı_adres1.put("CH_APT_NO",CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
                        alıcı_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);


                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
                    } else if (!(alıcı_adres_2.isShown())) {
                        alıcı_adres2 = new JSONObject();


                        txt_alıcı_adres_isim2.setText(CH_ADI + " "+CH_SOYADI);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("adres_enlem", adres_enlem);
                        alıcı_adres2.put("adres_boylam", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);

                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres2.put("CH_ADI", CH_ADI);

                        alıcı_adres2.put("TX_ADRES",TX_ADRES);
                        alıcı_adres2.put("CH_APT_NO",CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER",CH_SPINNER);
                        alıcı_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        alıcı_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);

                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
                    } else {
                        // When receiver slots 1 and 2 are both shown, slot 3 is filled or
                        // overwritten.
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(CH_ADI + " "+CH_SOYADI);

                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("adres_enlem", adres_enlem);
                        alıcı_adres3.put("adres_boylam", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);

                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres3.put("CH_ADI", CH_ADI);

                        alıcı_adres3.put("TX_ADRES",TX_ADRES);
                        alıcı_adres3.put("CH_APT_NO",CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER",CH_SPINNER);
                        alıcı_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                        alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
                    }


                }
            }



        } catch (Exception Ex) {
            // Any exception while filling a slot leaves the slots already changed as they are and
            // shows a generic address-display message.
            m.dismiss();
            showMessageBox(act, "Adres bilgileriniz gösterilirken bir hata oluştu. Lütfen tekrar deneyiniz..");
        }
    }



    // requestId: 1 adres listesi, 2 adres silme, 7 SMS gönderme, 8/9 adres seçme, 10 profil güncelleme, 11 sözleşme onayları
    @Override
    public void onResult(String json_data, int requestId) {

        // The same literal 'bağlantı_hatası' marks a connection failure for every request id. All
        // three loading indicators are cleared, whichever one was showing.
        if (json_data.equals("bağlantı_hatası")) {
            d.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            m.dismiss();
            showMessageBox(ProfilBilgilerim.this, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        } else {
            // The reply is an array whose first object either carries a top-level durumKodu or
            // none. With none, the status is MAL[0].durumKodu, and 130 means the GONDERICI and
            // ALICI arrays hold the addresses. A top-level 131 or -133 clears every slot.
            if (requestId == 1) {
                try {

                    JSONArray jsonarray = new JSONArray(json_data);

                    JSONObject jsonobject = jsonarray.getJSONObject(0);



                    String kodMal = jsonobject.optString("durumKodu");
                    // optString returns an empty string for a missing key, so an empty kodMal
                    // means the status sits inside the MAL array.
                    if (kodMal.equals("") || kodMal.equals(null)) {
                        durum_kodu = jsonobject.getJSONArray("MAL");
                        JSONObject jsonObject2 = durum_kodu.getJSONObject(0);
                        String kod_mal = jsonObject2.optString("durumKodu");

                        if (kod_mal.equals("130")) {
                            // yenilemede silinmiş adreslerin slotları ve seç butonları eski halinde kalmasın
                            for (View v : new View[]{gonderici_adres_1, gonderici_adres_2, gonderici_adres_3, alıcı_adres_1, alıcı_adres_2, alıcı_adres_3, btn_gonderici_adres_sec, btn_alıcı_adres_sec}) v.setVisibility(View.GONE);

                            // Only indexes 0–2 fill slots. The select button appears at three or
                            // more entries and opens the full list. Example: 5 entries fill slots
                            // 1–3 from indexes 0–2 and show the button; 2 entries fill slots 1–2
                            // and leave it hidden.
                            if (jsonobject.has("GONDERICI")) {

                                gönderici_adresleri = jsonobject.getJSONArray("GONDERICI");
                                if (gönderici_adresleri.length() > 2)
                                    this.btn_gonderici_adres_sec.setVisibility(View.VISIBLE);


                                for (int i = 0; i < gönderici_adresleri.length(); i++) {

                                    JSONObject json_adres = gönderici_adresleri.getJSONObject(i);

                                    String CH_MAHALLE = json_adres.optString("CH_MAHALLE");
                                    String CH_MEYDAN_BULVAR = json_adres.optString("CH_MEYDAN_BULVAR");
                                    String CH_CADDE = json_adres.optString("CH_CADDE");
                                    String CH_SOKAK = json_adres.optString("CH_SOKAK");
                                    String CH_APT_NO = json_adres.optString("CH_APT_NO");
                                    String CH_SEMT = json_adres.optString("CH_SEMT");
                                    String CH_BIRIM = json_adres.optString("CH_BIRIM");
                                    String SQ_MUSTERI_ADRES_NO = json_adres.optString("SQ_MUSTERI_ADRES_NO");
                                    // In the sender loop this assigns the field, not a local, so
                                    // it ends up holding the last sender entry's customer number.
                                    SQ_INT_MUS_NO = json_adres.optString("SQ_INT_MUS_NO");
                                    String CH_KISA_AD = Utils.HarfleriBuyut(json_adres.optString("CH_KISA_AD"));
                                    String LU_ADRES_TURU = json_adres.optString("LU_ADRES_TURU");
                                    String CH_ADI = json_adres.optString("CH_ADI");

                                    String CH_FIRMA_ADI = json_adres.optString("CH_FIRMA_ADI");
                                    String CH_TEL_CEP = json_adres.optString("CH_TEL_CEP");
                                    String CH_IL_AD = json_adres.optString("CH_IL_AD");
                                    String CH_ILCE_AD = json_adres.optString("CH_ILCE_AD");

                                    String RF_SUBE_NO = json_adres.optString("RF_SUBE_NO");
                                    String CD_IL_KOD = json_adres.optString("CD_IL_KOD");
                                    String CD_ILCE_KOD = json_adres.optString("CD_ILCE_KOD");
                                    String TC_KIMLIK_NO = json_adres.optString("TC_KIMLIK_NO");
                                    String TX_ADRES = json_adres.optString("TX_ADRES");
                                    String CH_CEP_TELEFON = json_adres.optString("CH_CEP_TELEFON");
                                    String CH_SPINNER = json_adres.optString("CH_SPINNER");
                                    String CH_SPINNER_ILCE = json_adres.optString("CH_SPINNER_ILCE");
                                    String SUBE_AD = json_adres.optString("SUBE_AD");
                                    String FL_DURUM  = json_adres.optString("FL_DURUM");

                                    // The joined street text is stored under 'adres' in the slot
                                    // JSON; the text on screen uses the TX_ADRES-based format
                                    // below.
                                    String adres = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + " NO: " + CH_APT_NO;

                                    if (i == 0) {
                                        gonderici_adres1 = new JSONObject();
                                        gonderici_adres_1.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslıgı_1.setText(CH_KISA_AD);

                                        // With no apartment number the same layout is used without
                                        // 'NO:', and the empty value only adds an extra space.
                                        // Example: 'A', 'B', '', 'C', 'D' gives 'A B  C D'.
                                        if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                                            txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        } else {
                                            txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_1.setText("( "  + SUBE_AD + " ŞUBE  )");
                                        // The slot's server address number goes into
                                        // sq_musteri_adres_no_1 and gonderici_adres_numarası, and
                                        // the JSON below stores it for edit and delete.
                                        sq_musteri_adres_no_1 = SQ_MUSTERI_ADRES_NO;

                                        hangi_adres_silinecek = sq_musteri_adres_no_1;
                                        gonderici_adres_numarası = sq_musteri_adres_no_1;

                                        // FL_DURUM empty or '1' hides the slot's approval layout.
                                        // '2' shows it and sets the slot background and texts to
                                        // the pale colours. Any other value leaves the layout and
                                        // colours as they were.
                                        if (!(FL_DURUM.equals("")) && !(FL_DURUM.equals(null)) && !(FL_DURUM.equals("1"))) {
                                            if (FL_DURUM.equals("2")) {
                                                gonderici_onay_layout_1.setVisibility(View.VISIBLE);
                                                gonderici_adres_1.setBackgroundColor(Color.parseColor("#f3f9fa"));
                                                gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_adres.setTextColor(Color.parseColor("#d0dee1"));
                                                sube_adi_1.setTextColor(Color.parseColor("#d0dee1"));

                                            }
                                        } else {
                                            gonderici_onay_layout_1.setVisibility(View.GONE);
                                        }
                                        // The object made when the slot was shown is replaced here
                                        // by a fresh one, and only this second object receives the
                                        // keys.
                                        gonderici_adres1 = new JSONObject();
                                        gonderici_adres1.put("adres", adres);
                                        gonderici_adres1.put("il", CH_IL_AD);
                                        gonderici_adres1.put("ilce", CH_ILCE_AD);
                                        gonderici_adres1.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres1.put("CH_SEMT", CH_SEMT);

                                        gonderici_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres1.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres1.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
                                        gonderici_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);

                                    } else if (i == 1) {
                                        gonderici_adres2 = new JSONObject();
                                        gonderici_adres_2.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslık_2.setText(CH_KISA_AD);

                                        if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                                            txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        } else {
                                            txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_2.setText("( "  + SUBE_AD + " ŞUBE  )");
                                        sq_musteri_adres_no_2 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_musteri_adres_no_2;
                                        gonderici_adres_numarası = sq_musteri_adres_no_2;

                                        if (!(FL_DURUM.equals("")) && !(FL_DURUM.equals(null)) && !(FL_DURUM.equals("1"))) {
                                            if (FL_DURUM.equals("2")) {
                                                gonderici_onay_layout_2.setVisibility(View.VISIBLE);
                                                gonderici_adres_2.setBackgroundColor(Color.parseColor("#f3f9fa"));
                                                gonderici_adres_baslık_2.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_adres2.setTextColor(Color.parseColor("#d0dee1"));
                                                sube_adi_2.setTextColor(Color.parseColor("#d0dee1"));
                                            }
                                        } else {
                                            gonderici_onay_layout_2.setVisibility(View.GONE);

                                        }
                                        gonderici_adres2 = new JSONObject();
                                        gonderici_adres2.put("adres", adres);
                                        gonderici_adres2.put("il", CH_IL_AD);
                                        gonderici_adres2.put("ilce", CH_ILCE_AD);
                                        gonderici_adres2.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres2.put("CH_SEMT", CH_SEMT);

                                        gonderici_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres2.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                                        gonderici_adres2.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);


                                    } else if (i == 2) {
                                        gonderici_adres3 = new JSONObject();
                                        gonderici_adres_3.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslık_3.setText(CH_KISA_AD);

                                        if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                                            txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        } else {
                                            txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_3.setText("( "  + SUBE_AD + " ŞUBE  )");
                                        sq_musteri_adres_no_3 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_musteri_adres_no_3;
                                        gonderici_adres_numarası = sq_musteri_adres_no_3;
                                        if (!(FL_DURUM.equals("")) && !(FL_DURUM.equals(null)) && !(FL_DURUM.equals("1"))) {
                                            if (FL_DURUM.equals("2")) {
                                                gonderici_onay_layout_3.setVisibility(View.VISIBLE);
                                                gonderici_adres_3.setBackgroundColor(Color.parseColor("#f3f9fa"));
                                                gonderici_adres_baslık_3.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_adres3.setTextColor(Color.parseColor("#d0dee1"));
                                                sube_adi_3.setTextColor(Color.parseColor("#d0dee1"));

                                            }
                                        } else {
                                            gonderici_onay_layout_3.setVisibility(View.GONE);

                                        }
                                        gonderici_adres3 = new JSONObject();
                                        gonderici_adres3.put("adres", adres);
                                        gonderici_adres3.put("il", CH_IL_AD);
                                        gonderici_adres3.put("ilce", CH_ILCE_AD);
                                        gonderici_adres3.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres3.put("CH_SEMT", CH_SEMT);

                                        gonderici_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres3.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres3.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                                        gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);

                                    }

                                }
                            }
                            // Receiver list, with the same rules as senders: at most three slots,
                            // and the select button at three or more entries.
                            if (jsonobject.has("ALICI")) {
                                alıcı_adresleri = jsonobject.getJSONArray("ALICI");
                                if (alıcı_adresleri.length() > 2)
                                    this.btn_alıcı_adres_sec.setVisibility(View.VISIBLE);

                                for (int i = 0; i < alıcı_adresleri.length(); i++) {

                                    JSONObject json_adres = alıcı_adresleri.getJSONObject(i);

                                    String CH_MAHALLE = json_adres.optString("CH_MAHALLE");
                                    String CH_MEYDAN_BULVAR = json_adres.optString("CH_MEYDAN_BULVAR");
                                    String CH_CADDE = json_adres.optString("CH_CADDE");
                                    String CH_SOKAK = json_adres.optString("CH_SOKAK");
                                    String CH_APT_NO = json_adres.optString("CH_APT_NO");
                                    String CH_SEMT = json_adres.optString("CH_SEMT");
                                    String CH_BIRIM = json_adres.optString("CH_BIRIM");
                                    String SQ_MUSTERI_ADRES_NO = json_adres.optString("SQ_MUSTERI_ADRES_NO");
                                    String SQ_INT_MUS_NO = json_adres.optString("SQ_INT_MUS_NO");
                                    String CH_KISA_AD = Utils.HarfleriBuyut(json_adres.optString("CH_KISA_AD"));
                                    String LU_ADRES_TURU = json_adres.optString("LU_ADRES_TURU");
                                    String CH_ADI = json_adres.optString("CH_ADI");

                                    String CH_FIRMA_ADI = json_adres.optString("CH_FIRMA_ADI");
                                    String CH_TEL_CEP = json_adres.optString("CH_TEL_CEP");
                                    String CH_IL_AD = json_adres.optString("CH_IL_AD");
                                    String CH_ILCE_AD = json_adres.optString("CH_ILCE_AD");
                                    String CH_SOYADI = json_adres.optString("CH_SOYADI");
                                    String RF_SUBE_NO = json_adres.optString("RF_SUBE_NO");
                                    String CD_IL_KOD = json_adres.optString("CD_IL_KOD");
                                    String CD_ILCE_KOD = json_adres.optString("CD_ILCE_KOD");
                                    String TC_KIMLIK_NO = json_adres.optString("TC_KIMLIK_NO");
                                    String TX_ADRES = json_adres.optString("TX_ADRES");
                                    String CH_SPINNER = json_adres.optString("CH_SPINNER");
                                    String CH_SPINNER_ILCE = json_adres.optString("CH_SPINNER_ILCE");
                                    String CH_CEP_TELEFON = json_adres.optString("CH_CEP_TELEFON");
                                    String SUBE_AD = json_adres.optString("SUBE_AD");
                                    String FL_DURUM = json_adres.optString("FL_DURUM");
                                    String adres = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + " NO: " + CH_APT_NO;

                                    if (i == 0) {
                                        alıcı_adres1 = new JSONObject();
                                        alıcı_adres_1.setVisibility(View.VISIBLE);
                                        // Receiver titles get ' -' appended, and the receiver's
                                        // name is shown in txt_alıcı_adres_isim1 beside it.
                                        alıcı_adres_baslık_1.setText(CH_KISA_AD + " -");
                                        txt_alıcı_adres_isim1.setText(CH_ADI + " " + CH_SOYADI);
                                        txt_alıcı_adres.setText(TX_ADRES + "\n" + CH_ILCE_AD + " " + CH_IL_AD);

                                        // This replaces the text set just above, using the same
                                        // APT_NO-dependent format as the sender slots.
                                        if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                                            txt_alıcı_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        } else {
                                            txt_alıcı_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }


                                        sube_adi_4.setText("( " + SUBE_AD + " ŞUBE  )");

                                        if (!(FL_DURUM.equals("")) && !(FL_DURUM.equals(null)) && !(FL_DURUM.equals("1"))) {
                                            if (FL_DURUM.equals("2")) {
                                                alici_onay_layout_1.setVisibility(View.VISIBLE);
                                                alıcı_adres_1.setBackgroundColor(Color.parseColor("#f3f9fa"));
                                                alıcı_adres_baslık_1.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_alıcı_adres.setTextColor(Color.parseColor("#d0dee1"));
                                                sube_adi_4.setTextColor(Color.parseColor("#d0dee1"));

                                            }
                                        } else {
                                            alici_onay_layout_1.setVisibility(View.GONE);

                                        }

                                        // hangi_adres_silinecek is overwritten for each entry, so
                                        // after the loops it holds the last processed address
                                        // number.
                                        sq_alıcı_adres_no_1 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_alıcı_adres_no_1;
                                        alıcı_adres1 = new JSONObject();
                                        alıcı_adres1.put("adres", adres);
                                        alıcı_adres1.put("il", CH_IL_AD);
                                        alıcı_adres1.put("ilce", CH_ILCE_AD);
                                        alıcı_adres1.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres1.put("CH_ADI", CH_ADI);
                                        alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
                                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                                        alıcı_adres1.put("CH_SEMT", CH_SEMT);
                                        alıcı_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                                       // The customer and address numbers go both into per-slot
                                       // fields and into the shared alıcı_musteri_numarası and
                                       // alıcı_adres_numarası, which end with the last entry's
                                       // values.
                                       alıcı_sq_internet_musteri_no_1 = SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası = alıcı_sq_internet_musteri_no_1;
                                        alıcı_adres_numarası = sq_alıcı_adres_no_1;
                                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

                                        alıcı_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        alıcı_adres1.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres1.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);

                                    } else if (i == 1) {
                                        alıcı_adres2 = new JSONObject();
                                        alıcı_adres_2.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_2.setText(CH_KISA_AD + " -");
                                        txt_alıcı_adres_isim2.setText(CH_ADI + " " + CH_SOYADI);

                                        if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                                            txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        } else {
                                            txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_5.setText("( " + SUBE_AD + " ŞUBE  )");
                                        if (!(FL_DURUM.equals("")) && !(FL_DURUM.equals(null)) && !(FL_DURUM.equals("1"))) {
                                            if (FL_DURUM.equals("2")) {
                                                alici_onay_layout_2.setVisibility(View.VISIBLE);
                                                alıcı_adres_2.setBackgroundColor(Color.parseColor("#f3f9fa"));
                                                alıcı_adres_baslık_2.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_alıcı_adres2.setTextColor(Color.parseColor("#d0dee1"));
                                                sube_adi_5.setTextColor(Color.parseColor("#d0dee1"));

                                            }
                                        } else {
                                            alici_onay_layout_2.setVisibility(View.GONE);

                                        }

                                        sq_alıcı_adres_no_2 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_alıcı_adres_no_2;
                                        alıcı_adres2 = new JSONObject();
                                        alıcı_adres2.put("adres", adres);
                                        alıcı_adres2.put("il", CH_IL_AD);
                                        alıcı_adres2.put("ilce", CH_ILCE_AD);
                                        alıcı_adres2.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres2.put("CH_ADI", CH_ADI);
                                        alıcı_adres2.put("CH_SOYADI", CH_SOYADI);
                                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                                        alıcı_adres2.put("CH_SEMT", CH_SEMT);

                                        alıcı_sq_internet_musteri_no_2 = SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası = alıcı_sq_internet_musteri_no_2;
                                        alıcı_adres_numarası = sq_alıcı_adres_no_2;

                                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

                                        alıcı_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        alıcı_adres2.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres2.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres2.put("CH_SPINNER",CH_SPINNER);

                                    } else if (i == 2) {
                                        alıcı_adres3 = new JSONObject();
                                        alıcı_adres_3.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_3.setText(CH_KISA_AD + " -");
                                        txt_alıcı_adres_isim3.setText(CH_ADI + " " + CH_SOYADI);
                                        if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                                            txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        } else {
                                            txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_6.setText("( " + SUBE_AD + " ŞUBE  )");
                                        if (!(FL_DURUM.equals("")) && !(FL_DURUM.equals(null)) && !(FL_DURUM.equals("1"))) {
                                            if (FL_DURUM.equals("2")) {
                                                alici_onay_layout_3.setVisibility(View.VISIBLE);
                                                alıcı_adres_3.setBackgroundColor(Color.parseColor("#f3f9fa"));
                                                alıcı_adres_baslık_3.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#d0dee1"));
                                                txt_alıcı_adres3.setTextColor(Color.parseColor("#d0dee1"));
                                                sube_adi_6.setTextColor(Color.parseColor("#d0dee1"));

                                            }
                                        } else {
                                            alici_onay_layout_3.setVisibility(View.GONE);

                                        }

                                        sq_alıcı_adres_no_3 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_alıcı_adres_no_3;
                                        alıcı_adres3 = new JSONObject();
                                        alıcı_adres3.put("adres", adres);
                                        alıcı_adres3.put("il", CH_IL_AD);
                                        alıcı_adres3.put("ilce", CH_ILCE_AD);
                                        alıcı_adres3.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres3.put("CH_ADI", CH_ADI);
                                        alıcı_adres3.put("CH_SOYADI", CH_SOYADI);
                                        alıcı_adres3.put("CH_SEMT", CH_SEMT);
                                        alıcı_sq_internet_musteri_no_3 = SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası = alıcı_sq_internet_musteri_no_3;

                                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                                        alıcı_adres_numarası = sq_alıcı_adres_no_3;
                                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

                                        alıcı_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        alıcı_adres3.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres3.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres3.put("CH_SPINNER",CH_SPINNER);
                                        alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);

                                    }
                                }
                            }

                            // The loaders are dismissed only after both lists have been processed,
                            // so a failure in either loop goes to the catch instead.
                            d.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            m.dismiss();
                        } else {
                            m.dismiss();
                            showMessageBox(ProfilBilgilerim.this, "Adresler listelenirken bir hata oluştu.");
                        }

                    } else if (kodMal.equals("131") || kodMal.equals("-133")) {

                        // A top-level 131 or -133 means no addresses to show: every slot and both
                        // select buttons are hidden and all three loaders are cleared.
                        gonderici_adres_1.setVisibility(View.GONE);
                        gonderici_adres_2.setVisibility(View.GONE);
                        gonderici_adres_3.setVisibility(View.GONE);
                        btn_alıcı_adres_sec.setVisibility(View.GONE);
                        btn_alıcı_adres_sec.setVisibility(View.GONE);
                        btn_gonderici_adres_sec.setVisibility(View.GONE);
                        alıcı_adres_1.setVisibility(View.GONE);
                        alıcı_adres_2.setVisibility(View.GONE);
                        alıcı_adres_3.setVisibility(View.GONE);
                        m.dismiss();
                        d.dismiss();
                        swipeRefreshLayout.setRefreshing(false);


                    }
                } catch (Exception e) {
                    d.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    m.dismiss();
                    showMessageBox(ProfilBilgilerim.this, "Adresleriniz listelenirken bir hata oluştu. Lütfen tekrar deneyiniz.");
                }
            } else if (requestId == 2) {
                try {

                    /*SİL İŞLEMİ*/
                    JSONArray jsonarray = new JSONArray(json_data);

                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    String mal = jsonobject.optString("durumKodu");

                    // 114 hides the slot recorded by AdresSil. Its JSON keeps the old data, but a
                    // later add can reuse the slot, because isShown is then false. 115 shows a
                    // failure message; any other code only dismisses the progress dialog.
                    if (mal.equals("114")) {
                        switch (Ekrandan_kaldır) {
                            case 1:
                                gonderici_adres_1.setVisibility(View.GONE);
                                break;
                            case 2:
                                gonderici_adres_2.setVisibility(View.GONE);
                                break;
                            case 3:
                                gonderici_adres_3.setVisibility(View.GONE);
                                break;
                            case 4:
                                alıcı_adres_1.setVisibility(View.GONE);
                                break;
                            case 5:
                                alıcı_adres_2.setVisibility(View.GONE);
                                break;
                            case 6:
                                alıcı_adres_3.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        showToast(act, "Adres başarıyla silindi.");
                    } else if (mal.equals("115")) {
                        showMessageBox(act, "Adresiniz silinemedi. Lütfen tekrar deneyiniz.");
                    }
                    m.dismiss();
                } catch (Exception e) {

                    m.dismiss();
                    showMessageBox(ProfilBilgilerim.this, "Adres silinirken hata oluştu. Lütfen tekrar deneyiniz.");
                }

            } else if (requestId == 8) {
                try {

                    // Same reply shape as request 1. A 130 MAL status with a GONDERICI array opens
                    // the selection dialog with the whole list. The chosen address returns through
                    // processFinish as a new sender address.
                    JSONArray jsonarray = new JSONArray(json_data);

                    JSONObject jsonobject = jsonarray.getJSONObject(0);

                    String kodMal = jsonobject.optString("durumKodu");
                    if (kodMal.equals("") || kodMal.equals(null)) {
                        durum_kodu = jsonobject.getJSONArray("MAL");
                        JSONObject jsonObject2 = durum_kodu.getJSONObject(0);
                        String kod_mal = jsonObject2.optString("durumKodu");

                        if (kod_mal.equals("130")) {

                            if (jsonobject.has("GONDERICI")) {

                                m.dismiss();
                                gönderici_adresleri = jsonobject.getJSONArray("GONDERICI");

                                AdresEkleListeDialog adres_ekle_liste_dialog = new AdresEkleListeDialog(ProfilBilgilerim.this, "Gönderici", gönderici_adresleri);
                                adres_ekle_liste_dialog.delegate = ProfilBilgilerim.this;
                                adres_ekle_liste_dialog.show();


                            }
                        }
                    }
                    else {

                        m.dismiss();
                        showMessageBox(ProfilBilgilerim.this, "Adresler listelenirken bir hata oluştu.L\u00fctfen tekrar deneyiniz.");
                    }

                } catch (Exception e) {

                    m.dismiss();
                    showMessageBox(ProfilBilgilerim.this, "Adresler listelenirken bir hata oluştu.L\u00fctfen tekrar deneyiniz.");
                }
            } else if (requestId == 9) {
                try {

                    // Receiver counterpart of request 8; the dialog shows every ALICI entry, and
                    // the choice lands in the first hidden receiver slot.
                    JSONArray jsonarray = new JSONArray(json_data);

                    JSONObject jsonobject = jsonarray.getJSONObject(0);

                    String kodMal = jsonobject.optString("durumKodu");
                    if (kodMal.equals("") || kodMal.equals(null)) {
                        durum_kodu = jsonobject.getJSONArray("MAL");
                        JSONObject jsonObject2 = durum_kodu.getJSONObject(0);
                        String kod_mal = jsonObject2.optString("durumKodu");

                        if (kod_mal.equals("130")) {

                            if (jsonobject.has("ALICI")) {

                                m.dismiss();
                                alıcı_adresleri = jsonobject.getJSONArray("ALICI");

                                AdresEkleListeDialog adres_ekle_liste_dialog = new AdresEkleListeDialog(ProfilBilgilerim.this, "Alıcı", alıcı_adresleri);
                                adres_ekle_liste_dialog.delegate = ProfilBilgilerim.this;
                                adres_ekle_liste_dialog.show();


                            }
                        }
                    }
                    else {
                        m.dismiss();
                        showMessageBox(ProfilBilgilerim.this, "Adresler listelenirken bir hata oluştu.L\u00fctfen tekrar deneyiniz.");
                    }

                } catch (Exception e) {

                    m.dismiss();
                    showMessageBox(ProfilBilgilerim.this, "Adresler listelenirken bir hata oluştu.L\u00fctfen tekrar deneyiniz.");
                }
            } else if (requestId == 10) {


                try {

                    JSONArray jsonarray = new JSONArray(json_data);

                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    String sonuc = jsonobject.optString("durumKodu");

                    // 800 means the update succeeded. The form values become the session's user
                    // data and are saved to default SharedPreferences. The phone is saved as the
                    // raw field text, not the trimmed value that was sent, which keeps the
                    // phone-change comparison in Save consistent.
                    if (sonuc.equals("800")) {
                        publicMethods.kullanıcı_adı = profil_ad.getText().toString();
                        publicMethods.kullanıcı_soyadı = profil_soyad.getText().toString();
                        publicMethods.kullanıcı_telefon = profil_cep_telefonu.getText().toString();
                        publicMethods.kullanıcı_e_mail = profil_eMail.getText().toString();
                        if (profil_yeni_sifre.length() > 0)   // şifre değişmediyse eskisi kalır
                            publicMethods.kullanıcı_sifre = profil_yeni_sifre.getText().toString();
                        publicMethods.kullanıcı_tc_kimlik = edt_tc_kimlik_numarası.getText().toString();

                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        editor = preferences.edit();
                        editor.putString("isim", publicMethods.kullanıcı_adı);
                        editor.putString("soyadı", publicMethods.kullanıcı_soyadı);
                        editor.putString("telefon", publicMethods.kullanıcı_telefon);
                        editor.putString("e_mail", publicMethods.kullanıcı_e_mail);
                        editor.putString("sifre", publicMethods.kullanıcı_sifre);
                        // 'resim' gets the path picked in this session if there is one, otherwise
                        // the earlier path. The rotation flag is saved next to it.
                        editor.putString("resim", path.length() > 0 ? path : publicMethods.kullanıcı_resim);
                        editor.putString("tc_kimlik", publicMethods.kullanıcı_tc_kimlik);
                        editor.putBoolean("resim_yatık_mı",publicMethods.resim_yatık_mı);
                        // commit writes synchronously, so the values are stored before the dialog
                        // that leads to MainActivity appears.
                        editor.commit();
                        m.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ProfilBilgilerim.this);
                        builder.setMessage("Profil bilgileriniz başarı ile güncellendi.");
                        // Confirming the success dialog opens MainActivity and finishes this
                        // screen.
                        builder.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(ProfilBilgilerim.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });



                        builder.show();
                    }

                    else if (sonuc.equals("810")) {
                        m.dismiss();
                        showMessageBox(ProfilBilgilerim.this, "Profil bilgileriniz güncellenemedi. Lütfen tekrar deneyiniz.");
                    }
                    else if (sonuc.equals("820")) {
                        m.dismiss();
                        showMessageBox(ProfilBilgilerim.this, "E-posta adresinizi sistemde kayıtlı bir e-posta adresi ile güncelleyemezsiniz.");
                    }
                    else if (sonuc.equals("830")) {
                        m.dismiss();
                        showMessageBox(ProfilBilgilerim.this, "Girmiş olduğunuz telefon numarası başka bir kullanıcı tarafından kullanılmaktadır.");
                    }
                    else if (sonuc.equals("840")) {
                        m.dismiss();
                        showMessageBox(ProfilBilgilerim.this, "Cep telefonunuzu ve e-posta adresinizi sistemde kayıtlı bir cep telefonu ve e-posta adresi ile güncelleyemezsiniz. ");
                    }
                    else{
                        m.dismiss();
                        showMessageBox(ProfilBilgilerim.this, "Profil bilgileriniz güncellenemedi. Lütfen tekrar deneyiniz.");
                    }

                } catch (Exception e) {
                    m.dismiss();
                    showMessageBox(ProfilBilgilerim.this, "Profil bilgileriniz güncellenemedi. Lütfen tekrar deneyiniz.");
                }
            } else if (requestId == 7) {
                try {

                    JSONArray jsonarray = new JSONArray(json_data);

                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    // Request 7 reply: durumKodu and a server message; the progress dialog is
                    // dismissed before the code is checked.
                    kod = jsonobject.optString("durumKodu");
                    String mesaj = jsonobject.optString("durumMesaj");
                    m.dismiss();

                    // 900 confirms the SMS. The first confirmed send starts a 60-second timer
                    // whose 1-second ticks do nothing; onFinish resets the count to 0. Example:
                    // sends at 0 s, 10 s and 20 s make the count 3, a click at 30 s is refused,
                    // and from 60 s sending works again.
                    if(kod.equals("900")) {
                        sms_dogrulama_kodu = sms_kod;

                        if(sms_gonder_timer == null){
                            sms_sifresi_gonder.setClickable(true);
                            sms_sifresi_gonder_count ++;
                            sms_gonder_timer =  new CountDownTimer(60000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    sms_gonder_timer = null;
                                    sms_sifresi_gonder.setClickable(true);
                                    sms_sifresi_gonder_count = 0;
                                    sms_sifresi_gonder.setClickable(true);
                                }
                            }.start();
                        }else{
                            sms_sifresi_gonder.setClickable(true);
                            sms_sifresi_gonder_count ++;
                        }
                        // The toast shows the send number before the server message, for example
                        // '2. ' followed by durumMesaj.
                        showToast(ProfilBilgilerim.this,sms_sifresi_gonder_count+". "+mesaj);



                    }

                    else if(kod.equals("910"))
                        showMessageBox(ProfilBilgilerim.this,mesaj);
                    else if(kod.equals("920"))
                        showMessageBox(ProfilBilgilerim.this,mesaj);
                    else
                        showMessageBox(ProfilBilgilerim.this,"SMS gönderilirken bir hata oluştu. Lütfen tekrar deneyiniz");


                } catch (Exception e) {
                    m.dismiss();
                    showMessageBox(ProfilBilgilerim.this, "SMS gönderilirken bir hata oluştu. Lütfen tekrar deneyiniz");
                }
            } else if (requestId == 11) {

                try {

                    JSONArray jsonArray = new JSONArray(json_data);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    JSONArray  arr=jsonObject.getJSONArray("KLC");

                    JSONObject obj=arr.getJSONObject(0);
                    kod = obj.optString("durumKodu");
                    // 120 means Table1 holds one row per agreement. A row's ONAYLANDI value '1'
                    // ticks its box; any other value clears it.
                    if(kod.equals("120")){

                        JSONArray  tab=jsonObject.getJSONArray("Table1");

                        for(int i=0;i<tab.length();i++){
                            JSONObject json_detay = tab.getJSONObject(i);
                            // The two known agreement types each set their own checkbox, and any
                            // other type sets both. The e-mail and SMS boxes are set from every
                            // row, so the last row decides them.
                            switch (json_detay.get("CH_SOZLESME_TUR").toString()){

                                case "kisisel_verilerin_korunmasi":

                                    check_kisiselveri_kontrolu.setChecked( json_detay.get("ONAYLANDI").toString().equals("1"));

                                    break;
                                case "musteri_sozlesme":
                                    check_uyelik_onay.setChecked( json_detay.get("ONAYLANDI").toString().equals("1"));
                                    break;
                                default:
                                    check_kisiselveri_kontrolu.setChecked( json_detay.get("ONAYLANDI").toString().equals("1"));
                                    check_uyelik_onay.setChecked( json_detay.get("ONAYLANDI").toString().equals("1"));
                                    break;
                            }

                            check_eposta_yolu.setChecked( json_detay.get("CH_BILGI_EPOSTA").toString().equals("1"));
                            check_sms_bilgilendirme.setChecked( json_detay.get("CH_BILGI_SMS").toString().equals("1"));

                        }

                    }


                } catch (Exception e) {

                }
            }

        }


    }

    /**
     * Photo-source answer: false starts the camera with CAMERA_REQUEST, true starts the gallery
     * picker with RESULT_LOAD_IMAGE. Both results come back through onActivityResult.
     */
    @Override
    public void Sonuc(Boolean sonuc) {
        if (!sonuc) {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } else {
            Intent i = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        }

    }

    /**
     * Pull-to-refresh reloads the addresses with request id 1 and shows dialog d; that handler
     * clears all slots before filling them again. With no connection the spinner stops at once and
     * a message is shown.
     */
    @Override
    public void onRefresh() {
        if (publicMethods.BaglantiVarMi(act)) {
            d.show();
            swipeRefreshLayout.setRefreshing(true);
            GetInformation mal_service_information = new GetInformation(ProfilBilgilerim.this, publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 1);
            mal_service_information.IServiceResult_i = ProfilBilgilerim.this;
        } else {
            swipeRefreshLayout.setRefreshing(false);
            showMessageBox(ProfilBilgilerim.this, "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
    }

}
