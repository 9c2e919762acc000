// Stand-in for Pushe's notification service (co.pushe.plus.notification.PusheNotification).
// It keeps the listener, and simulateClick lets a test deliver a notification click to it.
package co.pushe.plus.notification;

public class PusheNotification {
    private PusheNotificationListener listener;

    public void setNotificationListener(PusheNotificationListener listener) {
        this.listener = listener;
    }

    /**
     * Test hook: a click on a notification whose custom content is the given JSON string.
     */
    public void simulateClick(String customContent) {
        listener.onNotificationClick(new NotificationData(customContent));
    }
}
