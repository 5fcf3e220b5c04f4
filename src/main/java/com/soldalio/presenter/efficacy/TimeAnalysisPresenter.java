/*
 * Holds an organization id and a TimePickViewHelper for the time analysis view alongside the
 * shared base time; it sends no requests itself.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.efficacy.ITimeAnalysisView;

public class TimeAnalysisPresenter extends BaseEfficacyPresenter<ITimeAnalysisView> {
    private String mOrgId;
    private TimePickViewHelper mTimeHelper;

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setTimeHelper(TimePickViewHelper timeHelper) {
        mTimeHelper = timeHelper;
    }
}
