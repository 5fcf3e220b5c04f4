/*
 * Only forwards the context to the library's classic header, which draws every refresh state.
 */
package com.soldalio.ui.view.pulltorefresh;

import android.content.Context;

/** The app's pull-to-refresh header: SmartRefreshLayout's classic header. */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
