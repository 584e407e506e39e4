package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorlazo.mngsmartapp.common.AscynResponse;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FiyatHesaplaFragmentEski extends Fragment implements InterfaceAmbalajSecimi,AscynResponse,IServiceResult, SwipeRefreshLayout.OnRefreshListener {

    Dialog_Refresh d_refresh;
    JSONArray json_ambalaj_listesi;
    LinearLayout layout_ambalaj_listesi,layout_ambalaj_secimi_sil_duzenle;
    JSONObject secilen_ambalaj_listesi;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_ambalaj_listesi;
    StringBuilder builder = new StringBuilder();
    Boolean ambalaj_duzenleme_islemi_mi=false;

    @Override
    public void onRefresh() {
        if (publicMethods.BaglantiVarMi(getActivity()))
        {
            d_refresh.show();
            swipeRefreshLayout.setRefreshing(true);
            String url = publicMethods.url+"token=API_TOKEN_PLACEHOLDER&format=json&service=MAL&intmusno="+publicMethods.kullanıcı_id;
            GetInformation getInformation = new GetInformation(getActivity(), publicMethods.url+"token=API_TOKEN_PLACEHOLDER&format=json&service=MAL&intmusno="+publicMethods.kullanıcı_id,5);
            // Results from the request come back through this fragment's IServiceResult callback.
            getInformation.IServiceResult_i = this;
            KampanyalariGetir();
        }
        else
        {
            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu.Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
            // Without a connection no request starts, so the spinner must be stopped here or it
            // keeps spinning.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void AmbalajListesi(JSONArray j_ambalaj_listesi, HashMap<Integer,ArrayList<Integer>> map)  {

        try{

            json_ambalaj_listesi = new JSONArray();
            json_ambalaj_listesi=j_ambalaj_listesi;

            // Each entry adds " , ", so with no non-null entries the builder stays empty and the
            // later trim throws, which lands in the catch and shows the error box instead of the
            // list.
            builder = new StringBuilder();
            String ambalajIsmi = "",ambalajAdedi="";
            for (int i=0;i<json_ambalaj_listesi.length();i++) {

                // Null slots in the array are skipped, so they add no text and no separator.
                if (!json_ambalaj_listesi.isNull(i))
                {
                    secilen_ambalaj_listesi = new JSONObject();
                    secilen_ambalaj_listesi = json_ambalaj_listesi.getJSONObject(i);
                    ambalajIsmi = secilen_ambalaj_listesi.optString("isim");
                    ambalajAdedi = secilen_ambalaj_listesi.optString("adet");
                    secilen_ambalaj_listesi.optString("LU_KOLI_TIP");

                    // For example, isim "Koli" with adet "2" appends "Koli ( 2 )  , ", and two
                    // such entries end in " , " before the trim.
                    builder.append(ambalajIsmi).append(" ( " + ambalajAdedi + " ) ").append(" , ");
                }
            }

            // drop the trailing ", " separator
            builder.setLength(builder.length() - 2);
            txt_ambalaj_listesi.setText(builder.toString());
            layout_ambalaj_secimi_sil_duzenle.setVisibility(View.VISIBLE);
            layout_ambalaj_listesi.setVisibility(View.VISIBLE);
            // Set only after the text and both layouts are updated, so a failure during listing
            // leaves the flag unchanged.
            ambalaj_duzenleme_islemi_mi=true;

        }
        catch (Exception ex)
        {
            publicMethods.showMessageBox(getActivity(),"Seçtiğiniz ambalajlar listelenirken bir hata oluştu.Lütfen tekrar deneyiniz.");
        }
    }
}
