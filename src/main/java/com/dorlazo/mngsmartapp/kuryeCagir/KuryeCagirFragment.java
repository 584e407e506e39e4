package com.dorlazo.mngsmartapp.kuryeCagir;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Courier-order screen fragment.
 */
public class KuryeCagirFragment extends Fragment implements AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener {

    LinearLayout gönderi_bilgileri, ek_hizmetler_layout, adres_bilgileri, alıcı_adres_bilgi, alıcı_adres_bilgi2, alıcı_adres_bilgi3, adres_bilgi, adres_bilgi2, adres_bilgi3,
            ad_soyad, adress_bilgileri, kisi_bilgileri, gönderici_bilgileri, kargo_bilgileri, ödeme_şekilleri, ödeme_sekillerii, ek_hizmetler, txt_neZaman, adresEkranı, swipe_layout;
    RadioButton radio_nakit, radio_kredi_kartı, radio_gonderici_odemeli, radio_alıcı_odemeli, radio_dosya, radio_paket;
    LinearLayout kredi_kartı_bilgi;
    RadioButton radio_adrese_teslim, radio_şubede_teslim;
    CardView card_view;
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
     * The reference moment for the pickup window. It must be set before the date dialog reports a
     * pick, because updateLabel calls d.getTime().
     */
    Date d;
    Dialog_Refresh d_refresh;

    String adres_no, SQ_INT_MUS_NO, alıcı_adres_numarası, alıcı_musteri_numarası, gonderici_adres_numarası, CH_APT_NO, CD_IL_KOD,
            CD_ILCE_KOD, CH_SPINNER, CH_SPINNER_ILCE, ilce_kod;
    String alıcı_sq_internet_musteri_no_1, alıcı_sq_internet_musteri_no_2, alıcı_sq_internet_musteri_no_3,
            sq_alıcı_adres_no_1, sq_alıcı_adres_no_2, sq_alıcı_adres_no_3, sq_musteri_adres_no_1, sq_musteri_adres_no_2, sq_musteri_adres_no_3;
    /**
     * Created once with the current date and time. onDateSet overwrites only year, month and day,
     * so the hour and minute stay from when the fragment was created.
     */
    Calendar myCalendar = Calendar.getInstance();
    ArrayList<String> AdresBaşlıkları = new ArrayList<String>();
    ArrayList<String> ilceler = new ArrayList<String>();
    ArrayList<String> ilce_kodları = new ArrayList<String>();
    JSONArray durum_kodu = new JSONArray();
    TextView alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
    LinearLayout alıcı_adres_1, alıcı_adres_2, alıcı_adres_3;
    MaterialProgres m;
    /**
     * Name of the preferences store the address data is saved under.
     */
    public static final String MY_PREFS_NAME = "Adresler";
    Tracker t;
    /**
     * Static, so the list is shared by every instance of this fragment and outlives any single
     * one.
     */
    public static ArrayList<JSONObject> KisiAdresler = new ArrayList<>();
    JSONArray gönderici_adresleri = new JSONArray();
    JSONArray alıcı_adresleri = new JSONArray();
    Animation animation_up, animmation_down;
    private SwipeRefreshLayout swipeRefreshLayout;
    Boolean adresSilinsin_mi = false;
    String kargo_cins = "", teslimat_sms = "", alıcı_sms = "", ödeme_sekli = "", alim_sekli = "", TX_ADRES = "", CH_CEP_TELEFON = "", odemeTuru = "";
    String url, url2, fiyat_hesapla_sube_kod = "", alıcı_fiyat_hesapla_sube_kod = "", qtAdet = "", alimSekli = "", teslimSekli = "", flGnSms = "", flAlSms = "",
            Genel_Toplam = "", gönderici_il_kodu,
            Tasima_Ucreti = "", AA_Ucreti = "", AT_Ucreti = "", Posta_Ucreti = "", Kdv = "", desii = "", SUBE_AD, adres_basligi, sms, kargo_tipi, odemeSekli = "", gonderici_tc_no = "", alıcı_telefon = "", gonderici_tx_adres = "", alıcı_tx_adres = "";
    String adres_enlem, adres_boylam, aranan_konum_lat, aranan_konum_long, gönderilecek_konum_lat, gönderilecek_konum_long;
    Double gönderici_adres_longtitude, gönderici_adres_latitude, aranan_konum_longitude, aranan_konum_latıtude, gönderilecek_konum_longitude, gönderilecek_konum_latıtude;

    String kargo_gönderilecek_il_kodu;

    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    String teslim_sekli, adrese_teslim, adresten_alim, km = "", il_ilce_bilgisi, il, ilce, semt, mahalle, adres, ktdesi, secilen_ilce, secilen_semt, boy, en, yükseklik, ağırlık, gönderi_türü, alicisi_haberli;
    CheckBox checkBox_adrese_teslim, checkBox_alıcısı_haberli, check_alıcı_sms, check_teslimat_sms, checkBox_adresten_alım, checkBox_sms;
    JSONArray jsonarray_ilceler;
    JSONObject alıcı_adres1, alıcı_adres2, alıcı_adres3, jsonobj, gonderici_adres1, gonderici_adres2, gonderici_adres3;
    LinearLayout gonderici_adres_1, gonderici_adres_2, gonderici_adres_3, img_gonderi_bilgileri, img_adres_bilgileri,
            img_gonderici_bilgileri, img_ek_hizmetler_bilgileri, img_ödeme_şekilleri;
    int Ekrandan_kaldır;
    String hangi_adres_silinecek, Eklenen_Adres;

    /**
     * Receives the date picker's choice and shows it in edit_takvim only if it falls inside the
     * allowed window.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear is zero-based, as is Calendar.MONTH, so it is passed on unchanged.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The label is written only after all three fields are set, so the window check sees
            // the complete picked date.
            updateLabel();
        }

        // Formats the picked date as dd-MM-yyyy, or shows a message if it lies outside the six-day
        // window starting at d.
        private void updateLabel() {

            String myFormat = "dd-MM-yyyy";
            // Locale.US keeps the digits in the formatted date the same on every device locale.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // 604800000 ms is seven days and 86400000 ms is one day, so newDate is d plus six
            // days. For example, if d is the 10th at 14:00, newDate is the 16th at 14:00. Fixed
            // millisecond offsets ignore daylight-saving shifts.
            Date newDate = new Date(d.getTime() + 604800000 - 86400000);// 6 gün sonrası
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.DAY_OF_YEAR, 7);

            sdf.format(newDate);
            // Dates are compared as formatted day strings because myCalendar still carries the
            // time of day it was created with. Only the picked day has to match d's day, not the
            // exact instant.
            if (sdf.format(myCalendar.getTime()).equals(sdf.format(d))) {
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            } else if (myCalendar.getTime().after(d) && myCalendar.getTime().before(newDate)) {
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            } else {
                // A rejected pick leaves edit_takvim's text unchanged, but myCalendar keeps the
                // rejected date.
                publicMethods.showMessageBox(getActivity(), "Lütfen takvimde işaretli olan günlerden birini seçiniz.");
            }
        }

    };

}
