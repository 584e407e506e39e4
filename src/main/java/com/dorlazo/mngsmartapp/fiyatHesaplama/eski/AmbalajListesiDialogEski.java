/*
 * Shows the branch's packages in a list built by AmbalajListesiAdapterEski and returns the chosen
 * counts to the caller. onCreate picks the adapter form from duzenleme_islemi_mi and passes
 * earlier selections only when editing. The select button walks the package array alongside the
 * list's row views and reads each row's picker. It checks each count against remaining stock and
 * hands the resulting array to delegate before closing. The close button only dismisses.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.eski;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.gc.materialdesign.views.ButtonFlat;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSecimi;
import com.dorlazo.mngsmartapp.common.Utils;
import com.dorlazo.mngsmartapp.common.publicMethods;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ambalaj listesi dialogudur. Şube ambalajları burada listelenir
 */
public class AmbalajListesiDialogEski extends AlertDialog {

    Activity ac;
    ButtonFlat btn_kapat, btn_sec;
    JSONArray sube_ambalaj_listesi;
    ListView lst_ambalaj_listesi;
    String ekran_adi = "";
    /**
     * Receives the selection through AmbalajListesi; the caller must set it before the select
     * button is pressed.
     */
    public InterfaceAmbalajSecimi delegate = null;
    Boolean duzenleme_islemi_mi = false;
    /**
     * secili_ambalaj_listesi holds the previously selected packages and is passed to the adapter
     * as its selection list when editing.
     */
    JSONArray secili_ambalaj_listesi, sirali_ambalaj_listesi;
    String QT_DESI = "";
    String desi = "";

    /**
     * Leaves secili_ambalaj_listesi null, so in editing mode the adapter finds no earlier
     * selections to preset.
     */
    protected AmbalajListesiDialogEski(Activity ac, JSONArray sube_ambalaj_listesi, String ekran_adi, Boolean duzenleme_islemi_mi, String desi) {
        super(ac);
        this.sube_ambalaj_listesi = sube_ambalaj_listesi;
        this.ekran_adi = ekran_adi;
        this.duzenleme_islemi_mi = duzenleme_islemi_mi;
        this.desi = desi;
        this.ac = ac;

    }

    /**
     * Used when editing: secili_ambalaj_listesi carries earlier choices as objects with isim and
     * adet, matched by position against sube_ambalaj_listesi.
     */
    protected AmbalajListesiDialogEski(Activity ac, JSONArray secili_ambalaj_listesi, JSONArray sube_ambalaj_listesi, String ekran_adi, Boolean duzenleme_islemi_mi, String desi) {
        super(ac);
        this.ac = ac;
        this.secili_ambalaj_listesi = secili_ambalaj_listesi;
        this.sube_ambalaj_listesi = sube_ambalaj_listesi;
        this.ekran_adi = ekran_adi;
        this.duzenleme_islemi_mi = duzenleme_islemi_mi;
        this.desi = desi;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ambalaj_listesi);

        btn_kapat = (ButtonFlat) this.findViewById(R.id.kapat);
        btn_sec = (ButtonFlat) this.findViewById(R.id.btn_sec);

        lst_ambalaj_listesi = (android.widget.ListView) this.findViewById(R.id.lst_ambalaj_listesi);

        // Dialog içindeki alanların klavye alabilmesi için
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_RESIZE resizes the window when the soft keyboard opens instead of covering the
        // list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Both branches differ only in passing secili_ambalaj_listesi as the selection list, which
        // the adapter reads only in editing mode.
        if (!duzenleme_islemi_mi) {

            AmbalajListesiAdapterEski ambalajListesiAdapter = new AmbalajListesiAdapterEski(ac, sube_ambalaj_listesi, false);

            lst_ambalaj_listesi.setAdapter(ambalajListesiAdapter);
            Utils.setListViewHeightBasedOnChildren(lst_ambalaj_listesi);

        } else if (duzenleme_islemi_mi) {
            AmbalajListesiAdapterEski ambalajListesiAdapter = new AmbalajListesiAdapterEski(ac, sube_ambalaj_listesi, secili_ambalaj_listesi, true);
            lst_ambalaj_listesi.setAdapter(ambalajListesiAdapter);
            Utils.setListViewHeightBasedOnChildren(lst_ambalaj_listesi);
        }

        btn_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    JSONObject jsonObject;
                    View child;
                    JSONArray guncelle_sube_ambalaj_listesi = new JSONArray();

                    for (int i = 0; i < sube_ambalaj_listesi.length(); i++) {

                        jsonObject = sube_ambalaj_listesi.getJSONObject(i);

                        // getChildAt indexes the list's attached row views, not the data; a
                        // position with no attached row returns null, fails the instanceof check
                        // and is skipped, so its count is never read.
                        child = lst_ambalaj_listesi.getChildAt(i);

                        if (child instanceof ViewGroup) {
                            NumberPicker np = (NumberPicker) child.findViewById(R.id.numberPicker1);

                            // Rows whose picker stands at 0 are left out of the result.
                            String ambalaj_adeti = String.valueOf(np.getValue());
                            if (!ambalaj_adeti.equals("") && !ambalaj_adeti.equals("null") && !ambalaj_adeti.equals("0")) {
                                final JSONObject content = new JSONObject();

                                final String LU_KOLI_TIP = jsonObject.optString("LU_KOLI_TIP");
                                String ambalaj_ismi = jsonObject.optString("TIPI");
                                content.put("isim", ambalaj_ismi);
                                final String KALAN_STOK = jsonObject.optString("KALAN_STOK");
                                content.put("adet", ambalaj_adeti);
                                content.put("LU_KOLI_TIP", LU_KOLI_TIP);

                                // A count above remaining stock stops the whole selection: a
                                // message is shown and the method returns without calling delegate
                                // or dismissing. For example, a count of 5 with KALAN_STOK 3 is
                                // rejected. A non-numeric KALAN_STOK makes parseInt throw, which
                                // lands in the catch at the end.
                                if (Integer.parseInt(ambalaj_adeti) > Integer.parseInt(KALAN_STOK)) {
                                    publicMethods.showMessageBox(ac, ambalaj_ismi + " için lütfen stok sayısından küçük bir sayı giriniz.");
                                    return;
                                } else {
                                    // Putting at index i keeps each package at its list position,
                                    // and positions skipped before it are padded with nulls. For
                                    // example, picker counts 0, 0, 3 give an array of length 3
                                    // whose first two entries are null.
                                    guncelle_sube_ambalaj_listesi.put(i, content);

                                }

                            }

                        }

                    }

                    // Because of that padding, the length is zero only when no read row had a
                    // nonzero count.
                    if (guncelle_sube_ambalaj_listesi.length() == 0) {
                        publicMethods.showMessageBox(ac, "Lütfen önce ambalaj sayısı giriniz.");
                        return;
                    }


                    // The second argument passed to the delegate is always null here.
                    delegate.AmbalajListesi(guncelle_sube_ambalaj_listesi, null);
                    dismiss();

                } catch (Exception e) {
                    // Any failure in the loop, such as a bad JSON entry or an unparsable number,
                    // ends here and leaves the dialog open without notifying delegate.
                    publicMethods.showMessageBox(ac, "Seçtiğiniz ambalajlar listelenirken bir hata oluştu.Lütfen tekrar deneyiniz");

                }
            }
        });
    }
}
