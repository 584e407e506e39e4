/*
 * Screen listing the notifications saved as JSON under "bildirimlerListesi" in the default
 * SharedPreferences. The first saved notification appears in a list header with its own delete
 * icon. The rest go through AdapterBildirimler, whose listener keeps the header text up to date.
 * Deleting the header entry reloads the list from preferences, drops element 0, saves the result
 * and rebuilds the adapter. Deleting the last one clears the key and switches the container to
 * HosgeldinFragment. The screen also sends a Google Analytics screen view and moves imgUyelikKucuk
 * at half the header's scroll offset.
 */
package com.dorlazo.mngsmartapp.firebasePush;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BildirimlerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SharedPreferences.Editor editor;
    ArrayList<Bildirim> oncekiBildirimler;
    SharedPreferences preferences;
    Tracker t;
    TextView lblBildirimYok, lblIlkKayitMesaj, lblIlkKayitTarih;
    ImageView imgIlkKayitSil;
    AdapterBildirimler adap;
    private ListView lstBildirimler;
    private View imgUyelikKucuk;
    private int MAX_ROWS = 50;


    @SuppressLint("WrongViewCast")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bildirimler, container, false);

        lblBildirimYok = (TextView) view.findViewById(R.id.lblBildirimYok);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        editor = preferences.edit();
        lstBildirimler = (ListView) view.findViewById(R.id.lstBildirimler);
        imgUyelikKucuk = view.findViewById(R.id.imgUyelikKucuk);

        KayitliBildirimleriGetir();

        // Analytics errors are swallowed so that the list is built either way.
        try {
            t = GoogleAnalytics.getInstance(getActivity()).newTracker(getString(R.string.analytics));
            t.setScreenName("Bildirimlerim");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {

        }

        View headerView = inflater.inflate(R.layout.list_header_yeni, null);

        lblIlkKayitMesaj = (TextView) headerView.findViewById(R.id.lblIlkKayitMesaj);
        imgIlkKayitSil = (ImageView) headerView.findViewById(R.id.imgIlkKayitSil);
        lblIlkKayitTarih = (TextView) headerView.findViewById(R.id.lblIlkKayitTarih);

        imgIlkKayitSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                // Set other dialog properties
                builder.setTitle("Silme Onayı");
                builder.setMessage(lblIlkKayitTarih.getText() + " tarihli bildirimin silme işlemini onaylıyor musunuz?");

                builder.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BildirimSil();
                    }
                });

                builder.setNegativeButton("Vazgeç", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.show();
            }
        });

        // The header is added before setAdapter, which older platform versions of ListView
        // require.
        lstBildirimler.addHeaderView(headerView);
        lstBildirimler.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Only while the header is the first visible row, the image is shifted by half the
                // header's top. A header scrolled to -200 moves the image to -100.
                if (lstBildirimler.getFirstVisiblePosition() == 0) {

                    View v = lstBildirimler.getChildAt(0);
                    int offset = (v == null) ? 0 : v.getTop();
                    imgUyelikKucuk.setY(offset * 0.5f);
                }
            }
        });


        // This is the fresh list the adapter below takes ownership of and shortens.
        KayitliBildirimleriGetir();

        // The list is null when no JSON is saved, because Gson returns null for empty input. A
        // non-null list is assumed to have at least one element.
        if (oncekiBildirimler != null) {
            // The header reads element 0 before the adapter constructor removes it from this same
            // list.
            lblIlkKayitMesaj.setText(oncekiBildirimler.get(0).getMesaj());
            lblIlkKayitTarih.setText(oncekiBildirimler.get(0).getBildirimTarihi());
            adap = new AdapterBildirimler(getActivity(), oncekiBildirimler);
            adap.setOnDataChangeListener(new AdapterBildirimler.OnDataChangeListener() {
                @Override
                public void onDataChanged(Bildirim yeni_ilk_eleman) {
                    lblIlkKayitMesaj.setText(yeni_ilk_eleman.getMesaj());
                    lblIlkKayitTarih.setText(yeni_ilk_eleman.getBildirimTarihi());
                }
            });

            lstBildirimler.setAdapter(adap);
        }


        // Kept for BildirimSil, which uses it to switch screens after the last notification is
        // deleted.
        mFragmentManager = getFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        return view;
    }

    /**
     * Replaces oncekiBildirimler with a newly parsed list from preferences, or null when the key
     * is absent. Any changes the adapter saved are picked up this way.
     */
    public void KayitliBildirimleriGetir() {

        oncekiBildirimler = new ArrayList<>();

        String bildirimler = "";

        if (preferences.getString("bildirimlerListesi", null) != null)
            bildirimler = preferences.getString("bildirimlerListesi", null);

        Gson gson = new Gson();

        Type type = new TypeToken<ArrayList<Bildirim>>() {
        }.getType();

        oncekiBildirimler = gson.fromJson(bildirimler, type);
    }

    /**
     * Does nothing; the list is reloaded only by onCreateView and BildirimSil.
     */
    @Override
    public void onRefresh() {
    }

    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;

    /**
     * Deletes the header entry, which is stored element 0. The adapter is detached first and the
     * list reloaded, so rows deleted through the adapter are taken into account. For example, with
     * [A,B,C], the header becomes B, [B,C] is saved, and the new adapter shows [C].
     */
    public void BildirimSil() {
        lstBildirimler.setAdapter(null);
        KayitliBildirimleriGetir();

        if (oncekiBildirimler != null) {
            if (oncekiBildirimler.size() == 1) {
                lblIlkKayitMesaj.setText("Herhangi bir bildiriminiz kalmadı.");
                lblIlkKayitTarih.setText("");
                imgIlkKayitSil.setClickable(false);
                // Putting null removes the key, so the next load yields null.
                editor.putString("bildirimlerListesi", null);
                editor.commit();

                // The single-element list becomes the adapter's first entry, leaving it with no
                // rows.
                adap = new AdapterBildirimler(getActivity(), oncekiBildirimler);
                adap.setOnDataChangeListener(new AdapterBildirimler.OnDataChangeListener() {
                    @Override
                    public void onDataChanged(Bildirim yeni_ilk_eleman) {
                        lblIlkKayitMesaj.setText(yeni_ilk_eleman.getMesaj());
                        lblIlkKayitTarih.setText(yeni_ilk_eleman.getBildirimTarihi());
                    }
                });

                lstBildirimler.setAdapter(adap);
                publicMethods.hangi_tab = "Hoşgeldin";
                ((MainActivity) getActivity()).ToolbarUzerindekiYazıyıAyarla("MENÜ");
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                mFragmentTransaction.replace(R.id.containerView, new HosgeldinFragment()).commit();

                Toast.makeText(getActivity(), "Kayıtlı olan bütün bildirimleriniz silindi.", Toast.LENGTH_SHORT).show();

            } else if (oncekiBildirimler.size() > 1) {
                lblIlkKayitMesaj.setText(oncekiBildirimler.get(1).getMesaj());
                lblIlkKayitTarih.setText(oncekiBildirimler.get(1).getBildirimTarihi());
                oncekiBildirimler.remove(0);

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Bildirim>>() {
                }.getType();
                String json = gson.toJson(oncekiBildirimler, type);
                editor.putString("bildirimlerListesi", json);
                editor.commit();

                adap = new AdapterBildirimler(getActivity(), oncekiBildirimler);
                adap.setOnDataChangeListener(new AdapterBildirimler.OnDataChangeListener() {
                    @Override
                    public void onDataChanged(Bildirim yeni_ilk_eleman) {
                        lblIlkKayitMesaj.setText(yeni_ilk_eleman.getMesaj());
                        lblIlkKayitTarih.setText(yeni_ilk_eleman.getBildirimTarihi());
                    }
                });

                lstBildirimler.setAdapter(adap);
            }
        } else
            Toast.makeText(getActivity(), "Silinecek kayıt yok.", Toast.LENGTH_LONG).show();


    }


}
