// Stand-in for Pushe's notification button data (co.pushe.plus.notification.NotificationButtonData); no members are used.
package co.pushe.plus.notification;

public class NotificationButtonData {
}
