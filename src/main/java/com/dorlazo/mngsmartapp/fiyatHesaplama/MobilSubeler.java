/*
 * Shows a remote web page inside a WebView with JavaScript enabled. A non-cancelable progress
 * dialog covers the load and is dismissed when the page finishes or fails. A back button closes
 * the activity, and a screen view is sent to Google Analytics on creation.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gc.materialdesign.views.ButtonIcon;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MaterialProgres;

public class MobilSubeler extends Activity {


    ButtonIcon icon_buton_geri;
    WebView web_mobil_subeler;

    //Progress
    MaterialProgres progress;

    //Google Analytics takibi
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobil_subeler);

        //Progressin initiliaze edilmesi
        progress = new MaterialProgres(MobilSubeler.this);
        // The user cannot dismiss the dialog with a back press or an outside touch; only the
        // WebViewClient callbacks below close it.
        progress.setCancelable(false);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the dialog's own content visible.
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /** INITIALIZE **/
        web_mobil_subeler = (WebView) findViewById(R.id.web_mobil_subeler);
        icon_buton_geri = (ButtonIcon) findViewById(R.id.geri);
        icon_buton_geri.setBackgroundColor(Color.parseColor("#ffffff"));

        //GoogleAnalytics
        try {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
            tracker.setScreenName("Yardım");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception err) {

        }

        icon_buton_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to whatever is below it in the back stack.
                finish();
            }
        });

        web_mobil_subeler.getSettings().setJavaScriptEnabled(true);
        web_mobil_subeler.loadUrl("https://service.acme.example/mobilweb/atdisialan_v2/index.html");
        progress.show();
        web_mobil_subeler.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Dismissing on error keeps the non-cancelable dialog from covering the screen
                // when the page cannot load.
                progress.dismiss();
            }
        });
    }
}
