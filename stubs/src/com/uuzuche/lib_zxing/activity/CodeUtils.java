// Stand-in for lib_zxing (not served here): written from the app's calls.
package com.uuzuche.lib_zxing.activity;

/** The keys and values of the scan result Bundle that CaptureActivity returns. */
public final class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private CodeUtils() {
    }
}
