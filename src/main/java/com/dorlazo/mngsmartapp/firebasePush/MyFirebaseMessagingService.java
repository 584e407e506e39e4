/*
 * Turns each incoming Firebase Cloud Messaging message into a stored Bildirim record and a
 * notification that opens MainActivity when tapped. onCreate loads the saved list from default
 * SharedPreferences under "bildirimlerListesi" into oncekiBildirimler. onMessageReceived appends
 * to that same in-memory list and writes the whole list back as JSON, so the stored history grows
 * by one entry per handled message. A message is handled by at most one of two branches: data-only
 * messages read their fields from the data map, while messages with a notification part read the
 * title and body from it. Both branches pass the message fields to MainActivity as extras.
 */
package com.dorlazo.mngsmartapp.firebasePush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Both are set in onCreate, which the service lifecycle runs before any onMessageReceived
     * call.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    // İlk açılışlardan sonra Fragmentlerdeki  adapterlere aktarılacak olan örnek liste.
    ArrayList<Bildirim> oncekiBildirimler;
    /**
     * kayitliJson holds the raw JSON read in onCreate and is not refreshed after later saves.
     */
    String konsolBaslik, konsolMesaj, kayitliJson;

    @Override
    public void onCreate() {
        //  mesajlarımızda gelmiş olan liste kayıtını almak için kullanacağımız nesneler
        oncekiBildirimler = new ArrayList<Bildirim>();
        // The editor is taken once here and reused for every save in onMessageReceived.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();

        // adapterlere göndereceğimiz bilgi ise bir json satırı
        if (preferences.getString("bildirimlerListesi", null) != null) {
            // When nothing is saved yet, the empty list created above stays in place, so the first
            // message still has a list to append to; otherwise the stored JSON replaces it.
            kayitliJson = preferences.getString("bildirimlerListesi", null);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type ArrayList<Bildirim>, so Gson
            // builds Bildirim objects rather than untyped maps.
            oncekiBildirimler = gson.fromJson(kayitliJson, new TypeToken<ArrayList<Bildirim>>() {
            }.getType());
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        //veri olarak gelirse
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() == null) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // getSentTime is in epoch milliseconds, and Calendar.getInstance uses the device's
            // default time zone, so the stored day follows the phone's local date.
            Long gunHesaplama = remoteMessage.getSentTime();
            Calendar gonderimZamani = Calendar.getInstance();
            gonderimZamani.setTimeInMillis(gunHesaplama);

            // Day and month are padded to two digits by checking string length: day 5 becomes "05"
            // and day 12 stays "12"; Calendar.MONTH counts from 0, so adding 1 turns 2 into "03".
            String gun = String.valueOf(gonderimZamani.get(Calendar.DAY_OF_MONTH)).length() > 1 ? String.valueOf(gonderimZamani.get(Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(gonderimZamani.get(Calendar.DAY_OF_MONTH));
            String ay = String.valueOf((gonderimZamani.get(Calendar.MONTH) + 1)).length() > 1 ? String.valueOf((gonderimZamani.get(Calendar.MONTH) + 1)) : "0" + String.valueOf((gonderimZamani.get(Calendar.MONTH) + 1));
            String yil = String.valueOf(gonderimZamani.get(Calendar.YEAR));
            String bildirimTarihi = gun + "-" + ay + "-" + yil;
            // Missing data keys leave these fields as empty strings rather than null, both in the
            // stored record and in the notification text.
            String gelenMesajMetni = "";
            String gelenMesajBasligi = "";
            String gelenMesajiAcarkenGidilecekEkran = "";
            if (remoteMessage.getData().get("pushlaGelenMesaj") != null) {
                gelenMesajMetni = remoteMessage.getData().get("pushlaGelenMesaj");
            }
            if (remoteMessage.getData().get("pushlaGelenBaslik") != null) {
                gelenMesajBasligi = remoteMessage.getData().get("pushlaGelenBaslik");
            }
            if (remoteMessage.getData().get("gidilecekEkran") != null) {
                gelenMesajiAcarkenGidilecekEkran = remoteMessage.getData().get("gidilecekEkran");
            }

            Bildirim bildirim = new Bildirim();

            bildirim.setMesaj(gelenMesajMetni);
            bildirim.setBaslik(gelenMesajBasligi);
            bildirim.setBildirimTarihi(bildirimTarihi);
            // mesajı açarken gideceği sayfayı belirliyoruz
            bildirim.setGidilecekEkran(gelenMesajiAcarkenGidilecekEkran);
            // Appending to the list kept since onCreate and then saving the full list adds one
            // entry to the history rather than overwriting it.
            oncekiBildirimler.add(bildirim);

            Gson gson = new Gson();
            Type tip = new TypeToken<ArrayList<Bildirim>>() {
            }.getType();
            String kayitEdilecekJson = gson.toJson(oncekiBildirimler, tip);
            editor.putString("bildirimlerListesi", kayitEdilecekJson);
            // commit writes synchronously before the notification is built, so the stored history
            // already includes this message by the time the user can tap it.
            editor.commit();

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pushlaGelenBaslik", gelenMesajBasligi);
            intent.putExtra("pushlaGelenMesaj", gelenMesajMetni);
            intent.putExtra("gidilecekEkran", gelenMesajiAcarkenGidilecekEkran);
            // The raw sent time in milliseconds is passed here, not the formatted bildirimTarihi
            // string.
            intent.putExtra("pushlaGelenBildirimTarihi", remoteMessage.getSentTime());
            intent.putExtra("pushGeldi", true);
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK
            // discards any existing task so MainActivity starts fresh with these extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Every message uses request code 0, so FLAG_UPDATE_CURRENT replaces the extras of a
            // still-pending earlier intent with this message's; FLAG_ONE_SHOT lets the intent fire
            // only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.uygulama_ikonu)
                    .setContentTitle(gelenMesajBasligi)
                    .setContentText(gelenMesajMetni)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 0 makes each new message replace the notification already shown, so
            // only the latest is visible while the full list is kept in preferences.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());


        }
        // bildirim olarakgelirse
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());


            Long gunHesaplama = remoteMessage.getSentTime();
            Calendar gonderimZamani = Calendar.getInstance();
            gonderimZamani.setTimeInMillis(gunHesaplama);

            String gun = String.valueOf(gonderimZamani.get(Calendar.DAY_OF_MONTH)).length() > 1 ? String.valueOf(gonderimZamani.get(Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(gonderimZamani.get(Calendar.DAY_OF_MONTH));
            String ay = String.valueOf((gonderimZamani.get(Calendar.MONTH) + 1)).length() > 1 ? String.valueOf((gonderimZamani.get(Calendar.MONTH) + 1)) : "0" + String.valueOf((gonderimZamani.get(Calendar.MONTH) + 1));
            String yil = String.valueOf(gonderimZamani.get(Calendar.YEAR));
            String bildirimTarihi = gun + "-" + ay + "-" + yil;


            // Title and body come straight from the notification part and are null when the sender
            // omits them; unlike in the data branch, they are not defaulted to empty strings.
            String mesaj = remoteMessage.getNotification().getBody();
            String baslik = remoteMessage.getNotification().getTitle();


            Bildirim bildirim = new Bildirim();

            bildirim.setMesaj(mesaj);
            bildirim.setBaslik(baslik);
            bildirim.setBildirimTarihi(bildirimTarihi);
            // mesajı açarken gideceği sayfayı belirliyoruz
            bildirim.setGidilecekEkran("");
            oncekiBildirimler.add(bildirim);

            Gson gson = new Gson();
            Type tip = new TypeToken<ArrayList<Bildirim>>() {
            }.getType();
            String kayitEdilecekJson = gson.toJson(oncekiBildirimler, tip);
            editor.putString("bildirimlerListesi", kayitEdilecekJson);
            editor.commit();

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pushlaGelenBaslik", baslik);
            intent.putExtra("pushlaGelenMesaj", mesaj);
            intent.putExtra("gidilecekEkran", "");
            intent.putExtra("pushlaGelenBildirimTarihi", remoteMessage.getSentTime());
            intent.putExtra("pushGeldi", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.uygulama_ikonu)
                    .setContentTitle(baslik)
                    .setContentText(mesaj)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // This uses the same id 0 as the data branch, so notifications from the two branches
            // replace each other.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());


        }

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {


        // Builds a notification with a fixed title and no content intent, so tapping it only
        // dismisses it through auto-cancel; with id 0, it replaces any notification shown by
        // onMessageReceived.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.uygulama_icon2)
                .setContentTitle("Acme Bildirimi")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }


    /**
     * Returns true for null, for "" and for the literal text "null"; any other string returns
     * false, including whitespace such as " ".
     */
    public boolean isNullOrEmpty(String str) {
        if (str == null || str.equals("") || str.equals("null")) {
            return true;
        } else {
            return false;
        }
    }
}
