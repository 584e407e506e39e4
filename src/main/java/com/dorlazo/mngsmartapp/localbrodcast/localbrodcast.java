/*
 * Keeps one registered local broadcast receiver. When it gets the action held in
 * profilbilgilericalistir, it starts ProfilBilgilerim for a result with request code 102 from the
 * stored context. getINSTANCE creates and registers the receiver on first use and afterwards only
 * swaps the context. kapat unregisters it and clears the singleton, so the next getINSTANCE call
 * registers again.
 */
package com.dorlazo.mngsmartapp.localbrodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.loginIslemleri.ProfilBilgilerim;

/*BURADA YEREL BROADCAST KULLANIYORUZ.
* BURADA İZLENECEK BROADCAST KELIMESI TANIMLANIYOR VE YAKALAMA İŞLEMİ BURADA YAPILIYOR
* NOT:GÖNDERİLEN MESAJIN KELİMESİ İLE BURA DAKİ MESAJ KELİMESİ BİREBİR AYNI OLMALIDIR
* AKSİ HALDE BU YAKALANMAZ
* */
public class localbrodcast {
    private  Context context;
    private static  localbrodcast INSTANCE;
    /**
     * Senders must broadcast exactly this string; its value differs from the constant's name.
     */
    public final static String profilbilgilericalistir="icerikYonetimiActivityCalistir";
    public static localbrodcast getINSTANCE(Context context) {
        if(INSTANCE==null)INSTANCE=new localbrodcast(context);
        else INSTANCE.setContext(context);
        return INSTANCE;
    }
    public  void  kapat()
    {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mprofilbilgilericalistir);
        INSTANCE=null;
    }
        private BroadcastReceiver mprofilbilgilericalistir = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The singleton's context is used rather than the receiver's context argument, so the
            // activity started from is the most recent one passed to getINSTANCE, and it must be a
            // MainActivity for the cast below.
            Intent intentcalistir=new Intent(INSTANCE.getContext(),ProfilBilgilerim.class);
            MainActivity mainact= (MainActivity) INSTANCE.getContext();
            mainact.startActivityForResult(intentcalistir,102);
        }
        };
    private localbrodcast(Context context) {
        setContext(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(mprofilbilgilericalistir,
                new IntentFilter(profilbilgilericalistir));
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
