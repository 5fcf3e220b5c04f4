/*
 * Holds a base-time string, empty by default, that several subclasses send along with their server
 * queries.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.IBaseView;

public class BaseEfficacyPresenter<V extends IBaseView> extends BasePresenter<V> {
    protected String mBaseTime = "";

    public String getBaseTime() {
        return mBaseTime;
    }

    public void setBaseTime(String baseTime) {
        mBaseTime = baseTime;
    }
}
