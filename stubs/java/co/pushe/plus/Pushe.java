// Stand-in for the Pushe push SDK (co.pushe.plus.Pushe), which no registry here serves.
// Only the members the app calls; the ids are local and stay the same for the life of the process.
package co.pushe.plus;

import co.pushe.plus.notification.PusheNotification;

import java.util.UUID;

public class Pushe {
    private static final String CUSTOM_ID = UUID.randomUUID().toString();
    private static final String DEVICE_ID = UUID.randomUUID().toString();
    private static final PusheNotification NOTIFICATION = new PusheNotification();

    public static String getCustomId() {
        return CUSTOM_ID;
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    /**
     * Only the notification service exists here; any other class gives null.
     */
    public static <T> T getPusheService(Class<T> service) {
        if (service == PusheNotification.class)
            return service.cast(NOTIFICATION);
        return null;
    }
}
