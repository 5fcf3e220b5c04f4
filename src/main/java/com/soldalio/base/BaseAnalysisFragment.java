package com.soldalio.base;

import java.util.Date;

/**
 * Analysis page that holds the date range, org id and rule id given at construction.
 */
public abstract class BaseAnalysisFragment<V extends IBaseView, P extends BasePresenter> extends BaseFragment<V, P> {
    
    protected Date mStartDate;
    protected Date mEndDate;
    protected String mOrgId;
    protected String mCoastRuleId;

    public BaseAnalysisFragment(Date startDate, Date endDate, String orgId, String coastRuleId) {
        mStartDate = startDate;
        mEndDate = endDate;
        mOrgId = orgId;
        mCoastRuleId = coastRuleId;
    }
}
