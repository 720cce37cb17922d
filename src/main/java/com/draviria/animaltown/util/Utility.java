package com.draviria.animaltown.util;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Utility {

    /**
     * A new, empty map for the extra parameters of an event or server action.
     */
    public static Map<String, String> getExtraParamMap() {
        return new LinkedHashMap<String, String>();
    }

    /**
     * Upper-cases without regard to the device's locale; null gives "".
     */
    public static String toUpperCase(String text) {
        return text == null ? "" : text.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Lower-cases without regard to the device's locale; null gives "".
     */
    public static String toLowerCase(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ENGLISH);
    }

    /**
     * The duration in hours, minutes and seconds, leaving out the parts that are 0: 5400000 ms
     * gives "1h 30m", 45000 ms gives "45s".
     */
    public static String getTimeTextFromDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        StringBuilder text = new StringBuilder();
        if (seconds >= 3600) {
            text.append(seconds / 3600).append("h ");
        }
        if (seconds % 3600 >= 60) {
            text.append(seconds % 3600 / 60).append("m ");
        }
        if (seconds % 60 > 0 || text.length() == 0) {
            text.append(seconds % 60).append("s");
        }
        return text.toString().trim();
    }
}
