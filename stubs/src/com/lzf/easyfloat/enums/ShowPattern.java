// Stand-in for EasyFloat (not served here): written from the app's calls.
package com.lzf.easyfloat.enums;

/** Where the float shows. Only the current activity is supported: the float lives in its window. */
public enum ShowPattern {
    CURRENT_ACTIVITY
}
