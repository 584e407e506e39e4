/*
 * Receives Firebase Cloud Messaging messages and logs each key and value of the data payload at
 * error level with the tag "Test". Nothing is stored or shown, and no preferences are written.
 */
package com.dorlazo.mngsmartapp.firebasePush;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

public class MesajlasmaServisi extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // A message without a data payload gives an empty map, so nothing is logged.
            Log.e("Test", "Pushtan Gelen Key = " + entry.getKey() + ", Gelen Value = " + entry.getValue());
        }
    }

}
