/*
 * Stores "listenerEnabled" as true in the "listener_setting" preferences once the system connects
 * this notification listener.
 */
package com.mitenor.mute.all;

import android.service.notification.NotificationListenerService;

public class NotificationListener extends NotificationListenerService {
    @Override
    public void onListenerConnected() {
        getSharedPreferences("listener_setting", MODE_PRIVATE).edit().putBoolean("listenerEnabled", true).apply();
    }
}
