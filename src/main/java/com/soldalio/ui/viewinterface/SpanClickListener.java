/*
 * Click callback for text spans that passes an int type and the clicked View.
 */
package com.soldalio.ui.viewinterface;

import android.view.View;

public interface SpanClickListener {
    void onTextClickListener(int type, View widget);
}
