/*
 * Shows the signed-in user's past shipments in a list nested in a scroll view with
 * pull-to-refresh, along with a profile picture read from the file path held in publicMethods.
 * onCreateView builds the views, shows a blocking progress dialog and starts a GetInformation
 * request with process code 1. onRefresh starts the same request again. Both requests end in
 * onResult, which parses the body, binds AdapterGecmisKargolar when the status code is empty, and
 * dismisses the progress dialog and refresh spinner on every path it handles. A scroll listener
 * keeps swipe refresh enabled only while the scroll view sits at its top.
 */
package com.dorlazo.mngsmartapp.gecmisKargolar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.RoundedImageView;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the GetInformation result callback and as the swipe refresh listener, so one
 * onResult serves the first load and every refresh.
 */
public class GecmisKargolarFragment extends Fragment implements IServiceResult, SwipeRefreshLayout.OnRefreshListener {

    ListView list_gecmis_kargolar ;
    JSONArray gecmis_gonderi_listesi ;
    /**
     * Non-cancellable progress dialog, shown before the first request and dismissed by onResult.
     */
    MaterialProgres pDialog;
    TextView gecmis_bulunamadı ;
    ImageView profil_resmi ;
    ScrollView scrollView ;
    ImageView imageView15;
    LinearLayout enson ;
    View header ;
    RoundedImageView image ;
    Tracker t ;

    private SwipeRefreshLayout swipeRefreshLayout;

    @SuppressLint("WrongViewCast")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gecmis_kargolar,container,false);

        list_gecmis_kargolar = (ListView)v.findViewById(R.id.list_gecmis_kargolar);
        pDialog = new MaterialProgres(getActivity());
        pDialog.setCancelable(false);
        // No title and a transparent window background, so only the dialog's own content is drawn.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gecmis_bulunamadı = (TextView) v.findViewById(R.id.gecmis_bulunamadı);
        profil_resmi = (RoundedImageView)v.findViewById(R.id.imageView15);
        scrollView=(ScrollView)v.findViewById(R.id.scrollView);
        image=(RoundedImageView)v.findViewById(R.id.adam);
        profil_resmi = (RoundedImageView)v.findViewById(R.id.imageView15);
        enson=(LinearLayout)v.findViewById(R.id.enson);

        // Analytics errors are swallowed so a tracker failure cannot stop the view from being
        // built.
        try {
            GoogleAnalytics gAnalytics = GoogleAnalytics.getInstance(getActivity());
            t = gAnalytics.newTracker(getString(R.string.analytics));
            t.setScreenName("Gönderilerim"); // Name of the screen being tracked
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }catch(Exception e){}

        // Gap of 15 pixels between rows.
        list_gecmis_kargolar.setDividerHeight(15);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted to the view's message queue, so these settings apply after onCreateView returns;
        // size 0 is SwipeRefreshLayout.LARGE.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setDistanceToTriggerSync(100);
                swipeRefreshLayout.setSize(0);
                swipeRefreshLayout.setColorSchemeResources(R.color.blue);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // A downward drag starts a refresh only at scroll position 0; anywhere lower the gesture
        // just scrolls the list back up.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged () {

                if (scrollView.getScrollY() == 0)
                    swipeRefreshLayout.setEnabled(true);
                else
                    swipeRefreshLayout.setEnabled(false);

            }
        });

        // onCreateView runs on the UI thread, so runOnUiThread executes this block at once, before
        // the request below starts.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // decodeFile returns null for a missing or unreadable file, which leads to the
                // default round avatar drawable.
                Bitmap bitmap= BitmapFactory.decodeFile(publicMethods.kullanıcı_resim);
                if(bitmap!=null) {

                    // Forced to 300x300 with no filtering, whatever the source aspect ratio.
                    Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, 300, 300, false);
                    if (publicMethods.resim_yatık_mı) {

                        // ORIENTATION_ROTATE_270 turns the picture by -90 degrees; any other exif
                        // value, such as ORIENTATION_ROTATE_90, turns it by 90.
                        if (publicMethods.exif!=ExifInterface.ORIENTATION_ROTATE_270) {
                            Matrix m = new Matrix();
                            m.postRotate(90);
                            Bitmap rotated = Bitmap.createBitmap(bitmapResized, 0, 0, bitmapResized.getWidth(), bitmapResized.getHeight(), m, true);
                            profil_resmi.setImageBitmap(rotated);
                        }
                        else {

                            Matrix m = new Matrix();
                            m.postRotate(-90);
                            Bitmap rotated = Bitmap.createBitmap(bitmapResized, 0, 0, bitmapResized.getWidth(), bitmapResized.getHeight(), m, true);
                            profil_resmi.setImageBitmap(rotated);
                        }
                    }
                    else
                        profil_resmi.setImageBitmap(bitmapResized);
                }
                else
                    profil_resmi.setImageResource(R.drawable.adam_yuvarlak);
            }
        });

        gecmis_gonderi_listesi = new JSONArray() ;

        pDialog.setCancelable(false);
        // Stays visible until onResult dismisses it.
        pDialog.show();

        String url = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=GGL&intmusno="+publicMethods.kullanıcı_id ;
        String simdikiurl= publicMethods.url + "/HttpServisleritest/Default.aspx?token=YOUR_API_TOKEN&format=json&service=GGL&intmusno="+publicMethods.kullanıcı_id ;
        // The constructor starts the AsyncTask at once, but onPostExecute runs on this UI thread,
        // so assigning the callback on the next line still happens before any result arrives.
        GetInformation getInfo = new GetInformation(getActivity() , publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=GGL&intmusno="+publicMethods.kullanıcı_id ,1);
        String simdikiurl2 = publicMethods.url + "token=YOUR_API_TOKEN&format=json&service=GGL&intmusno="+publicMethods.kullanıcı_id ;
        getInfo.IServiceResult_i = this ;
        return v ;
    }

    /**
     * Handles the process code 1 response from both the first load and a refresh.
     */
    @Override
    public void onResult(final String json , int i) {

        // Connection-error sentinel: stop both indicators and ask the user to check connectivity.
        if(json.equals("bağlantı_hatası")){

            swipeRefreshLayout.setRefreshing(false);
            pDialog.dismiss();
            publicMethods.showMessageBox(getActivity(),"Bağlantı başarısız oldu. Lütfen cihazınızın internet bağlantısını kontrol ediniz."); ;

        }else{
            try{
                // An empty body counts as an error.
                if( json.equals("") || json.equals(null) ) {
                    pDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    // some error
                    publicMethods.showMessageBox(getActivity(),"Gönderileriniz listelenirken bir hata oluştu. Lütfen tekrar deneyiniz."); ;

                } else {
                    // Code 1 is the only process code this fragment requests.
                    if(i==1){
                        // The body must be an array whose first object holds the keys, e.g.
                        // [{"durumKodu":"","GONDERI_IHBAR_LISTESI":[...]}]; an empty array makes
                        // getJSONObject(0) throw, which ends in the catch below.
                        JSONArray jsonArray = new JSONArray(json) ;
                        JSONObject jsonObject = jsonArray.getJSONObject(0) ;
                        JSONArray arac = new JSONArray() ;
                        JSONArray ihbar = new JSONArray();
                        if( jsonObject.has("GGL") )
                            arac = jsonObject.getJSONArray("GGL")  ;
                        // optJSONArray yields null when the value exists but is not an array.
                        if(jsonObject.has("GONDERI_IHBAR_LISTESI"))
                            ihbar=jsonObject.optJSONArray("GONDERI_IHBAR_LISTESI");


                        String durum_kodu = jsonObject.optString("durumKodu") ;
                        // Status 710 shows the "nothing found" text instead of a list.
                        if(durum_kodu.equals("710")){
                            // daha yeni bir gönderiniz yok
                            pDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            gecmis_bulunamadı.setVisibility(View.VISIBLE);
                        }else {
                            // optString returns "" for a missing key, so the list is bound only
                            // when durumKodu is absent or empty; any other code just stops the
                            // indicators and leaves the list unchanged.
                            if (durum_kodu.equals(null) || durum_kodu.equals("")) {
                                AdapterGecmisKargolar a_list_gecmis_kargolar = new AdapterGecmisKargolar(getActivity(), ihbar);
                                list_gecmis_kargolar.setAdapter(a_list_gecmis_kargolar);
                                // Inside a ScrollView the ListView would not size itself, so its
                                // height is set from its rows so that every row shows.
                                Utils.setListViewHeightBasedOnChildren(list_gecmis_kargolar);
                                // Revealed only once a list has been bound.
                                enson.setVisibility(View.VISIBLE);
                            }
                            pDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    }

                }
            }catch (Exception e){
                // Any parse or view error is handled the same way as an empty body.
                pDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                publicMethods.showMessageBox(getActivity(),"Gönderileriniz listelenirken bir hata oluştu. Lütfen tekrar deneyiniz."); ;
            }

        }

    }

    /**
     * The pull gesture re-sends the same request with code 1, and the spinner stays on until
     * onResult turns it off.
     */
    @Override
    public void onRefresh() {

        swipeRefreshLayout.setRefreshing(true);
        String url = publicMethods.url + "/HttpServisleritest/Default.aspx?token=YOUR_API_TOKEN&format=json&service=GGL&intmusno="+publicMethods.kullanıcı_id;
        GetInformation gi = new GetInformation(getActivity() , publicMethods.url +"token=YOUR_API_TOKEN&format=json&service=GGL&intmusno="+publicMethods.kullanıcı_id ,1);
        gi.IServiceResult_i = this ;

    }
}
