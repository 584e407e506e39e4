/*
 * Stateless static helpers for screen size, Turkish upper-casing, a random four-digit code, input
 * checks and ListView sizing. profiliSıfırla is the one helper that writes shared state: it clears
 * the logged-in user fields held in publicMethods.
 */
package com.dorlazo.mngsmartapp.common;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Locale;
import java.util.Random;

public class Utils {

    // {genişlik, yükseklik} piksel
    public static int[] EkranBoyutlariniAl(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    // Türkçe kurallarla büyük harf (i -> İ, ı -> I)
    public static String HarfleriBuyut(String yazi) {
        return yazi.toUpperCase(new Locale("tr", "TR"));
    }

    // 4 haneli doğrulama kodu
    public static String SmsKodUret() {
        // nextInt(9000) gives 0..8999, so the result is always 1000..9999 and always four digits.
        return String.valueOf(1000 + new Random().nextInt(9000));
    }

    public static boolean isValidEmail(String mail) {
        // A null or empty address fails before the pattern is tried.
        return !TextUtils.isEmpty(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    // cep telefonu: 5xx xxx xx xx ya da başında 0 ile
    public static boolean isValidMobile(String telefon) {
        // matches() needs the whole string to fit, so "5321234567" and "05321234567" pass, while
        // spaces, dashes or a +90 prefix fail.
        return telefon.matches("0?5[0-9]{9}");
    }

    // 11 hane, ilk hane 0 değil; 10. ve 11. haneler kontrol haneleri
    public static boolean tcKimlikDogruMu(String tc) {
        // The digits-only pattern is checked first, so the charAt arithmetic below always sees 11
        // decimal digits.
        if (!tc.matches("[1-9][0-9]{10}"))
            return false;
        int[] h = new int[11];
        for (int i = 0; i < 11; i++)
            h[i] = tc.charAt(i) - '0';
        int tekler = h[0] + h[2] + h[4] + h[6] + h[8];
        int ciftler = h[1] + h[3] + h[5] + h[7];
        int toplam = tekler + ciftler + h[9];
        // The +10 and second %10 keep the check digit in 0..9 when tekler*7 is smaller than
        // ciftler: with tekler 5 and ciftler 40, 35-40 = -5, -5 % 10 = -5, +10 = 5, 5 % 10 = 5.
        return ((tekler * 7 - ciftler) % 10 + 10) % 10 == h[9] && toplam % 10 == h[10];
    }

    // çıkış yapınca kullanıcı bilgilerini temizle
    public static void profiliSıfırla() {
        publicMethods.kullanıcı_adı = "";
        publicMethods.kullanıcı_soyadı = "";
        publicMethods.kullanıcı_telefon = "";
        publicMethods.kullanıcı_id = "";
        publicMethods.kullanıcı_e_mail = "";
        publicMethods.kullanıcı_sifre = "";
        // The picture, ID and web password fields go to null, while the text fields above are set
        // to empty strings.
        publicMethods.kullanıcı_resim = null;
        publicMethods.kullanıcı_tc_kimlik = null;
        publicMethods.kullanıcı_websifre = null;
        publicMethods.kullanıcı_login_oldu_Mu = false;
    }

    // ScrollView içindeki ListView'in yüksekliğini tüm satırlara göre ayarla
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        // liste henüz yerleşmediyse ekran genişliğinde ölç
        int genislik = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int toplamYukseklik = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for each position,
            // so the measurement does not depend on recycled rows.
            View satir = adapter.getView(i, null, listView);
            // An UNSPECIFIED height lets each row report its full natural height.
            satir.measure(genislik, View.MeasureSpec.UNSPECIFIED);
            toplamYukseklik += satir.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie only between rows, so for example 3 rows of 100 px with a 2 px divider give
        // 300 + 2*2 = 304; max(…, 0) keeps an empty adapter at height 0.
        params.height = toplamYukseklik + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
