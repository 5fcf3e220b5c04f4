/*
 * Holds its view by weak reference. getView returns null before setView is called or after the
 * view is collected.
 */
package com.soldalio.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends IBaseView> {
    protected WeakReference<V> mView;

    public void setView(V view) {
        this.mView = new WeakReference(view);
    }

    public V getView() {
        if (this.mView != null) {
            return this.mView.get();
        }
        return null;
    }
}
