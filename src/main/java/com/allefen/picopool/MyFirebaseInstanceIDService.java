/*
 * Firebase messaging service whose token callback only passes the new token to its base class.
 */
package com.allefen.picopool;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String refreshToken) {
        super.onNewToken(refreshToken);
    }
}
