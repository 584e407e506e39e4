/*
 * Shows a courier-call form split into four collapsible sections, each switched between VISIBLE
 * and GONE by its own header button, plus a date field filled from a DatePickerDialog. The shared
 * myCalendar holds the chosen date. The dialog opens on its current value, and the listener writes
 * the picked year, month and day back into it before formatting the label, so reopening the dialog
 * starts from the last choice. The back button finishes the activity.
 */
package com.dorlazo.mngsmartapp.kuryeCagir;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Kurye_Cagir_Activity extends Activity {
    /**
     * Each LinearLayout is a section body paired in onCreate with one header Button:
     * kisi_bilgileri with gönderici_bilgileri, kargo_bilgileri with gönderi_bilgileri,
     * adress_bilgileri with adres_bilgileri, and ek_hizmetler_layout with ek_hizmetler.
     */
    LinearLayout kisi_bilgileri,kargo_bilgileri,adress_bilgileri,ad_soyad,ek_hizmetler_layout;
    Button gönderici_bilgileri,gönderi_bilgileri,adres_bilgileri,ek_hizmetler,btn_hesaplama,btn_geri;
    Animation animation_up,animmation_down;
    TextView edt_takvim,txt_ne_zaman;
    /**
     * Starts at the current date and time. The picker overwrites only year, month and day, so the
     * time-of-day fields keep their creation values.
     */
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear is zero-based, like Calendar.MONTH, so it is stored without adjustment;
            // the third month arrives as 2.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

        // The pattern zero-pads day and month, so day 5 of month index 2 prints as "05-03-"
        // followed by the four-digit year. Locale.US keeps the digits ASCII whatever the device
        // locale is.
        private void updateLabel() {
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            edt_takvim.setText(sdf.format(myCalendar.getTime()));
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kurye_gonder_bilgiler);

        // Each cast must match the widget type declared for that id in the layout, or this line
        // throws ClassCastException.
        gönderici_bilgileri = (Button)findViewById(R.id.gonderici_bilgileri);
        gönderi_bilgileri = (Button)findViewById(R.id.gonderi_bilgileri);
        kargo_bilgileri  = (LinearLayout)findViewById(R.id.kargo_bilgileri);
        ad_soyad = (LinearLayout)findViewById(R.id.ad_soyad);
        adres_bilgileri = (Button)findViewById(R.id.adres_bilgileri);
        adress_bilgileri = (LinearLayout)findViewById(R.id.adress_bilgileri);
        ek_hizmetler_layout = (LinearLayout)findViewById(R.id.ek_hizmetler_layout);
        ek_hizmetler = (Button)findViewById(R.id.ek_hizmetler);
        btn_hesaplama = (Button)findViewById(R.id.btn_hesaplama);
        btn_geri = (Button)findViewById(R.id.btn_geri);
        kisi_bilgileri = (LinearLayout)findViewById(R.id.kisi_bilgileri);
        edt_takvim = (TextView)findViewById(R.id.edit_takvim);
        txt_ne_zaman = (TextView)findViewById(R.id.txt_ne_zaman);

        gönderici_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible section is hidden, and a section in any other state, GONE or
                // INVISIBLE, is made visible.
                if(kisi_bilgileri.getVisibility()==View.VISIBLE){
                    kisi_bilgileri.setVisibility(View.GONE);
                    kisi_bilgileri.setAnimation(animation_up);
                }else{
                    kisi_bilgileri.setVisibility(View.VISIBLE);
                    kisi_bilgileri.setAnimation(animmation_down);
                }

            }
        });

        gönderi_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(kargo_bilgileri.getVisibility()==View.VISIBLE){
                    kargo_bilgileri.setVisibility(View.GONE);
                    kargo_bilgileri.setAnimation(animation_up);
                }else{
                    kargo_bilgileri.setAnimation(animmation_down);
                    kargo_bilgileri.setVisibility(View.VISIBLE);
                }
            }
        });

        adres_bilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first two toggles, this one acts only on VISIBLE or GONE, so a click
                // leaves an INVISIBLE section unchanged.
                if(adress_bilgileri.getVisibility()== View.VISIBLE) {
                    adress_bilgileri.setVisibility(View.GONE);
                    adress_bilgileri.setAnimation(animation_up);
                }else if(adress_bilgileri.getVisibility()==View.GONE) {
                    adress_bilgileri.setVisibility(View.VISIBLE);
                    adress_bilgileri.setAnimation(animmation_down);
                }
            }
        });

        ek_hizmetler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ek_hizmetler_layout.getVisibility()==View.VISIBLE) {
                    ek_hizmetler_layout.setVisibility(View.GONE);
                    ek_hizmetler_layout.setAnimation(animation_up);
                }else if(ek_hizmetler_layout.getVisibility()==View.GONE){
                    ek_hizmetler_layout.setVisibility(View.VISIBLE);
                    ek_hizmetler_layout.setAnimation(animmation_down);
                }
            }
        });

        btn_hesaplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btn_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_ne_zaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The focused view is read before the dialog is shown and takes focus, because its
                // window token is what hideSoftInputFromWindow needs.
                View view = Kurye_Cagir_Activity.this.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // no focused view means there is no keyboard to hide
                if (view != null) {
                    if (imm.isAcceptingText()){
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }else {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }
                }
                // The dialog opens on the date last stored in myCalendar. The picked date comes
                // back through the shared date listener, not as a return value.
                new DatePickerDialog(Kurye_Cagir_Activity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
    }

}
