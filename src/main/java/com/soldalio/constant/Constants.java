/*
 * Fixed values sit beside public static fields that any class may overwrite. Nothing here
 * synchronizes the mutable fields, so each holds whatever was assigned last.
 */
package com.soldalio.constant;

import android.os.Environment;

/**
 * App-wide constants and the few values the app sets at run time (screen size, server address,
 * tokens).
 */
public class Constants {

    /** Shown where a value is missing. */
    public static final String NULL = "-";
    /** Float that stands for a missing value. */
    public static final float NULL_FLOAT = -Float.MAX_VALUE;

    /**
     * RequestPage uses this as its default page size.
     */
    public static final int PAGE_SIZE = 20;

    /** Row height of the analysis tables, in dp. */
    public static final int tableColumnHeight = 40;
    /** Row height of the operation table, in px. */
    public static int columnHeight = 120;

    /**
     * These stay 0 until they are set at run time.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;

    public static boolean isEnglishLanguage = false;

    public static String WX_APP_ID = "";

    /**
     * Computed once, when the class is first initialized, from the external storage root; the
     * trailing slash lets a file name be appended directly.
     */
    public static final String APP_FILE_DOWNLOAD_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/soldalio/download/";

    /**
     * Mutable connection values; everything but jpushUrl starts empty.
     */
    public static class Http {
        /** scheme://host:port of the server, set from the saved address at start and at login. */
        public static String baseIpPort = "";
        /**
         * Starts and ends with a slash, so joining it needs no separator on either side.
         */
        public static final String serviceUcenter = "/energy-service-ucenter/";
        public static String baseUrl = "";
        public static String appToken = "";
        public static String flowableToken = "";
        /** JPush's REST service; the SP key jpushUrl points it elsewhere. */
        public static String jpushUrl = "https://device.jpush.cn/";
    }

    /**
     * Run-time switches that any class may flip; all of them start true except isDebugMode.
     */
    public static class Config {
        public static boolean logEnable = true;
        public static boolean isDebugMode = false;
        public static boolean isPolicyEnable = true;
        public static boolean isUpdateEnable = true;
        public static boolean isMutiLaunguageEnable = true;
        /** Tabs of the main screen follow the menus the user may see. */
        public static boolean funControlEnable = true;
    }
}
