// Stand-in for Pushe's notification listener (co.pushe.plus.notification.PusheNotificationListener).
package co.pushe.plus.notification;

import java.util.Map;

public interface PusheNotificationListener {
    void onNotification(NotificationData notification);

    void onNotificationClick(NotificationData notification);

    void onCustomContentNotification(Map<String, Object> customContent);

    void onNotificationButtonClick(NotificationButtonData button, NotificationData notification);

    void onNotificationDismiss(NotificationData notification);
}
