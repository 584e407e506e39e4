/*
 * List adapter over a JSON array of campaigns that shows each entry's name and description in a
 * row.
 */
package com.dorlazo.mngsmartapp.kampanyalar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Güncel kampanyalar listesi: her satırda CampaignName ve CampaignDescription.
 */
public class AdapterKampanyalar extends BaseAdapter {

    Activity activity;
    JSONArray kampanyalar;

    public AdapterKampanyalar(Activity activity, JSONArray kampanyalar) {
        this.activity = activity;
        this.kampanyalar = kampanyalar;
    }

    @Override
    public int getCount() {
        // The row count follows the array length at call time, so the list reflects the array as
        // it is when the list asks.
        return kampanyalar.length();
    }

    @Override
    public Object getItem(int position) {
        // optJSONObject returns null for entries that are not objects and for positions out of
        // range.
        return kampanyalar.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the array changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its two texts are overwritten below.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.adapter_kampanyalar, parent, false);
        JSONObject kampanya = kampanyalar.optJSONObject(position);
        ((TextView) convertView.findViewById(R.id.kampanya_baslik)).setText(kampanya.optString("CampaignName"));
        ((TextView) convertView.findViewById(R.id.kampanya_ozet)).setText(kampanya.optString("CampaignDescription"));
        return convertView;
    }
}
