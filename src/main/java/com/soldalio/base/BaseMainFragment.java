/*
 * Base for fragments that the main screen shows and hides. Data reloads after the activity is
 * created and each time the fragment is shown again, but not on resume. While a fragment is
 * visible, it takes over both toolbar buttons and passes their clicks to the left and right hooks.
 */
package com.soldalio.base;

import android.os.Bundle;
import android.view.View;

import com.soldalio.R;
import com.soldalio.utils.Utils;

public abstract class BaseMainFragment<V extends IBaseView, P extends BasePresenter> extends BaseFragment<V, P> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWhenVisiable();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initWhenVisiable();
        }
    }

    @Override
    protected void initWhenOnResume() {
        // A resume only hides the tip, without reloading or touching the toolbar.
        showNoDataTips(false);
    }

    @Override
    protected void initWhenVisiable() {
        // Set each time the fragment is shown, so the shared buttons call the fragment shown last.
        // This replaces BaseActivity's back listener.
        getIbtToolbarLeft().setOnClickListener(mToolBarClickListener);
        getIbtToobarRight().setOnClickListener(mToolBarClickListener);
        initToobar();
        super.initWhenVisiable();
    }

    protected abstract void initToobar();

    private View.OnClickListener mToolBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click is dropped when oneClickCheck returns false.
            if (!Utils.oneClickCheck()) {
                return;
            }
            switch (view.getId()) {
                case R.id.ibt_toolbar_left:
                    onToolbarLeftClick();
                    break;
                case R.id.ibt_toolbar_right:
                    onToolbarRightClick();
                    break;
            }
        }
    };

    public void onToolbarLeftClick() {
    }

    public void onToolbarRightClick() {
    }
}
