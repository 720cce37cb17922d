package com.draviria.util;

/**
 * Settings shared by the game-independent code.
 */
public class Config {

    public enum AppStoreBuildType {
        GOOGLE, AMAZON
    }

    public static AppStoreBuildType APPSTORE_BUILDTYPE = AppStoreBuildType.GOOGLE;

    public static String EVENTS_SERVER_URL;
}
