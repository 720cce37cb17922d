package com.draviria.Log;

/**
 * The game's log, written to Android's.
 */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
