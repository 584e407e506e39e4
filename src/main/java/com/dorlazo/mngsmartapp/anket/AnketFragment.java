/*
 * Lists the survey questions stored for screen "1" in publicMethods.anketSorular, shows the user's
 * profile picture, and sends the chosen answers to the server. The adapter writes choices into
 * publicMethods.anketCevaplar. The button joins them into one query string and sends it through
 * GetInformation with request code 1, with this fragment set as the callback. onResult reads the
 * status; on code "120" it copies the returned totals into the question objects, thanks the user
 * and, for screen "1", replaces the container with FiyatHesaplaFragmentEski.
 */
package com.dorlazo.mngsmartapp.anket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gc.materialdesign.views.ButtonRectangle;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.RoundedImageView;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaFragmentEski;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnketFragment extends Fragment implements IServiceResult {
    /**
     * The host activity's toolbar, not this fragment's, so color and title changes stay after this
     * fragment is gone.
     */
    Toolbar toolbar;
    FragmentTransaction fragmentTransaction;
    FragmentManager mFragmentManager;
    RoundedImageView profil_resmi;
    RecyclerView anketLst;
    ButtonRectangle btn_anket_sonuc;

    ArrayList<String> soru = new ArrayList<>();
    ArrayList<String> soruId = new ArrayList<>();
    /**
     * Built afresh on each press of the button from the answers picked so far.
     */
    String cevap = "";
    /**
     * Picks both the question list in publicMethods.anketSorular and the screen to open after a
     * successful submit; only "1" has a case in onResult.
     */
    String ekranId = "1";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anket, container, false);

        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#175298"));
        // Both the background color and a DARKEN filter with the same color are applied to the
        // toolbar background.
        toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
        toolbar.setTitle("ANKET");

        // Kept so onResult can start a transaction after the server replies.
        mFragmentManager = getFragmentManager();

        btn_anket_sonuc = (ButtonRectangle) view.findViewById(R.id.btn_anket_sonuc);
        profil_resmi = (RoundedImageView) view.findViewById(R.id.profilImage);
        anketLst = (RecyclerView) view.findViewById(R.id.anket_recyclerview);
        anketLst.setLayoutManager(new LinearLayoutManager(getContext()));
        anketLst.setHasFixedSize(true);

        // onCreateView already runs on the main thread, so runOnUiThread runs this at once, before
        // the method goes on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the stored path does not decode, the bitmap is null and the default round
                // avatar is shown.
                Bitmap bitmap = BitmapFactory.decodeFile(publicMethods.kullanıcı_resim);
                if (bitmap != null) {
                    // Scales to 300 by 300 whatever the source aspect ratio, with filtering off.
                    final Bitmap croppedBitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, false);
                    if (publicMethods.resim_yatık_mı) {
                        // ROTATE_270 turns the picture by -90 degrees; any other orientation, once
                        // the sideways flag is set, turns it by +90.
                        if (publicMethods.exif == ExifInterface.ORIENTATION_ROTATE_270) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(-90);
                            Bitmap rotated = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotated);
                        } else {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            Bitmap rotated = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix, true);
                            profil_resmi.setImageBitmap(rotated);
                        }
                    } else {
                        profil_resmi.setImageBitmap(croppedBitmap);
                    }
                } else {
                    profil_resmi.setImageResource(R.drawable.adam_yuvarlak);
                }
            }
        });

        // With no questions, the list keeps no adapter and the user gets a message instead.
        if (publicMethods.anketSorular.get(ekranId).size() > 0) {
            ArrayList<Anket> lst = publicMethods.anketSorular.get(ekranId);
            AnketAdapter myAdapter = new AnketAdapter(getActivity(), lst);
            anketLst.setAdapter(myAdapter);
        } else {
            publicMethods.showMessageBox(getActivity(),"Anket sorusu bulunmamaktadır");
        }
        btn_anket_sonuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until at least one question has an answer.
                if (publicMethods.anketCevaplar.size() > 0) {
                    // Reset first so that a second press does not append to the string built by
                    // the first.
                    cevap = "";
                    Set keys=publicMethods.anketCevaplar.keySet();

                    // Answers are sent as "soruId;cevap-" pairs
                    Iterator iterator=keys.iterator();
                    while (iterator.hasNext())
                    {
                        Object key=iterator.next();
                        // For answers {"5"→"3", "7"→"1"} this builds "5;3-7;1-", with the pairs in
                        // the map's key-set order.
                        cevap+=key+";"+publicMethods.anketCevaplar.get(key)+"-";
                    }
                    // The joined answers go in the cevap parameter, with service ASC and tip 1.
                    String url=publicMethods.url+String.format("Default.aspx/?token=YOUR_API_TOKEN&format=json&service=ASC&tip=1&cevap="+cevap);
                    // Request code 1 is the only code onResult handles; the reply reaches onResult
                    // through the callback field set next.
                    GetInformation getInformation = new GetInformation(getActivity(),url, 1);
                    getInformation.IServiceResult_i = AnketFragment.this;

                }
            }
        });
        return view;
    }

    @Override
    public void onResult(String result, int aResultCode) {
        // Replies with any other request code are ignored.
        if (aResultCode==1)
        {
            try {
                // Expected reply: an array whose first object holds an "ASC" array, and that
                // array's first object carries durumKodu and durumMesaj.
                JSONArray jsonArray = new JSONArray(result);
                JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
                JSONArray vlist = jsonObject.optJSONArray("ASC");
                JSONObject obj = new JSONObject(vlist.get(0).toString());
                String durumKodu = obj.optString("durumKodu");
                String durumMesaj = obj.optString("durumMesaj");

                // "120" is the only code treated as success; every other code just shows the
                // server's message.
                if (durumKodu.equals("120")) {
                    // Each CEVAP_SONUC entry carries an ID and a TOPLAM.
                    vlist = jsonObject.optJSONArray("CEVAP_SONUC");
                   ArrayList<Anket> lst=publicMethods.anketSorular.get(ekranId);
                    // Each returned ID is checked against every question's soruId; for example
                    // {ID:"7", TOPLAM:"12"} sets toplam "12" on the question with soruId "7". IDs
                    // with no match are skipped, and if an ID repeats, the later entry's total
                    // wins.
                    for (int i=0;i<vlist.length();i++)
                    {
                        String cevapid=new JSONObject(vlist.get(i).toString()).optString("ID");
                        String toplam=new JSONObject(vlist.get(i).toString()).optString("TOPLAM");

                        for (int j=0;j<lst.size();j++)
                        {
                            if (cevapid.equals(lst.get(j).getSoruId()))
                            {
                                lst.get(j).setToplam(toplam);
                            }
                        }

                    }

                    publicMethods.showMessageBox(getActivity(), "Cevaplar için Teşekkür ederiz.");
                    // Only screen "1" moves on; for any other id the user stays here after the
                    // thank-you message.
                    switch (ekranId) {
                        case "1":
                            // Restyles the shared toolbar for the next screen before it is shown.
                            toolbar.setBackgroundColor(Color.parseColor("#21b3c2"));
                            toolbar.getBackground().setColorFilter(Color.parseColor("#21b3c2"), PorterDuff.Mode.DARKEN);
                            toolbar.setTitle("KURYE ÇAĞIR");

                            // A transaction can be committed only once, so each success begins its own.
                            fragmentTransaction = mFragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit);
                            fragmentTransaction.replace(R.id.containerView, new FiyatHesaplaFragmentEski());
                            fragmentTransaction.commit();
                            break;
                    }
                } else {
                    publicMethods.showMessageBox(getActivity(), durumMesaj);
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the user sees no message and nothing changes.
                e.printStackTrace();
            }
        }
    }
}
