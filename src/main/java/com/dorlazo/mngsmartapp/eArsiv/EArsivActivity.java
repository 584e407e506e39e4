/*
 * Shows an invoice in a WebView. It reads the invoice number from the launching intent's extras
 * and opens a progress dialog with no title and no way for the user to cancel it. It then hands
 * the WebView, the dialog and the number to EArsivUtil.builder, which starts the load and whose
 * callbacks dismiss the dialog. The top icon simply triggers the normal back navigation.
 */
package com.dorlazo.mngsmartapp.eArsiv;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.gc.materialdesign.views.ButtonIcon;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MaterialProgres;

public class EArsivActivity extends AppCompatActivity {
    private WebView eArsivWebView;
    private EArsivUtil eArsivUtil;
    private MaterialProgres materialProgres;
    private ButtonIcon icon_buton_geri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earsiv);
        Bundle bd = getIntent().getExtras();
        // Without extras, or without the number, the empty string goes into EArsivUtil.builder.
        String faturaNo = bd == null ? "" : bd.getString("faturaNo", "");

        eArsivWebView = (WebView) findViewById(R.id.activity_earsiv_web_view);
        materialProgres = new MaterialProgres(this);
        icon_buton_geri = (ButtonIcon) findViewById(R.id.geri);
        icon_buton_geri.setBackgroundColor(Color.parseColor("#ffffff"));


        //PROGRESSDİALOG
        materialProgres = new MaterialProgres(this);
        // The dialog is shown before builder runs so that it covers the whole asynchronous load.
        // Since it can't be cancelled, it stays up until one of builder's callbacks dismisses it.
        materialProgres.setCancelable(false);
        materialProgres.requestWindowFeature(Window.FEATURE_NO_TITLE);
        materialProgres.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//dialog'un gölgelik arka yeri şeffaf olsun
        materialProgres.show();
        //PROGRESSDİALOG

        eArsivUtil = new EArsivUtil();
        // This returns as soon as the load or download has been started. The WebView is filled
        // later from WebView and DownloadManager callbacks.
        eArsivUtil.builder(this, eArsivWebView, materialProgres, faturaNo);

        icon_buton_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }//onCreate





}
