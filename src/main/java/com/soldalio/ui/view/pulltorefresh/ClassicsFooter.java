/*
 * Only forwards the context to the library's classic footer, which draws every loading state.
 */
package com.soldalio.ui.view.pulltorefresh;

import android.content.Context;

/** The app's load-more footer: SmartRefreshLayout's classic footer. */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
