// Stand-in for Pushe's notification data (co.pushe.plus.notification.NotificationData): only the custom content.
package co.pushe.plus.notification;

public class NotificationData {
    private final String customContent;

    public NotificationData(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
