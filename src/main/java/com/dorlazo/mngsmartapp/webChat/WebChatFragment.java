/*
 * Hosts a JavaScript-enabled WebView for the live help chat, records a screen view named CANLI
 * YARDIM with Google Analytics, and covers loading with a progress dialog. The chat URL comes from
 * publicMethods.webChatURL and is extended with the user's id and web password when publicMethods
 * reports a login. The dialog is shown right after loadUrl and dismissed by the WebViewClient when
 * the page finishes or fails.
 */
package com.dorlazo.mngsmartapp.webChat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;

public class WebChatFragment extends Fragment {

    MaterialProgres progress;
    Tracker t;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webchat, container, false);
        progress = new MaterialProgres(getActivity());
        // Not cancellable, so the dialog stays until onPageFinished or onReceivedError dismisses
        // it; the transparent window background leaves only the dialog's content visible.
        progress.setCancelable(false);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        //Trackin için
        try {
            // Obtain a Tracker instance.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
            String devkey = getString(R.string.analytics);
            t = analytics.newTracker(devkey);
            t.setScreenName("CANLI YARDIM");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
        }

        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        String gidilecekURL;

        gidilecekURL = publicMethods.webChatURL;

        if (publicMethods.kullanıcı_login_oldu_Mu) {
            // Credentials are appended directly to the base URL, so webChatURL must already end
            // where the id parameter can follow; Uri.encode escapes the password, turning a space
            // into %20.
            gidilecekURL += "id=" + publicMethods.kullanıcı_id + "-sfr=" + Uri.encode(publicMethods.kullanıcı_websifre);
        }

        webView.loadUrl(gidilecekURL);
        progress.show();
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                progress.dismiss();
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progress.dismiss();
            }

        });

        return rootView;
    }

}
