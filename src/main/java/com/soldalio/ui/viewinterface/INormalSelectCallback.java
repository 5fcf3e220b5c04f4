/*
 * Single-choice counterpart: one index with its data object on selection, or cancel.
 */
package com.soldalio.ui.viewinterface;

public interface INormalSelectCallback {
    void selectPos(int pos,Object data);
    void cancel();
}
