// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): FirebaseMessagingService.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the messages and tokens started at it to the app's subclass. No push server is reached:
 * a message is an intent with action MESSAGING_EVENT whose string extras are the data ("from" is
 * the sender), a new token an intent with action NEW_TOKEN and the extra "token".
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(extras.getString("token"));
        } else if (extras != null && ACTION_MESSAGE.equals(intent.getAction())) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null && !"from".equals(key)) {
                    data.put(key, value.toString());
                }
            }
            onMessageReceived(new RemoteMessage(extras.getString("from"), data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
