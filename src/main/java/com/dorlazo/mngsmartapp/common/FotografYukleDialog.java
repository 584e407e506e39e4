/*
 * Dialog offering two photo choices and a cancel button. Tapping fotograf_cek calls
 * delegat.Sonuc(false) and tapping fotograf_yukle calls delegat.Sonuc(true); either way the dialog
 * is then dismissed.
 */
package com.dorlazo.mngsmartapp.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gc.materialdesign.views.ButtonFlat;
import com.dorlazo.mngsmartapp.R;

public class FotografYukleDialog extends AlertDialog {
    ButtonFlat kapat;
    LinearLayout fotograf_cek;
    LinearLayout fotograf_yukle;

    /**
     * Must be set before the user taps either photo row, because both listeners call it with no
     * null check.
     */
    public InterfaceFotograf delegat = null;

    public FotografYukleDialog(Activity context){
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogfotografyukle);
        kapat=(ButtonFlat)findViewById(R.id.kapat);
        fotograf_cek = (LinearLayout) findViewById(R.id.fotograf_cek);
        fotograf_yukle = (LinearLayout) findViewById(R.id.fotograf_yukle);

        // Cancel only dismisses the dialog; delegat is not called, so the caller gets no result.
        kapat.setRippleSpeed(40);
        kapat.setText("Vazgeç");

        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        fotograf_cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Kameradan çekilecek fotoğraf
                delegat.Sonuc(false);
                dismiss();
            }
        });

        fotograf_yukle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Yüklenen fotoğraf...
                delegat.Sonuc(true);
                dismiss();
            }
        });
    }
}
