/*
 * Shows a remote web page inside the app: the fragment inflates a layout holding a WebView, turns
 * on JavaScript for it and loads a fixed page anchor, so all of the screen's content comes from
 * that page.
 */
package com.dorlazo.mngsmartapp.HizmetlerimizYeni;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorlazo.mngsmartapp.R;

public class hizmetlerimiz_Yeni extends Fragment {
    WebView wb;
   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState){
       View v= inflater.inflate(R.layout.activity_hizmetlerimiz__yeni,viewGroup,false);
       wb=(WebView)v.findViewById(R.id.webView);
       // JavaScript is off by default in a WebView, so it is turned on before the page loads.
       wb.getSettings().setJavaScriptEnabled(true);

       wb.loadUrl("https://www.dorlazo.com.tr/tr/#hizmetlerimiz2");

        return v;
    }
}
