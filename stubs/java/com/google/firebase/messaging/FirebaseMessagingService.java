// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging):
// the push service can't be had here, so no message or new token ever arrives through it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
