/*
 * Campaign detail screen built from two intent extras: "kampanya_detay", a JSON object as text
 * that supplies the name, detail and end date, and "CampaignLink", which the button opens. If the
 * JSON cannot be parsed, the texts stay empty, but the link is still handled on its own.
 */
package com.dorlazo.mngsmartapp.kampanyalar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kampanya detayı: "kampanya_detay" (JSON metni) bilgilerini gösterir, düğme CampaignLink'i açar.
 */
public class KampanyalarDetay extends AppCompatActivity {

    TextView kampanya_baslik, kampanya_aciklama, kampanya_tarih;
    Button btn_kampanya_link;
    String CampaignLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kampanyalar_detay);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's back arrow closes this activity and returns to the screen that opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        kampanya_baslik = (TextView) findViewById(R.id.kampanya_baslik);
        kampanya_aciklama = (TextView) findViewById(R.id.kampanya_aciklama);
        kampanya_tarih = (TextView) findViewById(R.id.kampanya_tarih);
        btn_kampanya_link = (Button) findViewById(R.id.btn_kampanya_link);

        try {
            // The extra must be a JSON object string; a parse failure is caught below and leaves
            // the three texts unset.
            JSONObject kampanya = new JSONObject(getIntent().getStringExtra("kampanya_detay"));
            kampanya_baslik.setText(kampanya.optString("CampaignName"));
            kampanya_aciklama.setText(kampanya.optString("CampaignDetail"));
            // The end date is shown exactly as it arrives, after the "Son gün: " prefix.
            kampanya_tarih.setText("Son gün: " + kampanya.optString("EndDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CampaignLink = getIntent().getStringExtra("CampaignLink");
        // A missing or empty link hides the button, so the click handler below cannot be reached.
        if (TextUtils.isEmpty(CampaignLink))
            btn_kampanya_link.setVisibility(View.GONE);
        // The handler reads CampaignLink when clicked, so it always opens the value stored in
        // onCreate.
        btn_kampanya_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW hands the URI to whatever app the system resolves for it, usually a
                // browser for web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CampaignLink)));
            }
        });
    }
}
