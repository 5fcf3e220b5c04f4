// Stand-in for EasyFloat (not served here): written from the app's calls.
package com.lzf.easyfloat.enums;

/** Where a dragged float settles when it is let go. */
public enum SidePattern {
    /** Stays where it was dropped. */
    DEFAULT,
    RESULT_LEFT,
    RESULT_RIGHT,
    /** The nearer of the left and right edges. */
    RESULT_HORIZONTAL,
    RESULT_TOP,
    RESULT_BOTTOM,
    /** The nearer of the top and bottom edges. */
    RESULT_VERTICAL
}
