/*
 * Base page fragment. onCreateView inflates the subclass layout, binds its views and creates and
 * attaches the presenter before initView. Each resume runs initWhenOnResume, which by default sets
 * the host's toolbar title, hides the no-data tip and calls initData. Toolbar buttons and the
 * no-data tip belong to the host BaseActivity, and these methods pass calls to it. Lifecycle
 * callbacks log with the class name, and isHiden and isResume record the hidden and resumed state.
 */
package com.soldalio.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter> extends Fragment implements IBaseView {

    protected View mRootView;
    protected boolean isHiden;  //记录隐藏状态
    protected boolean isResume; //记录是否处于resume状态
    protected BaseActivity mActivity;
    protected P mPresenter;

    private String className;

    @Override
    public void onAttach(Context context) {
        // Set here because onAttach runs before the other callbacks that log className.
        className = getClass().getSimpleName();
        L.d("BaseFragment---LifeCycle---onAttach---" + className);
        // The cast requires the host to be a BaseActivity. Any other host throws
        // ClassCastException.
        mActivity = (BaseActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("BaseFragment---LifeCycle---onCreate---name-->" + className);
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.d("BaseFragment---LifeCycle---onCreateView---name-->" + className);
        // Each new fragment view dismisses the progress dialog shown through Utils.
        Utils.dimissProgressDialog();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, mRootView);
        // Created after binding and before initView. initData is not called here but from the
        // resume path.
        mPresenter = createPresenter();
        bindPresenter();
        initView();
        return mRootView;
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract String getPageTitle();

    protected abstract void initData();

    public void showNoDataTips(boolean isShow) {
        // The tip is the activity's tv_nodata, not a fragment view, so it is shared by all
        // fragments of that activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showNoDataTip(isShow);
        }
    }

    public void showNoDataTips(String content, boolean isShow) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showNoDataTip(content, isShow);
        }
    }

    public ImageButton getIbtToolbarLeft() {
        // Returns null before onAttach has set mActivity.
        return mActivity != null ? mActivity.getIbtToolbarLeft() : null;
    }

    public ImageButton getIbtToobarRight() {
        return mActivity != null ? mActivity.getIbtToobarRight() : null;
    }

    public void showToolbarLayout(boolean isShow) {
        if (mActivity != null) {
            mActivity.showToolbarLayout(isShow);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        L.d("BaseFragment---LifeCycle---onActivityCreated---" + className);
        super.onActivityCreated(savedInstanceState);
    }

    protected void bindPresenter() {
        if (mPresenter != null) {
            mPresenter.setView(this);
        }
    }

    @Override
    public void onStart() {
        L.d("BaseFragment---LifeCycle---onStart---" + className);
        super.onStart();
    }

    @Override
    public void onResume() {
        L.d("BaseFragment---LifeCycle---onResume---" + className);
        // Set before the resume hook runs, so initData already sees isResume as true.
        isResume = true;
        super.onResume();
        initWhenOnResume();
    }

    /**
     * Hook for each resume. BaseMainFragment overrides it so that a resume does not reload data.
     */
    protected void initWhenOnResume() {
        initWhenVisiable();
    }

    protected void initWhenVisiable() {
        L.d("BaseFragment---LifeCycle---initWhenVisiable---" + className);
        if (mActivity != null) {
            // An empty title leaves the toolbar text as it was.
            if (!TextUtils.isEmpty(getPageTitle())) {
                mActivity.setPageTitle(getPageTitle());
            }
        }
        // Clears a tip left from an earlier page before initData, which may show it again.
        showNoDataTips(false);
        initData();
    }

    @Override
    public void onPause() {
        L.d("BaseFragment---LifeCycle---onPause---" + className);
        super.onPause();
        isResume = false;
    }


    @Override
    public void onStop() {
        L.d("BaseFragment---LifeCycle---onStop---" + className);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        L.d("BaseFragment---LifeCycle---onDestroyView---" + className);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        L.d("BaseFragment---LifeCycle---onDestroy---name-->" + className);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        L.d("BaseFragment---LifeCycle---onDetach---" + className);
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        L.d(String.format("BaseFragment--LifeCycle--onHiddenChanged--class:%s--hidden：%s", className, hidden));
        isHiden = hidden;
        super.onHiddenChanged(hidden);
    }
}
