/*
 * Fragment whose three buttons share one click listener that opens the address in the clicked
 * button's tag.
 */
package com.dorlazo.mngsmartapp.sosyalMedya;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlazo.mngsmartapp.R;

/**
 * Sosyal medya sayfalarımız; her düğmenin tag'indeki adres tarayıcıda açılır. Başlığı MainActivity koyar.
 */
public class SosyalMedyaFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sosyal_medya, container, false);

        View.OnClickListener sayfayiAc = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be a String URI set on the button in the layout; the cast and parse
                // depend on it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) view.getTag())));
            }
        };
        // Each id in this array must exist in fragment_sosyal_medya, since findViewById's result
        // is used directly.
        for (int id : new int[]{R.id.btn_sosyal_ag, R.id.btn_fotograf, R.id.btn_video}) {
            v.findViewById(id).setOnClickListener(sayfayiAc);
        }
        return v;
    }
}
