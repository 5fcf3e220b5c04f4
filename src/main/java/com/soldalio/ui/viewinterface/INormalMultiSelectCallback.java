/*
 * Selection callback that returns a list of chosen indices together with one data object, or
 * signals cancel.
 */
package com.soldalio.ui.viewinterface;

import java.util.List;

public interface INormalMultiSelectCallback {
    void selectPos(List<Integer> pos, Object data);
    void cancel();
}
