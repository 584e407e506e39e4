/*
 * Lets the user pick packaging items grouped under headings and keeps the picks in shared static
 * state on publicMethods. Headings from publicMethods.ambalajBaslik fill a spinner; choosing one
 * filters publicMethods.ambalajData into basligaGorePaketler and shows it in the recycler view.
 * Before the list is swapped for another heading, and again on save, the checkboxes of the
 * attached rows are read back into publicMethods.secilenler (heading position to row indices) and
 * publicMethods.geciciSecilenler (one JSON entry per picked item). A copy of both taken in
 * onCreate is written back by the close button, which undoes this session's edits, and delegate is
 * told which button ended the dialog.
 */
package com.dorlazo.mngsmartapp.fiyatHesaplama.ambalaj;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.InterfaceAmbalajSec;
import com.dorlazo.mngsmartapp.common.publicMethods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmbalajListesiDialog extends AlertDialog {
    Activity activity;
    /**
     * key holds the heading text now on screen; boyutlariGoster matches packages against it, so it
     * must be set before that call.
     */
    String ekran_adi = "", key;
    RecyclerView ambalaj_boyut_recyclerview;
    Button btn_kaydet, btn_kapat;
    /**
     * Must be assigned before either button is pressed, because both click handlers call it
     * without a null check.
     */
    public InterfaceAmbalajSec delegate = null;
    Spinner ambalaj_baslik_spinner;
    String desi = "";
    /**
     * Packages of the current heading in display order; index i here is row i of the recycler view
     * and is the value kept in the secilenler lists.
     */
    JSONArray basligaGorePaketler = new JSONArray();
    /**
     * Heading whose rows are on screen; it stays null until the first spinner callback, and that
     * null is how the first selection skips the read-back step.
     */
    Integer baslikPosition;
    ArrayList<String> basliklar, aciklamalar;
    TextView ambalaj_baslik, ambalaj_detay;
    /**
     * Row indices found checked during one read-back; they are stored under a heading position
     * only when the list is non-empty.
     */
    ArrayList<Integer> checkPostion;
    ImageView paketTipiImage;
    /**
     * Last position the spinner reported; the save button stores the rows it reads under this key.
     */
    int sonPosition;

    /**
     * Copies of the shared selections taken in onCreate for the close button to put back. Each map
     * value is a new ArrayList, so later edits to the shared lists don't reach the copy, while the
     * list below holds the same JSONObject instances.
     */
    public HashMap<Integer, ArrayList<Integer>> secilenlerControl = new HashMap<Integer, ArrayList<Integer>>();
    public ArrayList<JSONObject> geciciSecilenlerControl = new ArrayList<JSONObject>();
    Integer geciciBaslikPosition;

    public AmbalajListesiDialog(final Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yeni_ambalaj_listesi);

        // The copy is taken only when a selection exists; otherwise both copies stay empty, and
        // closing then replaces the shared collections with these empty ones.
        if (publicMethods.secilenler.size() > 0) {
            for (int i = 0; i < publicMethods.geciciSecilenler.size(); i++) {
                geciciSecilenlerControl.add(publicMethods.geciciSecilenler.get(i));
            }
            for (Integer key: publicMethods.secilenler.keySet()){
                ArrayList<Integer> secilenListesi=new ArrayList<Integer>();
                for (int i = 0; i < publicMethods.secilenler.get(key).size(); i++) {
                    secilenListesi.add(publicMethods.secilenler.get(key).get(i));
                }
                secilenlerControl.put(key,secilenListesi);
            }
        }
        ambalaj_boyut_recyclerview = findViewById(R.id.ambalaj_boyut_recyclerview);
        ambalaj_boyut_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        ambalaj_boyut_recyclerview.setHasFixedSize(true);
        btn_kapat = findViewById(R.id.btn_kapat);
        btn_kaydet = findViewById(R.id.btn_kaydet);
        ambalaj_baslik_spinner = findViewById(R.id.ambalaj_baslik_spinner);
        ambalaj_baslik = findViewById(R.id.ambalaj_baslik);
        paketTipiImage = findViewById(R.id.paketTipiImage);
        ambalaj_detay = findViewById(R.id.ambalaj_detay);

        // Clearing these flags lets input fields in the content layout raise the soft keyboard,
        // and ADJUST_RESIZE shrinks the window to make room for it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        basliklar = new ArrayList<>();
        aciklamalar = new ArrayList<>();

        try {
            // Each heading record supplies the spinner text (SECENEKLER) and the description
            // (ACIKLAMA), kept in two parallel lists indexed by spinner position. A parse error is
            // only printed, so the lists keep whatever was read before it.
            JSONArray baslikBilgileri = new JSONArray(publicMethods.ambalajBaslik);

            for (int i = 0; i < baslikBilgileri.length(); i++) {
                JSONObject baslikBilgisi = baslikBilgileri.getJSONObject(i);
                basliklar.add(baslikBilgisi.getString("SECENEKLER"));
                aciklamalar.add(baslikBilgisi.getString("ACIKLAMA"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PaketBaslikAdapter PAdapter = new PaketBaslikAdapter(activity, basliklar);
        ambalaj_baslik_spinner.setAdapter(PAdapter);
        ambalaj_baslik_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                // Recorded before anything else, so it holds the new position even if the
                // read-back below fails.
                sonPosition = position;
                // Only a move from one heading to another reads rows back; the first callback and
                // a reselect of the same heading just record the position.
                if (baslikPosition != null) {
                    if (baslikPosition != position) {
                        try {
                            checkPostion = new ArrayList<>();
                            JSONObject jsonBilgiler = new JSONObject();
                            // Reads back the rows of the heading still on screen (baslikPosition)
                            // before its list is replaced. Each row's entry is rebuilt from its
                            // package record with the same keys in the same order as on save, so
                            // the toString comparisons below can match entries made earlier.
                            for (int i = 0; i < basligaGorePaketler.length(); i++) {
                                jsonBilgiler = basligaGorePaketler.getJSONObject(i);
                                JSONObject secilenAmbalaj = new JSONObject();

                                String sqKoliTipiNo = jsonBilgiler.optString("SQ_KOLI_TIPI_NO");
                                String isim = jsonBilgiler.optString("SECENEKLER");
                                secilenAmbalaj.put("boyut", jsonBilgiler.optString("OLCU_GRUP"));
                                secilenAmbalaj.put("olcu", jsonBilgiler.optString("OLCU"));
                                secilenAmbalaj.put("isim", isim);
                                // adet is always "1" in entries built here, so a match requires
                                // that value too.
                                secilenAmbalaj.put("adet", "1");
                                secilenAmbalaj.put("SQ_KOLI_TIP", sqKoliTipiNo);
                                secilenAmbalaj.put("KALAN_STOK", jsonBilgiler.optString("KALAN_STOK"));

                                // findViewByPosition returns row i's view only while it is
                                // attached; a row scrolled off screen yields null and keeps the
                                // selection stored for it.
                                View satir = ambalaj_boyut_recyclerview.getLayoutManager().findViewByPosition(i);
                                if (satir instanceof ViewGroup) {
                                    CheckBox check = (CheckBox) satir.findViewById(R.id.check_onay);
                                    TextView stokBilgisi = satir.findViewById(R.id.paket_stok_bilgisi);
                                    if (check.isChecked()) {
                                        // A checked row counts only while its stock label is
                                        // hidden; a checked row with the label shown is neither
                                        // recorded nor removed.
                                        if (stokBilgisi.getVisibility() == View.GONE) {
                                            checkPostion.add(i);
                                            boolean secimVarmi = false;
                                            // Adds the entry only if no stored entry has the same
                                            // JSON text, so reading the same row on several
                                            // heading changes doesn't duplicate it.
                                            for (int j = 0; j < publicMethods.geciciSecilenler.size(); j++) {
                                                if (publicMethods.geciciSecilenler.get(j).toString().equals(secilenAmbalaj.toString())) {
                                                    secimVarmi = true;
                                                }
                                            }
                                            if (!secimVarmi)
                                                publicMethods.geciciSecilenler.add(secilenAmbalaj);
                                        }
                                    } else {
                                        // gecici is the same list object as the shared one, so
                                        // removals act on the shared list directly.
                                        ArrayList<JSONObject> gecici = publicMethods.geciciSecilenler;
                                        if (gecici.size() > 0) {
                                            for (int k = 0; k < gecici.size(); k++) {
                                                if (gecici.get(k).toString().equals(secilenAmbalaj.toString())) {
                                                    gecici.remove(k);
                                                    publicMethods.geciciSecilenler = gecici;
                                                }
                                            }
                                            // Removal from the index list happens only when the
                                            // entry list above was non-empty. Because containsKey
                                            // holds, the key loop always ends with geciciK equal
                                            // to baslikPosition.
                                            if (publicMethods.secilenler.containsKey(baslikPosition)) {
                                                int geciciK = 0;
                                                Object[] keysArray = publicMethods.secilenler.keySet().toArray();
                                                for (int k = 0; k < keysArray.length; k++) {
                                                    if ((int) keysArray[k] == baslikPosition) {
                                                        geciciK = baslikPosition;
                                                    }
                                                }
                                                ArrayList<Integer> gecici2 = publicMethods.secilenler.get(geciciK);
                                                // The cast removes the value i, not the element at
                                                // index i: for a stored list [0, 3] and i = 3 the
                                                // result is [0].
                                                gecici2.remove((Integer) i);
                                                // The key is dropped and put back only while indices
                                                // remain, so a heading with nothing picked has no
                                                // entry.
                                                publicMethods.secilenler.remove(baslikPosition);
                                                if (gecici2.size() > 0) {
                                                    publicMethods.secilenler.put(baslikPosition, gecici2);
                                                }
                                            }
                                        }
                                    }
                                } else if (publicMethods.secilenler.containsKey(baslikPosition) && publicMethods.secilenler.get(baslikPosition).contains(i)) {
                                    checkPostion.add(i);
                                }
                            }
                            // A non-empty result replaces the heading's earlier list; an empty
                            // result leaves any earlier entry as it was.
                            if (checkPostion.size() > 0) {
                                publicMethods.secilenler.put(baslikPosition, checkPostion);
                            }
                        } catch (Exception e) {
                            // The return skips updating baslikPosition and rebuilding the list, so
                            // the old rows stay on screen while the spinner shows the new heading.
                            publicMethods.showMessageBox(activity, "Seçtiğiniz ambalajlar listelenirken bir hata oluştu.Lütfen tekrar deneyiniz");
                            return;
                        }
                        baslikPosition = position;
                    } else {
                        baslikPosition = position;
                    }
                } else {
                    baslikPosition = position;
                }

                // Heading text and description come from the two parallel lists by spinner
                // position.
                key = basliklar.get(position).toString();
                ambalaj_detay.setText(aciklamalar.get(position).toString());
                ambalaj_baslik_spinner.setSelection(baslikPosition);
                ambalaj_baslik.setText(key);
                paketTipiImage.setVisibility(View.VISIBLE);
                // Headings not named here keep whichever image was set last, now made visible by
                // the line above.
                switch (key) {
                    case "RULO PAKETLER":
                        paketTipiImage.setVisibility(View.GONE);
                        break;
                    case "KENTLERİN DİLİ ÖZEL KOLİLER":
                        paketTipiImage.setImageResource(R.drawable.kentlerin_dili);
                        break;
                    case "HAVALI POŞET":
                        paketTipiImage.setImageResource(R.drawable.havali_poset);
                        break;
                    case "HAVA KABARCIKLI POŞET":
                        paketTipiImage.setVisibility(View.GONE);
                        break;
                    case "HAVA KABARCIKLI ZARFLAR":
                        paketTipiImage.setImageResource(R.drawable.hava_kabarcikli_zarf);
                        break;
                    case "KORUMAX":
                        paketTipiImage.setImageResource(R.drawable.korumax);
                        break;
                    case "ZARF PLUS":
                        paketTipiImage.setImageResource(R.drawable.zarf_plus);
                        break;
                    case "HEDİYE KOLİLERİ":
                        paketTipiImage.setImageResource(R.drawable.hediye_kolileri);
                        break;
                    case "AIRBOX":
                        paketTipiImage.setImageResource(R.drawable.airbox);
                        break;
                    case "STANDART KOLİ":
                        paketTipiImage.setImageResource(R.drawable.standart_koli);
                        break;
                    case "ÜÇGEN KUTU":
                        paketTipiImage.setVisibility(View.GONE);
                        break;
                    case "ÜÇGEN PAKETLER":
                        paketTipiImage.setImageResource(R.drawable.ucgen_paket);
                        break;
                }

                // Rebuilt after baslikPosition and key are updated, since the new adapter takes
                // both.
                boyutlariGoster();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        btn_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close puts back the copies taken in onCreate, dropping every change made since
                // the dialog opened, and reports true to the delegate.
                publicMethods.secilenler = secilenlerControl;
                publicMethods.geciciSecilenler = geciciSecilenlerControl;
                delegate.AmbalajSecTamam(true);
                dismiss();
            }
        });

        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Save repeats the heading-change read-back but keys it by sonPosition, which
                    // after a successful change equals baslikPosition; it then reports false to
                    // the delegate.
                    checkPostion = new ArrayList<>();
                    JSONObject jsonBilgiler = new JSONObject();
                    for (int i = 0; i < basligaGorePaketler.length(); i++) {
                        jsonBilgiler = basligaGorePaketler.getJSONObject(i);
                        JSONObject secilenAmbalaj = new JSONObject();

                        String sqKoliTipiNo = jsonBilgiler.optString("SQ_KOLI_TIPI_NO");
                        String isim = jsonBilgiler.optString("SECENEKLER");
                        secilenAmbalaj.put("boyut", jsonBilgiler.optString("OLCU_GRUP"));
                        secilenAmbalaj.put("olcu", jsonBilgiler.optString("OLCU"));
                        secilenAmbalaj.put("isim", isim);
                        secilenAmbalaj.put("adet", "1");
                        secilenAmbalaj.put("SQ_KOLI_TIP", sqKoliTipiNo);
                        secilenAmbalaj.put("KALAN_STOK", jsonBilgiler.optString("KALAN_STOK"));
                        View satir = ambalaj_boyut_recyclerview.getLayoutManager().findViewByPosition(i);
                        if (satir instanceof ViewGroup) {
                            CheckBox check = (CheckBox) satir.findViewById(R.id.check_onay);
                            TextView stokBilgisi = satir.findViewById(R.id.paket_stok_bilgisi);
                            if (check.isChecked()) {
                                if (stokBilgisi.getVisibility() == View.GONE) {
                                    checkPostion.add(i);
                                    boolean secimVarmi = false;
                                    for (int j = 0; j < publicMethods.geciciSecilenler.size(); j++) {
                                        if (publicMethods.geciciSecilenler.get(j).toString().equals(secilenAmbalaj.toString())) {
                                            secimVarmi = true;
                                        }
                                    }
                                    if (!secimVarmi) {
                                        publicMethods.geciciSecilenler.add(secilenAmbalaj);
                                    }
                                }
                            } else {
                                ArrayList<JSONObject> gecici = publicMethods.geciciSecilenler;
                                if (gecici.size() > 0) {
                                    for (int k = 0; k < gecici.size(); k++) {
                                        if (gecici.get(k).toString().equals(secilenAmbalaj.toString())) {
                                            gecici.remove(k);
                                            publicMethods.geciciSecilenler = gecici;
                                        }
                                    }
                                    if (publicMethods.secilenler.containsKey(sonPosition)) {
                                        int geciciK = 0;
                                        Object[] keysArray = publicMethods.secilenler.keySet().toArray();
                                        for (int k = 0; k < keysArray.length; k++) {
                                            if ((int) keysArray[k] == sonPosition) {
                                                geciciK = sonPosition;
                                            }
                                        }
                                        ArrayList<Integer> gecici2 = publicMethods.secilenler.get(geciciK);
                                        gecici2.remove((Integer) i);
                                        publicMethods.secilenler.remove(sonPosition);
                                        if (gecici2.size() > 0) {
                                            publicMethods.secilenler.put(sonPosition, gecici2);
                                        }
                                    }
                                }
                            }
                        } else if (publicMethods.secilenler.containsKey(sonPosition) && publicMethods.secilenler.get(sonPosition).contains(i)) {
                            checkPostion.add(i);
                        }
                    }
                    if (checkPostion.size() > 0) {
                        publicMethods.secilenler.put(sonPosition, checkPostion);
                    }
                } catch (Exception e) {
                    // On failure the dialog stays open and the delegate is not called.
                    publicMethods.showMessageBox(activity, "Seçtiğiniz ambalajlar listelenirken bir hata oluştu.Lütfen tekrar deneyiniz");
                    return;
                }
                delegate.AmbalajSecTamam(false);
                dismiss();
            }
        });
    }

    public void boyutlariGoster() {
        // Starts from an empty array each call, so rows of the previous heading never carry over.
        basligaGorePaketler = new JSONArray();
        try {
            final JSONArray tumPaketler = new JSONArray(publicMethods.ambalajData);

            for (int i = 0; i < tumPaketler.length(); i++) {
                JSONObject paket = (JSONObject) tumPaketler.get(i);
                // Exact text match on SECENEKLER; output order follows ambalajData, and SIRALAMA
                // is copied but not used for sorting here.
                if (key.equals(paket.optString("SECENEKLER"))) {
                    JSONObject yeniPaket = new JSONObject();
                    // getString throws on a missing field; the catch then leaves
                    // basligaGorePaketler with only the packages copied before it.
                    yeniPaket.put("SQ_KOLI_TIPI_NO", paket.getString("SQ_KOLI_TIPI_NO"));
                    yeniPaket.put("OLCU", paket.getString("OLCU"));
                    yeniPaket.put("OLCU_GRUP", paket.getString("OLCU_GRUP"));
                    yeniPaket.put("SIRALAMA", paket.getString("SIRALAMA"));
                    yeniPaket.put("SECENEKLER", paket.getString("SECENEKLER"));
                    yeniPaket.put("KALAN_STOK", paket.getString("KALAN_STOK"));
                    basligaGorePaketler.put(yeniPaket);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter replaces the old one, so row positions restart at 0 and match the indices
        // in basligaGorePaketler.
        final AmbalajListesiAdapter aAdapter = new AmbalajListesiAdapter(activity, basligaGorePaketler, baslikPosition);
        ambalaj_boyut_recyclerview.setAdapter(aAdapter);
    }
}
