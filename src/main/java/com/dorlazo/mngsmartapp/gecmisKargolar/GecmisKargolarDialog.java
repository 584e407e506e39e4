/*
 * Shows one past shipment record in a dialog. The JSONObject given to the constructor is held
 * until onCreate, which inflates the layout, binds the views, copies the record's fields into
 * strings and fills the branch, address and name labels. The movement code in Hareket_Turu_Mobil
 * then picks one of eight status branches. Each branch gives one of five stage icons an orange
 * drawable, greys the other four and writes status text. Any other code shows a message box
 * instead. The close button only dismisses the dialog.
 */
package com.dorlazo.mngsmartapp.gecmisKargolar;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.publicMethods;

import org.json.JSONObject;

/**
 * Display-only dialog: nothing is sent back to the activity, and all view work happens inside
 * onCreate.
 */
public class GecmisKargolarDialog extends AlertDialog {

    /**
     * Host activity: the dialog's context, the thread target for runOnUiThread, and the owner of
     * the message box shown for an unknown code.
     */
    Activity act;
    /**
     * Shipment record read only in onCreate, so it must be non-null by the time the dialog is
     * first shown.
     */
    JSONObject jsonobj;
    /**
     * Five stage icons; each of the eight handled codes sets all five, so the previous image never
     * decides what is shown.
     */
    ImageView AramaSonuçEkranı_Gönderiniz_Hazırlanıyor, AramaSonuçEkranı_Taşıma_Durumunda
            , AramaSonuçEkranı_Varış_Şubesinde, AramaSonuçEkranı_Dağıtımda
            , AramaSonuçEkranı_Sonuçlandı;
    /**
     * Arrival-branch panel, hidden at start and made visible only by code "3".
     */
    LinearLayout Varıs_Subesi_Sayın_Müsteri_Ekranı;
    TextView Arama_Sonuc_kargo_bilgiler_detay;
    TextView Varis_Subesi_Ekranı_Sube_Adi, Varis_Subesi_Ekranı_Sube_Adresi, Varis_Subesi_Ekranı_Sube_Telefonu
            ,arama_sonuc_ekrani_teslim_edildi
            ,txt_arama_sonuc_teslim_edildi
            ,Varıs_Subesi_Ekranı_Sube_Adi
            ,Varıs_Subesi_Ekranı_Sube_Adresi
            ,Varıs_Subesi_Ekranı_Sube_Telefonu
            ,txt_teslimat_adresi, alıcı_adı
            , CikisSubesi
            , TeslimBirimi
            , CikisSubesiAdresi
            , TeslimBirimiAdresi;

    ButtonFlat btn_kapat;

    // Json dizesinden okunacak stringler tanimlandi.
    String Teslim_Tarihi
            , Teslim_Saati
            , Teslim_Birimi
            , Teslim_Birimi_Adres
            , Teslim_Birimi_Telefon
            , Teslim_Birimi_LON
            , Teslim_Birimi_LAT
            , Teslim_Alan
            , Cikis_Birimi
            , Cikis_Birimi_Adres
            , Cikis_Birimi_Telefon
            , Cikis_Birimi_LON
            , Cikis_Birimi_LAT
            , Cikis_Tarihi
            , Hareket_Tarihi
            , Hareket_Saati
            , Hareket_Turu_Mobil
            , Hareket_Turu
            , Hareket_Aciklama
            , Fatura_No
            , Gonderici_Musteri;


    /**
     * Only stores its arguments; no view or JSON work happens until onCreate runs on first show.
     */
    public GecmisKargolarDialog(Activity act, JSONObject jsonobj) {
        super(act);
        this.act = act;
        this.jsonobj = jsonobj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, since those look up views inside this layout
        // and would return null without it.
        setContentView(R.layout.dialog_gecmis_kargolar);
        btn_kapat = (ButtonFlat) findViewById(R.id.btn_kapat);

        Varıs_Subesi_Ekranı_Sube_Adi = (TextView) findViewById(R.id.Varıs_Subesi_Ekranı_Sube_Adi);
        Varis_Subesi_Ekranı_Sube_Adresi = (TextView) findViewById(R.id.Varis_Subesi_Ekranı_Sube_Adresi);
        Varis_Subesi_Ekranı_Sube_Telefonu = (TextView) findViewById(R.id.Varis_Subesi_Ekranı_Sube_Telefonu);
        arama_sonuc_ekrani_teslim_edildi = (TextView) findViewById(R.id.arama_sonuc_ekrani_teslim_edildi);
        txt_arama_sonuc_teslim_edildi = (TextView) findViewById(R.id.txt_arama_sonuc_teslim_edildi);
        Varis_Subesi_Ekranı_Sube_Adi = (TextView) findViewById(R.id.Varis_Subesi_Ekranı_Sube_Adi);
        // This field and Varis_Subesi_Ekranı_Sube_Adresi both bind id
        // Varis_Subesi_Ekranı_Sube_Adresi, so both names reach the same TextView; the next line
        // does the same for the phone view.
        Varıs_Subesi_Ekranı_Sube_Adresi = (TextView) findViewById(R.id.Varis_Subesi_Ekranı_Sube_Adresi);
        Varıs_Subesi_Ekranı_Sube_Telefonu = (TextView) findViewById(R.id.Varis_Subesi_Ekranı_Sube_Telefonu);
        alıcı_adı = (TextView) findViewById(R.id.alıcı_adı);

        // These four labels use p-prefixed ids and are filled straight from the JSON below,
        // whatever the movement code is.
        CikisSubesi = (TextView) findViewById(R.id.pCikisSubesi);
        TeslimBirimi = (TextView) findViewById(R.id.pTeslimBirimi);
        CikisSubesiAdresi = (TextView) findViewById(R.id.pCikisAdresi);
        TeslimBirimiAdresi = (TextView) findViewById(R.id.pTeslimAdresi);

        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor = (ImageView) findViewById(R.id.AramaSonuçEkranı_Gönderiniz_Hazırlanıyor);
        AramaSonuçEkranı_Taşıma_Durumunda = (ImageView) findViewById(R.id.AramaSonuçEkranı_Taşıma_Durumunda);
        AramaSonuçEkranı_Varış_Şubesinde = (ImageView) findViewById(R.id.AramaSonuçEkranı_Varış_Şubesinde);
        AramaSonuçEkranı_Dağıtımda = (ImageView) findViewById(R.id.AramaSonuçEkranı_Dağıtımda);
        AramaSonuçEkranı_Sonuçlandı = (ImageView) findViewById(R.id.AramaSonuçEkranı_Sonuçlandı);

        Varıs_Subesi_Sayın_Müsteri_Ekranı = (LinearLayout) findViewById(R.id.Varıs_Subesi_Sayın_Müsteri_Ekranı);
        Arama_Sonuc_kargo_bilgiler_detay = (TextView) findViewById(R.id.Arama_Sonuc_kargo_bilgiler_detay);

        // Json alanlari okunuyor.
        Teslim_Tarihi = jsonobj.optString("Teslim_Tarihi");
        // optString returns an empty string for a missing key instead of throwing, so a partial
        // record still opens the dialog with blank text.
        Teslim_Saati = jsonobj.optString("Teslim_Saati");
        Teslim_Birimi = jsonobj.optString("Teslim_Birimi");
        Teslim_Birimi_Adres = jsonobj.optString("Teslim_Birimi_Adres");
        Teslim_Birimi_Telefon = jsonobj.optString("Teslim_Birimi_Telefon");
        Teslim_Birimi_LON = jsonobj.optString("Teslim_Birimi_LON");
        Teslim_Birimi_LAT = jsonobj.optString("Teslim_Birimi_LAT");
        Teslim_Alan = jsonobj.optString("Teslim_Alan");
        Fatura_No = jsonobj.optString("Fatura_No");

        Cikis_Birimi = jsonobj.optString("Cikis_Birimi");
        Cikis_Birimi_Adres = jsonobj.optString("Cikis_Birimi_Adres");
        Cikis_Birimi_Telefon = jsonobj.optString("Cikis_Birimi_Telefon");
        Cikis_Birimi_LON = jsonobj.optString("Cikis_Birimi_LON");
        Cikis_Birimi_LAT = jsonobj.optString("Cikis_Birimi_LAT");

        Cikis_Tarihi = jsonobj.optString("Cikis_Tarihi");
        Hareket_Tarihi = jsonobj.optString("Hareket_Tarihi");
        Hareket_Saati = jsonobj.optString("Harelet_Saati");
        Hareket_Turu = jsonobj.optString("Hareket_Turu");
        Hareket_Aciklama = jsonobj.optString("Hareket_Aciklama");
        // Drives the switch below; a missing key yields an empty string, which matches no case and
        // lands in default.
        Hareket_Turu_Mobil = jsonobj.optString("Hareket_Turu_Mobil");
        Gonderici_Musteri = jsonobj.optString("Gonderici_Musteri");

        // Sayın Musteri Ekranı baslangic olarak gizlendi.
        Varıs_Subesi_Sayın_Müsteri_Ekranı.setVisibility(View.GONE);
        // Default status label; codes "6", "7" and "8" overwrite it, and every other path keeps
        // it.
        txt_arama_sonuc_teslim_edildi.setText("\nTeslim Edildi");

        // Reads the keys again rather than the fields set above; the values are the same, and
        // empty if absent.
        CikisSubesi.setText(jsonobj.optString("Cikis_Birimi"));
        TeslimBirimi.setText(jsonobj.optString("Teslim_Birimi"));
        CikisSubesiAdresi.setText(jsonobj.optString("Cikis_Birimi_Adres"));
        TeslimBirimiAdresi.setText(jsonobj.optString("Teslim_Birimi_Adres"));
        // The name label gets the Gonderici_Musteri value.
        alıcı_adı.setText(Gonderici_Musteri);

        // onCreate already runs on the UI thread, and runOnUiThread then runs the Runnable at
        // once, so the switch finishes before the close listener is attached.
        act.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A String switch compares with equals, so it needs an exact match: "4" works, but
                // " 4" or "04" falls to default.
                switch (Hareket_Turu_Mobil)
                {
                    // Codes "1", "2" and "4" each light a different stage icon and build their
                    // sentence by putting Fatura_No first, e.g. "123" + the fixed text.
                    case "1":  // Gonderiniz şubede hazılanıyor
                        Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No +" numaralı gönderiniz şubede hazırlanıyor.");
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_turuncu_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                        break;

                    case "2": // Gonderiniz tasima durumunda
                        Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No +" numaralı kargonuz şuan varış şubesine ulaştırılmak üzere ulaşımdadır.");
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_turuncu_tasima);
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                        break;

                    // Unlike the other codes, this one leaves the detail text as the layout set
                    // it. It instead shows the panel and fills its name, address and phone from
                    // the delivery-branch fields.
                    case "3": // Gonderiniz Varis subesinde durumunda
                        Varıs_Subesi_Sayın_Müsteri_Ekranı.setVisibility(View.VISIBLE);
                        Varis_Subesi_Ekranı_Sube_Adi.setText(Teslim_Birimi);
                        Varıs_Subesi_Ekranı_Sube_Adresi.setText(Teslim_Birimi_Adres);
                        Varıs_Subesi_Ekranı_Sube_Telefonu.setText(Teslim_Birimi_Telefon);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_turuncu_varis_subesinde);
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                        break;

                    case "4" : // Gonderiniz dağıtımda
                        Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No +" numaralı gönderiniz kuryemiz tarafından alıcısına iletilmek üzere dağıtımdadır.");
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_turuncu_dagitimda);
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_gri_sonuclandi);
                        break;

                    // Builds the sentence from Teslim_Alan, Teslim_Tarihi and Teslim_Saati instead
                    // of Fatura_No; any of these missing from the JSON leaves a blank gap in the
                    // text.
                    case "5":  // Gonderiniz Subeden Teslim Alinmistir
                        Arama_Sonuc_kargo_bilgiler_detay.setText("Gönderiniz Sn. " + Teslim_Alan + " tarafından "+ Teslim_Tarihi + " tarihinde saat " + Teslim_Saati + " itibariyle teslim alınmıştır.");
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_sonuclandi);
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                        break;

                    // Codes "6", "7" and "8" all put their own orange drawable into the Sonuçlandı
                    // icon slot and replace the status label set before the switch.
                    case "6" : //Hasarlı durumunda
                        Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz hasarlı olup, detaylar için 555 00 00 müşteri hizmetlerimiz veya şubeniz ile görüşebilirsiniz.");
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_hasarli);
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                        txt_arama_sonuc_teslim_edildi.setText("\nHasarlı");
                        break;

                    case "7": //Yanlış Adres
                        Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz yanlış adreste olup, gerekli yönlendirme yapılacaktır.");
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_yanlis_adres);
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                        txt_arama_sonuc_teslim_edildi.setText("\nYanlış Adres");
                        break;

                    case "8": //İade
                        Arama_Sonuc_kargo_bilgiler_detay.setText(Fatura_No + " numaralı gönderiniz göndericisine iade edilmiştir.");
                        AramaSonuçEkranı_Sonuçlandı.setImageResource(R.drawable.buyuk_turuncu_iade);
                        AramaSonuçEkranı_Gönderiniz_Hazırlanıyor.setImageResource(R.drawable.buyuk_gri_gonderiniz_hazirlaniyor);
                        AramaSonuçEkranı_Varış_Şubesinde.setImageResource(R.drawable.buyuk_gri_varis_subesinde);
                        AramaSonuçEkranı_Taşıma_Durumunda.setImageResource(R.drawable.buyuk_gri_tasima);
                        AramaSonuçEkranı_Dağıtımda.setImageResource(R.drawable.buyuk_gri_dagitimda);
                        txt_arama_sonuc_teslim_edildi.setText("\nİade");
                        break;

                    // The icons, detail text and panel are not touched here, so they keep their
                    // layout or starting state. The message box opens over the activity while this
                    // dialog stays open.
                    default:
                        publicMethods.showMessageBox(act, "Böyle bir gönderi bulunamadı. Numaranızı kontrol ederek lütfen tekrar deneyiniz.");
                }
            }
        });

        // The only handler this class sets; it closes the dialog and does nothing else.
        btn_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
