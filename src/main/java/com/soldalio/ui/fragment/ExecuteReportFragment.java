/*
 * Fragment subclass whose hooks return 0 or null or do nothing, so it supplies no layout,
 * presenter, title or setup of its own.
 */
package com.soldalio.ui.fragment;

import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;

public class ExecuteReportFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }
}
