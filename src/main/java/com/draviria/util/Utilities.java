package com.draviria.util;

/**
 * Settings shared by the game-independent Android code.
 */
public class Utilities {

    private static String notificationDismissedClass;

    /**
     * Names the broadcast receiver that hears when the player dismisses a notification.
     */
    public static void setNotificationDissmedClass(String className) {
        notificationDismissedClass = className;
    }

    public static String getNotificationDismissedClass() {
        return notificationDismissedClass;
    }
}
