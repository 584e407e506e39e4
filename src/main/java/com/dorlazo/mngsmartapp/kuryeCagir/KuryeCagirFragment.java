/*
 * Drives the courier-order screen: it loads the user's saved sender and receiver addresses, shows
 * up to three of each in fixed slots, lets the user pick, add, edit or delete them, and collects
 * parcel, delivery, payment and pickup-date choices. Each network call is a GetInformation built
 * from a URL and a process number, and its reply reaches onResult, which branches on that number
 * (5 list, 6 delete, 7 courier order, 8 and 9 address-list dialogs, 10 price). Address dialogs get
 * this fragment as their delegate, and processFinish writes the returned address into a slot's
 * views and JSONObject, then runs that slot's selection method. The selection methods copy the
 * chosen slot's values into the string fields that the price request and then the order request
 * read, so a sender and a receiver slot must be selected before the price button passes its
 * checks.
 */
package com.dorlazo.mngsmartapp.kuryeCagir;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AdresEkleDialog;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;
import com.dorlazo.mngsmartapp.onSwipeTouch.OnSwipeTouchListener;
import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Courier-order screen fragment.
 *
 * This fragment manages the sender and recipient address cards and the saved-address spinner. It
 * also sends the address delete request and receives its result through IServiceResult.
 *
 * Holds up to three sender and three receiver address slots. The views and their backing
 * JSONObjects are kept side by side: index n of each widget group belongs to the same slot.
 */
public class KuryeCagirFragment extends Fragment implements AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Section headers and the bodies they toggle: gönderici_bilgileri opens kisi_bilgileri,
     * gönderi_bilgileri opens kargo_bilgileri, adres_bilgileri opens adress_bilgileri,
     * ek_hizmetler opens ek_hizmetler_layout and ödeme_şekilleri opens ödeme_sekillerii.
     * adres_bilgi 1 to 3 and alıcı_adres_bilgi 1 to 3 are the inner panels of the sender and
     * receiver slots, recoloured by the selection methods.
     */
    LinearLayout gönderi_bilgileri, ek_hizmetler_layout, adres_bilgileri, alıcı_adres_bilgi, alıcı_adres_bilgi2, alıcı_adres_bilgi3, adres_bilgi, adres_bilgi2, adres_bilgi3,
            ad_soyad, adress_bilgileri, kisi_bilgileri, gönderici_bilgileri, kargo_bilgileri, ödeme_şekilleri, ödeme_sekillerii, ek_hizmetler, txt_neZaman, adresEkranı, swipe_layout;
    /**
     * These radio buttons work in pairs (dosya/paket, gönderici/alıcı ödemeli, nakit/kredi kartı).
     * Each click handler checks its own button, unchecks the partner and writes the matching
     * request code, so the code field always follows the last tapped button of the pair.
     */
    RadioButton radio_nakit, radio_kredi_kartı, radio_gonderici_odemeli, radio_alıcı_odemeli, radio_dosya, radio_paket;
    LinearLayout kredi_kartı_bilgi;
    RadioButton radio_adrese_teslim, radio_şubede_teslim;
    CardView card_view;
    /**
     * sube_adi_1 to sube_adi_3 show the branch of sender slots 1 to 3, and sube_adi_4 to
     * sube_adi_6 show the branch of receiver slots 1 to 3; the selection methods brighten the one
     * that belongs to the chosen slot and grey the other two.
     */
    TextView txt_adres, txt_adres2, txt_adres3, txt_alıcı_adres_1, txt_alıcı_adres2, txt_alıcı_adres3, txt_hangi_adres, txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3,
            sube_adi_1, sube_adi_2, sube_adi_3, sube_adi_4, sube_adi_5, sube_adi_6, gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3;
    ButtonRectangle btn_adres_ekle, btn_adres_sec, btn_hesaplama, btn_alıcı_adres_ekle, btn_alıcı_adres_sec;
    ButtonFlat btn_adres_duzenle, btn_adres_duzenle2, btn_adres_duzenle3, btn_adres_sil, btn_adres_sil2, btn_adres_sil3, alıcı_btn_adres_duzenle,
            btn_alıcı_adres_duzenle2, btn_alıcı_adres_duzenle3, btn_alıcı_adres_sil, btn_alıcı_adres_sil2, btn_alıcı_adres_sil3;
    TextView edit_takvim, gonderilecek_il, gonderilecek_ilce_semt;
    EditText edit_name, edit_telefon, edit_adet_sayisi, edt_adres, edt_en, edt_boy, edt_yükseklik, edt_ağırlık;
    ScrollView scrollView;
    private ProgressDialog pDialog;
    Spinner kullanıcı_adresleri, spn_ödeme_şekli, spn_teslim_sekli, spn_alım_sekli, kargo_türü;
    /**
     * Reference moment for the pickup-date window: set to the current time when the view is built
     * and again after a successful order, and updateLabel accepts only days measured from it.
     */
    Date d;
    /**
     * Shown only while a pull-to-refresh list request runs; onResult dismisses it on error paths
     * and when the process 5 reply arrives.
     */
    Dialog_Refresh d_refresh;

    /**
     * gonderici_adres_numarası, alıcı_adres_numarası and alıcı_musteri_numarası hold the ids of
     * the currently selected slots and go straight into the courier-order URL. SQ_INT_MUS_NO is
     * overwritten by every sender row while the list loads, so it ends up holding the last row's
     * value.
     */
    String adres_no, SQ_INT_MUS_NO, alıcı_adres_numarası, alıcı_musteri_numarası, gonderici_adres_numarası, CH_APT_NO, CD_IL_KOD,
            CD_ILCE_KOD, CH_SPINNER, CH_SPINNER_ILCE, ilce_kod;
    /**
     * Per-slot ids captured while the address list loads; the slot JSONObjects carry the same ids
     * under gonderici_adres_numarası and alıcı_adres_numarası, and those object values are what
     * the selection and delete handlers read.
     */
    String alıcı_sq_internet_musteri_no_1, alıcı_sq_internet_musteri_no_2, alıcı_sq_internet_musteri_no_3,
            sq_alıcı_adres_no_1, sq_alıcı_adres_no_2, sq_alıcı_adres_no_3, sq_musteri_adres_no_1, sq_musteri_adres_no_2, sq_musteri_adres_no_3;
    /**
     * Holds the last date the picker reported. The picker opens on it, and onDateSet writes into
     * it before validating, so a rejected day still becomes the picker's starting day next time
     * while edit_takvim keeps its old text.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Backing list of the saved-address spinner; onCreateView binds it while it is still empty and
     * SpinnerIcindekiBaslıklarıDuzenle rebinds it with a fresh adapter.
     */
    ArrayList<String> AdresBaşlıkları = new ArrayList<String>();
    ArrayList<String> ilceler = new ArrayList<String>();
    ArrayList<String> ilce_kodları = new ArrayList<String>();
    /**
     * Reused by the list replies (processes 5, 8, 9) and the price reply (process 10) to hold the
     * inner status array; the delete and order replies declare a local String with the same name,
     * so they leave this field alone.
     */
    JSONArray durum_kodu = new JSONArray();
    TextView alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
    LinearLayout alıcı_adres_1, alıcı_adres_2, alıcı_adres_3;
    /**
     * Progress dialog shown for every request except pull-to-refresh; it is built non-cancelable,
     * so it stays up until an onResult path dismisses it.
     */
    MaterialProgres m;
    /**
     * Same literal that the spinner listener passes to getSharedPreferences.
     */
    public static final String MY_PREFS_NAME = "Adresler";
    Tracker t;
    public static ArrayList<JSONObject> KisiAdresler = new ArrayList<>();
    /**
     * Hold the most recent GONDERICI and ALICI arrays from a list reply; only the first three
     * entries are copied into slots, while the list dialogs receive the whole array.
     */
    JSONArray gönderici_adresleri = new JSONArray();
    JSONArray alıcı_adresleri = new JSONArray();
    Animation animation_up, animmation_down;
    private SwipeRefreshLayout swipeRefreshLayout;
    Boolean adresSilinsin_mi = false;
    /**
     * kargo_cins is "1" after tapping dosya and "3" after tapping paket; an empty value means no
     * shipment type is chosen and the price button stops with a message. teslimat_sms and
     * alıcı_sms are rebuilt as "1" or "0" from their checkboxes on each price press. odemeTuru is
     * "4" for the credit-card radio and "19" for the cash radio.
     */
    String kargo_cins = "", teslimat_sms = "", alıcı_sms = "", ödeme_sekli = "", alim_sekli = "", TX_ADRES = "", CH_CEP_TELEFON = "", odemeTuru = "";
    /**
     * fiyat_hesapla_sube_kod and alıcı_fiyat_hesapla_sube_kod are the RF_VARIS_SUBE_KOD of the
     * selected sender and receiver slots; an empty value makes the price button ask for an
     * address, and a successful delete empties them. teslimSekli is "1" for address delivery and
     * "2" for branch delivery. Genel_Toplam and the other fee fields are filled from a successful
     * price reply.
     */
    String url, url2, fiyat_hesapla_sube_kod = "", alıcı_fiyat_hesapla_sube_kod = "", qtAdet = "", alimSekli = "", teslimSekli = "", flGnSms = "", flAlSms = "",
            Genel_Toplam = "", gönderici_il_kodu,
            Tasima_Ucreti = "", AA_Ucreti = "", AT_Ucreti = "", Posta_Ucreti = "", Kdv = "", desii = "", SUBE_AD, adres_basligi, sms, kargo_tipi, odemeSekli = "", gonderici_tc_no = "", alıcı_telefon = "", gonderici_tx_adres = "", alıcı_tx_adres = "";
    /**
     * gönderilecek_konum_latıtude and gönderilecek_konum_longitude are parsed from the coordinate
     * reply (process 3) after converting a decimal comma to a point, and are later put into the
     * intent built by the process 4 reply.
     */
    String adres_enlem, adres_boylam, aranan_konum_lat, aranan_konum_long, gönderilecek_konum_lat, gönderilecek_konum_long;
    Double gönderici_adres_longtitude, gönderici_adres_latitude, aranan_konum_longitude, aranan_konum_latıtude, gönderilecek_konum_longitude, gönderilecek_konum_latıtude;

    String kargo_gönderilecek_il_kodu;

    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * teslim_sekli is a separate field from teslimSekli: the order URL that is actually sent reads
     * teslimSekli. ktdesi holds the larger of desi and weight as text with a decimal comma, and
     * en, boy, yükseklik and ağırlık keep the values read at the last price press for the order
     * URL built after confirmation.
     */
    String teslim_sekli, adrese_teslim, adresten_alim, km = "", il_ilce_bilgisi, il, ilce, semt, mahalle, adres, ktdesi, secilen_ilce, secilen_semt, boy, en, yükseklik, ağırlık, gönderi_türü, alicisi_haberli;
    CheckBox checkBox_adrese_teslim, checkBox_alıcısı_haberli, check_alıcı_sms, check_teslimat_sms, checkBox_adresten_alım, checkBox_sms;
    /**
     * Filled by the district reply (process 2); ilceler and ilce_kodları are rebuilt from it so
     * that index n of each refers to the same district row.
     */
    JSONArray jsonarray_ilceler;
    /**
     * These objects must be set before any of the selection methods run, because those methods
     * call optString on them directly. optString returns an empty string for a missing key, so the
     * request fields become "" rather than null.
     * Each object is null until its slot is filled for the first time.
     */
    JSONObject alıcı_adres1, alıcı_adres2, alıcı_adres3, jsonobj, gonderici_adres1, gonderici_adres2, gonderici_adres3;
    /**
     * img_* rows take the "acik" background when their section is open and "kapali" when it is
     * closed.
     */
    LinearLayout gonderici_adres_1, gonderici_adres_2, gonderici_adres_3, img_gonderi_bilgileri, img_adres_bilgileri,
            img_gonderici_bilgileri, img_ek_hizmetler_bilgileri, img_ödeme_şekilleri;
    //- Adres Silme İşlemlerinde kullanılacaktır.
    int Ekrandan_kaldır;
    /**
     * Eklenen_Adres keeps the last string built by AdresFormatla.
     */
    String hangi_adres_silinecek, Eklenen_Adres;

    /**
     * Runs when the user confirms a day in the picker; the chosen day is written into myCalendar
     * first and then checked against the allowed window.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Only year, month and day are replaced, so myCalendar keeps the time of day from when
            // the fragment object was created, and that time takes part in the before/after
            // comparison that follows.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

        // Accepts a day only if it is the same calendar day as d or lies strictly between d and
        // six days after d; otherwise it shows a message and leaves edit_takvim unchanged.
        private void updateLabel() {

            // Locale.US with day-month-year keeps the digits ASCII, and the same pattern is used
            // when the order URL sends edit_takvim's text as alimtarihi.
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // 604,800,000 ms is 7 × 86,400,000 (seven days), so subtracting one day gives
            // 518,400,000 ms; for example, d on a Monday at 10:00 yields an upper bound of Sunday
            // at 10:00.
            Date newDate = new Date(d.getTime() + 604800000 - 86400000);// 6 gün sonrası
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.DAY_OF_YEAR, 7);

            sdf.format(newDate);
            // The same-day case compares formatted strings, so a pick on d's own day passes even
            // though myCalendar's time may be earlier than d; the second case needs a time
            // strictly after d and strictly before the six-day bound.
            if (sdf.format(myCalendar.getTime()).equals(sdf.format(d))) {
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            } else if (myCalendar.getTime().after(d) && myCalendar.getTime().before(newDate)) {
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            } else {
                // On rejection myCalendar already holds the refused day, so the picker reopens on
                // it next time.
                publicMethods.showMessageBox(getActivity(), "Lütfen takvimde işaretli olan günlerden birini seçiniz.");
            }
        }

    };

    /**
     * Builds the screen in a fixed order: look up every view, create the six empty slot objects,
     * configure buttons and dialogs, hide all slots, start the first address-list request, then
     * attach listeners and set today as the pickup date. The slot objects must exist before any
     * listener fires, because the delete and selection handlers call optString on them.
     */
    @Nullable @Override  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // Bu fragmente ait layout içerisindeki componentlere ulaşmakya
        // yarayan kodlar
        View v = inflater.inflate(R.layout.test_kurye_cagir, container, false);
        img_gonderici_bilgileri=(LinearLayout)v.findViewById(R.id.img_gonderici_bilgileri);
        img_gonderi_bilgileri=(LinearLayout)v.findViewById(R.id.img_gonderi_bilgileri);
        img_adres_bilgileri=(LinearLayout)v.findViewById(R.id.img_adres_bilgileri);
        img_ek_hizmetler_bilgileri=(LinearLayout)v.findViewById(R.id.img_ek_hizmetler_bilgileri);
        btn_adres_sil = (ButtonFlat) v.findViewById(R.id.btn_adres_sil);
        kisi_bilgileri=(LinearLayout)v.findViewById(R.id.kisi_bilgileri);
        gönderici_bilgileri = (  LinearLayout)v.findViewById(R.id.gonderici_bilgileri);
        gönderi_bilgileri = (  LinearLayout)v.findViewById(R.id.gonderi_bilgileri);
        kargo_bilgileri=(LinearLayout)v.findViewById(R.id.kargo_bilgileri);
        ad_soyad=(LinearLayout)v.findViewById(R.id.ad_soyad);
        adres_bilgileri=(LinearLayout)v.findViewById(R.id.adres_bilgileri);
        adress_bilgileri=(LinearLayout)v.findViewById(R.id.adress_bilgileri);
        ek_hizmetler_layout=(LinearLayout)v.findViewById(R.id.ek_hizmetler_layout);
        ek_hizmetler = (  LinearLayout)v.findViewById(R.id.ek_hizmetler);
        btn_hesaplama=(ButtonRectangle)v.findViewById(R.id.btn_hesaplama);
        btn_adres_ekle=(ButtonRectangle)v.findViewById(R.id.btn_adres_ekle);
        txt_neZaman=(LinearLayout)v.findViewById(R.id.txt_ne_zaman);
        edit_takvim=(TextView)v.findViewById(R.id.edit_takvim);
        kullanıcı_adresleri =(Spinner)v.findViewById(R.id.spn_paket_tipi);
        adresEkranı=(LinearLayout)v.findViewById(R.id.adres_ekranı);
        txt_adres=(TextView)v.findViewById(R.id.txt_adres);
        txt_adres2=(TextView)v.findViewById(R.id.txt_adres2);
        txt_adres3=(TextView)v.findViewById(R.id.txt_adres3);
        // These four bodies start collapsed here but are all set visible again near the end of
        // this method, so the screen opens fully expanded.
        kisi_bilgileri.setVisibility(View.GONE);
        kargo_bilgileri.setVisibility(View.GONE);
        adress_bilgileri.setVisibility(View.GONE);
        ek_hizmetler_layout.setVisibility(View.GONE);
        edt_adres=(EditText)v.findViewById(R.id.edt_adres);
        kargo_türü=(Spinner)v.findViewById(R.id.spn_paket_tipi_fiyatHesapla);
        edt_en=(EditText)v.findViewById(R.id.edit_en);
        edt_boy=(EditText)v.findViewById(R.id.edit_boy);
        edt_ağırlık=(EditText)v.findViewById(R.id.edit_agirlik);
        edt_yükseklik=(EditText)v.findViewById(R.id.edit_yükseklik);
        btn_adres_sil2 = (ButtonFlat) v.findViewById(R.id.btn_adres_sil2);
        edit_name=(EditText)v.findViewById(R.id.edit_name);
        edit_telefon=(EditText)v.findViewById(R.id.edit_telefon);
        gonderici_adres_1=(LinearLayout)v.findViewById(R.id.gonderici_adres_1);
        gonderici_adres_2=(LinearLayout)v.findViewById(R.id.gonderici_adres_2);
        gonderici_adres_3=(LinearLayout)v.findViewById(R.id.gonderici_adres_3);
        gonderici_adres_baslıgı_1=(TextView)v.findViewById(R.id.gonderici_adres_baslıgı_1);
        gonderici_adres_baslıgı_2=(TextView)v.findViewById(R.id.gonderici_adres_baslık_2);
        gonderici_adres_baslıgı_3=(TextView)v.findViewById(R.id.gonderici_adres_baslık_3);
        btn_alıcı_adres_ekle=(ButtonRectangle)v.findViewById(R.id.btn_alıcı_adres_ekle);
        alıcı_adres_1=(LinearLayout)v.findViewById(R.id.alıcı_adres_1);
        alıcı_adres_2=(LinearLayout)v.findViewById(R.id.alıcı_adres_2);
        alıcı_adres_3=(LinearLayout)v.findViewById(R.id.alıcı_adres_3);
        alıcı_adres_baslık_1=(TextView)v.findViewById(R.id.alıcı_adres_baslık_1);
        alıcı_adres_baslık_2=(TextView)v.findViewById(R.id.alıcı_adres_baslık_2);
        alıcı_adres_baslık_3=(TextView)v.findViewById(R.id.alıcı_adres_baslık_3);
        // Empty objects let every optString call on a slot return "" before any address has been
        // loaded, so a tap on an empty slot clears the request fields instead of throwing.
        gonderici_adres1=new JSONObject();
        gonderici_adres2=new JSONObject();
        gonderici_adres3=new JSONObject();
        alıcı_adres1=new JSONObject();
        alıcı_adres2=new JSONObject();
        alıcı_adres3=new JSONObject();
        txt_alıcı_adres_1 = (TextView)v.findViewById(R.id.txt_alıcı_adres);
        txt_alıcı_adres2= (TextView)v.findViewById(R.id.txt_alıcı_adres2);
        txt_alıcı_adres3 = (TextView)v.findViewById(R.id.txt_alıcı_adres3);
        btn_adres_sec=(ButtonRectangle)v.findViewById(R.id.btn_adres_sec);
        btn_alıcı_adres_sec=(ButtonRectangle)v.findViewById(R.id.btn_alıcı_adres_sec);
        btn_adres_duzenle=(ButtonFlat) v.findViewById(R.id.btn_adres_duzenle);
        txt_alıcı_adres_isim1=(TextView)v.findViewById(R.id.txt_alıcı_adres_isim1);
        txt_alıcı_adres_isim2=(TextView)v.findViewById(R.id.txt_alıcı_adres_isim2);
        txt_alıcı_adres_isim3=(TextView)v.findViewById(R.id.txt_alıcı_adres_isim3);
        btn_adres_sil3 = (ButtonFlat) v.findViewById(R.id.btn_adres_sil3);
        btn_alıcı_adres_sil=(ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_sil);
        btn_alıcı_adres_sil2 = (ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_sil2);
        btn_alıcı_adres_sil3 = (ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_sil3);
        btn_adres_duzenle2=(ButtonFlat) v.findViewById(R.id.btn_adres_duzenle2);
        btn_adres_duzenle3=(ButtonFlat) v.findViewById(R.id.btn_adres_duzenle3);
        alıcı_btn_adres_duzenle=(ButtonFlat) v.findViewById(R.id.alıcı_btn_adres_duzenle);
        btn_alıcı_adres_duzenle2=(ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_duzenle2);
        btn_alıcı_adres_duzenle3=(ButtonFlat) v.findViewById(R.id.btn_alıcı_adres_duzenle3);
        img_ödeme_şekilleri =(LinearLayout)v.findViewById(R.id.img_ödeme_şekilleri);
        check_alıcı_sms=(CheckBox)v.findViewById(R.id.check_alıcı_sms);
        check_teslimat_sms=(CheckBox)v.findViewById(R.id.check_teslimat_sms);
        // Sender name and phone are prefilled from the logged-in user's values held as statics in
        // publicMethods.
        edit_name.setText(publicMethods.kullanıcı_adı + " " + publicMethods.kullanıcı_soyadı );
        edit_telefon.setText(publicMethods.kullanıcı_telefon);
        ödeme_sekillerii =(LinearLayout)v.findViewById(R.id.ödeme_sekillerii);
        ödeme_şekilleri = (LinearLayout)v.findViewById(R.id.ödeme_şekilleri);
        spn_ödeme_şekli =(Spinner)v.findViewById(R.id.spn_ödeme_şekli);
        spn_alım_sekli =(Spinner)v.findViewById(R.id.spn_alım_sekli);
        spn_teslim_sekli =(Spinner)v.findViewById(R.id.spn_teslim_sekli);
        scrollView=(ScrollView)v.findViewById(R.id.scrollView);
        swipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipe_refresh_layout);
        radio_dosya=(RadioButton)v.findViewById(R.id.radio_dosya);
        radio_paket=(RadioButton)v.findViewById(R.id.radio_paket);
        radio_adrese_teslim=(RadioButton)v.findViewById(R.id.radio_adrese_teslim);
        radio_şubede_teslim=(RadioButton)v.findViewById(R.id.radio_şubede_teslim);
        radio_gonderici_odemeli=(RadioButton)v.findViewById(R.id.radio_gonderici_odemeli);
        radio_alıcı_odemeli=(RadioButton)v.findViewById(R.id.radio_alıcı_odemeli);
        radio_nakit=(RadioButton)v.findViewById(R.id.radio_nakit);
        radio_kredi_kartı=(RadioButton)v.findViewById(R.id.radio_kredi_kartı);
        edit_adet_sayisi=(EditText)v.findViewById(R.id.edit_adet_sayisi);
        card_view=(CardView)v.findViewById(R.id.card_view);
        swipe_layout=(LinearLayout)v.findViewById(R.id.resim);
        sube_adi_1=(TextView)v.findViewById(R.id.sube_adi_1);
        sube_adi_2=(TextView)v.findViewById(R.id.sube_adi_2);
        sube_adi_3=(TextView)v.findViewById(R.id.sube_adi_3);
        sube_adi_4=(TextView)v.findViewById(R.id.sube_adi_4);
        sube_adi_5=(TextView)v.findViewById(R.id.sube_adi_5);
        sube_adi_6=(TextView)v.findViewById(R.id.sube_adi_6);
        //Buraya kadar Findview işlemleri kodları ulaşabildikten sonra özellikleri değişkenleri reference ederek
        //fragmentin ilk açılmasındaki işlemleri için gerekli kodlar yazılır.
        btn_adres_ekle.setRippleSpeed(40);
        // Action buttons get a white background and ripple speed 40; the delete and edit flat
        // buttons get their captions here.
        btn_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sec.setRippleSpeed(40);
        btn_alıcı_adres_sec.setRippleSpeed(40);
        btn_alıcı_adres_ekle.setRippleSpeed(40);
        btn_hesaplama.setRippleSpeed(40);
        btn_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sil.setRippleSpeed(40);
        btn_adres_sil2.setRippleSpeed(40);
        btn_adres_sil3.setRippleSpeed(40);
        btn_adres_duzenle.setRippleSpeed(40);
        btn_adres_duzenle2.setRippleSpeed(40);
        btn_adres_duzenle3.setRippleSpeed(40);
        btn_adres_sil.setText("SİL");
        btn_adres_sil2.setText("SİL");
        btn_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_adres_duzenle2.setText("DÜZENLE");
        btn_adres_duzenle3.setText("DÜZENLE");

        btn_alıcı_adres_sil.setRippleSpeed(40);
        btn_alıcı_adres_sil2.setRippleSpeed(40);
        btn_alıcı_adres_sil3.setRippleSpeed(40);
        btn_alıcı_adres_sil.setRippleSpeed(40);
        btn_alıcı_adres_sil2.setRippleSpeed(40);
        btn_alıcı_adres_sil3.setRippleSpeed(40);
        btn_alıcı_adres_sil.setText("SİL");
        btn_alıcı_adres_sil2.setText("SİL");
        btn_alıcı_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_alıcı_adres_duzenle2.setText("DÜZENLE");
        btn_alıcı_adres_duzenle3.setText("DÜZENLE");
        adres_bilgi=(LinearLayout)v.findViewById(R.id.adres_bilgi);
        adres_bilgi2=(LinearLayout)v.findViewById(R.id.adres_bilgi2);
        adres_bilgi3=(LinearLayout)v.findViewById(R.id.adres_bilgi3);
        alıcı_adres_bilgi=(LinearLayout)v.findViewById(R.id.alıcı_adres_bilgi);
        alıcı_adres_bilgi2=(LinearLayout)v.findViewById(R.id.alıcı_adres_bilgi2);
        alıcı_adres_bilgi3=(LinearLayout)v.findViewById(R.id.alıcı_adres_bilgi3);
        kredi_kartı_bilgi=(LinearLayout)v.findViewById(R.id.kredi_kartı_bilgi);
        // Both progress dialogs are non-cancelable and have no title bar and a transparent window
        // background, so only the custom content shows and the user cannot close them while a
        // request runs.
        d_refresh = new Dialog_Refresh(getActivity());
        d_refresh.setCancelable(false);
        d_refresh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_refresh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        m= new MaterialProgres(getActivity());
        m.setCancelable(false);
        m.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Google analystik işlemleri burada yazılır.
        try
        {
            // Wrapped in try so a failure while creating or sending the screen-view hit does not
            // stop the view setup.
            t = GoogleAnalytics.getInstance(getActivity()).newTracker(getString(R.string.analytics));
            t.setScreenName("Kargom Çağır");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
        catch(Exception e){}
        swipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener re-runs the address-list request (process 5); the settings are
        // applied through post so they run after the layout is attached.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The pull must travel 50 dp before a refresh starts.
                swipeRefreshLayout.setDistanceToTriggerSync(50);// in dips
                swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
                swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                swipeRefreshLayout.setRefreshing(false);}
        });
        // Pull-to-refresh is enabled only while the inner ScrollView sits at scroll position 0;
        // anywhere lower the gesture is turned off so a downward drag scrolls the form instead of
        // reloading addresses.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged()
            {
                int scrollY = scrollView.getScrollY(); // For ScrollView
                if(scrollY == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                }
        });
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Slot 1 of each side starts highlighted; the selection methods later replace these
        // backgrounds.
        gonderici_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        alıcı_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        adress_bilgileri.setVisibility(View.VISIBLE);
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        // The adapter is bound to the still-empty title list, so the spinner starts with no items.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, AdresBaşlıkları); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);kullanıcı_adresleri.setAdapter(spinnerArrayAdapter);
        // Hiding all six slots matters for processFinish: in add mode it fills the first slot that
        // is not VISIBLE, so a fresh screen puts the first new address in slot 1. It also hides
        // the list buttons until a list reply reports more than two addresses.
        BaslangıcEkranıAdresleriDüzenle();
        mFragmentManager = getFragmentManager();
        mFragmentTransaction=mFragmentManager.beginTransaction();
        //swipe işlermleri burada yazılacak
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A right swipe on the header area or on the card sets publicMethods.hangi_tab and
        // replaces containerView with HosgeldinFragment, sliding in from the left; the other swipe
        // directions do nothing.
        swipe_layout.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onSwipeTop() { }
            public void onSwipeRight() {
                publicMethods.hangi_tab="Hoşgeldin";
                FragmentTransaction fragmentTransaction= mFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,
                        R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.containerView,new HosgeldinFragment()).commit();}
            public void onSwipeLeft() { } public void onSwipeBottom() { } });

        card_view.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onSwipeTop() { }
            public void onSwipeRight() {
                publicMethods.hangi_tab="Hoşgeldin";
                FragmentTransaction fragmentTransaction= mFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,
                        R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.containerView,new HosgeldinFragment()).commit();}
            public void onSwipeLeft() { } public void onSwipeBottom() { } });
        // Choosing a file (dosya) blanks and locks the dimension and weight fields and fixes the
        // piece count at "1"; kargo_cins "1" later makes the price handler replace every dimension
        // with "0", so desi comes out as 0.
        radio_dosya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_dosya.setChecked(true);
                edt_en.setText("");
                edt_boy.setText("");
                edt_ağırlık.setText("");
                edt_yükseklik.setText("");
                edt_en.setEnabled(false);
                edt_boy.setEnabled(false);
                edt_ağırlık.setEnabled(false);
                edt_yükseklik.setEnabled(false);
                edit_adet_sayisi.setText("1");
                edit_adet_sayisi.setEnabled(false);
                kargo_cins = "1";
                if(radio_paket.isChecked()){radio_paket.setChecked(false);}

            }
        });
        // Choosing a parcel (paket) unlocks and blanks all dimension fields and the count; with
        // kargo_cins "3" the price handler refuses to continue until all five fields hold text.
        radio_paket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_paket.setChecked(true);
                edt_en.setEnabled(true);
                edt_boy.setEnabled(true);
                edt_ağırlık.setEnabled(true);
                edt_yükseklik.setEnabled(true);
                edit_adet_sayisi.setEnabled(true);
                edit_adet_sayisi.setText("");
                edt_boy.setText("");
                edt_en.setText("");
                edt_yükseklik.setText("");
                edt_ağırlık.setText("");
                edit_adet_sayisi.setEnabled(true);
                edit_adet_sayisi.setText("");
                kargo_cins = "3";
                if(radio_dosya.isChecked()){radio_dosya.setChecked(false);}

            }
        });
        // teslimSekli "1" is sent for address delivery; the branch-delivery radio below sets "2".
        radio_adrese_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teslimSekli = "1";
                radio_adrese_teslim.setChecked(true);
                if(radio_şubede_teslim.isChecked()){radio_şubede_teslim.setChecked(false);}
            }
        });
        radio_şubede_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teslimSekli = "2";radio_şubede_teslim.setChecked(true);
                if(radio_adrese_teslim.isChecked()){radio_adrese_teslim.setChecked(false);
                }
            }
        });
        // Card details stay hidden until the credit-card radio is tapped; the cash radio hides
        // them again.
        kredi_kartı_bilgi.setVisibility(View.GONE);
        // odemeSekli "U" is set by the receiver-pays radio and "P" by the sender-pays radio; the
        // price URL sends it as odemeSekli.
        radio_alıcı_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                odemeSekli="U";
                radio_alıcı_odemeli.setChecked(true);
                if(radio_gonderici_odemeli.isChecked()){radio_gonderici_odemeli.setChecked(false);}
            }
        });
        radio_gonderici_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                odemeSekli="P";
                radio_gonderici_odemeli.setChecked(true);
                if(radio_alıcı_odemeli.isChecked()){radio_alıcı_odemeli.setChecked(false);}
            }
        });
        // odemeTuru "4" comes from the credit-card radio and "19" from the cash radio.
        radio_kredi_kartı.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                odemeTuru="4";
                kredi_kartı_bilgi.setVisibility(View.VISIBLE);
                radio_kredi_kartı.setChecked(true);
                if(radio_nakit.isChecked()){radio_nakit.setChecked(false);}
            }
        });
        radio_nakit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                odemeTuru="19";
                kredi_kartı_bilgi.setVisibility(View.GONE);
                radio_nakit.setChecked(true);
                if(radio_kredi_kartı.isChecked()){radio_kredi_kartı.setChecked(false);}
            }
        });
        // First address-list request (service MAL for the logged-in user id) with process 5; the
        // reply fills the slots and selects slot 1 on each side. Without a connection no request
        // is sent and the slots stay hidden.
        if (publicMethods.BaglantiVarMi(getActivity()))
        {
            m.show();
            String url =publicMethods.url+ "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id;
            // The GetInformation object carries the process number; setting IServiceResult_i to
            // this fragment makes onResult receive the reply for that number.
            GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url  +"token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 5);
            GetInformationObject.IServiceResult_i =this;
        }
        else{ publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz."); }
        // Each edit button opens the dialog with its slot's object, the side ("Gönderici" or
        // "Alıcı"), the edit flag and the slot number as a string; processFinish's edit branch
        // picks the slot to overwrite by the strings "1" to "3".
        btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres1, "Gönderici", true, "1");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();

            }
        });
        btn_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(),gonderici_adres2,"Gönderici", true,"2");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();

            }
        });
        btn_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres3, "Gönderici", true, "3");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();

            }
        });
        alıcı_btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres1, "Alıcı", true, "1");
                dial.delegate = KuryeCagirFragment.this;dial.show();
            }
        });
        btn_alıcı_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres2, "Alıcı", true, "2");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();
            }
        });
        btn_alıcı_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres3, "Alıcı", true, "3");
                dial.delegate = KuryeCagirFragment.this;
                dial.show();
            }
        });
        // Tapping a slot runs its selection method, which highlights it and copies its stored
        // values into the request fields.
        gonderici_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {BirinciGöndericiAdresiniSeç();}
        });
        gonderici_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {İkicniGöndericiAdresiniSeç();}
        });
        gonderici_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {ÜçüncüGöndericiAdresiniSeç();
            }
        });
        alıcı_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {BirinciAlıcıAdresiSeç();}
        });
        alıcı_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                İkinciAlıcıAdresiSeç();
            }
        });
        alıcı_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {ÜçüncüAlıcıAdresiSeç();
            }
        });
        // Delete buttons pass the slot's stored id and a slot code: 1 to 3 for the sender slots
        // and 4 to 6 for the receiver slots. The code is kept until the delete reply arrives and
        // tells it which row to hide; an empty slot passes "" as the id.
        btn_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(gonderici_adres1.optString("gonderici_adres_numarası"), "Gönderici", 1);}
        });
        btn_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(gonderici_adres2.optString("gonderici_adres_numarası"), "Gönderici", 2); }
        });
        btn_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(gonderici_adres3.optString("gonderici_adres_numarası"), "Gönderici", 3);
            }
        });
        btn_alıcı_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AdresSil(alıcı_adres1.optString("alıcı_adres_numarası"), "Alıcı", 4);}
        });
        btn_alıcı_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresSil(alıcı_adres2.optString("alıcı_adres_numarası"), "Alıcı", 5);
            }
        });
        btn_alıcı_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresSil(alıcı_adres3.optString("alıcı_adres_numarası"), "Alıcı", 6);
            }
        });
        // Opens the full sender list: a fresh MAL request with process 8, whose reply shows
        // AdresEkleListeDialog with every sender address. The button is visible only when the list
        // held more than two sender addresses.
        btn_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    m.show();
                    GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url  +"token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 8);
                    GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        // Same as the sender list button but with process 9, which opens the list dialog for
        // receiver addresses.
        btn_alıcı_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    m.show();
                    GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 9);
                    GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        // Each section header flips its body between VISIBLE and GONE and swaps its icon between
        // the "acik" and "kapali" drawables; the visibility change takes effect at once.
        ödeme_şekilleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ödeme_sekillerii.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    ödeme_sekillerii.setVisibility(View.GONE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.kapali);
                }
                else
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    ödeme_sekillerii.setVisibility(View.VISIBLE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderici_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kisi_bilgileri.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    kisi_bilgileri.setVisibility(View.GONE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    kisi_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(kargo_bilgileri.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    kargo_bilgileri.setVisibility(View.GONE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    kargo_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        adres_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adress_bilgileri.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    adress_bilgileri.setVisibility(View.GONE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else if(adress_bilgileri.getVisibility()==View.GONE)
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    adress_bilgileri.setVisibility(View.VISIBLE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        ek_hizmetler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ek_hizmetler_layout.getVisibility()==View.VISIBLE)
                {
                    animation_up= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
                    ek_hizmetler_layout.setVisibility(View.GONE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.kapali);
                }
                else if(ek_hizmetler_layout.getVisibility()==View.GONE)
                {
                    animmation_down= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);
                    ek_hizmetler_layout.setVisibility(View.VISIBLE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        // Final start state: every section open with the "acik" icon, overriding the collapses
        // done right after the views were found.
        ödeme_sekillerii.setVisibility(View.VISIBLE);
        kisi_bilgileri.setVisibility(View.VISIBLE);
        kargo_bilgileri.setVisibility(View.VISIBLE);
        adress_bilgileri.setVisibility(View.VISIBLE);
        ek_hizmetler_layout.setVisibility(View.VISIBLE);
        img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.acik);
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
        img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
        img_ödeme_şekilleri.setBackgroundResource(R.drawable.acik);
        // Price button: validates the form in a fixed order and stops at the first gap with a
        // message (parcel fields, shipment type, delivery type, payer, payment type, date, sender,
        // receiver, receiver phone for SMS). Only when all pass does it send the price request
        // with process 10.
        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field values are read into the fragment fields, so the order URL built after
                // the user confirms the price reuses exactly these values.
                en = edt_en.getText().toString();
                boy = edt_boy.getText().toString();
                ağırlık = edt_ağırlık.getText().toString();
                yükseklik = edt_yükseklik.getText().toString();
                qtAdet = edit_adet_sayisi.getText().toString();
                // Blank dimension, weight or count fields block only parcels (kargo_cins "3"); for
                // a file the fields were blanked and locked on purpose and are replaced with "0"
                // further down.
                if (kargo_cins.equals("3") && (   en.equals("") || en.equals(null) || boy.equals("") || boy.equals(null) || yükseklik.equals("") || yükseklik.equals(null) || ağırlık.equals("") || ağırlık.equals(null) || qtAdet.equals("") || qtAdet.equals(null)))

                {
                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                }
                else if (!kargo_cins.equals("") && !kargo_cins.equals(null)){
                if (!teslimSekli.equals("") && !teslimSekli.equals(null)) {
                    if (!odemeSekli.equals("") && !odemeSekli.equals(null)) {
                        if (!odemeTuru.equals("") && !odemeTuru.equals(null)) {
                            // Both SMS flags are recomputed on every press, so unticking a box
                            // after a failed attempt is picked up by the next press.
                            if (check_teslimat_sms.isChecked()) {
                                teslimat_sms = "1";
                            } else {
                                teslimat_sms = "0";
                            }
                            if (check_alıcı_sms.isChecked()) {
                                alıcı_sms = "1";
                            } else {
                                alıcı_sms = "0";
                            }

                            if (!edit_takvim.getText().toString().equals("") && !edit_takvim.getText().toString().equals(null))
                            {

                                // Files get zero dimensions, so desi computes to 0.0 and the
                                // weight "0" is used as ktdesi.
                                if (kargo_cins.equals("1"))
                                {
                                    en="0";
                                    boy="0";
                                    ağırlık="0";
                                    yükseklik="0";
                                }
                                // Desi is volume divided by 3000. For example, 30 × 20 × 10 =
                                // 6000, and 6000 / 3000 gives 2.0. Each operand goes through
                                // Double.parseDouble, a decimal comma read as a point, so the
                                // values must be numeric text. The
                                // check at the top of this handler rejects blank fields only for
                                // kargo_cins "3".
                                Double desi=((Double.parseDouble(en.replace(",","."))*Double.parseDouble(boy.replace(",","."))*Double.parseDouble(yükseklik.replace(",",".")))/3000);
                                // ktdesi is the larger of desi and weight. Example: 30 × 20 × 10
                                // gives desi 2.0; with weight "1,5" the check 2.0 > 1.5 holds and
                                // ktdesi becomes "2,0"; with weight "3" it becomes "3" exactly as
                                // typed. On a tie the weight text wins.
                                if(desi>Double.parseDouble(ağırlık.replace(",",".")))
                                {
                                    ktdesi= String.valueOf(desi).replace(".",",");
                                }
                                else
                                {
                                    ktdesi=ağırlık;
                                }
                            url = "http://mobiltest.courier.exampletoken=YOUR_API_TOKEN&format=json&service=AAI&gonmusno=273&gonadrno=136&alicimusno=275&aliciadrno=139&qtkg=2&qtdesi=1&qtkgdesi=1&teslimsekli=1&kargocinsi=1&alsms=1&gonsms=1&icerik=Paket&alimtarihi=17.12.2015";
                            url2 = url.replace(" ", "%20");
                                // qtDesi is "0" for files; for parcels it is the computed desi
                                // with its point turned into a comma, for example "2,0".
                                if (kargo_cins.equals("1"))
                                {
                                    desii="0";
                                }
                                else
                                {
                                    desii=String.valueOf(desi).replace(".",",");
                                }
                                // The price URL (service MFH) sends both branch codes, shipment
                                // type, payer, count, weight, the chosen kg/desi, desi, both SMS
                                // flags, delivery type and payment type; alimSekli is fixed at 1
                                // and qtKgDesiYi at 0, and spaces are encoded as %20.
                                String fiyat_hesapla_url=(publicMethods.url+"token=YOUR_API_TOKEN&format=json&service=MFH&gnSubeKod="+fiyat_hesapla_sube_kod+"&alSubeKod="+alıcı_fiyat_hesapla_sube_kod+"&kargoCinsi="+kargo_cins+"&odemeSekli="+odemeSekli+"&qtAdet="+qtAdet+"&qtKg="+ağırlık+"&qtKgDesi="+ktdesi+"&qtKgDesiYi=0&qtDesi="+desii+"&flGnSms="+teslimat_sms+"&flAlSms="+alıcı_sms+"&teslimSekli="+teslimSekli+"&alimSekli=1&odemeTuru="+odemeTuru).replace(" ","%20");
                                // An empty sender branch code means no sender slot has been
                                // selected since loading or since a successful delete.
                                if (!fiyat_hesapla_sube_kod.equals("") && !fiyat_hesapla_sube_kod.equals(null))
                                {
                                    if (!alıcı_fiyat_hesapla_sube_kod.equals("") && !alıcı_fiyat_hesapla_sube_kod.equals(null)) {
                                        // Receiver SMS needs a receiver phone: alıcı_telefon comes
                                        // from the selected receiver slot's CH_CEP_TELEFON, so an
                                        // address saved without a mobile number must be edited
                                        // first.
                                        if (alıcı_sms.equals("1") && (alıcı_telefon.equals("") || alıcı_telefon.equals(null)))
                                        {
                                            publicMethods.showMessageBox(getActivity(), "Alıcıya SMS ile bilgilendirme yapılabilmesi için alıcı kişinin cep telefonu numarası kaydedilmelidir." +
                                                    "Seçtiğiniz alıcı adresini düzenleyerek işleminize devam edebilirsiniz.");
                                        }
                                        else
                                        {
                                                    m.show();
                                                    GetInformation GetInformationObject = new GetInformation(getActivity(), fiyat_hesapla_url, 10);
                                                    GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;
                                        }
                                    }
                                    else
                                    {
                                        publicMethods.showMessageBox(getActivity(), "Lütfen bir alıcı adresi seçiniz.");
                                    }
                                }
                                else
                                {
                                    publicMethods.showMessageBox(getActivity(), "Lütfen bir gönderici adresi seçiniz.");
                                }

                            } else {
                                publicMethods.showMessageBox(getActivity(), "Lütfen bir gönderi tarihi seçiniz.");
                            }
                        } else {
                            publicMethods.showMessageBox(getActivity(), "Lütfen ödeme türünü seçiniz.");
                        }

                    } else {
                        publicMethods.showMessageBox(getActivity(), "Lütfen ödeme bilgileri bölümünden ödeme yapacak kişiyi seçiniz.");
                    }
                } else {
                    publicMethods.showMessageBox(getActivity(), "Lütfen bir teslim türü seçiniz.");
                }
            }
            else
                {publicMethods.showMessageBox(getActivity(), "Lütfen bir gönderi türü seçiniz.");}
        }
        });
        // The add dialogs get only the side; processFinish receives the result in add mode and
        // places it in the first hidden slot of that side.
        btn_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog dial=new AdresEkleDialog((MainActivity)getActivity(),"Gönderici");
                dial.delegate=KuryeCagirFragment.this;
                dial.show();

            }
        });
        btn_alıcı_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdresEkleDialog dial=new AdresEkleDialog((MainActivity)getActivity(),"Alıcı");
                dial.delegate=KuryeCagirFragment.this;
                dial.show();

            }
        });
        // d and the date field start at the current moment, so the default pickup date is today;
        // updateLabel measures its window from this d.
        d=new Date();
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        System.out.println(sdf.format(d));
        edit_takvim.setText(sdf.format(d));
        // Opens the pickup-date picker after hiding the keyboard.
        txt_neZaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // The keyboard is hidden before the date picker opens, using the window token of
                // the tapped row; the focused view may be null.
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if(imm.isAcceptingText())
                { // verify if the soft keyboard is open
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                else
                {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The picker opens on myCalendar's day, which is the last picked day, even if that
                // day was rejected.
                DatePickerDialog dpd= new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
                DatePicker dp = dpd.getDatePicker();
                // The lower bound is one second in the past so today stays selectable. The upper
                // bound is now + 500,000,000 ms, about 5.79 days, so the picker stops short of the
                // six-day limit that updateLabel would accept.
                dp.setMinDate(System.currentTimeMillis() - 1000);
                dp.setMaxDate(System.currentTimeMillis() + 500000000);
            }
        });
        kullanıcı_adresleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                SharedPreferences prefs = getActivity().getSharedPreferences("Adresler", 0);
                String restoredText = prefs.getString(adres_basligi, null);
                if(restoredText!=null)
                {
                    String name = prefs.getString("name", "No name defined");
                    int idName = prefs.getInt("idName", 0);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // Spinner position 1 sets all four dimension fields to "0" and locks them; positions 0 and
        // 2 unlock and blank them. Other positions change nothing.
        kargo_türü.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (kargo_türü.getSelectedItemPosition()==1)
                {
                    edt_ağırlık.setText("0");
                    edt_boy.setText("0");
                    edt_en.setText("0");
                    edt_yükseklik.setText("0");
                    edt_ağırlık.setEnabled(false);
                    edt_yükseklik.setEnabled(false);
                    edt_boy.setEnabled(false);
                    edt_en.setEnabled(false);
                }
                else if (kargo_türü.getSelectedItemPosition()==0 || kargo_türü.getSelectedItemPosition()==2)
                {
                    edt_ağırlık.setEnabled(true);
                    edt_yükseklik.setEnabled(true);
                    edt_boy.setEnabled(true);
                    edt_en.setEnabled(true);
                    edt_ağırlık.setText("");
                    edt_boy.setText("");
                    edt_en.setText("");
                    edt_yükseklik.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
 return v;
    }

    /**
     * Asks for confirmation, then sends the delete request (service MAS) for the given address id
     * with process 6. hangi_adres is the slot code, 1 to 3 for sender and 4 to 6 for receiver
     * slots, and process 6 reads it back to hide the deleted row.
     */
    public void AdresSil(final String adres_numarası, final String Adres_Tipi, final int hangi_adres) {

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setMessage("Kayıtlı adres silinecektir. Devam etmek istiyor musunuz?");
        b.setPositiveButton("Evet", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The slot code is stored only when the user confirms; if a second delete is
                // confirmed before the first reply arrives, both replies will hide the slot of the
                // later one.
                Ekrandan_kaldır = hangi_adres;
                m.show();
                // Spaces in the id are encoded as %20 before the request is built.
                String gönderilecek = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAS&intmusadresno=" + adres_numarası;
                gönderilecek = gönderilecek.replace(" ","%20");
                GetInformation GetInformationObject = new GetInformation(getActivity(), gönderilecek, 6);
                GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;

            }
        });
        // Tapping "Hayır" just closes the dialog and sends nothing.
        b.setNegativeButton("Hayır", null);

        b.show();

    }

    /**
     * Rebinds the spinner to the current title list and selects its last entry, so a newly
     * appended title shows as the current choice; with an empty list the selection index is -1.
     */
    public void SpinnerIcindekiBaslıklarıDuzenle() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, AdresBaşlıkları);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kullanıcı_adresleri.setAdapter(spinnerArrayAdapter);
        kullanıcı_adresleri.setSelection(AdresBaşlıkları.size() - 1);
    }

    /**
     * Joins address parts as "address semt/ ilçe/ il" and also stores the result in Eklenen_Adres;
     * for example ("Atatürk Cd. 5", "Ankara", "Çankaya", "Kızılay") gives "Atatürk Cd. 5 Kızılay/
     * Çankaya/ Ankara".
     */
    public String AdresFormatla(String kisi_adres, String kisi_il, String kisi_ilce, String kisi_semt) {
        Eklenen_Adres = kisi_adres + " " + kisi_semt + "/ " + kisi_ilce + "/ " + kisi_il;
        return Eklenen_Adres;
    }

    /**
     * Marks sender slot 1 as chosen and copies its id, branch code, identity number and street
     * text into the fields the price and order requests read; on an empty slot object every copied
     * value is "".
     */
    private void BirinciGöndericiAdresiniSeç() {
        //- Seçilmeyen diğer labellerin background, text change edilir.
        gonderici_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
        gonderici_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Parselemek için çekilen adres numarasını alıyoruz.
        gonderici_adres_numarası = gonderici_adres1.optString("gonderici_adres_numarası");
        //- Request için kullanılan fiyat hesaplama değerini elde ediyoruz.
        fiyat_hesapla_sube_kod = gonderici_adres1.optString("RF_VARIS_SUBE_KOD");
        //- Request için kullanılan Gönderici TC kimlik numarasını elde ediyoruz.
        gonderici_tc_no = gonderici_adres1.optString("TC_KIMLIK_NO");
        //- Request için kullanılan Gönderici adresi değerini elde ediyoruz.
        gonderici_tx_adres = gonderici_adres1.optString("TX_ADRES");
        //- Seçilen addreslerin background'u için drawableler kullanılacaktır.
        gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
        // setBackgroundDrawable replaces the background colour set just before, so the border
        // drawables decide how the three rows finally look.
        gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        //- Seçilen adresin bilgileri.
        adres_bilgi.setBackgroundColor(Color.parseColor("#01579b"));
        adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
        adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Şube bilgisi
        sube_adi_1.setTextColor(Color.parseColor("#E0E0E0"));
        sube_adi_2.setTextColor(Color.parseColor("#757575"));
        sube_adi_3.setTextColor(Color.parseColor("#757575"));
        //- Adres baslığı
        gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#E0E0E0"));
        gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#757575"));
        gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#757575"));

        //- Adres
        txt_adres.setTextColor(Color.parseColor("#E0E0E0"));
        txt_adres2.setTextColor(Color.parseColor("#757575"));
        txt_adres3.setTextColor(Color.parseColor("#757575"));

    }

    /**
     * Same as the slot 1 method for sender slot 2; the slot 2 colour set first is replaced by the
     * border drawable further down.
     */
    private void İkicniGöndericiAdresiniSeç() {
        //- Seçilmeyen diğer labellerin background, text change edilir.
        gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        gonderici_adres_2.setBackgroundColor(Color.parseColor("#175298"));
        gonderici_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
        gonderici_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Parselemek için çekilen adres numarasını alıyoruz.
        gonderici_adres_numarası = gonderici_adres2.optString("gonderici_adres_numarası");
        //- Request için kullanılan fiyat hesaplama değerini elde ediyoruz.
        fiyat_hesapla_sube_kod = gonderici_adres2.optString("RF_VARIS_SUBE_KOD");
        //- Request için kullanılan Gönderici TC kimlik numarasını elde ediyoruz.
        gonderici_tc_no = gonderici_adres2.optString("TC_KIMLIK_NO");
        //- Request için kullanılan Gönderici adresi değerini elde ediyoruz.
        gonderici_tx_adres = gonderici_adres2.optString("TX_ADRES");
        //- Seçilen addreslerin background'u için drawableler kullanılacaktır.
        gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
        gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

        //- Seçilen adresin bilgileri.
        adres_bilgi2.setBackgroundColor(Color.parseColor("#01579b"));
        adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
        adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Şube bilgisi
        sube_adi_2.setTextColor(Color.parseColor("#E0E0E0"));
        sube_adi_1.setTextColor(Color.parseColor("#757575"));
        sube_adi_3.setTextColor(Color.parseColor("#757575"));
        //- Adres baslığı
        gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#E0E0E0"));
        gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#757575"));
        gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#757575"));

        //- Adres
        txt_adres2.setTextColor(Color.parseColor("#E0E0E0"));
        txt_adres.setTextColor(Color.parseColor("#757575"));
        txt_adres3.setTextColor(Color.parseColor("#757575"));
    }

    /**
     * Same steps for sender slot 3: highlight it, grey slots 1 and 2, and copy slot 3's values
     * into the request fields.
     */
    private void ÜçüncüGöndericiAdresiniSeç() {
        //- Seçilen adresin ve diğer adreslerin background'u değiştirilir.
        gonderici_adres_3.setBackgroundColor(Color.parseColor("#175298"));
        gonderici_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
        gonderici_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Parselemek için çekilen adres numarasını alıyoruz.
        gonderici_adres_numarası = gonderici_adres3.optString("gonderici_adres_numarası");
        //- Request için kullanılan fiyat hesaplama değerini elde ediyoruz.
        fiyat_hesapla_sube_kod = gonderici_adres3.optString("RF_VARIS_SUBE_KOD");
        //- Request için kullanılan Gönderici TC kimlik numarasını elde ediyoruz.
        gonderici_tc_no = gonderici_adres3.optString("TC_KIMLIK_NO");
        //- Request için kullanılan Gönderici adresi değerini elde ediyoruz.
        gonderici_tx_adres = gonderici_adres3.optString("TX_ADRES");
        //- Seçilen addreslerin background'u için drawableler kullanılacaktır.
        gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
        gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

        //- Seçilen adresin bilgileri.
        adres_bilgi3.setBackgroundColor(Color.parseColor("#01579b"));
        adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
        adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Şube bilgisi
        sube_adi_3.setTextColor(Color.parseColor("#E0E0E0"));
        sube_adi_2.setTextColor(Color.parseColor("#757575"));
        sube_adi_1.setTextColor(Color.parseColor("#757575"));
        //- Adres baslığı
        gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#E0E0E0"));
        gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#757575"));
        gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#757575"));

        //- Adres
        txt_adres3.setTextColor(Color.parseColor("#E0E0E0"));
        txt_adres2.setTextColor(Color.parseColor("#757575"));
        txt_adres.setTextColor(Color.parseColor("#757575"));
    }

    /**
     * Marks receiver slot 1 as chosen and copies its address id, customer id, branch code, phone
     * and street text into the request fields; the phone is what the price button checks before
     * allowing receiver SMS.
     */
    private void BirinciAlıcıAdresiSeç() {
        //- background changes
        alıcı_adres_1.setBackgroundColor(Color.parseColor("#175298"));
        alıcı_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
        alıcı_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Parselemek için çekilen adres numarasını alıyoruz.
        alıcı_adres_numarası = alıcı_adres1.optString("alıcı_adres_numarası");
        //- Seçmiş olduğun alıcı müşteri numarası alınıyor.
        alıcı_musteri_numarası = alıcı_adres1.optString("alıcı_musteri_numarası");
        //- Fiyat hesaplama için alıcı adresinin sube kodunu alıyoruz.
        alıcı_fiyat_hesapla_sube_kod = alıcı_adres1.optString("RF_VARIS_SUBE_KOD");
        //- Request için kullanılan Alıcı telefonu değerini elde ediyoruz.
        alıcı_telefon = alıcı_adres1.optString("CH_CEP_TELEFON");
        //- Request için kullanılan Alıcı adresi değerini elde ediyoruz.
        alıcı_tx_adres = alıcı_adres1.optString("TX_ADRES");
        //- Seçilen addreslerin background'u için drawableler kullanılacaktır.
        alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
        alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        //- Seçilen adresin bilgileri.
        alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#01579b"));
        alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
        alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Şube bilgisi
        sube_adi_4.setTextColor(Color.parseColor("#E0E0E0"));
        sube_adi_5.setTextColor(Color.parseColor("#757575"));
        sube_adi_6.setTextColor(Color.parseColor("#757575"));
        //- Adres baslığı
        alıcı_adres_baslık_1.setTextColor(Color.parseColor("#E0E0E0"));
        alıcı_adres_baslık_2.setTextColor(Color.parseColor("#757575"));
        alıcı_adres_baslık_3.setTextColor(Color.parseColor("#757575"));

        //- Adres
        txt_alıcı_adres_1.setTextColor(Color.parseColor("#E0E0E0"));
        txt_alıcı_adres2.setTextColor(Color.parseColor("#757575"));
        txt_alıcı_adres3.setTextColor(Color.parseColor("#757575"));

        //- Alıcı isim
        txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#E0E0E0"));
        txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#757575"));
        txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#757575"));
    }

    /**
     * Same as the receiver slot 1 method, for slot 2.
     */
    private void İkinciAlıcıAdresiSeç() {
        //- background changes
        alıcı_adres_2.setBackgroundColor(Color.parseColor("#175298"));
        alıcı_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
        alıcı_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Parselemek için çekilen adres numarasını alıyoruz. Jsondan Çekilen Adres Bilgisi.
        alıcı_adres_numarası = alıcı_adres2.optString("alıcı_adres_numarası");
        //- Seçmiş olduğun alıcı müşteri numarası alınıyor.
        alıcı_musteri_numarası = alıcı_adres2.optString("alıcı_musteri_numarası");
        //- Fiyat hesaplama için alıcı adresinin sube kodunu alıyoruz.
        alıcı_fiyat_hesapla_sube_kod = alıcı_adres2.optString("RF_VARIS_SUBE_KOD");
        //- Request için kullanılan Alıcı telefonu değerini elde ediyoruz.
        alıcı_telefon = alıcı_adres2.optString("CH_CEP_TELEFON");
        //- Request için kullanılan Alıcı adresi değerini elde ediyoruz.
        alıcı_tx_adres = alıcı_adres2.optString("TX_ADRES");
        //- Seçilen addreslerin background'u için drawableler kullanılacaktır.
        alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
        alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        //- Seçilen adresin bilgileri.
        alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#01579b"));
        alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
        alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Şube bilgisi
        sube_adi_5.setTextColor(Color.parseColor("#E0E0E0"));
        sube_adi_4.setTextColor(Color.parseColor("#757575"));
        sube_adi_6.setTextColor(Color.parseColor("#757575"));
        //- Adres baslığı
        alıcı_adres_baslık_2.setTextColor(Color.parseColor("#E0E0E0"));
        alıcı_adres_baslık_1.setTextColor(Color.parseColor("#757575"));
        alıcı_adres_baslık_3.setTextColor(Color.parseColor("#757575"));

        //- ADRES
        txt_alıcı_adres2.setTextColor(Color.parseColor("#E0E0E0"));
        txt_alıcı_adres_1.setTextColor(Color.parseColor("#757575"));
        txt_alıcı_adres3.setTextColor(Color.parseColor("#757575"));

        //- Alıcı isim
        txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#E0E0E0"));
        txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#757575"));
        txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#757575"));
    }

    /**
     * Same as the receiver slot 1 method, for slot 3.
     */
    private void ÜçüncüAlıcıAdresiSeç() {
        //- background changes
        alıcı_adres_3.setBackgroundColor(Color.parseColor("#175298"));
        alıcı_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
        alıcı_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Parselemek için çekilen adres numarasını alıyoruz. Jsondan Çekilen Adres Bilgisi.
        alıcı_adres_numarası = alıcı_adres3.optString("alıcı_adres_numarası");
        //- Seçmiş olduğun alıcı müşteri numarası alınıyor.
        alıcı_musteri_numarası = alıcı_adres3.optString("alıcı_musteri_numarası");
        //- Fiyat hesaplama için alıcı adresinin sube kodunu alıyoruz.
        alıcı_fiyat_hesapla_sube_kod = alıcı_adres3.optString("RF_VARIS_SUBE_KOD");
        //- Request için kullanılan Alıcı telefonu değerini elde ediyoruz.
        alıcı_telefon = alıcı_adres3.optString("CH_CEP_TELEFON");
        //- Request için kullanılan Alıcı adresi değerini elde ediyoruz.
        alıcı_tx_adres = alıcı_adres3.optString("TX_ADRES");
        //- Seçilen addreslerin background'u için drawableler kullanılacaktır.
        alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
        alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        //- Seçilen adresin bilgileri.
        alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#01579b"));
        alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
        alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
        //- Şube bilgisi
        sube_adi_6.setTextColor(Color.parseColor("#E0E0E0"));
        sube_adi_5.setTextColor(Color.parseColor("#757575"));
        sube_adi_4.setTextColor(Color.parseColor("#757575"));
        //- Adres baslığı
        alıcı_adres_baslık_3.setTextColor(Color.parseColor("#E0E0E0"));
        alıcı_adres_baslık_2.setTextColor(Color.parseColor("#757575"));
        alıcı_adres_baslık_1.setTextColor(Color.parseColor("#757575"));

        //- ADRES
        txt_alıcı_adres3.setTextColor(Color.parseColor("#E0E0E0"));
        txt_alıcı_adres2.setTextColor(Color.parseColor("#757575"));
        txt_alıcı_adres_1.setTextColor(Color.parseColor("#757575"));

        //- Alıcı isim
        txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#E0E0E0"));
        txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#757575"));
        txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#757575"));
    }

    /**
     * Receives an address from the add, edit or list dialogs. "Hangi Ekran" picks the side, and
     * "CH_DUZENLE" equal to "düzenle" picks edit mode, where CH_HANGI_ADRES ("1" to "3") names the
     * slot; any other value means add mode, which fills the first hidden slot. The slot's views
     * and a freshly built JSONObject are filled, then that slot is selected.
     */
    @Override
    public void processFinish(JSONObject jsonObject) {
        try {
            JSONObject adresBilgi = new JSONObject();
            adresBilgi = jsonObject;


            // Every value is read with optString, so a missing key yields "" rather than null and
            // the string concatenations below do not fail.
            String hangi_ekran = adresBilgi.optString("Hangi Ekran");

            adres_basligi = Utils.HarfleriBuyut(adresBilgi.optString("Adres Başlığı"));
            il = adresBilgi.optString("il");
            ilce = adresBilgi.optString("ilçe");
            semt = adresBilgi.optString("semt");
            gönderici_il_kodu = adresBilgi.optString("il_kodu");
            adres_enlem = adresBilgi.optString("CH_LATITUDE");
            adres_boylam = adresBilgi.optString("CH_LONGITUDE");
            mahalle = adresBilgi.optString("mahalle");
            TX_ADRES = adresBilgi.optString("TX_ADRES");
            CH_CEP_TELEFON = adresBilgi.optString("CH_CEP_TELEFON");
            CH_APT_NO = adresBilgi.optString("CH_APT_NO");
            CH_SPINNER = adresBilgi.optString("CH_SPINNER");
            CH_SPINNER_ILCE = adresBilgi.optString("CH_SPINNER_ILCE");
            SUBE_AD = adresBilgi.optString("SUBE_AD");

            // Display text of the address. Example: CH_SPINNER_ILCE "X", TX_ADRES "Y", CH_APT_NO
            // "5", ilçe "Z", il "W" gives "X Y No 5 Z W" before Utils.HarfleriBuyut; with an empty
            // apartment number the "No" part is left out.
            if (CH_APT_NO.equals("") || CH_APT_NO.equals(null)) {
                adres = Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + ilce + " " + il);
            } else {
                adres = Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " No " + CH_APT_NO + " " + ilce + " " + il);
            }

            CD_IL_KOD = adresBilgi.optString("CD_IL_KOD");
            CD_ILCE_KOD = adresBilgi.optString("CD_ILCE_KOD");

            String düzenle = adresBilgi.optString("CH_DUZENLE");

            String hangi_adres = adresBilgi.optString("CH_HANGI_ADRES");
            String alıcı_adres_isim = adresBilgi.optString("CH_ADI");
            String alıcı_adres_soyad = adresBilgi.optString("CH_SOYADI");

            String RF_VARIS_SUBE_KOD = adresBilgi.optString("RF_VARIS_SUBE_KOD");


            // Edit mode: a CH_HANGI_ADRES other than "1", "2" or "3" changes no slot, although the
            // shared fields above have already been overwritten.
            if (düzenle.equals("düzenle")) {
                if (hangi_ekran.equals("Gönderici")) {
                    // The id of the edited sender address comes from SQ_INTERNET_MUS_ADRES_NO and
                    // is stored in the slot under gonderici_adres_numarası, the key the delete and
                    // selection handlers read.
                    gonderici_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");
                    if (hangi_adres.equals("1")) {
                        // The slot gets a new object, so keys that only the list load stored (such
                        // as CH_SEMT) are gone after an edit.
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        sube_adi_1.setText("( " + SUBE_AD + " ŞUBE )");
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        gonderici_adres1.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres1.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("TX_ADRES", TX_ADRES);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres1.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
                        gonderici_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        // Selecting the slot after filling it copies the new branch code and id
                        // into the request fields, so the next price press uses the edited
                        // address.
                        BirinciGöndericiAdresiniSeç();

                    } else if (hangi_adres.equals("2")) {
                        gonderici_adres2 = new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        sube_adi_2.setText("( " + SUBE_AD + " ŞUBE )");
                        gonderici_adres2.put("adres", mahalle);
                        gonderici_adres2.put("il", il);
                        gonderici_adres2.put("ilce", ilce);
                        gonderici_adres2.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres2.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres2.put("TX_ADRES", TX_ADRES);
                        gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                        İkicniGöndericiAdresiniSeç();

                    } else if (hangi_adres.equals("3")) {
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( " + SUBE_AD + " ŞUBE )");
                        gonderici_adres3.put("adres", mahalle);
                        gonderici_adres3.put("il", il);
                        gonderici_adres3.put("ilce", ilce);
                        gonderici_adres3.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres3.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres3.put("TX_ADRES", TX_ADRES);
                        gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();

                    }
                } else if (hangi_ekran.equals("Alıcı")) {
                    // Receiver addresses also carry the receiver's customer number, which the
                    // order URL sends as alicimusno.
                    alıcı_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = adresBilgi.optString("SQ_INT_MUS_NO");

                    if (hangi_adres.equals("1")) {
                        txt_alıcı_adres_isim1.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);

                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres1.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        alıcı_adres1.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres1.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
                        BirinciAlıcıAdresiSeç();

                    } else if (hangi_adres.equals("2")) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres2.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres2.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkinciAlıcıAdresiSeç();

                    } else if (hangi_adres.equals("3")) {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres3.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres3.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();

                    }
                }

            } else {
                if (hangi_ekran.equals("Gönderici")) {
                    gonderici_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");

                    // In add mode the first hidden sender slot takes the address.
                    if (gonderici_adres_1.getVisibility() != View.VISIBLE) {
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        sube_adi_1.setText("( " + SUBE_AD + " ŞUBE )");
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        gonderici_adres1.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres1.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        // In add mode sender slots also store CH_ADI and CH_SOYADI, taken from the
                        // same payload keys as for receivers.
                        gonderici_adres1.put("CH_SOYADI", alıcı_adres_soyad);
                        gonderici_adres1.put("CH_ADI", alıcı_adres_isim);
                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres1.put("TX_ADRES", TX_ADRES);
                        gonderici_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres1.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER", CH_SPINNER);

                        BirinciGöndericiAdresiniSeç();

                    } else if (gonderici_adres_2.getVisibility() != View.VISIBLE) {
                        gonderici_adres2 = new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        sube_adi_2.setText("( " + SUBE_AD + " ŞUBE )");
                        gonderici_adres2.put("adres", mahalle);
                        gonderici_adres2.put("il", il);
                        gonderici_adres2.put("ilce", ilce);
                        gonderici_adres2.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres2.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres2.put("adres_basligi", adres_basligi);
                        gonderici_adres2.put("CH_SOYADI", alıcı_adres_soyad);
                        gonderici_adres2.put("CH_ADI", alıcı_adres_isim);
                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres2.put("TX_ADRES", TX_ADRES);
                        gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                        İkicniGöndericiAdresiniSeç();
                    } else {
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( " + SUBE_AD + " ŞUBE )");
                        gonderici_adres3.put("adres", mahalle);
                        gonderici_adres3.put("il", il);
                        gonderici_adres3.put("ilce", ilce);
                        gonderici_adres3.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres3.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres3.put("adres_basligi", adres_basligi);
                        gonderici_adres3.put("CH_SOYADI", alıcı_adres_soyad);
                        gonderici_adres3.put("CH_ADI", alıcı_adres_isim);
                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres3.put("TX_ADRES", TX_ADRES);
                        gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();
                    }

                } else if (hangi_ekran.equals("Alıcı")) {
                    alıcı_adres_numarası = adresBilgi.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = adresBilgi.optString("SQ_INT_MUS_NO");
                    if (alıcı_adres_1.getVisibility() != View.VISIBLE) {
                        txt_alıcı_adres_isim1.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);

                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres1.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        alıcı_adres1.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres1.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);

                        BirinciAlıcıAdresiSeç();

                    } else if (alıcı_adres_2.getVisibility() != View.VISIBLE) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres2.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres2.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER",CH_SPINNER);

                        İkinciAlıcıAdresiSeç();
                    } else {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(alıcı_adres_isim + " " + alıcı_adres_soyad);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( " + SUBE_AD + " ŞUBE )");
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres3.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", alıcı_adres_soyad);
                        alıcı_adres3.put("CH_ADI", alıcı_adres_isim);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER",CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();

                    }

                }
            }
        } catch (Exception e) {
            m.dismiss();
            e.printStackTrace();
            publicMethods.showMessageBox(getActivity(), "Adres bilgilerniz gösterilirken bir hata oluştu. Lütfen tekrar deneyiniz..");
        }
    }

	/**
	 * Hides all six address slots and both full-list buttons; onCreateView calls it before the
	 * first list request so slots appear only as data fills them.
	 */
	public void BaslangıcEkranıAdresleriDüzenle()
	{
		gonderici_adres_1.setVisibility(View.GONE);
		gonderici_adres_2.setVisibility(View.GONE);
		gonderici_adres_3.setVisibility(View.GONE);

		alıcı_adres_1.setVisibility(View.GONE);
		alıcı_adres_2.setVisibility(View.GONE);
		alıcı_adres_3.setVisibility(View.GONE);


		btn_alıcı_adres_sec.setVisibility(View.GONE);

		btn_adres_sec.setVisibility(View.GONE);
	}

	/**
	 * Confirms and sends the same delete request as AdresSil with process 6, but it neither stores
	 * a slot code nor shows the progress dialog, so the reply hides whichever slot the last
	 * AdresSil stored, and none if Ekrandan_kaldır is still 0.
	 */
	public void AdresSilinsin_Mi(final String adres_id)
	{
		AlertDialog.Builder b=new AlertDialog.Builder(getActivity());
		b.setMessage("Adresi silmek istediğinize emin misiniz ?");
		b.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {

				String url2 = publicMethods.url + "token=YOUR_API_TOKEN"
						+ "&format=json&service=MAS&intmusadresno=" + adres_id;
				url2 = url2.replace(" ", "%20");
				GetInformation GetInformationObject = new GetInformation(getActivity(), url2, 6);
				GetInformationObject.IServiceResult_i=KuryeCagirFragment.this;

			}

		});
		b.setNegativeButton("Hayır",null);
		b.show();
	}

	/**
	 * Single reply handler for every GetInformation request started with this fragment as
	 * listener; the process number picks the branch. Connection-error and empty replies show a
	 * connection message, and any parse failure in a branch lands in the catch, which closes all
	 * progress indicators.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onResult(String data, int process) {


		// "bağlantı_hatası" is the reply text that marks a failed connection; all three progress
		// indicators are closed before the message.
		if (data.equals("bağlantı_hatası")){
			swipeRefreshLayout.setRefreshing(false);
			d_refresh.dismiss();
			m.dismiss();
			publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
		}
		else {
			try {


				// An empty reply is treated like a failed connection.
				if (data.equals("") || data.equals(null)) {

					d_refresh.dismiss();
					swipeRefreshLayout.setRefreshing(false);
					m.dismiss();
					publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");

				} else {

					// Process 2, district list: each row adds "district semt" to ilceler and its
					// district code to ilce_kodları at the same index.
					if (process == 2) {

						gonderilecek_ilce_semt.setEnabled(true);
						jsonarray_ilceler = new JSONArray(data);
						ilceler.clear();
						ilce_kodları.clear();

						for (int j = 0; j < jsonarray_ilceler.length(); j++) {

							JSONObject json = new JSONObject();
							json = jsonarray_ilceler.getJSONObject(j);
							String gönderilecek_ilce=json.optString("CH_ILCE_AD");
							String gönderilecek_ilce_kod=json.optString("CD_ILCE_KOD");
							String gönderilecek_Ssemt=json.optString("CH_SEMT");
							ilceler.add(gönderilecek_ilce+" "+gönderilecek_Ssemt);
							ilce_kodları.add(gönderilecek_ilce_kod);

						}

						m.dismiss();


					} else if (process == 3) {

						// Process 3, coordinates: the first row's "Koordinatlar" array supplies
						// LATITUDE and LONGITUDE, with a decimal comma turned into a point before
						// parsing; without that array the earlier values stay.
						JSONArray jsonarray = new JSONArray(data);
						jsonobj = jsonarray.getJSONObject(0);
						JSONArray jsonarray2 = jsonobj.optJSONArray("Koordinatlar");
						if(jsonarray2!=null)
						{
							JSONObject json = jsonarray2.getJSONObject(0);
							 aranan_konum_lat = json.optString("LATITUDE");
							 aranan_konum_long = json.optString("LONGITUDE");

							gönderilecek_konum_latıtude = Double.parseDouble(aranan_konum_lat.replace(",", "."));
							gönderilecek_konum_longitude = Double.parseDouble(aranan_konum_long.replace(",", "."));

						}




						m.dismiss();

					}

					else if (process == 4) {

						// Process 4: reads the fee fields of the first row into locals and passes
						// the whole row as a string, with coordinates and place names, as intent
						// extras.
						JSONArray jsonarray = new JSONArray(data);
						jsonobj = jsonarray.getJSONObject(0);
						String Hesap_Tarihi=jsonobj.optString("Hesap_Tarihi");
						String Kg_Ds=jsonobj.optString("Kg_Ds");
						String Tasima_Ucreti=jsonobj.optString("Tasima_Ucreti");
						String Adres_Alim_Ucreti=jsonobj.optString("Adres_Alim_Ucreti");
						String sigorta_prim=jsonobj.optString("Sigorta_Prim");
						String Ucak_Ucreti=jsonobj.optString("Ucak_Ucreti");
						String Telefon_Ihbarli_Ucreti=jsonobj.optString("Telefon_Ihbarli_Ucreti");
						String Sms_Ucreti=jsonobj.optString("Sms_Ucreti");
						String Mobil_Uygulama_Ucreti=jsonobj.optString("Mobil_Hizmet_Ucreti");
						String Vip_Hizmeti=jsonobj.optString("Vip_Hizmeti");
						String Ara_Toplam=jsonobj.optString("Ara_Toplam");
						String Kdv=jsonobj.optString("KDV");
						String Genel_Toplam=jsonobj.optString("Genel_Toplam");
						String mesafe=jsonobj.optString("Mesafe");
						String Teslim_Suresi=jsonobj.optString("Teslim_Suresi");
						String Posta_Tasima_Ucreti=jsonobj.optString("Posta_Tasima_Ucreti");

						Intent i=new Intent(getActivity(), KuryeCagirFragment.class);
						i.putExtra("Ücret_Bilgileri",jsonobj.toString());
						i.putExtra("Gönderici_Adres_Enlem",gönderici_adres_latitude);
						i.putExtra("Gönderici_Adres_Boylam",gönderici_adres_longtitude);
						i.putExtra("Alıcı Adres Enlem",gönderilecek_konum_latıtude);
						i.putExtra("Alıcı_Adres_Boylam",gönderilecek_konum_longitude);
						i.putExtra("gönderici_il_adı",il);
						i.putExtra("gönderici_ilce_adı",ilce);
						i.putExtra("gönderici_semt_adı",semt);
						i.putExtra("gönderilecek_il",gonderilecek_il.getText().toString());
						i.putExtra("gönderilecek_ilce",secilen_ilce);
						i.putExtra("gönderilecek_semt",secilen_semt);

						startActivity(i);
						m.dismiss();
					}

					else if(process==5){

						// Process 5, address list: the refresh spinner and its dialog are closed
						// first, because this reply also answers pull-to-refresh.
						d_refresh.dismiss();
						swipeRefreshLayout.setRefreshing(false);
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						// An empty top-level durumKodu means the body holds the "MAL" status
						// array, whose first entry must carry "130" for the address arrays to be
						// read; a non-empty top-level code is handled in the else further down.
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							durum_kodu=ob.getJSONArray("MAL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							if(durum.equals("130")) {  // başarılı
								// Adresleri listele
								if(ob.has("GONDERICI")) {

									gönderici_adresleri = ob.getJSONArray("GONDERICI");

									// Three or more sender addresses show the full-list button.
									// Example: with four addresses slots 1 to 3 take the first
									// three, and the fourth can be reached only through the list
									// dialog opened by process 8.
									if (gönderici_adresleri.length() > 2) {
										btn_adres_sec.setVisibility(View.VISIBLE);
									}

									for (int i = 0; i < gönderici_adresleri.length(); i++) {


										JSONObject j = gönderici_adresleri.getJSONObject(i);
										String CH_MAHALLE=j.optString("CH_MAHALLE");
										String MEYDAN=j.optString("CH_MEYDAN_BULVAR");
										String CH_CADDE=j.optString("CH_CADDE");
										String CH_SOKAK=j.optString("CH_SOKAK");
										String CH_APT_NO=j.optString("CH_APT_NO");
										String CH_SEMT=j.optString("CH_SEMT");
										String CH_BIRIM=j.optString("CH_BIRIM");
										// SQ_MUSTERI_ADRES_NO becomes the slot's address id, and
										// RF_SUBE_NO is stored under RF_VARIS_SUBE_KOD, the key
										// the selection methods read as the price branch code.
										String SQ_INTERNET_MUS_ADRES_NO=j.optString("SQ_MUSTERI_ADRES_NO");
										SQ_INT_MUS_NO=j.optString("SQ_INT_MUS_NO");
										String CH_KISA_AD=j.optString("CH_KISA_AD");
										String LU_ADRES_TURU=j.optString("LU_ADRES_TURU");
										String CH_ADI=j.optString("CH_ADI");
										String CH_FIRMA_ADI=j.optString("CH_FIRMA_ADI");
										String CH_TEL_CEP=j.optString("CH_TEL_CEP");
										String CH_IL_AD=j.optString("CH_IL_AD");
										String CH_ILCE_AD=j.optString("CH_ILCE_AD");
										String RF_VARIS_SUBE_KOD=j.optString("RF_SUBE_NO");
										String CD_IL_KOD=j.optString("CD_IL_KOD");
										String CD_ILCE_KOD=j.optString("CD_ILCE_KOD");
										String CH_CEP_TELEFON=j.optString("CH_CEP_TELEFON");
										String TX_ADRES=j.optString("TX_ADRES");
										String CH_SPINNER=j.optString("CH_SPINNER");
										String CH_SPINNER_ILCE=j.optString("CH_SPINNER_ILCE");
										String SUBE_AD=j.optString("SUBE_AD");

										// Stored under "adres" as the parts joined by spaces;
										// empty parts leave double spaces, for example "A  C D NO:
										// 5" when the square/boulevard part is empty.
										String mahalle= CH_MAHALLE+" "+ MEYDAN+" "+CH_CADDE+" "+CH_SOKAK+" "+"NO: "+CH_APT_NO;

										if (i == 0) {
											gonderici_adres1=new JSONObject();
											gonderici_adres_1.setVisibility(View.VISIBLE);
											gonderici_adres_baslıgı_1.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											// The "NO:" marker is added only when an apartment
											// number exists; otherwise the empty apartment value
											// just leaves an extra space.
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_1.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											sq_musteri_adres_no_1 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_musteri_adres_no_1;
											gonderici_adres_numarası = sq_musteri_adres_no_1;

											gonderici_adres1=new JSONObject();
											gonderici_adres1.put("adres", mahalle);
											gonderici_adres1.put("il", CH_IL_AD);
											gonderici_adres1.put("ilce", CH_ILCE_AD);
											gonderici_adres1.put("adres_basligi", CH_KISA_AD);
											gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
											gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres1.put("CH_SEMT",CH_SEMT);


											gonderici_adres1.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											gonderici_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											gonderici_adres1.put("TX_ADRES",TX_ADRES);
											gonderici_adres1.put("CH_APT_NO",CH_APT_NO);
											gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==1)
										{
											gonderici_adres2=new JSONObject();
											gonderici_adres_2.setVisibility(View.VISIBLE);
											gonderici_adres_baslıgı_2.setText(Utils.HarfleriBuyut(CH_KISA_AD));

											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_2.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											sq_musteri_adres_no_2 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_musteri_adres_no_2;

											gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres2.put("CH_SEMT",CH_SEMT);
											gonderici_adres_numarası = sq_musteri_adres_no_2;

											gonderici_adres2=new JSONObject();
											gonderici_adres2.put("adres", mahalle);
											gonderici_adres2.put("il", CH_IL_AD);
											gonderici_adres2.put("ilce", CH_ILCE_AD);
											gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres2.put("adres_basligi", CH_KISA_AD);
											gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);

											gonderici_adres2.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											gonderici_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											gonderici_adres2.put("TX_ADRES",TX_ADRES);
											gonderici_adres2.put("CH_APT_NO",CH_APT_NO);
											gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==2)
										{
											gonderici_adres3=new JSONObject();
											gonderici_adres_3.setVisibility(View.VISIBLE);
											gonderici_adres_baslıgı_3.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_3.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											sq_musteri_adres_no_3 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_musteri_adres_no_3;
											gonderici_adres_numarası = sq_musteri_adres_no_3;

											gonderici_adres3=new JSONObject();
											gonderici_adres3.put("adres", mahalle);
											gonderici_adres3.put("il", CH_IL_AD);
											gonderici_adres3.put("ilce", CH_ILCE_AD);
											gonderici_adres3.put("adres_basligi", CH_KISA_AD);
											gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);

											gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
											gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
											gonderici_adres3.put("CH_SEMT",CH_SEMT);

											gonderici_adres3.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											gonderici_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											gonderici_adres3.put("TX_ADRES",TX_ADRES);
											gonderici_adres3.put("CH_APT_NO",CH_APT_NO);
											gonderici_adres3.put("CH_SPINNER",CH_SPINNER);

										}
									}

									// Selects sender slot 1 after the loop so the request fields
									// hold the first address; with an empty array slot 1 keeps its
									// previous object.
									BirinciGöndericiAdresiniSeç();

								}

								// Receiver rows are handled like sender rows, with the receiver's
								// name shown after " - " and the customer number kept for the
								// order URL.
								if(ob.has("ALICI")) {

									alıcı_adresleri = ob.getJSONArray("ALICI");


									if (alıcı_adresleri.length() > 2) {
										btn_alıcı_adres_sec.setVisibility(View.VISIBLE);
									}

									for (int i = 0; i < alıcı_adresleri.length(); i++) {


										JSONObject j = alıcı_adresleri.getJSONObject(i);
										String CH_MAHALLE=j.optString("CH_MAHALLE");
										String MEYDAN=j.optString("CH_MEYDAN_BULVAR");
										String CH_CADDE=j.optString("CH_CADDE");
										String CH_SOKAK=j.optString("CH_SOKAK");
										String CH_APT_NO=j.optString("CH_APT_NO");
										String CH_SEMT=j.optString("CH_SEMT");
										String CH_BIRIM=j.optString("CH_BIRIM");
										String SQ_INTERNET_MUS_ADRES_NO=j.optString("SQ_MUSTERI_ADRES_NO");
										String SQ_INT_MUS_NO=j.optString("SQ_INT_MUS_NO");
										String CH_KISA_AD=j.optString("CH_KISA_AD");
										String LU_ADRES_TURU=j.optString("LU_ADRES_TURU");
										String CH_ADI=j.optString("CH_ADI");
										String CH_FIRMA_ADI=j.optString("CH_FIRMA_ADI");
										String CH_TEL_CEP=j.optString("CH_TEL_CEP");
										String CH_IL_AD=j.optString("CH_IL_AD");
										String CH_ILCE_AD=j.optString("CH_ILCE_AD");
										String CH_SOYADI=j.optString("CH_SOYADI");
										String RF_VARIS_SUBE_KOD=j.optString("RF_SUBE_NO");
										String CD_IL_KOD=j.optString("CD_IL_KOD");
										String CD_ILCE_KOD=j.optString("CD_ILCE_KOD");
										String CH_CEP_TELEFON=j.optString("CH_CEP_TELEFON");
										String TX_ADRES=j.optString("TX_ADRES");
										String CH_SPINNER=j.optString("CH_SPINNER");
										String CH_SPINNER_ILCE=j.optString("CH_SPINNER_ILCE");
										String SUBE_AD=j.optString("SUBE_AD");

										String mahalle= CH_MAHALLE+" "+ MEYDAN+" "+CH_CADDE+" "+CH_SOKAK+" "+"NO: "+CH_APT_NO;

										if (i == 0) {
											alıcı_adres1=new JSONObject();
											alıcı_adres_1.setVisibility(View.VISIBLE);
											alıcı_adres_baslık_1.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											txt_alıcı_adres_isim1.setText(" - "+CH_ADI+" "+CH_SOYADI);

											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_4.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");

											// The receiver slot stores both its address id and the
											// receiver's customer id, which the selection method
											// copies into alıcı_adres_numarası and
											// alıcı_musteri_numarası.
											sq_alıcı_adres_no_1 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_alıcı_adres_no_1;


											alıcı_adres1=new JSONObject();
											alıcı_adres1.put("adres", mahalle);
											alıcı_adres1.put("il", CH_IL_AD);
											alıcı_adres1.put("ilce", CH_ILCE_AD);
											alıcı_adres1.put("adres_basligi", CH_KISA_AD);
											alıcı_adres1.put("CH_ADI", CH_ADI);
											alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
											alıcı_adres1.put("CD_ILCE_KOD",CD_ILCE_KOD);
											alıcı_adres1.put("CD_IL_KOD",CD_IL_KOD);
											alıcı_adres1.put("CH_SEMT",CH_SEMT);




											alıcı_sq_internet_musteri_no_1=SQ_INT_MUS_NO;
											alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_1;
											alıcı_adres_numarası=sq_alıcı_adres_no_1;
											alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
											alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

											alıcı_adres1.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											alıcı_adres1.put("TX_ADRES",TX_ADRES);
											alıcı_adres1.put("CH_APT_NO",CH_APT_NO);
											alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==1)
										{

											alıcı_adres2=new JSONObject();
											alıcı_adres_2.setVisibility(View.VISIBLE);
											alıcı_adres_baslık_2.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											txt_alıcı_adres_isim2.setText(" - "+CH_ADI+" "+CH_SOYADI);
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_5.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");


											sq_alıcı_adres_no_2 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_alıcı_adres_no_2;

											alıcı_adres2=new JSONObject();
											alıcı_adres2.put("adres", mahalle);
											alıcı_adres2.put("il", CH_IL_AD);
											alıcı_adres2.put("ilce", CH_ILCE_AD);
											alıcı_adres2.put("adres_basligi", CH_KISA_AD);
											alıcı_adres2.put("CH_ADI", CH_ADI);
											alıcı_adres2.put("CH_SOYADI", CH_SOYADI);

											alıcı_adres2.put("CD_ILCE_KOD",CD_ILCE_KOD);
											alıcı_adres2.put("CD_IL_KOD",CD_IL_KOD);
											alıcı_adres2.put("CH_SEMT",CH_SEMT);

											alıcı_sq_internet_musteri_no_2=SQ_INT_MUS_NO;
											alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_2;
											alıcı_adres_numarası=sq_alıcı_adres_no_2;
											alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
											alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

											alıcı_adres2.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											alıcı_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											alıcı_adres2.put("TX_ADRES",TX_ADRES);
											alıcı_adres2.put("CH_APT_NO",CH_APT_NO);
											alıcı_adres2.put("CH_SPINNER",CH_SPINNER);
										}
										else if(i==2)
										{

											//adres 3
											alıcı_adres3=new JSONObject();
											alıcı_adres_3.setVisibility(View.VISIBLE);
											alıcı_adres_baslık_3.setText(Utils.HarfleriBuyut(CH_KISA_AD));
											txt_alıcı_adres_isim3.setText(" - "+CH_ADI+" "+CH_SOYADI);
											txt_alıcı_adres3.setText(CH_MAHALLE+" "+MEYDAN+" "+CH_CADDE+" "+CH_SOKAK+" "+"NO: "+CH_APT_NO+" "+CH_SEMT+" "+CH_ILCE_AD+" "+CH_IL_AD);
											if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
											{
												txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" NO: "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											else {
												txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
											}
											sube_adi_6.setText("( "+SUBE_AD+" "+"ŞUBE"+" )");


											sq_alıcı_adres_no_3 = SQ_INTERNET_MUS_ADRES_NO;
											hangi_adres_silinecek = sq_alıcı_adres_no_3;

											alıcı_adres3=new JSONObject();
											alıcı_adres3.put("adres", mahalle);
											alıcı_adres3.put("il", CH_IL_AD);
											alıcı_adres3.put("ilce", CH_ILCE_AD);
											alıcı_adres3.put("adres_basligi", CH_KISA_AD);
											alıcı_adres3.put("CH_ADI", CH_ADI);
											alıcı_adres3.put("CH_SOYADI", CH_SOYADI);

											alıcı_adres3.put("CD_ILCE_KOD",CD_ILCE_KOD);
											alıcı_adres3.put("CD_IL_KOD",CD_IL_KOD);
											alıcı_adres3.put("CH_SEMT",CH_SEMT);

											alıcı_sq_internet_musteri_no_3=SQ_INT_MUS_NO;
											alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_3;
											alıcı_adres_numarası=sq_alıcı_adres_no_3;
											alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
											alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);

											alıcı_adres3.put("RF_VARIS_SUBE_KOD",RF_VARIS_SUBE_KOD);
											alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
											alıcı_adres3.put("TX_ADRES",TX_ADRES);
											alıcı_adres3.put("CH_APT_NO",CH_APT_NO);
											alıcı_adres3.put("CH_SPINNER",CH_SPINNER);


										}

									}


									// Selects receiver slot 1 so the receiver branch code and
									// phone are set for the price checks.
									BirinciAlıcıAdresiSeç();

								}



							}
							else {
								d_refresh.dismiss();
								swipeRefreshLayout.setRefreshing(false);
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.");
								return;
							}

						}
						else {
							// Top-level codes "131" and "-133" hide every slot and both list
							// buttons; other non-empty codes leave the screen as it was and reach
							// the common dismiss at the end.
							String durum = ob.optString("durumKodu");
							// kayıtlı adres yok: adres alanlarını gizle
							if (durum.equals("131") || durum.equals("-133")) {
								gonderici_adres_1.setVisibility(View.GONE);
								gonderici_adres_2.setVisibility(View.GONE);
								gonderici_adres_3.setVisibility(View.GONE);
								btn_adres_sec.setVisibility(View.GONE);
								btn_alıcı_adres_sec.setVisibility(View.GONE);
								btn_adres_sec.setVisibility(View.GONE);
								alıcı_adres_1.setVisibility(View.GONE);
								alıcı_adres_2.setVisibility(View.GONE);
								alıcı_adres_3.setVisibility(View.GONE);
								m.dismiss();
								d_refresh.dismiss();
								swipeRefreshLayout.setRefreshing(false);
								return;
							}
						}
					}

					else if(process==6){

						// Process 6, delete reply: "114" hides the row named by the stored slot
						// code and shows a toast, and "115" shows a failure message.
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String durum_kodu = ob.optString("durumKodu");
						if(durum_kodu.equals("114")) {
							// Codes 1 to 3 hide sender rows and clear the sender branch code;
							// codes 4 to 6 hide receiver rows and clear the receiver branch code.
							// After this the price button asks for an address on that side until
							// another slot is tapped, even if the deleted slot was not the
							// selected one.
							switch (Ekrandan_kaldır) {
								case 1:
									{
										gonderici_adres_1.setVisibility(View.GONE);
									fiyat_hesapla_sube_kod="";
									}
									break;
								case 2:
									{
										gonderici_adres_2.setVisibility(View.GONE);
										fiyat_hesapla_sube_kod="";
										}
									break;
								case 3:
									{
										gonderici_adres_3.setVisibility(View.GONE);
										fiyat_hesapla_sube_kod="";
									}
									break;
								case 4:
								{
									alıcı_adres_1.setVisibility(View.GONE);
									alıcı_fiyat_hesapla_sube_kod = "";
									}
									break;
								case 5: {
									alıcı_adres_2.setVisibility(View.GONE);
									alıcı_fiyat_hesapla_sube_kod = "";
								}
									break;
								case 6: {
									alıcı_adres_3.setVisibility(View.GONE);
									alıcı_fiyat_hesapla_sube_kod = "";
									}
									break;
								default:
									break;
							}

							publicMethods.showToast(getActivity(),"ADRES BAŞARAIYLA SİLİNDİ");


						}
						else if(durum_kodu.equals("115")) {
							adresSilinsin_mi=false;
							publicMethods.showMessageBox(getActivity(),"Adresiniz silinemedi. Lütfen tekrar deneyiniz.");
						}
						m.dismiss();

					}

					else if(process==7) {

						// Process 7, courier-order reply: "501", "502" and "503" show the server's
						// message, "500" is success, and any other code shows a generic failure.
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String durum_kodu = ob.optString("durumKodu");
						String IhbarNo = ob.optString("IhbarNo");
						String durumMesaj=ob.optString("durumMesaj");

						if(durum_kodu.equals("501"))
						{
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),durumMesaj);
							return;
						}
						else if(durum_kodu.equals("502"))
						{
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),durumMesaj);
							return;
						}
						else if(durum_kodu.equals("503"))
						{
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),durumMesaj);
							return;
						}
						else if(durum_kodu.equals("500")) {
							// On success the form is reset: spinners to position 0, checkboxes and
							// radios cleared, size fields blank and the date back to today.
							kargo_türü.setSelection(0);
							spn_teslim_sekli.setSelection(0);
							spn_ödeme_şekli.setSelection(0);
							check_alıcı_sms.setChecked(false);
							check_teslimat_sms.setChecked(false);
							// d is renewed so the pickup window in updateLabel starts from the
							// moment of this order.
							d = new Date();
							String myFormat = "dd-MM-yyyy";
							SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
							edit_takvim.setText(sdf.format(d));
							edt_boy.setText("");
							edt_en.setText("");
							edt_yükseklik.setText("");
							edt_ağırlık.setText("");
							edit_adet_sayisi.setText("");
							publicMethods.showMessageBox(getActivity(), "Kurye talebiniz alınmıştır. Talebinizi " + IhbarNo + " ihbar numarası ile gönderilerim ekranından takip edebilirsiniz.");
							radio_adrese_teslim.setChecked(false);
							radio_alıcı_odemeli.setChecked(false);
							radio_şubede_teslim.setChecked(false);
							radio_dosya.setChecked(false);
							radio_paket.setChecked(false);
							radio_kredi_kartı.setChecked(false);
							radio_nakit.setChecked(false);
							radio_gonderici_odemeli.setChecked(false);
							check_alıcı_sms.setChecked(false);
							check_teslimat_sms.setChecked(false);
							// Clearing kargo_cins, odemeSekli and odemeTuru makes the next price
							// press stop at the shipment-type check until the radios are tapped
							// again.
							kargo_cins="";
							teslim_sekli="";
							odemeSekli = "";
							odemeTuru = "";
							teslimat_sms="";
							alıcı_sms="";
							m.dismiss();
						}
						else
						{
							publicMethods.showMessageBox(getActivity(), "Kurye talebiniz alınamadı. Lütfen tekrar deneyiniz.");
							m.dismiss();
						}
					}

					else if(process==8) {

						// Process 8: on status "130" the whole sender array opens in
						// AdresEkleListeDialog; an empty top-level durumKodu is required, and a
						// non-empty one shows a listing error.
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							durum_kodu=ob.getJSONArray("MAL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							if(durum.equals("130")) {  // başarılı
								// Adresleri listele
								if(ob.has("GONDERICI")) {

									 gönderici_adresleri = ob.getJSONArray("GONDERICI");
									// dialog açalım
									AdresEkleListeDialog dial = new AdresEkleListeDialog((MainActivity) getActivity(),"Gönderici",gönderici_adresleri);
									// Inside onResult, this is the fragment, so the list dialog
									// reports to the same processFinish as the add and edit
									// dialogs.
									dial.delegate=this;
									dial.show();



								}
							}

						}
						else {
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),"Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
							return;
						}
					}

					else if(process==9) {
						// Process 9: same as process 8 but with the "ALICI" array and the receiver
						// side.
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							durum_kodu=ob.getJSONArray("MAL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							if(durum.equals("130")) {  // başarılı
								// Adresleri listele
								if(ob.has("ALICI")) {

									alıcı_adresleri = ob.getJSONArray("ALICI");
									// dialog açalım
									AdresEkleListeDialog dial = new AdresEkleListeDialog((MainActivity) getActivity(),"Alıcı",alıcı_adresleri);
									dial.delegate=this;
									dial.show();

								}
							}

						}
						else {
							m.dismiss();
							publicMethods.showMessageBox(getActivity(),"Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
							return;
						}
					}

					else if(process==10)
					{

						// Process 10, price reply: inside "FIYAT HESAPLAMA MOBIL", "1210" shows a
						// fixed failure text, "1220" and "1230" show the server's message, and
						// "1200" reads the fees and asks the user to confirm the total. A
						// non-empty top-level code ends with only the progress dialog closed.
						JSONArray jsonarray = new JSONArray(data);
						JSONObject ob = jsonarray.getJSONObject(0);
						String kayıt_durum = ob.optString("durumKodu");
						JSONArray fiyat_hesaplama = new JSONArray();
						if (kayıt_durum.equals("") || kayıt_durum.equals(null)) {

							durum_kodu=ob.getJSONArray("FIYAT HESAPLAMA MOBIL");
							JSONObject ob2 =durum_kodu.getJSONObject(0);
							String durum=ob2.optString("durumKodu");
							String durum_mesaj=ob2.optString("durumMesaj");

							if(durum.equals("1210"))
							{
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), "Fiyat hesaplanamadı. Lütfen tekrar deneyiniz.");
								return;
							}

							else if(durum.equals("1220"))
							{
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), durum_mesaj);
								return;
							}

							else if(durum.equals("1230"))
							{
								m.dismiss();
								publicMethods.showMessageBox(getActivity(), durum_mesaj);
								return;
							}

							else if(durum.equals("1200")) {  // başarılı

								// Fees come from the first entry of "Fiyat_Hesaplama" and are kept
								// in fields; only Genel_Toplam is shown in the confirmation text.
								if(ob.has("Fiyat_Hesaplama")) {

										fiyat_hesaplama = ob.getJSONArray("Fiyat_Hesaplama");
										JSONObject fiyat = fiyat_hesaplama.getJSONObject(0);
										Genel_Toplam = fiyat.optString("Genel_Toplam");

										Tasima_Ucreti = fiyat.optString("Tasima_Ucreti");
										AA_Ucreti = fiyat.optString("AA_Ucreti");
										AT_Ucreti = fiyat.optString("AT_Ucreti");
										Posta_Ucreti = fiyat.optString("Posta_Ucreti");
										Kdv = fiyat.optString("Kdv");
										km = fiyat.optString("Km");

									// Only "Onaylıyorum" sends the order; "Vazgeç" closes the
									// dialog and leaves the form as it is for another price press.
									AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
									b.setMessage("Verdiğiniz bilgilere göre kargo bedeliniz " + Genel_Toplam + " TL'dir. Onaylıyor musunuz ? ");
									b.setPositiveButton("Onaylıyorum", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {

											String url = publicMethods.url + "token=YOUR_API_TOKEN"
													+ "&format=json&service=AAI&gonmusno=" + publicMethods.kullanıcı_id
													+ "&gonadrno=" + gonderici_adres_numarası + "&alicimusno=" + alıcı_musteri_numarası
													+ "&aliciadrno=" + alıcı_adres_numarası + "&qtkg=" + ağırlık + "&qtdesi=" + desii
													+ "&qtkgdesi=" + ktdesi + "&teslimsekli=" + teslim_sekli + "&kargocinsi=" + kargo_cins
													+ "&alsms=" + alıcı_sms + "&gonsms=" + teslimat_sms + "&icerik="+kargo_türü.getSelectedItem().toString()+"&alimtarihi=" + edit_takvim.getText().toString();
											url=url.replace(" ","%20");

											// Order URL (service AAI) sent with process 7: the
											// logged-in user as sender customer, the selected slot
											// ids, count, weight, desi, chosen kg/desi, delivery
											// type, shipment type, both SMS flags, payment type,
											// payer and the date text, with spaces encoded as %20.
											String url2 = publicMethods.url + "token=YOUR_API_TOKEN" +
													"&format=json&service=AAI&gonmusno=" + publicMethods.kullanıcı_id +
													"&gonadrno=" + gonderici_adres_numarası + "&alicimusno=" + alıcı_musteri_numarası +
													"&aliciadrno=" + alıcı_adres_numarası + "&qtadet="+qtAdet+
													"&qtkg=" + ağırlık + "&qtdesi=" + desii +
													"&qtkgdesi=" + ktdesi + "&teslimsekli=" + teslimSekli+
													"&kargocinsi=" + kargo_cins + "&icerik="+"Dosya"+"&alsms=" + alıcı_sms + "&gonsms=" + teslimat_sms+
													"&odemeTuru="+odemeTuru+"&odemeSekli="+odemeSekli+"&alimtarihi=" + edit_takvim.getText().toString();
											url2 = url2.replace(" ", "%20");

											// The progress dialog was closed after the price
											// reply, so it is shown again for the order request.
											m.show();
											GetInformation GetInformationObject = new GetInformation(getActivity(), url2, 7);
											GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;

										}
									});
									b.setNegativeButton("Vazgeç", null);
									b.show();
								}}
						}

						m.dismiss();
					}

					// Common close for branches that did not return early; dismissing a dialog
					// that is already closed is harmless.
					m.dismiss();
				}



			} catch (Exception ex) {
				d_refresh.dismiss();
				swipeRefreshLayout.setRefreshing(false);
				m.dismiss();
				publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
			}
		}
	}

	/**
	 * Pull-to-refresh: reloads the address list with process 5 and shows the refresh dialog, which
	 * the process 5 reply closes; without a connection the spinner stops and a message appears.
	 */
	@Override
	public void onRefresh() {

		//Adres listele
		if(publicMethods.BaglantiVarMi(getActivity()))
		{
			d_refresh.show();
			swipeRefreshLayout.setRefreshing(true);
			String url=publicMethods.url + "token=YOUR_API_TOKEN"
					+ "&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id;
			GetInformation GetInformationObject = new GetInformation(getActivity(), publicMethods.url + "token=YOUR_API_TOKEN"
					+ "&format=json&service=MAL&intmusno=" + publicMethods.kullanıcı_id, 5);
			GetInformationObject.IServiceResult_i=KuryeCagirFragment.this;
		}
		else
		{
			swipeRefreshLayout.setRefreshing(false);
			publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
		}
	}
}
