package com.dorlazo.mngsmartapp.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dorlazo.mngsmartapp.R;

/**
 * "Lütfen bekleyiniz" dönen çubuğu. Çağıranlar kurucudan sonra requestWindowFeature çağırdığı için
 * içerik onCreate'te verilir.
 */
public class MaterialProgres extends Dialog {

    public MaterialProgres(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView. onCreate runs after the callers'
        // request, so setting the content here keeps that order.
        setContentView(R.layout.dialog_material_progres);
    }
}
