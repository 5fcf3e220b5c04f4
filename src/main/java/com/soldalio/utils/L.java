/*
 * Wraps android.util.Log so that each call is dropped unless Constants.Config.logEnable is set,
 * and each message is prefixed with "---". Single-argument forms log under one fixed tag.
 * Two-argument forms build the tag from a prefix plus the module name, so module "Net" logs under
 * "EnergySystem_Net".
 */
package com.soldalio.utils;

import android.util.Log;

import com.soldalio.constant.Constants;

/**
 * Log日志输出封装
 */
public class L {
    private static final String TAG = "EnergySystem";// 项目名称
    private static final String TAG_START = "EnergySystem_";// 标注前缀

    public static void i(String msg) {
        if (!Constants.Config.logEnable) return;
        Log.i(TAG, "---" + msg);
    }

    /**
     * The module name is concatenated as given, so a null module name yields the tag
     * "EnergySystem_null".
     */
    public static void i(String moduleName, String msg) {
        if (!Constants.Config.logEnable) return;
        Log.i(TAG_START + moduleName, "---" + msg);
    }

    public static void d(String msg) {
        if (!Constants.Config.logEnable) return;
        Log.d(TAG, "---" + msg);
    }

    public static void d(String moduleName, String msg) {
        if (!Constants.Config.logEnable) return;
        Log.d(TAG_START + moduleName, "---" + msg);
    }

    public static void w(String msg) {
        if (!Constants.Config.logEnable) return;
        Log.w(TAG, "---" + msg);
    }

    public static void w(String moduleName, String msg) {
        if (!Constants.Config.logEnable) return;
        Log.w(TAG_START + moduleName, "---" + msg);
    }

    public static void v(String msg) {
        if (!Constants.Config.logEnable) return;
        Log.v(TAG, "---" + msg);
    }

    public static void v(String moduleName, String msg) {
        if (!Constants.Config.logEnable) return;
        Log.v(TAG_START + moduleName, "---" + msg);
    }

    public static void e(String msg) {
        if (!Constants.Config.logEnable) return;
        Log.e(TAG, "---" + msg);
    }

    public static void e(String moduleName, String msg) {
        if (!Constants.Config.logEnable) return;
        Log.e(TAG_START + moduleName, "---" + msg);
    }

    /**
     * 调试日志，当前不输出
     */
    public static void debug(String msg) {
    }

    /**
     * Also has an empty body and ignores logEnable, so nothing passed in is ever written.
     */
    public static void xylDebug(String msg) {
    }
}
