/*
 * Full-screen dialog with an all-caps autocomplete box over a string list passed in by the caller.
 * Picking a suggestion sends the box text and the il_ilce tag back through delegate.processFinish
 * as a JSONObject, then cancels the dialog. The tag only chooses the hint and is returned
 * unchanged.
 */
package com.dorlazo.mngsmartapp.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dorlazo.mngsmartapp.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Search_Activity extends AlertDialog {

    Activity activity;
    ArrayList<String> GelenData;
    InstantAutoComplete autoCompleteText;
    ArrayAdapter<String> arrayAdapterIlceler;
    String il_ilce;

    /**
     * Must be set before a suggestion is picked, because onItemClick calls it with no null check.
     */
    public AscynResponse delegate=null;
    //this you will declare in your activity

    public Search_Activity(Activity activity,ArrayList<String> Data,String il_ilce) {
        super(activity);
        GelenData=Data;
        this.activity=activity;
        this.il_ilce = il_ilce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // Clearing these flags lets the dialog window take focus and show the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // setSoftInputMode replaces the whole mode, so this call overrides the previous one and
        // only ADJUST_RESIZE stays in effect.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        autoCompleteText = (InstantAutoComplete)findViewById(R.id.edt_il);
        InputFilter filter = new InputFilter.AllCaps();
        autoCompleteText.setFilters(new InputFilter[]{ filter });

        // Only these three tags get the "İL ARA" hint; any other value gets "İLÇE/SEMT ARA", and a
        // null il_ilce throws NullPointerException here.
        if(il_ilce.equals("il")  || il_ilce.equals("gonderici_il") || il_ilce.equals("alıcı_il"))  {
            autoCompleteText.setHint("İL ARA");
        }
        else {
            autoCompleteText.setHint("İLÇE/SEMT ARA");
        }

        arrayAdapterIlceler = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, GelenData);
        autoCompleteText.setAdapter(arrayAdapterIlceler);

        autoCompleteText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                JSONObject retval =new JSONObject();

                try {
                    // Gelen is the box text after the selection has filled it in, not the list
                    // entry at position.
                    retval.put("Gelen",autoCompleteText.getText().toString());
                    retval.put("il_ilce",il_ilce);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                delegate.processFinish(retval);
                // cancel rather than dismiss, so any cancel listener set on the dialog also runs.
                Search_Activity.this.cancel();
            }
        });

    }


}
