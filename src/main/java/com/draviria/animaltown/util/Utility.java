package com.draviria.animaltown.util;

import java.util.Locale;

public class Utility {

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
}
