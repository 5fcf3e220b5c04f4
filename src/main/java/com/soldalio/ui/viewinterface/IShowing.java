/*
 * Visibility contract: query whether the view is shown, and show or hide it on demand.
 */
package com.soldalio.ui.viewinterface;

public interface IShowing {
    boolean isShowing();
    void show();
    void hide();
}
