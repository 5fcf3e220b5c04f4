package com.soldalio.base;

import android.os.Bundle;

import java.util.Date;

/**
 * Analysis page that holds the date range, org id and rule id given at construction. They are
 * kept in the arguments too, and onCreate takes them back, so a recreated fragment has them again.
 */
public abstract class BaseAnalysisFragment<V extends IBaseView, P extends BasePresenter> extends BaseFragment<V, P> {
    
    protected Date mStartDate;
    protected Date mEndDate;
    protected String mOrgId;
    protected String mCoastRuleId;

    /**
     * Used by the system to recreate the fragment.
     */
    public BaseAnalysisFragment() {
    }

    public BaseAnalysisFragment(Date startDate, Date endDate, String orgId, String coastRuleId) {
        mStartDate = startDate;
        mEndDate = endDate;
        mOrgId = orgId;
        mCoastRuleId = coastRuleId;
        Bundle args = new Bundle();
        args.putSerializable("startDate", startDate);
        args.putSerializable("endDate", endDate);
        args.putString("orgId", orgId);
        args.putString("coastRuleId", coastRuleId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartDate = (Date) getArguments().getSerializable("startDate");
        mEndDate = (Date) getArguments().getSerializable("endDate");
        mOrgId = getArguments().getString("orgId");
        mCoastRuleId = getArguments().getString("coastRuleId");
    }
}
