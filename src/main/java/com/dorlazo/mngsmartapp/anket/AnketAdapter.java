/*
 * Binds survey questions to rows that each hold the question text and a four-choice radio group.
 * Each choice is written into the shared publicMethods.anketCevaplar map, keyed by question id,
 * with values "1" to "4". The same map is read back on every bind to restore a row's choice, and
 * AnketFragment reads it to build the submitted answer string.
 */
package com.dorlazo.mngsmartapp.anket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.publicMethods;

import java.util.ArrayList;

public class AnketAdapter extends RecyclerView.Adapter<AnketAdapter.AnketViewHolder> {


    /**
     * The list object the caller passes in, not a copy; AnketFragment passes the list stored in
     * publicMethods.anketSorular, so totals it writes later land in these same objects.
     */
    ArrayList<Anket> anketSorulari;
    Activity activity;

    AnketAdapter(Activity activity1, ArrayList<Anket> sorularlist) {
        anketSorulari = sorularlist;
        activity = activity1;
    }

    /**
     * Looks up the row's views once, so binds only set text and the checked state.
     */
    public class AnketViewHolder extends RecyclerView.ViewHolder {
        TextView soruTxt;
        RadioButton kotu_btn, orta_btn, iyi_btn, cokiyi_btn;
        RadioGroup radio_group;

        public AnketViewHolder(View itemView) {
            super(itemView);
            soruTxt = (TextView) itemView.findViewById(R.id.soruTxt);

            kotu_btn = (RadioButton) itemView.findViewById(R.id.kotu_btn);
            orta_btn = (RadioButton) itemView.findViewById(R.id.orta_btn);
            iyi_btn = (RadioButton) itemView.findViewById(R.id.iyi_btn);
            cokiyi_btn = (RadioButton) itemView.findViewById(R.id.cokiyi_btn);
            radio_group = (RadioGroup) itemView.findViewById(R.id.radio_group);


        }
    }

    @Override
    public AnketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.anket_item_layout, parent, false);

        AnketViewHolder holder = new AnketViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(final AnketViewHolder holder, final int position) {
        // Text comes from the question at this position; the row count comes from the same list in
        // getItemCount.
        holder.soruTxt.setText(anketSorulari.get(position).getSoru());

        // A new listener is set on every bind, so a recycled row records answers for the position
        // it now shows. The old one is taken off first, and the row shows the choice stored for
        // this question, or none.
        holder.radio_group.setOnCheckedChangeListener(null);
        // A stored value selects a button by its position in the array: "1" checks kotu_btn at
        // index 0 and "4" checks cokiyi_btn at index 3.
        String secilen = publicMethods.anketCevaplar.get(anketSorulari.get(position).getSoruId());
        if (secilen == null) holder.radio_group.clearCheck();
        else holder.radio_group.check(new int[]{R.id.kotu_btn, R.id.orta_btn, R.id.iyi_btn, R.id.cokiyi_btn}[Integer.parseInt(secilen) - 1]);
        holder.radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id outside the four buttons matches no case, so nothing is stored.
                switch (checkedId) {
                    case R.id.kotu_btn:
                        // put replaces any earlier choice for this question id, so the map keeps
                        // one answer per question.
                        publicMethods.anketCevaplar.put(anketSorulari.get(position).getSoruId(), "1");
                        break;
                    case R.id.orta_btn:
                        publicMethods.anketCevaplar.put(anketSorulari.get(position).getSoruId(), "2");
                        break;
                    case R.id.iyi_btn:
                        publicMethods.anketCevaplar.put(anketSorulari.get(position).getSoruId(), "3");
                        break;
                    case R.id.cokiyi_btn:
                        publicMethods.anketCevaplar.put(anketSorulari.get(position).getSoruId(), "4");
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return anketSorulari.size();
    }
}
