/*
 * Help screen with two buttons: one places a phone call to customer service, the other switches
 * the host MainActivity to the live-help web chat. The second button casts the host activity, so
 * this fragment only works inside MainActivity.
 */
package com.dorlazo.mngsmartapp.yardim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.publicMethods;
import com.dorlazo.mngsmartapp.webChat.WebChatFragment;

/**
 * Yardım: müşteri hizmetlerini arama ve canlı yardıma geçiş. Başlığı menüden açan MainActivity koyar.
 */
public class YardimFragment extends Fragment {

    Button btn_musteri_hizmetleri, btn_canli_yardim;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_yardim, container, false);
        btn_musteri_hizmetleri = (Button) v.findViewById(R.id.btn_musteri_hizmetleri);
        btn_canli_yardim = (Button) v.findViewById(R.id.btn_canli_yardim);

        //Müşteri hizmetleri arama düğmesi
        btn_musteri_hizmetleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials immediately without showing the dialer, which requires the
                // CALL_PHONE permission to be granted.
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:444 06 06"));
                getActivity().startActivity(i);
            }
        });

        btn_canli_yardim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hangi_tab is set before the switch so that code reading it sees the live-help
                // screen.
                publicMethods.hangi_tab = "CANLI YARDIM";
                MainActivity maine = (MainActivity) getActivity();
                maine.ToolbarUzerindekiYazıyıAyarla("CANLI YARDIM");
                // The host replaces the current content with a new chat fragment, and this
                // fragment's views go away with it.
                maine.getFragmantOpen(new WebChatFragment());
            }
        });
        return v;
    }
}
