/*
 * Modal dialog shown during a pull-to-refresh; its layout is set in onCreate, so inflation happens
 * when the dialog is first created or shown, not in the constructor.
 */
package com.dorlazo.mngsmartapp.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dorlazo.mngsmartapp.R;

/**
 * Aşağı çekip yenilerken gösterilen "Yenileniyor" penceresi; içerik onCreate'te verilir.
 */
public class Dialog_Refresh extends Dialog {

    public Dialog_Refresh(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refresh);
    }
}
