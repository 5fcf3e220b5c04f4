/*
 * Presenter bound to the main activity view; its constructor is empty and changeText makes a
 * single L.i call with a fixed string.
 */
package com.soldalio.presenter;

import com.soldalio.base.BasePresenter;
import com.soldalio.ui.viewinterface.IMainActivityView;
import com.soldalio.utils.L;

public class MainPresenter extends BasePresenter<IMainActivityView> {
    public MainPresenter() {
    }

    public void changeText() {
        L.i("MainPresenter---changeText");
    }
}
