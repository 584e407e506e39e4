package com.dorlazo.mngsmartapp.firebasePush;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

/**
 * Receives Firebase messages; it only logs each key and value of the data payload and does not
 * save anything to the notification list.
 */
public class MesajlasmaServisi extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map data = remoteMessage.getData();
        // The raw Map is treated as String to String, which matches what RemoteMessage.getData
        // returns.
        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            Log.e("Test", new StringBuilder().append("Pushtan Gelen Key = ").append(entry.getKey()).append(", Gelen Value = ").append(entry.getValue()).toString());
        }
    }

}
