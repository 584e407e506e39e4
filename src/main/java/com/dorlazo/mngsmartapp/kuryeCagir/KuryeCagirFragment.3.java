package com.dorlazo.mngsmartapp.kuryeCagir;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * This fragment manages the sender and recipient address cards and the saved-address spinner. It
 * also sends the address delete request and receives its result through IServiceResult.
 */
public class KuryeCagirFragment extends Fragment implements AscynResponse, IServiceResult, SwipeRefreshLayout.OnRefreshListener {

    //- Adres Silme İşlemlerinde kullanılacaktır.
    int Ekrandan_kaldır;

    Spinner kullanıcı_adresleri;
    /**
     * This list supplies the spinner's titles. The last entry is the one selected after the
     * adapter is rebuilt.
     */
    ArrayList<String> AdresBaşlıkları = new ArrayList<>();
    MaterialProgres m;
    /**
     * Holds the most recent string built by AdresFormatla.
     */
    String Eklenen_Adres;

    /**
     * Nothing is sent until the user confirms. hangi_adres is kept for the response step, and
     * Adres_Tipi is not used in this method.
     */
    public void AdresSil(final String adres_numarası, final String Adres_Tipi, final int hangi_adres) {

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setMessage("Kayıtlı adres silinecektir. Devam etmek istiyor musunuz?");
        b.setPositiveButton("Evet", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The index is stored before the request goes out, so the handler for response
                // code 6 knows which address card to take off the screen. It keeps this value
                // until the next confirmed delete.
                Ekrandan_kaldır = hangi_adres;
                String gonderilecek_adres_numarası = (adres_numarası);
                // m must already be initialised before the user can confirm, or this call fails.
                // The progress dialog is shown before the request starts.
                m.show();
                String gönderilecek = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=MAS&intmusadresno=" + gonderilecek_adres_numarası;
                // Only spaces are percent-encoded. Any other character in the address number is
                // put into the URL as it is.
                gönderilecek = gönderilecek.replace(" ","%20");
                // Request code 6 is what tells this delete response apart from the fragment's
                // other service calls when the result arrives.
                GetInformation GetInformationObject = new GetInformation(getActivity(), gönderilecek, 6);
                // The result listener is assigned after the object is built. The response is then
                // delivered back to this fragment.
                GetInformationObject.IServiceResult_i = KuryeCagirFragment.this;

            }
        });
        // A null listener means "Hayır" only closes the dialog, so no request is made and no state
        // changes.
        b.setNegativeButton("Hayır", null);

        b.show();

    }

    /**
     * This rebuilds the adapter from the current title list each time, so call it after the list
     * changes.
     */
    public void SpinnerIcindekiBaslıklarıDuzenle() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, AdresBaşlıkları);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kullanıcı_adresleri.setAdapter(spinnerArrayAdapter);
        // This selects the last title, so a newly appended address is shown as chosen. If the list
        // is empty, the index passed is -1.
        kullanıcı_adresleri.setSelection(AdresBaşlıkları.size() - 1);
    }

    String semt;

    public String AdresFormatla(String kisi_adres, String kisi_il, String kisi_ilce, String kisi_semt) {
        // The result is also kept in Eklenen_Adres as a side effect. Example: ("Cad. 5", "Ankara",
        // "Cankaya", "Kizilay") gives "Cad. 5 Kizilay/ Cankaya/ Ankara". A null part appears as
        // the text "null".
        Eklenen_Adres = kisi_adres + " " + kisi_semt + "/ " + kisi_ilce + "/ " + kisi_il;
        return Eklenen_Adres;
    }

    LinearLayout gonderici_adres_1, gonderici_adres_2, gonderici_adres_3, adres_bilgi, adres_bilgi2, adres_bilgi3, alıcı_adres_1, alıcı_adres_2, alıcı_adres_3, alıcı_adres_bilgi, alıcı_adres_bilgi2, alıcı_adres_bilgi3;
    TextView sube_adi_1, sube_adi_2, sube_adi_3, txt_adres, txt_adres2, txt_adres3, sube_adi_4, sube_adi_5, sube_adi_6, txt_alıcı_adres_1, txt_alıcı_adres2, txt_alıcı_adres3,
            gonderici_adres_baslıgı_1, gonderici_adres_baslıgı_2, gonderici_adres_baslıgı_3, alıcı_adres_baslık_1, alıcı_adres_baslık_2, alıcı_adres_baslık_3, txt_alıcı_adres_isim1, txt_alıcı_adres_isim2, txt_alıcı_adres_isim3;

    /**
     * This stays empty until a sender address is chosen.
     */
    String fiyat_hesapla_sube_kod = "";//- Seçilen gönderici adresinin RF_VARIS_SUBE_KOD değeri.
    /**
     * This stays empty until a recipient address is chosen.
     */
    String alıcı_fiyat_hesapla_sube_kod = "";//- Seçilen alıcı adresinin RF_VARIS_SUBE_KOD değeri.
    String gonderici_tc_no = "";
    String alıcı_telefon = "";
    String gonderici_tx_adres = "";
    String alıcı_tx_adres = "";


    String url, alıcı_musteri_numarası, gonderici_adres_numarası, alıcı_adres_numarası;
    String url2;


    /**
     * These objects must be set before any of the selection methods run, because those methods
     * call optString on them directly. optString returns an empty string for a missing key, so the
     * request fields become "" rather than null.
     */
    JSONObject gonderici_adres1, gonderici_adres2, gonderici_adres3, alıcı_adres1, alıcı_adres2, alıcı_adres3;


    /**
     * The three sender-selection methods must stay in step. The chosen card gets #E0E0E0 text, a
     * #01579b info strip and the border_adres drawable. The other two get #757575 text, #edf1f2
     * and the transparent drawable. The chosen address also supplies the number, branch code, TC
     * number and address used by later requests.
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
     * This does the same as the first sender selection, but for card 2. The values from
     * gonderici_adres2 overwrite whatever the previous selection stored.
     */
    private void İkicniGöndericiAdresiniSeç() {
        //- Seçilmeyen diğer labellerin background, text change edilir.
        gonderici_adres_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_adres_transparent));
        // This colour is replaced as well, by the border_adres drawable set below.
        gonderici_adres_2.setBackgroundColor(Color.parseColor("#175298"));
        // Each setBackground call replaces the view's previous background. This colour is
        // therefore overwritten by the transparent drawable set further down, and only the last
        // call decides what is shown.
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
     * This does the same for card 3. Every sender request field is replaced, so no value from an
     * earlier choice remains.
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
     * For the recipient, the customer number and mobile phone are read as well, and the name text
     * is highlighted too. The second and third recipient methods must mirror this one.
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
     * This is the same as the first recipient selection, for card 2.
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
     * This is the same as the first recipient selection, for card 3.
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

}
