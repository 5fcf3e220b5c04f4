// Stand-in for the Aliyun one-key phone sign-in SDK (not served here): written from the app's calls.
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

/** The app's code for a custom view put on the sign-in page, run once the view is inflated. */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    /** Inflated view handed over by the page; then onViewCreated runs. */
    public void setRootView(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
