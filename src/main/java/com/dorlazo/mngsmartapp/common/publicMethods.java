/*
 * Process-wide mutable state shared by all screens through static fields: the server address, the
 * logged-in user, loaded cities and surveys, and the packaging selection. Screens write these
 * fields and later read them back, and Utils.profiliSıfırla clears the user fields on logout. It
 * also holds helpers for alert and toast messages, a connectivity check and the device's IPv4
 * address. The device address is read once, when the class initialises.
 */
package com.dorlazo.mngsmartapp.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dorlazo.mngsmartapp.anket.Anket;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uygulamanın ortak durumu (sunucu, kullanıcı bilgileri, seçimler) ve mesaj/bağlantı yardımcıları.
 */
public class publicMethods {

    public enum SunucuTipleri { GUNC, PRODUCTION, MOBIL2 }

    // MainActivity url'yi buna göre seçer
    public static SunucuTipleri sunucu = SunucuTipleri.PRODUCTION;
    public static String url = "http://mobile.shipping-app.example/HttpServisleri/?";
    public static String webChatURL = "https://www.shipping.example/canliyardim/?";
    public static String uygulamaAdi = "Kargo";
    /**
     * Evaluated during class initialisation, so the address is captured on first use of the class
     * and not refreshed afterwards.
     */
    public static String cihaz_ip = ipAdresiAl();
    /**
     * hangi_tab holds the current screen title string; for example, YardimFragment sets it before
     * opening live help.
     */
    public static String fcmToken, hangi_tab;

    /**
     * Filled at login; Utils.profiliSıfırla resets these fields together with
     * kullanıcı_login_oldu_Mu.
     */
    public static String kullanıcı_adı, kullanıcı_soyadı, kullanıcı_telefon, kullanıcı_id, kullanıcı_e_mail,
            kullanıcı_sifre, kullanıcı_resim, kullanıcı_tc_kimlik, kullanıcı_websifre;
    public static boolean kullanıcı_login_oldu_Mu, resim_yatık_mı, anket_cekildi_mi, Sehir_Bilgileri_Alındımı;
    public static int exif, ekran_genisligi, ekran_yuksekligi, Versiyon_Kodu;
    public static String Versiyon_Numarasi;

    public static JSONArray iller = new JSONArray();
    /**
     * GelenSehirler holds the city names loaded from the service and is expected to have the same
     * length as iller.
     */
    public static ArrayList<String> GelenSehirler = new ArrayList<>();

    /**
     * Survey questions grouped by a string key, such as "1", with each question's answer stored in
     * anketCevaplar.
     */
    public static HashMap<String, ArrayList<Anket>> anketSorular = new HashMap<>();
    public static HashMap<String, String> anketCevaplar = new HashMap<>();

    // ambalaj seçimi: başlık sırası -> seçili satırlar, ve seçilen ambalajlar
    public static HashMap<Integer, ArrayList<Integer>> secilenler = new HashMap<>();
    public static ArrayList<JSONObject> geciciSecilenler = new ArrayList<>();

    // ambalaj kataloğu: başlıklar (SECENEKLER, ACIKLAMA) ve boyutlar; KALAN_STOK "0" ise tükenmiş
    public static String ambalajBaslik = "[]";
    /**
     * Both fields start as the text of an empty JSON array until the catalogue is loaded.
     */
    public static String ambalajData = "[]";

    // iş parçacığından da çağrılıyor, bu yüzden ekrana UI thread'inde basılır
    public static void showMessageBox(final Activity activity, final String mesaj) {
        // Returns without doing anything for a null or finishing activity.
        if (activity == null || activity.isFinishing())
            return;
        // runOnUiThread runs the block immediately on the main thread, or posts it there from any
        // other thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(uygulamaAdi);
                builder.setMessage(mesaj);
                // A null listener just dismisses the dialog when the button is pressed.
                builder.setPositiveButton("Tamam", null);
                builder.show();
            }
        });
    }

    public static void showToast(Activity activity, String mesaj) {
        Toast.makeText(activity, mesaj, Toast.LENGTH_LONG).show();
    }

    // wifi ya da mobil veri bağlı mı
    public static boolean BaglantiVarMi(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ag = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as no
        // connection.
        return ag != null && ag.isConnected();
    }

    // cihazın ilk IPv4 adresi (loopback dışı); bulunamazsa boş
    private static String ipAdresiAl() {
        try {
            // Any exception during the scan, or finding no match, results in an empty string.
            for (NetworkInterface ag : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress adres : Collections.list(ag.getInetAddresses()))
                    if (!adres.isLoopbackAddress() && adres.getAddress().length == 4)
                        return adres.getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
