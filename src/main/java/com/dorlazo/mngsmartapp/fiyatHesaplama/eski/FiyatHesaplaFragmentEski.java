/*
 * Runs a price-calculation form: the user picks saved sender and receiver addresses plus the
 * kargo_cins, payment, teslimSekli and gonderitipi options, and the calculate button asks a web
 * service for a price and opens FiyatHesaplaSonuc with it. Requests go through GetInformation with
 * a numeric tag, and their replies come back to onResult, which switches on that tag; dialogs
 * answer through processFinish and AmbalajListesi. The selection methods copy the tapped one of
 * six address slots into the fields the queries use. onCreateView must run first, since it binds
 * the views and requests the address (tag 5) and kampanya (tag 11) lists.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AdresEkleDialog;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.fiyatHesaplama.FiyatHesaplaSonuc;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.kuryeCagir.AdresEkleListeDialog;
import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared state fields used by the price calculation screen and a date
 * picker listener that keeps the chosen delivery date within the allowed window.
 *
 * Fragment for price calculation and courier booking. It implements the package-picker,
 * address-dialog and service-result callbacks, so every dialog and network request opened here
 * reports back to this instance through its delegate or IServiceResult_i field.
 *
 * This screen lets the user pick one of three stored sender addresses and one of three receiver
 * addresses for a price calculation. It also handles package selection and deleting saved
 * addresses. Each pick copies that address's fields into the string fields below.
 *
 * This fragment is the form for price calculation and courier requests. It listens for service
 * results, address dialog choices, package choices and pull-to-refresh.
 */

public class FiyatHesaplaFragmentEski extends Fragment implements InterfaceAmbalajSecimi, AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Name of the SharedPreferences file; the kullanıcı_adresleri selection listener in
     * onCreateView opens the same file by writing the literal "Adresler" instead of this constant,
     * so a rename here has to be repeated there.
     */
    public static final String MY_PREFS_NAME = "Adresler";
    public static ArrayList<JSONObject> KisiAdresler = new ArrayList<JSONObject>();
    // AdresEkleListeDialog reads these: which slot kind is being picked and the addresses in the slots.
    public static boolean aliciAktifMi, gondericiAktifMi;
    /**
     * Static slots that case 8 and case 9 of onResult point at the fragment's current slot objects
     * just before AdresEkleListeDialog is shown. They hold references, not copies; processFinish
     * later replaces a slot with a fresh JSONObject, after which these statics still point at the
     * object that existed when the dialog opened. Being static, they also outlive this fragment
     * instance.
     */
    public static JSONObject alici_adres_ilk = new JSONObject(), alici_adres_ikinci = new JSONObject(), alici_adres_ücüncü = new JSONObject(),
            gonderici_adres_ilk = new JSONObject(), gonderici_adres_ikinci = new JSONObject(), gonderici_adres_ücüncü = new JSONObject();
    /**
     * Most of these view references are bound in onCreateView and are null until it runs, so the
     * listeners and onResult branches that touch them assume the view exists. The LinearLayouts
     * whose names start with img_ are header icons whose background flips between the acik and
     * kapali drawables as their section opens or closes.
     */
    LinearLayout ad_soyad, adresEkranı, gönderici_bilgileri, alıcı_adres_bilgi2, ek_hizmetler_layout;
    LinearLayout adres_bilgileri, adres_bilgi, ödeme_şekilleri, kargo_bilgileri,
            adres_bilgi2, adres_bilgi3, alıcı_adres_bilgi, alıcı_adres_bilgi3, gonderici_adres_1, gonderici_adres_2,
            gonderici_adres_3, kisi_bilgileri, adress_bilgileri, alıcı_adres_1, alıcı_adres_2, alıcı_adres_3, gönderi_bilgileri,
            kredi_kartı_bilgi, ek_hizmetler, img_ek_hizmetler_bilgileri, img_ödeme_şekilleri, img_adres_bilgileri,
            img_gonderici_bilgileri, ödeme_sekillerii, img_gonderi_bilgileri, txt_neZaman, layout_ambalaj_listesi, layout_ambalaj_secimi_sil_duzenle;
    ImageView img_kampanya_line;
    /**
     * spinner_kampanyalar lists entries in exactly the order of MOBIL_KAMPANYA_LISTESI, because
     * case 11 of onResult fills its adapter from that array entry by entry; the calculate button
     * relies on that to turn the selected position back into a CD_DETAIL_VALUE code.
     */
    Spinner kullanıcı_adresleri, spinner_kampanyalar, spn_teslim_sekli, kargo_türü, spn_ödeme_şekli, spn_alım_sekli;
    /**
     * Several of these work in pairs whose exclusivity is kept by their own click listeners, which
     * also write the code strings sent to the server: radio_dosya and radio_paket set kargo_cins,
     * radio_alıcı_odemeli and radio_gonderici_odemeli set odemeSekli, and radio_nakit and
     * radio_kredi_kartı set odemeTuru.
     */
    RadioButton radio_gonderici_odemeli, radio_alıcı_odemeli, radio_nakit, radio_şubede_teslim, radio_adrese_teslim, radio_kredi_kartı,
            radio_standart, radio_paket, radio_dosya, radio_aksam_teslimat, radio_oncelikli_kargo, secilen_ek_hizmet;
    /**
     * Of these boxes the calculate button reads check_teslimat_sms and check_alıcı_sms, turning
     * each into a "1" or "0" flag that goes into both the price URL and the courier URL.
     */
    CheckBox check_teslimat_sms, checkBox_adresten_alım, checkBox_adrese_teslim, check_alıcı_sms, checkBox_sms, checkBox_alıcısı_haberli;
    /**
     * Google Analytics tracker made in onCreateView; it stays null when that setup throws, since
     * the exception is dropped there.
     */
    Tracker tracker;
    /**
     * Working strings written by the buttons and by onResult. en, boy, yükseklik and ağırlık keep
     * the text last read from the four boxes (or "0" when kargo_cins is "1"), and case 12 of
     * onResult parses them again when the package list arrives, so a button must have stored
     * numeric text in them before sending that request. ktdesi and desii are the comma-decimal
     * values the calculate button derives from them.
     */
    String url, il, ilce, semt, gönderi_türü, ilce_kod, url2, ödeme_sekli = "", kargo_tipi, sms, sms_ucreti = "", Kdv = "", Tasima_Ucreti = "", Indirimsiz_Toplam = "",
            km = "", AT_Ucreti = "", AA_Ucreti = "", Posta_Ucreti = "", en = "", boy = "", yükseklik = "", ağırlık = "", SUBE_AD, CH_SPINNER, Eklenen_Adres,
            CH_SPINNER_ILCE, CD_IL_KOD, CD_ILCE_KOD, secilen_ilce, alim_sekli = "", mahalle, ktdesi, TX_ADRES = "", CH_APT_NO = "", SQ_INT_MUS_NO, desii = "";
    String secilen_semt, il_ilce_bilgisi, alicisi_haberli, gönderici_il_kodu, kargo_gönderilecek_il_kodu;
    /**
     * Filled by case 3 of onResult from the first Koordinatlar entry: the strings keep the server
     * text and the Double fields hold the same value parsed after a comma decimal is turned into a
     * dot.
     */
    String aranan_konum_lat, aranan_konum_long, gönderilecek_konum_lat, gönderilecek_konum_long;
    Double aranan_konum_latıtude, aranan_konum_longitude, gönderilecek_konum_latıtude, gönderilecek_konum_longitude;
    /**
     * Which panel case 6 of onResult hides after a delete reply: AdresSil sets 1, 2 or 3 for
     * sender slots and 4, 5 or 6 for receiver slots. It starts at 0, which matches no case in that
     * switch, so no panel is hidden until AdresSil has run.
     */
    int Ekrandan_kaldır;
    /**
     * The four number boxes are parsed with Double.parseDouble by the buttons. When kargo_cins is
     * "1" the buttons replace whatever the boxes hold with "0" before parsing, so the emptied,
     * disabled boxes left by radio_dosya still produce numbers. edit_adet_sayisi's text is sent as
     * qtadet and qtAdet.
     */
    EditText edt_en, edt_boy, edt_yükseklik, edt_ağırlık, edt_adres, edit_telefon, edit_name;
    /**
     * sube_adi_1 to sube_adi_3 belong to sender slots 1-3 and sube_adi_4 to sube_adi_6 to receiver
     * slots 1-3; each shows the slot's SUBE_AD, and the selection methods recolour them to mark
     * the active slot.
     */
    TextView sube_adi_1, sube_adi_2, sube_adi_3, sube_adi_4, sube_adi_5, sube_adi_6, txt_hangi_adres, gonderilecek_il, gonderilecek_ilce_semt;
    /**
     * Date text in dd-MM-yyyy form: set to today in onCreateView, replaced by updateLabel after an
     * accepted pick, and sent as it stands as alimtarihi in the courier URL. An empty text stops
     * the calculate button with a message.
     */
    TextView edit_takvim;
    /**
     * Instant the form was built, set in onCreateView; updateLabel measures the allowed date
     * window from it. Inside the button listeners a local Double named d hides this field.
     */
    Date d;
    /**
     * Dialog shown by onRefresh; onResult dismisses it in case 5 and in its error paths, and
     * onCreateView makes it non-cancellable, so only code closes it.
     */
    Dialog_Refresh d_refresh;

    LinearLayout kampanya_secim_ekrani, kampanyalar;
    /**
     * Progress dialog shown before most requests. Every exit of onResult dismisses it, including
     * the early returns and the catch block, so a new request path must end in onResult or dismiss
     * it itself.
     */
    MaterialProgres pDialog;
    /**
     * Package entries offered for fiyat_hesapla_sube_kod, taken from the
     * SUBEYE_GORE_AMBALAJ_LISTESI array in case 12 of onResult and handed back to the package
     * dialog when the user edits an existing choice.
     */
    JSONArray ambalajlar;
    /**
     * Flat buttons for deleting or editing each address slot and the package choice. Sender slots
     * use btn_adres_sil and btn_adres_duzenle with suffixes 2 and 3; receiver slot 1 uses
     * btn_alıcı_adres_sil and alıcı_btn_adres_duzenle, slots 2 and 3 the suffixed btn_alıcı_
     * names.
     */
    ButtonFlat btn_adres_sil, btn_adres_duzenle, btn_adres_duzenle2, btn_adres_duzenle3, btn_adres_sil2, btn_adres_sil3,
            btn_alıcı_adres_duzenle2, btn_ambalaj_duzenle, btn_ambalaj_sil,
            btn_alıcı_adres_duzenle3, alıcı_btn_adres_duzenle, btn_alıcı_adres_sil, btn_alıcı_adres_sil2, btn_alıcı_adres_sil3;
    /**
     * btn_hesaplama starts the price request, the two _ekle buttons open an empty AdresEkleDialog,
     * the two _sec buttons fetch the full address list for a picker dialog, and ambalaj_secimi
     * opens package selection.
     */
    ButtonRectangle btn_hesaplama, btn_adres_ekle, btn_adres_sec, btn_alıcı_adres_ekle, btn_alıcı_adres_sec, ambalaj_secimi;
    /**
     * Address lines, receiver name lines and the package summary. Case 5 of onResult writes
     * receiver names with a leading " - ", processFinish writes them without it. The calculate
     * button adds packages to the query only when txt_ambalaj_listesi is not empty.
     */
    TextView txt_adres, txt_adres2, txt_adres3, txt_alıcı_adres_1, txt_alıcı_adres2, txt_alıcı_adres3, txt_ambalaj_listesi,
            txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3;
    /**
     * Code strings sent to the server. kargo_cins is "" until radio_dosya sets "1" or radio_paket
     * sets "3"; teslimSekli is "1" or "2" from radio_adrese_teslim and radio_şubede_teslim;
     * odemeSekli is "U" or "P"; odemeTuru is "4" or "19". The starting "" in kargo_cins,
     * odemeSekli and odemeTuru makes the calculate button stop with a message until the matching
     * radio is tapped.
     */
    String kargo_cins = "", gonderitipi = "", alimSekli = "", odemeTuru = "", odemeSekli = "", teslimSekli = "", adrese_teslim, qtAdet = "",
            flGnSms = "", flAlSms = "", adresten_alim,
            teslim_sekli;
    /**
     * The sq_ fields remember the numbers case 5 of onResult loaded per slot.
     * gonderici_adres_numarası, alıcı_adres_numarası and alıcı_musteri_numarası are what the
     * courier URL sends, and the selection methods reload them from the tapped slot so they match
     * the highlighted panel. hangi_adres_silinecek ends up holding the last slot case 5 filled.
     */
    String adres_no, adres_enlem, adres_boylam, alıcı_adres_numarası, sq_musteri_adres_no_1,
            sq_musteri_adres_no_2, sq_musteri_adres_no_3, alıcı_sq_internet_musteri_no_1,
            alıcı_sq_internet_musteri_no_2, alıcı_sq_internet_musteri_no_3, sq_alıcı_adres_no_1, sq_alıcı_adres_no_2,
            sq_alıcı_adres_no_3, hangi_adres_silinecek,
            gonderici_adres_numarası, adres, adres_basligi, alıcı_sms = "", teslimat_sms = "", alıcı_telefon = "", alıcı_telefon_var_mı = "";
    TextView alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3;
    /**
     * kurye_cağırılıcak_mi is set to "1" or "0" by the calculate button and reaches the result
     * screen inside the price object; alıcı_musteri_numarası is sent as alicimusno.
     */
    String kurye_cağırılıcak_mi = "", alıcı_musteri_numarası;
    /**
     * Date last picked in the date dialog. It is created with the fragment, so its time of day is
     * the construction moment; onDateSet overwrites only year, month and day, and the picker opens
     * on its current date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Backing list of kullanıcı_adresleri's adapter; onCreateView binds it while empty and
     * SpinnerIcindekiBaslıklarıDuzenle rebinds it.
     */
    ArrayList<String> AdresBaşlıkları = new ArrayList<String>();

    /**
     * Filled side by side by case 2 of onResult, so index i in ilceler belongs to index i in
     * ilce_kodları.
     */
    ArrayList<String> ilceler = new ArrayList<String>();
    ArrayList<String> ilce_kodları = new ArrayList<String>();
    /**
     * MOBIL_KAMPANYA_LISTESI starts as an empty array so the calculate button can index it before
     * case 11 replaces it; an index into the empty array throws JSONException, which that button
     * catches, leaving the kampanya code "".
     */
    JSONArray jsonarray_ilceler, json_ambalaj_listesi, MOBIL_KAMPANYA_LISTESI = new JSONArray(), durum_kodu = new JSONArray(), gönderici_adresleri = new JSONArray(), alıcı_adresleri = new JSONArray();
    Boolean adresSilinsin_mi = false;
    /**
     * Address slots 1-3 for sender and receiver. onCreateView starts them as empty objects, case 5
     * of onResult and processFinish replace them, and the selection methods read them with
     * optString, which returns "" for a missing key. Keys differ by source: case 5 stores
     * RF_SUBE_NO under RF_VARIS_SUBE_KOD, and only case 5 stores CH_SEMT.
     */
    JSONObject jsonobj, gonderici_adres1, gonderici_adres2, gonderici_adres3, alıcı_adres1, alıcı_adres2, alıcı_adres3, jsonObject_kurye_cagir_bilgileri;
    /**
     * Holds the package entry currently read inside loops; reset to an empty object whenever the
     * package choice is cleared.
     */
    JSONObject secilen_ambalaj_listesi;
    Animation animation_up, animmation_down;
    TextView gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3;
    RadioGroup radio_grup_ek_hizmetler;
    EditText edit_adet_sayisi;
    /**
     * Its scroll position decides whether pull-to-refresh is enabled, through the scroll listener
     * set in onCreateView.
     */
    ScrollView scrollView;
    /**
     * fiyat_hesapla_sube_kod is the active sender slot's RF_VARIS_SUBE_KOD, used as subekod in the
     * package list request and inside every package entry of the query;
     * alıcı_fiyat_hesapla_sube_kod is the receiver's, and the calculate button stops while it is
     * empty. Case 6 of onResult empties the matching one after a delete. Genel_Toplam, ambalaj and
     * sigorta_bedeli are copied from the price reply in case 10.
     */
    String fiyat_hesapla_sube_kod = "", alıcı_fiyat_hesapla_sube_kod = "", Genel_Toplam = "", ambalaj = "", sigorta_bedeli = "";
    /**
     * The hangi_ fields record "1"-"3" for the selected slots.
     * fiyat_hesapladıktan_sonra_kurye_cagır_url holds the courier URL built by the calculate
     * button; it is not requested here but handed to the result screen under the "url" key in case
     * 10.
     */
    String fiyat_hesapla_hangi_gonderici_adres = "", fiyat_hesapla_hangi_alıcı_adres = "", fiyat_hesapladıktan_sonra_kurye_cagır_url = "";
    /**
     * Coordinate and place-name strings of the active sender and receiver, copied by the selection
     * methods and added to the price object that case 10 passes to FiyatHesaplaSonuc.
     */
    String gonderici_enlem = "", gonderici_boylam = "", alıcı_enlem = "", alıcı_boylam = "";
    String gonderici_il = "", gonderici_ilce = "", gonderici_semt = "", alıcı_il = "", alıcı_ilce = "", alıcı_semt = "";
    /**
     * Index of the entry marked FL_DEFAULT "1" in the last kampanya reply; when several are
     * marked, the last one wins. Used when no earlier form state is being restored.
     */
    int secili_kampanya_index = 0;
    String gonderici_tc_no = "", alıcı_tc_no = "", gonderici_tx_adres = "",
            alıcı_tx_adres = "", Tc_numarası_var_mı = "", CH_CEP_TELEFON = "";
    Double gönderici_adres_latitude, gönderici_adres_longtitude;
    /**
     * CD_IL_KOD of the active sender and receiver slots, set by the selection methods and sent as
     * gnilkod and alilkod in the price request.
     */
    String gonderici_il_kodu = "", alici_il_kodu = "";
    int selected_radio_button_id = 0;
    ArrayList<String> Kampanya_Listesi = new ArrayList<String>();
    /**
     * Package TIPI names appended by case 12 of onResult for each reply with code "1600"; nothing
     * in this class clears it, so repeated requests add the same names again.
     */
    ArrayList<String> Sube_Ambalaj_Listesi = new ArrayList<String>();
    /**
     * Text shown in txt_ambalaj_listesi: AmbalajListesi replaces it, and the package delete button
     * and the sender selection methods empty it. The calculate button uses a separate local
     * builder for the query, so this one only feeds the display.
     */
    StringBuilder builder = new StringBuilder();
    /**
     * Last package-list reply from case 12; the sender selection methods set it to null when a new
     * sender is picked.
     */
    JSONObject obj_ambalaj_listesi = null;
    /**
     * True once AmbalajListesi has stored a choice. While true, both package buttons reopen the
     * dialog with the stored choice instead of asking the server for the list again; clearing the
     * choice or changing sender sets it back to false.
     */
    Boolean ambalaj_duzenleme_islemi_mi = false;
    String ambalaj_sube_kod = "";
    /**
     * kurye_cagir_bilgileri is the JSON text MainActivity returns in onCreateView; when it is not
     * empty, case 11 restores the four boxes, the kampanya position, kargo_cins and gonderitipi
     * from it, using the keys case 10 writes into its kurye_cagir_bilgileri extra. The other two
     * hold values read during that restore.
     */
    String kurye_cagir_bilgileri = "", kurye_cagir_kargo_cins = "", kurye_cagir_gonderitipi = "";
    /**
     * Pull-to-refresh container; onRefresh runs when the user pulls while the scroll view is at
     * the top.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Date dialog callback: stores the picked day in myCalendar and lets updateLabel decide
     * whether it is allowed.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // Only year, month and day change; myCalendar keeps its own time of day, which the
            // after and before tests in updateLabel compare too.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            // updateLabel runs after myCalendar already holds the new date, so a rejected pick is
            // still the date the picker reopens on next time.
            updateLabel();
        }

        // Shows the picked date in edit_takvim if it falls in the window measured from d,
        // otherwise shows a message and leaves the old text. The check has two steps: a same-day
        // match on formatted text, then an exact timestamp test against d and dnow.
        private void updateLabel() {
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // 86400000 ms is one day, so the product 518400000 ms puts dnow six days after d; that
            // int product stays below Integer.MAX_VALUE, so it does not overflow before the long
            // addition.
            Date dnow = new Date(d.getTime() + (86400000 * 6));

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.DAY_OF_YEAR, 7);

            String addDays = sdf.format(dnow);


            // Only today or a day strictly between today and six days later may be chosen
            if (sdf.format(myCalendar.getTime()).equals(sdf.format(d))) {
                // Matching on the dd-MM-yyyy text accepts today even though myCalendar's time of
                // day, taken when the fragment was created, can be earlier than d, which would
                // fail the after(d) test below.
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            } else if (!myCalendar.getTime().after(d) || !myCalendar.getTime().before(dnow)) {
                publicMethods.showMessageBox(getActivity(), "Lütfen takvimde işaretli olan günlerden birini seçiniz.");
                return;
            } else {
                // An accepted day is written in the same dd-MM-yyyy form onCreateView used for
                // today, which is the form the courier URL sends.
                edit_takvim.setText(sdf.format(myCalendar.getTime()));
            }
        }
    };

    /**
     * Builds the form: inflates the layout, binds the view fields, sets defaults, attaches the
     * listeners and, when online, asks for the saved addresses (tag 5) and the kampanya list (tag
     * 11). Binding comes before everything else because the listeners and onResult write to those
     * fields. The address panels are hidden here and revealed only as case 5 of onResult or
     * processFinish fills them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment host adds the returned
        // root; every findViewById below searches this root, not the activity.
        View view = inflater.inflate(R.layout.fiyat_hesapla_fragment, container, false);
 // Delete/edit row for the package choice; it stays hidden until AmbalajListesi has stored a
 // choice.
 layout_ambalaj_secimi_sil_duzenle = (LinearLayout)
         view.findViewById(R.id.layout_ambalaj_secimi_sil_duzenle);

        btn_ambalaj_sil = (ButtonFlat) view.findViewById(R.id.btn_ambalaj_sil);
        btn_ambalaj_duzenle = (ButtonFlat) view.findViewById(R.id.btn_ambalaj_duzenle);
        ambalaj_secimi = (ButtonRectangle) view.findViewById(R.id.ambalaj_secimi);
        img_gonderici_bilgileri = (LinearLayout) view.findViewById(R.id.img_gonderici_bilgileri);
        img_gonderi_bilgileri = (LinearLayout) view.findViewById(R.id.img_gonderi_bilgileri);
        img_adres_bilgileri = (LinearLayout) view.findViewById(R.id.img_adres_bilgileri);
        img_ek_hizmetler_bilgileri = (LinearLayout) view.findViewById(R.id.img_ek_hizmetler_bilgileri);
        btn_adres_sil = (ButtonFlat) view.findViewById(R.id.btn_adres_sil);
        kisi_bilgileri = (LinearLayout) view.findViewById(R.id.kisi_bilgileri);
        gönderici_bilgileri = (LinearLayout) view.findViewById(R.id.gonderici_bilgileri);
        gönderi_bilgileri = (LinearLayout) view.findViewById(R.id.gonderi_bilgileri);
        kargo_bilgileri = (LinearLayout) view.findViewById(R.id.kargo_bilgileri);
        ad_soyad = (LinearLayout) view.findViewById(R.id.ad_soyad);
        adres_bilgileri = (LinearLayout) view.findViewById(R.id.adres_bilgileri);
        adress_bilgileri = (LinearLayout) view.findViewById(R.id.adress_bilgileri);
        ek_hizmetler_layout = (LinearLayout) view.findViewById(R.id.ek_hizmetler_layout);
        ek_hizmetler = (LinearLayout) view.findViewById(R.id.ek_hizmetler);
        //FİYAT HESAPLA initialize
        btn_hesaplama = (ButtonRectangle) view.findViewById(R.id.btn_hesaplama);
        btn_adres_ekle = (ButtonRectangle) view.findViewById(R.id.btn_adres_ekle);
        txt_neZaman = (LinearLayout) view.findViewById(R.id.txt_ne_zaman);
        edit_takvim = (TextView) view.findViewById(R.id.edit_takvim);
        kullanıcı_adresleri = (Spinner) view.findViewById(R.id.spn_paket_tipi);
        adresEkranı = (LinearLayout) view.findViewById(R.id.adres_ekranı);
        txt_adres = (TextView) view.findViewById(R.id.txt_adres);
        txt_adres2 = (TextView) view.findViewById(R.id.txt_adres2);
        txt_adres3 = (TextView) view.findViewById(R.id.txt_adres3);
        // These four sections start hidden while binding goes on; near the end of this method they
        // and the payment section are set visible again, so the form opens expanded.
        kisi_bilgileri.setVisibility(View.GONE);
        kargo_bilgileri.setVisibility(View.GONE);
        adress_bilgileri.setVisibility(View.GONE);
        ek_hizmetler_layout.setVisibility(View.GONE);
        edt_adres = (EditText) view.findViewById(R.id.edt_adres);
        kargo_türü = (Spinner) view.findViewById(R.id.spn_paket_tipi_fiyatHesapla);
        edt_en = (EditText) view.findViewById(R.id.edit_en);
        edt_boy = (EditText) view.findViewById(R.id.edit_boy);
        edt_ağırlık = (EditText) view.findViewById(R.id.edit_agirlik);
        edt_yükseklik = (EditText) view.findViewById(R.id.edit_yükseklik);
        btn_adres_sil2 = (ButtonFlat) view.findViewById(R.id.btn_adres_sil2);
        edit_name = (EditText) view.findViewById(R.id.edit_name);
        edit_telefon = (EditText) view.findViewById(R.id.edit_telefon);
        gonderici_adres_1 = (LinearLayout) view.findViewById(R.id.gonderici_adres_1);
        gonderici_adres_2 = (LinearLayout) view.findViewById(R.id.gonderici_adres_2);
        gonderici_adres_3 = (LinearLayout) view.findViewById(R.id.gonderici_adres_3);
        gonderici_adres_baslıgı_1 = (TextView) view.findViewById(R.id.gonderici_adres_baslıgı_1);
        gonderici_adres_baslıgı_2 = (TextView) view.findViewById(R.id.gonderici_adres_baslık_2);
        gonderici_adres_baslıgı_3 = (TextView) view.findViewById(R.id.gonderici_adres_baslık_3);
        btn_alıcı_adres_ekle = (ButtonRectangle) view.findViewById(R.id.btn_alıcı_adres_ekle);
        alıcı_adres_1 = (LinearLayout) view.findViewById(R.id.alıcı_adres_1);
        alıcı_adres_2 = (LinearLayout) view.findViewById(R.id.alıcı_adres_2);
        alıcı_adres_3 = (LinearLayout) view.findViewById(R.id.alıcı_adres_3);
        alıcı_adres_baslık_1 = (TextView) view.findViewById(R.id.alıcı_adres_baslık_1);
        alıcı_adres_baslık_2 = (TextView) view.findViewById(R.id.alıcı_adres_baslık_2);
        alıcı_adres_baslık_3 = (TextView) view.findViewById(R.id.alıcı_adres_baslık_3);
        // Empty objects so that optString on a slot never filled returns "" instead of failing on
        // null; the delete buttons and selection methods can read these before any reply has
        // arrived.
        gonderici_adres1 = new JSONObject();
        gonderici_adres2 = new JSONObject();
        gonderici_adres3 = new JSONObject();
        alıcı_adres1 = new JSONObject();
        alıcı_adres2 = new JSONObject();
        alıcı_adres3 = new JSONObject();
        txt_alıcı_adres_1 = (TextView) view.findViewById(R.id.txt_alıcı_adres);
        txt_alıcı_adres2 = (TextView) view.findViewById(R.id.txt_alıcı_adres2);
        txt_alıcı_adres3 = (TextView) view.findViewById(R.id.txt_alıcı_adres3);
        btn_adres_sec = (ButtonRectangle) view.findViewById(R.id.btn_adres_sec);
        btn_alıcı_adres_sec = (ButtonRectangle) view.findViewById(R.id.btn_alıcı_adres_sec);
        btn_adres_duzenle = (ButtonFlat) view.findViewById(R.id.btn_adres_duzenle);
        txt_alıcı_adres_isim1 = (TextView) view.findViewById(R.id.txt_alıcı_adres_isim1);
        txt_alıcı_adres_isim2 = (TextView) view.findViewById(R.id.txt_alıcı_adres_isim2);
        txt_alıcı_adres_isim3 = (TextView) view.findViewById(R.id.txt_alıcı_adres_isim3);
        btn_adres_sil3 = (ButtonFlat) view.findViewById(R.id.btn_adres_sil3);
        btn_alıcı_adres_sil = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_sil);
        btn_alıcı_adres_sil2 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_sil2);
        btn_alıcı_adres_sil3 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_sil3);
        btn_adres_duzenle2 = (ButtonFlat) view.findViewById(R.id.btn_adres_duzenle2);
        btn_adres_duzenle3 = (ButtonFlat) view.findViewById(R.id.btn_adres_duzenle3);
        alıcı_btn_adres_duzenle = (ButtonFlat) view.findViewById(R.id.alıcı_btn_adres_duzenle);
        btn_alıcı_adres_duzenle2 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_duzenle2);
        btn_alıcı_adres_duzenle3 = (ButtonFlat) view.findViewById(R.id.btn_alıcı_adres_duzenle3);

        img_ödeme_şekilleri = (LinearLayout) view.findViewById(R.id.img_ödeme_şekilleri);
        check_alıcı_sms = (CheckBox) view.findViewById(R.id.check_alıcı_sms);
        check_teslimat_sms = (CheckBox) view.findViewById(R.id.check_teslimat_sms);

        // Name and phone are copied from publicMethods' static fields once, at creation; later
        // changes to those fields do not update the boxes.
        edit_name.setText(publicMethods.kullanıcı_adı + " " + publicMethods.kullanıcı_soyadı);
        edit_telefon.setText(publicMethods.kullanıcı_telefon);
        ödeme_sekillerii = (LinearLayout) view.findViewById(R.id.ödeme_sekillerii);
        ödeme_şekilleri = (LinearLayout) view.findViewById(R.id.ödeme_şekilleri);
        spn_ödeme_şekli = (Spinner) view.findViewById(R.id.spn_ödeme_şekli);
        spn_alım_sekli = (Spinner) view.findViewById(R.id.spn_alım_sekli);
        spn_teslim_sekli = (Spinner) view.findViewById(R.id.spn_teslim_sekli);
        radio_dosya = (RadioButton) view.findViewById(R.id.radio_dosya);
        radio_paket = (RadioButton) view.findViewById(R.id.radio_paket);
        radio_adrese_teslim = (RadioButton) view.findViewById(R.id.radio_adrese_teslim);
        radio_şubede_teslim = (RadioButton) view.findViewById(R.id.radio_şubede_teslim);
        radio_gonderici_odemeli = (RadioButton) view.findViewById(R.id.radio_gonderici_odemeli);
        radio_alıcı_odemeli = (RadioButton) view.findViewById(R.id.radio_alıcı_odemeli);
        radio_nakit = (RadioButton) view.findViewById(R.id.radio_nakit);
        radio_kredi_kartı = (RadioButton) view.findViewById(R.id.radio_kredi_kartı);
        edit_adet_sayisi = (EditText) view.findViewById(R.id.edit_adet_sayisi);
        sube_adi_1 = (TextView) view.findViewById(R.id.sube_adi_1);
        sube_adi_2 = (TextView) view.findViewById(R.id.sube_adi_2);
        sube_adi_3 = (TextView) view.findViewById(R.id.sube_adi_3);
        sube_adi_4 = (TextView) view.findViewById(R.id.sube_adi_4);
        sube_adi_5 = (TextView) view.findViewById(R.id.sube_adi_5);
        sube_adi_6 = (TextView) view.findViewById(R.id.sube_adi_6);
        adres_bilgi = (LinearLayout) view.findViewById(R.id.adres_bilgi);
        adres_bilgi2 = (LinearLayout) view.findViewById(R.id.adres_bilgi2);
        adres_bilgi3 = (LinearLayout) view.findViewById(R.id.adres_bilgi3);
        alıcı_adres_bilgi = (LinearLayout) view.findViewById(R.id.alıcı_adres_bilgi);
        alıcı_adres_bilgi2 = (LinearLayout) view.findViewById(R.id.alıcı_adres_bilgi2);
        alıcı_adres_bilgi3 = (LinearLayout) view.findViewById(R.id.alıcı_adres_bilgi3);
        kredi_kartı_bilgi = (LinearLayout) view.findViewById(R.id.kredi_kartı_bilgi);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        radio_standart = (RadioButton) view.findViewById(R.id.radio_standart);
        radio_oncelikli_kargo = (RadioButton) view.findViewById(R.id.radio_oncelikli_kargo);
        radio_aksam_teslimat = (RadioButton) view.findViewById(R.id.radio_aksam_teslimat);
        radio_grup_ek_hizmetler = (RadioGroup) view.findViewById(R.id.radio_grup_ek_hizmetler);
        // Default choices; they match teslimSekli "1" set below, while gonderitipi is taken from
        // these radios only when the calculate button runs.
        radio_standart.setChecked(true);
        radio_adrese_teslim.setChecked(true);
        kampanyalar = (LinearLayout) view.findViewById(R.id.img_kampanyalar_şekilleri);
        kampanya_secim_ekrani = (LinearLayout) view.findViewById(R.id.kampanya_secim_ekrani);
        img_kampanya_line = (ImageView) view.findViewById(R.id.img_kampanya_line);
        spinner_kampanyalar = (Spinner) view.findViewById(R.id.spinner_kampanyalar);
        txt_ambalaj_listesi = (TextView) view.findViewById(R.id.txt_ambalaj_listesi);
        layout_ambalaj_listesi = (LinearLayout) view.findViewById(R.id.layout_ambalaj_listesi);

        // Resizes the window when the keyboard opens, so the scroll view can still scroll to the
        // lower fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here. The returned text is kept for case 11 of onResult, which
        // restores earlier form values from it after the kampanya list arrives.
        kurye_cagir_bilgileri = ((MainActivity) getActivity()).getKuryeCagirBilgileri();
        // Analytics screen report; any exception is swallowed so a tracker problem cannot stop the
        // form from opening.
        try {
            tracker = GoogleAnalytics.getInstance(getActivity())
                    .newTracker(getString(R.string.analytics));
            tracker.setScreenName("Fiyat Hesapla");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {

        }
        // Matches the checked radio_adrese_teslim; the calculate button checks teslimSekli before
        // going on.
        teslimSekli = "1";

        // The package summary row and its buttons stay hidden until a package choice exists.
        layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
        layout_ambalaj_listesi.setVisibility(View.GONE);
        // Visual set-up of the material-design buttons: ripple speed and white backgrounds.
        btn_adres_ekle.setRippleSpeed(40f);
        btn_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sec.setRippleSpeed(40f);
        btn_alıcı_adres_sec.setRippleSpeed(40f);
        btn_alıcı_adres_ekle.setRippleSpeed(40f);
        btn_hesaplama.setRippleSpeed(40f);
        btn_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_sec.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_alıcı_adres_ekle.setBackgroundColor(Color.parseColor("#ffffff"));
        ambalaj_secimi.setBackgroundColor(Color.parseColor("#ffffff"));
        btn_adres_sil.setRippleSpeed(40f);
        btn_adres_sil2.setRippleSpeed(40f);
        btn_adres_sil3.setRippleSpeed(40f);
        btn_adres_duzenle.setRippleSpeed(40f);
        btn_adres_duzenle2.setRippleSpeed(40f);
        btn_adres_duzenle3.setRippleSpeed(40f);
        ambalaj_secimi.setRippleSpeed(40f);

        btn_adres_sil.setText("SİL");
        btn_adres_sil2.setText("SİL");
        btn_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_adres_duzenle2.setText("DÜZENLE");
        btn_adres_duzenle3.setText("DÜZENLE");

        btn_alıcı_adres_sil.setRippleSpeed(40f);
        btn_alıcı_adres_sil2.setRippleSpeed(40f);
        btn_alıcı_adres_sil3.setRippleSpeed(40f);
        btn_alıcı_adres_sil.setRippleSpeed(40f);
        btn_alıcı_adres_sil2.setRippleSpeed(40f);
        btn_alıcı_adres_sil3.setRippleSpeed(40f);
        btn_alıcı_adres_sil.setText("SİL");
        btn_alıcı_adres_sil2.setText("SİL");
        btn_alıcı_adres_sil3.setText("SİL");
        btn_adres_duzenle.setText("DÜZENLE");
        btn_alıcı_adres_duzenle2.setText("DÜZENLE");
        btn_alıcı_adres_duzenle3.setText("DÜZENLE");

        // Progress dialog that cannot be cancelled, untitled and with a transparent window
        // background behind its content; only code can dismiss it.
        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        kredi_kartı_bilgi.setVisibility(View.GONE);
        // Same set-up for the dialog onRefresh shows.
        d_refresh = new Dialog_Refresh(getActivity());
        d_refresh.setCancelable(false);
        d_refresh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_refresh.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        swipeRefreshLayout =
                (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // This fragment is the refresh listener, so a pull calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the styling runs once the layout is attached; the indicator starts switched
        // off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setDistanceToTriggerSync(50);
                swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
                swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //swipe refresh scroll view on top listener
        scrollView.getViewTreeObserver().
                addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Pull-to-refresh is enabled only while the form is scrolled to the very
                        // top (scrollY 0); anywhere else a downward drag scrolls the form instead
                        // of starting onRefresh.
                        int scrollY = scrollView.getScrollY();
                        if (scrollY == 0)
                            swipeRefreshLayout.setEnabled(true);
                        else
                            swipeRefreshLayout.setEnabled(false);
                    }
                });

// Clears the package choice: empties the summary and its builder and hides the row.
// json_ambalaj_listesi keeps the old entries, but the calculate button only reads it when the
// summary text is not empty, so they no longer reach the query.
btn_ambalaj_sil.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        txt_ambalaj_listesi.setText("");
        builder.setLength(0);
        secilen_ambalaj_listesi = new JSONObject();
        layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
        layout_ambalaj_listesi.setVisibility(View.GONE);
        // With the flag false again, the next package tap fetches the list afresh instead of
        // reopening the old choice.
        ambalaj_duzenleme_islemi_mi=false;

    }
});
        // Edit button for an existing package choice. It reads the four boxes and edit_adet_sayisi
        // into the string fields that case 12 of onResult parses again later, validates them,
        // works out the desi value and either reopens the dialog with the stored choice or
        // requests the package list for fiyat_hesapla_sube_kod.
        btn_ambalaj_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                en = edt_en.getText().toString();
                boy = edt_boy.getText().toString();
                ağırlık = edt_ağırlık.getText().toString();
                yükseklik = edt_yükseklik.getText().toString();
                qtAdet = edit_adet_sayisi.getText().toString();
                // kargo_cins is "" until radio_dosya or radio_paket is tapped or case 11 restores
                // it, so no desi can be computed yet.
                if (kargo_cins.equals("") || kargo_cins.equals("null")) {
                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderi türü seçiniz.");
                } else if (kargo_cins.equals("3")) {
                    // With kargo_cins "3" all five boxes must be filled before anything is parsed.
                    if (en.equals("") || en.equals(null) ||
                            boy.equals("") || boy.equals(null)
                            || yükseklik.equals("") || yükseklik.equals(null)
                            || ağırlık.equals("") || ağırlık.equals(null)
                            || qtAdet.equals("") || qtAdet.equals(null)) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                    } else {
                        if (kargo_cins.equals("1")) {
                            en = "0";
                            boy = "0";
                            ağırlık = "0";
                            yükseklik = "0";
                        }
                        // The product of en, boy and yükseklik divided by 3000; for example 30 ×
                        // 20 × 15 gives 9000 / 3000 = 3.0, which the dialog receives as the text
                        // "3.0".
                        Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
                        if(ambalaj_duzenleme_islemi_mi)
                        {
                            // Reopens the package dialog in edit mode with the current choice
                            // json_ambalaj_listesi, the full list ambalajlar, the "Kurye Çağır"
                            // title and the desi text; the new choice comes back through
                            // AmbalajListesi.
                            AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                            ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                            ambalajListesiDialog.show();
                        }
                        else
                        {

                            pDialog.show();
                            // Package list request for the active sender slot's
                            // fiyat_hesapla_sube_kod, which is empty if no sender slot has been
                            // selected or a sender delete emptied it.
                            String getAMBALAJ_LİSTESİ = publicMethods.url +
                                    "token=YOUR_API_TOKEN&format=json" +
                                    "&service=SGA" +
                                    "&subekod=" + fiyat_hesapla_sube_kod;
                            // Tag 12 routes the reply to case 12 of onResult, which opens the
                            // package dialog.
                            new GetInformation(getActivity(),getAMBALAJ_LİSTESİ,12).IServiceResult_i=FiyatHesaplaFragmentEski.this;


                        }

                    }
                } else {
                    // Reached for every kargo_cins other than "", "null" and "3", in practice "1";
                    // the four values become "0", so desi is 0.0 and no box needs filling.
                    if (kargo_cins.equals("1")) {
                        en = "0";
                        boy = "0";
                        ağırlık = "0";
                        yükseklik = "0";
                    }
                    Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
                    if (ambalaj_duzenleme_islemi_mi) {
                        AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                        ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                        ambalajListesiDialog.show();
                    } else {

                        pDialog.show();
                        String getAMBALAJ_LİSTESİ = publicMethods.url +
                                "token=YOUR_API_TOKEN&format=json" +
                                "&service=SGA" +
                                "&subekod=" + fiyat_hesapla_sube_kod;
                        new GetInformation(getActivity(), getAMBALAJ_LİSTESİ, 12).IServiceResult_i = FiyatHesaplaFragmentEski.this;

                    }
                }
            }
        });
// Package selection button; it follows the same checks and branches as the edit button above,
// sending the list request with tag 12 when no choice is stored yet.
ambalaj_secimi.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        en = edt_en.getText().toString();
        boy = edt_boy.getText().toString();
        ağırlık = edt_ağırlık.getText().toString();
        yükseklik = edt_yükseklik.getText().toString();
        qtAdet = edit_adet_sayisi.getText().toString();
       // Same guard as the edit button: without kargo_cins nothing is computed.
       if (kargo_cins.equals("") || kargo_cins.equals("null")) {
            publicMethods.showMessageBox(getActivity(), "Lütfen gönderi türü seçiniz.");
        } else if (kargo_cins.equals("3")) {
            if (en.equals("") || en.equals(null) ||
                    boy.equals("") || boy.equals(null)
                    || yükseklik.equals("") || yükseklik.equals(null)
                    || ağırlık.equals("") || ağırlık.equals(null)
                    || qtAdet.equals("") || qtAdet.equals(null)) {
                publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
            } else {
                if (kargo_cins.equals("1")) {
                    en = "0";
                    boy = "0";
                    ağırlık = "0";
                    yükseklik = "0";
                }
                Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
               String desi= String.valueOf(d);
                if(desi.contains("."))
                {
                    desi=desi.substring(0,desi.indexOf("."));
                }
                if(ambalaj_duzenleme_islemi_mi)
                {
                    AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                    ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                    ambalajListesiDialog.show();
                }
                else
                {

                    pDialog.show();
                    String getAMBALAJ_LİSTESİ = publicMethods.url +
                            "token=YOUR_API_TOKEN&format=json" +
                            "&service=SGA" +
                            "&subekod=" + fiyat_hesapla_sube_kod;
                    // Case 12 of onResult recomputes desi from the stored en, boy and yükseklik
                    // strings before opening the dialog.
                    new GetInformation(getActivity(),getAMBALAJ_LİSTESİ,12).IServiceResult_i=FiyatHesaplaFragmentEski.this;


                }

            }
        } else {
            // With kargo_cins "1" the four values are zeroed, so the parse below works on the
            // emptied boxes.
            if (kargo_cins.equals("1")) {
                en = "0";
                boy = "0";
                ağırlık = "0";
                yükseklik = "0";
            }
            Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
          String desi= String.valueOf(d);
            if(desi.contains("."))
            {
                desi=desi.substring(0,desi.indexOf("."));
            }
            if(ambalaj_duzenleme_islemi_mi)
            {
                AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), json_ambalaj_listesi, ambalajlar, "Kurye Çağır", true, String.valueOf(d));
                ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                ambalajListesiDialog.show();
            }
            else
            {

                pDialog.show();
                String getAMBALAJ_LİSTESİ = publicMethods.url +
                        "token=YOUR_API_TOKEN&format=json" +
                        "&service=SGA" +
                        "&subekod=" + fiyat_hesapla_sube_kod;
                new GetInformation(getActivity(),getAMBALAJ_LİSTESİ,12).IServiceResult_i=FiyatHesaplaFragmentEski.this;


            }
        }
    }
});


        // Slot 1 of each side starts highlighted; the real selection happens when case 5 of
        // onResult calls the first-slot selection methods.
        gonderici_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        alıcı_adres_1.setBackgroundColor(Color.parseColor("#b7ddfe"));
        adress_bilgileri.setVisibility(View.VISIBLE);
        img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
        // Binds the address-title spinner to AdresBaşlıkları, which is empty at this point.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, AdresBaşlıkları);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kullanıcı_adresleri.setAdapter(adapter);
        // Hides all six address panels and both list buttons; case 5 of onResult shows only as
        // many as the server returns.
        BaslangıcEkranıAdresleriDüzenle();
        // radio_dosya empties and locks the four boxes, fixes edit_adet_sayisi at "1" and sets
        // kargo_cins "1". radio_paket is unchecked by hand, since the two buttons are kept
        // exclusive here in code.
        radio_dosya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (radio_paket.isChecked()) {
                    radio_paket.setChecked(false);
                }
            }
        });
        // radio_paket unlocks and empties the boxes and sets kargo_cins "3", so the buttons will
        // require all five boxes filled.
        radio_paket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (radio_dosya.isChecked()) {
                    radio_dosya.setChecked(false);
                }
            }
        });
        // teslimSekli "1"; the radio_oncelikli_kargo and radio_aksam_teslimat options become
        // available again.
        radio_adrese_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teslimSekli = "1";
                radio_oncelikli_kargo.setVisibility(View.VISIBLE);
                radio_aksam_teslimat.setVisibility(View.VISIBLE);
                radio_standart.setChecked(true);
            }
        });
        // teslimSekli "2"; radio_oncelikli_kargo and radio_aksam_teslimat are hidden and
        // radio_standart is checked, so gonderitipi will be "1".
        radio_şubede_teslim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teslimSekli = "2";
                radio_oncelikli_kargo.setVisibility(View.GONE);
                radio_aksam_teslimat.setVisibility(View.GONE);
                radio_standart.setChecked(true);
            }
        });

        // odemeSekli "U", sent under that name in both URLs; the other payer radio is unchecked by
        // hand.
        radio_alıcı_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeSekli = "U";
                radio_alıcı_odemeli.setChecked(true);
                if (radio_gonderici_odemeli.isChecked()) {
                    radio_gonderici_odemeli.setChecked(false);
                }
            }
        });

        radio_gonderici_odemeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeSekli = "P";
                radio_gonderici_odemeli.setChecked(true);
                if (radio_alıcı_odemeli.isChecked()) {
                    radio_alıcı_odemeli.setChecked(false);
                }
            }
        });

        // odemeTuru "4" and kredi_kartı_bilgi is shown; radio_nakit below sets "19" and hides it
        // again.
        radio_kredi_kartı.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeTuru = "4";
                kredi_kartı_bilgi.setVisibility(View.VISIBLE);
                radio_kredi_kartı.setChecked(true);
                if (radio_nakit.isChecked()) {

                    radio_nakit.setChecked(false);
                }
            }
        });
        radio_nakit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odemeTuru = "19";
                kredi_kartı_bilgi.setVisibility(View.GONE);
                radio_nakit.setChecked(true);
                if (radio_kredi_kartı.isChecked()) {

                    radio_kredi_kartı.setChecked(false);
                }
            }
        });

        // radio_standart allows radio_şubede_teslim, so that option is shown again.
        radio_standart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_şubede_teslim.setVisibility(View.VISIBLE);
                radio_standart.setChecked(true);
            }
        });
        // radio_oncelikli_kargo and radio_aksam_teslimat hide radio_şubede_teslim and check
        // radio_adrese_teslim.
        radio_oncelikli_kargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_şubede_teslim.setVisibility(View.GONE);
                radio_adrese_teslim.setChecked(true);
            }
        });
        radio_aksam_teslimat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_şubede_teslim.setVisibility(View.GONE);
                radio_adrese_teslim.setChecked(true);
            }
        });
        // Offline, only a message is shown; the address panels stay hidden and the kampanya
        // spinner stays empty until a successful refresh.
        if (publicMethods.BaglantiVarMi(getActivity())) {
            pDialog.show();
            String getKampanyalar = publicMethods.url +
                    "token=YOUR_API_TOKEN&format=json" +
                    "&service=MAL" +
                    "&intmusno=" + publicMethods.kullanıcı_id;
            // Saved address list, tag 5; case 5 of onResult fills the slots and selects slot 1 of
            // each side.
            new GetInformation(getActivity(), publicMethods.url +
                    "token=YOUR_API_TOKEN&format=json" +
                    "&service=MAL" +
                    "&intmusno=" + publicMethods.kullanıcı_id, 5).IServiceResult_i = this;
            // The kampanya request goes out right after; its reply, case 11, can arrive before or
            // after the address reply, and onResult being synchronized keeps the two from running
            // at the same time.
            KampanyalariGetir();
        } else {
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
        // Edit buttons pass the slot's stored object, the side ("Gönderici" or "Alıcı"), the edit
        // flag and the slot number; the edited address returns through processFinish, whose edit
        // branch writes it into the slot named by the reply's CH_HANGI_ADRES.
        btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres1, "Gönderici", true, "1");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres2, "Gönderici", true, "2");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), gonderici_adres3, "Gönderici", true, "3");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        alıcı_btn_adres_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres1, "Alıcı", true, "1");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_alıcı_adres_duzenle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres2, "Alıcı", true, "2");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });
        btn_alıcı_adres_duzenle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), alıcı_adres3, "Alıcı", true, "3");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        // Tapping a panel makes that slot the active address for its side.
        gonderici_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirinciGöndericiAdresiniSeç();
            }
        });
        gonderici_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                İkicniGöndericiAdresiniSeç();
            }
        });
        gonderici_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ÜçüncüGöndericiAdresiniSeç();
            }
        });
        alıcı_adres_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirinciAlıcıAdresiSeç();
            }
        });
        alıcı_adres_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                İkinciAlıcıAdresiSeç();
            }
        });
        alıcı_adres_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ÜçüncüAlıcıAdresiSeç();
            }
        });
        // Delete buttons pass the slot's stored number (optString gives "" for a key the slot
        // lacks) and a panel index that case 6 of onResult uses to hide the right panel.
        btn_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(gonderici_adres1.optString("gonderici_adres_numarası"), "Gönderici", 1);
            }
        });
        btn_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(gonderici_adres2.optString("gonderici_adres_numarası"), "Gönderici", 2);
            }
        });
        btn_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(gonderici_adres3.optString("gonderici_adres_numarası"), "Gönderici", 3);
            }
        });
        btn_alıcı_adres_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receiver panels use indices 4-6 so case 6 can tell them apart from the sender
                // panels 1-3.
                AdresSil(alıcı_adres1.optString("alıcı_adres_numarası"), "Alıcı", 4);

            }
        });
        btn_alıcı_adres_sil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(alıcı_adres2.optString("alıcı_adres_numarası"), "Alıcı", 5);

            }
        });
        btn_alıcı_adres_sil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresSil(alıcı_adres3.optString("alıcı_adres_numarası"), "Alıcı", 6);
            }
        });

        // Re-fetches the saved address list with tag 8 so case 8 of onResult can open a picker
        // with every sender address; case 5 shows this button only when it found more than two.
        btn_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    pDialog.show();
                    new GetInformation(getActivity(), publicMethods.url +
                            "token=YOUR_API_TOKEN&format=json" +
                            "&service=MAL" +
                            "&intmusno=" + publicMethods.kullanıcı_id, 8).IServiceResult_i = FiyatHesaplaFragmentEski.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        // Same for receivers with tag 9, handled by case 9 of onResult.
        btn_alıcı_adres_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicMethods.BaglantiVarMi(getActivity())) {
                    pDialog.show();
                    new GetInformation(getActivity(), publicMethods.url +
                            "token=YOUR_API_TOKEN&format=json" +
                            "&service=MAL" +
                            "&intmusno=" + publicMethods.kullanıcı_id, 9).IServiceResult_i = FiyatHesaplaFragmentEski.this;
                } else {
                    publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
                }
            }
        });
        // Collapsible sections: each header tap flips its body between VISIBLE and GONE and swaps
        // the header icon between the acik and kapali drawables.
        ödeme_şekilleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ödeme_sekillerii.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    ödeme_sekillerii.setVisibility(View.GONE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.kapali);
                } else {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    ödeme_sekillerii.setVisibility(View.VISIBLE);
                    img_ödeme_şekilleri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderici_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kisi_bilgileri.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    kisi_bilgileri.setVisibility(View.GONE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    kisi_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderici_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        gönderi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kargo_bilgileri.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    kargo_bilgileri.setVisibility(View.GONE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    kargo_bilgileri.setVisibility(View.VISIBLE);
                    img_gonderi_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        adres_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else-if tests for GONE, so a body that is INVISIBLE is left as it is.
                if (adress_bilgileri.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    adress_bilgileri.setVisibility(View.GONE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else if (adress_bilgileri.getVisibility() == View.GONE) {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    adress_bilgileri.setVisibility(View.VISIBLE);
                    img_adres_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });
        ek_hizmetler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ek_hizmetler_layout.getVisibility() == View.VISIBLE) {
                    animation_up = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_up);
                    ek_hizmetler_layout.setVisibility(View.GONE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.kapali);
                } else if (ek_hizmetler_layout.getVisibility() == View.GONE) {
                    animmation_down = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            R.anim.slide_down);
                    ek_hizmetler_layout.setVisibility(View.VISIBLE);
                    img_ek_hizmetler_bilgileri.setBackgroundResource(R.drawable.acik);
                }
            }
        });

        // The kampanya header swaps its own background instead of a separate icon.
        kampanyalar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kampanya_secim_ekrani.getVisibility() == View.VISIBLE) {

                    kampanya_secim_ekrani.setVisibility(View.GONE);
                    kampanyalar.setBackgroundResource(R.drawable.kapali);
                } else if (kampanya_secim_ekrani.getVisibility() == View.GONE) {

                    kampanya_secim_ekrani.setVisibility(View.VISIBLE);
                    kampanyalar.setBackgroundResource(R.drawable.acik);
                }
            }
        });

        // All sections open at start, matching the acik icons set next.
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
        // Adds a new address; the dialog answers through processFinish, whose non-edit branch puts
        // it into the first hidden slot of that side.
        btn_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), "Gönderici");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        btn_alıcı_adres_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdresEkleDialog adresEkleDialog = new AdresEkleDialog((MainActivity) getActivity(), "Alıcı");
                adresEkleDialog.delegate = FiyatHesaplaFragmentEski.this;
                adresEkleDialog.show();
            }
        });

        // d marks the moment the form was built; updateLabel measures the allowed window from it,
        // and today's date is the default text of edit_takvim.
        d = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US);
        // Also prints today's date to standard output.
        System.out.println(dateFormat.format(d));
        edit_takvim.setText(dateFormat.format(d));
        // Hides the keyboard, then opens the date picker on myCalendar's date; the pick goes to
        // onDateSet.
        txt_neZaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row gives the window's token; the focused view may be null.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isAcceptingText()) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), FiyatHesaplaFragmentEski.this.date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                DatePicker picker = datePickerDialog.getDatePicker();
                // The lower limit is one second before now, so the current day stays selectable;
                // the upper limit is 500000000 ms, about 5.8 days ahead. updateLabel still checks
                // every pick against d.
                picker.setMinDate(System.currentTimeMillis() - 1000);
                picker.setMaxDate(System.currentTimeMillis() + 500000000);
            }
        });
        kullanıcı_adresleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = getActivity().getSharedPreferences("Adresler", 0);
                if (sp.getString(adres_basligi, null) != null) {
                    String name = sp.getString("name", "No name defined");//"No name defined" is the default value.
                    int idName = sp.getInt("idName", 0); //0 is the default value.
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Rule for the four boxes: position 1 sets them to "0" and locks them, positions 0 and 2
        // unlock and empty them. It does not touch kargo_cins, so the buttons still follow
        // radio_dosya and radio_paket.
        kargo_türü.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (kargo_türü.getSelectedItemPosition() == 1) {
                    edt_ağırlık.setText("0");
                    edt_boy.setText("0");
                    edt_en.setText("0");
                    edt_yükseklik.setText("0");
                    edt_ağırlık.setEnabled(false);
                    edt_yükseklik.setEnabled(false);
                    edt_boy.setEnabled(false);
                    edt_en.setEnabled(false);
                } else if (kargo_türü.getSelectedItemPosition() == 0 || kargo_türü.getSelectedItemPosition() == 2) {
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


        // Calculate button. Checks the inputs in order (the five boxes when kargo_cins is "3",
        // kargo_cins, teslimSekli, odemeSekli, odemeTuru, date, receiver), derives the desi
        // values, builds the courier URL for later and sends the price request with tag 10; case
        // 10 of onResult opens the result screen. Any failed check shows a message and sends
        // nothing.
        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the boxes into the fields that case 10 later copies into the result
                // screen's restore data.
                en = edt_en.getText().toString();
                boy = edt_boy.getText().toString();
                ağırlık = edt_ağırlık.getText().toString();
                yükseklik = edt_yükseklik.getText().toString();
                qtAdet = edit_adet_sayisi.getText().toString();
                if (radio_adrese_teslim.isChecked()) {
                    teslim_sekli = "1";
                } else if (radio_şubede_teslim.isChecked()) {
                    teslim_sekli = "2";
                }
                // With kargo_cins "3", any empty box stops here with a message before any parsing.
                if (kargo_cins.equals("3")) {
                    if (en.equals("") || en.equals(null) ||
                            boy.equals("") || boy.equals(null)
                            || yükseklik.equals("") || yükseklik.equals(null)
                            || ağırlık.equals("") || ağırlık.equals(null)
                            || qtAdet.equals("") || qtAdet.equals(null)) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen gönderi bilgilerini eksiksiz giriniz.");
                        return;
                    }
                }
                // Still "" if neither radio_dosya nor radio_paket was tapped and nothing was
                // restored.
                if (kargo_cins.equals("") || kargo_cins.equals(null)) {
                    publicMethods.showMessageBox(getActivity(), "Lütfen gönderi türü seçiniz.");
                } else {
                    // teslimSekli gets "1" in onCreateView and afterwards only "1" or "2" from the
                    // radio listeners.
                    if (teslimSekli.equals("") || teslimSekli.equals(null)) {
                        publicMethods.showMessageBox(getActivity(), "Lütfen teslimat şekli seçiniz");
                    } else {
                        // odemeSekli stays "" until a payer radio is tapped, so the user must pick
                        // one.
                        if (odemeSekli.equals("") || odemeSekli.equals(null)) {
                            publicMethods.showMessageBox(getActivity(), "Lütfen ödeyecek müşteriyi seçiniz");
                        } else {
                            // Likewise odemeTuru needs a tap on radio_nakit or radio_kredi_kartı.
                            if (odemeTuru.equals("") || odemeTuru.equals(null)) {
                                publicMethods.showMessageBox(getActivity(), "Lütfen ödeme şekli seçiniz");
                            } else {
                                // The two SMS boxes become "1" or "0" text flags for both URLs.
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

                                // edit_takvim starts with today's date, so this stops the request
                                // only when its text has been emptied.
                                if (edit_takvim.getText().toString().equals("") || edit_takvim.getText().toString().equals(null)) {
                                    publicMethods.showMessageBox(getActivity(), "Lütfen kurye çağırmak istediğiniz günü seçiniz.");
                                } else {
                                    // With kargo_cins "1" the request carries zeros for the four
                                    // values.
                                    if (kargo_cins.equals("1")) {
                                        en = "0";
                                        boy = "0";
                                        ağırlık = "0";
                                        yükseklik = "0";
                                    }
                                    // The larger of the en × boy × yükseklik / 3000 value and
                                    // ağırlık becomes ktdesi. Example: 40 × 30 × 20 / 3000 = 8.0
                                    // against ağırlık "5" gives ktdesi "8,0"; against "10" ktdesi
                                    // is the typed text "10". Only the computed value has its dot
                                    // replaced by a comma.
                                    Double d = (Double.parseDouble(en) * Double.parseDouble(boy) * Double.parseDouble(yükseklik)) / 3000;
                                    if (d > Double.parseDouble(ağırlık)) {
                                        ktdesi = String.valueOf(d).replace(".", ",");
                                    } else {
                                        ktdesi = ağırlık;
                                    }
                                    // desii is the computed value alone, "0" when kargo_cins is
                                    // "1", e.g. "8,0" for the example above.
                                    if (kargo_cins.equals("1")) {
                                        desii = "0";
                                    } else {
                                        desii = String.valueOf(d).replace(".", ",");
                                    }
                                    // alıcı_fiyat_hesapla_sube_kod comes from the selected
                                    // receiver slot; it is empty when no receiver was selected or
                                    // after a receiver delete, and then the request is not sent.
                                    if (alıcı_fiyat_hesapla_sube_kod.equals("") || alıcı_fiyat_hesapla_sube_kod.equals(null)) {
                                        publicMethods.showMessageBox(getActivity(), "Lütfen alıcı adresi seçiniz.");
                                    } else {
                                        // kurye_cağırılıcak_mi is "0" when receiver SMS was ticked
                                        // but the selected receiver has no CH_CEP_TELEFON,
                                        // otherwise "1"; the result screen receives it in the
                                        // price object.
                                        if (alıcı_sms.equals("1")) {
                                            if (alıcı_telefon.equals("") || alıcı_telefon.equals(null)) {
                                                kurye_cağırılıcak_mi = "0";
                                            } else {
                                                kurye_cağırılıcak_mi = "1";
                                            }
                                        } else {
                                            kurye_cağırılıcak_mi = "1";
                                        }
                                        // radio_standart gives "1", radio_oncelikli_kargo "7",
                                        // radio_aksam_teslimat "8"; if none is checked gonderitipi
                                        // keeps its previous value.
                                        if (radio_standart.isChecked()) {
                                            gonderitipi = "1";
                                        } else if (radio_oncelikli_kargo.isChecked()) {
                                            gonderitipi = "7";
                                        } else if (radio_aksam_teslimat.isChecked()) {
                                            gonderitipi = "8";
                                        }
                                        // The spinner position indexes MOBIL_KAMPANYA_LISTESI
                                        // directly. If the list never loaded, the position is
                                        // invalid for the empty array, getJSONObject throws
                                        // JSONException, and the code stays "".
                                        String kampanyaKodu = "";
                                        try {
                                            kampanyaKodu = MOBIL_KAMPANYA_LISTESI.getJSONObject(spinner_kampanyalar.getSelectedItemPosition()).optString("CD_DETAIL_VALUE");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Local builder for the query text; the field builder that
                                        // feeds the summary is left alone.
                                        StringBuilder builder=new StringBuilder();
                                        // Packages join the query only when the summary shows a
                                        // choice; after the package delete button, the stale
                                        // json_ambalaj_listesi is skipped this way.
                                        if (!txt_ambalaj_listesi.getText().toString().equals("") && !txt_ambalaj_listesi.getText().toString().equals("null")) {
                                            try {
                                                for (int i = 0; i < json_ambalaj_listesi.length(); i++) {

                                                    // Null entries are skipped. Each remaining entry
                                                    // adds
                                                    // "user;fiyat_hesapla_sube_kod;LU_KOLI_TIP;adet:".
                                                    // Example with user U, sube code B and two entries:
                                                    // "U;B;7;2:U;B;9;1:".
                                                    if (!json_ambalaj_listesi.isNull(i)) {
                                                        secilen_ambalaj_listesi = json_ambalaj_listesi.getJSONObject(i);
                                                        String isim = secilen_ambalaj_listesi.optString("isim");
                                                        String adet = secilen_ambalaj_listesi.optString("adet");
                                                        String id = secilen_ambalaj_listesi.optString("LU_KOLI_TIP");
                                                        builder.append(publicMethods.kullanıcı_id+";"+fiyat_hesapla_sube_kod+";" + id + ";" + adet + ":");

                                                    }
                                                }
                                            } catch (Exception ex) {

                                                // Any problem reading the list aborts: message
                                                // shown, no request sent.
                                                publicMethods.showMessageBox(getActivity(), "Kurye çağırma esnasında bir hata oluştu.Lütfen tekrar deneyiniz.");
                                                return;
                                            }
                                        }
                                        // Drops the trailing ":" so the example becomes
                                        // "U;B;7;2:U;B;9;1"; an empty builder stays "".
                                        if(builder.length()>1) {
                                            builder.setLength(builder.length() - 1);


                                        }
                                        // Courier URL, built now from the same inputs so the
                                        // result screen can use it without this form. Only spaces
                                        // are percent-encoded; comma decimals, the dd-MM-yyyy date
                                        // and the ";" and ":" package text go in unchanged.
                                        String KURYE_CAGIRMA_BAZI_OPSIYONELLERLE = (publicMethods.url +
                                                "token=YOUR_API_TOKEN&format=json" +
                                                "&service=AAI" +
                                                "&gonmusno=" + publicMethods.kullanıcı_id +
                                                "&gonadrno=" + gonderici_adres_numarası +
                                                "&alicimusno=" + alıcı_musteri_numarası +
                                                "&aliciadrno=" + alıcı_adres_numarası +
                                                "&qtadet=" + qtAdet +
                                                "&qtkg=" + ağırlık +
                                                "&qtdesi=" + desii +
                                                "&qtkgdesi=" + ktdesi +
                                                "&teslimsekli=" + teslimSekli +
                                                "&kargocinsi=" + kargo_cins +
                                                "&icerik=Dosya" +
                                                "&alsms=" + alıcı_sms +
                                                "&gonsms=" + teslimat_sms +
                                                "&odemeTuru=" + odemeTuru +
                                                "&odemeSekli=" + odemeSekli +
                                                "&alimtarihi=" + edit_takvim.getText().toString() +
                                                "&gonderitipi=" + gonderitipi +
                                                "&kaynak=1" +
                                                "&kampanyakodu=" + kampanyaKodu +
                                                "&ambalaj=" +builder.toString()).replace(" ", "%20");
                                        // Kept in a field because case 10 of onResult puts it into
                                        // the price object under "url".
                                        fiyat_hesapladıktan_sonra_kurye_cagır_url = KURYE_CAGIRMA_BAZI_OPSIYONELLERLE;
                                        // Price request sent now; it carries the CD_IL_KOD values
                                        // of the selected slots and the same numbers, flags, codes
                                        // and package text as the courier URL.
                                        String url = (publicMethods.url +
                                                "token=YOUR_API_TOKEN&format=json" +
                                                "&service=MFH" +
                                                "&gnilkod=" + gonderici_il_kodu +
                                                "&alilkod=" + alici_il_kodu +
                                                "&kargoCinsi=" + kargo_cins +
                                                "&odemeSekli=" + odemeSekli +
                                                "&qtAdet=" + qtAdet +
                                                "&qtKg=" + ağırlık +
                                                "&qtKgDesi=" + ktdesi +
                                                "&qtKgDesiYi=0" +
                                                "&qtDesi=" + desii +
                                                "&flGnSms=" + teslimat_sms +
                                                "&flAlSms=" + alıcı_sms +
                                                "&teslimSekli=" + teslimSekli +
                                                "&alimSekli=1" +
                                                "&odemeTuru=" + odemeTuru +
                                                "&fiyathesaplamaTipi=2" +
                                                "&gonderitipi=" + gonderitipi +
                                                "&kampanyakodu=" + kampanyaKodu +
                                                "&ambalaj=" + builder.toString()).replace(" ", "%20");
                                        // The progress dialog stays up until case 10 of onResult
                                        // handles the reply.
                                        pDialog.show();
                                        new GetInformation(getActivity(), url, 10).IServiceResult_i = FiyatHesaplaFragmentEski.this;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

	//	region FONKSİYONLAR


	//	region SPİNNER ADRES SİLME

	public void AdresSil(final String adres_numarası, String servis_url, final int hangi_adres) {
		// Asks for confirmation before deleting a saved address. Only on "Evet" does it record
		// which panel to hide, show the progress dialog and send the delete request with tag 6;
		// case 6 of onResult hides the panel on code "114". "Hayır" just closes the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		b.setMessage("Kayıtlı adres silinecektir. Devam etmek istiyor musunuz?");
		b.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Stored before the request so case 6 knows the panel when the reply arrives; a
				// second confirmed delete before that reply replaces the value.
				Ekrandan_kaldır = hangi_adres;
				pDialog.show();
				// The address number goes into the URL as given; a slot without a number yields an
				// empty intmusadresno.
				String url = publicMethods.url + "token=YOUR_API_TOKEN" + "&format=json&service=MAS&intmusadresno=" + adres_numarası;
				url = url.replace(" ", "%20");
				GetInformation getInformation = new GetInformation(getActivity(), url, 6);
				getInformation.IServiceResult_i = FiyatHesaplaFragmentEski.this;
			}
		});
		b.setNegativeButton("Hayır", null);
		b.show();
	}

	public void SpinnerIcindekiBaslıklarıDuzenle() {
		// Rebinds kullanıcı_adresleri to a fresh adapter over AdresBaşlıkları so titles added to
		// the list show up.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, AdresBaşlıkları);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		kullanıcı_adresleri.setAdapter(adapter);
		//	Listeye yeni adres eklediğimiz an eklenen adresimiz sonda yani en son eklenen adres olacağı için listenin sonundan bir eksik sayısını alıyoruz
		kullanıcı_adresleri.setSelection(AdresBaşlıkları.size() - 1);
	}

	//	endregion

	//	region Adres birleştirir

	public String AdresFormatla(String aBaslik, String ailce, String amahalle, String aSokak) {
		//	Adres başlığı semt/ mahalle/ ilçe formatında
		Eklenen_Adres = aBaslik + " " + semt + "/ " + amahalle + "/ " + ailce;
		// The joined text is also left in the Eklenen_Adres field.
		return Eklenen_Adres;
	}

	//	endregion


	//	region 1. gönderici adresi
	private void BirinciGöndericiAdresiniSeç() {
		// Makes sender slot 1 the active sender. The package choice is dropped first because its
		// list came from a request for the previous sender's fiyat_hesapla_sube_kod, and the query
		// would pair those package entries with the new code.
		obj_ambalaj_listesi = null;
		txt_ambalaj_listesi.setText("");
		builder.setLength(0);
		secilen_ambalaj_listesi = new JSONObject();
		layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
		layout_ambalaj_listesi.setVisibility(View.GONE);
		ambalaj_duzenleme_islemi_mi = false;

		//	1. gönderici adres seçilmiş olsun
		gonderici_adres_1.setBackgroundColor(Color.parseColor("#175298"));
		//	ikinci ve üçüncüyü gri yapalım
		gonderici_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		gonderici_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		//	Hangi adresi seçtiysek onun bilgilerini alalım.

		gonderici_adres_numarası = gonderici_adres1.optString("gonderici_adres_numarası");
		// This value drives the next package request; case 5 stores RF_SUBE_NO under this key and
		// processFinish stores RF_VARIS_SUBE_KOD.
		fiyat_hesapla_sube_kod = gonderici_adres1.optString("RF_VARIS_SUBE_KOD");
		fiyat_hesapla_hangi_gonderici_adres = "1";
		// Coordinates and place names are not sent in the requests; case 10 copies them into the
		// price object for the result screen.
		gonderici_enlem = gonderici_adres1.optString("CH_LATITUDE");
		gonderici_boylam = gonderici_adres1.optString("CH_LONGITUDE");
		gonderici_il = gonderici_adres1.optString("il");
		gonderici_ilce = gonderici_adres1.optString("ilce");
		// processFinish does not write CH_SEMT, so after adding or editing an address this becomes
		// "".
		gonderici_semt = gonderici_adres1.optString("CH_SEMT");

		// These drawables replace the background colours set a few lines above, so the border
		// drawable is what marks the active panel.
		gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		// Colours mark the active slot: dark blue row and light text for the selected one, grey
		// row and dark text for the others.
		adres_bilgi.setBackgroundColor(Color.parseColor("#01579b"));
		adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_1.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_2.setTextColor(Color.parseColor("#757575"));
		sube_adi_3.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#E0E0E0"));
		gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#757575"));
		txt_adres.setTextColor(Color.parseColor("#E0E0E0"));
		txt_adres2.setTextColor(Color.parseColor("#757575"));
		txt_adres3.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		gonderici_il_kodu = gonderici_adres1.optString("CD_IL_KOD");


	}

	//	endregion
	//	region 2. gönderici adresi
	private void İkicniGöndericiAdresiniSeç() {
		// Same steps as for sender slot 1, applied to slot 2: package choice reset, slot 2's
		// values copied and slot 2 highlighted.
		obj_ambalaj_listesi = null;
		txt_ambalaj_listesi.setText("");
		builder.setLength(0);
		secilen_ambalaj_listesi = new JSONObject();
		layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
		layout_ambalaj_listesi.setVisibility(View.GONE);
		ambalaj_duzenleme_islemi_mi = false;

		gonderici_adres_2.setBackgroundColor(Color.parseColor("#175298"));
		gonderici_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
		gonderici_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		//	Hangi adresi seçtiysek onun bilgilerini alalım.

		gonderici_adres_numarası = gonderici_adres2.optString("gonderici_adres_numarası");
		// fiyat_hesapla_hangi_gonderici_adres records "2" here.
		fiyat_hesapla_sube_kod = gonderici_adres2.optString("RF_VARIS_SUBE_KOD");
		fiyat_hesapla_hangi_gonderici_adres = "2";

		gonderici_enlem = gonderici_adres2.optString("CH_LATITUDE");
		gonderici_boylam = gonderici_adres2.optString("CH_LONGITUDE");
		gonderici_il = gonderici_adres2.optString("il");
		gonderici_ilce = gonderici_adres2.optString("ilce");
		gonderici_semt = gonderici_adres2.optString("CH_SEMT");


		gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		adres_bilgi2.setBackgroundColor(Color.parseColor("#01579b"));
		adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
		adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_2.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_1.setTextColor(Color.parseColor("#757575"));
		sube_adi_3.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#E0E0E0"));
		gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#757575"));
		txt_adres2.setTextColor(Color.parseColor("#E0E0E0"));
		txt_adres.setTextColor(Color.parseColor("#757575"));
		txt_adres3.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		gonderici_il_kodu = gonderici_adres2.optString("CD_IL_KOD");
	}

	//	endregion

	//	region 3. gönderici adresi
	private void ÜçüncüGöndericiAdresiniSeç() {
		// Same steps for sender slot 3.
		obj_ambalaj_listesi = null;
		txt_ambalaj_listesi.setText("");
		builder.setLength(0);
		secilen_ambalaj_listesi = new JSONObject();
		layout_ambalaj_secimi_sil_duzenle.setVisibility(View.GONE);
		layout_ambalaj_listesi.setVisibility(View.GONE);
		ambalaj_duzenleme_islemi_mi = false;

		gonderici_adres_3.setBackgroundColor(Color.parseColor("#175298"));
		gonderici_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		gonderici_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));

		//	Hangi adresi seçtiysek onun bilgilerini alalım.

		gonderici_adres_numarası = gonderici_adres3.optString("gonderici_adres_numarası");
		// Slot 3's RF_VARIS_SUBE_KOD and CD_IL_KOD replace the previous sender's.
		fiyat_hesapla_sube_kod = gonderici_adres3.optString("RF_VARIS_SUBE_KOD");
		fiyat_hesapla_hangi_gonderici_adres = "3";

		gonderici_enlem = gonderici_adres3.optString("CH_LATITUDE");
		gonderici_boylam = gonderici_adres3.optString("CH_LONGITUDE");
		gonderici_il = gonderici_adres3.optString("il");
		gonderici_ilce = gonderici_adres3.optString("ilce");
		gonderici_semt = gonderici_adres3.optString("CH_SEMT");


		gonderici_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		gonderici_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		adres_bilgi3.setBackgroundColor(Color.parseColor("#01579b"));
		adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_3.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_2.setTextColor(Color.parseColor("#757575"));
		sube_adi_1.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_3.setTextColor(Color.parseColor("#E0E0E0"));
		gonderici_adres_baslıgı_2.setTextColor(Color.parseColor("#757575"));
		gonderici_adres_baslıgı_1.setTextColor(Color.parseColor("#757575"));
		txt_adres3.setTextColor(Color.parseColor("#E0E0E0"));
		txt_adres2.setTextColor(Color.parseColor("#757575"));
		txt_adres.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		gonderici_il_kodu = gonderici_adres3.optString("CD_IL_KOD");
	}

	//	endregion


	//	region 1. alıcı adresi
	private void BirinciAlıcıAdresiSeç() {
		// Makes receiver slot 1 the active receiver. The package choice is kept, since the package
		// request and entries use only the sender's fiyat_hesapla_sube_kod.
		alıcı_adres_1.setBackgroundColor(Color.parseColor("#175298"));
		alıcı_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		alıcı_adres_numarası = alıcı_adres1.optString("alıcı_adres_numarası");
		alıcı_musteri_numarası = alıcı_adres1.optString("alıcı_musteri_numarası");
		// An empty value here makes the calculate button ask for a receiver address.
		alıcı_fiyat_hesapla_sube_kod = alıcı_adres1.optString("RF_VARIS_SUBE_KOD");
		// This phone value decides kurye_cağırılıcak_mi when receiver SMS is ticked.
		alıcı_telefon = alıcı_adres1.optString("CH_CEP_TELEFON");
		fiyat_hesapla_hangi_alıcı_adres = "1";
		alıcı_enlem = alıcı_adres1.optString("CH_LATITUDE");
		alıcı_boylam = alıcı_adres1.optString("CH_LONGITUDE");
		alıcı_il = alıcı_adres1.optString("il");
		alıcı_ilce = alıcı_adres1.optString("ilce");
		alıcı_semt = alıcı_adres1.optString("CH_SEMT");

		// As on the sender side, the drawables override the colours set above.
		alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#01579b"));
		alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_4.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_5.setTextColor(Color.parseColor("#757575"));
		sube_adi_6.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_1.setTextColor(Color.parseColor("#E0E0E0"));
		alıcı_adres_baslık_2.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_1.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#757575"));


		//	İl kodunu al
		alici_il_kodu = alıcı_adres1.optString("CD_IL_KOD");

	}

	//	endregion

	//	region 2. alıcı adresi
	private void İkinciAlıcıAdresiSeç() {
		// Same steps for receiver slot 2, including its name line.
		alıcı_adres_2.setBackgroundColor(Color.parseColor("#175298"));
		alıcı_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_3.setBackgroundColor(Color.parseColor("#edf1f2"));

		alıcı_adres_numarası = alıcı_adres2.optString("alıcı_adres_numarası");
		alıcı_musteri_numarası = alıcı_adres2.optString("alıcı_musteri_numarası");
		alıcı_fiyat_hesapla_sube_kod = alıcı_adres2.optString("RF_VARIS_SUBE_KOD");
		alıcı_telefon = alıcı_adres2.optString("CH_CEP_TELEFON");
		fiyat_hesapla_hangi_alıcı_adres = "2";

		alıcı_enlem = alıcı_adres2.optString("CH_LATITUDE");
		alıcı_boylam = alıcı_adres2.optString("CH_LONGITUDE");
		alıcı_il = alıcı_adres2.optString("il");
		alıcı_ilce = alıcı_adres2.optString("ilce");
		alıcı_semt = alıcı_adres2.optString("CH_SEMT");

		alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#01579b"));
		alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_5.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_4.setTextColor(Color.parseColor("#757575"));
		sube_adi_6.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_2.setTextColor(Color.parseColor("#E0E0E0"));
		alıcı_adres_baslık_1.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres2.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres3.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		alici_il_kodu = alıcı_adres2.optString("CD_IL_KOD");
	}

	//	endregion

	//	region 3. alıcı adresi
	private void ÜçüncüAlıcıAdresiSeç() {
		// Same steps for receiver slot 3.
		alıcı_adres_3.setBackgroundColor(Color.parseColor("#175298"));
		alıcı_adres_2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_1.setBackgroundColor(Color.parseColor("#edf1f2"));

		alıcı_adres_numarası = alıcı_adres3.optString("alıcı_adres_numarası");
		alıcı_musteri_numarası = alıcı_adres3.optString("alıcı_musteri_numarası");
		alıcı_fiyat_hesapla_sube_kod = alıcı_adres3.optString("RF_VARIS_SUBE_KOD");
		alıcı_telefon = alıcı_adres3.optString("CH_CEP_TELEFON");
		fiyat_hesapla_hangi_alıcı_adres = "3";

		alıcı_enlem = alıcı_adres3.optString("CH_LATITUDE");
		alıcı_boylam = alıcı_adres3.optString("CH_LONGITUDE");
		alıcı_il = alıcı_adres3.optString("il");
		alıcı_ilce = alıcı_adres3.optString("ilce");
		alıcı_semt = alıcı_adres3.optString("CH_SEMT");

		alıcı_adres_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres));
		alıcı_adres_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
		alıcı_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));

		alıcı_adres_bilgi3.setBackgroundColor(Color.parseColor("#01579b"));
		alıcı_adres_bilgi2.setBackgroundColor(Color.parseColor("#edf1f2"));
		alıcı_adres_bilgi.setBackgroundColor(Color.parseColor("#edf1f2"));

		sube_adi_6.setTextColor(Color.parseColor("#E0E0E0"));
		sube_adi_5.setTextColor(Color.parseColor("#757575"));
		sube_adi_4.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_3.setTextColor(Color.parseColor("#E0E0E0"));
		alıcı_adres_baslık_2.setTextColor(Color.parseColor("#757575"));
		alıcı_adres_baslık_1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres3.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_1.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim3.setTextColor(Color.parseColor("#E0E0E0"));
		txt_alıcı_adres_isim2.setTextColor(Color.parseColor("#757575"));
		txt_alıcı_adres_isim1.setTextColor(Color.parseColor("#757575"));

		//	İl kodunu al
		alici_il_kodu = alıcı_adres3.optString("CD_IL_KOD");
	}

	//	endregion
	//	endregion

    // Fills the sender or receiver address panel described by the response,
    // either the one being edited or the first hidden one.
    @Override
    public void processFinish(JSONObject output) {
        try {
            JSONObject detaylar = new JSONObject();
            // "Hangi Ekran" names the side, "Gönderici" or "Alıcı"; any other value leaves every
            // slot unchanged.
            String ekran = output.optString("Hangi Ekran");

            // The title is passed through Utils.HarfleriBuyut before being shown and stored.
            adres_basligi = output.optString("Adres Başlığı");
            adres_basligi = Utils.HarfleriBuyut(adres_basligi);

            adres = output.optString("Adres");
            il = output.optString("il");
            ilce = output.optString("ilçe");
            semt = output.optString("semt");

            gönderici_il_kodu= output.optString("il_kodu");

            adres_enlem = output.optString("CH_LATITUDE");
            adres_boylam = output.optString("CH_LONGITUDE");

            mahalle = output.optString("mahalle");

            TX_ADRES = output.optString("TX_ADRES");
            CH_CEP_TELEFON = output.optString("CH_CEP_TELEFON");
            CH_APT_NO= output.optString("CH_APT_NO");
            CH_SPINNER= output.optString("CH_SPINNER");
            CH_SPINNER_ILCE= output.optString("CH_SPINNER_ILCE");

            SUBE_AD= output.optString("SUBE_AD");

            // Panel text. Example: CH_SPINNER_ILCE "A", TX_ADRES "B", CH_APT_NO "5", ilçe "C", il
            // "D" gives "A B No 5 C D"; without CH_APT_NO it is "A B C D". Both pass through
            // Utils.HarfleriBuyut.
            if (!CH_APT_NO.equals("")&&!CH_APT_NO.equals(null)) {
                adres = CH_SPINNER_ILCE + " "+TX_ADRES + " No " + CH_APT_NO + " " + ilce + " " + il;
                adres=Utils.HarfleriBuyut(adres);
            } else {
                adres = CH_SPINNER_ILCE + " "+TX_ADRES + " " + ilce + " " + il;
                adres=Utils.HarfleriBuyut(adres);
            }
           
            // These codes go into the slot; CD_IL_KOD later becomes gnilkod or alilkod once the
            // slot is selected.
            CD_IL_KOD= output.optString("CD_IL_KOD");
            CD_ILCE_KOD= output.optString("CD_ILCE_KOD");

            String düzenle = output.optString("CH_DUZENLE");
            String CH_HANGI_ADRES = output.optString("CH_HANGI_ADRES");
            String CH_ADI=output.optString("CH_ADI");
            String CH_SOYADI=output.optString("CH_SOYADI");
            String RF_VARIS_SUBE_KOD=output.optString("RF_VARIS_SUBE_KOD");

            // "düzenle" in CH_DUZENLE marks an edit: the reply goes into the slot named by
            // CH_HANGI_ADRES ("1"-"3"), and any other value there changes no slot.
            if (düzenle.equals("düzenle")) {

                if (ekran.equals("Gönderici")) {
                    // The address number is taken from the reply before the slot is chosen; the
                    // selection method called at the end reads it back from the slot.
                    gonderici_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");
                    if (CH_HANGI_ADRES.equals("1")) {
                        // A new object replaces the slot, so keys from the old entry that this
                        // path does not write, such as CH_SEMT or TC_KIMLIK_NO, disappear.
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        sube_adi_1.setText("( "+SUBE_AD+" ŞUBE )");
                        // Here "adres" holds the mahalle value, while case 5 of onResult stores a
                        // joined street line under the same key.
                        gonderici_adres1.put("adres", mahalle);
                        gonderici_adres1.put("il", il);
                        gonderici_adres1.put("ilce", ilce);
                        gonderici_adres1.put("CH_LATITUDE", adres_enlem);
                        gonderici_adres1.put("CH_LONGITUDE", adres_boylam);
                        gonderici_adres1.put("adres_basligi", adres_basligi);
                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres1.put("TX_ADRES", TX_ADRES);
                        gonderici_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres1.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres1.put("CH_SPINNER", CH_SPINNER);
                        // Selecting the edited slot refreshes the active-address fields and clears
                        // the package choice.
                        BirinciGöndericiAdresiniSeç();
                    } else if (CH_HANGI_ADRES.equals("2")) {
                        gonderici_adres2 = new JSONObject();
                        gonderici_adres_2.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_2.setText(adres_basligi);
                        txt_adres2.setText(adres);
                        sube_adi_2.setText("( "+SUBE_AD+" ŞUBE )");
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
                        gonderici_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER", CH_SPINNER);

                        İkicniGöndericiAdresiniSeç();
                    } else if (CH_HANGI_ADRES.equals("3")) {
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( "+SUBE_AD+" ŞUBE )");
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
                        gonderici_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();
                    }
                } else if (ekran.equals("Alıcı")) {
                    // Receiver replies also carry SQ_INT_MUS_NO, which the courier URL sends as
                    // alicimusno.
                    alıcı_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = output.optString("SQ_INT_MUS_NO");
                    if (CH_HANGI_ADRES.equals("1")) {
                        // Receiver name written without the " - " prefix that case 5 uses.
                        txt_alıcı_adres_isim1.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres1.put("adres", mahalle);
                        alıcı_adres1.put("il", il);
                        alıcı_adres1.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres1.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres1.put("ilce", ilce);
                        alıcı_adres1.put("adres_basligi", adres_basligi);
                        alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres1.put("CH_ADI", CH_ADI);
                        alıcı_adres1.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres1.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres1.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER", CH_SPINNER);
                        // Makes the edited receiver slot the active receiver.
                        BirinciAlıcıAdresiSeç();
                    } else if (CH_HANGI_ADRES.equals("2")) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres2.put("adres", mahalle);
                        alıcı_adres2.put("il", il);
                        alıcı_adres2.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres2.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres2.put("ilce", ilce);
                        alıcı_adres2.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres2.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres2.put("adres_basligi", adres_basligi);
                        alıcı_adres2.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres2.put("CH_ADI", CH_ADI);
                        alıcı_adres2.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkinciAlıcıAdresiSeç();
                    } else if (CH_HANGI_ADRES.equals("3")) {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
                        alıcı_adres3.put("adres", mahalle);
                        alıcı_adres3.put("il", il);
                        alıcı_adres3.put("CH_LATITUDE", adres_enlem);
                        alıcı_adres3.put("CH_LONGITUDE", adres_boylam);
                        alıcı_adres3.put("ilce", ilce);
                        alıcı_adres3.put("alıcı_adres_numarası", alıcı_adres_numarası);
                        alıcı_adres3.put("alıcı_musteri_numarası", alıcı_musteri_numarası);
                        alıcı_adres3.put("adres_basligi", adres_basligi);
                        alıcı_adres3.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres3.put("CH_ADI", CH_ADI);
                        alıcı_adres3.put("CD_IL_KOD", CD_IL_KOD);
                        alıcı_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();
                    }

                }
            } else {
                // Adding a new address: it goes into the first slot of that side whose panel is
                // hidden.
                if (ekran.equals("Gönderici")) {
                    gonderici_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");

                    // The first slot whose panel is hidden takes the address; the panel's own
                    // visibility counts, not whether gonderici_adres1 is already set.
                    if (gonderici_adres_1.getVisibility() != View.VISIBLE) {
                        gonderici_adres1 = new JSONObject();
                        gonderici_adres_1.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_1.setText(adres_basligi);
                        txt_adres.setText(adres);
                        sube_adi_1.setText("( "+SUBE_AD+" ŞUBE )");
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
                        gonderici_adres1.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres1.put("CH_ADI", CH_ADI);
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
                        sube_adi_2.setText("( "+SUBE_AD+" ŞUBE )");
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
                        gonderici_adres2.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres2.put("CH_ADI", CH_ADI);
                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres2.put("TX_ADRES", TX_ADRES);
                        gonderici_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres2.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkicniGöndericiAdresiniSeç();
                    } else {
                        // Reached when panels 1 and 2 are both visible, so with all three visible
                        // the new address overwrites slot 3. Example: panels 1 and 3 visible and 2
                        // hidden puts the address into slot 2.
                        gonderici_adres3 = new JSONObject();
                        gonderici_adres_3.setVisibility(View.VISIBLE);
                        gonderici_adres_baslıgı_3.setText(adres_basligi);
                        txt_adres3.setText(adres);
                        sube_adi_3.setText("( "+SUBE_AD+" ŞUBE )");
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
                        gonderici_adres3.put("CH_SOYADI", CH_SOYADI);
                        gonderici_adres3.put("CH_ADI", CH_ADI);
                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        gonderici_adres3.put("TX_ADRES", TX_ADRES);
                        gonderici_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        gonderici_adres3.put("CH_APT_NO", CH_APT_NO);
                        gonderici_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüGöndericiAdresiniSeç();
                    }
                } else if (ekran.equals("Alıcı")) {
                    // Same for receivers: the first hidden receiver panel gets the address, slot 3
                    // when all are shown.
                    alıcı_adres_numarası = output.optString("SQ_INTERNET_MUS_ADRES_NO");
                    alıcı_musteri_numarası = output.optString("SQ_INT_MUS_NO");
                    if (alıcı_adres_1.getVisibility() != View.VISIBLE) {
                        txt_alıcı_adres_isim1.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres1 = new JSONObject();
                        alıcı_adres_1.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_1.setText(adres_basligi);
                        txt_alıcı_adres_1.setText(adres);
                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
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
                        alıcı_adres1.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres1.put("CH_ADI", CH_ADI);
                        alıcı_adres1.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres1.put("TX_ADRES", TX_ADRES);
                        alıcı_adres1.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres1.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres1.put("CH_SPINNER", CH_SPINNER);
                        BirinciAlıcıAdresiSeç();
                    } else if (alıcı_adres_2.getVisibility() != View.VISIBLE) {
                        alıcı_adres2 = new JSONObject();
                        txt_alıcı_adres_isim2.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_2.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_2.setText(adres_basligi);
                        txt_alıcı_adres2.setText(adres);
                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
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
                        alıcı_adres2.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres2.put("CH_ADI", CH_ADI);
                        alıcı_adres2.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres2.put("TX_ADRES", TX_ADRES);
                        alıcı_adres2.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres2.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres2.put("CH_SPINNER", CH_SPINNER);
                        İkinciAlıcıAdresiSeç();
                    } else {
                        alıcı_adres3 = new JSONObject();
                        txt_alıcı_adres_isim3.setText(CH_ADI+" "+CH_SOYADI);
                        alıcı_adres_3.setVisibility(View.VISIBLE);
                        alıcı_adres_baslık_3.setText(adres_basligi);
                        txt_alıcı_adres3.setText(adres);
                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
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
                        alıcı_adres3.put("CH_SOYADI", CH_SOYADI);
                        alıcı_adres3.put("CH_ADI", CH_ADI);
                        alıcı_adres3.put("RF_VARIS_SUBE_KOD", RF_VARIS_SUBE_KOD);
                        alıcı_adres3.put("TX_ADRES", TX_ADRES);
                        alıcı_adres3.put("CH_CEP_TELEFON", CH_CEP_TELEFON);
                        alıcı_adres3.put("CH_APT_NO", CH_APT_NO);
                        alıcı_adres3.put("CH_SPINNER", CH_SPINNER);
                        ÜçüncüAlıcıAdresiSeç();
                    }
                }
            }

        } catch (Exception e) {
            // Any failure while filling a slot closes the progress dialog and shows a message;
            // slots written before the failure keep their new values.
            pDialog.dismiss();
            e.printStackTrace();
            publicMethods.showMessageBox(getActivity(), "Adres bilgileri gösterilirken bir hata oluştu. Lütfen tekrar deneyiniz..");
        }

    }

    /**
     * Hides every address panel and both list buttons; onCreateView calls it before requesting the
     * address list, so only slots that the reply fills become visible.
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

    public void AdresSilinsin_Mi(final String adres_id)
    {
        // Confirms and deletes a saved address by id with tag 6. Unlike AdresSil it neither
        // updates Ekrandan_kaldır nor shows the progress dialog, so case 6 hides whichever panel
        // Ekrandan_kaldır last named, none if it is still 0.
        AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
        alert.setMessage("Adresi silmek istediğinize emin misiniz ?");
        alert.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String url=(publicMethods.url+"token=YOUR_API_TOKEN&format=json&service=MAS&"+"intmusadresno="+adres_id).replace(" ", "%20");
                GetInformation getInformation=new GetInformation(getActivity(), url,6);
                getInformation.IServiceResult_i=FiyatHesaplaFragmentEski.this;
            }
        });
        alert.setNegativeButton("Hayır",null);
        alert.show();
    }

    public void KampanyalariGetir()
    {
        // Kampanya list request with tag 11; it shows no progress dialog of its own, and both
        // callers start it right after the address request.
        String url=publicMethods.url+"token=YOUR_API_TOKEN&format=json&service=MOK";
        GetInformation getInformation=new GetInformation(getActivity(), url,11);
        getInformation.IServiceResult_i = FiyatHesaplaFragmentEski.this;

    }

    /**
     * Handles the replies to this fragment's requests. The info tag picks the branch: 5 address
     * list, 6 delete, 8 and 9 full lists for the picker dialogs, 10 price, 11 kampanya list, 12
     * packages; 1, 2, 3, 4 and 7 have branches too. Every exit dismisses pDialog, and synchronized
     * keeps two replies from being processed at once.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public synchronized void onResult(String result, int info) {
        // This literal reply is treated as a connection failure: the refresh indicator, refresh
        // dialog and progress dialog are all stopped before the message.
        if(result.equals("bağlantı_hatası"))
        {
            swipeRefreshLayout.setRefreshing(false);
            d_refresh.dismiss();
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(), "Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }
        else if(result.equals("") || result.equals(null))
        {
            // An empty reply gets the same clean-up with a price message, whatever request it
            // answered.
            swipeRefreshLayout.setRefreshing(false);
            d_refresh.dismiss();
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(), "Fiyat hesaplarken bir hata oluştu.Lütfen tekrar deneyiniz");
        }
        else
        {
            try {
                switch (info) {
                    // Case 1 does nothing beyond the dismiss after the switch.
                    case 1:
                        break;

                    case 2:
                        gonderilecek_ilce_semt.setEnabled(true);
                        JSONObject row;
                        // Case 2 appends one "CH_ILCE_AD CH_SEMT" label and one CD_ILCE_KOD per
                        // row; the lists are not cleared first, so a repeated reply adds
                        // duplicates.
                        jsonarray_ilceler = new JSONArray(result);

                        for (int i = 0; i < jsonarray_ilceler.length(); i++)
                        {
                            row = new JSONObject();
                            row = jsonarray_ilceler.getJSONObject(i);

                            String CH_ILCE_AD = row.optString("CH_ILCE_AD");
                            String CD_ILCE_KOD = row.optString("CD_ILCE_KOD");
                            String CH_SEMT= row.optString("CH_SEMT");
                            String ilçe_semt=CH_ILCE_AD+" "+CH_SEMT;
                            ilceler.add(ilçe_semt);
                            ilce_kodları.add(CD_ILCE_KOD);
                        }

                        pDialog.dismiss();
                        break;

                    case 3:

                        // Case 3 reads coordinates from the first element's Koordinatlar array,
                        // when it has one.
                        jsonobj = new JSONArray(result).getJSONObject(0);

                        JSONArray koordinatlar_arr=jsonobj.optJSONArray("Koordinatlar");

                        if(koordinatlar_arr!=null){
                            JSONObject obj=koordinatlar_arr.getJSONObject(0);
                            aranan_konum_lat=obj.optString("LATITUDE");
                            aranan_konum_long=obj.optString("LONGITUDE");
                            // Comma decimals are turned into dots before parsing, e.g. "40,5"
                            // becomes 40.5.
                            gönderilecek_konum_latıtude=Double.parseDouble(aranan_konum_lat.replace(",","."));
                            gönderilecek_konum_longitude=Double.parseDouble(aranan_konum_long.replace(",","."));
                        }

                        pDialog.dismiss();
                        break;

                    case 4:

                        jsonobj=new JSONArray(result).getJSONObject(0);
                        jsonobj.optString("Hesap_Tarihi");
                        jsonobj.optString("Kg_Ds");
                        jsonobj.optString("Tasima_Ucreti");
                        jsonobj.optString("Adres_Alim_Ucreti");
                        jsonobj.optString("Sigorta_Prim");
                        jsonobj.optString("Ucak_Ucreti");
                        jsonobj.optString("Telefon_Ihbarli_Ucreti");
                        jsonobj.optString("Sms_Ucreti");
                        jsonobj.optString("Mobil_Hizmet_Ucreti");
                        jsonobj.optString("Vip_Hizmeti");
                        jsonobj.optString("Ara_Toplam");
                        jsonobj.optString("KDV");
                        jsonobj.optString("Genel_Toplam");
                        jsonobj.optString("Mesafe");
                        jsonobj.optString("Teslim_Suresi");
                        jsonobj.optString("Posta_Tasima_Ucreti");

                        Intent intent=new Intent(getActivity(), FiyatHesaplaFragmentEski.class);
                        intent.putExtra("Ücret_Bilgileri",jsonobj.toString());
                        intent.putExtra("Gönderici_Adres_Enlem", gönderici_adres_latitude);
                        intent.putExtra("Gönderici_Adres_Boylam", gönderici_adres_longtitude);
                        intent.putExtra("Alıcı Adres Enlem",gönderilecek_konum_latıtude);
                        intent.putExtra("Alıcı_Adres_Boylam",gönderilecek_konum_longitude);
                        intent.putExtra("gönderici_il_adı",il);
                        intent.putExtra("gönderici_ilce_adı",ilce);
                        intent.putExtra("gönderici_semt_adı",semt);
                        intent.putExtra("gönderilecek_il",gonderilecek_il.getText().toString());
                        intent.putExtra("gönderilecek_ilce",secilen_ilce);
                        intent.putExtra("gönderilecek_semt",secilen_semt);
                        startActivity(intent);

                        pDialog.dismiss();

                        break;

                    case 5:
                        // Case 5 also answers onRefresh, so the pull indicator and refresh dialog
                        // are stopped first.
                        swipeRefreshLayout.setRefreshing(false);
                        d_refresh.dismiss();

                        // The reply is an array whose first element carries durumKodu or the MAL,
                        // GONDERICI and ALICI arrays.
                        row = new JSONArray(result).getJSONObject(0);
                        String durumKodu = row.optString("durumKodu");
                        // An empty top-level durumKodu means the status sits inside the MAL array;
                        // "131" and "-133" at the top level are handled further down, and other
                        // codes change nothing.
                        if (durumKodu.equals("") || durumKodu.equals(null)) {
                            durum_kodu = row.getJSONArray("MAL");
                            JSONObject obj = new JSONObject();
                            obj = durum_kodu.getJSONObject(0);
                            String durumKoduweb = obj.optString("durumKodu");
                            // Only inner code "130" lets the lists be read; anything else ends
                            // with an error message.
                            if (!(durumKoduweb.equals("130")))
                            {
                                pDialog.dismiss();
                                swipeRefreshLayout.setRefreshing(false);
                                d_refresh.dismiss();
                                publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.");
                                return;
                            }

                            // Up to three sender entries fill panels, by index 0-2; further
                            // entries get no panel, and btn_adres_sec opens a picker over the
                            // whole list.
                            if (row.has("GONDERICI")) {
                                gönderici_adresleri = row.getJSONArray("GONDERICI");
                                // More than two entries, i.e. three or more, shows the button that
                                // opens the full list.
                                if (gönderici_adresleri.length() > 2) {
                                    btn_adres_sec.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < gönderici_adresleri.length(); i++) {
                                    JSONObject setJsonobject = gönderici_adresleri.getJSONObject(i);
                                    String CH_MAHALLE = setJsonobject.optString("CH_MAHALLE");
                                    String CH_MEYDAN_BULVAR = setJsonobject.optString("CH_MEYDAN_BULVAR");
                                    String CH_CADDE = setJsonobject.optString("CH_CADDE");
                                    String CH_SOKAK = setJsonobject.optString("CH_SOKAK");
                                    String CH_APT_NO = setJsonobject.optString("CH_APT_NO");
                                    String CH_SEMT = setJsonobject.optString("CH_SEMT");
                                    setJsonobject.optString("CH_BIRIM");
                                    String SQ_MUSTERI_ADRES_NO = setJsonobject.optString("SQ_MUSTERI_ADRES_NO");
                                    SQ_INT_MUS_NO = setJsonobject.optString("SQ_INT_MUS_NO");
                                    String CH_KISA_AD = setJsonobject.optString("CH_KISA_AD");
                                    CH_KISA_AD = Utils.HarfleriBuyut(CH_KISA_AD);
                                    setJsonobject.optString("LU_ADRES_TURU");
                                    setJsonobject.optString("CH_ADI");
                                    setJsonobject.optString("CH_FIRMA_ADI");
                                    setJsonobject.optString("CH_TEL_CEP");
                                    String CH_IL_AD = setJsonobject.optString("CH_IL_AD");
                                    String CH_ILCE_AD = setJsonobject.optString("CH_ILCE_AD");
                                    String RF_SUBE_NO = setJsonobject.optString("RF_SUBE_NO");
                                    String CD_IL_KOD = setJsonobject.optString("CD_IL_KOD");
                                    String CD_ILCE_KOD = setJsonobject.optString("CD_ILCE_KOD");
                                    String CH_LATITUDE = setJsonobject.optString("CH_LATITUDE");
                                    String CH_LONGITUDE = setJsonobject.optString("CH_LONGITUDE");
                                    String TC_KIMLIK_NO = setJsonobject.optString("TC_KIMLIK_NO");
                                    String TX_ADRES = setJsonobject.optString("TX_ADRES");
                                    String CH_SPINNER = setJsonobject.optString("CH_SPINNER");
                                    String CH_SPINNER_ILCE = setJsonobject.optString("CH_SPINNER_ILCE");
                                    String SUBE_AD = setJsonobject.optString("SUBE_AD");
                                    // "adres" joins CH_MAHALLE, CH_MEYDAN_BULVAR, CH_CADDE and
                                    // CH_SOKAK with " NO: " and CH_APT_NO; the panel shows a
                                    // different line built from CH_SPINNER_ILCE, TX_ADRES and the
                                    // place names.
                                    String adres = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + " NO: " + CH_APT_NO;

                                    // This path only makes panels visible and hides none, so on a
                                    // refresh with fewer addresses an earlier extra panel keeps
                                    // its old content.
                                    if (i == 0) {
                                        gonderici_adres1 = new JSONObject();
                                        gonderici_adres_1.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslıgı_1.setText(CH_KISA_AD);
                                        // Example: CH_SPINNER_ILCE "A", TX_ADRES "B", CH_APT_NO
                                        // "5", CH_ILCE_AD "C", CH_IL_AD "D" shows "A B NO: 5 C D";
                                        // with an empty CH_APT_NO it shows "A B  C D", the empty
                                        // value sitting between two spaces.
                                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_adres.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_1.setText("( " + SUBE_AD + " ŞUBE )");
                                        sq_musteri_adres_no_1 = SQ_MUSTERI_ADRES_NO;
                                        // Each slot overwrites these two fields, so after the loop
                                        // they hold the last slot's number until
                                        // BirinciGöndericiAdresiniSeç resets
                                        // gonderici_adres_numarası from slot 1; the delete buttons
                                        // read numbers from the slot objects instead.
                                        hangi_adres_silinecek = sq_musteri_adres_no_1;
                                        gonderici_adres_numarası = sq_musteri_adres_no_1;
                                        gonderici_adres1 = new JSONObject();
                                        gonderici_adres1.put("adres", adres);
                                        gonderici_adres1.put("il", CH_IL_AD);
                                        gonderici_adres1.put("ilce", CH_ILCE_AD);
                                        gonderici_adres1.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres1.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres1.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres1.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres1.put("CH_SEMT", CH_SEMT);
                                        // The server's RF_SUBE_NO is stored under
                                        // RF_VARIS_SUBE_KOD, the key the selection methods read.
                                        gonderici_adres1.put("RF_VARIS_SUBE_KOD", RF_SUBE_NO);
                                        gonderici_adres1.put("CH_LATITUDE", CH_LATITUDE);
                                        gonderici_adres1.put("CH_LONGITUDE", CH_LONGITUDE);
                                        gonderici_adres1.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres1.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres1.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres1.put("CH_SPINNER",CH_SPINNER);
                                    } else if (i == 1) {
                                        gonderici_adres2 = new JSONObject();
                                        gonderici_adres_2.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslıgı_2.setText(CH_KISA_AD);
                                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_2.setText("( " + SUBE_AD + " ŞUBE )");
                                        sq_musteri_adres_no_2 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_musteri_adres_no_2;
                                        gonderici_adres_numarası = sq_musteri_adres_no_2;
                                        gonderici_adres2 = new JSONObject();
                                        gonderici_adres2.put("CH_SEMT",CH_SEMT);
                                        gonderici_adres2.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres2.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres2.put("adres", adres);
                                        gonderici_adres2.put("il", CH_IL_AD);
                                        gonderici_adres2.put("ilce", CH_ILCE_AD);
                                        gonderici_adres2.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres2.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres2.put("RF_VARIS_SUBE_KOD", RF_SUBE_NO);
                                        gonderici_adres2.put("CH_LATITUDE",CH_LATITUDE);
                                        gonderici_adres2.put("CH_LONGITUDE",CH_LONGITUDE);
                                        gonderici_adres2.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres2.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres2.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres2.put("CH_SPINNER",CH_SPINNER);
                                    } else if (i == 2) {
                                        gonderici_adres3 = new JSONObject();
                                        gonderici_adres_3.setVisibility(View.VISIBLE);
                                        gonderici_adres_baslıgı_3.setText(CH_KISA_AD);
                                        if (!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_3.setText("( " + SUBE_AD + " ŞUBE )");
                                        sq_musteri_adres_no_3 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_musteri_adres_no_3;
                                        gonderici_adres_numarası = sq_musteri_adres_no_3;
                                        gonderici_adres3 = new JSONObject();
                                        gonderici_adres3.put("adres", adres);
                                        gonderici_adres3.put("il", CH_IL_AD);
                                        gonderici_adres3.put("ilce", CH_ILCE_AD);
                                        gonderici_adres3.put("adres_basligi", CH_KISA_AD);
                                        gonderici_adres3.put("gonderici_adres_numarası", gonderici_adres_numarası);
                                        gonderici_adres3.put("CD_IL_KOD", CD_IL_KOD);
                                        gonderici_adres3.put("CD_ILCE_KOD", CD_ILCE_KOD);
                                        gonderici_adres3.put("CH_SEMT", CH_SEMT);
                                        gonderici_adres3.put("RF_VARIS_SUBE_KOD", RF_SUBE_NO);
                                        gonderici_adres3.put("CH_LATITUDE", CH_LATITUDE);
                                        gonderici_adres3.put("CH_LONGITUDE",CH_LONGITUDE);
                                        gonderici_adres3.put("TC_KIMLIK_NO",TC_KIMLIK_NO);
                                        gonderici_adres3.put("TX_ADRES",TX_ADRES);
                                        gonderici_adres3.put("CH_APT_NO",CH_APT_NO);
                                        gonderici_adres3.put("CH_SPINNER",CH_SPINNER);
                                    }
                                }

                                // After the loop slot 1 becomes the active sender, which also
                                // clears any package choice.
                                BirinciGöndericiAdresiniSeç();
                            }

                            if (row.has("ALICI")) {
                                alıcı_adresleri = row.getJSONArray("ALICI");
                                // Same three-or-more rule for the receiver list button.
                                if (alıcı_adresleri.length() > 2) {
                                    btn_alıcı_adres_sec.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < alıcı_adresleri.length(); i++) {
                                    JSONObject setjsonobject2 = alıcı_adresleri.getJSONObject(i);
                                    String CH_MAHALLE = setjsonobject2.optString("CH_MAHALLE");
                                    String CH_MEYDAN_BULVAR = setjsonobject2.optString("CH_MEYDAN_BULVAR");
                                    String CH_CADDE = setjsonobject2.optString("CH_CADDE");
                                    String CH_SOKAK = setjsonobject2.optString("CH_SOKAK");
                                    String CH_APT_NO = setjsonobject2.optString("CH_APT_NO");
                                    String CH_SEMT = setjsonobject2.optString("CH_SEMT");
                                    setjsonobject2.optString("CH_BIRIM");
                                    String SQ_MUSTERI_ADRES_NO = setjsonobject2.optString("SQ_MUSTERI_ADRES_NO");
                                    String SQ_INT_MUS_NO=setjsonobject2.optString("SQ_INT_MUS_NO");
                                    String CH_KISA_AD = setjsonobject2.optString("CH_KISA_AD");
                                    CH_KISA_AD=Utils.HarfleriBuyut(CH_KISA_AD);
                                    setjsonobject2.optString("LU_ADRES_TURU");
                                    String CH_ADI = setjsonobject2.optString("CH_ADI");
                                    setjsonobject2.optString("CH_FIRMA_ADI");
                                    setjsonobject2.optString("CH_TEL_CEP");
                                    String CH_IL_AD = setjsonobject2.optString("CH_IL_AD");
                                    String CH_ILCE_AD = setjsonobject2.optString("CH_ILCE_AD");
                                    String CH_SOYADI=setjsonobject2.optString("CH_SOYADI");
                                    String RF_SUBE_NO=setjsonobject2.optString("RF_SUBE_NO");
                                    String CH_LATITUDE=setjsonobject2.optString("CH_LATITUDE");
                                    String CH_LONGITUDE=setjsonobject2.optString("CH_LONGITUDE");
                                    String CH_SPINNER=setjsonobject2.optString("CH_SPINNER");
                                    String CH_SPINNER_ILCE=setjsonobject2.optString("CH_SPINNER_ILCE");
                                    String CD_IL_KOD=setjsonobject2.optString("CD_IL_KOD");
                                    String CD_ILCE_KOD=setjsonobject2.optString("CD_ILCE_KOD");
                                    String CH_CEP_TELEFON=setjsonobject2.optString("CH_CEP_TELEFON");
                                    String TX_ADRES=setjsonobject2.optString("TX_ADRES");
                                    String SUBE_AD=setjsonobject2.optString("SUBE_AD");
                                    String adres = CH_MAHALLE + " " + CH_MEYDAN_BULVAR + " " + CH_CADDE + " " + CH_SOKAK + " NO: " + CH_APT_NO;

                                    if (i == 0) {
                                        alıcı_adres1 = new JSONObject();
                                        alıcı_adres_1.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_1.setText(CH_KISA_AD);
                                        // Receiver name written with a leading " - ".
                                        txt_alıcı_adres_isim1.setText(" - "+CH_ADI+" "+ CH_SOYADI);
                                        if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_alıcı_adres_1.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        sube_adi_4.setText("( "+SUBE_AD+" ŞUBE )");
                                        sq_alıcı_adres_no_1 = SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek = sq_alıcı_adres_no_1;
                                        alıcı_adres1 = new JSONObject();
                                        alıcı_adres1.put("adres", adres);
                                        alıcı_adres1.put("il", CH_IL_AD);
                                        alıcı_adres1.put("ilce", CH_ILCE_AD);
                                        alıcı_adres1.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres1.put("CH_ADI",CH_ADI);
                                        alıcı_adres1.put("CH_SOYADI",CH_SOYADI);
                                        alıcı_adres1.put("CD_ILCE_KOD",CD_ILCE_KOD);
                                        alıcı_adres1.put("CD_IL_KOD",CD_IL_KOD);
                                        alıcı_adres1.put("CH_SEMT",CH_SEMT);
                                        alıcı_adres1.put("CH_LATITUDE",CH_LATITUDE);
                                        alıcı_adres1.put("CH_LONGITUDE",CH_LONGITUDE);
                                        alıcı_adres1.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                                        alıcı_adres1.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres1.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres1.put("CH_SPINNER",CH_SPINNER);
                                        // Customer and address numbers are stored in the slot so
                                        // the selection methods can reload them later.
                                        alıcı_sq_internet_musteri_no_1=SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_1;
                                        alıcı_adres_numarası=sq_alıcı_adres_no_1;
                                        alıcı_adres1.put("alıcı_adres_numarası",alıcı_adres_numarası);
                                        alıcı_adres1.put("alıcı_musteri_numarası",alıcı_musteri_numarası);
                                        alıcı_adres1.put("RF_VARIS_SUBE_KOD",RF_SUBE_NO);


                                    } else if (i == 1) {
                                        alıcı_adres2 = new JSONObject();
                                        alıcı_adres_2.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_2.setText(CH_KISA_AD);
                                        txt_alıcı_adres_isim2.setText(" - "+CH_ADI+" "+ CH_SOYADI);
                                        if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_alıcı_adres2.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
                                        }
                                        sube_adi_5.setText("( "+SUBE_AD+" ŞUBE )");
                                        sq_alıcı_adres_no_2=SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek=sq_alıcı_adres_no_2;
                                        alıcı_adres2 = new JSONObject();
                                        alıcı_adres2.put("adres", adres);
                                        alıcı_adres2.put("il", CH_IL_AD);
                                        alıcı_adres2.put("ilce", CH_ILCE_AD);
                                        alıcı_adres2.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres2.put("CH_ADI",CH_ADI);
                                        alıcı_adres2.put("CH_SOYADI",CH_SOYADI);
                                        alıcı_adres2.put("CD_ILCE_KOD",CD_ILCE_KOD);
                                        alıcı_adres2.put("CD_IL_KOD",CD_IL_KOD);
                                        alıcı_adres2.put("CH_SEMT",CH_SEMT);
                                        alıcı_adres2.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                                        alıcı_adres2.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres2.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres2.put("CH_SPINNER",CH_SPINNER);
                                        alıcı_sq_internet_musteri_no_2=SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_2;
                                        alıcı_adres_numarası=sq_alıcı_adres_no_2;
                                        alıcı_adres2.put("alıcı_adres_numarası",alıcı_adres_numarası);
                                        alıcı_adres2.put("alıcı_musteri_numarası",alıcı_musteri_numarası);
                                        alıcı_adres2.put("RF_VARIS_SUBE_KOD",RF_SUBE_NO);
                                        alıcı_adres2.put("CH_LATITUDE",CH_LATITUDE);
                                        alıcı_adres2.put("CH_LONGITUDE",CH_LONGITUDE);

                                    } else if (i == 2) {
                                        alıcı_adres3 = new JSONObject();
                                        alıcı_adres_3.setVisibility(View.VISIBLE);
                                        alıcı_adres_baslık_3.setText(CH_KISA_AD);
                                        txt_alıcı_adres_isim3.setText(" - "+CH_ADI+" "+ CH_SOYADI);
                                        if(!CH_APT_NO.equals("") && !CH_APT_NO.equals(null))
                                        {
                                            txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE + " " + TX_ADRES + " NO: " + CH_APT_NO + " " + CH_ILCE_AD + " " + CH_IL_AD));
                                        }
                                        else
                                        {
                                            txt_alıcı_adres3.setText(Utils.HarfleriBuyut(CH_SPINNER_ILCE+" "+TX_ADRES+" "+CH_APT_NO+" "+CH_ILCE_AD+" "+CH_IL_AD));
                                        }
                                        sube_adi_6.setText("( "+SUBE_AD+" ŞUBE )");
                                        sq_alıcı_adres_no_3=SQ_MUSTERI_ADRES_NO;
                                        hangi_adres_silinecek=sq_alıcı_adres_no_3;
                                        alıcı_adres3 = new JSONObject();
                                        alıcı_adres3.put("adres", adres);
                                        alıcı_adres3.put("il", CH_IL_AD);
                                        alıcı_adres3.put("ilce", CH_ILCE_AD);
                                        alıcı_adres3.put("adres_basligi", CH_KISA_AD);
                                        alıcı_adres3.put("CH_ADI",CH_ADI);
                                        alıcı_adres3.put("CH_SOYADI",CH_SOYADI);
                                        alıcı_adres3.put("CD_ILCE_KOD",CD_ILCE_KOD);
                                        alıcı_adres3.put("CD_IL_KOD",CD_IL_KOD);
                                        alıcı_adres3.put("CH_SEMT",CH_SEMT);
                                        alıcı_sq_internet_musteri_no_3=SQ_INT_MUS_NO;
                                        alıcı_musteri_numarası=alıcı_sq_internet_musteri_no_3;
                                        alıcı_adres_numarası=sq_alıcı_adres_no_3;
                                        alıcı_adres3.put("alıcı_adres_numarası",alıcı_adres_numarası);
                                        alıcı_adres3.put("alıcı_musteri_numarası",alıcı_musteri_numarası);
                                        alıcı_adres3.put("RF_VARIS_SUBE_KOD",RF_SUBE_NO);
                                        alıcı_adres3.put("CH_LATITUDE",CH_LATITUDE);
                                        alıcı_adres3.put("CH_LONGITUDE",CH_LONGITUDE);
                                        alıcı_adres3.put("CH_CEP_TELEFON",CH_CEP_TELEFON);
                                        alıcı_adres3.put("TX_ADRES",TX_ADRES);
                                        alıcı_adres3.put("CH_APT_NO",CH_APT_NO);
                                        alıcı_adres3.put("CH_SPINNER",CH_SPINNER);
                                    }
                                }
                                // Slot 1 becomes the active receiver.
                                BirinciAlıcıAdresiSeç();
                            }
                        }
                        else if (durumKodu.equals("131") || durumKodu.equals("-133"))
                        {
                            // For these two codes all panels and list buttons are hidden and the
                            // method returns at once, skipping the dismiss after the switch, so it
                            // dismisses here.
                            gonderici_adres_1.setVisibility(View.GONE);
                            gonderici_adres_2.setVisibility(View.GONE);
                            gonderici_adres_3.setVisibility(View.GONE);
                            btn_adres_sec.setVisibility(View.GONE);
                            btn_alıcı_adres_sec.setVisibility(View.GONE);
                            btn_adres_sec.setVisibility(View.GONE);
                            alıcı_adres_1.setVisibility(View.GONE);
                            alıcı_adres_2.setVisibility(View.GONE);
                            alıcı_adres_3.setVisibility(View.GONE);
                            pDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            d_refresh.dismiss();
                            return;
                        }

                        break;

                    case 6:

                        // Case 6 answers a delete request.
                        row = new JSONArray(result).getJSONObject(0);
                        String durumKodu6 = row.optString("durumKodu");
                        // "114" hides the panel recorded in Ekrandan_kaldır and empties that
                        // side's sube code whichever slot was active, so after a receiver delete a
                        // receiver panel must be tapped again before the calculate button goes on.
                        if (durumKodu6.equals("114")) {
                            switch (Ekrandan_kaldır) {
                                case 1:
                                    gonderici_adres_1.setVisibility(View.GONE);
                                    fiyat_hesapla_sube_kod = "";
                                    break;
                                case 2:
                                    gonderici_adres_2.setVisibility(View.GONE);
                                    fiyat_hesapla_sube_kod = "";
                                    break;
                                case 3:
                                    gonderici_adres_3.setVisibility(View.GONE);
                                    fiyat_hesapla_sube_kod = "";
                                    break;
                                case 4:
                                    alıcı_adres_1.setVisibility(View.GONE);
                                    alıcı_fiyat_hesapla_sube_kod="";
                                    break;
                                case 5:
                                    alıcı_adres_2.setVisibility(View.GONE);
                                    alıcı_fiyat_hesapla_sube_kod="";
                                    break;
                                case 6:
                                    alıcı_adres_3.setVisibility(View.GONE);
                                    alıcı_fiyat_hesapla_sube_kod="";
                                    break;
                            }
                            publicMethods.showToast(getActivity(), "ADRES BAŞARAIYLA SİLİNDİ");
                        } else if (durumKodu6.equals("115")) {
                            // "115" shows a failure message and leaves the panel visible.
                            adresSilinsin_mi = false;
                            publicMethods.showMessageBox(getActivity(), "ADRES SİLİNEMEDİ");
                        }
                        // Reached for every code, including ones other than "114" and "115", which
                        // change nothing else.
                        pDialog.dismiss();
                        break;

                    case 7:
                        row = new JSONArray(result).getJSONObject(0);
                        String durumKodu7 = row.optString("durumKodu");
                        if (durumKodu7.equals("500")) {
                            kargo_türü.setSelection(0);
                            spn_teslim_sekli.setSelection(0);
                            spn_ödeme_şekli.setSelection(0);
                            check_alıcı_sms.setChecked(false);
                            check_teslimat_sms.setChecked(false);
                            edit_takvim.setText("");
                            edt_boy.setText("");
                            edt_en.setText("");
                            edt_yükseklik.setText("");
                            edt_ağırlık.setText("");

                            publicMethods.showMessageBox(getActivity(), "Kurye çağırma işleminiz başarı ile gerçekleştirilmiştir.");
                            pDialog.dismiss();
                        } else {
                            publicMethods.showMessageBox(getActivity(), "Kurye çağırma esnasında bir hata oluştu. Lütfen tekrar deneyiniz.");
                            pDialog.dismiss();
                        }

                        break;
                    case 8:
                        // Case 8 answers btn_adres_sec.
                        row=new JSONArray(result).getJSONObject(0);
                        String durumKodu8=row.optString("durumKodu");

                        // Empty top-level code: the status is read inside MAL; any other top-level
                        // code ends with an error message.
                        if(durumKodu8.equals("") || durumKodu8.equals(null))
                        {
                            durum_kodu=row.getJSONArray("MAL");
                            JSONObject obj=new JSONObject();
                            obj=durum_kodu.getJSONObject(0);
                            String durumKoduweb=obj.optString("durumKodu");
                            // Needs inner "130" and a GONDERICI array; otherwise nothing opens and
                            // only the dismiss after the switch runs.
                            if(durumKoduweb.equals("130"))
                            {
                                if(row.has("GONDERICI"))
                                {
                                    gönderici_adresleri=row.getJSONArray("GONDERICI");
                                    AdresEkleListeDialog adresEkleListeDialog = new AdresEkleListeDialog((MainActivity)getActivity(),"Gönderici",gönderici_adresleri);
                                    adresEkleListeDialog.delegate=FiyatHesaplaFragmentEski.this;
                                    // Flags and static slots are set before show() so they are in
                                    // place when the dialog reads them; the picked address comes
                                    // back through processFinish.
                                    aliciAktifMi=false;
                                    gondericiAktifMi=true;
                                    gonderici_adres_ilk=gonderici_adres1;
                                    gonderici_adres_ikinci=gonderici_adres2;
                                    gonderici_adres_ücüncü=gonderici_adres3;
                                    adresEkleListeDialog.show();
                                }

                            }
                        }
                        else
                        {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
                            return;
                        }

                        break;

                    case 9:
                        // Case 9 mirrors case 8 for receivers, with both conditions in one test.
                        row=new JSONArray(result).getJSONObject(0);
                        String durumKodu9=row.optString("durumKodu");

                        if(durumKodu9.equals("") || durumKodu9.equals(null))
                        {
                            durum_kodu=row.getJSONArray("MAL");
                            JSONObject obj=new JSONObject();
                            obj=durum_kodu.getJSONObject(0);
                            String durumKoduweb=obj.optString("durumKodu");
                            if(durumKoduweb.equals("130") && row.has("ALICI"))
                            {
                                alıcı_adresleri=row.getJSONArray("ALICI");
                                AdresEkleListeDialog adresEkleListeDialog = new AdresEkleListeDialog((MainActivity)getActivity(),"Alıcı",alıcı_adresleri);
                                adresEkleListeDialog.delegate=FiyatHesaplaFragmentEski.this;
                                aliciAktifMi=true;
                                gondericiAktifMi=false;
                                alici_adres_ilk=alıcı_adres1;
                                alici_adres_ikinci=alıcı_adres2;
                                alici_adres_ücüncü=alıcı_adres3;
                                adresEkleListeDialog.show();
                            }
                        }
                        else
                        {
                            pDialog.dismiss();
                            publicMethods.showMessageBox(getActivity(), "Adresler listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
                            return;
                        }

                        break;

                    case 10:
                        // Case 10 answers the calculate button.
                        row=new JSONArray(result).getJSONObject(0);

                        String durumKodu10=row.optString("durumKodu");

                        if(durumKodu10.equals("") || durumKodu10.equals(null))
                        {
                            // The status sits in the first element of "FIYAT HESAPLAMA MOBIL";
                            // durumKodu10 is overwritten with it.
                            durum_kodu=row.getJSONArray("FIYAT HESAPLAMA MOBIL");
                            JSONObject durum=durum_kodu.getJSONObject(0);
                            durumKodu10=durum.optString("durumKodu");
                            String durumMesaj=durum.optString("durumMesaj");

                            // "1200" with a Fiyat_Hesaplama array opens the result screen; "1210"
                            // shows a fixed message, "1240" shows the server's durumMesaj, and
                            // other codes only close the dialog.
                            if(durumKodu10.equals("1200"))
                            {
                                if(row.has("Fiyat_Hesaplama") )
                                {
                                    JSONObject obj=new JSONObject();
                                    JSONArray fiyatlar=row.getJSONArray("Fiyat_Hesaplama");
                                    obj=fiyatlar.getJSONObject(0);
                                    // Price values are kept in this fragment's fields as well as
                                    // in the object passed on.
                                    Genel_Toplam=obj.optString("Genel_Toplam");

                                    Tasima_Ucreti=obj.optString("Tasima_Ucreti");
                                    AA_Ucreti=obj.optString("AA_Ucreti");
                                    AT_Ucreti=obj.optString("AT_Ucreti");
                                    Posta_Ucreti=obj.optString("Posta_Ucreti");
                                    Kdv=obj.optString("Kdv");
                                    km=obj.optString("Km");
                                    sms_ucreti=obj.optString("Sms_Ucreti");
                                    ambalaj=obj.optString("Ambalaj_Ucreti");
                                    sigorta_bedeli=obj.optString("Sigorta_Bedeli");
                                    Indirimsiz_Toplam=obj.optString("Indirimsiz_Toplam");
                                    // The object handed to FiyatHesaplaSonuc is the first price
                                    // entry plus the active slots' coordinates and place names,
                                    // the courier URL, ktdesi and the kurye_cağırılıcak_mi flag.
                                    obj.put("gonderici_enlem",gonderici_enlem);
                                    obj.put("gonderici_boylam",gonderici_boylam);
                                    obj.put("alıcı_enlem",alıcı_enlem);
                                    obj.put("alıcı_boylam",alıcı_boylam);
                                    obj.put("gonderici_il",gonderici_il);
                                    obj.put("gonderici_ilce",gonderici_ilce);
                                    obj.put("gonderici_semt",gonderici_semt);
                                    obj.put("alıcı_il",alıcı_il);
                                    obj.put("alıcı_ilce",alıcı_ilce);
                                    obj.put("alıcı_semt",alıcı_semt);
                                    obj.put("km",km);
                                    obj.put("url",fiyat_hesapladıktan_sonra_kurye_cagır_url);
                                    obj.put("ktdesi",ktdesi);
                                    obj.put("kurye_cağırılıcak_mi",kurye_cağırılıcak_mi);
                                    obj.put("kurye_cagir_sayfasi_mi",true);

                                    // Form values to restore later, under the same keys case 11
                                    // reads back from kurye_cagir_bilgileri; the kampanya choice
                                    // is stored as the spinner position.
                                    JSONObject sonuc_ekranı_değişkenleri=new JSONObject();
                                    sonuc_ekranı_değişkenleri.put("en",en);
                                    sonuc_ekranı_değişkenleri.put("boy",boy);
                                    sonuc_ekranı_değişkenleri.put("yükseklik",yükseklik);
                                    sonuc_ekranı_değişkenleri.put("ağırlık",ağırlık);
                                    sonuc_ekranı_değişkenleri.put("kargo_cins",kargo_cins);
                                    sonuc_ekranı_değişkenleri.put("gonderitipi",gonderitipi);
                                    sonuc_ekranı_değişkenleri.put("secili_kampanya",spinner_kampanyalar.getSelectedItemPosition());

                                    Intent i=new Intent(getActivity(),FiyatHesaplaSonuc.class);
                                    i.putExtra("fiyat",obj.toString());
                                    i.putExtra("desi",ktdesi);
                                    i.putExtra("kurye_cagir_bilgileri",sonuc_ekranı_değişkenleri.toString());
                                    startActivity(i);
                                    // The host activity is closed right after the result screen
                                    // starts.
                                    getActivity().finish();
                                }
                            }
                            if(durumKodu10.equals("1210")){
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(), "Fiyat hesaplanamadı. Lütfen tekrar deneyiniz.");
                                return;
                            }
                            if(durumKodu10.equals("1240"))
                            {
                                pDialog.dismiss();
                                publicMethods.showMessageBox(getActivity(),durumMesaj);
                                return;
                            }
                        }
                        // Also reached after the "1200" branch and for any unmatched code.
                        pDialog.dismiss();
                        break;

                    case 11:
                        // Case 11 answers KampanyalariGetir; the status is the first element of
                        // the MOK array.
                        row=new JSONArray(result).getJSONObject(0);
                        JSONObject sonuç=row.getJSONArray("MOK").getJSONObject(0);
                        String durumKodu11=sonuç.optString("durumKodu");
                        sonuç.optString("durumMesaj");
                        // Only "1500" fills the spinner; other codes leave it as it was.
                        if(durumKodu11.equals("1500"))
                        {
                            MOBIL_KAMPANYA_LISTESI=row.getJSONArray("MOBIL_KAMPANYA_LISTESI");
                            final ArrayAdapter adap =new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);
                            JSONObject k_obj=new JSONObject();
                            String CH_DETAIL_TEXT="";
                            String FL_DEFAULT;
                            // Adds each CH_DETAIL_TEXT in list order and notes the last FL_DEFAULT
                            // "1" entry. Example: flags "0", "1", "0", "1" give
                            // secili_kampanya_index 3.
                            for(int i=0;i<MOBIL_KAMPANYA_LISTESI.length();i++)
                            {
                                k_obj=new JSONObject();
                                k_obj=MOBIL_KAMPANYA_LISTESI.getJSONObject(i);
                                k_obj.optString("CD_DETAIL_VALUE");
                                CH_DETAIL_TEXT=k_obj.optString("CH_DETAIL_TEXT");
                                FL_DEFAULT=k_obj.optString("FL_DEFAULT");
                                if(FL_DEFAULT.equals("1"))
                                {
                                    secili_kampanya_index=i;
                                }
                                adap.add(CH_DETAIL_TEXT);
                            }

                            // The spinner work is posted through runOnUiThread; when onResult
                            // already runs on the main thread, the Runnable runs at once.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner_kampanyalar.setAdapter(adap);


                                    // When earlier form values were handed over, they are restored
                                    // instead of the default kampanya entry.
                                    if(!kurye_cagir_bilgileri.equals(""))
                                    {
                                         try
                                         {
                                             jsonObject_kurye_cagir_bilgileri=new JSONObject(kurye_cagir_bilgileri);

                                             edt_en.setText(jsonObject_kurye_cagir_bilgileri.optString("en"));
                                             edt_boy.setText(jsonObject_kurye_cagir_bilgileri.optString("boy"));
                                             edt_ağırlık.setText(jsonObject_kurye_cagir_bilgileri.optString("ağırlık"));
                                             edt_yükseklik.setText(jsonObject_kurye_cagir_bilgileri.optString("yükseklik"));
                                             // The position was stored as a number and comes back
                                             // as text, e.g. "2" parsed to 2. If "secili_kampanya"
                                             // is missing, parseInt throws, the empty catch below
                                             // ends the restore, and kargo_cins and gonderitipi
                                             // are not restored.
                                             spinner_kampanyalar.setSelection(Integer.parseInt(jsonObject_kurye_cagir_bilgileri.optString("secili_kampanya")));

                                             kurye_cagir_kargo_cins=jsonObject_kurye_cagir_bilgileri.optString("kargo_cins");

                                             // kargo_cins "1": the boxes restored just above are
                                             // overwritten with locked "0" values and
                                             // edit_adet_sayisi becomes "1".
                                             if(kurye_cagir_kargo_cins.equals("1"))
                                             {
                                                 radio_dosya.setChecked(true);
                                                 edt_en.setText("0");
                                                 edt_boy.setText("0");
                                                 edt_ağırlık.setText("0");
                                                 edt_yükseklik.setText("0");
                                                 edt_en.setEnabled(false);
                                                 edt_boy.setEnabled(false);
                                                 edt_ağırlık.setEnabled(false);
                                                 edt_yükseklik.setEnabled(false);
                                                 edit_adet_sayisi.setText("1");
                                                 edit_adet_sayisi.setEnabled(false);
                                                 kargo_cins = "1";
                                                 if (radio_paket.isChecked()) radio_paket.setChecked(false);
                                             }

                                             else if(kurye_cagir_kargo_cins.equals("3"))
                                             {
                                                 // kargo_cins "3": the boxes keep the restored
                                                 // values, unlike a tap on radio_paket which empties
                                                 // them; only edit_adet_sayisi is cleared.
                                                 radio_paket.setChecked(true);
                                                 edt_en.setEnabled(true);
                                                 edt_boy.setEnabled(true);
                                                 edt_ağırlık.setEnabled(true);
                                                 edt_yükseklik.setEnabled(true);
                                                 edit_adet_sayisi.setEnabled(true);
                                                 edit_adet_sayisi.setEnabled(true);
                                                 edit_adet_sayisi.setText("");
                                                 kargo_cins = "3";
                                                 if (radio_dosya.isChecked()) radio_dosya.setChecked(false);
                                             }

                                             // gonderitipi "1", "7" or "8" checks the matching
                                             // radio and shows or hides radio_şubede_teslim as the
                                             // radio listeners do.
                                             kurye_cagir_gonderitipi=jsonObject_kurye_cagir_bilgileri.optString("gonderitipi");

                                             if(kurye_cagir_gonderitipi.equals("1"))
                                             {
                                                 radio_standart.setChecked(true);
                                                 radio_şubede_teslim.setVisibility(View.VISIBLE);
                                             }
                                             else if(kurye_cagir_gonderitipi.equals("7"))
                                             {
                                                 radio_oncelikli_kargo.setChecked(true);
                                                 radio_şubede_teslim.setVisibility(View.GONE);
                                             }
                                             else if(kurye_cagir_gonderitipi.equals("8"))
                                             {
                                                 radio_aksam_teslimat.setChecked(true);
                                                 radio_şubede_teslim.setVisibility(View.GONE);
                                             }

                                         }
                                         catch(Exception e)
                                         {

                                         }

                                    }
                                    else
                                    {
                                        // No earlier values: the entry the server marked
                                        // FL_DEFAULT "1" is selected.
                                        spinner_kampanyalar.setSelection(secili_kampanya_index);
                                    }
                                }
                            });

                        }
                        break;

                    case 12:
                        // Case 12 recomputes desi from the strings the package button stored, e.g.
                        // en "30", boy "20", yükseklik "15" give 3.0; kargo_cins "1" gets 0.0.
                        Double desi = 0.0;
                        if(kargo_cins.equals("1"))
                        {
                            en="0";
                            boy="0";
                            ağırlık="0";
                            yükseklik="0";
                            desi=0.0;
                        }
                        else
                        {
                            desi = (Double.parseDouble(en)) * (Double.parseDouble(boy)) * (Double.parseDouble(yükseklik)) / 3000;
                        }
                        // The reply's first element either has an SGA status array or carries
                        // durumKodu and durumMesaj itself.
                        obj_ambalaj_listesi = new JSONArray(result).getJSONObject(0);

                        if (obj_ambalaj_listesi.has("SGA")) {
                            JSONObject sonuç_obj = obj_ambalaj_listesi.getJSONArray("SGA").getJSONObject(0);
                            String durumKodu12 = sonuç_obj.optString("durumKodu");
                            String durumMesaj12 = sonuç_obj.optString("durumMesaj");

                            // "1600" opens the package dialog in new-choice mode with the full
                            // list; any other SGA code shows its durumMesaj.
                            if (durumKodu12.equals("1600")) {
                                ambalajlar = obj_ambalaj_listesi.getJSONArray("SUBEYE_GORE_AMBALAJ_LISTESI");
                                for (int i = 0; i < ambalajlar.length(); i++) {
                                    JSONObject obj = ambalajlar.getJSONObject(i);
                                    obj.optString("LU_KOLI_TIP");
                                    String TIPI = obj.optString("TIPI");
                                    obj.optString("KALAN_STOK");
                                    obj.optString("QT_GONDERILEN_ADET");
                                    obj.optString("QT_SATILAN_ADET");
                                    obj.optString("ACIKLAMA");

                                    Sube_Ambalaj_Listesi.add(TIPI);
                                }
                                // The dialog's choice comes back through AmbalajListesi.
                                AmbalajListesiDialogEski ambalajListesiDialog = new AmbalajListesiDialogEski(getActivity(), ambalajlar,"Kurye Çağır",false,String.valueOf(desi));
                                ambalajListesiDialog.delegate = FiyatHesaplaFragmentEski.this;
                                ambalajListesiDialog.show();
                            } else {
                                publicMethods.showMessageBox(getActivity(), durumMesaj12);
                            }
                        }
                        else
                        {
                            obj_ambalaj_listesi.optString("durumKodu");
                            // Without SGA, the top-level durumMesaj is shown.
                            String durumMesaj12 = obj_ambalaj_listesi.optString("durumMesaj");
                            publicMethods.showMessageBox(getActivity(), durumMesaj12);
                        }

                        break;
                }
                // Common exit for branches that break instead of returning.
                pDialog.dismiss();
            } catch (Exception e) {

                // Any parse error in any case ends here: all indicators stop and a generic message
                // appears; fields already changed by that case keep their values.
                swipeRefreshLayout.setRefreshing(false);
                d_refresh.dismiss();
                pDialog.dismiss();
                publicMethods.showMessageBox(getActivity(), "Bir hata oluştu.Lütfen tekrar deneyiniz.");
            }
        }
    }

    /**
     * Pull-to-refresh: reloads the address list (tag 5) and the kampanya list (tag 11) when
     * online; case 5 of onResult closes the refresh dialog and indicator.
     */
    @Override
    public void onRefresh() {
        if (publicMethods.BaglantiVarMi(getActivity()))
        {
            d_refresh.show();
            swipeRefreshLayout.setRefreshing(true);
            String url = publicMethods.url+"token=API_TOKEN_PLACEHOLDER&format=json&service=MAL&intmusno="+publicMethods.kullanıcı_id;
            GetInformation getInformation = new GetInformation(getActivity(), publicMethods.url+"token=API_TOKEN_PLACEHOLDER&format=json&service=MAL&intmusno="+publicMethods.kullanıcı_id,5);
            getInformation.IServiceResult_i = this;
            KampanyalariGetir();
        }
        else
        {
            // Offline, the indicator is stopped here since no reply will arrive to stop it.
            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu.Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Receives the chosen packages through InterfaceAmbalajSecimi from the package dialogs, whose
     * delegate is this fragment. It keeps the list for the calculate button, builds the summary
     * text and shows the package row.
     */
    @Override
    public void AmbalajListesi(JSONArray j_ambalaj_listesi, HashMap<Integer,ArrayList<Integer>> map)  {

        try{

            json_ambalaj_listesi = new JSONArray();
            // The dialog's array is kept by reference, replacing the empty one made just before.
            json_ambalaj_listesi=j_ambalaj_listesi;

            // A new builder replaces the field's, discarding the previous summary text.
            builder = new StringBuilder();
            String ambalajIsmi = "",ambalajAdedi="";
            for (int i=0;i<json_ambalaj_listesi.length();i++) {

                // Null entries in the array are skipped.
                if (!json_ambalaj_listesi.isNull(i))
                {
                    secilen_ambalaj_listesi = new JSONObject();
                    secilen_ambalaj_listesi = json_ambalaj_listesi.getJSONObject(i);
                    ambalajIsmi = secilen_ambalaj_listesi.optString("isim");
                    ambalajAdedi = secilen_ambalaj_listesi.optString("adet");
                    secilen_ambalaj_listesi.optString("LU_KOLI_TIP");

                    // Each entry adds "isim ( adet )  , ". Example: A × 2 and B × 1 build "A ( 2 )
                    // , B ( 1 )  , ", shown after trimming as "A ( 2 )  , B ( 1 )  ".
                    builder.append(ambalajIsmi).append(" ( " + ambalajAdedi + " ) ").append(" , ");
                }
            }

            // drop the trailing ", " separator
            builder.setLength(builder.length() - 2);
            txt_ambalaj_listesi.setText(builder.toString());
            layout_ambalaj_secimi_sil_duzenle.setVisibility(View.VISIBLE);
            layout_ambalaj_listesi.setVisibility(View.VISIBLE);
            // With the flag set, both package buttons reopen the dialog with this choice instead
            // of fetching the list again.
            ambalaj_duzenleme_islemi_mi=true;

        }
        catch (Exception ex)
        {
            // Also reached when no entry was non-null: the empty builder makes setLength(-2)
            // throw, so the summary and row keep their previous state.
            publicMethods.showMessageBox(getActivity(),"Seçtiğiniz ambalajlar listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
        }
    }
}
