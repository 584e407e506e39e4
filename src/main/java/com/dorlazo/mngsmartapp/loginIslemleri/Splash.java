/*
 * Shows the splash layout with the app version, asks for any missing runtime permissions, and then
 * opens MainActivity. onCreate copies version data into publicMethods and then does one of two
 * things. If permissions are missing it requests them, and onRequestPermissionsResult schedules
 * formClose with a 5 ms delay whichever way the user answers. Otherwise it schedules formClose
 * after SPLASH_DISPLAY_LENGTH. The push fields are read from the launch intent's extras later in
 * onCreate. This still works because the delayed Runnable runs on the main thread only after
 * onCreate returns, and it forwards those fields to MainActivity when pushVar is set.
 */
package com.dorlazo.mngsmartapp.loginIslemleri;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MainActivity;
import com.dorlazo.mngsmartapp.common.publicMethods;

import java.util.Calendar;

public class Splash extends AppCompatActivity {

    TextView versiyon_numarası;
    /**
     * Delay in milliseconds before MainActivity opens when every permission is already granted.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    PackageInfo pInfo = null;
    Bundle extralar;
    String Sunucu = "";

    /**
     * Push payload copied from the launching intent and forwarded to MainActivity; uretilenTarih
     * stays null unless the intent carries google.sent_time.
     */
    String pushlaGelenMesaj = "", pushlaGelenBaslik = "", gidilecekEkran = "",
            uretilenTarih;
    /**
     * Set only when both the message and title extras are present; it selects which intent
     * formClose builds.
     */
    boolean pushVar = false;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.splashscreen);

        final String[] permissions = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE};

        versiyon_numarası = (TextView) findViewById(R.id.versiyon_numarası);

        try {
            // versiyon bilgilerini al.
            publicMethods.Versiyon_Numarasi = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            publicMethods.Versiyon_Kodu = pInfo.versionCode;
            // The server label is shown next to the version, except PRODUCTION, which is blanked
            // so that setting shows only the version.
            Sunucu = String.valueOf(publicMethods.sunucu);
            if (Sunucu.equals("PRODUCTION")) {
                Sunucu = "";
            }
        } catch (PackageManager.NameNotFoundException e1) {
        }

        versiyon_numarası.setText("Versiyon : " + publicMethods.Versiyon_Numarasi + " (" + publicMethods.Versiyon_Kodu + ")" + "   " + Sunucu);

        // Below Android M hasPermissions returns true, so the splash just waits
        // SPLASH_DISPLAY_LENGTH; otherwise the missing permissions are requested with request code
        // 1 and navigation waits for the result callback.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            formClose(SPLASH_DISPLAY_LENGTH);
        }

        // main acctiviy de kullanmak üzere veriyi çek.
        extralar = this.getIntent().getExtras();

        // A push is recognised only when both the message and title extras exist; a gidilecekEkran
        // extra on its own is ignored.
        if (extralar != null && extralar.getString("pushlaGelenMesaj") != null
                && extralar.getString("pushlaGelenBaslik") != null) {
            pushVar = true;

            if (extralar.getString("pushlaGelenMesaj") != null)
                pushlaGelenMesaj = extralar.getString("pushlaGelenMesaj", "");

            if (extralar.getString("pushlaGelenBaslik") != null)
                pushlaGelenBaslik = extralar.getString("pushlaGelenBaslik", "");

            if (extralar.get("google.sent_time") != null) {

                Long pushOlusturmaTarihi = (Long) extralar.get("google.sent_time");

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(pushOlusturmaTarihi);

                // Builds a dd-MM-yyyy string with zero padding: day 5 with Calendar.MONTH 2
                // (zero-based, hence the +1) gives "05-03-" followed by the four-digit year.
                uretilenTarih = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)).length() > 1 ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                uretilenTarih += "-" + ((String.valueOf(calendar.get(Calendar.MONTH) + 1)).length() > 1 ? String.valueOf(calendar.get(Calendar.MONTH) + 1) : "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1));
                uretilenTarih += "-" + String.valueOf(calendar.get(Calendar.YEAR));
            }
            if (extralar.getString("gidilecekEkran") != null) {
                gidilecekEkran = extralar.getString("gidilecekEkran", "");
            }
        }
    }

    /**
     * Schedules one navigation to MainActivity after zamanAsimi milliseconds and finishes the
     * splash so Back does not return to it; the Handler uses the looper of the thread running
     * onCreate, so run() sees the fields set there.
     */
    private void formClose(int zamanAsimi) {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (pushVar) {
                    Intent mainIntent = new Intent(Splash.this, MainActivity.class);
                    mainIntent.putExtra("pushlaGelenMesaj", pushlaGelenMesaj);
                    mainIntent.putExtra("pushlaGelenBaslik", pushlaGelenBaslik);
                    mainIntent.putExtra("gidilecekEkran", gidilecekEkran);
                    mainIntent.putExtra("pushlaGelenBildirimTarihi", uretilenTarih);
                    // Sent as true on this path only; the plain launch branch below passes no
                    // extras at all.
                    mainIntent.putExtra("pushGeldiBackground", true);
                    Splash.this.startActivity(mainIntent);
                    Splash.this.finish();
                } else {
                    Intent mainIntent = new Intent(Splash.this, MainActivity.class);
                    Splash.this.startActivity(mainIntent);
                    Splash.this.finish();
                }
            }
        }, zamanAsimi);
    }

    /**
     * Returns false at the first permission not granted; before M, or with a null context or
     * array, it returns true without checking anything.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            formClose(5);
        } else {
            formClose(5);

        }
    }

}
