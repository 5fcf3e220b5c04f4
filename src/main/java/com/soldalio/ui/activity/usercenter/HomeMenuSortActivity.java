/*
 * Screen that embeds HomeFragment in frame_layout with the argument pageType
 * "TYPE_FROM_HOME_MENU_SETTING" and adds a "setting" text button to the base toolbar. initView
 * styles that button and then builds the fragment. A tap on the button is handed to the fragment's
 * rightButtonClick while the fragment has no sort dialog showing. There is no presenter.
 */
package com.soldalio.ui.activity.usercenter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.presenter.usercenter.HomeMenuSortPresenter;
import com.soldalio.ui.dialog.HomeMenuSortDialog;
import com.soldalio.ui.fragment.HomeFragment;
import com.soldalio.utils.Utils;

public class HomeMenuSortActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private HomeFragment homeFragment;

    @Override
    protected String getPageTitle() {
        // Passes both the default and the _en string ids to Utils.getStrByLanguage.
        return Utils.getStrByLanguage(R.string.platform_overview, R.string.platform_overview_en);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_menu_sort;
    }

    @Override
    protected void initView() {
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText(Utils.getStrByLanguage(R.string.setting, R.string.setting_en));
        tvToolbarRight.setTextColor(getResources().getColor(R.color.colorTextSecond));
        // The size is given in sp, so it follows the user's font scale.
        tvToolbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        initFragment();
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // Arguments are set before the fragment is added, so they are in place when it attaches.
        bundle.putString("pageType", "TYPE_FROM_HOME_MENU_SETTING");
        homeFragment.setArguments(bundle);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (!homeFragment.isAdded()) {
            // Tagged with its simple class name, "HomeFragment". commitAllowingStateLoss lets the
            // commit go through even after the activity state is saved, but then the change is not
            // kept in that saved state.
            mFragmentTransaction.add(R.id.frame_layout, homeFragment, homeFragment.getClass().getSimpleName());
            mFragmentTransaction.commitAllowingStateLoss();
        } else {
            mFragmentTransaction.show(homeFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected HomeMenuSortPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_toolbar_right, R.id.ibt_toolbar_left})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.tv_toolbar_right:
                //点击右上角的“设置”按钮
                if (homeFragment != null && !homeFragment.isSortDialogShow()) {
                    // Skipped while the fragment's sort dialog is showing, so a tap does not act
                    // on top of an open dialog.
                    homeFragment.rightButtonClick();
                }
                break;
        }
    }

    HomeMenuSortDialog homeMenuSortDialog;

}
