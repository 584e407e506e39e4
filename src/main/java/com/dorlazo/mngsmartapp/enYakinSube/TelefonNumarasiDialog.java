/*
 * Dialog that shows a phone number with a call button and a cancel button. The constructor stores
 * the activity and the number, and onCreate fills the layout. The call button sends an ACTION_CALL
 * intent through the stored activity. On Android that intent dials immediately and needs the
 * CALL_PHONE permission.
 */
package com.dorlazo.mngsmartapp.enYakinSube;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MainActivity;

public class TelefonNumarasiDialog extends AlertDialog {

    Activity ac;
    TextView telefon;
    Button ara, iptal;
    String telefon_numarası;

    protected TelefonNumarasiDialog(MainActivity mainActivity, String telefon_numarası) {
        super(mainActivity);
        ac = mainActivity;
        this.telefon_numarası = telefon_numarası;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_telefon_numasi);
        telefon = (TextView) findViewById(R.id.telefonn);
        telefon.setText(telefon_numarası);

        ara = (Button) findViewById(R.id.ara);
        iptal = (Button) findViewById(R.id.iptal);

        ara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null number, tapping call does nothing and the dialog stays open.
                if (telefon_numarası != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telefon_numarası));
                    // The call is started from the stored activity rather than from the dialog's
                    // own context.
                    ac.startActivity(intent);
                    TelefonNumarasiDialog.this.dismiss();
                }
            }
        });


        iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelefonNumarasiDialog.this.dismiss();
            }
        });


    }//create
}
