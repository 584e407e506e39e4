package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;
import android.app.DatePickerDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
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
 * Holds the shared state fields used by the price calculation screen and a date
 * picker listener that keeps the chosen delivery date within the allowed window.
 */

public class FiyatHesaplaFragmentEski extends Fragment implements InterfaceAmbalajSecimi, AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener {
    public static final String MY_PREFS_NAME = "Adresler";
    /**
     * This list is static, so it is shared by every instance of the fragment and outlives any
     * single one.
     */
    public static ArrayList<JSONObject> KisiAdresler = new ArrayList<JSONObject>();
    LinearLayout ad_soyad, adresEkranı, gönderici_bilgileri, alıcı_adres_bilgi2, ek_hizmetler_layout;
    LinearLayout adres_bilgileri, adres_bilgi, ödeme_şekilleri, kargo_bilgileri,
            adres_bilgi2, adres_bilgi3, alıcı_adres_bilgi, alıcı_adres_bilgi3, gonderici_adres_1, gonderici_adres_2,
            gonderici_adres_3, kisi_bilgileri, adress_bilgileri, alıcı_adres_1, alıcı_adres_2, alıcı_adres_3, gönderi_bilgileri,
            kredi_kartı_bilgi, ek_hizmetler, img_ek_hizmetler_bilgileri, img_ödeme_şekilleri, img_adres_bilgileri,
            img_gonderici_bilgileri, ödeme_sekillerii, img_gonderi_bilgileri, txt_neZaman, layout_ambalaj_listesi, layout_ambalaj_secimi_sil_duzenle;
    ImageView img_kampanya_line;
    Spinner kullanıcı_adresleri, spinner_kampanyalar, spn_teslim_sekli, kargo_türü, spn_ödeme_şekli, spn_alım_sekli;
    RadioButton radio_gonderici_odemeli, radio_alıcı_odemeli, radio_nakit, radio_şubede_teslim, radio_adrese_teslim, radio_kredi_kartı,
            radio_standart, radio_paket, radio_dosya, radio_aksam_teslimat, radio_oncelikli_kargo, secilen_ek_hizmet;
    CheckBox check_teslimat_sms, checkBox_adresten_alım, checkBox_adrese_teslim, check_alıcı_sms, checkBox_sms, checkBox_alıcısı_haberli;
    Tracker t;
    /**
     * Many of these strings start as empty rather than null, so they can be read or concatenated
     * before a value has been assigned.
     */
    String url, il, ilce, semt, gönderi_türü, ilce_kod, url2, ödeme_sekli = "", kargo_tipi, sms, sms_ucreti = "", Kdv = "", Tasima_Ucreti = "", Indirimsiz_Toplam = "",
            km = "", AT_Ucreti = "", AA_Ucreti = "", Posta_Ucreti = "", en = "", boy = "", yükseklik = "", ağırlık = "", SUBE_AD, CH_SPINNER, Eklenen_Adres,
            CH_SPINNER_ILCE, CD_IL_KOD, CD_ILCE_KOD, secilen_ilce, alim_sekli = "", mahalle, ktdesi, TX_ADRES = "", CH_APT_NO = "", SQ_INT_MUS_NO, desii = "";
    String secilen_semt, il_ilce_bilgisi, alicisi_haberli, gönderici_il_kodu, kargo_gönderilecek_il_kodu;
    String aranan_konum_lat, aranan_konum_long, gönderilecek_konum_lat, gönderilecek_konum_long;
    Double aranan_konum_latıtude, aranan_konum_longitude, gönderilecek_konum_latıtude, gönderilecek_konum_longitude;
    int Ekrandan_kaldır;
    EditText edt_en, edt_boy, edt_yükseklik, edt_ağırlık, edt_adres, edit_telefon, edit_name;
    TextView sube_adi_1, sube_adi_2, sube_adi_3, sube_adi_4, sube_adi_5, sube_adi_6, txt_hangi_adres, gonderilecek_il, gonderilecek_ilce_semt;
    TextView edit_takvim;
    Date d;
    Dialog_Refresh d_refresh;

    LinearLayout kampanya_secim_ekrani, kampanyalar;
    MaterialProgres pDialog;
    JSONArray ambalajlar;
    ButtonFlat btn_adres_sil, btn_adres_duzenle, btn_adres_duzenle2, btn_adres_duzenle3, btn_adres_sil2, btn_adres_sil3,
            btn_alıcı_adres_duzenle2, btn_ambalaj_duzenle, btn_ambalaj_sil,
            btn_alıcı_adres_duzenle3, alıcı_btn_adres_duzenle, btn_alıcı_adres_sil, btn_alıcı_adres_sil2, btn_alıcı_adres_sil3;
    ButtonRectangle btn_hesaplama, btn_adres_ekle, btn_adres_sec, btn_alıcı_adres_ekle, btn_alıcı_adres_sec, ambalaj_secimi;
    TextView txt_adres, txt_adres2, txt_adres3, txt_alıcı_adres_1, txt_alıcı_adres2, txt_alıcı_adres3, txt_ambalaj_listesi,
            txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3;
    String kargo_cins = "", gonderitipi = "", alimSekli = "", odemeTuru = "", odemeSekli = "", teslimSekli = "", adrese_teslim, qtAdet = "",
            flGnSms = "", flAlSms = "", adresten_alim,
            teslim_sekli;
    String adres_no, adres_enlem, adres_boylam, alıcı_adres_numarası, sq_musteri_adres_no_1,
            sq_musteri_adres_no_2, sq_musteri_adres_no_3, alıcı_sq_internet_musteri_no_1,
            alıcı_sq_internet_musteri_no_2, alıcı_sq_internet_musteri_no_3, sq_alıcı_adres_no_1, sq_alıcı_adres_no_2,
            sq_alıcı_adres_no_3, hangi_adres_silinecek,
            gonderici_adres_numarası, adres, adres_basligi, alıcı_sms = "", teslimat_sms = "", alıcı_telefon = "", alıcı_telefon_var_mı = "";
    TextView alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
    String kurye_cağırılıcak_mi = "", alıcı_musteri_numarası;
    /**
     * This instance is created when the fragment is created and then reused for every pick, so
     * fields that the listener does not set keep their earlier values.
     */
    Calendar myCalendar = Calendar.getInstance();
    ArrayList<String> AdresBaşlıkları = new ArrayList<String>();

    ArrayList<String> ilceler = new ArrayList<String>();
    ArrayList<String> ilce_kodları = new ArrayList<String>();
    JSONArray jsonarray_ilceler, json_ambalaj_listesi, MOBIL_KAMPANYA_LISTESI, durum_kodu = new JSONArray(), gönderici_adresleri = new JSONArray(), alıcı_adresleri = new JSONArray();
    Boolean adresSilinsin_mi = false;
    JSONObject jsonobj, gonderici_adres1, gonderici_adres2, gonderici_adres3, alıcı_adres1, alıcı_adres2, alıcı_adres3, jsonObject_kurye_cagir_bilgileri;
    JSONObject secilen_ambalaj_listesi;
    Animation animation_up, animmation_down;
    TextView gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3;
    RadioGroup radio_grup_ek_hizmetler;
    EditText edit_adet_sayisi;
    ScrollView scrollView;
    String fiyat_hesapla_sube_kod = "", alıcı_fiyat_hesapla_sube_kod = "", Genel_Toplam = "", ambalaj = "", sigorta_bedeli = "";
    String fiyat_hesapla_hangi_gonderici_adres = "", fiyat_hesapla_hangi_alıcı_adres = "", fiyat_hesapladıktan_sonra_kurye_cagır_url = "";
    String gonderici_enlem = "", gonderici_boylam = "", alıcı_enlem = "", alıcı_boylam = "";
    String gonderici_il = "", gonderici_ilce = "", gonderici_semt = "", alıcı_il = "", alıcı_ilce = "", alıcı_semt = "";
    /**
     * Starts at the first entry of the campaign list.
     */
    int secili_kampanya_index = 0;
    String gonderici_tc_no = "", alıcı_tc_no = "", gonderici_tx_adres = "",
            alıcı_tx_adres = "", Tc_numarası_var_mı = "", CH_CEP_TELEFON = "";
    Double gönderici_adres_latitude, gönderici_adres_longtitude;
    String gonderici_il_kodu = "", alici_il_kodu = "";
    /**
     * Zero here means that no radio button has been recorded yet.
     */
    int selected_radio_button_id = 0;
    ArrayList<String> Kampanya_Listesi = new ArrayList<String>();
    ArrayList<String> Sube_Ambalaj_Listesi = new ArrayList<String>();
    StringBuilder builder = new StringBuilder();
    JSONObject obj_ambalaj_listesi = null;
    Boolean ambalaj_duzenleme_islemi_mi = false;
    String ambalaj_sube_kod = "";
    String kurye_cagir_bilgileri = "", kurye_cagir_kargo_cins = "", kurye_cagir_gonderitipi = "";
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Writes the picked day into the shared myCalendar and shows it in edit_takvim only when it
     * lies inside the window that starts at d. d has to be assigned before a date can be picked,
     * because updateLabel reads it with no null check.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // DatePicker reports the month zero-based, as Calendar.MONTH expects, so it is stored
            // without adjustment. Hour, minute and second are left as they were, so the later
            // comparisons against d include that leftover time of day.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            updateLabel();
        }

        private void updateLabel() {
            String myFormat = "dd-MM-yyyy";
            // Locale.US keeps the day, month and year digits ASCII on every device locale, so
            // equal days always format to equal strings.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // Six days in milliseconds is 86400000 * 6 = 518400000, which still fits in an int, so
            // the product does not overflow before it is widened to long. The bound keeps the time
            // of day of d, so the last allowed day depends on the clock time as well as the date.
            Date dnow = new Date(d.getTime() + (86400000 * 6));

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.DAY_OF_YEAR, 7);

            String addDays = sdf.format(dnow);


            // Only today or a day strictly between today and six days later may be chosen
            if (sdf.format(myCalendar.getTime()).equals(sdf.format(d))) {
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            } else if (!myCalendar.getTime().after(d) || !myCalendar.getTime().before(dnow)) {
                publicMethods.showMessageBox(getActivity(), "Lütfen takvimde işaretli olan günlerden birini seçiniz.");
                return;
            } else {
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            }
        }
    };
}
