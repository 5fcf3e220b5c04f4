// Stand-in for EasyFloat (not served here): written from the app's calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Handed the float's inflated layout once, so the app can wire up its views. */
public interface OnInvokeView {
    void invoke(View view);
}
