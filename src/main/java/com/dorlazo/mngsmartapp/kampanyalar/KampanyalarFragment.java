/*
 * Lists current campaigns and opens a detail screen for a tapped one. On creation, if the device
 * is online, it shows a progress dialog and requests the campaign list with process code 1.
 * Tapping a row requests that campaign's details with code 2, and a pull-to-refresh asks for the
 * list again with code 1. onResult switches on the code: 1 rebinds the list and kampanya_listesi,
 * and 2 opens KampanyalarDetay with the first detail object and the link saved at tap time. Both
 * dialogs and the spinner are dismissed after each result.
 */
package com.dorlazo.mngsmartapp.kampanyalar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.Dialog_Refresh;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KampanyalarFragment extends Fragment implements IServiceResult,SwipeRefreshLayout.OnRefreshListener{

    ListView liste_kampanyalar ;
    /**
     * Replaced by every code 1 response; row clicks index into it by position, so it must hold the
     * same data as the adapter.
     */
    JSONArray kampanya_listesi ;
    JSONArray kampanya_detay ;
    JSONObject obj_kampanya_detay ;
    ScrollView scrollView ;
    LinearLayout progres ;
    LinearLayout layout_liste ;
    MaterialProgres pDialog;
    /**
     * Captured when a row is tapped and sent along with the code 2 result; a second tap before the
     * first reply overwrites it.
     */
    String CampaignLink ;
    Tracker t ;
    /**
     * Shown only during a pull-to-refresh and dismissed in onResult.
     */
    Dialog_Refresh d_refresh ;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_kampanyalar,container,false) ;

        liste_kampanyalar=(ListView)v.findViewById(R.id.liste_kampanyalar);
        scrollView = (ScrollView)v.findViewById(R.id.scrollView);
        layout_liste=(LinearLayout)v.findViewById(R.id.layout_liste);

        kampanya_listesi = new JSONArray() ;

        try {
            GoogleAnalytics gAnalytics = GoogleAnalytics.getInstance(getActivity());
            t = gAnalytics.newTracker(getString(R.string.analytics));
            t.setScreenName("Kampanyalar"); // Name of the screen being tracked
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }catch(Exception e){}

        d_refresh = new Dialog_Refresh(getActivity());
        d_refresh.setCancelable(false);
        d_refresh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_refresh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Deferred to the view's message queue; size 0 is SwipeRefreshLayout.LARGE, and a pull of
        // 50 pixels triggers a refresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setDistanceToTriggerSync(50);
                swipeRefreshLayout.setSize(0);
                swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // A refresh can start only when the scroll view is at position 0; lower down the gesture
        // just scrolls.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged () {

                if (scrollView.getScrollY() == 0)
                    swipeRefreshLayout.setEnabled(true);
                else
                    swipeRefreshLayout.setEnabled(false);

            }
        });

        // Rows are drawn with no divider and no gap.
        liste_kampanyalar.setDivider(null);
        liste_kampanyalar.setDividerHeight(0);

        liste_kampanyalar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try{

                    // Row position is the array index, e.g. the third row reads index 2; an
                    // out-of-range index throws JSONException, which is printed, and no request is
                    // sent.
                    JSONObject kampanya = kampanya_listesi.getJSONObject(position) ;
                    String kampanya_id = kampanya.optString("CampaignID") ;
                    CampaignLink=kampanya.optString("CampaignLink");

                    pDialog.show();
                    // The campaign id is appended to the path; optString gives "" when CampaignID
                    // is missing.
                    String url = "http://www.cargo-api.example/restapi/task_manager/v1/Kampanya/" + kampanya_id;
                    GetInformation gi = new GetInformation(getActivity() , url,2);
                    // This click handler runs on the UI thread, so the callback is set before
                    // onPostExecute can deliver.
                    gi.IServiceResult_i = KampanyalarFragment.this ;

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });

        // When offline, only a message is shown; no request is sent and the list stays empty.
        if(publicMethods.BaglantiVarMi(getActivity())) {

            pDialog.show();

            GetInformation gi = new GetInformation(getActivity() , "http://www.cargo-api.example/restapi/task_manager/v1/Kampanyalar/Guncel" ,1);
            gi.IServiceResult_i = this ;
        }else{
            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz.");

        }
        return v ;
    }

    /**
     * Code 1 carries the campaign list and code 2 carries one campaign's details.
     */
    @Override
    public void onResult(String json, int i) {
        if(json.equals("bağlantı_hatası")){

            d_refresh.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu.Lütfen cihazınızın internet bağlantısını kontrol ediniz.");
        }else{
            try{
                if(i==1){
                    // Expects an object with a "Response" array, e.g.
                    // {"Response":[{"CampaignID":...,"CampaignLink":...}]}.
                    JSONObject cevap = new JSONObject(json) ;
                    kampanya_listesi = cevap.getJSONArray("Response") ;
                    layout_liste.setVisibility(View.VISIBLE);


                    AdapterKampanyalar a_list_kampanyalar = new AdapterKampanyalar(getActivity(),kampanya_listesi);
                    liste_kampanyalar.setAdapter(a_list_kampanyalar);

                    // The ListView sits in a ScrollView, so its height is set from its rows so
                    // that every row shows.
                    Utils.setListViewHeightBasedOnChildren(liste_kampanyalar);

                }else if(i==2){
                    JSONObject cevap = new JSONObject(json) ;
                    kampanya_detay=cevap.getJSONArray("Response");

                    // Only the first element is used; an empty Response throws and shows the error
                    // message below.
                    obj_kampanya_detay=kampanya_detay.getJSONObject(0) ;

                    // detay sayfasına yönlendirme
                    Intent intent=new Intent(getActivity(),KampanyalarDetay.class);
                    // The detail object travels as a JSON string extra.
                    intent.putExtra("kampanya_detay",obj_kampanya_detay.toString());
                    intent.putExtra("CampaignLink",CampaignLink);
                    startActivity(intent);

                }
                // All three indicators are dismissed whichever one was shown, so the same cleanup
                // serves the first load, a tap and a refresh.
                d_refresh.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                pDialog.dismiss();
            }catch (Exception e){
                // Any parse error clears the indicators the same way and tells the user to try
                // again.
                d_refresh.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                pDialog.dismiss();
                publicMethods.showMessageBox(getActivity(),"Kampanyalar listelenirken bir hata oluştu. Lütfen tekrar deneyiniz.");
            }

        }
    }

    @Override
    public void onRefresh() {

        // Blocking dialog plus spinner until onResult dismisses both.
        d_refresh.show();
        swipeRefreshLayout.setRefreshing(true);
        GetInformation gi = new GetInformation(getActivity() , "http://www.cargo-api.example/restapi/task_manager/v1/Kampanyalar/Guncel" ,1);
        gi.IServiceResult_i = this ;

    }
}
