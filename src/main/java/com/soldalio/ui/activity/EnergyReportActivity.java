/*
 * Shows an energy report for one organisation. It reads the organisation id and name from the
 * launching intent, puts the name in the page title, and adds a ReportFragment carrying both
 * values to the main_content container.
 */
package com.soldalio.ui.activity;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.presenter.energyunit.EnergyExecutePresenter;
import com.soldalio.ui.fragment.deviceinfo.ReportFragment;

public class EnergyReportActivity extends BaseActivity {

    private String mInitOrgId;
    private String mInitOrgName;

    @Override
    protected int getLayout() {
        return R.layout.activity_energy_report;
    }

    @Override
    protected String getPageTitle() {
        // Left empty because initView replaces the title with the organisation name.
        return "";
    }

    @Override
    protected EnergyExecutePresenter createPresenter() {
        return new EnergyExecutePresenter();
    }



    @Override
    protected void initView() {
        // getStringExtra returns null for a missing extra, and such a null reaches both the title
        // and the fragment unchanged.
        mInitOrgId = getIntent().getStringExtra("orgId");
        mInitOrgName = getIntent().getStringExtra("orgName");
        setPageTitle(mInitOrgName);
        ReportFragment fragment = new ReportFragment(null);
        fragment.orgId = mInitOrgId;
        fragment.orgName = mInitOrgName;
        getSupportFragmentManager().beginTransaction().add(R.id.main_content,fragment).commit();


    }

    @Override
    protected void initData()
    {

    }
}
