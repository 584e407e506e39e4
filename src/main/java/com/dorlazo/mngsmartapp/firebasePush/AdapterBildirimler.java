/*
 * List adapter for saved notifications that keeps the first notification apart from its rows. The
 * constructor takes element 0 of the given list as ilkEleman and shows only the rest. The hosting
 * screen shows ilkEleman in a list header through OnDataChangeListener. Each row's delete icon
 * asks for confirmation. BildirimSil then removes the row and saves the full list, with ilkEleman
 * back at the front, as JSON under "bildirimlerListesi" in the default SharedPreferences.
 */
package com.dorlazo.mngsmartapp.firebasePush;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlazo.mngsmartapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AdapterBildirimler extends BaseAdapter {

    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    Context context;
    ArrayList<Bildirim> bildirimListesi;
    OnDataChangeListener mOnDataChangeListener;
    Bildirim ilkEleman;

    public interface OnDataChangeListener
    {
         void onDataChanged(Bildirim yeni_ilk_eleman);
    }//Interface kapanış

    /**
     * The list must be non-empty, or get(0) throws. The caller's list object itself is shortened
     * and kept, so [A,B,C] leaves ilkEleman A and both adapter and caller holding [B,C].
     */
    public AdapterBildirimler(Context context, ArrayList<Bildirim> bildirimListesi) {
        this.context = context;
        ilkEleman = bildirimListesi.get(0);
        bildirimListesi.remove(0);
        this.bildirimListesi = bildirimListesi;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }


    /**
     * Must be called before the first getView inflates a row, because
     * ElemanSayisinaGoreAdapterAyarla calls the listener without a null check.
     */
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener)
    {
        mOnDataChangeListener = onDataChangeListener;
    }
    @Override
    public int getCount() {
        return bildirimListesi.size();
    }

    @Override
    public Object getItem(int position) {
        return bildirimListesi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Bildirim bildirim = bildirimListesi.get(position);
        // The header callback fires only when a new row view is inflated, not when a recycled view
        // is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_bildirimler, null);
            ElemanSayisinaGoreAdapterAyarla();
        }

        final TextView lblMesaj = (TextView) convertView.findViewById(R.id.lblMesaj);

        final TextView lblTarih = (TextView) convertView.findViewById(R.id.lblTarih);

        lblMesaj.setText(bildirim.getMesaj());
        lblTarih.setText(bildirim.getBildirimTarihi());
        ImageView imgInfo = (ImageView) convertView.findViewById(R.id.imgInfo);

        ImageView imgSil = (ImageView) convertView.findViewById(R.id.imgSil);
        // The listener is rebound on every getView, capturing this call's position and bildirim. A
        // recycled view therefore deletes the row it is currently showing.
        imgSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                // Set other dialog properties
                builder.setTitle("Silme Onayı");
                builder.setMessage(bildirim.getBildirimTarihi() + " tarihli bildirimin silme işlemini onaylıyor musunuz?");

                builder.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BildirimSil(position);
                    }
                });

                builder.setNegativeButton("Vazgeç",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.show();
            }
        });

        return convertView;
    }

    /**
     * Always forwards the same ilkEleman; deleting rows never changes which notification the
     * header shows.
     */
    private void ElemanSayisinaGoreAdapterAyarla() {

        mOnDataChangeListener.onDataChanged(ilkEleman);
    }

    public void BildirimSil(int position)
    {
        // Removal is by object. Bildirim doesn't override equals, so this removes that exact
        // instance.
        bildirimListesi.remove(bildirimListesi.get(position));
        notifyDataSetChanged();

        // ilkEleman is inserted briefly so that the saved JSON holds the full list in its original
        // order, then removed again so it doesn't become a row. For example, stored [A,B,C] with
        // row B deleted leaves rows [C] and saves [A,C].
        bildirimListesi.add(0, ilkEleman);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Bildirim>>(){}.getType();
        String json = gson.toJson(bildirimListesi, type);
        bildirimListesi.remove(0);
        editor.putString("bildirimlerListesi", json);
        // commit writes synchronously, so a reload right after sees the new list.
        editor.commit();

        ElemanSayisinaGoreAdapterAyarla();
    }
}
