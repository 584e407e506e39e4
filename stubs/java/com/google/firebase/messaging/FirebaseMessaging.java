// Stand-in for Firebase's FirebaseMessaging: the push service can't be had here; subscribing to a topic does nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
