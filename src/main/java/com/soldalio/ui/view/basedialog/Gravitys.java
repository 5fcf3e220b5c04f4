/*
 * Placement choices that BaseDialog.show() checks; BOTTOM is the only one.
 */
package com.soldalio.ui.view.basedialog;

/**
 * Where a BaseDialog sits on the screen.
 */
public enum Gravitys {
    BOTTOM
}
