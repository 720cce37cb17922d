package com.draviria.notifications;

import java.util.Locale;

/**
 * Kinds of notification, carried in the notificationType extra of an alarm.
 */
public enum NotificationType {
    PUSH_NOTIFICATION,
    GAME_REMINDER;

    /**
     * The name the extra carries: the lower-case constant name.
     */
    public String getName() {
        return name().toLowerCase(Locale.ENGLISH);
    }
}
