// Stand-in for Firebase's RemoteMessage: the push service can't be had here; made from a Bundle of the message's fields.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static final String FROM = "from";
    public static final String SENT_TIME = "google.sent_time";
    public static final String TITLE = "gcm.notification.title";
    public static final String BODY = "gcm.notification.body";

    private final Bundle bundle;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    // Every other String in the bundle is a data pair; the notification exists when a title or body is given.
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
        for (String key : bundle.keySet()) {
            // Only these four keys stay out of the data; other "google." or "gcm." keys land in
            // it, unlike the real message.
            if (!key.equals(FROM) && !key.equals(SENT_TIME) && !key.equals(TITLE) && !key.equals(BODY)) {
                data.put(key, bundle.getString(key));
            }
        }
        notification = bundle.containsKey(TITLE) || bundle.containsKey(BODY)
                ? new Notification(bundle.getString(TITLE), bundle.getString(BODY)) : null;
    }

    public String getFrom() {
        return bundle.getString(FROM);
    }

    public long getSentTime() {
        return bundle.getLong(SENT_TIME);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
